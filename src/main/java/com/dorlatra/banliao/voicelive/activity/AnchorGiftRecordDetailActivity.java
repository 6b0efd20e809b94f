/*
 * Lists the anchor's gift income for one month as a paged list, with that month's charm total and
 * the overall total above it. initListeners records the current year and month, sets the starting
 * query date, wires the list and refresh layout, and then runs the first refresh. Pull-to-refresh,
 * load-more and a new month picked in TimeChoiceDialog all go through loadRecords. loadRecords
 * pages by pageIndex and builds each request from queryDate. Tapping a row with a non-zero id
 * opens ShouYiDetailActivity for that live id.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.voicelive.adapter.ShouYiDetailAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.base.BaseActivity;
import com.dorlatra.banliao.voicelive.dialog.TimeChoiceDialog;
import com.dorlatra.banliao.voicelive.model.BannerPage;
import com.dorlatra.banliao.voicelive.model.RoomSummary;
import com.dorlatra.banliao.voicelive.utils.DateUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;

public class AnchorGiftRecordDetailActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    /**
     * currentYear and currentMonth are set once, when the screen starts. selectedYear and
     * selectedMonth hold the last dialog choice and seed the next dialog.
     */
    private int currentYear;
    private int currentMonth;
    private TimeChoiceDialog timeDialog;
    private int selectedYear;
    private int selectedMonth;
    /**
     * Path segment for the income query: the year followed by an optional two-digit month, e.g.
     * the year then "03" for March. Starts from DateUtils's current value.
     */
    private String queryDate;
    private ShouYiDetailAdapter adapter;
    /**
     * Page number of the latest request: 1 after a refresh, then raised by one for each load-more.
     */
    private int pageIndex;
    private int pageCount = 10;

    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.choice_time_ll_container)
    LinearLayout choiceTimeLlContainer;
    @BindView(R.id.live_time_content_tv)
    TextView liveTimeContentTv;
    @BindView(R.id.current_month_charm_tv)
    TextView currentMonthCharmTv;
    @BindView(R.id.total_charm_tv)
    TextView totalCharmTv;
    @BindView(R.id.empty_ll_container)
    LinearLayout emptyLlContainer;
    @BindView(R.id.qianxi_ll_container)
    LinearLayout qianxiLlContainer;

    @Override
    public View createContentView() {
        // Inflated with a null root, so the layout's root is not attached to any parent here.
        return View.inflate(this, R.layout.voicelive_activity_anchor_detail, null);
    }

    @Override
    public void initData() {
        // Clicks on the month selector come back through onClick below.
        choiceTimeLlContainer.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        qianxiLlContainer.setVisibility(View.VISIBLE);
        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January reads as 0 and becomes 1 here.
        currentMonth = c.get(Calendar.MONTH) + 1;
        selectedMonth = currentMonth;
        selectedYear = currentYear;
        queryDate = DateUtils.getCurrentQueryDate();
        liveTimeContentTv.setText(currentMonth + "月(本月)");

        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);

        adapter = new ShouYiDetailAdapter(this);
        swipeTarget.setAdapter(adapter);
        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RoomSummary item = (RoomSummary) adapter.getItem(position);
                // A row whose id is 0 opens nothing.
                if (item != null && item.getId() != 0) {
                    startActivity(new Intent(AnchorGiftRecordDetailActivity.this, ShouYiDetailActivity.class)
                            .putExtra("liveId", item.getId()));
                }
            }
        });

        // The first load uses refresh mode, so it also fills the two charm totals.
        loadRecords(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadRecords(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadRecords(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.choice_time_ll_container:
                // A new dialog is built on each click and opens at the last selected year and
                // month.
                timeDialog = new TimeChoiceDialog(this, selectedYear, selectedMonth);
                timeDialog.show();
                timeDialog.setOnTimeChoiceListener(new TimeChoiceDialog.TimeChoiceListener() {
                    @Override
                    public void onTimeChoiceSelected(String year, String month) {
                        // Cleared first so the month part is rebuilt from this choice. If no month
                        // is parsed, it stays empty and only the year is sent.
                        queryDate = "";
                        if (!StringUtils.isBlank(year)) {
                            // Each label ends with one suffix character, which is cut off before
                            // parsing. Integer.valueOf throws if the rest is not a number. For the
                            // month label "3月", monthStr is "3", selectedMonth becomes 3 and the
                            // month part becomes "03".
                            String yearStr = year.substring(0, year.length() - 1);
                            if (!StringUtils.isBlank(yearStr)) {
                                selectedYear = Integer.valueOf(yearStr);
                                if (selectedYear == currentYear) {
                                    if (!StringUtils.isBlank(month)) {
                                        String monthStr = month.substring(0, month.length() - 1);
                                        if (!StringUtils.isBlank(monthStr)) {
                                            selectedMonth = Integer.valueOf(monthStr);
                                            if (selectedMonth < 10) {
                                                queryDate = "0" + selectedMonth;
                                            } else {
                                                queryDate = "" + selectedMonth;
                                            }
                                            if (currentMonth == selectedMonth) {
                                                liveTimeContentTv.setText(monthStr + "月(本月)");
                                            } else {
                                                liveTimeContentTv.setText(monthStr + "月");
                                            }
                                        }
                                    }
                                } else {
                                    // For a year other than the current one, the label shows the
                                    // year and the raw month label with its suffix, and never the
                                    // (本月) mark.
                                    liveTimeContentTv.setText(yearStr + "年-" + month);
                                    if (!StringUtils.isBlank(month)) {
                                        String monthStr = month.substring(0, month.length() - 1);
                                        if (!StringUtils.isBlank(monthStr)) {
                                            selectedMonth = Integer.valueOf(monthStr);
                                            if (selectedMonth < 10) {
                                                queryDate = "0" + selectedMonth;
                                            } else {
                                                queryDate = "" + selectedMonth;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The year goes in front of the month part. If the year label was blank,
                        // selectedYear keeps its earlier value.
                        queryDate = selectedYear + queryDate;
                        loadRecords(true);
                    }
                });
                break;
        }
    }

    private void loadRecords(final boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }

        // The month path segment comes before the paging query string, e.g.
        // pageIndex=2&pageCount=10 for the first load-more.
        HttpUtil.get(this, ApiUrls.findIncomePresentsUrl + queryDate
                + "?pageIndex=" + pageIndex + "&pageCount=" + pageCount, new JsonCallback<BaseResponse<ArrayList<BannerPage>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BannerPage>>> response) {
                // A non-zero code changes nothing on screen apart from stopping the indicator.
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        // Only the first element is read. Its page value is shown as the month's
                        // charm and its pageCount as the overall charm.
                        BannerPage banner = response.body().getData().get(0);
                        if (isRefresh) {
                            swipeToLoadLayout.finishRefresh();
                            String currentMonthCharmString = "当月魅力值:" + banner.getPage();
                            SpannableStringBuilder cSpannableStringBuilder = new SpannableStringBuilder(currentMonthCharmString);
                            // The prefixes "当月魅力值:" and "总计魅力值:" are both six characters long, so
                            // a span starting at index 6 colours only the number after the colon.
                            cSpannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rank_text_title_color)),
                                    6, currentMonthCharmString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            currentMonthCharmTv.setText(cSpannableStringBuilder, TextView.BufferType.SPANNABLE);

                            String totalCharmString = "总计魅力值:" + banner.getPageCount();
                            SpannableStringBuilder tSpannableStringBuilder = new SpannableStringBuilder(totalCharmString);
                            tSpannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rank_text_title_color)),
                                    6, totalCharmString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            totalCharmTv.setText(tSpannableStringBuilder, TextView.BufferType.SPANNABLE);
                        } else {
                            swipeToLoadLayout.finishLoadMore();
                        }
                        // Only a response that contains rows hides the empty view; isRefresh is
                        // passed on to updateIncomes.
                        if (banner.getBanners() != null && banner.getBanners().size() > 0) {
                            emptyLlContainer.setVisibility(View.GONE);
                            adapter.updateIncomes(banner.getBanners(), isRefresh);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty load-more leaves the current rows and the empty view
                            // untouched, while an empty refresh clears the list and shows the
                            // empty view.
                            if (isRefresh) {
                                adapter.updateIncomes(null, true);
                                adapter.notifyDataSetChanged();
                                emptyLlContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // With no data at all, a refresh clears the list and shows the empty view,
                        // but the charm texts keep their earlier values.
                        if (isRefresh) {
                            emptyLlContainer.setVisibility(View.VISIBLE);
                            swipeToLoadLayout.finishRefresh();
                            adapter.updateIncomes(null, true);
                            adapter.notifyDataSetChanged();
                        } else {
                            swipeToLoadLayout.finishLoadMore();
                        }
                    }
                } else if (isRefresh) {
                    swipeToLoadLayout.finishRefresh();
                } else {
                    swipeToLoadLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public String getTitleText() {
        return "礼物明细";
    }
}
