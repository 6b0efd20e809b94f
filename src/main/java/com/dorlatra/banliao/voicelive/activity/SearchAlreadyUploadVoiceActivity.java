/*
 * Searches the current user's uploaded audio by keyword and shows the matches in a paged list with
 * pull-to-refresh and load-more. The label on the action button holds the mode: blank input makes
 * it "取消", which closes the screen, and any other input makes it "确定", which runs a search from
 * page 1. loadData is the single request path. It shares pageIndex between refresh and load-more,
 * moving it before each request and moving it back when a load-more fails. The outcome switches
 * between an empty-state container and the result list.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.StatusBarUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ActivityStack;
import com.dorlatra.banliao.voicelive.adapter.AlreayUploadVoiceAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.model.AnchorRecord;
import com.dorlatra.banliao.voicelive.utils.KeyboardUtils;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * A plain Activity rather than the shared base class, so it sets its own layout, binds its views
 * and sets up the status bar in onCreate.
 */
public class SearchAlreadyUploadVoiceActivity extends Activity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.search_room_edit)
    EditText searchRoomEdit;
    @BindView(R.id.edit_container)
    LinearLayout editContainer;
    @BindView(R.id.btn_action)
    TextView btnAction;
    @BindView(R.id.search_result_tv)
    TextView searchResultTv;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.search_result_list_result)
    LinearLayout searchResultListResult;
    @BindView(R.id.empty_list_container)
    LinearLayout emptyListContainer;
    private AlreayUploadVoiceAdapter adapter;
    /**
     * One-based index of the page most recently requested; page 1 means a fresh search.
     */
    private int pageIndex = 1;
    /**
     * Page size sent to the server with every request.
     */
    private int pageCount = 20;
    /**
     * Set from the input only when the search is confirmed, and set to null on cancel, so typing
     * alone does not change what refresh and load-more search for.
     */
    private String keyword;
    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voicelive_activity_search_album);
        ButterKnife.bind(this);
        // Registers the screen on the shared activity stack.
        ActivityStack.getInstance().push(this);
        StatusBarUtils.setLightMode(this, false);
        // The keyboard opens right away so the user can start typing.
        KeyboardUtils.showKeyboard(searchRoomEdit);
        searchRoomEdit.setHint("搜索我的声音");
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        adapter = new AlreayUploadVoiceAdapter(SearchAlreadyUploadVoiceActivity.this);
        swipeTarget.setAdapter(adapter);

        searchRoomEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the input hides both result containers and turns the button into "取消";
                // onViewClicked reads this label to decide whether to close the screen or search.
                if (StringUtils.isBlank(s.toString())) {
                    btnAction.setText("取消");
                    emptyListContainer.setVisibility(View.GONE);
                    searchResultListResult.setVisibility(View.GONE);
                } else {
                    // Only this branch sets the button visible, so typing text reveals it if the
                    // layout starts it hidden.
                    btnAction.setVisibility(View.VISIBLE);
                    btnAction.setText("确定");
                }
            }
        });
    }

    // loads the next page
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
    }

    // reloads from the first page
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }

    @OnClick({ R.id.btn_action})
    public void onViewClicked(View view) {
        // The button's current label, set by the text watcher, decides between closing and
        // searching.
        if (btnAction.getText().equals("取消")) {
            searchRoomEdit.setText("");
            keyword = null;
            KeyboardUtils.hideKeyboard(searchRoomEdit);
            this.emptyListContainer.setVisibility(View.GONE);
            this.searchResultListResult.setVisibility(View.GONE);

            finish();
            return;
        }
        // Confirm takes the current input as the keyword and starts again from page 1.
        keyword = searchRoomEdit.getText().toString();
        KeyboardUtils.hideKeyboard(searchRoomEdit);
        loadData(true);
    }


    /**
     * Refresh resets pageIndex to 1, and load-more advances it before the request. After page 3,
     * load-more asks for page 4; if that fails, the index goes back to 3 so the next attempt asks
     * for page 4 again.
     */
    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        // The user id is appended to the base path, and the keyword is URL-encoded so spaces or
        // non-ASCII text survive in the query string.
        HttpUtil.get(this,
                ApiUrls.searchAudioPageDataUrl + UserPreferences.getInstance().getUserId() + "?keyWord=" + Uri.encode(keyword) +
                "&pageIndex=" + pageIndex + "&pageCount=" + pageCount,
                new JsonCallback<BaseResponse<ArrayList<AnchorRecord>>>() {

            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<AnchorRecord>>> response) {
                if (response.body().code == 0) {
                    // The page is passed along with isRefresh so the adapter can tell a first page
                    // from a following one.
                    adapter.updateRecords(response.body().getData(), isRefresh);
                    adapter.notifyDataSetChanged();
                    if (isRefresh) {
                        swipeToLoadLayout.finishRefresh();
                        // A refresh that returns nothing shows the empty state instead of the
                        // list.
                        if (response.body().getData() == null || response.body().getData().size() == 0) {
                            emptyListContainer.setVisibility(View.VISIBLE);
                            searchResultListResult.setVisibility(View.GONE);
                            return;
                        } else {
                            // The count is the size of this page only, so a full first page
                            // reports 20 even when more results exist.
                            String resultStr = "共" + response.body().getData().size() + "个搜索结果";
                            SpannableStringBuilder builder = new SpannableStringBuilder(resultStr);
                            ForegroundColorSpan redSpan =
                                    new ForegroundColorSpan(getResources().getColor(R.color.rank_text_title_color));
                            // The span starts just after "共" and covers as many characters as the
                            // count has digits. For 15 results the text is "共15个搜索结果" and the span
                            // covers indexes 1 to 3, which colours "15".
                            builder.setSpan(redSpan, 1, String.valueOf(response.body().getData().size()).length() + 1,
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            searchResultTv.setText(builder, TextView.BufferType.SPANNABLE);
                            emptyListContainer.setVisibility(View.GONE);
                            searchResultListResult.setVisibility(View.VISIBLE);
                            return;
                        }
                    } else {
                        // A successful load-more keeps the list shown even when the page is empty,
                        // and pageIndex stays on the page just loaded.
                        swipeToLoadLayout.finishLoadMore();
                        emptyListContainer.setVisibility(View.GONE);
                        searchResultListResult.setVisibility(View.VISIBLE);
                    }


                } else if (isRefresh) {
                    // A refresh with a non-zero code only stops the spinner and leaves the current
                    // containers as they are.
                    swipeToLoadLayout.finishRefresh();
                } else {
                    // A load-more with a non-zero code moves the index back so the same page is
                    // requested again next time.
                    pageIndex--;
                    swipeToLoadLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<AnchorRecord>>> response) {
                super.onError(response);
                // A network or parse failure on refresh shows the empty state. On load-more it
                // moves the index back but keeps the list already on screen.
                if (isRefresh) {
                    swipeToLoadLayout.finishRefresh();
                    emptyListContainer.setVisibility(View.VISIBLE);
                    searchResultListResult.setVisibility(View.GONE);
                } else {
                    pageIndex--;
                    swipeToLoadLayout.finishLoadMore();
                    emptyListContainer.setVisibility(View.GONE);
                    searchResultListResult.setVisibility(View.VISIBLE);
                }
            }

        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity so their callbacks don't touch views
        // after destruction.
        OkGo.getInstance().cancelTag(this);
    }

}
