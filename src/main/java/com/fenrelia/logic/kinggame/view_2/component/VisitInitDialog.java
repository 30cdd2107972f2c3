/*
 * Shows the visit dialog with a remaining-visits counter and three visit options: copper, gold,
 * and a second gold tier. Each option shows its cost and its prestige gain, read from the model's
 * StateVisitInitInfo. Each option's button reads the currently selected role id from the model
 * when clicked and sends a DispatchBoostReq through visitAction with visit type 1, 2 or 3. The
 * request is sent without waiting for a reply. The counter is refreshed later, when the
 * STATE_VISIT_MONEY_CHANGE event reaches the listener that the constructor registers. The
 * constructor must call init before registering that listener, because the listener writes to the
 * visitNum text that init creates.
 */
package com.fenrelia.logic.kinggame.view_2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.DispatchBoostReq;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.logic.kinggame.model.structure.StateVisitInitInfo;
import com.fenrelia.logic.kinggame.model.structure.VisitRoleIdSelected;
import com.fenrelia.logic.kinggame.model.structure.VisitSuccessResult;

public class VisitInitDialog extends XDialog {
	static final Logger LOG = LoggerFactory.get(VisitInitDialog.class);
	/**
	 * Remaining-visits label. init creates it and updateVisitNumView rewrites it whenever a visit
	 * result event arrives.
	 */
	private XText visitNum;

	public VisitInitDialog(XWindow parent) {
		super(parent);
		init();
		// Registered after init so that visitNum already exists when the first event is handled.
		UpdateStateVisitMoney();
		centerToWindow();
	}

	public void init() {
		addChild(createPanel(27, 570, 368));/* 外背景 */
		addChild(createPanel(24, 524, 321).setX(22).setY(31));/* 边框 */
		/* 标题 */
		addChild(createImage("res/img03/king_biaoti_canbai.png").setX(266).setY(12));
		/* 剩余参拜次数 */
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		StateVisitInitInfo visitInitInfo = gameMgr.getVisitInit();
		XText visitNumDict = createText();
		visitNumDict.setTextSize(13).setTextColor(0xFFFFEEC0)
				.setText("剩余参拜次数").setX(25).setY(15);
		addChild(visitNumDict);
		// Remaining visits equal the total minus the visits already used. With a total of 5 and 2
		// used, the label reads "3/5".
		int tmp3 = visitInitInfo.totalVisitNum - visitInitInfo.currentVisitNum;
		visitNum = createText();
		visitNum.setTextSize(13).setTextColor(0xFFFF9C00).setText(tmp3+ "/"+ visitInitInfo.totalVisitNum).setX(110).setY(15);
		addChild(visitNum);
		/* 铜钱参拜 */
		addChild(createPanel(35, 157, 192).setX(34).setY(41));
		addChild(createImage("res/img03/king_bj_canbai_tongqian.png").setX(35).setY(51));
		XText textCopper2 = createText();
		textCopper2.setTextSize(15).setTextColor(0xFFFFEB68).setText(visitInitInfo.cost_copper + "铜钱参拜").setX(57).setY(208);
		addChild(textCopper2);

		/* 元宝参拜 */
		addChild(createPanel(35, 157, 192).setX(206).setY(41));
		addChild(createImage("res/img03/king_bj_canbai_yaunbao.png").setX(208).setY(51));
		XText textGold2 = createText();
		textGold2.setTextSize(15).setTextColor(0xFFFFEB68).setText(visitInitInfo.cost_golds + "元宝参拜").setX(229).setY(208);
		addChild(textGold2);

		/* 元宝参拜 */
		addChild(createPanel(35, 157, 192).setX(378).setY(41));
		addChild(createImage("res/img03/king_bj_canbai_baoxiang.png").setX(380).setY(51));
		XText textGold4 = createText();
		textGold4.setTextSize(15).setTextColor(0xFFFFEB68).setText(visitInitInfo.cost_golds_two + "元宝参拜").setX(401).setY(208);
		addChild(textGold4);

		/* 可获得.. */
		addChild(createImage("res/img03/king_nr_bj_ditu.png").setX(24).setY(235));
		/* 铜钱获得 */
		XText textCopper1 = createText();
		textCopper1.setTextSize(16).setTextColor(0xFFFF9C00).setText("可获得 ").setX(86).setY(244);
		addChild(textCopper1);
		addChild(createImage("res/img01/common_nr_shengwang.png").setX(56).setY(270));
		XText shangWang1 = createText();
		shangWang1.setTextSize(15).setTextColor(0xFFFFE400).setText("声望").setX(81).setY(274);
		addChild(shangWang1);
		XText getCopper1 = createText();
		getCopper1.setTextSize(15).setTextColor(0xFFFFFFFF).setText(visitInitInfo.get_prestige_for_visit_copper).setX(120).setY(276);
		addChild(getCopper1);
		XButton visitCopperBtn = createButton("res/img01/common_nr_anniu_huang_xiao.png");
		visitCopperBtn.setText("参拜").setTextColor(0xFFFFFFFF).setBorderWidth(1).setBorderColor(0xFF843500);
		visitCopperBtn.setClickPadding(5);
		visitCopperBtn.setClickListener(new ClickListener() {		
			@Override
			public void onClick(XSprite source) {
				// The visit type number is what separates the three buttons. It is sent as the
				// request's ranking field, and 1 belongs to the copper option.
				int visit_type = 1;
				KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
				VisitRoleIdSelected visitRoleId = gameMgr.getVisitRoleIdSelected();
				// The selected role is read at click time, not when the dialog is built, so a
				// selection changed while the dialog is open is the one sent.
				long selectedRoleId = visitRoleId.roleIdSelected;
				visitAction(visit_type, selectedRoleId);

			}
		});
		addChild(visitCopperBtn.setShrinkOnClick(true).setX(71).setY(319));
		/* 元宝获得 一 */
		XText Golds1 = createText();
		Golds1.setTextSize(16).setTextColor(0xFFFF9C00).setText("可获得 ").setX(258).setY(244);
		addChild(Golds1);
		addChild(createImage("res/img01/common_nr_shengwang.png").setX(228).setY(270));
		XText shangWang2 = createText();
		shangWang2.setTextSize(15).setTextColor(0xFFFFE400).setText("声望").setX(253).setY(274);
		addChild(shangWang2);
		XText getGolds1 = createText();
		getGolds1.setTextSize(15).setTextColor(0xFFFFFFFF).setText(visitInitInfo.get_prestige_for_visit_gold).setX(291).setY(276);
		addChild(getGolds1);
		XButton visitGoldBtn = createButton("res/img01/common_nr_anniu_huang_xiao.png");
		visitGoldBtn.setText("参拜").setTextColor(0xFFFFFFFF).setBorderWidth(1).setBorderColor(0xFF843500);
		visitGoldBtn.setClickListener(new ClickListener() {		
			@Override
			public void onClick(XSprite source) {
				KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
				VisitRoleIdSelected visitRoleId = gameMgr.getVisitRoleIdSelected();
				long selectedRoleId = visitRoleId.roleIdSelected;
				// Type 2 belongs to the first gold option. The rest of this handler matches the
				// copper handler.
				int visit_type = 2;
				visitAction(visit_type, selectedRoleId);
				
			}
		});
		addChild(visitGoldBtn.setShrinkOnClick(true).setX(243).setY(319));
		/* 元宝获得 二 */
		XText Golds2 = createText();
		Golds2.setTextSize(16).setTextColor(0xFFFF9C00).setText("可获得 ").setX(431).setY(244);
		addChild(Golds2);
		addChild(createImage("res/img01/common_nr_shengwang.png").setX(401).setY(270));
		XText shangWang3 = createText();
		shangWang3.setTextSize(15).setTextColor(0xFFFFE400).setText("声望").setX(426).setY(274);
		addChild(shangWang3);
		XText getGolds2 = createText();
		getGolds2.setTextSize(15).setTextColor(0xFFFFFFFF).setText(visitInitInfo.get_prestige_for_visit_gold_two).setX(463).setY(276);
		addChild(getGolds2);
		XButton visitGoldTwoBtn = createButton("res/img01/common_nr_anniu_huang_xiao.png");
		visitGoldTwoBtn.setText("参拜").setTextColor(0xFFFFFFFF).setBorderWidth(1).setBorderColor(0xFF843500);
		visitGoldTwoBtn.setClickListener(new ClickListener() {		
			@Override
			public void onClick(XSprite source) {
				// Type 3 belongs to the second gold option, whose cost and prestige come from the
				// *_two fields.
				int visit_type = 3;
				KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
				VisitRoleIdSelected visitRoleId = gameMgr.getVisitRoleIdSelected();
				long selectedRoleId = visitRoleId.roleIdSelected;
				visitAction(visit_type, selectedRoleId);	
				
			}
		});
		addChild(visitGoldTwoBtn.setShrinkOnClick(true).setX(415).setY(319));
		/* 关闭按钮 */
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickPadding(20);
		btn.setTextSize(15);
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				close();
			}
		});
		addChild(btn.setShrinkOnClick(true).setX(523).setY(5));
	}
	
	/* 参拜后更新次数 */
	private void UpdateStateVisitMoney() {
		// The observer updates the counter text and then calls waitEnd, in that order, whenever
		// the game reports that the visit money state changed.
		listenTo(GameTimeEvent.STATE_VISIT_MONEY_CHANGE, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				updateVisitNumView();
				waitEnd();
			}
		});
	}
	
	/*更新成功后剩余参拜次数的次数*/
	private void updateVisitNumView() {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		VisitSuccessResult visitMoneyData = gameMgr.getVisitSuccessRes();
		StateVisitInitInfo visitInitInfo = gameMgr.getVisitInit();
		// The used count comes from the latest VisitSuccessResult, while the total still comes
		// from the initial info. With a total of 5 and cur_visit_num 3, the label becomes "2/5".
		int tmp3 = visitInitInfo.totalVisitNum - visitMoneyData.cur_visit_num;
		visitNum.setText(tmp3+ "/"+ visitInitInfo.totalVisitNum);
	}
	/*参拜*/
	public void visitAction(int visitTpe, long selectedRoleId) {
		DispatchBoostReq tmpVisitReq = new DispatchBoostReq();
		tmpVisitReq.ranking = visitTpe;
		tmpVisitReq.boostRoleId = selectedRoleId;
		ServiceMgr.getCommunicator().send(12705,tmpVisitReq);
	}
}
