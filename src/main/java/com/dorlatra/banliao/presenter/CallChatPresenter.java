/*
 * Drives a call chat room screen: three request methods each send one HTTP call through HttpUtil
 * and map the parsed BaseResponse onto ChatRoomView methods, and handle() turns event codes with
 * their payloads into further view updates. The constructor calls startHelper(). handle() touches
 * the view only after the base class has seen the event and only while a view is attached, whereas
 * the network callbacks call the view directly with no null check.
 */
package com.dorlatra.banliao.presenter;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.CallGiftBean;
import com.dorlatra.banliao.bean.ChatRoomInfoBean;
import com.dorlatra.banliao.bean.PayCallBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.ChatRoomContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.event.EventCode;

import java.util.ArrayList;

import javax.inject.Inject;

public class CallChatPresenter extends BasePresenter<ChatRoomContract.ChatRoomView>
        implements ChatRoomContract.ChatRoomPresenter {


    @Inject
    public CallChatPresenter() {
        startHelper();
    }

    /**
     * GETs the given url for a list of room infos; with code 0 only the first element is shown, so
     * an empty or missing list shows nothing. A non-zero code is silent, and only onError reports
     * a join failure.
     */
    @Override
    public void sendMessage(String url) {
        HttpUtil.get(context, url, new JsonCallback<BaseResponse<ArrayList<ChatRoomInfoBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ChatRoomInfoBean>>> response) {
                if (response != null && response.body() != null && response.body().getCode() == 0) {
                    ChatRoomInfoBean chatRoom = response.body().getData() != null && response.body().getData().size() > 0 ? response.body().getData().get(0) : null;
                    if (chatRoom != null) {
                        view.showRoomInfo(chatRoom);
                        Log.e("", chatRoom.getAgoraChannelName());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ChatRoomInfoBean>>> response) {
                super.onError(response);
                view.showJoinFailure();
            }
        });
    }

    /**
     * POSTs an empty JSON body to url with both user ids appended, then reacts to the call status
     * of the first PayCallBean returned.
     */
    @Override
    public void sendRoomCommand(String url, int userid, int userid2) {
        HttpUtil.postJson(context, url + userid + "" + userid2, "", new JsonCallback<BaseResponse<ArrayList<PayCallBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<PayCallBean>>> response) {
                // A missing response or body is treated like code 409 and like onError: the view
                // is told it was kicked.
                if (response == null || response.body() == null) {
                    view.showKicked();
                    Log.d("CallChat", "call\uff1anulll");
                    return;
                }
                if (response != null && response.body() != null) {
                    // Code 0 reads the status, AppConstants.ERROR_CODE_600901 does nothing, and
                    // every other code, 409 included, shows kicked.
                    if (response.body().code == 0) {
                        ArrayList<PayCallBean> data = response.body().getData();
                        // Status 0 shows mute and -1 shows unmute; a first item with status 2, or
                        // an empty list, leaves the view unchanged.
                        if (data != null && data.size() > 0 && data.get(0).getCallStatus() == 0) {
                            view.showMute();
                        } else if (data != null && data.size() > 0 && data.get(0).getCallStatus() == -1) {
                            view.showUnmute();
                        }
                    } else if (response.body().code == 409) {
                        view.showKicked();
                        Log.d("CallChat", "");
                    } else if (response.body().code == AppConstants.ERROR_CODE_600901) {

                    } else {
                        view.showKicked();
                        Log.d("CallChat", "");
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<PayCallBean>>> response) {
                super.onError(response);
                view.showKicked();
                Log.d("CallChat", "call：onError");
            }
        });
    }

    /**
     * GETs ApiUrls.getUserRosesUrl and compares roles with the first returned integer: a larger
     * roles closes the room, yet showMicState still gets the value. Example: roles 3 with data [2]
     * calls showClosed then showMicState(2); roles 1 with [2] only calls showMicState(2).
     */
    @Override
    public void enterRoom(final int roles) {
        HttpUtil.get(context, ApiUrls.getUserRosesUrl, new JsonCallback<BaseResponse<ArrayList<Integer>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<Integer>>> response) {
                // A missing response or body, an empty list, onError and any non-zero code except
                // AppConstants.ERROR_CODE_600901 all close the room; that code alone is ignored.
                if (response == null || response.body() == null) {
                    view.showClosed();
                    Log.d("CallChat", "call---：null");
                    return;
                }
                if (response != null && response.body() != null) {
                    if (response.body().code == 0) {
                        ArrayList<Integer> data = response.body().getData();
                        if (data != null && data.size() > 0) {
                            if (roles > data.get(0)) {
                                view.showClosed();
                            }
                            view.showMicState(data.get(0));
                        } else {
                            view.showClosed();
                            Log.d("CallChat", "");
                        }
                    } else if (response.body().code == AppConstants.ERROR_CODE_600901) {

                    } else {
                        view.showClosed();
                        Log.d("CallChat", "");
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<Integer>>> response) {
                super.onError(response);
                view.showClosed();
                Log.d("CallChat", "call---：onError");
            }
        });
    }

    @Override
    public void handle(int action, Object entity) {
        super.handle(action, entity);

        // Events arriving while no view is attached are dropped, but only after the base class has
        // handled them.
        if (view == null)
            return;

        // Code 5 reports a join failure, 9 a leave, 201 an int online count, 20 a String chat
        // message and 617 a CallGiftBean; payloads are cast unchecked, so a wrong type throws
        // ClassCastException, and other codes are ignored.
        switch (action) {
            case EventCode.CODE_5:
                view.showJoinFailure();
                break;
            case EventCode.CODE_9:
                view.showLeave();
                break;
            case EventCode.CODE_201:
                int userCount = (int) entity;
                view.showOnlineCount(userCount);
                break;
            case EventCode.CODE_20:
                String content = (String) entity;
                view.showChatMessage(content);
                break;
            case EventCode.CODE_617:
                CallGiftBean giftBean = (CallGiftBean) entity;
                view.showGiftCall(giftBean);
            default:
                break;
        }
    }


}
