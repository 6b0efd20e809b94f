/*
 * Screen for searching users by keyword and opening a result. A tap on the search text sends a
 * non-empty keyword to the injected presenter's searchUser. The presenter answers through
 * showSearchResult, which replaces the list, or through hideLoading, which shows a "nothing found"
 * toast. Tapping a row opens UserCenterActivity with the row's id. Tapping the row's add_friend
 * child opens ChatMessageActivity with the row's hxName. Both extras use the same "userId" key.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.SearchUserAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.SearchUserBean;
import com.dorlatra.banliao.contract.SearchUserContract;
import com.dorlatra.banliao.presenter.SearchUserPresenter;
import com.dorlatra.banliao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加好友
 */
public class SearchUserActivity extends BaseActivity<SearchUserPresenter> implements SearchUserContract.SearchUserView{
    @BindView(R.id.iv_add_back)
    ImageView iv_add_back;
    @BindView(R.id.search_user_rv)
    RecyclerView search_user_rv;
    @BindView(R.id.tv_add_im_search)
    TextView tv_add_im_search;
    @BindView(R.id.et_af_keywords)
    EditText et_af_keywords;

    private SearchUserAdapter userAdapter;
    /**
     * This empty list is handed to the adapter at setup. Later results reach the adapter through
     * setNewData, not through this field.
     */
    private List<SearchUserBean> userList;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_user;
    }

    @Override
    protected void initView() {
        // Dependency injection fills in presenter here. onClick still checks it for null before
        // searching.
        createActivityComponent().inject(this);;
    }

    @Override
    protected void initData() {
        // If the layout has a view with id space, it is used as the status bar placeholder. The
        // bar is then given a dark colour with light icons.
        immersionBar = ImmersionBar.with(this);
        View statusBarView = findViewById(R.id.space);
        if(statusBarView != null ){
            immersionBar.statusBarView(statusBarView);
        }
        immersionBar.statusBarColor(R.color.color_24211c).statusBarDarkFont(false);
        immersionBar.init();

        userList = new ArrayList<>();
        search_user_rv.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new SearchUserAdapter(R.layout.item_search_add_friend_layout,userList);
        userAdapter.openLoadAnimation();
        search_user_rv.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data, which is the list most recently passed
                // to showSearchResult.
                SearchUserBean searchUserBean = (SearchUserBean) adapter.getData().get(position);
                Intent intent = new Intent(SearchUserActivity.this,UserCenterActivity.class);
                // The whole-row tap passes getId() under "userId".
                intent.putExtra("userId", searchUserBean.getId());
                launchIntent(intent);
            }
        });
        userAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only add_friend is handled. Clicks on any other child view are ignored.
                switch (view.getId()){
                    case R.id.add_friend:
                        SearchUserBean addFriendUserBean = (SearchUserBean) adapter.getData().get(position);
                        Intent intent = new Intent(SearchUserActivity.this, ChatMessageActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Unlike the row tap, this passes getHxName() under the same "userId" key,
                        // so the two targets receive different identifiers.
                        intent.putExtra("userId", addFriendUserBean.getHxName());
                        launchIntent(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initAfterContent() {

    }

    @OnClick({R.id.iv_add_back,R.id.tv_add_im_search})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_add_back:
                finish();
                break;
            case R.id.tv_add_im_search:
                // TextUtils.isEmpty rejects only null or zero-length text. A keyword of "  "
                // passes this check and is searched as typed.
                if(TextUtils.isEmpty(et_af_keywords.getText().toString())){
                    ToastUtils.showToast(SearchUserActivity.this, "搜索关键词不能为空");
                }else {
                    // If injection has not set presenter, the tap does nothing and shows no
                    // message.
                    if(presenter != null){
                        presenter.searchUser(et_af_keywords.getText().toString());
                    }
                }

                break;
        }
    }

    @Override
    public void showSearchResult(List<SearchUserBean> userList) {
        // Each search replaces the whole list, so results never accumulate across searches.
        userAdapter.setNewData(userList);
    }

    @Override
    public void hideLoading() {
        // The presenter's hideLoading callback is used to report an empty search. It only shows a
        // toast; the adapter's current rows are left as they are.
        ToastUtils.showToast(SearchUserActivity.this, "暂时没有您搜索的对象");
    }
}
