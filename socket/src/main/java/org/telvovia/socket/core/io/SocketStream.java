package org.telvovia.socket.core.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.util.Arrays;

import org.telvovia.commons.io.ReplacableOutputStream;
import org.telvovia.commons.util.ByteFIFOStack;
import org.telvovia.commons.util.ByteUtil;

/**
 * ソケットストリームラッパークラス(インプットストリームとアウトプットストリームを一元的に管理する)
 */
public class SocketStream {

	/**
	 * ソケット
	 */
	private Socket socket = null;

	/**
	 * インプットストリーム
	 */
	private InputStream inputStream = null;

	/**
	 * アウトプットストリーム
	 */
	private OutputStream outputStream = null;

	/**
	 * デフォルトセパレータ
	 */
	public static final String DEFAULT_SEPARATOR = "\r\n";

	/**
	 * デフォルトコンストラクタ
	 */
	private SocketStream() {}

	/**
	 * コンストラクタ
	 * 
	 * @param socket ソケット
	 * @param match パターンマッチ文字列
	 * @param replace 交換文字列
	 */
	public SocketStream(Socket socket, String match, String replace) throws IOException {
		// The output side is wrapped so written data passes through ReplacableOutputStream with
		// the given match and replace strings; input is left as the raw socket stream.
		this.socket = socket;
		this.inputStream = socket.getInputStream();
		this.outputStream = new ReplacableOutputStream(socket.getOutputStream(), match, replace);
	}

	/**
	 * コンストラクタ
	 * 
	 * @param socket ソケット
	 */
	public SocketStream(Socket socket) throws IOException {
		// Both streams are taken once here and kept, so later getters return these same instances.
		this.socket = socket;
		this.inputStream = socket.getInputStream();
		this.outputStream = socket.getOutputStream();
	}

	/**
	 * ソケットを取得する
	 * @return ソケット
	 */
	public Socket getSocket() {
		return this.socket;
	}

	/**
	 * ソケット由来のインプットストリームを取得する
	 * @return インプットストリーム
	 */
	public InputStream getInputStream() throws IOException {
		return this.inputStream;
	}

	/**
	 * ソケット由来のアウトプットストリームを取得する
	 * @return アウトプットストリーム
	 */
	public OutputStream getOutputStream() throws IOException {
		return this.outputStream;
	}

	/**
	 * トレースダンプ状態
	 */
	protected static boolean dumpTrace = false;

	/**
	 * ダンプトレース出力ストリーム
	 */
	protected static PrintStream dumpTraceStream = System.out;

	/**
	 * トレースダンプ状態を取得する
	 * @return ダンプ状態
	 */
	public static boolean isDumpTrace() {
		return dumpTrace;
	}

	/**
	 * トレースダンプ状態を設定する
	 * @param dump ダンプ状態
	 */
	public static void setDumpTrace(boolean dump) {
		dumpTrace = dump;
	}

	/**
	 * ダンプトレース出力ストリームを取得する
	 * @return ストリーム
	 */
	public static PrintStream getDumpTraceStream() {
		return dumpTraceStream;
	}

	/**
	 * ダンプトレース出力ストリームを設定する
	 * @param stream ストリーム
	 */
	public static void setDumpTraceStream(PrintStream stream) {
		dumpTraceStream = stream;
	}

	/**
	 * ストリームを閉じる
	 * @throws IOException 例外
	 */
	public void close() throws IOException {
		// Either stream may be null only for an instance made by the private constructor. The
		// output is closed first so its buffered bytes are flushed before the socket closes; the
		// input is closed even if the output close throws.
		try {
			if(this.outputStream != null)
				this.outputStream.close();
		}
		finally {
			if(this.inputStream != null)
				this.inputStream.close();
		}
	}

	/**
	 * ストリームから1バイト読みこむ
	 * @return 読みこみ
	 * @throws IOException 例外
	 */
	public int read() throws IOException {
		return this.inputStream.read();
	}

	/**
	 * 　ストリームから読みこみ
	 * @param b 書き込みバイト配列
	 * @param off 配列書き込み先頭位置
	 * @param len 配列書き込み最大サイズ 
	 * @return 読込み
	 * @throws IOException 例外
	 */
	public int read(byte[] b, int off, int len) throws IOException {
		return this.inputStream.read(b, off, len);
	}

	/**
	 * 　ストリームを読み込み
	 * @param b 書き込み配列
	 * @return 読み込み文字数
	 * @throws IOException 例外
	 */
	public int read(byte[] b) throws IOException {
		return this.inputStream.read(b);
	}

	/**
	 * 　ストリームをn文字分スキップ
	 * @param n スキップ文字数
	 * @return スキップ文字数
	 * @throws IOException 例外
	 */
	public long skip(long n) throws IOException {
		return this.inputStream.skip(n);
	}

	/**
	 * 　マークをサポートするか
	 * @return サポート
	 * @throws IOException 例外
	 */
	public boolean markSupported() throws IOException {
		return this.inputStream.markSupported();
	}

	/**
	 * 　ストリームに復帰ポイントをマークする
	 * @param readlimit リセットポイント
	 * @throws IOException 例外
	 */
	public synchronized void mark(int readlimit) throws IOException {
		this.inputStream.mark(readlimit);
	}

	/**
	 * 　ストリームの位置をマークをさした状態にリセットする
	 * @throws IOException 例外
	 */
	public synchronized void reset() throws IOException {
		this.inputStream.reset();
	}

	/**
	 * 読み取り可能な文字数を返却する
	 * @return 読み取り可能な文字数
	 * @throws IOException 例外
	 */
	public int available() throws IOException {
		return this.inputStream.available();
	}

	/**
	 * セパレータ文字列で区切られた1行を読み取る
	 * @param separator セパレータ文字列
	 * @return 読み取り文字列
	 * @throws IOException
	 */
	public String readLine(String separator) throws IOException {

		// 読み取るバッファ(seperatorの参照)
		ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
		// The stack holds the separator's length in bytes of history, so the loop can compare the
		// most recent bytes against the separator.
		ByteFIFOStack stack = new ByteFIFOStack(separator.length());

		int b = -1;
		// Reads one byte at a time, so no bytes past the separator are consumed from the socket.
		while ((b = this.inputStream.read()) != -1) {
			byte[] data = stack.push(b);
			byteOutputStream.write(data);

			// FIFOの参照
			if (separator.equals(new String(stack.getBytes()))) {
				break;
			}
		}
		// At end of stream the bytes still held by the stack belong to the last line.
		if (b == -1)
			byteOutputStream.write(stack.getBytes());

		// Bytes are decoded with the platform default charset, and the returned text is built from
		// what the stack handed back on each push.
		return new String(byteOutputStream.toByteArray());
	}

	/**
	 * セパレータを"\r\n"で固定して1行読み取る
	 * @return 読み取り文字列
	 * @throws IOException
	 */
	public String readLine() throws IOException {
		return this.readLine(DEFAULT_SEPARATOR);
	}

	/**
	 * 1行を読み飛ばす
	 * @param separator
	 * @throws IOException
	 */
	public void skipLine(String separator) throws IOException {
		readLine(separator);
	}

	/**
	 * 1行を読み飛ばす
	 * @throws IOException
	 */
	public void skipLine() throws IOException {
		readLine(DEFAULT_SEPARATOR);
	}

	/**
	 * 与えられたサイズでストリームを読み取る。
	 * @param length 読み取りサイズ
	 * @return 読み取りバイト配列
	 * @throws IOException
	 */
	public byte[] reads(int length) throws IOException {

		// 1サイズ以下は空を返却
		if(length <= 0)
			return new byte[0];

		ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();

		// 読み取る
		int count = 0;
		int b = -1;
		// Reads single bytes until length are collected or the stream ends.
		while ((b = this.inputStream.read()) != -1) {
			byteOutputStream.write(b);
			count++;
			if(count >= length)
				break;
		}

		// 読み取った量と設定量に差異が無ければそのまま返す
		byte[] readed = byteOutputStream.toByteArray();
		if(readed.length == length)
			return readed;

		// 差異があれば、指定数のバッファに読み取った分を詰めて返す
		byte[] results = new byte[length];
		System.arraycopy(readed, 0, results, 0, readed.length);
		return results;
	}

	/**
	 * 　読み取り可能なストリームの最大値まで読み込みを行う
	 * @return 読取バイナリ
	 * @throws IOException 例外
	 */
	public byte[] reads() throws IOException {
		ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();

		int b = -1;
		// Checking available() first stops reading without blocking once no buffered data remains;
		// it is not a read to end of stream.
		while(this.inputStream.available() > 0 && (b = this.inputStream.read()) != -1) {
			byteOutputStream.write(b);
		}

		return byteOutputStream.toByteArray();
	}

	/**
	 * 　1バイトをストリームに書き出す
	 * @param b 1バイト値
	 * @throws IOException 例外
	 */
	public void write(int b) throws IOException {
		this.outputStream.write(b);

		// Tracing happens only after the write succeeded and only when both the flag and a stream
		// are set.
		if(dumpTrace && dumpTraceStream != null) {
			dumpTraceStream.println("write 1byte = " + b);
		}
	}

	/**
	 * 　バイナリ配列から任意の箇所のバイナリをストリームに書き出す。
	 * @param b バイナリ配列
	 * @param off 配列オフセット
	 * @param len 書き込み配列サイズ
	 * @throws IOException 例外
	 */
	public void write(byte[] b, int off, int len) throws IOException {
		this.outputStream.write(b, off, len);

		if(dumpTrace && dumpTraceStream != null) {
			dumpTraceStream.println("write " + len + "bytes");
			ByteUtil.printByteTrace(Arrays.copyOfRange(b, off, off + len), dumpTraceStream);
		}
	}

	/**
	 * 　バイナリ配列をストリームに書き出す
	 * @param b バイナリ配列
	 * @throws IOException 例外
	 */
	public void write(byte[] b) throws IOException {
		this.outputStream.write(b);

		if(dumpTrace && dumpTraceStream != null) {
			dumpTraceStream.println("write " + b.length + "bytes");
			ByteUtil.printByteTrace(b, dumpTraceStream);
		}
	}

	/**
	 * 　ストリームをフラッシュする
	 * @throws IOException 例外
	 */
	public void flush() throws IOException {
		this.outputStream.flush();
	}
	
	/**
	 * 　文字列をストリームに書き出し、指定があればセパレータを付加する
	 * @param line ライン
	 * @param withSeparator セパレータ有無フラグ
	 * @param separator セパレータ文字列
	 * @throws IOException 例外
	 */
	public void writeLine(String line, boolean withSeparator, String separator) throws IOException {

		// ラインを書き込む
		this.outputStream.write(line.getBytes());

		// line.getBytes() uses the platform default charset and is computed again for each trace
		// call.
		if(dumpTrace && dumpTraceStream != null) {
			dumpTraceStream.println("write " + line.getBytes().length + "bytes");
			ByteUtil.printByteTrace(line.getBytes(), dumpTraceStream);
		}

		// セパレータが有りならセパレータを書き込む
		if(withSeparator)
			this.outputStream.write(separator.getBytes());

		// The separator is traced only when it was written.
		if(withSeparator && dumpTrace && dumpTraceStream != null) {
			dumpTraceStream.println("write " + separator.getBytes().length + "bytes");
			ByteUtil.printByteTrace(separator.getBytes(), dumpTraceStream);
		}
	}

	/**
	 * 　セパレータ有無を指定したライン出力
	 * @param line ライン
	 * @param withSeparator セパレータ有無フラグ
	 * @throws IOException 例外
	 */
	public void writeLine(String line, boolean withSeparator) throws IOException {
		this.writeLine(line, withSeparator, DEFAULT_SEPARATOR);
	}

	/**
	 * 　任意のセパレータ付きのライン出力
	 * @param line ライン
	 * @param separator セパレータ文字列
	 * @throws IOException 例外
	 */
	public void writeLine(String line, String separator) throws IOException {
		this.writeLine(line, true, separator);
	}

	/**
	 * 　セパレータ付きのライン出力
	 * @param line ライン
	 * @throws IOException 例外
	 */
	public void writeLine(String line) throws IOException {
		this.writeLine(line, true);
	}

	/**
	 * 　セパレータを書き込む
	 * @throws IOException 例外
	 */
	public void writeSeparate(String separator) throws IOException {
		// Unlike writeLine, separators written here are not traced.
		this.outputStream.write(separator.getBytes());
	}

	/**
	 * 　セパレータを書き込む
	 * @throws IOException 例外
	 */
	public void writeSeparate() throws IOException {
		this.outputStream.write(DEFAULT_SEPARATOR.getBytes());
	}
}
