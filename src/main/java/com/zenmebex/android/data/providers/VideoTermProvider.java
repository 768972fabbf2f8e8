/*
 * Routes the per-gathering videos_terms collection URI to its table; no single-row pattern is
 * registered. Each change is also forwarded to VideoProvider for the same gathering.
 */
package com.zenmebex.android.data.providers;

import android.content.UriMatcher;
import android.net.Uri;

public class VideoTermProvider extends AbstractProvider {

  public static String AUTHORITY = "com.illuminateed.gd.conferences.VideoTermProvider";

  public static UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

  static {
    URI_MATCHER.addURI(AUTHORITY, "gatherings/#/videos_terms", 1);
  }

  public static Uri getContentUri(long gatheringId) {
    return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/videos_terms");
  }

  @Override
  UriMatcher getUriMatcher() {
    return URI_MATCHER;
  }

  @Override
  void notifyChange(final int matched, final Uri uri) {
    super.notifyChange(matched, uri);
    // The same gathering id is taken from the changed URI, so observers of that gathering's video
    // list refresh when a term link changes.
    getContentResolver().notifyChange(VideoProvider.getContentUri(getGatheringId(uri)),null);
  }

  @Override
  String getPrimaryTableName() {
    return "videos_terms";
  }

}
