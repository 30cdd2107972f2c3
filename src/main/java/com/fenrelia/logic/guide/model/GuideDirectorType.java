package com.fenrelia.logic.guide.model;

/**
 * 方位，朝向
 * 提示什么样的指示箭头
 */
public class GuideDirectorType {
	/**
	 * Values for GuideSubArrow.direct, read from the guide config.
	 */
	public static final int LEFT = 1;   //箭头朝左
	public static final int RIGHT = 2;  //右
	public static final int TOP = 3;   //上
	public static final int BOTTOM = 4;  //下
}
