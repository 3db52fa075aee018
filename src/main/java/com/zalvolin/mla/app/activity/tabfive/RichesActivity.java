/*
 * Shows one user's wealth total and a paged list of wealth records. initData reads the UserEntity
 * passed in, chooses an "own" or "other" label and calls loadMore(1). loadMore sets currentPage,
 * and refresh sends it through MLAppBo with the viewed user's login id and the logged-in config's
 * model and category ids. DataCallBack parses the reply, updates the total, switches between the
 * list and the empty view, and sets footer paging. It then passes rows to refreshNewsList, which
 * replaces the list on page 1 and appends on later pages. Pull-down maps to loadMore(1), a footer
 * pull to loadMore(2), and failed requests roll currentPage back.
 */
package com.zalvolin.mla.app.activity.tabfive;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.xws.RichesAdapter;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.RichEntity;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;
import com.zalvolin.ui.tools.TopUtil;

import java.util.ArrayList;
import java.util.List;

public class RichesActivity extends BaseMLAActivity implements View.OnClickListener {

    private View returnView;

    /**
     * The person whose wealth is shown; it must be non-null after initData because both initData
     * and refresh dereference it.
     */
    private UserEntity user;

    private TextView caiFuTv;

    /**
     * Page counter of this screen instance. initData resets it to 1 through loadMore(1) before the
     * first request.
     */
    private int currentPage = 1;

    private PullToRefreshListView mLsvMsgCenter;

    /**
     * Empty-state view that replaces the list when the first page has no rows; tapping it reloads
     * page 1.
     */
    private View viewNothing;

    private TextView tvNoting;

    private TextView cfTitleTv;

    private ImageView topRight;

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_riches;
    }

    @Override
    protected void initComponents() {
        returnView = findViewById(R.id.top_left);
        returnView.setOnClickListener(this);

        topRight=(ImageView)findViewById(R.id.main_top_right_iv_1);
        topRight.setBackgroundResource(R.drawable.icon_question_white);
        topRight.setVisibility(View.VISIBLE);
        topRight.setOnClickListener(this);

        caiFuTv=(TextView)findViewById(R.id.tv_caifu);

        viewNothing = findViewById(R.id.view_nothing);
        tvNoting = (TextView) findViewById(R.id.tv_message);
        tvNoting.setText("暂无财富");

        cfTitleTv=(TextView)findViewById(R.id.caifu_title_tv);

        mLsvMsgCenter = (PullToRefreshListView) findViewById(R.id.lsv_common);
        // The footer starts hidden with auto-loading off; the callback turns it on only after a
        // full page of 10 rows arrives.
        mLsvMsgCenter.hideFooterRefresh(true);
        mLsvMsgCenter.enableAutoRefreshFooter(false);
        mLsvMsgCenter.setOnItemClickListener(mItemClickListener);
        mLsvMsgCenter.setOnRefreshListener(mRefreshListener);
        mLsvMsgCenter.setScrollingWhileRefreshingEnabled(false);
        mLsvMsgCenter.setRefreshAdapter(new RichesAdapter(this));
    }

    @Override
    protected void initData() {
        TopUtil.updateTitle(mActivity, R.id.main_top_title, "财富");

        // The caller must supply a UserEntity under "data_entity"; its wealth value shows until a
        // reply replaces it with "points".
        user=(UserEntity)getIntent().getSerializableExtra("data_entity");
        caiFuTv.setText(user.wealth);

        //登陆的ID
        String loginId=AppConfig.getIntance().getUserConfig().login_id;
        //如果是lofinid和user里面的id相等，就显示是自己的财富
        if(loginId!=null&&user.login_id.equals(loginId)) {
            cfTitleTv.setText("您的财富:");
        }else{
            // Also reached when no login id is configured, so a viewer without a login always sees
            // the other-person label.
            cfTitleTv.setText("TA的财富:");
        }

        // The dialog is dismissed in both the response and the network-error paths of
        // DataCallBack.
        showProgressDialog();

        loadMore(1);

        viewNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                loadMore(1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_left:
                finish();
                break;

            case R.id.main_top_right_iv_1:
                Intent intent=new Intent(this,PublicQuestionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * 设置加载状态
     *
     * @param mode 1为刷新，2为加载更多
     */
    private void loadMore(int mode) {
        // Example: on page 3 a footer pull (mode 2) makes it 4 before the request, and mode 1
        // resets it to 1. Any other mode keeps the page and re-requests it.
        switch (mode) {
            case 1:
                currentPage = 1;
                break;
            case 2:
                currentPage++;
                break;

            default:
                break;
        }

        refresh();

    }

    private void refresh() {
        // Reads currentPage at call time, so loadMore must set it first. The model and category
        // ids come from the logged-in config, not the viewed user, and are sent as strings.
        MLAppBo.newInstance(mContext).getWealth1List(new DataCallBack(), user.login_id,
                AppConfig.getIntance().getUserConfig().model_id + "", AppConfig.getIntance()
                        .getUserConfig().fenlei_id + "", currentPage);
    }


    private void refreshNewsList(List<RichEntity> list) {
        // On page 1 the adapter's items are cleared before the new rows go to the head, so a
        // pull-to-refresh replaces rows instead of duplicating them; later pages append at the
        // foot.
        if (currentPage == 1) {
            mLsvMsgCenter.getRefreshAdapter().getItemList().clear();
            mLsvMsgCenter.addItemsToHead(list);
            mLsvMsgCenter.getRefreshAdapter().notifyDataSetChanged();
        } else {
            mLsvMsgCenter.addItemsToFoot(list);
        }
    }

    private PullToRefreshListView.OnRefreshListener mRefreshListener = new PullToRefreshListView.OnRefreshListener() {

        @Override
        public void onRefreshFooter() {
            loadMore(2);
        }

        @Override
        public void onRefresh() {
            loadMore(1);
        }
    };

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions include header views, so the header count is subtracted to
                // get the adapter index.
                RichEntity entity = (RichEntity) mLsvMsgCenter.getRefreshAdapter().getItem(
                        position - ((ListView) mLsvMsgCenter.getRefreshableView()).getHeaderViewsCount());
        }

    };

    private class DataCallBack implements HttpCallBack<BaseResp> {

        @Override
        public void progress(Object... obj) {

        }

        @Override
        public void call(BaseResp res) {
            dismissProgressDialog();
            // A reply counts as success when isSuccess is true or the status is the string "0".
            // Its data must parse as a JSON object whose "points" replaces the shown total.
            if (res.isSuccess() || res.getStatus().equals("0")) {
                JSONObject data = null;
                data = new JSONObject();
                 data=JSONObject.parseObject(res.getData());

                caiFuTv.setText(data.getString("points"));

                JSONArray js = JSONArray.parseArray(data.getString("list"));
                List<RichEntity> nis = new ArrayList<RichEntity>();
                // A missing or empty "list" array is treated as no data.
                if (js != null && js.size() > 0) {
                    viewNothing.setVisibility(View.GONE);
                    mLsvMsgCenter.setVisibility(View.VISIBLE);
                    for (int i = 0; i < js.size(); i++) {
                        JSONObject items = (JSONObject) js.getJSONObject(i);
                        RichEntity mi= JsonUtil.toObject(items.toString(), RichEntity.class);
                        nis.add(mi);
                    }

                    // 正常情况下，每页显示10条，当小于10时，说明到底了
                    if (js.size() < 10) {
                        mLsvMsgCenter.hideFooterRefresh(true);
                        mLsvMsgCenter.enableAutoRefreshFooter(false);
                        if (currentPage != 1) {
                            ToastUtil.showShort("到底了");
                        }
                    } else {
                        mLsvMsgCenter.hideFooterRefresh(false);
                        mLsvMsgCenter.enableAutoRefreshFooter(true);
                    }

                    refreshNewsList(nis);
                } else { // 没有数据
                    // An empty first page swaps the list for the empty view; an empty later page
                    // only shows a toast, and appending the empty list adds nothing.
                    if (currentPage == 1) {
                        viewNothing.setVisibility(View.VISIBLE);
                        mLsvMsgCenter.setVisibility(View.GONE);
                    } else {
                        ToastUtil.showShort("到底了");
                        refreshNewsList(nis);
                    }
                }
            } else {
                ToastUtil.showShort("数据请求失败");
                // Rolling back lets the next footer pull retry the same page; for example, a
                // failed request for page 3 leaves currentPage at 2, so the next pull asks for 3
                // again.
                if (currentPage > 1) currentPage--;
            }
            // Both completion calls run on every outcome, so neither the header nor the footer
            // indicator is left spinning.
            mLsvMsgCenter.onRefreshFooterComplete();
            mLsvMsgCenter.onRefreshComplete();

        }

        @Override
        public void onNetWorkError() {
            dismissProgressDialog();
            // Same page rollback as a failed reply, so a retry asks for the page that failed.
            if (currentPage > 1) currentPage--;
            ToastUtil.showShort("数据请求失败");
            mLsvMsgCenter.onRefreshFooterComplete();
            mLsvMsgCenter.onRefreshComplete();
        }
    }
}
