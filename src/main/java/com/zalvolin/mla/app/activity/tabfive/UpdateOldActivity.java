/*
 * Asks for an age and returns it to the caller. Confirm requires non-empty text that parses as an
 * integer between 5 and 100 inclusive. It then finishes with RESULT_OK and the text under the
 * "data" extra. Cancel finishes without setting a result.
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
 * 更新年龄的
 */
public class UpdateOldActivity extends BaseMLAActivity {
    private EditText  contentEt;
    private Button sureBtn;
    private Button cancleBtn;
    @Override
    protected int getMainContentViewId() {
        return R.layout.act_update_old;
    }

    @Override
    protected void initComponents() {

        contentEt=(EditText)findViewById(R.id.content_et);
        sureBtn=(Button)findViewById(R.id.sure_btn);
        cancleBtn=(Button)findViewById(R.id.cancle_btn);

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str=contentEt.getText().toString().trim();
                if(StringUtil.isEmpty(str)){
                    ToastUtil.showShort("内容不能为空");
                }else {
                    // The text must be a decimal integer within int range; Integer.valueOf throws
                    // NumberFormatException for anything else, such as "12a".
                    int old= Integer.valueOf(str);
                    // Both bounds are inclusive: 5 and 100 pass, while 4 and 101 show a toast and
                    // leave the screen open.
                    if(old>100 || old<5){
                        ToastUtil.showShort("请输入真实的年龄");
                    }else {
                        Intent data = new Intent();
                        // The trimmed string is returned, not the parsed number, so "007" comes
                        // back as "007".
                        data.putExtra("data", str);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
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
