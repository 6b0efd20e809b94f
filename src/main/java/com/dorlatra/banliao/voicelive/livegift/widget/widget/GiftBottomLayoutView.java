/*
 * Builds the gift panel. It inflates the gift layout, wires up a gift pager, a quantity picker and
 * a send button, and reports the user's choices through GiftBottomListener. bindUser is called
 * each time the panel is pointed at a recipient. It resets the quantity to 1, and when the mode
 * changes or no gift is selected yet, it fetches one of two gift lists from the server. Each
 * successful fetch hands the list to GiftPagerView and preselects the first gift; later pager
 * picks overwrite selectedGift. Sending a gift or opening user info passes selectedGift and
 * giftNumber, or the mode, to the listener and then hides the panel.
 */
package com.dorlatra.banliao.voicelive.livegift.widget.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.livegift.widget.adapter.GiftNumAdapter;
import com.dorlatra.banliao.voicelive.livegift.widget.model.GiftItem;
import com.dorlatra.banliao.voicelive.livegift.widget.helper.GiftPagerView;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.voicelive.view.NumberInputPopup;

import java.util.ArrayList;

/**
 * 礼物列表底部view
 */
public class GiftBottomLayoutView extends RelativeLayout implements View.OnClickListener {


    private Context context;
    private LinearLayout portraitLayout;
    private LinearLayout landscapeLayout;
    private Button sendGiftButton;
    private RecyclerView giftRecyclerView;
    /**
     * Pager index of the gift the user last picked.
     */
    private int selectedGiftIndex;
    private GiftBottomListener listener;
    private ViewPager giftPager;
    private LinearLayout giftDotsContainer;
    private GiftPagerView giftPagerManager;
    /**
     * Gift handed to onGiftSend when the send button is tapped. It stays null until a list fetch
     * succeeds, and bindUser treats null as a sign that a fetch is needed.
     */
    private GiftItem selectedGift;
    private GiftItem pendingGift;

    private RecyclerView recyclerView;

    private LinearLayout containerLayout;

    private RelativeLayout bottomLayout;

    /**
     * Quantity passed with onGiftSend. It starts at 1, bindUser resets it to 1, and it is set from
     * the quantity list or from the number input popup.
     */
    private int giftNumber = 1;

    /**
     * Toggle state for the quantity list, flipped on each tap of the quantity container.
     */
    private boolean giftNumListExpanded;

    private TextView diamondNumText;


    private LinearLayout userInfoContainer;

    private TextView sendGiftTitleText;

    private LinearLayout giftNumContainer;


    private GiftNumAdapter giftNumAdapter;

    private ListView giftNumListView;

    private TextView sendGiftNumText;

    private TextView userNameText;

    private LinearLayout giftNumListContainer;
    private RelativeLayout giftLayout;
    /**
     * Mode from the last bindUser call, starting at 0. The next call compares against it, so the
     * title and gift list are rebuilt only when the mode changes. It is also the value passed to
     * onUserInfoClick.
     */
    private int giftMode;

    /**
     * Every constructor stores a context and runs initView, so the child views and listeners are
     * ready before any public method is called.
     */
    public GiftBottomLayoutView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public GiftBottomLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public GiftBottomLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Stores context1 for later network calls and for the number popup, while inflation and the
     * quantity adapter use context.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GiftBottomLayoutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, Context context1) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context1;
        initView(context);
    }


    /**
     * Inflates the layout into this view, caches the child views, fills in the balance text and
     * wires up the click handlers. bindViews must run before GiftPagerView is built, because the
     * pager, RecyclerView and dots container passed to it are looked up there.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.voicelive_layout_gift_view, this);
        bottomLayout = findViewById(R.id.bottom);
        giftNumListContainer = findViewById(R.id.gift_num_list_container);
        giftNumListView = findViewById(R.id.gift_num_listview);
        sendGiftNumText = findViewById(R.id.send_gift_num_tv);
        userNameText = findViewById(R.id.user_name_tv);
        giftLayout = findViewById(R.id.gift_layout);
        diamondNumText = findViewById(R.id.icon_diamond_num_tv);
        sendGiftTitleText = findViewById(R.id.send_gift_title_tv);
        userInfoContainer = findViewById(R.id.see_user_info_ll_container);

        // Calls restoreUser before reading VoiceLiveState.songCount into the balance text;
        // refreshDiamondCount and bindUser repeat the same pair.
        UserPreferences.getInstance().restoreUser();// 获取个人信息
        diamondNumText.setText(""+VoiceLiveState.songCount);

        giftNumAdapter = new GiftNumAdapter(context);
        giftNumListView.setAdapter(giftNumAdapter);
        giftNumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the chosen quantity, marks that row selected, casts the row item to
                // String, parses it into giftNumber and closes the list. For example, tapping a
                // row holding "10" sets giftNumber to 10.
                sendGiftNumText.setText("" + giftNumAdapter.getItem(position));
                giftNumAdapter.setSelectedPosition(position);
                giftNumAdapter.notifyDataSetChanged();
                giftNumber = Integer.valueOf((String) giftNumAdapter.getItem(position));
                giftNumListContainer.setVisibility(GONE);
            }
        });
        // 拦截点击, 避免点到礼物面板时关闭
        giftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // 送礼物
        bindViews();

        // Built after bindViews so the pager views it receives are non-null. It uses the stored
        // context field rather than the parameter.
        giftPagerManager = new GiftPagerView(this.context, giftPager, giftRecyclerView, giftDotsContainer);

        sendGiftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing and the panel stays open. Otherwise
                // selectedGift, which is still null if no list has loaded, goes to the listener
                // with giftNumber, and then the panel hides.
                if (listener != null) {
                    listener.onGiftSend(selectedGift, giftNumber);
                    setVisibility(GONE);
                }
            }
        });

        userInfoContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes giftMode, the mode from the last bindUser call, to the listener and then
                // hides the panel.
                if (listener != null) {
                    listener.onUserInfoClick(giftMode);
                    setVisibility(GONE);
                }
            }
        });

    }


    /**
     * Refreshes only the balance text, using the same restoreUser-then-songCount sequence as
     * initView.
     */
    public void refreshDiamondCount(){
        UserPreferences.getInstance().restoreUser();// 获取个人信息
        diamondNumText.setText(""+VoiceLiveState.songCount);
    }
    /**
     * Readies the panel for one recipient: the quantity returns to 1, the picker goes back to its
     * first row and the count text is cleared. The title and list are rebuilt only when mode
     * differs from the previous call. If mode equals ownerId, the user info row is hidden and
     * getGiftList runs; otherwise the title is spanned and getFriendModeGiftList runs.
     */
    public void bindUser(String userName, int ownerId, int mode) {
        userNameText.setText(userName);
        giftNumAdapter.setSelectedPosition(0);
        sendGiftNumText.setText("");
        giftNumber = 1;
        // 判断用户
        if (giftMode != mode) {
            this.giftMode = mode;
            if (this.giftMode == ownerId) {
                sendGiftTitleText.setText("");
                userInfoContainer.setVisibility(GONE);
                getGiftList();
            } else {
                userInfoContainer.setVisibility(VISIBLE);
                // Characters 0 to 2 take redSpan and the rest take the white span, so setSpan
                // needs mainText to be at least three characters long.
                String mainText = "" + userName;
                SpannableStringBuilder builder = new SpannableStringBuilder(mainText);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor(""));
                ForegroundColorSpan blackSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.white));
                builder.setSpan(redSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(blackSpan, 3, mainText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                sendGiftTitleText.setText(builder, TextView.BufferType.SPANNABLE);
                getFriendModeGiftList();

            }
        }
        // Fetches again when no gift has been selected yet, for example after an earlier request
        // failed or returned an empty list. The list is chosen by the same mode-versus-ownerId
        // comparison.
        if (selectedGift == null) {
            if (mode == ownerId) {
                getGiftList();
            } else {
                getFriendModeGiftList();
            }
        }
        UserPreferences.getInstance().restoreUser();// 获取个人信息
        diamondNumText.setText(""+VoiceLiveState.songCount);
    }

    /**
     * 获取礼物列表数据
     */
    private void getGiftList() {
        // Requests the list from ApiUrls.pathOneUrl. Only a response with code 0 and a non-empty
        // list replaces the pager's gifts, preselects the first gift and installs a listener that
        // tracks later picks. Any other result, including an error, leaves the current gifts and
        // selection unchanged.
        HttpUtil.get(context, ApiUrls.pathOneUrl, new JsonCallback<BaseResponse<ArrayList<GiftItem>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<GiftItem>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        giftPagerManager.setGifts(response.body().getData());
                        selectedGift = response.body().getData().get(0);
                        // The selection listener is replaced on each successful load.
                        giftPagerManager.setOnGiftSelectedListener(new GiftPagerView.OnGiftSelectedListener() {

                            @Override
                            public void onGiftSelected(int index, GiftItem selected) {
                                selectedGift = selected;
                                selectedGiftIndex = index;
                            }
                        });

                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<GiftItem>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Same flow as getGiftList, but against ApiUrls.findRoomPresentsUrl, and used when mode
     * differs from ownerId. Whichever response arrives last decides the gifts shown.
     */
    private void getFriendModeGiftList() {
        HttpUtil.get(context, ApiUrls.findRoomPresentsUrl, new JsonCallback<BaseResponse<ArrayList<GiftItem>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<GiftItem>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        giftPagerManager.setGifts(response.body().getData());
                        selectedGift = response.body().getData().get(0);
                        giftPagerManager.setOnGiftSelectedListener(new GiftPagerView.OnGiftSelectedListener() {

                            @Override
                            public void onGiftSelected(int index, GiftItem selected) {
                                selectedGift = selected;
                                selectedGiftIndex = index;
                            }

                        });

                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<GiftItem>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles taps on the quantity container, the custom-count option and the pay view, which
        // are registered in bindViews.
        switch (v.getId()) {
            case R.id.gift_num_ll_container:
                // Flips the flag, then shows or hides the quantity list to match it.
                if (giftNumListExpanded) {
                    giftNumListExpanded = false;
                } else {
                    giftNumListExpanded = true;
                }
                if (giftNumListExpanded) {
                    // 显示礼物数量列表
                    giftNumListContainer.setVisibility(VISIBLE);
                } else {
                    giftNumListContainer.setVisibility(GONE);
                }
                break;
            case R.id.other_gift_count_tv:
                // Hides the list and opens NumberInputPopup anchored on giftLayout; the cast
                // throws ClassCastException unless the context is an Activity. The entered text
                // becomes both the displayed count and giftNumber, and Integer.valueOf throws
                // NumberFormatException if the text is not a whole number.
                giftNumListContainer.setVisibility(GONE);
                NumberInputPopup qcd = new NumberInputPopup((Activity)context, giftLayout);
                qcd.setOnInputListener(new NumberInputPopup.OnInputListener() {
                    @Override
                    public void onInput(String time) {
                        sendGiftNumText.setText(time + "");
                        giftNumber =Integer.valueOf(time);
                    }
                });

                break;
            case R.id.pay_money_tv:
                break;
            default:
                break;
        }
    }


    /**
     * Looks up the send button and pager views that initView relies on, and routes taps on the
     * quantity container, pay view and custom-count view to onClick. A tap on the empty area hides
     * the whole panel.
     */
    private void bindViews() {
        portraitLayout = findViewById(R.id.ll_portrait);
        landscapeLayout = findViewById(R.id.ll_landscape);

        sendGiftButton = findViewById(R.id.toolbox_send_gift);

        giftNumContainer = findViewById(R.id.gift_num_ll_container);

        giftRecyclerView = findViewById(R.id.rv_gift);
        giftPager = findViewById(R.id.toolbox_pagers_gift);
        giftDotsContainer = findViewById(R.id.gift_dots_container);

        giftNumContainer.setOnClickListener(this);
        findViewById(R.id.pay_money_tv).setOnClickListener(this);
        findViewById(R.id.other_gift_count_tv).setOnClickListener(this);
        findViewById(R.id.empty_ll_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });

    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnItemGiftClickListenter(GiftBottomListener listenter) {
        listener = listenter;
    }

    /**
     * Callbacks raised just before the panel hides itself: onUserInfoClick with the current mode,
     * and onGiftSend with the selected gift, which can be null, plus the quantity.
     */
    public interface GiftBottomListener {

        void onUserInfoClick(int mode);

        void onGiftSend(GiftItem item, int giftNumber);

    }

}
