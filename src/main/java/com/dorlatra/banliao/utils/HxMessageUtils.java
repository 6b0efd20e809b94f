/*
 * Builds Hyphenate chat messages for calls, gifts, greetings and call tips, tags each with custom
 * attributes such as "type", and either sends it through the chat manager or only saves it into
 * the local conversation. Most text messages get the shared sendCallback, whose success posts
 * EventCode.CODE_100 on the event bus. Command messages carry an action string plus a JSON or text
 * attribute and get no callback. The greeting path also records the greeting time in preferences
 * for each peer.
 */
package com.dorlatra.banliao.utils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.bean.CallBean;
import com.dorlatra.banliao.bean.ChatUpTimeBean;
import com.dorlatra.banliao.bean.CmdCallBean;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.GiftBean;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.easeui.utils.EaseCommonUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.event.EventCode;

import java.util.Random;

public class HxMessageUtils {
    /**
     * 发消息事件监听
     */
    private static  EMCallBack sendCallback = new EMCallBack() {

        @Override
        public void onSuccess() {
            // A success posts CODE_100 with a null payload; onError and onProgress are empty, so a
            // failed send produces no event.
            EventBusHelper.postEvent(EventCode.CODE_100,null);
        }

        @Override
        public void onError(int code, String error) {

        }

        @Override
        public void onProgress(int progress, String status) {

        }
    };
    /**
     * 环信发消息
     * @param type
     * @param hxName
     * @param content
     * @param callType
     */
    public static void sendCallMessage(int type,String hxName,String content,int callType){
        // The "type" attribute is 3 when type equals CallBean.VIDEO and 2 for any other value;
        // callType is stored unchanged under "call_type".
        int net_type = 2;
        if(type == CallBean.VIDEO){
            net_type = 3;
        }

        EMMessage message = EMMessage.createTxtSendMessage(content,hxName);
        message.setAttribute("type",net_type);
        message.setAttribute("call_type",callType);
        message.setMessageStatusCallback(sendCallback);
        EMClient.getInstance().chatManager().sendMessage(message);
    }
    /**
     * 环信保存本地消息
     * @param type
     * @param hxName
     * @param content
     * @param callType
     */
    public static void saveCallMessage(int type,String hxName,String content,int callType){
        int messageType = 2;
        if(type == CallBean.VIDEO){
            messageType = 3;
        }
        // Same attributes as sendCallMessage, but saveMessage only writes the message into the
        // local conversation instead of sending it to hxName.
        EMMessage message = EMMessage.createTxtSendMessage(content,hxName);
        message.setAttribute("type",messageType);
        message.setAttribute("call_type",callType);
        message.setMessageStatusCallback(sendCallback);
        EMClient.getInstance().chatManager().saveMessage(message);
    }
    /**
     * 赠送礼物环信消息
     * @param gift
     * @param userOtherBean
     */
    public static void sendGiftMessage(GiftBean gift,UserOtherBean userOtherBean){
        // The body text is fixed and "number" is always 1; the gift's icon URL and name travel as
        // attributes.
        EMMessage message = EMMessage.createTxtSendMessage("赠送礼物",userOtherBean.getHxName());
        message.setAttribute("type",1);
        message.setAttribute("number",1);
        message.setAttribute("iconUrl",gift.getIconUrl());
        message.setAttribute("name",gift.getName());
        message.setMessageStatusCallback(sendCallback);
        EMClient.getInstance().chatManager().sendMessage(message);
    }
    /**
     * 打招呼环信消息
     * @param userInfo
     * @param hxName
     * @param config
     * @param sayHelloBean
     */
    public static void sendSayHelloMessage(UserInfo userInfo,String hxName,ConfigBean config,SayHellowBean sayHelloBean){
        // Sends two messages to hxName, a greeting and then a gift, and then stores the send time.
        // With sex 2 the greeting is a random getCommonMsgsFeMale entry with no extra attributes,
        // and sayHelloBean is not read. Otherwise a blank city picks a random getCommonMsgsMale
        // entry, while a city such as "X" gives 聊聊呗，我现在在X，等你的回复。. Both of those cases get type 7
        // plus red_data and red_key from sayHelloBean.
        Random random = new Random();
        final EMMessage[] message = new EMMessage[1];
        if(userInfo.getSex() == 2 ){
            // Random.nextInt throws IllegalArgumentException for a size of 0, so the list used by
            // the chosen branch must not be empty.
            int num = random.nextInt(config.getCommonMsgsFeMale().size());
            message[0] = EMMessage.createTxtSendMessage(config.getCommonMsgsFeMale().get(num),hxName);
        }else {
            if (StringUtils.isBlank(userInfo.getCity())) {
                int num = random.nextInt(config.getCommonMsgsMale().size());
                message[0] = EMMessage.createTxtSendMessage(config.getCommonMsgsMale().get(num),hxName);
            } else {
                message[0] = EMMessage.createTxtSendMessage("聊聊呗，我现在在"+userInfo.getCity()+"，等你的回复。",hxName);
            }
            message[0].setAttribute("type", 7);
            message[0].setAttribute("red_data", sayHelloBean.getDate());
            message[0].setAttribute("red_key", sayHelloBean.getKey());

        }
        EMClient.getInstance().chatManager().sendMessage(message[0]);
        // The gift is drawn at random from getSayHelloPresents, which must also be non-empty; it
        // gets type 11 and records the sender's sex under gift_sex.
        final int nums = random.nextInt(config.getSayHelloPresents().size());
        message[0] = EMMessage.createTxtSendMessage("[礼物]",hxName);
        message[0].setAttribute("type",11);
        message[0].setAttribute("number",1);
        message[0].setAttribute("iconUrl",config.getSayHelloPresents().get(nums).getIconUrl());
        message[0].setAttribute("name",config.getSayHelloPresents().get(nums).getName());
        message[0].setAttribute("gift_sex",userInfo.getSex());
        // Stamped 1300 ms ahead of now so it sorts after the greeting sent just before it.
        message[0].setMsgTime(System.currentTimeMillis()+1300);
        EMClient.getInstance().chatManager().sendMessage(message[0]);
        // Saves hxName and the current time, passing "sayhellow" + hxName as both of the last two
        // arguments.
        ChatUpTimeBean chatUpTimeBean= new ChatUpTimeBean();
        chatUpTimeBean.setHxName(hxName);
        chatUpTimeBean.setTime(System.currentTimeMillis());
        PreferenceUtils.saveObject(MyApplication.getInstance(),chatUpTimeBean,"sayhellow"+hxName,"sayhellow"+hxName);
    }
    /**
     * 保存通话提示消息
     * @param hxName
     * @param callType
     */
    public static void saveCallTipMessage(String hxName,int callType){
        EMMessage message;
        String tiptext = "本次通话消耗语音通话体验卡*1，不消耗钻石";
        if(callType == CallBean.VIDEO){
            tiptext = "本次通话消耗视频通话体验卡*1，不消耗钻石";
        }
        // Opens the conversation with hxName, creating it if absent, so the duplicate check below
        // has a conversation to search.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(hxName, EaseCommonUtils.getConversationType(1), true);
        // The message id is the tip text plus hxName. This method therefore stores at most one
        // voice tip and one video tip per peer: a repeat call finds the saved tip and returns.
        EMMessage mMessage = conversation.getMessage(tiptext+hxName,true);
        if(mMessage != null){
            return;
        }
        message = EMMessage.createTxtSendMessage(tiptext,hxName);
        message.setMsgId(tiptext+hxName);
        message.setAttribute("type",4);
        message.setAttribute("tips_type",612);
        message.setMsgTime(System.currentTimeMillis()+1800);
        message.setMessageStatusCallback(sendCallback);
        EMClient.getInstance().chatManager().saveMessage(message);
    }
    /**
     * 发送通话cmd消息
     */
    public static void sendCmdCallMessage(String hxName,String cmdHxName,int callType,String content){
        // Builds a command message to cmdHxName whose "cmd_call_info" attribute is the JSON of a
        // CmdCallBean holding hxName, callType and content. The hxName inside the payload is
        // separate from the recipient.
        EMMessage cmdMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
        CmdCallBean cmdCallBean = new CmdCallBean();
        cmdCallBean.setContent(content);
        cmdCallBean.setHxName(hxName);
        cmdCallBean.setCallType(callType);
        cmdMessage.setAttribute("cmd_call_info",JsonUtils.toJson(cmdCallBean));
        EMCmdMessageBody cmdMessageBody = new EMCmdMessageBody("cmd_call");
        // Online-only delivery: if cmdHxName is offline, the command is not queued for later.
        cmdMessageBody.deliverOnlineOnly(true);
        cmdMessage.setTo(cmdHxName);
        cmdMessage.addBody(cmdMessageBody);
        EMClient.getInstance().chatManager().sendMessage(cmdMessage);
    }
    /**
     * 保存通话提示消息
     * @param cmdCallBean
     */
    public static void saveCmdCallTipMessage(CmdCallBean cmdCallBean){
        if(!AppUtils.isCheckAllowed()){
            return;
        }
        // Tip type is 615 for a video callType and 614 otherwise. The message is saved into the
        // conversation of the bean's hxName with the bean's content as text, timestamped 1800 ms
        // ahead like saveCallTipMessage.
        int tips_type = cmdCallBean.getCallType() == CallBean.VIDEO ? 615 : 614;
        EMMessage message = EMMessage.createTxtSendMessage(cmdCallBean.getContent(),cmdCallBean.getHxName());
        message.setAttribute("type",4);
        message.setAttribute("tips_type",tips_type);
        message.setMsgTime(System.currentTimeMillis()+1800);
        message.setMessageStatusCallback(sendCallback);
        EMClient.getInstance().chatManager().saveMessage(message);
    }
    /**
     * 发送cmd消息
     */
    public static void sendCmdMessage(String cmdHxName,String cmd,String content){
        // Generic counterpart of sendCmdCallMessage: cmd becomes the body action and content goes
        // as plain text under "cmd_msg", also online-only.
        EMMessage cmdMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMessage.setAttribute("cmd_msg",content);
        EMCmdMessageBody cmdMessageBody = new EMCmdMessageBody(cmd);
        cmdMessageBody.deliverOnlineOnly(true);
        cmdMessage.setTo(cmdHxName);
        cmdMessage.addBody(cmdMessageBody);
        EMClient.getInstance().chatManager().sendMessage(cmdMessage);
    }
}
