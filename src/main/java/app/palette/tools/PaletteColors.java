/*
 * Static lists read by index: hex colour strings for the palettes and asset file names for each
 * item category.
 */
package app.palette.tools;

/**
 * The colours of the palettes and the sticker assets of each item category.
 */
public class PaletteColors {
    /**
     * Position 0 is white and position 2 black, the two marks the editor's colour reset uses.
     */
    public static String[] colors = {"#ffffff", "#9e9e9e", "#000000", "#5d4037", "#a1887f",
            "#ff9800", "#ffeb3b", "#f44336", "#e91e63", "#9c27b0", "#3f51b5", "#2196f3",
            "#4caf50", "#009688"};

    /**
     * Each category lists two asset names, in the order given.
     */
    public static String[] haircuts = {"haircut_1.png", "haircut_2.png"};
    public static String[] beards = {"beard_1.png", "beard_2.png"};
    public static String[] mustaches = {"mustache_1.png", "mustache_2.png"};
    public static String[] tattoos = {"tattoo_1.png", "tattoo_2.png"};
    public static String[] sunglasses = {"sunglasses_1.png", "sunglasses_2.png"};
    public static String[] caps = {"cap_1.png", "cap_2.png"};
}
