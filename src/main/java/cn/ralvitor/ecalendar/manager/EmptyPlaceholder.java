/*
 * Empty package-private class with no members, fields or behavior.
 */
package cn.ralvitor.ecalendar.manager;

class EmptyPlaceholder {
}
