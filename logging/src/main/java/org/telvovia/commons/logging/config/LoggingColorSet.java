package org.telvovia.commons.logging.config;

import java.awt.Color;
import java.io.Serializable;

/**
 * ログメッセージの色に設定情報を保持します。
 * 
 */
public final class LoggingColorSet implements Serializable {
	/** LEVEL=FATALのデフォルト表示用色 */
	public static final Color DEFAULT_FATAL_COLOR = Color.decode("#ff0000");

	/** LEVEL=ERRORのデフォルト表示用色 */
	public static final Color DEFAULT_ERROR_COLOR = Color.decode("#ff7711");

	/** LEVEL=WARNのデフォルト表示用色 */
	public static final Color DEFAULT_WARN_COLOR = Color.decode("#ff7711");

	/** LEVEL=INFOのデフォルト表示用色 */
	public static final Color DEFAULT_INFO_COLOR = Color.decode("#000000");

	/** LEVEL=DEBUGのデフォルト表示用色 */
	public static final Color DEFAULT_DEBUG_COLOR = Color.decode("#888888");

	/** LEVEL=TRACEのデフォルト表示用色 */
	public static final Color DEFAULT_TRACE_COLOR = Color.decode("#888888");

	/** ログレベルFATALの表示用色 */
	private Color fatalColor = null;

	/** ログレベルERRORの表示用色 */
	private Color errorColor = null;

	/** ログレベルWARNの表示用色 */
	private Color warnColor = null;

	/** ログレベルINFOの表示用色 */
	private Color infoColor = null;

	/** ログレベルDEBUGの表示用色 */
	private Color debugColor = null;

	/** ログレベルTRACEの表示用色 */
	private Color traceColor = null;

	/**
	 * コンストラクタ。
	 * 
	 * @param fatalColor
	 *            ログレベルFATALの表示用色
	 * @param errorColor
	 *            ログレベルERRORの表示用色
	 * @param warnColor
	 *            ログレベルWARNの表示用色
	 * @param infoColor
	 *            ログレベルINFOの表示用色
	 * @param debugColor
	 *            ログレベルDEBUGの表示用色
	 * @param traceColor
	 *            ログレベルTRACEの表示用色
	 */
	public LoggingColorSet(
		Color fatalColor,
		Color errorColor,
		Color warnColor,
		Color infoColor,
		Color debugColor,
		Color traceColor) {
		// Any argument may be null, and no value is checked here. With a null colour, the appender
		// passes null as that level's foreground.
		this.fatalColor = fatalColor;
		this.errorColor = errorColor;
		this.warnColor = warnColor;
		this.infoColor = infoColor;
		this.debugColor = debugColor;
		this.traceColor = traceColor;
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param fatalColor
	 *            ログレベルFATALの表示用色
	 * @param errorColor
	 *            ログレベルERRORの表示用色
	 * @param warnColor
	 *            ログレベルWARNの表示用色
	 * @param infoColor
	 *            ログレベルINFOの表示用色
	 * @param debugColor
	 *            ログレベルDEBUGの表示用色
	 */
	public LoggingColorSet(
		Color fatalColor,
		Color errorColor,
		Color warnColor,
		Color infoColor,
		Color debugColor) {
		// TRACE gets DEFAULT_TRACE_COLOR when only the five main level colours are given.
		this(
			fatalColor,
			errorColor,
			warnColor,
			infoColor,
			debugColor,
			DEFAULT_TRACE_COLOR);
	}

	/**
	 * コンストラクタ
	 */
	public LoggingColorSet() {
		// ERROR and WARN share the same default colour, so the two levels look alike unless one is
		// set explicitly. DEBUG and TRACE also share a default.
		this(
			DEFAULT_FATAL_COLOR,
			DEFAULT_ERROR_COLOR,
			DEFAULT_WARN_COLOR,
			DEFAULT_INFO_COLOR,
			DEFAULT_DEBUG_COLOR,
			DEFAULT_TRACE_COLOR);
	}

	/**
	 * ログレベルFATALの表示用色を取得。
	 * 
	 * @return ログレベルFATALの表示用色
	 */
	public Color getFatalColor() {
		return fatalColor;
	}

	/**
	 * ログレベルFATALの表示用色を設定。
	 * 
	 * @param fatalColor
	 *            ログレベルFATALの表示用色
	 */
	public void setFatalColor(Color fatalColor) {
		// The setters mutate in place. Every appender holding this set sees the change on its next
		// append.
		this.fatalColor = fatalColor;
	}

	/**
	 * ログレベルERRORの表示用色を取得。
	 * 
	 * @return ログレベルERRORの表示用色
	 */
	public Color getErrorColor() {
		return errorColor;
	}

	/**
	 * ログレベルERRORの表示用色を設定。
	 * 
	 * @param errorColor
	 *            ログレベルERRORの表示用色
	 */
	public void setErrorColor(Color errorColor) {
		this.errorColor = errorColor;
	}

	/**
	 * ログレベルWARNの表示用色を取得。
	 * 
	 * @return ログレベルWARNの表示用色
	 */
	public Color getWarnColor() {
		return warnColor;
	}

	/**
	 * ログレベルWARNの表示用色を設定。
	 * 
	 * @param warnColor
	 *            ログレベルWARNの表示用色
	 */
	public void setWarnColor(Color warnColor) {
		this.warnColor = warnColor;
	}

	/**
	 * ログレベルINFOの表示用色を取得。
	 * 
	 * @return ログレベルINFOの表示用色
	 */
	public Color getInfoColor() {
		return infoColor;
	}

	/**
	 * ログレベルINFOの表示用色を設定。
	 * 
	 * @param infoColor
	 *            ログレベルINFOの表示用色
	 */
	public void setInfoColor(Color infoColor) {
		this.infoColor = infoColor;
	}

	/**
	 * ログレベルDEBUGの表示用色を取得。
	 * 
	 * @return ログレベルDEBUGの表示用色
	 */
	public Color getDebugColor() {
		return debugColor;
	}

	/**
	 * ログレベルDEBUGの表示用色を設定。
	 * 
	 * @param debugColor
	 *            ログレベルDEBUGの表示用色
	 */
	public void setDebugColor(Color debugColor) {
		this.debugColor = debugColor;
	}

	/**
	 * ログレベルTRACEの表示用色を取得。
	 * 
	 * @return ログレベルTRACEの表示用色
	 */
	public Color getTraceColor() {
		return traceColor;
	}

	/**
	 * ログレベルTRACEの表示用色を設定。
	 * 
	 * @param traceColor
	 *            ログレベルTRACEの表示用色
	 */
	public void setTraceColor(Color traceColor) {
		this.traceColor = traceColor;
	}
}
