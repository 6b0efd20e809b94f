/*
 * Shows four numeric account figures fetched from the server, a marquee of user names, and a
 * withdraw control that opens the wallet screen only when the first figure is positive. The name
 * list is fetched once during listener setup. The figures are refetched on every onResume and on
 * each pull-to-refresh. Pull-to-refresh works only while the ScrollView sits at its top, and both
 * the success and error paths stop the refresh spinner. Permission results are passed on to
 * EasyPermissions, which reports them to this activity's callbacks.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.MyWalletActvity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.base.BaseActivity;
import com.dorlatra.banliao.voicelive.model.RoomConfig;
import com.dorlatra.banliao.voicelive.view.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ExtensionActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.ad_intrduce_iv)
    ImageView adIntrduceIv;
    @BindView(R.id.award_person_tv)
    MarqueeView awardPersonTv;
    @BindView(R.id.monty_tv)
    TextView montyTv;
    @BindView(R.id.invate_user_num_tv)
    TextView invateUserNumTv;
    @BindView(R.id.effective_invate_user_tv)
    TextView effectiveInvateUserTv;
    @BindView(R.id.award_num_tv)
    TextView awardNumTv;
    @BindView(R.id.withdraw_tv)
    TextView withdrawTv;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.start_share_iv)
    ImageView startShareIv;
    /**
     * Holds the first entry of the latest successful account-info response; it is null until one
     * arrives.
     */
    private RoomConfig extensionInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.voicelive_activity_extension_layout, null);
    }

    @Override
    public void initData() {
        withdrawTv.setOnClickListener(this);
        startShareIv.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        loadPromotedUsers();
        // Enables swipe refresh only at scrollY 0. After scrolling down 200 px, for example, it is
        // disabled, so a downward drag scrolls the content back up instead of starting a refresh.
        scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if(swipeRefreshLayout != null){
                    swipeRefreshLayout.setEnabled(scrollview.getScrollY() == 0);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadExtensionInfo();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here updates the figures each time the screen comes back to the front, e.g.
        // on return from the wallet screen.
        loadExtensionInfo();
    }

    private void loadExtensionInfo() {
        HttpUtil.get(this, ApiUrls.getAccountInfoUrl, new JsonCallback<BaseResponse<ArrayList<RoomConfig>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<RoomConfig>>> response) {
                // The spinner stops before the code check, so a non-zero code or an empty list
                // still ends the refresh.
                swipeRefreshLayout.setRefreshing(false);
                if(response.body().code == 0){
                    // Only the first list element is used. A null or empty list leaves the
                    // previous figures and withdraw state on screen.
                    if(response.body().getData() != null && response.body().getData().size() >0){
                        extensionInfo = response.body().getData().get(0);

                        swipeRefreshLayout.setRefreshing(false);

                        // The font is loaded from assets on each successful response and applied
                        // to all four figure views.
                        Typeface typeface = Typeface.createFromAsset(getAssets(), "DINCond-Bold.otf");
                        montyTv.setTypeface(typeface);
                        // Numbers become text by concatenation with "", e.g. a type of 12 shows
                        // "12".
                        montyTv.setText(extensionInfo.getType()+"");
                        invateUserNumTv.setTypeface(typeface);
                        invateUserNumTv.setText(extensionInfo.getScore()+"");
                        effectiveInvateUserTv.setTypeface(typeface);
                        effectiveInvateUserTv.setText(extensionInfo.getCount()+"");
                        awardNumTv.setTypeface(typeface);
                        awardNumTv.setText(extensionInfo.getLevel()+"");

                        // The type value alone decides the withdraw state: 0 or below gives a
                        // disabled control with grey styling, and 5 gives an enabled one with red
                        // styling.
                        if(extensionInfo.getType() > 0){
                            withdrawTv.setEnabled(true);
                            withdrawTv.setTextColor(getResources().getColor(R.color.extension_red_color));
                            withdrawTv.setBackgroundResource(R.drawable.voicelive_withdraw_red_corner_bg);

                        }else{
                            withdrawTv.setEnabled(false);
                            withdrawTv.setTextColor(getResources().getColor(R.color.text_black_999999));
                            withdrawTv.setBackgroundResource(R.drawable.voicelive_gary_999999_stroke_corner_bg);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<RoomConfig>>> response) {
                // Runs JsonCallback's own error handling before stopping the spinner.
                super.onError(response);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void loadPromotedUsers() {

        // A non-zero code or an empty list leaves the marquee's current notices unchanged.
        HttpUtil.get(this, ApiUrls.findPromotionSucceedUsersUrl, new JsonCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                if(response.body().code == 0){

                    if(response.body().getData() != null && response.body().getData().size() > 0){
                        awardPersonTv.setNoticeList(response.body().getData());
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.start_share_iv:

                break;
            case R.id.withdraw_tv:
                // A disabled view takes no clicks, so this runs only after a response whose type
                // was above 0.
                startActivity(new Intent(this, MyWalletActvity.class));
                break;
        }
    }

    @Override
    public String getTitleText() {
        return "邀请好友得现金";
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the platform result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);


    }
}
