/*
 * Shows preset phrases as buttons and passes the tapped phrase to the listener. The adapter owns
 * its phrase list, which starts empty, and setWords copies new phrases into it and redraws all
 * rows.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;

public class CommonWordsAdapter extends RecyclerView.Adapter<CommonWordsAdapter.CommonWordsViewHolder> {

    public interface OnCommonWordListener {
        void onWordSelected(String word);

        void onWordsCleared();
    }

    private Context context;
    private ArrayList<String> words;
    private OnCommonWordListener listener;

    public CommonWordsAdapter(Context context, OnCommonWordListener listener) {
        this.context = context;
        this.listener = listener;
        // Created here so the adapter reports zero rows before setWords is first called.
        words = new ArrayList<>();
    }

    /**
     * Copies the contents rather than keeping the argument, so later edits to the caller's list
     * are not shown until setWords runs again.
     */
    public void setWords(ArrayList<String> words) {
        this.words.clear();
        this.words.addAll(words);
        notifyDataSetChanged();
    }

    @Override
    public CommonWordsAdapter.CommonWordsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonWordsViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    public CommonWordsViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_commonwords, parent, false);
        return new CommonWordsViewHolder(view);
    }

    public void bindItem(@NonNull CommonWordsViewHolder holder, int position) {
        holder.wordButton.setText(words.get(position));
        holder.wordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the phrase at the bound position when tapped, not when bound; setWords
                // redraws every row, so bound positions match the current list.
                listener.onWordSelected(words.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    class CommonWordsViewHolder extends RecyclerView.ViewHolder {

        private CustomButton wordButton;

        public CommonWordsViewHolder(@NonNull View itemView) {
            super(itemView);
            wordButton = itemView.findViewById(R.id.commonwords_tv);
        }
    }
}
