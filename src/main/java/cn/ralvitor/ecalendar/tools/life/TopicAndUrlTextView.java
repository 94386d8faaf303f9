/*
 * A TextView that builds its text from a list of styled pieces, can clip it to a line limit with a
 * trailing "...全文" link, and sends taps to its own clickable spans. setText(list, bean) appends
 * the pieces, then posts truncateToMaxLine so the layout exists before line counts are read.
 * onTouchEvent hit-tests each event with findSpanAt and keeps the touched span in mPressedSpan
 * from DOWN through MOVE to UP. It toggles that span's pressed state and selection, and fires
 * onClick only on an UP that still holds the span. Truncation needs setOwnMaxLine with a positive
 * value, and the three-argument setText can switch span handling off in favour of the stock
 * TextView touch handling.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.bean.LifePostInfoBean;

import java.util.ArrayList;

public class TopicAndUrlTextView extends TextView {
    /**
     * Pixel width of the "...全文" suffix in this view's paint, measured once in init;
     * truncateToMaxLine uses it to decide how much of the last line to drop.
     */
    private int fullTextWidth;
    /**
     * Value returned by onTouchEvent. Only ACTION_DOWN sets it, true when the press landed on a
     * span, so MOVE and UP return whatever the gesture's DOWN decided.
     */
    private boolean touchHandled = false;
    /**
     * Span under the finger since ACTION_DOWN; cleared when the finger slides off it or the
     * gesture ends.
     */
    public ClickableSpan mPressedSpan;
    /**
     * Copied into a TagClickSpan through setTagName at the moment it is pressed.
     */
    private String topicName = "";
    /**
     * Handed to a LinkClickSpan only just before its onClick runs on ACTION_UP.
     */
    private LinkClickSpan.LinkClickListener customClickListener;
    /**
     * When true, onTouchEvent skips all span handling and defers to TextView.
     */
    private boolean passThroughTouch = false;
    /**
     * Line limit for truncateToMaxLine; 0 or less means no truncation.
     */
    public int ownMaxLine = 0;

    public TopicAndUrlTextView(Context context) {
        super(context);
        init();
    }

    public TopicAndUrlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopicAndUrlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // On every brand except the one tested here, the text uses the icomoon.ttf asset font.
        // fullTextWidth is measured afterwards, so it reflects whichever typeface ends up in the
        // paint.
        if (!Build.BRAND.toLowerCase().equals("smartisan")) {
            this.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "icomoon.ttf"));
        }
        fullTextWidth = CommonUtils.getTheTextNeedWidth(this.getPaint(), "...全文");
    }

    // Cuts the text down to ownMaxLine lines and appends a "...全文" link to the full post
    void truncateToMaxLine(LifePostInfoBean htiPostInfo) {
        // Runs only when a limit is set, a post is given and the laid-out text is longer than the
        // limit. getLineCount and getLayout need a finished layout, which is why setText posts
        // this call.
        if (ownMaxLine > 0 && htiPostInfo != null && getLineCount() > ownMaxLine) {
            try {
                Layout layout = getLayout();
                // Offset just past the last allowed line, whose index is ownMaxLine - 1.
                int end = layout.getLineEnd(ownMaxLine - 1);
                // If the suffix would not fit after the last line's right edge, back off 5
                // characters, then 4 more if it still would not fit. E.g. width 600, line right
                // 580, suffix 60: 640 >= 600, so end moves back 5; if the x at that offset is 550,
                // 610 >= 600 and it moves back 4 more.
                if (layout.getLineRight(ownMaxLine - 1) + fullTextWidth >= layout.getWidth()) {
                    end = Math.max(0, end - 5);
                    if (layout.getPrimaryHorizontal(end) + fullTextWidth >= layout.getWidth()) {
                        end = Math.max(0, end - 4);
                    }
                }
                setText(getText().subSequence(0, end));
                // A trailing newline would put the suffix on a line of its own, so it is removed.
                if (getText().toString().endsWith("\n") && getText().length() >= 1) {
                    setText(getText().subSequence(0, getText().length() - 1));
                }
                append("...");
                SpannableString linkString = new SpannableString("全文");
                // The span covers the whole two-character word and carries the post bean;
                // PostLinkSpan is one of the types findSpanAt hit-tests.
                linkString.setSpan(new PostLinkSpan(getContext(), htiPostInfo), 0, linkString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                append(linkString);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Maps a touch point to a text offset and returns the span there. LinkClickSpan is checked
     * first, then TagClickSpan, then PostLinkSpan, so the earlier type wins where spans overlap;
     * the result is null if none covers the offset.
     */
    private ClickableSpan findSpanAt(final TextView widget, Spannable text, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Converts view coordinates into layout coordinates: remove the padding, then add the
        // scroll offset.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan result = null;
        // A zero-length query at off returns spans that cover off, including ones that start or
        // end exactly there.
        LinkClickSpan[] linkClickSpans = text.getSpans(off, off, LinkClickSpan.class);
        if (linkClickSpans.length > 0) {
            result = linkClickSpans[0];
        } else {
            TagClickSpan[] tagClickSpans = text.getSpans(off, off, TagClickSpan.class);
            if (tagClickSpans.length > 0) {
                result = tagClickSpans[0];
            } else {
                PostLinkSpan[] imgClickSpans = text.getSpans(off, off, PostLinkSpan.class);
                if (imgClickSpans.length > 0) {
                    result = imgClickSpans[0];
                }
            }
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pass-through mode gives the event to TextView untouched.
        if (passThroughTouch) {
            return super.onTouchEvent(event);
        }
        CharSequence fullText = getText();
        // Span lookup and selection need a Spannable, so plain text is wrapped.
        Spannable wholeText = fullText instanceof Spannable ? (Spannable) fullText
                : Spannable.Factory.getInstance().newSpannable(fullText);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                ClickableSpan touchedSpan = findSpanAt(this, wholeText, event);
                mPressedSpan = touchedSpan;

                if (touchedSpan != null) {
                    if (mPressedSpan instanceof LinkClickSpan) {
                        ((LinkClickSpan) mPressedSpan).setPressed(true);
                    } else if (mPressedSpan instanceof TagClickSpan) {
                        ((TagClickSpan) mPressedSpan).setTagName(topicName);
                        ((TagClickSpan) mPressedSpan).setPressed(true);
                    } else if (mPressedSpan instanceof PostLinkSpan) {
                        ((PostLinkSpan) mPressedSpan).setPressed(true);
                    }
                    // Highlights the pressed span by selecting its range.
                    Selection.setSelection(wholeText, wholeText.getSpanStart(mPressedSpan), wholeText.getSpanEnd(mPressedSpan));
                    // Claiming the gesture makes the following MOVE and UP events come to this
                    // view; returning false below lets a parent handle presses outside any span.
                    touchHandled = true;
                } else {
                    touchHandled = false;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                ClickableSpan touchedSpan = findSpanAt(this, wholeText, event);
                // Sliding off the pressed span, or onto another one, cancels the press, so a later
                // UP clicks nothing.
                if (mPressedSpan != null && touchedSpan != mPressedSpan) {
                    if (mPressedSpan instanceof LinkClickSpan) {
                        ((LinkClickSpan) mPressedSpan).setPressed(false);
                    } else if (mPressedSpan instanceof TagClickSpan) {
                        ((TagClickSpan) mPressedSpan).setPressed(false);
                    } else if (mPressedSpan instanceof PostLinkSpan) {
                        ((PostLinkSpan) mPressedSpan).setPressed(false);
                    }
                    mPressedSpan = null;
                    Selection.removeSelection(wholeText);
                }
                break;
            }
            // CANCEL only releases the press; UP also fires the click.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (mPressedSpan != null) {
                    if (mPressedSpan instanceof LinkClickSpan) {
                        ((LinkClickSpan) mPressedSpan).setPressed(false);
                    } else if (mPressedSpan instanceof TagClickSpan) {
                        ((TagClickSpan) mPressedSpan).setPressed(false);
                    } else if (mPressedSpan instanceof PostLinkSpan) {
                        ((PostLinkSpan) mPressedSpan).setPressed(false);
                    }
                    if (action == MotionEvent.ACTION_UP) {
                        // A LinkClickSpan gets the current customClickListener right before
                        // onClick, so a listener set after the text was built still takes effect.
                        if (mPressedSpan instanceof LinkClickSpan) {
                            ((LinkClickSpan) mPressedSpan).setClickListener(customClickListener);
                        }
                        mPressedSpan.onClick(this);
                    }
                }
                mPressedSpan = null;
                Selection.removeSelection(wholeText);
                break;
            }
        }
        return touchHandled;
    }

    public void setCustomClickListener(LinkClickSpan.LinkClickListener customClickListener) {
        this.customClickListener = customClickListener;
    }

    public void setOwnMaxLine(int ownMaxLine) {
        this.ownMaxLine = ownMaxLine;
        // 0 or less leaves the TextView's maxLines unchanged and disables truncation.
        if (ownMaxLine > 0) {
            setMaxLines(ownMaxLine);
        }
    }

    public void setText(ArrayList<CharSequence> textList) {
        setText(textList, null);
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    /**
     * Clears the view, appends each piece in order, then posts truncation. A null list leaves the
     * view empty, and a null bean makes truncation do nothing.
     */
    public void setText(ArrayList<CharSequence> textList, final LifePostInfoBean lifePostInfoBean) {
        setText("");

        int size = textList == null ? 0 : textList.size();
        for (int i = 0; i < size; i++) {
            append(textList.get(i));
        }
        // Posted so truncation runs after the view has been laid out with the new text.
        post(new Runnable() {
            @Override
            public void run() {
                truncateToMaxLine(lifePostInfoBean);
            }
        });
    }

    public void setText(ArrayList<CharSequence> textList, boolean passThroughTouch) {
        setText(textList);
        // The flag is set after the text and persists through later setText calls, because the
        // other overloads do not reset it.
        this.passThroughTouch = passThroughTouch;

    }
}
