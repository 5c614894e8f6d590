/*
 * Copies the content behind a Uri into a file in the app's external files directory, and saves
 * bitmaps as JPEGs into the shared image collection. saveFileFromUri gets the extension from
 * getFileExtensionFromUri, streams the bytes across, and returns the new file, or null after
 * logging any failure.
 */
package app.taltavan.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import timber.log.Timber;

public final class FileUtils {


    /**
     * Looks up the Uri's MIME type and maps it to an extension, so image/png gives png. An unknown
     * type, a null result or any exception gives extensionDefaultValue.
     */
    private static String getFileExtensionFromUri(
            ContentResolver contentResolver,
            Uri fileUri,
            String extensionDefaultValue
    ) {

        try {

            MimeTypeMap mime = MimeTypeMap.getSingleton();

            String extension = mime.getExtensionFromMimeType(contentResolver.getType(fileUri));
            return extension != null ? extension : extensionDefaultValue;
        } catch (Exception e) {

            return extensionDefaultValue;
        }
    }


    public static File saveFileFromUri(
            Context context,
            Uri fileUri,
            String targetDirectory,
            String outputFileName,
            String defaultExtension
    ) {

        File dir = new File(context.getExternalFilesDir(null), targetDirectory);

        if (!dir.exists()) {
            dir.mkdirs(); // Create the directory if it doesn't exist
        }

        String extension = getFileExtensionFromUri(
                context.getContentResolver(),
                fileUri,
                defaultExtension
        );

        // For example, outputFileName "avatar" and extension "jpg" give avatar.jpg. An existing
        // file with that name is truncated and overwritten.
        File targetFile = new File(dir, outputFileName + "." + extension);

        InputStream inputStream = null;

        OutputStream outputStream = null;

        try {
            inputStream = context.getContentResolver().openInputStream(fileUri);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                outputStream = Files.newOutputStream(targetFile.toPath());
            } else {
                outputStream = new FileOutputStream(targetFile);
            }

            // Copies in 8192-byte chunks until read returns -1 at end of stream, each time writing
            // only the bytesRead that were filled.
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }

            // The finally block still runs after this return, so both streams are closed before
            // the caller gets the file.
            return targetFile;

        } catch (Exception e) {

            Timber.e(e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                Timber.e(e);
            }

            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        return null;
    }

    /** Saves the bitmap as a JPEG named fileName in the device's pictures (the gallery). */
    public static void saveImage(Context context, android.graphics.Bitmap bitmap, String fileName) throws java.io.IOException {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, fileName + ".jpg");
        values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // insert creates the gallery entry and returns its Uri; the JPEG bytes are written into it
        // below.
        Uri uri = context.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) throw new java.io.IOException("No gallery to save to");
        // try-with-resources closes the stream after compress, which writes at quality 100.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
