/*
 * Builds one skill card for the currently selected role and turns taps and drags on it into server
 * requests. UpdateItem lays the card out from a RoleShowSkill and branches on isStudied. A studied
 * skill gets a draggable icon and an upgrade button. An unstudied one gets a grayscale icon, a
 * learn button and its book name. Each tap on the card area or icon sends a tip request and opens
 * SkillTipsDialog; createDrag makes the slot sprites held by SkillMgr drop targets, and onDrop
 * sends an equip request for the slot's tag.
 */
package com.fenrelia.logic.skill.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDrag;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.guide.view.GuideArrowDialog;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.skill.model.SkillMgr;
import com.fenrelia.logic.skill.model.packet.AddSkillToUsingListReq;
import com.fenrelia.logic.skill.model.packet.GetSkillTipReq;
import com.fenrelia.logic.skill.model.packet.OnStudyPacketReq;
import com.fenrelia.logic.skill.model.packet.OnUpgradePacketReq;
import com.fenrelia.logic.skill.model.structure.RoleShowSkill;
import com.fenrelia.util.UiUtils;

import java.util.List;

/**
 * Implements DragAndDropListener so the icon drag built in createDrag reports its drops back to
 * onDrop.
 */
public class SkillItem extends XSprite implements XDrag.DragAndDropListener {
	static final Logger LOG = LoggerFactory.get(SkillItem.class);

	public SkillItem(XSprite creator) {
		super(creator);
	}

	/**
	 * Each call appends a new set of children rather than replacing earlier ones. The listeners
	 * capture this same skillInfo object, so their checks use the values it held when the card was
	 * built.
	 */
	public void UpdateItem(final RoleShowSkill skillInfo) {

		// 背景
		final XSprite bg = createPanel(74, 136, 250);
		// The panel starts at y 30, leaving a strip above it; the name text at y 33 sits just
		// inside the panel's top edge.
		addChild(bg.setX(0).setY(30));

		// 背景响应
		final XSprite click = createSprite();
		// A 136 by 190 hit area laid over the background, so a tap anywhere on the card opens the
		// tip and not only a tap on the icon.
		click.setWidth(136);
		click.setHeight(190);
		click.measureSize();
		click.setClickable(true);
		click.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				SkillMgr sMgr = GameModelMgr.get(SkillMgr.class);
				GetSkillTipReq req = new GetSkillTipReq();
				req.roleId = sMgr.getSelectRoleId();
				req.skillId = skillInfo.skillId;
				req.skillLevel = skillInfo.skillLevel;
				// The request is sent first and the dialog is shown right after. The same pair of
				// steps is repeated in both icon listeners below, so a change here must be made in
				// all three places.
				ServiceMgr.getCommunicator().send(5606, req);
				ServiceMgr.getRenderer().showDialog(SkillTipsDialog.class, true);
			}

		});
		addChild(click.setX(0).setY(30));

		// 条边
		final XSprite picBg = createImage("res/img01/common_nr_tiaobian_1.png").scaleWidth(125).setWidth(125).setX(7).setY(145);
		addChild(picBg);

		// 图标背景
		final XSprite iconBg = createImage("res/img01/common_nr_bj_tubiao.png").setX(36).setY(56);
		addChild(iconBg);

		// Passive skills (isActivaty false) get a suffix marking them passive; onDrop uses the
		// same flag to refuse equipping.
		String name = null;
		// 技能名字
		if (skillInfo.isActivaty) {
			name = skillInfo.skillName;
		} else {
			name = skillInfo.skillName + "(被动)";
		}
		final XText skillName = createText();
		skillName.setTextColor(0xff037237);
		skillName.setTextSize(15);
		skillName.setText(name);
		skillName.setUnderline(true);
		skillName.setWidth(117);
		addChild(skillName.setX(8).setY(33));

		// 技能等级
		final XText skillLevel = createText();
		skillLevel.setTextColor(0xff012bff);
		skillLevel.setTextSize(15);
		skillLevel.setText("技能等级：" + skillInfo.skillLevel + "/" + skillInfo.mMaxLevel);
		skillLevel.setWidth(117);
		addChild(skillLevel.setX(7).setY(122));

		// 升级条件
		final XText condition = createText();
		condition.setTextColor(0xff2f1f00);
		condition.setTextSize(15);
		condition.setText("升级条件");
		condition.setWidth(117);
		addChild(condition.setX(4).setY(156));

		final XText magic = createText();
		magic.setTextColor(0xff2f1f00);
		magic.setTextSize(15);
		magic.setText("秘籍");
		addChild(magic.setX(14).setY(180));

		final XText money = createText();
		money.setTextColor(0xff2f1f00);
		money.setTextSize(15);
		money.setText("铜钱");
		addChild(money.setX(14).setY(200));

		final XText level = createText();
		level.setTextColor(0xff2f1f00);
		level.setTextSize(15);
		level.setText("等级");
		addChild(level.setX(14).setY(220));
		// 铜钱
		final XText moneyValue = createText();
		moneyValue.setTextColor(0xffc86c00);
		moneyValue.setTextSize(15);
		// The copper cost shown here is the same skillCopper value that the learn and upgrade
		// listeners compare against the role's copper.
		moneyValue.setText(skillInfo.skillCopper + "");
		addChild(moneyValue.setX(47).setY(200));

		if (skillInfo.isStudied) {

			// 等级
			final XText levelValue = createText();
			levelValue.setTextColor(0xffc86c00);
			levelValue.setTextSize(15);
			// Shows skillLevel plus one, which matches the enable test below: a skill at level 5
			// shows 6, and its button is enabled only when the partner's level is above 5.
			levelValue.setText("" + (skillInfo.skillLevel + 1));
			addChild(levelValue.setX(47).setY(220));

			// 技能图标
			final XImage img = createImage(UiUtils.getResId(A.img.class, skillInfo.skillIcon));
			// The drag is tagged 100, and createDrag skips drop targets tagged 100, so a skill
			// icon can't be dropped onto another card's icon; onDrop reads the RoleShowSkill tag
			// back.
			final XDrag dragImg = createDrag(img, 100);
			dragImg.setTagInt(100);
			dragImg.setTag(skillInfo);
			dragImg.setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite src) {
					SkillMgr sMgr = GameModelMgr.get(SkillMgr.class);
					GetSkillTipReq req = new GetSkillTipReq();
					req.roleId = sMgr.getSelectRoleId();
					req.skillId = skillInfo.skillId;
					req.skillLevel = skillInfo.skillLevel;
					ServiceMgr.getCommunicator().send(5606, req);
					ServiceMgr.getRenderer().showDialog(SkillTipsDialog.class, true);
				}
			});
			addChild(dragImg.setX(40).setY(60));

			// 秘籍名字
			final XText magicName = createText();
			magicName.setTextColor(0xff037237);
			magicName.setTextSize(15);
			magicName.setText("无");
			addChild(magicName.setX(47).setY(180));

			// 升级按钮

			final XButton btnUpStep = createButton("res/img01/common_nr_anniu_0.png");
			btnUpStep.setShrinkOnClick(true);
			btnUpStep.setText("升级");
			btnUpStep.setTextSize(17);

			SkillMgr sMgr = GameModelMgr.get(SkillMgr.class);
			PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
			// The level checked is that of the partner selected in SkillMgr, not the player role.
			if (pMgr.getPartner(sMgr.getSelectRoleId()).baseInfo.level > skillInfo.skillLevel) {
				btnUpStep.setEnabled(true);
			} else {
				btnUpStep.setEnabled(false);
			}

			btnUpStep.setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite src) {
					RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
					// Too little copper opens the exchange prompt instead of sending the request.
					// The role's copper is read when tapped, while the cost is the value from
					// build time.
					if (rMgr.getMoneyCopper() < skillInfo.skillCopper) {

						PromptMgr promptMgr = GameModelMgr.get(PromptMgr.class);
						promptMgr.confirmToMExchange();
					} else {
						SkillMgr skillMgr = GameModelMgr.get(SkillMgr.class);
						OnUpgradePacketReq req = new OnUpgradePacketReq();
						req.roleId = skillMgr.getSelectRoleId();
						req.skillId = skillInfo.skillId;
						req.forceKillCD = false;
						ServiceMgr.getCommunicator().send(5602, req);

						RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
						// 发协议后判断等级值
						if (skillInfo.skillLevel == roleMgr.getLevel() - 1) {
							GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
							// A main guide id of 0 leaves the guide untouched.
							if (gMgr.getMainGuideId() == 0) {
								return;
							}

							// Only when the guide's system panel value is 2 does the guide move to
							// sub-step 4, close its current view and show the arrow dialog.
							if (2 == gMgr.getSystemPanel()) {
								gMgr.setSubGuideId(4);
								GuideEvent.GUIDE_CLOSE.notifyObservers();
								ServiceMgr.getRenderer().showDialog(GuideArrowDialog.class, false);
							}

						} else {
							// At any other skill level the guide is moved on through nextGuide(2).
							GuideViewMgr.nextGuide(2);
						}

					}
				}
			});
			addChild(btnUpStep.setX(27).setY(246));
		} else {
			// 等级
			final XText levelValue = createText();
			levelValue.setTextColor(0xffc86c00);
			levelValue.setTextSize(15);
			// An unlearned skill shows mStudyLevel, and its learn button below is enabled at that
			// level or above; study level 20 needs partner level 20 or more.
			levelValue.setText("" + skillInfo.mStudyLevel);
			addChild(levelValue.setX(47).setY(220));

			// 技能图标
			final XImage img = createImage(UiUtils.getResId(A.img.class, skillInfo.skillIcon));
			// Unlike the studied branch, this icon is a plain grayscale image with no drag, so an
			// unlearned skill can't be dropped into a slot.
			img.setClickable(true);
			img.setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite src) {
					SkillMgr sMgr = GameModelMgr.get(SkillMgr.class);
					GetSkillTipReq req = new GetSkillTipReq();
					req.roleId = sMgr.getSelectRoleId();
					req.skillId = skillInfo.skillId;
					req.skillLevel = skillInfo.skillLevel;
					ServiceMgr.getCommunicator().send(5606, req);
					ServiceMgr.getRenderer().showDialog(SkillTipsDialog.class, true);
				}
			});
			addChild(img.setGrayscale(true).setX(40).setY(60));

			// 学习按钮
			final XButton btnLearn = createButton("res/img01/common_nr_anniu_0.png");
			btnLearn.setShrinkOnClick(true);
			btnLearn.setTextSize(17);
			btnLearn.setText("学习");
			SkillMgr skillMgr = GameModelMgr.get(SkillMgr.class);
			PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
			if (pMgr.getPartner(skillMgr.getSelectRoleId()).baseInfo.level >= skillInfo.mStudyLevel) {
				btnLearn.setEnabled(true);
			} else {
				btnLearn.setEnabled(false);
			}
			btnLearn.setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite src) {
					RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
					// Too little copper only shows a toast here, unlike the upgrade path, which
					// opens the exchange prompt.
					if (rMgr.getMoneyCopper() < skillInfo.skillCopper) {
						ServiceMgr.getRenderer().toast("铜钱不足");
					} else {
						// The guide is advanced before the study request is sent.
						GuideViewMgr.nextGuide(2);
						SkillMgr sMgr = GameModelMgr.get(SkillMgr.class);
						OnStudyPacketReq req = new OnStudyPacketReq();
						req.roleId = sMgr.getSelectRoleId();
						req.skillId = skillInfo.skillId;
						ServiceMgr.getCommunicator().send(5601, req);
					}
				}
			});
			addChild(btnLearn.setX(27).setY(246));

			ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
			ItemTemplate temp = iMgr.getItemTemplate(skillInfo.studyBookId);
			// Without a matching book template the book-name line stays empty and only its label
			// shows.
			if (temp != null) {
				final XText secret = createText();
				secret.setTextColor(0xff037237);
				secret.setTextSize(15);
				secret.setText(temp.name);
				addChild(secret.setX(47).setY(180));
			}
		}

	}

	/**
	 * index is the tag of the dragged icon. Targets come from SkillMgr's sprite list as it stands
	 * when the card is built, so slots added later are not targets for this drag.
	 */
	private XDrag createDrag(XImage xImg, final int index) {
		SkillMgr sMgr = GameModelMgr.get(SkillMgr.class);
		final XDrag xDrag = createDrag(xImg);
		List<XSprite> spriteList = sMgr.getSpriteList();
		for (int i = 0, size = spriteList.size(); i < size; i++) {
			final int type = spriteList.get(i).getTagInt();
			// 不把与自身同类型的格子作为放置目标
			if(type != index) {
				xDrag.addDropTarget(spriteList.get(i));
			}
		}
		// This card receives the drop, so onDrop runs on the item that owns the dragged skill.
		xDrag.setDragAndDropListener(this);
		return xDrag;
	}

	/**
	 * A drop outside any target passes a null to, and a target tagged 100 is ignored; in both
	 * cases nothing is sent.
	 */
	@Override
	public void onDrop(XDrag src, XSprite from, XSprite to) {
		if (to != null) {
			int desType = to.getTagInt();
			if (desType != 100) {
				SkillMgr sMgr = GameModelMgr.get(SkillMgr.class);
				RoleShowSkill skillSet = src.getTag(RoleShowSkill.class);
				// Studied passive skills can still be dragged, but they are refused here with a
				// toast.
				if (!skillSet.isActivaty) {
					toast("被动技能无法装备！！");
					return;
				}
				AddSkillToUsingListReq req = new AddSkillToUsingListReq();
				req.roleId = sMgr.getSelectRoleId();
				// Slot tags count from 1 while cell ids start at 0, so a drop on the slot tagged 1
				// sends cell 0; the byte cast keeps only the low 8 bits.
				req.cellId = (byte) (desType - 1);
				req.skillId = skillSet.skillId;
				ServiceMgr.getCommunicator().send(5604, req);
			}
		}
	}
}
