/*
 * Shows a partner's profile: job icon, prestige label, six equipment slots with the items worn in
 * them, full-length image, name, level and combat power. updatePanel clears and rebuilds every
 * child in a fixed order, and later children draw over earlier ones. initExp and initAttr are not
 * called from updatePanel. Clicking an equipped item stores its ItemSet in PropsMgr and opens the
 * equipment tips dialog.
 */
package com.fenrelia.logic.neighbor.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.view_v2.component.tips.EquipTipsView;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemContainer;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.neighbor.model.structure.PartnerInfo;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.prop.model.PropsMgr;

public class RoleItemInfoPanel extends XSprite {

	//============================================================
	// Field
	//============================================================
	public static final int NUM = 6;
	static final Logger LOG = LoggerFactory
			.get(RoleItemInfoPanel.class);
	/**
	 * Holds the prestige text created by the most recent initPrest call.
	 */
	public XText mText;

	public RoleItemInfoPanel(XSprite creator) {
		super(creator);
		this.setWidth(298);
	}

	public void updatePanel(final PartnerInfo roleInfo) {
		// A null info returns before removeAllChildren, so the previous content stays on screen.
		if (roleInfo == null) {
			return;
		}
		removeAllChildren();
		initBg();
		initCareer(roleInfo.carreer);
		// The prestige title is always this fixed string here.
		initPrest("无");
		initCloth(roleInfo.itemContainer);
		initRoleImage(roleInfo.typeId);
		initRoleName(roleInfo.roleName);
		initRoleLevel(roleInfo.roleLevel);
		initFightPower(roleInfo.propertyInfo.fighting);
	}

	public void initRoleName(String name) {
		addChild(createText().setText(name).setTextColor(0xff037237)
				.setTextSize(14).setWidth(177).setX(56).setY(15));
	}

	public void initRoleLevel(int level) {
		addChild(createText().setText("Lv " + level).setTextColor(0xff037237)
				.setTextSize(12).setWidth(177).setX(56).setY(34));
	}

	public void initBg() {
		addChild(createImage("res/img01/common_nr_bj.png").setX(84).setY(103));
	}

	public void initCareer(byte career) {
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		addChild(createImage(pMgr.getJobIcon2(career)).scaleWidth(52)
				.scaleHeight(28).setX(22).setY(25));
	}

	/**
	 * Slot indices 0 to 2 form the left column at x 22 and 3 to 5 the right column at x 217, with
	 * rows 88 pixels apart from y 57. For example, index 4 gives x 217, y 145.
	 */
	public void initCloth(ItemContainer container) {
		if (container == null) {
			return;
		}
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		// Backgrounds for all six slots are added first, so item icons added afterwards draw over
		// them.
		for (int i = 0; i < NUM; i++) {
			if (i < 3) {
				addChild(createImage(iMgr.getStringByIndex(i)).setX(22).setY(
						i * 88 + 57));
			} else {
				addChild(createImage(iMgr.getStringByIndex(i)).setX(217)
						.setY((i - 3) * 88 + 57));
			}
		}
		final int num = container.sets.length;
		for (int i = 0; i < num; i++) {
			final ItemSet itemSet = container.sets[i];
			// The slot index comes from the item's grid, not from its position in sets. An item is
			// drawn only when its template is found; otherwise it is skipped.
			final int index = iMgr.getIndexByType(itemSet.grid);
			final ItemTemplate itemTemp = iMgr
					.getItemTemplate(itemSet.itemInstance.itemId);
			if (itemTemp != null) {
				XButton iconImg = createButton(itemTemp.icon);
				iconImg.setClickable(true);
				// The listener captures this loop's itemSet, so each button opens tips for its own
				// item, with the tips panel type set to 0 first.
				iconImg.setClickListener(new ClickListener() {

					@Override
					public void onClick(XSprite src) {
						GameModelMgr.get(EquipMgr.class).setTipsPanelType(0);
						PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
						pMgr.setItemSet(itemSet);
						ServiceMgr.getRenderer().showDialog(EquipTipsView.class,
								true);
					}
				});
				// The star count is shown only when non-zero, as "+n" in the slot's corner at x 67
				// or 261. The -3 digit gap makes the glyphs overlap.
				if (itemSet.itemInstance.starCount != 0) {
					if (index < 3) {
						addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png")
								.setMapping("+0123456789")
								.setDigitGap(-3)
								.setNumber("+" + (int) itemSet.itemInstance.starCount)
								.setX(67).setY(index * 88 + 57));
					} else {
						addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png")
								.setMapping("+0123456789")
								.setDigitGap(-3)
								.setNumber("+" + (int) itemSet.itemInstance.starCount)
								.setX(261).setY((index - 3) * 88 + 57));
					}
				}
				// The icon is inset 4 pixels from its slot background on both axes.
				if (index < 3)
					addChild(iconImg.setX(26).setY(index * 88 + 61));
				else {
					addChild(iconImg.setX(221).setY((index - 3) * 88 + 61));
				}
			}
		}
	}

	public void initRoleImage(short type) {
		final PartnerMgr mgr = GameModelMgr.get(PartnerMgr.class);
		// The partner type's fullLengthId is used directly as the image path.
		String str = mgr.getPartnerType(type).fullLengthId;
		addChild(createImage(str).setX(87).setY(65));
	}

	public void initFightPower(int num) {
		addChild(createText().setText("战力：").setTextColor(0xff2F1F00)
				.setTextSize(14).setX(33).setY(311));
		addChild(createNumber("res/img01/common_nr_zhanli_shuzi_4.png")
				.setDigitGap(-4).setNumber(num).setX(67).setY(309));
	}

	/**
	 * The text spans the bar and reads current over maximum, e.g. "40/100".
	 */
	public void initExp(int curNum, int curMax) {
		addChild(createImage("res/img04/role_nr_bj_xietiao.png").setX(65)
				.setY(360));
		addChild(createProgressBar("res/img04/role_nr_xietiao.png")
				.setMaximum(curMax).setValue(curNum).setX(66).setY(361));
		addChild(createText().setText(curNum + "/" + curMax).setTextSize(9)
				.setWidth(196).setHeight(15).setX(65).setY(360));
	}

	public void initAttr() {
		addChild(createText().setText("更多属性").setTextColor(0xff348A00)
				.setTextSize(14).setX(209).setY(308));
	}

	public void initPrest(String str) {
		addChild((mText = createText()).setText("声望称号：" + str).setTextSize(12)
				.setTextColor(0xff2F1F00).setX(185).setY(31));
		mText.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite src) {
			}
		});
	}
}
