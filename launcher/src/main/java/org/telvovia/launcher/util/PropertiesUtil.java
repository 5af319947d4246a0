/*
 * Serves single values from properties files, loading each file once on first request into a
 * path-keyed cache held by a lazily created singleton and answering later keys from memory. Absent
 * keys yield an empty string, and any read failure is wrapped in PropertiesLoadException.
 */
package org.telvovia.launcher.util;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.telvovia.launcher.exception.PropertiesLoadException;

/**
 * <p>
 * プロパティに関するユーティリティクラス
 * </p>
 *
 */
public final class PropertiesUtil {

    /** 自身のインスタンス */
    private static PropertiesUtil instance;

    /** プロパティキャッシュ */
    // KEY:Properties File Path
    private Map<String, Properties> container = new HashMap<String, Properties>();

    /**
     * private Constructor
     */
    private PropertiesUtil() {
        // no operate
    }

    /**
     * 自身のインスタンスを取得する
     *
     * @return 自身のインスタンス
     */
    private static PropertiesUtil instance() {

        if (instance == null) {
            instance = new PropertiesUtil();
        }

        return instance;
    }

    /**
     * プロパティ文字列取得
     *
     * @param propertiesFile プロパティファイルパス
     * @param key プロパティキー
     * @return プロパティ値文字列
     * @throws PropertiesLoadException プロパティ読み込み時の例外
     */
    public static String getValue(final String propertiesFile, final String key)
            throws PropertiesLoadException {

        try {
            // The cache key is the path string exactly as given, so "a.properties" and
            // "./a.properties" load the same file twice.
            if (instance().container.get(propertiesFile) == null) {
                Properties properties = new Properties();
                FileInputStream in = new FileInputStream(propertiesFile);
                try {
                    properties.load(in);
                } finally {
                    // Closing in finally releases the stream even when load throws.
                    in.close();
                }
                // Only a fully loaded file is cached, so a failed read is tried again on the next
                // call.
                instance().container.put(propertiesFile, properties);
            }

            Properties config = instance().container.get(propertiesFile);
            return config.getProperty(key) == null ? "" : config.getProperty(key);

        } catch (Exception e) {
            throw new PropertiesLoadException("正常にプロパティファイル情報を読み込むことが出来ませんでした", e);
        }
    }

}
