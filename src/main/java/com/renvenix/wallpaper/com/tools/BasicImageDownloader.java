/*
 * Downloads an image with HttpURLConnection into memory on a new thread, decodes it, and posts
 * progress, the bitmap or an error to the OnImageLoaderListener given at construction. The static
 * writeToDisk compresses a bitmap to a file on another thread and reports to its own
 * OnBitmapSaveListener. Every listener call goes through onMain, which posts to the main looper,
 * so callbacks may touch views.
 */
package com.renvenix.wallpaper.com.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image on a worker thread and saves bitmaps to files; every result reaches its
 * listener on the main thread.
 */
public class BasicImageDownloader {
    /**
     * One listener serves every download started on this instance.
     */
    private final OnImageLoaderListener mImageLoaderListener;

    public BasicImageDownloader(OnImageLoaderListener listener) {
        this.mImageLoaderListener = listener;
    }

    public interface OnImageLoaderListener {
        void onError(ImageError error);

        void onProgressChange(int percent);

        void onComplete(Bitmap result);
    }

    public interface OnBitmapSaveListener {
        void onBitmapSaved();

        void onBitmapSaveError(ImageError error);
    }

    /**
     * Carries a message and an optional cause; the checks at the start of writeToDisk pass null as
     * the cause.
     */
    public static class ImageError extends Throwable {
        public ImageError(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Fetches imageUrl off the main thread; with displayProgress the percent done is reported
     * while the body arrives (when the server gives its length).
     */
    public void download(final String imageUrl, final boolean displayProgress) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                    // Any status other than 200, redirects included, becomes an error before the
                    // body is read.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode() + " for " + imageUrl);
                    }
                    // This is -1 when the server sends no length, which turns off progress
                    // reporting below.
                    int length = connection.getContentLength();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    InputStream in = connection.getInputStream();
                    byte[] buffer = new byte[8192];
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, read);
                        if (displayProgress && length > 0) {
                            // Multiplying by 100L keeps the product in long, so a large body
                            // cannot overflow int. For example, 8192 bytes of 16384 gives 819200 /
                            // 16384 = 50.
                            final int percent = (int) (bytes.size() * 100L / length);
                            onMain(new Runnable() {
                                @Override
                                public void run() {
                                    mImageLoaderListener.onProgressChange(percent);
                                }
                            });
                        }
                    }
                    in.close();
                    // decodeByteArray returns null for bytes it cannot read as an image, and that
                    // case is reported as an error rather than as a null result.
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
                    if (bitmap == null) {
                        throw new IOException("Could not decode the image at " + imageUrl);
                    }
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            mImageLoaderListener.onComplete(bitmap);
                        }
                    });
                } catch (final IOException e) {
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            mImageLoaderListener.onError(new ImageError(e.getMessage(), e));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Compresses image into imageFile off the main thread, making its folder first; a file that
     * exists is an error unless shouldOverwrite.
     */
    public static void writeToDisk(final File imageFile, final Bitmap image,
                                   final OnBitmapSaveListener listener,
                                   final Bitmap.CompressFormat format, boolean shouldOverwrite) {
        // This is checked on the calling thread before any thread starts, yet the error still
        // arrives through a main-looper post, never synchronously.
        if (imageFile.exists() && !shouldOverwrite) {
            postSaveError(listener, new ImageError("File exists: " + imageFile, null));
            return;
        }
        File folder = imageFile.getParentFile();
        // isDirectory is checked first so that mkdirs runs only when the folder is absent; mkdirs
        // returns false if it cannot create it.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            postSaveError(listener, new ImageError("Could not make the folder " + folder, null));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FileOutputStream out = new FileOutputStream(imageFile);
                    try {
                        // Quality 100 is the highest setting, and lossless formats such as PNG
                        // ignore it.
                        image.compress(format, 100, out);
                    } finally {
                        // The stream is closed even if compress throws; a failure to close is an
                        // IOException and takes the error path.
                        out.close();
                    }
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            listener.onBitmapSaved();
                        }
                    });
                } catch (IOException e) {
                    postSaveError(listener, new ImageError(e.getMessage(), e));
                }
            }
        }).start();
    }

    /**
     * A Handler on the main looper runs the runnable later on the main thread, whatever thread
     * calls this.
     */
    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void postSaveError(final OnBitmapSaveListener listener, final ImageError error) {
        onMain(new Runnable() {
            @Override
            public void run() {
                listener.onBitmapSaveError(error);
            }
        });
    }
}
