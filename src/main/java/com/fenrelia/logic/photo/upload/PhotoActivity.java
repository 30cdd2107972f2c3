/*
 * Uploads one square photo to a photo server over a socket. Intent extras supply the server
 * address and port, a button choice and a role id, and bad values end the activity at once. The
 * socket connect runs on a worker thread while the camera (button 0) or gallery picker (button 1)
 * opens. Each result goes through a 200x200 crop, and the cropped bitmap is JPEG-compressed and
 * sent on another thread. PhotoHandler gets PhotoNetwork's messages back on the main thread: what
 * 1 shows a toast, and what 0, sent once the connection ends, closes the activity.
 */
package com.fenrelia.logic.photo.upload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.fenrelia.core.ServiceMgr;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 照片上传Activity
 */
public class PhotoActivity extends Activity
{
	/**
	 * Holds the activity through a WeakReference, so a message still queued does not keep a
	 * finished activity reachable; a null referent just drops the message.
	 */
	static class PhotoHandler extends Handler
	{
		WeakReference<PhotoActivity> _activity;

		public PhotoHandler(PhotoActivity a)
		{
			_activity = new WeakReference<PhotoActivity>(a);
		}

		@Override
		public void handleMessage(Message msg)
		{
			PhotoActivity a = _activity.get();
			if (a != null)
			{
				// PhotoNetwork.run sends what 0 after it closes the connection, and
				// PhotoNetwork.showToast sends what 1 with the text in obj.
				if (msg.what == 0)
				{
					// socket断开
					a.finish();
				}
				else if (1 == msg.what)
				{
					showToast(msg.obj.toString());
				}
			}
		}
	}

	// ////////////////// 常量 ////////////////
	public static final int NONE = 0;
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	public static final int PHOTOGRAPHAFTER = 1;
	public static final int SELECTPHOTOAFTER = 2;
	public static final int PHOTOCROPAFTER = 3;

	// ////////////////// 属性 ////////////////
	private String m_photoAppIp = null;
	private int m_photoAppPort = 0;
	/**
	 * Button choice: 0 (NONE) takes a new picture with the camera, 1 picks an existing image;
	 * onCreate rejects any other value.
	 */
	private int m_clickBtn = -1;
	private long m_roleId = 0;

	/**
	 * Must be created before m_photoNetwork, because field initializers run in order and the
	 * network object keeps this handler.
	 */
	private Handler m_handler = new PhotoHandler(this);

	private PhotoNetwork m_photoNetwork = new PhotoNetwork(m_handler);
	private PhotoTools m_tools = new PhotoTools();

	/**
	 * Runs on a worker thread because connect can block for up to the 10-second timeout; on
	 * success it starts the reply listener, on failure it toasts and finishes.
	 */
	private Runnable m_connect = new Runnable()
	{
		public void run()
		{
			if (m_photoNetwork.connectToPhotoApp(m_photoAppIp, m_photoAppPort))
			{
				m_photoNetwork.startListenThread();
			}
			else
			{
				showToast("连接相册服失败");
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();

		m_photoAppIp = intent.getStringExtra("photo.ip");
		m_photoAppPort = intent.getIntExtra("photo.port", 7745);
		m_clickBtn = intent.getIntExtra("photo.button", NONE);
		m_roleId = intent.getLongExtra("photo.roldId", 0);

		// Rejects a missing address, role id 0, a button outside 0..1, or a port of 1024 or lower,
		// so port 80 ends here while the default 7745 passes.
		if (m_photoAppIp == null || 0 == m_roleId || m_clickBtn > 1 || m_clickBtn < 0 || m_photoAppPort <= 1024)
		{
			finish();
		}
		else
		{
			// The connection is opened in parallel with the camera or picker, so it is usually
			// ready by the time the crop result arrives.
			new Thread(m_connect).start();

			if (m_clickBtn == NONE)
			{
				// 确认SD卡存在
				if (!m_tools.hasSdcard())
				{
					showToast("SD卡不存在，无法拍照");
					finish();
				}
				else
				{
					intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes the full image to this file; PhotoTools caches the path,
					// so onActivityResult reads back the same file.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(m_tools.getImagePath())));
					startActivityForResult(intent, PHOTOGRAPHAFTER);
				}
			}
			else
			{
				intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(intent, SELECTPHOTOAFTER);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// NONE is 0, the same value as Activity.RESULT_CANCELED, so cancelling the camera, picker
		// or crop ends the activity.
		if (resultCode == NONE)
		{
			finish();
		}
		else if (PHOTOGRAPHAFTER == requestCode)
		{
			// The camera result comes from the file given as EXTRA_OUTPUT, not from data.
			File file = new File(m_tools.getImagePath());
			startPhotoCrop(Uri.fromFile(file));
		}
		else if (SELECTPHOTOAFTER == requestCode)
		{
			// The picker returns the chosen image's Uri in data; startPhotoCrop finishes when it
			// is null.
			startPhotoCrop(data.getData());
		}
		else if (PHOTOCROPAFTER == requestCode)
		{
			Bundle extras = data.getExtras();
			if (extras == null)
			{
				finish();
			}
			else
			{
				// The crop was requested with return-data true, so the cropped bitmap comes back
				// in the "data" extra.
				Bitmap photo = extras.getParcelable("data");
				ImageView img = new ImageView(this);
				img.setImageBitmap(photo);
				img.setBackgroundColor(Color.BLACK);
				img.setMaxHeight(200);
				img.setMaxWidth(200);

				setContentView(img);

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// The JPEG bytes are sent on a new thread to keep socket writes off the main
				// thread; if compression fails the activity finishes without uploading.
				if (photo.compress(Bitmap.CompressFormat.JPEG, 100, baos))
				{
					final byte[] photoData = baos.toByteArray();

					new Thread(new Runnable()
					{
						public void run()
						{
							m_photoNetwork.uploadPhoto(photoData, m_roleId);
						}
					}).start();
				}
				else
				{
					finish();
				}
			}
		}
	}

	@Override
	public void finish()
	{
		// Closing the socket also ends the listener's blocked read with an IOException, so that
		// thread runs its cleanup and exits.
		m_photoNetwork.closeSocket();
		super.finish();
	}

	/**
	 * 打开照片裁剪界面
	 * 
	 * @param uri
	 */
	public void startPhotoCrop(Uri uri)
	{
		// A null Uri, for example from a picker result without data, ends the activity instead of
		// opening the crop screen.
		if (uri == null)
		{
			finish();
		}
		else
		{
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");// uri是已经选择的图片Uri
			intent.putExtra("crop", "true");// 才能出现剪辑的小方框，不然没有剪辑功能，只能选取图片
			intent.putExtra("aspectX", 1); // X方向比例
			intent.putExtra("aspectY", 1); // Y方向比例
			// With the 1:1 aspect above, the crop is always returned at 200x200, matching the
			// ImageView limits in onActivityResult.
			intent.putExtra("outputX", 200); // 裁剪区的宽
			intent.putExtra("outputY", 200); // 裁剪区的高
			intent.putExtra("outputFormat", "JPEG");
			intent.putExtra("noFaceDetection", true); // 去除人脸识别
			intent.putExtra("return-data", true);
			startActivityForResult(intent, PHOTOCROPAFTER);
		}
	}

	/**
	 * Static so the nested PhotoHandler can call it without an activity reference; the toast runs
	 * inside a Runnable posted to ServiceMgr's renderer.
	 */
	public static void showToast(final String hint)
	{
		ServiceMgr.getRenderer().post(new Runnable()
		{
			@Override
			public void run()
			{
				ServiceMgr.getRenderer().toast(hint);
			}
		});
	}
}
