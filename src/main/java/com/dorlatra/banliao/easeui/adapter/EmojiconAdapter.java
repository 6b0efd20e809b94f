/*
 * Fills a cell for each emojicon. The type given at construction picks a big or normal row layout.
 * Each cell shows the name and an image taken from a resource id, from a path loaded by Glide, or
 * from the fixed delete icon.
 */
package com.dorlatra.banliao.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.easeui.domain.EaseEmojicon;

import java.util.List;

public class EmojiconAdapter extends ArrayAdapter<EaseEmojicon> {

	private EaseEmojicon.Type type;

	public EmojiconAdapter(Context context, int textViewResourceId, List<EaseEmojicon> objects, EaseEmojicon.Type emojiconType) {
		super(context, textViewResourceId, objects);
		this.type = emojiconType;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only fresh views are inflated; recycled ones are reused as they are, which works because
		// every cell in one adapter uses the same type's layout.
		if (convertView == null) {
			if (type == EaseEmojicon.Type.BIG_EXPRESSION) {
				convertView = View.inflate(getContext(), R.layout.ease_row_big_expression, null);
			} else {

				convertView = View.inflate(getContext(), R.layout.ease_row_expression, null);
			}
		}

		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
		TextView textView = (TextView) convertView.findViewById(R.id.tv_name);

		EaseEmojicon emojicon = getItem(position);
		if (textView != null && emojicon.getName() != null) {
			textView.setText(emojicon.getName());
		}
		if ("em_delete_delete_expression".equals(emojicon.getIdentityCode())) {
			imageView.setImageResource(R.drawable.ease_delete_expression);
		} else {
			// A resource id of 0 means there is no bundled icon, so the image path is loaded
			// instead, with a default placeholder shown while it fetches.
			if (emojicon.getIcon() != 0) {
				imageView.setImageResource(emojicon.getIcon());
			} else {
				if (emojicon.getIconPath() != null) {
					Glide.with(getContext()).load(emojicon.getIconPath()).apply(RequestOptions.placeholderOf(R.drawable.ease_default_expression)).into(imageView);
				}
			}
		}

		return convertView;
	}
	

}
