// Stand-in for SQLCipher's SQLiteDatabase: the real library's native code loads only on Android
// devices, not on the JVM that Robolectric runs. Each call is handed on to android.database.sqlite.
// It encrypts nothing: the passphrase is ignored.
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.File;

public class SQLiteDatabase {

  public interface CursorFactory {
  }

  private final android.database.sqlite.SQLiteDatabase database;

  private SQLiteDatabase(final android.database.sqlite.SQLiteDatabase database) {
    this.database = database;
  }

  /** Nothing to load: the stand-in has no native library. */
  public static void loadLibs(final Context context) {
  }

  public static SQLiteDatabase openOrCreateDatabase(final File file, final String password, final CursorFactory factory) {
    return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null));
  }

  public void execSQL(final String sql) {
    database.execSQL(sql);
  }

  public void beginTransaction() {
    database.beginTransaction();
  }

  public void setTransactionSuccessful() {
    database.setTransactionSuccessful();
  }

  public void endTransaction() {
    database.endTransaction();
  }

  public long insert(final String table, final String nullColumnHack, final ContentValues values) {
    return database.insert(table, nullColumnHack, values);
  }

  public long replace(final String table, final String nullColumnHack, final ContentValues values) {
    return database.replace(table, nullColumnHack, values);
  }

  public Cursor query(final String table, final String[] columns, final String selection, final String[] selectionArgs, final String groupBy, final String having, final String orderBy) {
    return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
  }

  public int update(final String table, final ContentValues values, final String whereClause, final String[] whereArgs) {
    return database.update(table, values, whereClause, whereArgs);
  }

  public int delete(final String table, final String whereClause, final String[] whereArgs) {
    return database.delete(table, whereClause, whereArgs);
  }

}
