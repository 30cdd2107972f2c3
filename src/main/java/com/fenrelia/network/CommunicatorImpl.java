package com.fenrelia.network;

import com.fenrelia.core.Communicator;
import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.network.packet.PacketHandlerMgr;
import com.fenrelia.network.packet.codec.CodecMgr;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The TCP link to the game server. A frame is a 13-byte little-endian header (a 3-byte length
 * that counts the whole frame, a 2-byte opcode, a 2-byte status that replies carry, 6 bytes of
 * zero) and then the body. A writer thread connects and sends the queued frames; a reader thread
 * decodes each frame and hands it to its handler on the renderer's thread.
 */
public class CommunicatorImpl implements Communicator {
	static final Logger LOG = LoggerFactory.get(CommunicatorImpl.class);
	public static final CommunicatorImpl I = new CommunicatorImpl();
	public static final int HEADER_SIZE = 13;
	public static final int CONNECT_TIMEOUT = 10000;

	private Link _link;
	private BlockingQueue<ByteBuffer> _queue = new LinkedBlockingQueue<ByteBuffer>();

	@Override
	public synchronized void connect(String ip, int port, boolean async) {
		stop();
		Link link = new Link(ip, port, _queue);
		_link = link;
		if (!async && !link.open()) {
			return;
		}
		link._writer.start();
	}

	@Override
	public void send(int opcode) {
		send(opcode, null);
	}

	@Override
	public void send(int opcode, Object packet) {
		ByteBuffer frame = encodeFrame(opcode, 0, packet);
		synchronized (this) {
			_queue.add(frame);
		}
	}

	@Override
	public synchronized void stop() {
		if (_link != null) {
			_link.close();
			_link = null;
			_queue = new LinkedBlockingQueue<ByteBuffer>();
		}
	}

	/**
	 * One whole frame, ready to write.
	 */
	public static ByteBuffer encodeFrame(int opcode, int status, Object packet) {
		int size = HEADER_SIZE + (packet == null ? 0 : CodecMgr.getPacketLength(packet));
		ByteBuffer buf = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
		buf.put((byte) size).put((byte) (size >> 8)).put((byte) (size >> 16));
		buf.putShort((short) opcode).putShort((short) status);
		((Buffer) buf).position(HEADER_SIZE);
		if (packet != null) {
			CodecMgr.encode(buf, packet);
		}
		((Buffer) buf).flip();
		return buf;
	}

	/**
	 * Reads one whole frame; the buffer is little-endian, positioned at the body. Opcode and
	 * status are read from it with getOpcode and getStatus.
	 */
	public static ByteBuffer readFrame(DataInputStream in) throws IOException {
		int size = in.readUnsignedByte() | in.readUnsignedByte() << 8 | in.readUnsignedByte() << 16;
		if (size < HEADER_SIZE) {
			throw new IOException("invalid packet size: " + size);
		}
		byte[] data = new byte[size];
		in.readFully(data, 3, size - 3);
		ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		((Buffer) buf).position(HEADER_SIZE);
		return buf;
	}

	public static int getOpcode(ByteBuffer frame) {
		return frame.getShort(3) & 0xffff;
	}

	public static int getStatus(ByteBuffer frame) {
		return frame.getShort(5);
	}

	private static void fire(final GameObservable event) {
		ServiceMgr.getRenderer().post(new Runnable() {
			@Override
			public void run() {
				event.notifyObservers();
			}
		});
	}

	/**
	 * One connection: its socket and its two threads.
	 */
	private static class Link {
		final String _ip;
		final int _port;
		final BlockingQueue<ByteBuffer> _queue;
		final Thread _writer;
		volatile Socket _socket;
		volatile boolean _closed;

		Link(String ip, int port, BlockingQueue<ByteBuffer> queue) {
			_ip = ip;
			_port = port;
			_queue = queue;
			_writer = new Thread(new Runnable() {
				@Override
				public void run() {
					write();
				}
			}, "communicator-writer");
		}

		/**
		 * Connects and starts the reader; fires SERVER_UNREACHED when the connect fails.
		 */
		boolean open() {
			Socket socket = new Socket();
			try {
				socket.setTcpNoDelay(true);
				socket.connect(new InetSocketAddress(_ip, _port), CONNECT_TIMEOUT);
			} catch (IOException e) {
				LOG.w("无法连接服务器: " + _ip + ":" + _port + " " + e);
				try {
					socket.close();
				} catch (IOException e1) {
				}
				if (!_closed) {
					fire(SERVER_UNREACHED);
				}
				return false;
			}
			_socket = socket;
			if (_closed) {
				close();
				return false;
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					read();
				}
			}, "communicator-reader").start();
			return true;
		}

		void write() {
			if (_socket == null && !open()) {
				return;
			}
			try {
				OutputStream out = _socket.getOutputStream();
				while (!_closed) {
					ByteBuffer frame = _queue.take();
					out.write(frame.array(), 0, frame.limit());
					out.flush();
				}
			} catch (InterruptedException e) {
			} catch (IOException e) {
				lost(e);
			}
		}

		void read() {
			try {
				InputStream raw = _socket.getInputStream();
				DataInputStream in = new DataInputStream(new BufferedInputStream(raw, 65536));
				while (!_closed) {
					ByteBuffer frame = readFrame(in);
					try {
						PacketHandlerMgr.dispatch(getOpcode(frame), getStatus(frame), frame);
					} catch (RuntimeException e) {
						// A body that does not match its packet class is dropped; the link stays.
						LOG.w("无法解析协议包: " + getOpcode(frame) + " " + e);
					}
				}
			} catch (IOException e) {
				lost(e);
			}
		}

		/**
		 * The link dropped while open: DISCONNECTED fires once.
		 */
		void lost(IOException e) {
			synchronized (this) {
				if (_closed) {
					return;
				}
				close();
			}
			LOG.w("与服务器断开连接: " + e);
			fire(DISCONNECTED);
		}

		synchronized void close() {
			_closed = true;
			_writer.interrupt();
			if (_socket != null) {
				try {
					_socket.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private CommunicatorImpl() {
	}
}
