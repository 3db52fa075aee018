package com.zalvolin.mla.entity;

/**
 * 积分实体类
 */
public class JiFenEntity {
    public String id;
    public String login_id;     //用户ID
    public String target_id;    //目标ID  比如作品、点评
    public String target_type;  //业务位置 1：作品  2：点评
    public String title;   //标题
    public String operate_type;     //积分类型 target_type == 1 评审时,operate_type只有一种类型(2);target_type == 2 评论时,
    /**
     * Both value and count are strings and need parsing first. For example, a value of 3 and a
     * count of 4 give 12 hong coins.
     */
    public String operate_value;    //变化积分的分值 -3,3,6 虹币 = operate_value * operate_count
    public long create_time;        //创建时间 查询人
    public String work_id;      //查询作品ID
    public String review_id;    //查询点评ID
    public String model_id;     //模块ID
    public String fenlei_id;    //栏目ID
    public String operate_count;    //操作的个数 被点赞多少个
    public String isread;       //积分收益是否已读  0：未读  1：已读

}
