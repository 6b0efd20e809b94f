/*
 * Shows a gift contribution ranking for one host, with a summary row for the viewing user and a
 * list of contributors. onCreate reads viewType, roomId and userId from the arguments;
 * onCreateView binds the views and calls initView, which sizes the layout for room or no-room use,
 * starts loadGiftRank and wires the clicks. loadGiftRank picks a ranking URL by viewType, fetches
 * it over HTTP and, if the view is still bound, fills the summary row from the first returned page
 * and feeds that page's gift list to the adapter. Tapping a row opens that user's center; tapping
 * the gift icon posts ShowGiftPanelEvent and finishes the activity.
 */
package com.dorlatra.banliao.voicelive.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.adapter.GiftZanRankAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.event.ShowGiftPanelEvent;
import com.dorlatra.banliao.voicelive.model.GiftPage;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GiftRankFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.gift_listview)
    ListView giftListview;
    @BindView(R.id.gongxiang_level_num)
    TextView gongxiangLevelNum;
    @BindView(R.id.gongxiang_iv)
    ImageView gongxiangIv;
    @BindView(R.id.gongxiang_level_num_rl_container)
    RelativeLayout gongxiangLevelNumRlContainer;
    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.avatar_rl_container)
    RelativeLayout avatarRlContainer;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.gongxianzhi_num_tv)
    TextView gongxianzhiNumTv;
    @BindView(R.id.send_gift_iv)
    ImageView sendGiftIv;
    @BindView(R.id.empty_ll_container)
    LinearLayout emptyLlContainer;
    @BindView(R.id.zanzhu_rl_container)
    RelativeLayout zanzhuRlContainer;
    private Context context;
    private GiftZanRankAdapter adapter;
    private int viewType;
    private int roomId;
    private int userId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; an absent key reads as 0, so a missing viewType
        // selects the weekly ranking and a missing roomId takes the no-room layout.
        this.viewType = getArguments().getInt("viewType");
        this.roomId = getArguments().getInt("roomId");
        this.userId = getArguments().getInt("userId");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.voicelive_fragment_gift_rank_layout, container, false);

        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        adapter = new GiftZanRankAdapter(context);
        giftListview.setAdapter(adapter);
        // With roomId 0 the sponsor bar is hidden and the list and empty view reach the bottom;
        // any other roomId gives both a 50 dp bottom margin to leave room for the visible bar.
        if (roomId == 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) giftListview.getLayoutParams();
            params.bottomMargin = DensityUtils.dpToPx(0);
            giftListview.setLayoutParams(params);

            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) emptyLlContainer.getLayoutParams();
            params1.bottomMargin = DensityUtils.dpToPx(0);
            emptyLlContainer.setLayoutParams(params1);

            zanzhuRlContainer.setVisibility(View.GONE);


        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) giftListview.getLayoutParams();
            params.bottomMargin = DensityUtils.dpToPx(50);
            giftListview.setLayoutParams(params);

            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) emptyLlContainer.getLayoutParams();
            params1.bottomMargin = DensityUtils.dpToPx(50);
            emptyLlContainer.setLayoutParams(params1);
            zanzhuRlContainer.setVisibility(View.VISIBLE);

        }
        // Called after the adapter is attached to the list, so the response callback can update it
        // directly.
        loadGiftRank();

        sendGiftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a ShowGiftPanelEvent and closes the host activity.
                EventBus.getDefault().post(new ShowGiftPanelEvent());
                getActivity().finish();
            }
        });

        giftListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Converts the ListView position to an adapter index by subtracting one per header
                // view: with one header, tapping position 3 opens rank 2, and tapping the header
                // itself gives -1 and is ignored.
                int k = i;
                // 去掉头部视图占用的位置
                if (giftListview.getHeaderViewsCount() > 0) {
                    for (int j = 0; j < giftListview.getHeaderViewsCount(); j++) {
                        k = k - 1;
                    }
                }
                if (k >= 0) {
                    // Only a non-null rank entry opens UserCenterActivity, passing its user id as
                    // the userId extra.
                    if (adapter.getRank(k) != null) {
                        startActivity(new Intent(getActivity(), UserCenterActivity.class).putExtra("userId", adapter.getRank(k).getUserId()));
                    }
                }

            }
        });

    }

    private void loadGiftRank() {
        String url;
        // viewType 0 selects the weekly ranking, 1 the history ranking, and any other value the
        // general host ranking URL; the host's userId is appended directly to the chosen URL.
        if (viewType == 0) {
            url = ApiUrls.findRankHostDevoteWeekUrl;
        } else {
            if (viewType == 1) {
                url = ApiUrls.findRankHostDevoteHistoryUrl;
            } else {
                url = ApiUrls.findRankHostDevoteUrl;
            }
        }
        HttpUtil.get(context, url + userId, new JsonCallback<BaseResponse<ArrayList<GiftPage>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<GiftPage>>> response) {
                // The request can finish after onDestroyView has unbound the views; a null list
                // field means the view is gone, so the response is dropped.
                if (giftListview == null) {
                    return;
                }
                if (response.body().getData() != null && response.body().getData().size() > 0) {
                    // Only the first GiftPage of the response is used, for both the summary row
                    // and the list.
                    GiftPage data = response.body().getData().get(0);
                    if (data != null) {
                        // A page of 0 shows the viewer with no rank: the rank reads -, the
                        // nickname slot shows a prompt to sponsor, and the send-gift icon takes
                        // the place of the contribution total. Any other page value is shown as
                        // the viewer's rank, with total as the contribution beside the nickname.
                        if (data.getPage() == 0) {
                            gongxiangIv.setVisibility(View.GONE);
                            gongxiangLevelNum.setVisibility(View.VISIBLE);
                            gongxiangLevelNum.setText("-");
                            nicknameTv.setText("你还没有赞助过Ta");
                            sendGiftIv.setVisibility(View.VISIBLE);
                            gongxianzhiNumTv.setVisibility(View.GONE);
                        } else {
                            gongxiangIv.setVisibility(View.GONE);
                            gongxiangLevelNum.setVisibility(View.VISIBLE);
                            gongxiangLevelNum.setText(data.getPage() + "");
                            nicknameTv.setText(VoiceLiveState.nickname);
                            sendGiftIv.setVisibility(View.GONE);
                            gongxianzhiNumTv.setVisibility(View.VISIBLE);
                            gongxianzhiNumTv.setText(data.getTotal() + "");
                        }
                        // Nickname and avatar come from the shared VoiceLiveState, not from the
                        // response.
                        ImageLoader.loadCropped(getActivity(), avatarIv, VoiceLiveState.avatar);

                    }

                    adapter.setRanks(response.body().getData().get(0).getGifts());
                    adapter.notifyDataSetChanged();
                    // The list is shown only when the first page carries at least one gift entry;
                    // a null or empty gift list, or an empty response, shows the empty container
                    // instead.
                    if (response.body().getData().get(0).getGifts() != null && response.body().getData().get(0).getGifts().size() > 0) {
                        emptyLlContainer.setVisibility(View.GONE);
                        giftListview.setVisibility(View.VISIBLE);
                    } else {
                        emptyLlContainer.setVisibility(View.VISIBLE);
                        giftListview.setVisibility(View.GONE);
                    }
                } else {
                    emptyLlContainer.setVisibility(View.VISIBLE);
                    giftListview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<GiftPage>>> response) {
                super.onError(response);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests tagged with the fragment's context.
        OkGo.getInstance().cancelTag(getContext());
    }
}
