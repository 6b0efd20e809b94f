/*
 * Presenter for an EmptyView with no behaviour of its own; everything comes from BasePresenter,
 * and its injectable constructor does nothing.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.contract.EmptyContract;

import javax.inject.Inject;

public class SimplePresenter extends BasePresenter<EmptyContract.EmptyView>
        implements EmptyContract.EmptyPresenter {

    @Inject
    public SimplePresenter() {
    }

}
