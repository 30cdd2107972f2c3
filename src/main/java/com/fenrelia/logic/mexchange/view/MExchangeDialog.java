/*
 * Shows a dialog where the player spends gold (or nothing) for copper. MENU_CLICKED blocks players
 * below level 17, opens the dialog and sends request 8103. The dialog reads every figure from
 * MExchangeMgr and redraws through updateView, once in the constructor and again each time
 * MExchangeEvent.EXCHANGEINFO fires. The use button chooses between a VIP upsell, a recharge
 * prompt, a cost confirmation or a direct 8101 send, using the same manager values.
 */
package com.fenrelia.logic.mexchange.view;

import android.text.Html;
import android.text.Spanned;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.mexchange.model.MExchangeEvent;
import com.fenrelia.logic.mexchange.model.MExchangeMgr;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.vip.model.VipMgr;

public class MExchangeDialog extends XDialog {
	public static final XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite source) {
			RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			int playerLevel = rMgr.getLevel();
			// Levels 1 to 16 get only the toast; 17 is the first level that opens the dialog.
			boolean son = playerLevel<17;
			if (son) 
			{
				toast("聚财符17级开启");
				return;
			}
			// The guide is closed before the dialog appears, and 8103 is sent only after it is
			// shown.
			GuideEvent.GUIDE_CLOSE.notifyObservers();
			ServiceMgr.getRenderer().showDialog(
					MExchangeDialog.class, true);
			ServiceMgr.getCommunicator().send(8103);
			
			GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
			// When the new-player guide is on system panel 17, it moves on to its next step.
			if(gMgr.getSystemPanel()==17){
				GuideViewMgr.nextGuide(17);
			}
			
		}
	};
	private XRichText _remaindExchangeTimesTxt;
	private XRichText _needGoldTxt;
	private XRichText _canObtainCopperTxt;
	private XButton _useBtn;
	private XRichText _runOutTxt;

	public MExchangeDialog(XWindow parent) {
		super(parent);
		initBg();
		initCloseBtn();
		initUseBtn();
		initMExchangeInfo();
		// updateView must come after the init calls, since it writes into the text fields and
		// button they create.
		updateView();
		listenToExchangeInfo();
	}

	private void initBg() {
		addChild(createPanel(27, 347, 369));
		addChild(createImage("res/img03/mexchange_bj_ditu.png").setX(21)
				.setY(11));
	}

	private void initCloseBtn() {
		XSprite.ClickListener click = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite source) {
				close();
			}
		};
		addChild(createButton("res/img01/common_nr_guanbi.png").setClickListener(click)
				.setShrinkOnClick(true).setX(299).setY(4));
	}

	private void initUseBtn() {
		XSprite.ClickListener click = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite source) {
				RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
				MExchangeMgr mMgr = GameModelMgr.get(MExchangeMgr.class);
				PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);

				long ownGold = rMgr.getMoneyGold();
				int needGold = mMgr.getNeedGold();
				int remainderExchangeTimes = mMgr.getRemainderExchangeTimes();
				int nextVipLevelLimitTimes = mMgr.getNextVipLevelLimitTimes();
				// Out of uses while a higher VIP level would allow more: offer the pay screen,
				// which only action 1 opens.
				if (remainderExchangeTimes==0 && nextVipLevelLimitTimes!=0) {
					pMgr.confirm("提升vip等级可增加使用次数，前往充值？", new PromptMgr.ActionListener() {
						@Override
						public void onAction(int actionId) {
							if (actionId == 1) {
								GameModelMgr.get(VipMgr.class).showPay();
							}
						}
					});
				} else {
					// Gold is compared as a long against the int cost; too little gold leads to
					// the recharge prompt and nothing is sent.
					if (ownGold < needGold) {
						pMgr.confirmToRecharge();
					} else {
						// A free use (needGold 0) sends 8101 at once, while a paid use sends it
						// only after action 1 in a prompt keyed by MExchangeMgr.class.
						if (needGold != 0) {
							pMgr.confirmDontBother(MExchangeMgr.class,
									"确认花费" + needGold + "元宝", new PromptMgr.ActionListener() {

										@Override
										public void onAction(int actionId) {
											if (actionId == 1) {
												ServiceMgr.getCommunicator()
														.send(8101);
											}
										}
									});
						} else {
							ServiceMgr.getCommunicator().send(8101);
						}
					}
				}
			}
		};
		_useBtn = createButton("res/img01/common_nr_anniu_0.png");
		addChild(_useBtn.setText("使用").setTextSize(15).setShrinkOnClick(true)
				.setClickListener(click).setX(134).setY(323));
	}

	private void initMExchangeInfo() {
		_remaindExchangeTimesTxt = addInfoTxt(26, 273);
		_remaindExchangeTimesTxt.setWidth(290);
		_needGoldTxt = addInfoTxt(26, 292);
		_needGoldTxt.setWidth(165);
		_canObtainCopperTxt = addInfoTxt(199, 292);
		_canObtainCopperTxt.setWidth(125);
		// _runOutTxt sits at y 280, between the two info rows, and setExchangeInfoVisible shows it
		// exactly when those rows are hidden.
		_runOutTxt = addInfoTxt(28, 280);
	}

	private XRichText addInfoTxt(int x, int y) {
		XRichText txt = createRichText();
		// Every info line shares text size 14 and the opaque ARGB colour 0xff5f4c00.
		addChild(txt.setTextSize(14).setTextColor(0xff5f4c00).setX(x).setY(y));
		return txt;
	}

	private void listenToExchangeInfo() {
		listenTo(MExchangeEvent.EXCHANGEINFO, new GameObserver<Void>() {
			@Override
			public void update(GameObservable observo, Void data) {
				updateView();
			}
		});
	}

	private void updateView() {
		MExchangeMgr mMgr = GameModelMgr.get(MExchangeMgr.class);
		int remainderExchangeTimes = mMgr.getRemainderExchangeTimes();
		int needGold = mMgr.getNeedGold();
		int canObtainBasicCopper = mMgr.getCanObtainBasicCopper();
		int nextVipLevelLimitTimes = mMgr.getNextVipLevelLimitTimes();
		String str;
		VipMgr vMgr = GameModelMgr.get(VipMgr.class);
		int nextVipLevel = vMgr.getVipLevel() + 1;
		boolean isHighestVipLevel;
		// The maximum is compared with the next level, not the current one: with a maximum of 10
		// and current VIP 9, nextVipLevel is 10 and the text reads unlimited uses.
		isHighestVipLevel = vMgr.getMaxVipLevel() == nextVipLevel;

		_useBtn.setEnabled(true);
		setExchangeInfoVisible(true);
		// A nextVipLevelLimitTimes of 0 replaces the remaining count with "..." and drops the VIP
		// hint.
		if (nextVipLevelLimitTimes != 0) {
			if (!isHighestVipLevel) {
				str = String.format("次数(vip%d可使用%d次)", nextVipLevel,
						nextVipLevelLimitTimes);
			} else {
				str = String.format("次数(vip%d可使用无数次)", nextVipLevel);
			}
			_remaindExchangeTimesTxt.setText(createInfoText("剩余", "" + remainderExchangeTimes, str));
		} else {
			_remaindExchangeTimesTxt.setText(createInfoText("剩余", "...", "次数"));
		}
		_needGoldTxt.setText(createInfoText("消耗", "" + needGold, "元宝招财"));
		_canObtainCopperTxt.setText(createInfoText("获得", "" + canObtainBasicCopper,
				"铜钱"));
		// Recentring and the double check run on every redraw, including the one in the
		// constructor.
		centerToWindow();
		handleDouble();
	}

	private void handleDouble() {
		MExchangeMgr mgr = GameModelMgr.get(MExchangeMgr.class);
		// A multiple of 2 toasts and is then reset to 1 in the manager, so later redraws do not
		// toast again for the same result.
		if (mgr.getMultipleOfBasicCopper() == 2) {
			toast("双倍收获！");
			mgr.setMultipleOfBasicCopper((byte) 1);
		}
	}

	private void setExchangeInfoVisible(boolean isShow) {
		_remaindExchangeTimesTxt.setVisible(isShow);
		_needGoldTxt.setVisible(isShow);
		_canObtainCopperTxt.setVisible(isShow);
		_runOutTxt.setVisible(!isShow);
	}

	/**
	 * Needs at least three parts and colours only the second: ("消耗", "50", "元宝招财") gives 消耗<font
	 * color='#C86C00'>50</font>元宝招财. With fewer than three parts the array access throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static Spanned createInfoText(String... parts) {
		return Html.fromHtml(parts[0] + "<font color='#C86C00'>" + parts[1]
				+ "</font>" + parts[2]);
	}
}
