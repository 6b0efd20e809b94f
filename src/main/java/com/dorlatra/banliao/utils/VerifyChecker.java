/*
 * Gates actions on the saved user record. Callers go on only when checkVerified returns true. A
 * blocked user gets a toast and, unless the review is pending, is sent to the ID upload page.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;
import android.content.Intent;

import com.dorlatra.banliao.activity.NewUpLoadIdNumActivity;
import com.dorlatra.banliao.bean.UserInfo;

/**
 * 实名校验：服务端要求补充实名资料（needAddInfo == 2）的用户须先上传身份证才能继续，
 * 与登录时的强制实名一致；其他用户直接通过。
 */
public class VerifyChecker {

    /**
     * 通过返回 true。needAddInfo 为 2 时返回 false：资料审核中（realNameAuth 9）只提示，
     * 否则提示后打开身份证上传页。
     */
    public static boolean checkVerified(Context context) {
        UserInfo userInfo = (UserInfo) PreferenceUtils.getObject(context, "userinfo", "userinfo");
        // With no saved user record, the check passes.
        if (userInfo == null || userInfo.getNeedAddInfo() != 2) {
            return true;
        }
        if (userInfo.getRealNameAuth() == 9) {
            ToastUtils.showToast(context, "实名认证正在审核中");
            return false;
        }
        ToastUtils.showToast(context, "请先完成实名认证");
        context.startActivity(new Intent(context, NewUpLoadIdNumActivity.class));
        return false;
    }
}
