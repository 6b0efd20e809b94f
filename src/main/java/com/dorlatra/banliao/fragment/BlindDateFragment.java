/*
 * Hosts two swipeable pages, a video list and a voice list, under a sliding tab bar, and offers a
 * button that opens the user's own chat room. Tab taps move the pager, and pager changes restyle
 * the tab titles, so the two stay in step. The button fetches the user's chat-room info over HTTP,
 * and if at least one room comes back it opens the room-creation screen with the first one.
 * createRoom passes dialog input on to the injected presenter.
 */
package com.dorlatra.banliao.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.TitledFragmentPagerAdapter;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.MatchLiveBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.MatchLiveContract;
import com.dorlatra.banliao.dialog.CreateRoomDialog;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.presenter.LiveStartPresenter;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.view.CustomViewPager;
import com.dorlatra.banliao.voicelive.activity.AnchorCreateRoomActivity;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.model.ChatRoom;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

public class BlindDateFragment extends BaseFragment<LiveStartPresenter> implements MatchLiveContract.MatchLiveView, CreateRoomDialog.RoomCreateListener, CancelAdapt {
    @BindView(R.id.craete_iv)
    ImageView craeteIv;
    @BindView(R.id.tl_bottom)
    SlidingTabLayout tlBottom;
    @BindView(R.id.mainViewPager)
    CustomViewPager mainViewPager;
    private LiveVideoFragment videoFragment;
    private LiveVoiceFragment voiceFragment;
    private ArrayList<BaseFragment> fragments;
    private String[] titles = {"视频", "语音"};
    private TitledFragmentPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blind_date;
    }

    @Override
    protected void initListeners() {
        createFragmentComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        // Page fragments already held by this instance are reused when the view is rebuilt; only
        // the list that holds them is created again.
        if (videoFragment == null) {
            videoFragment = new LiveVideoFragment();
        }
        fragments.add(videoFragment);
        if (voiceFragment == null) {
            voiceFragment = new LiveVoiceFragment();
        }
        fragments.add(voiceFragment);
        mainViewPager.setScanScroll(true);
        // The child fragment manager makes the pages belong to this fragment's lifecycle rather
        // than the activity's.
        pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        mainViewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of one keeps the hidden page alive, so switching tabs does
        // not recreate it.
        mainViewPager.setOffscreenPageLimit(1);
        tlBottom.setViewPager(mainViewPager, titles);
        tlBottom.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mainViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The first title is styled here directly because the page listener is registered later
        // and only reacts to page changes; without this, tab 0 would keep the tab layout's default
        // style.
        tlBottom.getTitleView(0).setTextSize(24);
        tlBottom.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected title is large and bold, and every other title is reset. For
                // example, selecting page 1 makes title 1 size 24 bold and title 0 size 16 normal.
                for (int i = 0; i < titles.length; i++) {
                    if (i == position) {
                        tlBottom.getTitleView(i).setTextSize(24);
                        tlBottom.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tlBottom.getTitleView(i).setTextSize(16);
                        tlBottom.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mainViewPager.setCurrentItem(0);
        tlBottom.setCurrentTab(0);
        craeteIv.setOnClickListener(v -> onCreateClick(v));
        UserInfo user = (UserInfo) PreferenceUtils.getObject(activity, "userinfo", "userinfo");
    }

    private void onCreateClick(View v) {
        openCreateRoom();
    }

    @Override
    public void createRoom(String roomName, int roomType, int coin) {
        presenter.startRoom(roomName, roomType, coin);
    }

    @Override
    public void onRoomStarted(MatchLiveBean liveBean) {

    }

    private void openCreateRoom() {
        HttpUtil.get(activity, ApiUrls.getMyChatRoomInfoUrl,
                new JsonCallback<BaseResponse<ArrayList<ChatRoom>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<ChatRoom>>> response) {
                        // Code 0 with a non-empty list opens the creation screen with the first
                        // room, and code 421 toasts the server message. Code 0 with an empty or
                        // missing list, or any other code, shows nothing.
                        if (response.body().code == 0) {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                ChatRoom chatRoomInfo = response.body().getData().get(0);
                                Intent intent = new Intent(activity, AnchorCreateRoomActivity.class);
                                intent.putExtra("chatRoomInfo", chatRoomInfo);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            }
                        } else if (response.body().code == 421) {
                            ToastUtils.showToast(activity, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<ChatRoom>>> response) {
                        super.onError(response);
                    }
                });
    }

}
