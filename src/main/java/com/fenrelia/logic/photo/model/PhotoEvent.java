/*
 * Declares shared observable channels for photo-feature events, such as own xianfu info,
 * footprints, ranking, photo and friend clicks, closing dialogs and async image loading. Each
 * channel is one static final instance. Any code that posts to or listens on the same field
 * therefore uses the same object for the whole run.
 */
package com.fenrelia.logic.photo.model;

import com.fenrelia.data.GameObservable;

public class PhotoEvent {
	public static final GameObservable XIANFU_INFO = new GameObservable();//仙府信息(自己)
	public static final GameObservable FOOTPRINT_INFO = new GameObservable();//	足迹信息
	public static final GameObservable PHOTO_RANK_INFO = new GameObservable();//照片排行榜
	public static final GameObservable CLICK_SMALL_PHOTO = new GameObservable();//点击小照片
	public static final GameObservable UPDATE_PHOTO_PHOTOS = new GameObservable();//	更新照片
	public static final GameObservable CLICK_FRIEND = new GameObservable();//点击好友形象
	public static final GameObservable CLOSE_OTHER_DIALOG = new GameObservable();//关闭其他对话框
	public static final GameObservable CLICK_RANK_ITEM = new GameObservable();
	public static final GameObservable UPDATE_ASYNC_IMAGE = new GameObservable();//异步加载图片数据
	public static final GameObservable OPEN_FRIEND_PHOTOS = new GameObservable();// 打开好友照片
	public static final GameObservable OPEN_PHOTO_RANK = new GameObservable();// 照片排行榜
}
