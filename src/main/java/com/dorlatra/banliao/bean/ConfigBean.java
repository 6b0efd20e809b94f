/*
 * Serializable app configuration holding prices, withdrawal limits, service contacts, greeting and
 * common message lists, conversion rates, avatar lists, an online service account, invite links
 * and OSS storage settings. The SerializedName annotations show Gson reads it, and Gson matches
 * the unannotated fields by their Java names, so renaming a field changes the key it reads.
 * Getters return the stored references, not copies. Missing keys leave objects and lists null and
 * numbers 0.
 */
package com.dorlatra.banliao.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ConfigBean implements Serializable {

    /**
     * The withdrawal fee and the minimum withdrawal in RMB are whole ints with no unit conversion
     * here.
     */
    private int anchorWithdrawFee;
    private int roseWithdrawMinRMB;
    private String serviceMobile;
    private String serviceMobileAli;
    private String serviceQQ;
    private String soUrl;
    private RoomTypesBean roomTypes;
    /**
     * Boxed Integers can be null, so unboxing an element may throw.
     */
    private List<Integer> prices;

    /**
     * BigDecimal keeps fractional rates exact, unlike the int rates such as coinToQinMiDu.
     */
    private BigDecimal coinToPoint;
    //发起聊天消息费用
    private int priceSendMsg;
    //打招呼费用
    private int priceSayHello;
    /**
     * Hour count as an int. It is 0 when the config omits it.
     */
    private int validHoursSayHelloRP;
    //打招呼的消息
    private List<String> sayHelloMsgsCommon;
    /**
     * The male and female variants sit beside the common list. Choosing between them is left to
     * callers.
     */
    private List<String> sayHelloMsgsMale;
    private List<String> sayHelloMsgsFeMale;
    private List<GiftBean> sayHelloPresents;
    //敏感词正则
    private String sensitiveWordsReg;

    /**
     * The int rate here sits beside BigDecimal rates, so mixing them needs explicit conversion.
     */
    private int coinToQinMiDu;

    private BigDecimal qinMiDuCall;

    private BigDecimal qinMiDuSendImage;
    /**
     * Avatar lists split by sex. Each stays null when absent.
     */
    private List<String>headpicMale;
    private List<String>headpicFeMale;

    //客服账号
    private String onlineKeFuHxName;
    private String onlineKeFuHeadPic;

    /**
     * Int switches with no meaning enforced here, 0 when absent.
     */
    private int useNoneVip;
    private int useVerifyBaseUrl;

    /**
     * The array is stored and returned as is, so changes made by a caller show up in this bean.
     */
    private int[] userAdditionalAward;

    //好友邀请
    private String inviteUrl;
    private String myInviteInfoUrl;

    /**
     * OSS endpoint, key id, key secret and bucket name, stored as plain Strings and returned
     * unchanged.
     */
    private String ossEndpoint;
    private String ossAccessKeyId;
    private String ossAccessKeySecret;
    private String ossBucketName;

    /**
     * Common and QBT message lists, each split into male and female variants.
     */
    private List<String> commonMsgsMale;
    private List<String> commonMsgsFeMale;
    private List<String> sayQBTMsgsMale;
    private List<String> sayQBTMsgsFeMale;

    public String getOnlineKeFuHxName() {
        return onlineKeFuHxName;
    }

    public void setOnlineKeFuHxName(String onlineKeFuHxName) {
        this.onlineKeFuHxName = onlineKeFuHxName;
    }

    public String getOnlineKeFuHeadPic() {
        return onlineKeFuHeadPic;
    }

    public void setOnlineKeFuHeadPic(String onlineKeFuHeadPic) {
        this.onlineKeFuHeadPic = onlineKeFuHeadPic;
    }

    public int getUseNoneVip() {
        return useNoneVip;
    }

    public void setUseNoneVip(int useNoneVip) {
        this.useNoneVip = useNoneVip;
    }

    public int getUseVerifyBaseUrl() {
        return useVerifyBaseUrl;
    }

    public void setUseVerifyBaseUrl(int useVerifyBaseUrl) {
        this.useVerifyBaseUrl = useVerifyBaseUrl;
    }

    /**
     * Returns the same array instance the setter stored, not a copy.
     */
    public int[] getUserAdditionalAward() {
        return userAdditionalAward;
    }

    public void setUserAdditionalAward(int[] userAdditionalAward) {
        this.userAdditionalAward = userAdditionalAward;
    }

    /**
     * Null when the config omits coinToPoint, so callers must check before using it in arithmetic.
     */
    public BigDecimal getCoinToPoint() {
        return coinToPoint;
    }

    public void setCoinToPoint(BigDecimal coinToPoint) {
        this.coinToPoint = coinToPoint;
    }

    public List<String> getCommonMsgsMale() {
        return commonMsgsMale;
    }

    public void setCommonMsgsMale(List<String> commonMsgsMale) {
        this.commonMsgsMale = commonMsgsMale;
    }

    public List<String> getCommonMsgsFeMale() {
        return commonMsgsFeMale;
    }

    public void setCommonMsgsFeMale(List<String> commonMsgsFeMale) {
        this.commonMsgsFeMale = commonMsgsFeMale;
    }

    public List<String> getSayQBTMsgsMale() {
        return sayQBTMsgsMale;
    }

    public void setSayQBTMsgsMale(List<String> sayQBTMsgsMale) {
        this.sayQBTMsgsMale = sayQBTMsgsMale;
    }

    public List<String> getSayQBTMsgsFeMale() {
        return sayQBTMsgsFeMale;
    }

    public void setSayQBTMsgsFeMale(List<String> sayQBTMsgsFeMale) {
        this.sayQBTMsgsFeMale = sayQBTMsgsFeMale;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public String getMyInviteInfoUrl() {
        return myInviteInfoUrl;
    }

    public void setMyInviteInfoUrl(String myInviteInfoUrl) {
        this.myInviteInfoUrl = myInviteInfoUrl;
    }

    public String getOssEndpoint() {
        return ossEndpoint;
    }

    public void setOssEndpoint(String ossEndpoint) {
        this.ossEndpoint = ossEndpoint;
    }

    public String getOssAccessKeyId() {
        return ossAccessKeyId;
    }

    public void setOssAccessKeyId(String ossAccessKeyId) {
        this.ossAccessKeyId = ossAccessKeyId;
    }

    public String getOssAccessKeySecret() {
        return ossAccessKeySecret;
    }

    public void setOssAccessKeySecret(String ossAccessKeySecret) {
        this.ossAccessKeySecret = ossAccessKeySecret;
    }

    public String getOssBucketName() {
        return ossBucketName;
    }

    public void setOssBucketName(String ossBucketName) {
        this.ossBucketName = ossBucketName;
    }

    public List<String> getHeadpicMale() {
        return headpicMale;
    }

    public void setHeadpicMale(List<String> headpicMale) {
        this.headpicMale = headpicMale;
    }

    public List<String> getHeadpicFeMale() {
        return headpicFeMale;
    }

    public void setHeadpicFeMale(List<String> headpicFeMale) {
        this.headpicFeMale = headpicFeMale;
    }

    public List<String> getSayHelloMsgsCommon() {
        return sayHelloMsgsCommon;
    }

    public void setSayHelloMsgsCommon(List<String> sayHelloMsgsCommon) {
        this.sayHelloMsgsCommon = sayHelloMsgsCommon;
    }

    public int getCoinToQinMiDu() {
        return coinToQinMiDu;
    }

    public void setCoinToQinMiDu(int coinToQinMiDu) {
        this.coinToQinMiDu = coinToQinMiDu;
    }

    public BigDecimal getQinMiDuCall() {
        return qinMiDuCall;
    }

    public void setQinMiDuCall(BigDecimal qinMiDuCall) {
        this.qinMiDuCall = qinMiDuCall;
    }

    public BigDecimal getQinMiDuSendImage() {
        return qinMiDuSendImage;
    }

    public void setQinMiDuSendImage(BigDecimal qinMiDuSendImage) {
        this.qinMiDuSendImage = qinMiDuSendImage;
    }

    public List<GiftBean> getSayHelloPresents() {
        return sayHelloPresents;
    }

    public void setSayHelloPresents(List<GiftBean> sayHelloPresents) {
        this.sayHelloPresents = sayHelloPresents;
    }

    /**
     * Returns the raw pattern text, and any compiling is left to callers. It is null when the
     * config omits it.
     */
    public String getSensitiveWordsReg() {
        return sensitiveWordsReg;
    }

    public void setSensitiveWordsReg(String sensitiveWordsReg) {
        this.sensitiveWordsReg = sensitiveWordsReg;
    }

    public List<String> getSayHelloMsgsMale() {
        return sayHelloMsgsMale;
    }

    public void setSayHelloMsgsMale(List<String> sayHelloMsgsMale) {
        this.sayHelloMsgsMale = sayHelloMsgsMale;
    }

    public List<String> getSayHelloMsgsFeMale() {
        return sayHelloMsgsFeMale;
    }

    public void setSayHelloMsgsFeMale(List<String> sayHelloMsgsFeMale) {
        this.sayHelloMsgsFeMale = sayHelloMsgsFeMale;
    }

    public int getValidHoursSayHelloRP() {
        return validHoursSayHelloRP;
    }

    public void setValidHoursSayHelloRP(int validHoursSayHelloRP) {
        this.validHoursSayHelloRP = validHoursSayHelloRP;
    }

    public int getPriceSendMsg() {
        return priceSendMsg;
    }

    public void setPriceSendMsg(int priceSendMsg) {
        this.priceSendMsg = priceSendMsg;
    }

    public int getPriceSayHello() {
        return priceSayHello;
    }

    public void setPriceSayHello(int priceSayHello) {
        this.priceSayHello = priceSayHello;
    }

    public int getAnchorWithdrawFee() {
        return anchorWithdrawFee;
    }

    public void setAnchorWithdrawFee(int anchorWithdrawFee) {
        this.anchorWithdrawFee = anchorWithdrawFee;
    }

    public int getRoseWithdrawMinRMB() {
        return roseWithdrawMinRMB;
    }

    public void setRoseWithdrawMinRMB(int roseWithdrawMinRMB) {
        this.roseWithdrawMinRMB = roseWithdrawMinRMB;
    }

    public String getServiceMobile() {
        return serviceMobile;
    }

    public void setServiceMobile(String serviceMobile) {
        this.serviceMobile = serviceMobile;
    }

    public String getServiceMobileAli() {
        return serviceMobileAli;
    }

    public void setServiceMobileAli(String serviceMobileAli) {
        this.serviceMobileAli = serviceMobileAli;
    }

    public String getServiceQQ() {
        return serviceQQ;
    }

    public void setServiceQQ(String serviceQQ) {
        this.serviceQQ = serviceQQ;
    }

    public String getSoUrl() {
        return soUrl;
    }

    public void setSoUrl(String soUrl) {
        this.soUrl = soUrl;
    }

    public RoomTypesBean getRoomTypes() {
        return roomTypes;
    }

    public void setRoomTypes(RoomTypesBean roomTypes) {
        this.roomTypes = roomTypes;
    }

    /**
     * Returns the stored list itself, so edits made by a caller change this config.
     */
    public List<Integer> getPrices() {
        return prices;
    }

    public void setPrices(List<Integer> prices) {
        this.prices = prices;
    }

    /**
     * Room type names keyed by the numeric strings "1" and "2" in the config. Implementing
     * Serializable lets it travel inside a serialized ConfigBean.
     */
    public static class RoomTypesBean implements Serializable{

        /**
         * The JSON key "1" maps to this field.
         */
        @SerializedName("1")
        private String roomTypeOne;
        /**
         * The JSON key "2" maps to this field.
         */
        @SerializedName("2")
        private String roomTypeTwo;

        public String getRoomTypeOne() {
            return roomTypeOne;
        }

        public void setRoomTypeOne(String roomTypeOne) {
            this.roomTypeOne = roomTypeOne;
        }

        public String getRoomTypeTwo() {
            return roomTypeTwo;
        }

        public void setRoomTypeTwo(String roomTypeTwo) {
            this.roomTypeTwo = roomTypeTwo;
        }
    }
}
