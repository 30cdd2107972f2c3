/*
 * Keeps client-side treasure state: the current layer and grid position, the VIP level limit,
 * lists of treasure, material and property entries, one selected treasure item and one selected
 * material item, and a start flag. Handlers write to it through setters and views read it through
 * getters. For example, TreasureComposeHandler stores a compose reply here, and MaterialDialog
 * reads the material item and the position. loadConfig does nothing, so all state comes from the
 * setters.
 */
package com.fenrelia.logic.treasure.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.treasure.model.structure.MaterialInfo;
import com.fenrelia.logic.treasure.model.structure.PropertyInfo;
import com.fenrelia.logic.treasure.model.structure.TreasureInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TreasureMgr implements GameModel {

	@Override
	public void loadConfig(Context context) throws Exception {
	}

	static final Logger LOG = LoggerFactory.get(TreasureMgr.class);
	
	/** 本层所在层数 */
	private short layerId = 0;

	/** 在map中的坐标位置 */
	private short m_treasureGridId;
	/** vip等级限制 */
	private byte vipLevelLimit;

	/** 宝物详细信息 */
	private List<TreasureInfo> m_treasureInfo = new ArrayList<TreasureInfo>();
	/** 本层材料信息 */
	private List<MaterialInfo> m_materialInfo = new ArrayList<MaterialInfo>();
	/** 本层道具信息 */
	private List<PropertyInfo> m_propertyInfo = new ArrayList<PropertyInfo>();

	/**
	 * Starts as an empty MaterialInfo, so getMaterialItem returns an object before any setter
	 * runs; setMaterialItem can later replace it with any value, including null.
	 */
	private MaterialInfo m_materialItem = new MaterialInfo();
	private TreasureInfo m_treasureItem = new TreasureInfo();

	private boolean m_isStart;

	public short getTreasureGridId() {
		return m_treasureGridId;
	}

	public void SetTreasureGridId(short treasureGridId) {
		this.m_treasureGridId = treasureGridId;
	}


	public short getLayerId() {
		return layerId;
	}


	public void setLayerId(short layerId) {
		this.layerId = layerId;
	}


	public List<TreasureInfo> getTreasureInfo() {
		return m_treasureInfo;
	}

	public void setTreasureInfo(TreasureInfo[] treasureInfo) {
		// Because the clear runs first, a null array makes Arrays.asList throw after the list has
		// already been emptied.
		this.m_treasureInfo.clear();
		this.m_treasureInfo.addAll(Arrays.asList(treasureInfo));
	}

	public List<MaterialInfo> getMaterialInfo() {
		return m_materialInfo;
	}

	public void setMaterialInfo(MaterialInfo[] materialInfo) {
		this.m_materialInfo.clear();
		this.m_materialInfo.addAll(Arrays.asList(materialInfo));
	}

	public List<PropertyInfo> getPropertyInfo() {
		return m_propertyInfo;
	}

	public void setPropertyInfo(PropertyInfo[] propertyInfo) {
		this.m_propertyInfo.clear();
		this.m_propertyInfo.addAll(Arrays.asList(propertyInfo));
	}

	public TreasureInfo getTreasureItem() {
		return m_treasureItem;
	}

	public void setTreasureItem(TreasureInfo treasureItem) {
		this.m_treasureItem = treasureItem;
	}

	public MaterialInfo getMaterialItem() {
		return m_materialItem;
	}

	public void setMaterialItem(MaterialInfo materialItem) {
		this.m_materialItem = materialItem;
	}

	public boolean getIsStart() {
		return m_isStart;
	}

	public void setIsStart(boolean m_isStart) {
		this.m_isStart = m_isStart;
	}

	public byte getVipLevelLimit() {
		return vipLevelLimit;
	}

	public void setVipLevelLimit(byte vipLevelLimit) {
		this.vipLevelLimit = vipLevelLimit;
	}
	

}
