/*
 * A horizontal RecyclerView that keeps sideways drags for itself but lets an ancestor take a drag
 * that is mostly vertical or that pushes past either end of the list. It also reports a swipe
 * event when a gesture ends. onInterceptTouchEvent records the down point and the paddings.
 * onTouchEvent compares each move with them to decide whether to release the parent and which way
 * the finger went. On up or cancel it sends a "scr-swipe" event built from the values given to
 * setPeacockEventData. Because dispatchTouchEvent blocks the parent on every event, each move must
 * earn the release again.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.psea.sdk.PeacockManager;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

public class WeatherRecyclerView extends RecyclerView {
    private int rightPadding = 0;
    private int leftPadding = 0;
    private int touchSlop = 0;
    private float startX; // 手指按下时X坐标
    private float startY; // 手指按下时Y坐标
    /**
     * Set only on moves the list keeps for itself, and reset after every up or cancel.
     */
    private int swipeOrientation = 0; // 0表示没有滑动，1表示手指向左滑动，2表示手指向右滑动
    /**
     * While this is empty, no swipe event is sent.
     */
    private String peacockPath = "";
    private String peacockComponents = "";

    //  构造方法
    public WeatherRecyclerView(Context context) {
        super(context);
        //  获得用来判断滑动的一个阀值，用来识别是否想左右滑动
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public WeatherRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //  获得用来判断滑动的一个阀值，用来识别是否想左右滑动
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public WeatherRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //  获得用来判断滑动的一个阀值，用来识别是否想左右滑动
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    //  屏蔽父视图的拦截功能
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before every event, so a release granted to the parent on the previous move is
        // withdrawn until onTouchEvent grants it again.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //  手指按下时记录坐标和内边距
            startX = ev.getX();
            startY = ev.getY();
            // Paddings are captured at down so the move checks can compare child edges with them
            // to detect that the list sits at an end.
            leftPadding = getPaddingLeft();
            rightPadding = getPaddingRight();
            //  按下时禁止父视图拦截事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Stays true only while this list keeps the gesture, and only such moves record a swipe
        // direction.
        boolean isIntercept = true;
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float offsetX = Math.abs(e.getX() - startX);
            float offsetY = Math.abs(e.getY() - startY);
            //  用于过滤一下细小的移动操作
            if (offsetY > touchSlop && offsetX < touchSlop) {
                //  允许父视图拦截事件
                isIntercept = false;
                getParent().requestDisallowInterceptTouchEvent(false);
            }

            if (getChildCount()>0) {
                // These are the left edge of the first attached child and the right edge of the
                // last one.
                int left = getChildAt(0).getLeft();
                int right = getChildAt(getChildCount() - 1).getRight();

                //  允许父视图拦截事件  列表已滑动到最左端
                if (leftPadding == left) {
                    if (e.getX() > startX) {
                        // The left end also needs the first visible child to be adapter position
                        // 0. The right-end check below likewise needs the last adapter position.
                        if (getChildPosition(getChildAt(0)) == 0) {
                            isIntercept = false;
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }

                // Example: width 1080, right padding 16, last child right 1064, so 1080 - 1064 =
                // 16 and the list is at its end. A finger moving left would then push past it.
                if (rightPadding == getWidth() - right) {   //  列表已滑动到最右端
                    if (e.getX() < startX) {
                        if (getChildPosition(getChildAt(getChildCount() - 1)) == getAdapter().getItemCount() - 1) {
                            isIntercept = false;
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            }
            if (isIntercept){
                // A positive offset means the finger moved right (2) and a negative one left (1).
                // Zero keeps the earlier value.
                float v = e.getX() - startX;
                if (v > 0){
                    swipeOrientation = 2;
                }else if (v < 0){
                    swipeOrientation = 1;
                }
            }

        }else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL){
            // The event is sent only if some kept move had a nonzero horizontal offset and a path
            // was set.
            if (swipeOrientation!= 0 && !TextUtils.isEmpty(peacockPath)){
                JSONObject object = new JSONObject();
                try {
                    object.put("path",peacockPath);
                    if (swipeOrientation == 1){
                        //手指向左滑动
                        object.put("orient","1");
                    }else{
                        object.put("orient","2");
                    }
                    object.put("components",peacockComponents);
                } catch (JSONException e1) {
                    // On a JSON failure, the partly filled object is still logged and sent.
                    e1.printStackTrace();
                }
                MLog.d("peacock---->args:"+object);
                PeacockManager.getInstance(ApplicationManager.ctx, AppConstants.exitPageDir)
                        .onEvent(ApplicationManager.ctx, "scr-swipe",object);
            }
            // Cleared whether or not an event was sent, so the next gesture starts fresh.
            swipeOrientation = 0;
        }

        // Every event still reaches RecyclerView's own handling, so scrolling continues on moves
        // that released the parent.
        return super.onTouchEvent(e);
    }
    /**
     * The path gates reporting, and both strings are copied into each swipe event.
     */
    public void setPeacockEventData(String peacockPath,String peacockComponents){
        this.peacockPath = peacockPath;
        this.peacockComponents = peacockComponents;
    }
}
