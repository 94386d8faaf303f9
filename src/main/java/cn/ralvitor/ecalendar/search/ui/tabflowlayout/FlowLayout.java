/*
 * Arranges child views left to right and wraps them onto a new row when the next one would pass
 * the available width. onMeasure measures every child, groups them into FlowLine rows and sums the
 * row heights. onLayout then places those same rows top to bottom, so it relies on the row list
 * built by the latest measure pass. Every row except the last is stretched so its children fill
 * the width, with fixed 30-pixel gaps between children and between rows.
 */
package cn.ralvitor.ecalendar.search.ui.tabflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 流式自动换行排列
 */
public class FlowLayout extends ViewGroup {

    /**
     * Rows from the latest onMeasure; resetLines clears it at the start of each pass, and
     * currentLine always points at its last entry.
     */
    private ArrayList<FlowLine> lines = new ArrayList<>();
    private FlowLine currentLine;
    private int paddingSpaceH = 30;
    private int paddingSpaceV = 30;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One row: its children in order, the height of its tallest child, and lineWidth, which is the
     * children's widths plus one horizontal gap between each pair.
     */
    class FlowLine {
        private int height;
        private ArrayList<View> views = new ArrayList<>();
        public int lineWidth = 0;

        public FlowLine() {
        }

        /**
         * 添加一个view，同时累加行的宽度及行高
         *
         * @param view
         */
        public void addView(View view) {
            //顺带把宽度和高度等属性处理了
            lineWidth += view.getMeasuredWidth();
            if (view.getMeasuredHeight() > height) {
                height = view.getMeasuredHeight();
            }
            views.add(view);
            // The gap is only counted from the second view on: widths 100 and 80 give 100, then
            // 100 + 80 + 30 = 210.
            if (views.size() > 1) {
                lineWidth += paddingSpaceH;
            }
        }

        /**
         * 布局时如果还有空余则填充
         *
         * @param top             从哪个竖坐标开始摆放
         * @param horizontalSpead 是否要水平均匀插入空白
         */
        public void layoutViews(int top, boolean horizontalSpead) {
            if (views.size() == 0) {
                return;
            }
            //第一个控件的左边定位
            int left = getPaddingLeft();
            int space = 0;
            //只有非最后一行才需要均匀插入空白，否则最后一行的子控件将会被均匀拉开
            if (horizontalSpead) {
                // Leftover width is shared equally and added to each child's width. With a
                // measured width of 500, lineWidth 210 and two views, space is 145, so the views
                // become 245 and 225 wide and end at 245 + 30 + 225 = 500 when padding is zero.
                // Any remainder of the division stays unused.
                space = (getMeasuredWidth() - lineWidth) / views.size();
            }
            //摆放，测量每个控件
            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                int right;
                // Stretched rows widen each child by space; either way the child is re-measured at
                // exactly right - left and its current height before layout, so its measured size
                // matches the bounds it is given.
                if (horizontalSpead) {
                    right = left + view.getMeasuredWidth() + space;
                } else {
                    right = left + view.getMeasuredWidth();
                }

                //摆放
                //重新测量view的宽度（宽度由right和left减回来）
                view.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY));
                view.layout(left, top, right, top + view.getMeasuredHeight());
                //为下一个view计算左边
                left = right + paddingSpaceH;
            }
        }
    }

    private void addNewLine() {
        currentLine = new FlowLine();
        lines.add(currentLine);
    }

    private void resetLines() {
        lines.clear();
        addNewLine();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //需要确定每一个子控件的位置和大小
        //----------从竖直方向，一个line一个line摆放--------------
        int top = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            FlowLine line = lines.get(i);
            // The last row keeps natural widths, so a short final row is not spread across the
            // whole width.
            if (i == lines.size() - 1) {
                line.layoutViews(top, false);
            } else {
                line.layoutViews(top, true);
            }
            top += line.height + paddingSpaceV;//布局后竖直方向+line高度，为下一个line的top做准备
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //第一阶段：判断添加的view是否应该换行
        //第二阶段：放不下了就换行行记录，宽为child的总宽度，高为当前line高度+竖直间距，
        //第三阶段：子控件大小确定完后，会有父控件确定自己的宽高
        resetLines();
        int autoWidth = 0;
        int autoHeight = 0;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            //确定child的大小,measureChild也即measure
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int measureWidth = child.getMeasuredWidth();
            //判断要不要换行
            if (currentLine.lineWidth + paddingSpaceH + measureWidth > widthSize) {
                // Wrap test: with widthSize 500, a row of lineWidth 210 and a 300-wide child, 210
                // + 30 + 300 = 540 exceeds 500. The finished row's height plus the vertical gap is
                // banked, and the child starts a new row. The gap is counted here even when the
                // row is still empty.
                autoHeight += currentLine.height + paddingSpaceV;
                addNewLine();
            }
            currentLine.addView(child);
            if (i == count - 1) {
                //要把最后一行的高度加上
                autoHeight += currentLine.height;
            }
        }
        // In UNSPECIFIED mode, padding is added on top of the spec size.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            autoWidth = widthSize + getPaddingLeft() + getPaddingRight();
        } else {
            // AT_MOST and EXACTLY both take the full spec width, so the view does not shrink to
            // the width of its rows.
            autoWidth = widthSize;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            autoHeight += getPaddingTop() + getPaddingBottom();
        } else {
            autoHeight = heightSize;
        }
        //确定完后，设置自己的大小，
        setMeasuredDimension(autoWidth, autoHeight);
    }
}
