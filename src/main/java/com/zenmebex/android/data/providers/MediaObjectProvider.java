/*
 * Routes per-gathering media object URIs to the media_objects table. Single inserts go through the
 * base class replace and notify only when a row id above zero comes back. Bulk inserts on the
 * collection URI replace every row inside one transaction.
 */
package com.zenmebex.android.data.providers;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.net.Uri;

import net.sqlcipher.DatabaseUtils;
import net.sqlcipher.database.SQLiteDatabase;

public class MediaObjectProvider extends AbstractProvider {

  public static String AUTHORITY = "com.illuminateed.gd.conferences.MediaObjectProvider";

  public static UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

  static {
    URI_MATCHER.addURI(AUTHORITY, "gatherings/#/media_objects", 1);
    URI_MATCHER.addURI(AUTHORITY, "gatherings/#/media_objects/#", 2);
  }

  public static Uri getContentUri(long gatheringId) {
    return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/media_objects");
  }

  public static Uri getContentUri(long gatheringId, long localId) {
    return ContentUris.withAppendedId(getContentUri(gatheringId), localId);
  }

  @Override
  UriMatcher getUriMatcher() {
    return URI_MATCHER;
  }

  @Override
  public Uri insert(final Uri uri, final ContentValues values) {
    int matched = getUriMatcher().match(uri);
    // For a row id of 0 or below, the method returns null and no change is signalled.
    long localId = replace(matched, uri, values);
    if (localId > 0) {
      return notifyInserted(matched, uri, localId);
    }
    return null;
  }

  @Override
  int bulkInsert(final int matchedUri, final Uri uri, final ContentValues[] contentValues) {
    switch (matchedUri) {
      case 1:
        SQLiteDatabase database = getDatabase(getGatheringId(uri));
        // One InsertHelper is reused for every row, in the same transaction.
        DatabaseUtils.InsertHelper inserter = new DatabaseUtils.InsertHelper(database, getPrimaryTableName());
        database.beginTransaction();
        try {
          for (ContentValues values : contentValues) {
            inserter.replace(values);
          }
          // This is reached only if every replace succeeded. If any replace throws, endTransaction
          // runs without it and all rows in the batch are rolled back.
          database.setTransactionSuccessful();
          // The count is the number of values passed in, not rows checked afterward; an empty
          // array commits nothing and returns 0.
          return contentValues.length;
        } finally {
          database.endTransaction();
          inserter.close();
        }
      default:
        throw new IllegalArgumentException("Unsupported URI for insertion: " + uri);
    }
  }

  @Override
  String getPrimaryTableName() {
    return "media_objects";
  }

}
