/*
 * Turns the Integer tag of a tapped rating view into a score on CommentEditActivity.
 */
package cn.ralvitor.ecalendar.know.home;

import android.view.View;

class CommentRatingClickListener implements View.OnClickListener {
    final CommentEditActivity activity;

    CommentRatingClickListener(CommentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int index = (int) view.getTag();
        // Tags below 1, such as 0, become 1. A missing or non-Integer tag makes the cast throw.
        if (index < 1) {
            index = 1;
        }

        // An unchanged rating skips setScore.
        if (activity.score != index) {
            activity.setScore(index);
        }
    }
}
