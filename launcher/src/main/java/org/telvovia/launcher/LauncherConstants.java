package org.telvovia.launcher;

/**
 * <p>
 * 定数定義
 * </p>
 *
 */
public interface LauncherConstants {

    /**
     * デフォルト設定配置ディレクトリ
     */
    public static final String DEFAULT_LAUNCHER_CONFIG_PATH = "launcher/";

    /**
     * デフォルトプロパティファイル
     */
    public static final String DEFAULT_PROPERTIES = "launcher.properties";

    /**
     * プロパティ区切り文字
     */
    public static final String PROPERTY_DELIM = ",";

    /**
     * プロパティキー(デバッグ)
     */
    public static final String PROPERTY_DEBUG = "launcher.debug";

    /**
     * プロパティキー(ライブラリ)
     */
    public static final String PROPERTY_LIBRARY = "launcher.library";

    /**
     * プロパティキー(起動クラス)
     */
    public static final String PROPERTY_MAINCLASS = "launcher.mainclass";

    /**
     * ライブラリ拡張子の定義
     */
    public static final String[] LIBRARY_EXTENSTIONS = new String[] { "jar", "zip", "war" };

}
