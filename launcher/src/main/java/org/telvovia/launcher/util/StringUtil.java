/*
 * Provides a null-tolerant emptiness test and a delimiter splitter built on it that always returns
 * an array, never null.
 */
package org.telvovia.launcher.util;

import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * <p>
 * 文字列に関するユーティリティ
 * </p>
 *
 */
public class StringUtil {

    /** コンストラクタ */
    private StringUtil() {
        // no operate
    }

    /**
     * 文字列の内容を確認するメソッド.
     *
     * 注意：スペースは文字あり認識される
     *
     * @param str 判定対象文字列
     * @return 文字列が無い場合 true
     */
    public static boolean isEmpty(final String str) {

        boolean isEmpty = true;

        // Only null or zero length counts as empty; a single space " " is not empty.
        if (str != null && str.length() != 0) {
            isEmpty = false;
        }

        return isEmpty;
    }

    /**
     * 指定された区切り文字でトークン化して文字列配列で返す
     * 制限事項として、区切り文字を識別子に含むことを許可しない。
     * 制限事項として、空文字列、半角スペースは区切り文字に利用できない。
     *
     * @param str 加工対象文字列
     * @param delim 区切り文字
     * @return 文字列配列
     */
    public static String[] getTokenArray(final String str, final String delim) {

        List<String> list = new LinkedList<String>();
        String field;
        // A null or empty input or delimiter gives a zero-length array.
        if (StringUtil.isEmpty(str) || StringUtil.isEmpty(delim)) {
            // no operate;
        } else {
            field = "";
            StringTokenizer st = new StringTokenizer(str, delim, true);
            while (st.hasMoreTokens()) {
                String token = st.nextToken();

                // Delimiters come back as tokens, so each one closes the current field: "a,,b"
                // yields {"a","","b"} and ",a" yields {"","a"}.
                if (delim.equals(token)) {
                    list.add(field);
                    field = "";
                } else {
                    field = token;
                }

                // At the last token a non-empty field is added; an empty one is not, so "a,"
                // yields just {"a"}.
                if (!st.hasMoreTokens()) {
                    if (!StringUtil.isEmpty(field)) {
                        list.add(field);
                        field = "";
                    }
                }
            }
        }

        return list.toArray(new String[list.size()]);
    }

}
