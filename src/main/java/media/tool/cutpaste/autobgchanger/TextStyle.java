/*
 * Mutable holder for one text item's look and placement: text, font name, colors and alphas for
 * text and background, a background drawable key, shadow color and progress, position, rotation
 * and size. It performs no range checks, so every int, float or string is stored exactly as given.
 */
package media.tool.cutpaste.autobgchanger;

import android.graphics.Color;

public class TextStyle {
    private int bgAlpha ;
    private int bgColor ;
    private int textColor;
    private int height;
    private int textAlpha;
    /**
     * shadowProgress is a raw int with no range enforced here.
     */
    private int shadowColor , shadowProgress ;
    /**
     * bgDrawable holds a string key rather than a drawable object.
     */
    private String bgDrawable , fontName , text, tag;
    private float x,y;
    private float rotation;
    private int width;

    /**
     * Defaults are opaque bgAlpha 255, textAlpha 100, black, bgDrawable "0", and empty strings rather
     * than nulls. Height, width and rotation start at 0.
     */
    public  TextStyle(){

        bgAlpha = 255;
        // As an ARGB int, 0 is fully transparent black, while bgAlpha separately starts at 255.
        bgColor = 0;
        x = 0;
        y = 0;
        textColor = Color.BLACK;
        bgDrawable = "0";
        shadowColor = 0 ;
        shadowProgress = 0 ;
        textAlpha = 100;
        text = "";
        tag = "";
        fontName = "";

    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    /**
     * x and y are stored unbounded and start at 0.
     */
    public void setX(float x) {
        this.x = x;
    }

    /**
     * bgAlpha and textAlpha are stored separately, and neither is derived from the other.
     */
    public void setBgAlpha(int bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    public void setBgDrawable(String bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getBgDrawable() {
        return bgDrawable;
    }

    /**
     * The angle is stored as given, with no wrapping into a fixed range.
     */
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setText(String text) {
        // null is accepted here; only the constructor guarantees an empty starting string.
        this.text = text;
    }

    public String getFontName() {
        return fontName;
    }

    public void setShadowColor(int d) {
        this.shadowColor = d;
    }

    public int getHeight() {
        return height;
    }

    public void setShadowProgress(int d) {
        this.shadowProgress = d;
    }

    public float getX() {
        return x;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public float getY() {
        return y;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getRotation() {
        return rotation ;
    }

    /**
     * The value passed as outline_width is stored in width unchanged.
     */
    public void setWidth(int outline_width) { this.width = outline_width;  }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getShadowProgress() {
        return shadowProgress;
    }

    public String getText() {
        return text;
    }

    public int getTextAlpha() {
        return textAlpha;
    }


    public int getTextColor() {
        return textColor;
    }

    public int getWidth() {
        return width;
    }

}
