/*
 * Supplies a swipeable card stack with user profiles. Each card shows a large head picture, the
 * name, a sex icon with an age badge, VIP and real-name badges, a voice button and a horizontal
 * album strip. Tapping a photo in the strip swaps the large picture. addData creates the bean list
 * on first use; getCount reports zero while it is still null. bindView reuses a ViewHolder kept in
 * the view's tag. Voice playback goes to the PlayVoiceListener, and tapping the small icon opens
 * UserCenterActivity for that user.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.bean.AlbumBean;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.card.CardAdapter;

import java.util.ArrayList;
import java.util.List;

public class StackCardsAdapter extends CardAdapter {

    private Context context;
    /**
     * Stays null until the first non-empty addData; getItem, removeCard and bindView index into it
     * directly.
     */
    private List<UserOtherBean> beans;
    private PlayVoiceListener listener;

    public StackCardsAdapter(Context context, PlayVoiceListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null or empty list returns early, with no change and no redraw. Otherwise the beans are
     * appended after any already held.
     */
    public void addData(List<UserOtherBean> list) {
        int size = list == null ? 0 : list.size();
        if (size == 0) {
            return;
        }
        if (beans == null) {
            beans = new ArrayList<>(size);
        }
        this.beans.addAll(list);
        notifyDataSetChanged();
    }

    public void removeCard(int position) {
        // Does not notify the adapter. Later items shift down one place: removing 0 from [A, B, C]
        // leaves B at position 0.
        beans.remove(position);
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public void bindView(View view, int position) {
        // The tag caches the holder, so ButterKnife lookups and layout-manager setup happen once
        // per card view, not on every bind.
        Object tag = view.getTag();
        final ViewHolder holder;
        if (tag != null) {
            holder = (ViewHolder) tag;
        } else {
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        UserOtherBean userBean = beans.get(position);
        holder.nameTv.setText(userBean.getNickName());
        ImageLoader.loadWithPlaceholder(context, userBean.getHeadPicUrl(),
                R.mipmap.default_image, holder.bgIv);
        // The album strip is only set up when the bean has a photo list; a reused card drops the
        // strip of the user it showed before.
        holder.recyclerView.setAdapter(null);
        if (userBean.getPhotos() != null) {
            // A non-blank head picture is put first in a copy of the bean's photo list and marked
            // checked.
            ArrayList<AlbumBean> photos = new ArrayList<>(userBean.getPhotos());
            if (!StringUtils.isBlank(userBean.getHeadPicUrl())) {
                AlbumBean album = new AlbumBean();
                album.setUrlPhoto(userBean.getHeadPicUrl());
                // The head picture becomes index 0, so for photos [p1, p2] and head h the strip
                // shows [h, p1, p2] with h checked.
                photos.add(0, album);
                photos.get(0).setCheck(true);
            }
            // The list is empty when the bean's list is empty and the head URL is blank. Then no
            // adapter is set and the strip stays cleared.
            if (photos.size() > 0) {
                AlbumAdapter adapter = new AlbumAdapter(context, photos, new AlbumAdapter.OnAlbumPhotoListener() {
                    @Override
                    public void onPhotoClick(String path) {
                        // holder is final so this callback loads the tapped photo into the large
                        // image of this card.
                        ImageLoader.loadImage(context, path, holder.bgIv);
                    }
                });
                holder.recyclerView.setAdapter(adapter);
            }
        }
        ImageLoader.loadImage(context,userBean.getHeadPicUrl(),holder.tinder_icon);
        // Sex 1 picks the male icon; any other value picks the female one.
        holder.sexIv.setImageResource(userBean.getSex() == 1 ? R.mipmap.icon_male : R.mipmap.icon_female);
        // This test uses 2: sex 2 gets the girl badge, and any other value gets the man badge.
        holder.sexLayout.setBackgroundResource(userBean.getSex() == 2 ? R.drawable.age_shape_girl : R.drawable.age_shape_man);
        holder.vipTv.setVisibility(userBean.getVip() == 0 ? View.GONE : View.VISIBLE);

        // The voice button is shown only when the bean has a non-blank audio URL.
        if (StringUtils.isBlank(userBean.getAudioUrl())){
            holder.playVoiceBtn.setVisibility(View.GONE);
        }
        else {
            holder.playVoiceBtn.setVisibility(View.VISIBLE);
        }
        // The real-name badge appears only for the value 1.
        if (userBean.getRealNameAuth() == 1) {
            holder.authIv.setVisibility(View.VISIBLE);
        } else {
            holder.authIv.setVisibility(View.GONE);
        }

        // This check sets the final state: above 0 shows the badge, while zero or negative hides
        // it, whatever the earlier line set.
        if (userBean.getVip() > 0) {
            holder.vipTv.setVisibility(View.VISIBLE);
        } else {
            holder.vipTv.setVisibility(View.GONE);
        }

        holder.ageTv.setText(String.valueOf(userBean.getAge()));

        // A new listener is set on each bind, so a reused card never plays the previous user's
        // audio. The button is passed along so the listener can change its image.
        holder.playVoiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPlayVoice(userBean.getAudioUrl(), String.valueOf(userBean.getId()), holder.playVoiceBtn);
            }
        });

        holder.tinder_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserCenterActivity.class);
                intent.putExtra("userId", userBean.getId());
                // Lets startActivity work when context is not an Activity, which otherwise
                // requires this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public Rect obtainDraggableArea(View view) {
        // Keeps the base class's draggable area unchanged.
        return super.obtainDraggableArea(view);
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public int getLayoutId() {
        // The card layout whose views ViewHolder binds.
        return R.layout.custom_tinder;
    }

    class ViewHolder {
        @BindView(R.id.bg_iv)
        RoundedImageView bgIv;
        @BindView(R.id.play_voice_btn)
        ImageView playVoiceBtn;
        @BindView(R.id.top_layout)
        RelativeLayout topLayout;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.auth_iv)
        ImageView authIv;
        @BindView(R.id.sex_iv)
        ImageView sexIv;
        @BindView(R.id.age_tv)
        TextView ageTv;
        @BindView(R.id.sex_layout)
        LinearLayout sexLayout;
        @BindView(R.id.city_tv)
        TextView cityTv;
        @BindView(R.id.vip_tv)
        LinearLayout vipTv;
        @BindView(R.id.next_btn)
        ImageView nextBtn;
        @BindView(R.id.recycler)
        RecyclerView recyclerView;
        @BindView(R.id.tinder_icon)
        RoundedImageView tinder_icon;

        ViewHolder(View view) {
            // Must come before the next line, since recyclerView is null until bind fills it.
            ButterKnife.bind(this, view);
            // The album strip scrolls horizontally, left to right.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
        }
    }

    public interface PlayVoiceListener {
        /**
         * Receives the audio URL, the user id as text and the button that was tapped.
         */
        void onPlayVoice(String path, String id, ImageView imageView);
    }

}
