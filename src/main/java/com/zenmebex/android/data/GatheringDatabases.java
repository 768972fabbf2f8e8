/*
 * Keeps one open database per gathering, in a file named gathering_<id>.db under the app's
 * database folder. The first request for an id opens or creates that file and runs the schema.
 * Later requests return the cached handle, which callers share and nothing here closes.
 */
package com.zenmebex.android.data;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens one database per gathering, created with the schema on first use and kept open for the
 * app's life.
 */
public final class GatheringDatabases {

  /**
   * Each entry follows CREATE TABLE IF NOT EXISTS, so a new table reaches existing files, but a
   * changed column list does not alter a table a file already has.
   */
  private static final String[] SCHEMA = {
      "pages (_id INTEGER PRIMARY KEY, feature_id INTEGER, body TEXT)",
      "features (_id INTEGER PRIMARY KEY, label TEXT)",
      "tracks (_id INTEGER PRIMARY KEY, track_id INTEGER, name TEXT, color TEXT, position INTEGER)",
      "likes (_id INTEGER PRIMARY KEY, entity_id INTEGER, kind TEXT, removed_at TEXT, dirty_at TEXT)",
      "social_objects (_id INTEGER PRIMARY KEY, kind TEXT)",
      "media_objects (_id INTEGER PRIMARY KEY, url TEXT)",
      "events_tracks (_id INTEGER PRIMARY KEY, event_id INTEGER, track_id INTEGER)",
      "events_surveys (_id INTEGER PRIMARY KEY, event_id INTEGER, survey_id INTEGER)",
      "meetings_surveys (_id INTEGER PRIMARY KEY, meeting_id INTEGER, survey_id INTEGER)",
      "videos_terms (_id INTEGER PRIMARY KEY, video_id INTEGER, term_id INTEGER)"
  };

  private static final Map<String, SQLiteDatabase> DATABASES = new HashMap<>();

  private GatheringDatabases() {
  }

  /**
   * Synchronized so two threads cannot both miss the cache and open the same file twice.
   */
  public static synchronized SQLiteDatabase get(final Context context, final long gatheringId) {
    File file = context.getDatabasePath("gathering_" + gatheringId + ".db");
    SQLiteDatabase database = DATABASES.get(file.getPath());
    if (database == null) {
      SQLiteDatabase.loadLibs(context);
      file.getParentFile().mkdirs();
      database = SQLiteDatabase.openOrCreateDatabase(file, "", null);
      for (String table : SCHEMA) {
        database.execSQL("CREATE TABLE IF NOT EXISTS " + table);
      }
      DATABASES.put(file.getPath(), database);
    }
    return database;
  }

}
