/*
 * Creates image files in the public Pictures directory and exposes them as content URIs through
 * one fixed provider authority. New files are named "GD_" plus a yyyyMMdd_HHmmss timestamp, then
 * random characters from File.createTempFile, then the extension. moveFileToPictures relocates an
 * existing file under such a name, and getImageFileForUri maps a URI back to its file by its last
 * path segment.
 */
package com.zenmebex.android.data.providers;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileProvider extends androidx.core.content.FileProvider {

  public static Uri getUriForImageFile(Context context) throws IOException {
    return getUriForFile(context, getTempFileForImage());
  }

  public static Uri moveFileToPictures(Context context, Uri fileUri) throws IOException {
    String sourceFilePath = fileUri.getPath();

    File source = new File(sourceFilePath);
    if (!source.exists()) {
      throw new FileNotFoundException(sourceFilePath);
    } else {
      // The extension is taken from the last dot, so "/x/photo.png" gives ".png". A path without a
      // dot makes lastIndexOf return -1, and substring then throws. createTempFile already creates
      // the empty destination file here.
      File destination = createPicturesTempFile(sourceFilePath.substring(sourceFilePath.lastIndexOf('.')));
      Uri fileUriForProvider = getUriForFile(context, destination);
      // On failure the empty destination made above is deleted, so no stray file is left before
      // the IOException.
      final boolean isFileMoved = source.renameTo(destination);
      if (!isFileMoved) {
        destination.delete();
        throw new IOException("Could not move file into provider: " + sourceFilePath);
      }
      return fileUriForProvider;
    }
  }

  private static File getTempFileForImage() throws IOException {
    return createPicturesTempFile(".jpg");
  }

  private static Uri getUriForFile(Context context, File file) {
    return getUriForFile(context, "com.illuminateed.gd.conferences.fileprovider", file);
  }

  public static File getImageFileForUri(Uri uri) throws FileNotFoundException {
    File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    // Only the last segment is used, so "…/photo.jpg" resolves to Pictures/photo.jpg whatever the
    // earlier path parts are.
    File file = new File(storageDir, uri.getLastPathSegment());
    if (!file.exists()) {
      throw new FileNotFoundException(file.getAbsolutePath());
    } else {
      return file;
    }
  }

  private static File createPicturesTempFile(final String extension) throws IOException {
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    String prefix = "GD_" + timeStamp + "_";
    return createPicturesTempFile(prefix, extension);
  }

  private static File createPicturesTempFile(final String prefix, final String suffix) throws IOException {
    File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    return File.createTempFile(prefix, suffix, storageDir);
  }

}
