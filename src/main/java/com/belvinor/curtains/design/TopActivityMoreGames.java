/*
 * Shows a screen of other apps to install, built from two sources. On creation it reads rows from
 * a bundled SQLite table and lays them out as a grid of image buttons, three per row, each opening
 * a store page. When a network is available, it also runs a background query on a Parse class. If
 * that query returns rows, it fills a list view through an adapter, where a tap opens the item's
 * link. The home button and the back key both start TopActivityStart and finish this activity.
 */
package com.belvinor.curtains.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.mimevel.utils.AlertManager;
import com.mimevel.utils.NetworkManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TopActivityMoreGames extends Activity implements View.OnClickListener {
    ImageButton btnGame1, btnHome;
    /**
     * Filled from the local database by getGamesData and read only by createTable, so getGamesData
     * has to run first.
     */
    private ArrayList<TopListItem> list = null;
    /**
     * Filled from the Parse results in onPostExecute and handed to the list view's adapter.
     */
    private ArrayList<TopListItem> posts;
    TableLayout tableLayout;
    Context context;
    /**
     * Static, so Parse is initialized once per process even when this activity is created again.
     */
    private static boolean parseInitialized = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_games);
        // Runs before context is set; this works because getGamesData passes this directly.
        // createTable needs both context and list, so it must stay after both.
        getGamesData();
        context = this;
        posts = new ArrayList<TopListItem>();
        btnHome = findViewById(R.id.btnHome);
        btnHome.setOnClickListener(this);

        tableLayout = findViewById(R.id.tableLayout);
        createTable();

        if (!parseInitialized) {
            Parse.initialize(new Parse.Configuration.Builder(getApplicationContext())
                    .applicationId(getString(R.string.parse_application_id))
                    .clientKey(getString(R.string.parse_client_key))
                    .server(getString(R.string.parse_server_url)).build());
            parseInitialized = true;
        }
        // Remote data is fetched only when a network is available; otherwise only the local grid
        // is shown.
        if (NetworkManager.isNetworkAvailable(this)) {
            updateData(this, "zee");
        }
    }

    @SuppressLint("ResourceType")
    public void createTable() {

        int i = 0;
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        TableRow row;
        row = new TableRow(context);
        row.setLayoutParams(tableLayout.getLayoutParams());
        // Builds the full rows first, starting a new TableRow whenever j is 0. With 8 items,
        // list.size() / 3 is 2, so rows 0 and 1 take items 0 to 5.
        while (i < (list.size() / 3)) {
            for (int j = 0; j < 3; j++) {
                if (j == 0) {

                    row = new TableRow(context);
                    row.setLayoutParams(tableLayout.getLayoutParams());

                }
                ImageButton btn = new ImageButton(context);
                btn.setLayoutParams(params);
                btn.setOnClickListener(this);
                btn.setBackgroundColor(Color.TRANSPARENT);
                btn.setId(1);
                // The item index is the row times three plus the column; row 1, column 2 gives
                // item 5.
                btn.setImageBitmap(list.get((i * 3) + j).getImage());
                // Held in a final local so that each button's listener keeps its own link.
                final String gamelink = list.get((i * 3) + j).getGameLink();
                btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View arg0) {
                        // The stored link is appended as the id of a market URI. If no app can
                        // handle that URI, the exception is caught and the tap does nothing.
                        final Uri uri = Uri.parse("market://details?id="
                                + gamelink);
                        final Intent goToMarket = new Intent(
                                Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (final ActivityNotFoundException e) {
                        }

                    }
                });
                row.addView(btn);

            }

            tableLayout.addView(row);
            i++;

        }
        // Leftover items go in one last row. With 8 items, list.size() % 3 is 2, so items 6 and 7
        // are placed here. When the count divides evenly by three, this row stays empty but is
        // still added.
        row = new TableRow(context);
        row.setLayoutParams(tableLayout.getLayoutParams());
        for (int k = 0; k < (list.size() % 3); k++) {
            ImageButton btn = new ImageButton(context);
            btn.setLayoutParams(params);
            btn.setOnClickListener(this);
            btn.setBackgroundColor(Color.TRANSPARENT);
            btn.setId(1);
            btn.setImageBitmap(list.get(((list.size() / 3) * 3) + k).getImage());
            final String gamelink = list.get(((list.size() / 3) * 3) + k)
                    .getGameLink();
            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View arg0) {
                    final Uri uri = Uri.parse("market://details?id="
                            + gamelink);
                    final Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                            uri);
                    try {
                        startActivity(goToMarket);
                    } catch (final ActivityNotFoundException e) {
                    }

                }
            });
            row.addView(btn);
        }

        tableLayout.addView(row);

    }

    @Override
    public void onClick(final View v) {
        // Only the home button acts here; any other id does nothing.
        switch (v.getId()) {
            case R.id.btnHome:
                final Intent intent = new Intent(TopActivityMoreGames.this,
                        TopActivityStart.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;

        }

    }

    /**
     * Unlike the grid buttons, this uses the link as a complete URI as given, and shows a toast
     * when no app can open it.
     */
    public void openApp(final String gamelink) {
        final Uri uri = Uri.parse(gamelink);
        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (final ActivityNotFoundException e) {
            Toast.makeText(this, "Couldn't launch the market", Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        final Intent intent = new Intent(TopActivityMoreGames.this,
                TopActivityStart.class);
        startActivity(intent);
        finish();
    }

    protected void updateData(final Context context, final String user) {
        final loadParseDataAsyncTask task = new loadParseDataAsyncTask(
                context, user);
        task.execute();
    }

    /**
     * Runs the Parse query off the main thread and shows an indeterminate progress dialog from
     * onPreExecute until onPostExecute.
     */
    private class loadParseDataAsyncTask extends
            AsyncTask<Void, Void, List<ParseObject>> {
        private Context context = null;
        private ProgressDialog progressDialog;
        String user;
        Resources res = null;

        loadParseDataAsyncTask(final Context context, final String user) {
            this.user = user;
            this.context = context;
            // Resources are read here, on the caller's thread, for the dialog text.
            res = this.context.getResources();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(this.context);
            progressDialog.setMessage(res.getString(R.string.fetching_parse_data));
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }

        @Override
        protected List<ParseObject> doInBackground(final Void... params) {
            final ParseQuery<ParseObject> query = ParseQuery
                    .getQuery("MoreGames2");
            // Results come sorted by the number field, largest first.
            query.orderByDescending("number");
            try {
                return query.find();
            } catch (final ParseException e) {
                e.printStackTrace();
                // A failed query yields null, which onPostExecute treats as nothing to update.
                return null;
            }
        }

        @Override
        protected void onPostExecute(final List<ParseObject> result) {
            super.onPostExecute(null);
            progressDialog.dismiss();

            if (result != null) {
                // A non-null but empty result clears posts without calling updateList.
                posts.clear();
                for (final ParseObject game : result) {
                    final TopListItem post = new TopListItem(game.getInt("number"),
                            game.getString("gameName"),
                            game.getString("gameImage"),
                            game.getString("gameLink"),
                            game.getParseFile("image"));

                    posts.add(post);
                }
                if (posts.size() > 0) {
                    updateList();

                }
            }

        }

    }

    /**
     * Sets a new adapter over posts every time it is called.
     */
    public void updateList() {
        final ListView listView = findViewById(R.id.list);

        listView.setAdapter(new TopRouteArrayAdapter(this, R.layout.list_routes,
                posts));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent,
                                    final View view, final int position, final long id) {
                // The network is checked again at tap time; without it, an alert is shown instead
                // of opening the link.
                if (NetworkManager.isNetworkAvailable(TopActivityMoreGames.this)) {
                    final TopListItem item = (TopListItem) listView
                            .getItemAtPosition(position);
                    openApp(item.getGameLink());
                } else {
                    AlertManager
                            .unavailableInternet(TopActivityMoreGames.this);

                }

            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent,
                                           final View view, final int position, final long id) {
                // Returning true consumes long presses, so they trigger nothing else.
                return true;
            }
        });

    }

    /**
     * Copies every row of the AppCP table, sorted by number, into list. The columns read are 0
     * number, 1 market name, 2 image blob and 3 market link. Any exception is printed and leaves
     * list holding whatever rows were read so far, possibly none.
     */
    public void getGamesData() {
        final TopDBAdapter dbObj = TopDBAdapter.getDBAdapterInstance(this);
        Cursor c;
        list = new ArrayList<TopListItem>();
        try {
            // createDataBase copies the bundled database on first run, so it must come before
            // openDataBase.
            dbObj.createDataBase();
            dbObj.openDataBase();
            c = dbObj.selectRecordsFromDB("AppCP", new String[]{"number",
                    "marketname", "image", "marketlink"}, null, null, null,
                    null, "number");

            if (c.moveToFirst()) {
                do {
                    final TopListItem item = new TopListItem(c.getInt(0),
                            c.getString(1), c.getBlob(2), c.getString(3));

                    list.add(item);

                } while (c.moveToNext());
            }
            c.close();
            dbObj.close();

        } catch (final FileNotFoundException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

}
