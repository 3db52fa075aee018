/*
 * Shows a paged, pull-to-refresh list of NoticeMessageEntity items loaded through
 * MLAppBo.getNotifyList, using the same page bookkeeping as the other list screens here.
 * initComponents sets the title, the empty-state text and the pull handlers. It also prepares a
 * top-right icon whose click opens DeveloperJiYuActivity. initData builds the shared list and
 * adapter and requests the first page. getTonziMessages reads curPage and limitnum straight from
 * the fields, so the page it requests is whatever curPage holds at the moment of the call.
 */
package com.zalvolin.mla.app.activity.tabfour;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.czj.TongziAdapter;
import com.zalvolin.mla.app.activity.tabfive.setting.DeveloperJiYuActivity;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.NoticeMessageEntity;
import com.zalvolin.pulltorefresh.library.PullToRefreshBase;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;
import com.zalvolin.ui.tools.TopUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName: TongziActivity
 * Description: 通知
 */
public class TongziActivity extends BaseMLAActivity {
    private View viewNothing;
    private TextView tvNoting;
    private PullToRefreshListView lvContent;
    /**
     * This list is shared with mAdapter. Each response is appended to it in place and then
     * announced to the adapter.
     */
    private List<NoticeMessageEntity> noticeData;  //数据源
    private TongziAdapter mAdapter;
    /**
     * The top-right header icon. initComponents sets it to GONE and also gives it an image and a
     * click handler.
     */
    private ImageView topRight;


    private final int limitnum = 20;   //每页显示条数
    /**
     * The page to ask for next, starting at 1. It grows by one only after a full page arrives.
     */
    private int curPage = 1; //当前页数
    /**
     * True once a response returned fewer than limitnum notices. It blocks further pull-up
     * requests until a pull-down reset.
     */
    private boolean bStop = false;
    @Override
    protected void initComponents() {
        TopUtil.updateTitle(mActivity, R.id.top_title, "通知");
        lvContent = (PullToRefreshListView) findViewById(R.id.lvContent);
        viewNothing = findViewById(R.id.view_nothing);
        tvNoting = (TextView) findViewById(R.id.tv_message);
        tvNoting.setText("暂无通知");
        topRight = (ImageView) findViewById(R.id.top_right);
        topRight.setVisibility(View.GONE);
        topRight.setImageResource(R.drawable.icon_question_white);
        lvContent.enableAutoRefreshFooter(true);
        lvContent.hideFooterRefresh(true);
        lvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The reset must come first because getTonziMessages takes curPage from the field;
                // otherwise a pull-down would fetch the next page onto an emptied list.
                resetData();
                getTonziMessages(AppConfig.getIntance().getUserConfig().login_id,AppConfig.getIntance().getUserConfig().model_id+"",AppConfig.getIntance().getUserConfig().fenlei_id+"");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if(!bStop){
                    getTonziMessages(AppConfig.getIntance().getUserConfig().login_id,AppConfig.getIntance().getUserConfig().model_id+"",AppConfig.getIntance().getUserConfig().fenlei_id+"");
                } else {
                    // When paging has ended, the footer is closed without contacting the server.
                    lvContent.onRefreshFooterComplete();
                }
            }
        });
        topRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An explicit intent with no extras, so the opened screen receives nothing about
                // the current list.
                Intent intent = new Intent(TongziActivity.this, DeveloperJiYuActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        noticeData = new ArrayList<>();
        mAdapter = new TongziAdapter(mActivity, noticeData);
        // The adapter is set before the first request so the callback's notifyDataSetChanged has
        // rows to draw.
        lvContent.setAdapter(mAdapter);
        getTonziMessages(AppConfig.getIntance().getUserConfig().login_id,AppConfig.getIntance().getUserConfig().model_id+"",AppConfig.getIntance().getUserConfig().fenlei_id+"");
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_czj_message_base;
    }

    /**
     * 获取通知列表
     */
    private void getTonziMessages(String login_id, String model_id, String fenlei_id) {
        showProgressDialog();
        MLAppBo.newInstance(mActivity).getNotifyList(new HttpCallBack<BaseResp>() {
            @Override
            public void call(BaseResp response) {
                dismissProgressDialog();
                // Both indicators are closed on every response, since the same callback serves the
                // initial load, pull-down and pull-up.
                lvContent.onRefreshComplete();
                lvContent.onRefreshFooterComplete();
                if (response.isSuccess()) {
                    String data = response.getData();
                    List<NoticeMessageEntity> notices = JsonUtil.jsonToArray(data, NoticeMessageEntity[].class);
                    // A null parse result skips the whole update, so rows, visibility and paging
                    // keep their previous values.
                    if (notices != null) {
                        noticeData.addAll(notices);
                        mAdapter.notifyDataSetChanged();
                        // The empty view is chosen from the total list size, not from the page
                        // just received.
                        if (noticeData.size() == 0) {
                            viewNothing.setVisibility(View.VISIBLE);
                            lvContent.setVisibility(View.GONE);
                        } else {
                            viewNothing.setVisibility(View.GONE);
                            lvContent.setVisibility(View.VISIBLE);
                        }
                        // With limitnum 20, receiving 20 notices on page 1 sets curPage to 2.
                        // Receiving 12 on page 2 sets bStop, and curPage stays at 2.
                        if (notices.size() < limitnum) {
                            bStop = true;
                        } else {
                            bStop = false;
                            curPage += 1;
                        }
                    }

                } else {
                    // Only a toast is shown. curPage is not advanced, so a later pull-up retries
                    // the same page.
                    ToastUtil.showShort("获取通知消息失败！！！");
                }
            }

            @Override
            public void progress(Object... obj) {

            }

            @Override
            public void onNetWorkError() {
                // Performs the same cleanup as the response path so no spinner or refresh
                // indicator stays visible after a network error.
                dismissProgressDialog();
                lvContent.onRefreshComplete();
                lvContent.onRefreshFooterComplete();
                ToastUtil.showShort("网络不可用");
            }
        }, login_id, model_id, fenlei_id, curPage, limitnum);
    }

    /**
     * Clears the notices and restarts paging. It is called only from pull-down, just before a
     * fresh request.
     */
    private void resetData() {
        noticeData.clear();
        mAdapter.notifyDataSetChanged();
        curPage = 1;
        bStop = false;
    }
}
