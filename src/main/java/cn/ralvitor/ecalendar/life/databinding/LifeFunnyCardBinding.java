/*
 * Holds final, typed references to the views of the life_funny_card layout, so callers can reach
 * each child without looking it up again. Both inflate overloads build the view tree from that
 * layout and hand its root to bind. bind requires the root to be an ETADLayout and finds thirty
 * child views by id in a fixed order. Only when every lookup succeeds does it pass them all to the
 * private constructor. Otherwise it stops with a NullPointerException that names the first id it
 * could not find, so a caller never receives a partly filled binding.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconTextView;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import cn.ralvitor.ecalendar.life.R;

public final class LifeFunnyCardBinding implements ViewBinding {
    /**
     * Not a child view: bind casts the root itself to ETADLayout and passes that one object both
     * here and as rootView, so etLayout and getRoot() return the same instance.
     */
    @NonNull
    public final ETADLayout etLayout;
    @NonNull
    public final ETIconTextView ettvComent;
    @NonNull
    public final ETIconTextView ettvZan;
    /**
     * This is the first of six FrameLayout fields numbered 0 to 5. bind resolves them from
     * fl_layout0 up to fl_layout5 in ascending order, directly after the two icon text views.
     */
    @NonNull
    public final FrameLayout flLayout0;
    @NonNull
    public final FrameLayout flLayout1;
    @NonNull
    public final FrameLayout flLayout2;
    @NonNull
    public final FrameLayout flLayout3;
    @NonNull
    public final FrameLayout flLayout4;
    @NonNull
    public final FrameLayout flLayout5;
    /**
     * This is the first of six ETNetworkImageView fields, imageView0 to imageView5. The first five
     * come from ids of the same spelling, but imageView5 is read from the id image_view5.
     */
    @NonNull
    public final ETNetworkImageView imageView0;
    @NonNull
    public final ETNetworkImageView imageView1;
    @NonNull
    public final ETNetworkImageView imageView2;
    @NonNull
    public final ETNetworkImageView imageView3;
    @NonNull
    public final ETNetworkImageView imageView4;
    @NonNull
    public final ETNetworkImageView imageView5;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final LinearLayout llAction1;
    @NonNull
    public final LinearLayout llAction2;
    /**
     * The three picture rows are looked up in the order down, more, up. That order decides which
     * id the exception reports when more than one of them is absent.
     */
    @NonNull
    public final LinearLayout llDownPictures;
    @NonNull
    public final LinearLayout llMorePictures;
    @NonNull
    public final LinearLayout llUpPictures;
    /**
     * Kept private and exposed only through getRoot, as ViewBinding requires; it refers to the
     * same object as etLayout.
     */
    @NonNull
    private final ETADLayout rootView;
    /**
     * The six TextView fields text0 to text5 are looked up after the picture rows and before
     * tvFrom, tvPinglun, tvTitle and tvZan.
     */
    @NonNull
    public final TextView text0;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView text4;
    @NonNull
    public final TextView text5;
    @NonNull
    public final TextView tvFrom;
    @NonNull
    public final TextView tvPinglun;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvZan;

    /**
     * Only bind calls this private constructor, and only after all thirty lookups have returned
     * non-null views, so every field really is non-null as annotated. All fields are final and are
     * never reassigned after construction.
     */
    private LifeFunnyCardBinding(@NonNull ETADLayout rootView, @NonNull ETADLayout etLayout, @NonNull ETIconTextView ettvComent, @NonNull ETIconTextView ettvZan, @NonNull FrameLayout flLayout0, @NonNull FrameLayout flLayout1, @NonNull FrameLayout flLayout2, @NonNull FrameLayout flLayout3, @NonNull FrameLayout flLayout4, @NonNull FrameLayout flLayout5, @NonNull ETNetworkImageView imageView0, @NonNull ETNetworkImageView imageView1, @NonNull ETNetworkImageView imageView2, @NonNull ETNetworkImageView imageView3, @NonNull ETNetworkImageView imageView4, @NonNull ETNetworkImageView imageView5, @NonNull LinearLayout layout, @NonNull LinearLayout llAction1, @NonNull LinearLayout llAction2, @NonNull LinearLayout llDownPictures, @NonNull LinearLayout llMorePictures, @NonNull LinearLayout llUpPictures, @NonNull TextView text0, @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView tvFrom, @NonNull TextView tvPinglun, @NonNull TextView tvTitle, @NonNull TextView tvZan) {
        this.rootView = rootView;
        this.etLayout = etLayout;
        this.ettvComent = ettvComent;
        this.ettvZan = ettvZan;
        this.flLayout0 = flLayout0;
        this.flLayout1 = flLayout1;
        this.flLayout2 = flLayout2;
        this.flLayout3 = flLayout3;
        this.flLayout4 = flLayout4;
        this.flLayout5 = flLayout5;
        this.imageView0 = imageView0;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.layout = layout;
        this.llAction1 = llAction1;
        this.llAction2 = llAction2;
        this.llDownPictures = llDownPictures;
        this.llMorePictures = llMorePictures;
        this.llUpPictures = llUpPictures;
        this.text0 = text0;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.tvFrom = tvFrom;
        this.tvPinglun = tvPinglun;
        this.tvTitle = tvTitle;
        this.tvZan = tvZan;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ETADLayout getRoot() {
        // Returns the ETADLayout that bind received, which is the top of the inflated card.
        return this.rootView;
    }

    @NonNull
    public static LifeFunnyCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to generate layout params for the root,
        // and nothing is attached; the caller must add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LifeFunnyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always passed as false, so inflate returns the card's own root rather
        // than the parent, while a non-null parent still supplies layout params. Any attaching is
        // left to the explicit addView below.
        View root = inflater.inflate(R.layout.life_funny_card, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly; a null parent throws a NullPointerException before bind ever runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LifeFunnyCardBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not an ETADLayout fails with a
        // ClassCastException rather than with the missing-view exception at the end.
        ETADLayout etLayout = (ETADLayout) rootView;
        // id is set just before each lookup, so when a null check fails the nested ifs fall
        // through with id still naming that view. For example, if fl_layout2 is absent, flLayout0
        // and flLayout1 are found, id becomes R.id.fl_layout2, its check fails, and the message
        // names fl_layout2.
        int id = R.id.ettv_coment;
        // findViewById searches the root and its descendants. If the view carrying this id is some
        // other class, the cast throws a ClassCastException instead of a null result.
        ETIconTextView ettvComent = (ETIconTextView) rootView.findViewById(R.id.ettv_coment);
        if (ettvComent != null) {
            id = R.id.ettv_zan;
            ETIconTextView ettvZan = (ETIconTextView) rootView.findViewById(R.id.ettv_zan);
            if (ettvZan != null) {
                id = R.id.fl_layout0;
                FrameLayout flLayout0 = (FrameLayout) rootView.findViewById(R.id.fl_layout0);
                if (flLayout0 != null) {
                    id = R.id.fl_layout1;
                    FrameLayout flLayout1 = (FrameLayout) rootView.findViewById(R.id.fl_layout1);
                    if (flLayout1 != null) {
                        id = R.id.fl_layout2;
                        FrameLayout flLayout2 = (FrameLayout) rootView.findViewById(R.id.fl_layout2);
                        if (flLayout2 != null) {
                            id = R.id.fl_layout3;
                            FrameLayout flLayout3 = (FrameLayout) rootView.findViewById(R.id.fl_layout3);
                            if (flLayout3 != null) {
                                id = R.id.fl_layout4;
                                FrameLayout flLayout4 = (FrameLayout) rootView.findViewById(R.id.fl_layout4);
                                if (flLayout4 != null) {
                                    id = R.id.fl_layout5;
                                    FrameLayout flLayout5 = (FrameLayout) rootView.findViewById(R.id.fl_layout5);
                                    if (flLayout5 != null) {
                                        id = R.id.imageView0;
                                        ETNetworkImageView imageView0 = (ETNetworkImageView) rootView.findViewById(R.id.imageView0);
                                        if (imageView0 != null) {
                                            id = R.id.imageView1;
                                            ETNetworkImageView imageView1 = (ETNetworkImageView) rootView.findViewById(R.id.imageView1);
                                            if (imageView1 != null) {
                                                id = R.id.imageView2;
                                                ETNetworkImageView imageView2 = (ETNetworkImageView) rootView.findViewById(R.id.imageView2);
                                                if (imageView2 != null) {
                                                    id = R.id.imageView3;
                                                    ETNetworkImageView imageView3 = (ETNetworkImageView) rootView.findViewById(R.id.imageView3);
                                                    if (imageView3 != null) {
                                                        id = R.id.imageView4;
                                                        ETNetworkImageView imageView4 = (ETNetworkImageView) rootView.findViewById(R.id.imageView4);
                                                        if (imageView4 != null) {
                                                            // The id here is image_view5, unlike the imageView0
                                                            // to imageView4 ids above, while the field keeps the
                                                            // name imageView5; the lookup must use the id
                                                            // exactly as the layout declares it.
                                                            id = R.id.image_view5;
                                                            ETNetworkImageView imageView5 = (ETNetworkImageView) rootView.findViewById(R.id.image_view5);
                                                            if (imageView5 != null) {
                                                                id = R.id.layout;
                                                                LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.layout);
                                                                if (layout != null) {
                                                                    // The two action rows use the ids ll_action_1 and
                                                                    // ll_action2, which are spelled differently, and
                                                                    // each lookup has to match its layout id exactly.
                                                                    id = R.id.ll_action_1;
                                                                    LinearLayout llAction1 = (LinearLayout) rootView.findViewById(R.id.ll_action_1);
                                                                    if (llAction1 != null) {
                                                                        id = R.id.ll_action2;
                                                                        LinearLayout llAction2 = (LinearLayout) rootView.findViewById(R.id.ll_action2);
                                                                        if (llAction2 != null) {
                                                                            id = R.id.ll_down_pictures;
                                                                            LinearLayout llDownPictures = (LinearLayout) rootView.findViewById(R.id.ll_down_pictures);
                                                                            if (llDownPictures != null) {
                                                                                id = R.id.ll_more_pictures;
                                                                                LinearLayout llMorePictures = (LinearLayout) rootView.findViewById(R.id.ll_more_pictures);
                                                                                if (llMorePictures != null) {
                                                                                    id = R.id.ll_up_pictures;
                                                                                    LinearLayout llUpPictures = (LinearLayout) rootView.findViewById(R.id.ll_up_pictures);
                                                                                    if (llUpPictures != null) {
                                                                                        id = R.id.text0;
                                                                                        TextView text0 = (TextView) rootView.findViewById(R.id.text0);
                                                                                        if (text0 != null) {
                                                                                            id = R.id.text1;
                                                                                            TextView text1 = (TextView) rootView.findViewById(R.id.text1);
                                                                                            if (text1 != null) {
                                                                                                id = R.id.text2;
                                                                                                TextView text2 = (TextView) rootView.findViewById(R.id.text2);
                                                                                                if (text2 != null) {
                                                                                                    id = R.id.text3;
                                                                                                    TextView text3 = (TextView) rootView.findViewById(R.id.text3);
                                                                                                    if (text3 != null) {
                                                                                                        id = R.id.text4;
                                                                                                        TextView text4 = (TextView) rootView.findViewById(R.id.text4);
                                                                                                        if (text4 != null) {
                                                                                                            id = R.id.text5;
                                                                                                            TextView text5 = (TextView) rootView.findViewById(R.id.text5);
                                                                                                            if (text5 != null) {
                                                                                                                id = R.id.tv_from;
                                                                                                                TextView tvFrom = (TextView) rootView.findViewById(R.id.tv_from);
                                                                                                                if (tvFrom != null) {
                                                                                                                    id = R.id.tv_pinglun;
                                                                                                                    TextView tvPinglun = (TextView) rootView.findViewById(R.id.tv_pinglun);
                                                                                                                    if (tvPinglun != null) {
                                                                                                                        // The title id is camel-case tvTitle, while its
                                                                                                                        // neighbours use underscores; the field name tvTitle
                                                                                                                        // matches it directly.
                                                                                                                        id = R.id.tvTitle;
                                                                                                                        TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
                                                                                                                        if (tvTitle != null) {
                                                                                                                            id = R.id.tv_zan;
                                                                                                                            TextView tvZan = (TextView) rootView.findViewById(R.id.tv_zan);
                                                                                                                            if (tvZan != null) {
                                                                                                                                // Reached only when all thirty lookups have
                                                                                                                                // succeeded. The root is cast again and passed
                                                                                                                                // twice, as rootView and as etLayout, which is why
                                                                                                                                // the constructor takes thirty-two views.
                                                                                                                                return new LifeFunnyCardBinding((ETADLayout) rootView, etLayout, ettvComent, ettvZan, flLayout0, flLayout1, flLayout2, flLayout3, flLayout4, flLayout5, imageView0, imageView1, imageView2, imageView3, imageView4, imageView5, layout, llAction1, llAction2, llDownPictures, llMorePictures, llUpPictures, text0, text1, text2, text3, text4, text5, tvFrom, tvPinglun, tvTitle, tvZan);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup lands here. getResourceName turns the numeric id into its full
        // resource name, so the message identifies the missing view by its layout id rather than
        // by a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws instead of returning null, so a binding object exists only when every
        // required view was found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
