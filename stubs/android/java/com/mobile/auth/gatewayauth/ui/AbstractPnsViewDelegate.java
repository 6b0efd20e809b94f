package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/**
 * Stand-in for the one-key login SDK's com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate: the
 * app's own views on the SDK's login page, told when their layout is made. The stand-in never
 * shows that page.
 */
public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
