package com.dorlatra.banliao.easeui.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.easeui.widget.EaseTitleBar;

/**
 * Base of the chat fragment: keeps the host activity and the title bar of the layout, and once the
 * view exists runs initViews, then initAfterContent.
 */
public abstract class BaseChatFragment extends Fragment {
    protected Activity activity;
    protected EaseTitleBar titleBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar = getView().findViewById(R.id.title_bar);
        initViews();
        initAfterContent();
    }

    protected abstract void initViews();

    protected abstract void initAfterContent();
}
