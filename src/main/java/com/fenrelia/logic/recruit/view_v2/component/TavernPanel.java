/*
 * Builds the tavern screen: a background panel, a header line, four partner cards and, only when
 * the current role's id equals RecruitMgr's owner id, the prestige and gold readout, the refresh
 * cooldown and two refresh buttons. A refresh request calls waitBegin and sends message 4802. The
 * TAVERN_REFRESHED handler then updates the header, refills the cards from RecruitMgr and calls
 * waitEnd. Which widgets exist depends on role checks made at construction, and later updates
 * repeat the same checks so they only touch widgets that were created.
 */
package com.fenrelia.logic.recruit.view_v2.component;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.CavesRoleInfo;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.recruit.model.RecruitEvent;
import com.fenrelia.logic.recruit.model.RecruitMgr;
import com.fenrelia.logic.recruit.model.structure.TavernPartnerInfo;
import com.fenrelia.logic.recruit.view_v2.OneKeyRefreshDialog;
import com.fenrelia.logic.recruit.view_v2.RecruitSkillTipDialog;
import com.fenrelia.logic.role.model.RoleAttrChangeListener;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.model.RoleMgr;

public class TavernPanel extends XSprite {
	private static final int PARTNER_COUNT = 4;
	static final Logger LOG = LoggerFactory.get(TavernPanel.class);
	private XText _prestigeTxt;
	private XText _goldTxt;

	private XRichText _refreshTxt;

	private XCountdown _refreshCdView;

	/**
	 * One card per slot, created once and refilled on every refresh event.
	 */
	private TavernPartnerPanel[] _partnerPanels;
	/**
	 * These three views are created only when the viewer is the caves master rather than the
	 * tavern owner, and only updateRemainTimes uses them.
	 */
	private XText _canRecruitTxt1;
	private XCountdown _canRecruitCd;
	private XText _canRecruitTxt2;
	public TavernPanel(XSprite creator) {
		super(creator);
		addChild(createPanel(2, 784, 442).setX(8).setY(31));
		initTipsInfo();
		initPartnerPanels();
		RecruitMgr recMgr = GameModelMgr.get(RecruitMgr.class);
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class); 
		// Owner-only widgets and the attribute listener are added here; the tavern-refresh
		// listener below is registered for every viewer.
		if(recMgr.getOwnerId() == roleMgr.getRoleId()) {			
			initMoneyInfo();
			initCdInfo();
			initOneKeyRefreshBtn();
			initRefreshButton();

			listenToRoleAttrChange();
		}
		listenToTavernRefresh();
	}

	/**
	 * Chooses the header by viewer: the owner gets two hint texts, the caves master gets the
	 * owner's tavern title plus a recruit-availability line, and anyone else gets the title alone.
	 */
	private void initTipsInfo() {
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		RecruitMgr recMgr = GameModelMgr.get(RecruitMgr.class);
		if(roleMgr.getRoleId() == recMgr.getOwnerId()) {
			addChild(
					createText()
					.setTextSize(13)
					.setTextColor(0xff676134)
					.setText("高星阶英雄大幅度增加基础属性").setX(18).setY(43));
			
			addChild(
					createText()
					.setTextSize(16).setTextColor(0xfffff229)
					.setBorderWidth(1)
					.setBorderColor(0xff773c03)
					.setText("声望越高，可招募的英雄越多").setX(296).setY(38)
					);
		} else {
			CavesMgr cMgr = GameModelMgr.get(CavesMgr.class);
			CavesRoleInfo crInfo = cMgr.getCavesRoleInfo();
			if(roleMgr.getRoleId() == crInfo.masterId_) {
				addChild(
						createText().setTextSize(16)
						.setTextColor(0xfffff229)
						.setBorderWidth(1)
						.setBorderColor(0xff773c03)
						.setText(crInfo.ownerName_ + " 的酒馆")
						.setTextAlign(4).setWidth(392)
						.setX(8).setY(38)
						);

				// The text, countdown and closing bracket sit at x 400, 544 and 606 so they read
				// as one line; they are created here but added to the panel by updateRemainTimes.
				_canRecruitTxt1 = createText();
				_canRecruitTxt1.setTextSize(16)
				.setTextColor(0xffFFffff)
				.setBorderWidth(1)
				.setBorderColor(0xff773c03)
				.setTextAlign(2).setWidth(392)
				.setX(400).setY(38);

				_canRecruitCd = createCountdown();
				_canRecruitCd.setTextSize(16)
				.setTextColor(0xffFFffff)
				.setBorderWidth(1)
				.setBorderColor(0xff773c03)
				.setTextAlign(2).setWidth(392)
				.setX(544).setY(38);


				_canRecruitTxt2 = createText();
				_canRecruitTxt2.setTextSize(16)
				.setTextColor(0xffFFffff)
				.setBorderWidth(1)
				.setBorderColor(0xff773c03)
				.setText("）")
				.setTextAlign(2).setWidth(392)
				.setX(606).setY(38);

				// Fills the availability line immediately, before any refresh event arrives.
				updateRemainTimes(recMgr);
			} else {

				addChild(
						createText().setTextSize(16)
						.setTextColor(0xfffff229)
						.setBorderWidth(1)
						.setBorderColor(0xff773c03)
						.setText(crInfo.ownerName_ + " 的酒馆")
						.setWidth(784)
						.setX(8).setY(38)
						);
			}
		}
	}

	/**
	 * Four slots share y 61 and are spaced 193 px apart horizontally.
	 */
	private void initPartnerPanels() {
		int[][] pos = {
				{17, 61},
				{210, 61},
				{403, 61},
				{596, 61},
		};

		_partnerPanels = new TavernPartnerPanel[PARTNER_COUNT];
		for (int i = 0; i < PARTNER_COUNT; i++) {
			_partnerPanels[i] = new TavernPartnerPanel(this);
			_partnerPanels[i].setX(pos[i][0]).setY(pos[i][1]);
			addChild(_partnerPanels[i]);
		}
	}
	
	private void initMoneyInfo() {
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		addChild(createImage("res/img01/common_nr_shengwang.png").setX(21).setY(420));
		addChild(createText().setTextSize(13).setTextColor(0xff676134).setText("声望").setX(43).setY(426));
		_prestigeTxt = createText();
		_prestigeTxt.setX(76).setY(426);
		_prestigeTxt.setTextSize(13);
		_prestigeTxt.setTextColor(0xffc86c00);
		_prestigeTxt.setText("" + roleMgr.getPrestige());
		addChild(_prestigeTxt);
		
		addChild(createImage("res/img01/common_nr_yuanbao_1.png").setX(19).setY(447));
		addChild(createText().setTextSize(13).setTextColor(0xff676134).setText("元宝").setX(43).setY(448));
		_goldTxt = createText();
		_goldTxt.setX(76).setY(448);
		_goldTxt.setTextSize(13);
		_goldTxt.setTextColor(0xffc86c00);
		_goldTxt.setText("" + roleMgr.getMoneyGold());
		addChild(_goldTxt);
	}

	private void initCdInfo() {
		addChild(createText().setTextSize(15).setTextColor(0xff2f1f00).setText("招募冷却").setX(233).setY(436));
		_refreshCdView = createCountdown();
		_refreshCdView.setX(306).setY(436);
		_refreshCdView.setTextSize(15);
		_refreshCdView.setTextColor(0xffc86c00);
		// Shows zero until the first TAVERN_REFRESHED event calls updateCdInfo.
		_refreshCdView.setTime(0);
		addChild(_refreshCdView);

		// Added with no text or position; updateCdInfo sets both.
		addChild(_refreshTxt = createRichText());
		_refreshTxt.setTextSize(13).setTextColor(0xff676134);
	}


	private void initOneKeyRefreshBtn() {
		XButton btn = createButton("res/img01/common_nr_anniu_huang_da.png");
		btn.setShrinkOnClick(true);
		btn.setClickPadding(20);
		btn.setX(435).setY(429);
		btn.setTextSize(15);
		btn.setBorderWidth(1);
		btn.setBorderColor(0xff842500);
		btn.setTextColor(0xffFFffff);
		btn.setText("一键刷新");
		btn.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite src) {
				TavernPanel.showDialog(OneKeyRefreshDialog.class, true);
			}

		});
		addChild(btn);
	}
	
	/**
	 * The click may need up to two confirmations before anything is sent: one from the
	 * existPartner(7) check, then the cost confirmation in confirmAndRefreshTavern.
	 */
	private void initRefreshButton() {
		XButton btn = createButton("res/img01/common_nr_anniu_0.png");
		btn.setShrinkOnClick(true);
		btn.setClickPadding(20);
		btn.setX(700).setY(428);
		btn.setTextSize(15);
		btn.setText("刷新");
		btn.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite src) {
				final RecruitMgr rcMgr = GameModelMgr.get(RecruitMgr.class);
				final PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
				if (rcMgr.existPartner(7)) {					
					pMgr.confirmDontBother(RecruitSkillTipDialog.class,
							"酒馆中出现4星以上武将，是否继续刷新?",
							new PromptMgr.ActionListener() {
						@Override
						public void onAction(int actionId) {
							// Any action id other than 2 continues the refresh.
							if(actionId != 2) {
								confirmAndRefreshTavern(rcMgr, pMgr);
							}
						}
					});
				} else {					
					confirmAndRefreshTavern(rcMgr, pMgr);
				}
			}

		});
		addChild(btn);
	}

	/**
	 * A single handler serves every viewer. It branches on the same owner and master checks as
	 * construction, so it only updates widgets that exist for this viewer.
	 */
	private void listenToTavernRefresh() {
		listenTo(RecruitEvent.TAVERN_REFRESHED, new GameObserver<RecruitMgr>() {
			@Override
			public void update(GameObservable src, RecruitMgr rMgr) {
				RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
				
				RecruitMgr recMgr = GameModelMgr.get(RecruitMgr.class);
				if(roleMgr.getRoleId() == recMgr.getOwnerId()) {
					updateCdInfo(recMgr);
				} else {
					CavesMgr cMgr = GameModelMgr.get(CavesMgr.class);
					CavesRoleInfo crInfo = cMgr.getCavesRoleInfo();
					if(roleMgr.getRoleId() == crInfo.masterId_) {
						updateRemainTimes(recMgr);
					}
				}
				TavernPartnerInfo[] partnerInfos = recMgr
						.getTavernPartnerInfos();
				// Caps at the card count, so a longer array from the manager is truncated and a
				// shorter one leaves the remaining cards as they were.
				int n = Math.min(partnerInfos.length, PARTNER_COUNT);
				for (int i = 0; i < n; i++) {
					_partnerPanels[i].fill(partnerInfos[i]);
				}
                // Ends the wait started in reqRefreshTavern.
                TavernPanel.waitEnd();
             // 新手引导刷新后进入下一步
    			GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
    			// Advances the tutorial only when it is at system panel 4, sub-step 1.
    			if (gMgr.getSystemPanel() == 4 && gMgr.getSubGuideId() == 1) {
    				GuideViewMgr.nextGuide(4);
    			}
			}
		});
	}

	/**
	 * Registered only for the owner, the only case in which the prestige and gold texts exist.
	 */
	private void listenToRoleAttrChange() {
		listenTo(RoleEvent.ATTR_CHANGED, new RoleAttrChangeListener() {
			@Override
			public void update(GameObservable src, RoleMgr roleMgr) {
				_prestigeTxt.setText("" + roleMgr.getPrestige());
				_goldTxt.setText("" + roleMgr.getMoneyGold());
			}
		});
	}

	/**
	 * Picks how to pay for a refresh in order: a free refresh if any remain, otherwise item 400001
	 * if the package holds at least one, otherwise gold. Both paid paths post a confirmation, and
	 * each confirmation is keyed by a different class.
	 */
	private void confirmAndRefreshTavern(final RecruitMgr rcMgr,
			final PromptMgr pMgr) {
		if (rcMgr.getRemainingFreeTimes() > 0) {
			reqRefreshTavern();
		} else {
			RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
			if(itemMgr.getPkgCountById(400001) > 0){
				post(new Runnable() {
					
					@Override
					public void run() {
						pMgr.confirmDontBother(TavernPartnerPanel.class,"确认消耗一张武将刷新卡进行刷新吗?" ,
								new PromptMgr.ActionListener() {
							@Override
							public void onAction(int actionId) {
								if(actionId != 2) {
									reqRefreshTavern();
								}
							}
						});
					}
				});
			}else{
				// Worked example: with a cost of 20 and 15 gold, the recharge prompt is shown and
				// no request is sent; with 20 gold, the confirmation quotes 20.
				final int cost = rcMgr.getRefreshCost();
				if (cost > rMgr.getMoneyGold()) {
					pMgr.confirmToRecharge();
				} else {
					final String msg = "确认花费" + cost + "元宝进行刷新吗?";
					post(new Runnable() {

						@Override
						public void run() {
							pMgr.confirmDontBother(TavernPanel.class, msg,
									new PromptMgr.ActionListener() {
										@Override
										public void onAction(int actionId) {
											if(actionId != 2) {
												reqRefreshTavern();
											}
										}
									});
						}
					});
				}
			}
		}
	}

	/**
	 * The wait begun here is closed only by the TAVERN_REFRESHED handler.
	 */
	private void reqRefreshTavern() {
		waitBegin();
		ServiceMgr.getCommunicator().send(4802);
	}

	/**
	 * Restarts the cooldown countdown, then shows either the free refreshes left or the gold cost
	 * of an immediate refresh; the two variants are placed at slightly different x positions.
	 */
	private void updateCdInfo(RecruitMgr rMgr) {
		_refreshCdView.setTime(rMgr.getAutoRefreshCooldown()).start();
		if (rMgr.getRemainingFreeTimes() > 0) {
			_refreshTxt.setText(Html.fromHtml(
					"剩余免费刷新<font color=#c86c00>"
							+ (int)rMgr.getRemainingFreeTimes() + "</font>次")).setX(573).setY(436);
		} else {
			_refreshTxt.setText(Html.fromHtml("消耗<font color=#c86c00>"
					+ rMgr.getRefreshCost() + "</font>元宝立即刷新")
							).setX(568).setY(436);
		}
	}

	/**
	 * Can run many times (from construction, refresh events and countdown expiry), so it first
	 * removes the three views to avoid adding them twice.
	 */
	private void updateRemainTimes(RecruitMgr recMgr) {
		removeChild(_canRecruitTxt1);
		removeChild(_canRecruitCd);
		removeChild(_canRecruitTxt2);
		int cd = recMgr.getRecruitFromSlavesCd();
		// While the cooldown runs, shows the countdown between the bracket texts; the finish
		// listener calls this method again, so the line switches to the remaining-count form when
		// it expires.
		if(cd > 0) {
			_canRecruitTxt1.setText("（距离可招募还有：");
			_canRecruitCd.setTime(cd).setFinishListener(new Runnable() {
				
				@Override
				public void run() {
					updateRemainTimes(recMgr);
				}
			}).start();
			addChild(_canRecruitTxt1);
			addChild(_canRecruitCd);
			addChild(_canRecruitTxt2);
		} else {
			// For example, a maximum of 5 with 2 used shows 3, as a single text that already
			// includes the closing bracket.
			int remainTimes = recMgr.getMaxTimesRecruitFromSlaves() - recMgr.getTimesRecruitFromSlaves();
			_canRecruitTxt1.setText("（今日可招募次数：" + remainTimes +"）");
			addChild(_canRecruitTxt1);
		}

	}
}
