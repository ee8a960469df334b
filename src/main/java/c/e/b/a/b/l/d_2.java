/*
 * Holds two parallel feed lists, reads a named sticker asset fully into memory, and logs messages
 * under the tag "Ads". stickerBytes copies the asset stream through an 8 KB buffer and closes it
 * however the read ends; f2 logs at warning level and b2 at error level.
 */
package c.e.b.a.b.l;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Sticker assets, the cross-promotion feed's lists and logging.
 */
public class d_2 {
    /**
     * Icon addresses of the feed's apps; feedLinks holds their links at the same positions.
     */
    public static ArrayList<String> feedIcons = new ArrayList<String>();
    public static ArrayList<String> feedLinks = new ArrayList<String>();

    /**
     * The bytes of the sticker asset with that name, read from assets/stickers. A missing asset
     * throws IllegalArgumentException.
     */
    public static byte[] stickerBytes(Context context, String name) {
        // Any IOException, whether from opening or from reading, becomes the
        // IllegalArgumentException below, and try-with-resources closes the stream first.
        try (InputStream in = context.getAssets().open("stickers/" + name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which stops the loop, and each pass
            // appends only the n bytes actually read. A 20,000-byte asset takes reads of 8192,
            // 8192 and 3616.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException("No sticker asset " + name, e);
        }
    }

    public static void f2(String message, Throwable e) {
        Log.w("Ads", message, e);
    }

    public static void b2(String message, Throwable e) {
        Log.e("Ads", message, e);
    }
}
