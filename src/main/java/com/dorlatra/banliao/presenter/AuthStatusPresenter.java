/*
 * Shows an on/off state on a SwitchView when handle() receives event code 701 with a Boolean; the
 * constructor calls startHelper().
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.contract.SwitchContract;
import com.dorlatra.banliao.utils.event.EventCode;

import javax.inject.Inject;

public class AuthStatusPresenter extends BasePresenter<SwitchContract.SwitchView>
        implements SwitchContract.SwitchPresenter {


    @Inject
    public AuthStatusPresenter() {
        startHelper();
    }

    @Override
    public void handle(int action, Object entity) {
        super.handle(action, entity);

        // The base class sees every event first; any other code is ignored here, and for 701 the
        // entity must be a Boolean or the cast throws.
        if (action == EventCode.CODE_701) {
            Boolean status = (Boolean) entity;
            view.showSwitchState(status);
        }
    }

}
