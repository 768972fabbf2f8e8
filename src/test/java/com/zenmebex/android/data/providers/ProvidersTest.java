/*
 * Robolectric tests of the gathering content providers through the app's ContentResolver. They
 * cover list and row URIs, refused URIs, change notices on link tables and their partner
 * providers, and replacing inserts for likes and synced objects. They also cover which likes a
 * delete keeps when changes are pending, and the liked flag of social objects.
 */
package com.zenmebex.android.data.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {

  private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

  /**
   * Takes alternating keys and values and stores each value as its String.valueOf text, so values
   * with _id and 5 puts the text 5.
   */
  private static ContentValues values(final Object... pairs) {
    ContentValues values = new ContentValues();
    for (int i = 0; i < pairs.length; i += 2) {
      values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
    }
    return values;
  }

  /**
   * Reads one column in _id order and joins it with commas; a NULL cell reads as null, giving for
   * example 5,null, and no rows give an empty string.
   */
  private String column(final Uri uri, final String projection, final String where) {
    List<String> column = new ArrayList<>();
    try (Cursor cursor = resolver.query(uri, new String[]{projection}, where, null, "_id")) {
      while (cursor.moveToNext()) {
        column.add(cursor.getString(0));
      }
    }
    return String.join(",", column);
  }

  /**
   * Every URI notified on the shadow resolver so far, in order; tests compare only the part after
   * a size taken beforehand.
   */
  private List<Uri> notified() {
    List<Uri> uris = new ArrayList<>();
    for (ShadowContentResolver.NotifiedUri notified : shadowOf(resolver).getNotifiedUris()) {
      uris.add(notified.uri);
    }
    return uris;
  }

  @Test
  public void gatheringRowsAreInsertedQueriedUpdatedAndDeleted() {
    Uri[] lists = {PageProvider.getContentUri(1), TrackProvider.getContentUri(1), MeetingSurveyProvider.getContentUri(1),
        EventSurveyProvider.getContentUri(1), EventTrackProvider.getContentUri(1), VideoTermProvider.getContentUri(1)};
    for (int i = 0; i < lists.length; i++) {
      Uri uri = lists[i];
      // Insert returns the list URI with the new id appended.
      assertEquals(ContentUris.withAppendedId(uri, 5), resolver.insert(uri, values("_id", 5)));
      assertEquals(2, resolver.bulkInsert(uri, new ContentValues[]{values("_id", 6), values("_id", 7)}));
      assertEquals(1, resolver.update(uri, values("_id", 8), "_id = 7", null));
      assertEquals(1, resolver.delete(uri, "_id = 6", null));
      // Rows 6 and 7 went in, 7 became 8 and 6 was deleted, leaving 5 and 8.
      assertEquals("5,8", column(uri, "_id", null));
      if (i < 4) { // the providers with a row URI
        Uri row = ContentUris.withAppendedId(uri, 8);
        // The row URI's _id condition is combined with the caller's clause.
        assertEquals("8", column(row, "_id", "_id > 0"));
        assertEquals(1, resolver.update(row, values("_id", 9), null, null));
        assertEquals(1, resolver.delete(ContentUris.withAppendedId(uri, 9), null, null));
        assertEquals("5", column(uri, "_id", null));
      }
    }
    // Gathering 2 has its own database, so none of gathering 1's pages appear.
    assertEquals("", column(PageProvider.getContentUri(2), "_id", null));
  }

  @Test
  public void urisOutsideTheMatcherAreRefused() {
    // EventTrackProvider and VideoTermProvider have no row URI, so their row URIs are refused.
    Uri eventTrack = ContentUris.withAppendedId(EventTrackProvider.getContentUri(1), 5);
    Uri videoTerm = ContentUris.withAppendedId(VideoTermProvider.getContentUri(1), 5);
    assertThrows(IllegalArgumentException.class, () -> resolver.insert(eventTrack, values("_id", 5)));
    assertThrows(IllegalArgumentException.class, () -> resolver.delete(videoTerm, null, null));
  }

  @Test
  public void changesNotifyTheirUriAndThePartnerProvider() {
    // Each change on a link-table URI is expected to notify that URI and then its partner
    // provider's list URI.
    Uri[][] pairs = {{EventSurveyProvider.getContentUri(3), EventProvider.getContentUri(3)},
        {EventTrackProvider.getContentUri(3), EventProvider.getContentUri(3)},
        {VideoTermProvider.getContentUri(3), VideoProvider.getContentUri(3)}};
    for (Uri[] pair : pairs) {
      int before = notified().size();
      resolver.insert(pair[0], values("_id", 1));
      resolver.bulkInsert(pair[0], new ContentValues[]{values("_id", 2)});
      resolver.update(pair[0], values("_id", 3), "_id = 2", null);
      // With no clause every row is deleted, so this call too changes rows and notifies.
      resolver.delete(pair[0], null, null);
      List<Uri> expected = new ArrayList<>();
      // Four operations, each notifying the pair, make eight notices in this order.
      for (int i = 0; i < 4; i++) {
        expected.add(pair[0]);
        expected.add(pair[1]);
      }
      assertEquals(expected, notified().subList(before, notified().size()));
    }
  }

  @Test
  public void likesAreReplacedAndDeletesKeepPendingChanges() {
    Uri likes = LikeProvider.getContentUri(1);
    resolver.insert(likes, values("_id", 1, "entity_id", 10, "kind", "post"));
    // This second insert with _id 1 replaces the first, so entity 10 is gone.
    resolver.insert(likes, values("_id", 1, "entity_id", 11, "kind", "post"));
    resolver.insert(likes, values("_id", 2, "entity_id", 12, "kind", "post", "dirty_at", "2026-12-01"));
    assertEquals("11,12", column(likes, "entity_id", null));
    assertThrows(IllegalArgumentException.class, () -> resolver.insert(LikeProvider.getContentUri(1, 3), values("_id", 3)));
    // Only row 1 is deleted; row 2 has a dirty_at value and is kept, and the delete through its
    // row URI also leaves it.
    assertEquals(1, resolver.delete(likes, "entity_id > 0", null));
    assertEquals(0, resolver.delete(LikeProvider.getContentUri(1, 2), null, null));
    assertEquals("12", column(likes, "entity_id", null));
  }

  @Test
  public void syncedObjectsOverwriteRowsWithTheSameId() {
    Uri[] lists = {MediaObjectProvider.getContentUri(1), SocialObjectProvider.getContentUri(1)};
    String[] columns = {"url", "kind"};
    for (int i = 0; i < 2; i++) {
      Uri uri = lists[i];
      String column = columns[i];
      assertEquals(ContentUris.withAppendedId(uri, 1), resolver.insert(uri, values("_id", 1, column, "a")));
      resolver.insert(uri, values("_id", 1, column, "b"));
      assertEquals(2, resolver.bulkInsert(uri, new ContentValues[]{values("_id", 1, column, "c"), values("_id", 2, column, "d")}));
      assertEquals(2, resolver.bulkInsert(uri, new ContentValues[]{values("_id", 1, column, "e"), values("_id", 2, column, "f")}));
      // Each insert or bulk insert with an existing _id overwrites that row, so the last batch
      // leaves e and f.
      assertEquals("e,f", column(uri, column, null));
      Uri row = ContentUris.withAppendedId(uri, 1);
      assertThrows(IllegalArgumentException.class, () -> resolver.bulkInsert(row, new ContentValues[]{values("_id", 1)}));
      int before = notified().size();
      // An unknown column makes the write fail, so insert returns null and no notice is sent.
      assertNull(resolver.insert(uri, values("_id", 3, "missing", "x")));
      assertEquals(before, notified().size());
    }
  }

  @Test
  public void theLikedFlagFollowsActiveLikes() {
    Uri socialObjects = SocialObjectProvider.getContentUri(1);
    resolver.bulkInsert(socialObjects, new ContentValues[]{values("_id", 5, "kind", "post"), values("_id", 6, "kind", "post")});
    resolver.insert(LikeProvider.getContentUri(1), values("_id", 1, "entity_id", 5, "kind", "post"));
    resolver.insert(LikeProvider.getContentUri(1), values("_id", 2, "entity_id", 6, "kind", "photo"));
    // Object 5 shows 5 because a like of kind post points at it; object 6's only like has kind
    // photo, so it shows null.
    assertEquals("5,null", column(socialObjects, SocialObjectProvider.Columns.LIKED, null));
    assertEquals("0,0", column(socialObjects, SocialObjectProvider.Columns.NOT_LIKED, null));
    resolver.update(LikeProvider.getContentUri(1, 1), values("removed_at", "2026-12-02"), null, null);
    // Once like 1 has removed_at set it no longer counts, so neither object is liked.
    assertEquals("null,null", column(socialObjects, SocialObjectProvider.Columns.LIKED, null));
  }

}
