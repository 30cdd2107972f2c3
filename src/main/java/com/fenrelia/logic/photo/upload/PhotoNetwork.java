/*
 * Manages one TCP connection to the photo server. connectToPhotoApp opens it with a 10-second
 * timeout, then uploadPhoto or downloadPhoto writes a little-endian frame whose 13-byte header has
 * the total length at offset 0 and a command short at offset 3. The listen thread reads a single
 * 13-byte reply, turns its status into a toast message for the handler, then closes the connection
 * and sends what 0. m_handler is shared with PhotoActivity's PhotoHandler, and connectToPhotoApp
 * must succeed before the send and listen methods use the streams.
 */
package com.fenrelia.logic.photo.upload;

import android.os.Handler;
import android.os.Message;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;

/**
 * 网络控制类
 */
public class PhotoNetwork implements Runnable
{
	// ///////常量///////////
	private static final int TIME_OUT = (int) TimeUnit.SECONDS.toMillis(10);

	// ///////属性///////////
	private Socket m_socket;
	/**
	 * Set by connectToPhotoApp and then used by uploadPhoto, downloadPhoto and run.
	 */
	private InputStream m_inputStream;
	private OutputStream m_outputStream;
	private Thread m_listenThread;
	private Handler m_handler;

	/**
	 * 网络控制类构造函数
	 * 
	 * @param handler
	 */
	public PhotoNetwork(Handler handler)
	{
		m_handler = handler;
	}

	/**
	 * 连接到照片服
	 * 
	 * @param photoAppId
	 * @param photoAppPort
	 */
	public boolean connectToPhotoApp(String photoAppId, int photoAppPort)
	{
		try
		{
			m_socket = new Socket();
			// Blocks for up to TIME_OUT (10000 ms); an IOException is printed and swallowed, which
			// leaves the socket unconnected.
			m_socket.connect(new InetSocketAddress(photoAppId, photoAppPort), TIME_OUT);
			m_inputStream = m_socket.getInputStream();
			m_outputStream = m_socket.getOutputStream();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		// On any failure above the socket was created but never connected, so this returns false
		// rather than throwing.
		return m_socket.isConnected();
	}

	/**
	 * 上传照片
	 * 
	 * @param photo
	 * @param roleId
	 */
	public void uploadPhoto(byte[] photo, long roleId)
	{
		// Does nothing for a null or empty photo or before any connect attempt.
		if (m_socket != null && photo != null && photo.length != 0)
		{
			// 信息长度 13个字节包头字段 8个字节为roleId长度
			int msgTotleLength = 13 + 8 + photo.length;

			// A 1000-byte photo gives 13 + 8 + 1000 = 1021 bytes; allocate zero-fills it, so
			// header bytes 5-12 go out as zeros.
			ByteBuffer msgBuffer = ByteBuffer.allocate(msgTotleLength);
			msgBuffer.order(ByteOrder.LITTLE_ENDIAN);

			// 长度
			msgBuffer.putInt(msgTotleLength);
			// The command short at bytes 3-4 overwrites the length's highest byte, which leaves a
			// three-byte length field: for 1021 (0x3FD) the frame starts FD 03 00 and then the
			// command.
			msgBuffer.position(3);

			// 上传照片
			msgBuffer.putShort((short) 11822);

			// 14字节开始为内容
			msgBuffer.position(13);

			// roleId 8个字节
			msgBuffer.putLong(roleId);

			// 照片
			msgBuffer.put(photo);

			// A write failure is only printed; the caller gets no error, and the listener reports
			// whatever the socket does next.
			try
			{
				// 上传
				m_outputStream.write(msgBuffer.array(), 0, msgTotleLength);
				m_outputStream.flush();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * 启动监听socket传来的消息的线程
	 */
	public void startListenThread()
	{
		// Each call creates a new thread running run() below.
		m_listenThread = new Thread(this);
		m_listenThread.start();
	}

	/**
	 * 关闭监听socket的线程
	 */
	public void stopListenThread()
	{
		// An interrupt does not unblock a socket read, so closing the socket is what actually
		// stops the thread.
		m_listenThread.interrupt();
		closeSocket();
	}

	@Override
	public void run()
	{
		try
		{
			// Reads exactly one 13-byte reply header and then ends.
			DataInputStream ins = new DataInputStream(m_inputStream);

			// 包头字段，不做处理
			byte[] data = new byte[5];
			ins.readFully(data);
			int low = ins.readUnsignedByte();
			int high = ins.readUnsignedByte();
			// Status is little-endian in bytes 5-6: low 0xC7 and high 0x1B give 0x1BC7 = 7111;
			// values above 32767 turn negative in the short cast and take the default branch.
			short status = (short) ((high << 8) | low);

			// 包头字段剩下的字节，不做处理
			data = new byte[6];
			// These six bytes complete the 13-byte header (5 + 2 + 6).
			ins.readFully(data);

			// 0 is success, 7111 and 7103 are the two named failures, and every other code gives
			// the generic failure text.
			switch (status)
			{
			case 0:
				showToast("上传成功");
				break;
			case 7111:
				showToast("已退出游戏，无法上传");
				break;
			case 7103:
				showToast("上传失败，已达照片上限");
				break;
			default:
				showToast("上传失败");
				break;
			}
		}
		catch (EOFException e)
		{
			// Do nothing
		}
		catch (IOException e)
		{
			// Do nothing
		}

		// 关闭连接
		try
		{
			// Reached after a reply or after any read error, so the connection is always closed
			// and what 0 is always sent.
			m_socket.close();
			m_inputStream.close();
			m_outputStream.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		m_handler.sendEmptyMessage(0);
	}

	/**
	 * 关闭连接
	 */
	public void closeSocket()
	{
		// The null check covers a close before any connect attempt, which is possible when
		// PhotoActivity finishes early.
		if (m_socket != null)
		{
			try
			{
				m_socket.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * 下载照片
	 * 
	 * @param photoId
	 */
	public void downloadPhoto(String photoId)
	{
		// getBytes uses the platform default charset; the frame is header + id + a terminating
		// zero byte, so id "abc" gives 13 + 3 + 1 = 17 bytes.
		byte[] photoIdMes = photoId.getBytes();
		int msgTotleLength = 13 + photoIdMes.length + 1;

		ByteBuffer msgBuffer = ByteBuffer.allocate(msgTotleLength);
		msgBuffer.order(ByteOrder.LITTLE_ENDIAN);

		// 长度
		msgBuffer.putInt(msgTotleLength);
		msgBuffer.position(3);

		// 下载照片
		msgBuffer.putShort((short) 11833);

		// Skips to the content area; header bytes 5-12 stay zero from allocate.
		msgBuffer.position(13);

		msgBuffer.put(photoIdMes);
		msgBuffer.put((byte) 0);

		try
		{
			m_outputStream.write(msgBuffer.array(), 0, msgTotleLength);
			m_outputStream.flush();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private void showToast(String str)
	{
		// what 1 selects the toast branch in PhotoActivity.PhotoHandler, and obj carries the text.
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = str;
		m_handler.sendMessage(msg);
	}
}
