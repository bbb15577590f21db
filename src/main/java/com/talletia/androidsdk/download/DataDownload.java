/*
 * The socket list is shared state guarded by this object's lock; each socket's listener and
 * deadline are guarded by that socket. Sends run on one named single-thread pool, so requests go
 * out in the order they were submitted, while replies arrive on each socket's own thread. A socket
 * leaves the list when its listener is done, when its send fails or on cancelAll.
 */
package com.talletia.androidsdk.download;

import com.talletia.androidsdk.ThreadPoolMgr;
import com.talletia.androidsdk.udp.IUdpReceivedListener;
import com.talletia.androidsdk.udp.bean.UdpRequest;
import com.talletia.iptvclient.android.androidsdk.common.LogEx;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * UDP requests. Each is sent on a background thread; its socket then listens on a thread of its own
 * and hands every datagram to the listener, or null once when the request's timeout passes without
 * one, until the listener answers true. A socket bound to a fixed local port stays for the next
 * request from that port, which then takes its listener and timeout. Without a listener the
 * datagram is only sent.
 */
public class DataDownload {
	private static final String LOG_TAG = "DataDownload";

	private static final String SEND_THREADPOOL_NAME = "UdpSend";

	/** How often a listening socket looks at its timeout, ms. */
	private static final int POLL_INTERVAL = 100;

	private static final DataDownload mInstance = new DataDownload();

	/**
	 * Sockets whose receive threads run; fixed-port sockets are looked up here for reuse. Guarded
	 * by this.
	 */
	private final List<UdpSocket> mSockets = new ArrayList<UdpSocket>();

	public static DataDownload getInstance() {
		return mInstance;
	}

	/**
	 * Returns at once; the send and any onFailed call happen on the single UdpSend thread, so
	 * sends never overlap.
	 */
	public void sendUdpRequest(final ByteBuffer data, final UdpRequest request, final IUdpReceivedListener listener) {
		ThreadPoolMgr.getInstance().getThreadPool(SEND_THREADPOOL_NAME, 1).execute(new Runnable() {
			@Override
			public void run() {
				send(data, request, listener);
			}
		});
	}

	/** Closes every socket (the SDK ends): their listeners hear nothing more. */
	public synchronized void cancelAll() {
		// Closing makes each waiting receive throw, which ends that socket's loop without a
		// callback.
		for (UdpSocket socket : mSockets) {
			socket.mSocket.close();
		}
		mSockets.clear();
	}

	private void send(ByteBuffer data, UdpRequest request, IUdpReceivedListener listener) {
		// A duplicate rewound to 0 copies bytes from 0 up to the limit, whatever the caller's
		// position, and leaves the caller's position and limit untouched.
		ByteBuffer buf = data.duplicate();
		buf.rewind();
		byte[] bytes = new byte[buf.remaining()];
		buf.get(bytes);
		UdpSocket socket = null;
		try {
			synchronized (this) {
				// Only a positive local port can match, so port 0 or less always gets a new
				// ephemeral socket.
				for (UdpSocket s : mSockets) {
					if (request.getLocalPort() > 0 && s.miLocalPort == request.getLocalPort()) {
						socket = s;
					}
				}
				if (socket == null) {
					socket = new UdpSocket(request.getLocalPort());
					// A socket is listed and started only when a reply is awaited or the port is
					// fixed; a bare send on an ephemeral port is closed in finally instead.
					if (listener != null || request.getLocalPort() > 0) {
						mSockets.add(socket);
						socket.start();
					}
				}
			}
			// Armed before sending so that a fast reply cannot arrive before the listener is set.
			// A null listener leaves a reused socket's earlier listener and deadline as they were.
			socket.expect(listener, request.getTimeout());
			socket.mSocket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName(request.getIP()),
					request.getPort()));
			LogEx.d(LOG_TAG, "sent " + bytes.length + " bytes to " + request.getIP() + ':' + request.getPort());
		} catch (IOException e) {
			LogEx.w(LOG_TAG, "cannot send to " + request.getIP() + ':' + request.getPort() + ": " + e);
			// The socket leaves the list even when it is a shared fixed-port one. If the
			// constructor itself failed, e.g. the port is taken, socket is still null and only the
			// listener hears of it.
			if (socket != null) {
				close(socket);
			}
			if (listener != null) {
				listener.onFailed(e);
			}
		} finally {
			// Closes the one-off socket of a send with no listener and no fixed port, after
			// success or failure alike; it was never listed or started.
			if (listener == null && request.getLocalPort() <= 0 && socket != null) {
				socket.mSocket.close();
			}
		}
	}

	/**
	 * Locked with the same lock as send and cancelAll, so the list stays consistent when a receive
	 * thread calls this.
	 */
	private synchronized void close(UdpSocket socket) {
		socket.mSocket.close();
		mSockets.remove(socket);
	}

	private class UdpSocket extends Thread {
		private final DatagramSocket mSocket;
		private final int miLocalPort;
		private IUdpReceivedListener mListener;
		/** When the awaited reply is late, or 0 when none is awaited. */
		private long mlDeadline;

		UdpSocket(int iLocalPort) throws IOException {
			super("UdpReceive");
			setDaemon(true);
			// The short receive timeout wakes the loop every POLL_INTERVAL to check the deadline
			// instead of blocking forever.
			mSocket = iLocalPort > 0 ? new DatagramSocket(iLocalPort) : new DatagramSocket();
			mSocket.setSoTimeout(POLL_INTERVAL);
			miLocalPort = iLocalPort;
		}

		/**
		 * Example: timeout 3000 at time T sets deadline T+3000, and the loop reports null once
		 * after that unless a datagram comes first. A timeout of 0 still sets a real deadline, so
		 * null comes after the first empty interval.
		 */
		synchronized void expect(IUdpReceivedListener listener, int iTimeout) {
			if (listener != null) {
				mListener = listener;
				mlDeadline = System.currentTimeMillis() + iTimeout;
			}
		}

		@Override
		public void run() {
			// 64 KiB is enough for any UDP datagram; each one is copied out, so the listener owns
			// its bytes while this buffer is reused.
			byte[] buf = new byte[64 * 1024];
			while (!mSocket.isClosed()) {
				ByteBuffer content = null;
				try {
					DatagramPacket packet = new DatagramPacket(buf, buf.length);
					mSocket.receive(packet);
					content = ByteBuffer.wrap(Arrays.copyOf(packet.getData(), packet.getLength()));
				} catch (SocketTimeoutException e) {
					// nothing came in this interval
				} catch (IOException e) {
					// Any other error, including the socket having been closed, ends the thread
					// without a callback.
					break;
				}
				IUdpReceivedListener listener;
				synchronized (this) {
					// a kept socket reports a timeout once per request, not each interval
					if (content == null && (mlDeadline == 0 || System.currentTimeMillis() < mlDeadline)) {
						continue;
					}
					// Cleared on a datagram and on a timeout alike, so null is reported at most
					// once per expect and later silence is not reported.
					mlDeadline = 0;
					listener = mListener;
				}
				// The callback runs outside the socket's lock. True, or no listener at all, closes
				// and unlists the socket; false keeps it listening for later datagrams.
				if (null == listener || listener.onReceived(content)) {
					close(this);
				}
			}
		}
	}
}
