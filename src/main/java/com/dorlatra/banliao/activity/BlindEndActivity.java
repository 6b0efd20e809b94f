/*
 * Shows a header with the host's name, picture and a finish button, followed by a two-column grid
 * of match rooms. Host name and image URL arrive as intent extras under HOST_NAME_KEY and
 * HOST_HEAD_KEY. The room adapter is wrapped in HeaderFooterAdapter so the header scrolls with the
 * grid. Each presenter callback ends by notifying that wrapper. The header's empty layout becomes
 * visible when no rooms are held.
 */
package com.dorlatra.banliao.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.PublicLiveAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.MatchLiveBean;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.contract.MatchRoomListContract;
import com.dorlatra.banliao.presenter.RoomListPresenter;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.utils.recycler.HeaderFooterAdapter;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;

public class BlindEndActivity extends BaseActivity<RoomListPresenter> implements View.OnClickListener, PublicLiveAdapter.OnUserClickListener,
        MatchRoomListContract.MatchRoomListView {
    /**
     * Extra keys callers use for the host's name and head image; both are read in initData.
     */
    public final static String HOST_NAME_KEY = "hostname";
    public final static String HOST_HEAD_KEY = "hosthead";
    private RoundedImageView hostImage;
    private TextView hostNameView;
    private CustomButton finishButton;
    private String hostName;
    private String hostHead;
    private PublicLiveAdapter liveAdapter;
    private HeaderFooterAdapter headerAdapter;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private LinearLayout emptyLayout;

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Either extra may be absent. A missing name then shows as the prefix alone.
        hostName = getIntent().getStringExtra(HOST_NAME_KEY);
        hostHead = getIntent().getStringExtra(HOST_HEAD_KEY);
        liveAdapter = new PublicLiveAdapter(BlindEndActivity.this, BlindEndActivity.this);
        // The wrapper, not liveAdapter, is attached to the RecyclerView, so redraws are notified
        // on headerAdapter to refresh both header and rooms.
        headerAdapter = new HeaderFooterAdapter<>(liveAdapter);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.setAdapter(headerAdapter);
        // The host views, finish button and emptyLayout are all looked up inside this inflated
        // header, not in the activity layout.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_blindend, null);
        hostImage = headerView.findViewById(R.id.host_title_iv);
        hostNameView = headerView.findViewById(R.id.host_name_tv);
        finishButton = headerView.findViewById(R.id.finsh_btn);
        emptyLayout = headerView.findViewById(R.id.null_rec_layout);
        finishButton.setOnClickListener(this);
        hostNameView.setText("红娘" + (hostName == null ? "" : hostName));
        ImageLoader.loadWithPlaceholder(this, hostHead, R.mipmap.login_btn_female_s, hostImage);
        headerAdapter.addHeaderView(headerView);
    }

    @Override
    protected void initAfterContent() {
        if (NetworkUtils.isNetworkConnected(this)) {
            // Only page 1 with page size 4 is requested; nothing in this activity asks for later
            // pages.
            presenter.loadMatchRooms(1, 4);
        } else {
            ToastUtils.showToast(this, "网络连接错误");
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View v) {
        // Only the header's finish button registers this listener, so a click simply closes the
        // screen.
        if (v.getId() == R.id.finsh_btn) {
            finish();
        }
    }

    @Override
    public void showMatchRooms(ArrayList<MatchLiveBean.RoomBean> rooms, boolean isRefresh) {
        // emptyLayout is visible only while the adapter holds no rooms. hideLoading, which the
        // presenter calls when no rooms arrive, shows it.
        liveAdapter.updateRooms(rooms, isRefresh);
        // For example, zero rooms after the update makes the layout VISIBLE; two rooms make it
        // GONE.
        emptyLayout.setVisibility(liveAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUserClick(UserOtherBean user) {

    }

    @Override
    public void onHasMore(boolean hasMore) {
        // hasMore is not used; the call only redraws through the wrapper.
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        emptyLayout.setVisibility(View.VISIBLE);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blind_end;
    }
}
