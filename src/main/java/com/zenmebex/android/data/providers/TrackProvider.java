/*
 * Routes per-gathering track URIs to the tracks table, with code 1 for the collection and code 2
 * for a single row. Columns gives table-qualified names for use in queries.
 */
package com.zenmebex.android.data.providers;

import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;

public class TrackProvider extends AbstractProvider {

  public static String AUTHORITY = "com.illuminateed.gd.conferences.TrackProvider";

  public static UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

  static {
    URI_MATCHER.addURI(AUTHORITY, "gatherings/#/tracks", 1);
    URI_MATCHER.addURI(AUTHORITY, "gatherings/#/tracks/#", 2);
  }

  public static Uri getContentUri(long gatheringId) {
    return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/tracks");
  }

  @Override
  UriMatcher getUriMatcher() {
    return URI_MATCHER;
  }

  @Override
  String getPrimaryTableName() {
    return "tracks";
  }

  public interface Columns extends BaseColumns {
    /**
     * Qualified with the table name so the names stay unambiguous when tracks is joined with other
     * tables that also have these columns. _ID shadows the unqualified BaseColumns constant.
     */
    final static String _ID = "tracks._id";
    final static String NAME = "tracks.name";
    final static String COLOR = "tracks.color";
    final static String POSITION = "tracks.position";
    final static String TRACK_ID = "tracks.track_id";
  }

}
