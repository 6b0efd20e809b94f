/*
 * Serves a MatchView: hangUpVideoInvite() fires a GET whose reply is ignored, and handle() maps
 * event codes onto match error, empty and count displays. The constructor calls startHelper().
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.MatchContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.event.EventCode;

import javax.inject.Inject;

public class GiftPresenter extends BasePresenter<MatchContract.MatchView>
        implements MatchContract.MatchPresenter {


    @Inject
    public GiftPresenter() {
        startHelper();
    }

    @Override
    public void hangUpVideoInvite(int inviterId, int refused) {
        // The URL is hangoutVideoInviteUrl followed by both ints; onSuccess is empty, so neither
        // the outcome nor the reply body reaches the view.
        HttpUtil.get(context, ApiUrls.hangoutVideoInviteUrl + inviterId + "" + refused,
                new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                    }
                });
    }


    @Override
    public void handle(int action, Object entity) {
        super.handle(action, entity);

        if (view == null)
            return;

        // Codes 5, 9 and 201 map to error, empty and count, with 201 needing an Integer entity;
        // any other code has no effect, as does any event while no view is attached.
        switch (action) {
            case EventCode.CODE_5:
                view.showMatchError();
                break;
            case EventCode.CODE_9:
                view.showMatchEmpty();
                break;
            case EventCode.CODE_201:
                int msgCount = (int) entity;
                view.showMatchCount(msgCount);
                break;
        }
    }

}
