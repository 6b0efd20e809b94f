/*
 * Turns event codes delivered to handle into calls on the notice view. The constructor calls the
 * base class's startHelper before any event is handled.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.NoticeContract;

import javax.inject.Inject;

public class NoticePresenter extends BasePresenter<NoticeContract.NoticeView> implements NoticeContract.NoticePresenter {


    @Inject
    public NoticePresenter() {
        startHelper();
    }

    /**
     * The base handler runs first, and nothing else happens without a view. Code 9 shows the done
     * state and 11 shows the empty state. Code 201 forwards the entity as an int call state, so
     * its entity must be an Integer. Code 231 reports the refuse call type, and any other code is
     * ignored here.
     */
    @Override
    public void handle(int action, Object entity) {
        super.handle(action, entity);

        if (view == null)
            return;

        switch (action) {
            case 9:
                view.showNoticeDone();
                break;
            case 11:
                view.showNoticeEmpty();
                break;
            case 201:
                int msgCount = (int) entity;
                view.onCallStateChanged(msgCount);
                break;
            case 231:
                view.onCallStateChanged(AppConstants.CALL_TYPE_REFUSE);
                break;
        }
    }

}
