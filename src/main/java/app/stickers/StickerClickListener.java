package app.stickers;

/**
 * The screen that shows the feed's grid; StickerGridAdapter opens a tapped link from it.
 */
public interface StickerClickListener {
}
