package cn.ralvitor.ecalendar.night;

/**
 * 空的占位类
 */
class EmptyHolder {
}
