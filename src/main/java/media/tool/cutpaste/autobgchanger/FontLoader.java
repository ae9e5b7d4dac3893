package media.tool.cutpaste.autobgchanger;

/**
 * Hands a font picked in the font grid to the text editor that is open. The editor registers
 * itself while it lives; with none registered a pick goes nowhere.
 */
public class FontLoader {
    private static StringCallback fontCallback;

    static void setFontCallback(StringCallback callback) {
        fontCallback = callback;
    }

    /**
     * fontName is an asset file name, e.g. "font9.TTF".
     */
    public static void applyFont(String fontName) {
        if (fontCallback != null) {
            fontCallback.onResult(fontName);
        }
    }
}
