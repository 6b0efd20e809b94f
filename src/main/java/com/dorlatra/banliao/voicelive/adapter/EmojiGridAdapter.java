/*
 * Fills a grid with one cell per UserBrief, showing its name and a blurred, square copy of its
 * avatar. getView reuses a recycled cell when one is given and otherwise inflates the emoji item
 * layout. The icon's width is only known after layout, so squaring the icon and loading the image
 * are posted to the icon's message queue instead of being done inline.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.glide.BlurTransformation;
import com.dorlatra.banliao.voicelive.model.UserBrief;

import java.util.List;

public class EmojiGridAdapter extends ArrayAdapter<UserBrief> {

    /**
     * Kept from the constructor and passed to BlurTransformation; Glide itself is given
     * getContext().
     */
    private Context context;

    public EmojiGridAdapter(Context context, int resource, List<UserBrief> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.voicelive_item_chat_live_emoji, null);
        }
        final ImageView emojiIcon = convertView.findViewById(R.id.emoji_icon_iv);
        TextView emojiName = convertView.findViewById(R.id.emoji_name_tv);
        final UserBrief item = getItem(position);

        // Posted so it runs after the icon has been laid out; before that getWidth() can return 0,
        // which would collapse the height to 0.
        emojiIcon.post(new Runnable() {
            @Override
            public void run() {
                // make the icon square once its width is known
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emojiIcon.getLayoutParams();
                params.height = emojiIcon.getWidth();
                emojiIcon.setLayoutParams(params);
                if (getContext() != null) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.optionalCenterCrop().transform(new BlurTransformation(context, DensityUtils.dp2px(3)));
                    com.bumptech.glide.Glide.with(getContext()).load(item.getAvatar()).apply(requestOptions).into(emojiIcon);
                }
            }
        });
        emojiName.setText(item.getName());
        return convertView;
    }
}
