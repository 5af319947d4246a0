/*
 * Base class for unchecked exceptions that keep their causing exception in a parent field, besides
 * handing it to the superclass, and that print that parent's stack trace after their own.
 * hasParent and getParent read the field, and each printStackTrace override uses it to decide
 * whether a second trace goes to the same destination.
 */
package org.telvovia.commons.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

import org.telvovia.commons.util.ExceptionUtil;

/**
 * 起因例外を持つ実行時例外の基底クラスです。<br>
 */
public abstract class RootHoldingRuntimeException extends RuntimeException {

    /** 起因例外 */
    private Throwable parent = null;

    /**
     * RootHoldingRuntimeException の新しいインスタンスを構築します。
     */
    public RootHoldingRuntimeException() {
        super();
    }

    /**
     * RootHoldingRuntimeException の新しいインスタンスを構築します。
     * 
     * @param cause 起因例外
     */
    public RootHoldingRuntimeException(final Throwable cause) {
        super(cause);
        // Stored so hasParent and getParent can answer; a null cause leaves hasParent false, just
        // as the message-only and no-argument constructors do.
        this.parent = cause;
    }

    /**
     * RootHoldingRuntimeException の新しいインスタンスを構築します。
     * 
     * @param msg 例外メッセージ
     * @param cause 起因例外
     */
    public RootHoldingRuntimeException(final String msg, final Throwable cause) {
        super(msg, cause);
        this.parent = cause;
    }

    /**
     * RootHoldingRuntimeException の新しいインスタンスを構築します。
     * 
     * @param msg 例外メッセージ
     */
    public RootHoldingRuntimeException(final String msg) {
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
            this.parent.printStackTrace();
        }
    }

    /**
     * 自身のスタックトレース情報をPrintStreamに出力します。
     */
    public void printStackTrace(final PrintStream stream) {
        super.printStackTrace(stream);
        if (this.hasParent()) {
            // Written after the standard trace, which already includes the cause because the cause
            // went to the superclass constructor; both traces go to the same stream, one after the
            // other.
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
