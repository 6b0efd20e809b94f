package com.dorlatra.banliao.voicelive.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.voicelive.adapter.AlreayUploadVoiceAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.event.RecordDeletedEvent;
import com.dorlatra.banliao.voicelive.event.SwitchEvent;
import com.dorlatra.banliao.voicelive.model.AnchorRecord;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 我的声音 - 已上传：列出自己上传过的录音。上传完成（SwitchEvent）后重新加载，
 * 删除一条（RecordDeletedEvent，带录音 id）后从列表移除。
 */
public class AlreadyUploadVoiceFragment extends Fragment {

    private static final int PAGE_COUNT = 100;
    private Context context;
    private ListView listView;
    private TextView totalView;
    private AlreayUploadVoiceAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.voicelive_fragment_drafts_voice, container, false);
        listView = rootView.findViewById(R.id.swipe_target);
        totalView = rootView.findViewById(R.id.voice_total_num_tv);
        adapter = new AlreayUploadVoiceAdapter(context);
        listView.setAdapter(adapter);
        loadRecords();
        return rootView;
    }

    private void loadRecords() {
        HttpUtil.get(context, ApiUrls.audioRecordFindPageDataUrl + UserPreferences.getInstance().getUserId()
                + "?pageIndex=1&pageCount=" + PAGE_COUNT, new JsonCallback<BaseResponse<ArrayList<AnchorRecord>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<AnchorRecord>>> response) {
                if (response.body().code == 0 && adapter != null) {
                    ArrayList<AnchorRecord> records = response.body().getData();
                    adapter.updateRecords(records == null ? new ArrayList<AnchorRecord>() : records, true);
                    adapter.notifyDataSetChanged();
                    showTotal();
                }
            }
        });
    }

    private void showTotal() {
        int count = adapter.getCount();
        totalView.setText("共" + count + "条声音");
        totalView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUploaded(SwitchEvent event) {
        loadRecords();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleted(RecordDeletedEvent event) {
        if (adapter == null || adapter.getRecords() == null) {
            return;
        }
        ArrayList<AnchorRecord> records = adapter.getRecords();
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getId() == event.getRecordId()) {
                records.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        showTotal();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(context);
    }
}
