package com.zenmebex.android.data;

/**
 * A gathering; each has its own database.
 */
public class Gathering {

  private final long id;

  public Gathering(final long id) {
    this.id = id;
  }

  public long getId() {
    return id;
  }

}
