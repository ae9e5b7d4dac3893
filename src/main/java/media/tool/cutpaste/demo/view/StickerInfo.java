package media.tool.cutpaste.demo.view;

/**
 * Where and how a sticker is placed: its box in the parent's pixels, its turn in degrees, the
 * drawable it shows and its kind (e.g. "STICKER").
 */
public class StickerInfo {
    private float x, y;
    private int width, height;
    private float rotation;
    private int resId;
    private String type;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
