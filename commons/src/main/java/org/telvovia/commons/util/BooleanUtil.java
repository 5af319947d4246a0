package org.telvovia.commons.util;

/**
 * 真偽値を扱うためのクラスです。<br>
 */
public final class BooleanUtil {

    /** 真値文字列 */
    public static String TRUE = "true";

    /** 偽値文字列 */
    public static String FALSE = "false";

    /** 真値文字列(1=true) */
    public static String TRUE_1 = "1";

    /** 偽値文字列(0=false) */
    public static String FALSE_0 = "0";

    /**
     * BooleanUtilのユーティリティメソッドはクラスメソッドであるため、 直接インスタンスを生成することを許可しません。<br>
     */
    private BooleanUtil() {
        super();
    }

    /**
     * 文字列型から真偽値(boolean)へ変換します。<br>
     * 
     * <pre>
     *  下記の場合はtrueが返却されます。
     *  ・「TRUE」文字列("true" 大文字小文字区別なし)
     *  ・「1」文字列
     * </pre>
     * 
     * @param str
     *        文字列型
     * @return 真偽値(boolean)。
     */
    public static boolean parseBooleanValue(String str) {
        // An empty input is false rather than an error.
        if (StringUtil.isEmpty(str)) {
            return false;
        }

        // The match ignores case, so "TRUE" and "True" count; for "1" case makes no difference.
        // Any other text, including "yes", gives false.
        return (TRUE.toUpperCase().equals(str.toUpperCase()) || TRUE_1.toUpperCase().equals(str
                .toUpperCase()));
    }

    /**
     * 文字列型から真偽値(Boolean)へ変換します。<br>
     *
     * @param str String型
     * @return Boolean true/false
     */
    public static Boolean parseBoolean(String str) {
        // A new Boolean instance is created on every call, so compare results with equals, not ==.
        return new Boolean(parseBooleanValue(str));
    }
}
