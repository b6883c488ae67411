package com.belvinor.Men.Suit;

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

/**
 * Single helper around a prebuilt SQLite file shipped in assets. The schema comes from that file,
 * so onCreate and onUpgrade do nothing.
 */
public class TopDBAdapter extends SQLiteOpenHelper {
    private static final String DB_NAME = "Apps.sqlite";
    /**
     * One instance per process; the Context given on the first call is kept for its whole life.
     */
    private static TopDBAdapter mDBConnection;
    private static String DB_PATH = "";
    private Context myContext = null;
    private SQLiteDatabase myDataBase;

    /**
     * Synchronized so two threads calling at once cannot each build an instance.
     */
    public static synchronized TopDBAdapter getDBAdapterInstance(Context context) {
        if (mDBConnection == null) {
            mDBConnection = new TopDBAdapter(context);
        }
        return mDBConnection;
    }

    private TopDBAdapter(Context context) {
        // Version 1 with an empty onUpgrade: raising the version changes nothing, and an existing
        // file is never recopied from assets.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
        // DB_PATH is static but only set here, so the path is empty until an instance exists. The
        // trailing "/" lets DB_PATH + DB_NAME form the full file path.
        DB_PATH = myContext.getDatabasePath(DB_NAME).getParent() + "/";
    }

    public void createDataBase() throws IOException, FileNotFoundException, Exception {

        // "Exists" means it opens read-only; a file that is present but will not open counts as
        // missing and is overwritten.
        boolean dbExist = checkDataBase();

        if (dbExist) {
            // do nothing - database already exist
        } else {

            // By calling this method and empty database will be created into
            // the default system path
            // of your application so we are gonna be able to overwrite that
            // database with our database.

            this.getReadableDatabase().close();

            // The getReadableDatabase call above creates the databases folder and an empty file.
            // Without it, FileOutputStream can fail because the folder is not there yet.
            copyDataBase();

        }

    }

    /**
     * Check if the database already exist to avoid re-copying the file each
     * time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {

            String myPath = DB_PATH + DB_NAME;

            // Any SQLiteException here is taken as "no usable database", and checkDB stays null.
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {

            // database doesn't exist yet.

        }

        if (checkDB != null) {

            checkDB.close();

        }

        return checkDB != null ? true : false;

    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transferring bytestream.
     */
    public void copyDataBase() throws IOException, FileNotFoundException, Exception {

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        // Open your local db as the input stream and the empty db as the output
        // stream; both close when the copy ends, or fails
        try (InputStream myInput = myContext.getAssets().open(DB_NAME);
             OutputStream myOutput = new FileOutputStream(outFileName)) {

            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream; the last chunk may be shorter than 1024, hence
            // writing only length bytes.
            while ((length = myInput.read(buffer)) > 0) {

                myOutput.write(buffer, 0, length);

            }

            myOutput.flush();
        }

    }

    /**
     * Must run before any of the record or transaction methods below, which all use myDataBase and
     * fail while it is null.
     */
    public void openDataBase() throws SQLException {

        // Open the database
        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);

    }

    @Override
    public synchronized void close() {

        // Closes the direct read-write connection as well as any the helper itself opened.
        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * @param tablename  the table name
     * @param columns    the columns names
     * @param selection  the selection condition
     * @param selArgs    the selection arguments
     * @param groupBy    the grouping criteria
     * @param having     the having condition
     * @param orderBy    the order by criteria
     * @return Cursor
     * @Function: To retrieve records from database tables.
     */
    public Cursor selectRecordsFromDB(String tablename, String[] columns,
                                      String selection, String[] selArgs, String groupBy, String having,
                                      String orderBy) {

        return myDataBase.query(tablename, columns, selection, selArgs,
                groupBy, having, orderBy);
    }

    /**
     * @param tableName       the table name
     * @param nullColumnHack: null column will be selected by default
     * @param values:         the data values to be stored
     * @return id
     * @throws exception
     * @Function: To insert records in database tables.
     */
    public long insertRecordsInDB(String tableName, String nullColumnHack,
                                  ContentValues values) throws Exception {

        // SQLiteDatabase.insert returns -1 when the row could not be inserted.
        return myDataBase.insert(tableName, nullColumnHack, values);
    }

    /**
     * @param tableName   the table name
     * @param values      the data values to be stored
     * @param whereClause the where condition
     * @param whereArgs   the where arguments
     * @return boolean
     * @throws Exception
     * @Function: To update records in database tables.
     */
    public boolean updateRecordsInDB(String tableName, ContentValues values,
                                     String whereClause, String[] whereArgs) throws Exception {

        int update = myDataBase.update(tableName, values, whereClause,
                whereArgs);

        // True only when at least one row changed; a where clause that matches nothing gives
        // false.
        if (update > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param tableName:   the table name
     * @param whereClause: the where condition
     * @param whereArgs:   the where arguments
     * @return: the delete count
     */
    public int deleteRecordInDB(String tableName, String whereClause,
                                String[] whereArgs) {

        return myDataBase.delete(tableName, whereClause, whereArgs);
    }

    /**
     * @param sqlQuery: the sql Query
     * @return: the interested cursor
     */
    public Cursor selectRecordsFromDB(String sqlQuery, String[] selectionArgs) {

        return myDataBase.rawQuery(sqlQuery, selectionArgs);
    }

    /**
     * @param sqlQuery: the sql Query
     * @return: the long value
     */
    public long getRowCount(String sqlQuery) {

        // The query must give one row with one column, e.g. "SELECT COUNT(*) FROM t". With no
        // rows, simpleQueryForLong throws SQLiteDoneException.
        try (SQLiteStatement statement = myDataBase.compileStatement(sqlQuery)) {
            return statement.simpleQueryForLong();
        }
    }

    /**
     * @param sql: the sql Query
     * @throws SQLException
     * @Function: To delete/update/insert records from tables
     */
    public void execSQL(String sql) throws SQLException {
        myDataBase.execSQL(sql);
    }

    /**
     * Begins a transaction in EXCLUSIVE mode.
     */
    public void beginTransaction() {
        // Pair each call with endTransaction, usually in a finally block.
        myDataBase.beginTransaction();
    }

    /**
     * Marks the current transaction as successful. Do not do any more database
     * work between calling this and calling endTransaction. Do as
     * little non-database work as possible in that situation too. If any errors
     * are encountered between this and endTransaction the transaction will
     * still be committed.
     *
     * @throws IllegalStateException if the current thread is not in a
     *                               transaction or the transaction is already marked as successful.
     */
    public void setTransactionSuccessful() throws IllegalStateException {
        myDataBase.setTransactionSuccessful();
    }

    /**
     * @Function: To commit or end the transactions
     */
    public void endTransaction() {
        // Commits only if setTransactionSuccessful was called since the begin; otherwise the work
        // is rolled back.
        myDataBase.endTransaction();
    }

}
