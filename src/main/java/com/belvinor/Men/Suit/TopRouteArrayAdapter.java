/*
 * Fills a list with one row per TopListItem, showing the item's game name as text and an image
 * decoded from the bytes that its file object returns. The row layout comes from the resource id
 * given to the constructor. The adapter keeps the same list it passes to ArrayAdapter, and getView
 * reads items from it by position.
 */
package com.belvinor.Men.Suit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.ParseException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class TopRouteArrayAdapter extends ArrayAdapter<TopListItem> {
    private final Context context;
    private final ArrayList<TopListItem> values;
    /**
     * The layout resource id passed to the constructor; getView inflates it for every row.
     */
    int layoutResourceId;

    public TopRouteArrayAdapter(Context context, int resource,
                                ArrayList<TopListItem> values) {
        super(context, resource, values);
        this.context = context;
        this.layoutResourceId = resource;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is passed so the row gets its layout parameters, and attachToRoot is false
        // because the list attaches the row itself.
        View rowView = inflater.inflate(layoutResourceId, parent, false);
        TextView textView = rowView.findViewById(R.id.label);
        ImageView imageView = rowView.findViewById(R.id.logo);
        TopListItem topListItem = values.get(position);
        textView.setText(topListItem.getGameName());
        try {
            // getData is called twice, once for the bytes and once for their length. A
            // ParseException from either call is caught and logged, leaving the image view as it
            // was inflated.
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(topListItem.getFileObject().getData(), 0, topListItem.getFileObject().getData().length));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rowView;
    }

    private Bitmap setImagefromUrl(String imageUrl) throws IOException {

        URL url = new URL(imageUrl);
        HttpURLConnection connection = (HttpURLConnection) url
                .openConnection();
        connection.setDoInput(true);
        connection.connect();
        InputStream input = connection.getInputStream();
        Bitmap myBitmap = BitmapFactory.decodeStream(input);
        return myBitmap;
    }
}
