/*
 * Shows a swipeable full-screen gallery of image paths read from CircleTempCache under
 * "key_paths", opening at the page index from the ID extra. The title shows the total count and
 * the current 1-based position and is refreshed on each page change. The adapter inflates a
 * PhotoView per page, loads the path into it through the shared ImageLoader and removes pages the
 * pager discards.
 */
package com.zalvolin.mla.app.activity.publish;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.publish.common.CircleTempCache;
import com.zalvolin.mla.utils.ImageLoader;
import com.zalvolin.mla.widget.HackyViewPager;
import com.zalvolin.ui.tools.TopUtil;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoActivity extends BaseMLAActivity {
    /**
     * Intent key for the starting page index; when it is absent, the gallery opens at page 0.
     */
    public static final String TAG_ID = "ID";
    public static final String TAG_INTENTION = "intenttion";
    /**
     * Paths shown in the pager; after initComponents it is never null, since a thrown or null
     * cache read falls back to an empty list.
     */
    public List<String> drr;
    private HackyViewPager pager;
    private MyPageAdapter adapter;
    private ImageLoader loader;
    private intention myIntention;
    private int currentPageId;
    private ViewGroup.LayoutParams lp;
    private TextView tvProgress;


    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            currentPageId = position;
            // Title format is (total/current): with 5 images and position 2 selected it reads
            // (5/3).
            TopUtil.updateTitle(mActivity, R.id.top_title, "(" + drr.size() + "/" + (currentPageId + 1) + ")");
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {


        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    @Override
    protected void initComponents() {
        loader = ImageLoader.getInstance();
        lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        currentPageId = getIntent().getIntExtra(TAG_ID, 0);
        myIntention = (intention) getIntent().getSerializableExtra(TAG_INTENTION);
        try {
            // The object cached under key_paths must be a List of path strings; the generic cast
            // is not checked at runtime.
            drr = (List<String>) CircleTempCache.getInstance().getTempObjs("key_paths");
        } catch (CircleTempCache.TempCacheNullException e) {
            e.printStackTrace();
            drr = new ArrayList<String>();
        }
        if (drr == null) {
            drr = new ArrayList<String>();
        }

        TopUtil.updateTitle(mActivity, R.id.top_title, "(" + drr.size() + "/" + (currentPageId + 1) + ")");
        TopUtil.setVisibility(PhotoActivity.this, R.id.top_right, View.INVISIBLE);
        TopUtil.updateTitle(mActivity, R.id.top_title, "(" + drr.size() + "/" + (currentPageId + 1) + ")");
        pager = (HackyViewPager) findViewById(R.id.viewpager);
        pager.setOnPageChangeListener(pageChangeListener);
        tvProgress = (TextView) findViewById(R.id.tvProgress);
        tvProgress.setVisibility(View.GONE);
        adapter = new MyPageAdapter(drr);
        pager.setAdapter(adapter);
        // ViewPager clamps the index to the adapter's range, so an out-of-range ID extra selects
        // the nearest page.
        pager.setCurrentItem(currentPageId);
    }

    @Override
    protected void initData() {

    }

    /**
     * Size is cached whenever paths are set, so getCount reflects the list as it was at
     * construction or at the last setListViews call, not later changes to it.
     */
    class MyPageAdapter extends PagerAdapter {


        private List<String> paths;

        private int size;


        public MyPageAdapter(List<String> paths) {
            this.paths = paths;
            this.size = paths == null ? 0 : paths.size();
        }

        public void setListViews(List<String> paths) {
            this.paths = paths;
            size = paths == null ? 0 : paths.size();
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged instead of
            // keeping existing views.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            // The object is the PhotoView that instantiateItem added for this position, so
            // removing it detaches that page.
            if (arg2 != null) {
                ((ViewPager) arg0).removeView((View) arg2);
            }
        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            // Each page gets a freshly inflated PhotoView; the item layout's root must be a
            // PhotoView or the cast throws.
            PhotoView ivImg = (PhotoView) View.inflate(mActivity, R.layout.item_photo_view, null);
            System.out.println(drr.get(arg1));
            System.out.println(drr.get(arg1));
            loader.loadUrl(ivImg, drr.get(arg1));
            ((ViewPager) arg0).addView(ivImg, lp);
            return ivImg;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are keyed by the view itself, since instantiateItem returns the view it added.
            return arg0 == arg1;
        }


    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_photo;
    }

    @Override
    protected Class<?> getResouceClass() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Viewing modes the launching intent may pass under TAG_INTENTION; enums are Serializable, so
     * getSerializableExtra can return one directly.
     */
    public enum intention {
        showonly,//仅仅查看
        showanddel,//查看并删除
        showanddownload,//查看并下载
        showandopr//查看并操作（删除+下载）
    }

}
