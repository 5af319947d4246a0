package org.telvovia.socket.core;

import java.io.Serializable;

/**
 * ソケットグローバル設定クラス
 */
public final class SocketGlobal implements Serializable {

	/**
	 * デフォルトストリーム読み込みバッファサイズ[byte]
	 */
	public static int DEFAULT_STREAM_BUFFER_SIZE = 2048;

	/**
	 * コンストラクタ
	 */
	private SocketGlobal() {}
}
