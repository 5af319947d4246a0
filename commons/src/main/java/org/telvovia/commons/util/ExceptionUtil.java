/*
 * Turns a throwable's stack trace into a string by printing it through a PrintWriter into an
 * in-memory StringWriter; the private constructor keeps this static-only class from being
 * instantiated.
 */
package org.telvovia.commons.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 例外操作用ユーティリティクラスです。<br>
 */
public final class ExceptionUtil {

    /**
     * ExceptionUtilのユーティリティメソッドはクラスメソッドであるため、 直接インスタンスを生成することを許可しません。<br>
     */
    private ExceptionUtil() {
        super();
    }

    /**
     * 例外のスタックトレース情報を文字列型で返却します。<br>
     * 
     * @param throwable 例外
     * @return スタックトレース情報
     */
    public static String getStackTraceValue(final Throwable throwable) {
        final StringWriter writer = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        // Flushing moves anything the PrintWriter still holds into the StringWriter before its
        // text is read.
        printWriter.flush();
        return writer.toString();
    }
}
