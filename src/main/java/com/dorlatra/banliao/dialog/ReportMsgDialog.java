/*
 * Dialog for reporting a user. It lists report types in a RecyclerView with the first one
 * pre-checked, takes optional free text, and posts a report record to the server. The type list
 * comes from preferences under the "report" key when a copy is stored there, and otherwise from a
 * GET request whose non-empty result is stored for later. The userId and tipoffType given to the
 * constructor are sent unchanged with each report. On success the dialog closes; on a non-zero
 * code the server's message is shown and the dialog stays open for another try.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.ReportTypeAdapter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.ReportTypeBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 举报弹窗
 */

public class ReportMsgDialog extends Dialog {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.cencel_btn)
    CustomButton cencelBtn;
    @BindView(R.id.confirm_btn)
    CustomButton confirmBtn;

    private Context context;
    private ReportTypeAdapter adapter;
    /**
     * Id of the reported user, sent as userId.
     */
    private int userId;
    /**
     * Passed through as tipoffType in the report; this class does not interpret it.
     */
    private int tipoffType;

    public ReportMsgDialog(@NonNull Context context, int userId, int tipoffType) {
        super(context, R.style.dialog);
        this.context = context;
        this.userId = userId;
        this.tipoffType = tipoffType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report_msg);
        ButterKnife.bind(this);
        // Back presses and outside taps close the dialog without sending anything.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            int[] screenSize = DensityUtils.getScreenSize(context);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (screenSize[0] * 0.8f);
        }

        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter holds the check state; submitReport reads the chosen type back from it.
        adapter = new ReportTypeAdapter(context);
        recycler.setAdapter(adapter);

        // Cached list written by loadReportTypes, which only stores non-empty lists; its first
        // item is checked so a type is selected before any tap.
        ArrayList<ReportTypeBean> savedList = (ArrayList<ReportTypeBean>) PreferenceUtils.getObject(context, "report", "report");
        if (savedList != null) {
            savedList.get(0).setCheck(true);
            adapter.setItems(savedList);
        } else {
            loadReportTypes();
        }
    }

    /**
     * Fills the list from the server when nothing is cached. Only a response with code 0 and at
     * least one item is cached and shown; an error leaves the list empty.
     */
    private void loadReportTypes() {
        HttpUtil.get(context,
                ApiUrls.tipoffsSubjectUrl + "",
                new JsonCallback<BaseResponse<ArrayList<ReportTypeBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<ReportTypeBean>>> response) {
                        if (response != null && response.body() != null) {
                            if (response.body().getCode() == 0) {
                                ArrayList<ReportTypeBean> reportTypes = response.body().getData();
                                if (reportTypes != null && reportTypes.size() > 0) {
                                    PreferenceUtils.saveObject(context, reportTypes, "report", "report");
                                    // Checks the first item so getSelectedBean has a result when
                                    // the user confirms without choosing.
                                    reportTypes.get(0).setCheck(true);
                                    adapter.setItems(reportTypes);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<ReportTypeBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    @OnClick({R.id.cencel_btn, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cencel_btn:
                dismiss();
                break;
            case R.id.confirm_btn:
                submitReport();
                break;
        }
    }

    private void submitReport() {
        Map<String, Object> params = new HashMap<>();
        // Example: "  spam  " becomes "spam"; blank text is left out, so the JSON then has no
        // content key.
        String content = editContent.getText().toString().trim();
        if (!StringUtils.isBlank(content)) {
            params.put("content", content);
        }
        params.put("userId", userId);
        // Relies on the adapter having a selected bean, which the pre-checked first item supplies.
        params.put("tipoffId", adapter.getSelectedBean().getId());
        params.put("tipoffType", tipoffType);

        // Gson writes the map as a JSON object; userId 5, tipoffId 3 and tipoffType 1 give
        // {"userId":5,"tipoffId":3,"tipoffType":1}, with keys in HashMap order.
        String json = new GsonBuilder().create().toJson(params);
        HttpUtil.postJson(context,
                ApiUrls.addTipoffsRecordUrl,
                json,
                new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        if (response != null && response.body() != null) {
                            if (response.body().getCode() == 0) {
                                ToastUtils.showToast(context, "");
                                // Qualified with ReportMsgDialog.this because the call sits inside
                                // the anonymous callback.
                                ReportMsgDialog.this.dismiss();
                            } else {
                                // A non-zero code keeps the dialog open and shows the server's
                                // message.
                                ToastUtils.showToast(context, response.body().getMessage());
                            }
                        } else {
                            ToastUtils.showToast(context, "");
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<String>> response) {
                        super.onError(response);
                        // Network or parse failures also keep the dialog open, so the report can
                        // be sent again.
                        ToastUtils.showToast(context, "");
                    }
                });
    }
}
