/*
 * Feeds a looping text ticker in which each row shows a VIP entry's bracketed nickname and content
 * in two colours, parsed from HTML. An effectively endless count lets scrolling run on, while
 * every position wraps onto the list by taking it modulo the list size, so the list must hold at
 * least one entry.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.VipInfoListBean;

import java.util.List;

public class ScrollTextAdapter extends BaseAdapter {
	private List<VipInfoListBean> items;
	private Context context;
	LayoutInflater inflater = null;
	
	public ScrollTextAdapter(Context context, List<VipInfoListBean> list) {
		this.context = context;
		items = list;
		inflater = LayoutInflater.from(context);
	}
	
	// 无限循环，位置按列表长度取模
	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Example: with three items, position 7 maps to index 1; an empty list makes the modulo
		// throw.
		return items.get(position%items.size());
	}

	@Override
	public long getItemId(int position) {
		return position%items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ScrollTextHolder holder;
		
		// A new view stores its holder as the tag; a recycled view reuses it and skips the
		// findViewById call.
		if(view == null){
			holder = new ScrollTextHolder();
			view = inflater.inflate(R.layout.layout_viewflipper_item, null);
			holder.textView = (TextView) view.findViewById(R.id.tv_scroll);
			view.setTag(holder);
		}else{
			holder = (ScrollTextHolder) view.getTag();  
		}
		String nickname = "";
		String content = "";
		// When both fields are empty, the text is cleared, so a recycled view shows a blank line.
		if (!"".equals(items.get(position%items.size()).getNickName())
				|| !"".equals(items.get(position%items.size()).getContent())) {
			// Both parts are joined into one HTML string and parsed together, so the two colours
			// apply within a single text view.
			nickname = "<font color=\"#FF5081\">[" + items.get(position%items.size()).getNickName() + "]</font>";
			content = "<font color=\"#ff626262\">" + items.get(position%items.size()).getContent() + "</font>";
			
			holder.textView.setText(Html.fromHtml(nickname + content));
		} else {
			holder.textView.setText("");
		}
		
		return view;
	}
	
	class ScrollTextHolder{
		public TextView textView;
	}
}
