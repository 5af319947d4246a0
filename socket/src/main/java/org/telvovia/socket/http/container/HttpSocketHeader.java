package org.telvovia.socket.http.container;

/**
 * HTTPヘッダ1項目を表すクラス
 */
public class HttpSocketHeader {

	/**
	 * ヘッダ値
	 */
	private String value = null;

	/**
	 * コンストラクタ
	 * 
	 * @param value ヘッダ値(ヘッダが無い場合はnull)
	 */
	public HttpSocketHeader(String value) {
		this.value = value;
	}

	/**
	 * ヘッダ値を取得する
	 * @return ヘッダ値(ヘッダが無い場合はnull)
	 */
	public String getHeaderString() {
		return this.value;
	}

	/**
	 * ヘッダ値を数値で取得する
	 * @return ヘッダ値、ヘッダが無いか数値でない場合は-1
	 */
	public int getValueOfInteger() {
		try {
			// parseInt throws NumberFormatException on null, so a missing header also gives -1, as
			// does a header whose value is "-1".
			return Integer.parseInt(this.value);
		}
		catch (NumberFormatException e) {
			return -1;
		}
	}
}
