/*
 * Builds OSS object keys for uploaded images from the logged-in user's id, read from preferences,
 * and the current time in milliseconds. Real-name keys go under realname/<id>_<millis>, with a
 * fixed final part for the front, back and self photos; message image keys go under hxMsg/<compact
 * date>/<id>/<millis>.
 */
package com.dorlatra.banliao.utils.upload;

import android.content.Context;

import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.TimeUtils;

/**
 * 上传图片的参数
 */
public class UploadKeys {


	private static final String realnameDir = "realname";
	private static final String emptyName = "";
	private static final String idFrontName = "idFront";
	private static final String idBackName = "idBack";
	private static final String idSelfName = "idSelf";
	private static final String hxMsgDir = "hxMsg";

	/**
	 * 进行实名认证上传身份证正面照
	 */
	public static String buildIdFrontKey(Context context) {
		// Example: user 42 at millis 1700000000000 gives "realname/42_1700000000000/idFront".
		return realnameDir + "/" + getUserId(context) + "_" + System.currentTimeMillis() + "/" + idFrontName;
	}

	/**
	 * 进行实名认证上传身份证反面照
	 */
	public static String buildIdBackKey(Context context) {
		return realnameDir + "/" + getUserId(context) + "_" + System.currentTimeMillis() + "/" + idBackName;
	}

	/**
	 * 进行实名认证
	 */
	public static String buildRealnameKey(Context context) {
		// Appends the empty name, so the key ends at "realname/<id>_<millis>" with no final part.
		return realnameDir + "/" + getUserId(context) + "_" + System.currentTimeMillis() + emptyName;
	}

	/**
	 * 进行实名认证上传本人持身份证正面照
	 */
	public static String buildIdSelfKey(Context context) {
		return realnameDir + "/" + getUserId(context) + "_" + System.currentTimeMillis() + "/" + idSelfName;
	}

	/**
	 * 上传消息图片
	 */
	public static String buildHxMsgKey(Context context) {
	    // The date folder and the trailing millis come from two separate clock reads.
	    String todayDayStr = TimeUtils.formatCompactDate(System.currentTimeMillis());
		return hxMsgDir + "/" + todayDayStr + "/" + getUserId(context) + "/" + System.currentTimeMillis();
	}

	/**
	 * Reads the UserInfo stored under "userinfo" on every key build; one must have been saved
	 * before any key is built.
	 */
	private static int getUserId(Context context) {
		UserInfo userInfo = (UserInfo) PreferenceUtils.getObject(context, "userinfo", "userinfo");
		return userInfo.getId();
	}
}
