package media.tool.cutpaste.autobgchanger;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The editing view. The picture is the original with an alpha mask: erase and lasso clear the
 * mask, restore fills it again, auto clears the connected pixels of a tapped colour. Each edit
 * leaves a snapshot of the mask's alpha (ALPHA_8) in the history that undo (refreshImage) and
 * redo (rebuildImage) step through. Touch coordinates are the bitmap's, since the view draws it
 * at (0,0) unscaled.
 */
public class EraserView extends View {
    private static final int ERASE = 1;
    private static final int AUTO = 2;
    private static final int LASSO = 3;
    private static final int RESTORE = 4;
    // Each snapshot is one byte per pixel; the oldest ones are dropped beyond this.
    private static final int MAX_HISTORY = 20;

    public interface UndoRedoListener {
        void enableUndo(boolean enabled);

        void enableRedo(boolean enabled);
    }

    public interface ActionListener {
        /** Called on the UI thread when an edit with the given MODE has been made. */
        void onActionCompleted(int mode);
    }

    /** Shown while a colour fill is computed off the UI thread. */
    public ProgressDialog progressDialog;
    private Bitmap original;
    private int[] originalPixels;
    private Bitmap mask;
    private Canvas maskCanvas;
    private Bitmap image;
    private Canvas imageCanvas;
    private final ArrayList<Bitmap> history = new ArrayList<>();
    private int historyIndex;
    private boolean lastEditWasAuto;
    private int autoX;
    private int autoY;
    private int mode;
    private boolean touchEnabled = true;
    private boolean insideMode = true;
    private boolean highlightEnabled;
    private boolean touching;
    private int offset;
    private int radius = 20;
    private int threshold = 30;
    private float scale = 1.0F;
    private float lastX;
    private float lastY;
    private final Path lassoPath = new Path();
    private int lassoPoints;
    private ShaderView shaderView;
    private UndoRedoListener undoRedoListener;
    private ActionListener actionListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private final PorterDuffXfermode srcMode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dstInPaint = new Paint();
    private final Paint highlightPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EraserView(Context context) {
        super(context);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        dstInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        highlightPaint.setColorFilter(new PorterDuffColorFilter(Color.argb(110, 255, 0, 0),
                PorterDuff.Mode.SRC_ATOP));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.RED);
    }

    /** Keeps its own copy, so the caller may recycle the bitmap afterwards. */
    public void setImageBitmap(Bitmap bitmap) {
        original = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        int width = original.getWidth();
        int height = original.getHeight();
        originalPixels = new int[width * height];
        original.getPixels(originalPixels, 0, width, 0, 0, width, height);
        image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        imageCanvas = new Canvas(image);
        Bitmap fullMask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        fullMask.eraseColor(Color.BLACK);
        history.clear();
        history.add(fullMask);
        historyIndex = 0;
        lastEditWasAuto = false;
        loadMask(fullMask);
        requestLayout();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** 0 none, 1 erase, 2 auto, 3 lasso, 4 restore. */
    public void setMODE(int mode) {
        this.mode = mode;
    }

    public int getOffset() {
        return offset;
    }

    /** Screen pixels between the finger and the point the tools act on, above the finger. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /** The largest difference per colour channel that the auto fill still takes. */
    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /** true: the lasso erases inside the path; false: outside it. */
    public void setInsideMode(boolean inside) {
        insideMode = inside;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    /** The zoom of the parent; brush size and offset keep their size on screen. */
    public void updateScale(float scale) {
        this.scale = scale;
    }

    public void setShaderView(ShaderView shaderView) {
        this.shaderView = shaderView;
    }

    public void setUndoRedoListener(UndoRedoListener listener) {
        undoRedoListener = listener;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    /** A copy of the edited picture, transparent where erased. */
    public Bitmap getFinalBitmap() {
        return image == null ? null : image.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Repeats the last auto fill with the current threshold, in place of the last one. */
    public void applyThreshold() {
        if (lastEditWasAuto && historyIndex > 0) {
            startFill(history.get(historyIndex - 1), autoX, autoY, true);
        }
    }

    /** Undo: steps back one edit. */
    public void refreshImage() {
        if (historyIndex > 0) {
            historyIndex--;
            loadMask(history.get(historyIndex));
            historyChanged();
        }
    }

    /** Redo: steps forward one edit. */
    public void rebuildImage() {
        if (historyIndex < history.size() - 1) {
            historyIndex++;
            loadMask(history.get(historyIndex));
            historyChanged();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (image == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(image.getWidth(), image.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null) {
            return;
        }
        canvas.drawBitmap(image, 0, 0, null);
        if (highlightEnabled) {
            canvas.drawBitmap(image, 0, 0, highlightPaint);
        }
        if (!touching) {
            return;
        }
        linePaint.setStrokeWidth(2 / scale);
        if (mode == LASSO) {
            canvas.drawPath(lassoPath, linePaint);
        } else {
            canvas.drawCircle(lastX, lastY, mode == AUTO ? 4 / scale : radius / scale, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mode < ERASE || mode > RESTORE || image == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY() - offset / scale;
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            touching = true;
            if (mode == LASSO) {
                lassoPath.reset();
                lassoPath.moveTo(x, y);
                lassoPoints = 1;
            } else if (mode != AUTO) {
                brush(x, y, x, y);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (mode == LASSO) {
                lassoPath.lineTo(x, y);
                lassoPoints++;
            } else if (mode != AUTO) {
                brush(lastX, lastY, x, y);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            touching = false;
            finishTouch(x, y);
            break;
        default:
            return true;
        }
        lastX = x;
        lastY = y;
        if (shaderView != null) {
            if (touching) {
                shaderView.show(x, y, mode == ERASE || mode == RESTORE ? radius / scale : 0);
            } else {
                shaderView.hide();
            }
        }
        invalidate();
        return true;
    }

    // Erase clears the mask along the stroke, restore makes it opaque again.
    private void brush(float fromX, float fromY, float toX, float toY) {
        brushPaint.setXfermode(mode == ERASE ? clearMode : srcMode);
        brushPaint.setStrokeWidth(2 * radius / scale);
        if (fromX == toX && fromY == toY) {
            maskCanvas.drawPoint(toX, toY, brushPaint);
        } else {
            maskCanvas.drawLine(fromX, fromY, toX, toY, brushPaint);
        }
        compose();
    }

    private void finishTouch(float x, float y) {
        if (mode == AUTO) {
            startFill(mask, (int) x, (int) y, false);
        } else if (mode == LASSO) {
            if (lassoPoints >= 3) {
                lassoPath.close();
                lassoPath.setFillType(insideMode ? Path.FillType.WINDING : Path.FillType.INVERSE_WINDING);
                Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
                fill.setXfermode(clearMode);
                maskCanvas.drawPath(lassoPath, fill);
                compose();
                commit(LASSO);
            }
            lassoPath.reset();
        } else {
            commit(mode);
        }
    }

    /**
     * Clears, on a copy of the given mask, the pixels connected to (x, y) whose colour is within
     * the threshold of that pixel's. The work runs on a thread behind progressDialog; the result
     * becomes a new edit, or replaces the last one when a threshold change re-applies it.
     */
    private void startFill(Bitmap base, int x, int y, boolean replace) {
        final int width = base.getWidth();
        final int height = base.getHeight();
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return;
        }
        final int[] alpha = new int[width * height];
        base.getPixels(alpha, 0, width, 0, 0, width, height);
        final int start = y * width + x;
        if (alpha[start] >>> 24 == 0 || originalPixels[start] >>> 24 == 0) {
            return;
        }
        autoX = x;
        autoY = y;
        final int limit = threshold;
        progressDialog = ProgressDialog.show(getContext(), "", getContext().getString(R.string.processing), true);
        progressDialog.setCancelable(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                floodFill(originalPixels, alpha, width, height, start, limit);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (image == null) {
                            return;
                        }
                        mask.setPixels(alpha, 0, width, 0, 0, width, height);
                        compose();
                        if (replace) {
                            history.remove(historyIndex).recycle();
                            historyIndex--;
                        }
                        commit(replace ? 0 : AUTO);
                        lastEditWasAuto = true;
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        }).start();
    }

    // Sets the alpha to 0 for every visible pixel 4-connected to start within the threshold.
    static void floodFill(int[] colors, int[] alpha, int width, int height, int start, int threshold) {
        int target = colors[start];
        int[] stack = new int[width * height];
        int size = 0;
        stack[size++] = start;
        alpha[start] = 0;
        while (size > 0) {
            int index = stack[--size];
            int x = index % width;
            int y = index / width;
            for (int i = 0; i < 4; i++) {
                int nx = x + (i == 0 ? -1 : i == 1 ? 1 : 0);
                int ny = y + (i == 2 ? -1 : i == 3 ? 1 : 0);
                if (nx < 0 || ny < 0 || nx >= width || ny >= height) {
                    continue;
                }
                int next = ny * width + nx;
                int color = colors[next];
                if (alpha[next] >>> 24 != 0 && color >>> 24 != 0
                        && Math.abs(Color.red(color) - Color.red(target)) <= threshold
                        && Math.abs(Color.green(color) - Color.green(target)) <= threshold
                        && Math.abs(Color.blue(color) - Color.blue(target)) <= threshold) {
                    alpha[next] = 0;
                    stack[size++] = next;
                }
            }
        }
    }

    // Adds the current mask as a new edit after the current one; later (redone) edits are dropped.
    // A tool other than 0 is reported to the action listener.
    private void commit(int tool) {
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1).recycle();
        }
        history.add(mask.copy(Bitmap.Config.ALPHA_8, false));
        if (history.size() > MAX_HISTORY) {
            history.remove(0).recycle();
        }
        historyIndex = history.size() - 1;
        historyChanged();
        if (tool != 0 && actionListener != null) {
            actionListener.onActionCompleted(tool);
        }
    }

    private void historyChanged() {
        lastEditWasAuto = false;
        if (undoRedoListener != null) {
            undoRedoListener.enableUndo(historyIndex > 0);
            undoRedoListener.enableRedo(historyIndex < history.size() - 1);
        }
    }

    private void loadMask(Bitmap snapshot) {
        mask = snapshot.copy(Bitmap.Config.ARGB_8888, true);
        maskCanvas = new Canvas(mask);
        compose();
    }

    // image = the original, kept where the mask is opaque
    private void compose() {
        imageCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        imageCanvas.drawBitmap(original, 0, 0, null);
        imageCanvas.drawBitmap(mask, 0, 0, dstInPaint);
        invalidate();
    }
}
