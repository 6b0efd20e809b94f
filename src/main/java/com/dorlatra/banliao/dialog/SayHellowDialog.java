/*
 * Shows a centred greeting dialog in which the user picks recipients from a two-column grid, edits
 * a prefilled message and sends both to the caller. onCreate binds the views, builds the adapter
 * and seeds the text box with a random entry from the config's male or female greeting list, or
 * with a city greeting when gender is 1 and the stored user has a city. The common button swaps in
 * another random greeting. Confirm rejects blank text, otherwise passes the checked users, the
 * trimmed text, targetId and fromType to OnSendListener.onSend and dismisses. setUsers needs the
 * adapter that onCreate creates, so it must run after the dialog is shown.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.SayHellowAdapter;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 *
 * 发起对话弹窗
 */
public class SayHellowDialog extends Dialog {

    @BindView(R.id.msg_tv)
    TextView msgTv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.edit_jy)
    EditText editJy;
    @BindView(R.id.common_btn)
    CustomButton commonBtn;
    @BindView(R.id.common_layout)
    RelativeLayout commonLayout;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.say_layout)
    RelativeLayout sayLayout;
    @BindView(R.id.confim_btn)
    CustomButton confimBtn;
    @BindView(R.id.number_tv)
    TextView numberTv;
    /**
     * Kept for the layout manager, adapter, preference read and toast, all of which need a
     * Context.
     */
    private Context context;
    private SayHellowAdapter adapter;
    /**
     * Pool of greetings for random picks; after onCreate it is never null, though it may be empty.
     */
    private List<String> messages;
    private ConfigBean config;
    private OnSendListener listener;
    /**
     * A value of 1 selects the male greeting list and enables the city greeting; any other value
     * selects the female list.
     */
    private int gender;
    /**
     * targetId and fromType are not read here; they are handed to onSend unchanged.
     */
    private String targetId;
    private int fromType;
    public SayHellowDialog(@NonNull Context context, OnSendListener listener, ConfigBean config, int gender,String targetId,int fromType) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
        this.config = config;
        this.gender = gender;
        this.targetId = targetId;
        this.fromType = fromType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sayhellow);
        ButterKnife.bind(this);
        // Back and outside taps cannot close the dialog; in this class only a successful confirm
        // calls dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (DensityUtils.getScreenSize(context)[0] * 0.8f);
        }
        // Two columns, so users are laid out in pairs.
        recycler.setLayoutManager(new GridLayoutManager(context,2));
        adapter = new SayHellowAdapter(context);
        recycler.setAdapter(adapter);
        editJy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter text is rebuilt from the full content on every edit, e.g. "hello" shows
                // "5/20".
                numberTv.setText(editJy.getText().toString().length()+"/20");
            }
        });
        // With a null config, messages stays null and the check below turns it into an empty list.
        if (config != null){
            if (gender == 1){
                messages = config.getCommonMsgsMale();
            }else {
                messages = config.getCommonMsgsFeMale();
            }
        }
        // Making the list non-null lets the isEmpty checks here and in onViewClicked run without a
        // null test.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        // nextInt throws when the bound is 0, so an empty list gives -1 and no message. Otherwise
        // the index falls in [0, size).
        int i = messages.isEmpty() ? -1 : new Random().nextInt(messages.size());
        // For gender 1 a known city replaces the random pick, e.g. city X gives the fixed sentence
        // with X inserted; a blank city falls back to the random greeting, and i of -1 leaves the
        // box empty.
        if (gender == 1) {
            UserInfo userInfo = (UserInfo) PreferenceUtils.getObject(context, "userinfo", "userinfo");
            if (StringUtils.isBlank(userInfo.getCity())){
                editJy.setText(i < 0 ? "" : messages.get(i));
            }else {
                editJy.setText("聊聊呗，我现在在" + userInfo.getCity() + "，等你的回复。");
            }
        }else {
            editJy.setText(i < 0 ? "" : messages.get(i));
        }
    }

    @OnClick({R.id.common_btn, R.id.confim_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_btn:
                // An empty pool leaves the current text unchanged and keeps nextInt from being
                // called with a bound of 0.
                if (messages.isEmpty()) {
                    break;
                }
                int i = new Random().nextInt(messages.size());
                editJy.setText(messages.get(i));
                break;
            case R.id.confim_btn:
                // Text that is blank after trimming gets a toast, and the early return keeps the
                // dialog open.
                if (StringUtils.isBlank(editJy.getText().toString().trim())){
                    ToastUtils.showToast(context,"输入不能为空");
                    return;
                }
                // The text is trimmed before sending, so "  hi " arrives as "hi"; the adapter
                // supplies the recipients the user checked.
                listener.onSend(adapter.getCheckedItems(),editJy.getText().toString().trim(),targetId,fromType);
                dismiss();
                break;
        }
    }

    /**
     * Replaces the grid's users; calling this before onCreate would hit a null adapter.
     */
    public void setUsers(ArrayList<UserOtherBean> users){
        adapter.setItems(users);
    }

    /**
     * onSend fires at most once per successful confirm, just before the dialog closes.
     */
    public interface OnSendListener{
        void onSend(ArrayList<UserOtherBean> data,String msg,String targetId,int fromType);
        void onCheckChanged(boolean isChecked);
    }
}
