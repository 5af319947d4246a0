package org.telvovia.commons.util;

import java.util.Properties;

/**
 * Propertiesクラスに対しての処理を行うためのユーティリティクラスです。<br>
 */
public final class PropertiesUtil {

    /**
     * プライベートコンストラクター
     */
    private PropertiesUtil() {
        super();
    }

    /**
     * Properties保持している値を取得します。<br>
     * Propertiesがnull、またはキー値が存在しない場合は空文字列を返却します。<br>
     * 
     * @param propertiesValue Properties
     * @param key key値
     * @return 値
     */
    public static String getStringValue(Properties propertiesValue, String key) {

        // The properties may be null; both a null object and a missing key become "".
        String keyValue = propertiesValue == null ? "" : propertiesValue.getProperty(key);

        return keyValue == null ? "" : keyValue;
    }

    /**
     * Properties保持している値を取得します。<br>
     * 値が空、または数値でない場合は0を返却します。<br>
     * 
     * @param propertiesValue Properties
     * @param key key値
     * @return 値
     */
    public static int getIntValue(Properties propertiesValue, String key) {

        String keyValue = PropertiesUtil.getStringValue(propertiesValue, key);

        // The value is parsed only when isNumeric accepts it; a numeric string beyond the int
        // range still makes parseInt throw NumberFormatException.
        return StringUtil.isEmpty(keyValue) == false && StringUtil.isNumeric(keyValue) == true ? Integer
                .parseInt(keyValue)
                : 0;
    }

    /**
     * Properties保持している値を取得します。<br>
     * 値が空、または数値でない場合は0を返却します。<br>
     * 
     * @param propertiesValue Properties
     * @param key key値
     * @return 値
     */
    public static long getLongValue(Properties propertiesValue, String key) {

        String keyValue = PropertiesUtil.getStringValue(propertiesValue, key);

        // A value beyond the long range still throws from parseLong even after the numeric check.
        return StringUtil.isEmpty(keyValue) == false && StringUtil.isNumeric(keyValue) == true ? Long
                .parseLong(keyValue)
                : 0;
    }

}
