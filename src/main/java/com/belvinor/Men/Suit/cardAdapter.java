/*
 * Shows a list of drawable resource IDs as image cards: each Integer item is set on the ImageView
 * with id image_content inside the card layout.
 */
package com.belvinor.Men.Suit;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

public class cardAdapter extends ArrayAdapter<Integer> {
    private final int cardItem;

    /**
     * The layout ID is handed to ArrayAdapter and also kept here for inflating cards in getView.
     */
    public cardAdapter(@NonNull Context context, @LayoutRes int cardItem) {
        super(context, cardItem);
        this.cardItem = cardItem;
    }

    @Override
    public
    @NonNull
    View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Inflates only when no recycled view is offered, and passes false so the list itself
        // attaches the new card.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(cardItem, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.image_content)).setImageResource(getItem(position));
        return convertView;
    }
}
