/*
 * Routes the per-gathering events_tracks collection URI to its table. The collection path is its
 * only registered pattern, so a single-row URI gets no match. Each change is also forwarded to
 * EventProvider for the same gathering.
 */
package com.zenmebex.android.data.providers;

import android.content.UriMatcher;
import android.net.Uri;

public class EventTrackProvider extends AbstractProvider {

  public static String AUTHORITY = "com.illuminateed.gd.conferences.EventTrackProvider";
  public static UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

  static {
    // Only code 1 exists; an appended row id yields UriMatcher.NO_MATCH.
    URI_MATCHER.addURI(AUTHORITY, "gatherings/#/events_tracks", 1);
  }

  public static Uri getContentUri(long gatheringId) {
    return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/events_tracks");
  }

  @Override
  UriMatcher getUriMatcher() {
    return URI_MATCHER;
  }

  @Override
  void notifyChange(final int matched, final Uri uri) {
    super.notifyChange(matched, uri);
    getContentResolver().notifyChange(EventProvider.getContentUri(getGatheringId(uri)),null);
  }

  @Override
  String getPrimaryTableName() {
    return "events_tracks";
  }

}
