package com.fenrelia.logic.item.model;

import android.content.Context;
import android.util.SparseArray;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.cfg.GameCfgMap;
import com.fenrelia.data.cfg.bin.BinCfgMap;
import com.fenrelia.logic.__.cfg.reader.item.ItemInitFactory;
import com.fenrelia.logic.__.cfg.reader.item.ItemTemplateFactory;
import com.fenrelia.logic.item.model.structure.ItemContainerModel;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Model for items: the item templates and bag settings from the config, and every container that
 * the server has sent, by role id and container type (0 bag, 2 worn equipment, 3 upgrade star).
 * <p>
 * Template types: firstType 0 equipment, 1 consumable, 2 prop, 3 exchange token, 4 fusion
 * material (secondType 1 gem). The second types are those of ItemSecondType.
 */
public class ItemMgr implements GameModel {

	/** 批量出售状态 */
	public boolean isBlack;
	/** 背包当前页签 */
	public int curIndex;

	private GameCfgMap<ItemTemplate> mTemplates;
	private ItemInit mItemInit;
	private final Map<Long, SparseArray<ItemContainerModel>> mContainers = new HashMap<Long, SparseArray<ItemContainerModel>>();

	/** 品质颜色 白 绿 蓝 紫 橙 */
	private static final int[] COLORS = { 0xffffffff, 0xff00ff00, 0xff00a2ff, 0xffcc00ff, 0xffff9600 };
	/** 部位名称，按二级类型 */
	private static final String[] CLOTH_NAMES = { "武器", "头盔", "衣服", "鞋子", "披风", "戒指" };
	/** 装备格的部位类型，按界面位置 */
	private static final int[] CLOTH_TYPES = { 1, 2, 0, 4, 5, 3 };
	private static final String[] CLOTH_BGS = { "res/img01/common_nr_bj_zhuangb_1.png",
			"res/img01/common_nr_bj_zhuangb_2.png", "res/img01/common_nr_bj_zhuangb_4.png",
			"res/img01/common_nr_bj_zhuangb.png", "res/img01/common_nr_bj_zhuangb_3.png",
			"res/img01/common_nr_bj_zhuangb_5.png" };

	@Override
	public void loadConfig(Context context) throws Exception {
		mTemplates = BinCfgMap.create(ItemTemplateFactory.I, "res/cfg/cfg_10_item_cs.cfg");
		// Only the first record of the bag settings is used.
		mItemInit = BinCfgMap.create(ItemInitFactory.I, "res/cfg/cfg_10_item_init_cs.cfg").valueAt(0);
	}

	public ItemTemplate getItemTemplate(int itemId) {
		return mTemplates.get(itemId);
	}

	public ItemInit getItemInit() {
		return mItemInit;
	}

	/**
	 * A role's container of the given type. A container that the server has not sent yet is empty.
	 */
	public ItemContainerModel getItemContainer(long roleId, int type) {
		SparseArray<ItemContainerModel> containers = mContainers.get(roleId);
		if (containers == null) {
			containers = new SparseArray<ItemContainerModel>();
			mContainers.put(roleId, containers);
		}
		ItemContainerModel model = containers.get(type);
		if (model == null) {
			model = new ItemContainerModel();
			containers.put(type, model);
		}
		return model;
	}

	/** 主角的容器 */
	public ItemContainerModel getItemContainer(int type) {
		return getItemContainer(GameModelMgr.get(RoleMgr.class).getRoleId(), type);
	}

	public ItemSet getItemSet(long roleId, int type, int grid) {
		return getItemContainer(roleId, type).sets.get(grid);
	}

	public ItemSet getItemSet(int type, int grid) {
		return getItemContainer(type).sets.get(grid);
	}

	/**
	 * The bag as a tab of ItemView shows it. Tab 0 is the bag itself; tabs 1 to 4 (equipment,
	 * gems, consumables, others) hold the matching items in bag order from cell 0 on.
	 */
	public ItemContainerModel getPkg(int tab) {
		ItemContainerModel bag = getItemContainer(0);
		if (tab == 0) {
			return bag;
		}
		ItemContainerModel pkg = new ItemContainerModel();
		pkg.capacity = bag.capacity;
		for (int i = 0; i < bag.sets.size(); i++) {
			ItemSet set = bag.sets.valueAt(i);
			ItemTemplate temp = getItemTemplate(set.itemInstance.itemId);
			if (temp != null && getTab(temp) == tab) {
				pkg.sets.put(pkg.sets.size(), set);
			}
		}
		return pkg;
	}

	private int getTab(ItemTemplate temp) {
		switch (temp.firstType) {
		case 0:
			return 1;
		case 4:
			return 2;
		case 1:
			return 3;
		default:
			return 4;
		}
	}

	public void removeItemSet(long roleId, byte type, int grid) {
		getItemContainer(roleId, type).sets.remove(grid);
	}

	public void updateItemSet(long roleId, byte type, ItemSet itemSet) {
		getItemContainer(roleId, type).sets.put(itemSet.grid, itemSet);
	}

	/**
	 * 物品类别: 12 装备, 13 宝石, 14 技能书, 16 兑换物, 17 秘宝材料, 0 其他.
	 */
	public int getItemType(ItemSet itemSet) {
		ItemTemplate temp = getItemTemplate(itemSet.itemInstance.itemId);
		if (temp == null) {
			return 0;
		}
		if (temp.firstType == 0) {
			return 12;
		} else if (temp.firstType == 4 && temp.secondType == 1) {
			return 13;
		} else if (temp.firstType == 1 && temp.secondType == 4) {
			return 14;
		} else if (temp.firstType == 3) {
			return 16;
		} else if (temp.firstType == 2 && temp.secondType == 13) {
			return 17;
		}
		return 0;
	}

	/**
	 * 弹出框类型: 2 单个(使用/出售), 3 多个使用, 4 多个出售. Consumables and props can be used.
	 */
	public int getItemPopupType(ItemSet itemSet) {
		if (itemSet.itemInstance.count <= 1) {
			return 2;
		}
		ItemTemplate temp = getItemTemplate(itemSet.itemInstance.itemId);
		boolean usable = temp != null && (temp.firstType == 1 || temp.firstType == 2);
		return usable ? 3 : 4;
	}

	/**
	 * 使用对象: 2 experience items, which the main role or a partner takes; 1 the main role only.
	 */
	public int getHeroType(ItemSet itemSet) {
		ItemTemplate temp = getItemTemplate(itemSet.itemInstance.itemId);
		if (temp != null && ((temp.firstType == 1 && (temp.secondType == 1 || temp.secondType == 6))
				|| (temp.firstType == 2 && temp.secondType == 3))) {
			return 2;
		}
		return 1;
	}

	public int getColorFormType(int color) {
		return color >= 0 && color < COLORS.length ? COLORS[color] : COLORS[0];
	}

	/** 颜色的十六进制串，不带# */
	public String getColorStrFormType(int color) {
		return String.format("%06x", getColorFormType(color) & 0xffffff);
	}

	public String getStringByType(int secondType) {
		return secondType >= 0 && secondType < CLOTH_NAMES.length ? CLOTH_NAMES[secondType] : "";
	}

	/** 装备格的背景图，按界面位置 0-5 */
	public String getStringByIndex(int index) {
		return index >= 0 && index < CLOTH_BGS.length ? CLOTH_BGS[index] : null;
	}

	/** 界面位置对应的部位类型，也是身上容器的格子 */
	public int getClothTypeByIndex(int index) {
		return index >= 0 && index < CLOTH_TYPES.length ? CLOTH_TYPES[index] : 0;
	}

	/** 部位类型对应的界面位置 */
	public int getIndexByType(short grid) {
		for (int i = 0; i < CLOTH_TYPES.length; i++) {
			if (CLOTH_TYPES[i] == grid) {
				return i;
			}
		}
		return 0;
	}

	/** 背包中该物品的总数 */
	public int getPkgCountById(int itemId) {
		return getCountById(GameModelMgr.get(RoleMgr.class).getRoleId(), 0, itemId);
	}

	public int getPkgItemNum(int itemId) {
		return getPkgCountById(itemId);
	}

	public int getCountById(long roleId, int type, int itemId) {
		SparseArray<ItemSet> sets = getItemContainer(roleId, type).sets;
		int count = 0;
		for (int i = 0; i < sets.size(); i++) {
			if (sets.valueAt(i).itemInstance.itemId == itemId) {
				count += sets.valueAt(i).itemInstance.count;
			}
		}
		return count;
	}

	/** 背包空格数 */
	public int getEmptyItem() {
		ItemContainerModel bag = getItemContainer(0);
		return bag.capacity - bag.sets.size();
	}

	public boolean isPacketFull() {
		return getEmptyItem() <= 0;
	}

	/** 开启 from 到 to-1 格所需元宝，每格 pkg_grid_gold */
	public int getMoney(int from, int to, int type) {
		return (to - from) * mItemInit.pkg_grid_gold;
	}

	/** 是否镶嵌有宝石 */
	public boolean checkPanelStone(ItemSet itemSet) {
		if (itemSet == null || itemSet.itemInstance.holes == null) {
			return false;
		}
		for (int i = 0; i < itemSet.itemInstance.holes.length; i++) {
			if (itemSet.itemInstance.holes[i].itemId != 0) {
				return true;
			}
		}
		return false;
	}

	/** 背包中可分解的装备，按格子顺序 */
	public List<ItemSet> getFilterEquipDecom() {
		List<ItemSet> list = new ArrayList<ItemSet>();
		SparseArray<ItemSet> sets = getItemContainer(0).sets;
		for (int i = 0; i < sets.size(); i++) {
			if (getItemType(sets.valueAt(i)) == 12) {
				list.add(sets.valueAt(i));
			}
		}
		return list;
	}
}
