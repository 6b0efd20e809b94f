/*
 * Keeps the logged-in user's profile in a private SharedPreferences file and copies it into the
 * static fields of VoiceLiveState. init must run before any other call, because prefs is static
 * and is set nowhere else. saveUserInfo turns a UserInfo into a User, and saveUser writes that
 * User's fields in one commit and then calls restoreUser, which reloads the whole file into
 * VoiceLiveState. The single-field setters write one key and leave VoiceLiveState unchanged until
 * the next restoreUser. Lists such as labels and photos are stored as a count key plus one key per
 * item, formed by adding the index to a prefix, for example "label_id0".
 */
package com.dorlatra.banliao.voicelive.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.voicelive.model.RoomTag;
import com.dorlatra.banliao.voicelive.model.TagInfo;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;

import java.util.ArrayList;

/**
 * 获取相关用户本地设置
 */

public class UserPreferences {
    private static UserPreferences instance;
    private static SharedPreferences prefs;
    public static final String PREFS_NAME = "qianqian_fm_userinfo";


    /**
     * Creates the shared instance the first time it is asked for. The instance holds no state of
     * its own; all storage goes through the static prefs.
     */
    public static UserPreferences getInstance() {
        if (instance == null) {
            instance = new UserPreferences();
        }
        return instance;
    }

    /**
     * Must run before any getter or setter, because all of them use prefs. MODE_PRIVATE keeps the
     * file readable only by this app.
     */
    public static void init(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 登陆的用户标识
     */
    private static final String KEY_USER_ID = "userid";
    /**
     * 用户信息是否完善
     */
    private static final String KEY_PERFECT_USERINFO = "perfect_userinfo";
    /**
     * 登陆成功后返回的用户凭证token
     */
    private static final String KEY_LOGIN_TOKEN = "user_login_token";

    /**
     * 登陆用户名
     */
    private static final String KEY_NICKNAME = "nickname";
    /**
     * 用户所在城市
     */
    private static final String KEY_CITY = "city";
    /**
     * 用户直播所在城市
     */
    private static final String KEY_CITY_LIVE = "cityLive";
    /**
     * 用户头像url
     */
    private static final String KEY_AVATAR = "user_avatar";
    /**
     * 用户性别
     */
    private static final String KEY_GENDER = "user_gender";
    /**
     * 用户手机号
     */
    private static final String KEY_MOBILE = "mobile";
    /**
     * 用户签名
     */
    private static final String KEY_SIGNATURE = "signature";
    /**
     * 用户标签个数
     */
    private static final String KEY_LABEL_NUM = "label_num";
    /**
     * 用户标签
     */
    private static final String KEY_LABEL_ID = "label_id";
    private static final String KEY_LABEL_NAME = "label_name";
    private static final String KEY_LABEL_COLOR = "label_color";
    /**
     * 关注数
     */
    private static final String KEY_FOLLOW_NUM = "numFollow";
    /**
     * 用户粉丝数
     */
    private static final String KEY_FANS_NUM = "numFans";
    /**
     * 用户贵族等级
     */
    private static final String KEY_LEVEL_WEALTH = "user_levelWealth";
    /**
     * 账户现金
     */
    private static final String KEY_CASH = "key_money";
    /**
     * 钻石数
     */
    private static final String KEY_DIAMONDS_NUM = "dimonds_num";
    /**
     * 相册图片数量
     */
    private static final String KEY_GALLERY_COUNT = "gallery_count";
    private static final String KEY_PRESENT_NUM = "receive_gift_num";
    private static final String KEY_PHOTO_ID = "photo_id";
    private static final String KEY_PHOTO_URL = "photo_url";

    /**
     * 是否是主播权限
     */
    private static final String KEY_HOST_BROADCASTER_AUTH = "key_host_broadcaster_auth";

    /**
     * 是否有经纪公所情况
     */
    private static final String KEY_GROUP_STATUS = "key_group_status";

    /**
     * 经纪公所id
     */
    private static final String KEY_GROUP_ID = "key_group_id";

    /**
     * 经纪公所名称
     */
    private static final String KEY_GROUP_NAME = "key_group_name";

    /**
     * 主播等级
     */
    private static final String KEY_ANCHOR_LEVEL = "key_anchor_level";
    /**
     * 年龄
     */
    private static final String KEY_AGE = "key_age";

    /**
     * 打招呼次数
     */
    private static final String SAY_TIMES_KEY = "say_times";
    /**
     * 语音互动次数
     */
    private static final String VOICE_TIMES_KEY = "voice_times";
    /**
     * 视频互动次数
     */
    private static final String VIDEO_TIMES_KEY = "video_times";
    /**
     * 用户身份认证状态
     */
    private static final String AUTH_KEY = "auth";
    /**
     * 用户真人认证状态
     */
    private static final String TRUE_PERSON_AUTH_KEY = "truePersonAuth";
    /**
     * vip信息
     */
    private static final String KEY_VIP = "key_vip";

    /**
     * 保存用户信息到本地
     */
    public void saveUserInfo(UserInfo info) {
        // Only the fields copied here reach storage; labels are not set on this User.
        User user = new User();
        user.setId(info.getId());
        user.setToken(info.getToken());
        user.setNickName(info.getNickName());
        user.setUrl_head_pic(info.getHeadPicUrl());
        user.setCity(info.getCity());
        user.setCityLive(info.getCityLive());
        user.setSex(info.getSex());
        user.setAge(info.getAge());
        user.setMobile(info.getMobile());
        user.setSignature(info.getSignature());
        user.setFollowNum(info.getFollowNum());
        // The fan count comes in as a string. If it cannot be parsed, for example "12a" or null,
        // parseInt throws NumberFormatException and the count is stored as 0.
        int fansNum = 0;
        try {
            fansNum = Integer.parseInt(info.getFanNum());
        } catch (NumberFormatException e) {
        }
        user.setFansNum(fansNum);
        user.setLevelWealth(info.getLevelWealth());
        user.setDimonds(info.getDiamonds());
        user.setNeedAddInfo(info.getNeedAddInfo());
        user.setAnchorAuth(info.getAnchorAuth());
        user.setCash(info.getCash());
        user.setPresentNum(info.getPresentNum());
        user.setGroupStatus(info.getGroupStatus());
        user.setGroupName(info.getGroupName());
        user.setGroupId(info.getGroupId());
        user.setLevelAnchor(info.getLevelAnchor());
        user.setAlbumNum(info.getAlbumNum());
        user.setSayHelloTimes(info.getSayHelloTimes());
        user.setAudioTimes(info.getAudioTimes());
        user.setVideoTimes(info.getVideoTimes());
        user.setRealNameAuth(info.getRealNameAuth());
        user.setTruePersonAuth(info.getTruePersonAuth());
        user.setVip(info.getVip());
        // saveUser also calls restoreUser, so VoiceLiveState matches the saved values once this
        // returns.
        saveUser(user);
    }

    /**
     * 保存用户信息到本地
     */
    public void saveUser(User user) {
        // A null user writes nothing and does not refresh VoiceLiveState.
        if (user == null) {
            return;
        }
        // All fields go into one Editor, so the single commit below writes them together.
        Editor editor = prefs.edit();
        editor.putInt(KEY_USER_ID, user.getId());
        editor.putString(KEY_LOGIN_TOKEN, user.getToken());
        editor.putString(KEY_NICKNAME, user.getNickName());
        editor.putString(KEY_AVATAR, user.getUrl_head_pic());
        editor.putString(KEY_CITY, user.getCity());
        editor.putString(KEY_CITY_LIVE, user.getCityLive());
        editor.putInt(KEY_GENDER, user.getSex());
        editor.putString(KEY_MOBILE, user.getMobile());
        editor.putString(KEY_SIGNATURE, user.getSignature());
        editor.putInt(KEY_FOLLOW_NUM, user.getFollowNum());
        editor.putInt(KEY_FANS_NUM, user.getFansNum());
        editor.putInt(KEY_LEVEL_WEALTH, user.getLevelWealth());
        editor.putInt(KEY_DIAMONDS_NUM, user.getDimonds());
        editor.putInt(KEY_PERFECT_USERINFO, user.getNeedAddInfo());
        editor.putInt(KEY_HOST_BROADCASTER_AUTH, user.getAnchorAuth());
        editor.putString(KEY_CASH, user.getCash());
        editor.putInt(KEY_PRESENT_NUM, user.getPresentNum());
        editor.putInt(KEY_GROUP_STATUS, user.getGroupStatus());
        editor.putString(KEY_GROUP_NAME, user.getGroupName());
        editor.putInt(KEY_GROUP_ID, user.getGroupId());
        editor.putInt(KEY_ANCHOR_LEVEL, user.getLevelAnchor());
        editor.putString(KEY_AGE, user.getAge());
        editor.putInt(SAY_TIMES_KEY, user.getSayHelloTimes());
        editor.putInt(VOICE_TIMES_KEY, user.getAudioTimes());
        editor.putInt(VIDEO_TIMES_KEY, user.getVideoTimes());
        editor.putInt(AUTH_KEY, user.getRealNameAuth());
        editor.putInt(TRUE_PERSON_AUTH_KEY, user.getTruePersonAuth());
        editor.putInt(KEY_VIP, user.getVip());

        // Each label takes three keys that share the index as a suffix. With two labels, the count
        // is 2 and the keys are label_id0/label_name0/label_color0 and
        // label_id1/label_name1/label_color1. The tag icon is stored under the color key.
        ArrayList<RoomTag> roomTags = user.getLabels();
        if (roomTags != null && roomTags.size() > 0) {
            editor.putInt(KEY_LABEL_NUM, roomTags.size());
            for (int i = 0; i < roomTags.size(); i++) {
                editor.putInt(KEY_LABEL_ID + i, roomTags.get(i).getTagId());
                editor.putString(KEY_LABEL_NAME + i, roomTags.get(i).getTagName());
                editor.putString(KEY_LABEL_COLOR + i, roomTags.get(i).getTagIcon());
            }
        }
        // commit writes synchronously, so the restoreUser call right after it reads the values
        // just written.
        editor.commit();
        restoreUser();
    }

    /**
     * 本地数据持久化到内存
     */
    public void restoreUser() {
        // Every field below is set from storage. Missing keys fall back to 0 or an empty string,
        // and gender falls back to 1.
        VoiceLiveState.reset();
        VoiceLiveState.userId = prefs.getInt(KEY_USER_ID, 0);
        VoiceLiveState.nickname = prefs.getString(KEY_NICKNAME, "");
        VoiceLiveState.avatar = prefs.getString(KEY_AVATAR, "");
        VoiceLiveState.gender = prefs.getInt(KEY_GENDER, 1);
        VoiceLiveState.city = prefs.getString(KEY_CITY, "");
        VoiceLiveState.cityLive = prefs.getString(KEY_CITY_LIVE, "");
        VoiceLiveState.mobile = prefs.getString(KEY_MOBILE, "");
        VoiceLiveState.signature = prefs.getString(KEY_SIGNATURE, "");
        VoiceLiveState.fansNum = prefs.getInt(KEY_FANS_NUM, 0);
        VoiceLiveState.followNum = prefs.getInt(KEY_FOLLOW_NUM, 0);
        VoiceLiveState.levelWealth = prefs.getInt(KEY_LEVEL_WEALTH, 0);
        VoiceLiveState.songCount = prefs.getInt(KEY_DIAMONDS_NUM, 0);
        VoiceLiveState.anchorAuth = prefs.getInt(KEY_HOST_BROADCASTER_AUTH, 0);
        VoiceLiveState.cash = prefs.getString(KEY_CASH, "");
        VoiceLiveState.presentNum = prefs.getInt(KEY_PRESENT_NUM, 0);
        VoiceLiveState.groupStatus = prefs.getInt(KEY_GROUP_STATUS, 0);
        VoiceLiveState.groupId = prefs.getInt(KEY_GROUP_ID, 0);
        VoiceLiveState.groupName = prefs.getString(KEY_GROUP_NAME, "");
        VoiceLiveState.anchorLevel = prefs.getInt(KEY_ANCHOR_LEVEL, 0);
        VoiceLiveState.age = prefs.getString(KEY_AGE, "");
        VoiceLiveState.sayTimes = prefs.getInt(SAY_TIMES_KEY, 0);
        VoiceLiveState.voiceVolume = prefs.getInt(VIDEO_TIMES_KEY, 0);
        VoiceLiveState.micSeats = prefs.getInt(VOICE_TIMES_KEY, 0);
        VoiceLiveState.realNameAuth = prefs.getInt(AUTH_KEY, 0);
        VoiceLiveState.truePersonAuth = prefs.getInt(TRUE_PERSON_AUTH_KEY, 0);
        VoiceLiveState.needAddInfo = prefs.getInt(KEY_PERFECT_USERINFO, 0);
        VoiceLiveState.errorCount = prefs.getInt(KEY_VIP, 0);

        // labels always gets a new list. It stays empty when the count is 0 or was never stored.
        // Exactly num items are read, so any indexed keys past that count are ignored.
        int num = prefs.getInt(KEY_LABEL_NUM, 0);
        VoiceLiveState.labels = new ArrayList<RoomTag>();
        if (num > 0) {
            for (int i = 0; i < num; i++) {
                RoomTag roomTag = new RoomTag();
                roomTag.setTagId(prefs.getInt(KEY_LABEL_ID + i, 0));
                roomTag.setTagName(prefs.getString(KEY_LABEL_NAME + i, ""));
                roomTag.setTagIcon(prefs.getString(KEY_LABEL_COLOR + i, ""));
                VoiceLiveState.labels.add(roomTag);
            }
        }
    }

    /**
     * 获取用户id
     */
    public int getUserId() {
        // Returns 0 when no user id has been saved.
        return prefs.getInt(KEY_USER_ID, 0);
    }

    /**
     * 用户信息是否完善
     */
    public boolean isPerfectUserInfo() {
        // True only when the stored value is exactly 1. A missing key, 0 or any other number gives
        // false.
        return prefs.getInt(KEY_PERFECT_USERINFO, 0) == 1;
    }

    /**
     * 获取用户token
     */
    public String getLoginToken() {
        // Returns an empty string when no token has been saved.
        return prefs.getString(KEY_LOGIN_TOKEN, "");
    }

    /**
     * 修改昵称
     */
    public void setNickname(String name) {
        // A name that StringUtils.isBlank reports as blank leaves the stored nickname unchanged.
        if (StringUtils.isBlank(name)) {
            return;
        }
        Editor editor = prefs.edit();
        editor.putString(KEY_NICKNAME, name);
        // Like the other setters, this commits synchronously and does not update VoiceLiveState;
        // the change reaches it on the next restoreUser.
        editor.commit();
    }

    /**
     * 获取昵称
     */
    public String getNickname() {
        return prefs.getString(KEY_NICKNAME, "");
    }

    /**
     * 获取性别
     */
    public int getGender() {
        // Returns 0 when no gender has been stored.
        return prefs.getInt(KEY_GENDER, 0);
    }

    /**
     * 获取头像
     */
    public String getAvatar() {
        return prefs.getString(KEY_AVATAR, "");
    }

    /**
     * 保存性别
     */
    public void setGender(int gender) {
        // The value is stored as given, with no range check.
        Editor editor = prefs.edit();
        editor.putInt(KEY_GENDER, gender);
        editor.commit();
    }

    /**
     * 修改签名
     */
    public void setSignature(String name) {
        // A blank signature is ignored, and the previous one is kept.
        if (StringUtils.isBlank(name)) {
            return;
        }
        Editor editor = prefs.edit();
        editor.putString(KEY_SIGNATURE, name);
        editor.commit();
    }

    /**
     * 已关注数
     */
    public void setFollowNum(int value) {
        Editor editor = prefs.edit();
        editor.putInt(KEY_FOLLOW_NUM, value);
        editor.commit();
    }

    /**
     * 粉丝数
     */
    public void setFansNum(int value) {
        Editor editor = prefs.edit();
        editor.putInt(KEY_FANS_NUM, value);
        editor.commit();
    }

    /**
     * 修改地址
     */
    public void setCity(String city) {
        // A blank city is ignored, and the stored city is kept.
        if (StringUtils.isBlank(city)) {
            return;
        }
        Editor editor = prefs.edit();
        editor.putString(KEY_CITY, city);
        editor.commit();
    }

    /**
     * 获取城市
     */
    public String getCity() {
        return prefs.getString(KEY_CITY, "");
    }

    /**
     * 保存标签
     */
    public void saveLabels(ArrayList<RoomTag> labels) {
        // A null or empty list stores count 0. Indexed keys from an earlier, longer list stay in
        // the file but are not read, because reads stop at the count. For example, saving 3 labels
        // and then 1 leaves label_id1 and label_id2 in place but unread.
        Editor editor = prefs.edit();
        if (labels != null && labels.size() > 0) {
            editor.putInt(KEY_LABEL_NUM, labels.size());
            for (int i = 0; i < labels.size(); i++) {
                editor.putInt(KEY_LABEL_ID + i, labels.get(i).getTagId());
                editor.putString(KEY_LABEL_NAME + i, labels.get(i).getTagName());
                editor.putString(KEY_LABEL_COLOR + i, labels.get(i).getTagIcon());
            }
        } else {
            editor.putInt(KEY_LABEL_NUM, 0);
        }
        editor.commit();
    }

    /**
     * 修改头像
     */
    public void setAvatar(String avatar) {
        // Stored as given. A blank or null avatar is not filtered out here, unlike the nickname.
        Editor editor = prefs.edit();
        editor.putString(KEY_AVATAR, avatar);
        editor.commit();
    }

    /**
     * 修改钻石
     */
    public void setDiamonds(int value) {
        // Writes the same key that saveUser fills from the User's diamond count.
        Editor editor = prefs.edit();
        editor.putInt(KEY_DIAMONDS_NUM, value);
        editor.commit();
    }

    /**
     * 修改打招呼数量
     */
    public void setSayTimes(int value) {
        // Overwrites the greeting count with the given value; it does not add to the old one.
        Editor editor = prefs.edit();
        editor.putInt(SAY_TIMES_KEY, value);
        editor.commit();
    }

    /**
     * 修改视频数量
     */
    public void setVideoTimes(int value) {
        // Writes the same key that saveUser fills from the video count.
        Editor editor = prefs.edit();
        editor.putInt(VIDEO_TIMES_KEY, value);
        editor.commit();
    }

    /**
     * 修改语音数量
     */
    public void setVoiceTimes(int value) {
        // Writes the same key that saveUser fills from the audio count.
        Editor editor = prefs.edit();
        editor.putInt(VOICE_TIMES_KEY, value);
        editor.commit();
    }

    /**
     * 修改贵族等级
     */
    public void setLevelWealth(int value) {
        // Overwrites the stored wealth level, which saveUser also writes.
        Editor editor = prefs.edit();
        editor.putInt(KEY_LEVEL_WEALTH, value);
        editor.commit();
    }

    /**
     * 保存相册图片
     */
    public void savePhotos(ArrayList<TagInfo> photos) {
        // Each photo's id and label go under photo_id and photo_url with the index added. The
        // label is stored under the URL key.
        Editor editor = prefs.edit();
        if (photos != null && photos.size() > 0) {
            editor.putInt(KEY_GALLERY_COUNT, photos.size());
            for (int i = 0; i < photos.size(); i++) {
                editor.putInt(KEY_PHOTO_ID + i, photos.get(i).getId());
                editor.putString(KEY_PHOTO_URL + i, photos.get(i).getLabel());
            }
        } else {
            editor.putInt(KEY_GALLERY_COUNT, 0);
        }
        editor.commit();
    }

    /**
     * 获取相册图片
     */
    public ArrayList<TagInfo> getPhotos() {
        // Builds a new list on every call. A missing indexed key gives id 0 and an empty label for
        // that item, so the list length always equals the stored count.
        int count = prefs.getInt(KEY_GALLERY_COUNT, 0);
        ArrayList<TagInfo> photos = new ArrayList<>();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                TagInfo info = new TagInfo();
                info.setId(prefs.getInt(KEY_PHOTO_ID + i, 0));
                info.setLabel(prefs.getString(KEY_PHOTO_URL + i, ""));
                photos.add(info);
            }
        }
        return photos;
    }

    /**
     * 获取手机号
     */
    public String getMobile() {
        return prefs.getString(KEY_MOBILE, "");
    }

    /**
     * 修改手机号
     */
    public void setMobile(String mobile) {
        // The number is stored as given, with no blank check.
        Editor editor = prefs.edit();
        editor.putString(KEY_MOBILE, mobile);
        editor.commit();
    }

    /**
     * 是否是主播
     */
    public void setAnchorAuth(int value) {
        // Writes the same key that saveUser fills from the User's anchor status, so later
        // getAnchorAuth calls return this value.
        Editor editor = prefs.edit();
        editor.putInt(KEY_HOST_BROADCASTER_AUTH, value);
        editor.commit();
    }

    /**
     * 是否是主播
     */
    public int getAnchorAuth() {
        // Returns 0 when no value has been stored.
        return prefs.getInt(KEY_HOST_BROADCASTER_AUTH, 0);
    }

    /**
     * 公会信息
     */
    public void saveGroupInfo(User user) {
        // Writes only the three group keys in one commit. user must not be null, because its
        // getters are called without a check. VoiceLiveState is not refreshed here.
        Editor editor = prefs.edit();
        editor.putInt(KEY_GROUP_STATUS, user.getGroupStatus());
        editor.putInt(KEY_GROUP_ID, user.getGroupId());
        editor.putString(KEY_GROUP_NAME, user.getGroupName());
        editor.commit();
    }
}
