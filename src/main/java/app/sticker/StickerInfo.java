/*
 * A plain holder of one sticker's saved values; nothing here checks them, and the defaults below
 * apply until they are filled.
 */
package app.sticker;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * The saved state of one sticker, filled by the editor and read and written by StickerView.
 */
public class StickerInfo {
    public float posX;
    public float posY;
    public int width;
    public int height;
    public float rotation;
    public float rotationY;
    /**
     * The sticker asset's name; empty for a sticker made from bitmap.
     */
    public String resId = "";
    public Bitmap bitmap;
    public Uri imageUri;
    public String colorType = "colored";
    public int color;
    public int hueProg = 1;
    /**
     * 255 is opaque, matching the range setImageOpacity takes.
     */
    public int alphaProg = 255;
    public String extraInfo;
    public String coordinates = "0,0";
    public String thumbnailPath = "";
    /**
     * "UNLOCKED" is the same text the lock checks compare against.
     */
    public String lockStatus = "UNLOCKED";
    /**
     * 0 is a picture sticker, the only kind there is.
     */
    public int stickerType;
    public float scaleFactor = 1.0f;
    public float borderWidth;
    public float meshMargin;
    /**
     * The mesh arrays keep MeshView's layout: x,y pairs of grid points, and pairs of indices for
     * the anchors.
     */
    public float[] meshArray;
    public float[] tempMeshArray;
    public int[] anchorIndexArray;
    public int savedMode;
    public int savedAlignment;
    public int savedIndex;
}
