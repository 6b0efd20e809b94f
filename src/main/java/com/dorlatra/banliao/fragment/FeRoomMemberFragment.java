/*
 * Shows a vertical list of room members and swaps to an empty-state layout when there are none.
 * The host context is captured in onAttach, and onCreateView inflates and binds the view.
 * onViewCreated attaches a RoomMemberAdapter, which showMembers then fills while it toggles which
 * views are visible. onDestroyView unbinds, so showMembers is only usable between onViewCreated
 * and onDestroyView.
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

public class FeRoomMemberFragment extends Fragment {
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
    private RoomMemberAdapter adapter;
    private Context context;
    Unbinder binder;

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for the layout manager and adapter built in onViewCreated.
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only stores the activity on API 23 and above; below that the field is left to the
        // Context overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.context = activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_roomember, container, false);
        // Keeps the Unbinder so onDestroyView can release the bound views.
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(manager);
        adapter = new RoomMemberAdapter(context);
        recycler.setAdapter(adapter);
    }

    public void showMembers(ArrayList<UserOtherBean> items) {
        // Null and empty lists both take the empty branch. For example, a list of 3 members shows
        // the recycler and hands all 3 to the adapter, while an empty list hides the recycler and
        // shows the empty icon and text.
        if (items != null && items.size() > 0) {
            recycler.setVisibility(View.VISIBLE);
            mDefaultContainer.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            adapter.setItems(items);
        } else {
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
        binder.unbind();
    }
}
