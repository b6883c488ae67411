/*
 * List adapter that shows one TopListItem per row: its game name in the label and an image decoded
 * from the bytes of its file object. Each getView call inflates a fresh row from layoutResourceId
 * and does not reuse convertView. A separate helper can fetch and decode a bitmap from a URL.
 */
package com.belvinor.curtains.design;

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
  int layoutResourceId;
  
  public TopRouteArrayAdapter(Context context,int layoutResourceId, ArrayList<TopListItem> values) {
    super(context, layoutResourceId, values);
    this.context = context;
    this.layoutResourceId= layoutResourceId;
    this.values = values;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View rowView = inflater.inflate(layoutResourceId, parent, false);
    TextView textView = rowView.findViewById(R.id.label);
    ImageView imageView = rowView.findViewById(R.id.logo);
    TopListItem gameItem= values.get(position);
    textView.setText(gameItem.getGameName());
    // getData is called twice, once for the bytes and once for their length. A ParseException is
    // printed and the row is returned without an image.
    try {
		imageView.setImageBitmap(BitmapFactory.decodeByteArray(gameItem.getFileObject().getData(), 0, gameItem.getFileObject().getData().length));
	} catch (ParseException e) {
		e.printStackTrace();
	}

    return rowView;
  }
  
  /**
   * Opens the URL, connects and decodes the response body into a Bitmap; IO errors propagate to
   * the caller.
   */
  private Bitmap setImagefromUrl(String url) throws IOException {
      URL myFileUrl = new URL(url);

      HttpURLConnection conn= (HttpURLConnection)myFileUrl.openConnection();
      conn.setDoInput(true);
      conn.connect();
      InputStream is = conn.getInputStream();
      return BitmapFactory.decodeStream(is);
  }
  
}
