/*
 * Feeds a list of words into a RecyclerView as synonym cards. The RecyclerView calls
 * onCreateViewHolder, which inflates the card layout into a SynonymViewHolder. It then calls
 * onBindViewHolder, which writes the word at that position into the card and tags the item view
 * with the word. Taps are forwarded to the listener given at construction, together with the card
 * view and its position.
 */
package com.valrevan.satup.practice.synonymGame;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrevan.satup.R;

import java.util.List;

/**
 * Adapter for recycler view to render synonym cards
 *
 */
public class SynonymAdapter extends RecyclerView.Adapter {

    private List<String> words;
    OnSynonymCardClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createCardHolder is where this adapter makes its holders, and it
        // makes only SynonymViewHolder instances.
        bindCardHolder((SynonymViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardHolder(parent, viewType);
    }

    public SynonymAdapter(List<String> words, final OnSynonymCardClickListener listener ){
        this.words = words;
        this.listener = listener;
    }

    public SynonymViewHolder createCardHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.synonym_card_view, parent, false);

        SynonymViewHolder holder = new SynonymViewHolder(v);
        return holder;
    }

    public void bindCardHolder(final SynonymViewHolder holder, final int position) {

        // getItemCount reports the list size, so RecyclerView asks only for positions inside the
        // list.
        String word = this.words.get(position);
        holder.card.setText(word);
        holder.itemView.setTag(word);

        //Set Listeners
        holder.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCardClick(holder.card,position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return this.words.size();
    }

}
