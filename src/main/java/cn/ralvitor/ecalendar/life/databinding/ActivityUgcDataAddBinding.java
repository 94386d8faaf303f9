/*
 * Gives typed access to the views of the activity_ugc_data_add layout, whose root is a
 * CustomUGCRelativeLayout. inflate builds the view tree and always hands its root to bind. bind
 * performs twenty-three id lookups in a fixed order and stops at the first one that returns null.
 * Only when all succeed does it call the private constructor, so every public field of a binding
 * is non-null. The root is exposed twice, through getRoot and as rlRoot, both referring to the
 * same object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.ugc.CustomUGCRelativeLayout;

public final class ActivityUgcDataAddBinding implements ViewBinding {
  @NonNull
  private final CustomUGCRelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final ETIconButtonTextView btnSave;

  @NonNull
  public final ImageView imageAlarm;

  @NonNull
  public final ImageView imageFes;

  @NonNull
  public final ImageView imageNote;

  @NonNull
  public final ImageView imageTask;

  @NonNull
  public final ImageView imageTodo;

  @NonNull
  public final LinearLayout llContains;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final RelativeLayout rlAlarm;

  @NonNull
  public final RelativeLayout rlFes;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlNav;

  @NonNull
  public final RelativeLayout rlNote;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the same object as rootView.
   */
  @NonNull
  public final CustomUGCRelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTask;

  @NonNull
  public final RelativeLayout rlTodo;

  @NonNull
  public final TextView textAlarm;

  @NonNull
  public final TextView textFes;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView textTask;

  @NonNull
  public final TextView textTodo;

  @NonNull
  public final TextView tvNavTitle;

  /**
   * Private and reached only from bind. The twenty-five parameters are positional, and many share
   * a type, such as nine RelativeLayouts and six TextViews. Swapping two of the same type still
   * compiles and silently misassigns fields, so the call in bind must keep this exact order.
   */
  private ActivityUgcDataAddBinding(@NonNull CustomUGCRelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull ETIconButtonTextView btnSave,
      @NonNull ImageView imageAlarm, @NonNull ImageView imageFes, @NonNull ImageView imageNote,
      @NonNull ImageView imageTask, @NonNull ImageView imageTodo, @NonNull LinearLayout llContains,
      @NonNull LinearLayout llIndicator, @NonNull LinearLayout llRecord,
      @NonNull RelativeLayout rlAlarm, @NonNull RelativeLayout rlFes, @NonNull RelativeLayout rlHead,
      @NonNull RelativeLayout rlNav, @NonNull RelativeLayout rlNote,
      @NonNull CustomUGCRelativeLayout rlRoot, @NonNull RelativeLayout rlTask,
      @NonNull RelativeLayout rlTodo, @NonNull TextView textAlarm, @NonNull TextView textFes,
      @NonNull TextView textNote, @NonNull TextView textTask, @NonNull TextView textTodo,
      @NonNull TextView tvNavTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.imageAlarm = imageAlarm;
    this.imageFes = imageFes;
    this.imageNote = imageNote;
    this.imageTask = imageTask;
    this.imageTodo = imageTodo;
    this.llContains = llContains;
    this.llIndicator = llIndicator;
    this.llRecord = llRecord;
    this.rlAlarm = rlAlarm;
    this.rlFes = rlFes;
    this.rlHead = rlHead;
    this.rlNav = rlNav;
    this.rlNote = rlNote;
    this.rlRoot = rlRoot;
    this.rlTask = rlTask;
    this.rlTodo = rlTodo;
    this.textAlarm = textAlarm;
    this.textFes = textFes;
    this.textNote = textNote;
    this.textTask = textTask;
    this.textTodo = textTodo;
    this.tvNavTitle = tvNavTitle;
  }

  @Override
  @NonNull
  public CustomUGCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUgcDataAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUgcDataAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself and bind sees the right
    // view. parent supplies only layout params here.
    View root = inflater.inflate(R.layout.activity_ugc_data_add, parent, false);
    if (attachToParent) {
      // Manual attach; a null parent with attachToParent true throws a NullPointerException at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUgcDataAddBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block and reassigned before each lookup, so after any break it
    // holds the id that failed.
    int id;
    // Each failed lookup breaks out of this block to the error path; completing the block means
    // the method has already returned a binding.
    missingId: {
      id = R.id.btnBack;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      // The generic findViewById result is cast on assignment. A view with this id that is not an
      // ETIconButtonTextView would throw ClassCastException here instead of producing the
      // missing-view error.
      ETIconButtonTextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.image_alarm;
      ImageView imageAlarm = rootView.findViewById(id);
      if (imageAlarm == null) {
        break missingId;
      }

      id = R.id.image_fes;
      ImageView imageFes = rootView.findViewById(id);
      if (imageFes == null) {
        break missingId;
      }

      id = R.id.image_note;
      ImageView imageNote = rootView.findViewById(id);
      if (imageNote == null) {
        break missingId;
      }

      id = R.id.image_task;
      ImageView imageTask = rootView.findViewById(id);
      if (imageTask == null) {
        break missingId;
      }

      id = R.id.image_todo;
      ImageView imageTodo = rootView.findViewById(id);
      if (imageTodo == null) {
        break missingId;
      }

      // Lookups continue strictly in sequence. If image_todo and llContains were both absent, only
      // image_todo would be reported, because the first break ends the search.
      id = R.id.llContains;
      LinearLayout llContains = rootView.findViewById(id);
      if (llContains == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      LinearLayout llIndicator = rootView.findViewById(id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.llRecord;
      LinearLayout llRecord = rootView.findViewById(id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.rlAlarm;
      RelativeLayout rlAlarm = rootView.findViewById(id);
      if (rlAlarm == null) {
        break missingId;
      }

      id = R.id.rlFes;
      RelativeLayout rlFes = rootView.findViewById(id);
      if (rlFes == null) {
        break missingId;
      }

      id = R.id.rlHead;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rlNav;
      RelativeLayout rlNav = rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      id = R.id.rlNote;
      RelativeLayout rlNote = rootView.findViewById(id);
      if (rlNote == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root is a different class fails here with
      // a ClassCastException after fourteen successful lookups, and the remaining lookups never
      // run.
      CustomUGCRelativeLayout rlRoot = (CustomUGCRelativeLayout) rootView;

      id = R.id.rlTask;
      RelativeLayout rlTask = rootView.findViewById(id);
      if (rlTask == null) {
        break missingId;
      }

      id = R.id.rlTodo;
      RelativeLayout rlTodo = rootView.findViewById(id);
      if (rlTodo == null) {
        break missingId;
      }

      id = R.id.text_alarm;
      TextView textAlarm = rootView.findViewById(id);
      if (textAlarm == null) {
        break missingId;
      }

      id = R.id.text_fes;
      TextView textFes = rootView.findViewById(id);
      if (textFes == null) {
        break missingId;
      }

      id = R.id.text_note;
      TextView textNote = rootView.findViewById(id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.text_task;
      TextView textTask = rootView.findViewById(id);
      if (textTask == null) {
        break missingId;
      }

      id = R.id.text_todo;
      TextView textTodo = rootView.findViewById(id);
      if (textTodo == null) {
        break missingId;
      }

      id = R.id.tvNavTitle;
      TextView tvNavTitle = rootView.findViewById(id);
      if (tvNavTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, since same-typed views
      // would otherwise be stored in the wrong fields. rootView is passed twice in effect, once
      // cast for the private root and once as rlRoot.
      return new ActivityUgcDataAddBinding((CustomUGCRelativeLayout) rootView, btnBack, btnSave,
          imageAlarm, imageFes, imageNote, imageTask, imageTodo, llContains, llIndicator, llRecord,
          rlAlarm, rlFes, rlHead, rlNav, rlNote, rlRoot, rlTask, rlTodo, textAlarm, textFes,
          textNote, textTask, textTodo, tvNavTitle);
    }
    // getResourceName converts the remembered numeric id into its full resource name, giving a
    // message such as the name of rlTodo when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
