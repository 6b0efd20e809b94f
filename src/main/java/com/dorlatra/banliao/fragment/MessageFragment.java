/*
 * Hosts one child page. On view setup it fills the container_chatfragment frame with a new
 * NewsMsgFragment through the child fragment manager. It registers no listeners. It implements
 * AutoSize's CancelAdapt marker, which turns off AutoSize screen adaptation for this fragment.
 */
package com.dorlatra.banliao.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseFragment;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * @description: 消息Fragment
 */
public class MessageFragment extends BaseFragment implements CancelAdapt {

    @BindView(R.id.container_chatfragment)
    FrameLayout containerChatfragment;

    private FragmentManager childFragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The child fragment manager ties the nested fragment to this fragment's lifecycle.
        childFragmentManager = getChildFragmentManager();
        fragmentTransaction = childFragmentManager.beginTransaction();
        NewsMsgFragment newsMsgFragment = new NewsMsgFragment();
        // replace rather than add, so a repeated initView swaps in a fresh instance instead of
        // stacking a second one.
        fragmentTransaction.replace(R.id.container_chatfragment, newsMsgFragment);
        // commit is asynchronous, so the child appears after the transaction runs.
        fragmentTransaction.commit();
    }

}
