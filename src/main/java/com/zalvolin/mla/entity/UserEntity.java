package com.zalvolin.mla.entity;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserEntity implements Serializable {
    private static final long serialVersionUID = -4551346483440677887L;
    /**
     * Every String here defaults to "", so reads return an empty string rather than null unless
     * something reassigns them.
     */
    public String id = "";
    public String address = "";//地址
    public String user_age = "";//年龄
    public String password = "";//密码
    /**
     * Flags are string codes such as "1"/"2", "Y"/"N" or "N"/"Y"/"C"/"R", so compare them with
     * equals.
     */
    public String is_delete = "";//是否可用 默认:1 可用 2 不可用
    /**
     * Counts, points and wealth are strings and must be parsed before arithmetic.
     */
    public String review_nums = "";// 点评个数
    public String real_name = "";// 真实姓名
    public String person_sign = "";// 个性签名
    public String nick_name = "";// 昵称
    public String work_nums = "";// 作品数
    public String user_header = "";// 用户头像
    public String login_id = "";//登录名称
    public String points = "";// 积分
    public String p_note = "";// 备注
    public String is_super_admin = "";//是否是管理员 N不是 Y 是管理员
    public String user_score_all = "";//用户综合分
    public String user_sex = "";// 性别 0：女 1：男
    public String id_card_photo = "";// 身份证路径
    public String level = "";// 等级 18
    public String is_first = "";//是否首次登录 N 不是 Y是
    public String is_open = "";// 是否允许他人查看 Y 是 N 不是
    public String position = "";// 职位
    public String p_introduce = "";
    public String user_tel = "";
    public String points_review = "";
    public String is_through_auth = "";//N 未认证 Y 通过认证  C 认证中  R 不通过
    public String wealth_work = "";// 做审金
    public String auth_advice = "";//认证建议
    public String user_score = "";// 用户评分
    public String effective_tel = "";// 用户电话
    public String company = "";//单位
    public String wealth = "";// 虹币
    public String is_auth = "";// 是否进行了认证
    public String no_read_message_num = "";// 消息
    public String focus_areas = "";// 关注领域
    public String good_work_num = "";// 优秀作品数
    public String good_num = "";// 优秀点评数
    public String py_num = "";// 评语数
    public String follow_1 = "";// 粉丝数
    public String follow_2 = "";// 关注数
    public String follow_3 = "";// 互加
    public String follow_4 = "";// 他/她关注数
    public String my_answer_type = "";// 作品类型
    /**
     * The int and long fields default to 0. model_name, fenlei_name and third_name have no
     * initializer and start null.
     */
    public int maxPoint;// 最高分
    public int minPoint;// 最低分
    public int model_id;// 模块ID
    public String model_name;// 模块名称
    public int fenlei_id;// 分类ID
    public String fenlei_name;// 分类名称
    public long auth_time;// 认证时间
    public long last_modify_time;// 最后一次修改时间
    public boolean isDouble = false;
    public long create_time;// 创建时间
    public String third_name;// 点评权威
}
