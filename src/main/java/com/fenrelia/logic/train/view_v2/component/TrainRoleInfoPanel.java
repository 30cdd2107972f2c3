/*
 * Shows the player's summary in the training view: head portrait, name, energy bar and text, gold,
 * copper, level and lineup fighting power, all taken from RoleMgr. The constructor builds the
 * generated UI and caches its widgets. It then refreshes them once and again on every role
 * attribute-changed event. Tapping the head opens the role window; the add button either reports
 * the purchase limit or asks for confirmation before sending request 11005.
 */
package com.fenrelia.logic.train.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XProgressBar;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.energy.model.EnergyMgr;
import com.fenrelia.logic.energy.model.structure.EnergyPurchaseHelpInfo;
import com.fenrelia.logic.main.view_v2.component.RoleInfoPanel;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.role.view_v2.RoleView;
import com.fenrelia.logic.vip.model.VipMgr;
import com.fenrelia.logic.vip.view.VipView;

public class TrainRoleInfoPanel extends XSprite
{
	static final Logger LOG = LoggerFactory.get(RoleInfoPanel.class);
	
	private XProgressBar staminaBar;
	private XText		 staminaTxt;
	private XText        goldTxt;
	private XText        copperTxt;
	private XText        levelView;
	private XNumber      fightingView;
	
	public TrainRoleInfoPanel(XSprite xsprite)
	{
		super(xsprite);
		Train_Ui_main_zuoshangjiao ui = new Train_Ui_main_zuoshangjiao(this);
		initUi(ui);
		ui.setupUi();
		// Widgets are read only after setupUi, and listenToAttrChanged runs after they are cached,
		// because its first update writes to them at once.
		staminaBar = ui.energyBar.getUi();
		staminaTxt = ui.energyTxt.getUi();
		goldTxt = ui.goldTxt.getUi();
		copperTxt = ui.copperTxt.getUi();
		levelView = ui.lvTxt.getUi();
		fightingView = ui.fightNum.getUi();
		
		ui.headImg.getUi().setClickable(true).setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source)
			{
				showWindow(RoleView.class);
			}
		});
		initAddEnergyBtn(ui);
			
		listenToAttrChanged();
	}
	private void listenToAttrChanged(){
		GameObserver<RoleMgr> listener = new GameObserver<RoleMgr>() {
			@Override
			public void update(GameObservable source, RoleMgr roleMgr) {
				updateView(roleMgr);
			}
		};
		// 手动调用一次
		listener.update(null, GameModelMgr.get(RoleMgr.class));
		listenTo(RoleEvent.ATTR_CHANGED, listener);
	}

	
	/**
	 * Energy values are cast to int for the text, dropping any fraction.
	 */
	private void updateView(RoleMgr rMgr){
		ScenePartnerInfo pInfo = rMgr.getPartnerInfo();
		staminaBar.setMaximum(pInfo.energyLmt);
		staminaBar.setValue(pInfo.curEnergy);
		staminaTxt.setText((int)pInfo.curEnergy+"/"+(int)pInfo.energyLmt);
		goldTxt.setText(formatMoney(rMgr.getMoneyGold()));
		copperTxt.setText(formatMoney(rMgr.getMoneyCopper()));
		levelView.setText("" + (int)rMgr.getLevel());
		fightingView.setNumber(rMgr.getCurLineupFighting());

	}
	private void initUi(Train_Ui_main_zuoshangjiao ui) {
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		// init headIMG
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		PartnerType type = pMgr.getPartnerType(rMgr.getTypeId(),
				rMgr.getStar());
		// Head and name are set only once here and are not refreshed on attribute-changed events.
		ui.headImg.setImageId(type.headId);
		
		// init TXT Name
		ui.nameTxt.setText(rMgr.getRoleName());

		
	}
	private void initAddEnergyBtn(final Train_Ui_main_zuoshangjiao ui){
		ClickListener click = new ClickListener() {
			
			@Override
			public void onClick(XSprite src) {
				EnergyMgr eMgr = GameModelMgr.get(EnergyMgr.class);
				EnergyPurchaseHelpInfo eInfo = eMgr.getPurchaseInfo();
				// When successFlags is false, a player below the maximum VIP level is also shown
				// the VIP dialog. The limit toast appears in both cases.
				if(!eInfo.successFlags){
					VipMgr vipMgr = GameModelMgr.get(VipMgr.class);
					if(vipMgr.getMaxVipLevel() != vipMgr.getVipLevel()){
						ServiceMgr.getRenderer().showDialog(VipView.class, true);
					}
					toast("已到达购买上限，提升VIP等级可增加购买次数");
				}else{
					PromptMgr.ActionListener act = new PromptMgr.ActionListener() {
						@Override
						public void onAction(int actionId) {
							// Only action id 1 sends the purchase request; any other action does
							// nothing.
							if(actionId == 1){
								ServiceMgr.getCommunicator().send(11005);
							}
						}
					};
					// Cost and energy amount come from the purchase info read at click time.
					GameModelMgr.get(PromptMgr.class).confirm("花费"+eInfo.cost+"元宝补充"+eInfo.addEnergy+"点精力值", act);
				}
			}
		};
		ui.addBtn.getUi().setClickable(true).setShrinkOnClick(true).setClickPadding(15).setClickListener(click);
		
	}
	/**
	 * Values above 99999 are shown in units of 10000 with the suffix 万, truncated: 123456 becomes
	 * "12万", while 99999 stays "99999".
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
}
