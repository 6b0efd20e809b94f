/*
 * Shows a phone-fee reward screen that switches between two panels depending on the cached user's
 * VIP level. initData reads the cached user from preferences and prefills the phone field. For
 * level 3 it renders the sign-in progress panel through refreshVipState; otherwise it fetches a
 * VIP list into an auto-scrolling ListView through loadVipList. Clicking the receive button
 * validates the phone number and calls receiveVipFee, whose success resets the saved sign-in days
 * and redraws the progress panel. The Timer and scroll task made in initData are shared with
 * loadVipList and torn down in onDestroy.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.ScrollTextAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.TimeTaskScroll;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.VipInfoListBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.voicelive.utils.DateUtils;

import java.util.ArrayList;
import java.util.Timer;

public class VipReceiveActivity extends BaseActivity {
    @BindView(R.id.btn_lnn_vip)
    TextView btnLnnVip;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_rt_rmb)
    TextView tvRtRmb;
    @BindView(R.id.tv_rt_time)
    TextView tvRtTime;
    @BindView(R.id.tv_rt_con)
    TextView tvRtCon;
    @BindView(R.id.btn_rt)
    CustomButton btnRt;
    @BindView(R.id.tv_rt_days)
    TextView tvRtDays;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.rela)
    RelativeLayout rela;
    @BindView(R.id.text)
    TextView text;

    @BindView(R.id.linear_listview)
    LinearLayout linearListview;

    @BindView(R.id.edit_phonenumber)
    EditText editPnb;

    /**
     * Backing list for listAdapter; it starts with one empty VipInfoListBean, so server rows are
     * appended after it.
     */
    private ArrayList<VipInfoListBean> vipInfoList;

    private UserInfo userInfo;

    private ScrollTextAdapter listAdapter;

    /**
     * Created in initData, scheduled only once a VIP list with real rows arrives, and cancelled in
     * onDestroy.
     */
    private Timer timer;

    private TimeTaskScroll scrollTask;


    @Override
    protected void initListeners() {

    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_receive;
    }

    @Override
    protected void initData() {
        setLeftIcon(R.mipmap.nav_btn_back);
        setTitleBarText("送您话费 畅谈恋爱");
        // This placeholder item keeps the list from ever being empty, and loadVipList's size > 1
        // test relies on it to detect that the server returned at least one row.
        vipInfoList = new ArrayList<>();
        vipInfoList.add(new VipInfoListBean());
        listAdapter = new ScrollTextAdapter(this, vipInfoList);
        listview.setAdapter(listAdapter);

        timer = new Timer();
        scrollTask = new TimeTaskScroll(this, listview);
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        if (userInfo != null) {
            if (!StringUtils.isBlank(userInfo.getMobile())) {
                editPnb.setText(userInfo.getMobile());
            }
        }

        // A missing cached user falls through to the list panel, the same as any VIP level other
        // than 3.
        if (userInfo != null) {
            if (userInfo.getVip() == 3) {
                refreshVipState();
            } else {
                loadVipList();
            }
        } else {
            loadVipList();
        }
    }

    /**
     * Hides the list panel and shows the progress panel, filling it from the cached user's VIP
     * start date and the sign-in day count held by AppPrefs. userInfo must be non-null here,
     * because the start date is read from it.
     */
    private void refreshVipState() {
        linearListview.setVisibility(View.GONE);
        linear.setVisibility(View.VISIBLE);

        String days = "连续签到：<font color=\"#fd698b\">" + "（" + AppPrefs.getInstance().getSignDays() + "/20）" + "</font>";
        // The start date string is turned into a millisecond timestamp so the end of the period
        // can be found by adding milliseconds.
        long mills = Long.valueOf(DateUtils.toTimestamp(userInfo.getVipStartDate()));


        tvRtRmb.setText(Html.fromHtml("本次可领取话费：<font color=\"#fd698b\">20元</font>"));
        // the receive period ends 60 days after the VIP start date
        tvRtTime.setText("领取时间：" + userInfo.getVipStartDate() + "至" + DateUtils.formatDate(mills +
                1728000000L + 1728000000L + 1728000000L));
        tvRtDays.setText(Html.fromHtml(days));
        // The bar's range matches the /20 in the label; for example, 12 saved days shows as 12/20
        // and leaves the button disabled.
        progressBar.setMax(20);
        progressBar.setProgress(AppPrefs.getInstance().getSignDays());

        // This class only ever disables the button, never re-enables it; reaching 20 days leaves
        // its current state unchanged.
        if (progressBar.getProgress() < 20) {
            btnRt.setClickEnabled(false);
        }
    }

    /**
     * Both bound buttons share this handler, and the view id selects the action.
     */
    @OnClick({R.id.btn_lnn_vip, R.id.btn_rt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_lnn_vip:
                Intent intent = new Intent(this, VipActivity.class);
                intent.putExtra("jumpname", getClass().getSimpleName());
                startActivity(intent);
                break;
            case R.id.btn_rt:
                // The trimmed text is checked first; an invalid number only shows a toast and
                // sends no request.
                if (StringUtils.isPhoneNumber(editPnb.getText().toString().trim())) {
                    receiveVipFee();
                } else {
                    ToastUtils.showToast(this, "手机号格式不正确");
                }
                break;
            default:
        }
    }

    private void receiveVipFee() {
        // The trimmed phone number is appended directly to signCallFeeUrl, so that constant must
        // end exactly where the number belongs.
        HttpUtil.get(this, ApiUrls.signCallFeeUrl + editPnb.getText().toString().trim(),
                new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body() != null) {
                            switch (response.body().getCode()) {
                                // On success the saved sign-in days are cleared before
                                // refreshVipState runs, so the redraw reads the cleared count.
                                case 0:
                                    ToastUtils.showToast(VipReceiveActivity.this, "话费领取成功");
                                    AppPrefs.getInstance().clearSignDays();
                                    refreshVipState();
                                    break;
                                // Code 606 shows the server's message; any other non-zero code,
                                // and a null body, are ignored silently.
                                case 606:
                                    ToastUtils.showToast(VipReceiveActivity.this,
                                            response.body().getMessage());
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Shows the list panel and requests the first page of up to 20 VIP entries.
     */
    private void loadVipList() {
        linearListview.setVisibility(View.VISIBLE);
        linear.setVisibility(View.GONE);
        HttpUtil.get(this, ApiUrls.findRechargeVipInfoNewUrl + "?pageIndex=1&pageCount=20",
                new JsonCallback<BaseResponse<ArrayList<VipInfoListBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<VipInfoListBean>>>
                                                  response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 0) {
                                vipInfoList.addAll(response.body().getData());
                                // Worked case: the placeholder plus three server rows gives size
                                // 4, so the list jumps to position 4, refreshes, and starts the
                                // scroll task every 100 ms after a 100 ms delay. An empty server
                                // list leaves size 1 and no scrolling.
                                if (vipInfoList.size() > 1) {
                                    listview.setSelection(vipInfoList.size());
                                    listAdapter.notifyDataSetChanged();
                                    timer.schedule(scrollTask, 100, 100);
                                }
                            } else {
                                // A non-zero code shows the server's message and leaves the
                                // placeholder-only list in place.
                                ToastUtils.showToast(VipReceiveActivity.this, response.body()
                                        .getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<VipInfoListBean>>>
                                                response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the scroll task's handler and cancels the timer so no scroll work outlives the
        // activity. Both objects are created in initData, which must have run first.
        scrollTask.removeHandler();
        timer.cancel();
    }
}
