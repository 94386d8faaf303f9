/*
 * Looks up each annotated child of a CleaningGarbageView by id inside a source view and stores it
 * in the matching field. unbind later nulls the same fields, and it may run only once per binding.
 */
package cn.ralvitor.ecalendar.module.kit.component.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvitor.ecalendar.life.R;

import com.airbnb.lottie.LottieAnimationView;

public class CleaningGarbageView_ViewBinding implements Unbinder {
    private CleaningGarbageView target;

    @UiThread
    public CleaningGarbageView_ViewBinding(CleaningGarbageView target) {
        // Uses the target itself as the search root, since the children were inflated into it.
        this(target, target);
    }

    @UiThread
    public CleaningGarbageView_ViewBinding(CleaningGarbageView target, View source) {
        this.target = target;


        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // field name appears in that error.
        target.mCleaningView = Utils.findRequiredViewAsType(source, R.id.iv_cleaning, "field 'mCleaningView'", ImageView.class);
        target.mCleaningTitle = Utils.findRequiredViewAsType(source, R.id.tv_cleaning_space, "field 'mCleaningTitle'", TextView.class);
        target.mCleaningGarbage = Utils.findRequiredViewAsType(source, R.id.tv_cleaning, "field 'mCleaningGarbage'", TextView.class);
        target.mGarbageSizeView = Utils.findRequiredViewAsType(source, R.id.gcv_cleaning_garbage, "field 'mGarbageSizeView'", GarbageSizeView.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.lav_bg_layout, "field 'mAnimationView'", LottieAnimationView.class);
        target.mDoneAnimView = Utils.findRequiredViewAsType(source, R.id.lav_finished, "field 'mDoneAnimView'", LottieAnimationView.class);
        target.mCleanCountTxt = Utils.findRequiredViewAsType(source, R.id.tv_cleaning_tips, "field 'mCleanCountTxt'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CleaningGarbageView target = this.target;
        // A second unbind throws, because the first one already dropped the target reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so this binding keeps no reference to the view afterwards.
        this.target = null;
        target.mCleaningView = null;
        target.mCleaningTitle = null;
        target.mCleaningGarbage = null;
        target.mGarbageSizeView = null;
        target.mAnimationView = null;
        target.mDoneAnimView = null;
        target.mCleanCountTxt = null;
    }
}
