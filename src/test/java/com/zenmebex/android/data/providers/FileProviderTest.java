/*
 * Robolectric test of FileProvider's image helpers. A new image URI maps to a file of length 0 in
 * the public Pictures folder. Moving a file takes it out of its old place into that folder and
 * keeps its extension. A file that does not exist makes both the move and the lookup throw
 * FileNotFoundException.
 */
package com.zenmebex.android.data.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class FileProviderTest {

  @Test
  public void imageFilesAreMadeMovedAndFound() throws Exception {
    // On a device the public folders lie under the external storage root.
    ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    pictures.mkdirs();
    Context context = RuntimeEnvironment.getApplication();

    Uri image = FileProvider.getUriForImageFile(context);
    // Expects the fileprovider authority, any path, then a name made of GD_, an eight-digit group,
    // a six-digit group, another number and .jpg.
    assertTrue(image.toString(), image.toString().matches("content://com\\.illuminateed\\.gd\\.conferences\\.fileprovider/.+/GD_\\d{8}_\\d{6}_\\d+\\.jpg"));
    File imageFile = FileProvider.getImageFileForUri(image);
    assertEquals(pictures, imageFile.getParentFile());
    assertEquals(0, imageFile.length());

    File source = File.createTempFile("shot", ".png", context.getCacheDir());
    File moved = FileProvider.getImageFileForUri(FileProvider.moveFileToPictures(context, Uri.fromFile(source)));
    // The source no longer existing shows the file was moved, not copied.
    assertFalse(source.exists());
    assertEquals(pictures, moved.getParentFile());
    assertTrue(moved.getName().endsWith(".png"));

    Uri missing = Uri.fromFile(new File(context.getCacheDir(), "gone.png"));
    assertThrows(FileNotFoundException.class, () -> FileProvider.moveFileToPictures(context, missing));
    assertThrows(FileNotFoundException.class, () -> FileProvider.getImageFileForUri(missing));
  }

}
