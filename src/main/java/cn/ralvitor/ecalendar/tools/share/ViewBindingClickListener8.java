/*
 * Debounced click listener that connects clicks on a bound view to the share gallery activity.
 */
package cn.ralvitor.ecalendar.tools.share;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewBindingClickListener8 extends DebouncingOnClickListener {
  final ShareGalleryActivity_ViewBinding binding;
  final ShareGalleryActivity activity;

  ViewBindingClickListener8(ShareGalleryActivity_ViewBinding binding, ShareGalleryActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
