package org.telvovia.commons.csv;

import java.io.Serializable;

import org.telvovia.commons.util.StringUtil;

/**
 * CSVの1レコード内の一要素に該当するクラスです。<br>
 */
public final class CSVToken implements Serializable {

    /** 区切り文字 */
    public static final String SEPARATOR = ",";

    /** 文字列囲み */
    public static final String QUOTE = "\"";

    /** 改行 */
    public static final String NEWLINE = "\n";

    /** CSV要素の値 (デコード化した値) */
    private String value = null;

    /**
     * CSVTokenクラスの新しいインスタンスを構築します。
     */
    public CSVToken() {
        super();
        // The default is "", so an unset token encodes to an empty field.
        this.value = "";
    }

    /**
     * CSVTokenクラスの新しいインスタンスを構築します。
     * 
     * @param value
     */
    public CSVToken(final String value) {
        super();
        // Unlike setValue, this constructor keeps a null value as it is; encode only handles null
        // safely if StringUtil.isEmpty accepts null.
        this.value = value;
    }

    /**
     * CSV要素を取得します。
     * 
     * @return value 取得した値。
     */
    public String getValue() {
        return value;
    }

    /**
     * CSV要素を設定します。
     * 
     * @param value CSVから読み込んだ値、または出力したい値。
     */
    public void setValue(final String value) {
        // Null is stored as "", so getValue after setValue never returns null.
        this.value = value == null ? "" : value;
    }

    /**
     * 要素をCSVの出力形式にエンコードして返却します。
     */
    public String getEncodedValue() {
        return encode(this.value);
    }

    /**
     * 値をCSVの出力形式にエンコードします。 文字列囲み文字、区切り文字、改行を含む場合は文字列囲み文字で囲み、文字列囲み文字をエスケープします。
     * 
     * @param value エンコード前の値
     * @return エンコード後のCSV要素
     */
    public static String encode(final String value) {
        if (StringUtil.isEmpty(value)) {
            return "";
        } else if (value.indexOf(CSVToken.QUOTE) >= 0 || value.indexOf(CSVToken.SEPARATOR) >= 0
                || value.indexOf(CSVToken.NEWLINE) >= 0) {
            final StringBuffer buffer = new StringBuffer();
            buffer.append(CSVToken.QUOTE);
            buffer.append(StringUtil.replace(value, CSVToken.QUOTE, CSVToken.QUOTE + CSVToken.QUOTE));
            buffer.append(CSVToken.QUOTE);
            return buffer.toString();
        } else {
            return value;
        }
    }

    /**
     * 文字列の囲み文字とエスケープを解除します。
     * 
     * @param value エンコード後のCSV要素
     * @return デコード後の値
     */
    public static String decode(final String value) {
        String render = value;
        // The outer quotes are stripped only when the value both starts and ends with a quote; a
        // single-character value of one quote has no closing quote and is kept as it is.
        if (render.length() > 1 && render.startsWith(CSVToken.QUOTE) && render.endsWith(CSVToken.QUOTE)) {
            render = render.substring(1, render.length() - 1);
        }
        // Doubled quotes are collapsed even in values that were not quoted, so decoding is not a
        // strict inverse of encode.
        render = StringUtil.replace(render, CSVToken.QUOTE + CSVToken.QUOTE, CSVToken.QUOTE);
        return render;
    }

    /**
     * @see Object#toString()
     */
    public String toString() {
        return this.value;
    }

}
