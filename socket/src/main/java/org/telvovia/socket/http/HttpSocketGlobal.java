package org.telvovia.socket.http;

/**
 *
 * 基本設定固定値をstaticで定義します。<br/><br/>
 *
 */
public final class HttpSocketGlobal {

	/**
	 * コンストラクタ<br/>
	 */
	private HttpSocketGlobal(){}

	/**
	 * HTTPヘッダの日付の書式です。<br/>
	 */
	public static final String HTTP_HEADER_DATE_FORMAT = "EEE, dd MMM yyyy HH:mm:ss z";
}
