/*
 * Asks for a new nickname and returns it to the caller. Confirm rejects input that is empty after
 * trimming with a toast; otherwise it finishes with RESULT_OK and the trimmed text under the
 * "data" extra. Cancel finishes without setting a result, so the caller gets a canceled result.
 */
package com.zalvolin.mla.app.activity.tabfive;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;

/**
 * 修改昵称的
 */
public class UpdateNickNameActivity extends BaseMLAActivity {
    private EditText  contentEt;
    private Button sureBtn;
    private Button cancleBtn;
    @Override
    protected int getMainContentViewId() {
        return R.layout.act_update_nick_name;
    }

    @Override
    protected void initComponents() {

        contentEt=(EditText)findViewById(R.id.content_et);
        sureBtn=(Button)findViewById(R.id.sure_btn);
        cancleBtn=(Button)findViewById(R.id.cancle_btn);

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a name made only of spaces counts as empty; surrounding
                // spaces are never returned.
                String str=contentEt.getText().toString().trim();
                if(StringUtil.isEmpty(str)){
                    ToastUtil.showShort("昵称不能为空");
                }else {
                   Intent data=new Intent();
                    data.putExtra("data",str);
                    // The result is set before finish so it is delivered to the activity that
                    // started this one for a result.
                    setResult(Activity.RESULT_OK,data);
                    finish();
                }
            }
        });

        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
