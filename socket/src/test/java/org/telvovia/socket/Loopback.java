package org.telvovia.socket;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/** Connected socket pairs on the loopback address, all closed by close(). */
public class Loopback implements Closeable {

	private final List<Socket> sockets = new ArrayList<Socket>();

	/** @return {client, accepted server side}, both with a 5 s read timeout */
	public Socket[] pair() throws IOException {
		// Port 0 lets the system pick a free port. The listener is bound to loopback only, with a
		// backlog of 1.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		try {
			// The accept timeout makes a broken test fail after 5 s instead of hanging.
			server.setSoTimeout(5000);
			Socket client = new Socket();
			// Registered before connect, so close() still closes it if connect fails.
			this.sockets.add(client);
			client.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), server.getLocalPort()), 5000);
			Socket accepted = server.accept();
			this.sockets.add(accepted);
			client.setSoTimeout(5000);
			accepted.setSoTimeout(5000);
			return new Socket[] { client, accepted };
		} finally {
			// Only the listener is closed; the accepted pair stays connected.
			server.close();
		}
	}

	/** Reads a socket to end of stream. */
	public static byte[] readAll(Socket socket) throws IOException {
		InputStream in = socket.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int b;
		// Ends only when the peer shuts its output or closes. Otherwise it fails with a timeout
		// after 5 s.
		while ((b = in.read()) != -1) {
			out.write(b);
		}
		return out.toByteArray();
	}

	public void close() throws IOException {
		for (Socket socket : this.sockets) {
			socket.close();
		}
	}
}
