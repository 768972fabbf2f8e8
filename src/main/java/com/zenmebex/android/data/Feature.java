package com.zenmebex.android.data;

/**
 * A row of the features table.
 */
public class Feature {

  private final String label;

  public Feature(final String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }

}
