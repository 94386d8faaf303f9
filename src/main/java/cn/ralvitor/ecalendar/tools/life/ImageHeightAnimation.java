/*
 * Animates an ImageView's layout height from its height at construction to a target height over
 * 500 ms. It uses an overshoot curve, so the height briefly goes past the target before it
 * settles.
 */
package cn.ralvitor.ecalendar.tools.life;

import com.nineoldandroids.animation.IntEvaluator;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;

public class ImageHeightAnimation extends Animation {

    private ImageView imageView;
    private int fromHeight;
    private int toHeight;


    public ImageHeightAnimation(ImageView imageView, int targetHeight) {
        this.imageView = imageView;
        // Read once, when the animation is built, so the view must already be laid out; before
        // layout getHeight returns 0 and the animation grows from zero.
        this.fromHeight = this.imageView.getHeight();
        this.toHeight = targetHeight;

        this.setDuration(500);
        this.setInterpolator(new OvershootInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        IntEvaluator evaluator = new IntEvaluator();
        // The overshoot interpolator can push interpolatedTime above 1: with heights 100 and 300,
        // a time of 1.1 gives 100 + 1.1 * 200 = 320 before settling back to 300.
        int nowHeight = evaluator.evaluate(interpolatedTime, Integer.valueOf(fromHeight), Integer.valueOf(toHeight)); // 根据已知的开始高度,结束高度,以及当前进度,计算出当时应该显示的高度

        ViewGroup.LayoutParams lp = this.imageView.getLayoutParams();
        lp.height = nowHeight; // 赋值
        this.imageView.requestLayout(); // 重新布局
    }

}
