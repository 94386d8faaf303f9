/*
 * Base for the app's dialogs: the constructor makes the window titleless, transparent, dimmed
 * behind and centred, and onCreate reads the screen size and creates an empty vertical
 * LinearLayout for subclasses to fill. Subclasses set widthRatio and heightRatio, then call
 * applyLayoutParams after super.onCreate, because it needs displayMetrics, availableHeight and
 * contentLayout. Callers attach actions through setCallbacks, and the subclass decides when to run
 * them.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.common.util.ScreenUtils;

public abstract class BaseDialog extends Dialog {

  protected Context context;
  protected float widthRatio = 0.8f;
  /**
   * Zero by default, so the height wraps its content unless a subclass sets a ratio.
   */
  protected float heightRatio;
  protected DisplayMetrics displayMetrics;
  /**
   * Screen height minus the status bar height, in pixels.
   */
  protected float availableHeight;
  protected LinearLayout contentLayout;

  protected Callback primaryCallback;
  protected Callback secondaryCallback;

  public BaseDialog(Context context) {
    this(context, 0);
  }

  public BaseDialog(Context context, int style) {
    super(context, style);
    setupWindow();
    this.context = context;
    setCanceledOnTouchOutside(true);
  }

  /**
   * Skips show when the activity is finishing or destroyed, so no window is added to a host that
   * is going away.
   */
  public void showSafely(Activity activity) {
    if (activity.isFinishing() || activity.isDestroyed()) {
      return;
    }

    show();
  }

  protected void setupWindow() {
    final Window window = getWindow();
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(0));
      window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      window.setGravity(Gravity.CENTER);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // From here on a back press no longer cancels the dialog.
    setCancelable(false);

    displayMetrics = context.getResources().getDisplayMetrics();
    availableHeight = displayMetrics.heightPixels - ScreenUtils.getStatusBarHeight(context);

    contentLayout = new LinearLayout(context);
    contentLayout.setOrientation(LinearLayout.VERTICAL);
  }

  // A ratio of 0 means wrap content; a height ratio of 1 uses the full available height
  protected void applyLayoutParams() {
    // Example: widthPixels 1080 with ratio 0.8 gives 864; a heightRatio of 0.5 with an
    // availableHeight of 2260 gives 1130.
    int width = widthRatio == 0f ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (displayMetrics.widthPixels * widthRatio);
    int height = heightRatio == 0f ? ViewGroup.LayoutParams.WRAP_CONTENT
        : (int) (heightRatio == 1f ? availableHeight : availableHeight * heightRatio);
    contentLayout.setLayoutParams(new FrameLayout.LayoutParams(width, height));
  }

  /**
   * One argument sets only the primary callback and two set both; any other count changes nothing.
   * Returns this so calls can be chained.
   */
  public BaseDialog setCallbacks(Callback... callbacks) {
    if (callbacks.length == 1) {
      this.primaryCallback = callbacks[0];
    } else if (callbacks.length == 2) {
      this.primaryCallback = callbacks[0];
      this.secondaryCallback = callbacks[1];
    }
    return this;
  }

  protected Drawable createRoundedBackground(int color, float radius) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setCornerRadius(radius);
    drawable.setColor(color);
    return drawable;
  }

  public interface Callback {
    void call();
  }
}
