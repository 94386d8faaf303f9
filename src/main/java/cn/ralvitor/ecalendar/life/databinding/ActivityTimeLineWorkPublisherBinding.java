/*
 * Gives typed access to the views of the activity_time_line_work_publisher layout, whose root is a
 * ConstraintLayout. Both inflate overloads create the view tree and hand its root to bind, which
 * looks up each required child by id in a fixed order and then calls the private constructor. If
 * any lookup fails, bind throws instead, so every public field of a returned binding is set once
 * and non-null. The root is held twice, privately as rootView for getRoot and publicly as
 * container.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityTimeLineWorkPublisherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ConstraintLayout clBottomEditDesc;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText edtSavaDesc;

  @NonNull
  public final RecyclerView rvPublishWorkList;

  @NonNull
  public final TextView tvSavaDesc;

  @NonNull
  public final TextView tvTitle;

  private ActivityTimeLineWorkPublisherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull TextView btnSave,
      @NonNull ConstraintLayout clBottomEditDesc, @NonNull ConstraintLayout container,
      @NonNull EditText edtSavaDesc, @NonNull RecyclerView rvPublishWorkList,
      @NonNull TextView tvSavaDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.clBottomEditDesc = clBottomEditDesc;
    this.container = container;
    this.edtSavaDesc = edtSavaDesc;
    this.rvPublishWorkList = rvPublishWorkList;
    this.tvSavaDesc = tvSavaDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeLineWorkPublisherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeLineWorkPublisherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes the inflater return the layout's own root rather than
    // parent, so bind always receives the view it expects. parent is still passed so layout params
    // can be built for its type. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_time_line_work_publisher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeLineWorkPublisherBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block and set before each lookup, so after a break it still
    // holds the id of the view that was not found.
    int id;
    // A break jumps to the error path below; reaching the end of the block means every lookup
    // succeeded and the method has already returned.
    missingId: {
      id = R.id.btnBack;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_bottom_edit_desc;
      ConstraintLayout clBottomEditDesc = rootView.findViewById(id);
      if (clBottomEditDesc == null) {
        break missingId;
      }

      // The root becomes container without a lookup. A root that is not a ConstraintLayout fails
      // here with a ClassCastException, not with the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.edt_sava_desc;
      EditText edtSavaDesc = rootView.findViewById(id);
      if (edtSavaDesc == null) {
        break missingId;
      }

      id = R.id.rv_publish_work_list;
      RecyclerView rvPublishWorkList = rootView.findViewById(id);
      if (rvPublishWorkList == null) {
        break missingId;
      }

      id = R.id.tv_sava_desc;
      TextView tvSavaDesc = rootView.findViewById(id);
      if (tvSavaDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityTimeLineWorkPublisherBinding((ConstraintLayout) rootView, btnBack, btnSave,
          clBottomEditDesc, container, edtSavaDesc, rvPublishWorkList, tvSavaDesc, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message. Because
    // the checks run in order, only the first gap is reported: if both btnBack and tv_title are
    // absent, the message names btnBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
