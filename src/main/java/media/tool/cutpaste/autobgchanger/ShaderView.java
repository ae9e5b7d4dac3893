package media.tool.cutpaste.autobgchanger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

/**
 * The magnifier: while a tool is used it shows, in a circle filling the view, the original
 * picture (EraserActivity.shader) around the touch point, enlarged, with the brush outline.
 */
public class ShaderView extends View {
    private static final float ZOOM = 2.0F;
    private final Paint shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private boolean showing;
    private float pointX;
    private float pointY;
    private float brushRadius;

    public ShaderView(Context context) {
        super(context);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3);
        linePaint.setColor(Color.RED);
    }

    /** Shows the picture around (x, y), in the eraser view's coordinates; radius 0 draws no brush. */
    public void show(float x, float y, float radius) {
        showing = true;
        pointX = x;
        pointY = y;
        brushRadius = radius;
        invalidate();
    }

    public void hide() {
        showing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!showing || EraserActivity.shader == null) {
            return;
        }
        float centerX = getWidth() / 2.0F;
        float centerY = getHeight() / 2.0F;
        float size = Math.min(centerX, centerY) - 2;
        matrix.setScale(ZOOM, ZOOM);
        matrix.postTranslate(centerX - pointX * ZOOM, centerY - pointY * ZOOM);
        EraserActivity.shader.setLocalMatrix(matrix);
        shaderPaint.setShader(EraserActivity.shader);
        canvas.drawCircle(centerX, centerY, size, shaderPaint);
        canvas.drawCircle(centerX, centerY, size, linePaint);
        canvas.drawCircle(centerX, centerY, brushRadius > 0 ? brushRadius * ZOOM : 3, linePaint);
    }
}
