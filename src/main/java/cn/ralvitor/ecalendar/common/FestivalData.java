package cn.ralvitor.ecalendar.common;

/**
 * 系统节日的数据，由SystemFestivalManager按id和年份给出
 */
public class FestivalData {
}
