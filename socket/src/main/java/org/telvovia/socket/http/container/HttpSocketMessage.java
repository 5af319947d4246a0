package org.telvovia.socket.http.container;

import java.util.ArrayList;
import java.util.List;

/**
 * HTTPメッセージの開始行とヘッダを保持するクラス(ボディは保持しない)
 */
public abstract class HttpSocketMessage {

	/**
	 * 開始行
	 */
	private String identifier = null;

	/**
	 * ヘッダ行
	 */
	private List<String> headers = new ArrayList<String>();

	/**
	 * コンストラクタ
	 */
	public HttpSocketMessage() {}

	/**
	 * 開始行を取得する
	 * @return 開始行
	 */
	public String getIdentifier() {
		return this.identifier;
	}

	/**
	 * 開始行を設定する
	 * @param identifier 開始行
	 */
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * ヘッダ行を1行追加する
	 * @param header ヘッダ行("名前: 値")
	 */
	public void addHeader(String header) {
		// Lines are stored as given; duplicate headers are kept and nothing is parsed.
		this.headers.add(header);
	}

	/**
	 * 全ヘッダ行を追加順に取得する
	 * @return ヘッダ行
	 */
	public String[] getHeaderStrings() {
		// Returns a new array each call, so changes to it do not alter the stored headers.
		return this.headers.toArray(new String[this.headers.size()]);
	}
}
