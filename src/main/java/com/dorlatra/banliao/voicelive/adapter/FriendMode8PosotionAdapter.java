/*
 * Fills a list or grid with one cell per seat from a list of EntertainAnchor. getView inflates or
 * reuses a cell, sizes it to a quarter of the screen width, and then shows either an empty seat or
 * an occupied one with avatar, nickname, score heart, mute icon and speaking wave. Because cells
 * are recycled, every branch sets the visibility of each view it touches. This keeps state from a
 * previous seat from leaking into the current one. The anchor list is only swapped by reference
 * through setAnchors and returned as-is by getAnchors.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.model.EntertainAnchor;
import com.dorlatra.banliao.voicelive.view.WaveView;

import java.util.ArrayList;

public class FriendMode8PosotionAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared by reference with the caller; it is not copied. A null or empty list gives zero rows.
     */
    private ArrayList<EntertainAnchor> anchors;

    public FriendMode8PosotionAdapter(Context context, ArrayList<EntertainAnchor> anchors) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.anchors = anchors;
    }

    public void setAnchors(ArrayList<EntertainAnchor> anchors) {
        this.anchors = anchors;
    }

    public ArrayList<EntertainAnchor> getAnchors() {
        return anchors;
    }

    @Override
    public int getCount() {
        return anchors == null ? 0 : anchors.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so ids are stable only while the list order is
        // unchanged.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // A null parent is passed, so the row's root layout params from XML are not applied
            // against the list. Sizing is done below in code instead.
            view = inflater.inflate(R.layout.voicelive_item_friend_mode_8_position, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Runs on every bind, before the data check, so even a reused cell is resized. Width and
        // height are both screenWidth / 4, which makes a square, and four fit across the screen:
        // 1080 px gives 270.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.avatarRlTotalContainer.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth() / 4;
        layoutParams.height = DensityUtils.getScreenWidth() / 4;
        holder.avatarRlTotalContainer.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.userNicknameTv.getLayoutParams();
        // Centres the nickname under the avatar inside the square. Take a 1080-px screen where
        // dp2px(58) is 174 and dp2px(65) is 195: (270 - 174) / 2 + 195 = 243 px top margin.
        layoutParams2.topMargin = (DensityUtils.getScreenWidth() / 4 - DensityUtils.dp2px(58)) / 2 + DensityUtils.dp2px(65);
        holder.userNicknameTv.setLayoutParams(layoutParams2);


        if (anchors == null || anchors.size() == 0) {
            return view;
        }
        EntertainAnchor anchor = anchors.get(i);
        if (anchor.getUser() == null) { //没人
            // Evaluated left to right. When getSeq() returns a number, seq 0 adds 1 first, so the
            // label starts with "1", then the fixed suffix is appended.
            holder.userNicknameTv.setText(anchor.getSeq() + 1 + "号麦位");
            holder.loveNumLlContainer.setVisibility(View.INVISIBLE);
            holder.iconMicIv.setVisibility(View.GONE);
            // A locked value of 0 shows the add-to-seat icon; any other value shows the locked
            // icon.
            if (anchor.getLocked() == 0) {
                holder.iconOperationIv.setImageResource(R.mipmap.voicelive_icon_add_mic);
            } else {
                holder.iconOperationIv.setImageResource(R.mipmap.voicelive_icon_locking_position);
            }
            holder.userAvatarIv.setImageResource(R.drawable.voicelive_white_circle_alpha_bg);
            holder.iconOperationIv.setVisibility(View.VISIBLE);

            // The wave is stopped before it is hidden so a recycled cell from a speaking seat does
            // not keep animating.
            holder.speakVoiceWave.stop();
            holder.speakVoiceWave.setVisibility(View.GONE);
        } else {
            // A sex value of 2 picks the female placeholder. Every other value, including unset,
            // picks the male one.
            ImageLoader.loadWithPlaceholder(context, anchor.getUser().getUrl_head_pic(), anchor.getUser().getSex() == 2 ?R.mipmap.login_btn_female_s : R.mipmap.login_btn_male_s, holder.userAvatarIv);
            holder.userNicknameTv.setText(anchor.getUser().getNickName());
            holder.loveNumLlContainer.setVisibility(View.VISIBLE);
            // A negative score shows the blue heart; zero and above show the purple one.
            if (anchor.getUser().getScore() < 0) {
                holder.iconLoveIv.setImageResource(R.mipmap.voicelive_heart_blue);
            } else {
                holder.iconLoveIv.setImageResource(R.mipmap.voicelive_heart_purple);
            }
            holder.scoreNumTv.setText(anchor.getUser().getScore() + "");
            holder.iconOperationIv.setVisibility(View.GONE);

            // A mute value of 1 shows the mic icon and suppresses the wave even if isSpeak() is
            // true.
            if (anchor.getUser().getLinkAnchorMute() == 1) {
                holder.iconMicIv.setVisibility(View.VISIBLE);

                holder.speakVoiceWave.stop();
                holder.speakVoiceWave.setVisibility(View.GONE);
            } else {
                holder.iconMicIv.setVisibility(View.GONE);
                if (anchor.getUser().isSpeak()) {
                    holder.speakVoiceWave.setVisibility(View.VISIBLE);
                    holder.speakVoiceWave.setDuration(3000L);
                    holder.speakVoiceWave.setAlpha(1.0F);
                    holder.speakVoiceWave.setSpeed(1000);
                    // Sets the radius to an eighth of the screen width, half the square's side, so
                    // the ripple reaches the cell edge: 1080 gives 135 px against a 270-px cell.
                    holder.speakVoiceWave.setMaxRadius(DensityUtils.getScreenWidth() / 8);
                    holder.speakVoiceWave.setStyle(Paint.Style.FILL);
                    holder.speakVoiceWave.setColor(context.getResources().getColor(R.color.white));
                    holder.speakVoiceWave.setInterpolator(new LinearOutSlowInInterpolator());
                    // All wave settings are reapplied before start on each bind. A reused cell may
                    // have been configured or stopped by another seat.
                    holder.speakVoiceWave.start();

                } else {
                    holder.speakVoiceWave.stop();
                    holder.speakVoiceWave.setVisibility(View.GONE);
                }
            }


        }
        return view;
    }

    public class ViewHolder {
        @BindView(R.id.user_avatar_iv)
        ImageView userAvatarIv;
        @BindView(R.id.icon_mic_iv)
        ImageView iconMicIv;
        @BindView(R.id.avatar_rl_total_container)
        RelativeLayout avatarRlTotalContainer;
        @BindView(R.id.user_nickname_tv)
        TextView userNicknameTv;
        @BindView(R.id.icon_love_iv)
        ImageView iconLoveIv;
        @BindView(R.id.love_num_ll_container)
        LinearLayout loveNumLlContainer;
        @BindView(R.id.icon_operation_iv)
        ImageView iconOperationIv;
        @BindView(R.id.score_num_tv)
        TextView scoreNumTv;
        @BindView(R.id.speak_voice_wave)
        WaveView speakVoiceWave;

        ViewHolder(View view) {
            // ButterKnife.bind locates the _ViewBinding class for this holder and fills the
            // annotated fields. The Unbinder it returns is not kept here.
            ButterKnife.bind(this, view);
        }
    }

}
