/*
 * Describes the note paper styles the notebook can use: a name, text colors for the title, date
 * and content, a background, and a cover image. A lazily created shared instance resolves a style
 * name into a PaperBackground, reading colors and drawable ids from the given context's resources.
 * getAllPaperBg builds the full list by resolving each known style name in turn. Any name that is
 * not recognized resolves to the plain white style.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.R;

import java.util.ArrayList;

public class NotePaperManager {

    /**
     * Lazily created shared instance, read and written only inside the class lock in getInstance.
     */
    private static NotePaperManager instance;

    private NotePaperManager() {
    }

    public static NotePaperManager getInstance() {
        // Locking on the class object makes the null check and the creation one step, so callers
        // that arrive together at first use all get the same instance.
        synchronized (NotePaperManager.class) {
            if (instance == null)
                instance = new NotePaperManager();
        }
        return instance;
    }

    /**
     * Builds a new list on each call, in the fixed order note_bg_0 to note_bg_5, so list index n
     * holds the paper whose bgName is note_bg_n.
     */
    public ArrayList<PaperBackground> getAllPaperBg(Context context) {
        ArrayList<PaperBackground> papers = new ArrayList<>();
        papers.add(getPaperBg(context, "note_bg_0"));
        papers.add(getPaperBg(context, "note_bg_1"));
        papers.add(getPaperBg(context, "note_bg_2"));
        papers.add(getPaperBg(context, "note_bg_3"));
        papers.add(getPaperBg(context, "note_bg_4"));
        papers.add(getPaperBg(context, "note_bg_5"));
        return papers;
    }

    /**
     * Compares bgName with the five named papers. Any other value, including null or note_bg_0,
     * falls through to the plain white default, whose bgName is set to note_bg_0. Colors are read
     * from the context's resources when the method is called, and any field a branch doesn't set
     * stays 0.
     */
    public PaperBackground getPaperBg(Context context, String bgName) {
        PaperBackground pb = new PaperBackground();
        if (TextUtils.equals(bgName, "note_bg_1")) {//栅格
            pb.bgName = "note_bg_1";
            pb.name = "栅格";
            pb.bgDrawable = R.drawable.notebook_paper_bg_grid;
            pb.titleColor = context.getResources().getColor(R.color.notebook_paper_text_title_grid);
            pb.subTitleColor = context.getResources().getColor(R.color.notebook_paper_text_time_grid);
            pb.contentColor = context.getResources().getColor(R.color.notebook_paper_text_content_grid);
            pb.cover = R.drawable.notebook_paper_bg_cover_grid;
        } else if (TextUtils.equals(bgName, "note_bg_2")) {//浅粉
            pb.bgName = "note_bg_2";
            pb.name = "浅粉";
            pb.bgDrawable = R.drawable.notebook_paper_bg_pink;
            pb.titleColor = context.getResources().getColor(R.color.notebook_paper_text_title_pinkred);
            pb.subTitleColor = context.getResources().getColor(R.color.notebook_paper_text_time_pinkred);
            pb.contentColor = context.getResources().getColor(R.color.notebook_paper_text_content_pinkred);
            pb.cover = R.drawable.notebook_paper_bg_cover_pink;
        } else if (TextUtils.equals(bgName, "note_bg_3")) {//印记
            pb.bgName = "note_bg_3";
            pb.name = "印记";
            pb.titleColor = context.getResources().getColor(com.kwad.sdk.R.color.white);
            pb.subTitleColor = context.getResources().getColor(R.color.notebook_paper_text_time_note);
            pb.contentColor = context.getResources().getColor(R.color.notebook_paper_text_content_note);
            // This paper sets no bgDrawable, so its background is only the solid bgColor, the same
            // as the default paper.
            pb.bgColor = context.getResources().getColor(R.color.notebook_paper_bg_note);
            pb.cover = R.drawable.notebook_paper_bg_cover_note;
        } else if (TextUtils.equals(bgName, "note_bg_4")) {//宅寂
            pb.bgName = "note_bg_4";
            pb.name = "宅寂";
            pb.bgDrawable = R.drawable.notebook_paper_bg_flower;
            // Only note_bg_4 and note_bg_5 set secondDrawable; every other paper leaves it at 0.
            pb.secondDrawable = R.drawable.notebook_paper_bg_flower_color;
            pb.titleColor = context.getResources().getColor(R.color.notebook_paper_text_title_flower);
            pb.subTitleColor = context.getResources().getColor(R.color.notebook_paper_text_time_flower);
            pb.contentColor = context.getResources().getColor(R.color.notebook_paper_text_content_flower);
            pb.cover = R.drawable.notebook_paper_bg_cover_flower;
        } else if (TextUtils.equals(bgName, "note_bg_5")) {//曦
            pb.bgName = "note_bg_5";
            pb.name = "曦";
            pb.bgDrawable = R.drawable.notebook_paper_bg_cartoon;
            pb.secondDrawable = R.drawable.notebook_paper_bg_cartoon_color;
            pb.titleColor = context.getResources().getColor(R.color.notebook_paper_text_title_cartoon);
            pb.subTitleColor = context.getResources().getColor(R.color.notebook_paper_text_time_cartoon);
            pb.contentColor = context.getResources().getColor(R.color.notebook_paper_text_content_cartoon);
            pb.cover = R.drawable.notebook_paper_bg_cover_cartoon;
        } else {//原始纯白
            pb.bgName = "note_bg_0";
            pb.name = "素";
            pb.bgColor = context.getResources().getColor(com.kwad.sdk.R.color.white);
            pb.titleColor = context.getResources().getColor(R.color.notebook_paper_text_title_none);
            pb.subTitleColor = context.getResources().getColor(R.color.notebook_paper_text_time_none);
            pb.contentColor = context.getResources().getColor(R.color.notebook_paper_text_content_none);
            pb.cover = R.drawable.notebook_paper_bg_cover_none;
        }
        return pb;
    }

    /**
     * Inner, non-static class, so each instance needs an enclosing NotePaperManager; getPaperBg
     * creates them. Id and color fields a paper doesn't use stay 0, so a bgDrawable of 0 marks a
     * paper drawn with bgColor alone.
     */
    public class PaperBackground {
        public String bgName;
        public String name; //背景名字
        public int bgColor; //背景颜色
        public int titleColor; //标题颜色
        public int subTitleColor; //日期颜色
        public int contentColor; //内容颜色
        public int bgDrawable; //背景图
        public int secondDrawable; //若果有复色背景 可显示
        public int cover; //背景封面
    }

}
