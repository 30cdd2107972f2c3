/*
 * Camera helpers: checks that external storage is mounted, and builds a JPEG path on it named by
 * the current millisecond time.
 */
package com.fenrelia.logic.photo.upload;

import android.os.Environment;

/**
 * 照片工具类
 */
public class PhotoTools
{

	private String m_imagePath;

	/**
	 * 判断sd卡是否存在
	 * 
	 * @return
	 */
	public boolean hasSdcard()
	{
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * 得到图片的文件路径
	 * 
	 * @return
	 */
	public String getImagePath()
	{
		// Cached after the first call, so the path given to the camera is the same one read back
		// afterwards.
		if (m_imagePath != null)
		{
			return m_imagePath;
		}
		else
		{
			long imageName = System.currentTimeMillis();

			m_imagePath = Environment.getExternalStorageDirectory() + "/" + imageName + ".jpg";
			return m_imagePath;
		}
	}
}
