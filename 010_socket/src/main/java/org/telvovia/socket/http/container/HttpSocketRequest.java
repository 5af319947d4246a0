package org.telvovia.socket.http.container;

import java.util.ArrayList;
import java.util.List;

/**
 * HTTPリクエストの開始行とヘッダを保持するクラス(ボディは保持しない)
 */
public class HttpSocketRequest {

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
	public HttpSocketRequest() {}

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
		this.headers.add(header);
	}

	/**
	 * 全ヘッダ行を追加順に取得する
	 * @return ヘッダ行
	 */
	public String[] getHeaderStrings() {
		return this.headers.toArray(new String[this.headers.size()]);
	}

	/**
	 * 名前(大文字小文字を区別しない)でヘッダを取得する
	 * @param name ヘッダ名
	 * @return ヘッダ、無い場合は値がnullのヘッダ
	 */
	public HttpSocketHeader getHeader(String name) {
		for (int i = 0; i <= this.headers.size() - 1; i++) {
			String header = this.headers.get(i);
			int index = header.indexOf(":");
			if (index >= 0 && header.substring(0, index).trim().equalsIgnoreCase(name)) {
				return new HttpSocketHeader(header.substring(index + 1).trim());
			}
		}
		return new HttpSocketHeader(null);
	}
}
