package com.zenmebex.android.data;

/**
 * The gathering's look, as styles put before the HTML fragments it shows.
 */
public class GatheringDesign {

  private final String styles;

  public GatheringDesign(final int textColor, final int backgroundColor) {
    styles = String.format("<style>body{color:#%06x;background-color:#%06x}</style>", textColor & 0xffffff, backgroundColor & 0xffffff);
  }

  public String prependFragmentStyles(final String fragment) {
    return styles + fragment;
  }

}
