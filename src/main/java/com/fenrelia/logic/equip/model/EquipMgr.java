/*
 * Holds the client-side state of the equipment screens; UI code and the reply handlers write it
 * through setters and read it back after each event. Most members are plain holders. The logic
 * lies in three places: the fusion seats, which setEquipSelectMergeItemSet rebuilds from the bag
 * each time a material is chosen; the decompose list, to which preview replies add and which the
 * decompose reply clears; and PreTransSend, which needs both transfer items and their infos set
 * first.
 */
package com.fenrelia.logic.equip.model;

import android.content.Context;
import android.util.SparseArray;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.equip.model.packet.EquipDecomTipRes;
import com.fenrelia.logic.equip.model.packet.EquipPolishShowRsp;
import com.fenrelia.logic.equip.model.packet.EquipPreTransReq;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Model for the equipment screens: the role and the items picked on each tab (strengthen, inlay,
 * fusion, transfer, upgrade, decompose), and what the server answered about them.
 */
public class EquipMgr implements GameModel {

	/** 属性名称，按属性类型 */
	private static final String[] ATTR_NAMES = { "力量", "体质", "韧性", "身法", "敏捷", "血量", "攻击",
			"防御", "命中", "闪避", "暴击", "抗暴", "反击", "连击", "技能" };
	/** 合成格数上限 */
	private static final int FUSION_SEAT_MAX = 5;

	/**
	 * The reply handlers use this role to look up worn items (container 2) after strengthen, reset
	 * and upgrade replies.
	 */
	private long mV2SelectRoleId;
	private long mSelectRoleId;
	private int mTipsPanelType;

	/**
	 * Item on the strengthening tab; the strengthen and reset replies replace it with a new lookup
	 * of its cell.
	 */
	private ItemSet mPolishItemSet;
	private EquipPolishShowRsp mNextValue;
	/**
	 * Kept as a boolean but read as 1 or 0 through getNeedGood.
	 */
	private boolean mNeedGold;
	/**
	 * Set for a one-key strengthening run; EquipUpStarHandler reads it for its toast and then
	 * clears it.
	 */
	private boolean mOneKey;

	private ItemSet mInsertItemSet;

	private ItemSet mMergeItemSet;
	private ItemSet mSelectMergeItemSet;
	/**
	 * Seat index to material. Keys run from 0 up to one less than the seat count, because
	 * addFusionSeat keys by the current size and seats are never removed, only marked type 0.
	 */
	private final Map<Integer, CellInfo> mFusionSeatMap = new HashMap<Integer, CellInfo>();
	private int mMergerRate;

	private ItemSet mTransSour;
	private ItemSet mTransDes;
	private EquipTranInfo mTransSourInfo;
	private EquipTranInfo mTransDesInfo;
	/**
	 * One instance reused for every preview, so a reference taken from GetEquipPreTran sees later
	 * values.
	 */
	private final EquipPreTranInfo mPreTran = new EquipPreTranInfo();

	private ItemSet mUpgradeSrcItem;
	private ItemSet mUpgradeDesItem;
	/**
	 * Owned split; the upgrade reply lowers it by the need until the next reply sets the server's
	 * value.
	 */
	private int mEquipSplit;
	private int mEquipNeedSplit;

	/**
	 * Decompose previews in arrival order, at most one per cell because EquipDecomTipHandler
	 * checks IsInEquipDecom.
	 */
	private final List<EquipDecomTipRes> mDecomList = new ArrayList<EquipDecomTipRes>();

	@Override
	public void loadConfig(Context context) throws Exception {
	}

	/** 装备界面选中的角色 */
	public long getV2SelectRoleId() {
		return mV2SelectRoleId;
	}

	public void setV2SelectRoleId(long roleId) {
		mV2SelectRoleId = roleId;
	}

	/** 角色界面选中的角色 */
	public long getSelectRoleId() {
		return mSelectRoleId;
	}

	public void setSelectRoleId(long roleId) {
		mSelectRoleId = roleId;
	}

	/** 装备提示框的按钮样式 0-9 */
	public int getTipsPanelType() {
		return mTipsPanelType;
	}

	public void setTipsPanelType(int type) {
		mTipsPanelType = type;
	}

	public ItemSet getEquipPolishItemSet() {
		return mPolishItemSet;
	}

	public void setEquipPolishItemSet(ItemSet itemSet) {
		mPolishItemSet = itemSet;
	}

	/** 下一次强化的预览 */
	public EquipPolishShowRsp getEquipNextValue() {
		return mNextValue;
	}

	public void setEquipNextValue(EquipPolishShowRsp value) {
		mNextValue = value;
	}

	/** 是否使用元宝，1 是 0 否 */
	public int getNeedGood() {
		return mNeedGold ? 1 : 0;
	}

	public void setNeedGold(boolean needGold) {
		mNeedGold = needGold;
	}

	public boolean isOneKey() {
		return mOneKey;
	}

	public void setOneKey(boolean oneKey) {
		mOneKey = oneKey;
	}

	public String getStrByType(int type) {
		// ATTR_NAMES has 15 entries, so types 0 to 14 map to a name and any other type gives an
		// empty string instead of throwing.
		return type >= 0 && type < ATTR_NAMES.length ? ATTR_NAMES[type] : "";
	}

	public ItemSet getEquipInsertItemSet() {
		return mInsertItemSet;
	}

	public void setEquipInsertItemSet(ItemSet itemSet) {
		mInsertItemSet = itemSet;
	}

	/** 是否镶嵌有宝石 */
	public boolean checkItemSetStone(ItemSet itemSet) {
		return GameModelMgr.get(ItemMgr.class).checkPanelStone(itemSet);
	}

	/** 合成结果预览 */
	public ItemSet getEquipMergeItemSet() {
		return mMergeItemSet;
	}

	public void setEquipMergeItemSet(ItemSet itemSet) {
		mMergeItemSet = itemSet;
	}

	/** 选中的合成材料 */
	public ItemSet getEquipSelectMergeItem() {
		return mSelectMergeItemSet;
	}

	/**
	 * Selects a fusion material and fills the seats from it: a stack fills one seat per unit of
	 * its own cell, an unstacked item one seat per bag cell that holds the same item, at most five.
	 * null empties the seats.
	 */
	public void setEquipSelectMergeItemSet(ItemSet itemSet) {
		mSelectMergeItemSet = itemSet;
		mFusionSeatMap.clear();
		if (itemSet == null) {
			return;
		}
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		int type = iMgr.getItemType(itemSet);
		// Example: a stack of 8 fills 5 seats, each pointing at its own cell; a stack of 3 fills
		// 3.
		if (itemSet.itemInstance.count > 1) {
			for (int i = 0; i < itemSet.itemInstance.count && i < FUSION_SEAT_MAX; i++) {
				addFusionSeat(itemSet, type);
			}
		} else {
			addFusionSeat(itemSet, type);
			// Container 0 is the bag. After the chosen cell takes seat 0, other bag cells with the
			// same item id fill seats in SparseArray key order until five are filled.
			SparseArray<ItemSet> sets = iMgr.getItemContainer(0).sets;
			for (int i = 0; i < sets.size() && mFusionSeatMap.size() < FUSION_SEAT_MAX; i++) {
				ItemSet set = sets.valueAt(i);
				// The grid comparison skips the chosen cell, which already sits in seat 0.
				if (set.grid != itemSet.grid && set.itemInstance.itemId == itemSet.itemInstance.itemId) {
					addFusionSeat(set, type);
				}
			}
		}
	}

	private void addFusionSeat(ItemSet itemSet, int type) {
		CellInfo cell = new CellInfo();
		cell.cellId = itemSet.grid;
		cell.type = type;
		cell.starCount = itemSet.itemInstance.starCount;
		// Keying by size numbers the seats 0, 1, 2 in the order added; this holds only because
		// each fill starts from a cleared map.
		mFusionSeatMap.put(mFusionSeatMap.size(), cell);
	}

	/** 合成格，键为格位 0 起 */
	public Map<Integer, CellInfo> getFusionSeatMap() {
		return mFusionSeatMap;
	}

	/** 有材料的合成格数 */
	public int getFusionSeatCount() {
		// Counts only seats with a material. Example: 4 seats with seat 2 emptied gives 3.
		int count = 0;
		for (CellInfo cell : mFusionSeatMap.values()) {
			if (cell.type != 0) {
				count++;
			}
		}
		return count;
	}

	/** 清空一个合成格，格位不变 */
	public void setFusionPostionNull(int index) {
		// An index with no seat is ignored.
		CellInfo cell = mFusionSeatMap.get(index);
		if (cell != null) {
			cell.type = 0;
		}
	}

	public int getMergerRate() {
		return mMergerRate;
	}

	public void setMergerRate(int rate) {
		mMergerRate = rate;
	}

	public ItemSet GetEquipTransSour() {
		return mTransSour;
	}

	public void SetEquipTransSour(ItemSet itemSet) {
		mTransSour = itemSet;
	}

	public ItemSet GetEquipTransDes() {
		return mTransDes;
	}

	public void SetEquipTransDes(ItemSet itemSet) {
		mTransDes = itemSet;
	}

	public EquipTranInfo GetEquipTransSourInfo() {
		return mTransSourInfo;
	}

	public void SetEquipTransSourInfo(EquipTranInfo info) {
		mTransSourInfo = info;
	}

	public EquipTranInfo GetEquipTransDesInfo() {
		return mTransDesInfo;
	}

	public void SetEquipTransDesInfo(EquipTranInfo info) {
		mTransDesInfo = info;
	}

	/** 转移后目标装备增加的星级和完美度 */
	public EquipPreTranInfo GetEquipPreTran() {
		return mPreTran;
	}

	public void SetEquipPreTran(short star, short perfect) {
		// Overwrites the shared instance in place rather than replacing it.
		mPreTran.starValue = star;
		mPreTran.perfectValue = perfect;
	}

	/** Asks the server what moving the strengthening from the source to the destination gives. */
	public void PreTransSend() {
		// Both transfer items and both infos must be set beforehand, or this throws a
		// NullPointerException; the container types are narrowed to byte for the request.
		EquipPreTransReq req = new EquipPreTransReq();
		req.sourcePartnerId = mTransSourInfo.roleId;
		req.sourceViewType = (byte) mTransSourInfo.type;
		req.sourceGridId = mTransSour.grid;
		req.desPartnerId = mTransDesInfo.roleId;
		req.desViewType = (byte) mTransDesInfo.type;
		req.desGridId = mTransDes.grid;
		// The answer arrives as reply 2820, which EquipPreTransHandler stores through
		// SetEquipPreTran.
		ServiceMgr.getCommunicator().send(2770, req);
	}

	public ItemSet getUpgradeSrcItem() {
		return mUpgradeSrcItem;
	}

	public void setUpgradeSrcItem(ItemSet itemSet) {
		mUpgradeSrcItem = itemSet;
	}

	public ItemSet getUpgradeDesItem() {
		return mUpgradeDesItem;
	}

	public void setUpgradeDesItem(ItemSet itemSet) {
		mUpgradeDesItem = itemSet;
	}

	/** 拥有的拆分值 */
	public int getEquipSplit() {
		return mEquipSplit;
	}

	public void setEquipSplit(int split) {
		mEquipSplit = split;
	}

	/** 升级所需的拆分值 */
	public int getEquipNeedSplit() {
		return mEquipNeedSplit;
	}

	public void setEquipNeedSplit(int split) {
		mEquipNeedSplit = split;
	}

	/** 分解栏中的装备 */
	public List<EquipDecomTipRes> getEquipDecomList() {
		return mDecomList;
	}

	/** 分解栏中装备可得的拆分值 */
	public int getEquipDecomSplit() {
		// Sums the split of each listed preview; an empty list gives 0. Example: splits 30 and 45
		// give 75.
		int split = 0;
		for (EquipDecomTipRes res : mDecomList) {
			split += res.split;
		}
		return split;
	}

	public boolean IsInEquipDecom(short cellId) {
		for (EquipDecomTipRes res : mDecomList) {
			if (res.cellId == cellId) {
				return true;
			}
		}
		return false;
	}

	public void removeEquipDecom(short cellId) {
		// Walks backwards so that removing index i does not shift entries not yet checked; it
		// removes every entry with the cell id.
		for (int i = mDecomList.size() - 1; i >= 0; i--) {
			if (mDecomList.get(i).cellId == cellId) {
				mDecomList.remove(i);
			}
		}
	}
}
