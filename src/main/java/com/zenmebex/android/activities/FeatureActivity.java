/*
 * Base for screens that show one feature of the active gathering. The active gathering's id comes
 * from the default shared preferences, and that id picks the database GatheringDatabases opens.
 * getFeature reads the feature's label by featureId from that database's features table.
 * Subclasses supply the three strings that trackView writes as one line under the Tracking log
 * tag.
 */
package com.zenmebex.android.activities;

import android.database.Cursor;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.loader.app.LoaderManager;

import com.zenmebex.android.R;
import com.zenmebex.android.data.Feature;
import com.zenmebex.android.data.Gathering;
import com.zenmebex.android.data.GatheringDatabases;
import com.zenmebex.android.data.GatheringDesign;

/**
 * A screen that shows one feature of the active gathering and tracks each view of it.
 */
public abstract class FeatureActivity extends ComponentActivity {

  /** The default SharedPreferences key that holds the active gathering's id. */
  public static final String ACTIVE_GATHERING_ID = "active_gathering_id";

  private static int lastLoaderId;

  long featureId;
  String featureType;
  boolean flag;

  FeatureActivity(final long featureId, final String featureType, final boolean flag) {
    this.featureId = featureId;
    this.featureType = featureType;
    this.flag = flag;
  }

  abstract String getTrackingScreen();

  abstract String getTrackingTitle();

  abstract String getTrackingPath();

  LoaderManager getLoaderManagerInstance() {
    return LoaderManager.getInstance(this);
  }

  /**
   * Counts up from 0 across all instances, so the first id is 1; synchronized keeps two threads
   * from getting the same id.
   */
  static synchronized int generateLoaderId() {
    return ++lastLoaderId;
  }

  Gathering getActiveGathering() {
    // With no stored id the gathering id is 0.
    return new Gathering(PreferenceManager.getDefaultSharedPreferences(this).getLong(ACTIVE_GATHERING_ID, 0L));
  }

  Feature getFeature() {
    Cursor cursor = GatheringDatabases.get(this, getActiveGathering().getId()).query("features", new String[]{"label"}, "_id = ?", new String[]{String.valueOf(featureId)}, null, null, null);
    try {
      // A missing row gives a Feature with a null label; the finally closes the cursor either way.
      return new Feature(cursor.moveToFirst() ? cursor.getString(0) : null);
    } finally {
      cursor.close();
    }
  }

  GatheringDesign getGatheringDesign() {
    return new GatheringDesign(getColor(R.color.page_text), getColor(R.color.page_background));
  }

  void trackView() {
    Log.i("Tracking", String.format("screen=%s title=%s path=%s", getTrackingScreen(), getTrackingTitle(), getTrackingPath()));
  }

}
