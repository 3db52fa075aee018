/*
 * Shows a paged, pull-to-refresh list of CzjMessageEntity items from MLAppBo.getMessageList,
 * called with the field value "3". PinyueActivity in this document makes the same call with "1"
 * and follows a matching flow. initData creates the list and adapter and fetches the first page.
 * Pull-down clears everything and refetches, and pull-up appends the next page until a short page
 * sets bStop. Responses mutate the shared messagesData list and the curPage and bStop fields,
 * which the pull handlers read for their next request.
 */
package com.zalvolin.mla.app.activity.tabfour;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.czj.ZhanAdapter;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.CzjMessageEntity;
import com.zalvolin.pulltorefresh.library.PullToRefreshBase;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;
import com.zalvolin.ui.tools.TopUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName: ZhanActivity
 * Description: 赞
 */
public class ZhanActivity extends BaseMLAActivity {
    private View viewNothing;
    private TextView tvNoting;
    private PullToRefreshListView lvContent;
    /**
     * The same list the adapter displays. The callback appends to it, and resetData empties it.
     */
    private List<CzjMessageEntity> messagesData;  //数据源
    private ZhanAdapter mAdapter;

    private final int limitnum = 20;   //每页显示条数
    /**
     * The page number sent with the next request. It is advanced only when a response fills a
     * whole page.
     */
    private int curPage = 1; //当前页数
    /**
     * Marks that the last page has been reached. A response with fewer than limitnum items sets
     * it, and resetData clears it.
     */
    private boolean bStop = false;

    @Override
    protected void initComponents() {
        TopUtil.updateTitle(mActivity, R.id.top_title, "赞");
        lvContent = (PullToRefreshListView) findViewById(R.id.lvContent);
        viewNothing = findViewById(R.id.view_nothing);
        tvNoting = (TextView) findViewById(R.id.tv_message);
        tvNoting.setText("暂无赞");
        lvContent.enableAutoRefreshFooter(true);
        lvContent.hideFooterRefresh(true);
        lvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting before the call puts curPage back to 1, and the request reads that
                // value as its page argument.
                resetData();
                getZhanList(AppConfig.getIntance().getUserConfig().login_id, AppConfig.getIntance().getUserConfig().model_id + "", AppConfig.getIntance().getUserConfig().fenlei_id + "", "3", curPage, limitnum);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!bStop) {
                    getZhanList(AppConfig.getIntance().getUserConfig().login_id, AppConfig.getIntance().getUserConfig().model_id + "", AppConfig.getIntance().getUserConfig().fenlei_id + "", "3", curPage, limitnum);
                } else {
                    // When no pages remain, this screen closes both the header and the footer
                    // indicators without making a request.
                    lvContent.onRefreshComplete();
                    lvContent.onRefreshFooterComplete();
                }
            }
        });

    }

    @Override
    protected void initData() {
        messagesData = new ArrayList<>();
        mAdapter = new ZhanAdapter(mActivity, messagesData);
        // The adapter is attached before the first fetch so appended rows are shown as soon as the
        // callback notifies it.
        lvContent.setAdapter(mAdapter);
        getZhanList(AppConfig.getIntance().getUserConfig().login_id, AppConfig.getIntance().getUserConfig().model_id + "", AppConfig.getIntance().getUserConfig().fenlei_id + "", "3", curPage, limitnum);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_czj_message_base;
    }

    /**
     * 获取赞列表
     */
    private void getZhanList(String login_id, String model_id, String fenlei_id, String field, int pageNum, int limitNum) {

        showProgressDialog();
        MLAppBo.newInstance(mActivity).getMessageList(new HttpCallBack<BaseResp>() {
            @Override
            public void call(BaseResp response) {
                dismissProgressDialog();
                // Both indicators are closed regardless of which gesture triggered the load, since
                // one callback serves all three entry points.
                lvContent.onRefreshComplete();
                lvContent.onRefreshFooterComplete();
                if (response.isSuccess()) {
                    String data = response.getData();
                    System.out.println(data);
                    List<CzjMessageEntity> messages = JsonUtil.jsonToArray(data, CzjMessageEntity[].class);
                    // A null parse result changes nothing: no rows are added, visibility stays the
                    // same and paging state is kept.
                    if (messages != null) {
                        messagesData.addAll(messages);
                        mAdapter.notifyDataSetChanged();
                        // The check uses the total rows so far, so a later empty page does not
                        // hide rows that were already loaded.
                        if (messagesData.size() == 0) {
                            viewNothing.setVisibility(View.VISIBLE);
                            lvContent.setVisibility(View.GONE);
                        } else {
                            viewNothing.setVisibility(View.GONE);
                            lvContent.setVisibility(View.VISIBLE);
                        }
                        // With limitnum 20, a response of 20 items advances curPage by one. A
                        // response of 5 items sets bStop and keeps curPage unchanged.
                        if (messages.size() < limitnum) {
                            bStop = true;
                        } else {
                            bStop = false;
                            curPage += 1;
                        }
                    }
                } else {
                    // curPage is not advanced on failure, so the next pull-up requests the same
                    // page again.
                    ToastUtil.showShort("获取消息列表失败");
                }

            }

            @Override
            public void progress(Object... obj) {

            }

            @Override
            public void onNetWorkError() {
                // Mirrors the response path's cleanup so the dialog and refresh indicators are
                // cleared when the network is unavailable.
                dismissProgressDialog();
                lvContent.onRefreshComplete();
                lvContent.onRefreshFooterComplete();
                ToastUtil.showShort("网络不可用");
            }
        }, login_id, model_id, fenlei_id, field, pageNum, limitNum);

    }

    /**
     * Empties the rows and restores curPage to 1 and bStop to false. The pull-down handler fetches
     * immediately afterwards.
     */
    private void resetData() {
        messagesData.clear();
        mAdapter.notifyDataSetChanged();
        curPage = 1;
        bStop = false;

    }
}
