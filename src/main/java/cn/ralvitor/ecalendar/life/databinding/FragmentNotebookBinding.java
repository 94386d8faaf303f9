/*
 * Binds the fragment_notebook layout. inflate creates the view tree from it, and bind looks up
 * nine required children by id, in field order, then passes them with the root cast to
 * RelativeLayout into the private constructor. A missing child stops the lookup chain, and the
 * first missing id is reported in a NullPointerException. The resulting object holds only final
 * references, and getRoot returns the RelativeLayout root for display.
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

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.MyListView;

public final class FragmentNotebookBinding implements ViewBinding {
    /**
     * Typed LinearLayout; bind casts the lookup of R.id.addnoteTextView to LinearLayout, so the
     * layout element with that id must be one.
     */
    @NonNull
    public final LinearLayout addnoteTextView;
    @NonNull
    public final TextView addnotebutton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView ivBottomLine;
    @NonNull
    public final LinearLayout llLogin;
    @NonNull
    public final LinearLayout llRecordPassword;
    @NonNull
    public final MyListView lvList;
    /**
     * Typed LinearLayout, like llLogin; the cast in bind fails with ClassCastException if the
     * element with id rl_login is another kind of view.
     */
    @NonNull
    public final LinearLayout rlLogin;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvLogin;

    /**
     * The root comes first, then the nine children in field order; several share a type, so bind
     * must keep this order because a swap of two same-typed arguments would still compile.
     */
    private FragmentNotebookBinding(@NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull MyListView myListView, @NonNull LinearLayout linearLayout4, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.addnoteTextView = linearLayout;
        this.addnotebutton = textView;
        this.imageView = imageView;
        this.ivBottomLine = imageView2;
        this.llLogin = linearLayout2;
        this.llRecordPassword = linearLayout3;
        this.lvList = myListView;
        this.rlLogin = linearLayout4;
        this.tvLogin = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentNotebookBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentNotebookBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_notebook, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentNotebookBinding bind(@NonNull View view) {
        // id of the first required view that was not found
        int missingId;
        // Each check gates the next, so if both ll_login and tv_login are absent, only ll_login is
        // named in the exception.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.addnoteTextView);
        if (linearLayout != null) {
            TextView textView = (TextView) view.findViewById(R.id.addnotebutton);
            if (textView != null) {
                ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                if (imageView != null) {
                    ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_bottomLine);
                    if (imageView2 != null) {
                        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.ll_login);
                        if (linearLayout2 != null) {
                            LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.ll_record_password);
                            if (linearLayout3 != null) {
                                MyListView myListView = (MyListView) view.findViewById(R.id.lv_list);
                                if (myListView != null) {
                                    LinearLayout linearLayout4 = (LinearLayout) view.findViewById(R.id.rl_login);
                                    if (linearLayout4 != null) {
                                        TextView textView2 = (TextView) view.findViewById(R.id.tv_login);
                                        if (textView2 != null) {
                                            return new FragmentNotebookBinding((RelativeLayout) view, linearLayout, textView, imageView, imageView2, linearLayout2, linearLayout3, myListView, linearLayout4, textView2);
                                        }
                                        missingId = R.id.tv_login;
                                    } else {
                                        missingId = R.id.rl_login;
                                    }
                                } else {
                                    missingId = R.id.lv_list;
                                }
                            } else {
                                missingId = R.id.ll_record_password;
                            }
                        } else {
                            missingId = R.id.ll_login;
                        }
                    } else {
                        missingId = R.id.iv_bottomLine;
                    }
                } else {
                    missingId = R.id.imageView;
                }
            } else {
                missingId = R.id.addnotebutton;
            }
        } else {
            missingId = R.id.addnoteTextView;
        }
        // The message carries the full resource name of missingId, not the raw int.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
