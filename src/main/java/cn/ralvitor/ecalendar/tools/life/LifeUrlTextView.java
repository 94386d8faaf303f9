/*
 * Shows text built from pieces and turns touches on LinkClickSpan ranges into clicks. ACTION_DOWN
 * finds the span under the finger, marks it pressed and selects its range; moving off that span
 * cancels the press; ACTION_UP attaches the listener from setCustomClickListener and fires the
 * span's onClick, and UP or CANCEL clears the press and the selection. In plain mode all touches
 * get default TextView handling. Constructors load icomoon.ttf from assets except on
 * smartisan-branded devices.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;

public class LifeUrlTextView extends TextView {

    public LinkClickSpan mPressedSpan;
    /**
     * Set only on ACTION_DOWN and returned for the rest of the gesture, so a gesture that begins
     * outside a span is not claimed.
     */
    private boolean touchConsumed = false;
    private boolean plainMode = false;
    private LinkClickSpan.LinkClickListener clickListener;

    public LifeUrlTextView(Context context) {
        super(context);
        initTypeface();
    }
    public LifeUrlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public LifeUrlTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTypeface();
    }

    /**
     * smartisan 机型不加载 icomoon 字体
     */
    private void initTypeface() {
        if (!Build.BRAND.toLowerCase().equals("smartisan")) {
            setTypeface(Typeface.createFromAsset(getResources().getAssets(), "icomoon.ttf"));
        }
    }

    /**
     * Converts the touch point into layout coordinates by subtracting total padding and adding
     * scroll, then finds the line and the character offset there. Example: x 50, left padding 10
     * and scrollX 0 give 40. Returns the first span covering that offset, or null.
     */
    private LinkClickSpan findSpanAt(TextView textView, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();

        x += textView.getScrollX();
        y += textView.getScrollY();

        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        LinkClickSpan[] link = buffer.getSpans(off, off, LinkClickSpan.class);

        return link.length > 0 ? link[0] : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (plainMode) {
            return super.onTouchEvent(event);
        }

        CharSequence text = getText();
        // Non-Spannable text is copied into a new Spannable, so selection changes apply to the
        // copy rather than the displayed text.
        Spannable buffer = text instanceof Spannable ? (Spannable) text
                : Spannable.Factory.getInstance().newSpannable(text);

        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mPressedSpan != null) {
                mPressedSpan.setPressed(false);
                if (action == MotionEvent.ACTION_UP) {
                    // The listener is attached just before the click, so the most recent
                    // setCustomClickListener value is used.
                    mPressedSpan.setClickListener(clickListener);
                    mPressedSpan.onClick(this);
                }
            }
            mPressedSpan = null;
            Selection.removeSelection(buffer);
        } else if (action == MotionEvent.ACTION_DOWN) {
            mPressedSpan = findSpanAt(this, buffer, event);
            if (mPressedSpan != null) {
                mPressedSpan.setPressed(true);
                Selection.setSelection(buffer, buffer.getSpanStart(mPressedSpan), buffer.getSpanEnd(mPressedSpan));
                touchConsumed = true;
            } else {
                touchConsumed = false;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            LinkClickSpan with_in_span = findSpanAt(this, buffer, event);
            if (mPressedSpan != null && with_in_span != mPressedSpan) {
                mPressedSpan.setPressed(false);
                mPressedSpan = null;
                Selection.removeSelection(buffer);
            }
        }

        return touchConsumed;
    }

    public void setCustomClickListener( LinkClickSpan.LinkClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 可点击的url text
     *
     * @param _contents 可包含textview和可点击的text（数组传入）
     */
    public void setText(ArrayList<CharSequence> _contents) {
        // Clears the text, then appends each piece in order; a null list leaves the view empty.
        this.setText("");
        int count = (_contents != null) ? _contents.size() : 0;
        for (int i = 0; i < count; i++) {
            this.append(_contents.get(i));
        }
    }

    public void setText(ArrayList<CharSequence> list, boolean isPlainMode) {
        this.setText(list);
        // Plain mode is set after the text, so it governs only the touches that follow.
        this.plainMode = isPlainMode;
    }
}
