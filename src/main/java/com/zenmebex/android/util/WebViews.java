/*
 * Loads an HTML string into the WebView with the given id in an activity as UTF-8 text/html, with
 * no base or history URL.
 */
package com.zenmebex.android.util;

import android.app.Activity;
import android.webkit.WebView;

public final class WebViews {

  private WebViews() {
  }

  public static void displayContent(final Activity activity, final int viewId, final String html) {
    WebView webView = activity.findViewById(viewId);
    webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
  }

}
