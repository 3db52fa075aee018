/*
 * Holds one work with mostly public fields, keeping its four counters and rank private so the
 * counters are read back as display strings through parse2String. getImageUrls and
 * getQuestionImageUrls split comma-separated URL lists out of my_answer and question_title when
 * the matching type field is 2. getCreateTime passes create_time to MLTimeUtils.time_ditance_now.
 */
package com.zalvolin.mla.entity;

import com.zalvolin.mla.utils.MLTimeUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 作品 Info : description
 */
public class WorkEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id, login_id, user_header, nick_name, my_answer, label, time_line, is_report, message, is_forward, is_collect, result_score;
    public int content_type, is_deleted, report_num;
    public long create_time;
    public String question_title, q_id;
    private int Browse_num = 0;
    private int Collection_num = 0;
    private int Forward_num = 0;
    private int review_num = 0;
    private int rank = 0;

    public static final int TYPE_TEXT = 1;//文字
    public static final int TYPE_IMAGE = 2;//图片
    public static final int TYPE_FILE = 3;//文件
    public static final int TYPE_SOUND = 4;//音频

    /**
     * 作品|场景ID
     */
    public static final int WORK_TYPE_COMPOSITION = 24;//作文
    public static final int WORK_TYPE_EXAMESSAY = 25;//考试范文
    public static final int WORK_TYPE_VARIOUS = 26;//杂文
    public static final int WORK_TYPE_ENGLISH = 27;//英语


    public int type = TYPE_TEXT;


    private ArrayList<String> imageUrls;


    public String getForward_num() {
        return parse2String(Forward_num);
    }

    public String getCollection_num() {
        return parse2String(Collection_num);
    }

    public String getReview_num() {
        return parse2String(review_num);
    }

    public String getBrowse_num() {
        return parse2String(Browse_num);
    }

    // Setters let the parser fill the private counts from the server's reply.
    public void setForward_num(int n) { Forward_num = n; }
    public void setCollection_num(int n) { Collection_num = n; }
    public void setReview_num(int n) { review_num = n; }
    public void setBrowse_num(int n) { Browse_num = n; }


    /**
     * Counts above 10000 become thousands with a k, truncated by integer division: 12345 gives
     * "12k", 10001 gives "10k", while exactly 10000 stays "10000".
     */
    private String parse2String(int num) {
        String str;
        if (num > 10000) {
            str = (num / 1000) + "k";
        } else {
            str = String.valueOf(num);
        }
        return str;
    }

    public String getCreateTime() {
        return MLTimeUtils.time_ditance_now(create_time);
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public ArrayList<String> getImageUrls() {
        // For type 2 the list is rebuilt from my_answer on every call, replacing anything given to
        // setImageUrls; e.g. "a.jpg,b.jpg" yields two entries, and split drops trailing empty
        // pieces. For other types the stored list is returned, null if never set.
        if (my_answer_type == 2) {
            imageUrls = new ArrayList<String>();
            String[] images = my_answer.split(",");
            for (String s : images) {
                imageUrls.add(s);
            }
        }
        return imageUrls;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public ArrayList<String> getQuestionImageUrls() {
        // Always returns a fresh list, empty unless content_type is 2, in which case it holds the
        // comma-separated pieces of question_title.
        ArrayList<String> imageUrls = new ArrayList<>();
        if (content_type == 2) {
            imageUrls = new ArrayList<String>();
            String[] images = question_title.split(",");
            for (String s : images) {
                imageUrls.add(s);
            }
        }
        return imageUrls;
    }

    public String title = "";
    public int my_answer_type;

}
