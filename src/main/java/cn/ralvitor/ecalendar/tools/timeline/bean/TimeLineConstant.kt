/*
 * Shared limits for timeline media selection counts and size.
 */
package cn.ralvitor.ecalendar.tools.timeline.bean

object TimeLineConstant {
    /**
     * Evaluates to 204800, typed Long by the L suffix.
     */
    const val MAX_SELECT_FILE = 200 * 1024L
    const val MIN_SELECT_PHOTOS = 1
    const val MAX_PHOTOS = 9
    const val MAX_VIDEO = 1
}
