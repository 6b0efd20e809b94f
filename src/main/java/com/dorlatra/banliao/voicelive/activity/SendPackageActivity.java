/*
 * Form for sending a red packet of diamonds split into several shares. Two text watchers check the
 * total amount and the share count and keep the send button enabled only while both amountValid
 * and countValid are true. The amount watcher checks the count again when the amount becomes
 * valid, because a count is valid only if it is no more than the amount. On send, the totals go to
 * the server; on success the stored diamond balance is updated and a RelationMessage carrying the
 * packet id is posted as a ChannelMessageEvent before the form closes. The balance label reads
 * VoiceLiveState.songCount and can be refreshed from the server.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.base.BaseActivity;
import com.dorlatra.banliao.voicelive.event.ChannelMessageEvent;
import com.dorlatra.banliao.voicelive.model.ChatRoomRedPacket;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.message.RelationMessage;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.utils.KeyboardUtils;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SendPackageActivity extends BaseActivity {

    @BindView(R.id.refresh_diamond_tv)
    TextView refreshDiamondTv;
    @BindView(R.id.diamond_total_num_tv)
    TextView diamondTotalNumTv;
    @BindView(R.id.red_package_num_edit)
    EditText redPackageNumEdit;
    @BindView(R.id.diamond_tv)
    TextView diamondTv;
    @BindView(R.id.edit_diamond_num)
    EditText editDiamondNum;
    @BindView(R.id.chongzhi_arrow_right)
    ImageView chongzhiArrowRight;
    @BindView(R.id.diamond_empty_hint_tv)
    TextView diamondEmptyHintTv;
    @BindView(R.id.hint_one_diamond_num_tv)
    TextView hintOneDiamondNumTv;
    @BindView(R.id.hint_diamond_tv)
    TextView hintDiamondTv;
    @BindView(R.id.send_package_tv)
    TextView sendPackageTv;
    /**
     * Read from the intent and not used elsewhere in this class.
     */
    private String channelName;
    private int hostId;
    /**
     * Last parsed amount; stays unchanged when the field is blanked, but amountValid then blocks
     * sending.
     */
    private int diamondAmount;
    /**
     * Last parsed share count, sent as totalNum.
     */
    private int redPacketCount;
    /**
     * Together with countValid, this decides whether the send button is enabled.
     */
    private boolean amountValid;
    private boolean countValid;

    @Override
    public View createContentView() {

        return View.inflate(this, R.layout.voicelive_activity_send_package, null);


    }

    @Override
    public void initListeners() {
        sendPackageTv.setOnClickListener(this);
        refreshDiamondTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        channelName = getIntent().getStringExtra("agoraChannelName");
        hostId = getIntent().getIntExtra("hostId", 0);
        // Restores the saved user before the balance label reads VoiceLiveState.songCount.
        UserPreferences.getInstance().restoreUser();
        diamondTotalNumTv.setText("钻石余额:" + VoiceLiveState.songCount);
        // Starts disabled because both flags start false.
        sendPackageTv.setEnabled(false);

        editDiamondNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isBlank(s.toString())) {
                    try {
                        // Input too large for an int throws and is treated as Integer.MAX_VALUE,
                        // so it falls into the over-limit branch.
                        diamondAmount = Integer.valueOf(s.toString());
                    } catch (NumberFormatException e) {
                        diamondAmount = Integer.MAX_VALUE;
                    }
                    // Three ranges: zero or below is rejected, 1 to 200000 is checked against the
                    // balance, and anything above 200000 shows the per-send limit message.
                    if (diamondAmount <= 0) {
                        chongzhiArrowRight.setVisibility(View.GONE);
                        diamondEmptyHintTv.setTextColor(getResources().getColor(R.color.red_package_red_text));
                        diamondEmptyHintTv.setText("请输入正整数");
                        amountValid = false;
                    } else if (diamondAmount <= 200000) {
                        // With a balance of 50, entering 80 fails here and shows the top-up
                        // prompt.
                        if (VoiceLiveState.songCount < diamondAmount) {
                            amountValid = false;
                            SpannableStringBuilder builder = new SpannableStringBuilder("余额不足，请立即充值");
                            ClickableSpan span = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {

                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(getResources().getColor(R.color.main_blue_color));
                                    ds.setUnderlineText(false);
                                }
                            };


                            String mySpan = "余额不足，请立即充值";
                            // Highlight the text after the comma as a link
                            builder.setSpan(span, 5, mySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            diamondEmptyHintTv.setTextColor(getResources().getColor(R.color.text_black_AAAAAA));
                            // LinkMovementMethod is what lets the span receive taps inside the
                            // TextView.
                            diamondEmptyHintTv.setMovementMethod(LinkMovementMethod.getInstance());
                            diamondEmptyHintTv.setText(builder, TextView.BufferType.SPANNABLE);
                            chongzhiArrowRight.setVisibility(View.VISIBLE);
                        } else {
                            diamondEmptyHintTv.setText("");
                            chongzhiArrowRight.setVisibility(View.GONE);
                            amountValid = true;
                            // Checks the current count against the new amount, because a count
                            // that was valid for a larger amount may now be too big.
                            updateRedPacketCount(redPackageNumEdit.getText().toString());
                        }
                    } else {
                        diamondEmptyHintTv.setText("土豪您好, 一次最多只能发200000个钻石");
                        diamondEmptyHintTv.setTextColor(getResources().getColor(R.color.red_package_red_text));
                        chongzhiArrowRight.setVisibility(View.GONE);
                        amountValid = false;
                    }
                } else {
                    diamondEmptyHintTv.setText("请输入正整数");
                    diamondEmptyHintTv.setTextColor(getResources().getColor(R.color.red_package_red_text));
                    chongzhiArrowRight.setVisibility(View.GONE);
                    amountValid = false;
                }

                // Recomputed here because the branches above can change amountValid without
                // passing through updateRedPacketCount.
                if (countValid && amountValid) {
                    sendPackageTv.setBackgroundResource(R.mipmap.voicelive_btn_yellow_bg);
                    sendPackageTv.setEnabled(true);
                } else {
                    sendPackageTv.setBackgroundResource(R.mipmap.voicelive_btn_bg_d);
                    sendPackageTv.setEnabled(false);
                }
            }
        });

        redPackageNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateRedPacketCount(s.toString());
            }
        });
    }

    /**
     * Parses and checks the share count, then sets the send button from both flags.
     */
    private void updateRedPacketCount(String s) {
        if (!StringUtils.isBlank(s)) {
            try {
                redPacketCount = Integer.valueOf(s);
            } catch (NumberFormatException e) {
                // Input too large for an int becomes Integer.MAX_VALUE, which is always above any
                // accepted amount and so is rejected below.
                redPacketCount = Integer.MAX_VALUE;
            }
            if (redPacketCount <= 0) {
                hintOneDiamondNumTv.setText("红包个数不能小于1个");
                countValid = false;
            } else  {
                // Each share must get at least one diamond: with 100 diamonds, 100 shares pass and
                // 150 fail.
                if(redPacketCount > diamondAmount){
                    hintOneDiamondNumTv.setText("每个红包不能小于1钻石");
                    countValid = false;
                }else{
                    countValid = true;
                    hintOneDiamondNumTv.setText("");
                }

            }
        } else {
            hintOneDiamondNumTv.setText("红包个数不能小于1个");
            countValid = false;
        }

        if (countValid && amountValid) {
            sendPackageTv.setBackgroundResource(R.mipmap.voicelive_btn_yellow_bg);
            sendPackageTv.setEnabled(true);
        } else {
            sendPackageTv.setBackgroundResource(R.mipmap.voicelive_btn_bg_d);
            sendPackageTv.setEnabled(false);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // iv_allback is not bound in this class, so this case runs only if something else
            // registers this activity as its click listener.
            case R.id.iv_allback:
                KeyboardUtils.hideKeyboard(redPackageNumEdit);
                KeyboardUtils.hideKeyboard(editDiamondNum);
                finish();
                break;
            case R.id.send_package_tv:
                KeyboardUtils.hideKeyboard(redPackageNumEdit);
                KeyboardUtils.hideKeyboard(editDiamondNum);
                sendRedPacket();
                break;
            case R.id.refresh_diamond_tv:
                // Re-fetches the user so the label shows the server's balance.
                refreshDiamondBalance();
                break;
        }
    }

    private void refreshDiamondBalance() {
        HttpUtil.get(SendPackageActivity.this, ApiUrls.getUserInfoUrl, new JsonCallback<BaseResponse<ArrayList<User>>>() {
            @Override
            public void onSuccess(final Response<BaseResponse<ArrayList<User>>> response) {
                if (response.body().code == 0) {
                    // Saves only the first user in the returned list, then restores it before the
                    // label is read again.
                    UserPreferences.getInstance().saveUser(response.body().getData().get(0));
                    UserPreferences.getInstance().restoreUser();
                    diamondTotalNumTv.setText("钻石余额:" + VoiceLiveState.songCount);
                }
            }

        });
    }

    /**
     * Sends the host id, total amount and share count taken from the last validated input.
     */
    private void sendRedPacket() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hostId", hostId);
            jsonObject.put("totalAmount", diamondAmount);
            jsonObject.put("totalNum", redPacketCount);
        } catch (Exception e) {

        }

        HttpUtil.postJson(SendPackageActivity.this, ApiUrls.sendRPUrl, jsonObject.toString(), new JsonCallback<BaseResponse<ArrayList<ChatRoomRedPacket>>>() {
            @Override
            public void onSuccess(final Response<BaseResponse<ArrayList<ChatRoomRedPacket>>> response) {
                // Needs code 0 and at least one returned packet; otherwise nothing happens and the
                // form stays open.
                if (response.body().code == 0 && response.body().getData() != null && response.body().getData().size() > 0) {
                    ToastUtils.showToastWithDuration(SendPackageActivity.this, "红包已发送", Toast.LENGTH_SHORT);
                    // The first returned packet supplies both the new diamond balance and, below,
                    // the packet id.
                    UserPreferences.getInstance().setDiamonds(response.body().getData().get(0).getDimonds());
                    UserPreferences.getInstance().restoreUser();
                    User sender = new User();
                    UserPreferences.getInstance().restoreUser();
                    // The sender fields are copied from VoiceLiveState after the user is restored.
                    sender.setId(VoiceLiveState.userId);
                    sender.setNickName(VoiceLiveState.nickname);
                    sender.setSex(VoiceLiveState.gender);
                    sender.setLevelWealth(VoiceLiveState.levelWealth);
                    sender.setUrl_head_pic(VoiceLiveState.avatar);
                    RelationMessage message = new RelationMessage();
                    // Kind 13 and level 1 are fixed here, and the message's type field carries the
                    // packet id.
                    message.setKind(13);
                    message.setSender(sender);
                    message.setLevel(1);
                    message.setType(response.body().getData().get(0).getId());
                    // the room that opened this form sends it on its RTM channel
                    EventBus.getDefault().post(new ChannelMessageEvent(JsonUtils.toJson(message)));
                    finish();
                }

            }


        });
    }

    @Override
    public String getTitleText() {
        return "发红包";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields once the base class's onCreate has returned.
        ButterKnife.bind(this);

    }
}
