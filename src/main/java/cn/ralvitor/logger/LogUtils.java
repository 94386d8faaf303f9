/*
 * String and exception helpers for the logger package: null-tolerant equality and emptiness tests
 * on character sequences, and rendering of a throwable's stack trace as text.
 */
package cn.ralvitor.logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

final class LogUtils {

    static boolean isEqual(CharSequence first, CharSequence second) {
        // The same reference, including both null, counts as equal; exactly one null does not.
        if (first == second) {
            return true;
        } else if (first != null && second != null) {
            int length = first.length();
            if (length != second.length()) {
                return false;
            } else if (first instanceof  String && second  instanceof  String) {
                return first.equals(second);
            } else {
                for(int i = 0; i < length; ++i) {
                    if (first.charAt(i) != second.charAt(i)) {
                        return false;
                    }
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 获取异常堆栈信息，因UnknownHostException引起的异常返回空字符串
     * @param throwable Throwable对象
     */
    static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        } else {
            // The whole cause chain is walked, so an UnknownHostException wrapped at any depth
            // makes the result empty.
            for(Throwable cause = throwable; cause != null; cause = cause.getCause()) {
                if (cause instanceof UnknownHostException) {
                    return "";
                }
            }

            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            // Flushing before reading ensures everything printed has reached the StringWriter.
            printWriter.flush();
            return stringWriter.toString();
        }
    }

    static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
