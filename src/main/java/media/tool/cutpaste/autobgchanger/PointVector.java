package media.tool.cutpaste.autobgchanger;

import android.graphics.PointF;

public class PointVector extends PointF {

    /**
     * A zero vector divides by zero and gives NaN components.
     */
    public void normalize() {
        float mag = (float) Math.sqrt((this.x * this.x) + (this.y * this.y));
        this.x /= mag;
        this.y /= mag;
    }

    /** Angle in degrees from vectorA to vectorB; both vectors are normalized in place. */
    public static float angleBetween(PointVector vectorA, PointVector vectorB) {
        vectorA.normalize();
        vectorB.normalize();
        // 57.2957... is 180/π, converting radians to degrees. The result is not wrapped and lies
        // in (-360, 360). For example, 170° to -170° gives -340.
        return (float) ((Math.atan2(vectorB.y, vectorB.x) - Math.atan2(vectorA.y, vectorA.x)) * 57.29577951308232);
    }
}
