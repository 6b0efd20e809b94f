/*
 * Bottom-sheet dialog listing active room members in two paged tabs, one fragment per group.
 * onViewCreated builds the pager and tab bar, selects the page given by the "index" argument and
 * starts loadMembers. The HTTP callback in loadMembers fills both fragments and rewrites the tab
 * titles with member counts. setUserVisibleHint, onActivityCreated and onDestroyView share the
 * activityCreated and visibleToUser flags. Through them, onVisible and onInvisible fire only on
 * real transitions while the view exists.
 */
package com.dorlatra.banliao.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.FragmentListPagerAdapter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.TabEntity;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.fragment.FeRoomMemberFragment;
import com.dorlatra.banliao.fragment.RoomMemberFragment;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.view.CustomViewPager;

import java.util.ArrayList;

public class RoomMemberDialog extends DialogFragment implements View.OnClickListener {

    TextView titleText;
    ImageView closeButton;
    CustomViewPager viewPager;
    CommonTabLayout tabLayout;
    /**
     * The fragment and tab lists are created once and kept across view recreation; the null checks
     * in onViewCreated keep the fragments from being added twice.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<CustomTabEntity> tabEntities;
    private Context context;
    /**
     * The page shown first; 0 unless the "index" argument overrides it.
     */
    private int selectedIndex = 0;

    private RoomMemberFragment maleFragment;
    private FeRoomMemberFragment femaleFragment;

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(Context context) {
        // Both onAttach overloads store the host as context, which onStart and loadMembers use for
        // the screen size and the HTTP request.
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // This overload assigns only on API 23 and above; on lower levels context comes from the
        // Context overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.context = activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog title bar, and the BottomDialog theme supplies the rest
        // of the window styling.
        setStyle(STYLE_NO_TITLE,R.style.BottomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied here because getDialog() and its window exist only once the
        // dialog has been created.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The integer division happens before the multiply, so a 2000-pixel-tall screen gives 666
        // * 2 = 1332 rather than 1333.
        lp.height = DensityUtils.getScreenSize(context)[1]/3 * 2;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialog_bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_roommember,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText = view.findViewById(R.id.member_tv);
        closeButton = view.findViewById(R.id.btn_close);
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tl_bottom);
        closeButton.setOnClickListener(this);
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        if (tabEntities == null) {
            tabEntities = new ArrayList<>();
        }
        if (maleFragment == null) {
            maleFragment = new RoomMemberFragment();
            fragments.add(maleFragment);
            tabEntities.add(new TabEntity("男嘉宾(0)"));
        }
        if (femaleFragment == null) {
            femaleFragment = new FeRoomMemberFragment();
            fragments.add(femaleFragment);
            tabEntities.add(new TabEntity("女嘉宾(0)"));
        }
        viewPager.setScanScroll(false);
        FragmentListPagerAdapter fragmentAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setTabData(tabEntities);
        // With two pages and a limit of one, both member fragments stay attached while the other
        // tab is shown.
        viewPager.setOffscreenPageLimit(1);
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedIndex = bundle.getInt("index", 0);
        }
        // The pager and tab bar start on the same index; afterwards tab selection drives the
        // pager, one way only.
        viewPager.setCurrentItem(selectedIndex);
        tabLayout.setCurrentTab(selectedIndex);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                viewPager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        // Runs after the fragments and tab entities exist, because the response handler writes
        // into both.
        loadMembers();
    }

    /**
     * The last visibility reported to onVisible or onInvisible. Each new hint is compared against
     * it, so repeated hints with the same value do nothing.
     */
    private boolean visibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints arriving before onActivityCreated or after onDestroyView are ignored, since
        // activityCreated is false at those times.
        if (activityCreated) {
            if (isVisibleToUser && !visibleToUser) {
                applyVisibility(true);
            } else if (!isVisibleToUser && visibleToUser) {
                applyVisibility(false);
            }
        }
    }

    public boolean activityCreated = false;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
    }

    // Loads the room members and refreshes both tab titles with their counts
    private void loadMembers() {
        // The response data is a list of lists: index 0 feeds the first tab and index 1 the
        // second.
        HttpUtil.get(context, ApiUrls.findRoomAudiencesUrl, new JsonCallback<BaseResponse<ArrayList<ArrayList<UserOtherBean>>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ArrayList<UserOtherBean>>>> response) {
                // A null response or body leaves both fragments and the tab titles untouched.
                if (response != null && response.body() != null) {
                    BaseResponse<ArrayList<ArrayList<UserOtherBean>>> body = response.body();
                    if (body.getCode() == 0) {
                        ArrayList<ArrayList<UserOtherBean>> data = body.getData();
                        if (data != null && data.size() > 0) {
                            // The titles are rebuilt from scratch, and notifyDataSetChanged
                            // redraws the tab bar. With 3 and 5 members, the tabs read (3) and (5)
                            // and the header reads (8).
                            tabEntities.clear();
                            int maleCount = 0;
                            int femaleCount = 0;
                            ArrayList<UserOtherBean> maleList = data.get(0);
                            // A null or empty group still gets an empty list, so the fragment
                            // clears any earlier content and its count stays 0.
                            if (maleList != null && maleList.size() > 0) {
                                maleCount = maleList.size();
                                maleFragment.showMembers(maleList);
                            }
                            else {
                                maleFragment.showMembers(new ArrayList<>());
                            }
                            tabEntities.add(new TabEntity("男嘉宾(" + maleCount + ")"));
                            ArrayList<UserOtherBean> femaleList = data.get(1);
                            if (femaleList != null && femaleList.size() > 0) {
                                femaleCount = femaleList.size();
                                femaleFragment.showMembers(femaleList);
                            } else {
                                femaleFragment.showMembers(new ArrayList<>());
                            }
                            tabEntities.add(new TabEntity("女嘉宾(" + femaleCount + ")"));
                            titleText.setText("房间内活跃成员(" + (maleCount + femaleCount) + ")");
                            tabLayout.notifyDataSetChanged();
                        }
                        else {
                            // Empty data clears both lists but, unlike the success path, leaves
                            // the tab titles and header text as they were.
                            maleFragment.showMembers(new ArrayList<>());
                            femaleFragment.showMembers(new ArrayList<>());
                        }
                    }
                    else {
                        // A non-zero response code is handled like empty data.
                        maleFragment.showMembers(new ArrayList<>());
                        femaleFragment.showMembers(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ArrayList<UserOtherBean>>>> response) {
                super.onError(response);
                // Errors also clear both lists after JsonCallback's own onError runs.
                maleFragment.showMembers(new ArrayList<>());
                femaleFragment.showMembers(new ArrayList<>());
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_close) {
            dismiss();
        }
    }

    // Calls onVisible/onInvisible only when the visibility actually changes
    private void applyVisibility(boolean isVisibleToUser) {
        // Because isLoaded() returns visibleToUser, a visible hint while already visible returns
        // here. The equality check below filters any other unchanged state, so only false-to-true
        // and true-to-false transitions reach onVisible and onInvisible.
        if (isVisibleToUser && isLoaded()) {
            return;
        }
        if (visibleToUser == isVisibleToUser) {
            return;
        }

        visibleToUser = isVisibleToUser;
        if (visibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    private boolean isLoaded() {
        return visibleToUser;
    }

    /**
     * Empty hooks called on visibility transitions; being public and non-final, subclasses may
     * override them.
     */
    public void onVisible() {}

    public void onInvisible() {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops setUserVisibleHint from acting until onActivityCreated runs
        // again for a new view.
        activityCreated = false;
    }
}
