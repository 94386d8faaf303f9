package cn.ralvitor.ecalendar.common.request;

/**
 * The request base under the name these callers import: the same class as
 * {@link cn.ralvitor.ecalendar.common.net.BaseRequest}, whose callbacks it inherits.
 */
public class BaseRequest extends cn.ralvitor.ecalendar.common.net.BaseRequest {
}
