package com.zenmebex.android.data.providers;

import android.net.Uri;

/**
 * Only its content URI is used here, for change notices.
 */
public class EventProvider {

  public static String AUTHORITY = "com.illuminateed.gd.conferences.EventProvider";

  public static Uri getContentUri(long gatheringId) {
    return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/events");
  }

}
