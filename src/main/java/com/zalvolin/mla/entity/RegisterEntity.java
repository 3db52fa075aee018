/*
 * Serializable holder of the registration form, filled directly since every field is public; the
 * two int ids read 0 until set and the Strings read null.
 */
package com.zalvolin.mla.entity;

import java.io.Serializable;

public class RegisterEntity implements Serializable {
    private static final long serialVersionUID = 6259796596092533830L;

    /**
     * 姓名
     */
    public String name;

    /**
     * 邀请码
     */
    public String yao;

    /**
     * 手机号码
     */
    public String phone;

    /**
     * 密码
     */
    public String pwd;

    /**
     * 类型 医学/英语
     */
    public String modelType;

    /**
     * 题目id
     */
    public int modelId;

    /**
     * 所属部门 栏目/膜块
     */
    public String classifyType;

    /**
     * 栏目id /模块id
     */
    public int fenleiId;

}
