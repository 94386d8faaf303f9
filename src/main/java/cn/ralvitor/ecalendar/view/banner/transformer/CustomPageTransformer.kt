/*
 * Crossfades ViewPager2 pages in place instead of sliding them. Each page's sliding offset is
 * cancelled by an opposite translation, while its alpha follows its distance from the centre.
 * Pages more than one width away are made invisible and GONE.
 */
package cn.ralvitor.ecalendar.view.banner.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class CustomPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        when {
            position < -1 -> {
                // 当前view向左移出屏幕
                view.alpha = 0f
                view.visibility = View.GONE
            }

            position <= 0 -> {
                // 当前view由出现逐渐消失
                view.apply {
                    alpha = 1 + position
                    // This is equal and opposite to the pager's own offset, so the page stays put;
                    // at position -0.25, alpha is 0.75 and translationX is 0.25 × width.
                    translationX = -position * width
                    visibility = View.VISIBLE
                }
            }

            position <= 1 -> {
                // 新的view逐渐显示
                view.apply {
                    alpha = 1 - position
                    translationX = -position * width
                    visibility = View.VISIBLE
                }
            }

            else -> {
                // 新的view向右移出屏幕
                view.alpha = 0f
                view.visibility = View.GONE
            }
        }
    }
}
