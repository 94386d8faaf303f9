/*
 * Declares an empty package-private class with no members or behavior.
 */
package cn.ralvitor.ecalendar.tools.weather;

class WeatherPlaceholder {
}
