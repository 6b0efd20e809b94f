/*
 * Feeds an anchor's record albums to a list view, with a fixed extra first row that offers
 * creating a new album. Callers set or extend the album list through updateAlbums and read it back
 * through getAlbums. getCount, getItem and getView all shift positions by one to leave room for
 * that first row. Each album row shows its cover, its title and a checked state read from the
 * album itself.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.model.AnchorRecordAlbum;

import java.util.ArrayList;

/**
 * 直播结束时候选择专辑
 */
public class LiveFinishChoiceAlbumAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<AnchorRecordAlbum> albums;
    private LayoutInflater inflater;

    public LiveFinishChoiceAlbumAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * When clear is true, the passed list replaces the current one by reference. Otherwise its
     * items are appended, which needs an earlier call with clear set, because albums starts out
     * null. This method does not call notifyDataSetChanged.
     */
    public void updateAlbums(ArrayList<AnchorRecordAlbum> albums, boolean clear) {
        if (clear) {
            this.albums = albums;
        } else {
            this.albums.addAll(albums);
        }
    }

    public ArrayList<AnchorRecordAlbum> getAlbums() {
        return albums;
    }

    @Override
    public int getCount() {
        // The count is one more than the number of albums, to hold the create row: no albums gives
        // 1, and 3 albums give 4.
        return albums == null ? 1 : albums.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0, or any position while there are no albums, gives null. Position 2 gives
        // albums.get(1).
        if (position > 0 && albums != null && albums.size() > 0) {
            return albums.get(position - 1);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Rows are inflated once and then reused, with their holder kept in the view's tag.
            convertView = inflater.inflate(R.layout.voicelive_item_live_finish_choice_album, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position 0 is the create-album row, which hides the checkbox. The album branch shows the
        // checkbox again, because a recycled view may come from this row.
        if (position == 0) {
            holder.checkbox.setVisibility(View.GONE);
            holder.iconAlbumIv.setImageResource(R.mipmap.voicelive_create_album_img);
            holder.titleTv.setText("创建新专辑");
            holder.titleTv.setTextColor(Color.parseColor("#FB4069"));
        } else {
            holder.checkbox.setVisibility(View.VISIBLE);
            // Guards the position - 1 lookup below when no albums are set.
            if (albums == null || albums.size() == 0) {
                return convertView;
            }

            final AnchorRecordAlbum album = albums.get(position - 1);

            // The context is cast to Activity here, so the adapter has to be built with an
            // Activity.
            ImageLoader.loadCropped((Activity) context, holder.iconAlbumIv, album.getUrlHeadPic());

            holder.titleTv.setText(album.getTitle());

            // The checkbox mirrors the album's own isCheck flag and is set on every bind, so
            // recycled rows never keep another album's state.
            if (album.isCheck()) {
                holder.checkbox.setChecked(true);
            } else {
                holder.checkbox.setChecked(false);
            }
        }
        return convertView;
    }

    /**
     * Holds the three views of one row. ButterKnife.bind fills them by id when the holder is
     * created.
     */
    public class ViewHolder {
        @BindView(R.id.icon_album_iv)
        ImageView iconAlbumIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
