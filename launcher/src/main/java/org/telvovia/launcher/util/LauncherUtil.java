/*
 * Builds a URLClassLoader over the libraries in a LauncherSession, and prints errors to standard
 * output. A library entry that is a file is added as it is. An entry that is a directory adds its
 * direct children that have a library extension. A missing entry stops the build with
 * ClassLoaderException. The new loader delegates to the loader that loaded this class.
 */
package org.telvovia.launcher.util;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.LinkedList;
import java.util.List;

import org.telvovia.launcher.LauncherConstants;
import org.telvovia.launcher.LauncherSession;
import org.telvovia.launcher.exception.ClassLoaderException;

/**
 * <p>
 * ランチャーに関するユーティリティクラス
 * </p>
 *
 */
public final class LauncherUtil implements LauncherConstants {

    /**
     * private Constructor
     */
    private LauncherUtil() {
        // no operate
    }

    /**
     * ライブラリを読み込むクラスローダを作成する
     *
     * @param session ランチャー設定情報
     * @return クラスローダ
     * @throws ClassLoaderException クラスローダ作成時の例外
     */
    public static ClassLoader createClassLoader(final LauncherSession session) throws ClassLoaderException {

        try {
            List<URL> urls = new LinkedList<URL>();
            String[] libraries = session.getLibraries();
            // URLs follow the configured order, and within a directory the order of listFiles;
            // that order decides which jar wins when two hold the same class.
            for (int i = 0; i < libraries.length; i++) {
                // trim allows spaces around the delimiters, for example "lib, app.jar".
                File library = new File(libraries[i].trim());
                if (!library.exists()) {
                    throw new ClassLoaderException("ライブラリが存在しません:" + library.getPath());
                }

                // ディレクトリは配下のライブラリファイルを全て読み込む
                if (library.isDirectory()) {
                    // Only one level is scanned; jars in subdirectories are not picked up.
                    // listFiles can return null on an I/O error, so the loop checks for it.
                    File[] files = library.listFiles();
                    for (int j = 0; files != null && j < files.length; j++) {
                        if (isLibrary(files[j])) {
                            urls.add(files[j].toURI().toURL());
                        }
                    }
                } else {
                    urls.add(library.toURI().toURL());
                }
            }

            return new URLClassLoader(urls.toArray(new URL[urls.size()]),
                    LauncherUtil.class.getClassLoader());

        } catch (ClassLoaderException e) {
            // Rethrown as it is, so the specific missing-library message is not wrapped in the
            // generic one below.
            throw e;
        } catch (Exception e) {
            // Catches the remaining failures, such as a MalformedURLException from toURL, and
            // wraps each with its cause.
            throw new ClassLoaderException("クラスローダを作成することが出来ませんでした", e);
        }
    }

    /**
     * ライブラリファイル判定
     *
     * @param file 判定対象ファイル
     * @return ライブラリ拡張子のファイルの場合true
     */
    private static boolean isLibrary(final File file) {
        for (int i = 0; i < LIBRARY_EXTENSTIONS.length; i++) {
            // The extension is compared with the lowercased file name. isFile keeps out a
            // directory whose name happens to end in a library extension.
            if (file.isFile() && file.getName().toLowerCase().endsWith("." + LIBRARY_EXTENSTIONS[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * エラー内容を出力する
     *
     * @param message メッセージ
     * @param e 例外
     */
    public static void outputError(final String message, final Throwable e) {
        // Both the message and the stack trace go to System.out, not System.err.
        System.out.println(message);
        e.printStackTrace(System.out);
    }

}
