/*
 * Shows a paged list of the anchor's live records for one year and month, with a picker to change
 * that month. The chosen month is kept in timeParam, the year digits followed by a two-digit
 * month. loadData appends timeParam to the records URL together with pageIndex. The first load, a
 * pull-to-refresh and every pick in the picker call loadData(true). A failed load-more steps
 * pageIndex back by one. Tapping a row opens ShouYiDetailActivity for that record's id.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.dorlatra.banliao.voicelive.adapter.AnchorAlreadyLiveListAdater;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.base.BaseActivity;
import com.dorlatra.banliao.voicelive.dialog.TimeChoiceDialog;
import com.dorlatra.banliao.voicelive.model.RoomSummary;
import com.dorlatra.banliao.voicelive.utils.DateUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Lists the anchor's live records for one selected month, ten per page. It registers itself with
 * swipeToLoadLayout for both OnLoadMoreListener and OnRefreshListener. onRefresh() reloads from page 1 and onLoadMore() requests the next page.
 */
public class AnchorLiveDetailActivity extends BaseActivity implements OnLoadMoreListener,OnRefreshListener{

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

    private AnchorAlreadyLiveListAdater adapter;

    /**
     * 1-based page of the latest request; loadData sets it to 1 for a refresh or adds one before a
     * load-more request.
     */
    private int pageIndex;

    private int pageCount=10;

    /**
     * currentYear and currentMonth hold today's year and 1-based month, set once in initListeners;
     * they decide whether the picked month is labeled as the current one.
     */
    private int currentYear;

    private int currentMonth;

    /**
     * The year and month picked last, used to open the picker at that position; both start equal
     * to the current year and month.
     */
    private int selectedYear;

    private int selectedMonth;

    /**
     * Path segment for the records URL; it starts as DateUtils.getCurrentYearMonth() and is
     * rebuilt by the picker callback as the year followed by a two-digit month.
     */
    private String timeParam;

    private TimeChoiceDialog pickerDialog;


    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.voicelive_activity_anchor_detail,null);
    }

    @Override
    public void initData() {
        // Only the month selector gets a click listener here; onClick checks for its id.
        choiceTimeLlContainer.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        qianxiLlContainer.setVisibility(View.GONE);
        Calendar now = Calendar.getInstance();
        currentYear = now.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January reads 0 and becomes 1 here; all month values in
        // this class are 1-based.
        currentMonth = now.get(Calendar.MONTH)+1;
        selectedMonth = currentMonth;
        selectedYear = currentYear;
        timeParam = DateUtils.getCurrentYearMonth();
        // The month label carries (本月) only when it shows the current month, the same rule the
        // picker callback applies.
        liveTimeContentTv.setText(currentMonth+"月(本月)");
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        adapter = new AnchorAlreadyLiveListAdater(this);
        swipeTarget.setAdapter(adapter);
        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RoomSummary summary = (RoomSummary) adapter.getItem(position);
                // Rows whose item is null or whose id is 0 do not open; otherwise the id is passed
                // to ShouYiDetailActivity under the key "liveId".
                if(summary!=null&& summary.getId()!=0){
                    startActivity(new Intent(AnchorLiveDetailActivity.this, ShouYiDetailActivity.class).
                            putExtra("liveId",summary.getId()));
                }

            }
        });
        // First load, for the current month, starting at page 1.
        loadData(true);
    }

    // load more
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
    }

    // refresh
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()==R.id.choice_time_ll_container){
            // A new dialog is built on each tap and opened at the last picked year and month.
            pickerDialog = new TimeChoiceDialog(this,selectedYear,selectedMonth);
            pickerDialog.show();
            pickerDialog.setOnTimeChoiceListener(new TimeChoiceDialog.TimeChoiceListener() {
                @Override
                public void onTimeChoiceSelected(String year, String month) {
                    // timeParam is rebuilt from scratch: this branch stores only the two-digit
                    // month, and the year is put in front at the end.
                    timeParam=  "";
                    if(!StringUtils.isBlank(year)){
                        // Each label loses its last character before parsing, so a label made of
                        // digits plus one unit character parses to those digits; any other
                        // remaining text makes Integer.valueOf throw NumberFormatException.
                        String resultYear = year.substring(0,year.length()-1);
                        if(!StringUtils.isBlank(resultYear)){
                            selectedYear =Integer.valueOf(resultYear);
                            // For the current year the label shows only the month, with (本月) when
                            // it equals the current month.
                            if(selectedYear==currentYear){
                                if(!StringUtils.isBlank(month)){
                                    String tempMonth = month.substring(0,month.length()-1);
                                    if(!StringUtils.isBlank(tempMonth)){
                                        selectedMonth = Integer.valueOf(tempMonth);
                                        // Months below 10 get a leading zero, so month 3 becomes
                                        // "03" and month 12 stays "12".
                                        if(selectedMonth<10){
                                            timeParam =  "0" + selectedMonth;
                                        }else{
                                            timeParam = "" + selectedMonth;
                                        }
                                        if(currentMonth==selectedMonth){
                                            liveTimeContentTv.setText(tempMonth+"月(本月)");
                                        }else{
                                            liveTimeContentTv.setText(tempMonth+"月");
                                        }

                                    }
                                }
                            }else{
                                // For any other year the label shows the year digits, "年-" and the
                                // month label unchanged.
                                liveTimeContentTv.setText(resultYear+"年-"+month);
                                if(!StringUtils.isBlank(month)){
                                    String tempMonth = month.substring(0,month.length()-1);
                                    if(!StringUtils.isBlank(tempMonth)){
                                        selectedMonth = Integer.valueOf(tempMonth);
                                        if(selectedMonth<10){
                                            timeParam =  "0" + selectedMonth;
                                        }else{
                                            timeParam = "" + selectedMonth;
                                        }
                                    }
                                }

                            }
                        }
                    }
                    // Puts the picked year in front of the month digits; if the month label was
                    // blank, timeParam is the year alone. The list then reloads from page 1.
                    timeParam = selectedYear +timeParam;
                    loadData(true);
                }
            });
        }
    }

    /**
     * Requests one page of records for timeParam. isReflush true restarts at page 1 and false
     * moves to the next page. The same flag is passed to the adapter and selects which finish call
     * on swipeToLoadLayout runs.
     */
    private void loadData(final boolean isReflush) {
        if(isReflush){
            pageIndex = 1;
        }else{
            pageIndex++;
        }
        // The URL is findAnchorRecordsUrl, then timeParam as a path segment, then the query; for
        // page 2 the query is ?pageIndex=2&pageCount=10.
        HttpUtil.get(this,
                ApiUrls.findAnchorRecordsUrl + timeParam + "?pageIndex=" + pageIndex +
                        "&pageCount=" + pageCount,
                new JsonCallback<BaseResponse<ArrayList<RoomSummary>>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<RoomSummary>>> response) {
                        // A non-zero code changes nothing on screen and only ends the refresh or
                        // load-more on swipeToLoadLayout.
                        if (response.body().code == 0) {
                            // A non-empty page hides the empty view and is handed to the adapter
                            // together with the refresh flag.
                            if(response.body().getData()!=null&&response.body().getData().size()>0){
                                emptyLlContainer.setVisibility(View.GONE);
                                adapter.updateLiveList(response.body().getData(),isReflush);
                                adapter.notifyDataSetChanged();
                                if(isReflush){
                                    swipeToLoadLayout.finishRefresh();
                                }else{
                                    swipeToLoadLayout.finishLoadMore();
                                }
                            }else{
                                // An empty first page shows the empty view and clears the adapter
                                // with null. An empty later page leaves the list and pageIndex as
                                // they are.
                                if(isReflush){
                                    emptyLlContainer.setVisibility(View.VISIBLE);
                                    swipeToLoadLayout.finishRefresh();
                                    adapter.updateLiveList(null,true);
                                    adapter.notifyDataSetChanged();
                                }else{
                                    swipeToLoadLayout.finishLoadMore();
                                }

                            }

                        }else if(isReflush){
                            swipeToLoadLayout.finishRefresh();
                        }else{
                            // Stepping back makes the next load-more ask for the same page again.
                            // For example, after page 2 has loaded, a failed request for page 3
                            // leaves pageIndex at 2.
                            pageIndex--;
                            swipeToLoadLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<RoomSummary>>> response) {
                        // An error ends the refresh or load-more the same way as a non-zero code,
                        // and undoes the page step for load-more.
                        super.onError(response);
                        if(isReflush){
                            swipeToLoadLayout.finishRefresh();
                        }else{
                            pageIndex--;
                            swipeToLoadLayout.finishLoadMore();
                        }
                    }
                });
    }


    @Override
    public String getTitleText() {
        return "直播明细";
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window's views through
        // AnchorLiveDetailActivity_ViewBinding, after the base onCreate.
        ButterKnife.bind(this);
    }
}
