/*
 * Presenter for a TipView whose only reaction is to close the page when a CODE_1 event reaches
 * handle. The constructor calls startHelper at creation, before any view is attached.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.contract.TipContract;
import com.dorlatra.banliao.utils.event.EventCode;

import javax.inject.Inject;

public class EventPresenter extends BasePresenter<TipContract.TipView> implements TipContract.TipPresenter {

    @Inject
    public EventPresenter() {
        startHelper();
    }

    @Override
    public void handle(int msgType, Object data) {
        super.handle(msgType, data);
        // The base handling always runs. Everything after it needs a view, so events that arrive
        // with no view attached stop here, and every other code is ignored.
        if (view == null) {
            return;
        }
        switch (msgType) {
            case EventCode.CODE_1:
                view.finishPage();
                break;
            default:
                break;
        }
    }
}
