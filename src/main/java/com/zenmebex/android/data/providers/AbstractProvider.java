/*
 * Base content provider that sends each call to one table, getPrimaryTableName, in the database of
 * the gathering whose id is the URI's second path segment. getSelection and getSelectionArgs turn
 * a row URI into an _id condition, and inserts go through the list URI only. Changes post a notice
 * on the URI they were called with, and each query's cursor is registered to that URI.
 */
package com.zenmebex.android.data.providers;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.zenmebex.android.data.GatheringDatabases;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Rows of one table in each gathering's own database. Code 1 of a provider's matcher is its list
 * URI and code 2 its row URI.
 */
public abstract class AbstractProvider extends ContentProvider {

  abstract UriMatcher getUriMatcher();

  abstract String getPrimaryTableName();

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public String getType(final Uri uri) {
    return null;
  }

  SQLiteDatabase getDatabase(final long gatheringId) {
    return GatheringDatabases.get(getContext(), gatheringId);
  }

  long getGatheringId(final Uri uri) {
    return Long.parseLong(uri.getPathSegments().get(1));
  }

  ContentResolver getContentResolver() {
    return getContext().getContentResolver();
  }

  void notifyChange(final int matched, final Uri uri) {
    getContentResolver().notifyChange(uri, null);
  }

  @Override
  public Uri insert(final Uri uri, final ContentValues values) {
    int matched = getUriMatcher().match(uri);
    long localId = insert(matched, uri, values);
    // The database's insert returns -1 when the row cannot be written, so a failed insert returns
    // null and sends no notice.
    if (localId > 0) {
      return notifyInserted(matched, uri, localId);
    }
    return null;
  }

  long insert(final int matchedUri, final Uri uri, final ContentValues values) {
    switch (matchedUri) {
      case 1:
        return getDatabase(getGatheringId(uri)).insert(getPrimaryTableName(), null, values);
    }
    throw new IllegalArgumentException("Unsupported URI for insertion: " + uri);
  }

  long replace(final int matchedUri, final Uri uri, final ContentValues values) {
    switch (matchedUri) {
      case 1:
        // REPLACE first removes any row with the same primary key, so inserting an existing _id
        // overwrites that row.
        return getDatabase(getGatheringId(uri)).replace(getPrimaryTableName(), null, values);
    }
    throw new IllegalArgumentException("Unsupported URI for insertion: " + uri);
  }

  Uri notifyInserted(final int matched, final Uri uri, final long localId) {
    notifyChange(matched, uri);
    // For a list URI ending in pages and id 5 the result ends in pages/5.
    return ContentUris.withAppendedId(uri, localId);
  }

  @Override
  public int bulkInsert(final Uri uri, final ContentValues[] values) {
    int matched = getUriMatcher().match(uri);
    int count = bulkInsert(matched, uri, values);
    // The notice is sent once for the whole batch, after its transaction has ended.
    notifyChange(matched, uri);
    return count;
  }

  int bulkInsert(final int matchedUri, final Uri uri, final ContentValues[] contentValues) {
    // insert asks GatheringDatabases again but gets this same cached handle, so every row joins
    // this transaction. If any insert throws, endTransaction runs without setTransactionSuccessful
    // and all rows of the batch are rolled back.
    SQLiteDatabase database = getDatabase(getGatheringId(uri));
    database.beginTransaction();
    try {
      for (ContentValues values : contentValues) {
        insert(matchedUri, uri, values);
      }
      database.setTransactionSuccessful();
      return contentValues.length;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
    Cursor cursor = getDatabase(getGatheringId(uri)).query(getPrimaryTableName(), projection, getSelection(uri, selection), getSelectionArgs(uri, selectionArgs), null, null, sortOrder);
    // Lets the cursor see notifyChange calls on this URI, so observers of it can re-query.
    cursor.setNotificationUri(getContentResolver(), uri);
    return cursor;
  }

  @Override
  public int update(final Uri uri, final ContentValues values, final String where, final String[] whereArgs) {
    int count = getDatabase(getGatheringId(uri)).update(getPrimaryTableName(), values, getSelection(uri, where), getSelectionArgs(uri, whereArgs));
    if (count > 0) {
      notifyChange(getUriMatcher().match(uri), uri);
    }
    return count;
  }

  @Override
  public int delete(final Uri uri, final String where, final String[] whereArgs) {
    int count = getDatabase(getGatheringId(uri)).delete(getPrimaryTableName(), getSelection(uri, where), getSelectionArgs(uri, whereArgs));
    if (count > 0) {
      notifyChange(getUriMatcher().match(uri), uri);
    }
    return count;
  }

  String addDirtyAtCondition(final String where) {
    // The caller's clause is wrapped in parentheses so an OR in it stays inside: a = 1 OR b = 2
    // becomes (a = 1 OR b = 2) AND dirty_at IS NULL, so rows with a dirty_at value are not
    // matched.
    return TextUtils.isEmpty(where) ? "dirty_at IS NULL" : "(" + where + ") AND dirty_at IS NULL";
  }

  /**
   * Code 1 keeps the caller's selection; code 2 adds "_id = ?", whose argument comes first.
   */
  private String getSelection(final Uri uri, final String selection) {
    switch (getUriMatcher().match(uri)) {
      case 1:
        return selection;
      case 2:
        return TextUtils.isEmpty(selection) ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }
    throw new IllegalArgumentException("Unsupported URI: " + uri);
  }

  private String[] getSelectionArgs(final Uri uri, final String[] selectionArgs) {
    if (getUriMatcher().match(uri) != 2) {
      return selectionArgs;
    }
    // For a row URI ending in 8 with arguments {x} the result is {8, x}, matching _id = ? AND
    // (...); with null or no arguments it is {8}.
    int count = selectionArgs == null ? 0 : selectionArgs.length;
    String[] args = new String[count + 1];
    args[0] = uri.getLastPathSegment();
    if (count > 0) {
      System.arraycopy(selectionArgs, 0, args, 1, count);
    }
    return args;
  }

}
