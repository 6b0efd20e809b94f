package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.contract.SwitchContract;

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

        if (action == 701) {
            Boolean status = (Boolean) entity;
            view.showSwitchState(status);
        }
    }

}
