/*
 * TextView that loads iconfont.ttf from the app assets and sets it as its typeface in every
 * constructor, so the font applies whether the view is built in code or inflated from XML.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class ETAlmanacTextView extends TextView
{
  public ETAlmanacTextView(Context context)
  {
    super(context);
    setIconTypeface();
  }

  /**
   * Each call creates a new Typeface from the asset, so every instance loads the font file again.
   */
  private void setIconTypeface() {
    Typeface iconTypeface = Typeface.createFromAsset(getResources().getAssets(), "iconfont.ttf");
    setTypeface(iconTypeface);
  }

  public ETAlmanacTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setIconTypeface();
  }

  public ETAlmanacTextView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    setIconTypeface();
  }
}
