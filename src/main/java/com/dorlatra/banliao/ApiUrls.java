/*
 * Builds the full address of each server endpoint the app calls, as public static strings computed
 * once when the class is first loaded. Three host fields are resolved first, from AppBuildConfig
 * and, for two of them, after reading a preference through AppPrefs. The endpoint constants then
 * join one of these hosts to a fixed path: most use apiHost, the four payment-portal addresses use
 * interfaceHost, and uploadFileUrl uses fileHost. sendMessageRegPath is the one exception and
 * holds only a path. Constants that end in a slash are built so that a segment added after them
 * becomes the last path element.
 */
package com.dorlatra.banliao;

import com.dorlatra.banliao.utils.AppPrefs;

/**
 * Everything is static, so the class is never instantiated. The first read of any host-based field
 * runs the static initializer: the three select methods run first, then each concatenation in
 * textual order. Because apiHost, fileHost and interfaceHost are not constant expressions, none of
 * the derived URLs is a compile-time constant, so each read of them goes through this class at run
 * time. sendMessageRegPath, a plain literal, is a compile-time constant.
 */
public class ApiUrls {

    /**
     * Must stay declared above every constant that uses it, because static initializers run top to
     * bottom. A constant moved above this line would concatenate the default null and become a
     * string starting with "null/api/...". The field is not final, but reassigning it later
     * changes none of the constants already built from it. They captured its value once, during
     * class initialization.
     */
    public static String apiHost = selectApiHost();

    /**
     * Only uploadFileUrl is built from this host. Its order relative to apiHost and interfaceHost
     * does not matter, since none of the three reads another; all three must only precede the
     * constants.
     */
    public static String fileHost = fileServerHost();


    /**
     * Read by exactly four constants, the WeChat and Alipay purchase addresses for goods and for
     * VIP. Because it resolves just as apiHost does, those four share apiHost's host, path prefix
     * included.
     */
    public static String interfaceHost = selectInterfaceHost();

    /**
     * Runs during class initialization, so AppPrefs.getInstance() must already work before
     * anything first touches ApiUrls. If it throws, the first access fails with
     * ExceptionInInitializerError, and later accesses fail with NoClassDefFoundError for the rest
     * of the process.
     */
    private static String selectApiHost() {
        // A stored value of 1 and any other value both lead to AppBuildConfig.interfaceUrl, so the
        // result is the same whatever the preference holds.
        if(AppPrefs.getInstance().getUseVerifyBaseUrl() == 1){
            return AppBuildConfig.interfaceUrl;
        }else{
            // interfaceUrl has already been through AppBuildConfig.host, so a banliao.server
            // system property redirects this host and every apiHost-based URL along with it.
            return AppBuildConfig.interfaceUrl;

        }

    }

    /**
     * Mirrors selectApiHost step for step, which is why interfaceHost equals apiHost. Changing
     * only one of the two methods would make the four payment-portal URLs point somewhere
     * different from all the other endpoints.
     */
    private static String selectInterfaceHost() {
        // Same preference read as in selectApiHost: a second call to AppPrefs.getInstance() during
        // the same class initialization.
        if(AppPrefs.getInstance().getUseVerifyBaseUrl() == 1){
            return AppBuildConfig.interfaceUrl;
        }else{
            return AppBuildConfig.interfaceUrl;

        }

    }

    /**
     * No preference is consulted here. The file host comes straight from
     * AppBuildConfig.fileServerUrl, which AppBuildConfig.host may already have rewritten when the
     * banliao.server property is set.
     */
    private static String fileServerHost() {
        return AppBuildConfig.fileServerUrl;
    }


    //sendMessageReg 接口路径（不含域名）
    public final static String sendMessageRegPath ="/api/message/sendMessageReg";

    //手机号短信验证码登录
    public final static String loginMobileSmsUrl = apiHost + "/api/user/loginMobileSMS";

    //OnePass 登录
    public final static String loginOnepassUrl = apiHost + "/api/user/loginOnepass";

    //OnePass 登录（阿里云）
    public final static String loginOnepassAliUrl = apiHost + "/api/user/loginOnepassAli";

    //发送短信验证码
    public final static String sendSmsUrl = apiHost + "/common/sendSMS";

    //微信登录
    public final static String loginWechatUrl = apiHost + "/api/user/loginWechat";

    //获取用户信息
    public final static String getUserInfoUrl = apiHost + "/api/user/getUserInfo";

    //获取昵称
    public final static String getNickNameUrl = apiHost + "/api/user/getNickName/";

    //添加用户信息
    public final static String addUserInfoUrl = apiHost + "/api/user/addInfo";

    //获取所有标签
    public final static String findAllLabelsUrl = apiHost + "/api/user/findAllLabels";

    //更新用户标签
    public final static String updateUserLabelsUrl = apiHost + "/api/user/updateUserLabels";

    //就近用户（按照附近的人）
    public final static String findAroundUsersUrl = apiHost + "/api/user/findAroundUsers";

    //搜索用户（按照同城）
    public final static String findCityUsersUrl = apiHost + "/api/user/findCityUsers";

    //搜索新进用户（按照新进用户）
    public final static String findNewUsersUrl = apiHost + "/api/user/findNewUsers";

    //修改用户头像
    public final static String modifyHeadPicUrl = apiHost + "/api/user/modifyHeadPic";

    //上传文件到文件服务器
    public final static String uploadFileUrl = fileHost + "/api/tc/uploadFile";

    //添加照片
    public final static String addPhotosUrl = apiHost + "/api/user/addPhotos";

    //更新基本信息
    public final static String updateBasicInfoUrl = apiHost + "/api/user/updateBasicInfo";
    /**
     * Built from apiHost at class load, like its neighbours. For an interfaceUrl whose path is
     * /lb_interface, this string ends in /lb_interface/api/user/updateSignature. Because there is
     * no trailing slash, the address is complete as it stands.
     */
    public final static String updateSignatureUrl = apiHost + "/api/user/updateSignature";


    //发表动态
    public final static String sendMessageUrl = apiHost + "/api/message/sendMessage";

    //获取未读通知
    public final static String unReadNotificationsUrl =  apiHost + "/api/notification/getUnReadNotifications";

    //获取系统通知
    public final static String systemNotificationUrl = apiHost + "/api/notification/findSystemNotification";

    //查看所有访客
    public final static String findAllVisitorsUrl = apiHost + "/api/user/findAllVisitors";

    //获取环信登陆用户信息
    public final static String hxUserInfoUrl = apiHost + "/api/user/getHxUserInfo/";

    //获取聊天的用户信息
    public final static String findHxUsersInfoUrl = apiHost + "/api/user/findHxUsersInfo";


    //获取其他用户信息
    public final static String otherUserInfoUrl = apiHost + "/api/user/getOtherUserInfo/";

    //获取环信聊天室信息
    public final static String chatRoomInfoUrl = apiHost + "/api/user/getChatRoomInfo";

    //获取指定的环信聊天室信息
    public final static String chatRoomInfoByIdUrl = apiHost + "/api/user/getChatRoomInfo/";

    //实名认证验证身份证号码
    public final static String checkUserIdNumberUrl = apiHost + "/api/user/checkUserIdNumber";

    //实名认证身份证信息接口
    public final static String insertRealNameAuthInfoUrl = apiHost + "/api/user/insertRealNameAuthInfo";

    //实名认证自拍认证信息接口
    public final static String insertSelfieAuthInfoUrl = apiHost + "/api/user/insertSelfieAuthInfo";

    //获取轮播广告
    public final static String bannerListUrl = apiHost + "/api/common/findBannerList/";

    //商城 VIP 商品
    public  final static String mallVipGoodsUrl = apiHost + "/api/mall/findMallGoodsVipByType/1";

    /**
     * Holds exactly the same string as mallGoodsAltUrl below. The trailing /1 is a fixed path
     * segment built into the constant, matching the one on mallVipGoodsUrl. So, unlike the
     * slash-terminated constants, it needs nothing added to it.
     */
    public  final static String mallGoodsUrl = apiHost + "/api/mall/findMallGoodsByType/1";

    //商城商品（与 mallGoodsUrl 相同）
    public final static String mallGoodsAltUrl = apiHost + "/api/mall/findMallGoodsByType/1";

    //删除已上传照片
    public final static String deletePhotosUrl = apiHost + "/api/user/deletePhotos";

    //删除已上传视频
    public final static String deleteVideosUrl = apiHost + "/api/video/deleteVideos";

    //按类型获取礼物列表
    public final static String findPresentsByTypeUrl = apiHost + "/api/mall/findPresentsByType";

    //举报主题
    public final static String tipoffsSubjectUrl = apiHost + "/api/common/findTipoffsSubject/";

    //举报用户
    public final static String addTipoffsRecordUrl = apiHost + "/api/common/addTipoffsRecord";

    //拉黑用户
    public final static String addBlackListUrl = apiHost + "/api/blackList/add";

    //取消拉黑名单用户
    public final static String removeBlackListUrl = apiHost + "/api/blackList/remove/";

    //关注用户
    public final static String followUrl = apiHost + "/api/fans/follow";

    //取消关注
    public final static String cancelFollowUrl = apiHost + "/api/fans/cancelFollow/";

    //获取关注列表
    public final static String findUserHostsUrl = apiHost + "/api/fans/findUserHosts";

    //获取朋友列表
    public final static String findUserFriendsUrl = apiHost + "/api/friends/findUserFriends";

    //添加好友
    public final static String addFriendUrl = apiHost + "/api/friends/add";

    //移除好友
    public final static String removeFriendUrl = apiHost + "/api/friends/remove/";

    //银行卡信息维护
    public final static String getUserBankInfoUrl = apiHost + "/api/user/getUserBankInfo";
    /**
     * Pairs with getUserBankInfoUrl under the shared bank-info comment above. There is no trailing
     * slash, so no path segment is expected after it.
     */
    public final static String updateUserBankInfoUrl = apiHost + "/api/user/updateUserBankInfo";

    //我的收益信息
    public final static String getMyIncomeInfoUrl = apiHost + "/api/user/getMyIncomeInfo";

    //交易记录
    public final static String findTradeRecordsUrl = apiHost + "/api/mall/findTradeRecords";

    //提现记录
    public final static String findWithdrawRecordsUrl = apiHost + "/api/user/findWithdrawRecords";

    //收益记录
    public final static String findIncomeRecordsUrl = apiHost + "/api/mall/findIncomeRecords";

    //消费记录
    public final static String findConsumeRecordsUrl = apiHost + "/api/mall/findConsumeRecords";

    //提现记录（与 findWithdrawRecordsUrl 相同）
    public final static String findWithdrawRecordsAltUrl = apiHost + "/api/user/findWithdrawRecords";

    //取现
    public final static String withdrawUrl = apiHost + "/api/user/withdraw/";

    //推荐动态列表
    public final static String findRecommendMessageUrl = apiHost + "/api/message/findRecommendMessage";

    //动态点赞
    public final static String upvoteMessageUrl = apiHost + "/api/message/upvote/";

    //动态取消点赞
    public final static String downvoteMessageUrl = apiHost + "/api/message/downvote/";

    //评论点赞
    public final static String upvoteCommentUrl = apiHost + "/api/comment/upvote/";

    //评论取消点赞
    public final static String downvoteCommentUrl = apiHost + "/api/comment/downvote/";

    //根据id获取动态详情
    public final static String getMessageInfoByIdUrl = apiHost + "/api/message/getMessageInfoById/";

    //发表评论
    public final static String sendCommentUrl = apiHost + "/api/comment/sendComment/";

    //发送子评论
    public final static String sendSubCommentUrl = apiHost + "/api/subcomment/sendSubComment/";

    //回复子评论
    public final static String replySubCommentUrl = apiHost + "/api/subcomment/replySubComment/";

    //加载评论列表
    public final static String findCommentsUrl = apiHost + "/api/comment/findComments/";

    //评论详情
    public final static String getCommentInfoByIdUrl = apiHost + "/api/comment/getCommentInfoById/";

    //加载子评论列表
    public final static String findSubCommentsUrl = apiHost + "/api/subcomment/findSubComments/";

    //删除子评论
    public final static String deleteSubCommentUrl = apiHost + "/api/subcomment/deleteSubComment/";

    //删除评论
    public final static String deleteCommentUrl = apiHost + "/api/comment/deleteComment/";

    //获取动态列表
    public final static String findDynamicsUrl = apiHost + "/api/dynamic/findDynamics";

    //意见反馈
    public final static String addUserSuggestionUrl = apiHost + "/api/common/addUserSuggestion";

    //修改金额
    public final static String updatePriceUrl = apiHost + "/api/user/updatePrice";

    //黑名单列表
    public final static String findUserBlackListsUrl = apiHost + "/api/blackList/findUserBlackLists";

    //根据关注获取动态
    public final static String findFollowersMessageUrl = apiHost + "/api/message/findFollowersMessage";

    //根据用户ID查询用户动态
    public final static String findUserMessageUrl = apiHost + "/api/message/findUserMessage/";

    //删除动态
    public final static String deleteMessageUrl = apiHost + "/api/message/deleteMessage/";

    //获取全局配置
    public final static String findGlobalConfigUrl = apiHost + "/common/findGlobalConfig";

    //首充支付
    public final static String chargePriceFirstUrl = apiHost + "/api/user/chargePriceFirst/";

    //首充支付（匹配）
    public final static String chargePriceFirstMatchUrl = apiHost + "/api/user/chargePriceFirstMatch/";

    //充值支付
    public final static String chargePriceUrl = apiHost + "/api/user/chargePrice/";

    //玫瑰数量查询
    public final static String getUserRosesUrl = apiHost + "/api/user/getUserRoses";

    //请求实名认证
    public final static String askRealNameAuthUrl = apiHost + "/api/dynamic/askRealNameAuth/";

    //开启房间
    public final static String startRoomUrl = apiHost + "/api/room/startRoom";
    //获取房间声音列表
    public final static String findRoomSoundsUrl = apiHost + "/api/room/findRoomSounds/0";

    //进入公众房
    public final static String joinPublicRoomUrl = apiHost + "/api/room/joinPublicRoom/";

    //离开房间
    public final static String quitRoomUrl = apiHost + "/api/room/quitRoom/";

    //关闭房间
    public final static String closeRoomUrl = apiHost + "/api/room/closeRoom/";

    //获取指定房间信息
    public final static String getRoomUserUrl = apiHost + "/api/room/getRoomUser/";

    //查看用户和房主的好友关系
    public final static String getFriendShipUrl = apiHost + "/api/room/getFriendShip/";

    //获取公众房列表
    public final static String findPublicRoomsUrl = apiHost + "/api/room/findPublicRooms/";

    //房主(管理员)的禁言操作
    public final static String muteRoomUrl = apiHost + "/api/room/mute/";

  //房主(管理员)解除禁言
    public final static String cancelMuteUrl = apiHost + "/api/room/cancelMute/";

    //申请成为主播
    public final static String becomeAnchorUrl = apiHost + "/api/room/becomeAnchor/";

    //主播自己申请下麦
    public final static String cancelAnchorUrl = apiHost + "/api/room/cancelAnchor/";

    //房主(管理员)操作主播下麦
    public final static String cancelAnchorByHostUrl =apiHost + "/api/room/cancelAnchorByHost/";

    //房主操作用户下麦
    public final static String quitRoomByHostUrl =apiHost + "/api/room/quitRoomByHost/";

    //赠送房主礼物
    public final static String sendPresentHostUrl =apiHost + "/api/mall/sendPresentHost";

    //赠送房间用户
    public final static String sendPresentRoomUserUrl =apiHost + "/api/mall/sendPresentRoomUser";

    //送礼加好友
    public final static String sendPresentAddFriendUrl =apiHost + "/api/mall/sendPresentAddFriend";

    //直接赠送礼物
    public final static String sendPresentUrl =apiHost + "/api/mall/sendPresent";

    //赠送麦上主播
    public final static String sendPresentAnchorUrl =apiHost + "/api/mall/sendPresentAnchor";

    //获取房间上的人
    public final static String findRoomAudiencesUrl =apiHost + "/api/room/findRoomAudiences/1";

    //获取实名认证信息
    public final static String getRealNameAuthInfoUrl =apiHost + "/api/user/getRealNameAuthInfo";

    //查询用户任务
    public final static String findUserTasksUrl =apiHost + "/api/task/findUserTasks";

    //提交新手任务
    public final static String submitNoviceTaskUrl =apiHost + "/api/task/submitNoviceTask";

    //微信支付-购买商品
    public final static String buyMallGoodsWxUrl =interfaceHost + "/api/mall/payPortal/buyMallGoodsWX";
  //微信支付-购买VIP
  public final static String buyMallGoodsVipWxUrl =interfaceHost + "/api/mall/payPortal/buyMallGoodsVipWX";
  //支付宝支付-购买商品
  public final static String buyMallGoodsAlipayUrl =interfaceHost + "/api/mall/payPortal/buyMallGoodsAlipay";
  //支付宝支付-购买VIP
  public final static String buyMallGoodsVipAlipayUrl =interfaceHost + "/api/mall/payPortal/buyMallGoodsVipAlipay";
    //获取版本信息
    public final static String getUpdateVersionUrl = apiHost + "/api/common/getUpdateVersion/";
    //获取所有好友
    public final static String findAllFriendsUrl = apiHost + "/api/friends/findAllFriends";
    //女性用户列表
    public final static String findFemaleUsersUrl = apiHost + "/api/sayHello/findFemaleUsers";
    //一键打招呼
    public final static String sayHelloOneKeyUrl = apiHost + "/api/sayHello/sayHelloOneKey/";
    //主动打招呼
    public final static String sayHelloUrl = apiHost + "/api/sayHello/sayHello/";
    //验证红包是否可以打开
    public final static String validateRpUrl = apiHost + "/api/sayHello/validateRP/";
    //打开红包
    public final static String receiveRpUrl = apiHost + "/api/sayHello/receiveRP/";
    //发送消息接口
    public final static String sendMsgUrl = apiHost + "/api/sayHello/sendMsg";
    //不再显示
    public final static String notShowUrl = apiHost + "/api/sayHello/notShow";
    //语音房列表
    public final static String findAudioRoomsUrl = apiHost + "/api/common/findAudioRooms";
    //视频房列表请求
    public final static String findVideoRoomsUrl = apiHost + "/api/common/findVideoRooms";
    //获取用户守护信息
    public final static String getUserGuardInfoUrl = apiHost + "/api/guard/getUserGuardInfo/";
    //申请守护
    public final static String guardUserUrl = apiHost + "/api/guard/guardUser/";
    //取消守护
    public final static String cancelGuardUserUrl = apiHost + "/api/guard/cancelGuardUser/";
    //获取守护用户列表
    public final static String findGuardUsersUrl = apiHost + "/api/guard/findGuardUsers";
    //我的守护列表
    public final static String getMyGuardUserUrl = apiHost + "/api/guard/getMyGuardUser";
    //发起视频邀请
    public final static String hangoutVideoInviteUrl = apiHost + "/api/common/hangoutVideoInvite/";
    //获取VIP充值信息（新）
    public final static String findRechargeVipInfoNewUrl = apiHost + "/api/common/findRechargeVIPInfoNew";
    //通话费用
    public final static String signCallFeeUrl = apiHost + "/api/common/signCallFee/";
    //获取 STS 令牌
    public final static String getStsTokenUrl = apiHost + "/api/common/getSTSToken";
    //获取用户身份证号
    public final static String getUserIdNumberUrl = apiHost + "/api/user/getUserIdNumber";
    //检查身份证背景图
    public final static String checkUserIdBackgroundUrl = apiHost + "/api/user/checkUserIdBgUrl";
    //实名认证身份证信息接口（与 insertRealNameAuthInfoUrl 相同）
    public final static String insertRealNameAuthInfoAltUrl = apiHost + "/api/user/insertRealNameAuthInfo";
    //真人认证
    public final static String truePersonAuthUrl = apiHost + "/api/user/truePersonAuth";
    //所有话题
    public final static String findAllTopicsUrl = apiHost + "/api/topic/findAll";
    //热门话题
    public final static String findHotTopicsUrl = apiHost + "/api/topic/findHot";
    //加入话题
    public final static String joinTopicUrl = apiHost + "/api/topic/join";
    //用户访客
    public final static String findUserVisitorsUrl = apiHost + "/api/fans/findUserVisitors";
    //匹配用户模式
    public final static String findMatchUsersPatternUrl = apiHost + "/api/user/findMatchUsersPattern/";
    //匹配用户
    public final static String findMatchUsersUrl = apiHost + "/api/user/findMatchUsers";
    //用户视频
    public final static String findUserVideoUrl = apiHost + "/api/video/findUserVideo/";
    //刷新用户数据
    public final static String refreshUserDataUrl = apiHost + "/api/user/refreshUserData/";
    //最新动态
    public final static String findLatestMessageUrl = apiHost + "/api/message/findLatestMessage";
    //首页动态
    public final static String findMainPageMessageUrl = apiHost + "/api/message/findMainPageMessage";
    //话题最新动态
    public final static String findLatestTopicMessageUrl = apiHost + "/api/message/findLatestTopicMessage/";
    //话题热门动态
    public final static String findHotTopicMessageUrl = apiHost + "/api/message/findHotTopicMessage/";
    //获取话题
    public final static String getTopicUrl = apiHost + "/api/topic/get/";
    //提交每日任务
    public final static String submitDailyTaskUrl = apiHost + "/api/task/submitDailyTask";
    //提交新手任务（与 submitNoviceTaskUrl 相同）
    public final static String submitNoviceTaskAltUrl = apiHost + "/api/task/submitNoviceTask";
    //粉丝列表
    public final static String findUserFansUrl = apiHost + "/api/fans/findUserFans";
    //缘分用户
    public final static String findFateUsersUrl = apiHost + "/api/user/findFateUsers";
    //提交新手清除任务
    public final static String submitNoviceClearTaskUrl = apiHost + "/api/task/submitNoviceClearTask";
    //钻石提现
    public final static String withdrawDiamondUrl = apiHost + "/api/user/withdrawDiamond/";
    //收益记录（带参数）
    public final static String findIncomeRecordsAltUrl = apiHost + "/api/mall/findIncomeRecords/";
    //添加视频
    public final static String addVideoUrl = apiHost + "/api/video/addVideo";
    //确认打招呼
    public final static String confirmSayHelloUrl =apiHost + "/api/sayHello/confirm/";
    //重新认证
    public final static String verifyAgainUrl =apiHost + "/api/user/verifyAgain";
    //更新用户城市
    public final static String updateCityUrl =apiHost + "/api/user/updateCity/";
    //搜索用户
    public final static String searchUsersUrl =apiHost + "/api/user/searchUsers/";
    //收益钻石排行（今日）
    public final static String findRankIncomeDiamondsTodayUrl =apiHost + "/api/rank/findRankIncomeDiamondsToday";
    //收益钻石排行（本周）
    public final static String findRankIncomeDiamondsWeekUrl =apiHost + "/api/rank/findRankIncomeDiamondsWeek";
    //收益钻石排行（历史）
    public final static String findRankIncomeDiamondsHistoryUrl =apiHost + "/api/rank/findRankIncomeDiamondsHistory";
    //充值钻石排行（今日）
    public final static String findRankRechargeDiamondsTodayUrl =apiHost + "/api/rank/findRankRechargeDiamondsToday";
    //充值钻石排行（本周）
    public final static String findRankRechargeDiamondsWeekUrl =apiHost + "/api/rank/findRankRechargeDiamondsWeek";
    //充值钻石排行（历史）
    public final static String findRankRechargeDiamondsHistoryUrl =apiHost + "/api/rank/findRankRechargeDiamondsHistory";
    //获取支付方式
    public final static String findPayWaysUrl = apiHost + "/api/mall/pay/findWays";
    //获取支付方式（新）
    public final static String findPayWaysNewUrl = apiHost + "/api/mall/pay/findWaysNew";
    //购买商品（新）
    public final static String buyMallGoodsUrl = apiHost + "/api/mall/pay/buyMallGoods/";
    //购买VIP（新）
    public final static String buyMallGoodsVipUrl = apiHost + "/api/mall/pay/buyMallGoodsVip/";
    //设备登录
    public final static String loginDeviceUrl = apiHost + "/api/user/loginDevice/";
    //Ping
    public final static String pingUrl = apiHost + "/api/user/ping";
}
