/*
 * Draws a horizontal row of medal icons from a list of MedalBeans, sized and spaced from XML
 * attributes. When clicking is enabled, each icon's listener fills and shows one shared
 * MedalInfoDialog. That dialog is created once at construction and is dismissed when the row
 * leaves the window.
 */
package cn.ralvitor.ecalendar.tools.life.customview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.bean.net.MedalBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.image.ImageLoader;

import java.util.List;

public class MedalView extends LinearLayout {
    private Context context;

    /**
     * Icon side and gap in pixels, read from attributes; zero means unset, and setViewData then
     * falls back to defaults.
     */
    private float itemWidth;
    private float itemSpacing;
    /**
     * Off unless the XML turns it on; without attributes, no icon gets a click listener.
     */
    private boolean clickEnabled;

    private MedalInfoDialog infoDialog;

    public MedalView(Context context){
        this(context,null);
    }

    public MedalView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public MedalView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
        clickEnabled=false;
        this.context=context;
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs){
        if (attrs!=null){
            TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.MedalView);
            // attribute indices within R.styleable.MedalView
            itemWidth=typedArray.getDimensionPixelSize(2,0);
            itemSpacing=typedArray.getDimensionPixelSize(1,0);
            clickEnabled=typedArray.getBoolean(0,false);
            typedArray.recycle();
        }

        infoDialog=new MedalInfoDialog(context);

        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (infoDialog!=null&&infoDialog.isShowing()){
            infoDialog.dismiss();
        }
    }

    public void setViewData(List<MedalBean> datas){
        // Each call replaces the whole row. A null bean stops the loop, so the icons before it
        // stay and the rest are not added.
        removeAllViews();
        for(MedalBean bean : datas){
            if (bean==null) return;
            ImageView imageView=new ImageView(context);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // A zero width gives 24 by 24 pixels, and a zero spacing gives a 10-pixel right
            // margin; an attribute of 30px gives 30 by 30.
            params.width= itemWidth==0?24:(int) itemWidth;
            params.height=itemWidth==0?24:(int) itemWidth;
            params.rightMargin=itemSpacing==0?10:(int) itemSpacing;
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Icons with an empty or null URL are still added, as blank slots.
            if (!StringUtils.isEmptyOrNull(bean.icon)){
                ImageLoader.getInstance().load(context,imageView,bean.icon);
            }
            if (clickEnabled){
                imageView.setOnClickListener(new BeanClickListener(bean));
            }
            addView(imageView);
        }
    }

    private class BeanClickListener implements View.OnClickListener{
        MedalBean bean;

        private BeanClickListener(MedalBean bean){
            this.bean=bean;
        }

        @Override
        public void onClick(View view) {
            // Showing a dialog needs a live Activity, so a plain context or a finishing Activity
            // does nothing.
            if (bean==null||!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
            infoDialog.setDialogInfo(bean);
            infoDialog.show();
        }
    }
}
