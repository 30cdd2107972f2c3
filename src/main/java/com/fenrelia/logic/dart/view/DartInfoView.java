/*
 * Builds a 346 by 265 window that shows one target's dart run and lets the player start a robbery
 * of it. The constructor lays out static labels and empty value widgets. It then subscribes to the
 * shared _getInstanceEvent, which fills those widgets from a GetInstanceRes, and to
 * DartEvent._overRodTimes, which toasts and closes the window. The fields _rodRoleId, guardRoleId
 * and _beiRodTimes are written by the GetInstanceRes handler and read by the button's click check,
 * so they stay 0 until that event arrives. A click that passes every local limit sends a RodReq
 * with command 3204.
 */
package com.fenrelia.logic.dart.view;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.logic.panel.P1_3;
import com.fenrelia.logic.dart.model.DartEvent;
import com.fenrelia.logic.dart.model.DartRealMgr;
import com.fenrelia.logic.dart.model.packet.GetInstanceRes;
import com.fenrelia.logic.dart.model.packet.RodReq;
import com.fenrelia.logic.role.model.RoleMgr;

public class DartInfoView extends P1_3 {


	/**
	 * Role id of the escorting friend from the last response; 0 means no escort, and in that case
	 * the handler leaves the escort's level and name out of the text.
	 */
	private long guardRoleId=0;
	/**
	 * Indexed directly by res.templateId, so valid template ids are 0 to 5; ids 0 and 1 map to the
	 * same image.
	 */
	private String[] Res = {
			"res/img02/dart_nr_xuanzechuanzhi_4.png",
			"res/img02/dart_nr_xuanzechuanzhi_4.png",
			"res/img02/dart_nr_xuanzechuanzhi_3.png",
			"res/img02/dart_nr_xuanzechuanzhi_2.png",
			"res/img02/dart_nr_xuanzechuanzhi_1.png",
			"res/img02/dart_nr_xuanzechuanzhi_0.png", };

	/**
	 * Static, so one firing with a GetInstanceRes reaches every DartInfoView currently listening,
	 * not just one instance.
	 */
	public static GameObservable _getInstanceEvent = new GameObservable();
	private XText _name;
	private XText _beiRod;
	private XText _money;
	private XText _exp;
	private XSprite _dartImg;
	private XRichText guardText;
	private XCountdown _resTime;
	/**
	 * Owner of the shown dart; compared with the player's own id on click and sent as
	 * RodReq.roleId.
	 */
	private long _rodRoleId;
	/**
	 * Times the target has already been robbed, checked against maxBeiDart before a request is
	 * sent.
	 */
	private int _beiRodTimes;
	/**
	 * Image box whose x and width are used to center the star row.
	 */
	private XSprite _gridBg;

	public DartInfoView(XWindow parent) {
		super(parent, 346, 265);
		initBg();
		initName();
		initRod();
		initExp();
		initMoney();
		initDartImg();
		initButton();
		initDart();
		initStar();
		initResTime();
		initLevel();
		XText lanjie = createText();
		addChild(lanjie);
		lanjie.setX(141);
		lanjie.setY(152);
		lanjie.setText("拦截所得");
		lanjie.setTextColor(0xff5f4c00);
		lanjie.setTextSize(15);
		// Listeners are registered only after every widget their handlers write to has been
		// created.
		listenToGetInst();
		listenErrorHandle();
		centerToWindow();
	}

	private void listenErrorHandle() {
		listenTo(DartEvent._overRodTimes, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				OverRodTimesHandler();
			}
		});
	}
	public void OverRodTimesHandler(){
		ServiceMgr.getRenderer().toast("对方被劫次数已满");
		close();
	}

	private void initLevel() {

	}
	

	private void initResTime() {
		XText constTime = createText();
		addChild(constTime);
		constTime.setX(141);
		constTime.setY(130);
		constTime.setText("剩余时间");
		constTime.setTextColor(0xff5f4c00);
		constTime.setTextSize(15);
		_resTime = createCountdown();
		addChild(_resTime);
		_resTime.setX(208);
		_resTime.setY(132);
		_resTime.setTextColor(0xffc86c00);
		_resTime.setTextSize(15);
	}

	private void listenToGetInst() {
		listenTo(_getInstanceEvent, new GameObserver<GetInstanceRes>() {
			@Override
			public void update(GameObservable src, GetInstanceRes res) {
				// For level 12 and name N the label reads "Lv12  N", with two spaces.
				_name.setText("Lv" + String.valueOf(res.level) + "  " + res.name);
				guardRoleId=res.guardRoleId;
				StringBuilder sb=new StringBuilder();
				sb.append("<font color='#5f4c00'>");
				sb.append("护镖好友");
				sb.append("    ");
				sb.append("</font>");
				// The escort's level and name are appended only when an escort exists; otherwise
				// only the plain label remains.
				if(0L != guardRoleId){
					sb.append("<font color='#037237'>");
					sb.append("LV"+res.guardRoleLevel);
					sb.append("</font>");
					sb.append("<font color='#037237'>");
					sb.append("  "+res.guardRoleName);
					sb.append("</font>");	
				}
				// Html.fromHtml turns the font tags into colored spans for the rich text widget.
				guardText.setText(Html.fromHtml(sb.toString()));
				DartRealMgr config=GameModelMgr.get(DartRealMgr.class);
				int maxBeiDart=config.getTemplateMgr().maxBeiDart;
				//被劫上限
				_beiRod.setText(String.valueOf(res.beijie) +"/"+String.valueOf(maxBeiDart));
				_beiRodTimes=res.beijie;
				// The countdown restarts from the response's remaining time; its finish listener
				// is attached below.
				_resTime.setTime(res.resTime);
				_resTime.start();
				_money.setText(String.valueOf(res.coin));
				_exp.setText(String.valueOf(res.exp));
				_rodRoleId = res.roleId;
				// A templateId outside 0 to 5 throws ArrayIndexOutOfBoundsException here, before
				// any stars are drawn.
				XImage dart = createImage(Res[res.templateId]);
				_dartImg.addChild(dart);
				// Stars are 19 pixels apart and the row is centered in _gridBg; with x 25, width
				// 107 and templateId 3 this gives 25 + (107 - 57) / 2 = 50, so the stars sit at
				// 50, 69 and 88.
				int x = _gridBg.getX()+ (_gridBg.getWidth() - 19 * res.templateId) / 2; 
				for (int i = 0; i < res.templateId; i++) {
					XImage star = createImage("res/img01/common_nr_xingxing.png");
					addChild(star);
					star.setY(136);
					star.setX(i * 19 + x);
				}
				// When the run's time is up the window closes itself and tells the player the
				// target has finished.
				_resTime.setFinishListener(new Runnable() {
					
					@Override
					public void run() {
						close();
						ServiceMgr.getRenderer().toast("对方已经完成运镖");	
					}
				});
			}
		});
	}

	private void initDart() {
		_dartImg = createSprite();
		_dartImg.setX(25);
		_dartImg.setY(57);
		addChild(_dartImg);

	}

	private void initStar() {

		
	}

	private void initButton() {

		XButton rodButton = createButton("res/img01/common_nr_anniu_0.png");
		addChild(rodButton);
		rodButton.setX(133);
		rodButton.setY(222);
		rodButton.setShrinkOnClick(true);
		rodButton.setText("开始劫镖");
		rodButton.setTextColor(0xffffffff);
		rodButton.setTextSize(15);
		// Checks run in order: the player's own daily robbery count against maxRod, then whether
		// the dart is the player's own, then whether the player escorts it, then the target's
		// robbed count; only when all of them pass is a request sent.
		rodButton.setClickListener(new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite sprite) {
				DartRealMgr config=GameModelMgr.get(DartRealMgr.class);
				int maxRod=config.getTemplateMgr().maxRod;
				int maxBeiRod=config.getTemplateMgr().maxBeiDart;
				if(config.rod>=maxRod){
					// 今日劫镖次数已满
					toast("今日劫镖次数已满");
				}else{
					RoleMgr roleMgr=GameModelMgr.get(RoleMgr.class);
					if(roleMgr.getRoleId()==_rodRoleId){
						//自己不能劫自己的镖
						toast("自己不能劫自己的镖");
					}else if(roleMgr.getRoleId()==guardRoleId){
						//自己不能劫自己护送的镖船
						toast("自己不能劫自己护送的镖船");
					}else if(maxBeiRod<=_beiRodTimes){
						//对方被劫次数已满
						toast("对方被劫次数已满");
					}else{
						// The renderer's wait state begins before the 3204 request is sent.
						ServiceMgr.getRenderer().waitBegin();
						RodReq req = new RodReq();
						req.roleId = _rodRoleId;
						ServiceMgr.getCommunicator().send(3204, req);
					}
				}
	


			}
		});
	}

	private void initName() {
		_name = createText();
		addChild(_name);
		_name.setX(143);
		_name.setY(49);
		_name.setTextColor(0xff037237);
		_name.setTextSize(17);

		// Rich text so the escort line can mix the two colors built in the handler; the width of
		// 225 bounds it.
		guardText = createRichText();
		addChild(guardText);
		guardText.setX(142);
		guardText.setY(84);
		guardText.setTextColor(0xff5f40cc);
		guardText.setTextSize(15);
		guardText.setWidth(225);

	}

	private void initRod() {
		XText constRod = createText();
		addChild(constRod);
		constRod.setX(140);
		constRod.setY(107);
		constRod.setTextColor(0xff5f4c00);
		constRod.setTextSize(15);
		constRod.setText("被劫次数");
		// Filled with "robbed/cap" when the response arrives.
		_beiRod = createText();
		addChild(_beiRod);
		_beiRod.setX(208);
		_beiRod.setY(109);
		_beiRod.setTextColor(0xffc86c00);
		_beiRod.setTextSize(15);
	}

	private void initDartImg() {

	}

	private void initExp() {
		XImage constImg = createImage("res/img01/common_nr_shengwang.png");
		addChild(constImg);
		constImg.setX(206);
		constImg.setY(169);
		_exp = createText();
		addChild(_exp);
		_exp.setX(229);
		_exp.setY(179);
		_exp.setTextColor(0xffc86c00);
		_exp.setTextSize(13);

	}

	private void initMoney() {
		XImage constImg = createImage("res/img01/common_nr_tongqian.png");
		addChild(constImg);
		constImg.setX(207);
		constImg.setY(151);
		_money = createText();
		addChild(_money);
		_money.setX(229);
		_money.setY(155);
		_money.setTextColor(0xffc86c00);
		_money.setTextSize(13);

	}

	private void initBg() {
		XSprite bg = createPanel(2, 330, 227);
		addChild(bg); 
		bg.setX(8);
		bg.setY(31); 
		XImage jieBiao = createImage("res/img02/dart_nr_biaoti_jiebiao.png");
		addChild(jieBiao);
		jieBiao.setX(8);
		jieBiao.setY(5);
		XSprite bg2 = createPanel(8, 328, 8);
		addChild(bg2);
		bg2.setX(9);
		bg2.setY(206);
		// Also serves as the reference box for centering the stars.
		_gridBg = createPanel(6,107,120);
		addChild(_gridBg);
		_gridBg.setX(25);
		_gridBg.setY(48);

	}

}
