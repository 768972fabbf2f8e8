/*
 * Routes per-gathering event survey URIs to the events_surveys table. The collection path matches
 * code 1 and a single-row path matches code 2. Every change notification is also forwarded to the
 * EventProvider URI of the same gathering.
 */
package com.zenmebex.android.data.providers;

import android.content.UriMatcher;
import android.net.Uri;

public final class EventSurveyProvider extends AbstractProvider {

  public static String AUTHORITY = "com.illuminateed.gd.conferences.EventSurveyProvider";

  public static UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

  static {
    URI_MATCHER.addURI(AUTHORITY, "gatherings/#/events_surveys", 1);
    URI_MATCHER.addURI(AUTHORITY, "gatherings/#/events_surveys/#", 2);
  }

  public static Uri getContentUri(long gatheringId) {
    return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/events_surveys");
  }

  @Override
  UriMatcher getUriMatcher() {
    return URI_MATCHER;
  }

  @Override
  void notifyChange(final int matched, final Uri uri) {
    super.notifyChange(matched, uri);
    // The gathering id is taken from the changed URI, so observers of that gathering's events
    // refresh when a survey link changes.
    getContentResolver().notifyChange(EventProvider.getContentUri(getGatheringId(uri)),null);
  }

  @Override
  String getPrimaryTableName() {
    return "events_surveys";
  }

}
