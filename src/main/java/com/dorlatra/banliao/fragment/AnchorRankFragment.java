/*
 * Shows one ranking list, chosen by an integer type passed through newInstance, in a RecyclerView.
 * The first time the fragment becomes visible it asks the injected presenter to load that ranking.
 * The presenter answers through showRanking, which splits the entries into a top group and the
 * rest for the adapter, or through hideLoading, which swaps the list for an empty-state view.
 * Pull-to-refresh and load-more are both disabled, so loading happens only on first visibility.
 */
package com.dorlatra.banliao.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.NewAnchorRankAdapter;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.RankingBaseUser;
import com.dorlatra.banliao.contract.RankingContract;
import com.dorlatra.banliao.presenter.RankingPresenter;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class AnchorRankFragment extends BaseFragment<RankingPresenter> implements RankingContract.RankingView, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener, CancelAdapt {
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.default_container)
    RelativeLayout defaultContainer;

    private int rankType;
    private NewAnchorRankAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_anchor;
    }

    /**
     * The type goes into the arguments bundle so it survives fragment recreation; initView reads
     * it back and uses 1 when it is absent.
     */
    public static AnchorRankFragment newInstance(int type) {
        AnchorRankFragment fragment = new AnchorRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initListeners() {
        createFragmentComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInateState) {
        rankType = getArguments().getInt("type", 1);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Both gestures are switched off, so pulling the list does not reach the empty onRefresh
        // and onLoadMore callbacks.
        swipeToLoadLayout.setEnableLoadMore(false);
        swipeToLoadLayout.setEnableRefresh(false);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new NewAnchorRankAdapter(activity, rankType);
        swipeTarget.setAdapter(adapter);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Without a network no request is sent; any open header or footer is closed and a
        // network-error toast is shown instead.
        if (NetworkUtils.isNetworkConnected(activity)) {
            // If the presenter is null, loading is skipped without any message.
            if (presenter != null) {
                presenter.loadRanking(rankType);
            }
        } else {
            swipeToLoadLayout.closeHeaderOrFooter();
            ToastUtils.showToast(activity, "网络连接错误");
        }
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {

    }

    @Override
    public void showRanking(ArrayList<RankingBaseUser> items) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        hideEmptyView();
        // the first three entries go to the top list, the rest to the normal list
        List<RankingBaseUser> tops = new ArrayList<>();
        List<RankingBaseUser> users = new ArrayList<>();
        for (int index = 0; index < items.size(); index++) {
            RankingBaseUser rankingBaseUser = items.get(index);
            // Each entry gets its zero-based position in the full list, not in its group. With
            // five entries, indices 0 to 2 fill tops and 3 and 4 fill users; with only two
            // entries, users stays empty.
            rankingBaseUser.setIndex(index);
            if (index == 0) {
                tops.add(rankingBaseUser);
            } else if (index == 1) {
                tops.add(rankingBaseUser);
            } else if (index == 2) {
                tops.add(rankingBaseUser);
            } else {
                users.add(rankingBaseUser);
            }
        }
        adapter.setData(tops, users);
    }

    @Override
    public void hideLoading() {
        // This is the no-data path: the list is hidden and an empty-ranking message and image are
        // shown on a white background.
        swipeToLoadLayout.setVisibility(View.GONE);
        defaultContainer.setBackgroundResource(R.color.white);
        showEmptyView(R.string.null_rank, R.mipmap.empty_state_follow);
    }
}
