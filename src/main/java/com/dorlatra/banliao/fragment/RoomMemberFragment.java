/*
 * Lists the members of a room in a vertical RecyclerView, or shows an empty state instead. It
 * binds its own views in onCreateView, creates the adapter with the attached context in
 * onViewCreated, and releases the bindings in onDestroyView. Callers pass data through
 * showMembers, which switches between the list and the empty layout.
 */
package com.dorlatra.banliao.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.RoomMemberAdapter;
import com.dorlatra.banliao.bean.UserOtherBean;

import java.util.ArrayList;

/**
 * 包 名：com.dorlatra.banliao.fragment
 */

public class RoomMemberFragment extends Fragment {

    Unbinder unbinder;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.no_data_iv)
    ImageView emptyIv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.default_container)
    RelativeLayout mDefaultContainer;
    /**
     * Captured when the fragment is attached and used to build the layout manager and the adapter.
     */
    private Context context;
    private RoomMemberAdapter adapter;


    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The Activity overload stores the context only on M and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context = activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_roomember, container, false);
        //绑定初始化
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The context must already be set here, which attach does before views are created.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        adapter = new RoomMemberAdapter(context);
        recycler.setAdapter(adapter);
    }

    /**
     * Works only between onViewCreated and onDestroyView, since recycler and adapter are set in
     * that window and unbinding clears the views.
     */
    public void showMembers(ArrayList<UserOtherBean> list) {
        // A non-empty list hides both empty containers and hands the items to the adapter; null or
        // an empty list hides the list and shows the empty text and image.
        if (list != null && list.size() > 0) {
            recycler.setVisibility(View.VISIBLE);
            mDefaultContainer.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            adapter.setItems(list);
        }else {
            recycler.setVisibility(View.GONE);
            mDefaultContainer.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            noDataTv.setText(R.string.null_jaibin);
            emptyIv.setImageResource(R.mipmap.empty_state_like);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here lets the fragment outlive its view without keeping the view's references.
        unbinder.unbind();
    }
}
