/*
 * Shows the current user's unsaved voice drafts in a list with a count banner, and keeps both
 * current while the fragment lives. onCreate registers a DraftsDao change listener and onDestroy
 * removes it, so the listener outlives the view between onDestroyView and onDestroy. onCreateView
 * binds the views and runs loadDrafts, which builds a fresh adapter from DraftsDao.queryDrafts.
 * The listener repeats the same query and banner logic on that existing adapter.
 */
package com.dorlatra.banliao.voicelive.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.DraftRecordAdapter;
import com.dorlatra.banliao.voicelive.database.DraftsDao;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;

import java.util.ArrayList;

/**
 * 音乐之草稿
 */

public class DraftsVoiceFragment extends Fragment {
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.voice_total_num_tv)
    TextView voiceTotalNumTv;
    Unbinder unbinder;
    private DraftRecordAdapter adapter;
    private Context context;

    /**
     * Runs on DraftsDao notifications; for change type 1 it re-queries the drafts for the stored
     * user id and redraws both the list and the banner.
     */
    private DraftsDao.DraftsChangeListener listener = new DraftsDao.DraftsChangeListener() {
        @Override
        public void onChanged(int type) {
            if (type == 1 || type == 1) {
                // The bound fields are unset before onCreateView and nulled by unbind in
                // onDestroyView, while the listener stays registered until onDestroy, so a
                // notification arriving in either window is dropped here.
                if (voiceTotalNumTv == null) {
                    return;
                }
                ArrayList recordVoiceBeans = DraftsDao.queryDrafts(context, UserPreferences.getInstance().getUserId());
                adapter.setDrafts(recordVoiceBeans);
                adapter.notifyDataSetChanged();
                // With 3 drafts the banner reads 上传后才能让大家听到哦(3条声音未上传); a null or empty result
                // hides it.
                if (recordVoiceBeans != null && recordVoiceBeans.size() > 0) {
                    voiceTotalNumTv.setText("上传后才能让大家听到哦(" + recordVoiceBeans.size() + "条声音未上传" + ")");
                    voiceTotalNumTv.setVisibility(View.VISIBLE);
                } else {
                    voiceTotalNumTv.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        DraftsDao.addListener(listener);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.voicelive_fragment_drafts_voice, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        loadDrafts();
        return rootView;
    }

    /**
     * Needs the views bound first, because it sets the adapter on swipeTarget and writes
     * voiceTotalNumTv; each call replaces the adapter that the listener later updates.
     */
    private void loadDrafts() {
        adapter = new DraftRecordAdapter(context);
        ArrayList recordVoiceBeans = DraftsDao.queryDrafts(context, UserPreferences.getInstance().getUserId());
        adapter.setDrafts(recordVoiceBeans);
        swipeTarget.setAdapter(adapter);
        if (recordVoiceBeans != null && recordVoiceBeans.size() > 0) {
            voiceTotalNumTv.setText("上传后才能让大家听到哦(" + recordVoiceBeans.size() + "条声音未上传" + ")");
            voiceTotalNumTv.setVisibility(View.VISIBLE);
        } else {
            voiceTotalNumTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DraftsDao.removeListener(listener);
    }
}
