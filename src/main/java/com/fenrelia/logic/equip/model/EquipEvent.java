/*
 * Holds the shared event channels for equipment features, each a single static GameObservable
 * created once with the class. Packet handlers first update EquipMgr and then call notifyObservers
 * on a channel, such as EQUIP_INSERT after an insert or a removal, or EQUIP_MERGER_PURVIEW after a
 * merge preview. The handlers pass no data, so listeners read state back from the managers.
 */
package com.fenrelia.logic.equip.model;

import com.fenrelia.data.GameObservable;

/**
 * 装备的事件
 */
public class EquipEvent {
	
	/** 装备洗炼事件到SWF **/
	public static final GameObservable EQUIP_POLISH = new GameObservable();

	/** 装备洗炼信息获取完毕 **/
	public static final GameObservable EQUIP_POLISH_SWF = new GameObservable();

	/** 装备强化融合事件 */
	public static final GameObservable EQUIP_FUSION_SWF = new GameObservable();

	/** 装备镶嵌事件 */
	public static final GameObservable EQUIP_INSERT_SWF = new GameObservable();

	/** 装备洗炼事件到SWF **/
	public static final GameObservable EQUIP_PRE_POLISH = new GameObservable();

	/*** 装备镶嵌事件***/
	public static final GameObservable EQUIP_INSERT = new GameObservable();

	/*** 关闭镶嵌***/
	public static final GameObservable EQUIP_ROLE_ClOSE = new GameObservable();

	/*** 装备合成事件***/
	public static final GameObservable EQUIP_MERGER = new GameObservable();

	/*** 装备合成预览事件***/
	public static final GameObservable EQUIP_MERGER_PURVIEW = new GameObservable();

	/*** 装备转移事件***/
	public static final GameObservable EQUIP_TRANSFER = new GameObservable();

	/*** 装备转移获取双方信息***/
	public static final GameObservable EQUIP_TRANSFER_PANEL = new GameObservable();

	/**  装备转移SWF **/
	public static final GameObservable EQUIP_TRANS_SWF = new GameObservable();

	/**  装备拆分通知 **/
	public static final GameObservable EQUIP_SPLIT_NTY = new GameObservable();

	/**  装备升品 **/
	public static final GameObservable EQUIP_UPGRADE2 = new GameObservable();

	/**  装备分解通知 **/
	public static final GameObservable EQUIP_DECOM = new GameObservable();
	
	/**
	 * Kept separate from EQUIP_DECOM so that observers of one are not triggered by the other.
	 */
	public static final GameObservable EQUIP_DECOM_BAG = new GameObservable();

	/**  获取装备栏角色信息 **/
	public static final GameObservable EQUIP_ROLE_INFO = new GameObservable();

}
