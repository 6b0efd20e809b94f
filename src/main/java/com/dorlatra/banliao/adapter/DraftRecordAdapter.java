/*
 * Feeds a list with one row per saved draft recording and handles that row's actions. getView
 * reuses or inflates a row, binds the draft at that position into its ViewHolder, and attaches
 * three listeners. The delete icon opens a confirm dialog that removes the draft through DraftsDao
 * and deletes its file. The upload icon opens RecordInfoActivity with the draft. Tapping the row
 * marks that draft as playing and opens DraftPlayDialog. The playing flag stored on each
 * DraftsModel decides the play icon on the next refresh.
 */
package com.dorlatra.banliao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.activity.RecordInfoActivity;
import com.dorlatra.banliao.voicelive.database.DraftsDao;
import com.dorlatra.banliao.voicelive.dialog.DraftPlayDialog;
import com.dorlatra.banliao.voicelive.model.DraftsModel;
import com.dorlatra.banliao.voicelive.utils.DateUtils;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class DraftRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied. It is null until setDrafts is called, and getCount treats
     * that as an empty list.
     */
    private ArrayList<DraftsModel> drafts;
    private LayoutInflater inflater;

    public DraftRecordAdapter(Context context) {

        this.context = context;
        // One inflater is built from the constructor's context and reused for every new row.
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the very list the adapter reads, so changes made through it show after the next
     * notifyDataSetChanged.
     */
    public ArrayList<DraftsModel> getDrafts() {

        return drafts;
    }

    /**
     * Does not call notifyDataSetChanged itself; the caller must do that for the list to redraw.
     */
    public void setDrafts(ArrayList<DraftsModel> drafts) {
        this.drafts = drafts;
    }

    @Override
    public int getCount() {

        return drafts == null ? 0 : drafts.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        final View inflate;

        // Only a fresh row is inflated and bound. A recycled convertView already carries its
        // ViewHolder in its tag, so each row view looks up its children only once.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.voicelive_item_drafts_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // convertView is reassigned above, so a final copy is needed for the row click listener
        // created below to reference it.
        inflate = convertView;

        // With no draft to read, the row is returned unbound instead of calling drafts.get on an
        // empty list.
        if (drafts == null || drafts.size() == 0) {
            return convertView;
        }
        final DraftsModel draft = drafts.get(position);
        // The context is cast to Activity here, so the adapter must be built with an Activity
        // context or this throws ClassCastException.
        ImageLoader.loadCropped(((Activity) context), viewHolder.recordVoiceBgIv, draft.getBgUrl());
        // A draft without a title is labelled with the current user's nickname directly followed
        // by the draft's raw date value, with no separator.
        if (StringUtils.isBlank(draft.getTitle())) {
            viewHolder.recordVoiceTitle.setText(UserPreferences.getInstance().getNickname() + draft.getDate());
        } else {
            viewHolder.recordVoiceTitle.setText(draft.getTitle());
        }
        viewHolder.recordDateTv.setText(DateUtils.formatDate(draft.getDate()));
        viewHolder.userNicknameTv.setText(UserPreferences.getInstance().getNickname());
        // formatDuration turns the draft's duration in seconds into an hh:mm:ss string.
        viewHolder.recordDurationTv.setText(formatDuration(draft.getDuration()));
        // Listeners are set again on every bind, so a recycled row acts on the draft now at this
        // position, not the one it showed before.
        viewHolder.deletedVoiceIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                final BaseDialog dialog = new BaseDialog(context, R.layout.voicelive_dialog_tishi_draft_delete, -1, -2, Gravity.CENTER);
                dialog.show();
                dialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = draft.getUrl();
                        // Deletes the stored record that matches the current user id and the
                        // draft's url. The same url then serves as the local file path below.
                        int count = DraftsDao.deleteDraft(context, UserPreferences.getInstance().getUserId(), url);
                        if (count >= 0) {
                            File file = new File(draft.getUrl());
                            if (file.exists()) {
                                file.delete();
                            }
                            ToastUtils.showToast(context, "已删除");
                        }
                        // The dialog closes whatever count was returned.
                        dialog.dismiss();
                    }
                });

            }
        });
        viewHolder.uploadRecordIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole DraftsModel goes in as the "recordVideoInfo" extra, so it must be a
                // type putExtra accepts, i.e. Serializable or Parcelable.
                context.startActivity(new Intent(context, RecordInfoActivity.class)
                        .putExtra("recordVideoInfo", draft));
            }
        });

        // The icon follows the flag stored on the model. After notifyDataSetChanged, the playing
        // draft shows the pause image and every other row shows the play image.
        if (drafts.get(position).isPlaying()) {
            viewHolder.playIv.setImageResource(R.mipmap.voicelive_btn_play_pause);
        } else {
            viewHolder.playIv.setImageResource(R.mipmap.voicelive_btn_play_live);
        }

        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A draft with a blank url can't be played, so tapping its row does nothing.
                if (StringUtils.isBlank(draft.getUrl())) {
                    return;
                }
                //暂停上一次选中项音乐播放
                if (drafts != null && drafts.size() > 0) {
                    // Only the tapped draft ends up flagged as playing; every other draft's flag
                    // is cleared, and then the list redraws to swap the icons.
                    for (int i = 0; i < drafts.size(); i++) {
                        if (i == position) {
                            drafts.get(i).setPlaying(true);
                        } else {
                            drafts.get(i).setPlaying(false);
                        }
                    }
                    notifyDataSetChanged();
                }

                // Playback itself runs inside DraftPlayDialog. The listener is attached after show
                // and clears the tapped draft's playing flag when the dialog reports that playback
                // has finished.
                final DraftPlayDialog dialog = new DraftPlayDialog(context, draft);
                dialog.show();
                dialog.setOnPlayFinishListener(new DraftPlayDialog.PlayFinishListener() {
                    @Override
                    public void onPlayFinish() {
                        if (drafts != null && drafts.size() > 0) {
                            for (int i = 0; i < drafts.size(); i++) {
                                drafts.get(position).setPlaying(false);
                            }
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * 格式化时长
     */
    private String formatDuration(int duration) {
        // Takes whole seconds. For example, 3725 gives hour 1, minute (3725 % 3600) / 60 = 2 and
        // second 3725 % 60 = 5, printed as 01:02:05. Hours above 99 print with more than two
        // digits.
        int hour = duration / 3600;
        int minute = (duration % 3600) / 60;
        int second = duration % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
    }

    public class ViewHolder {

        @BindView(R.id.record_voice_bg_iv)
        ImageView recordVoiceBgIv;
        @BindView(R.id.play_iv)
        ImageView playIv;
        @BindView(R.id.play_bg_rl_container)
        RelativeLayout playBgRlContainer;
        @BindView(R.id.record_voice_title)
        TextView recordVoiceTitle;
        @BindView(R.id.user_nickname_tv)
        TextView userNicknameTv;
        @BindView(R.id.record_date_tv)
        TextView recordDateTv;
        @BindView(R.id.record_duration_tv)
        TextView recordDurationTv;
        @BindView(R.id.deleted_voice_iv)
        ImageView deletedVoiceIv;
        @BindView(R.id.upload_record_iv)
        ImageView uploadRecordIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
