package org.telvovia.socket.http.container;

/**
 * HTTPレスポンスの開始行とヘッダを保持するクラス(ボディは保持しない)
 */
public class HttpSocketResponse extends HttpSocketMessage {
}
