/*
 * Config record for one step of a guide, filled through the FieldName mappings. GuideNewMgr
 * fetches it by its array position in GuideTemplate.subArrow, not by its subId.
 */
package com.fenrelia.logic.guide.model;

import android.graphics.Point;

import com.fenrelia.data.cfg.annotation.FieldName;
import com.fenrelia.data.cfg.annotation.GameConfig;

/**
 * subId ：子流程箭头id
 * mainPanel：对应的tab。0，关闭主页面所有弹出框，启动指引
 * direct：方向
 * arrowPoint:箭头位置
 * 
 */
@GameConfig
public class GuideSubArrow {
	@FieldName(value ="subId")
	public int subId;
	@FieldName(value = "mainPanel")
	public int mainPanel;
	@FieldName(value = "direct")
	public int direct;
	@FieldName(value = "arrowPoint")
	public Point arrowPoint;
}
