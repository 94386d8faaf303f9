/*
 * Provides a finger-drawing screen whose strokes are rendered into a screen-sized offscreen bitmap
 * and then saved as a JPEG. The activity and the nested view share the bitmap, canvas, path,
 * paint, panels and stroke history through static fields. Touch events on the view start, extend
 * and commit a path to that bitmap, while the toolbar buttons change the one shared paint's color,
 * width, mask filter or eraser mode. Undo rebuilds the bitmap from the recorded non-eraser
 * strokes. Saving composites the bitmap onto white, writes it under the notebook picture path and
 * returns the file path as the activity result.
 */
package cn.ralvitor.ecalendar.tools.notebook.imagelvjing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import cn.ralvitor.ecalendar.life.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FingerPaintActivity extends EFragmentActivity implements View.OnClickListener {

    private Button colorButton;// 颜色
    private ETIconButtonTextView closeButton;// 关闭
    private Button blurButton;// 柔化
    private Button embossButton;// 浮雕
    private Button eraseButton;// 橡皮
    private ETIconButtonTextView saveButton;// 保存
    private Button clearButton;// 删除
    private Button effectButton;// 效果
    private Button widthButton;// 宽度
    private Button undoButton;// 撤销
    private ColorPickView colorPicker;
    private LinearLayout topBar;
    private RadioGroup widthGroup;
    private RadioButton defaultWidthRadio;

    private MyView canvasView;// 画图view
    /**
     * Offscreen image that committed strokes are drawn into; undo, clear and a null check in
     * onDraw replace it with a fresh blank bitmap of screen size, and the static canvas is
     * re-pointed at it each time.
     */
    private static Bitmap bitmap;// 作图区域bitmap
    private static Canvas canvas;// 作图画布
    private static Path path;// 作图路径
    private static Paint bitmapPaint;// 作图内的paint
    /**
     * The single brush shared by live drawing, the toolbar and every stroke record; it is created
     * in onCreate after the layout is inflated, so it is only touched once touch or click events
     * arrive.
     */
    private static Paint paint;
    private static LinearLayout effectPanel;// 效果panel
    private static LinearLayout widthPanel;// 宽度panel
    private static LinearLayout colorPanel;
    /**
     * Committed non-eraser strokes in drawing order, replayed by undo to rebuild the bitmap.
     */
    private static List<StrokeRecord> strokeHistory;
    private static StrokeRecord currentStroke;
    private MaskFilter embossFilter;
    private MaskFilter blurFilter;

    /**
     * Snapshot of a stroke; because every record's paint is the same shared object, color, size
     * and filter are copied out separately so they can be re-applied when replaying.
     */
    public static class StrokeRecord {
        public Paint paint;
        public MaskFilter mFilter;
        public Path path;
        public int color;
        public float size;
    }

    private static DisplayMetrics displayMetrics;

    public static class MyView extends View {

        private float lastX;
        private float lastY;

        public MyView(Context context) {
            super(context);
            initView();
        }

        public MyView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView();
        }

        public MyView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            initView();
        }

        /**
         * Runs during layout inflation, before onCreate builds the paint, and sizes the bitmap to
         * the full display in pixels, not to the view's measured size.
         */
        private void initView() {
            displayMetrics = getResources().getDisplayMetrics();
            bitmap = Bitmap.createBitmap(displayMetrics.widthPixels, displayMetrics.heightPixels, Bitmap.Config.ARGB_8888); // 设置位图的宽高
            canvas = new Canvas(bitmap); // 所有 canvas 画的东西都被保存在了 bitmap 中
            path = new Path();
            bitmapPaint = new Paint(Paint.DITHER_FLAG);
        }

        /**
         * Called on each touch-down so any open toolbar panel closes as soon as the user starts
         * drawing.
         */
        private void hidePanels() {
            if (effectPanel.getVisibility() == View.VISIBLE) {
                effectPanel.setVisibility(View.GONE);
            }
            if (widthPanel.getVisibility() == View.VISIBLE) {
                widthPanel.setVisibility(View.GONE);
            }
            if (colorPanel.getVisibility() == View.VISIBLE) {
                colorPanel.setVisibility(View.GONE);
            }
        }

        /**
         * Movements under 4 pixels on both axes are dropped; otherwise a quadratic curve is added
         * with the previous point as control and the midpoint as end, e.g. last (10,10) and new
         * (20,14) gives quadTo(10,10,15,12) and last becomes (20,14), while a new point (12,13) is
         * ignored.
         */
        private void extendStroke(float x, float y) {
            float dx = Math.abs(x - lastX);
            float dy = Math.abs(y - lastY);
            if (dx >= 4 || dy >= 4) {
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
            }
        }

        /**
         * A new path is made per stroke so each record keeps its own geometry; eraser strokes
         * (paint has an xfermode) get no record and are never replayed by undo.
         */
        private void startStroke(float x, float y) {
            path = new Path();
            if (paint.getXfermode() == null) {// 如果非橡皮擦，记录笔触
                currentStroke = new StrokeRecord();
                currentStroke.paint = paint;
                currentStroke.color = paint.getColor();
                currentStroke.size = paint.getStrokeWidth();
                currentStroke.mFilter = paint.getMaskFilter();
                currentStroke.path = path;
            }
            path.moveTo(x, y);
            lastX = x;
            lastY = y;
        }

        /**
         * Closes the curve at the last accepted point, burns the path into the bitmap with the
         * current paint, and nulls the path so onDraw stops painting it as a live overlay.
         */
        private void endStroke() {
            path.lineTo(lastX, lastY);

            canvas.drawPath(path, paint);

            if (paint.getXfermode() == null) {
                strokeHistory.add(currentStroke);
            }

            path = null;
        }

        /**
         * Turns the eraser off first, even when there is nothing to undo; then drops the last
         * record, draws the rest onto a new blank bitmap and repaints. With three recorded
         * strokes, two are replayed.
         */
        public void draw_undo() {
            if (paint.getXfermode() != null) { // 重置橡皮擦
                paint.setXfermode(null);
            }
            if (strokeHistory == null) { // 数组为空指针
                return;
            }

            int count = strokeHistory.size();
            if (count <= 0)
                return;

            bitmap = Bitmap.createBitmap(displayMetrics.widthPixels, displayMetrics.heightPixels, Bitmap.Config.ARGB_8888); // 设置位图的宽高
            canvas.setBitmap(bitmap);

            strokeHistory.remove(count - 1);
            // Each record's values are pushed back into the shared paint before drawing, and
            // the live paint's own color, width and filter are put back afterwards.
            int liveColor = paint.getColor();
            float liveSize = paint.getStrokeWidth();
            MaskFilter liveFilter = paint.getMaskFilter();
            for (StrokeRecord strokeRecord : strokeHistory) {
                strokeRecord.paint.setColor(strokeRecord.color);
                strokeRecord.paint.setStrokeWidth(strokeRecord.size);
                strokeRecord.paint.setMaskFilter(strokeRecord.mFilter);
                canvas.drawPath(strokeRecord.path, strokeRecord.paint);
            }
            paint.setColor(liveColor);
            paint.setStrokeWidth(liveSize);
            paint.setMaskFilter(liveFilter);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // White is painted under the bitmap, so pixels left transparent by a blank bitmap or
            // by the eraser show as white.
            canvas.drawColor(getResources().getColor(R.color.white));
            // Recreates a blank bitmap if onDestroy or another path left it null, pointing the
            // shared static canvas (not this method's parameter) at it.
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(displayMetrics.widthPixels, displayMetrics.heightPixels, Bitmap.Config.ARGB_8888); // 设置位图的宽高
                FingerPaintActivity.canvas.setBitmap(bitmap);
            }
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);

            // Draws the stroke still in progress on top of the bitmap; it is null between strokes.
            if (path != null) {
                canvas.drawPath(path, paint);
            }
            super.onDraw(canvas);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();

            // Only down, move and up are handled; other actions fall through, but the event is
            // still consumed so the view keeps receiving the gesture.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    hidePanels();
                    // 画笔开始
                    startStroke(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    extendStroke(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    // 画笔结束
                    endStroke();
                    invalidate();
                    break;
            }

            return true;
        }
    }

    /**
     * Maps each width radio to a stroke width in pixels and closes the width panel; unknown ids
     * leave the width as it was but still close the panel.
     */
    RadioGroup.OnCheckedChangeListener widthChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.width_5_radio:
                    paint.setStrokeWidth(5);
                    break;
                case R.id.width_10_radio:
                    paint.setStrokeWidth(10);
                    break;
                case R.id.width_15_radio:
                    paint.setStrokeWidth(15);
                    break;
                case R.id.width_20_radio:
                    paint.setStrokeWidth(20);
                    break;
                case R.id.width_30_radio:
                    paint.setStrokeWidth(30);
                    break;
                default:
                    break;
            }
            widthPanel.setVisibility(View.GONE);
        }
    };

    private void init() {
        topBar = (LinearLayout) findViewById(R.id.top_bar);
        effectPanel = (LinearLayout) findViewById(R.id.effect_panel);
        widthPanel = (LinearLayout) findViewById(R.id.width_panel);
        widthGroup = (RadioGroup) findViewById(R.id.paint_width_group);
        colorPicker = (ColorPickView) findViewById(R.id.color_picker);
        colorPanel = (LinearLayout) findViewById(R.id.color_panel);
        // The 5-pixel radio is checked before the listener is attached, so no change callback
        // fires here; the matching width of 5 is set in onCreate.
        defaultWidthRadio = (RadioButton) findViewById(R.id.width_5_radio);
        defaultWidthRadio.setChecked(true);
        widthButton = (Button) findViewById(R.id.width_button);
        effectButton = (Button) findViewById(R.id.effect_button);
        closeButton = (ETIconButtonTextView) findViewById(R.id.close_button);
        colorButton = (Button) findViewById(R.id.color_button);
        blurButton = (Button) findViewById(R.id.blur_button);
        embossButton = (Button) findViewById(R.id.emboss_button);
        eraseButton = (Button) findViewById(R.id.erase_button);
        saveButton = (ETIconButtonTextView) findViewById(R.id.save_button);
        clearButton = (Button) findViewById(R.id.clear_button);
        undoButton = (Button) findViewById(R.id.undo_button);

        colorButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        blurButton.setOnClickListener(this);
        embossButton.setOnClickListener(this);
        eraseButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        effectButton.setOnClickListener(this);
        widthButton.setOnClickListener(this);

        setTheme(topBar);

        widthGroup.setOnCheckedChangeListener(widthChangeListener);
        // Picked colors go straight to the shared paint, so they apply from the next stroke on and
        // leave recorded strokes unchanged.
        colorPicker.setOnColorPicked(new ColorPickView.OnColorPickedListener() {

            @Override
            public void color(int color) {
                paint.setColor(color);
            }

        });

        CommonUtils.setNavIconColor(closeButton, this);
        CommonUtils.setNavIconColor(saveButton, this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.txt_header_title), this);
    }

    /**
     * The output height is the display height less 44 dp converted to pixels; for example a
     * 1920-pixel display at density 3 loses 132 pixels, giving 1788. The bitmap is drawn at the
     * origin, so only its top part fits.
     */
    private void saveBitmap() {
        int height = displayMetrics.heightPixels - CommonUtils.dip2px(
                FingerPaintActivity.this, 44);
        Bitmap bmp = Bitmap.createBitmap(displayMetrics.widthPixels, height,
                Bitmap.Config.ARGB_8888);// 创建一个相同大小的图像
        Canvas cv = new Canvas(bmp);// 在新图像上创建画布
        cv.drawColor(getResources().getColor(R.color.white));// 填充整个图像为白色
        cv.drawBitmap(bitmap, 0, 0, null);// 把原始图像绘制到新图像上
        cv.save(); // 保存画布
        cv.restore();// 恢复画布

        // The file name is the current time in milliseconds with a .jpg suffix, and missing parent
        // folders are created first.
        File fileImage = new File(AppConstants.notebookPicturePath + System.currentTimeMillis() + ".jpg");
        File dir = fileImage.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }

        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(fileImage);
            // JPEG has no alpha, so drawing onto the white-filled copy first keeps erased or
            // untouched areas white in the saved image.
            bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100,
                    stream);

        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } finally {
            try {
                // A result with the absolute file path is set only when the stream opened; finish
                // still runs when it did not, so the caller then sees no file path.
                if (stream != null) {
                    stream.flush();
                    stream.close();
                    Intent data = new Intent();
                    data.putExtra("filePath", fileImage.getAbsolutePath());
                    setResult(RESULT_OK, data);
                }
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
                // Runs after the temporary bitmap is recycled; an IOException from flush or close
                // skips it and leaves the screen open.
                finish();
            } catch (IOException e2) {
                // failure
                e2.printStackTrace();
            }
        }
    }

    public void colorChanged(int color) {
        paint.setColor(color);
    }

    @Override
    public void onClick(View v) {
        // Every button press resets the brush to fully opaque before the clicked control is
        // handled.
        paint.setAlpha(0xFF);
        if (v == closeButton) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v == colorButton) {
            // Color, effect and width panels act as a group: opening one always hides the other
            // two.
            int currStatus = colorPanel.getVisibility();
            colorPanel.setVisibility(currStatus == View.VISIBLE ? View.GONE
                    : View.VISIBLE);
            effectPanel.setVisibility(View.GONE);
            widthPanel.setVisibility(View.GONE);
        } else if (v == embossButton) {
            paint.setXfermode(null);
            // Filters are compared by identity with the objects made in onCreate; pressing emboss
            // again removes it, and choosing emboss turns off the eraser and unhighlights blur and
            // erase.
            if (paint.getMaskFilter() != embossFilter) {
                paint.setMaskFilter(embossFilter);
                embossButton.setBackgroundResource(R.drawable.img_creation_b_button_focused);
            } else {
                paint.setMaskFilter(null);
                embossButton.setBackgroundResource(R.drawable.public_nav_right_menu_selector);
            }
            effectPanel.setVisibility(View.GONE);
            blurButton.setBackgroundResource(R.drawable.seletor_public_bg_trans);
            eraseButton.setBackgroundResource(R.drawable.seletor_public_bg_trans);
        } else if (v == blurButton) {
            paint.setXfermode(null);
            if (paint.getMaskFilter() != blurFilter) {
                paint.setMaskFilter(blurFilter);
                blurButton.setBackgroundResource(R.drawable.img_creation_b_button_focused);
            } else {
                paint.setMaskFilter(null);
                blurButton.setBackgroundResource(R.drawable.public_nav_right_menu_selector);
            }
            effectPanel.setVisibility(View.GONE);
            embossButton.setBackgroundResource(R.drawable.seletor_public_bg_trans);
            eraseButton.setBackgroundResource(R.drawable.seletor_public_bg_trans);
        } else if (v == eraseButton) {
            // The eraser uses DST_OUT, which clears bitmap alpha where the stroke lands so the
            // white background painted in onDraw shows through; pressing it again restores normal
            // drawing.
            if (paint.getXfermode() == null) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                eraseButton.setBackgroundResource(R.drawable.img_creation_b_button_focused);
            } else {
                paint.setXfermode(null);
                eraseButton.setBackgroundResource(R.drawable.public_nav_right_menu_selector);
            }
            effectPanel.setVisibility(View.GONE);
            embossButton.setBackgroundResource(R.drawable.seletor_public_bg_trans);
            blurButton.setBackgroundResource(R.drawable.seletor_public_bg_trans);
        } else if (v == saveButton) {
            saveBitmap();
        } else if (v == effectButton) {
            int currStatus = effectPanel.getVisibility();
            effectPanel.setVisibility(currStatus == View.VISIBLE ? View.GONE
                    : View.VISIBLE);
            widthPanel.setVisibility(View.GONE);
            colorPanel.setVisibility(View.GONE);
        } else if (v == widthButton) {
            int currStatus = widthPanel.getVisibility();
            widthPanel.setVisibility(currStatus == View.VISIBLE ? View.GONE
                    : View.VISIBLE);
            colorPanel.setVisibility(View.GONE);
            effectPanel.setVisibility(View.GONE);
        } else if (v == undoButton) {
            canvasView.draw_undo();
        } else if (v == clearButton) {
            // Clearing swaps in a blank bitmap and empties the history, so undo afterwards has
            // nothing to replay; the mask filter and color stay as they were.
            bitmap = Bitmap.createBitmap(displayMetrics.widthPixels, displayMetrics.heightPixels, Bitmap.Config.ARGB_8888); // 设置位图的宽高
            canvas.setBitmap(bitmap);
            canvasView.invalidate();
            strokeHistory.clear();
            effectPanel.setVisibility(View.GONE);
            if (paint.getXfermode() != null) { // 重置橡皮擦
                paint.setXfermode(null);
                eraseButton.setBackgroundResource(R.drawable.public_nav_right_menu_selector);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finger_paint_activity_layout);
        canvasView = (MyView) findViewById(R.id.paint_view);
        // History and paint are static, so creating them here resets any state left by an earlier
        // instance of this screen.
        strokeHistory = new ArrayList<>();

        paint = new Paint();
        paint.setAntiAlias(true);// 抗锯齿
        paint.setDither(true);// 防抖动
        paint.setColor(0xFF000000);
        paint.setStyle(Paint.Style.STROKE);// 画笔类型：描边
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(5);

        // Emboss light direction (1,1,1) with ambient 0.4, specular 6 and blur radius 3.5; the
        // blur filter uses radius 8 in normal mode.
        embossFilter = new EmbossMaskFilter(new float[]{1, 1, 1}, 0.4f, 6,
                3.5f);
        blurFilter = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);
        init();
    }

    @Override
    protected void onDestroy() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        // The static panel fields are cleared only if they still hold this activity's view, so a
        // newer instance that already reassigned them keeps its own references.
        if (effectPanel == findViewById(R.id.effect_panel)) {
            effectPanel = null;
            widthPanel = null;
            colorPanel = null;
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    public boolean isUseGestureView() {
        return false;
    }

}
