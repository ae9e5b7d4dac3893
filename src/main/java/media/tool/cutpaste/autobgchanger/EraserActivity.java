/*
 * Runs the cut-out editing screen. It loads an image on a worker thread, stacks a green-tinted
 * overlay and an EraserView in mainLayout, and adds a ShaderView beside them. Bottom-panel clicks
 * then switch the eraser between auto, erase, lasso, restore and zoom modes. Public static fields
 * hold the bitmaps, image size, shader, uri and background index, so they outlive any one
 * instance. setupEraserView expects sourceBitmap, originalBitmap and the static size fields to be
 * set first. On done, the margin is cropped from the eraser's result, which is merged with the
 * original before FeatherActivity opens. A first-run tutorial, driven by the "needForTut"
 * preference, disables controls and shows step hints.
 */
package media.tool.cutpaste.autobgchanger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class EraserActivity extends Activity implements View.OnClickListener {
	/**
	 * Full-size decode of the background currently shown; each cycleBackground call replaces it.
	 */
	public static Bitmap backgroundBitmap;
	/**
	 * Final composite built by the done branch of onClick; onDestroy recycles and clears it.
	 */
	public static Bitmap resultBitmap;
	/**
	 * Background index from 1 to 6; onCreate resets it to 1 because a static value survives from
	 * an earlier instance.
	 */
	public static int bgIndex = 1;
	/**
	 * Height and width of the image being edited. They size the margin-padded canvases and are the
	 * target size the result is scaled back to.
	 */
	public static int bitmapHeight;
	public static int bitmapWidth;
	/**
	 * Repeating shader built from the padded original in createOverlayBitmap, kept static so it
	 * outlives the instance.
	 */
	public static BitmapShader shader;
	public static Uri imageUri;
	ImageView undoButton;
	ImageView lassoButton;
	/**
	 * Screen width in pixels; viewHeight is screen height minus 120dp. Together they are the size
	 * the overlay and shader bitmaps are scaled to.
	 */
	int viewWidth;
	RelativeLayout lassoLayout;
	ImageView zoomButton;
	private LinearLayout lassoOptionsLayout;
	RelativeLayout zoomLayout;
	private LinearLayout eraseOptionsLayout;
	private LinearLayout autoOptionsLayout;
	private RelativeLayout mainLayout;
	private SeekBar eraseOffsetSeekBar;
	private SeekBar autoOffsetSeekBar;
	private SeekBar lassoOffsetSeekBar;
	RelativeLayout insideOutsideLayout;
	/**
	 * Unmodified image, drawn into both the overlay and the shader and later merged with the cut
	 * result.
	 */
	Bitmap originalBitmap;
	RelativeLayout outsideLayout;
	private SeekBar radiusSeekBar;
	ImageView redoButton;
	RelativeLayout tutorialIntroLayout;
	RelativeLayout autoHintLayout;
	RelativeLayout restoreHintLayout;
	RelativeLayout eraseHintLayout;
	RelativeLayout tutorialMessageLayout;
	private RelativeLayout hidePanelLayout;
	RelativeLayout tutorialOverlay;
	LinearLayout autoArrowLayout;
	RelativeLayout secondTutorialLayout;
	RelativeLayout thirdTutorialLayout;
	RelativeLayout lassoHintLayout;
	RelativeLayout fourthTutorialLayout;
	RelativeLayout bottomPanel;
	RelativeLayout zoomHintLayout;
	ImageView restoreButton;
	RelativeLayout restoreLayout;
	private ImageView doneButton;
	Animation tutorialAnimation;
	private ShaderView shaderView;
	private Animation slideOutAnimation;
	SharedPreferences prefs;
	private Animation slideInAnimation;
	ImageView autoButton;
	ImageView backgroundImage;
	RelativeLayout autoLayout;
	private SeekBar thresholdSeekBar;
	Typeface typeface;
	private ImageView backButton;
	TextView autoLabel;
	TextView zoomPanelLabel;
	TextView lassoLabel;
	private ImageView bgButton;
	TextView eraseLabel;
	private ImageView highlightButton;
	TextView restoreLabel;
	private ImageView showPanelButton;
	TextView zoomLabel;
	EraserView eraserView;
	TextView autoPanelLabel;
	private ImageView overlayImage;
	TextView lassoPanelLabel;
	ImageView eraseButton;
	TextView erasePanelLabel;
	RelativeLayout eraseLayout;
	TextView restorePanelLabel;
	private TextView toolNameText;
	private TextView tutorialText;
	int viewHeight;
	TextView secondaryText;
	RelativeLayout insideLayout;
	TextView primaryText;
	boolean busy = false;
	/**
	 * Bitmap handed to the EraserView; setupEraserView recycles it once the overlay has been built
	 * from it.
	 */
	Bitmap sourceBitmap = null;
	/**
	 * Indexed 0 auto, 1 erase, 2 restore, 3 lasso, 4 zoom. The ids of the first array are the tool
	 * ids selectTool compares against. Clicks from the alt views leave the bottom panel open.
	 */
	private View[] toolIndicators = new View[5];
	private View[] toolIndicatorsAlt = new View[5];
	/**
	 * Read from the "needForTut" preference, defaulting to true. It picks the tutorial listeners
	 * and stops setBottomPanelVisible from hiding the panel.
	 */
	boolean needTutorial = true;
	boolean imageLoaded = false;

	void loadImage(Uri uri) {
		// Store the uri and clear imageLoaded before the worker starts, so the task sees the new
		// request.
		EraserActivity.imageUri = uri;
		this.imageLoaded = false;
		// The dialog is not cancelable, so the user cannot act until ImageLoadTask dismisses it.
		// The dismiss listener then continues the flow on the UI thread.
		ProgressDialog progress = ProgressDialog.show(this, "", getResources()
				.getString(2131624039), true);
		progress.setCancelable(false);
		new Thread(new ImageLoadTask(this, progress)).start();
		progress.setOnDismissListener(new LoadDismissListener(this));
	}

	@SuppressLint("WrongConstant")
	private void setBottomPanelVisible(boolean visible) {
		Animation slideAnimation;
		Animation.AnimationListener listener;
		// Showing is a no-op when the panel is already visible; otherwise it becomes visible
		// first, so the slide-in animation is drawn.
		if (visible) {
			if (this.bottomPanel.getVisibility() == View.VISIBLE) {
				return;
			}
			this.bottomPanel.setVisibility(View.VISIBLE);
			this.bottomPanel.startAnimation(this.slideInAnimation);
			slideAnimation = this.slideInAnimation;
			listener = new EraserAnimationListener(this);
		} else {
			// Hiding is skipped while the tutorial runs or when the panel is already hidden. The
			// panel stays VISIBLE here, and only the slide-out animation and its listener follow.
			if (this.needTutorial
					|| this.bottomPanel.getVisibility() != View.VISIBLE) {
				return;
			}
			this.bottomPanel.startAnimation(this.slideOutAnimation);
			slideAnimation = this.slideOutAnimation;
			listener = new EraserFadeListener(this);
		}
		// The listener goes on whichever animation was chosen above, slide-in or slide-out.
		slideAnimation.setAnimationListener(listener);
	}

	final void postUiAction(int value) {
		// Posts TutorialNextToolRunnable with the given value to the UI thread, so this can be
		// called from a worker thread.
		runOnUiThread(new TutorialNextToolRunnable(this, value));
	}

	// Switches to the next of the six backgrounds and shows the following one on the button
	private void cycleBackground() {
		// Each branch clears the ImageView before decoding a screen-sized copy, and sets the
		// button to the next background in the ring. It also keeps a full-size decode in
		// backgroundBitmap. For example, index 6 shows the first background and moves to 1. Any
		// index outside 1 to 6 changes nothing.
		if (bgIndex == 1) {
			bgIndex = 2;
			this.backgroundImage.setImageBitmap(null);
			this.backgroundImage.setImageBitmap(BitmapUtils.decodeScaledResource(this,
					2131165576, this.viewWidth, this.viewHeight));
			this.bgButton.setBackgroundResource(2131165577);
			backgroundBitmap = BitmapUtils.decodeResource(this, 2131165576);
		} else if (bgIndex == 2) {
			bgIndex = 3;
			this.backgroundImage.setImageBitmap(null);
			this.backgroundImage.setImageBitmap(BitmapUtils.decodeScaledResource(this,
					2131165577, this.viewWidth, this.viewHeight));
			this.bgButton.setBackgroundResource(2131165578);
			backgroundBitmap = BitmapUtils.decodeResource(this, 2131165577);
		} else if (bgIndex == 3) {
			bgIndex = 4;
			this.backgroundImage.setImageBitmap(null);
			this.backgroundImage.setImageBitmap(BitmapUtils.decodeScaledResource(this,
					2131165578, this.viewWidth, this.viewHeight));
			this.bgButton.setBackgroundResource(2131165579);
			backgroundBitmap = BitmapUtils.decodeResource(this, 2131165578);
		} else if (bgIndex == 4) {
			bgIndex = 5;
			this.backgroundImage.setImageBitmap(null);
			this.backgroundImage.setImageBitmap(BitmapUtils.decodeScaledResource(this,
					2131165579, this.viewWidth, this.viewHeight));
			this.bgButton.setBackgroundResource(2131165580);
			backgroundBitmap = BitmapUtils.decodeResource(this, 2131165579);
		} else if (bgIndex == 5) {
			bgIndex = 6;
			this.backgroundImage.setImageBitmap(null);
			this.backgroundImage.setImageBitmap(BitmapUtils.decodeScaledResource(this,
					2131165580, this.viewWidth, this.viewHeight));
			this.bgButton.setBackgroundResource(2131165575);
			backgroundBitmap = BitmapUtils.decodeResource(this, 2131165580);
		} else if (bgIndex == 6) {
			bgIndex = 1;
			this.backgroundImage.setImageBitmap(null);
			this.backgroundImage.setImageBitmap(BitmapUtils.decodeScaledResource(this,
					2131165575, this.viewWidth, this.viewHeight));
			this.bgButton.setBackgroundResource(2131165576);
			backgroundBitmap = BitmapUtils.decodeResource(this, 2131165575);
		}
	}

	private void findViews() {
		// Binds every view this activity touches; a wrong id here fails later with a
		// ClassCastException or NullPointerException.
		tutorialIntroLayout = (RelativeLayout) findViewById(2131231094);
		autoHintLayout = (RelativeLayout) findViewById(2131231095);
		eraseHintLayout = (RelativeLayout) findViewById(2131231097);
		restoreHintLayout = (RelativeLayout) findViewById(2131231096);
		lassoHintLayout = (RelativeLayout) findViewById(2131231104);
		zoomHintLayout = (RelativeLayout) findViewById(2131231108);
		tutorialMessageLayout = (RelativeLayout) findViewById(2131231098);
		autoArrowLayout = (LinearLayout) findViewById(2131231101);
		secondTutorialLayout = (RelativeLayout) findViewById(2131231102);
		thirdTutorialLayout = (RelativeLayout) findViewById(2131231103);
		insideOutsideLayout = (RelativeLayout) findViewById(2131231069);
		fourthTutorialLayout = (RelativeLayout) findViewById(2131231105);
		autoLayout = (RelativeLayout) findViewById(2131230792);
		eraseLayout = (RelativeLayout) findViewById(2131230926);
		restoreLayout = (RelativeLayout) findViewById(2131231114);
		lassoLayout = (RelativeLayout) findViewById(2131231004);
		zoomLayout = (RelativeLayout) findViewById(2131231281);
		toolNameText = (TextView) findViewById(2131230955);
		tutorialText = (TextView) findViewById(2131231231);
		mainLayout = (RelativeLayout) findViewById(2131231035);
		autoOptionsLayout = (LinearLayout) findViewById(2131231010);
		eraseOptionsLayout = (LinearLayout) findViewById(2131231009);
		lassoOptionsLayout = (LinearLayout) findViewById(2131231008);
		insideLayout = (RelativeLayout) findViewById(2131230981);
		outsideLayout = (RelativeLayout) findViewById(2131231075);
		undoButton = (ImageView) findViewById(2131230849);
		redoButton = (ImageView) findViewById(2131230839);
		showPanelButton = (ImageView) findViewById(2131230850);
		bottomPanel = (RelativeLayout) findViewById(2131231107);
		tutorialOverlay = (RelativeLayout) findViewById(2131231100);
		hidePanelLayout = (RelativeLayout) findViewById(2131231099);
		autoButton = (ImageView) findViewById(2131230789);
		eraseButton = (ImageView) findViewById(2131230923);
		restoreButton = (ImageView) findViewById(2131231111);
		lassoButton = (ImageView) findViewById(2131231001);
		zoomButton = (ImageView) findViewById(2131231278);
		backButton = (ImageView) findViewById(2131230823);
		doneButton = (ImageView) findViewById(2131231126);
		bgButton = (ImageView) findViewById(2131230824);
		highlightButton = (ImageView) findViewById(2131230827);
		backgroundImage = (ImageView) findViewById(2131231189);
		primaryText = (TextView) findViewById(2131231260);
		secondaryText = (TextView) findViewById(2131231251);
		showPanelButton.setOnClickListener(this);
		hidePanelLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		undoButton.setOnClickListener(this);
		redoButton.setOnClickListener(this);
		// Undo and redo start disabled because there is no history until the eraser records an
		// action.
		undoButton.setEnabled(false);
		redoButton.setEnabled(false);
		doneButton.setOnClickListener(this);
		bgButton.setOnClickListener(this);
		eraseButton.setOnClickListener(this);
		autoButton.setOnClickListener(this);
		lassoButton.setOnClickListener(this);
		restoreButton.setOnClickListener(this);
		zoomButton.setOnClickListener(this);
		insideLayout.setOnClickListener(this);
		outsideLayout.setOnClickListener(this);
		// These ids double as tool ids: selectTool and the onClick cases compare against the same
		// values.
		toolIndicators[0] = findViewById(2131230790);
		toolIndicators[1] = findViewById(2131230924);
		toolIndicators[2] = findViewById(2131231112);
		toolIndicators[3] = findViewById(2131231002);
		toolIndicators[4] = findViewById(2131231279);
		toolIndicatorsAlt[0] = findViewById(2131230791);
		toolIndicatorsAlt[1] = findViewById(2131230925);
		toolIndicatorsAlt[2] = findViewById(2131231113);
		toolIndicatorsAlt[3] = findViewById(2131231003);
		toolIndicatorsAlt[4] = findViewById(2131231280);
		eraseOffsetSeekBar = (SeekBar) findViewById(2131231066);
		autoOffsetSeekBar = (SeekBar) findViewById(2131231067);
		lassoOffsetSeekBar = (SeekBar) findViewById(2131231068);
		// One listener instance is shared by all three offset bars, since only one options layout
		// is visible at a time.
		OffsetSeekBarListener offsetListener = new OffsetSeekBarListener(this);
		eraseOffsetSeekBar.setOnSeekBarChangeListener(offsetListener);
		autoOffsetSeekBar.setOnSeekBarChangeListener(offsetListener);
		lassoOffsetSeekBar.setOnSeekBarChangeListener(offsetListener);
		radiusSeekBar = (SeekBar) findViewById(2131231091);
		radiusSeekBar.setOnSeekBarChangeListener(new RadiusSeekListener(this));
		thresholdSeekBar = (SeekBar) findViewById(2131231201);
		thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekListener(this));
	}

	final void setupEraserView() {
		// The overlay ImageView and EraserView are new on every call, and mainLayout is cleared
		// below, so repeated calls replace the old pair.
		this.eraserView = new EraserView(this);
		this.overlayImage = new ImageView(this);
		this.eraserView.setImageBitmap(this.sourceBitmap);
		this.overlayImage.setImageBitmap(createOverlayBitmap(this.sourceBitmap));
		// Touch stays off and mode 0 is set until the user picks a tool in onClick.
		this.eraserView.setTouchEnabled(false);
		this.eraserView.setMODE(0);
		this.eraserView.invalidate();
		// selectTool writes offset + 150 into the offset bars, so a progress of 225 matches an
		// offset of 75 under that mapping.
		this.eraseOffsetSeekBar.setProgress(225);
		this.radiusSeekBar.setProgress(18);
		this.thresholdSeekBar.setProgress(20);
		RelativeLayout shaderLayout = (RelativeLayout) findViewById(2131231036);
		// The layout params of shaderLayout are read before the ShaderView is added and reapplied
		// afterwards, keeping its size unchanged.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shaderLayout.getLayoutParams();
		this.shaderView = new ShaderView(this);
		this.shaderView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		shaderLayout.addView(this.shaderView);
		this.eraserView.setShaderView(this.shaderView);
		// Resets any zoom left on mainLayout. The overlay is added before the eraser so the eraser
		// draws on top.
		this.mainLayout.removeAllViews();
		this.mainLayout.setScaleX(1.0F);
		this.mainLayout.setScaleY(1.0F);
		this.mainLayout.addView(this.overlayImage);
		this.mainLayout.addView(this.eraserView);
		shaderLayout.setLayoutParams(layoutParams);
		this.eraserView.invalidate();
		// The tinted overlay stays hidden until the restore tool is selected.
		this.overlayImage.setVisibility(View.GONE);
		this.eraserView.setUndoRedoListener(new EraserUndoRedoListener(this));
		// Safe only after createOverlayBitmap, which read this bitmap's config; later code must
		// not use sourceBitmap.
		this.sourceBitmap.recycle();
		EraserView view;
		EraserView.ActionListener actionListener;
		// Tutorial mode uses a listener that advances the tutorial steps; otherwise the normal
		// eraser listener is installed.
		if (this.needTutorial) {
			view = this.eraserView;
			actionListener = new TutorialActionListener(this);
		} else {
			view = this.eraserView;
			actionListener = new EraserActionListener(this);
		}
		view.setActionListener(actionListener);
	}

	// Builds the green-tinted preview and the repeating shader of the original image
	public Bitmap createOverlayBitmap(Bitmap bitmap) {
		// Opaque green with alpha 80 of 255 gives a light green wash over the image area only, not
		// the margin.
		Paint paint = new Paint();
		paint.setColor(-16711936);
		paint.setAlpha(80);
		// A 42dp margin on every side pads both bitmaps. For a 1000x800 image on a 3x screen,
		// margin is 126px and each canvas is 1252x1052.
		int margin = BitmapUtils.dpToPx(this, 42);
		Bitmap overlayBitmap = Bitmap.createBitmap(bitmapWidth + margin + margin,
				bitmapHeight + margin + margin, bitmap.getConfig());
		Canvas canvas = new Canvas(overlayBitmap);
		// Color 0 clears the canvas to fully transparent, so the margin stays see-through.
		canvas.drawColor(0);
		float offset = margin;
		canvas.drawBitmap(this.originalBitmap, offset, offset, null);
		canvas.drawRect(offset, offset, bitmapWidth + margin, bitmapHeight + margin, paint);
		// Second canvas with the same padding but no tint. Scaled to the view size and tiled with
		// REPEAT, it becomes the static shader.
		Bitmap shaderBitmap = Bitmap.createBitmap(bitmapWidth + margin + margin,
				bitmapHeight + margin + margin, bitmap.getConfig());
		Canvas shaderCanvas = new Canvas(shaderBitmap);
		shaderCanvas.drawColor(0);
		shaderCanvas.drawBitmap(this.originalBitmap, offset, offset, null);
		EraserActivity.shader = new BitmapShader(BitmapUtils.resizeBitmap(shaderBitmap,
				this.viewWidth, this.viewHeight), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		// The argument bitmap supplies only the pixel config; all drawing uses originalBitmap.
		return BitmapUtils.resizeBitmap(overlayBitmap, this.viewWidth, this.viewHeight);
	}

	public void selectTool(int toolId) {
		// The offset bar is set from eraserView's offset plus 150. Erase and restore share
		// eraseOptionsLayout and differ only in the title text.
		if (toolId == 2131230924) {
			this.eraseOffsetSeekBar.setProgress(this.eraserView.getOffset() + 150);
			this.eraseOptionsLayout.setVisibility(View.VISIBLE);
			this.autoOptionsLayout.setVisibility(View.GONE);
			this.lassoOptionsLayout.setVisibility(View.GONE);
			this.toolNameText.setText(getResources().getString(2131624028));
		}
		if (toolId == 2131230790) {
			this.autoOffsetSeekBar.setProgress(this.eraserView.getOffset() + 150);
			this.eraseOptionsLayout.setVisibility(View.GONE);
			this.autoOptionsLayout.setVisibility(View.VISIBLE);
			this.lassoOptionsLayout.setVisibility(View.GONE);
			this.toolNameText.setText(getResources().getString(2131623983));
		}
		if (toolId == 2131231002) {
			this.lassoOffsetSeekBar.setProgress(this.eraserView.getOffset() + 150);
			this.eraseOptionsLayout.setVisibility(View.GONE);
			this.autoOptionsLayout.setVisibility(View.GONE);
			this.lassoOptionsLayout.setVisibility(View.VISIBLE);
			this.toolNameText.setText(getResources().getString(2131624048));
		}
		if (toolId == 2131231112) {
			this.eraseOffsetSeekBar.setProgress(this.eraserView.getOffset() + 150);
			this.eraseOptionsLayout.setVisibility(View.VISIBLE);
			this.autoOptionsLayout.setVisibility(View.GONE);
			this.lassoOptionsLayout.setVisibility(View.GONE);
			this.toolNameText.setText(getResources().getString(2131624075));
		}
		// Zoom hides all three option layouts, since it has no offset or threshold settings.
		if (toolId == 2131231279) {
			this.eraseOptionsLayout.setVisibility(View.GONE);
			this.autoOptionsLayout.setVisibility(View.GONE);
			this.lassoOptionsLayout.setVisibility(View.GONE);
			this.toolNameText.setText(getResources().getString(2131624112));
		}
		// The tinted overlay is visible only for restore, so the user can see the removed parts.
		if (toolId == 2131231112) {
			this.overlayImage.setVisibility(View.VISIBLE);
		} else {
			this.overlayImage.setVisibility(View.GONE);
		}
		// Non-zoom tools pass mainLayout's current scale to the eraser, since zooming may have
		// changed it. Zoom itself is what changes the scale, so it skips this.
		if (toolId != 2131231279) {
			this.eraserView.updateScale(this.mainLayout.getScaleX());
		}
	}

	public void updateButtonState(TextView textView, int textColor, ImageView imageView,
			int imageResource, boolean enabled) {
		// Runs the update on the UI thread, so workers can call this directly.
		runOnUiThread(new ButtonStateRunnable(this, imageView, imageResource, enabled,
				textView, textColor));
	}

	void resetToolColors() {
		// Puts all five tool buttons and all ten labels back to the normal look. onClick calls
		// this before highlighting the chosen tool's two labels.
		this.autoButton.setBackgroundResource(2131165425);
		this.lassoButton.setBackgroundResource(2131165438);
		this.eraseButton.setBackgroundResource(2131165448);
		this.restoreButton.setBackgroundResource(2131165456);
		this.zoomButton.setBackgroundResource(2131165472);
		this.autoLabel.setTextColor(getResources().getColor(2131034283));
		this.lassoLabel.setTextColor(getResources().getColor(2131034283));
		this.eraseLabel.setTextColor(getResources().getColor(2131034283));
		this.restoreLabel.setTextColor(getResources().getColor(2131034283));
		this.zoomLabel.setTextColor(getResources().getColor(2131034283));
		this.autoPanelLabel.setTextColor(getResources().getColor(2131034283));
		this.lassoPanelLabel.setTextColor(getResources().getColor(2131034283));
		this.erasePanelLabel.setTextColor(getResources().getColor(2131034283));
		this.restorePanelLabel.setTextColor(getResources().getColor(2131034283));
		this.zoomPanelLabel.setTextColor(getResources().getColor(2131034283));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 111 is the request code used for FeatherActivity in onClick. This screen finishes with
		// RESULT_OK only when that flow sets NewShareActivity.shouldFinishParent.
		if (requestCode == 111 && NewShareActivity.shouldFinishParent) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		int theme;
		// Uses the device-default dialog theme from API 14 on, otherwise the older dialog theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			theme = android.R.style.Theme_DeviceDefault_Dialog;
		} else {
			theme = android.R.style.Theme_Dialog;
		}
		// During the tutorial, the positive button exits through TutorialExitClickListener.
		// Otherwise the negative button runs FinishDialogListener and the positive one runs
		// CancelClickListener.
		AlertDialog dialog = (this.needTutorial
				? new AlertDialog.Builder(this, theme).setTitle(getResources().getString(2131624103)).setIcon(2131165473)
						.setMessage(getResources().getString(2131624102))
						.setPositiveButton(getResources().getString(2131624091), new TutorialExitClickListener(this))
						.setNegativeButton(getResources().getString(2131624015), null)
				: new AlertDialog.Builder(this, theme).setTitle(getResources().getString(2131623979)).setIcon(2131165473)
						.setMessage(getResources().getString(2131624030))
						.setNegativeButton(getResources().getString(2131624110), new FinishDialogListener(this))
						.setPositiveButton(getResources().getString(2131624054), new CancelClickListener())).create();
		dialog.getWindow().getAttributes().windowAnimations = 2131689671;
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// Until setupEraserView has created the eraser, every click but the back button only shows
		// a toast, because each branch below uses eraserView.
		if (this.eraserView == null && v.getId() != 2131230823) {
			Toast.makeText(this, getResources().getString(2131624038), Toast.LENGTH_SHORT).show();
			return;
		}
		switch (v.getId()) {
		// Each tool answers to three ids: the button, the alt indicator and the layout. The mode
		// number set differs per tool (auto 2, erase 1, lasso 3, restore 4, zoom 0).
		case 2131230789:
		case 2131230791:
		case 2131230792:
			selectTool(2131230790);
			resetToolColors();
			this.autoLabel.setTextColor(getResources().getColor(2131034272));
			this.autoPanelLabel.setTextColor(getResources().getColor(2131034272));
			this.eraserView.setTouchEnabled(true);
			// Clearing mainLayout's touch listener removes the zoom gestures, so touches reach the
			// eraser.
			this.mainLayout.setOnTouchListener(null);
			this.eraserView.setMODE(2);
			this.eraserView.invalidate();
			// A click from the alt indicator keeps the bottom panel open; the button or layout
			// hides it.
			if (v.getId() != 2131230791) {
				setBottomPanelVisible(false);
			}
			// In the tutorial, the tool's hint and pulse stop and the message box shows the next
			// instruction.
			if (this.needTutorial) {
				this.autoHintLayout.setVisibility(View.GONE);
				this.autoHintLayout.clearAnimation();
				this.tutorialText.setText(getResources().getString(2131624096));
				this.tutorialMessageLayout.setVisibility(View.VISIBLE);
				this.tutorialMessageLayout.startAnimation(this.tutorialAnimation);
				this.autoArrowLayout.setVisibility(View.GONE);
				this.autoLayout.clearAnimation();
			}
			return;
		case 2131230823:
			onBackPressed();
			return;
		case 2131230824:
			cycleBackground();
			return;
		// Toggles highlight on the eraser and swaps the button image to match; nothing happens if
		// the eraser does not exist.
		case 2131230827: {
			EraserView eraser = this.eraserView;
			if (eraser != null) {
				if (eraser.isHighlightEnabled()) {
					this.eraserView.setHighlightEnabled(false);
					this.eraserView.invalidate();
					this.highlightButton.setBackgroundResource(2131165461);
					return;
				}
				this.eraserView.setHighlightEnabled(true);
				this.highlightButton.setBackgroundResource(2131165429);
				this.eraserView.invalidate();
			}
			return;
		}
		// Redo and undo each show a non-cancelable progress dialog and hand it to a worker task.
		// The task is left to dismiss the dialog.
		case 2131230839: {
			ProgressDialog progress = ProgressDialog.show(this, "", getString(2131624072) + "...", true);
			progress.setCancelable(false);
			new Thread(new EraserRebuildDismissTask(this, progress)).start();
			return;
		}
		case 2131230849: {
			ProgressDialog progress = ProgressDialog.show(this, "", getString(2131624106) + "...", true);
			progress.setCancelable(false);
			new Thread(new EraserDelayDismissTask(this, progress)).start();
			return;
		}
		case 2131230850:
			setBottomPanelVisible(true);
			return;
		case 2131230923:
		case 2131230925:
		case 2131230926:
			selectTool(2131230924);
			resetToolColors();
			this.eraseLabel.setTextColor(getResources().getColor(2131034272));
			this.erasePanelLabel.setTextColor(getResources().getColor(2131034272));
			this.eraserView.setTouchEnabled(true);
			this.mainLayout.setOnTouchListener(null);
			this.eraserView.setMODE(1);
			this.eraserView.invalidate();
			if (v.getId() != 2131230925) {
				setBottomPanelVisible(false);
			}
			if (this.needTutorial) {
				this.eraseHintLayout.setVisibility(View.GONE);
				this.eraseHintLayout.clearAnimation();
				this.tutorialText.setText(getResources().getString(2131624025));
				this.tutorialMessageLayout.setVisibility(View.VISIBLE);
				this.tutorialMessageLayout.startAnimation(this.tutorialAnimation);
				this.eraseLayout.clearAnimation();
			}
			return;
		// The inside and outside layouts set the lasso side on the eraser and stop their pulse
		// animations.
		case 2131230981:
			this.insideOutsideLayout.setVisibility(View.VISIBLE);
			this.eraserView.setInsideMode(true);
			this.insideLayout.clearAnimation();
			this.outsideLayout.clearAnimation();
			return;
		case 2131231001:
		case 2131231003:
		case 2131231004:
			// Lasso also shows the inside/outside chooser, which stays visible after switching to
			// another tool.
			this.insideOutsideLayout.setVisibility(View.VISIBLE);
			selectTool(2131231002);
			resetToolColors();
			this.lassoLabel.setTextColor(getResources().getColor(2131034272));
			this.lassoPanelLabel.setTextColor(getResources().getColor(2131034272));
			this.eraserView.setTouchEnabled(true);
			this.mainLayout.setOnTouchListener(null);
			this.eraserView.setMODE(3);
			this.eraserView.invalidate();
			if (v.getId() != 2131231003) {
				setBottomPanelVisible(false);
			}
			if (this.needTutorial) {
				this.lassoHintLayout.setVisibility(View.GONE);
				this.lassoHintLayout.clearAnimation();
				this.tutorialText.setText(getResources().getString(2131624026));
				this.tutorialMessageLayout.setVisibility(View.VISIBLE);
				this.tutorialMessageLayout.startAnimation(this.tutorialAnimation);
				this.lassoLayout.clearAnimation();
			}
			return;
		case 2131231075:
			this.insideOutsideLayout.setVisibility(View.VISIBLE);
			this.eraserView.setInsideMode(false);
			this.insideLayout.clearAnimation();
			this.outsideLayout.clearAnimation();
			return;
		case 2131231099:
			setBottomPanelVisible(false);
			return;
		case 2131231111:
		case 2131231113:
		case 2131231114:
			selectTool(2131231112);
			resetToolColors();
			this.restoreLabel.setTextColor(getResources().getColor(2131034272));
			this.restorePanelLabel.setTextColor(getResources().getColor(2131034272));
			this.eraserView.setTouchEnabled(true);
			this.mainLayout.setOnTouchListener(null);
			this.eraserView.setMODE(4);
			this.eraserView.invalidate();
			if (v.getId() != 2131231113) {
				setBottomPanelVisible(false);
			}
			if (this.needTutorial) {
				this.restoreHintLayout.setVisibility(View.GONE);
				this.restoreHintLayout.clearAnimation();
				this.tutorialText.setText(getResources().getString(2131624024));
				this.tutorialMessageLayout.setVisibility(View.VISIBLE);
				this.tutorialMessageLayout.startAnimation(this.tutorialAnimation);
				this.restoreLayout.clearAnimation();
			}
			return;
		case 2131231126:
			// A null result ends the activity without saving. An OutOfMemoryError leaves the user
			// on this screen with the stack trace printed.
			resultBitmap = this.eraserView.getFinalBitmap();
			if (resultBitmap != null) {
				try {
					// Undo the 42dp padding. For W=1000, H=800 and m=126, the result is resized to
					// 1252x1052 and cropped at (126,126) to 1000x800. It is then scaled to exactly
					// W by H and merged with the original.
					int margin = BitmapUtils.dpToPx(this, 42);
					resultBitmap = BitmapUtils.resizeBitmap(resultBitmap,
							EraserActivity.bitmapWidth + margin + margin, bitmapHeight + margin + margin);
					int border = margin + margin;
					resultBitmap = Bitmap.createBitmap(resultBitmap, margin, margin,
							resultBitmap.getWidth() - border, resultBitmap.getHeight() - border);
					resultBitmap = Bitmap.createScaledBitmap(resultBitmap, EraserActivity.bitmapWidth, bitmapHeight, true);
					resultBitmap = BitmapUtils.combineBitmaps(this.originalBitmap, resultBitmap);
					// Request code 111 ties this launch to the check in onActivityResult.
					startActivityForResult(new Intent(this, FeatherActivity.class), 111);
					return;
				} catch (OutOfMemoryError error) {
					error.printStackTrace();
					return;
				}
			}
			finish();
			return;
		case 2131231278:
		case 2131231280:
		case 2131231281: {
			// Zoom turns eraser touches off and gives mainLayout a fresh MultiTouchListener to pan
			// and scale the stacked views.
			this.eraserView.setTouchEnabled(false);
			MultiTouchListener touchListener = new MultiTouchListener();
			this.mainLayout.setOnTouchListener(touchListener);
			selectTool(2131231279);
			resetToolColors();
			this.zoomLabel.setTextColor(getResources().getColor(2131034272));
			this.zoomPanelLabel.setTextColor(getResources().getColor(2131034272));
			this.eraserView.setMODE(0);
			this.eraserView.invalidate();
			if (v.getId() != 2131231280) {
				setBottomPanelVisible(false);
			}
			if (this.needTutorial) {
				this.zoomHintLayout.setVisibility(View.GONE);
				this.zoomHintLayout.clearAnimation();
				this.tutorialText.setText(getResources().getString(2131624113));
				this.tutorialMessageLayout.setVisibility(View.VISIBLE);
				this.tutorialMessageLayout.startAnimation(this.tutorialAnimation);
				this.zoomLayout.clearAnimation();
				// Only in the tutorial does the touch listener get a callback, so the tutorial can
				// react to zoom gestures.
				touchListener.setTouchCallback(new TutorialTouchCallback(this));
			}
			return;
		}
		default:
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(2131427358);
		this.slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.eraser_slide_up);
		this.slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.eraser_slide_down);
		this.tutorialAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.eraser_tutorial_pulse);
		// Loads the font from assets once and applies it to the tool titles and panel labels.
		this.typeface = Typeface.createFromAsset(getAssets(), "Eras_Demi_ITC.ttf");
		findViews();
		((TextView) findViewById(2131230955)).setTypeface(this.typeface);
		((TextView) findViewById(2131231245)).setTypeface(this.typeface);
		((TextView) findViewById(2131231246)).setTypeface(this.typeface);
		((TextView) findViewById(2131231247)).setTypeface(this.typeface);
		((TextView) findViewById(2131231250)).setTypeface(this.typeface);
		((TextView) findViewById(2131231259)).setTypeface(this.typeface);
		((TextView) findViewById(2131231238)).setTypeface(this.typeface);
		((TextView) findViewById(2131231248)).setTypeface(this.typeface);
		this.autoLabel = (TextView) findViewById(2131231226);
		this.autoLabel.setTypeface(this.typeface);
		this.lassoLabel = (TextView) findViewById(2131231241);
		this.lassoLabel.setTypeface(this.typeface);
		this.eraseLabel = (TextView) findViewById(2131231233);
		this.eraseLabel.setTypeface(this.typeface);
		this.restoreLabel = (TextView) findViewById(2131231253);
		this.restoreLabel.setTypeface(this.typeface);
		this.zoomLabel = (TextView) findViewById(2131231263);
		this.zoomLabel.setTypeface(this.typeface);
		this.autoPanelLabel = (TextView) findViewById(2131231225);
		this.autoPanelLabel.setTypeface(this.typeface);
		this.lassoPanelLabel = (TextView) findViewById(2131231240);
		this.lassoPanelLabel.setTypeface(this.typeface);
		this.erasePanelLabel = (TextView) findViewById(2131231232);
		this.erasePanelLabel.setTypeface(this.typeface);
		this.restorePanelLabel = (TextView) findViewById(2131231252);
		this.restorePanelLabel.setTypeface(this.typeface);
		this.zoomPanelLabel = (TextView) findViewById(2131231262);
		this.zoomPanelLabel.setTypeface(this.typeface);
		// The preference file is private (mode 0). A missing "needForTut" key means the tutorial
		// runs.
		this.prefs = getSharedPreferences("MyPrefs", 0);
		this.needTutorial = this.prefs.getBoolean("needForTut", true);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int heightPixels = metrics.heightPixels;
		this.viewWidth = metrics.widthPixels;
		// 120dp is taken off the screen height, and the result is used as the working area for
		// overlay and shader scaling.
		this.viewHeight = heightPixels - BitmapUtils.dpToPx(this, 120);
		bgIndex = 1;
		// Image loading is deferred by one second through mainLayout, so it runs after layout on
		// the UI thread.
		this.mainLayout.postDelayed(new DelayedLoadRunnable(this), 1000L);
		// The tutorial hides the bottom panel, shows the intro hint, and disables every tool,
		// indicator, back and done control. Later tutorial steps are expected to re-enable them.
		if (this.needTutorial) {
			this.bottomPanel.setVisibility(View.GONE);
			this.tutorialOverlay.setVisibility(View.VISIBLE);
			this.tutorialIntroLayout.setVisibility(View.VISIBLE);
			this.tutorialIntroLayout.startAnimation(this.tutorialAnimation);
			this.autoButton.setEnabled(false);
			this.eraseButton.setEnabled(false);
			this.restoreButton.setEnabled(false);
			this.lassoButton.setEnabled(false);
			this.zoomButton.setEnabled(false);
			this.bottomPanel.setEnabled(false);
			this.backButton.setEnabled(false);
			this.doneButton.setEnabled(false);
			findViewById(2131230925).setEnabled(false);
			findViewById(2131230791).setEnabled(false);
			findViewById(2131231003).setEnabled(false);
			findViewById(2131231113).setEnabled(false);
			findViewById(2131231280).setEnabled(false);
		}
	}

	@Override
	protected void onDestroy() {
		// Recycles the source and static result bitmaps and nulls the fields, so later code sees
		// null rather than a recycled bitmap.
		Bitmap source = this.sourceBitmap;
		if (source != null) {
			source.recycle();
			this.sourceBitmap = null;
		}
		Bitmap result = EraserActivity.resultBitmap;
		if (result != null) {
			result.recycle();
			EraserActivity.resultBitmap = null;
		}
		try {
			// The eraser's progress dialog is dismissed only while not finishing. The catches also
			// cover the case where eraserView was never created.
			if (!isFinishing() && this.eraserView.progressDialog != null
					&& this.eraserView.progressDialog.isShowing()) {
				this.eraserView.progressDialog.dismiss();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// super.onDestroy runs last, after all bitmap and dialog cleanup.
		super.onDestroy();
	}
}
