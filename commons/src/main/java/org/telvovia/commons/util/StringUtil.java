/*
 * Static string helpers: a null-or-empty test, an integer check and parse, a literal replace-all,
 * file-name escaping and an MD5 hex digest. isEmpty is the shared guard that isNumeric, replace
 * and parsePrimitiveInt call first, so a null string gives false, null or 0 there rather than an
 * exception. The private constructor keeps the class from being instantiated.
 */
package org.telvovia.commons.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文字列操作用ユーティリティクラスです。<br>
 * 値の設定、値の変更を伴う状態遷移を行うメソッドはクラスメソッドであるため、 直接インスタンスを生成することを許可しません。<br>
 */
public final class StringUtil {

    /** ファイル名に使用できない文字 */
    private static final String FILENAME_INVALID_CHARS = "\\/:*?\"<>|";

    /**
     * StringUtilのユーティリティメソッドはクラスメソッドであるため、 直接インスタンスを生成することを許可しません。<br>
     */
    private StringUtil() {
        super();
    }

    /**
     * 文字列が空かを判断します。<br>
     * nullまたは空文字列の場合に空と判断します。空白のみの文字列は空と判断しません。<br>
     * 
     * @param value 文字列
     * @return 空の場合、true
     */
    public static boolean isEmpty(final String value) {
        return value == null || value.length() == 0;
    }

    /**
     * 文字列が整数を表すかを判断します。<br>
     * 先頭の符号(+/-)に続けて1桁以上の数字のみからなる場合にtrueを返却します。<br>
     * 
     * @param value 文字列
     * @return 整数を表す場合、true
     */
    public static boolean isNumeric(final String value) {
        if (isEmpty(value)) {
            return false;
        }
        // A leading sign is skipped: "-12" starts at index 1 and passes, while "+" alone leaves
        // start equal to the length and is refused by the next check.
        final int start = (value.charAt(0) == '-' || value.charAt(0) == '+') ? 1 : 0;
        if (start == value.length()) {
            return false;
        }
        for (int i = start; i < value.length(); i++) {
            // Character.digit accepts any Unicode decimal digit, not only ASCII 0-9, and the
            // number of digits is not limited.
            if (Character.digit(value.charAt(i), 10) < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 文字列中の指定の文字列を全て置換します。<br>
     * 置換対象の文字列はそのままの文字列として扱います。<br>
     * 
     * @param src 置換元文字列
     * @param from 置換対象文字列
     * @param to 置換後文字列
     * @return 置換後の文字列。置換元文字列がnullの場合はnull
     */
    public static String replace(final String src, final String from, final String to) {
        // An empty search string returns the source unchanged, because indexOf would find it at
        // every position and the loop would never move on.
        if (src == null || isEmpty(from)) {
            return src;
        }
        final StringBuffer buffer = new StringBuffer();
        int start = 0;
        int index = 0;
        // Matches are taken left to right without overlap: replace("aXbX", "X", "-") copies "a",
        // appends "-", resumes at 2, copies "b", appends "-", resumes at 4 and appends the empty
        // rest, giving "a-b-".
        while ((index = src.indexOf(from, start)) >= 0) {
            buffer.append(src.substring(start, index));
            buffer.append(to);
            start = index + from.length();
        }
        buffer.append(src.substring(start));
        return buffer.toString();
    }

    /**
     * 文字列をint値に変換します。<br>
     * 前後の空白は無視します。空、または数値でない場合は0を返却します。<br>
     * 
     * @param value 文字列
     * @return int値
     */
    public static int parsePrimitiveInt(final String value) {
        if (isEmpty(value)) {
            return 0;
        }
        try {
            // Trimming lets " 42 " give 42; a value outside the int range also throws
            // NumberFormatException and so yields 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * ファイル名に使用できない文字を指定の文字列に置換します。<br>
     * 
     * @param name ファイル名
     * @param replacement 置換後文字列
     * @return 置換後のファイル名
     */
    public static String escapeFilename(final String name, final String replacement) {
        final StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < name.length(); i++) {
            final char c = name.charAt(i);
            // Each forbidden or control character becomes the whole replacement string, so
            // escapeFilename("a/b:c", "_") gives "a_b_c".
            if (FILENAME_INVALID_CHARS.indexOf(c) >= 0 || Character.isISOControl(c)) {
                buffer.append(replacement);
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }

    /**
     * 文字列のMD5ハッシュ値を16進数の文字列で返却します。<br>
     * nullの場合は空文字列のハッシュ値を返却します。<br>
     * 
     * @param value 文字列
     * @return MD5ハッシュ値(16進数小文字32桁)
     */
    public static String renderMD5Hash(final String value) {
        try {
            // A null value is hashed as the empty string, and the text is encoded as UTF-8 before
            // hashing.
            final byte[] digest = MessageDigest.getInstance("MD5").digest(
                    (value == null ? "" : value).getBytes("UTF-8"));
            final StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // The byte is signed, so the shifted value is masked to four bits: 0xAB is -85,
                // shifting gives -6, masking gives 10, written "a", then the low nibble 11 gives
                // "b". The 16 digest bytes make 32 characters.
                buffer.append(Character.forDigit((digest[i] >> 4) & 0x0f, 16));
                buffer.append(Character.forDigit(digest[i] & 0x0f, 16));
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            // The Java platform requires MD5 and UTF-8 support, so these checked exceptions are
            // rewrapped as unchecked ones.
            throw new IllegalStateException(e.toString());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }
}
