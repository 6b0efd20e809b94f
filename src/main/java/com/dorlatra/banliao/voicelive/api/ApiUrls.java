/*
 * Holds the HTTP endpoint addresses used by the voice-live client as static strings, each built
 * once when the class initializes. Four base addresses come first, and each is produced by passing
 * a default root to AppBuildConfig.host. Each endpoint below is one of those bases plus a fixed
 * path: most use baseUrl, the four upload fields use fileServerUrl, and sendPresentUrl uses
 * lbBaseUrl. Java runs these static initializers top to bottom, so the bases must stay above every
 * field that reads them. Three fields instead copy values from the ApiUrls class in
 * com.dorlatra.banliao, reading them during this class's initialization.
 */
package com.dorlatra.banliao.voicelive.api;

/**
 * All state is static and read directly. Reassigning baseUrl or another base after class
 * initialization does not change any endpoint string already built from it.
 */
public class ApiUrls {
    /**
     * This field is initialized before every endpoint field, so each concatenation below sees the
     * resolved root rather than null. A field moved above this line would build a string that
     * starts with "null".
     */
    public static String baseUrl = defaultBaseUrl();


    /**
     * Passes the default root to AppBuildConfig.host, and whatever that returns becomes baseUrl,
     * the prefix for most endpoints in this class.
     */
    private static String defaultBaseUrl() {
        return com.dorlatra.banliao.AppBuildConfig.host("http://203.0.113.1/mobanFM");
    }

    /**
     * Declared after baseUrl but before the upload endpoints. In this class only uploadFileUrl and
     * its three alternates read it, so uploads go to a different root from the other requests.
     */
    public static String fileServerUrl = fileServerUrl();


    /**
     * Follows the same pattern as defaultBaseUrl: a default root passed through
     * AppBuildConfig.host.
     */
    private static String fileServerUrl() {
        return com.dorlatra.banliao.AppBuildConfig.host("http://203.0.113.3/fmFileServer");
    }



  /**
   * In this class only sendPresentUrl reads this root, so that request goes here while the others
   * use baseUrl or fileServerUrl.
   */
  public static String lbBaseUrl = lbBaseUrl();

    /**
     * Receives the same default string as lbBaseUrl, passed through AppBuildConfig.host in a
     * separate call.
     */
    public static String lbBackupUrl = lbBackupUrl();


    private static String lbBaseUrl(){
    return com.dorlatra.banliao.AppBuildConfig.host("http://203.0.113.2/lb_interface");
}

    private static String lbBackupUrl(){
        return com.dorlatra.banliao.AppBuildConfig.host("http://203.0.113.2/lb_interface");
    }

    //开始我的聊天室
    public static String startMyChatRoomUrl = baseUrl + "/api/groupchat/startMyChatRoom";
    //上传文件
    public static String uploadFileUrl = fileServerUrl + "/api/tc/uploadFile";
  
    //预约我的聊天室
    public static String bookingMyChatRoomUrl = baseUrl + "/api/groupchat/bookingMyChatRoom";

    //分享我主持的聊天室
    public static String shareHostChatRoomUrl = baseUrl + "/api/groupchat/shareHostChatRoom/";

    //连麦主播
    public static String linkAnchorUrl = baseUrl + "/api/groupchat/linkAnchor/";

    //获取聊天室房间用户列表
    public static String getRoomUserinfoUrl = baseUrl + "/api/groupchat/getRoomUserinfo/";

    //退出聊天室
    public static String quitChatRoomUrl = baseUrl + "/api/groupchat/quitChatRoom";

    //发送礼物
    public static String sendPresentUrl = lbBaseUrl + "/api/fm/sendPresent/";

    //退出粉丝团
    public static String quitFansclubUrl = baseUrl + "/api/groupchat/quitFansclub/";

    //查询聊天室表情
    public static final String findAllRoomEmojiUrl = baseUrl + "/api/groupchat/findAllRoomEmoji";

    //获取粉丝团信息
    public static String getUserFansclubInfoUrl = baseUrl + "/api/groupchat/getUserFansclubInfo/";

    //应答聊天室H5游戏邀请
    public static String answerChatRoomH5GameInviteUrl = baseUrl + "/api/h5game/answerChatRoomH5GameInvite";

    //获取pk详情
    public static String getPKInfoUrl = baseUrl + "/api/groupchat/pk/getPKInfo/";

    //获取用户基本信息
    public static String getOtherUserBasicInfoUrl = baseUrl + "/api/user/getOtherUserBasicInfo/";

    //获取主播之前的示例录音专辑信息
    public static String getPreviousAnchorRecordAlbumUrl = baseUrl + "/api/user/getPreviousAnchorRecordAlbum/";

    //获取主播之后的示例录音专辑信息
    public static String getNextAnchorRecordAlbumUrl = baseUrl + "/api/user/getNextAnchorRecordAlbum/";

    //获取主播之前的示例录音
    public static String getPreviousAnchorRecordUrl = baseUrl + "/api/user/getPreviousAnchorRecord/";

    //获取主播之后的示例录音
    public static String getNextAnchorRecordUrl = baseUrl + "/api/user/getNextAnchorRecord/";

    //试听主播示例录音
    public static String listenAnchorRecordUrl = baseUrl + "/api/user/listenAnchorRecord/";

    //从本地添加歌曲到歌单
    public static String addLocalSongToPlayListUrl = baseUrl + "/api/groupchat/addLocalSongToPlayList";

    //查询音乐类型
    public static String findRoomMusicTypesUrl = baseUrl + "/api/groupchat/findRoomMusicTypes";

    //根据音乐类型获取音乐
    public static String findRoomMusicByTypeUrl = baseUrl + "/api/groupchat/findRoomMusicByType/";

    //添加歌曲到歌单
    public static String addSongToPlayListUrl = baseUrl + "/api/groupchat/addSongToPlayList";

    //查询歌单
    public static String findSongPlayListUrl = baseUrl + "/api/groupchat/findSongPlayList";

    /**
     * A value appended to a slash-terminated URL becomes a new path segment. For example,
     * findRoomMusicByTypeUrl + "3" ends in "/findRoomMusicByType/3". This URL has no slash, so an
     * appended value would run into its last segment.
     */
    public static String managePlayListByHostUrl = baseUrl + "/api/groupchat/managePlayListByHost";

    //查找房间歌曲
    public static String findRoomMusicUrl = baseUrl + "/api/groupchat/findRoomMusic";

    //查询邀请信息
    public static String getInviteInfoUrl = baseUrl + "/api/groupchat/getInviteInfo/";

    //清除主播积分
    public static String clearAnchorScoresUrl = baseUrl + "/api/groupchat/entertain/clearAnchorScores";

    //娱乐直播获取等待用户
    public static String findWaitingUsersUrl = baseUrl + "/api/groupchat/entertain/findWaitingUsers/";

    //应答等待用户
    public static String entertainAnswerWaitingUserUrl = baseUrl + "/api/groupchat/entertain/answerWaitingUser/";

    //心跳
    public static String pingUrl = baseUrl + "/api/groupchat/ping";

    /**
     * Reads findPresentsByTypeUrl from the com.dorlatra.banliao ApiUrls class when this class
     * initializes and appends "/1". If that value were "P", this field would be "P/1". No base in
     * this class takes part, so changing baseUrl leaves it as it is.
     */
    public static String pathOneUrl = com.dorlatra.banliao.ApiUrls.findPresentsByTypeUrl + "/1";

    //娱乐直播查询礼物信息
    public static String findRoomPresentsUrl = baseUrl + "/api/groupchat/entertain/findRoomPresents";

    //娱乐直播赠送礼物
    public static String sendRoomPresentUrl = baseUrl + "/api/groupchat/entertain/sendRoomPresent/";

    //查询推广账户信息
    public static String getAccountInfoUrl = baseUrl + "/api/promotion/getAccountInfo";

    //查询推广成功用户
    public static String findPromotionSucceedUsersUrl = baseUrl + "/api/promotion/findPromotionSucceedUsers";

    //查询主播周榜
    public static String findRankHostDevoteWeekUrl = baseUrl + "/api/rank/findRankHostDevoteWeek/";

    //查询主播历史榜
    public static String findRankHostDevoteHistoryUrl = baseUrl + "/api/rank/findRankHostDevoteHistory/";

    //查询主播贡献榜
    public static String findRankHostDevoteUrl = baseUrl + "/api/rank/findRankHostDevote/";

    //查询魅力值日榜
    public static String findRankCharmTodayUrl = baseUrl + "/api/rank/findRankCharmToday";

    //查询魅力周榜
    public static String findRankCharmWeekUrl = baseUrl + "/api/rank/findRankCharmWeek";

    //查询魅力历史榜
    public static String findRankCharmHistoryUrl = baseUrl + "/api/rank/findRankCharmHistory";

    //查询禁言用户
    public static String findForbidUsersUrl = baseUrl + "/api/groupchat/findForbidUsers/";

    //取消禁言
    public static String cancelForbidUserWordUrl = baseUrl + "/api/groupchat/cancelForbidUserWord/";

    //获取房管列表
    public static String findRoomAdminByHostIdUrl = baseUrl + "/api/groupchat/findRoomAdminByHostId";

    //撤销房管权限
    public static String changeAdminToUserUrl = baseUrl + "/api/groupchat/changeAdminToUser/";

    //获取用户信息
    public static String getUserInfoUrl = baseUrl + "/api/user/getUserInfo";

    //发红包
    public static String sendRPUrl = baseUrl + "/api/tasksuit/sendRP";

    //开始娱乐直播
    public static String entertainStartUrl = baseUrl + "/api/groupchat/entertain/start";

    //禁止娱乐直播主播发言
    public static String muteEntertainAnchorUrl = baseUrl + "/api/groupchat/entertain/muteEntertainAnchor/";

    //取消禁止娱乐直播主播发言
    public static String cancelMuteEntertainAnchorUrl = baseUrl + "/api/groupchat/entertain/cancelMuteEntertainAnchor/";

    //挂断娱乐直播主播
    public static String hangupEntertainAnchorUrl = baseUrl + "/api/groupchat/entertain/hangupEntertainAnchor/";

    //锁定娱乐直播
    public static String entertainLockUrl = baseUrl + "/api/groupchat/entertain/lock/";

    //解锁娱乐直播
    public static String entertainUnlockUrl = baseUrl + "/api/groupchat/entertain/unlock/";

    //结束娱乐直播
    public static String entertainFinishUrl = baseUrl + "/api/groupchat/entertain/finish";

    //结束PK
    public static String finishPKUrl = baseUrl + "/api/groupchat/pk/finishPK";

    //匹配pk
    public static String pkMatchUrl = baseUrl + "/api/groupchat/pk/pkMatch";

    //找用户的头像列表
    public static String findRandUserHeadPicsUrl = baseUrl + "/api/user/findRandUserHeadPics/";

    //获取PK结果
    public static String getPKResultUrl = baseUrl + "/api/groupchat/pk/getPKResult/";

    //取消PK
    public static String pkCancelUrl = baseUrl + "/api/groupchat/pk/pkCancel";

    //提交闲置时间任务
    public static String submitTaskIdleTimeAnchorUrl = baseUrl + "/api/groupchat/submitTaskIdleTimeAnchor";

    //抢红包
    public static String grabRPUrl = baseUrl + "/api/tasksuit/grabRP/";

    //发送聊天室H5游戏邀请
    public static String sendChatRoomH5GameInviteUrl = baseUrl + "/api/h5game/sendChatRoomH5GameInvite";

    //取消聊天室H5游戏邀请
    public static String cancelChatRoomH5GameInviteUrl = baseUrl + "/api/h5game/cancelChatRoomH5GameInvite";

    //查询房间内粉丝团用户
    public static String findFansclubUsersUrl = baseUrl + "/api/groupchat/findFansclubUsers/";

    //检查举报菜单
    public static String checkTipoffsUrl = baseUrl + "/api/tipoffs/checkTipoffs";

    //查询举报主菜单
    public static String findChatRoomTipoffsUrl = baseUrl + "/api/groupchat/findChatRoomTipoffs";

    //添加对主播举报
    public static String addAnchorTipoffsUrl = baseUrl + "/api/groupchat/addAnchorTipoffs";

    //添加对其他人举报
    public static String addTipoffsUrl = baseUrl + "/api/tipoffs/addTipoffs";

  
    /**
     * Resolves to the same string as uploadFileUrl, because both append "/api/tc/uploadFile" to
     * fileServerUrl.
     */
    public static String uploadFileAltUrl = fileServerUrl + "/api/tc/uploadFile";


    /**
     * Built at class initialization like the rest: with baseUrl equal to "B", the value is
     * "B/api/groupchat/joinChatRoom".
     */
    public static String joinChatRoomUrl = baseUrl + "/api/groupchat/joinChatRoom";


    /**
     * Ends in a slash, so anything appended becomes the final path segment.
     */
    public static String changeUserToAdminUrl = baseUrl + "/api/groupchat/changeUserToAdmin/";

    /**
     * Also slash-terminated; appending "7" yields a URL ending in "/modifyRoomInfo/7".
     */
    public static String modifyRoomInfoUrl = baseUrl + "/api/groupchat/modifyRoomInfo/";

    //创建粉丝团
    public static String createFansclubUrl = baseUrl + "/api/groupchat/createFansclub";

    //获取主播的粉丝团信息
    public static String getHostFansclubInfoUrl = baseUrl + "/api/groupchat/getHostFansclubInfo";

    /**
     * Copies followUrl from the com.dorlatra.banliao ApiUrls class and adds "/", so the result
     * depends on that class and not on baseUrl here.
     */
    public static String secondaryBaseUrl = com.dorlatra.banliao.ApiUrls.followUrl + "/";

  
    /**
     * Ends in a slash, while saveMyChatRoomRecordUrl below does not, so only this one takes an
     * appended segment directly.
     */
    public static String finishMyChatRoomWithRecordUrl = baseUrl + "/api/groupchat/finishMyChatRoomWithRecord/";

    //保存聊天室录音
    public static String saveMyChatRoomRecordUrl = baseUrl + "/api/groupchat/saveMyChatRoomRecord";

    //分页查询专辑
    public static String albumFindPageDataUrl = baseUrl + "/api/album/findPageData/";

    //查询房间标签
    public static String findRoomLabelsUrl = baseUrl + "/api/groupchat/findRoomLabels";

    //添加录音专辑
    public static String albumAddUrl = baseUrl + "/api/album/add";

    //更新录音专辑
    public static String albumUpdateUrl = baseUrl + "/api/album/update";


    /**
     * A third field holding the same value as uploadFileUrl. Each is a separate field, so
     * reassigning one leaves the others unchanged.
     */
    public static String uploadFileAltUrl2 = fileServerUrl + "/api/tc/uploadFile";

    //禁言用户
    public static String forbidUserWordUrl = baseUrl + "/api/groupchat/forbidUserWord/";


    /**
     * Differs from entertainAnswerWaitingUserUrl only in lacking the "/entertain" path segment.
     * Both end in a slash.
     */
    public static String answerWaitingUserUrl = baseUrl + "/api/groupchat/answerWaitingUser/";

    //禁止连麦用户发言
    public static String muteLinkedUserUrl = baseUrl + "/api/groupchat/muteLinkedUser/";

    //恢复连麦用户发言
    public static String cancelMuteLinkedUserUrl = baseUrl + "/api/groupchat/cancelMuteLinkedUser/";

    //挂断连麦用户
    public static String hangupLinkedUserUrl = baseUrl + "/api/groupchat/hangupLinkedUser/";

    //改变连麦状态
    public static String changeLinkAnchorStatusUrl = baseUrl + "/api/groupchat/changeLinkAnchorStatus";

    //分享开播房间
    public static String shareMyChatRoomUrl = baseUrl + "/api/groupchat/shareMyChatRoom/";

    //查分享开播房间新手任务信息
    public static String freshSuitTaskShareNewbieUrl = baseUrl + "/api/tasksuit/freshSuitTaskShareNewbie";

    //提交分享直播间任务
    public static String submitSuitTaskShareNewbieUrl = baseUrl + "/api/tasksuit/submitSuitTaskShareNewbie";


    /**
     * Shares the TaskIdleTimeAnchor path stem with submitTaskIdleTimeAnchorUrl, and neither ends
     * in a slash.
     */
    public static String getTaskIdleTimeAnchorStatusUrl = baseUrl + "/api/groupchat/getTaskIdleTimeAnchorStatus";

    //获取本轮冠军
    public static String getChampionOfThisRoundUrl = baseUrl + "/api/groupchat/getChampionOfThisRound";






    /**
     * Takes cancelFollowUrl from the com.dorlatra.banliao ApiUrls class unchanged, with nothing
     * appended. A null there stays null here, whereas the concatenated fields would instead hold
     * text starting with "null".
     */
    public static String fallbackBaseUrl = com.dorlatra.banliao.ApiUrls.cancelFollowUrl;


    /**
     * Differs from getRoomUserinfoUrl only by the "ByHost" suffix, and both end in a slash.
     */
    public static String getRoomUserinfoByHostUrl = baseUrl + "/api/groupchat/getRoomUserinfoByHost/";

    /**
     * Has no trailing slash; with baseUrl "B" it is "B/api/groupchat/findRecommendRooms".
     */
    public static String findRecommendRoomsUrl = baseUrl + "/api/groupchat/findRecommendRooms";

    //连麦
    public static String entertainLinkAnchorUrl = baseUrl + "/api/groupchat/entertain/linkAnchor/";

    //撤销连麦
    public static String entertainCancelLinkAnchorUrl = baseUrl + "/api/groupchat/entertain/cancelLinkAnchor/";

    //连麦用户自己静音
    public static String muteLinkedMyselfUrl = baseUrl + "/api/groupchat/muteLinkedMyself/";

    //连麦用户自己取消静音
    public static String cancelMuteLinkedMyselfUrl = baseUrl + "/api/groupchat/cancelMuteLinkedMyself/";

    //自己取消连麦
    public static String cancelLinkAnchorUrl = baseUrl + "/api/groupchat/cancelLinkAnchor/";

    //娱乐直播主播自己挂断
    public static String entertainHangupAnchorMyselfUrl = baseUrl + "/api/groupchat/entertain/hangupEntertainAnchorMyself/";

    //查询主播礼物
    public static String findAnchorPresentsUrl = baseUrl + "/api/user/findAnchorPresents/";

    /**
     * Sits under /api/user like findAnchorPresentsUrl and is likewise slash-terminated, so an
     * appended value becomes the last path segment.
     */
    public static String findAnchorRecordsUrl = baseUrl + "/api/user/findAnchorRecords/";

    /**
     * Shares the same /api/user prefix and trailing-slash shape as the two fields above.
     */
    public static String findIncomePresentsUrl = baseUrl + "/api/user/findIncomePresents/";

    public static String findRoomSoundEffectsUrl = baseUrl + "/api/groupchat/findRoomSoundEffects";

    /**
     * Starts the /api/audioRecord group. getDetail, delete, getTotalCount, findPageData and
     * searchAudioPageData end in a slash; add, update and getRecordChannelInfo do not.
     */
    public static String audioRecordGetDetailUrl = baseUrl + "/api/audioRecord/getDetail/";

    public static String audioRecordDeleteUrl = baseUrl + "/api/audioRecord/delete/";

    public static String audioRecordGetTotalCountUrl = baseUrl + "/api/audioRecord/getTotalCount/";

    public static String audioRecordFindPageDataUrl = baseUrl + "/api/audioRecord/findPageData/";

    public static String searchAudioPageDataUrl = baseUrl + "/api/audioRecord/searchAudioPageData/";

    /**
     * A fourth field equal to uploadFileUrl, built from fileServerUrl in the same way.
     */
    public static String uploadFileAltUrl3 = fileServerUrl + "/api/tc/uploadFile";

    public static String audioRecordAddUrl = baseUrl + "/api/audioRecord/add";

    /**
     * With baseUrl "B" this is "B/api/audioRecord/update", with no slash for an appended segment.
     */
    public static String audioRecordUpdateUrl = baseUrl + "/api/audioRecord/update";

    //清空专辑
    public static String albumClearUrl = baseUrl + "/api/album/clear/";

    /**
     * In the /api/album group, clear, delete, getDetail, findAlbumAudioRecords and findPageData
     * end in a slash, while add and update do not.
     */
    public static String albumDeleteUrl = baseUrl + "/api/album/delete/";

    public static String albumGetDetailUrl = baseUrl + "/api/album/getDetail/";

    public static String findAlbumAudioRecordsUrl = baseUrl + "/api/album/findAlbumAudioRecords/";

    //获取我的聊天室信息
    public static String getMyChatRoomInfoUrl = baseUrl + "/api/groupchat/getMyChatRoomInfo";

    //获取我的工作台信息
    public static String getMyWorkBenchInfoUrl = baseUrl + "/api/user/getMyWorkBenchInfo";

    //获取我的群组信息
    public static String getMyGroupInfoUrl = baseUrl + "/api/user/getMyGroupInfo";

    //加入聊天室群组
    public static String addChatRoomGroupUrl = baseUrl + "/api/user/addChatRoomGroup";

    /**
     * Counterpart path to addChatRoomGroupUrl under /api/user; neither ends in a slash.
     */
    public static String quitChatRoomGroupUrl = baseUrl + "/api/user/quitChatRoomGroup";

    //获取聊天室群组名称
    public static String getChatRoomGroupNameUrl = baseUrl + "/api/user/getChatRoomGroupName/";

    //查询工作台消息
    public static String findAllWorkbenchNewsUrl = baseUrl + "/api/user/findAllWorkbenchNews";

    //Access to recording parameters
    public static String getRecordChannelInfoUrl = baseUrl + "/api/audioRecord/getRecordChannelInfo";

    //娱乐直播主播自己静音
    public static String entertainMuteAnchorMyselfUrl = baseUrl + "/api/groupchat/entertain/muteEntertainAnchorMyself/";

    //娱乐直播主播自己取消
    public static String entertainCancelAnchorMyselfUrl = baseUrl + "/api/groupchat/entertain/cancelEntertainAnchorMyself/";

    /**
     * Slash-terminated like quitFansclubUrl, unlike createFansclubUrl, which has no trailing
     * slash.
     */
    public static String joinFansclubUrl = baseUrl + "/api/groupchat/joinFansclub/";

    /**
     * Neither user auth path ends in a slash; with baseUrl "B" this one is
     * "B/api/user/getUserAuthInfo".
     */
    public static String getUserAuthInfoUrl = baseUrl + "/api/user/getUserAuthInfo";

    /**
     * The last field initialized. By the time it runs, all four bases and the values copied from
     * the sibling class above are already set.
     */
    public static String checkUserAuthIdNumberUrl = baseUrl + "/api/user/checkUserAuthIdNumber";
}
