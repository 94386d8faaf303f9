/*
 * Package-private empty class that declares no fields or methods.
 */
package cn.ralvitor.ecalendar.tools.record;

class RecordPlaceholder {
}
