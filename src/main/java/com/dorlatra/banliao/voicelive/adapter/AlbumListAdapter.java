/*
 * Backs a list of AnchorRecordAlbum entries, one row each with a cropped cover image and a title.
 * Callers supply data through updateAlbums, either replacing the list or appending a page, and
 * getCount and getView read that same list. getView reuses row views by keeping a ViewHolder in
 * each view's tag, so child views are looked up once per inflated row. The constructor's context
 * is also cast to Activity for image loading.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.model.AnchorRecordAlbum;

import java.util.ArrayList;

public class AlbumListAdapter extends BaseAdapter {

    private ArrayList<AnchorRecordAlbum> albums;

    public ArrayList<AnchorRecordAlbum> getAlbums() {
        return albums;
    }

    /**
     * With needFresh true the caller's list reference is kept as the adapter's own list; with
     * false its items are appended. Appending needs an earlier replace call, since albums starts
     * out null. Neither branch calls notifyDataSetChanged.
     */
    public void updateAlbums(ArrayList<AnchorRecordAlbum> albums, boolean needFresh) {
        if (needFresh) {
            this.albums = albums;
        } else {
            this.albums.addAll(albums);
        }
    }

    @Override
    public int getCount() {
        // A null list, as before the first update, counts as zero rows.
        return albums == null ? 0 : albums.size();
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
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder mViewHolder;
        // Only a new row is inflated and bound; a recycled row hands back the holder stored in its
        // tag.
        if (view == null) {
            view = inflater.inflate(R.layout.voicelive_item_album_layout, null);
            mViewHolder = new ViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        if (albums != null && albums.size() != 0) {
            AnchorRecordAlbum album = albums.get(i);
            // The context passed to the constructor must be an Activity, or this cast throws
            // ClassCastException on every bind.
            ImageLoader.loadCropped((Activity) context, mViewHolder.albumPicIv, album.getUrlHeadPic());
            mViewHolder.albumTitleTv.setText(album.getTitle());
        }


        return view;
    }

    private Context context;
    private LayoutInflater inflater;

    public AlbumListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public class ViewHolder {

        @BindView(R.id.album_pic_iv)
        ImageView albumPicIv;
        @BindView(R.id.album_title_tv)
        TextView albumTitleTv;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }


    }
}
