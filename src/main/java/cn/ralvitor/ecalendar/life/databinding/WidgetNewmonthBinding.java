/*
 * Wraps the view tree inflated from R.layout.widget_newmonth in one object whose final fields hold
 * its 200 child views, plus the root. The inflate methods build the tree and pass its root to
 * bind. bind looks up each required child by resource id in a fixed order, stops at the first one
 * that is missing, and passes all of the found views to the private constructor. The constructor
 * stores each view in its field unchanged. Instances share no state, and the only required order
 * is that a binding is made through inflate or bind. A missing id ends binding with a
 * NullPointerException whose message names that id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

/**
 * ViewBinding lets callers reach the root through getRoot like any other binding. The private
 * constructor means instances exist only through bind, called directly or by either inflate
 * overload. Field names follow the layout ids. Ids already written like ImageView01 or
 * linearLayout1 keep their spelling. Snake_case ids such as btn_wm_add_task become camelCase
 * fields such as btnWmAddTask.
 */
public final class WidgetNewmonthBinding implements ViewBinding {
  /**
   * ImageView01 is the first of 84 ImageView fields, numbered 01 to 84, each bound from the R.id
   * entry of the same name. bind resolves them in numeric order before any other child, so a gap
   * in this run is reported ahead of every later id.
   */
  @NonNull
  public final ImageView ImageView01;
  
  @NonNull
  public final ImageView ImageView02;
  
  @NonNull
  public final ImageView ImageView03;
  
  @NonNull
  public final ImageView ImageView04;
  
  @NonNull
  public final ImageView ImageView05;
  
  @NonNull
  public final ImageView ImageView06;
  
  @NonNull
  public final ImageView ImageView07;
  
  @NonNull
  public final ImageView ImageView08;
  
  @NonNull
  public final ImageView ImageView09;
  
  @NonNull
  public final ImageView ImageView10;
  
  @NonNull
  public final ImageView ImageView11;
  
  @NonNull
  public final ImageView ImageView12;
  
  @NonNull
  public final ImageView ImageView13;
  
  @NonNull
  public final ImageView ImageView14;
  
  @NonNull
  public final ImageView ImageView15;
  
  @NonNull
  public final ImageView ImageView16;
  
  @NonNull
  public final ImageView ImageView17;
  
  @NonNull
  public final ImageView ImageView18;
  
  @NonNull
  public final ImageView ImageView19;
  
  @NonNull
  public final ImageView ImageView20;
  
  @NonNull
  public final ImageView ImageView21;
  
  @NonNull
  public final ImageView ImageView22;
  
  @NonNull
  public final ImageView ImageView23;
  
  @NonNull
  public final ImageView ImageView24;
  
  @NonNull
  public final ImageView ImageView25;
  
  @NonNull
  public final ImageView ImageView26;
  
  @NonNull
  public final ImageView ImageView27;
  
  @NonNull
  public final ImageView ImageView28;
  
  @NonNull
  public final ImageView ImageView29;
  
  @NonNull
  public final ImageView ImageView30;
  
  @NonNull
  public final ImageView ImageView31;
  
  @NonNull
  public final ImageView ImageView32;
  
  @NonNull
  public final ImageView ImageView33;
  
  @NonNull
  public final ImageView ImageView34;
  
  @NonNull
  public final ImageView ImageView35;
  
  @NonNull
  public final ImageView ImageView36;
  
  @NonNull
  public final ImageView ImageView37;
  
  @NonNull
  public final ImageView ImageView38;
  
  @NonNull
  public final ImageView ImageView39;
  
  /**
   * The numbered ImageView fields differ only by their id. The constructor takes them
   * positionally, so swapping two of them in a call still compiles and silently puts each view in
   * the other's field.
   */
  @NonNull
  public final ImageView ImageView40;
  
  @NonNull
  public final ImageView ImageView41;
  
  @NonNull
  public final ImageView ImageView42;
  
  @NonNull
  public final ImageView ImageView43;
  
  @NonNull
  public final ImageView ImageView44;
  
  @NonNull
  public final ImageView ImageView45;
  
  @NonNull
  public final ImageView ImageView46;
  
  @NonNull
  public final ImageView ImageView47;
  
  @NonNull
  public final ImageView ImageView48;
  
  @NonNull
  public final ImageView ImageView49;
  
  @NonNull
  public final ImageView ImageView50;
  
  @NonNull
  public final ImageView ImageView51;
  
  @NonNull
  public final ImageView ImageView52;
  
  @NonNull
  public final ImageView ImageView53;
  
  @NonNull
  public final ImageView ImageView54;
  
  @NonNull
  public final ImageView ImageView55;
  
  @NonNull
  public final ImageView ImageView56;
  
  @NonNull
  public final ImageView ImageView57;
  
  @NonNull
  public final ImageView ImageView58;
  
  @NonNull
  public final ImageView ImageView59;
  
  @NonNull
  public final ImageView ImageView60;
  
  @NonNull
  public final ImageView ImageView61;
  
  @NonNull
  public final ImageView ImageView62;
  
  @NonNull
  public final ImageView ImageView63;
  
  @NonNull
  public final ImageView ImageView64;
  
  @NonNull
  public final ImageView ImageView65;
  
  @NonNull
  public final ImageView ImageView66;
  
  @NonNull
  public final ImageView ImageView67;
  
  @NonNull
  public final ImageView ImageView68;
  
  @NonNull
  public final ImageView ImageView69;
  
  @NonNull
  public final ImageView ImageView70;
  
  @NonNull
  public final ImageView ImageView71;
  
  @NonNull
  public final ImageView ImageView72;
  
  @NonNull
  public final ImageView ImageView73;
  
  @NonNull
  public final ImageView ImageView74;
  
  @NonNull
  public final ImageView ImageView75;
  
  @NonNull
  public final ImageView ImageView76;
  
  @NonNull
  public final ImageView ImageView77;
  
  @NonNull
  public final ImageView ImageView78;
  
  @NonNull
  public final ImageView ImageView79;
  
  @NonNull
  public final ImageView ImageView80;
  
  @NonNull
  public final ImageView ImageView81;
  
  @NonNull
  public final ImageView ImageView82;
  
  @NonNull
  public final ImageView ImageView83;
  
  /**
   * ImageView84 is the last numbered ImageView. Its lookup in bind comes directly before
   * LinearLayout00, where the casts switch from ImageView to LinearLayout.
   */
  @NonNull
  public final ImageView ImageView84;
  
  /**
   * LinearLayout00 through LinearLayout06 are seven LinearLayout fields. This run counts from 00,
   * unlike the ImageView and TextView runs, which start at 01.
   */
  @NonNull
  public final LinearLayout LinearLayout00;
  
  @NonNull
  public final LinearLayout LinearLayout01;
  
  @NonNull
  public final LinearLayout LinearLayout02;
  
  @NonNull
  public final LinearLayout LinearLayout03;
  
  @NonNull
  public final LinearLayout LinearLayout04;
  
  @NonNull
  public final LinearLayout LinearLayout05;
  
  @NonNull
  public final LinearLayout LinearLayout06;
  
  /**
   * This field shares the LinearLayout prefix but is typed RelativeLayout, and bind casts it that
   * way. If the layout entry under this id were a LinearLayout, the cast would throw
   * ClassCastException instead of reaching the missing-id NullPointerException.
   */
  @NonNull
  public final RelativeLayout LinearLayout07;
  
  /**
   * TextView01 is the first of 84 TextView fields numbered 01 to 84, the same count as the
   * ImageView run. bind resolves them in numeric order right after the eight lookups with the
   * LinearLayout prefix.
   */
  @NonNull
  public final TextView TextView01;
  
  @NonNull
  public final TextView TextView02;
  
  @NonNull
  public final TextView TextView03;
  
  @NonNull
  public final TextView TextView04;
  
  @NonNull
  public final TextView TextView05;
  
  @NonNull
  public final TextView TextView06;
  
  @NonNull
  public final TextView TextView07;
  
  @NonNull
  public final TextView TextView08;
  
  @NonNull
  public final TextView TextView09;
  
  @NonNull
  public final TextView TextView10;
  
  @NonNull
  public final TextView TextView11;
  
  @NonNull
  public final TextView TextView12;
  
  @NonNull
  public final TextView TextView13;
  
  @NonNull
  public final TextView TextView14;
  
  @NonNull
  public final TextView TextView15;
  
  @NonNull
  public final TextView TextView16;
  
  @NonNull
  public final TextView TextView17;
  
  @NonNull
  public final TextView TextView18;
  
  @NonNull
  public final TextView TextView19;
  
  @NonNull
  public final TextView TextView20;
  
  @NonNull
  public final TextView TextView21;
  
  @NonNull
  public final TextView TextView22;
  
  @NonNull
  public final TextView TextView23;
  
  @NonNull
  public final TextView TextView24;
  
  @NonNull
  public final TextView TextView25;
  
  @NonNull
  public final TextView TextView26;
  
  @NonNull
  public final TextView TextView27;
  
  @NonNull
  public final TextView TextView28;
  
  @NonNull
  public final TextView TextView29;
  
  @NonNull
  public final TextView TextView30;
  
  @NonNull
  public final TextView TextView31;
  
  @NonNull
  public final TextView TextView32;
  
  @NonNull
  public final TextView TextView33;
  
  @NonNull
  public final TextView TextView34;
  
  @NonNull
  public final TextView TextView35;
  
  @NonNull
  public final TextView TextView36;
  
  @NonNull
  public final TextView TextView37;
  
  @NonNull
  public final TextView TextView38;
  
  @NonNull
  public final TextView TextView39;
  
  @NonNull
  public final TextView TextView40;
  
  @NonNull
  public final TextView TextView41;
  
  /**
   * As with the images, the numbered TextViews are all one type, so a misordered argument in the
   * constructor call compiles and binds a view to the wrong field.
   */
  @NonNull
  public final TextView TextView42;
  
  @NonNull
  public final TextView TextView43;
  
  @NonNull
  public final TextView TextView44;
  
  @NonNull
  public final TextView TextView45;
  
  @NonNull
  public final TextView TextView46;
  
  @NonNull
  public final TextView TextView47;
  
  @NonNull
  public final TextView TextView48;
  
  @NonNull
  public final TextView TextView49;
  
  @NonNull
  public final TextView TextView50;
  
  @NonNull
  public final TextView TextView51;
  
  @NonNull
  public final TextView TextView52;
  
  @NonNull
  public final TextView TextView53;
  
  @NonNull
  public final TextView TextView54;
  
  @NonNull
  public final TextView TextView55;
  
  @NonNull
  public final TextView TextView56;
  
  @NonNull
  public final TextView TextView57;
  
  @NonNull
  public final TextView TextView58;
  
  @NonNull
  public final TextView TextView59;
  
  @NonNull
  public final TextView TextView60;
  
  @NonNull
  public final TextView TextView61;
  
  @NonNull
  public final TextView TextView62;
  
  @NonNull
  public final TextView TextView63;
  
  @NonNull
  public final TextView TextView64;
  
  @NonNull
  public final TextView TextView65;
  
  @NonNull
  public final TextView TextView66;
  
  @NonNull
  public final TextView TextView67;
  
  @NonNull
  public final TextView TextView68;
  
  @NonNull
  public final TextView TextView69;
  
  @NonNull
  public final TextView TextView70;
  
  @NonNull
  public final TextView TextView71;
  
  @NonNull
  public final TextView TextView72;
  
  @NonNull
  public final TextView TextView73;
  
  @NonNull
  public final TextView TextView74;
  
  @NonNull
  public final TextView TextView75;
  
  @NonNull
  public final TextView TextView76;
  
  @NonNull
  public final TextView TextView77;
  
  @NonNull
  public final TextView TextView78;
  
  @NonNull
  public final TextView TextView79;
  
  @NonNull
  public final TextView TextView80;
  
  @NonNull
  public final TextView TextView81;
  
  @NonNull
  public final TextView TextView82;
  
  @NonNull
  public final TextView TextView83;
  
  /**
   * TextView84 is the last numbered TextView. After it, bind moves to the snake_case ids, starting
   * with btn_wm_add_task.
   */
  @NonNull
  public final TextView TextView84;
  
  /**
   * Bound from R.id.btn_wm_add_task. The field is an ImageView even though its name starts with
   * btn, so only ImageView and View methods are available on it.
   */
  @NonNull
  public final ImageView btnWmAddTask;
  
  /**
   * An ImageView bound from R.id.btn_wm_enter_task. Its lookup comes second among the snake_case
   * ids, right after btn_wm_add_task.
   */
  @NonNull
  public final ImageView btnWmEnterTask;
  
  /**
   * Bound from R.id.btn_wm_last_month and typed RelativeLayout. This is a container, not an image
   * or text view, and a layout entry of any other class would fail the cast in bind.
   */
  @NonNull
  public final RelativeLayout btnWmLastMonth;
  
  /**
   * A RelativeLayout bound from R.id.btn_wm_next_month. It is the last id looked up before bind
   * takes frameLayout1 from the root by cast.
   */
  @NonNull
  public final RelativeLayout btnWmNextMonth;
  
  /**
   * frameLayout1 has no id lookup. bind fills it by casting the root itself, so it always refers
   * to the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout frameLayout1;
  
  /**
   * Bound from R.id.imageView_widget_month_bg. That id mixes camelCase and an underscore, and the
   * field name merges both into plain camelCase.
   */
  @NonNull
  public final ImageView imageViewWidgetMonthBg;
  
  /**
   * A LinearLayout bound from R.id.linearLayout1, whose id spelling already matches the field
   * name.
   */
  @NonNull
  public final LinearLayout linearLayout1;
  
  /**
   * A LinearLayout bound from R.id.ll_wm_enter_main_app. Its lookup follows linearLayout1 and
   * precedes ll_wm_today_task_list.
   */
  @NonNull
  public final LinearLayout llWmEnterMainApp;
  
  /**
   * A LinearLayout bound from R.id.ll_wm_today_task_list. Like every field here, it is non-null
   * once the binding exists.
   */
  @NonNull
  public final LinearLayout llWmTodayTaskList;
  
  /**
   * textViewWidgetMonthTitle1 is the first of seven TextViews, bound from
   * textView_widget_month_title1 through textView_widget_month_title7 in that order. A missing
   * title stops binding at the lowest-numbered absent one.
   */
  @NonNull
  public final TextView textViewWidgetMonthTitle1;
  
  @NonNull
  public final TextView textViewWidgetMonthTitle2;
  
  @NonNull
  public final TextView textViewWidgetMonthTitle3;
  
  @NonNull
  public final TextView textViewWidgetMonthTitle4;
  
  @NonNull
  public final TextView textViewWidgetMonthTitle5;
  
  @NonNull
  public final TextView textViewWidgetMonthTitle6;
  
  @NonNull
  public final TextView textViewWidgetMonthTitle7;
  
  /**
   * The name starts with tv, but the field and its cast are RelativeLayout. TextView calls on it
   * will not compile, and a TextView placed under tv_today in the layout would make bind throw
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout tvToday;
  
  /**
   * A TextView bound from R.id.tv_wm_month. Its lookup comes right after tv_today.
   */
  @NonNull
  public final TextView tvWmMonth;
  
  /**
   * tvWmTaskContent1 is the first of three TextViews, bound from tv_wm_task_content1,
   * tv_wm_task_content2 and tv_wm_task_content3, which bind looks up in that order.
   */
  @NonNull
  public final TextView tvWmTaskContent1;
  
  @NonNull
  public final TextView tvWmTaskContent2;
  
  @NonNull
  public final TextView tvWmTaskContent3;
  
  /**
   * A TextView bound from R.id.tv_wm_today_total_task_num. It comes after the three task-content
   * lookups.
   */
  @NonNull
  public final TextView tvWmTodayTotalTaskNum;
  
  /**
   * A TextView bound from R.id.tv_zhou. Its lookup is the second to last in bind.
   */
  @NonNull
  public final TextView tvZhou;
  
  /**
   * A LinearLayout bound from R.id.widget_month_click, the final id bind checks. Its lookup runs
   * only after all 198 earlier lookups have succeeded.
   */
  @NonNull
  public final LinearLayout widgetMonthClick;
  
  /**
   * Reached only from bind, which has already shown every argument to be non-null. The first
   * argument is the root, and bind passes the same object again in the frameLayout1 position.
   * Arguments are matched by position, so adding, removing or reordering a view means changing
   * this parameter list, the assignments below and the call in bind together.
   */
  private WidgetNewmonthBinding(@NonNull FrameLayout rootView, @NonNull ImageView ImageView01, @NonNull ImageView ImageView02, @NonNull ImageView ImageView03, @NonNull ImageView ImageView04, @NonNull ImageView ImageView05, @NonNull ImageView ImageView06, @NonNull ImageView ImageView07, @NonNull ImageView ImageView08, @NonNull ImageView ImageView09, @NonNull ImageView ImageView10, @NonNull ImageView ImageView11, @NonNull ImageView ImageView12, @NonNull ImageView ImageView13, @NonNull ImageView ImageView14, @NonNull ImageView ImageView15, @NonNull ImageView ImageView16, @NonNull ImageView ImageView17, @NonNull ImageView ImageView18, @NonNull ImageView ImageView19, @NonNull ImageView ImageView20, @NonNull ImageView ImageView21, @NonNull ImageView ImageView22, @NonNull ImageView ImageView23, @NonNull ImageView ImageView24, @NonNull ImageView ImageView25, @NonNull ImageView ImageView26, @NonNull ImageView ImageView27, @NonNull ImageView ImageView28, @NonNull ImageView ImageView29, @NonNull ImageView ImageView30, @NonNull ImageView ImageView31, @NonNull ImageView ImageView32, @NonNull ImageView ImageView33, @NonNull ImageView ImageView34, @NonNull ImageView ImageView35, @NonNull ImageView ImageView36, @NonNull ImageView ImageView37, @NonNull ImageView ImageView38, @NonNull ImageView ImageView39, @NonNull ImageView ImageView40, @NonNull ImageView ImageView41, @NonNull ImageView ImageView42, @NonNull ImageView ImageView43, @NonNull ImageView ImageView44, @NonNull ImageView ImageView45, @NonNull ImageView ImageView46, @NonNull ImageView ImageView47, @NonNull ImageView ImageView48, @NonNull ImageView ImageView49, @NonNull ImageView ImageView50, @NonNull ImageView ImageView51, @NonNull ImageView ImageView52, @NonNull ImageView ImageView53, @NonNull ImageView ImageView54, @NonNull ImageView ImageView55, @NonNull ImageView ImageView56, @NonNull ImageView ImageView57, @NonNull ImageView ImageView58, @NonNull ImageView ImageView59, @NonNull ImageView ImageView60, @NonNull ImageView ImageView61, @NonNull ImageView ImageView62, @NonNull ImageView ImageView63, @NonNull ImageView ImageView64, @NonNull ImageView ImageView65, @NonNull ImageView ImageView66, @NonNull ImageView ImageView67, @NonNull ImageView ImageView68, @NonNull ImageView ImageView69, @NonNull ImageView ImageView70, @NonNull ImageView ImageView71, @NonNull ImageView ImageView72, @NonNull ImageView ImageView73, @NonNull ImageView ImageView74, @NonNull ImageView ImageView75, @NonNull ImageView ImageView76, @NonNull ImageView ImageView77, @NonNull ImageView ImageView78, @NonNull ImageView ImageView79, @NonNull ImageView ImageView80, @NonNull ImageView ImageView81, @NonNull ImageView ImageView82, @NonNull ImageView ImageView83, @NonNull ImageView ImageView84, @NonNull LinearLayout LinearLayout00, @NonNull LinearLayout LinearLayout01, @NonNull LinearLayout LinearLayout02, @NonNull LinearLayout LinearLayout03, @NonNull LinearLayout LinearLayout04, @NonNull LinearLayout LinearLayout05, @NonNull LinearLayout LinearLayout06, @NonNull RelativeLayout LinearLayout07, @NonNull TextView TextView01, @NonNull TextView TextView02, @NonNull TextView TextView03, @NonNull TextView TextView04, @NonNull TextView TextView05, @NonNull TextView TextView06, @NonNull TextView TextView07, @NonNull TextView TextView08, @NonNull TextView TextView09, @NonNull TextView TextView10, @NonNull TextView TextView11, @NonNull TextView TextView12, @NonNull TextView TextView13, @NonNull TextView TextView14, @NonNull TextView TextView15, @NonNull TextView TextView16, @NonNull TextView TextView17, @NonNull TextView TextView18, @NonNull TextView TextView19, @NonNull TextView TextView20, @NonNull TextView TextView21, @NonNull TextView TextView22, @NonNull TextView TextView23, @NonNull TextView TextView24, @NonNull TextView TextView25, @NonNull TextView TextView26, @NonNull TextView TextView27, @NonNull TextView TextView28, @NonNull TextView TextView29, @NonNull TextView TextView30, @NonNull TextView TextView31, @NonNull TextView TextView32, @NonNull TextView TextView33, @NonNull TextView TextView34, @NonNull TextView TextView35, @NonNull TextView TextView36, @NonNull TextView TextView37, @NonNull TextView TextView38, @NonNull TextView TextView39, @NonNull TextView TextView40, @NonNull TextView TextView41, @NonNull TextView TextView42, @NonNull TextView TextView43, @NonNull TextView TextView44, @NonNull TextView TextView45, @NonNull TextView TextView46, @NonNull TextView TextView47, @NonNull TextView TextView48, @NonNull TextView TextView49, @NonNull TextView TextView50, @NonNull TextView TextView51, @NonNull TextView TextView52, @NonNull TextView TextView53, @NonNull TextView TextView54, @NonNull TextView TextView55, @NonNull TextView TextView56, @NonNull TextView TextView57, @NonNull TextView TextView58, @NonNull TextView TextView59, @NonNull TextView TextView60, @NonNull TextView TextView61, @NonNull TextView TextView62, @NonNull TextView TextView63, @NonNull TextView TextView64, @NonNull TextView TextView65, @NonNull TextView TextView66, @NonNull TextView TextView67, @NonNull TextView TextView68, @NonNull TextView TextView69, @NonNull TextView TextView70, @NonNull TextView TextView71, @NonNull TextView TextView72, @NonNull TextView TextView73, @NonNull TextView TextView74, @NonNull TextView TextView75, @NonNull TextView TextView76, @NonNull TextView TextView77, @NonNull TextView TextView78, @NonNull TextView TextView79, @NonNull TextView TextView80, @NonNull TextView TextView81, @NonNull TextView TextView82, @NonNull TextView TextView83, @NonNull TextView TextView84, @NonNull ImageView btnWmAddTask, @NonNull ImageView btnWmEnterTask, @NonNull RelativeLayout btnWmLastMonth, @NonNull RelativeLayout btnWmNextMonth, @NonNull FrameLayout frameLayout1, @NonNull ImageView imageViewWidgetMonthBg, @NonNull LinearLayout linearLayout1, @NonNull LinearLayout llWmEnterMainApp, @NonNull LinearLayout llWmTodayTaskList, @NonNull TextView textViewWidgetMonthTitle1, @NonNull TextView textViewWidgetMonthTitle2, @NonNull TextView textViewWidgetMonthTitle3, @NonNull TextView textViewWidgetMonthTitle4, @NonNull TextView textViewWidgetMonthTitle5, @NonNull TextView textViewWidgetMonthTitle6, @NonNull TextView textViewWidgetMonthTitle7, @NonNull RelativeLayout tvToday, @NonNull TextView tvWmMonth, @NonNull TextView tvWmTaskContent1, @NonNull TextView tvWmTaskContent2, @NonNull TextView tvWmTaskContent3, @NonNull TextView tvWmTodayTotalTaskNum, @NonNull TextView tvZhou, @NonNull LinearLayout widgetMonthClick) {
    // Every field is final, so each must be assigned exactly once here. The order of these
    // assignments has no effect on the result.
    this.rootView = rootView;
    // Each numbered ImageView argument goes straight into the field of the same name, with no
    // wrapping or further checks.
    this.ImageView01 = ImageView01;
    this.ImageView02 = ImageView02;
    this.ImageView03 = ImageView03;
    this.ImageView04 = ImageView04;
    this.ImageView05 = ImageView05;
    this.ImageView06 = ImageView06;
    this.ImageView07 = ImageView07;
    this.ImageView08 = ImageView08;
    this.ImageView09 = ImageView09;
    this.ImageView10 = ImageView10;
    this.ImageView11 = ImageView11;
    this.ImageView12 = ImageView12;
    this.ImageView13 = ImageView13;
    this.ImageView14 = ImageView14;
    this.ImageView15 = ImageView15;
    this.ImageView16 = ImageView16;
    this.ImageView17 = ImageView17;
    this.ImageView18 = ImageView18;
    this.ImageView19 = ImageView19;
    this.ImageView20 = ImageView20;
    this.ImageView21 = ImageView21;
    this.ImageView22 = ImageView22;
    this.ImageView23 = ImageView23;
    this.ImageView24 = ImageView24;
    this.ImageView25 = ImageView25;
    this.ImageView26 = ImageView26;
    this.ImageView27 = ImageView27;
    this.ImageView28 = ImageView28;
    this.ImageView29 = ImageView29;
    this.ImageView30 = ImageView30;
    this.ImageView31 = ImageView31;
    this.ImageView32 = ImageView32;
    this.ImageView33 = ImageView33;
    this.ImageView34 = ImageView34;
    this.ImageView35 = ImageView35;
    this.ImageView36 = ImageView36;
    this.ImageView37 = ImageView37;
    this.ImageView38 = ImageView38;
    this.ImageView39 = ImageView39;
    this.ImageView40 = ImageView40;
    this.ImageView41 = ImageView41;
    this.ImageView42 = ImageView42;
    this.ImageView43 = ImageView43;
    this.ImageView44 = ImageView44;
    this.ImageView45 = ImageView45;
    this.ImageView46 = ImageView46;
    this.ImageView47 = ImageView47;
    this.ImageView48 = ImageView48;
    this.ImageView49 = ImageView49;
    this.ImageView50 = ImageView50;
    this.ImageView51 = ImageView51;
    this.ImageView52 = ImageView52;
    this.ImageView53 = ImageView53;
    this.ImageView54 = ImageView54;
    this.ImageView55 = ImageView55;
    this.ImageView56 = ImageView56;
    this.ImageView57 = ImageView57;
    this.ImageView58 = ImageView58;
    this.ImageView59 = ImageView59;
    this.ImageView60 = ImageView60;
    this.ImageView61 = ImageView61;
    this.ImageView62 = ImageView62;
    this.ImageView63 = ImageView63;
    this.ImageView64 = ImageView64;
    this.ImageView65 = ImageView65;
    this.ImageView66 = ImageView66;
    this.ImageView67 = ImageView67;
    this.ImageView68 = ImageView68;
    this.ImageView69 = ImageView69;
    this.ImageView70 = ImageView70;
    this.ImageView71 = ImageView71;
    this.ImageView72 = ImageView72;
    this.ImageView73 = ImageView73;
    this.ImageView74 = ImageView74;
    this.ImageView75 = ImageView75;
    this.ImageView76 = ImageView76;
    this.ImageView77 = ImageView77;
    this.ImageView78 = ImageView78;
    this.ImageView79 = ImageView79;
    this.ImageView80 = ImageView80;
    this.ImageView81 = ImageView81;
    this.ImageView82 = ImageView82;
    this.ImageView83 = ImageView83;
    this.ImageView84 = ImageView84;
    // The seven LinearLayout arguments are stored the same way, each under its matching name.
    this.LinearLayout00 = LinearLayout00;
    this.LinearLayout01 = LinearLayout01;
    this.LinearLayout02 = LinearLayout02;
    this.LinearLayout03 = LinearLayout03;
    this.LinearLayout04 = LinearLayout04;
    this.LinearLayout05 = LinearLayout05;
    this.LinearLayout06 = LinearLayout06;
    // This one is a RelativeLayout despite its prefix. The field's declared type matches, so the
    // assignment compiles only while both stay RelativeLayout.
    this.LinearLayout07 = LinearLayout07;
    // The numbered TextViews follow the same one-to-one pattern as the ImageViews, from TextView01
    // through TextView84.
    this.TextView01 = TextView01;
    this.TextView02 = TextView02;
    this.TextView03 = TextView03;
    this.TextView04 = TextView04;
    this.TextView05 = TextView05;
    this.TextView06 = TextView06;
    this.TextView07 = TextView07;
    this.TextView08 = TextView08;
    this.TextView09 = TextView09;
    this.TextView10 = TextView10;
    this.TextView11 = TextView11;
    this.TextView12 = TextView12;
    this.TextView13 = TextView13;
    this.TextView14 = TextView14;
    this.TextView15 = TextView15;
    this.TextView16 = TextView16;
    this.TextView17 = TextView17;
    this.TextView18 = TextView18;
    this.TextView19 = TextView19;
    this.TextView20 = TextView20;
    this.TextView21 = TextView21;
    this.TextView22 = TextView22;
    this.TextView23 = TextView23;
    this.TextView24 = TextView24;
    this.TextView25 = TextView25;
    this.TextView26 = TextView26;
    this.TextView27 = TextView27;
    this.TextView28 = TextView28;
    this.TextView29 = TextView29;
    this.TextView30 = TextView30;
    this.TextView31 = TextView31;
    this.TextView32 = TextView32;
    this.TextView33 = TextView33;
    this.TextView34 = TextView34;
    this.TextView35 = TextView35;
    this.TextView36 = TextView36;
    this.TextView37 = TextView37;
    this.TextView38 = TextView38;
    this.TextView39 = TextView39;
    this.TextView40 = TextView40;
    this.TextView41 = TextView41;
    this.TextView42 = TextView42;
    this.TextView43 = TextView43;
    this.TextView44 = TextView44;
    this.TextView45 = TextView45;
    this.TextView46 = TextView46;
    this.TextView47 = TextView47;
    this.TextView48 = TextView48;
    this.TextView49 = TextView49;
    this.TextView50 = TextView50;
    this.TextView51 = TextView51;
    this.TextView52 = TextView52;
    this.TextView53 = TextView53;
    this.TextView54 = TextView54;
    this.TextView55 = TextView55;
    this.TextView56 = TextView56;
    this.TextView57 = TextView57;
    this.TextView58 = TextView58;
    this.TextView59 = TextView59;
    this.TextView60 = TextView60;
    this.TextView61 = TextView61;
    this.TextView62 = TextView62;
    this.TextView63 = TextView63;
    this.TextView64 = TextView64;
    this.TextView65 = TextView65;
    this.TextView66 = TextView66;
    this.TextView67 = TextView67;
    this.TextView68 = TextView68;
    this.TextView69 = TextView69;
    this.TextView70 = TextView70;
    this.TextView71 = TextView71;
    this.TextView72 = TextView72;
    this.TextView73 = TextView73;
    this.TextView74 = TextView74;
    this.TextView75 = TextView75;
    this.TextView76 = TextView76;
    this.TextView77 = TextView77;
    this.TextView78 = TextView78;
    this.TextView79 = TextView79;
    this.TextView80 = TextView80;
    this.TextView81 = TextView81;
    this.TextView82 = TextView82;
    this.TextView83 = TextView83;
    this.TextView84 = TextView84;
    // From here the remaining 24 fields are stored in alphabetical order of their names, the same
    // order used for the parameters and for the arguments in bind.
    this.btnWmAddTask = btnWmAddTask;
    this.btnWmEnterTask = btnWmEnterTask;
    // btnWmLastMonth and btnWmNextMonth are both RelativeLayout parameters. Swapping them in the
    // call from bind would compile and put each in the other's field.
    this.btnWmLastMonth = btnWmLastMonth;
    this.btnWmNextMonth = btnWmNextMonth;
    // This is the same reference as rootView, so frameLayout1 and getRoot always return one
    // object.
    this.frameLayout1 = frameLayout1;
    // The background ImageView is stored under the field name derived from
    // imageView_widget_month_bg.
    this.imageViewWidgetMonthBg = imageViewWidgetMonthBg;
    this.linearLayout1 = linearLayout1;
    this.llWmEnterMainApp = llWmEnterMainApp;
    this.llWmTodayTaskList = llWmTodayTaskList;
    // The seven title TextViews share one type, so their numbering in the call from bind must
    // match the parameter order here.
    this.textViewWidgetMonthTitle1 = textViewWidgetMonthTitle1;
    this.textViewWidgetMonthTitle2 = textViewWidgetMonthTitle2;
    this.textViewWidgetMonthTitle3 = textViewWidgetMonthTitle3;
    this.textViewWidgetMonthTitle4 = textViewWidgetMonthTitle4;
    this.textViewWidgetMonthTitle5 = textViewWidgetMonthTitle5;
    this.textViewWidgetMonthTitle6 = textViewWidgetMonthTitle6;
    this.textViewWidgetMonthTitle7 = textViewWidgetMonthTitle7;
    // A RelativeLayout stored under a field named like a text view. Callers must use it as a
    // RelativeLayout.
    this.tvToday = tvToday;
    this.tvWmMonth = tvWmMonth;
    // The three task-content TextViews are stored in numeric order. Each is non-null because bind
    // has already checked them.
    this.tvWmTaskContent1 = tvWmTaskContent1;
    this.tvWmTaskContent2 = tvWmTaskContent2;
    this.tvWmTaskContent3 = tvWmTaskContent3;
    this.tvWmTodayTotalTaskNum = tvWmTodayTotalTaskNum;
    // tvZhou is a TextView stored unchanged, like every other argument.
    this.tvZhou = tvZhou;
    // This is the last assignment, and the field order of the class carries no meaning beyond
    // naming.
    this.widgetMonthClick = widgetMonthClick;
  }
  
  /**
   * Narrows the View return type of ViewBinding to FrameLayout, so callers get the root without a
   * cast. It is the same instance as frameLayout1.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the stored reference on every call. There is no re-inflation or lookup.
    return rootView;
  }
  
  /**
   * Set once in the constructor and never changed. It is declared after getRoot, which Java allows
   * because field position does not affect access from methods.
   */
  @NonNull
  private final FrameLayout rootView;
  
  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the layout_width
   * and layout_height of the root are not turned into params. The caller must attach the returned
   * root itself.
   */
  @NonNull
  public static WidgetNewmonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes attachToParent false, so the null parent is never dereferenced in the three-argument
    // overload.
    return inflate(inflater, null, false);
  }
  
  /**
   * parent is given to the inflater only so it can create LayoutParams for the root. The root is
   * never attached during inflation, so the method can return this binding rather than the parent.
   * If attachToParent is true, parent must not be null, because parent.addView is called on it
   * directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static WidgetNewmonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, whatever attachToParent says. The layout must have a
    // FrameLayout at its root, because bind casts the root to FrameLayout.
    View root = inflater.inflate(R.layout.widget_newmonth, parent, false);
    // addView with only a view appends the root as the last child of parent. It keeps the
    // LayoutParams created during inflation when parent was non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required id is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }
  
  /**
   * Works on any view tree, not only one from inflate, as long as rootView is a FrameLayout and
   * every required id is found on it or beneath it. findViewById checks the view itself and then
   * its descendants and returns the first match. If an id appears twice in the tree, whichever
   * match is found first is bound.
   */
  @NonNull
  public static WidgetNewmonthBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being tried. It is assigned before each findViewById,
    // so after a break it names exactly the view that was missing.
    int id;
    // A labeled block. A null lookup breaks out past the return to the error path at the end,
    // while finishing the block means every lookup succeeded and a binding was returned.
    missingId: {
      // Lookups run in the same order as the fields and stop at the first null. If both
      // ImageView05 and TextView10 were absent, only ImageView05 would appear in the exception
      // message.
      id = R.id.ImageView01;
      // The cast runs before the null check. A null result casts without error, but a found view
      // of another class throws ClassCastException here and never reaches the missing-id path.
      ImageView ImageView01 = (ImageView) rootView.findViewById(id);
      // Null here means no view with this id exists on or under rootView. Every later check has
      // this same shape.
      if (ImageView01 == null) {
        break missingId;
      }

      id = R.id.ImageView02;
      ImageView ImageView02 = (ImageView) rootView.findViewById(id);
      if (ImageView02 == null) {
        break missingId;
      }

      id = R.id.ImageView03;
      ImageView ImageView03 = (ImageView) rootView.findViewById(id);
      if (ImageView03 == null) {
        break missingId;
      }

      id = R.id.ImageView04;
      ImageView ImageView04 = (ImageView) rootView.findViewById(id);
      if (ImageView04 == null) {
        break missingId;
      }

      id = R.id.ImageView05;
      ImageView ImageView05 = (ImageView) rootView.findViewById(id);
      if (ImageView05 == null) {
        break missingId;
      }

      id = R.id.ImageView06;
      ImageView ImageView06 = (ImageView) rootView.findViewById(id);
      if (ImageView06 == null) {
        break missingId;
      }

      id = R.id.ImageView07;
      ImageView ImageView07 = (ImageView) rootView.findViewById(id);
      if (ImageView07 == null) {
        break missingId;
      }

      id = R.id.ImageView08;
      ImageView ImageView08 = (ImageView) rootView.findViewById(id);
      if (ImageView08 == null) {
        break missingId;
      }

      id = R.id.ImageView09;
      ImageView ImageView09 = (ImageView) rootView.findViewById(id);
      if (ImageView09 == null) {
        break missingId;
      }

      id = R.id.ImageView10;
      ImageView ImageView10 = (ImageView) rootView.findViewById(id);
      if (ImageView10 == null) {
        break missingId;
      }

      id = R.id.ImageView11;
      ImageView ImageView11 = (ImageView) rootView.findViewById(id);
      if (ImageView11 == null) {
        break missingId;
      }

      id = R.id.ImageView12;
      ImageView ImageView12 = (ImageView) rootView.findViewById(id);
      if (ImageView12 == null) {
        break missingId;
      }

      id = R.id.ImageView13;
      ImageView ImageView13 = (ImageView) rootView.findViewById(id);
      if (ImageView13 == null) {
        break missingId;
      }

      id = R.id.ImageView14;
      ImageView ImageView14 = (ImageView) rootView.findViewById(id);
      if (ImageView14 == null) {
        break missingId;
      }

      id = R.id.ImageView15;
      ImageView ImageView15 = (ImageView) rootView.findViewById(id);
      if (ImageView15 == null) {
        break missingId;
      }

      id = R.id.ImageView16;
      ImageView ImageView16 = (ImageView) rootView.findViewById(id);
      if (ImageView16 == null) {
        break missingId;
      }

      id = R.id.ImageView17;
      ImageView ImageView17 = (ImageView) rootView.findViewById(id);
      if (ImageView17 == null) {
        break missingId;
      }

      id = R.id.ImageView18;
      ImageView ImageView18 = (ImageView) rootView.findViewById(id);
      if (ImageView18 == null) {
        break missingId;
      }

      id = R.id.ImageView19;
      ImageView ImageView19 = (ImageView) rootView.findViewById(id);
      if (ImageView19 == null) {
        break missingId;
      }

      id = R.id.ImageView20;
      ImageView ImageView20 = (ImageView) rootView.findViewById(id);
      if (ImageView20 == null) {
        break missingId;
      }

      id = R.id.ImageView21;
      ImageView ImageView21 = (ImageView) rootView.findViewById(id);
      if (ImageView21 == null) {
        break missingId;
      }

      id = R.id.ImageView22;
      ImageView ImageView22 = (ImageView) rootView.findViewById(id);
      if (ImageView22 == null) {
        break missingId;
      }

      id = R.id.ImageView23;
      ImageView ImageView23 = (ImageView) rootView.findViewById(id);
      if (ImageView23 == null) {
        break missingId;
      }

      id = R.id.ImageView24;
      ImageView ImageView24 = (ImageView) rootView.findViewById(id);
      if (ImageView24 == null) {
        break missingId;
      }

      id = R.id.ImageView25;
      ImageView ImageView25 = (ImageView) rootView.findViewById(id);
      if (ImageView25 == null) {
        break missingId;
      }

      id = R.id.ImageView26;
      ImageView ImageView26 = (ImageView) rootView.findViewById(id);
      if (ImageView26 == null) {
        break missingId;
      }

      id = R.id.ImageView27;
      ImageView ImageView27 = (ImageView) rootView.findViewById(id);
      if (ImageView27 == null) {
        break missingId;
      }

      id = R.id.ImageView28;
      ImageView ImageView28 = (ImageView) rootView.findViewById(id);
      if (ImageView28 == null) {
        break missingId;
      }

      id = R.id.ImageView29;
      ImageView ImageView29 = (ImageView) rootView.findViewById(id);
      if (ImageView29 == null) {
        break missingId;
      }

      id = R.id.ImageView30;
      ImageView ImageView30 = (ImageView) rootView.findViewById(id);
      if (ImageView30 == null) {
        break missingId;
      }

      id = R.id.ImageView31;
      ImageView ImageView31 = (ImageView) rootView.findViewById(id);
      if (ImageView31 == null) {
        break missingId;
      }

      id = R.id.ImageView32;
      ImageView ImageView32 = (ImageView) rootView.findViewById(id);
      if (ImageView32 == null) {
        break missingId;
      }

      id = R.id.ImageView33;
      ImageView ImageView33 = (ImageView) rootView.findViewById(id);
      if (ImageView33 == null) {
        break missingId;
      }

      id = R.id.ImageView34;
      ImageView ImageView34 = (ImageView) rootView.findViewById(id);
      if (ImageView34 == null) {
        break missingId;
      }

      id = R.id.ImageView35;
      ImageView ImageView35 = (ImageView) rootView.findViewById(id);
      if (ImageView35 == null) {
        break missingId;
      }

      id = R.id.ImageView36;
      ImageView ImageView36 = (ImageView) rootView.findViewById(id);
      if (ImageView36 == null) {
        break missingId;
      }

      id = R.id.ImageView37;
      ImageView ImageView37 = (ImageView) rootView.findViewById(id);
      if (ImageView37 == null) {
        break missingId;
      }

      id = R.id.ImageView38;
      ImageView ImageView38 = (ImageView) rootView.findViewById(id);
      if (ImageView38 == null) {
        break missingId;
      }

      id = R.id.ImageView39;
      ImageView ImageView39 = (ImageView) rootView.findViewById(id);
      if (ImageView39 == null) {
        break missingId;
      }

      id = R.id.ImageView40;
      ImageView ImageView40 = (ImageView) rootView.findViewById(id);
      if (ImageView40 == null) {
        break missingId;
      }

      id = R.id.ImageView41;
      ImageView ImageView41 = (ImageView) rootView.findViewById(id);
      if (ImageView41 == null) {
        break missingId;
      }

      id = R.id.ImageView42;
      ImageView ImageView42 = (ImageView) rootView.findViewById(id);
      if (ImageView42 == null) {
        break missingId;
      }

      id = R.id.ImageView43;
      ImageView ImageView43 = (ImageView) rootView.findViewById(id);
      if (ImageView43 == null) {
        break missingId;
      }

      id = R.id.ImageView44;
      ImageView ImageView44 = (ImageView) rootView.findViewById(id);
      if (ImageView44 == null) {
        break missingId;
      }

      id = R.id.ImageView45;
      ImageView ImageView45 = (ImageView) rootView.findViewById(id);
      if (ImageView45 == null) {
        break missingId;
      }

      id = R.id.ImageView46;
      ImageView ImageView46 = (ImageView) rootView.findViewById(id);
      if (ImageView46 == null) {
        break missingId;
      }

      id = R.id.ImageView47;
      ImageView ImageView47 = (ImageView) rootView.findViewById(id);
      if (ImageView47 == null) {
        break missingId;
      }

      id = R.id.ImageView48;
      ImageView ImageView48 = (ImageView) rootView.findViewById(id);
      if (ImageView48 == null) {
        break missingId;
      }

      id = R.id.ImageView49;
      ImageView ImageView49 = (ImageView) rootView.findViewById(id);
      if (ImageView49 == null) {
        break missingId;
      }

      id = R.id.ImageView50;
      ImageView ImageView50 = (ImageView) rootView.findViewById(id);
      if (ImageView50 == null) {
        break missingId;
      }

      id = R.id.ImageView51;
      ImageView ImageView51 = (ImageView) rootView.findViewById(id);
      if (ImageView51 == null) {
        break missingId;
      }

      id = R.id.ImageView52;
      ImageView ImageView52 = (ImageView) rootView.findViewById(id);
      if (ImageView52 == null) {
        break missingId;
      }

      id = R.id.ImageView53;
      ImageView ImageView53 = (ImageView) rootView.findViewById(id);
      if (ImageView53 == null) {
        break missingId;
      }

      id = R.id.ImageView54;
      ImageView ImageView54 = (ImageView) rootView.findViewById(id);
      if (ImageView54 == null) {
        break missingId;
      }

      id = R.id.ImageView55;
      ImageView ImageView55 = (ImageView) rootView.findViewById(id);
      if (ImageView55 == null) {
        break missingId;
      }

      id = R.id.ImageView56;
      ImageView ImageView56 = (ImageView) rootView.findViewById(id);
      if (ImageView56 == null) {
        break missingId;
      }

      id = R.id.ImageView57;
      ImageView ImageView57 = (ImageView) rootView.findViewById(id);
      if (ImageView57 == null) {
        break missingId;
      }

      id = R.id.ImageView58;
      ImageView ImageView58 = (ImageView) rootView.findViewById(id);
      if (ImageView58 == null) {
        break missingId;
      }

      id = R.id.ImageView59;
      ImageView ImageView59 = (ImageView) rootView.findViewById(id);
      if (ImageView59 == null) {
        break missingId;
      }

      id = R.id.ImageView60;
      ImageView ImageView60 = (ImageView) rootView.findViewById(id);
      if (ImageView60 == null) {
        break missingId;
      }

      id = R.id.ImageView61;
      ImageView ImageView61 = (ImageView) rootView.findViewById(id);
      if (ImageView61 == null) {
        break missingId;
      }

      id = R.id.ImageView62;
      ImageView ImageView62 = (ImageView) rootView.findViewById(id);
      if (ImageView62 == null) {
        break missingId;
      }

      id = R.id.ImageView63;
      ImageView ImageView63 = (ImageView) rootView.findViewById(id);
      if (ImageView63 == null) {
        break missingId;
      }

      id = R.id.ImageView64;
      ImageView ImageView64 = (ImageView) rootView.findViewById(id);
      if (ImageView64 == null) {
        break missingId;
      }

      id = R.id.ImageView65;
      ImageView ImageView65 = (ImageView) rootView.findViewById(id);
      if (ImageView65 == null) {
        break missingId;
      }

      id = R.id.ImageView66;
      ImageView ImageView66 = (ImageView) rootView.findViewById(id);
      if (ImageView66 == null) {
        break missingId;
      }

      id = R.id.ImageView67;
      ImageView ImageView67 = (ImageView) rootView.findViewById(id);
      if (ImageView67 == null) {
        break missingId;
      }

      id = R.id.ImageView68;
      ImageView ImageView68 = (ImageView) rootView.findViewById(id);
      if (ImageView68 == null) {
        break missingId;
      }

      id = R.id.ImageView69;
      ImageView ImageView69 = (ImageView) rootView.findViewById(id);
      if (ImageView69 == null) {
        break missingId;
      }

      id = R.id.ImageView70;
      ImageView ImageView70 = (ImageView) rootView.findViewById(id);
      if (ImageView70 == null) {
        break missingId;
      }

      id = R.id.ImageView71;
      ImageView ImageView71 = (ImageView) rootView.findViewById(id);
      if (ImageView71 == null) {
        break missingId;
      }

      id = R.id.ImageView72;
      ImageView ImageView72 = (ImageView) rootView.findViewById(id);
      if (ImageView72 == null) {
        break missingId;
      }

      id = R.id.ImageView73;
      ImageView ImageView73 = (ImageView) rootView.findViewById(id);
      if (ImageView73 == null) {
        break missingId;
      }

      id = R.id.ImageView74;
      ImageView ImageView74 = (ImageView) rootView.findViewById(id);
      if (ImageView74 == null) {
        break missingId;
      }

      id = R.id.ImageView75;
      ImageView ImageView75 = (ImageView) rootView.findViewById(id);
      if (ImageView75 == null) {
        break missingId;
      }

      id = R.id.ImageView76;
      ImageView ImageView76 = (ImageView) rootView.findViewById(id);
      if (ImageView76 == null) {
        break missingId;
      }

      id = R.id.ImageView77;
      ImageView ImageView77 = (ImageView) rootView.findViewById(id);
      if (ImageView77 == null) {
        break missingId;
      }

      id = R.id.ImageView78;
      ImageView ImageView78 = (ImageView) rootView.findViewById(id);
      if (ImageView78 == null) {
        break missingId;
      }

      id = R.id.ImageView79;
      ImageView ImageView79 = (ImageView) rootView.findViewById(id);
      if (ImageView79 == null) {
        break missingId;
      }

      id = R.id.ImageView80;
      ImageView ImageView80 = (ImageView) rootView.findViewById(id);
      if (ImageView80 == null) {
        break missingId;
      }

      id = R.id.ImageView81;
      ImageView ImageView81 = (ImageView) rootView.findViewById(id);
      if (ImageView81 == null) {
        break missingId;
      }

      id = R.id.ImageView82;
      ImageView ImageView82 = (ImageView) rootView.findViewById(id);
      if (ImageView82 == null) {
        break missingId;
      }

      id = R.id.ImageView83;
      ImageView ImageView83 = (ImageView) rootView.findViewById(id);
      if (ImageView83 == null) {
        break missingId;
      }

      // ImageView84 is the last of the 84 image lookups. If it is missing, id holds
      // R.id.ImageView84 when the block is left.
      id = R.id.ImageView84;
      ImageView ImageView84 = (ImageView) rootView.findViewById(id);
      if (ImageView84 == null) {
        break missingId;
      }

      // The first LinearLayout cast. A view under LinearLayout00 that is not a LinearLayout or a
      // subclass fails here with ClassCastException.
      id = R.id.LinearLayout00;
      LinearLayout LinearLayout00 = (LinearLayout) rootView.findViewById(id);
      if (LinearLayout00 == null) {
        break missingId;
      }

      id = R.id.LinearLayout01;
      LinearLayout LinearLayout01 = (LinearLayout) rootView.findViewById(id);
      if (LinearLayout01 == null) {
        break missingId;
      }

      id = R.id.LinearLayout02;
      LinearLayout LinearLayout02 = (LinearLayout) rootView.findViewById(id);
      if (LinearLayout02 == null) {
        break missingId;
      }

      id = R.id.LinearLayout03;
      LinearLayout LinearLayout03 = (LinearLayout) rootView.findViewById(id);
      if (LinearLayout03 == null) {
        break missingId;
      }

      id = R.id.LinearLayout04;
      LinearLayout LinearLayout04 = (LinearLayout) rootView.findViewById(id);
      if (LinearLayout04 == null) {
        break missingId;
      }

      id = R.id.LinearLayout05;
      LinearLayout LinearLayout05 = (LinearLayout) rootView.findViewById(id);
      if (LinearLayout05 == null) {
        break missingId;
      }

      id = R.id.LinearLayout06;
      LinearLayout LinearLayout06 = (LinearLayout) rootView.findViewById(id);
      if (LinearLayout06 == null) {
        break missingId;
      }

      // The only lookup with the LinearLayout prefix that casts to RelativeLayout, matching the
      // field type declared above.
      id = R.id.LinearLayout07;
      RelativeLayout LinearLayout07 = (RelativeLayout) rootView.findViewById(id);
      if (LinearLayout07 == null) {
        break missingId;
      }

      // The 84 numbered TextView lookups start here. They follow all 92 image and layout lookups
      // before them.
      id = R.id.TextView01;
      TextView TextView01 = (TextView) rootView.findViewById(id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.TextView02;
      TextView TextView02 = (TextView) rootView.findViewById(id);
      if (TextView02 == null) {
        break missingId;
      }

      id = R.id.TextView03;
      TextView TextView03 = (TextView) rootView.findViewById(id);
      if (TextView03 == null) {
        break missingId;
      }

      id = R.id.TextView04;
      TextView TextView04 = (TextView) rootView.findViewById(id);
      if (TextView04 == null) {
        break missingId;
      }

      id = R.id.TextView05;
      TextView TextView05 = (TextView) rootView.findViewById(id);
      if (TextView05 == null) {
        break missingId;
      }

      id = R.id.TextView06;
      TextView TextView06 = (TextView) rootView.findViewById(id);
      if (TextView06 == null) {
        break missingId;
      }

      id = R.id.TextView07;
      TextView TextView07 = (TextView) rootView.findViewById(id);
      if (TextView07 == null) {
        break missingId;
      }

      id = R.id.TextView08;
      TextView TextView08 = (TextView) rootView.findViewById(id);
      if (TextView08 == null) {
        break missingId;
      }

      id = R.id.TextView09;
      TextView TextView09 = (TextView) rootView.findViewById(id);
      if (TextView09 == null) {
        break missingId;
      }

      id = R.id.TextView10;
      TextView TextView10 = (TextView) rootView.findViewById(id);
      if (TextView10 == null) {
        break missingId;
      }

      id = R.id.TextView11;
      TextView TextView11 = (TextView) rootView.findViewById(id);
      if (TextView11 == null) {
        break missingId;
      }

      id = R.id.TextView12;
      TextView TextView12 = (TextView) rootView.findViewById(id);
      if (TextView12 == null) {
        break missingId;
      }

      id = R.id.TextView13;
      TextView TextView13 = (TextView) rootView.findViewById(id);
      if (TextView13 == null) {
        break missingId;
      }

      id = R.id.TextView14;
      TextView TextView14 = (TextView) rootView.findViewById(id);
      if (TextView14 == null) {
        break missingId;
      }

      id = R.id.TextView15;
      TextView TextView15 = (TextView) rootView.findViewById(id);
      if (TextView15 == null) {
        break missingId;
      }

      id = R.id.TextView16;
      TextView TextView16 = (TextView) rootView.findViewById(id);
      if (TextView16 == null) {
        break missingId;
      }

      id = R.id.TextView17;
      TextView TextView17 = (TextView) rootView.findViewById(id);
      if (TextView17 == null) {
        break missingId;
      }

      id = R.id.TextView18;
      TextView TextView18 = (TextView) rootView.findViewById(id);
      if (TextView18 == null) {
        break missingId;
      }

      id = R.id.TextView19;
      TextView TextView19 = (TextView) rootView.findViewById(id);
      if (TextView19 == null) {
        break missingId;
      }

      id = R.id.TextView20;
      TextView TextView20 = (TextView) rootView.findViewById(id);
      if (TextView20 == null) {
        break missingId;
      }

      id = R.id.TextView21;
      TextView TextView21 = (TextView) rootView.findViewById(id);
      if (TextView21 == null) {
        break missingId;
      }

      id = R.id.TextView22;
      TextView TextView22 = (TextView) rootView.findViewById(id);
      if (TextView22 == null) {
        break missingId;
      }

      id = R.id.TextView23;
      TextView TextView23 = (TextView) rootView.findViewById(id);
      if (TextView23 == null) {
        break missingId;
      }

      id = R.id.TextView24;
      TextView TextView24 = (TextView) rootView.findViewById(id);
      if (TextView24 == null) {
        break missingId;
      }

      id = R.id.TextView25;
      TextView TextView25 = (TextView) rootView.findViewById(id);
      if (TextView25 == null) {
        break missingId;
      }

      id = R.id.TextView26;
      TextView TextView26 = (TextView) rootView.findViewById(id);
      if (TextView26 == null) {
        break missingId;
      }

      id = R.id.TextView27;
      TextView TextView27 = (TextView) rootView.findViewById(id);
      if (TextView27 == null) {
        break missingId;
      }

      id = R.id.TextView28;
      TextView TextView28 = (TextView) rootView.findViewById(id);
      if (TextView28 == null) {
        break missingId;
      }

      id = R.id.TextView29;
      TextView TextView29 = (TextView) rootView.findViewById(id);
      if (TextView29 == null) {
        break missingId;
      }

      id = R.id.TextView30;
      TextView TextView30 = (TextView) rootView.findViewById(id);
      if (TextView30 == null) {
        break missingId;
      }

      id = R.id.TextView31;
      TextView TextView31 = (TextView) rootView.findViewById(id);
      if (TextView31 == null) {
        break missingId;
      }

      id = R.id.TextView32;
      TextView TextView32 = (TextView) rootView.findViewById(id);
      if (TextView32 == null) {
        break missingId;
      }

      id = R.id.TextView33;
      TextView TextView33 = (TextView) rootView.findViewById(id);
      if (TextView33 == null) {
        break missingId;
      }

      id = R.id.TextView34;
      TextView TextView34 = (TextView) rootView.findViewById(id);
      if (TextView34 == null) {
        break missingId;
      }

      id = R.id.TextView35;
      TextView TextView35 = (TextView) rootView.findViewById(id);
      if (TextView35 == null) {
        break missingId;
      }

      id = R.id.TextView36;
      TextView TextView36 = (TextView) rootView.findViewById(id);
      if (TextView36 == null) {
        break missingId;
      }

      id = R.id.TextView37;
      TextView TextView37 = (TextView) rootView.findViewById(id);
      if (TextView37 == null) {
        break missingId;
      }

      id = R.id.TextView38;
      TextView TextView38 = (TextView) rootView.findViewById(id);
      if (TextView38 == null) {
        break missingId;
      }

      id = R.id.TextView39;
      TextView TextView39 = (TextView) rootView.findViewById(id);
      if (TextView39 == null) {
        break missingId;
      }

      id = R.id.TextView40;
      TextView TextView40 = (TextView) rootView.findViewById(id);
      if (TextView40 == null) {
        break missingId;
      }

      id = R.id.TextView41;
      TextView TextView41 = (TextView) rootView.findViewById(id);
      if (TextView41 == null) {
        break missingId;
      }

      id = R.id.TextView42;
      TextView TextView42 = (TextView) rootView.findViewById(id);
      if (TextView42 == null) {
        break missingId;
      }

      id = R.id.TextView43;
      TextView TextView43 = (TextView) rootView.findViewById(id);
      if (TextView43 == null) {
        break missingId;
      }

      id = R.id.TextView44;
      TextView TextView44 = (TextView) rootView.findViewById(id);
      if (TextView44 == null) {
        break missingId;
      }

      id = R.id.TextView45;
      TextView TextView45 = (TextView) rootView.findViewById(id);
      if (TextView45 == null) {
        break missingId;
      }

      id = R.id.TextView46;
      TextView TextView46 = (TextView) rootView.findViewById(id);
      if (TextView46 == null) {
        break missingId;
      }

      id = R.id.TextView47;
      TextView TextView47 = (TextView) rootView.findViewById(id);
      if (TextView47 == null) {
        break missingId;
      }

      id = R.id.TextView48;
      TextView TextView48 = (TextView) rootView.findViewById(id);
      if (TextView48 == null) {
        break missingId;
      }

      id = R.id.TextView49;
      TextView TextView49 = (TextView) rootView.findViewById(id);
      if (TextView49 == null) {
        break missingId;
      }

      id = R.id.TextView50;
      TextView TextView50 = (TextView) rootView.findViewById(id);
      if (TextView50 == null) {
        break missingId;
      }

      id = R.id.TextView51;
      TextView TextView51 = (TextView) rootView.findViewById(id);
      if (TextView51 == null) {
        break missingId;
      }

      id = R.id.TextView52;
      TextView TextView52 = (TextView) rootView.findViewById(id);
      if (TextView52 == null) {
        break missingId;
      }

      id = R.id.TextView53;
      TextView TextView53 = (TextView) rootView.findViewById(id);
      if (TextView53 == null) {
        break missingId;
      }

      id = R.id.TextView54;
      TextView TextView54 = (TextView) rootView.findViewById(id);
      if (TextView54 == null) {
        break missingId;
      }

      id = R.id.TextView55;
      TextView TextView55 = (TextView) rootView.findViewById(id);
      if (TextView55 == null) {
        break missingId;
      }

      id = R.id.TextView56;
      TextView TextView56 = (TextView) rootView.findViewById(id);
      if (TextView56 == null) {
        break missingId;
      }

      id = R.id.TextView57;
      TextView TextView57 = (TextView) rootView.findViewById(id);
      if (TextView57 == null) {
        break missingId;
      }

      id = R.id.TextView58;
      TextView TextView58 = (TextView) rootView.findViewById(id);
      if (TextView58 == null) {
        break missingId;
      }

      id = R.id.TextView59;
      TextView TextView59 = (TextView) rootView.findViewById(id);
      if (TextView59 == null) {
        break missingId;
      }

      id = R.id.TextView60;
      TextView TextView60 = (TextView) rootView.findViewById(id);
      if (TextView60 == null) {
        break missingId;
      }

      id = R.id.TextView61;
      TextView TextView61 = (TextView) rootView.findViewById(id);
      if (TextView61 == null) {
        break missingId;
      }

      id = R.id.TextView62;
      TextView TextView62 = (TextView) rootView.findViewById(id);
      if (TextView62 == null) {
        break missingId;
      }

      id = R.id.TextView63;
      TextView TextView63 = (TextView) rootView.findViewById(id);
      if (TextView63 == null) {
        break missingId;
      }

      id = R.id.TextView64;
      TextView TextView64 = (TextView) rootView.findViewById(id);
      if (TextView64 == null) {
        break missingId;
      }

      id = R.id.TextView65;
      TextView TextView65 = (TextView) rootView.findViewById(id);
      if (TextView65 == null) {
        break missingId;
      }

      id = R.id.TextView66;
      TextView TextView66 = (TextView) rootView.findViewById(id);
      if (TextView66 == null) {
        break missingId;
      }

      id = R.id.TextView67;
      TextView TextView67 = (TextView) rootView.findViewById(id);
      if (TextView67 == null) {
        break missingId;
      }

      id = R.id.TextView68;
      TextView TextView68 = (TextView) rootView.findViewById(id);
      if (TextView68 == null) {
        break missingId;
      }

      id = R.id.TextView69;
      TextView TextView69 = (TextView) rootView.findViewById(id);
      if (TextView69 == null) {
        break missingId;
      }

      id = R.id.TextView70;
      TextView TextView70 = (TextView) rootView.findViewById(id);
      if (TextView70 == null) {
        break missingId;
      }

      id = R.id.TextView71;
      TextView TextView71 = (TextView) rootView.findViewById(id);
      if (TextView71 == null) {
        break missingId;
      }

      id = R.id.TextView72;
      TextView TextView72 = (TextView) rootView.findViewById(id);
      if (TextView72 == null) {
        break missingId;
      }

      id = R.id.TextView73;
      TextView TextView73 = (TextView) rootView.findViewById(id);
      if (TextView73 == null) {
        break missingId;
      }

      id = R.id.TextView74;
      TextView TextView74 = (TextView) rootView.findViewById(id);
      if (TextView74 == null) {
        break missingId;
      }

      id = R.id.TextView75;
      TextView TextView75 = (TextView) rootView.findViewById(id);
      if (TextView75 == null) {
        break missingId;
      }

      id = R.id.TextView76;
      TextView TextView76 = (TextView) rootView.findViewById(id);
      if (TextView76 == null) {
        break missingId;
      }

      id = R.id.TextView77;
      TextView TextView77 = (TextView) rootView.findViewById(id);
      if (TextView77 == null) {
        break missingId;
      }

      id = R.id.TextView78;
      TextView TextView78 = (TextView) rootView.findViewById(id);
      if (TextView78 == null) {
        break missingId;
      }

      id = R.id.TextView79;
      TextView TextView79 = (TextView) rootView.findViewById(id);
      if (TextView79 == null) {
        break missingId;
      }

      id = R.id.TextView80;
      TextView TextView80 = (TextView) rootView.findViewById(id);
      if (TextView80 == null) {
        break missingId;
      }

      id = R.id.TextView81;
      TextView TextView81 = (TextView) rootView.findViewById(id);
      if (TextView81 == null) {
        break missingId;
      }

      id = R.id.TextView82;
      TextView TextView82 = (TextView) rootView.findViewById(id);
      if (TextView82 == null) {
        break missingId;
      }

      id = R.id.TextView83;
      TextView TextView83 = (TextView) rootView.findViewById(id);
      if (TextView83 == null) {
        break missingId;
      }

      // TextView84 ends the numbered lookups. Everything after it uses snake_case or mixed-case
      // ids.
      id = R.id.TextView84;
      TextView TextView84 = (TextView) rootView.findViewById(id);
      if (TextView84 == null) {
        break missingId;
      }

      // The resource id uses underscores while the local and the field use camelCase. Only the
      // R.id name has to match the layout.
      id = R.id.btn_wm_add_task;
      ImageView btnWmAddTask = (ImageView) rootView.findViewById(id);
      if (btnWmAddTask == null) {
        break missingId;
      }

      id = R.id.btn_wm_enter_task;
      ImageView btnWmEnterTask = (ImageView) rootView.findViewById(id);
      if (btnWmEnterTask == null) {
        break missingId;
      }

      // Cast to RelativeLayout, so the layout entry for btn_wm_last_month must be a RelativeLayout
      // or a subclass.
      id = R.id.btn_wm_last_month;
      RelativeLayout btnWmLastMonth = (RelativeLayout) rootView.findViewById(id);
      if (btnWmLastMonth == null) {
        break missingId;
      }

      // If this lookup succeeds, id keeps R.id.btn_wm_next_month until the next assignment two
      // steps below.
      id = R.id.btn_wm_next_month;
      RelativeLayout btnWmNextMonth = (RelativeLayout) rootView.findViewById(id);
      if (btnWmNextMonth == null) {
        break missingId;
      }

      // The root is cast with no lookup and no null check. If rootView is not a FrameLayout, this
      // throws ClassCastException, but only after all earlier lookups, so a missing earlier id is
      // reported first. No id is assigned here.
      FrameLayout frameLayout1 = (FrameLayout) rootView;

      // id is reassigned here, so a missing background view is reported under
      // imageView_widget_month_bg and not under the previous id.
      id = R.id.imageView_widget_month_bg;
      ImageView imageViewWidgetMonthBg = (ImageView) rootView.findViewById(id);
      if (imageViewWidgetMonthBg == null) {
        break missingId;
      }

      // linearLayout1 is looked up by its own id even though the root is also a layout. The two
      // are different views unless the layout gives the root this id, in which case findViewById
      // returns the root itself and the LinearLayout cast applies to it.
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.ll_wm_enter_main_app;
      LinearLayout llWmEnterMainApp = (LinearLayout) rootView.findViewById(id);
      if (llWmEnterMainApp == null) {
        break missingId;
      }

      id = R.id.ll_wm_today_task_list;
      LinearLayout llWmTodayTaskList = (LinearLayout) rootView.findViewById(id);
      if (llWmTodayTaskList == null) {
        break missingId;
      }

      // The seven title lookups run in numeric order, from title1 to title7.
      id = R.id.textView_widget_month_title1;
      TextView textViewWidgetMonthTitle1 = (TextView) rootView.findViewById(id);
      if (textViewWidgetMonthTitle1 == null) {
        break missingId;
      }

      id = R.id.textView_widget_month_title2;
      TextView textViewWidgetMonthTitle2 = (TextView) rootView.findViewById(id);
      if (textViewWidgetMonthTitle2 == null) {
        break missingId;
      }

      id = R.id.textView_widget_month_title3;
      TextView textViewWidgetMonthTitle3 = (TextView) rootView.findViewById(id);
      if (textViewWidgetMonthTitle3 == null) {
        break missingId;
      }

      id = R.id.textView_widget_month_title4;
      TextView textViewWidgetMonthTitle4 = (TextView) rootView.findViewById(id);
      if (textViewWidgetMonthTitle4 == null) {
        break missingId;
      }

      id = R.id.textView_widget_month_title5;
      TextView textViewWidgetMonthTitle5 = (TextView) rootView.findViewById(id);
      if (textViewWidgetMonthTitle5 == null) {
        break missingId;
      }

      id = R.id.textView_widget_month_title6;
      TextView textViewWidgetMonthTitle6 = (TextView) rootView.findViewById(id);
      if (textViewWidgetMonthTitle6 == null) {
        break missingId;
      }

      id = R.id.textView_widget_month_title7;
      TextView textViewWidgetMonthTitle7 = (TextView) rootView.findViewById(id);
      if (textViewWidgetMonthTitle7 == null) {
        break missingId;
      }

      // Cast to RelativeLayout even though the field name begins with tv. A TextView placed under
      // tv_today would throw ClassCastException here.
      id = R.id.tv_today;
      RelativeLayout tvToday = (RelativeLayout) rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_wm_month;
      TextView tvWmMonth = (TextView) rootView.findViewById(id);
      if (tvWmMonth == null) {
        break missingId;
      }

      // The three task-content lookups run in numeric order. The lowest missing one is the one
      // reported.
      id = R.id.tv_wm_task_content1;
      TextView tvWmTaskContent1 = (TextView) rootView.findViewById(id);
      if (tvWmTaskContent1 == null) {
        break missingId;
      }

      id = R.id.tv_wm_task_content2;
      TextView tvWmTaskContent2 = (TextView) rootView.findViewById(id);
      if (tvWmTaskContent2 == null) {
        break missingId;
      }

      id = R.id.tv_wm_task_content3;
      TextView tvWmTaskContent3 = (TextView) rootView.findViewById(id);
      if (tvWmTaskContent3 == null) {
        break missingId;
      }

      // A TextView lookup. The type of what it displays is not checked here, only that the view
      // exists and casts.
      id = R.id.tv_wm_today_total_task_num;
      TextView tvWmTodayTotalTaskNum = (TextView) rootView.findViewById(id);
      if (tvWmTodayTotalTaskNum == null) {
        break missingId;
      }

      id = R.id.tv_zhou;
      TextView tvZhou = (TextView) rootView.findViewById(id);
      if (tvZhou == null) {
        break missingId;
      }

      // The last lookup, 199th in all. Reaching it means every earlier id resolved to a view of
      // the expected class.
      id = R.id.widget_month_click;
      LinearLayout widgetMonthClick = (LinearLayout) rootView.findViewById(id);
      if (widgetMonthClick == null) {
        break missingId;
      }

      // Runs only when all 199 lookups returned non-null. frameLayout1 is passed twice, first as
      // the root and again in the frameLayout1 position, so both fields refer to one object.
      return new WidgetNewmonthBinding(frameLayout1, ImageView01, ImageView02, ImageView03,
          ImageView04, ImageView05, ImageView06, ImageView07, ImageView08, ImageView09, ImageView10,
          ImageView11, ImageView12, ImageView13, ImageView14, ImageView15, ImageView16, ImageView17,
          ImageView18, ImageView19, ImageView20, ImageView21, ImageView22, ImageView23, ImageView24,
          ImageView25, ImageView26, ImageView27, ImageView28, ImageView29, ImageView30, ImageView31,
          ImageView32, ImageView33, ImageView34, ImageView35, ImageView36, ImageView37, ImageView38,
          ImageView39, ImageView40, ImageView41, ImageView42, ImageView43, ImageView44, ImageView45,
          ImageView46, ImageView47, ImageView48, ImageView49, ImageView50, ImageView51, ImageView52,
          ImageView53, ImageView54, ImageView55, ImageView56, ImageView57, ImageView58, ImageView59,
          ImageView60, ImageView61, ImageView62, ImageView63, ImageView64, ImageView65, ImageView66,
          ImageView67, ImageView68, ImageView69, ImageView70, ImageView71, ImageView72, ImageView73,
          ImageView74, ImageView75, ImageView76, ImageView77, ImageView78, ImageView79, ImageView80,
          ImageView81, ImageView82, ImageView83, ImageView84, LinearLayout00, LinearLayout01,
          LinearLayout02, LinearLayout03, LinearLayout04, LinearLayout05, LinearLayout06,
          LinearLayout07, TextView01, TextView02, TextView03, TextView04, TextView05, TextView06,
          TextView07, TextView08, TextView09, TextView10, TextView11, TextView12, TextView13,
          TextView14, TextView15, TextView16, TextView17, TextView18, TextView19, TextView20,
          TextView21, TextView22, TextView23, TextView24, TextView25, TextView26, TextView27,
          TextView28, TextView29, TextView30, TextView31, TextView32, TextView33, TextView34,
          TextView35, TextView36, TextView37, TextView38, TextView39, TextView40, TextView41,
          TextView42, TextView43, TextView44, TextView45, TextView46, TextView47, TextView48,
          TextView49, TextView50, TextView51, TextView52, TextView53, TextView54, TextView55,
          TextView56, TextView57, TextView58, TextView59, TextView60, TextView61, TextView62,
          TextView63, TextView64, TextView65, TextView66, TextView67, TextView68, TextView69,
          TextView70, TextView71, TextView72, TextView73, TextView74, TextView75, TextView76,
          TextView77, TextView78, TextView79, TextView80, TextView81, TextView82, TextView83,
          TextView84, btnWmAddTask, btnWmEnterTask, btnWmLastMonth, btnWmNextMonth, frameLayout1,
          imageViewWidgetMonthBg, linearLayout1, llWmEnterMainApp, llWmTodayTaskList,
          textViewWidgetMonthTitle1, textViewWidgetMonthTitle2, textViewWidgetMonthTitle3,
          textViewWidgetMonthTitle4, textViewWidgetMonthTitle5, textViewWidgetMonthTitle6,
          textViewWidgetMonthTitle7, tvToday, tvWmMonth, tvWmTaskContent1, tvWmTaskContent2,
          tvWmTaskContent3, tvWmTodayTotalTaskNum, tvZhou, widgetMonthClick);
    }
    // Reached only by a break, with id set to the lookup that returned null. getResourceName turns
    // that numeric id into its full package:type/entry name for a readable message, and throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name, so a missing tv_zhou
    // gives a message ending in :id/tv_zhou. The type thrown is NullPointerException, so callers
    // that catch it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
