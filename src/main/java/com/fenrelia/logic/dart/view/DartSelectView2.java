/*
 * Builds a fixed-size panel with five card backgrounds, a friend-invite row, summon and refresh
 * buttons, and a begin button, then fills the cards from DartRealMgr templates each time update()
 * runs. update() is driven by the static _randomEvent, and the invited friend's name is refreshed
 * on DartEvent.INVITE_EVENT_CHANGED. Button clicks check gold through RoleMgr, confirm through
 * PromptMgr, and send numbered requests through ServiceMgr.getCommunicator(). close() and
 * closePanel() differ: only close() sends 3237 and steps the guide back, while the begin button
 * uses closePanel().
 */
package com.fenrelia.logic.dart.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.logic.panel.P1_3;
import com.fenrelia.logic.chat.model.packet.ChatGetRolePacket;
import com.fenrelia.logic.dart.model.DartEvent;
import com.fenrelia.logic.dart.model.DartRealMgr;
import com.fenrelia.logic.dart.model.DartTemplate;
import com.fenrelia.logic.dart.model.packet.BeginDartReq;
import com.fenrelia.logic.dart.model.packet.RandomReq;
import com.fenrelia.logic.dart.view.component.InviteListDialog;
import com.fenrelia.logic.energy.view_v2.EnergyPanel;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.map.model.MapMgr;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;

public class DartSelectView2 extends P1_3 {
	private XSprite updateLay;
	/**
	 * Static, so every instance of this panel shares it; the constructor does not call update(),
	 * so the five cards stay empty until this observable fires.
	 */
	public static GameObservable _randomEvent = new GameObservable();
	private EnergyPanel energyPanel_;
	/**
	 * Starts with empty text and is only overwritten by updateView(), so it keeps the last shown
	 * name.
	 */
	private XText inviteFriend_;

	public DartSelectView2(XWindow window) {
		super(window, 596, 377);
		initBg();
		initDartBg();
		initZhao();
		initShua();
		initBeginButton();
		// Added after all static backgrounds, so the cards that update() draws into this layer
		// render above the card backgrounds from initDartBg().
		updateLay = createSprite();
		addChild(updateLay);
		centerToWindow();
		listenToRandom();
		listenToInviteEvent();
	}

	private void listenToRandom() {
		listenTo(_randomEvent, new GameObserver<RoleMgr>() {

			@Override
			public void update(GameObservable src, RoleMgr mgr) {
				DartSelectView2.this.update();
			}
		});
	}

	@Override
	public void close() {
		// Request 3237 goes out before the panel closes, then the guide steps back only when the
		// guide's system panel is 9.
		ServiceMgr.getCommunicator().send(3237);
		super.close();
		GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
		if (gMgr.getSystemPanel() == 9) {
			GuideViewMgr.backGuide(9);
		}
	}

	/**
	 * Closes without sending 3237 and without stepping the guide back; beginListener relies on
	 * this after it has already advanced the guide.
	 */
	public void closePanel() {
		super.close();
	}

	private void listenToInviteEvent() {
		listenTo(DartEvent.INVITE_EVENT_CHANGED, new GameObserver<RoleMgr>() {

			@Override
			public void update(GameObservable src, RoleMgr mgr) {
				updateView();
			}
		});
	}

	void updateView() {
		DartRealMgr mgr = GameModelMgr.get(DartRealMgr.class);
		String name = mgr.getInvitedRoleName();
		// A null name leaves the previous text in place instead of clearing it.
		if (name != null) {
			inviteFriend_.setText(name);
		}
	}

	private void initBg() {
		XSprite bg = createPanel(2, 580, 339);
		addChild(bg);
		bg.setX(8);
		bg.setY(31);

		XSprite tiao = createPanel(8, 578, 10);
		addChild(tiao);
		tiao.setX(9);
		tiao.setY(320);

		addChild(createPanel(19, 95, 19).setX(81).setY(339));

		XImage tubiao = createImage("res/img01/dart_biaoti_yubiao.png");
		addChild(tubiao);
		tubiao.setX(8);
		tubiao.setY(6);

		energyPanel_ = new EnergyPanel(this, 10);
		addChild(energyPanel_);
		energyPanel_.setX(0);
		energyPanel_.setY(0);

		addChild(createText().setTextSize(15).setTextColor(-13689088)
				.setText("护镖好友").setX(18).setY(341));

		inviteFriend_ = createText();
		addChild(inviteFriend_);
		inviteFriend_.setTextSize(13).setTextColor(-10531840)
				.setText("").setX(96).setY(342).setWidth(65);

		XButton addBtn = createButton("res/img01/common_nr_anniu_xiao.png");
		addBtn.setText("选择好友");
		addBtn.setTextSize(14);
		addBtn.setShrinkOnClick(true);
		addBtn.setClickListener(INVITE_CLICK_LISTENER);
		addChild(addBtn.setX(181).setY(335));
	}

	private void initDartBg() {
		for (int i = 0; i < 5; i++) {
			XSprite dartBg = createPanel(6, 105, 215);
			addChild(dartBg);
			// Five backgrounds at x = 17 + 114*i, that is 17, 131, 245, 359 and 473; update()
			// places each card one pixel right and down of these.
			dartBg.setX(i * 114 + 17);
			dartBg.setY(59);
		}

	}

	private void initZhao() {
		XText huafei = createText();
		huafei.setText("花费200元宝召唤橙色镖船");
		addChild(huafei);
		huafei.setTextColor(-10531840);
		huafei.setTextSize(13);
		huafei.setX(34);
		huafei.setY(292);
		huafei.setShrinkOnClick(true);
		XButton zhaohuan = createButton("res/img01/common_nr_anniu_0.png");
		zhaohuan.setText("召唤");
		zhaohuan.setTextSize(14);
		addChild(zhaohuan);
		zhaohuan.setX(191);
		zhaohuan.setY(286);
		zhaohuan.setClickListener(zhaoListener);
		zhaohuan.setShrinkOnClick(true);
	}

	private void initShua() {
		XText huafei = createText();
		huafei.setText("花费10元宝刷新镖船");
		addChild(huafei);
		huafei.setTextColor(-10531840);
		huafei.setTextSize(13);
		huafei.setX(360);
		huafei.setY(292);
		XButton shuaxin = createButton("res/img01/common_nr_anniu_0.png");
		shuaxin.setText("刷新");
		shuaxin.setShrinkOnClick(true);
		shuaxin.setTextSize(14);
		addChild(shuaxin);
		shuaxin.setX(484);
		shuaxin.setY(286);
		shuaxin.setClickListener(shuaListener);
	}

	private void initBeginButton() {
		XButton beginButton = createButton("res/img01/common_nr_anniu_0.png");
		beginButton.setText("开始运镖");
		beginButton.setTextSize(15);
		addChild(beginButton);
		beginButton.setY(335);
		beginButton.setX(480);
		beginButton.setClickListener(beginListener);
		beginButton.setShrinkOnClick(true);
	}

	/**
	 * Text colours for card names, indexed directly by the template's level, so a level outside
	 * 0..5 throws ArrayIndexOutOfBoundsException; -1 is opaque white (0xFFFFFFFF).
	 */
	public int[] Zi = new int[] { 1, -1,
			-16720363, -13454082, -1680641, -86753 };

	/**
	 * Card images indexed by template level, like Zi; entry 0 is not an image path.
	 */
	private String[] Res = { "1", "res/img02/dart_nr_xuanzechuanzhi_4.png",
			"res/img02/dart_nr_xuanzechuanzhi_3.png",
			"res/img02/dart_nr_xuanzechuanzhi_2.png",
			"res/img02/dart_nr_xuanzechuanzhi_1.png",
			"res/img02/dart_nr_xuanzechuanzhi_0.png", };

	public void update() {

		// Clears the previous countdown and cards so repeated updates rebuild the layer rather
		// than stacking copies.
		updateLay.removeAllChildren();
		XCountdown countDown = createCountdown();
		updateLay.addChild(countDown);
		countDown.setX(489);
		countDown.setY(294);
		DartRealMgr mgr = GameModelMgr.get(DartRealMgr.class);
		// Reads levelDart[0] to [4] without a length check, so fewer than five templates throws.
		DartTemplate[] templates = mgr.getTemplateMgr().levelDart;
		for (int i = 0; i < 5; i++) {
			DartTemplate temp = templates[i];
			XSprite dartSprite = createSprite();
			updateLay.addChild(dartSprite);
			dartSprite.setX(i * 114 + 18);
			dartSprite.setY(60);
			XText name = createText();
			name.setText(temp.name);
			dartSprite.addChild(name);
			name.setX(28);
			name.setY(13);
			name.setTextSize(13);
			name.setBorderColor(0xff000000);
			name.setBorderWidth(1);
			name.setTextColor(Zi[temp.level]);
			XImage img = createImage(Res[temp.level]);
			dartSprite.addChild(img);
			img.setY(36);

			XText shijian = createText();
			dartSprite.addChild(shijian);
			shijian.setText("时间");
			shijian.setTextColor(-16551369);
			shijian.setTextSize(13);
			shijian.setX(19);
			shijian.setY(120);

			XText value = createText();
			dartSprite.addChild(value);
			// Integer division, so a time of 150 shows as 2.
			value.setText(String.valueOf(temp.time / 60));
			value.setTextColor(-16551369);
			value.setTextSize(13);
			value.setX(47);
			value.setY(120);

			XText fenzhong = createText();
			dartSprite.addChild(fenzhong);
			fenzhong.setText("分");
			fenzhong.setTextColor(-16551369);
			fenzhong.setTextSize(13);
			fenzhong.setX(62);
			fenzhong.setY(120);

			XText jiangli = createText();
			jiangli.setText("奖励");
			jiangli.setTextColor(-10531840);
			jiangli.setTextSize(13);
			dartSprite.addChild(jiangli);
			jiangli.setX(41);
			jiangli.setY(143);

			XImage tong = createImage("res/img01/common_nr_tongqian.png");
			dartSprite.addChild(tong);
			tong.setX(14);
			tong.setY(164);

			XText tongValue = createText();
			dartSprite.addChild(tongValue);
			tongValue.setX(37);
			tongValue.setY(168);
			tongValue.setTextSize(13);
			tongValue.setTextColor(-3642368);
			RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
			int level = roleMgr.getLevel();
			// Math.sqrt makes the product a double, so dividing and multiplying by 1000 leaves it
			// unchanged and the cast only truncates; coin 300 at level 10 gives 948.68…, shown as
			// 948.
			int coinInt = (int) (temp.coin * Math.sqrt(level) / 1000 * 1000);
			tongValue.setText(String.valueOf(coinInt));
			
			XImage exp = createImage("res/img01/common_nr_jingyan.png");
			dartSprite.addChild(exp);
			exp.setX(8);
			exp.setY(182);

			XText expValue = createText();
			dartSprite.addChild(expValue);
			expValue.setX(37);
			expValue.setY(189);
			expValue.setTextColor(-3642368);
			expValue.setTextSize(13);
			expValue.setText(temp.prestige);

			// curTypeId counts from 1, so card i gets the selection frame when curTypeId is i + 1.
			if (mgr.curTypeId == i + 1) {
				XImage grid = createImage("res/img02/dart_nr_xuankuang.png");
				dartSprite.addChild(grid);
			}
		}
	}

	private XSprite.ClickListener zhaoListener = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite source) {
			RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
			// Multiplying by 1L makes the comparison long; with less than 200 gold the recharge
			// prompt opens and no request is sent.
			if (200 > rMgr.getMoneyGold() * 1L) {
				pMgr.confirmToRecharge();
				return;
			}

			// 在这里弹窗
			Class<DartSelectView2> c = DartSelectView2.class;
			String res = "确认花费";
			res += String.valueOf(200);// 价格
			res += "元宝召唤高级镖船？";
			// The dialog is keyed by this panel's class; only a choice of 1 sends the request.
			pMgr.confirmDontBother(c, res, new PromptMgr.ActionListener() {
				@Override
				public void onAction(int which) {
					if (which == 1) {
						RandomReq req = new RandomReq();
						// Summon and refresh share request 3225; isZhao set to true marks it as
						// the 200-gold summon.
						req.isZhao = true;
						ServiceMgr.getCommunicator().send(3225, req);
					}
				}
			});
			return;
		}
	};
	private XSprite.ClickListener shuaListener = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite source) {
			RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
			// Same gold check as summon, with a threshold of 10.
			if (10 > rMgr.getMoneyGold() * 1L) {
				pMgr.confirmToRecharge();
				return;
			}

			// 在这里弹窗
			Class<DartSelectView2> c = DartSelectView2.class;
			String res = "确认花费";
			res += String.valueOf(10);// 价格
			res += "元宝刷新镖船？";
			pMgr.confirmDontBother(c, res, new PromptMgr.ActionListener() {
				@Override
				public void onAction(int which) {
					if (which == 1) {
						RandomReq req = new RandomReq();
						// isZhao set to false marks the 10-gold refresh on request 3225.
						req.isZhao = false;
						ServiceMgr.getCommunicator().send(3225, req);
					}
				}
			});
			return;
		}
	};

	private XSprite.ClickListener INVITE_CLICK_LISTENER = new XSprite.ClickListener() {

		@Override
		public void onClick(XSprite xSprite) {
			ChatGetRolePacket packet = new ChatGetRolePacket();
			// Type 6 with the current map id asks for roles in this scene through request 2854.
			packet.type = 6;
			packet.sceneId = GameModelMgr.get(MapMgr.class).getCurMapId();
			// Requests 2854 and 3239 are sent and InviteListDialog opens at once, without waiting
			// for either reply.
			ServiceMgr.getCommunicator().send(2854, packet);
			// 获取所有可邀请好友
			
			ServiceMgr.getCommunicator().send(3239);

			// 弹出好友列表
			ServiceMgr.getRenderer().showDialog(InviteListDialog.class, true);
		}

	};

	private XSprite.ClickListener beginListener = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite source) {
			// 发送开始请求
			BeginDartReq req = new BeginDartReq();
			DartRealMgr mgr = GameModelMgr.get(DartRealMgr.class);
			// The begin request carries whichever type is currently selected, the same value
			// update() uses to place the selection frame.
			req.typeId = mgr.curTypeId;
			ServiceMgr.getCommunicator().send(3202, req);
			// The guide advances for system 9 before closePanel(), which does not step it back as
			// close() would.
			GuideViewMgr.nextGuide(9);
			// 关闭面板
			closePanel();
		}
	};
}
