/*
 * Renders a feed of TrendEntity items, each showing the author's avatar, name and date, an
 * optional answer-type marker, a title, text or an image grid, a label and several counters.
 * getView inflates item_exam_essay once per recycled view and caches its children in an
 * ExamEssayHolder stored as the view's tag. The visibility of the text and the grid is set in two
 * passes, first by model id and then by answer type, and the second pass overrides the first where
 * they overlap. Tapping an image opens PhotoActivity at that image, and tapping the avatar opens
 * either the main activity or a user page.
 */
package com.zalvolin.mla.adapter.czj;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.UILauncherUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.base.BaseAdapterHelper;
import com.zalvolin.mla.adapter.base.MyBaseAdapter;
import com.zalvolin.mla.app.activity.tabfive.UserMsgActivity;
import com.zalvolin.mla.app.activity.tabone.PhotoActivity;
import com.zalvolin.mla.entity.TrendEntity;
import com.zalvolin.mla.utils.ImageLoader;
import com.zalvolin.widget.GridNoScrollView;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.impl.cookie.DateUtils;

public class CzjTrendsAdapter extends BaseAdapter{
    /**
     * Kept by reference, so the caller's changes show after notifyDataSetChanged.
     */
    private List<TrendEntity> datas;
    private Activity mContext;
    private ImageLoader mImageLoader;
    private boolean isShowRank = false;

    public CzjTrendsAdapter(Activity context,List<TrendEntity> paramDatas){
        this.datas = paramDatas;
        this.mContext = context;
        mImageLoader = ImageLoader.getInstance();
    }

    /**
     * Stores the flag and refreshes the list so visible rows are rebound.
     */
    public void setShowRank(boolean isShowRank) {
        this.isShowRank = isShowRank;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExamEssayHolder holder;
        // findViewById runs only when a view is inflated; recycled views reuse the holder cached
        // in their tag.
        if(convertView==null){
            convertView = View.inflate(mContext, R.layout.item_exam_essay, null);
            holder = new ExamEssayHolder();
            holder.ivUserHeader = (ImageView) convertView.findViewById(R.id.iv_item_user_header);
            holder.ivType = (ImageView) convertView.findViewById(R.id.iv_item_type_ic);
            holder.tvUserName = (TextView) convertView.findViewById(R.id.tv_item_user_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_item_exam_essay_time);
            holder.tvTypeText = (TextView) convertView.findViewById(R.id.tv_item_type_text);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_exam_essay_title);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_item_exam_essay_content);
            holder.tvLable = (TextView) convertView.findViewById(R.id.tv_item_exam_essay_lable);

            holder.tvNumCollect = (TextView) convertView.findViewById(R.id.tv_item_num_collect);
            holder.tvNumRead = (TextView) convertView.findViewById(R.id.tv_item_num_reader);
            holder.tvNumRepost  = (TextView) convertView.findViewById(R.id.tv_item_num_repost);
            holder.tvNumComment = (TextView) convertView.findViewById(R.id.tv_item_num_comment);
            holder.tvScore = (TextView) convertView.findViewById(R.id.tv_item_exam_essay_score);
            holder.gvImages = (GridNoScrollView) convertView.findViewById(R.id.gv_item_exam_esaay_pic);
            convertView.setTag(holder);
        }else{
            holder = (ExamEssayHolder) convertView.getTag();
        }

        final TrendEntity entity = (TrendEntity) datas.get(position);
        if(TextUtils.isEmpty(entity.getUser_header())){
            holder.ivUserHeader.setImageResource(R.drawable.default_avatar);
        }else{
            mImageLoader.loadUrl(holder.ivUserHeader, entity.getUser_header());
        }

        holder.tvUserName.setText(entity.getNick_name());
        // create_time is read as milliseconds since the epoch, as the Date constructor expects,
        // and only the year-month-day part is shown.
        Date date = new Date(entity.getCreate_time());
        holder.tvTime.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));

        // First pass, by model id. Model 26 always shows the type marker: answer type 4 gets the
        // sound icon with no text or grid, and any other type gets the write icon with text. Model
        // 27 shows the marker only with answer type 2. Every other case hides the marker and the
        // text and shows the grid only for answer type 2.
        if(entity.getModel_id() == 26){
            holder.tvTypeText.setVisibility(View.VISIBLE);
            holder.ivType.setVisibility(View.VISIBLE);
            if(entity.getMy_answer_type()==4){
                holder.tvTypeText.setText("(语音作答)");
                holder.ivType.setImageResource(R.drawable.icon_type_sound);
                holder.tvContent.setVisibility(View.GONE);
                holder.gvImages.setVisibility(View.GONE);
            }else{
                holder.ivType.setImageResource(R.drawable.icon_type_write);
                holder.tvTypeText.setText("(文字作答)");
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.gvImages.setVisibility(View.GONE);
            }
        }else if(entity.getModel_id() == 27 && entity.getMy_answer_type()==2){
            holder.tvTypeText.setVisibility(View.VISIBLE);
            holder.ivType.setVisibility(View.VISIBLE);
            holder.ivType.setImageResource(R.drawable.ic_launcher);
            holder.tvTypeText.setText("(图片作答)");
            holder.tvContent.setVisibility(View.GONE);
            holder.gvImages.setVisibility(View.VISIBLE);
        }else{
            holder.tvTypeText.setVisibility(View.GONE);
            holder.ivType.setVisibility(View.GONE);
            holder.tvContent.setVisibility(View.GONE);
            holder.gvImages.setVisibility(entity.getMy_answer_type() == 2 ? View.VISIBLE : View.GONE);
        }

        // Second pass, by answer type, which overrides the first. Example: model 26 with answer
        // type 1 and an empty answer has its text shown above and then hidden here. Answer types
        // other than 1 and 2 keep the visibility set by the first pass.
        if(entity.getMy_answer_type() == 1){
            if(TextUtils.isEmpty(entity.getMy_answer())){
                holder.tvContent.setVisibility(View.GONE);
            }else{
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(entity.getMy_answer());
            }
            holder.gvImages.setVisibility(View.GONE);
        }else if(entity.getMy_answer_type() == 2){
            holder.tvContent.setVisibility(View.GONE);
            // For answer type 2 the image URLs come from question_title, split on commas. The
            // grid's visibility is left as the first pass set it and is only forced to GONE when
            // that field is empty.
            if(entity.getQuestion_title()!=null && entity.getQuestion_title().length()>0){
                String[] urls = entity.getQuestion_title().split(",");
                final ArrayList<String> imageUrls = new ArrayList<String>();
                for(String url : urls){
                    imageUrls.add(url);
                }
                // A new adapter is built on every bind, and each cell loads one URL into
                // item_content_image.
                MyBaseAdapter<String> imageAdapter = new MyBaseAdapter<String>(mContext, R.layout.item_content_image,imageUrls) {

                    @Override
                    protected void convert(BaseAdapterHelper helper, String item) {
                        helper.setImageUrl(R.id.iv_item_content_image, item);
                    }
                };
                holder.gvImages.setAdapter(imageAdapter);

                holder.gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Here position is the tapped cell's index, which shadows the row
                        // position. Example: a question_title of a,b,c and a tap on the second
                        // cell send position 1 with the list [a, b, c].
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        bundle.putStringArrayList("images", imageUrls);
                        UILauncherUtil.getIntance().launcherActivityWithExtra(mContext, PhotoActivity.class, bundle);
                    }
                });
            }else{
                holder.gvImages.setVisibility(View.GONE);
            }

        }

        if(!StringUtil.isEmpty(entity.getTitle())){
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(entity.getTitle());
        }else{
            holder.tvTitle.setVisibility(View.GONE);
        }
        // A null label shows as empty text, and the counters and score are converted with
        // String.valueOf before display.
        holder.tvLable.setText(entity.getLabel() == null ? "":entity.getLabel());
        holder.tvNumCollect.setText(String.valueOf(entity.getCollection_num()));
        holder.tvNumRead.setText(String.valueOf(entity.getBrowse_num()));
        holder.tvNumRepost.setText(String.valueOf(entity.getForward_num()));
        holder.tvNumComment.setText(String.valueOf(entity.getReview_num()));
        holder.tvScore.setText(String.valueOf(entity.getResult_score()));
        holder.ivUserHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("login_id", entity.getLogin_id());
                // When the tapped author's login_id equals the logged-in user's, the main activity
                // opens with type 4 in the bundle. Otherwise the user page receives only login_id.
                if(AppConfig.getIntance().getUserConfig().login_id.equals(entity.getLogin_id())){
                    bundle.putInt("type", 4);
                    UILauncherUtil.getIntance().launcherActivityWithExtra(mContext, MLAMainActivity.class, bundle);
                }else{
                    UILauncherUtil.getIntance().launcherActivityWithExtra(mContext, UserMsgActivity.class, bundle);
                }

            }
        });
        return convertView;
    }

    /**
     * Caches each row's child views so that rebinding skips view lookups.
     */
    static class ExamEssayHolder {
        ImageView ivType;
        ImageView ivUserHeader;
        GridNoScrollView gvImages;
        TextView tvUserName, tvTime,tvTypeText, tvTitle, tvContent,tvNumCollect,tvNumRead,tvNumRepost,tvNumComment,tvLable,tvScore;
    }

}
