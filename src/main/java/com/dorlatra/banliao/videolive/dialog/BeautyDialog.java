/*
 * Shows a full-width panel at the bottom of the screen with five tabs and one slider, which set
 * face-beautification levels on the BeautyEngine passed in. The tab listener stores the selected
 * index in currentTab and adjusts the slider's range and visibility. The slider listener reads
 * currentTab to choose which engine setters receive the progress divided by ten. Index 1 applies a
 * fixed preset of five levels and ignores the slider value. No engine call happens until a tab is
 * selected or the slider moves.
 */
package com.dorlatra.banliao.videolive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.TabEntity;
import com.dorlatra.banliao.faceunity.BeautyEngine;

import java.util.ArrayList;

public class BeautyDialog extends Dialog {

    private SeekBar seekBar;
    private CommonTabLayout tabLayout;
    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities;
    /**
     * Index of the selected tab, matching the order of tabEntities (0 to 4). It starts at 0, so
     * slider moves made before any tab selection are routed to case 0.
     */
    private int currentTab = 0;

    private Context context;

    /**
     * Preset levels applied together by tab 1. These fields are only read in this class and never
     * reassigned.
     */
    private float smoothValue = 4;   //磨皮参数，默认4.0
    private float defaultWhitenValue = 1.0f;    //美白参数
    private float defaultRuddyValue = 1.0f; //红润参数
    private float defaultSharpenValue = 0.6f;   //亮眼参数
    private float defaultFaceLiftValue = 1.0f;   //瘦脸参数

    private BeautyEngine beautyEngine;

    public BeautyDialog(@NonNull Context context, BeautyEngine beautyEngine) {
        super(context, R.style.dialog_not_dimenabled);
        this.context = context;
        this.beautyEngine = beautyEngine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videolive_beauty_dialog);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        tabLayout = (CommonTabLayout) findViewById(R.id.tl_bottom);

        tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("美妆", R.mipmap.videolive_meiyan_mz_s, R.mipmap.videolive_meiyan_mz_n));
        tabEntities.add(new TabEntity("一键美颜", R.mipmap.videolive_meiyan_yjmy_s, R.mipmap.videolive_meiyan_yjmy_n));
        tabEntities.add(new TabEntity("磨皮", R.mipmap.videolive_meiyan_mp_s, R.mipmap.videolive_meiyan_mp_n));
        tabEntities.add(new TabEntity("瘦脸", R.mipmap.videolive_meiyan_qd_s, R.mipmap.videolive_meiyan_qd_n));
        tabEntities.add(new TabEntity("亮眼", R.mipmap.videolive_meiyan_ly_s, R.mipmap.videolive_meiyan_ly_n));
        tabLayout.setTabData(tabEntities);

        // Fires only when the selection changes. Reselecting a tab reaches the empty
        // onTabReselect, so tapping tab 1 again does not reapply the preset. Moving between tabs
        // 0, 2, 3 and 4 keeps the bar's position, and the new tab's level is not sent until the
        // bar moves.
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentTab = position;
                if (currentTab == 2) {
                    // A max of 6 caps this tab at 6 / 10 = 0.6 blur. The other tabs reach 10 / 10
                    // = 1.0.
                    seekBar.setMax(6);
                    seekBar.setVisibility(View.VISIBLE);
                } else if (currentTab == 1) {
                    seekBar.setMax(10);
                    // The bar is hidden on this tab. The preset is applied here on selection,
                    // whether or not a progress change reaches the callback.
                    seekBar.setProgress(0);
                    beautyEngine.setWhitenLevel(defaultWhitenValue);
                    beautyEngine.setRuddyLevel(defaultRuddyValue);
                    beautyEngine.setEyeBrightLevel(defaultSharpenValue);
                    beautyEngine.setBlurLevel(smoothValue);
                    beautyEngine.setFaceThinLevel(defaultFaceLiftValue);
                    seekBar.setVisibility(View.INVISIBLE);
                } else {
                    seekBar.setMax(10);
                    seekBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Converts progress to a level in tenths: progress 4 gives 0.4. fromUser is not
                // checked, so programmatic changes such as setProgress(0) on tab 1 also arrive
                // here.
                float p = i / 10.f;
                switch (currentTab) {
                    // Tab 0 drives whitening and ruddiness together with the same value.
                    case 0:
                        beautyEngine.setWhitenLevel(p);
                        beautyEngine.setRuddyLevel(p);
                        break;
                    // Reapplies the whole preset whatever the progress value.
                    case 1:
                        beautyEngine.setWhitenLevel(defaultWhitenValue);
                        beautyEngine.setRuddyLevel(defaultRuddyValue);
                        beautyEngine.setEyeBrightLevel(defaultSharpenValue);
                        beautyEngine.setBlurLevel(smoothValue);
                        beautyEngine.setFaceThinLevel(defaultFaceLiftValue);
                        break;
                    case 2:
                        beautyEngine.setBlurLevel(p);
                        break;
                    case 3:
                        beautyEngine.setFaceThinLevel(p);
                        break;
                    case 4:
                        beautyEngine.setEyeBrightLevel(p);
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}
