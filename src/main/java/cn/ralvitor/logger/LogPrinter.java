/*
 * Declares six logging methods, each taking a tag string and a message string.
 */
package cn.ralvitor.logger;

public interface LogPrinter {

  void d(String tag, String msg);

  void e(String tag, String msg);

  void i(String tag, String msg);

  void v(String tag, String msg);

  void w(String tag, String msg);

  void wtf(String tag, String msg);
}
