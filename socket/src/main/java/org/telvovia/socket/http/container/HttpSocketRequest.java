/*
 * Finds a header by name, ignoring case, among the stored header lines; the first matching line
 * wins.
 */
package org.telvovia.socket.http.container;

/**
 * HTTPリクエストの開始行とヘッダを保持するクラス(ボディは保持しない)
 */
public class HttpSocketRequest extends HttpSocketMessage {

	/**
	 * 名前(大文字小文字を区別しない)でヘッダを取得する
	 * @param name ヘッダ名
	 * @return ヘッダ、無い場合は値がnullのヘッダ
	 */
	public HttpSocketHeader getHeader(String name) {
		String[] headers = this.getHeaderStrings();
		for (int i = 0; i <= headers.length - 1; i++) {
			String header = headers[i];
			int index = header.indexOf(":");
			// Lines with no colon are skipped, and both name and value are trimmed, so "A:  b "
			// yields "b".
			if (index >= 0 && header.substring(0, index).trim().equalsIgnoreCase(name)) {
				return new HttpSocketHeader(header.substring(index + 1).trim());
			}
		}
		return new HttpSocketHeader(null);
	}
}
