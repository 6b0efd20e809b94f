/*
 * Shows a two-column grid of one user's videos, fetched through VideoListPresenter when the
 * fragment first becomes visible. The user id comes from the arguments that newInstance sets.
 * showVideos swaps the empty state for the grid and passes the list to the adapter. hideLoading
 * instead shows the empty state inside the scroll view.
 */
package com.dorlatra.banliao.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.VideoListAdapter;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.VideoListBean;
import com.dorlatra.banliao.contract.VideoListContract;
import com.dorlatra.banliao.presenter.VideoListPresenter;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.ToastUtils;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

public class VideoFragment extends BaseFragment<VideoListPresenter> implements VideoListContract.VideoListView, CancelAdapt {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.scr_layout)
    NestedScrollView scrollView;

    private int userId;
    private VideoListAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Defaults to 0 when the argument is missing. getArguments() itself is null unless
        // newInstance or setArguments was used.
        userId = getArguments().getInt("userId", 0);
        recycler.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new VideoListAdapter(activity);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        createFragmentComponent().inject(this);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        if (NetworkUtils.isNetworkConnected(activity)) {
            // Only the first page of 10 is requested; this fragment has no paging.
            presenter.loadVideos(userId, 1, 10);
        } else {
            ToastUtils.showToast(activity, "网络连接错误");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videolist;
    }

    public static VideoFragment newInstance(int userId) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void showVideos(ArrayList<VideoListBean> list) {
        // The swap happens only while the grid is hidden, so later results only update the
        // adapter.
        if (recycler.getVisibility() == View.GONE) {
            hideEmptyView();
            recycler.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
        adapter.setVideos(list);
    }

    @Override
    public void hideLoading() {
        // Acts as the empty case: the grid is hidden and the empty view shows the no-videos text
        // and image.
        recycler.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        showEmptyView(R.string.null_videos, R.mipmap.empty_state_like);
    }
}
