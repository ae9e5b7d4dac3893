package media.tool.cutpaste.autobgchanger;

import android.graphics.Color;

/**
 * Plain holder for text overlay settings. No setter validates or clamps its value.
 */
public class TextStyle {
    private int alpha ;
    private int angle ;
    private int color;
    private int strokeWidth;
    private int opacity;
    private int shadowX , shadowY ;
    private String text , fontPath , label, tag;
    private float letterSpacing,skewX;
    private float shadowRadius;
    private int outlineWidth;

    /**
     * Defaults are opaque alpha 255, opacity 100, black, text "0", and empty strings rather than
     * nulls. Stroke width, outline width and shadow radius start at 0.
     */
    public  TextStyle(){

        alpha = 255;
        angle = 0;
        letterSpacing = 0;
        skewX = 0;
        color = Color.BLACK;
        text = "0";
        shadowX = 0 ;
        shadowY = 0 ;
        opacity = 100;
        label = "";
        tag = "";
        fontPath = "";

    }

    public int getAlpha() {
        return alpha;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    /**
     * alpha and opacity are stored separately, and neither is derived from the other.
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getAngle() {
        return angle;
    }

    public void setSkewX(float skewX) {
        this.skewX = skewX;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public String getText() {
        return text;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFontPath() {
        return fontPath;
    }

    public void setShadowX(int d) {
        this.shadowX = d;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setShadowY(int d) {
        this.shadowY = d;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public float getSkewX() {
        return skewX;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getShadowRadius() {
        return shadowRadius ;
    }

    public void setOutlineWidth(int outline_width) { this.outlineWidth = outline_width;  }

    public int getShadowX() {
        return shadowX;
    }

    public int getShadowY() {
        return shadowY;
    }

    public String getLabel() {
        return label;
    }

    public int getOpacity() {
        return opacity;
    }


    public int getColor() {
        return color;
    }

    public int getOutlineWidth() {
        return outlineWidth;
    }

}
