package com.dorlatra.banliao.voicelive.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.voicelive.adapter.AnchorRankAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.model.GiftRecord;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

/**
 * 主播魅力榜的一页：viewType 0 今日，1 本周，2 总榜
 */
public class AnchorRankFragment extends Fragment {

    private Context context;
    private int viewType;
    private AnchorRankAdapter adapter;
    private TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        viewType = getArguments() == null ? 0 : getArguments().getInt("viewType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(context);
        ListView listView = new ListView(context);
        adapter = new AnchorRankAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GiftRecord anchor = adapter.getAnchor(position);
                if (anchor != null) {
                    startActivity(new Intent(context, UserCenterActivity.class).putExtra("userId", anchor.getUserId()));
                }
            }
        });
        root.addView(listView);
        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
        root.addView(emptyView);
        listView.setEmptyView(emptyView);
        loadRank();
        return root;
    }

    private void loadRank() {
        String url = viewType == 0 ? ApiUrls.findRankCharmTodayUrl
                : viewType == 1 ? ApiUrls.findRankCharmWeekUrl : ApiUrls.findRankCharmHistoryUrl;
        HttpUtil.get(context, url, new JsonCallback<BaseResponse<ArrayList<GiftRecord>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<GiftRecord>>> response) {
                if (response.body().code == 0 && adapter != null) {
                    adapter.setItems(response.body().getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
