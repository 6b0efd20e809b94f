/*
 * Shows the current user's recent visitors in a four-column grid and opens a visitor's profile on
 * tap. initData reads the saved user and sets up the adapter. initAfterContent asks the presenter
 * for the list, and the presenter answers through onUsersLoaded or onEmpty, which fill the adapter
 * or show a tip. onRefresh clears the adapter and repeats the same request.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.VisitorsAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.contract.VisitorList;
import com.dorlatra.banliao.presenter.VisitorListPresenter;
import com.dorlatra.banliao.utils.PreferenceUtils;

import java.util.ArrayList;

/**
 * 谁看过我：最近访客，四列头像。
 */
public class NewVisitorsActivity extends BaseActivity<VisitorListPresenter> implements VisitorList.UserListView,
        VisitorsAdapter.UserClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    private VisitorsAdapter adapter;
    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_visitors;
    }

    @Override
    protected void initView() {
        // The presenter must be injected before initAfterContent calls it.
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        setTitleBarText("最近访客");
        setLeftIcon(R.mipmap.nav_btn_back);
        // Expects a user object saved earlier under this key; initAfterContent reads its id.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        adapter = new VisitorsAdapter(this, this);
        // A span count of 4 puts four visitors on each row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initAfterContent() {
        // Requests the list with 0 as the first argument and the current user's id.
        presenter.loadUserList(0, userInfo.getId());
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onUsersLoaded(ArrayList<UserOtherBean> users) {
        // Clears any earlier "no visitors" tip once users arrive.
        tipsTv.setText("");
        adapter.setUsers(users, true);
    }

    @Override
    public void onHasMore(boolean hasMore) {
    }

    @Override
    public void onEmpty() {
        // The adapter is left as it is; only the tip text changes.
        tipsTv.setText("目前还没有访客");
    }

    @Override
    public void onRefresh() {
        // The adapter is reset through refreshUser first, so the reload does not stack onto old
        // rows.
        adapter.refreshUser();
        initAfterContent();
    }

    @Override
    public void onUserClick(int userId) {
        Intent intent = new Intent(this, UserCenterActivity.class);
        // UserCenterActivity reads the visitor's id from the "userId" extra.
        intent.putExtra("userId", userId);
        launchIntent(intent);
    }
}
