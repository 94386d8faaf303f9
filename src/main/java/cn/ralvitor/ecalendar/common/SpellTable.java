package cn.ralvitor.ecalendar.common;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Spells Chinese text in pinyin (without tones or spaces), so that names sort by their sound:
 * "张三" gives "zhangsan". Other characters stay as they are.
 */
public class SpellTable {
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public String getSelling(String chinese) {
        if (chinese == null) {
            return "";
        }
        return transliterator.transliterate(chinese).replace(" ", "").toLowerCase(Locale.ROOT);
    }
}
