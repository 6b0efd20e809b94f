/*
 * Feeds a ListView with album rows: each row shows the album cover, title and last update time.
 * The side icon opens an operation dialog, and tapping the row opens the album detail screen. The
 * adapter holds the list by reference and replaces or extends it through updateAlbums. getView
 * reuses recycled rows through the holder kept in the view tag.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.dorlatra.banliao.voicelive.activity.UserAlbumDetailActivity;
import com.dorlatra.banliao.voicelive.dialog.AlbumOperationDialog;
import com.dorlatra.banliao.voicelive.model.AnchorRecordAlbum;
import com.dorlatra.banliao.voicelive.utils.DateUtils;

import java.util.ArrayList;

public class MyAlbumListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<AnchorRecordAlbum> albums;
    private Context context;

    public MyAlbumListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<AnchorRecordAlbum> getAlbums() {
        return albums;
    }

    /**
     * With flag true the given list itself becomes the adapter's list; with false its items are
     * appended to the current list. Observers are not notified here.
     */
    public void updateAlbums(ArrayList<AnchorRecordAlbum> data1, boolean flag) {
        if (flag) {
            this.albums = data1;
        } else {
            this.albums.addAll(data1);
        }
    }


    @Override
    public int getCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {
            // A fresh row is inflated only when no recycled view is offered. Its holder is kept in
            // the tag so later calls skip the view lookups.
            view = inflater.inflate(R.layout.voicelive_item_album_list, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // With no data the row is returned unbound, whatever the position.
        if (albums == null || albums.size() == 0) {
            return view;
        }
        final AnchorRecordAlbum album = albums.get(position);
        // The context is cast to Activity here, so the adapter needs an Activity context for image
        // loading.
        ImageLoader.loadCropped((Activity) context, viewHolder.ablumBgIv, album.getUrlHeadPic());
        viewHolder.albumNameTv.setText(album.getTitle());
        String upDateTime = DateUtils.formatUpdateTime(album.getLatestRecordTime());
        viewHolder.dateTv.setText("更新 " + upDateTime);
        // Listeners are set again on every bind, because a recycled row would otherwise act on the
        // album it showed before. The final album captured here ties each click to the current
        // position.
        viewHolder.operationIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlbumOperationDialog(context, album).show();
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives only the album id, under the albumId extra.
                context.startActivity(new Intent(context, UserAlbumDetailActivity.class).putExtra("albumId", album.getId()));
            }
        });
        return view;
    }

    public class ViewHolder {
        @BindView(R.id.ablum_bg_iv)
        ImageView ablumBgIv;
        @BindView(R.id.album_name_tv)
        TextView albumNameTv;
        @BindView(R.id.date_tv)
        TextView dateTv;
        @BindView(R.id.operation_iv)
        ImageView operationIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
