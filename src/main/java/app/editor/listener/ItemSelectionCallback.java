/*
 * Receives one picked item as three strings; the grid fragments pass the item name, a color word
 * and an empty string.
 */
package app.editor.listener;

public interface ItemSelectionCallback {
    void onItemSelected(String content, String itemName, String coordinates);
}
