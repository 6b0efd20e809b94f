/*
 * Host-side bottom panel for managing mic-link requests. The adapter owns a list of SeatRecord
 * entries, and their seatNo values drive everything: 0 is counted as waiting, 1 counts toward a
 * cap of five, and connecting from the list sets 2. Row actions and the two open/close controls
 * are reported through MicControlListener, and the host pushes state back through connectUser,
 * showConnectedMics, setConnectMode and updateCounts. While a refresh timer runs, it redraws the
 * list every second on the UI thread until dismiss stops it.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.kyleduo.switchbutton.SwitchButton;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.voicelive.adapter.AnchorConnectMicListAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.model.SeatPosition;
import com.dorlatra.banliao.voicelive.model.SeatRecord;
import com.dorlatra.banliao.voicelive.model.User;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class MicControlDialog extends BaseDialog {
    private Context context;
    private MicControlListener listener;

    public void setListener(MicControlListener listener) {
        this.listener = listener;
    }
    private TextView onlineCountView;
    private TextView waitCountView;
    private SwitchButton noticeToggle;
    private LinearLayout connectContainer;
    private ListView connectList;
    private TextView openConnectView;
    private TextView connectHintView;
    private AnchorConnectMicListAdapter micAdapter;
    /**
     * Read only by the notice toggle's click handler to decide which state to request; it changes
     * only through the constructor or setConnectOpen.
     */
    private boolean connectOpen;

    /**
     * Lets the host reach the toggle, which the click handlers below disable while a change is
     * pending.
     */
    public SwitchButton getNoticeToggle() {
        return noticeToggle;
    }

    public TextView getOpenConnectView() {
        return openConnectView;
    }

    public void setOpenConnectView(TextView openConnectView) {
        this.openConnectView = openConnectView;
    }

    public void setConnectOpen(boolean connectOpen) {
        this.connectOpen = connectOpen;
    }

    /**
     * connectOpen chooses the starting layout: closed shows the open-connect container, and open
     * shows the list with the toggle checked. mSeatPosition supplies the initial counts, and
     * connectMicList becomes the adapter's data.
     */
    public MicControlDialog(Context context, boolean refreshEnabled, boolean connectOpen,SeatPosition mSeatPosition, CopyOnWriteArrayList<SeatRecord> connectMicList) {
        super(context, R.layout.voicelive_dialog_anchor_control_mic_list_layout);
        getStandardStyle(context);
        this.context = context;
        this.connectOpen = connectOpen;
        onlineCountView = (TextView) findViewById(R.id.mic_online_person_tv);
        waitCountView = (TextView) findViewById(R.id.wait_mic_tv);
        noticeToggle = (SwitchButton) findViewById(R.id.message_notice_toggle_btn);
        connectContainer = (LinearLayout) findViewById(R.id.open_connect_ll_container);
        connectList = (ListView) findViewById(R.id.connect_list);
        openConnectView = (TextView) findViewById(R.id.open_connect_mic_tv);
        connectHintView = (TextView) findViewById(R.id.connect_hint_content_tv);
        // Counts are drawn before the adapter exists, so they reflect mSeatPosition rather than
        // connectMicList.
        updateCounts(context, mSeatPosition);
        if (!connectOpen) {
            connectContainer.setVisibility(View.VISIBLE);
            connectList.setVisibility(View.GONE);
            noticeToggle.setChecked(false);
        } else {
            noticeToggle.setChecked(true);
            connectContainer.setVisibility(View.GONE);
            connectList.setVisibility(View.VISIBLE);
        }
        micAdapter = new AnchorConnectMicListAdapter(context);
        micAdapter.setConnectMicList(connectMicList);
        connectList.setAdapter(micAdapter);
        micAdapter.setListener(new AnchorConnectMicListAdapter.OnMicActionListener() {
            @Override
            public void onConnectMic(int position, User user) {
                // Counts the records with seatNo 1. At five or more, only a toast is shown and the
                // tapped row is left alone. For example, with seatNos [1,1,1,1,1,0], tapping the 0
                // row is blocked; with four 1s, that row becomes 2 and the listener is told.
                int sum = 0;
                CopyOnWriteArrayList<SeatRecord> connectMicList =  micAdapter.getConnectMicList();
                if (connectMicList!=null&&connectMicList.size()>0){
                    for (SeatRecord temp:connectMicList){
                        if (temp.getSeatNo()==1){
                            sum++;
                        }
                    }
                }
                if (sum>=5){
                    ToastUtils.showToastWithDuration(context,"",Toast.LENGTH_SHORT);
                }else {
                    // The update happens in place on the adapter's list, so the row redraws with
                    // its new state without a new list being set.
                    micAdapter.getConnectMicList().get(position).setSeatNo(2);
                    micAdapter.notifyDataSetChanged();
                    if (listener != null) {
                        listener.onUserConnected(user);
                    }
                }

            }

            @Override
            public void onDisconnectMic(int position, User user) {
                if (listener != null) {
                    listener.onUserDisconnected(user);
                }
            }

            @Override
            public void onMuteToggle(int position, int type, User mSeatUserInfoBean) {
                if (listener != null) {
                    listener.onMuteToggle(type, mSeatUserInfoBean);
                }
            }

            @Override
            public void onRefuseConnectMic(int position, User mSeatUserInfoBean) {
                // Stays at the default SeatPosition if the list was already empty, and in that
                // case the listener still receives it.
                SeatPosition seatPosition = new SeatPosition();
                if (micAdapter.getConnectMicList() != null && micAdapter.getConnectMicList().size() > 0) {
                    micAdapter.getConnectMicList().remove(position);
                    micAdapter.notifyDataSetChanged();
                    CopyOnWriteArrayList<SeatRecord> connectMicList = micAdapter.getConnectMicList();
                    if (connectMicList != null && connectMicList.size() > 0) {
                        int waitSize =0;
                        // Row is the number of records left and column is the number with seatNo
                        // 0, the same rule used by getMicCounts. For example, 3 left with 1
                        // waiting gives row 3 and column 1.
                        seatPosition.setRow(connectMicList.size());
                        for (SeatRecord temp:connectMicList){
                            if (temp.getSeatNo() == 0) {
                                waitSize++;
                            }
                        }
                        seatPosition.setColumn(waitSize);
                    } else {
                        seatPosition.setRow(0);
                        seatPosition.setColumn(0);
                    }
                    updateCounts(context, seatPosition);
                }
                if (listener != null) {
                    listener.onUserRemoved(mSeatUserInfoBean, seatPosition);

                }
            }
        });


        // Asks the listener for the opposite of connectOpen and disables both controls until the
        // host re-enables them. With no listener, nothing happens and the controls stay enabled.
        noticeToggle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    noticeToggle.setEnabled(false);
                    openConnectView.setEnabled(false);
                    if (MicControlDialog.this.connectOpen) {
                        listener.onToggleChanged(false);
                    } else {
                        listener.onToggleChanged(true);
                    }
                }
            }
        });
        findViewById(R.id.open_connect_mic_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the toggle, this button disables both controls even when no listener is
                // set, and it always requests opening.
                noticeToggle.setEnabled(false);
                openConnectView.setEnabled(false);
                if (listener != null) {
                    listener.onToggleChanged(true);
                }
            }
        });
        // A daemon Timer is created before startRefreshTimer, which schedules on it and would fail
        // without it.
        if (refreshEnabled){
            network_refresh_timer = new Timer(true);
            cancel();
            startRefreshTimer();
        }
    }

    /**
     * Marks the record whose user id matches as seatNo 1, stamps it with the current time, and
     * starts the refresh timer if none exists. If no record matches, it appends a placeholder
     * record holding only the id, and loadUser fills in the profile later.
     */
    public void connectUser(int userId){
        if (micAdapter!=null){
            CopyOnWriteArrayList<SeatRecord> connectMicList = micAdapter.getConnectMicList();
            boolean notify =false;
            if (connectMicList!=null&&connectMicList.size()>0){
                for (int i = 0;i<connectMicList.size();i++){
                    if (connectMicList.get(i).getUser()!=null){
                        if (connectMicList.get(i).getUser().getId()==userId){
                            micAdapter.getConnectMicList().get(i).setSeatNo(1);
                            micAdapter.getConnectMicList().get(i).setTime(System.currentTimeMillis());
                            micAdapter.notifyDataSetChanged();
                            // The timer is created here only when the constructor did not create
                            // one, so a second timer is never started by this path.
                            if (network_refresh_timer==null){
                                network_refresh_timer = new Timer(true);
                                startRefreshTimer();
                            }
                            notify = true;
                            break;
                        }
                    }
                }
            }
            if (!notify){
                SeatRecord mSeatRecordBean = new SeatRecord();
                User mSeatUserInfoBean = new User();
                mSeatUserInfoBean.setId(userId);
                mSeatRecordBean.setUser(mSeatUserInfoBean);
                mSeatRecordBean.setSeatNo(1);
                mSeatRecordBean.setTime(System.currentTimeMillis());
                // Covers an adapter that has no list yet, so the first connected user starts a
                // fresh list.
                if (connectMicList==null){
                    connectMicList = new CopyOnWriteArrayList<>();
                }
                connectMicList.add(mSeatRecordBean);
                micAdapter.setConnectMicList(connectMicList);
                micAdapter.notifyDataSetChanged();
                loadUser(userId);
            }
        }
    }


    /**
     * Fetches a user's basic info and puts the first returned User into every record whose user id
     * matches it. Errors and non-zero codes leave the placeholder as it is.
     */
    private void loadUser(int anchorId){
        HttpUtil.get(context, ApiUrls.getOtherUserBasicInfoUrl + anchorId, new JsonCallback<BaseResponse<ArrayList<User>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<User>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        CopyOnWriteArrayList<SeatRecord> connectMicList = micAdapter.getConnectMicList();
                        if (connectMicList!=null&&connectMicList.size()>0){
                            for (int i =0 ;i<connectMicList.size();i++){
                                if (connectMicList.get(i).getUser()!=null){
                                    if (connectMicList.get(i).getUser().getId()==response.body().getData().get(0).getId()){
                                        connectMicList.get(i).setUser(response.body().getData().get(0));
                                        micAdapter.setConnectMicList(connectMicList);
                                        micAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<User>>> response) {
            }
        });
    }

    /**
     * Callbacks from this dialog to the host; each one is skipped when no listener has been set.
     */
    public interface MicControlListener {
        void onMuteToggle(int type, User user);

        void onUserConnected(User user);

        void onUserRemoved(User user, SeatPosition mSeatPositionBean);


        void onToggleChanged(boolean open);

        void onUserDisconnected(User user);
    }


    /**
     * Row is the total number of records and column is the number with seatNo 0. Both stay at the
     * SeatPosition defaults when the adapter is null, and both are set to 0 when the list is null
     * or empty.
     */
    public SeatPosition getMicCounts() {
        SeatPosition seatPosition = new SeatPosition();
        int waitSize = 0;
        if (micAdapter != null) {
            CopyOnWriteArrayList<SeatRecord> connectMicList = micAdapter.getConnectMicList();
            if (connectMicList != null && connectMicList.size() > 0) {
                seatPosition.setRow(connectMicList.size());
                for (int i = 0; i < connectMicList.size(); i++) {
                    if (connectMicList.get(i).getSeatNo() == 0) {
                        waitSize++;
                    }
                }
                seatPosition.setColumn(waitSize);
            } else {
                seatPosition.setRow(0);
                seatPosition.setColumn(0);
            }
        }
        return seatPosition;
    }


    /**
     * Switches to the list view and replaces the adapter's data with mMicList; the counts come
     * from the given position, not from the list.
     */
    public void showConnectedMics(Context context, SeatPosition mSeatPositionBean, CopyOnWriteArrayList<SeatRecord> mMicList) {
        connectContainer.setVisibility(View.GONE);
        connectList.setVisibility(View.VISIBLE);
        updateCounts(context, mSeatPositionBean);
        micAdapter.setConnectMicList(mMicList);
        micAdapter.notifyDataSetChanged();
    }


    /**
     * Online is row minus column, clamped at 0, and wait is column. For example, row 6 and column
     * 2 show 4 online and 2 waiting, while row 1 and column 3 show 0 online. A null position
     * writes empty text into both views.
     */
    public void updateCounts(Context context, SeatPosition seatPosition) {
        if (seatPosition != null) {
            int onlineCount = seatPosition.getRow() - seatPosition.getColumn();
            if (onlineCount < 0) {
                onlineCount = 0;
            }
            String count = "" + onlineCount + "";
            SpannableStringBuilder style = new SpannableStringBuilder(count);
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_black_333333)), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            onlineCountView.setText(style, TextView.BufferType.SPANNABLE);
            String wait = "" + seatPosition.getColumn();
            SpannableStringBuilder builder = new SpannableStringBuilder(wait);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_black_333333)), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            waitCountView.setText(builder, TextView.BufferType.SPANNABLE);
        } else {
            SpannableStringBuilder style = new SpannableStringBuilder("");
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_black_333333)), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            onlineCountView.setText(style, TextView.BufferType.SPANNABLE);
            SpannableStringBuilder builder = new SpannableStringBuilder("");
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_black_333333)), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            waitCountView.setText(builder, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Returns to the open-connect container. When the host closed it, the open button is hidden,
     * the hint is 17sp and both counts become 0. Otherwise the button is shown, the hint is 12sp
     * and the counts are cleared.
     */
    public void setConnectMode(Context context, boolean closeByHost) {
        connectContainer.setVisibility(View.VISIBLE);
        connectList.setVisibility(View.GONE);
        if (closeByHost) {
            openConnectView.setVisibility(View.GONE);
            connectHintView.setText("");
            connectHintView.setTextSize(17);
            SeatPosition seatPosition = new SeatPosition();
            seatPosition.setRow(0);
            seatPosition.setColumn(0);
            updateCounts(context, seatPosition);
        } else {
            openConnectView.setVisibility(View.VISIBLE);
            connectHintView.setText("");
            connectHintView.setTextSize(12);
            updateCounts(context, null);
        }
    }


    private void getStandardStyle(Context context) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.BottomDialog);
    }


    /**
     * Created by startRefreshTimer and cancelled through stopRefreshTimer.
     */
    private TimerTask network_refresh_task;

    private Timer network_refresh_timer;

    // Redraws the list once a second on the UI thread.
    public void startRefreshTimer() {
        // Timer tasks run on the timer's background thread, so the redraw is posted to the UI
        // thread, and context must be an Activity for that cast. The first run is immediate and
        // then repeats every 1000 ms.
        network_refresh_task = new TimerTask() {
            int tick = 0;

            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tick++;
                        micAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        network_refresh_timer.schedule(network_refresh_task, 0, 1000);
    }

    public void stopRefreshTimer() {
        if (network_refresh_task != null) {
            if (!network_refresh_task.cancel()) {
                network_refresh_task.cancel();
                network_refresh_timer.cancel();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        stopRefreshTimer();
    }

}
