/*
 * Builds and sends a set of server requests. Each request method packs its arguments into a
 * string-to-string map, turns that map into JSON text with JsonUtil.toJson, and stores the text
 * under the single form key "param". It then binds the form to one URL constant from Config and
 * starts a CommonTask that carries the caller's HttpCallBack. None of these methods returns a
 * value, so replies reach the caller only through that callback. The only shared state is the
 * singleton instance and the Context it was created with, which every task receives.
 */
package com.zalvolin.mla.bo;

import android.content.Context;
import android.text.TextUtils;

import com.zalvolin.android.base.CommonTask;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.MyApplication;
import com.zalvolin.mla.common.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no per-request state. Each method call builds its own maps and asks CommonTask for its own
 * task, so the methods can be called in any order and any number of times.
 */
public class MLAppBo {
	
	/**
	 * This Context is passed to every CommonTask. It is set once in the constructor and never
	 * replaced, so it is always the Context from the first newInstance call.
	 */
	private Context mContext;
	/**
	 * The single instance, created lazily. It stays null until newInstance first runs, and nothing
	 * in this class resets it afterwards.
	 */
	private static MLAppBo bo;
	/**
	 * Lock object for creating bo. Because of it, two threads calling newInstance at once cannot
	 * both see null and build two instances.
	 */
	private static Object syncObj = new Object();
	/**
	 * Private, so the only way to get an instance is newInstance, which keeps the one-instance
	 * rule.
	 */
	private MLAppBo(Context context) {
		super();
		mContext = context;

	}
	/**
	 * Returns the shared instance and builds it on the first call. The context argument matters
	 * only on that first call. The null check and the assignment run inside one synchronized
	 * block, so together they act as a single step.
	 */
	public static MLAppBo  newInstance(Context context){
		
		synchronized (syncObj) {
				// Example: a first call with context A creates bo holding A. A second call with
				// context B finds bo non-null and returns the same object, which still holds A.
				if (bo == null) {
					bo = new MLAppBo( context);
				}
				return bo;
			}
	}
	/**
	 * 获取验证码
	 */
	public void getCode(HttpCallBack<BaseResp> iCall, String login_id,String type){
		// Every request method in this class follows this pattern. It asks CommonTask.newInstance
		// for a task, passing the caller's callback, the stored context and null as the third
		// argument.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		// params is the outer form map. In every method it carries only the key "param", whose
		// value is the JSON text of dataTree.
		Map<String, String> params = new HashMap<String, String>();
		// dataTree holds the request fields. Because it is a HashMap, the order of the put calls
		// below does not decide the order in which its keys are iterated.
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		dataTree.put("type", type);
		// Serialize only after every field is put. toJson returns a String, which is a snapshot,
		// so a put made after this line would not reach the request.
		params.put("param", JsonUtil.toJson(dataTree));
		// The URL is bound together with params, and only then does execute start the request. The
		// result comes back through iCall alone.
		task.setParams(params,Config.URL_GET_CODE);
		task.execute();
	}
	/**
	 * 注册
	 */
	public void addUser(HttpCallBack<BaseResp> iCall, String login_id,String password,String share_id,int model_id
			,int fenlei_id,String nick_name){
		// Registration request. Text arguments are put exactly as given, so a null login_id,
		// password, share_id or nick_name goes into the map as a null value.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		dataTree.put("password", password);
		dataTree.put("share_id", share_id);
		// model_id and fenlei_id arrive as int and become decimal text through string
		// concatenation. For example, 3 becomes "3" and -1 becomes "-1".
		dataTree.put("model_id", model_id+"");
		dataTree.put("fenlei_id", fenlei_id+"");
		dataTree.put("nick_name", nick_name);
		// On this path user_header is always sent as an empty string. otherAddUser is the method
		// that sends a picture value, taken from MyApplication.oauthPic.
		dataTree.put("user_header", "");
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_ADD_USER);
		task.execute();
	}
	public void addReport(HttpCallBack<BaseResp> iCall, String type,String x_id,String login_id,String reason,String explain){
		// Sends the item identified by x_id along with type, reason and explain. All five values
		// are forwarded unchanged, with no emptiness check.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("type", type);
		dataTree.put("x_id", x_id);
		dataTree.put("login_id", login_id);
		dataTree.put("explain", explain);
		dataTree.put("reason", reason);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_ADD_REPORT);
		task.execute();
	}
	/**
	 * Here model_id and fenlei_id already arrive as strings and are sent unchanged, unlike
	 * addUser, which converts ints.
	 */
	public void repost(HttpCallBack<BaseResp> iCall, String work_id,String login_id,String model_id,String fenlei_id){
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("work_id", work_id);
		dataTree.put("login_id", login_id);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_WORK_SHARE);
		task.execute();
	}
	/**
	 * 收藏取消收藏
	 * @param iCall
	 * @param work_id
	 * @param login_id
	 * @param type
	 */
	public void workCollect(HttpCallBack<BaseResp> iCall, String work_id,String login_id,String type){
		// One method covers both directions. It never branches on type and forwards whatever value
		// the caller gives, so the caller's type alone distinguishes the two requests.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("work_id", work_id);
		dataTree.put("login_id", login_id);
		dataTree.put("type", type);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_WORK_COLLECTION);
		task.execute();
	}
	
	/**
	 * 获取题目的详情
	 * @param iCall
	 * @param q_id
	 */
	public void getQuestion(HttpCallBack<BaseResp> iCall, String q_id){
		// Only q_id is sent. It does not go through getNeededString, so a null q_id is put into
		// the map as null.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("q_id", q_id);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_GET_QUESTION);
		task.execute();
	}
	
	/**
	 * 删除作品
	 * @param iCall
	 * @param work_id
	 */
	public void deleteWork(HttpCallBack<BaseResp> iCall, String work_id){
		// The work id is the only field. No login id is sent with it in this request.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("work_id", work_id);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_WORK_DELETE);
		task.execute();
	}
	
	/**更新用户数据
	 * @param iCall
	 * @param user_id  用户id
	 * @param fieldName 更新字段的名称
	 * @param fieldNameValue 字段的值
	 */
	public void updateUser(HttpCallBack<BaseResp> iCall, String user_id,String fieldName,String fieldNameValue){
		// A generic one-field update: both the field name and its value come from the caller as
		// text, so one method serves any field name the caller supplies. For example, fieldName
		// "nick_name" with value "abc" sends exactly those two strings under fieldName and
		// fieldNameValue.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("user_id", user_id);
		dataTree.put("fieldName", fieldName);
		dataTree.put("fieldNameValue", fieldNameValue);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_UPDATE_USER);
		task.execute();
	}
	
	/**
	 * 为题目投稿
	 * @param iCall
	 * @param login_id
	 * @param type
	 * @param content_type
	 * @param label
	 * @param content
	 * @param search_1
	 * @param search_2
	 * @param search_3
	 * @param search_4
	 * @param model_id
	 * @param fenlei_id
	 */
	public void addQuestion(HttpCallBack<BaseResp> iCall,String login_id,String type,
			String content_type,String label,String content,
			String search_1,String search_2,String search_3,String search_4,
			String model_id,String fenlei_id){
		// All eleven fields go through getNeededString, so no null value reaches the JSON here. A
		// null or empty label, for instance, is sent as an empty string.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", getNeededString(login_id));
		dataTree.put("type", getNeededString(type));
		dataTree.put("content_type", getNeededString(content_type));
		dataTree.put("label", getNeededString(label));
		dataTree.put("content", getNeededString(content));
		dataTree.put("search_1", getNeededString(search_1));
		dataTree.put("search_2", getNeededString(search_2));
		dataTree.put("search_3", getNeededString(search_3));
		dataTree.put("search_4", getNeededString(search_4));
		dataTree.put("model_id", getNeededString(model_id));
		dataTree.put("fenlei_id", getNeededString(fenlei_id));
		params.put("param", JsonUtil.toJson(dataTree));
		// Prints the same JSON text to standard output before the task runs. The request itself
		// uses the copy already stored in params.
		System.out.println(JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_ADD_QUESTION);
		task.execute();
	}
	/**
	 * Turns null and the empty string into "" and returns any other string unchanged.
	 * TextUtils.isEmpty checks only for null or zero length, so a single space " " is kept as it
	 * is.
	 */
	private String getNeededString(String content){
		return   TextUtils.isEmpty(content)?"":content;
	}
	/**
	 * 用户登录
	 * @param iCall
	 * @param login_id
	 * @param password
	 */
	public void userLogin(HttpCallBack<BaseResp> iCall,String login_id,String password){
		// Sends login_id and password as plain fields of the JSON under "param". This method does
		// not transform them.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		dataTree.put("password", password);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_USER_LOGIN);
		task.execute();
	}
	
	/**
	 * 获取用户信息
	 * @param iCall
	 * @param user_id
	 */
	public void getUserData(HttpCallBack<BaseResp> iCall,String user_id,String model_id,String fenlei_id){
		// The user_id argument is sent under the key "login_id", not "user_id". The request
		// therefore sees this value as login_id.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", user_id);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_GET_USER_DATA);
		task.execute();
	}
	
	/**
	 * 获取优秀的试卷列表
	 * @param iCall
	 * @param login_id
	 * @param model_id
	 * @param fenlei_id
	 * @param is_double 是否双面 --0双面，1单面
	 * @param search_text 搜索的内容
	 * @param search_1
	 * @param search_2
	 * @param search_3
	 * @param search_4
	 * @param pageNum
	 */
	public void getWorkList(HttpCallBack<BaseResp> iCall,String login_id,String model_id,
			String fenlei_id,String is_double,String search_text,String search_1,String search_2,
			String search_3,String search_4,String pageNum,String limitNum,String sort,
			String my_answer_type){
		// The widest list query, with thirteen fields all put raw. Any filter the caller leaves
		// null is present in the map with a null value rather than left out.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		// is_double is passed as text. Nothing here limits it to the two values listed in the
		// parameter doc.
		dataTree.put("is_double", is_double);
		dataTree.put("search_text", search_text);
		dataTree.put("search_1", search_1);
		dataTree.put("search_2",search_2);
		dataTree.put("search_3", search_3);
		dataTree.put("search_4", search_4);
		// pageNum and limitNum are strings here. getNoteList and getPingyouList, by contrast, take
		// ints and convert them.
		dataTree.put("pageNum", pageNum);
		dataTree.put("limitNum", limitNum);
		dataTree.put("sort", sort);
		dataTree.put("my_answer_type", my_answer_type);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_WORK_LIST);
		task.execute();
	}

	/**
	 * 进行答题
	 * @param iCall
	 * @param login_id
	 * @param time_line 耗时
	 * @param question_id 题目id
	 * @param my_answer_type
	 * @param my_answer 答题的内容
	 * @param title
	 * @param message
	 */
	public void makeAnswer(HttpCallBack<BaseResp> iCall,String login_id,String time_line,String question_id,
			String my_answer_type,String my_answer,String title,String message){
		// Only title and message are normalized with getNeededString, so an empty title goes out
		// as "". login_id, time_line, question_id, my_answer_type and my_answer are sent exactly
		// as given.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		dataTree.put("time_line", time_line);
		dataTree.put("question_id", question_id);
		dataTree.put("my_answer_type",my_answer_type);
		dataTree.put("my_answer", my_answer);
		dataTree.put("title", getNeededString(title));
		dataTree.put("message", getNeededString(message));
		params.put("param", JsonUtil.toJson(dataTree));
		// Both the JSON and the endpoint constant are printed before the task is configured. These
		// prints do not change what the request sends.
		System.out.println(JsonUtil.toJson(dataTree));
		System.out.println(Config.URL_MAKE_ANSWER);
		task.setParams(params,Config.URL_MAKE_ANSWER);
		task.execute();
	}
	
	/**
	 * 修改答题
	 * @param iCall
	 * @param login_id
	 * @param work_id
	 * @param question_id
	 * @param my_answer_type
	 * @param my_answer
	 * @param title
	 * @param message
	 */
	public void updateAnswer(HttpCallBack<BaseResp> iCall,String login_id,String work_id,String question_id,
			String my_answer_type,String my_answer,String title,String message){
		// Has the same field set as makeAnswer, except that work_id replaces time_line. title and
		// message get the same empty-string normalization.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		dataTree.put("work_id", work_id);
		dataTree.put("question_id", question_id);
		dataTree.put("my_answer_type",my_answer_type);
		dataTree.put("my_answer", my_answer);
		dataTree.put("title", getNeededString(title));
		dataTree.put("message", getNeededString(message));
		params.put("param", JsonUtil.toJson(dataTree));
		System.out.println(JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_UPDATE_ANSWER);
		task.execute();
	}
	
	/**
	 * 获取作品的评论列表
	 * @param iCall
	 * @param work_id
	 * @param page
	 * @param limitNum
	 */
	public void getWorkComments(HttpCallBack<BaseResp> iCall,String work_id,String page,String limitNum){
		// The page number goes under the key "page" here, while most list methods in this class
		// use "pageNum". This request sends "page" as written.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("work_id", work_id);
		dataTree.put("page", page);
		dataTree.put("limitNum", limitNum);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_WORK_COMMENTS);
		task.execute();
	}
	
	
	/**
	 * 获取自己的答题的详情--work_id  --答题id
	 * @param iCall
	 * @param login_id
	 * @param work_id
	 * @param model_id
	 * @param fenlei_id
	 * @param pageNum 页码
	 * @param limitNum
	 */
	public void getMyWrok(HttpCallBack<BaseResp> iCall,String login_id,String work_id, String model_id, String fenlei_id,String pageNum,String limitNum){
		// Sends work_id together with login, model_id, fenlei_id and paging fields. All six are
		// strings put raw, and none is normalized.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("work_id", work_id);
		dataTree.put("login_id", login_id);
		dataTree.put("pageNum", pageNum);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("limitNum", limitNum);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_MY_WORK);
		task.execute();
	}
	
	/***
	* 修改我的评论内容
	*
	* @r_d --评论的id
	* @content --修改后的内容
	*/
	public void editComment(HttpCallBack<BaseResp> iCall,String r_d,String content){
		// The comment id travels under the key "r_d", the same key deleteComment uses. content is
		// forwarded unchanged.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("r_d", r_d);
		dataTree.put("content", content);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_EDIT_COMMENT);
		task.execute();
	}
	
	/**
	 * 回复评论
	 * @param iCall
	 * @param login_id1
	 * @param login_id2
	 * @param review_id
	 * @param content
	 * @param work_id
	 * @param model_id
	 * @param fenlei_id
	 */
	public void addComment(HttpCallBack<BaseResp> iCall,String login_id1,String login_id2,String review_id,
			String content,String work_id,String model_id,String fenlei_id){
		// Carries two login ids under separate keys, login_id1 and login_id2, plus review_id,
		// content, work_id, model_id and fenlei_id. None of them is checked for null or empty.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id1", login_id1);
		dataTree.put("login_id2", login_id2);
		dataTree.put("review_id", review_id);
		dataTree.put("content", content);
		dataTree.put("work_id", work_id);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_REPLY_COMMENT);
		task.execute();
	}
	
	/**
	 * 删除评论
	 * @param iCall
	 * @param r_d
	 */
	public void deleteComment(HttpCallBack<BaseResp> iCall,String r_d){
		// Sends only r_d, the same key editComment uses for the comment id.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("r_d", r_d);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_DELETE_COMMENT);
		task.execute();
	}
	
	/**
	 * 同一套题目下的答案比较
	 * @param iCall
	 * @param q_id 题目id
	 * @param pageNum
	 * @param limitNum
	 * @param title 用于筛选
	 */
	public void getWorkQuestionCompare(HttpCallBack<BaseResp> iCall,String q_id,String pageNum,
			String limitNum,String title){
		// Unlike makeAnswer, this method does not pass title through getNeededString. A null title
		// therefore stays null in the map.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree =	new HashMap<String,String>();
		dataTree.put("q_id", q_id);
		dataTree.put("pageNum", pageNum);
		dataTree.put("limitNum", limitNum);
		dataTree.put("title", title);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_WORK_COMPARE);
		task.execute();
	}
	/**
	 * 笔记保存
	 * @param iCall
	 * @param work_id
	 * @param login_id
	 * @param note
	 */
	public void saveNotes(HttpCallBack<BaseResp> iCall,String work_id,String login_id,String note){
		// Sends the note text with work_id and login_id. The note is forwarded unchanged, with no
		// length or emptiness check.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree =	new HashMap<String,String>();
		dataTree.put("work_id", work_id);
		dataTree.put("login_id", login_id);
		dataTree.put("note", note);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_WORK_SAVENOTES);
		task.execute();
	}
	
	/***
	* 上一次答题得分最高的答案列表
	*
	* @model_id --教材id
	* @fenlei_id --分类
	* @search_1 --年份
	* @search_2 --地区
	* @search_3 --地区
	* @search_4 --分类
	* @pageNum --
	* @limitNum --
	*/
	public void getHighWorkList(HttpCallBack<BaseResp> iCall,String model_id,String fenlei_id,
			String search_1,String search_2,String search_3,String search_4,String pageNum,
			String limitNum){
		// Sends four search filters plus paging fields, all forwarded raw. No login id is
		// included, so nothing in this request identifies the current user.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("model_id",model_id);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("search_1", search_1);
		dataTree.put("search_2", search_2);
		dataTree.put("search_3", search_3);
		dataTree.put("search_4", search_4);
		dataTree.put("pageNum", pageNum);
		dataTree.put("limitNum", limitNum);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_WORK_HIGHSCORE);
		task.execute();
	}
	
	 /***
	* 上一次答题得分最高的评论列表
	*
	* @model_id --教材id
	* @fenlei_id --分类
	* @pageNum --
	* @limitNum --
	*/
	public void getGreatCommentList(HttpCallBack<BaseResp> iCall,String model_id,String fenlei_id,
			String pageNum,String limitNum,String type){
		// Has the same five keys as getTeacherRank (model_id, fenlei_id, type, pageNum and
		// limitNum) but is bound to URL_GREATCOMMENT_LIST. The endpoint constant is the only
		// difference between the two.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("model_id",model_id);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("type", type);
		dataTree.put("pageNum", pageNum);
		dataTree.put("limitNum", limitNum);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_GREATCOMMENT_LIST);
		task.execute();
	}
	
	/**
	 * 邀请好友（评语）
	 * @param iCall
	 * @param work_id
	 * @param model_id
	 * @param fenlei_id
	 * @param login_id1
	 * @param login_id2
	 */
	public void invitePingyou(HttpCallBack<BaseResp> iCall,String work_id,String model_id,
			String fenlei_id,String login_id1,String login_id2){
		// The two login ids keep separate keys. Swapping the arguments therefore swaps which id is
		// sent as login_id1 and which as login_id2.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("work_id", work_id);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("model_id", model_id);
		dataTree.put("login_id1", login_id1);
		dataTree.put("login_id2", login_id2);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_INVITE_FRIENDS);
		task.execute();
	}
	
	
	 /***
	* 本省老师的评语的得分加总排序
	*
	* @model_id --教材id
	* @fenlei_id --分类
	* @type 0//老师，1学生 单省
	* @pageNum --
	* @limitNum --
	*/
	public void getTeacherRank(HttpCallBack<BaseResp> iCall,String model_id,String fenlei_id,
			String pageNum,String limitNum,String type){
		// type is passed through as text. The doc names "0" and "1" for it, but nothing here
		// enforces those values.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("model_id",model_id);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("type", type);
		dataTree.put("pageNum", pageNum);
		dataTree.put("limitNum", limitNum);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_GRETEACHERRANK);
		task.execute();
	}
	
	
	 /***
	* 查看评语页面点赞
	*
	* @id --作品或评语的id
	* @login_id --登录人的id
	* @model_id --
	* @fenlei_id --
	* @type --评语or作品 -0作品 1评语
	*/
	public void getReviewGood(HttpCallBack<BaseResp> iCall,String id,String login_id,String model_id,
			String fenlei_id,String type){
		// Sends one id key for either kind of target, with type alongside it. The method forwards
		// id and type without checking that they match each other.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("id",id);
		dataTree.put("login_id", login_id);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("type", type);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_REVIEWGOOD);
		task.execute();
	}
	
	
	/***
	* 作品送评语
	*
	* @work_id
	* @login_id
	* @content -评语内容
	* @content_type 0-文字 -1-语音
	* @score -目前 0，2，3，5四个等级
	* @score_level --分数全文  A+ 
	*/
	public void sendWorkMark(HttpCallBack<BaseResp> iCall,String work_id,String login_id,String content_type,
			String content,String score,String score_level){
		// score and score_level are both caller-supplied text. Neither is derived from the other
		// here, so the request carries exactly the two strings given.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("work_id",work_id);
		dataTree.put("login_id", login_id);
		dataTree.put("content_type", content_type);
		dataTree.put("content", content);
		dataTree.put("score", score);
		dataTree.put("score_level", score_level);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_WORK_MARK);
		task.execute();
	}
	
	/**
	 * 获取收藏列表
	 * @param iCall
	 * @param login_id
	 * @param model_id
	 * @param fenlei_id
	 * @param pageNum
	 * @param limitNum
	 */
	public void getCollectionList(HttpCallBack<BaseResp> iCall,String login_id,String model_id,
			String fenlei_id,String pageNum,String limitNum){
		// The paging values arrive as strings and are sent unchanged to URL_GET_COLLECTION_LIST.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("model_id", model_id);
		dataTree.put("login_id", login_id);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("pageNum", pageNum);
		dataTree.put("limitNum", limitNum);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_GET_COLLECTION_LIST);
		task.execute();
	}
	
	/**
	 * The platform is always the literal "Android" under type. Only the version string changes
	 * from call to call.
	 */
	public void getNewVersion(HttpCallBack<BaseResp> iCall,String version) {
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("version", version);
		dataTree.put("type", "Android");
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_GET_NEW_VERSION);
		task.execute();
	}
	
	/**插入建议url
	 * @param iCall
	 * @param user_id
	 * @param content
	 */
	public void insertSuggest(HttpCallBack<BaseResp> iCall,String user_id,String content){
		// user_id and the suggestion text are the only fields. content is neither trimmed nor
		// checked for emptiness.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("user_id", user_id);
		dataTree.put("content", content);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_INSERT_SUGGEST);
		task.execute();
	}
	
	/**
	 * 修改密码
	 * @param iCall
	 * @param login_id
	 * @param password
	 */
	public void updateUserPassword(HttpCallBack<BaseResp> iCall,String login_id,String password){
		// The new password goes under the key "password", the same key userLogin uses. This method
		// applies no transformation to it.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		dataTree.put("password", password);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_UPDATE_USER_PAWWORD);
		task.execute();
	}
	
	/**
	 * 获取评语列表
	 * @param iCall
	 * @param login_id
	 * @param model_id
	 * @param fenlei_id
	 * @param sort_field 排序类型 时间 mTime 或是 y
	 * @param sort
	 * @param pageNum
	 * @param limitNum
	 */
	public void getPingyouList(HttpCallBack<BaseResp> iCall,String login_id,String model_id,String fenlei_id,
			String sort_field,  String sort,int pageNum,int limitNum){
		// pageNum and limitNum arrive as int and become text through concatenation. For example,
		// page 2 with limit 20 sends "2" and "20".
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("sort_field", sort_field);
		dataTree.put("sort", sort);
		dataTree.put("pageNum", pageNum+"");
		dataTree.put("limitNum", limitNum+"");
		
		params.put("param", JsonUtil.toJson(dataTree));
		System.out.println(JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_GET_PINGYOU_LIST);
		task.execute();
	}
	
	/**
	 * 获取通知列表
	 * @param iCall
	 * @param login_id
	 */
	public void getMessageList(HttpCallBack<BaseResp> iCall,String login_id){
		// This two-argument overload sends only login_id, to URL_GETMESSAGE_LIST. The
		// seven-argument overload further down targets URL_GET_MESSAGE_LIST instead, and Java
		// chooses between them by argument count and types.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_GETMESSAGE_LIST);
		task.execute();
	}
	
	/**
	 * 随机题目
	 * @param iCall
	 * @param model_id
	 * @param fenlei_id
	 * @param search_1
	 * @param search_2
	 * @param search_3
	 */
	public void getRandomQuestion(HttpCallBack<BaseResp> iCall,String model_id,String fenlei_id,
			String search_1,String search_2,String search_3){
		// Only the three search filters go through getNeededString, so an omitted filter is sent
		// as "". model_id and fenlei_id stay as given, and no search_4 is sent.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("search_1", getNeededString(search_1));
		dataTree.put("search_2", getNeededString(search_2));
		dataTree.put("search_3", getNeededString(search_3));
		params.put("param", JsonUtil.toJson(dataTree));
		System.out.println(JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_RANDOM_QUESTION);
		task.execute();
	}
	
	/**
	 * Sends the login id together with the model_id and fenlei_id pair as given. The instance
	 * keeps no copy of the new values.
	 */
	public void changeModel(HttpCallBack<BaseResp> iCall,String login_id,String model_id,String fenlei_id){
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_CHANGE_MODEL);
		task.execute();
	}
	
	/**
	 * 获取笔记列表
	 * @param iCall
	 * @param login_id
	 * @param pageNum
	 */
	public void getNoteList(HttpCallBack<BaseResp> iCall,String login_id,int pageNum){
		// limitNum is always the constant "10", so only pageNum varies. Page 3, for example, sends
		// pageNum "3" and limitNum "10".
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		dataTree.put("pageNum", pageNum+"");
		dataTree.put("limitNum", "10");
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_GET_NOTE_LIST);
		task.execute();
	}
	
	/**
	 * 点评列表
	 * @param iCall
	 * @param login_id
	 * @param pageNum
	 */
	public void getCommentList(HttpCallBack<BaseResp> iCall,String login_id,String model_id,String fenlei_id,int pageNum){
		// Uses the same constant limitNum "10" as getNoteList and adds model_id and fenlei_id to
		// the query.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("pageNum", pageNum+"");
		dataTree.put("limitNum", "10");
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_COMMENT_LIST);
		task.execute();
	}
	
	/**
	 * Sends no paging fields, only login_id, model_id and fenlei_id. It also prints the JSON to
	 * standard output.
	 */
	public void getMessageCount(HttpCallBack<BaseResp> iCall,String login_id,String model_id,String fenlei_id){
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		params.put("param", JsonUtil.toJson(dataTree));
		System.out.println(JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_GET_MESSAGE_COUNT);
		task.execute();
	}
	
	public void delNote(HttpCallBack<BaseResp> iCall,String note_id){
		// Sends note_id alone. No login id accompanies it.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("note_id", note_id);
		
		params.put("param", JsonUtil.toJson(dataTree));
		
		task.setParams(params,Config.URL_DEL_NOTE);
		task.execute();
	}
	
	public void editNote(HttpCallBack<BaseResp> iCall,String note_id,String content){
		// Sends the note id and the new content, both unchanged. content is not normalized, so a
		// null stays null.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("note_id", note_id);
		dataTree.put("content", content);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_EDIT_NOTE);
		task.execute();
	}
	
	public void getReviewDetail(HttpCallBack<BaseResp> iCall,String review_id,String model_id,String fenlei_id,int pageNum){
		// pageNum is converted from int. limitNum is always the constant string "100000000",
		// whatever the arguments, so callers can choose the page but not the page size.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("review_id", review_id);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("pageNum", pageNum+"");
		dataTree.put("limitNum", "100000000");
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_GET_REVIEW_DETAIL);
		task.execute();
	}
	
	public void insertShareCode(HttpCallBack<BaseResp> iCall,String share_code,String login_id,String model_id,String fenlei_id){
		// The share code is forwarded as text along with login_id, model_id and fenlei_id. No
		// format check is done on it.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("share_code", share_code);
		dataTree.put("login_id", login_id);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_INSERT_SHARE_CODE);
		task.execute();
	}
	
	public void getpyList(HttpCallBack<BaseResp> iCall,String login_id,String search_text,String model_id,String fenlei_id,int pageNum,int limitNum){
		// Only search_text is normalized, so an empty or null search sends "". The other strings
		// go out as given, and both paging ints are converted to text.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("pageNum", pageNum+"");
		dataTree.put("limitNum", limitNum+"");
		dataTree.put("search_text", getNeededString(search_text));
		params.put("param", JsonUtil.toJson(dataTree));
		System.out.println(JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_GET_PY_LIST);
		task.execute();
	}
	
//	login_id1 -登录id
//	login_id2 -评语老师id
//	model_id
//	fenlei_id
	
	public void addPinyou(HttpCallBack<BaseResp> iCall,String login_id1,String login_id2,String model_id,String fenlei_id){
		// Sends the same four keys as isFriend and delFriend but is bound to URL_ADD_PY.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id1", login_id1);
		dataTree.put("login_id2", login_id2);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("model_id", model_id);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_ADD_PY);
		task.execute();
	}
	
	/**
	 * 判断是第三方登录的时候使用 
	 * @param iCall
	 * @param login_id
	 * @param nick_name
	 * @param type  登录类型 
	 */
	public void otherIsFirst(HttpCallBack<BaseResp> iCall,String login_id,String nick_name,String type){
		// Sends the third-party login id, nick name and login type as given. The reply through
		// iCall is this method's only output.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		dataTree.put("nick_name", nick_name);
		dataTree.put("type", type);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_OTHER_IS_FIRST);
		task.execute();
	}
	
	/**
	 * 第三方登录时插入
	 * @param iCall
	 * @param model_id
	 * @param fenlei_id
	 */
	public void otherAddUser(HttpCallBack<BaseResp> iCall,String model_id,String fenlei_id){
		// Unlike the other methods, most fields here come from static MyApplication fields read at
		// call time: oauthId, oauthName, oauthPic and loginType. Whatever those fields hold when
		// this runs is what gets sent, including null.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", MyApplication.oauthId);
		dataTree.put("nick_name", MyApplication.oauthName);
		dataTree.put("user_header", MyApplication.oauthPic);
		dataTree.put("type", MyApplication.loginType);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_OTHER_ADD_USER);
		task.execute();
	}
	
	/**
	 * 获取积分排序
	 * @param iCall
	 * @param login_id
	 * @param pageNum
	 */
	public void getWealthList(HttpCallBack<BaseResp> iCall,String login_id,String model_id,String fenlei_id,
			int pageNum){
		// The field value here is the literal "积分", and the endpoint is URL_GET_WEALTH_LIST.
		// limitNum is always "10", and pageNum is converted from int.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("field", "积分" );
		dataTree.put("pageNum", pageNum+"");
		dataTree.put("limitNum","10");
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_GET_WEALTH_LIST);
		task.execute();
	}
	
	/**
	 * 获取财富排序
	 * @param iCall
	 * @param login_id
	 * @param pageNum
	 */
	public void getWealth1List(HttpCallBack<BaseResp> iCall,String login_id,String model_id,String fenlei_id,
			int pageNum){
		// Has the same fields and constant limitNum "10" as getWealthList, but sends field "财富"
		// and is bound to URL_GET_WEALTH_LIST1.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("field", "财富" );
		dataTree.put("pageNum", pageNum+"");
		dataTree.put("limitNum","10");
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_GET_WEALTH_LIST1);
		task.execute();
	}
	
	/***
	* 一键求评--单对一(仅在评语或学字帖)
	*
	* @login_id1 --发起请求的id
	* @login_id2 --接受请求的id
	* @model_id
	* @fenlei_id
	* @request_reason --申请理由
	*/
	public void addSinglePy(HttpCallBack<BaseResp> iCall,String login_id1,String login_id2,String request_reason,String model_id,String fenlei_id){
		// request_reason is the third parameter, coming before model_id and fenlei_id, although
		// the map keys give it no position. It is forwarded unchanged.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id1", login_id1);
		dataTree.put("login_id2", login_id2);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("request_reason", request_reason);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_ADD_SINGLE_PY);
		task.execute();
	}
	
	
	
	public void getNotifyList(HttpCallBack<BaseResp> iCall,String login_id,String model_id,String fenlei_id,int pageNum,int limitNum){
		// The paging ints are converted to text; for example, pageNum 1 and limitNum 15 become "1"
		// and "15". The JSON is printed before the task is configured.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("pageNum", pageNum+"");
		dataTree.put("limitNum", limitNum+"");
		params.put("param", JsonUtil.toJson(dataTree));
		System.out.println(JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_GET_NOTICE_LIST);
		task.execute();
	}
	
	
	/***
	* 同意或拒绝评语
	*
	* @login_id1 --老师id
	* @login_id2 --学生id
	* @refuse_reason --拒绝理由
	* @is_agree --是否同意 
	* @model_id --
	* @fenlei_id --
	*/
	public void agreePinyou(HttpCallBack<BaseResp> iCall,String login_id1,String login_id2,int is_agree,
			String refuse_reason,String model_id,String fenlei_id ){
		// is_agree is an int converted to decimal text, so 1 is sent as "1". refuse_reason is put
		// into the map whatever is_agree holds, and it is not normalized.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id1", login_id1);
		dataTree.put("login_id2", login_id2);
		dataTree.put("is_agree", is_agree+"");
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("refuse_reason", refuse_reason);
		params.put("param", JsonUtil.toJson(dataTree));
		System.out.println(JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_AGREE_PINYOU);
		task.execute();
	}
	
	
	/**
	 * 消息列表
	 * @param iCall
	 * @param login_id
	 * @param model_id
	 * @param fenlei_id
	 * @param field
	 * @param pageNum
	 * @param limitNum
	 */
	public void getMessageList(HttpCallBack<BaseResp> iCall,String login_id,String model_id,
			String fenlei_id,String field,int pageNum,int limitNum){
		// field is a caller-chosen string here, unlike getWealthList and getWealth1List, which
		// hard-code theirs. The paging ints become text before serialization.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("field", field);
		dataTree.put("pageNum", pageNum+"");
		dataTree.put("limitNum",limitNum+"");
		params.put("param", JsonUtil.toJson(dataTree));
		System.out.println(JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_GET_MESSAGE_LIST);
		task.execute();
	}
	
	/***
	* 评友作品列表
	*
	* @login_id --老师登录id
	* @model_id
	* @fenlei_id
	* @pageNum --
	* @limitNum --
	* @sort --排序规则，1按时间，2按分
	*/
	public void getPyWorkList(HttpCallBack<BaseResp> iCall,String login_id,String model_id,
			String fenlei_id,int pageNum,int limitNum,String sort){
		// sort is text while the paging values are int. The doc lists "1" and "2" for sort, and
		// nothing here checks that.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("sort", sort);
		dataTree.put("pageNum", pageNum+"");
		dataTree.put("limitNum",limitNum+"");
		params.put("param", JsonUtil.toJson(dataTree));
		System.out.println(JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_GET_PY_WORK_LIST);
		task.execute();
	}
	
	/***
	* 获取学生姓名头像
	*
	* @login_id    学生的login_id
	*/
	public void getNickNameAndHeader(HttpCallBack<BaseResp> iCall,String login_id){
		// Sends only login_id. The name and picture arrive in the reply passed to iCall.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_GET_NICK_HEADER);
		task.execute();
	}
	
	/**
	 * 搜索评语
	 * @param iCall
	 * @param login_id
	 * @param search_text
	 * @param model_id
	 * @param fenlei_id
	 * @param sort_field
	 * @param sort
	 */
	public void searchCzj(HttpCallBack<BaseResp> iCall,String login_id,String search_text,String model_id,String fenlei_id,
			String sort_field,String sort){
		// search_text is put raw here, unlike getpyList, which normalizes it. A null search text
		// therefore stays null, and no paging fields are sent.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("sort", sort);
		dataTree.put("search_text", search_text);
		dataTree.put("sort_field", sort_field);
		params.put("param", JsonUtil.toJson(dataTree));
		System.out.println(JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_SEARCH_CZJ);
		task.execute();
	}
	
	public void sendMessage(HttpCallBack<BaseResp> iCall,String login_id1,String login_id2,String content,
			String model_id,String fenlei_id){
		// Carries two login ids, the message content, and model_id and fenlei_id. content is
		// forwarded unchanged and printed with the rest of the JSON.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id1", login_id1);
		dataTree.put("login_id2", login_id2);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("content", content);
		params.put("param", JsonUtil.toJson(dataTree));
		System.out.println(JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_SEND_MESSAGE);
		task.execute();
	}
	
	/**
	 * 获取自己的答题列表
	 * @param iCall
	 * @param login_id
	 * @param model_id
	 * @param fenlei_id
	 * @param pageNum
	 * @param limitNum
	 */
	public void getMyWorkList(HttpCallBack<BaseResp> iCall,String login_id,String model_id,String fenlei_id,String pageNum,String limitNum,String sort){
		// Paging and sort all arrive as strings and are sent unchanged to URL_GET_MY_WORK_LIST.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", login_id);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		dataTree.put("limitNum", limitNum);
		dataTree.put("pageNum", pageNum);
		dataTree.put("sort", sort);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_GET_MY_WORK_LIST);
		task.execute();
	}
	public void editQuestion(HttpCallBack<BaseResp> iCall,String my_login_id,String q_id,String login_id,String type,
			String content_type,String label,String content,String search_1,String search_2,String search_3,
			String search_4,String model_id,String fenlei_id){
		// All thirteen fields are normalized with getNeededString, the same rule as addQuestion.
		// my_login_id and q_id are added on top of addQuestion's eleven.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("my_login_id", getNeededString(my_login_id));
		dataTree.put("q_id", getNeededString(q_id));
		dataTree.put("login_id", getNeededString(login_id));
		dataTree.put("type", getNeededString(type));
		dataTree.put("content_type", getNeededString(content_type));
		dataTree.put("label", getNeededString(label));
		dataTree.put("model_id", getNeededString(model_id));
		dataTree.put("fenlei_id", getNeededString(fenlei_id));
		dataTree.put("content", getNeededString(content));
		dataTree.put("search_1", getNeededString(search_1));
		dataTree.put("search_2", getNeededString(search_2));
		dataTree.put("search_3", getNeededString(search_3));
		dataTree.put("search_4", getNeededString(search_4));
		params.put("param", JsonUtil.toJson(dataTree));
		System.out.println(JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_EDIT_QUESTION);
		task.execute();
	}
	
	
	 /***
	* 获取所有分享统计数据，使用当前登录用户的login_id
	*/
	public void getShareData(HttpCallBack<BaseResp> iCall){
		// Takes no id argument. The login id is read from AppConfig's current user config when
		// this runs, so that config must already hold the user.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id", AppConfig.getIntance().getUserConfig().login_id);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_GET_SHARE_DATA);
		task.execute();
	}
	
	/***
	* 获取选择的省的负责的范围
	*
	* @province --省级名称
	*/
	public void getProvinceYear(HttpCallBack<BaseResp> iCall,String province){
		// Sends only the province name as given, and prints the JSON to standard output.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("province", province);
		params.put("param", JsonUtil.toJson(dataTree));
		System.out.println(JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_GET_PROVINCE_YEAR);
		task.execute();
	}
	
	/***
	* 判断学生和老师是否是好友关系
	*
	* @login_id1 --老师登录id
	* @login_id2 --登录id
	* @model_id
	* @fenlei_id
	*/
	public void isFriend(HttpCallBack<BaseResp> iCall,String login_id1,String login_id2,String model_id,
			String fenlei_id){
		// Sends the same four keys as delFriend. The endpoint constant is the only difference
		// between checking the pair and removing it.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id1", login_id1);
		dataTree.put("login_id2", login_id2);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_IS_FRIEND);
		task.execute();
	}
	/***
	* 删除评友关系
	*
	* @login_id1 --老师登录id
	* @login_id2 --登录id
	* @model_id
	* @fenlei_id
	*/
	public void delFriend(HttpCallBack<BaseResp> iCall,String login_id1,String login_id2,String model_id,
			String fenlei_id){
		// Forwarded raw, like isFriend. login_id1 and login_id2 are neither swapped nor compared
		// with each other.
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("login_id1", login_id1);
		dataTree.put("login_id2", login_id2);
		dataTree.put("model_id", model_id);
		dataTree.put("fenlei_id", fenlei_id);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_DEL_FRIEND);
		task.execute();
	}
	
	/***
	* 删除消息
	*
	* @id --消息id
	*/
	public void delMessage(HttpCallBack<BaseResp> iCall,String id){
		// Sends the message id alone, under the plain key "id".
		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		Map<String,String> dataTree = new HashMap<String,String>();
		dataTree.put("id", id);
		params.put("param", JsonUtil.toJson(dataTree));
		task.setParams(params,Config.URL_DEL_MESSAGE);
		task.execute();
	}
	
	
}
