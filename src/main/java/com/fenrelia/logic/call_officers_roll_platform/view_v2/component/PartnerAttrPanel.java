/*
 * Builds a panel for the currently selected partner, with portrait, level, stars, fighting power,
 * main attributes, experience, studied skills and description, plus five action buttons. The panel
 * subscribes to three events, and each one makes it re-read the CurPartnerSelector from
 * CallOfficersRollPlatformMgr and rebuild everything inside mPanel through updatePanel. The button
 * listeners read that same selector and send requests through the communicator. The rest, inherit
 * and refine actions then ask for the caves owner's partner lists again with 12313 and 12311.
 * Button enabling depends on whether the current role owns the caves, and this is checked both
 * when the panel is built and on every refresh.
 */
package com.fenrelia.logic.call_officers_roll_platform.view_v2.component;

import android.graphics.Point;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.call_officers_roll_platform.model.CallOfficersRollPlatformEvent;
import com.fenrelia.logic.call_officers_roll_platform.model.CallOfficersRollPlatformMgr;
import com.fenrelia.logic.call_officers_roll_platform.model.packet.QueryPartnerListRequest;
import com.fenrelia.logic.call_officers_roll_platform.model.structure.CurPartnerSelector;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.structure.CallOfficersSelector;
import com.fenrelia.logic.equip.model.EquipUpUtil;
import com.fenrelia.logic.equip.view_v2.component.StarGroup;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemContainerModel;
import com.fenrelia.logic.partner.model.PartnerEvent;
import com.fenrelia.logic.partner.model.PartnerInheritMgr;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.packet.SetPartnerActStateReq;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.partner.view.PartnerInheritDialog;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.reincarnate.model.packet.PreReincarnateReq;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.role.model.structure.RoleBaseInfo;
import com.fenrelia.logic.skill.model.SkillMgr;
import com.fenrelia.logic.skill.model.packet.GetSkillsTipByRoleIdReq;
import com.fenrelia.logic.skill.model.structure.RoleShowSkill;
import com.fenrelia.logic.skill.model.structure.RoleSkillStruture;
import com.fenrelia.logic.skill.view_v2.component.SkillTipsDialog;
import com.fenrelia.logic.upgradestar.model.packet.RefinePartnerReq;

import java.util.ArrayList;
import java.util.List;

public class PartnerAttrPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(PartnerAttrPanel.class);

	/**
	 * Positions of six attribute slots in a three-by-two grid. The label goes at POINT[i] and its
	 * value at POINT_1[i], 34 px further right; for example, slot 4 has its label at (345,185) and
	 * its value at (379,185).
	 */
	private static final Point[] POINT = { new Point(248, 165), new Point(345, 165), new Point(442, 165), new Point(248, 185), new Point(345, 185), new Point(442, 185) };
	private static final Point[] POINT_1 = { new Point(282, 165), new Point(379, 165), new Point(476, 165), new Point(282, 185), new Point(379, 185), new Point(476, 185) };
	/**
	 * Holds all per-partner content, and updatePanel clears it on every refresh. The static labels
	 * and buttons that initBg adds directly to this sprite stay in place.
	 */
	private XSprite mPanel;
	private XSprite mBtn1;
	private XSprite mBtn2;
	private XSprite mBtn3;
	private XSprite mBtn4;
	private XSprite mBtn5;
	/**
	 * Toggles the rest/dispatch state by sending 108 with the flipped _actState: 0 becomes 1 and 1
	 * becomes 0. Any other value keeps the default of 0. It then records the partner in CavesMgr
	 * and re-queries the owner's lists.
	 */
	private final ClickListener CLICK_LISTENER_1 = new ClickListener() {
		@Override
		public void onClick(XSprite hitSprite) {
			CallOfficersRollPlatformMgr callMgr = GameModelMgr.get(CallOfficersRollPlatformMgr.class);
			CurPartnerSelector selector = callMgr.getCurPartnerSelector();
			if (selector != null) {
				long roleId = selector._partnerRoleId;
				// A role id of 0 means no partner is selected, so nothing is sent.
				if (0 == roleId) {
					return;
				}
				SetPartnerActStateReq req = new SetPartnerActStateReq();
				req.partnerId = roleId;
				req.actState = 0;
				switch (selector._actState) {
				case 0:
					req.actState = 1;
					break;
				case 1:
					req.actState = 0;
					break;
				}
				ServiceMgr.getCommunicator().send(108, req);

				CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
				long queryRoleId = cavesMgr.getCavesOwnerRoleId();
				QueryPartnerListRequest request = new QueryPartnerListRequest();
				request.queryRoleId = queryRoleId;
				CallOfficersSelector callSelector = new CallOfficersSelector();
				callSelector.mPartnerId = roleId;
				cavesMgr.setCallOfficersSelector(callSelector);
				ServiceMgr.getCommunicator().send(12313, request);
				ServiceMgr.getCommunicator().send(12311, request);
			}
		}
	};
	/**
	 * Starts inheritance with this partner as the first party, the second party cleared and the
	 * pill count at 0. It opens the flow through PartnerInheritDialog's menu handler and then
	 * refreshes the lists the same way as the rest toggle.
	 */
	private final ClickListener CLICK_LISTENER_2 = new ClickListener() {
		@Override
		public void onClick(XSprite hitSprite) {
			CallOfficersRollPlatformMgr callMgr = GameModelMgr.get(CallOfficersRollPlatformMgr.class);
			CurPartnerSelector selector = callMgr.getCurPartnerSelector();
			if (selector != null) {
				long roleId = selector._partnerRoleId;
				if (0 == roleId) {
					return;
				}
				PartnerInheritMgr piMgr = GameModelMgr.get(PartnerInheritMgr.class);
				// All earlier inheritance state is overwritten before the dialog handler runs, so
				// only this partner is carried into it.
				piMgr.setInheritPillCount(0);
				piMgr.setPartner1Id(roleId);
				piMgr.setPartner1InheritInfo(null);
				piMgr.setPartner2Id(0);
				piMgr.setPartner2InheritInfo(null);
				PartnerInheritDialog.MENU_CLICKED.onClick(hitSprite);
				
				CallOfficersSelector callSelector = new CallOfficersSelector();
				callSelector.mPartnerId = roleId;
				CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
				long queryRoleId = cavesMgr.getCavesOwnerRoleId();
				cavesMgr.setCallOfficersSelector(callSelector);
				
				QueryPartnerListRequest request = new QueryPartnerListRequest();
				request.queryRoleId = queryRoleId;
				ServiceMgr.getCommunicator().send(12313, request);
				ServiceMgr.getCommunicator().send(12311, request);
			}
		}
	};

	/**
	 * Sends the pre-reincarnation request 12901 and calls waitBegin. Unlike the rest, inherit and
	 * refine buttons, this one sends no partner-list query.
	 */
	private final ClickListener CLICK_LISTENER_5 = new ClickListener() {
		@Override
		public void onClick(XSprite hitSprite) {
			CallOfficersRollPlatformMgr callMgr = GameModelMgr.get(CallOfficersRollPlatformMgr.class);
			CurPartnerSelector selector = callMgr.getCurPartnerSelector();
			if (selector != null) {
				long roleId = selector._partnerRoleId;
				if (0 == roleId) {
					return;
				}
				PreReincarnateReq req = new PreReincarnateReq();
				req.partnerId = roleId;
				ServiceMgr.getCommunicator().send(12901, req);
				PartnerAttrPanel.waitBegin();
			}
		}
	};

	/**
	 * Toggles mSortType and swaps the button image: false shows zhanlipaixu and true shows
	 * dengjipaixu. It then fires SORT_EVENT; this panel only records the choice and leaves the
	 * sorting to the event's observers.
	 */
	private final ClickListener CLICK_LISTENER_4 = new ClickListener() {
		@Override
		public void onClick(XSprite hitSprite) {
			if (mSortType) {
				// Clearing the children first keeps exactly one image in the button, and
				// measureSize then resizes the hit area to fit the new image.
				mBtn4.removeAllChildren();
				XSprite temp = createImage("res/img00/call_anniu_zhanlipaixu.png");
				mBtn4.addChild(temp);
				mBtn4.measureSize();
				mSortType = false;
			} else {
				mBtn4.removeAllChildren();
				XSprite temp = createImage("res/img00/call_anniu_dengjipaixu.png");
				mBtn4.addChild(temp);
				mBtn4.measureSize();
				mSortType = true;
			}

			CallOfficersRollPlatformEvent.SORT_EVENT.notifyObservers();
		}
	};
	/**
	 * Refines the selected partner after a confirmation prompt. The roleId is captured as final so
	 * the later callback uses the partner that was selected when the button was clicked.
	 */
	private final ClickListener CLICK_LISTENER_3 = new ClickListener() {
		@Override
		public void onClick(XSprite hitSprite) {
			final CallOfficersRollPlatformMgr callMgr = GameModelMgr.get(CallOfficersRollPlatformMgr.class);
			CurPartnerSelector selector = callMgr.getCurPartnerSelector();
			if (selector != null) {
				final long roleId = selector._partnerRoleId;
				if (0 == roleId) {
					return;
				}
				ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
				ItemContainerModel container = itemMgr.getItemContainer(roleId, 2);
				// Any equipped set blocks refining; the player is told to unequip first. With no
				// container at slot 2 there is nothing to unequip, so the refine goes straight to
				// confirmation.
				if (container != null && container.sets.size() > 0) {
					ServiceMgr.getRenderer().toast("请卸下装备后再炼化！");
				} else {
					PromptMgr de = GameModelMgr.get(PromptMgr.class);
					de.confirm("炼化英雄将无法召回，是否确定炼化该英雄？", new PromptMgr.ActionListener() {
						@Override
						public void onAction(int actionId) {
							// Only action 1 carries out the refine; any other action id closes the
							// prompt without sending anything.
							if (actionId == 1) {
								RefinePartnerReq req = new RefinePartnerReq();
								req.partnerId = roleId;
								ServiceMgr.getCommunicator().send(11302, req);

								CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
								long queryRoleId = cavesMgr.getCavesOwnerRoleId();
								QueryPartnerListRequest request = new QueryPartnerListRequest();
								request.queryRoleId = queryRoleId;
								// The selector is cleared because the refined partner is gone.
								// Until a new selector is set, updateView does nothing.
								callMgr.setCurPartnerSelector(null);
								ServiceMgr.getCommunicator().send(12313, request);
								ServiceMgr.getCommunicator().send(12311, request);
							}
						}
					});
				}
			}
		}
	};
	/**
	 * Starts as false to match the zhanlipaixu image that initBg puts in mBtn4.
	 */
	private boolean mSortType = false;

	/**
	 * Builds the static layout first and then subscribes to events. No partner data appears until
	 * one of those events fires with a selector set.
	 */
	public PartnerAttrPanel(XSprite parent) {
		super(parent);
		initBg();

		listenToViewChanged();
	}

	private void listenToViewChanged() {
		listenTo(CallOfficersRollPlatformEvent.VIEW_CHANGED_EVENT, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				updateView();
			}
		});
		listenTo(CallOfficersRollPlatformEvent.SINGEL_VIEW_CHANGED_EVENT, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				updateView();
			}
		});
		listenTo(PartnerEvent.PARTNER_INHERIT, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				updateView();
			}
		});
	}

	/**
	 * Does nothing while no partner is selected; otherwise it passes the selector's query role,
	 * partner id and partner info to updatePanel.
	 */
	void updateView() {
		CallOfficersRollPlatformMgr callMgr = GameModelMgr.get(CallOfficersRollPlatformMgr.class);
		CurPartnerSelector selector = callMgr.getCurPartnerSelector();
		if (selector != null) {
			updatePanel(selector._queryRoleId, selector._partnerRoleId, selector._partnerInfo);
		}
	}

	/**
	 * Adds the static labels and buttons to this sprite directly, so later refreshes of mPanel
	 * leave them alone.
	 */
	public void initBg() {
		mPanel = new XSprite(this);
		addChild(mPanel.setX(0).setY(0));

		XSprite temp;

		// 经验
		temp = createText().setText("经      验").setTextSize(18).setTextColor(0xffeae637).setBorderWidth(1).setBorderColor(0xff975003).setX(164).setY(137);
		addChild(temp);

		// 属性
		temp = createText().setText("属      性").setTextSize(18).setTextColor(0xffeae637).setBorderWidth(1).setBorderColor(0xff975003).setX(164).setY(164);
		addChild(temp);

		// 技能
		temp = createText().setText("技      能").setTextSize(18).setTextColor(0xffeae637).setBorderWidth(1).setBorderColor(0xff975003).setX(164).setY(206);
		addChild(temp);

		// 武将简介
		temp = createText().setText("武将简介").setTextSize(18).setTextColor(0xffeae637).setBorderWidth(1).setBorderColor(0xff975003).setX(164).setY(234);
		addChild(temp);

		temp = createText().setText("当前出征人数").setTextSize(14).setTextColor(0xff5f4c00).setX(650).setY(450);
		addChild(temp);

		mBtn1 = createImage("res/img00/call_anniu_xiuxi.png");
		mBtn1.setX(718).setY(42).setClickable(true).setClickPadding(10).setShrinkOnClick(true).setClickListener(CLICK_LISTENER_1);
		addChild(mBtn1);

		mBtn2 = createImage("res/img00/call_anniu_chuancheng.png");
		mBtn2.setX(715).setY(107).setClickable(true).setClickPadding(10).setShrinkOnClick(true).setClickListener(CLICK_LISTENER_2);
		addChild(mBtn2);

		mBtn3 = createImage("res/img00/call_anniu_lianhua.png");
		mBtn3.setX(714).setY(171).setClickable(true).setClickPadding(10).setShrinkOnClick(true).setClickListener(CLICK_LISTENER_3);
		addChild(mBtn3);

		// mBtn4 and mBtn5 are containers wrapping an image. This lets CLICK_LISTENER_4 swap
		// mBtn4's image without replacing the button or its listener.
		mBtn4 = new XSprite(this);
		temp = createImage("res/img00/call_anniu_zhanlipaixu.png");
		mBtn4.addChild(temp.setX(0).setY(0));
		mBtn4.measureSize();
		mBtn4.setX(27).setY(349).setClickable(true).setClickPadding(10).setShrinkOnClick(true).setClickListener(CLICK_LISTENER_4);
		addChild(mBtn4);

		mBtn5 = new XSprite(this);
		temp = createImage("res/img00/call_anniu_zhuansheng.png");
		mBtn5.addChild(temp.setX(0).setY(0));
		mBtn5.measureSize();
		mBtn5.setX(713).setY(239).setClickable(true).setClickPadding(10).setShrinkOnClick(true).setClickListener(CLICK_LISTENER_5);
		addChild(mBtn5);

		addChild(createImage("res/img01/common_nr_tiaobian_1.png").setX(155).setY(129));
		
		CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		long roleId = roleMgr.getRoleId();
		long ownerId = cavesMgr.getCavesOwnerRoleId();
		// A viewer who does not own the caves gets every button except sorting disabled. An owner
		// with fewer than two partners has inheritance disabled, because it needs a second
		// partner.
		if (roleId != ownerId) {
			mBtn1.setEnabled(false);
			mBtn2.setEnabled(false);
			mBtn3.setEnabled(false);
			mBtn5.setEnabled(false);
		} else {
			PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
			if (pMgr.getPartnerCount() < 2) {
				mBtn2.setEnabled(false);
			}
		}

	}

	/**
	 * Values above 10000 are shown in units of 万 using integer division. For example, 25000 and
	 * 1200000 give "2万/120万", while exactly 10000 stays "10000".
	 */
	public void initExp(long curNum, long curMax) {
		String curStr = new String();
		if (curNum > 10000) {
			curStr = (curNum / 10000) + "万";
		} else {
			curStr = (curNum + "");
		}
		String maxStr = new String();
		if (curMax > 10000) {
			maxStr = (curMax / 10000) + "万";
		} else {
			maxStr = (curMax + "");
		}
		mPanel.addChild(createText().setText(curStr + "/" + maxStr).setTextSize(15).setTextColor(0xffc86c00).setWidth(134).setHeight(15).setX(247).setY(140));
	}

	// 战力显示
	public void initFightPower(int num) {
		mPanel.addChild(createText().setText("战力：").setTextColor(0xff2f1f00).setTextSize(14).setX(50).setY(330));
		// The number is drawn from a digit image strip, and the gap of -4 makes neighbouring
		// digits overlap slightly.
		XSprite numBg = createNumber("res/img01/common_nr_zhanli_shuzi_4.png").setDigitGap(-4).setNumber(num).setX(87).setY(326);
		mPanel.addChild(numBg);
	}

	// 星级显示
	public void initStar(int star) {
		// The StarGroup is created with this sprite as its parent but is added to mPanel, so it is
		// removed together with the rest of mPanel's content on the next refresh.
		StarGroup sprite = new StarGroup(this);
		sprite.update(star);
		mPanel.addChild(sprite.setX(158).setY(107));
	}

	/**
	 * If the partner lookup returns null, neither the background nor the full-length image is
	 * drawn.
	 */
	public void initRoleImage(long roleId, long partnerRoelId) {
		PartnerMgr mgr = GameModelMgr.get(PartnerMgr.class);
		ScenePartnerInfo info = mgr.getPartnerByRoleId(roleId, partnerRoelId);
		if (info != null) {
			XSprite temp;
			temp = createImage("res/img01/common_nr_bj.png");
			mPanel.addChild(temp.setX(566).setY(96));
			String str = mgr.getPartnerType(info.baseInfo.typeId, info.baseInfo.star).fullLengthId;
			temp = createImage(str);
			mPanel.addChild(temp.setX(567).setY(54));
		}
	}

	/**
	 * Clears mPanel and rebuilds it. When a partner is selected, mBtn1 is also recreated:
	 * _actState 0 shows the chuzheng image, and 1 or any other value shows xiuxi. The new button
	 * is disabled for anyone who does not own the caves.
	 */
	public void updatePanel(long queryRoleId, long partnerRoelId, ScenePartnerInfo pInfo) {

		mPanel.removeAllChildren();
		XSprite temp;
		temp = createImage("res/img01/common_nr_bj_xiaotouxiang.png");
		mPanel.addChild(temp.setX(173).setY(46));

		CallOfficersRollPlatformMgr callMgr = GameModelMgr.get(CallOfficersRollPlatformMgr.class);
		CurPartnerSelector selector = callMgr.getCurPartnerSelector();
		if (selector != null) {
			long roleId = selector._partnerRoleId;
			if (0 != roleId) {
				// The old mBtn1 is removed before the new one is created; otherwise repeated
				// refreshes would stack buttons at (718,42).
				removeChild(mBtn1);
				String url_name = "res/img00/call_anniu_xiuxi.png";
				switch (selector._actState) {
				case 0:
					url_name = "res/img00/call_anniu_chuzheng.png";
					break;
				case 1:
					url_name = "res/img00/call_anniu_xiuxi.png";
					break;
				}
				mBtn1 = createImage(url_name);
				mBtn1.setX(718).setY(42).setClickable(true).setClickPadding(10).setShrinkOnClick(true).setClickListener(CLICK_LISTENER_1);
				addChild(mBtn1);
				
				CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
				RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
				long selfRoleId = roleMgr.getRoleId();
				long ownerId = cavesMgr.getCavesOwnerRoleId();
				if (selfRoleId != ownerId) {
					mBtn1.setEnabled(false);
				}
			}
		}

		// pInfo and its baseInfo must be non-null, and so must the PartnerType returned for its
		// typeId and star, because they are dereferenced without checks.
		RoleBaseInfo bInfo = pInfo.baseInfo;
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		PartnerType pType = pMgr.getPartnerType(bInfo.typeId, bInfo.star);
		String pid = pType.portraitId;
		temp = createImage(pid).scaleX(0.68f, 0).scaleY(0.68f, 0);
		mPanel.addChild(temp.setX(171).setY(39));
		temp = createImage(pMgr.getJobIcon(pType.job));
		mPanel.addChild(temp.setX(175).setY(43));
		temp = createText().setTextColor(0xff037237).setTextSize(16).setText(pInfo.roleName).setX(323).setY(67);
		mPanel.addChild(temp);
		temp = createText().setTextColor(0xffeae637).setBorderWidth(1).setBorderColor(0xff975003).setTextSize(16).setText("Lv " + (int) bInfo.level).setX(271).setY(67);
		mPanel.addChild(temp);
		initStar(pInfo.baseInfo.star);
		initRoleImage(queryRoleId, partnerRoelId);
		
		// 伙伴传承按钮显示
		CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		long roleId = roleMgr.getRoleId();
		long ownerId = cavesMgr.getCavesOwnerRoleId();
		// For the owner, inheritance is disabled once the partner has inherited (inheritTimes >
		// 0). Otherwise it is re-enabled unless the owner has fewer than two partners. getPartner
		// must return non-null here.
		if(roleId == ownerId) {
			ScenePartnerInfo partner = pMgr.getPartner(partnerRoelId);
			if(partner.propertyInfo.inheritTimes > 0) {
				mBtn2.setEnabled(false);
			} else {
				mBtn2.setEnabled(true);
				if (pMgr.getPartnerCount() < 2) {
					mBtn2.setEnabled(false);
				}
			}
		}

		// 战力显示
		temp = createImage("res/img00/caves_nr_zhanli.png");
		mPanel.addChild(temp.setX(272).setY(91));
		// The fighting value is passed as a string and drawn with a digit strip mapped to
		// "+0123456789".
		mPanel.addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png").setMapping("+0123456789").setDigitGap(-3).setNumber("" + pInfo.propertyInfo.fighting).setX(317).setY(97));

		// 主属性显示
		List<String> mainAttr = EquipUpUtil.getRoleMainAttr(queryRoleId, partnerRoelId);
		if(mainAttr != null) {
			int num = mainAttr.size();
			for (int i = 0; i < num; i++) {
				int index = i;
				// Indices above 5 are clamped to 5, so with seven or more attributes the sixth
				// onward are all drawn at POINT[5] (442,185) and overlap.
				if (index > 5)
					index = 5;
				String[] attrItem = mainAttr.get(i).split(" ");
				if(attrItem.length >= 2) {
					mPanel.addChild(createText().setTextColor(0xff5f4c00).setTextSize(15).setText(attrItem[0]).setX(POINT[index].x).setY(POINT[index].y));
					mPanel.addChild(createText().setTextColor(0xffc86c00).setTextSize(15).setText(attrItem[1]).setX(POINT_1[index].x).setY(POINT_1[index].y));
				}
			}
			// 武将经验显示
			ScenePartnerInfo roleInfo = pMgr.getPartnerByRoleId(queryRoleId, partnerRoelId);
			if (roleInfo != null) {
				initExp(roleInfo.baseInfo.curExp, roleInfo.baseInfo.maxExp);
			}
			// 技能
			SkillMgr sMgr = GameModelMgr.get(SkillMgr.class);
			RoleSkillStruture skillInfolist = sMgr.getSkillByRoleId(partnerRoelId);
			if (skillInfolist != null) {
				List<RoleShowSkill> skillList = new ArrayList<RoleShowSkill>();
				// Skill entries whose skillId is 9999 are left out, as are skills that have not
				// been studied.
				for (int i = 0; i < skillInfolist.mShowSkill.length; i++) {
					if (skillInfolist.mShowSkill[i].skillId != 9999 && skillInfolist.mShowSkill[i].isStudied) {
						skillList.add(skillInfolist.mShowSkill[i]);
					}
				}
				updateSkillInfo(skillList,queryRoleId,partnerRoelId);

				mPanel.addChild(createRichText().setText(pType.description).setTextSize(15).setTextColor(0xff5f4c00).setX(248).setY(235).setWidth(284).setHeight(55));
			}
		}
	}

	/**
	 * Draws each skill as an underlined, clickable name 80 px apart starting at x=248, so the
	 * third skill sits at 408. The names never wrap, so long lists run further right. A click
	 * sends 12315 with the skill's id and level and opens SkillTipsDialog.
	 */
	public void updateSkillInfo(List<RoleShowSkill> mSkillList,final long queryRoleId,final long partnerRoelId) {
		if (mSkillList != null) {
			for (int i = 0; i < mSkillList.size(); i++) {
				// Captured as a final local so that each label's listener requests the tip for its
				// own skill.
				final RoleShowSkill skillInfo = mSkillList.get(i);
				mPanel.addChild(createText().setTextColor(0xff037237).setTextSize(15).setText(skillInfo.skillName).setUnderline(true).setX(248 + i * 80).setY(210).measureSize()
						.setClickable(true).setClickListener(new ClickListener() {
							@Override
							public void onClick(XSprite hitSprite) {
								GetSkillsTipByRoleIdReq req = new GetSkillsTipByRoleIdReq();
								req.roleId = queryRoleId;
								req.partnerId = partnerRoelId;
								req.skillId = skillInfo.skillId;
								req.skillLevel = skillInfo.skillLevel;
								ServiceMgr.getCommunicator().send(12315, req);
								ServiceMgr.getRenderer().showDialog(SkillTipsDialog.class, true);
							}
						}));
			}
		}
	}

}
