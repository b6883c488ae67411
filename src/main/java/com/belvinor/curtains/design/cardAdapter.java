/*
 * Adapter whose items are drawable resource IDs, each shown in the image_content ImageView of the
 * given row layout. Rows are inflated only when no recycled view is passed in.
 */
package com.belvinor.curtains.design;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

public class cardAdapter extends ArrayAdapter<Integer> {
    private final int resource;



    /**
     * Starts with no items; IDs are added later through ArrayAdapter's add methods.
     */
    public cardAdapter(@NonNull Context context, int resource) {
        super(context, resource);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        ImageView imageView= convertView.findViewById(R.id.image_content);
        imageView.setImageResource(getItem(position));
        return convertView;
    }
}
