package media.tool.cutpaste.autobgchanger;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Edits one text overlay. The caller's extras (X, Y, wi, he, text, fontName, tColor, tAlpha,
 * shadowColor, shadowProg, bgDrawable, bgColor, bgAlpha, rotation) preset the editor, and Done
 * returns the same keys with the user's choices. Cancel returns no data.
 */
public class TextActivity extends AppCompatActivity implements View.OnClickListener, StringCallback {

    /** "0": the text sits on a plain background colour. */
    String backgroundMode = "0";
    int backgroundColor;
    ImageView backgroundImageView;
    /** The text colour; the full colour picker opens on it. */
    int currentColor;

    private EditText textPreview;
    private int posX, posY, boxWidth, boxHeight;
    private String fontName;
    private int textAlpha, shadowColor, shadowSize, backgroundAlpha;
    private float rotation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        backgroundImageView = (ImageView) findViewById(R.id.text_background);
        textPreview = (EditText) findViewById(R.id.text_preview);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        posX = extras.getInt("X", 0);
        posY = extras.getInt("Y", 0);
        boxWidth = extras.getInt("wi", BitmapUtils.dpToPx(this, 200));
        boxHeight = extras.getInt("he", BitmapUtils.dpToPx(this, 200));
        fontName = extras.getString("fontName", "");
        currentColor = extras.getInt("tColor", Color.WHITE);
        textAlpha = extras.getInt("tAlpha", 100);
        shadowColor = extras.getInt("shadowColor", Color.BLACK);
        shadowSize = extras.getInt("shadowProg", 5);
        backgroundMode = extras.getString("bgDrawable", "0");
        backgroundColor = extras.getInt("bgColor", 0);
        backgroundAlpha = extras.getInt("bgAlpha", 255);
        rotation = extras.getFloat("rotation", 0f);

        textPreview.setText(extras.getString("text", ""));
        textPreview.setSelection(textPreview.getText().length());
        applyFont(fontName);
        applyColor(currentColor, 1);
        textPreview.setShadowLayer(shadowSize, 0, 0, shadowColor);
        backgroundImageView.setBackgroundColor(backgroundColor);
        backgroundImageView.setAlpha(backgroundAlpha / 255f);

        String[] colors = getResources().getStringArray(R.array.text_colors);
        ColorGridAdapter textColors = new ColorGridAdapter(this, colors);
        HorizontalListView textColorStrip = (HorizontalListView) findViewById(R.id.text_color_strip);
        textColorStrip.setAdapter(textColors);
        textColorStrip.setOnItemClickListener(new TextItemClickListener(this, textColors));
        ColorGridAdapter backgroundColors = new ColorGridAdapter(this, colors);
        HorizontalListView backgroundColorStrip = (HorizontalListView) findViewById(R.id.text_bg_color_strip);
        backgroundColorStrip.setAdapter(backgroundColors);
        backgroundColorStrip.setOnItemClickListener(new ColorItemClickListener(this, backgroundColors));
        findViewById(R.id.text_color_picker).setOnClickListener(new ColorPickerOpenClickListener(this));
        findViewById(R.id.text_done).setOnClickListener(this);
        findViewById(R.id.text_cancel).setOnClickListener(this);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.text_font_container, new FontPickerFragment()).commit();
        }
        // Fonts picked in the grid come back through onResult while this screen lives.
        FontLoader.setFontCallback(this);
    }

    @Override
    protected void onDestroy() {
        FontLoader.setFontCallback(null);
        super.onDestroy();
    }

    /** A font picked in the grid. */
    @Override
    public void onResult(String result) {
        fontName = result;
        applyFont(result);
    }

    private void applyFont(String name) {
        if (name == null || name.isEmpty()) {
            textPreview.setTypeface(Typeface.DEFAULT);
        } else {
            textPreview.setTypeface(Typeface.createFromAsset(getAssets(), name));
        }
    }

    /**
     * Sets the text colour. which tells where it came from: 1 the full picker, 2 the colour strip;
     * either way it becomes the colour the picker opens on next.
     */
    void applyColor(int color, int which) {
        currentColor = color;
        // tAlpha is a percentage of the colour's own alpha.
        textPreview.setTextColor(Color.argb(Color.alpha(color) * textAlpha / 100,
                Color.red(color), Color.green(color), Color.blue(color)));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.text_done) {
            Bundle bundle = new Bundle();
            bundle.putInt("X", posX);
            bundle.putInt("Y", posY);
            bundle.putInt("wi", boxWidth);
            bundle.putInt("he", boxHeight);
            bundle.putString("text", textPreview.getText().toString());
            bundle.putString("fontName", fontName);
            bundle.putInt("tColor", currentColor);
            bundle.putInt("tAlpha", textAlpha);
            bundle.putInt("shadowColor", shadowColor);
            bundle.putInt("shadowProg", shadowSize);
            bundle.putString("bgDrawable", backgroundMode);
            bundle.putInt("bgColor", backgroundColor);
            bundle.putInt("bgAlpha", backgroundAlpha);
            bundle.putFloat("rotation", rotation);
            Intent data = new Intent();
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
