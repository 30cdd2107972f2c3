/*
 * Shows the player's head image, name, level, stamina, gold, copper, lineup fighting value and VIP
 * level, laid out by a generated UI class. Its buttons open the role, VIP, pay, score and
 * energy-purchase flows. Values come from RoleMgr and VipMgr. Each listener runs once at
 * construction to fill the view and is then registered for its event, so later changes refresh the
 * panel.
 */
package com.fenrelia.logic.main.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XProgressBar;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.__.ui.gen.main.Ui_main_zuoshangjiao;
import com.fenrelia.logic.energy.model.EnergyMgr;
import com.fenrelia.logic.energy.model.structure.EnergyPurchaseHelpInfo;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.role.view_v2.RoleView;
import com.fenrelia.logic.score.view.ScoreDialog;
import com.fenrelia.logic.vip.model.VipEvent;
import com.fenrelia.logic.vip.model.VipMgr;
import com.fenrelia.logic.vip.view.VipView;

public class RoleInfoPanel extends XSprite {

	private XProgressBar staminaBar;
	private XText staminaTxt;
	private XText goldTxt;
	private XText copperTxt;
	private XText levelView;
	private XNumber fightingView;
	private XButton vipBtn;

	private XAnimation vipAni;


	public RoleInfoPanel(XSprite parent) {
		super(parent);
		// initUi runs before setupUi, and the widget references below are taken only after
		// setupUi.
		Ui_main_zuoshangjiao ui = new Ui_main_zuoshangjiao(this);
		initUi(ui);
		ui.setupUi();
		staminaBar = ui.energyBar.getUi();
		staminaTxt = ui.energyTxt.getUi();
		goldTxt = ui.goldTxt.getUi();
		copperTxt = ui.copperTxt.getUi();
		levelView = ui.lvTxt.getUi();
		fightingView = ui.fightNum.getUi();
		ui.headImg.getUi().setClickable(true).setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite sprite) {
				RoleInfoPanel.showWindow(RoleView.class);
			}
		});
		initRechargeBtn(ui);
		initVipBtn(ui);
		initAddEnergyBtn(ui);
		initScoreBtn(ui);

		// These must come after initVipBtn and the field assignments above, because each listener
		// updates the widgets immediately.
		listenToAttrChanged();
		listenToVipChanged();
	}

	private void listenToAttrChanged() {
		GameObserver<RoleMgr> listener = new GameObserver<RoleMgr>() {
			@Override
			public void update(GameObservable subject, RoleMgr roleMgr) {
				updateView(roleMgr);
			}
		};

		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		// Called once directly with a null subject, so the panel shows current values before any
		// ATTR_CHANGED event arrives.
		listener.update(null, roleMgr);
		listenTo(RoleEvent.ATTR_CHANGED, listener);
	}

	private void listenToVipChanged() {
		GameObserver<VipMgr> listener = new GameObserver<VipMgr>() {
			@Override
			public void update(GameObservable subject, VipMgr vMgr) {
				vipBtn.setText("VIP" + vMgr.getVipLevel());
				// When an award can be collected, any running hint animation is cleared and a
				// looping one is played; otherwise the hint is hidden and its animation cleared.
				if (vMgr.hasAwardObtainable()) {
					vipAni.setVisible(true);
					vipAni.clearAnimation();
					vipAni.play(AniFrame.create(RoleInfoPanel.this,
							"res/ani1/zmain_tishi.jta").setPreload(true)
							.setPlayMode(Ani.PlayMode.REPEAT));
				} else {
					vipAni.setVisible(false);
					vipAni.clearAnimation();
				}
			}
		};

		VipMgr vipMgr = GameModelMgr.get(VipMgr.class);
		listener.update(null, vipMgr);
		listenTo(VipEvent.COMMON, listener);
	}

	/**
	 * The stamina text reads current/limit, for example 30/120, matching the bar's value and
	 * maximum.
	 */
	private void updateView(RoleMgr rMgr) {
		ScenePartnerInfo pInfo = rMgr.getPartnerInfo();

		staminaBar.setMaximum(pInfo.energyLmt);
		staminaBar.setValue(pInfo.curEnergy);
		staminaTxt.setText(pInfo.curEnergy + "/" + pInfo.energyLmt);

		goldTxt.setText(formatMoney(rMgr.getMoneyGold()));

		copperTxt.setText(formatMoney(rMgr.getMoneyCopper()));

		levelView.setText("" + rMgr.getLevel());

		fightingView.setNumber(rMgr.getCurLineupFighting());
	}

	private void initUi(Ui_main_zuoshangjiao ui) {
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		PartnerType type = pMgr.getPartnerType(rMgr.getTypeId(),
				rMgr.getStar());

		ui.headImg.setImageId(type.headId);
		ui.nameTxt.setText(rMgr.getRoleName());
	}

	private void initRechargeBtn(Ui_main_zuoshangjiao ui) {
		ClickListener click = new ClickListener() {
			@Override
			public void onClick(XSprite sprite) {
				VipMgr vipMgr = GameModelMgr.get(VipMgr.class);
				vipMgr.showPay();
			}
		};
		// The click padding widens the tappable area beyond the button image.
		ui.chargeBtn.getUi().setClickable(true).setShrinkOnClick(true)
				.setClickPadding(0, 50, 10, 10).setClickListener(click);
	}

	private void initVipBtn(Ui_main_zuoshangjiao ui) {
		vipBtn = ui.vipBtn.getUi();
		vipBtn.setClickable(true).setShrinkOnClick(true).setClickPadding(10, 50, 0, 10)
				.setClickListener(VipView.MENU_CLICKED);

		// Empty animation sprite that only carries the VIP hint; it is placed at (-1, -5) and
		// driven by the VIP listener.
		vipAni = createAnimation();
		addChild(vipAni);
		vipAni.setX(-1).setY(-5);
	}

	private void initAddEnergyBtn(Ui_main_zuoshangjiao ui) {
		ClickListener click = new ClickListener() {
			@Override
			public void onClick(XSprite sprite) {

				final EnergyMgr eMgr = GameModelMgr.get(EnergyMgr.class);
				final EnergyPurchaseHelpInfo eInfo = eMgr.getPurchaseInfo();

				// A false successFlags means no energy purchase is available. Players below the
				// top VIP level are also shown the VIP dialog, and the limit toast appears in
				// either case.
				if (!eInfo.successFlags) {
					VipMgr vipMgr = GameModelMgr.get(VipMgr.class);
					if (vipMgr.getMaxVipLevel() != vipMgr.getVipLevel()) {
						ServiceMgr.getRenderer().showDialog(VipView.class, true);
					}

					toast("已到达购买上限，提升VIP等级可增加购买次数");
				} else {
					PromptMgr.ActionListener act = new PromptMgr.ActionListener() {
						@Override
						public void onAction(int actionId) {
							// 1: confirmed, 11005: energy purchase request
							if (actionId == 1) {
								ServiceMgr.getCommunicator().send(11005);
							}
						}
					};

					// The confirmation shows the ingot cost and the energy amount from eInfo.
					GameModelMgr.get(PromptMgr.class).confirm(
							"花费" + eInfo.cost + "元宝补充" + eInfo.addEnergy
									+ "点精力值", act);
				}
			}
		};
		ui.addBtn.getUi().setClickable(true).setShrinkOnClick(true)
				.setClickPadding(15).setClickListener(click);
	}
	
	private void initScoreBtn(Ui_main_zuoshangjiao ui) {
		ui.upBtn.getUi().setClickable(true).setShrinkOnClick(true)
				.setClickPadding(10).setClickListener(ScoreDialog.MENU_CLICKED);
	}
	
	/**
	 * Values above 99999 are shown in units of 10,000 with the 万 suffix, truncated by integer
	 * division: 123456 gives "12万" and 100000 gives "10万", while 99999 stays "99999".
	 */
	private String formatMoney(long value) {
		String rest = "";
		if (value > 99999) {
			rest += value / 10000;
			rest += "万";
		} else {
			rest += value;
		}
		return rest;
	}

	static final Logger LOG = LoggerFactory
			.get(RoleInfoPanel.class);

}
