package com.fenrelia.logic.mount.model;

import com.fenrelia.data.GameObservable;

/**
 * 坐骑所有的监听类放在这里
 */
public class MountEvent 
{
	//显示隐藏坐骑信息界面
	public static GameObservable MOUNT_SHOW_INFO = new GameObservable();
	//交换坐骑位置
	public static GameObservable MOUNT_EXCHANG_INFO = new GameObservable();
	//坐骑升级变化
	public static GameObservable MOUNT_GRADE_INFO = new GameObservable();
	//坐骑升阶通知
	public static GameObservable MOUNT_DEGREE_INFO = new GameObservable();
	//坐骑合成通知
	public static GameObservable MOUNT_MERGE_INFO = new GameObservable();
	//坐骑升级面板属性符号变化
	public static GameObservable PRO_SIGN_CHANG = new GameObservable();
	//坐骑背包界面可选择坐骑刷新
	public static GameObservable MOUNT_SEL_VICE = new GameObservable();
	//获取坐骑后通知
	public static GameObservable MOUNT_GET_NTY = new GameObservable();
}
