/*
 * Binds three TextView fields of a MainPerGuideView to their views by resource id, and clears them
 * again on unbind. The constructor fills the fields and unbind empties them; unbind works once per
 * binding.
 */
package cn.ralvitor.ecalendar.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.ralvitor.ecalendar.R;

public class MainPerGuideView_ViewBinding implements Unbinder {
  private MainPerGuideView target;

  @UiThread
  public MainPerGuideView_ViewBinding(MainPerGuideView target) {
    // Uses the target itself as the view to search, so all three ids must lie inside the target's
    // own hierarchy.
    this(target, target);
  }

  @UiThread
  public MainPerGuideView_ViewBinding(MainPerGuideView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view found is not a
    // TextView.
    target.mPermissionStorageTxt = Utils.findRequiredViewAsType(source, R.id.permission_storage_txt,
        "field 'mPermissionStorageTxt'", TextView.class);
    target.mPermissionDeviceTxt = Utils.findRequiredViewAsType(source, R.id.permission_device_txt,
        "field 'mPermissionDeviceTxt'", TextView.class);
    target.mPermissionDeviceDetailTxt = Utils.findRequiredViewAsType(source, R.id.permission_device_detail_txt,
        "field 'mPermissionDeviceDetailTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPerGuideView target = this.target;
    // A second unbind call fails here, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPermissionStorageTxt = null;
    target.mPermissionDeviceTxt = null;
    target.mPermissionDeviceDetailTxt = null;
  }
}
