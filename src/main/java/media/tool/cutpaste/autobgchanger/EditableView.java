package media.tool.cutpaste.autobgchanger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * A text overlay on the composer's canvas: the text in its box, a border and a delete control
 * that show while it is selected. Its TextStyle gives the box's place, size and rotation, the
 * text, its font asset, colour and alpha (0-100), the shadow colour and size, and the background
 * colour, mode and alpha (0-255).
 */
public class EditableView extends FrameLayout {
    /** Fades the overlay out before the delete control removes it. */
    final Animation hideAnimation;
    final View frameView;
    final TextView contentView;
    private final TextView deleteView;
    private TextStyle textInfo = new TextStyle();

    public EditableView(Context context) {
        super(context);
        int handle = BitmapUtils.dpToPx(context, 24);
        int inset = handle / 2;

        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(contentView, 10, 200, 2, TypedValue.COMPLEX_UNIT_SP);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentParams.setMargins(inset, inset, inset, inset);
        addView(contentView, contentParams);

        frameView = new View(context);
        frameView.setBackgroundResource(R.drawable.overlay_border);
        addView(frameView, contentParams);

        deleteView = new TextView(context);
        deleteView.setText(R.string.overlay_delete);
        deleteView.setTextColor(Color.WHITE);
        deleteView.setGravity(Gravity.CENTER);
        deleteView.setBackgroundResource(R.drawable.overlay_delete);
        deleteView.setOnClickListener(new HideBorderClickListener(this));
        addView(deleteView, new LayoutParams(handle, handle, Gravity.TOP | Gravity.START));

        hideAnimation = new AlphaAnimation(1f, 0f);
        hideAnimation.setDuration(300);
    }

    public void setTextInfo(TextStyle info) {
        textInfo = info;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(info.getWidth(), info.getHeight());
        } else {
            params.width = info.getWidth();
            params.height = info.getHeight();
        }
        setLayoutParams(params);
        setX(info.getX());
        setY(info.getY());
        setRotation(info.getRotation());

        // one line a word at most, so that auto-size picks a size that breaks no word
        contentView.setMaxLines(info.getText().trim().split("\\s+").length);
        contentView.setText(info.getText());
        String font = info.getFontName();
        contentView.setTypeface(font == null || font.isEmpty()
                ? Typeface.DEFAULT : Typeface.createFromAsset(getContext().getAssets(), font));
        int color = info.getTextColor();
        contentView.setTextColor(Color.argb(Color.alpha(color) * info.getTextAlpha() / 100,
                Color.red(color), Color.green(color), Color.blue(color)));
        contentView.setShadowLayer(info.getShadowProgress(), 0, 0, info.getShadowColor());
        int background = info.getBgColor();
        contentView.setBackgroundColor(Color.argb(Color.alpha(background) * info.getBgAlpha() / 255,
                Color.red(background), Color.green(background), Color.blue(background)));
    }

    /**
     * The style last set, with the box's place and turn as they are now, after any drag or
     * rotation.
     */
    public TextStyle getTextInfo() {
        textInfo.setX(getX());
        textInfo.setY(getY());
        textInfo.setRotation(getRotation());
        return textInfo;
    }

    public void setBorderVisibility(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        frameView.setVisibility(visibility);
        deleteView.setVisibility(visibility);
    }

    /**
     * A touch selects this overlay: its border shows once the touch helper and the composer,
     * which clear every border, have seen the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            setBorderVisibility(true);
        }
        return handled;
    }
}
