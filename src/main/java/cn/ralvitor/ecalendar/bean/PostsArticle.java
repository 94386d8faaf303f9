/*
 * Holds a post's display settings and turns its integer flags into booleans.
 */
package cn.ralvitor.ecalendar.bean;

public class PostsArticle {
    public String music_url;
    public String time_pic_url;
    public String bg_color;//文字区域背景颜色
    public int bg_mode;//文字区域样式
    public int show_cover;
    public int show_title;
    public int show_author;


    /**
     * True only when the flag is exactly 1, so 0 or 2 both give false; the two methods below work
     * the same way.
     */
    public boolean showCover(){
        return (show_cover==1)?true:false;
    }

    public boolean showTitle(){
        return (show_title==1)?true:false;
    }

    public boolean showAuthor(){
        return (show_author==1)?true:false;
    }
}
