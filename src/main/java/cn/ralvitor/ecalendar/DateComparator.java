/*
 * Orders ad items by weight, highest first: weights 3 and 7 compare as 7 - 3 = 4, so 7 sorts
 * ahead.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.bean.AdItem;

import java.util.Comparator;

class DateComparator implements Comparator<AdItem> {
    final SplashView owner;

    DateComparator(SplashView owner) {
        this.owner = owner;
    }

    @Override
    public int compare(AdItem a, AdItem b) {
        return b.weight - a.weight;
    }
}
