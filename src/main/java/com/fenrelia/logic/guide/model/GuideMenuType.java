package com.fenrelia.logic.guide.model;

/**
 * 按钮类型
 * 主menu
 * 次menu
 */
public class GuideMenuType {
	/**
	 * Compared with GuideTemplate.mainMenu. getMenuPanel returns SUB_MENU when no guide runs.
	 */
	public static final int MAIN_MENU = 1;  //主菜单栏
	public static final int SUB_MENU = 2;  //次菜单栏
}
