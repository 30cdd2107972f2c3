/*
 * Builds the inlay screen: a column of role buttons, the selected partner's equipment panel, an
 * InsertPanel for the chosen equipment and its holes, and a paged bag of inlayable items. Choosing
 * a role writes the role id into EquipMgr and clears the chosen equipment. EquipMgr holds the
 * shared state, the selected role id and the chosen equipment, which InsertPanel and InsertBagItem
 * read when they send requests. An EQUIP_INSERT notification makes this panel reread that state
 * and rebuild the insert view, the bag and the role panel. EQUIP_INSERT_SWF plays the one-shot
 * inlay animation.
 */
package com.fenrelia.logic.equip.view_v2.component.insert;

import android.util.SparseArray;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.view_v2.component.EquipRoleClothPanel;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemContainerModel;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.role.view_v2.compont.RoleButton;
import com.fenrelia.logic.role.view_v2.compont.RoleButtonGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 镶嵌界面
 */
public class EquipInsertPanel extends XSprite {

	private InsertPanel mInsert;
	private XSlider mSlider;
	private XPageIndicator _pointPi;
	private XSprite mInsertArea;
	private XSprite mStoneArea;
	private EquipRoleClothPanel mRoleCloth;
	private RoleButtonGroup mRBG;
	private XAnimation mAnim;

	/**
	 * Items per bag page; equal to InsertBagItem's COL_NUM × ROW_NUM (4 × 2), so each slider page
	 * fills one grid.
	 */
	private final static int GRID_NUM = 8;

	private List<ItemSet> mItemList;
	/**
	 * Position in the deployed-partner list, not a role id; set by the role group's change
	 * listener and read by updateFigureInfo.
	 */
	private int mRoleIndex;

	static final Logger LOG = LoggerFactory.get(EquipInsertPanel.class);

	public EquipInsertPanel(XSprite parent) {
		super(parent);
		mRoleIndex = 0;

		mInsertArea = createSprite();
		this.addChild(mInsertArea.setWidth(340).setHeight(232).setX(422).setY(49));

		XSprite roleArea = this.createSprite();
		this.addChild(roleArea.setWidth(319).setHeight(438).setX(87).setY(31));

		mStoneArea = createSprite();
		this.addChild(mStoneArea.setWidth(340).setHeight(160).setX(422).setY(289));

		mItemList = new ArrayList<ItemSet>();
		// Filled here because updaBag pages mItemList.
		this.getFilterItem();

		// Order matters: initBag creates the slider and indicator that updaBag clears and refills,
		// and initFigureInfo creates mRoleCloth before updateRoleGroup calls updateFigureInfo,
		// which uses it.
		initBg();
		initRoleGroup();
		initFigureInfo(mInsertArea);
		initInsertPanel(roleArea);
		initBag();
		updaBag();
		initAnim();

		this.updateRoleGroup();

		this.listenToInsert();
		this.listenToSWF();
	}

	public void initBg() {
		this.addChild(createPanel(42, 703, 442).setX(89).setY(31));
		this.addChild(createPanel(9, 357, 401).setX(415).setY(52));
	}

	public void initInsertPanel(XSprite insertArea) {
		mInsert = new InsertPanel(insertArea, mStoneArea);
		this.addChild(mInsert.setX(415).setY(53));
	}

	public void initRoleGroup() {
		mRBG = new RoleButtonGroup(this);
		this.addChild(mRBG.setX(8).setY(31));
	}

	public void updateRoleGroup() {
		// Fetched once and kept by the listener below, so the bound check there uses this list,
		// not a later one.
		final List<ScenePartnerInfo> partnerInfo = GameModelMgr.get(PartnerMgr.class).getDeployedPartners(true);
		for (int i = 0; i < partnerInfo.size(); i++) {
			RoleButton rBtn = new RoleButton(mRBG);
			rBtn.SetPartnerInfo(partnerInfo.get(i));
			mRBG.addPartner(rBtn);
		}

		mRBG.setChangeListener(new XButtonGroup.ChangeListener() {

			@Override
			public void onChange(XButtonGroup src, int oldIndex, int newIndex) {
				LOG.d("EquipInsertPanel change");
				mRoleIndex = newIndex;
				// An index at or past the list size still updates mRoleIndex but skips the
				// refresh.
				if (newIndex < partnerInfo.size()) {
					updateFigureInfo();
					// Switching roles drops the chosen equipment: null goes into EquipMgr and
					// InsertPanel falls back to empty slots.
					updateInsert(null);
				}
			}
		});
		LOG.d("EquipInsertPanel init");
		mRBG.selectTab(0);
		updateFigureInfo();
	}

	public void updateFigureInfo() {
		final List<ScenePartnerInfo> partnerInfo = GameModelMgr.get(PartnerMgr.class).getDeployedPartners(true);
		if (partnerInfo.size() > mRoleIndex) {
			ScenePartnerInfo selectRole = partnerInfo.get(mRoleIndex);
			EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
			// InsertBagItem.send and InsertPanel's remove requests copy this id into their roleId
			// field.
			eMgr.setV2SelectRoleId(selectRole.roleId);
			LOG.d("EquipInsertPanel roleIndex"+mRoleIndex+",roleId"+selectRole.roleId);
			mRoleCloth.updatePanel(selectRole);
		}

	}

	public void updateInsert(ItemSet itemSet) {
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		eMgr.setEquipInsertItemSet(itemSet);
		mInsert.updateItemSet(itemSet);
	}

	// 人物装备信息
	public void initFigureInfo(XSprite dragArea) {
		mRoleCloth = new EquipRoleClothPanel(dragArea, 1);
		this.addChild(mRoleCloth.setX(9).setY(32));
	}

	public void initBag() {
		mSlider = createSlider();
		this.addChild(mSlider.setX(422).setY(268));

		this.addChild((_pointPi = createPageIndicator("res/img01/common_nr_yedian_1.png" // 空心点
				, "res/img01/common_nr_yedian_0.png")// 实心点
				).connect(mSlider));
	}

	public void updaBag() {
		// Remembered so the rebuilt slider returns to the page the player was on.
		int index = mSlider.getCurrentIndex();
		if (mSlider.getChildCount() > 0) {
			mSlider.removeAllChildren();
			_pointPi.removeAllChildren();
		}

		int roleTotalNum = mItemList.size();
		// Ceiling division: 9 items give 8/8+1 = 2 pages and 8 give 1. 0 items give (-1)/8+1 = 1,
		// because Java integer division truncates toward zero, so an empty bag still shows one
		// empty page.
		int page = (roleTotalNum - 1) / GRID_NUM + 1;
		for (int i = 0; i < page; i++) {
			List<ItemSet> itemList = new ArrayList<ItemSet>();
			for (int j = 0; j < GRID_NUM; ++j) {
				// Only the last page can be partial: with 9 items, page 1 holds just item 8.
				if (i * GRID_NUM + j < roleTotalNum) {
					itemList.add(mItemList.get(i * GRID_NUM + j));
				}
			}
			InsertBagItem bagPage = new InsertBagItem(mInsertArea);
			bagPage.update(itemList);
			mSlider.addChild(bagPage);
		}
		mSlider.slideTo(index, true);
		_pointPi.measureSize().centerXTo(mSlider).setY(427);
	}

	public void getFilterItem() {
		mItemList.clear();
		ItemMgr mgr = GameModelMgr.get(ItemMgr.class);
		// Only package 0 is scanned; a null model leaves mItemList empty after the clear above.
		ItemContainerModel model = mgr.getPkg(0);
		if (model != null) {
			int length = model.sets.size();

			SparseArray<ItemSet> set = model.sets;
			for (int i = 0; i < length; i++) {
				// SparseArray keeps keys in ascending order, so the bag lists items by ascending
				// key.
				int key = set.keyAt(i);
				ItemSet item = set.get(key);
				ItemTemplate tmp = mgr.getItemTemplate(item.itemInstance.itemId);
				// Items with no template are skipped, and only firstType 4 with secondType 1 enter
				// the bag.
				if (tmp != null && tmp.firstType == 4//
						&& tmp.secondType == 1) {
					mItemList.add(item);
				}
			}
		}
	}

	public void initAnim() {
		mAnim = this.createAnimation();
		this.addChild(mAnim.setX(595).setY(115));
	}

	public void playSWF() {
		mAnim.setVisible(true);
		mAnim.play(AniFrame.create(this, "res/ani1/zequip_xiangqian.jta").setFinishListener(new Runnable() {

			@Override
			public void run() {
				mAnim.setVisible(false);
			}
		}));
	}

	private void listenToInsert() {
		listenTo(EquipEvent.EQUIP_INSERT, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
				// The work is deferred through post instead of running inside the notification
				// call.
				post(new Runnable() {

					@Override
					public void run() {
						EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
						// Reads back whatever EquipMgr now holds, for example null after
						// InsertPanel's drop of the main equipment.
						ItemSet itemSet = eMgr.getEquipInsertItemSet();
						updateInsert(itemSet);
						// Refiltered before updaBag so the pages reflect the package's current
						// contents and counts.
						getFilterItem();
						updaBag();
						LOG.d("EquipInsertPanel Insert");
						updateFigureInfo();
					}
				});
			}
		});
	}

	private void listenToSWF() {
		listenTo(EquipEvent.EQUIP_INSERT_SWF, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
				post(new Runnable() {

					@Override
					public void run() {
						playSWF();
					}
				});
			}
		});
	}
}
