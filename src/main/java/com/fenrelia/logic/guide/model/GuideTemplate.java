/*
 * Config record for one whole guide, which GuideNewMgr finds by mission id and status or by guide
 * id.
 */
package com.fenrelia.logic.guide.model;

import com.fenrelia.data.cfg.annotation.FieldName;
import com.fenrelia.data.cfg.annotation.GameConfig;

/**
 * id:总流程id
 * systemType:系统面板  TabPanel
 * mainMenu:主菜单栏，子菜单栏
 * missionId:所在任务
 * missionStatus:所在任务的状态
 * level:引导所在等级
 * name:总流程名字
 */
@GameConfig
public class GuideTemplate {
	@FieldName(value = "id")
	public int id;
	@FieldName(value = "systemType")
	public int systemType;
	@FieldName(value = "mainMenu")
	public int mainMenu;
	@FieldName(value = "missionId")
	public int missionId;
	@FieldName(value = "missionStatus")
	public int missionStatus;
	@FieldName(value = "level")
	public int level;
	@FieldName(value = "name")
	public String name;
	/**
	 * The array length is the step count: index length-1 is the last step, and advancing from it
	 * ends the guide.
	 */
	@FieldName(value = "subArrow")
	public GuideSubArrow[] subArrow;
}
