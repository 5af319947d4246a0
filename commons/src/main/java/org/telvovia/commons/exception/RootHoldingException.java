/*
 * Base class for checked exceptions that keep the exception that caused them in a parent field,
 * besides handing it to the superclass, and that print that parent's stack trace after their own.
 * hasParent and getParent read the field, and each printStackTrace override uses it to decide
 * whether a second trace follows.
 */
package org.telvovia.commons.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

import org.telvovia.commons.util.ExceptionUtil;

/**
 * 起因例外を持つ例外の基底クラスです。<br>
 */
public abstract class RootHoldingException extends Exception {

    /** 起因例外 */
    private Throwable parent = null;

    /**
     * RootHoldingException の新しいインスタンスを構築します。
     */
    public RootHoldingException() {
        super();
    }

    /**
     * RootHoldingException の新しいインスタンスを構築します。
     * 
     * @param cause 起因例外
     */
    public RootHoldingException(final Throwable cause) {
        super(cause);
        // Stored so hasParent and getParent can answer; passing null here leaves hasParent false.
        this.parent = cause;
    }

    /**
     * RootHoldingException の新しいインスタンスを構築します。
     * 
     * @param msg 例外メッセージ
     * @param cause 起因例外
     */
    public RootHoldingException(final String msg, final Throwable cause) {
        super(msg, cause);
        this.parent = cause;
    }

    /**
     * RootHoldingException の新しいインスタンスを構築します。
     * 
     * @param msg 例外メッセージ
     */
    public RootHoldingException(final String msg) {
        // Message-only and no-argument forms store no cause, so hasParent returns false.
        super(msg);
    }

    /**
     * 起因例外の有無を判断します。
     * 
     * @return 有無を表す値。
     */
    public final boolean hasParent() {
        return this.parent != null;
    }

    /**
     * 起因例外を返却します。
     * 
     * @return 起因例外。
     */
    public final Throwable getParent() {
        return this.parent;
    }

    /**
     * 自身のスタックトレース情報を文字列型で返却します。
     */
    public String getStackTraceValue() {
        return ExceptionUtil.getStackTraceValue(this);
    }

    /**
     * 自身のスタックトレース情報を標準エラー出力に出力します。
     */
    public void printStackTrace() {
        super.printStackTrace();
        if (this.hasParent()) {
            // Runs after the standard trace, which already ends with the cause's lines because the
            // cause went to the superclass constructor.
            this.parent.printStackTrace();
        }
    }

    /**
     * 自身のスタックトレース情報をPrintStreamに出力します。
     */
    public void printStackTrace(final PrintStream stream) {
        super.printStackTrace(stream);
        if (this.hasParent()) {
            this.parent.printStackTrace(stream);
        }
    }

    /**
     * 自身のスタックトレース情報をPrintWriterに出力します。
     */
    public void printStackTrace(final PrintWriter writer) {
        super.printStackTrace(writer);
        if (this.hasParent()) {
            this.parent.printStackTrace(writer);
        }
    }

}
