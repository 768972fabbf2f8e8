/*
 * Routes per-gathering meeting survey URIs to the meetings_surveys table. The collection path
 * matches code 1 and a single row matches code 2. Other behaviour is left to the base class.
 */
package com.zenmebex.android.data.providers;

import android.content.UriMatcher;
import android.net.Uri;

public final class MeetingSurveyProvider extends AbstractProvider {

  public static String AUTHORITY = "com.illuminateed.gd.conferences.MeetingSurveyProvider";

  public static UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

  static {
    URI_MATCHER.addURI(AUTHORITY, "gatherings/#/meetings_surveys", 1);
    URI_MATCHER.addURI(AUTHORITY, "gatherings/#/meetings_surveys/#", 2);
  }

  public static Uri getContentUri(long gatheringId) {
    return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/meetings_surveys");
  }

  @Override
  UriMatcher getUriMatcher() {
    return URI_MATCHER;
  }

  @Override
  String getPrimaryTableName() {
    return "meetings_surveys";
  }

}
