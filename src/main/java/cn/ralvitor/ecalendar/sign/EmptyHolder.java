/*
 * An empty package-private class with no fields or methods.
 */
package cn.ralvitor.ecalendar.sign;

class EmptyHolder {
}
