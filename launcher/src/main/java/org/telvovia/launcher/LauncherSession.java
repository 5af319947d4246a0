/*
 * Reads the launcher settings from a properties file once, at construction: a debug flag, a list
 * of library paths split on the delimiter constant, and the name of the class to start. After that
 * the values are only returned. toString prints them one per line as key=value, using the same
 * keys the file uses.
 */
package org.telvovia.launcher;

import java.util.Arrays;

import org.telvovia.launcher.exception.PropertiesLoadException;
import org.telvovia.launcher.util.PropertiesUtil;
import org.telvovia.launcher.util.StringUtil;

/**
 * <p>
 * ランチャー設定情報
 * </p>
 *
 */
public final class LauncherSession implements LauncherConstants {

    /** デバッグ */
    private boolean debug;

    /** ライブラリ */
    private String[] libraries;

    /** 起動クラス */
    private String mainClass;

    /**
     * コンストラクタ
     *
     * @param propertiesPath プロパティファイルパス
     * @throws PropertiesLoadException プロパティ読み込み時の例外
     */
    public LauncherSession(final String propertiesPath) throws PropertiesLoadException {
        // The file is read again for each key. Boolean.valueOf gives true only for "true" in any
        // case, and false for anything else. Calling trim relies on getValue not returning null;
        // the tests show that a missing key comes back as "".
        this.debug = Boolean.valueOf(PropertiesUtil.getValue(propertiesPath, PROPERTY_DEBUG).trim()).booleanValue();
        // The entries are not trimmed here; LauncherUtil trims each path when it builds the class
        // loader. Per the tests, "a,,b" keeps the empty middle entry.
        this.libraries = StringUtil.getTokenArray(PropertiesUtil.getValue(propertiesPath, PROPERTY_LIBRARY), PROPERTY_DELIM);
        this.mainClass = PropertiesUtil.getValue(propertiesPath, PROPERTY_MAINCLASS).trim();
    }

    /**
     * デバッグ判定
     *
     * @return デバッグの場合true
     */
    public boolean isDebug() {
        return this.debug;
    }

    /**
     * ライブラリの取得
     *
     * @return ライブラリ配列
     */
    public String[] getLibraries() {
        return this.libraries;
    }

    /**
     * 起動クラスの取得
     *
     * @return 起動クラス名
     */
    public String getMainClass() {
        return this.mainClass;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Arrays.asList gives the library list in the form [a, b].
        return PROPERTY_DEBUG + "=" + this.debug + System.getProperty("line.separator")
                + PROPERTY_LIBRARY + "=" + Arrays.asList(this.libraries) + System.getProperty("line.separator")
                + PROPERTY_MAINCLASS + "=" + this.mainClass;
    }

}
