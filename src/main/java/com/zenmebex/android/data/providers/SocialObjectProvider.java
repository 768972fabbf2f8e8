/*
 * Routes per-gathering social object URIs to the social_objects table. Inserts replace existing
 * rows and notify only on a positive row id. Bulk inserts on the collection URI run in one
 * transaction. The Columns projections let a query report whether each object has an active like.
 */
package com.zenmebex.android.data.providers;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;

import net.sqlcipher.DatabaseUtils;
import net.sqlcipher.database.SQLiteDatabase;

public class SocialObjectProvider extends AbstractProvider {

  public static String AUTHORITY = "com.illuminateed.gd.conferences.SocialObjectProvider";

  public static UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

  static {
    URI_MATCHER.addURI(AUTHORITY, "gatherings/#/social_objects", 1);
    URI_MATCHER.addURI(AUTHORITY, "gatherings/#/social_objects/#", 2);
  }

  public interface Columns extends BaseColumns {
    /**
     * A correlated subquery. It yields the entity id of the first like that is not removed and has
     * the same _id and kind as the object, or NULL if there is none, so a non-null liked column
     * means liked.
     */
    static final String LIKED = "(SELECT entity_id FROM likes WHERE likes.removed_at IS NULL AND likes.entity_id = social_objects._id AND likes.kind = social_objects.kind LIMIT 1) AS liked";
    /**
     * A constant for queries that skip the likes lookup but still need a liked column.
     */
    static final String NOT_LIKED = "0 AS liked";
  }

  public static Uri getContentUri(long gatheringId) {
    return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/social_objects");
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
    // Replacement keeps one row per key. A row id of 0 or below returns null and no notification
    // is sent.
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
        DatabaseUtils.InsertHelper inserter = new DatabaseUtils.InsertHelper(database, getPrimaryTableName());
        database.beginTransaction();
        try {
          for (ContentValues values : contentValues) {
            inserter.replace(values);
          }
          // Any exception from a replace skips this call, so endTransaction rolls back the whole
          // batch. The returned count is simply the array length.
          database.setTransactionSuccessful();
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
    return "social_objects";
  }

}
