package com.dorlatra.banliao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.util.DateUtils;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.ChatMessageActivity;
import com.dorlatra.banliao.activity.DynamicMsgActivity;
import com.dorlatra.banliao.activity.NewMyLikeActivity;
import com.dorlatra.banliao.activity.NewVisitorsActivity;
import com.dorlatra.banliao.activity.SystemMsgActivity;
import com.dorlatra.banliao.adapter.EaseConversationAdapter;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.UnReadMsgBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.contract.NewsMsgContract;
import com.dorlatra.banliao.presenter.NewsMsgPresenter;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.TimeUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.VerifyChecker;
import com.dorlatra.banliao.utils.recycler.HeaderFooterAdapter;
import com.dorlatra.banliao.view.MsgItemView;
import com.dorlatra.banliao.view.NavSelectorButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 消息 Fragment
 */
public class NewsMsgFragment extends BaseFragment<NewsMsgPresenter> implements View.OnClickListener, EaseConversationAdapter.ConversationActionListener, NewsMsgContract.NewsMsgView, CancelAdapt {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.look_friend_btn)
    ImageView lookFriendBtn;

    private HeaderFooterAdapter headerAdapter;
    /**
     * Filled in place by refreshConversations and handed to the adapter by reference. It is null
     * until initView runs, so every caller checks it first.
     */
    protected List<EMConversation> conversations;
    private EaseConversationAdapter conversationAdapter;
    private NavSelectorButton sayBtn;
    private NavSelectorButton lookMeBtn;
    private NavSelectorButton likeMeBtn;
    private NavSelectorButton hudongBtn;
    private MsgItemView sysItemView;
    private UserInfo userInfo;
    private ConfigBean configBean;

    @Override
    protected int getLayoutId( ) {
        return R.layout.fragment_news_msg;
    }

    @Override
    protected void initListeners() {
        createFragmentComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The header adapter wraps the conversation adapter, so the header row (nav buttons and
        // system item) sits above the chat rows.
        conversationAdapter = new EaseConversationAdapter(activity, this);
        headerAdapter = new HeaderFooterAdapter(conversationAdapter);

        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(headerAdapter);
        conversations = new ArrayList<>();

        lookFriendBtn.setVisibility(View.GONE);

        // This must run after headerAdapter is created, because it adds the header view to it.
        initHeader();

        // If no config is stored, configBean stays null and onFragmentVisible asks the presenter
        // to load it.
        configBean = (ConfigBean) PreferenceUtils.getObject(activity, "configinfo", "configinfo");
    }

    /**
     * Inflates the header row and wires its clicks. It also reads userInfo, which showUnreadMsg
     * dereferences for getSex, so stored user info is expected by then.
     */
    private void initHeader( ) {
        // 头部
        View headerView = LayoutInflater.from(activity).inflate(R.layout.new_header_msg, null);
        sayBtn = (NavSelectorButton) headerView.findViewById(R.id.say_btn);
        lookMeBtn = (NavSelectorButton) headerView.findViewById(R.id.look_me_btn);
        likeMeBtn = (NavSelectorButton) headerView.findViewById(R.id.like_me_btn);
        hudongBtn = (NavSelectorButton) headerView.findViewById(R.id.hudong_btn);
        sysItemView = (MsgItemView) headerView.findViewById(R.id.sys_item_view);

        sayBtn.setOnClickListener(this);
        lookMeBtn.setOnClickListener(this);
        likeMeBtn.setOnClickListener(this);
        hudongBtn.setOnClickListener(this);
        sysItemView.setOnClickListener(this);

        userInfo = (UserInfo) PreferenceUtils.getObject(activity, "userinfo", "userinfo");

        headerAdapter.addHeaderView(headerView);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            refreshConversations();
        }
    }

    @Override
    public void onFragmentVisible( ) {
        super.onFragmentVisible();

        // When offline, only a toast is shown and the conversation list is left as it was.
        if (NetworkUtils.isNetworkConnected(activity)) {
            refreshConversations();

            // The config is requested only while none is held. Once setConfigBean stores a
            // non-null value, it is not requested again.
            if (presenter != null && configBean == null) {
                presenter.loadConfig();
            }
        } else {
            ToastUtils.showToast(activity, "网络连接错误");
        }
    }

    @Override
    public void refreshConversations( ) {
        if (conversations != null) {
            conversations.clear();
            conversations.addAll(loadConversations());
        }

        if (presenter != null) {
            presenter.loadUnreadMsg();
        }
    }

    @Override
    public void openUnreadChat() {
        if (!VerifyChecker.checkVerified(activity)) {
            return;
        }
        if(conversations != null && conversations.size()>0){
            for(int i = 0; i < conversations.size(); i++){
                if(conversations.get(i).getUnreadMsgCount() > 0){
                    Intent intent = new Intent(activity, ChatMessageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("userId", conversations.get(i).conversationId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    break;
                }
            }
        }
    }

    @Override
    public void refreshAdapter( ) {
        if (conversationAdapter != null) {
            conversationAdapter.updateConversations(conversations);
        }
    }

    @Override
    public void setConfigBean(ConfigBean configBean) {
        this.configBean = configBean;

        if (configBean != null) {
            TextUtils.isEmpty(configBean.getOnlineKeFuHxName());
        }
    }

    @Override
    public void showUnreadMsg(UnReadMsgBean bean) {
        sysItemView.setContent(bean.getSystemContent());
        if(StringUtils.isBlank(bean.getSystemContent())){
            sysItemView.setTime("");
        }else{
            sysItemView.setTime(DateUtils.getTimestampString(new Date(bean.getSystemTime())));
        }
        sysItemView.setCount(bean.getSystemNum(), userInfo.getSex());
        lookMeBtn.setCount(bean.getVisitorNum());
        likeMeBtn.setCount(bean.getFollowNum());
        hudongBtn.setCount(bean.getDynamicNum());

        // 更新底部数字
        EventBusHelper.postEvent(7, bean.getSystemNum() + bean.getVisitorNum());

        // 更新未读消息数
        if (conversationAdapter != null) {
            // The list is pushed again so the rows show fresh unread counts. The header adapter is
            // also notified because the header row holds the count badges.
            conversationAdapter.updateConversations(conversations);
            headerAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.say_btn:
                launchActivity(SystemMsgActivity.class);
                break;
            case R.id.look_me_btn:
                if (!VerifyChecker.checkVerified(activity)) {
                    return;
                }
                launchActivity(NewVisitorsActivity.class);
                break;
            case R.id.like_me_btn:
                if (!VerifyChecker.checkVerified(activity)) {
                    return;
                }
                launchActivity(NewMyLikeActivity.class);
                break;
            case R.id.hudong_btn:
                if (!VerifyChecker.checkVerified(activity)) {
                    return;
                }
                launchActivity(DynamicMsgActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDeleteClicked(View view, int pos) {
        if(conversations.get(pos) == null){
            return;
        }
        if(StringUtils.isBlank(conversations.get(pos).conversationId())){
            return;
        }
        try{
            EMClient.getInstance().chatManager().deleteConversation(conversations.get(pos).conversationId(), true);
            refreshConversations();
        }catch (Exception | Error e){
        }
    }

    @Override
    public void onToppingClicked(View view, int pos) {
        refreshConversations();
    }

    @Override
    public void onItemDismissed(int pos) {
    }

    /**
     * Returns top conversations first, then the rest, each newest first. Conversations with no
     * messages and the id hxn_wxexxthc are never included.
     */
    protected List<EMConversation> loadConversations() {
        Map<String,EMConversation> conversationMap  = EMClient.getInstance().chatManager().getAllConversations();
        final List<Pair<Long, EMConversation>> topConversations = new ArrayList<Pair<Long, EMConversation>>();
        final List<Pair<Long, EMConversation>> normalConversations = new ArrayList<Pair<Long, EMConversation>>();
        // Iteration and iterator.remove() happen while holding the map's monitor.
        synchronized (conversationMap){
            // A default of 0 is never the same day as now, so with no stored time the cleanup
            // branch runs.
            long deleteTime = PreferenceUtils.getLong(activity, "lastDeleteMsgTime", 0L);
            if(!TimeUtils.isSameDay(System.currentTimeMillis(),
                    deleteTime)){
                // 隔天，判断消息是否超过其时间，删除之
                PreferenceUtils.getLong(activity, "lastDeleteMsgTime", 0L);
                Iterator<Map.Entry<String, EMConversation>> iterator = conversationMap.entrySet().iterator();
                while (iterator.hasNext()){
                    EMConversation conversation = iterator.next().getValue();
                    // A last message 3 or more days away in either direction (abs) marks the
                    // conversation read and removes it from the map. For example, 4 days ago is
                    // removed and 2 days ago is kept.
                    if(conversation.getLastMessage() != null && Math.abs(TimeUtils.daysSince(conversation.getLastMessage().getMsgTime())) >= 3L){
                        conversation.markAllMessagesAsRead();
                        iterator.remove();
                    }else{
                        for (String idString : conversationMap.keySet()) {
                            if (conversation.conversationId().contains(idString)) {
                                if(conversation.getAllMessages().size() == 0){
                                    // 消息数为0的会话
                                    continue;
                                }
                                // Only in this branch is the isTop ext field checked. The same-day
                                // branch below puts everything in the normal list.
                                if (conversation.getExtField().equals("isTop") && !conversation.conversationId().equals("hxn_wxexxthc")) {
                                    topConversations.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                                } else if(!conversation.conversationId().equals("hxn_wxexxthc")) {
                                    normalConversations.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                                }
                            }
                        }
                    }

                }
            }else{
                // Same-day branch: no expiry and no top grouping. Every conversation with
                // messages, except the excluded id, goes to the normal list.
                Iterator<EMConversation> iterator = conversationMap.values().iterator();
                while (iterator.hasNext()) {
                    EMConversation conversation = iterator.next();
                    if(conversation.getAllMessages().size() == 0){
                        // 消息数为0的会话
                        continue;
                    }
                    if(!conversation.conversationId().equals("hxn_wxexxthc")) {
                        normalConversations.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                    }
                }
            }
        }

        // A sort failure is only logged; the lists are still returned in whatever order they are
        // in.
        try {
            sortConversations(topConversations);
            sortConversations(normalConversations);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : topConversations) {
            list.add(sortItem.second);
        }
        for (Pair<Long, EMConversation> sortItem : normalConversations) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * Sorts by timestamp, newest first. For example, times 100, 300, 200 become 300, 200, 100.
     * Collections.sort is stable, so equal times keep their insertion order.
     */
    private void sortConversations(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, (con1, con2) -> {
            if (con1.first.equals(con2.first)) {
                return 0;
            } else if (con2.first > con1.first) {
                return 1;
            } else {
                return -1;
            }
        });
    }
}
