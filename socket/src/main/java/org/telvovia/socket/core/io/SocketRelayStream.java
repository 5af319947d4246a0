package org.telvovia.socket.core.io;

import java.io.IOException;
import java.net.Socket;

/**
 * SocketStreamを外部に提供するためのリレーストリーム
 */
public class SocketRelayStream {

	/**
	 * ソースストリーム
	 */
	protected SocketStream source;

	/**
	 * デスティネーションストリーム
	 */
	protected SocketStream destination;

	/**
	 * ストリーム使用中フラグ
	 */
	protected boolean streaming;

	/**
	 * デフォルトコンストラクタ
	 */
	public SocketRelayStream() {
		// Every field starts unset, so the socket getters and all stream operations throw until a
		// source and destination are supplied.
		this.source = null;
		this.destination = null;
		this.streaming = false;
	}

	/**
	 * コンストラクタ
	 * 
	 * @param source ソースストリームソケット
	 * @param destination デスティネーションストリームソケット
	 */
	public SocketRelayStream(SocketStream source, SocketStream destination) {
		this.source = source;
		this.destination = destination;
		this.streaming = false;
	}

	/**
	 * コンストラクタ
	 * 
	 * @param source ソースストリームソケット
	 * @param destination デスティネーションストリームソケット
	 * @throws IOException 入出力例外
	 */
	public SocketRelayStream(Socket source, Socket destination) throws IOException {
		// A null socket leaves that side null instead of wrapping it; SocketStream would fail on a
		// null socket when asking it for streams.
		this.source = source == null ? null : new SocketStream(source);
		this.destination = destination == null ? null : new SocketStream(destination);
		this.streaming = false;
	}

	/**
	 * ソースソケットを取得する
	 * @return Socket
	 */
	public Socket getSourceSocket() {
		// Throws NullPointerException when no source has been set.
		return this.source.getSocket();
	}

	/**
	 * ソースソケットを設定する
	 * 
	 * @param source ソースストリームソケット
	 * @throws IOException 入出力例外
	 */
	public void setSourceSocket(Socket source) throws IOException {
		if(source == null) {
			this.source = null;
		}
		else {
			// Each call wraps the socket in a new SocketStream, so this replaces any earlier
			// source wrapper rather than reusing it.
			this.source = new SocketStream(source);
		}
	}

	/**
	 * ソースストリームを取得する
	 * @return SocketStream
	 */
	public SocketStream getSourceStream() {
		return this.source;
	}

	/**
	 * ソースストリームを設定する
	 * @param source ソースストリームソケット
	 */
	public void setSourceStream(SocketStream source) {
		this.source = source;
	}

	/**
	 * デスティネーションソケットを取得する
	 * @return Socket
	 */
	public Socket getDestinationSocket() {
		// Throws NullPointerException when no destination has been set.
		return this.destination.getSocket();
	}

	/**
	 * デスティネーションソケットを設定する
	 * @param destination デスティネーションストリームソケット
	 * @throws IOException 入出力例外
	 */
	public void setDestinationSocket(Socket destination) throws IOException {
		if(destination == null) {
			this.destination = null;
		}
		else {
			this.destination = new SocketStream(destination);
		}
	}

	/**
	 * デスティネーションストリームを取得する
	 * 
	 * @return SocketStream
	 */
	public SocketStream getDestinationStream() {
		return this.destination;
	}

	/**
	 * デスティネーションストリームを設定する
	 * 
	 * @param destination デスティネーションストリームソケット
	 */
	public void setDestinationStream(SocketStream destination) {
		this.destination = destination;
	}

	/**
	 * ストリームのベクトルを反転する(ソースとデスティネーションを入れ替える)
	 * ※ストリームを使用中は使えないため、IOExceptionで排除
	 * 
	 * @throws IOException ストリーム使用中例外
	 */
	public void reverseStreamVector() throws IOException {
		// Swapping while an operation is running would switch reading and writing ends
		// mid-transfer, so the swap is refused while the flag is set.
		if(this.streaming)
			throw new IOException("Stream is processing");

		// A plain swap: after it, reads come from the old destination and writes go to the old
		// source.
		SocketStream temporary = this.source;
		this.source = this.destination;
		this.destination = temporary;
	}

	/**
	 * ストリーム使用中であるかの状態を取得する
	 * @return 使用中状態
	 */
	public boolean isStreaming() {
		return this.streaming;
	}

	/**
	 * ストリームを閉じる
	 * 
	 * @throws IOException 入出力例外
	 */
	public void close() throws IOException {
		// Each operation sets the flag on entry and clears it in finally, so it is false again
		// after both normal return and exception.
		this.streaming = true;
		try {
			// Either side may be null; only the present ones are closed. The destination is
			// closed even if the source close throws.
			try {
				if(this.source != null) {
					this.source.close();
				}
			}
			finally {
				if(this.destination != null) {
					this.destination.close();
				}
			}
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ストリームの受信可能ブロック数を取得する
	 * @return 受信可能ブロック数
	 * @throws IOException 入出力例外
	 */
	public int available() throws IOException {
		// All read-side operations go to the source only; write-side ones go to the destination
		// only.
		this.streaming = true;
		try {
			return this.source.available();
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ストリームから1バイト読み込む
	 * @return 読み込まれたストリーム、末尾到達時は-1
	 * @throws IOException 入出力例外
	 */
	public int read() throws IOException {
		this.streaming = true;
		try {
			return this.source.read();
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ストリームから任意に読み込んだ地点から、任意の長さを読み込む
	 * 
	 * @param b 読み込み先バッファ
	 * @param off 読み込みオフセット
	 * @param len 読み込み予定長
	 * @return 実際に読み込まれたサイズ、末尾時は-1
	 * @throws IOException 入出力例外
	 */
	public int read(byte[] b, int off, int len) throws IOException {
		this.streaming = true;
		try {
			return this.source.read(b, off, len);
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ストリームからバッファのサイズまで読み込む
	 * @param b 読み込み先バッファ
	 * @return 実際に読み込まれたサイズ、末尾時は-1
	 * @throws IOException 入出力例外
	 */
	public int read(byte[] b) throws IOException {
		this.streaming = true;
		try {
			return this.source.read(b);
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ストリームから1行読み込み、文字列に変換して返す
	 * @return 読み込んだ文字列
	 * @throws IOException 入出力例外
	 */
	public String readLine() throws IOException {
		this.streaming = true;
		try {
			return this.source.readLine();
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ストリームを読みきる
	 * @return 読み込まれたバイト配列
	 * @throws IOException 入出力例外
	 */
	public byte[] reads() throws IOException {
		this.streaming = true;
		try {
			return this.source.reads();
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ストリームを読み込む
	 * @param length 読み込み最大長
	 * @return 読み込まれたバイト配列
	 * @throws IOException 入出力例外
	 */
	public byte[] reads(int length) throws IOException {
		this.streaming = true;
		try {
			return this.source.reads(length);
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ストリームをスキップする
	 * @param length スキップ予定長
	 * @return 実際にスキップされたサイズ
	 * @throws IOException 入出力例外
	 */
	public long skip(long length) throws IOException {
		this.streaming = true;
		try {
			return this.source.skip(length);
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ストリームにマークする
	 * @param readlimit マーク有効長
	 * @throws IOException 入出力例外
	 */
	public void mark(int readlimit) throws IOException {
		this.streaming = true;
		try {
			this.source.mark(readlimit);
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ストリームがマークをサポートしているかいなか
	 * @return サポート状況
	 * @throws IOException 入出力例外
	 */
	public boolean markSupported() throws IOException {
		this.streaming = true;
		try {
			return this.source.markSupported();
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ストリームをリセットする
	 * 
	 * @throws IOException 入出力例外
	 */
	public void reset() throws IOException {
		this.streaming = true;
		try {
			this.source.reset();
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * 1行分ストリームから読み進める(スキップ)
	 * 
	 * @throws IOException 入出力例外
	 */
	public void skipLine() throws IOException {
		this.streaming = true;
		try {
			this.source.skipLine();
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ストリームをフラッシュする
	 * 
	 * @throws IOException 入出力例外
	 */
	public void flush() throws IOException {
		this.streaming = true;
		try {
			this.destination.flush();
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ストリームに任意の位置・長さのバイト配列を書き込む
	 * 
	 * @param b バイト列
	 * @param off 書き込みオフセット
	 * @param len 書き込み予定長
	 * @throws IOException 入出力例外
	 */
	public void write(byte[] b, int off, int len) throws IOException {
		this.streaming = true;
		try {
			this.destination.write(b, off, len);
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ストリームにバイト配列を書き込む
	 * 
	 * @param b バイト列
	 * @throws IOException 入出力例外
	 */
	public void write(byte[] b) throws IOException {
		this.streaming = true;
		try {
			this.destination.write(b);
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ストリームに1バイトを書き込む
	 * 
	 * @param b 書き込む1バイト
	 * @throws IOException 入出力例外
	 */
	public void write(int b) throws IOException {
		this.streaming = true;
		try {
			this.destination.write(b);
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ストリームに任意の文字列を書き込む。セパレータは任意に付加できる
	 * 
	 * @param line 書き込み文字列
	 * @param withSeparator セパレータ有無フラグ
	 * @throws IOException 入出力例外
	 */
	public void writeLine(String line, boolean withSeparator) throws IOException {
		this.streaming = true;
		try {
			this.destination.writeLine(line, withSeparator);
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ストリームに任意の文字列を書き込む。セパレータは付加される
	 * 
	 * @param line 書き込み文字列
	 * @throws IOException 入出力例外
	 */
	public void writeLine(String line) throws IOException {
		this.streaming = true;
		try {
			this.destination.writeLine(line);
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ストリームに\r\nセパレータを書き込みを行う
	 * 
	 * @throws IOException 入出力例外
	 */
	public void writeSeparate() throws IOException {
		this.streaming = true;
		try {
			this.destination.writeSeparate();
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ソースストリームを1バイト取得し、デスティネーションストリームにも書き込む。
	 * 
	 * @return 読み込み、書き込み1バイト
	 * @throws IOException 入出力例外
	 */
	public int foward() throws IOException {
		this.streaming = true;
		try {
			// A -1 at end of stream is not written, only returned to the caller.
			int b = this.source.read();
			if (b != -1)
				this.destination.write(b);
			return b;
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ソースストリームを任意のサイズだけ取得して、デスティネーションストリームにも書き込む
	 * 
	 * @param size 取得サイズ
	 * @return 読み込み、書き込みバイナリ列
	 * @throws IOException 入出力例外
	 */
	public byte[] forward(int size) throws IOException {
		this.streaming = true;
		try {
			// reads(size) always returns exactly size bytes for a positive size, padded with zeros
			// if the source ended early, so the padding is forwarded too.
			byte[] bytes = this.source.reads(size);
			this.destination.write(bytes);
			return bytes;
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ソースストリームから指定長をバッファサイズ単位で読み込み、デスティネーションストリームに書き込む
	 * 
	 * @param length 転送長
	 * @param bufferSize 1回あたりの転送サイズ
	 * @return 転送したサイズ
	 * @throws IOException 入出力例外
	 */
	public int forward(int length, int bufferSize) throws IOException {
		this.streaming = true;
		// Remaining bytes still to transfer, reduced by each chunk before it is sent.
		int remaining = length;
		int readSize = -1;
		int readed = 0;
		try {
			// The body runs at least once, so a length of 0 still makes one forward(0) call, which
			// reads and writes an empty array and returns 0.
			do {
				// Chunks are full bufferSize except the last; for example length 5000 with
				// bufferSize 2048 transfers 2048, 2048, then 904.
				if(remaining >= bufferSize) {
					readSize = bufferSize;
				}
				else{
					readSize = remaining;
				}
				remaining -= readSize;
				// Not through forward(int), whose finally would clear the flag mid-transfer.
				byte[] bytes = this.source.reads(readSize);
				this.destination.write(bytes);
				// Counts the returned array lengths, which equal the requested sizes because reads
				// pads short reads.
				readed += bytes.length;
			} while (remaining > 0);
			return readed;
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ソースストリームの読み取り可能分をバッファサイズ単位でデスティネーションストリームに書き込む
	 * 
	 * @param bufferSize 1回あたりの転送サイズ
	 * @return 転送したサイズ
	 * @throws IOException 入出力例外
	 */
	public int forwardEOS(int bufferSize) throws IOException {
		this.streaming = true;
		int readed = 0;
		try {
			// Stops as soon as available() reports 0, which can happen before the peer has
			// finished sending; this does not wait for end of stream.
			while (this.source.available() > 0) {
				// Each chunk is the smaller of bufferSize and the bytes currently available; with
				// 3000 available and bufferSize 2048 the chunks are 2048 then 952.
				int readSize = bufferSize > this.source.available() ? this.source.available() : bufferSize;
				// Adds the requested size, which matches what reads returns because it always
				// returns exactly that many bytes.
				readed += readSize;
				byte[] bytes = this.source.reads(readSize);
				this.destination.write(bytes);
			}
			return readed;
		}
		finally {
			this.streaming = false;
		}
	}

	/**
	 * ソースストリームから1行読み込み、デスティネーションストリームに書き込む
	 * 
	 * @return 転送した文字列
	 * @throws IOException 入出力例外
	 */
	public String forwardLine() throws IOException {
		this.streaming = true;
		try {
			// The line read excludes its separator, and writeLine appends one.
			String line = this.source.readLine();
			this.destination.writeLine(line);
			return line;
		}
		finally {
			this.streaming = false;
		}
	}
}
