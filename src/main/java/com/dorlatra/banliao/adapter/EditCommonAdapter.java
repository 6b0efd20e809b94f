/*
 * Lists saved common phrases in a RecyclerView and, in edit mode, shows edit and delete buttons on
 * each row. updateWords copies a new list in, and setEditMode flips one adapter-wide flag; both
 * redraw every row. onBindViewHolder reads the flag to show or hide each row's editLayout. Button
 * clicks pass the row's CommonWordsBean, not its position, to the CommonWordActionListener.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.sqlite.CommonWordsBean;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;

/**
 * 常用语适配器
 */
public class EditCommonAdapter extends RecyclerView.Adapter<EditCommonAdapter.ViewHolder> {

    private ArrayList<CommonWordsBean> words;
    private Context context;
    /**
     * This flag applies to all rows at once and is false until setEditMode is called.
     */
    private boolean editMode;

    public interface CommonWordActionListener {
        void onDeleteWord(CommonWordsBean word);

        void onEditWord(CommonWordsBean word);
    }

    private CommonWordActionListener listener;

    public EditCommonAdapter(Context context, CommonWordActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.words = new ArrayList<>();
    }

    /**
     * Elements are copied in after clearing, so changes the caller later makes to its own list do
     * not reach the rows until the next call.
     */
    public void updateWords(ArrayList<CommonWordsBean> list) {
        this.words.clear();
        this.words.addAll(list);
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i1) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_edit_common, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final CommonWordsBean word = words.get(position);
        // A null bean returns early and leaves the recycled row as it was.
        if (word == null) {
            return;
        }
        viewHolder.commonTv.setText(word.getCommonWord());
        viewHolder.editLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);

        // The listener gets the bean captured at bind time, so the action applies to the word this
        // row shows even if positions shift before the click.
        viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteWord(word);
            }
        });
        viewHolder.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditWord(word);
            }
        });
    }

    @Override
    public int getItemCount() {
        return words.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.common_tv)
        TextView commonTv;
        @BindView(R.id.edit_btn)
        CustomButton editBtn;
        @BindView(R.id.delete_btn)
        CustomButton deleteBtn;
        @BindView(R.id.edit_layout)
        RelativeLayout editLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
