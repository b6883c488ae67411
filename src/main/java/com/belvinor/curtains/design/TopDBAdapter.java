/*
 * Gives one shared handle to an SQLite database that ships as an app asset. createDataBase copies
 * the asset into the app's database directory when no database opens there. openDataBase then
 * opens that file read-write. The query, insert, update, delete and transaction methods all use
 * that handle, so openDataBase has to be called first. close releases both this handle and the
 * helper's own.
 */
package com.belvinor.curtains.design;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TopDBAdapter extends SQLiteOpenHelper {
    /**
     * A single instance shared by all callers, created lazily under the class lock.
     */
    private static TopDBAdapter mDBConnection;
    /**
     * The constructor sets this to the database directory with a trailing slash, so DB_PATH +
     * DB_NAME is the full file path.
     */
    private static String DB_PATH = "";
    private static final String DB_NAME = "Apps.sqlite";
    private SQLiteDatabase myDataBase;
    private Context myContext;

    public synchronized static TopDBAdapter getDBAdapterInstance(
            final Context context) {
        if (mDBConnection == null) {
            // The context from the first call is kept; contexts passed on later calls are ignored.
            mDBConnection = new TopDBAdapter(context);
        }
        return mDBConnection;
    }

    private TopDBAdapter(final Context context) {
        // Version 1, with an empty onCreate and onUpgrade, so the helper never builds or changes a
        // schema itself.
        super(context, DB_NAME, null, 1);
        myContext = context;
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    public void createDataBase() throws IOException, FileNotFoundException,
            Exception {
        // Any database file that opens read-only counts as present, so the asset is copied only
        // when that open fails.
        final boolean dbExist = checkDataBase();
        if (dbExist) {
             //The database already exists.
        } else {
            // By calling this method an empty database will be created in
            // the default system path of the application; it is then
            // overwritten by the copy below.
            getReadableDatabase().close();
            copyDataBase();
        }
    }

    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            final String myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (final SQLiteException e) {
             //Database doesn't exist
        }
        if (checkDB != null) {
            checkDB.close();
        }
        // True only if the file opened; it has already been closed again.
        return checkDB != null ? true : false;
    }

    public void copyDataBase() throws IOException, FileNotFoundException,
            Exception {
        // Path to the just created empty DB
        final String outputFileName = DB_PATH + DB_NAME;
        // Open your local DB as the input stream and the empty DB as the output
        // stream; both close when the copy ends, or fails
        try (final InputStream myInput = myContext.getAssets()
                .open(DB_NAME);
             final OutputStream myOutput = new FileOutputStream(outputFileName)) {
            // transfer bytes from the input file to the output file
            final byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read returns -1. The loop would also stop on 0,
            // which InputStream.read returns only for an empty buffer.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        }
    }

    public void openDataBase() throws SQLException {
        final String myPath = DB_PATH + DB_NAME;
        // Opened read-write so that the insert, update and delete methods can write to the copy.
        // This throws if the file is missing, so createDataBase must have run first.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // Guards against close being called before openDataBase.
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
         //The schema comes from the bundled asset database.
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
                          final int newVersion) {
         //Method is called during an upgrade of the database.
    }

    public Cursor selectRecordsFromDB(final String tableName,
                                      final String[] columns, final String whereClause,
                                      final String[] whereArgs, final String groupBy,
                                      final String having, final String orderBy) {
        return myDataBase.query(tableName, columns, whereClause,
                whereArgs, groupBy, having, orderBy);
    }

    public long insertRecordsInDB(final String tableName,
                                  final String nullColumnHack, final ContentValues values)
            throws Exception {
        return myDataBase.insert(tableName, nullColumnHack, values);
    }

    public boolean updateRecordsInDB(final String tableName,
                                     final ContentValues values, final String whereClause,
                                     final String[] whereArgs) throws Exception {
        // True when at least one row changed.
        return myDataBase.update(tableName, values,
                whereClause, whereArgs) > 0;
    }

    public int deleteRecordInDB(final String tableName,
                                final String whereClause, final String[] whereArgs) {
        return myDataBase
                .delete(tableName, whereClause, whereArgs);
    }

    public Cursor selectRecordsFromDB(final String query,
                                      final String[] selectionArgs) {
        return myDataBase.rawQuery(query, selectionArgs);
    }

    public long getRowCount(final String query) {
        try (final SQLiteStatement statement = myDataBase.compileStatement(query)) {
            // Returns the first column of the first row, so the query should produce a single
            // value, such as a COUNT. The statement is closed afterwards.
            return statement.simpleQueryForLong();
        }
    }

    public void execSQL(final String sql) throws SQLException {
        myDataBase.execSQL(sql);
    }

    /**
     * Pair this with endTransaction, usually in a finally block. Changes are kept only if
     * setTransactionSuccessful was called between the two; otherwise they are rolled back.
     */
    public void beginTransaction() {
        myDataBase.beginTransaction();
    }

    public void setTransactionSuccessful() throws IllegalStateException {
        myDataBase.setTransactionSuccessful();
    }

    public void endTransaction() {
        myDataBase.endTransaction();
    }
}
