/*
 * Robolectric test of PageActivity: it makes gathering 7 active, adds a page for feature 42
 * through PageProvider and adds a features row straight into gathering 7's database. It then
 * checks the title, the HTML in the page_body WebView and the Tracking log line. Feature 43 has no
 * page, so nothing is loaded into the WebView, but the view is still tracked.
 */
package com.zenmebex.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.zenmebex.android.R;
import com.zenmebex.android.data.GatheringDatabases;
import com.zenmebex.android.data.providers.PageProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageActivityTest {

  private final Context context = RuntimeEnvironment.getApplication();

  private PageActivity open(final long featureId, final String label) throws InterruptedException {
    ContentValues feature = new ContentValues();
    feature.put("_id", featureId);
    feature.put("label", label);
    // Written straight to gathering 7's database, which the activity reads only because the test
    // stores 7 as the active gathering first.
    GatheringDatabases.get(context, 7).insert("features", null, feature);
    PageActivity activity = Robolectric.buildActivity(PageActivity.class, new Intent(context, PageActivity.class).putExtra("feature_id", featureId)).setup().get();
    // The page loads on a background thread and is delivered on the main looper.
    for (int i = 0; i < 500 && ShadowLog.getLogsForTag("Tracking").isEmpty(); i++) {
      // Up to 500 rounds of 10 ms, about five seconds, each running the main looper's pending
      // tasks.
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return activity;
  }

  @Test
  public void showsThePageWithTheGatheringStylesAndTracksIt() throws InterruptedException {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(FeatureActivity.ACTIVE_GATHERING_ID, 7).commit();
    ContentValues page = new ContentValues();
    page.put("feature_id", 42);
    page.put("body", "<p>Welcome</p>");
    context.getContentResolver().insert(PageProvider.getContentUri(7), page);

    PageActivity activity = open(42, "About");
    assertEquals("About", activity.getTitle());
    String html = shadowOf((WebView) activity.findViewById(R.id.page_body)).getLastLoadDataWithBaseURL().data;
    // The style block comes first, its content matched loosely, then the page body unchanged.
    assertTrue(html, html.matches("<style>[^<]+</style><p>Welcome</p>"));
    List<ShadowLog.LogItem> tracked = ShadowLog.getLogsForTag("Tracking");
    assertEquals("screen=pages/show title=About path=/apps/1559/gatherings/7/pages/42", tracked.get(0).msg);
    // Clears the log so the next open waits for a new Tracking line instead of stopping at once.
    ShadowLog.clear();

    activity = open(43, "Empty");
    assertNull(shadowOf((WebView) activity.findViewById(R.id.page_body)).getLastLoadDataWithBaseURL());
    assertEquals("screen=pages/show title=Empty path=/apps/1559/gatherings/7/pages/43", ShadowLog.getLogsForTag("Tracking").get(0).msg);
  }

}
