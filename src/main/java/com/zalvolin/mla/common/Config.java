/*
 * Builds the client's server addresses as public static strings, computed once in declaration
 * order when the class is first initialized. The root comes from the mla.server system property,
 * with a built-in fallback. urlBase appends the MutualLearn/moblieInterface/ prefix to that root,
 * and each URL_ field appends one action path to urlBase, except URL_LOGO, which is built from
 * serverRoot. Because the concatenation happens only at initialization, the property must be set
 * before Config is first touched, and reassigning serverRoot or urlBase later leaves every URL_
 * field unchanged.
 */
package com.zalvolin.mla.common;

public class Config {

	public static String serverRoot = System.getProperty("mla.server", "http://203.0.113.10:8080/");
	/**
	 * Ends with a slash, so the relative paths below are appended directly.
	 */
	public static String urlBase = serverRoot + "MutualLearn/moblieInterface/";

	/**
	 * Like every URL_ field, this is fixed at initialization as urlBase followed by its path, here
	 * uploadImg.jhtml. The fields are not final, so one can be overwritten on its own without
	 * touching the others.
	 */
	public static String URL_UPLOAD_IMG = urlBase + "uploadImg.jhtml";
	public static String URL_UPLOAD_ANNEX = urlBase + "uploadFile.jhtml";
	public static String URL_GET_CODE = urlBase + "getCode.jhtml";
	public static String URL_ADD_USER = urlBase + "addUser.jhtml";
    public static String URL_ADD_REPORT = urlBase + "addReport.jhtml";
	public static String URL_UPDATE_USER = urlBase + "updateUser.jhtml";
	public static String URL_ADD_QUESTION = urlBase + "hbj/addQuestion.jhtml";
	public static String URL_USER_LOGIN = urlBase + "userLogin.jhtml";
	public static String URL_GET_USER_DATA = urlBase + "getUserData.jhtml";
	public static String URL_GET_NEW_VERSION = urlBase + "getNewVersion.jhtml";
	public static String URL_INSERT_SUGGEST = urlBase + "insertSuggest.jhtml";
	public static String URL_UPDATE_USER_PAWWORD = urlBase
			+ "updateUserPassword.jhtml";
	public static String URL_WORK_LIST = urlBase + "/hbj/getWorkList.jhtml";
	public static String URL_MAKE_ANSWER = urlBase + "hbj/makeAnswer.jhtml";
	public static String URL_UPDATE_ANSWER = urlBase + "hbj/updateAnswer.jhtml";
	public static String URL_WORK_COMMENTS = urlBase + "/hbj/getReview.jhtml";
	public static String URL_WORK_COMPARE = urlBase
			+ "hbj/questionCompare.jhtml";
	public static String URL_WORK_SAVENOTES = urlBase + "hbj/saveNote.jhtml";
	public static String URL_WORK_MARK = urlBase + "hbj/workReview.jhtml";
	public static String URL_MY_WORK = urlBase + "/hbj/getWork.jhtml";
	public static String URL_EDIT_COMMENT = urlBase + "/hbj/editReview.jhtml";
	public static String URL_DELETE_COMMENT = urlBase + "/hbj/delReview.jhtml";
	public static String URL_INVITE_FRIENDS = urlBase + "/hbj/inviteReview.jhtml";
	public static String URL_REPLY_COMMENT = urlBase + "/hbj/replyComment.jhtml";
	public static String URL_WORK_COLLECTION = urlBase
			+ "hbj/workCollection.jhtml";
	public static String URL_WORK_SHARE = urlBase + "shareWork.jhtml";
	public static String URL_GET_QUESTION = urlBase + "hbj/getQuestion.jhtml";
	public static String URL_WORK_DELETE = urlBase + "hbj/deleteAnswer.jhtml";

	public static String URL_GET_PINGYOU_LIST = urlBase
			+ "czj/getPingyouList.jhtml";

	public static String URL_WORK_HIGHSCORE = urlBase + "xby/getGreatWorkList.jhtml";
	public static String URL_GREATCOMMENT_LIST = urlBase + "xby/getGreatReviewList.jhtml";
	public static String URL_GETMESSAGE_LIST = urlBase + "czj/getMessageList.jhtm";
	public static String URL_RANDOM_QUESTION = urlBase + "hbj/randomQuestion.jhtml";
	public static String URL_GRETEACHERRANK  = urlBase + "xby/getTeacherRank.jhtml";
	public static String URL_REVIEWGOOD     = urlBase + "xby/reviewGood.jhtml" ;
	public static String URL_CHANGE_MODEL = urlBase + "xws/changeModel.jhtml";
	public static String URL_GET_NOTE_LIST = urlBase + "xws/getNoteList.jhtml";
	public static String URL_COMMENT_LIST = urlBase + "xws/getCommentList.jhtml";
	public static String URL_GET_COLLECTION_LIST = urlBase + "xws/getCollectionList.jhtml";
	public static String URL_DEL_NOTE = urlBase + "xws/delNote.jhtml";
	public static String URL_EDIT_NOTE = urlBase + "xws/editNote.jhtml";
	public static String URL_GET_MESSAGE_COUNT = urlBase + "czj/getMessageCount.jhtml";
	public static String URL_GET_REVIEW_DETAIL = urlBase + "xws/getReviewDetail.jhtml";
	public static String URL_INSERT_SHARE_CODE = urlBase + "xws/insertShareCode.jhtml";
	public static String URL_OTHER_IS_FIRST = urlBase + "otherIsFirst.jhtml";
	public static String URL_OTHER_ADD_USER = urlBase + "otherAddUser.jhtml";
	public static String URL_GET_WEALTH_LIST = urlBase + "xws/getWealthList.jhtml";
	public static String URL_GET_WEALTH_LIST1 = urlBase + "xws/getWealth1List.jhtml";

    public static String URL_GET_MY_WORK_LIST = urlBase + "xws/getMyWorkList.jhtml";


	/**
	 * Several paths carry a subfolder prefix such as czj/ or xws/; it is part of the string and is
	 * appended to urlBase exactly like the top-level paths.
	 */
	public static String URL_ADD_SINGLE_PY = urlBase + "czj/addSinglePy.jhtml";
	public static String URL_GET_PY_LIST = urlBase + "czj/getpyList.jhtml";
	public static String URL_ADD_PY = urlBase + "czj/addPingyou.jhtml";
	public static String URL_GET_NOTICE_LIST = urlBase + "czj/getNotifyList.jhtml";
	public static String URL_AGREE_PINYOU = urlBase + "czj/agreePingyou.jhtml";
	public static String URL_GET_MESSAGE_LIST = urlBase
			+ "czj/getMessageList.jhtml";
	public static String URL_GET_PY_WORK_LIST = urlBase
			+ "czj/getPYWorkList.jhtml";
	public static String URL_GET_NICK_HEADER = urlBase
			+ "getNickNameAndHeader.jhtml";
	public static String URL_SEARCH_CZJ = urlBase + "czj/searchCZJ.jhtml";
	public static String URL_SEND_MESSAGE = urlBase + "sendMessage.jhtml";
	public static String URL_EDIT_QUESTION = urlBase + "hbj/editQuestion.jhtml";
	/**
	 * Points at an image file under MutualLearn/images/ rather than an interface action, which is
	 * why it starts from serverRoot instead of urlBase.
	 */
	public static String URL_LOGO = serverRoot
			+ "MutualLearn/images/hphx.jpg";
	public static String URL_GET_SHARE_DATA = urlBase + "getShareData.jhtml";
	public static String URL_GET_PROVINCE_YEAR = urlBase
			+ "getProvinceAndYear.jhtml";
	public static String URL_IS_FRIEND = urlBase + "czj/isFriend.jhtml";
    public static String URL_DEL_FRIEND = urlBase + "czj/delFriend.jhtml";
    /**
     * A field declared below this one would still see urlBase already set, because static fields
     * are initialized top to bottom and urlBase comes first.
     */
    public static String URL_DEL_MESSAGE = urlBase + "czj/delMessage.jhtml";

}
