/*
 * Bottom sheet that lists the current user's albums and hands the tapped one to a listener. The
 * constructor builds the views and immediately starts a single request for the first page of
 * albums. The list stays empty until that response arrives and fills the adapter. Tapping a row
 * notifies the listener, if one is set, and then closes the dialog.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.voicelive.adapter.AlbumListAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.model.AnchorRecordAlbum;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

/**
 * 选择录音要放进的专辑：列出自己的专辑，点一个就回调并关闭
 */
public class AlbumPickerDialog extends Dialog {

    public interface AlbumSelectListener {
        void onAlbumSelected(AnchorRecordAlbum album);
    }

    /**
     * Size of the one page requested; albums beyond it are never fetched by this dialog.
     */
    private static final int PAGE_COUNT = 100;
    private final AlbumListAdapter adapter;
    private AlbumSelectListener listener;

    public AlbumPickerDialog(Context context) {
        super(context, R.style.BottomDialog);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText("选择专辑");
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        layout.addView(title);
        ListView listView = new ListView(context);
        adapter = new AlbumListAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // Looks up the album at the clicked position in the adapter's own list.
                    listener.onAlbumSelected(adapter.getAlbums().get(position));
                }
                // The dialog closes whether or not a listener was set.
                dismiss();
            }
        });
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (300 * density)));
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Pins the window to the bottom of the screen and stretches it to full width.
        window.setAttributes(lp);

        HttpUtil.get(context, ApiUrls.albumFindPageDataUrl + UserPreferences.getInstance().getUserId()
                + "?pageIndex=1&pageCount=" + PAGE_COUNT, new JsonCallback<BaseResponse<ArrayList<AnchorRecordAlbum>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<AnchorRecordAlbum>>> response) {
                // A non-zero code or missing data leaves the list as it was, with no message
                // shown.
                if (response.body().code == 0 && response.body().getData() != null) {
                    adapter.updateAlbums(response.body().getData(), true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setAlbumSelectListener(AlbumSelectListener listener) {
        this.listener = listener;
    }
}
