/*
 * Lets the user report an item: the intent gives a target id and an int type, the grid offers six
 * fixed reasons of which one can be chosen, and submit sends type, id, the logged-in login_id, the
 * reason and the trimmed note through MLAppBo.addReport. mReason is the shared selection that both
 * the adapter's styling and the submit check read. A success status closes the screen after a
 * type-specific notice, while cancel and the close icon just finish.
 */
package com.zalvolin.mla.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.base.BaseAdapterHelper;
import com.zalvolin.mla.adapter.base.MyBaseAdapter;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.datamgr.WorkObserverMgr;

import java.util.ArrayList;

public class ReportDialogActivity extends BaseMLAActivity implements View.OnClickListener {
    private GridView nGvReason;
    /**
     * Holds the single chosen reason label; it starts empty, so no cell matches it in convert and
     * submit is refused until a cell is tapped.
     */
    private String mReason = "";
    private MyBaseAdapter<String> mAdapter;
    private EditText mEtDescripe;
    /**
     * Target kind from the intent, 0 when the extra is absent; after a successful submit 1
     * triggers a work refresh, 2 a broadcast, and any other value only closes the screen.
     */
    private int type;
    private String id;
    private ArrayList<String> datas;

    @Override
    protected void handIntent() {
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_report_dialog;
    }

    @Override
    protected void initComponents() {
        nGvReason = (GridView) findView(R.id.gv_report_reason);
        mEtDescripe = (EditText) findView(R.id.et_report_descrip);
        findView(R.id.tv_cancle).setOnClickListener(this);
        findView(R.id.delet_iv).setOnClickListener(this);
        findView(R.id.tv_submit).setOnClickListener(this);
    }

    /**
     * Expects initComponents to have run, since it attaches the adapter to the nGvReason found
     * there.
     */
    @Override
    protected void initData() {
        datas = new ArrayList();
        datas.add("色情反动");
        datas.add("骚扰谩骂");
        datas.add("广告欺诈");
        datas.add("恶意灌水");
        datas.add("涉嫌抄袭");
        datas.add("其他");
        mAdapter = new MyBaseAdapter<String>(mContext, R.layout.view_content_choose_item, datas) {
            @Override
            protected void convert(BaseAdapterHelper helper, final String item) {
                helper.setText(R.id.tvContent, item);
                helper.setOnClickListener(R.id.tvContent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap replaces the previous choice and rebinds the visible cells, so at
                        // most one label shows the highlight.
                        mReason = item;
                        mAdapter.notifyDataSetChanged();
                    }
                });

                // Both branches set color and background so that a cell which was highlighted
                // returns to the unchosen look when the choice moves.
                if (mReason.equals(item)) {
                    helper.setTextColor(R.id.tvContent, ReportDialogActivity.this.mContext.getResources().getColor(R.color.white));
                    helper.setBackgroundRes(R.id.tvContent, R.drawable.shape_bg_corner_5dp_maincolor);
                } else {
                    helper.setTextColor(R.id.tvContent, ReportDialogActivity.this.mContext.getResources().getColor(R.color.gray_737373));
                    helper.setBackgroundRes(R.id.tvContent, R.drawable.shape_content_unchoose);
                }

            }
        };
        nGvReason.setAdapter(mAdapter);
    }

    @Override
    protected Class<?> getResouceClass() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delet_iv:
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_submit:
                if (StringUtil.isEmpty(mReason)) {
                    ToastUtil.showShort("至少选择一项举报内容");
                    return;
                }
                String login_id = AppConfig.getIntance().getUserConfig().login_id;
                // type goes out as its decimal string, e.g. 2 becomes "2"; the note is trimmed and
                // may be empty.
                addReport(String.valueOf(type), id, login_id, mReason, mEtDescripe.getText().toString().trim());
                break;
        }
    }

    /**
     * Shows a progress dialog that each callback path dismisses. The parameter type shadows the
     * int field, so the callback reads ReportDialogActivity.this.type to branch on the int.
     */
    private void addReport(String type, final String x_id, String login_id, String reason, String explain) {
        showProgressDialog();
        MLAppBo.newInstance(mActivity).addReport(new HttpCallBack<BaseResp>() {

            @Override
            public void progress(Object... obj) {

            }


            @Override
            public void onNetWorkError() {
                dismissProgressDialog();
                ToastUtil.showShort("网络连接失败，请稍后重试");
            }


            @Override
            public void call(BaseResp response) {
                dismissProgressDialog();
                // The server's message is shown whatever the status; only "0" counts as success,
                // otherwise the screen stays open so the user can submit again.
                ToastUtil.showShort(response.getDesc());
                if (response.getStatus().equals("0")) {
                    if (ReportDialogActivity.this.type == 1) {
                        //作品
                        WorkObserverMgr.getInstance().refreshData(2, null);
                    }

                    if (ReportDialogActivity.this.type == 2) {
                        //点评
                        Intent intent = new Intent("work.action.comment.report");
                        intent.putExtra("id", x_id);
                        sendBroadcast(intent);
                    }
                    finish();
                }
            }
        }, type, x_id, login_id, reason, explain);
    }
}
