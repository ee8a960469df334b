/*
 * Static helpers that turn a picked picture into a bitmap. pickedFilePath gives a readable file
 * path, loadPicture decodes that file at a size reduced toward the screen's, and fitInside scales
 * a bitmap into a box. p throws on null, f1 does nothing and v0 calls back at once.
 */
package b.b.k;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picture and start-up helpers of the app.
 */
public class k {

    public static class i {

        /**
         * Loads the picture file, halving its size while it is still at least twice the screen in
         * both directions. The result is mutable.
         */
        public static Bitmap loadPicture(String path, Context context) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // Reads only the size; no pixels are decoded.
            BitmapFactory.decodeFile(path, bounds);
            int sample = 1;
            // Example: a 4320 x 7680 picture on a 1080 x 1920 screen passes at 2 and at 4 but not
            // at 8, so it decodes at a quarter, 1080 x 1920. An unreadable file leaves a size that
            // is not positive, so the loop never runs and decodeFile returns null.
            while (bounds.outWidth / (sample * 2) >= metrics.widthPixels
                    && bounds.outHeight / (sample * 2) >= metrics.heightPixels) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            // Mutable so the result can be drawn into.
            options.inMutable = true;
            return BitmapFactory.decodeFile(path, options);
        }

        /**
         * Scales the bitmap to the largest size that fits inside w x h with the same aspect ratio.
         */
        public static Bitmap fitInside(Bitmap bitmap, int w, int h) {
            float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            // Example: 400 x 200 into 100 x 100 scales by 0.25 to 100 x 50. Math.max keeps each
            // side at least 1 pixel.
            int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        }

        /**
         * The file path of a picked picture: a file Uri gives its own path, any other Uri is copied
         * into the app's cache. Null when it cannot be read.
         */
        public static String pickedFilePath(Uri uri, Context context) {
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            // The time in the name gives each pick its own file.
            File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                // Copies until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return copy.getPath();
            } catch (IOException | SecurityException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Throws a NullPointerException with the message when the object is null.
         */
        public static void p(Object object, String message) {
            if (object == null) {
                throw new NullPointerException(message);
            }
        }

        /**
         * Plain stand-in for the ads SDK's request configuration call: nothing to configure.
         */
        public static void f1(c.e.b.a.a.p configuration) {
        }

        /**
         * Plain stand-in for the ads SDK's start call: it reports the start as done at once.
         */
        public static void v0(Context context, c.e.b.a.a.x.c_2 listener) {
            // Calls the listener's a before v0 returns, passing a new b_2.
            listener.a(new c.e.b.a.a.x.b_2());
        }
    }
}
