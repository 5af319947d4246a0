/*
 * Checked exception for failures reading a properties file, used by PropertiesUtil.getValue to
 * wrap the underlying error as its parent; since the parent is kept outside the standard cause,
 * getParent and the printStackTrace overrides are how that error is reached.
 */
package org.telvovia.launcher.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * <p>
 * 設定ファイル読み込みに関する例外
 * </p>
 *
 */
public class PropertiesLoadException extends Exception {

    /** 親例外 */
    private Throwable parent = null;

    /**
     * コンストラクタ
     */
    public PropertiesLoadException() {
        super();
    }

    /**
     * コンストラクタ
     *
     * @param message
     * @param parent
     */
    public PropertiesLoadException(final String message, final Throwable parent) {
        // PropertiesUtil passes the caught exception here, so the parent is the I/O or parsing
        // error itself.
        super(message);
        this.parent = parent;
    }

    /**
     * コンストラクタ
     *
     * @param message
     */
    public PropertiesLoadException(final String message) {
        super(message);
    }

    /**
     * コンストラクタ
     *
     * @param parent
     */
    public PropertiesLoadException(final Throwable parent) {
        super();
        this.parent = parent;
    }

    /**
     * 親例外が存在するか
     *
     * @return 親例外存在の場合true
     */
    public final boolean hasParent() {
        return this.parent != null;
    }

    /**
     * 親例外の取得
     *
     * @return 親例外
     */
    public final Throwable getParent() {
        return this.parent;
    }

    /** {@inheritDoc} */
    @Override
    public void printStackTrace() {
        // With no parent only this exception's trace is printed; otherwise the parent's trace
        // follows it.
        super.printStackTrace();
        if (this.hasParent()) {
            this.parent.printStackTrace();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void printStackTrace(final PrintStream stream) {
        super.printStackTrace(stream);
        if (this.hasParent()) {
            this.parent.printStackTrace(stream);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void printStackTrace(final PrintWriter writer) {
        // The writer variant mirrors the stream variant, so both output targets show the same pair
        // of traces.
        super.printStackTrace(writer);
        if (this.hasParent()) {
            this.parent.printStackTrace(writer);
        }
    }

}
