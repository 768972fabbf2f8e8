/*
 * Routes per-gathering like URIs to the likes table. The collection path matches code 1 and a
 * single row matches code 2. Inserts replace rather than add, and every delete has its where
 * clause rewritten by addDirtyAtCondition before the base delete runs.
 */
package com.zenmebex.android.data.providers;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.net.Uri;

public class LikeProvider extends AbstractProvider {

  public static String AUTHORITY = "com.illuminateed.gd.conferences.LikeProvider";

  public static UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

  static {
    URI_MATCHER.addURI(AUTHORITY, "gatherings/#/likes", 1);
    URI_MATCHER.addURI(AUTHORITY, "gatherings/#/likes/#", 2);
  }

  public static Uri getContentUri(long gatheringId) {
    return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/likes");
  }

  public static Uri getContentUri(long gatheringId, long localId) {
    return ContentUris.withAppendedId(getContentUri(gatheringId), localId);
  }

  @Override
  UriMatcher getUriMatcher() {
    return URI_MATCHER;
  }

  @Override
  long insert(int matchedUri, Uri uri, ContentValues values) {
    switch (matchedUri) {
      case 1:
        // The replace call swaps out a row that conflicts on a unique key instead of failing.
        // Inserting through a single-row URI (code 2) reaches the exception below.
        return getDatabase(getGatheringId(uri)).replace(getPrimaryTableName(), null, values);
    }
    throw new IllegalArgumentException("Unsupported URI for insertion: " + uri);
  }

  @Override
  public int delete(final Uri uri, final String where, final String[] whereArgs) {
    // Only the where clause is rewritten; whereArgs are passed through unchanged.
    return super.delete(uri, addDirtyAtCondition(where), whereArgs);
  }

  @Override
  String getPrimaryTableName() {
    return "likes";
  }

}
