/*
 * Screen for picking music to add to a room: a pager with one local-music tab followed by one tab
 * per music type fetched from the server. onCreate reads the room id and a record flag from the
 * intent, loads a downscaled background, then builds the local fragment and starts the type
 * request. The request callback appends network titles and fragments to two lists that match by
 * index, then attaches the adapter, builds custom tab views, and wires up selection styling and
 * the search icon. The room id and record flag are forwarded to every fragment and to the search
 * screen.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.ActivityStack;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.StatusBarUtils;
import com.dorlatra.banliao.voicelive.adapter.TitledFragmentPagerAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.fragment.LocalMusicFragment;
import com.dorlatra.banliao.voicelive.fragment.NetMusicFragment;
import com.dorlatra.banliao.voicelive.model.Notice;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 添加音乐
 */

public class AddMusicActivity extends FragmentActivity {

    @BindView(R.id.imageview_bg_iv)
    ImageView bgIv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.rl_title_container)
    RelativeLayout rlTitleContainer;
    @BindView(R.id.top_diliver_view)
    View topDiliverView;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.bottom_diliver_view)
    View bottomDiliverView;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.search_music)
    ImageView searchMusic;

    /**
     * Room id from the launching intent, 0 when the extra is absent; passed unchanged to each
     * fragment and to the search screen.
     */
    private int roomId;
    private ArrayList<String> titles; // tab名字
    /**
     * Parallel to titles: entry i is the page shown under titles.get(i), so both lists must be
     * appended together and in the same order, local first.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Read from the "isRecordAdd" extra, false when absent, and forwarded under the same key to
     * the fragments and the search screen.
     */
    private boolean recordAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voicelive_activity_add_music);
        // Binding must happen right after setContentView, since every later step here touches the
        // bound views.
        ButterKnife.bind(this);
        ActivityStack.getInstance().push(this);
        StatusBarUtils.setStatusBarMode(this, false);
        //隐藏手机顶部的信号，时间，电池
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        roomId = getIntent().getIntExtra("roomId", 0);
        recordAdd = getIntent().getBooleanExtra("isRecordAdd", false);
        RequestOptions options = new RequestOptions();
        // Decodes the background at half the screen size in each dimension, e.g. 540x960 on a
        // 1080x1920 screen, to keep the bitmap small.
        options.override(DensityUtils.getScreenWidth() / 2, DensityUtils.getScreenHeight() / 2);
        // The result is applied as the view background rather than its image source, through a
        // plain target that only handles the ready callback.
        Glide.with(this).load(R.mipmap.bg).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                //把图片图片加载到imageView上
                bgIv.setBackground(resource);
            }
        });
        // Runs last so the intent extras are already read; the fragments built here copy roomId
        // and recordAdd into their arguments.
        setupTabs();
    }

    /**
     * Inflates a tab item without a parent and sets its label from titles, so position must be a
     * valid index into titles; tab i and titles.get(i) line up because the adapter is built from
     * titles.
     */
    private View createTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.voicelive_tab_item, null);
        TextView textView = view.findViewById(R.id.tab_item_textview);
        textView.setText(titles.get(position));
        return view;
    }

    /**
     * Restyles a tab's custom view: a selected tab gets 16sp white text, and any other tab gets
     * 14sp text in the fixed #B7ABC5 colour. The label is copied again from the tab's own text
     * each time, and the tab must already carry a custom view from createTabView.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        if (isSelected) {
            TextView textView = tab.getCustomView().findViewById(R.id.tab_item_textview);
            textView.setText(tab.getText());
            textView.setTextSize(16);
            textView.setTextColor(getResources().getColor(R.color.white));
        } else {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
            textView.setText(tab.getText());
            textView.setTextSize(14);
            textView.setTextColor(Color.parseColor("#B7ABC5"));
        }
    }


    /**
     * Starts titles with the local tab and then adds its fragment, so index 0 of both lists is
     * always local music; network tabs are appended later, when the request returns.
     */
    private void setupTabs() {
        titles = new ArrayList<>();
        titles.add("本地音乐");
        addLocalMusicFragment();
        loadNetMusicTabs();
    }

    /**
     * Creates the fragments list afresh, so it must run before any network fragment is added.
     */
    private void addLocalMusicFragment() {
        fragments = new ArrayList<>();
        LocalMusicFragment localMusicFragment = new LocalMusicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", roomId);
        bundle.putBoolean("isRecordAdd", recordAdd);
        localMusicFragment.setArguments(bundle);
        fragments.add(localMusicFragment);
    }

    /**
     * Reaches into TabLayout's private strip field by reflection and gives every tab view zero
     * padding, equal weight and the given side margins. Dp values are converted with the system
     * display density, e.g. 8dp at density 3.0 becomes 24px.
     */
    public void setTabIndicatorMargins(TabLayout tabs, int leftDimenInDp, int rightDimenInDp) {
        Field mTabStripField = null;
        Class<?> tabLayoutClass = tabs.getClass();
        try {
            mTabStripField = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        mTabStripField.setAccessible(true);
        LinearLayout mTabStrip = null;
        try {
            mTabStrip = (LinearLayout) mTabStripField.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        int leftDimenInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDimenInDp, Resources
                .getSystem().getDisplayMetrics());
        int rightDimenInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDimenInDp, Resources
                .getSystem().getDisplayMetrics());
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tabView = mTabStrip.getChildAt(i);
            tabView.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 shares the strip equally between tabs, at MATCH_PARENT
            // height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            layoutParams.leftMargin = leftDimenInPx;
            layoutParams.rightMargin = rightDimenInPx;
            tabView.setLayoutParams(layoutParams);
            tabView.invalidate();
        }
    }

    @OnClick({R.id.back_iv, R.id.search_music})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;

            // Opens the search screen with the same room id and record flag that this screen
            // received.
            case R.id.search_music:
                Intent intent = new Intent(this, SearchMusicActivity.class);
                intent.putExtra("roomId", roomId);
                intent.putExtra("isRecordAdd", recordAdd);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取后台的tab
     */
    private void loadNetMusicTabs() {
        // The adapter and tabs are attached once the request finishes. Network types are added
        // only when the response has code 0 and at least one type; otherwise only the local tab shows.
        HttpUtil.get(this, ApiUrls.findRoomMusicTypesUrl, new JsonCallback<BaseResponse<ArrayList<Notice>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<Notice>>> response) {
                // A null body or a non-zero code skips adding types but still falls through to the
                // tab setup below.
                if (response.body() != null && response.body().code == 0) {
                    ArrayList<Notice> dataBeans = response.body().getData();
                    if (dataBeans != null && dataBeans.size() > 0) {
                        for (int i = 0; i < dataBeans.size(); i++) {
                            titles.add(dataBeans.get(i).getName());
                            NetMusicFragment netMusicFragment = new NetMusicFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("roomId", roomId);
                            bundle.putInt("totalNum", dataBeans.get(i).getTotalNum());
                            bundle.putInt("id", dataBeans.get(i).getId());
                            bundle.putBoolean("isRecordAdd", recordAdd);
                            netMusicFragment.setArguments(bundle);
                            fragments.add(netMusicFragment);
                        }
                    }
                }
                        // More than four tabs scroll. For example, local plus four types makes
                        // five tabs and gives MODE_SCROLLABLE, while local plus three types stays
                        // fixed.
                        if (titles != null && titles.size() > 4) {
                            tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                        } else {
                            tablayout.setTabMode(TabLayout.MODE_FIXED);
                        }
                        mViewPager.setAdapter(new TitledFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments));
                        // setupWithViewPager rebuilds the tabs from the adapter, so custom views
                        // have to be assigned after this call, not before.
                        tablayout.setupWithViewPager(mViewPager);
                        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Page 0 is local music, so the search icon shows only on
                                // network-type pages.
                                if (position == 0) {
                                    searchMusic.setVisibility(View.GONE);
                                } else {
                                    searchMusic.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        // 创建tab布局
                        for (int i = 0; i < tablayout.getTabCount(); i++) {
                            TabLayout.Tab tab = tablayout.getTabAt(i);
                            if (tab != null) {
                                tab.setCustomView(createTabView(i));
                            }
                        }
                        // 特定实现为指定的选项卡设置自定义文本颜色
                        updateTabStyle(tablayout.getTabAt(0), true);
                        // 选中状态变化时切换文字样式
                        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                updateTabStyle(tab, true);
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                                updateTabStyle(tab, false);
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<Notice>>> response) {
                super.onError(response);
                // On failure the same setup still runs; unless the error response carries a body
                // with code 0 and types, only the local tab appears.
                onSuccess(response);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests tagged with this activity once it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
