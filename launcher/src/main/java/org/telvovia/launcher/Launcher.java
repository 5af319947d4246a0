/*
 * Starts an application named in a properties file: takes the file path from the first argument or
 * from fallback locations, loads it into a LauncherSession, builds a class loader from that
 * session through LauncherUtil, then loads the configured main class with that loader and invokes
 * its main method. Any exception on this path is caught and reported through
 * LauncherUtil.outputError.
 */
package org.telvovia.launcher;

import java.io.File;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

import org.telvovia.launcher.util.LauncherUtil;

/**
 * <p>
 * ランチャー本体
 * </p>
 *
 */
public final class Launcher implements LauncherConstants {

    /**
     * <p>
     * ランチャー本体
     * </p>
     *
     * @param args 引数文字列配列
     */
    public static void main(String[] args) {
        System.out.println("Java Laucher");
        System.out.println();

        try {
            // 設定ファイルパス設定
            String filePath = DEFAULT_PROPERTIES;

            // The first argument, when present, is the properties path; with no arguments,
            // launcher.properties in the working directory is used.
            if (args == null || args.length == 0) {
                // no operate
            } else {
                filePath = args[0];
            }

            // まず、指定されたパスで検索し、無ければ既定の配置ディレクトリを検索する。
            File propertiesFile = new File(filePath);
            // A missing file falls back to launcher/launcher.properties; if that is also missing,
            // the path reverts to launcher.properties whether or not that file exists.
            if (!propertiesFile.exists()) {
                filePath = DEFAULT_LAUNCHER_CONFIG_PATH + DEFAULT_PROPERTIES;
                propertiesFile = new File(filePath);
                if (!propertiesFile.exists()) {
                    filePath = DEFAULT_PROPERTIES;
                }
            }

            // プロパティ読み込み
            LauncherSession session = new LauncherSession(filePath);

            if (session.isDebug()) {
                System.out.println(session);
            }

            // 指定したメインメソッドの起動
            // 起動引数を起動クラスに渡す
            List<String> argsList = new LinkedList<String>();
            if (args != null && args.length > 1) {
                // Arguments after the first are passed on to the launched class, e.g.
                // {"app.properties","x","y"} gives launchArgs {"x","y"}.
                for (int i = 1; i <= args.length -1; i++) {
                    argsList.add(args[i]);
                }
            }
            String[] launchArgs = argsList.toArray(new String[argsList.size()]);

            // 独自のクラスローダを作成して取得
            ClassLoader classLoader = LauncherUtil.createClassLoader(session);

            // 起動クラスを取得する
            Class<?> mainClazz = classLoader.loadClass(session.getMainClass());

            // 起動クラスにはmainメソッドが存在していること前提。
            // 指定されたアプリ起動
            Method mainMethod = mainClazz.getMethod("main", new Class[] {String[].class});
            mainMethod.invoke(mainMethod, new Object[] {launchArgs});

        } catch (Exception e) {
            // 想定外のエラー
            LauncherUtil.outputError("アプリケーション実行時に例外がスローされました", e);
        }

        System.out.println();
    }

}
