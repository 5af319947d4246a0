package org.telvovia.commons.logging.appender;

import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LoggingEvent;
import org.telvovia.commons.eswing.ETextPane;
import org.telvovia.commons.eswing.event.LineLimitationDocumentListener;
import org.telvovia.commons.logging.config.LoggingColorSet;

/**
 * Log4jにて出力されるログをテキストコンポーネントにも出力するためのAppender。
 * 
 */
public class TextPaneAppender extends AppenderSkeleton {
	/** デフォルトの最大行数 */
	public static int DEFAULT_MAX_ROW = 100;

	/** 出力制限の行数 */
	private int limitRow = DEFAULT_MAX_ROW;

	/** ログ出力色セット */
	private LoggingColorSet colorSet = null;

	/** 処理対象のテキストペイン */
	private ETextPane loggingTarget = null;

	/** 行数制限リスナー */
	private LineLimitationDocumentListener limitationListener = null;

	/** 名前ごとの当APPENDERのインスタンス */
	private static Map instaces = null;

	/**
	 * コンストラクタ
	 */
	public TextPaneAppender() {
		// Without a colour set, every entry is inserted with no colour attribute.
		this(DEFAULT_MAX_ROW, null);
	}

	/**
	 * コンストラクタ
	 * 
	 * @param row
	 *            行数
	 */
	public TextPaneAppender(int row) {
		this(row, null);
	}

	/**
	 * コンストラクタ
	 * 
	 * @param limitRow
	 *            行数
	 * @param colorSet
	 *            ログ色セット
	 */
	public TextPaneAppender(int limitRow, LoggingColorSet colorSet) {
		super();

		// 対象行数を設定
		this.limitRow = limitRow;
		// The colour set is read on every append, so setColorSet or changes to the shared set's
		// colours apply to later entries.
		this.colorSet = colorSet;

		// ターゲットコンポーネントを生成
		loggingTarget = createNewLoggingTarget();
	}

	/**
	 * 最大行数を取得
	 * 
	 * @return 最大行数
	 */
	public int getLimitRow() {
		return limitRow;
	}

	/**
	 * 最大行数を設定
	 * 
	 * @param limitRow
	 *            最大行数に設定する値
	 */
	public void setLimitRow(int limitRow) {
		this.limitRow = limitRow;
		// The listener attached to the pane at construction takes the new limit.
		this.limitationListener.setLimit(limitRow);
	}

	/**
	 * 色のセットを取得
	 * 
	 * @return 色のセット
	 */
	public LoggingColorSet getColorSet() {
		return colorSet;
	}

	/**
	 * 色のセットを設定
	 * 
	 * @param colorSet
	 *            色のセットに設定する値
	 */
	public void setColorSet(LoggingColorSet colorSet) {
		this.colorSet = colorSet;
	}

	/**
	 * 当APPENDERのインスタンスを取得
	 * 
	 * @param name
	 *            名前
	 * @return 当APPENDERのインスタンス
	 */
	public static TextPaneAppender getAppender(String name) {
		// Returns null until some instance has run activateOptions. It also returns null for an
		// unregistered name.
		if (null == instaces) {
			return null;
		}
		return (TextPaneAppender) instaces.get(name);
	}

	/**
	 * 出力ターゲットとしてテキストペインを生成
	 * 
	 * @return テキストペイン
	 */
	private ETextPane createNewLoggingTarget() {
		// 出力専用のテキストペインを生成
		ETextPane target = new ETextPane();
		// Read-only, so only append writes into the document.
		target.setEditable(false);

		// 指定行で表示を制限させるリスナーを追加
		limitationListener = new LineLimitationDocumentListener(limitRow);
		target.getDocument().addDocumentListener(limitationListener);

		return target;
	}

	/**
	 * ログレベルに応じた色を設定したAttributeSetを生成します。
	 * 
	 * @param level
	 *            ログ情報のレベル
	 * @return ログレベルに応じた色を設定したAttributeSet
	 */
	private AttributeSet createLoggingColorAttribute(Level level) {
		SimpleAttributeSet attribute = null;
		// A null attribute makes insertString add plain text. It is also the result for any level
		// other than the six below.
		if (null == this.colorSet || null == level) {
			return attribute;
		}

		// ログ情報から出力色を取得
		if (Level.FATAL.equals(level)) {
			attribute = new SimpleAttributeSet();
			StyleConstants.setForeground(attribute, this.colorSet
					.getFatalColor());
		} else if (Level.ERROR.equals(level)) {
			attribute = new SimpleAttributeSet();
			StyleConstants.setForeground(attribute, this.colorSet
					.getErrorColor());
		} else if (Level.WARN.equals(level)) {
			attribute = new SimpleAttributeSet();
			StyleConstants
					.setForeground(attribute, this.colorSet.getWarnColor());
		} else if (Level.INFO.equals(level)) {
			attribute = new SimpleAttributeSet();
			StyleConstants
					.setForeground(attribute, this.colorSet.getInfoColor());
		} else if (Level.DEBUG.equals(level)) {
			attribute = new SimpleAttributeSet();
			StyleConstants.setForeground(attribute, this.colorSet
					.getDebugColor());
		} else if (Level.TRACE.equals(level)) {
			attribute = new SimpleAttributeSet();
			StyleConstants.setForeground(attribute, this.colorSet
					.getTraceColor());
		}

		return attribute;
	}

	/**
	 * 出力コンポーネントを取得します。
	 * 
	 * @return 出力コンポーネント
	 */
	public ETextPane getLoggingTarget() {
		return loggingTarget;
	}

	/**
	 * {@inheritDoc}
	 */
	public void activateOptions() {
		// The static registry is created lazily and shared by all instances.
		if (null == instaces) {
			instaces = new HashMap();
		}
		// The first appender registered under a name wins. A later instance with the same name is
		// not stored and is unreachable through getAppender.
		if (null == instaces.get(this.name)) {
			instaces.put(this.name, this);
		}
	}

	/**
	 * この{@link AppenderSkeleton}クラスの実装クラスに実際にログ情報を出力する処理を実装します。
	 * 
	 * @param event
	 *            ログ情報
	 */
	protected void append(LoggingEvent event) {
		// The text is formatted on the calling thread; the document is changed on the event
		// thread, where the line limit trims it too, so that events keep their order.
		// Without a layout, the rendered message is written, followed by the line separator.
		final String value = (null != this.layout) ? this.layout.format(event)
				: event.getRenderedMessage() + Layout.LINE_SEP;
		// 例外情報が含まれていたら出力
		final String[] stackTraces = (null == this.layout || this.layout
				.ignoresThrowable()) ? event.getThrowableStrRep() : null;
		final AttributeSet attribute = createLoggingColorAttribute(event
				.getLevel());
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					// 生成時にコンポーネント設定済みなので、そのコンポーネントへログを出力
					Document document = loggingTarget.getDocument();
					document.insertString(document.getLength(), value, attribute);
					if (null != stackTraces) {
						for (int i = 0; i < stackTraces.length; i++) {
							// ログレコードへ実際に行情報を書き出し
							document.insertString(document.getLength(),
									stackTraces[i], attribute);
							// Each trace line is followed by the log4j line separator, so every
							// frame sits on its own line.
							document.insertString(document.getLength(),
									Layout.LINE_SEP, attribute);
						}
					}
					// The caret is moved to the end so the pane scrolls to the newest entry.
					loggingTarget.setCaretPosition(document.getLength());
				} catch (BadLocationException e) {
					// A failed insert is reported through log4j's internal log instead of a
					// logger. Logging the error normally could re-enter this appender.
					LogLog.error("failed to append log.", e);
				}
			}
		});
	}

	/**
	 * {@inheritDoc}
	 */
	public void close() {
		if (null != instaces) {
			// Unregisters by name only, so getAppender returns null for this name afterwards.
			instaces.remove(this.getName());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean requiresLayout() {
		// Returning true makes PropertyConfigurator set the configured layout. A layout may still
		// be omitted; append then falls back to the rendered message.
		return true;
	}
}
