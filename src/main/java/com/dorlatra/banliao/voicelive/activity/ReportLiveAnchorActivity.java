/*
 * Lets a user report a live room: it loads the possible reasons from the server into a
 * single-choice list, counts the typed text, and on confirm posts the chosen reason code with the
 * text. The anchor and user ids come from the launching intent, and their equality picks which
 * report endpoint is used. reportReasons and reasonAdapter are shared between the load callback
 * and the click handlers. The adapter's checked-state array is read by index against
 * reportReasons, so both must come from the same loaded list. Requests tied to this activity are
 * cancelled in onDestroy.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.voicelive.adapter.ReportListAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.api.model.PageQuery;
import com.dorlatra.banliao.voicelive.base.BaseActivity;
import com.dorlatra.banliao.voicelive.model.ApiResult;

import java.util.ArrayList;

/**
 * 直播间举报
 */
public class ReportLiveAnchorActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.report_recycle_list)
    ListView reportRecycleList;
    @BindView(R.id.edit_report_content)
    EditText editReportContent;
    @BindView(R.id.content_lenght_tv)
    TextView contentLenghtTv;

    /**
     * Both ids fall back to 0 when the intent lacks the extra.
     */
    private int anchorId;
    private int userId;
    private ReportListAdapter reasonAdapter;

    /**
     * Set on every successful load, even to a null or empty list; the adapter is only rebuilt when
     * the list has entries.
     */
    ArrayList<ApiResult> reportReasons;


    @Override
    public View createContentView() {
        return View.inflate(activity, R.layout.voicelive_activity_report_anchor, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        anchorId = getIntent().getIntExtra("anchorId", 0);
        userId = getIntent().getIntExtra("userId", 0);
    }


    @Override
    public void initData() {
        // The title bar's action button serves as the confirm button for the report.
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText("确定");
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        actionButton.setTextColor(getResources().getColor(R.color.main_text_pressed));

        editReportContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Whitespace-only text counts as 0, so "   " shows 0/100, while "ab " shows 3/100
            // because the raw length is used. Nothing here stops typing past 100.
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (StringUtils.isBlank(content)) {
                    contentLenghtTv.setText("0/100");
                } else {
                    contentLenghtTv.setText(s.length() + "/100");
                }
            }
        });

        // Item clicks drive the single-choice selection in onItemClick.
        reportRecycleList.setOnItemClickListener(this);

        getReportReasons();
    }

    @Override
    public void initListeners() {
        actionButton.setOnClickListener(this);
        // The loading text doubles as a retry control; onClick sends re_loading_tv clicks back to
        // getReportReasons.
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_action:
                // With no adapter (reasons never loaded or the list was empty) the states are null
                // and the report goes out with reason 0.
                boolean[] states = reasonAdapter != null ? this.reasonAdapter.getCheckedStates() : null;
                int reason = 0;

                if (states != null) {
                    // the last checked entry decides the reported reason
                    for (int i = 0; i < states.length; i++) {
                        // Index i of the states matches reportReasons index i; if only entry 2 is
                        // checked, reason becomes the code of reportReasons.get(2).
                        if (states[i] == true) {
                            reason = reportReasons.get(i).getCode();
                        }
                    }
                }

                // The text is sent as typed and may be empty.
                submitReport(reason, editReportContent.getText().toString());

                break;
            case R.id.re_loading_tv:
                getReportReasons();
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText("确定");
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        actionButton.setTextColor(getResources().getColor(R.color.main_text_pressed));

        // Sets only the clicked position to true and all others to false in the array from
        // getCheckedStates, which keeps at most one reason checked before the list is redrawn.
        boolean[] states = this.reasonAdapter.getCheckedStates();
        if (states != null) {
            for (int i = 0; i < states.length; i++) {
                if (i == position) {
                    states[i] = true;
                } else {
                    states[i] = false;
                }
            }
        }

        if (reasonAdapter != null)
            reasonAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the reason list. The adapter is replaced only when the response code is 0 and the
     * list is non-empty; otherwise the list view keeps whatever it showed before.
     */
    private void getReportReasons() {
        HttpUtil.get(ReportLiveAnchorActivity.this, ApiUrls.findChatRoomTipoffsUrl, new JsonCallback<BaseResponse<ArrayList<ApiResult>>>() {

            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ApiResult>>> response) {
                if (response.body().code == 0) {
                    reportReasons = response.body().getData();

                    if (reportReasons != null && reportReasons.size() > 0) {
                        reasonAdapter = new ReportListAdapter(ReportLiveAnchorActivity.this, reportReasons);
                        reportRecycleList.setAdapter(reasonAdapter);
                    }
                }
            }
        });
    }


    /**
     * PageQuery is used as the request body: page carries the user id, pageSize carries the reason
     * code and keyword carries the text. For example, user 15 with reason 3 sends page=15 and
     * pageSize=3.
     */
    private void submitReport(int type, String text) {
        final PageQuery pageQuery = new PageQuery();

        pageQuery.setPage(userId);
        pageQuery.setPageSize(type);
        pageQuery.setKeyword(text);

        // Equal ids select the anchor report endpoint and any other pair selects the general one.
        // Since both ids default to 0, missing extras also select the anchor endpoint.
        String url = (userId == anchorId) ? ApiUrls.addAnchorTipoffsUrl : ApiUrls.addTipoffsUrl;

        HttpUtil.postJson(ReportLiveAnchorActivity.this, url, JsonUtils.toJson(pageQuery), new JsonCallback<BaseResponse>() {

            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // A non-zero code shows a failure toast and keeps the screen open so the user can
                // try again.
                if (response.body().code != 0) {
                    ToastUtils.showToastWithDuration(ReportLiveAnchorActivity.this, "举报失败", Toast.LENGTH_SHORT);
                    return;
                }
                ToastUtils.showToastWithDuration(ReportLiveAnchorActivity.this, "举报成功", Toast.LENGTH_SHORT);
                // The screen closes only after the server accepts the report.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests tagged with this activity so their callbacks don't run against
        // a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public String getTitleText() {
        return "举报";
    }


}
