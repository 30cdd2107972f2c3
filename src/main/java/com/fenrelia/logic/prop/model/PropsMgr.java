/*
 * Holds the prop catalogues and the prop-dialog selection state that several views share.
 * loadConfig must run first. It fills seven binary config maps, one per prop kind, which the
 * getTemplateById methods read, and it sets a default count of 1 and sell mode. MultUsePropView
 * reads the selected ItemSet and the button mode from here when it is constructed, so both must be
 * set before it opens, and it writes the chosen count back. showItemSet builds a fresh ItemSet
 * from an item id and opens either the equipment tips dialog or PropView.
 */
package com.fenrelia.logic.prop.model;

import android.content.Context;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.cfg.GameCfgMap;
import com.fenrelia.data.cfg.bin.BinCfgMap;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.__.cfg.reader.prop.BoxTemplateFactory;
import com.fenrelia.logic.__.cfg.reader.prop.FlowerTemplateFactory;
import com.fenrelia.logic.__.cfg.reader.prop.InteriorElixirTemplateFactory;
import com.fenrelia.logic.__.cfg.reader.prop.PillTemplateFactory;
import com.fenrelia.logic.__.cfg.reader.prop.RecoverTemplateFactory;
import com.fenrelia.logic.__.cfg.reader.prop.StoneTemplateFactory;
import com.fenrelia.logic.__.cfg.reader.prop.StrengthenTemplateFactory;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.view_v2.component.tips.EquipTipsView;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemHole;
import com.fenrelia.logic.item.model.structure.ItemInstance;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.prop.model.structure.BoxTemplate;
import com.fenrelia.logic.prop.model.structure.FlowerTemplate;
import com.fenrelia.logic.prop.model.structure.InteriorElixirTemplate;
import com.fenrelia.logic.prop.model.structure.PillTemplate;
import com.fenrelia.logic.prop.model.structure.RecoverTemplate;
import com.fenrelia.logic.prop.model.structure.StoneTemplate;
import com.fenrelia.logic.prop.model.structure.StrengthenTemplate;
import com.fenrelia.logic.prop.view_v2.PropView;

public class PropsMgr implements GameModel {

	static final Logger LOG = LoggerFactory.get(PropsMgr.class);
	
	// 配置文件
	private GameCfgMap<BoxTemplate> mBoxList;
	private GameCfgMap<PillTemplate> mPillList;
	private GameCfgMap<FlowerTemplate> mFlowerList;
	private GameCfgMap<StoneTemplate> mStoneList;
	private GameCfgMap<RecoverTemplate> mRecoverList;
	private GameCfgMap<StrengthenTemplate> mStrengthenList;
	private GameCfgMap<InteriorElixirTemplate> mInteriorElixirList;

	private ItemSet mItemSet;//选中物品
	private int mIndex;//选中的页签ID
	/**
	 * Button mode read by MultUsePropView.initBtn. MUTL_SALE_BTN adds a sell button and
	 * MUTL_USE_BTN adds a use button. PROPS_NO_BTN shares the value 1 with MUTL_USE_BTN, so a
	 * comparison against the stored int cannot tell the two apart.
	 */
	private int mBtnType;//选中的按钮标志
	/**
	 * The constants form sets whose values overlap (1 and 2 each appear twice), so a stored mode
	 * means whichever constant the reading view compares against.
	 */
	public final static int PROPS_NO_BTN = 1;		//无按钮样式
	public final static int PROPS_HAS_BTN = 2;		//有按钮样式
	public final static int MUTL_USE_BTN = 1;		//多次使用按钮样式
	public final static int MUTL_SALE_BTN = 2;		//多次出售按钮样式
	public final static int PROPS_FUSION_ON = 3;	//有熔合按钮样式
	public final static int PROPS_FUSION_OFF = 4;	//有熔合按钮样式
	public final static int PROPS_INSERT_ON = 5;	//有埋入按钮样式
	public final static int PROPS_INSERT_OFF = 6;	//有埋入按钮样式
	/**
	 * Count chosen in the multi-use dialog. loadConfig resets it to 1, and MultUsePropView writes
	 * it before closing.
	 */
	private int mNum;//使用或者出售个数
	
	@Override
	public void loadConfig(final Context context) throws Exception {
		mBoxList = BinCfgMap.create(BoxTemplateFactory.I,
				"res/cfg/cfg_10_props_box_cs.cfg");
		mPillList = BinCfgMap.create(PillTemplateFactory.I,
				"res/cfg/cfg_10_props_exp_pill_cs.cfg");
		mFlowerList = BinCfgMap.create(FlowerTemplateFactory.I,
				"res/cfg/cfg_10_props_flower_cs.cfg");
		mStoneList = BinCfgMap.create(StoneTemplateFactory.I,
				"res/cfg/cfg_10_props_gem_cs.cfg");
		mRecoverList = BinCfgMap.create(RecoverTemplateFactory.I,
				"res/cfg/cfg_10_props_recover_cs.cfg");
		mStrengthenList = BinCfgMap.create(StrengthenTemplateFactory.I,
				"res/cfg/cfg_10_props_strengthen_cs.cfg");
		mInteriorElixirList = BinCfgMap.create(InteriorElixirTemplateFactory.I,
				"res/cfg/cfg_10_props_interior_elixir_cs.cfg");
		mNum = 1;
		mBtnType = MUTL_SALE_BTN;
	}
	
	public void setPropBtn(int type) {
		mBtnType = type;
	}
	public int getPropBtn() {
		return mBtnType;
	}
	
	/**
	 * Each lookup delegates to the map that loadConfig filled for that prop kind, passing the id
	 * unchanged.
	 */
	public BoxTemplate getBoxTemplateById(int id) {
		return mBoxList.get(id);
	}
	
	public PillTemplate getPillTemplateById(int id) {
		return mPillList.get(id);
	}
	
	public FlowerTemplate getFlowerTemplateById(int id) {
		return mFlowerList.get(id);
	}
	
	public StoneTemplate getStoneTemplateById(int id) {
		return mStoneList.get(id);
	}
	
	public RecoverTemplate getRecoverTemplateById(int id) {
		return mRecoverList.get(id);
	}
	
	public StrengthenTemplate getStrengthenTemplateById(int id) {
		return mStrengthenList.get(id);
	}
	
	public InteriorElixirTemplate getInteriorElixirTemplateById(int id) {
		return mInteriorElixirList.get(id);
	}
	
	/**
	 * This selection is read by MultUsePropView.initItem, and its sell confirmation reads it again
	 * from here.
	 */
	public void setItemSet(ItemSet itemSet) {
		mItemSet = itemSet;
	}
	
	public ItemSet getItemSet() {
		return mItemSet;
	}
	
	public void setSelectNum(int num) {
		mNum = num;
	}
	
	public int getSelectNum() {
		return mNum;
	}
	
	public int getSelectIndex() {
		return mIndex;
	}
	
	public void setSelectIndex(int index) {
		mIndex = index;
	}

	/**
	 * Replaces the current selection with a new ItemSet in grid 1 that holds itemId and four
	 * holes, so the item can be shown from its id alone. If ItemMgr reports item type 12, tips
	 * panel type 0 is set and the equipment tips dialog opens. Any other type opens PropView in
	 * no-button mode.
	 */
	public void showItemSet(int itemId) {
		mItemSet = new ItemSet();
		mItemSet.grid = 1;
		mItemSet.itemInstance = new ItemInstance();
		mItemSet.itemInstance.itemId = itemId;
		// Exactly four holes are created and each gets hole id 0 and item id 0, so code reading
		// the array sees non-null entries.
		mItemSet.itemInstance.holes = new ItemHole[4];
		for (int i = 0; i < 4; i++) {
			mItemSet.itemInstance.holes[i] = new ItemHole();
			mItemSet.itemInstance.holes[i].holeId = 0;
			mItemSet.itemInstance.holes[i].itemId = 0;
		}
		
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		if (12 == iMgr.getItemType(mItemSet)) {
			EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
			eMgr.setTipsPanelType(0);
			ServiceMgr.getRenderer().showDialog(EquipTipsView.class, true);
		}else {
			//显示使用界面
			setPropBtn(PropsMgr.PROPS_NO_BTN);		//无按钮样式
			ServiceMgr.getRenderer().showDialog(PropView.class, true);
		}
	}
	
}
