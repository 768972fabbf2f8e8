/*
 * Routes per-gathering page URIs to the pages table, with code 1 for the collection and code 2 for
 * a single row. PageActivity queries the collection URI filtered by feature_id.
 */
package com.zenmebex.android.data.providers;

import android.content.ContentUris;
import android.content.UriMatcher;
import android.net.Uri;

public class PageProvider extends AbstractProvider {

  public static String AUTHORITY = "com.illuminateed.gd.conferences.PageProvider";

  public static UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

  static {
    URI_MATCHER.addURI(AUTHORITY, "gatherings/#/pages", 1);
    URI_MATCHER.addURI(AUTHORITY, "gatherings/#/pages/#", 2);
  }

  public static Uri getContentUri(long gatheringId) {
    return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/pages");
  }

  public static Uri getContentUri(long gatheringId, long localId) {
    // For example, gathering 7 and id 3 give ".../gatherings/7/pages/3", which matches code 2.
    return ContentUris.withAppendedId(getContentUri(gatheringId), localId);
  }

  @Override
  UriMatcher getUriMatcher() {
    return URI_MATCHER;
  }

  @Override
  String getPrimaryTableName() {
    return "pages";
  }

}
