/*
 * Holds a fixed table of HTTP status values and exposes each one as a shared static constant. Each
 * value pairs a numeric code with an English reason phrase and English and Japanese descriptions.
 * The getStatus overloads take a code as an int or a decimal string and find it by scanning the
 * ALL_STATUS array; the string forms parse the text and hand off to the int forms. A code missing
 * from the table yields a fresh instance with empty texts. When the caller passes a message that
 * differs from the table's, the two-argument forms build a new instance with that message and the
 * table's descriptions. Equality and hashing look only at the code, so a rebuilt instance still
 * compares equal to the matching constant.
 */
package org.telvovia.socket.http;

import java.io.Serializable;

/**
 *
 * HTTPステータスコードを表す、不変クラスです。<br/><br/>
 *
 * <b>■参照：</b>
 * HTTP/1.1 ステータスコード一覧 - RFC 2616 – Hypertext Transfer Protocol -- HTTP/1.1<br/><br/>
 *
 */
public final class HttpResponseStatus implements Serializable {

	/**
	 * ステータスコードの数値
	 */
	private int code;

	/**
	 * 英語版タイトル
	 */
	private String message;

	/**
	 * 英語版説明
	 */
	private String description_en;

	/**
	 * 日本語版説明
	 */
	private String description_ja;

	/**
	 * デフォルトコンストラクタ
	 */
	private HttpResponseStatus(){}

	/**
	 * フルコンストラクタ
	 */
	public HttpResponseStatus(int code, String message, String description_en, String description_ja){
		// No argument is checked here: any int, including negative or out-of-range codes, and null
		// texts are stored exactly as given, and toString later prints the word null for a null
		// text.
		this.code = code;
		this.message = message;
		this.description_en = description_en;
		this.description_ja = description_ja;
	}

	/**
	 * コードを取得します。
	 */
	public int getCode() {
		// The code is the only field that equals and hashCode consider, so two statuses with the
		// same code behave as one key in hash-based collections whatever their texts.
		return code;
	}

	/**
	 * 英語名を取得します。
	 */
	public String getMessage() {
		// For table constants and for every instance built by getStatus this is never null,
		// because null messages are turned into the empty string; getStatus(int, String) relies on
		// that when it calls equals on the result. Only a direct constructor call can put null
		// here.
		return message;
	}

	/**
	 * 英語版説明を取得します。
	 */
	public String getDescriptionEn() {
		// Empty for STATUS_100_CONTINUE, STATUS_101_SWITCHING_PROTOCOLS and every unknown-code
		// fallback, so an empty English description does not by itself mean the code is unknown.
		return description_en;
	}

	/**
	 * 日本語版説明を取得します。
	 */
	public String getDescriptionJa() {
		// Copied unchanged into statuses rebuilt by getStatus(int, String), so a custom message
		// still carries the table's Japanese text for a known code.
		return description_ja;
	}

	/*1xx Information（情報）--------------------------------------------------*/
	/**
	 * 1xx はリクエストを受け取って処理を継続しているという情報提供となる。<br/>
	 * クライアントは残りの部分を送信するか、リクエストがすでに完了しているなら無視するべきである。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_100_CONTINUE = new HttpResponseStatus(100, "Continue", "", "処理を継続しています。続きのリクエストを送信してください。");

	/**
	 * Upgrade ヘッダで指定したプロトコルへの切り替えを表す。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_101_SWITCHING_PROTOCOLS = new HttpResponseStatus(101, "Switching Protocols", "", "Upgrade ヘッダで指定したプロトコルに変更して再要求してください。");


	/*2xx Successful（成功）---------------------------------------------------*/
	/**
	 * 2xx.1 リクエストの処理が完了した。<br/>
	 * 一般的に、このコードはGETとPOSTに対してサーバが返す値である。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_200_OK = new HttpResponseStatus(200, "OK", "Action complete successfully.", "成功しました。");

	/**
	 * 2xx.2 新しいリソースが作成された。<br/>
	 * 通常、これは POST リクエストの結果である。<br/>
	 * レスポンスは "Location" ヘッダーフィールドを持つ。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_201_CREATED = new HttpResponseStatus(201, "Created", "Success following a POST command.", "Location ヘッダで指定した場所に新しいコンテンツが作成されました。");

	/**
	 * 2xx.3 リクエストを受け付けたが、処理は完了していない。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_202_ACCEPTED = new HttpResponseStatus(202, "Accepted", "The request has been accepted for processing, but the processing has not been completed.", "要求は受理されました。ただし処理は完了していません。");

	/**
	 * 2xx.4 返されたメタ情報がオリジンサーバーのものではない。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_203_NON_AUTHORITATIVE_INFORMATION = new HttpResponseStatus(203, "Non-Authoritative Information", "Response to a GET command, indicates that the returned meta information is from a private overlaid web.", "応答ヘッダはオリジナルサーバーが返したものとは異なりますが、処理は成功です。");

	/**
	 * 2xx.5 サーバーはリクエストを満たしたが、レスポンスとして返す情報がない。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_204_NO_CONTENT = new HttpResponseStatus(204, "No Content", "Server has received the request but there is no information to send back.", "コンテンツはありませんが、処理は成功しました。");

	/**
	 * 2xx.6 サーバーはリクエストを満たしていて、ユーザエージェントはリクエストを引き起こす文書を再設定するべきである。<br/>
	 * このレスポンスがエンティティを含んではならない。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_205_RESET_CONTENT = new HttpResponseStatus(205, "Reset Content", "Request fulfilled and user agent should reset document that caused the request. Used to allow user input followed by reseting the input form. The response MUST NOT include an entity.", "要求を受理したので、現在のコンテンツ（画面）を破棄してください。。");

	/**
	 * 2xx.7 サーバーは、partial GETリクエストを実現した。<br/>
	 * <ul>
	 * <li>要求時、リクエストヘッダ内の"Range"フィールドが使用される。</li>
	 * <li>要求時、"If-Range"ヘッダフィールドが使用できる。</li>
	 * </ul><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_206_PARTIAL_CONTENT = new HttpResponseStatus(206, "Partial Content", "The requested file was partially sent. Usually caused by stopping or refreshing a web page.", "コンテンツを一部のみ返却します。");


	/*3xx Redirection（再ディレクション：転送）--------------------------------*/
	/**
	 * 3xx.1 要求された資源に対して、複数の表現が存在する。<br/>
	 * ユーザエージェントやユーザーはこの中から選択し、適正なリダイレクトをするかもしれない。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_300_MULTIPLE_CHOICES = new HttpResponseStatus(300, "Multiple Choices", "Requested resource corresponds to a set of representations, each with its own location. Negotiation information is provided so that the representation can be selected and redirect appropriately.", "コンテンツ入手方法について複数の選択肢があります。");

	/**
	 * 3xx.2 要求された資源は、"Location" ヘッダの場所に恒久的に移動した。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_301_MOVED_PERMANENTLY = new HttpResponseStatus(301, "Moved Permanently", "Requested a directory instead of a file. The web server substituted the index.htm file.", "Location ヘッダで指定された別の場所に移動しました。");

	/**
	 * 3xx.3 要求された資源は、"Location" ヘッダの場所に一時的に存在する。<br/>
	 * クライアントは、そのRequest-URI (リクエスト URI)を、後のリクエストのために、そのまま使うべきである。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_302_FOUND = new HttpResponseStatus(302, "Found", "The requested resource resides temporarily under a different URI. Since the redirection might be altered on occasion, the client SHOULD continue to use the Request-URI for future requests.", "Location ヘッダで指定された別の場所に見つかりました。そちらを見てください。");

	/**
	 * 3xx.4 リクエストへのレスポンスは、"Location"ヘッダの異なった場所にあり、GET メソッドで取り出すべきである。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_303_SEE_OTHER = new HttpResponseStatus(303, "See Other", "The response to the request is at a different URI and should be retrieved there using a GET method. This allows the output of a POST-activated script to redirect the user agent to a selected resource.", "Location ヘッダで指定された他の場所を見てください。");

	/**
	 * 3xx.5 条件付きの GET を受けたが、要求されたドキュメントは更新されていない。<br/>
	 * If-Modified-Since, If-Unmodified-Since, 等のヘッダが使われた場合に返される。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_304_NOT_MODIFIED = new HttpResponseStatus(304, "Not Modified", "The cached version of the requested file is the same as the file to be sent.", "更新されていません。If-Modified-Since ヘッダを用いた場合に返却されます。");

	/**
	 * 3xx.6 要求されたリソースは、"Location" フィールドで指示されているプロキシを通してアクセスされなければならない。<br/>
	 * このレスポンスは、オリジン・サーバーによってのみ生成されなければならない。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_305_USE_PROXY = new HttpResponseStatus(305, "Use Proxy", "The requested resource must be accessed through the proxy given in the Location field. The recipient should repeat this request via the proxy. This response must only be generated by origin servers.", "Location ヘッダで指定したプロキシを使用してください。");

	/**
	 * 3xx.7 このコードは今後の使用のために予約されている。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_306_UNUSED = new HttpResponseStatus(306, "(Unused)", "Reserved for future use.", "未使用。");

	/**
	 * 3xx.8 要求された資源は別の URI に一時的に存在する。<br/>
	 * クライアントは、今後のリクエストでも、元のRequest-URI (リクエスト URI)を使うべきである。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_307_TEMPORARY_REDIRECT = new HttpResponseStatus(307, "Temporary Redirect", "The requested resource resides temporarily under a different URI.", "別の場所に一時的に移動しています。");


	/*4xx Client Error（クライアントエラー）-----------------------------------*/
	/**
	 * 4xx.1 リクエストは形式の不正によりサーバーが理解できなかった。<br/>
	 * クライアントは修正せずリクエストを繰り返すべきではない。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_400_BAD_REQUEST = new HttpResponseStatus(400, "Bad Request", "The request could not be understood by the server due to malformed syntax. The client SHOULD NOT repeat the request without modifications.", "要求が不正です。");

	/**
	 * 4xx.2 要求は認証が必要である。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_401_UNAUTHORIZED = new HttpResponseStatus(401, "Unauthorized", "User fail to provide a valid user name / password required for access to file / directory.", "認証されていません。");

	/**
	 * 4xx.3 このコードは今後の使用のために予約されている。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_402_PAYMENT_REQUIRED = new HttpResponseStatus(402, "Payment Required", "Reserved for future use.", "支払いが必要です。");

	/**
	 * 4xx.4 要求は理解されたが、許可は拒否された。<br/>
	 * 認証は手助けできず、要求は繰り返すべきではない。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_403_FORBIDDEN = new HttpResponseStatus(403, "Forbidden", "The server understood the request, but is refusing to fulfill it. Authorization will not help and the request SHOULD NOT be repeated.", "アクセスが認められていません。");

	/**
	 * 4xx.5 サーバーは一致するものが何もなかった。その状態が一時的か永久的かも表さない。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_404_NOT_FOUND = new HttpResponseStatus(404, "Not Found", "The server has not found anything matching the Request-URI. No indication is given of whether the condition is temporary or permanent.", "見つかりません。");

	/**
	 * 4xx.6 リクエストラインのメソッドが、Request-URI (リクエスト URI)によって識別された資源について許可されていない。<br/>
	 * レスポンスは要求された資源のための有効なメソッドのリストを含むAllow ヘッダを含まなければならない。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_405_METHOD_NOT_ALLOWED = new HttpResponseStatus(405, "Method Not Allowed", "The method in the Request-Line is not allowed for the resource identified by the Request-URI. The response must include an Allow header containing a list of valid methods for the requested resource.", "指定したメソッドはサポートされていません。");

	/**
	 * 4xx.7 要求によって識別された資源は、要求の受理ヘッダによって許容されない内容のエンティティしか生成できない。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_406_NOT_ACCEPTABLE = new HttpResponseStatus(406, "Not Acceptable", "The resource identified by the request is only capable of generating response entities which have content characteristics not acceptable according to the accept headers sent in the request.", "許可されていません。");

	/**
	 * 4xx.8 このコードは401(認証が必要な応答)に類似しているが、プロキシに対して認証を行うクライアントを示しています。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_407_PROXY_AUTHENTICATION_REQUIRED = new HttpResponseStatus(407, "Proxy Authentication Required", "This code is similar to 401 (Unauthorized), but indicates that the client must first authenticate itself with the proxy.", "プロキシ認証が必要です。");

	/**
	 * 4xx.9 クライアントは、サーバーが待ち続ける用意ができている時間内に、リクエスト生成に失敗した。<br/>
	 * クライアントは、後で修正なしでリクエストを再生成してもよい。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_408_REQUEST_TIMEOUT = new HttpResponseStatus(408, "Request Timeout", "The client did not produce a request within the time that the server was prepared to wait. The client MAY repeat the request without modifications at any later time.", "リクエストがタイムアウトしました。");

	/**
	 * 4xx.10 現在のリソースの状態と要求が競合のために完了されることができなかった。<br/>
	 * レスポンスエンティティは競合についての情報を含むべきです。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_409_CONFLICT = new HttpResponseStatus(409, "Conflict", "The request could not be completed due to a conflict with the current state of the resource.", "リクエストがコンフリクト（衝突・矛盾）しました。");

	/**
	 * 4xx.11 要求された資源は、サーバーから無くなって、新規のアドレスが未知の場合、使用可能でない。<br/>
	 * このような条件は永久的と仮定される。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_410_GONE = new HttpResponseStatus(410, "Gone", "The requested resource is no longer available at the server and no forwarding address is known.", "要求されたコンテンツは無くなってしまいました。");

	/**
	 * 4xx.12 サーバは、定義されたContent-Length ヘッダフィールドなしに、要求を受理することを拒む。<br/>
	 * クライアントは、これを付加すれば要求を再送してもよい。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_411_LENGTH_REQUIRED = new HttpResponseStatus(411, "Length Required", "The server refuses to accept the request without a defined Content-Length of the message-body. The client may repeat the request if it adds it.", "Content-Length ヘッダを付加して要求してください。");

	/**
	 * 4xx.13 クライアントが渡したヘッダの条件が、サーバーで偽と評価された。<br/>
	 * これにより、クライアントは、意図した以外のリソースへ要求したメソッドが適用されることを阻止できる。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_412_PRECONDITION_FAILED= new HttpResponseStatus(412, "Precondition Failed", "A condition in the header field data passed by the client evaluated false on the server. This lets the client prevent the requested method from being applied to a resource other than the one intended.", "If-... ヘッダで指定された条件に合致しませんでした。");

	/**
	 * 4xx.14 サーバーは要求を処理することを拒否した。その要求されたエンティティが大き過ぎるからだ。<br/>
	 * サーバーはクライアントが要求を続けることを阻止するために接続を閉じるかもしれない。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_413_REQUEST_ENTITY_TOO_LARGE = new HttpResponseStatus(413, "Request Entity Too Large", "The server refused to process the request because the request entity too large. The server may close the connection to prevent the client from continuing the request.", "要求されたエンティティが大きすぎます。");

	/**
	 * 4xx.15 サーバーは、サーバーが解釈する意志があるよりもRequest-URI (リクエスト URI)が長いので、リクエストを拒否している。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_414_REQUEST_URI_TOO_LONG = new HttpResponseStatus(414, "Request-URI Too Long", "The server is refusing to service the request because the Request-URI is longer than the server is willing to interpret.", "要求された URI が長すぎます。");

	/**
	 * 4xx.16 サーバーが要求サービスを拒否した。<br/>
	 * リクエストのエンティティの形式が、要求された資源の要求されたメソッドでサポートされていないからだ。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_415_UNSUPPORTED_MEDIA_TYPE = new HttpResponseStatus(415, "Unsupported Media Type", "The server is refusing to service the request because the entity of the request is in a format not supported by the requested resource for the requested method.", "サポートされていないメディアタイプです。");

	/**
	 * 4xx.17 サーバーは要求された範囲を満たすことができない。<br/>
	 * Range リクエストヘッダフィールドを含む要求に対して返される。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_416_REQUESTED_RANGE_NOT_SATISFIABLE = new HttpResponseStatus(416, "Requested Range Not Satisfiable", "A server SHOULD return a response with this status code if a request included a Range request-header field.", "要求されたレンジが不正です。");

	/**
	 * 4xx.18 リクエストヘッダの送信された Expect フィールドで、期待に応じることができない。<br/>
	 * サーバーがプロキシの場合、サーバーは次のホップサーバーが要求に応じられないという明白な証拠を持つ。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_417_EXPECTATION_FAILED = new HttpResponseStatus(417, "Expectation Failed", "The server could not meet the expectation in an Expect request-header field. If the server is a proxy, the server has unambiguous evidence that the request could not be met by the next-hop server.", "Expect ヘッダで指定された拡張要求は失敗しました。");


	/*5xx Server Error（サーバーエラー）--------------------------------------*/
	/**
	 * 5xx.1 サーバーが想定外の状態に遭遇し、サーバーが要求をかなえることを妨げる。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_500_INTERNAL_SERVER_ERROR = new HttpResponseStatus(500, "Internal Server Error", "The server encountered an unexpected condition which prevented it from fulfilling the request.", "サーバーで予期しないエラーが発生しました。");

	/**
	 * 5xx.2 サーバーはリクエストを満足させるために要求された機能をサポートしない。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_501_NOT_IMPLEMENTED = new HttpResponseStatus(501, "Not Implemented", "The server does not support the facility required.", "実装されていません。");

	/**
	 * 5xx.3 ゲートウェイやプロキシとして動作するサーバーが、要求達成のためにアクセスしたアップストリームのサーバーから無効なレスポンスを受け取った。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_502_BAD_GATEWAY = new HttpResponseStatus(502, "Bad Gateway", "The server, while acting as a gateway or proxy, received an invalid response from the upstream server it accessed in attempting to fulfill the request.", "ゲートウェイが不正です。");

	/**
	 * 5xx.4 サーバーは、過負荷により一時的にリクエストを処理できない。<br/>
	 * これは一時的な状態である。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_503_SERVICE_UNAVAILABLE = new HttpResponseStatus(503, "Service Unavailable", "The server cannot process the request due to a system overload. This (should) be a temporary condition.", "サービスは利用可能ではありません。");

	/**
	 * 5xx.5 ゲートウェイが待つことのできる時間内に、サービスが応答しなかった。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_504_GATEWAY_TIMEOUT = new HttpResponseStatus(504, "Gateway Timeout", "The service did not respond within the time frame that the gateway was willing to wait.", "ゲートウェイがタイムアウトしました。");

	/**
	 * 5xx.6 サーバーが、要求メッセージで使用される HTTPプロトコルバージョンをサポートしない、もしくはサポートしないと断る。<br/><br/>
	 *
	 */
	public static final HttpResponseStatus STATUS_505_HTTP_VERSION_NOT_SUPPORTED = new HttpResponseStatus(505, "HTTP Version Not Supported", "The server does not support, or refuses to support, the HTTP protocol version that was used in the request message.", "このHTTPバージョンはサポートされていません。");


	/**
	 * Lookup table that getStatus(int) scans from the start; it lists 41 entries, ordered from 100
	 * to 505. Static fields initialise in textual order, which is why this array comes after all
	 * the constants it lists. A constant that is declared but left out of this array is never
	 * returned by a lookup: asking for its code yields an empty fallback instead.
	 */
	private static final HttpResponseStatus[] ALL_STATUS = new HttpResponseStatus[]{
		STATUS_100_CONTINUE
		, STATUS_101_SWITCHING_PROTOCOLS
		, STATUS_200_OK
		, STATUS_201_CREATED
		, STATUS_202_ACCEPTED
		, STATUS_203_NON_AUTHORITATIVE_INFORMATION
		, STATUS_204_NO_CONTENT
		, STATUS_205_RESET_CONTENT
		, STATUS_206_PARTIAL_CONTENT
		, STATUS_300_MULTIPLE_CHOICES
		, STATUS_301_MOVED_PERMANENTLY
		, STATUS_302_FOUND
		, STATUS_303_SEE_OTHER
		, STATUS_304_NOT_MODIFIED
		, STATUS_305_USE_PROXY
		, STATUS_306_UNUSED
		, STATUS_307_TEMPORARY_REDIRECT
		, STATUS_400_BAD_REQUEST
		, STATUS_401_UNAUTHORIZED
		, STATUS_402_PAYMENT_REQUIRED
		, STATUS_403_FORBIDDEN
		, STATUS_404_NOT_FOUND
		, STATUS_405_METHOD_NOT_ALLOWED
		, STATUS_406_NOT_ACCEPTABLE
		, STATUS_407_PROXY_AUTHENTICATION_REQUIRED
		, STATUS_408_REQUEST_TIMEOUT
		, STATUS_409_CONFLICT
		, STATUS_410_GONE
		, STATUS_411_LENGTH_REQUIRED
		, STATUS_412_PRECONDITION_FAILED
		, STATUS_413_REQUEST_ENTITY_TOO_LARGE
		, STATUS_414_REQUEST_URI_TOO_LONG
		, STATUS_415_UNSUPPORTED_MEDIA_TYPE
		, STATUS_416_REQUESTED_RANGE_NOT_SATISFIABLE
		, STATUS_417_EXPECTATION_FAILED
		, STATUS_500_INTERNAL_SERVER_ERROR
		, STATUS_501_NOT_IMPLEMENTED
		, STATUS_502_BAD_GATEWAY
		, STATUS_503_SERVICE_UNAVAILABLE
		, STATUS_504_GATEWAY_TIMEOUT
		, STATUS_505_HTTP_VERSION_NOT_SUPPORTED
	};

	/**
	 * ステータスコードを取得します。<br/>
	 * 対応してない場合、new HttpResponseStatus(code, "", "", "");にて定義します。
	 * @param code ステータスコードの数値
	 * @return ステータス
	 */
	public static HttpResponseStatus getStatus(int code) {
		// Linear scan that stops at the first entry whose code matches, so if two entries ever
		// shared a code, the earlier one would always win. A miss costs one comparison per entry,
		// 41 in all.
		for (int i = 0; i <= ALL_STATUS.length-1; i++) {
			HttpResponseStatus status = ALL_STATUS[i];
			// Returns the shared constant itself, so getStatus(404) is the very object
			// STATUS_404_NOT_FOUND and even an identity comparison with == holds for known codes.
			if (code == status.getCode()) return status;
		}
		// Each unknown code, for example 418 or -1, gets a new object on every call, with an empty
		// message and empty descriptions. Two such results are distinct objects, yet they are
		// equal because equals compares only the code.
		return new HttpResponseStatus(code, "", "", "");
	}
	
	/**
	 * ステータスコードを取得します。<br/>
	 * 定義済みのメッセージと異なる場合、指定メッセージ（null の場合は空文字）で新しいステータスを生成します。<br/><br/>
	 * @param code ステータスコードの数値
	 * @param defaultMessage ステータスのメッセージ
	 */
	public static HttpResponseStatus getStatus(int code, String defaultMessage){
		// The one-argument lookup runs first, so the descriptions reused below come from the table
		// when the code is known and are empty strings when it is not.
		HttpResponseStatus status = getStatus(code);
		// The looked-up message is never null, so this call cannot throw even when defaultMessage
		// is null; a null argument simply never matches. Example: getStatus(404, "Not Found")
		// returns STATUS_404_NOT_FOUND itself, and getStatus(599, "") returns the empty fallback,
		// because the fallback's message is also the empty string.
		if (status.getMessage().equals(defaultMessage)) {
			return status;
		} else {
			// Only the message changes; the code and both descriptions are taken from the
			// looked-up status. Example: getStatus(404, "Missing") gives code 404, message
			// "Missing" and the 404 descriptions, and getStatus(404, null) gives message "". The
			// result still equals STATUS_404_NOT_FOUND and has the same hash, because the message
			// plays no part in equals or hashCode.
			return new HttpResponseStatus(code, (defaultMessage == null) ? "" : defaultMessage, status.getDescriptionEn(), status.getDescriptionJa());
		}
	}

	/**
	 * ステータスコードを取得します。<br/>
	 * 対応してない場合、new HttpResponseStatus(code, "", "", "");にて定義します。
	 * @param code ステータスコードの数値文字列
	 * @return ステータス
	 */
	public static HttpResponseStatus getStatus(String code) {
		// Integer.parseInt accepts only an optional sign followed by decimal digits. So "404" and
		// "+404" resolve to code 404, while " 404", "404 ", "" or null throw
		// NumberFormatException, which is not caught here and reaches the caller.
		return getStatus(Integer.parseInt(code));
	}

	/**
	 * ステータスコードを取得します。<br/>
	 * 定義済みのメッセージと異なる場合、指定メッセージ（null の場合は空文字）で新しいステータスを生成します。<br/><br/>
	 * @param code ステータスコードの数値文字列
	 * @param defaultMessage ステータスのメッセージ
	 */
	public static HttpResponseStatus getStatus(String code, String defaultMessage){
		// Parsing follows the same rule as getStatus(String). After that, the message comparison
		// and the copying of descriptions work exactly as in getStatus(int, String).
		return getStatus(Integer.parseInt(code), defaultMessage);
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		// The hash depends on the code alone, which keeps it consistent with equals. It always
		// evaluates to 31 + code, for example 435 for 404, so a status rebuilt with a custom
		// message lands in the same bucket as the matching constant.
		result = PRIME * result + code;
		return result;
	}

    @Override
    public boolean equals(Object object) {
        // Shortcut for the common case where a lookup returned the shared constant itself.
        if (this == object)
            return true;
        // Null must give false, not an exception, and the getClass call on the next check would
        // throw on null.
        if (object == null)
            return false;
        // Compares exact runtime classes rather than using instanceof; since the class is final,
        // both tests accept the same objects.
        if (getClass() != object.getClass())
            return false;
        final HttpResponseStatus other = (HttpResponseStatus) object;
        // Only the code is compared: the message and the descriptions are ignored. A HashSet
        // therefore keeps just one of STATUS_404_NOT_FOUND and getStatus(404, "Missing"),
        // whichever was added first.
        if (code != other.code)
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Builds text of the form {code=204,message=No
        // Content,description_en=...,description_ja=...}, with commas between fields and no
        // spaces. The texts are appended as they are, without quoting, and a null text appears as
        // the word null.
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("code=").append(code).append(",");
        buffer.append("message=").append(message).append(",");
        buffer.append("description_en=").append(description_en).append(",");
        buffer.append("description_ja=").append(description_ja);
        buffer.append("}");
        return buffer.toString();
    }
}
