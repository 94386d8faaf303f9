/*
 * Binds the fragment_add_note layout, whose root is a RelativeLayout, to seventeen typed fields.
 * As in the other bindings, the inflate overloads inflate, optionally attach, and pass the root to
 * bind. bind finds sixteen of the views by ID in a fixed order. It does not look up rlRoot; it
 * takes the root itself, so rlRoot and getRoot refer to the same object. A missing ID ends the
 * lookups with a NullPointerException naming that ID.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.notebook.RichTextEditor;

/**
 * The private constructor means instances come only from bind or inflate; every field is final.
 */
public final class FragmentAddNoteBinding implements ViewBinding {
  /**
   * This is the same object that is stored in rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ButtonImage;

  @NonNull
  public final ImageView ButtonInfo;

  @NonNull
  public final ImageView btnPaper;

  @NonNull
  public final EditText editTextTitle;

  @NonNull
  public final RichTextEditor etNewContent;

  @NonNull
  public final ImageView imageLine;

  @NonNull
  public final ImageView ivNoteBg;

  @NonNull
  public final ImageView ivNoteBgSecond;

  @NonNull
  public final ImageView ivRecord;

  /**
   * Typed as a plain View, so the view under this ID may be of any class without failing the cast
   * in bind.
   */
  @NonNull
  public final View ivTransArea;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlRecord;

  /**
   * Filled from the root rather than a lookup, so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView textMyBook;

  /**
   * Copies the references unchecked; bind guarantees that none is null, with rootView and rlRoot
   * both being the root.
   */
  private FragmentAddNoteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ButtonImage,
      @NonNull ImageView ButtonInfo, @NonNull ImageView btnPaper, @NonNull EditText editTextTitle,
      @NonNull RichTextEditor etNewContent, @NonNull ImageView imageLine,
      @NonNull ImageView ivNoteBg, @NonNull ImageView ivNoteBgSecond, @NonNull ImageView ivRecord,
      @NonNull View ivTransArea, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout llGroup,
      @NonNull LoadingView loadingView, @NonNull RelativeLayout rlRecord,
      @NonNull RelativeLayout rlRoot, @NonNull TextView textMyBook) {
    this.rootView = rootView;
    this.ButtonImage = ButtonImage;
    this.ButtonInfo = ButtonInfo;
    this.btnPaper = btnPaper;
    this.editTextTitle = editTextTitle;
    this.etNewContent = etNewContent;
    this.imageLine = imageLine;
    this.ivNoteBg = ivNoteBg;
    this.ivNoteBgSecond = ivNoteBgSecond;
    this.ivRecord = ivRecord;
    this.ivTransArea = ivTransArea;
    this.layoutBottom = layoutBottom;
    this.linearLayout2 = linearLayout2;
    this.llGroup = llGroup;
    this.loadingView = loadingView;
    this.rlRecord = rlRecord;
    this.rlRoot = rlRoot;
    this.textMyBook = textMyBook;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot and the root gets no parent layout
   * params.
   */
  @NonNull
  public static FragmentAddNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static FragmentAddNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only; false makes it return the layout's
    // root, which is then attached or not in the next step.
    View root = inflater.inflate(R.layout.fragment_add_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNoteBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so the throw after the block reports the first view that
    // was missing.
    int id;
    missingId: {
      // findViewById checks the root and all its descendants; a view of a class other than
      // ImageView under this ID fails the implicit cast.
      id = R.id.Button_image;
      ImageView ButtonImage = rootView.findViewById(id);
      if (ButtonImage == null) {
        break missingId;
      }

      id = R.id.Button_info;
      ImageView ButtonInfo = rootView.findViewById(id);
      if (ButtonInfo == null) {
        break missingId;
      }

      id = R.id.btn_paper;
      ImageView btnPaper = rootView.findViewById(id);
      if (btnPaper == null) {
        break missingId;
      }

      id = R.id.editText_title;
      EditText editTextTitle = rootView.findViewById(id);
      if (editTextTitle == null) {
        break missingId;
      }

      id = R.id.et_newcontent;
      // Requires the app's RichTextEditor class under et_newcontent; a plain EditText there fails
      // the cast.
      RichTextEditor etNewContent = rootView.findViewById(id);
      if (etNewContent == null) {
        break missingId;
      }

      id = R.id.image_line;
      ImageView imageLine = rootView.findViewById(id);
      if (imageLine == null) {
        break missingId;
      }

      id = R.id.iv_note_bg;
      ImageView ivNoteBg = rootView.findViewById(id);
      if (ivNoteBg == null) {
        break missingId;
      }

      id = R.id.iv_note_bg_second;
      ImageView ivNoteBgSecond = rootView.findViewById(id);
      if (ivNoteBgSecond == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_trans_area;
      View ivTransArea = rootView.findViewById(id);
      if (ivTransArea == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = rootView.findViewById(id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Requires the app's LoadingView class under loading_view.
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_record;
      RelativeLayout rlRecord = rootView.findViewById(id);
      if (rlRecord == null) {
        break missingId;
      }

      // The root layout itself is the rl_root view.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // id is reassigned here, so a missing text_mybook reports its own ID rather than
      // rl_record's, which id still held while rlRoot was set.
      id = R.id.text_mybook;
      TextView textMyBook = rootView.findViewById(id);
      if (textMyBook == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rlRoot, both cast to
      // RelativeLayout; any other root type throws ClassCastException.
      return new FragmentAddNoteBinding((RelativeLayout) rootView, ButtonImage, ButtonInfo,
          btnPaper, editTextTitle, etNewContent, imageLine, ivNoteBg, ivNoteBgSecond, ivRecord,
          ivTransArea, layoutBottom, linearLayout2, llGroup, loadingView, rlRecord, rlRoot,
          textMyBook);
    }
    // The numeric ID is resolved to its package:type/entry resource name so the message shows
    // which layout entry was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
