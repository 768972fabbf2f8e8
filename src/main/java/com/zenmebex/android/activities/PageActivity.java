/*
 * Shows one content page for the active gathering: the page's feature id comes from the
 * constructor or the launching intent, a loader queries PageProvider for that feature's row, and
 * the HTML body is styled and rendered into the page_body web view. Once loading finishes, a
 * screen view is tracked using the screen, title and path built below.
 */
package com.zenmebex.android.activities;

import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.zenmebex.android.R;
import com.zenmebex.android.data.providers.PageProvider;
import com.zenmebex.android.util.WebViews;

public class PageActivity extends FeatureActivity implements LoaderManager.LoaderCallbacks<Cursor> {

  public PageActivity() {
    super(0L, "pages", false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The constructor passes 0, so the id is read from the "feature_id" extra before the title
    // lookup and loader setup below use it.
    if (featureId == 0L) {
      featureId = getIntent().getLongExtra("feature_id", 0L);
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.page_view);
    setTitle(getFeature().getLabel());
    getLoaderManagerInstance().initLoader(generateLoaderId(), getIntent().getExtras(), this);
  }

  @Override
  String getTrackingScreen() {
    return String.format("%s/show", featureType);
  }

  @Override
  String getTrackingTitle() {
    return String.format("%s", getTitle());
  }

  @Override
  String getTrackingPath() {
    // For example, gathering 7 and feature 42 give "/apps/1559/gatherings/7/pages/42".
    return String.format("/apps/%d/gatherings/%d/pages/%d", 1559, getActiveGathering().getId(), featureId);
  }

  @Override
  public Loader<Cursor> onCreateLoader(final int loaderId, final Bundle args) {
    // The order matters: body is column index 1, which onLoadFinished reads.
    String[] projection = {"_id", "body"};
    return new CursorLoader(this, PageProvider.getContentUri(getActiveGathering().getId()), projection, "feature_id = ?", new String[]{String.valueOf(featureId)}, null);
  }

  @Override
  public void onLoadFinished(final Loader<Cursor> cursorLoader, Cursor cursor) {
    // An empty result leaves the web view untouched, but the view is still tracked.
    if (cursor.moveToFirst()) {
      WebViews.displayContent(this, R.id.page_body, getGatheringDesign().prependFragmentStyles(cursor.getString(1)));
    }
    trackView();
  }

  /**
   * No cursor reference is kept, so there is nothing to release.
   */
  @Override
  public void onLoaderReset(final Loader<Cursor> cursorLoader) {
  }

}
