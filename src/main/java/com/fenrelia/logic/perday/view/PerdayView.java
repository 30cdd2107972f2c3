/*
 * Builds and drives a dialog of per-day missions. Each nonzero id from PerDayMgr.getData() becomes
 * a row with an icon, copper and experience rewards scaled by role level, a clickable name and
 * detail, and up to two buttons chosen by the mission instance status. Every row action sends its
 * own request and then an UpdateReq with both flags false. The rows are rebuilt through update()
 * when PERDAY_CHANGED or MISSIONCHANGED fires. A refresh button and a countdown send UpdateReq
 * with isUpdate set, and the shared isAlreadyQuick flag, recomputed on each update(), limits quick
 * completion to one mission.
 */
package com.fenrelia.logic.perday.view;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.logic.arena.view_v2.ArenaView;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.CavesOwnerId;
import com.fenrelia.logic.chat.model.packet.ChatGetRolePacket;
import com.fenrelia.logic.dart.view.DartView;
import com.fenrelia.logic.demon.view_v2.DemonView;
import com.fenrelia.logic.dungeon.view.DungeonEntranceView;
import com.fenrelia.logic.energy.view_v2.EnergyPanel;
import com.fenrelia.logic.equip.view_v2.EquipView;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.map.model.MapMgr;
import com.fenrelia.logic.mission.model.MissionInstanceMgr;
import com.fenrelia.logic.mission.model.MissionMgr;
import com.fenrelia.logic.mission.model.packet.Abandon;
import com.fenrelia.logic.mission.model.packet.AcceptReq;
import com.fenrelia.logic.mission.model.packet.Submit;
import com.fenrelia.logic.mission.model.structure.MissionInstance;
import com.fenrelia.logic.mission.model.structure.MissionTemplate;
import com.fenrelia.logic.perday.model.PerDayMgr;
import com.fenrelia.logic.perday.model.PerdayEvent;
import com.fenrelia.logic.perday.model.packet.QuickCost;
import com.fenrelia.logic.perday.model.packet.UpdateReq;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.role.view_v2.RoleView;
import com.fenrelia.logic.talisman.view.TalismanSnatchView;

import java.util.Vector;

public class PerdayView extends XDialog {
	
	/**
	 * Static observable; firing it makes a listening PerdayView rebuild all its rows through
	 * update(), the same as PERDAY_CHANGED does.
	 */
	public static final GameObservable MISSIONCHANGED = new GameObservable();
	
	/**
	 * Static observable; listeners only restart the refresh countdown from
	 * PerDayMgr.getRefreshCd() and rewrite the free-refresh count. The mission rows are left
	 * untouched.
	 */
	public static final GameObservable UICHANGED = new GameObservable();
	
	/**
	 * Set by update() when an accepted row (status 4) still has quick-completion time left; zidong
	 * refuses while it is true. It is reset to false at the start of every rebuild.
	 */
	private boolean isAlreadyQuick = false;
	
	private EnergyPanel energyPanel_;
	
	/**
	 * Holds the mission rows; update() empties it before refilling, so rows never pile up across
	 * rebuilds.
	 */
	private XSprite _updateSprite;
	
	public PerdayView(XWindow parent) {
		super(parent);
		// initBg has to run before any of the listeners below can fire, because it creates
		// _updateSprite, _shuaTime and _updateTimes, which the callbacks use.
		initBg();
		
		listenTo(PerdayEvent.PERDAY_CHANGED, new GameObserver<RoleMgr>() {
			@Override
			public void update(GameObservable src, RoleMgr roleMgr) {
					PerdayView.this.update();
			}
		});
		
		listenTo(UICHANGED, new GameObserver<RoleMgr>() {
			@Override
			public void update(GameObservable src, RoleMgr roleMgr) {
				PerDayMgr helpMgr = GameModelMgr.get(PerDayMgr.class);
				// The countdown is set to the manager's current remaining time and started again,
				// so each notification resyncs it instead of letting the old run continue.
				_shuaTime.setTime(helpMgr.getRefreshCd());
				_shuaTime.start();
				_updateTimes.setText(String.valueOf(helpMgr._updateTimes));
			}
		});
		
		listenTo(MISSIONCHANGED, new GameObserver<RoleMgr>() {
			@Override
			public void update(GameObservable src, RoleMgr roleMgr) {
					PerdayView.this.update();
			}
		});
	   
		centerToWindow();
	}
	
	/**
	 * Static entry point that other code can invoke. It closes any guide, shows this dialog, sends
	 * 1514 and a plain UpdateReq (both flags false) so the rows can be filled, and advances the
	 * guide only when the current system panel id is 14.
	 */
	public static final XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener() {
		
		@Override
		public void onClick(XSprite sp) {
			GuideEvent.GUIDE_CLOSE.notifyObservers();
			ServiceMgr.getRenderer().showDialog(PerdayView.class, true);
			ServiceMgr.getCommunicator().send(1514);
			UpdateReq req = new UpdateReq();
			req.isUpdate = false;
			req.isCost = false;
			ServiceMgr.getCommunicator().send(8305, req);
			GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
			int panelid = gMgr.getSystemPanel();
			if(panelid == 14){
				GuideViewMgr.nextGuide(panelid);
			
			}
		}
	};
	
	/**
	 * Maps the template's execute.missionType to the view where the mission can be pursued. The
	 * type is read before close() and captured as final, and the navigation is posted so it runs
	 * after this dialog closes. Types 22 and 23 do the same thing: they open DartView and send
	 * 3212. Any type not listed only shows a toast.
	 */
	public void trace(int missionId) {
		MissionMgr config = GameModelMgr.get(MissionMgr.class);
		MissionTemplate templ = config.getTemplate(missionId);
		final int missionType = templ.execute.missionType;
		close();
		post(new Runnable() {
			@Override
			public void run() {
				if (missionType == 27) {
					ServiceMgr.getCommunicator().send(11909);
					ServiceMgr.getRenderer().showDialog(TalismanSnatchView.class, true);
				} else if (missionType == 19) {
					ArenaView.MENU_CLICKED.onClick(null);
				}else if(missionType == 31){
					ServiceMgr.getRenderer().showWindow(EquipView.class);
				}else if(missionType == 22){
					ServiceMgr.getRenderer().showWindow(DartView.class);
					ServiceMgr.getCommunicator().send(3212);
				}else if(missionType == 23){
					ServiceMgr.getRenderer().showWindow(DartView.class);
					ServiceMgr.getCommunicator().send(3212);
				}else if(missionType ==11){
					ServiceMgr.getRenderer().showWindow(RoleView.class);
				}else if(missionType ==10001){
					// Type 10001 starts a wait indicator and records the player's own role id as
					// caves owner. It then sends the role query and a CavesOwnerId request
					// carrying that same id.
					ServiceMgr.getRenderer().waitBegin();
					RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
					long roleId = roleMgr.getRoleId();
					CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
					cavesMgr.setCavesOwnerRoleId(roleId);
					ChatGetRolePacket packet = new ChatGetRolePacket();
					packet.type = 6;
					packet.sceneId = GameModelMgr.get(MapMgr.class).getCurMapId();
					ServiceMgr.getCommunicator().send(2854, packet);//查询自己的角色
					CavesOwnerId req = new CavesOwnerId();
					req.roleId = roleId;
					ServiceMgr.getCommunicator().send(12501, req);
				}else if(missionType == 10002){//恶魔
					ServiceMgr.getRenderer().waitBegin();
					ServiceMgr.getCommunicator().send(6101);
					ServiceMgr.getRenderer().showWindow(DemonView.class);
				}else if(missionType == 10003){//地宫
					ServiceMgr.getRenderer().showWindow(DungeonEntranceView.class);
				}
					
				else {
					toast("\u6ca1");
				}
			}
		});
	}

	public boolean isMissionAccept() {
		return true;
	}
	
	/**
	 * The copper reward is template.award.coin times the role level, drawn at fixed offsets inside
	 * the row. For example, coin 20 at level 35 shows 700.
	 */
	private void initCopperView(XSprite missionView, int missionId) {
		//铜钱奖励
		MissionMgr config = GameModelMgr.get(MissionMgr.class);
		MissionTemplate template = config.getTemplate(missionId);
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		int level = roleMgr.getLevel();
		int tong = template.award.coin * level;
		
		XImage copperType = createImage("res/img01/common_nr_tongqian.png");
		missionView.addChild(copperType);
		copperType.setX(142);
		copperType.setY(15);
		
		XText copperValue = createText();
		missionView.addChild(copperValue);
		copperValue.setX(161);
		copperValue.setY(17);
		copperValue.setText("\u94dc\u94b1");
		copperValue.setTextSize(13);
		copperValue.setTextColor(0xff676134);
		
		XText copperMoney = createText();
		missionView.addChild(copperMoney);
		copperMoney.setTextSize(13);
		copperMoney.setTextColor(0xffc86c00);
		copperMoney.setX(195);
		copperMoney.setY(16);
		copperMoney.setText(tong);
		
	}
	
	/**
	 * Same pattern as initCopperView for experience: award.exp times the level. For example, exp
	 * 100 at level 12 shows 1200.
	 */
	private void initExp(XSprite missionView, int missionId) {
		//经验奖励
		MissionMgr config = GameModelMgr.get(MissionMgr.class);
		MissionTemplate template = config.getTemplate(missionId);
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		int level = roleMgr.getLevel();
		int exp = template.award.exp * level;
		
		XImage expType = createImage("res/img01/common_nr_jingyan.png");
		missionView.addChild(expType);
		expType.setX(255);
		expType.setY(10);
		
		XText expValue = createText();
		missionView.addChild(expValue);
		expValue.setX(278);
		expValue.setY(17);
		expValue.setTextSize(13);
		expValue.setTextColor(0xff676134);
		expValue.setText("\u7ecf\u9a8c");
		
		XText expMoney = createText();
		missionView.addChild(expMoney);
		expMoney.setTextSize(13);
		expMoney.setTextColor(0xffc86c00);
		expMoney.setX(312);
		expMoney.setY(16);
		expMoney.setText(exp);
		
	}
	
	private void initMissionDetail(XSprite missionView, int missionId) {
		//填任务名
		int color_value = 0xff2f1f00;
		
		MissionMgr config = GameModelMgr.get(MissionMgr.class);
		MissionTemplate temp = config.getTemplate(missionId);
		
		// The value of the first execute.mission entry picks the name color for values 1 to 5. Any
		// other value, or an empty array, keeps the default dark color. checkYellowFlags reads
		// this same value and reacts only to 5.
		if(temp.execute.mission.length>0){
		   int index = temp.execute.mission[0].value;
			switch(index){
			case 1:
				color_value = 0xff646161;
				break;
			case 2:
				color_value = 0xff1f8d01;
				break;
			case 3:
				color_value = 0xff3a47c2;
				break;
			case 4:
				color_value = 0xffa002bd;
				break;
			case 5:
				color_value = 0xffd86100;
				break;
			default:
			}
		}	
		
		XRichText missionName = createRichText();
		missionName.setText(Html.fromHtml("<u>"+temp.name + "</u>"));
		missionView.addChild(missionName);
		missionName.setTextColor(color_value);
		missionName.setTextSize(13);
		missionName.setX(55);
		missionName.setY(7);
		// The name and the detail both carry the mission id as their tag, so that missisonListener
		// can pass it to trace().
		missionName.setTagInt(missionId);
		missionName.measureSize();
		missionName.setClickable(true);
		missionName.setClickListener(missisonListener );
		
		XRichText detailView = createRichText();
		String detail = MissionInstanceMgr.instance().getMissionDetail(missionId);
		detailView.setText(Html.fromHtml("<u>"+detail+"</u>"));
		missionView.addChild(detailView);
		detailView.setTextColor(0xff2f1f00);
		detailView.setTextSize(13);
		detailView.setX(55);
		detailView.setY(27);
		detailView.setTagInt(missionId);
		detailView.setClickable(true);
		detailView.measureSize();
		detailView.setClickListener(missisonListener );
		
	}
	
	/**
	 * Hides both buttons and puts the completed image at x 487. It is used for rows with no
	 * mission instance or with a status not handled in update().
	 */
	private void showAleadyAward(XButton button1,XButton button2,XSprite missionView) {
		//奖励已领取
		button1.setVisible(false);
		button2.setVisible(false);
		XImage already = createImage("res/img01/daily_nr_yiwancheng.png");
		missionView.addChild(already);
		already.setX(487);
	}
	
	/**
	 * Recomputes MissionMgr's yellow flag. It is true only if some nonzero slot id has a matching
	 * instance in status 3 whose template's first mission value is 5. Null or empty data, or no
	 * match, stores false.
	 */
	private void checkYellowFlags() {
		boolean yellowFlags = false;
		MissionMgr config = GameModelMgr.get(MissionMgr.class);
		PerDayMgr mgr = GameModelMgr.get(PerDayMgr.class);
		int data[] = mgr.getData();
		for (int i = 0; data != null && i < data.length; i++) {
			int missionId = data[i];
			if(missionId != 0){
				Vector<MissionInstance> list = MissionInstanceMgr.instance().getTotalMission();
				for (int j = 0; j < list.size(); j++){
					MissionInstance instance = list.get(j);
					if(instance.missionId == missionId && instance.status == 3){
						MissionTemplate temp = config.getTemplate(missionId);
						
						if(temp.execute.mission.length>0){
						   int index = temp.execute.mission[0].value;
							switch(index){
							case 1:
								break;
							case 2:
								break;
							case 3:
								break;
							case 4:
								break;
							case 5:
								yellowFlags = true;
								break;
							default:
							}
						}	
						
					}
				}
			}
		}
		config.setYellowFlags(yellowFlags);
	}
	
	public void update() {
		isAlreadyQuick = false;
		_updateSprite.removeAllChildren();
		PerDayMgr mgr = GameModelMgr.get(PerDayMgr.class);
		int data[] = mgr.getData();
		// Slots keep their index even when skipped: a zero id leaves a gap. Row i sits at y = i *
		// 47, so slot 2 lands at 94.
		for (int i = 0; data != null && i < data.length; i++) {
			//生成一个任务view
			int missionId = data[i];
			if(missionId != 0){
				XSprite missionView = createSprite();
				_updateSprite.addChild(missionView);
				missionView.setX(0);
				missionView.setY(i * 47);
				
				// May be null; in that case the rewards and detail are still drawn, and the row
				// then falls through to showAleadyAward.
				MissionInstance mission = MissionInstanceMgr.instance().getMissionInstance(data[i]);
					
				XImage yuan = createImage("res/img01/common_mission_nr_bj_tubiao.png");
				missionView.addChild(yuan);
				yuan.setX(6);
				yuan.setY(2);
				yuan.setClickable(true);
				yuan.setTagInt(missionId);
				yuan.setClickListener(missisonListener );
				PerDayMgr perdayMgr = GameModelMgr.get(PerDayMgr.class);
				XImage contextImg = createImage(perdayMgr.getIconBy(missionId));
				missionView.addChild(contextImg);
				contextImg.setX(3);
				contextImg.setY(-3);
				
				XImage tiao = createImage("res/img01/common_nr_tiaobian.png");
				missionView.addChild(tiao);
				tiao.setX(7);
				tiao.setY(46);
				tiao.scaleWidth(569);
				
				XButton button1 = createButton("res/img01/common_nr_anniu_0.png");
				button1.setShrinkOnClick(true);
				XButton button2 = createButton("res/img01/common_nr_anniu_0.png");
				button2.setShrinkOnClick(true);
				
				missionView.addChild(button1);
				button1.setX(388);
				button1.setY(10);
				button1.setTextSize(15);
				missionView.addChild(button2);
				button2.setX(485);
				button2.setY(10);
				button2.setTextSize(15);
				
				
				initCopperView(missionView, missionId);
			
				initExp(missionView, missionId);
				
				initMissionDetail(missionView, missionId);
				
				// Status 3 offers accept (acceptListener) and auto-complete (zidong). Status 4
				// offers abandon, plus quick completion while time remains. Status 5 offers only
				// submit. Any other status shows the completed mark.
				if(mission != null){
					if(mission.status == 3){
						button1.setText("\u63a5\u53d7\u4efb\u52a1");
						button1.setTagInt(mission.missionId);
						button1.setClickListener(acceptListener );
						button2.setText("\u81ea\u52a8\u5b8c\u6210");
						button2.setTagInt(mission.missionId);
						button2.setClickListener(zidong );
					}else if(mission.status == 4){
						// Status 4 first swaps the two button positions; the resTime == 0 branch
						// swaps them back before it hides button1.
						button2.setX(388);
						button2.setY(10);
						button1.setX(485);
						button1.setY(10);
						if(mission.resTime == 0){
							button1.setX(388);
							button1.setY(10);
							button2.setX(485);
							button2.setY(10);
							button1.setVisible(false);
							button2.setText("\u53d6\u6d88");
							button2.setTagInt(mission.missionId);
							button2.setClickListener(abandonListener);
						}else{
							// A running quick-completion countdown marks this view, so zidong
							// rejects starting another quick completion until the next rebuild.
							isAlreadyQuick = true;
							XCountdown countDown = createCountdown();
							countDown.setTime(mission.resTime);
							countDown.setTextColor(0xffffffff);
							countDown.setTextSize(13);
							countDown.start();
							// When the countdown ends, the client reports the quick completion
							// with isCost false and then asks for a fresh list.
							countDown.setFinishListener(new Runnable() {
								
								@Override
								public void run() {
									QuickCost req = new QuickCost();
									req.missionId = missionId;
									req.isCost = false;
									ServiceMgr.getCommunicator().send(1512, req);
									UpdateReq req1 = new UpdateReq();
									req1.isUpdate = false;
									req1.isCost = false;
									ServiceMgr.getCommunicator().send(8305, req1);
								}
							});
							missionView.addChild(countDown);
							// The blank text keeps button1 clickable while the countdown and the
							// ">>" text are drawn on top of it.
							button1.setText("     ");
							button1.setTagInt(mission.missionId);
							button1.setClickListener(quickListener);
							button2.setText("\u53d6\u6d88");
							button2.setTagInt(mission.missionId);
							button2.setClickListener(abandonListener);
							
							countDown.measureSize();
							button1.measureSize();
							// The countdown is centered vertically on button1 at button top +
							// (button height - countdown height) / 2. For example, 10 + (40 - 16)
							// / 2 = 22.
							countDown.setX(button1.getX() + 9);
							countDown.setY(button1.getY() + ( button1.getHeight() - countDown.getHeight() ) / 2);
							XText quick = createText();
							quick.setTextColor(0xffffffff);
							quick.setTextSize(13);
							quick.setText(">>");
							missionView.addChild(quick);
							// Measured again so that getWidth() is up to date before ">>" is
							// placed directly to the right of the countdown.
							countDown.measureSize();
							quick.setX(countDown.getX() + countDown.getWidth());
							quick.setY(button1.getY() + ( button1.getHeight() - countDown.getHeight() ) / 2);
						}
					}else if(mission.status == 5){
						button1.setVisible(false);
						button2.setText("\u9886\u53d6\u5956\u52b1");
						button2.setTagInt(mission.missionId);
						button2.setClickListener(submitListener );
					}else{
						showAleadyAward(button1,button2,missionView);
					}
				}else{
					showAleadyAward(button1,button2,missionView);
				}
				
			}
		}

	}

	/**
	 * Pays template.needGold for quick completion. It returns silently if the template is missing
	 * and offers recharge when the cost exceeds the player's gold. Otherwise it asks for
	 * confirmation and, on action 1, sends QuickCost with isCost true followed by a plain
	 * UpdateReq.
	 */
	public XSprite.ClickListener quickListener = new XSprite.ClickListener() {

		@Override
		public void onClick(XSprite src) {
			final int missionId = src.getTagInt();
			MissionMgr config = GameModelMgr.get(MissionMgr.class);
			MissionTemplate temp = config.getTemplate(missionId);
			if(temp == null) return;
			int cost = temp.needGold;
			String res = "\u786e\u5b9a\u82b1\u8d39";
			res += cost;
			res += "\u5143\u5b9d\u5feb\u901f\u5b8c\u6210\u4efb\u52a1";
			RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			
			PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
			if (cost > rMgr.getMoneyGold()) {
				pMgr.confirmToRecharge();
			} else {
				pMgr.confirmDontBother(PerdayView.class, res, new PromptMgr.ActionListener() {
					@Override
					public void onAction(int actionId) {
						if (actionId == 1) {
							QuickCost req = new QuickCost();
							req.missionId = missionId;
							req.isCost = true;
							ServiceMgr.getCommunicator().send(1512, req);
							UpdateReq req1 = new UpdateReq();
							req1.isUpdate = false;
							req1.isCost = false;
							ServiceMgr.getCommunicator().send(8305, req1);
						}
					}

				});
			}
			
		}
	};
	
	/**
	 * Auto-complete refuses with a toast while the last update() left isAlreadyQuick set.
	 * Otherwise it sends 1513 with the tagged mission id, then a plain UpdateReq.
	 */
	public XSprite.ClickListener zidong = new XSprite.ClickListener() {
		
		@Override
		public void onClick(XSprite src) {
			if (PerdayView.this.isMissionAccept()) {
				if(PerdayView.this.isAlreadyQuick){
					toast("\u53ea\u80fd\u6709\u4e00\u4e2a\u4efb\u52a1\u5feb\u901f\u5b8c\u6210");
				}else{
					int missionId = src.getTagInt();
					AcceptReq req = new AcceptReq();
					req._missionId = missionId;
					ServiceMgr.getCommunicator().send(1513, req);
					UpdateReq req1 = new UpdateReq();
					req1.isUpdate = false;
					req1.isCost = false;
					ServiceMgr.getCommunicator().send(8305, req1);
				}
			}
		}
	};
	
	/**
	 * Accept sends 1503 with the row's mission id, then a plain UpdateReq so the rows can show the
	 * new status.
	 */
	public XSprite.ClickListener acceptListener = new XSprite.ClickListener() {

		@Override
		public void onClick(XSprite src) {
			if (PerdayView.this.isMissionAccept()) {
				int missionId = src.getTagInt();
				AcceptReq req = new AcceptReq();
				req._missionId = missionId;
				ServiceMgr.getCommunicator().send(
						1503, req);
				UpdateReq req1 = new UpdateReq();
				req1.isUpdate = false;
				req1.isCost = false;
				ServiceMgr.getCommunicator().send(8305,
						req1);
			}
		}
	};

	/**
	 * Unlike accept and submit, abandon has no isMissionAccept check; it always sends 1505 and
	 * then the plain UpdateReq.
	 */
	public XSprite.ClickListener abandonListener = new XSprite.ClickListener() {

		@Override
		public void onClick(XSprite src) {
			int missionId = src.getTagInt();
			Abandon req = new Abandon();
			req._missionId = missionId;
			ServiceMgr.getCommunicator().send(
					1505, req);
			UpdateReq req1 = new UpdateReq();
			req1.isUpdate = false;
			req1.isCost = false;
			ServiceMgr.getCommunicator().send(8305,
					req1);
		}
	};

	/**
	 * Submit sends 1507 for the tagged mission, then the plain UpdateReq.
	 */
	public XSprite.ClickListener submitListener = new XSprite.ClickListener() {

		@Override
		public void onClick(XSprite src) {
			if (PerdayView.this.isMissionAccept()) {
				int missionId = src.getTagInt();
				Submit req = new Submit();
				req._missionId = missionId;
				ServiceMgr.getCommunicator().send(1507, req);
				UpdateReq req1 = new UpdateReq();
				req1.isUpdate = false;
				req1.isCost = false;
				ServiceMgr.getCommunicator().send(8305, req1);
			}
		}
	};
	
	/**
	 * Shared by the icon, name and detail of every row, each of which carries the mission id tag.
	 */
	private XSprite.ClickListener missisonListener = new XSprite.ClickListener() {
		
		@Override
		public void onClick(XSprite src) {
			int missionId = src.getTagInt();
			PerdayView.this.trace(missionId);
		}
	};  
	
	/**
	 * Builds the fixed layout: two panels, the title image, the row container at (21, 30), the
	 * bottom-bar texts and buttons, and finally an energy panel at the origin.
	 */
	private void initBg(){
		
		addChild(this.createPanel(27, 616, 290));

		addChild(this.createPanel(2, 575, 248).setX(20).setY(31));
		
		XImage meiri = createImage("res/img01/daily_mission_meirirenwu.png");
		addChild(meiri);
		meiri.setX(24);
		meiri.setY(11);
		
		_updateSprite = createSprite();
		addChild(_updateSprite);
		_updateSprite.setX(21);
		_updateSprite.setY(30);
		
		initComTimes();
		initShuaTime();
		initUpdateTimes();
		initUpdateButton();
		initCloseButton();
		
		energyPanel_ = new EnergyPanel(this,16);
		addChild(energyPanel_);
		energyPanel_.setX(0);
		energyPanel_.setY(0);		
	}
	
	/**
	 * Both fields are created here in initBg and are later rewritten by the UICHANGED observer.
	 */
	private XText _updateTimes;
	private XCountdown _shuaTime;
	
	private void initCloseButton(){
		XButton button = createButton("res/img01/common_nr_guanbi.png");
		button.setShrinkOnClick(true);
		button.setClickListener(new XSprite.ClickListener() {
			
			@Override
			public void onClick(XSprite src) {
				close();
			}
		});
		addChild(button);
		button.setX(574);
		button.setY(10);
	}
	
	private void initComTimes(){
	}
	
	private void initUpdateTimes(){
		XText items[] = new XText[2];
		items[0] = createText();
		addChild(items[0]);
		items[0].setText("\u5269\u4f59\u514d\u8d39\u5237\u65b0");
		items[0].setTextColor(0xff2f1f00);
		items[0].setTextSize(13);
		items[0].setX(213);
		items[0].setY(249);
		addChild(items[0]);
		_updateTimes = createText();
		_updateTimes.setTextSize(13);
		_updateTimes.setTextColor(0xff056c00);
		_updateTimes.setX(297); 
		_updateTimes.setY(249);
		addChild(_updateTimes);
	}
	
	/**
	 * When the refresh countdown finishes, a refresh UpdateReq (isUpdate true, isCost false) is
	 * sent without any prompt.
	 */
	private void initShuaTime(){
		XText shuaTime = createText();
		addChild(shuaTime);
		shuaTime.setText("\u5237\u65b0\u65f6\u95f4");
		shuaTime.setTextColor(0xff2f1f00);
		shuaTime.setTextSize(13);
		shuaTime.setX(381);
		shuaTime.setY(249);
		addChild(shuaTime);
		_shuaTime = createCountdown();
		
		_shuaTime.setTextSize(13);
		_shuaTime.setTextColor(0xff056c00);
		_shuaTime.setX(438);
		_shuaTime.setY(249);
		_shuaTime.setFinishListener(new Runnable() {
			
			@Override
			public void run() {
				UpdateReq req = new UpdateReq();
				req.isUpdate = true;
				req.isCost = false;
				ServiceMgr.getCommunicator().send(8305, req);
			}
		});
		addChild(_shuaTime);
	}
	
	private void initUpdateButton() {
		XButton updateButton = createButton("res/img01/common_nr_anniu_0.png");
		updateButton.setShrinkOnClick(true);
		updateButton.setClickable(true);
		updateButton.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite src) {
				// The flag is recomputed from the current instances first, so the value read next
				// matches the rows the player holds now.
				checkYellowFlags();
				MissionMgr config = GameModelMgr.get(MissionMgr.class);
				boolean flags = config.isYellowFlags();
				// When a flagged mission is present, the player must confirm first. The
				// free-or-paid choice below is then repeated inside that confirmation.
				if (flags) {
					String res = "\u5f53\u524d\u5217\u8868\u542b\u6a59\u8272\u54c1\u8d28\u4efb\u52a1,\u662f\u5426\u7ee7\u7eed\u5237\u65b0?";
					PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
					pMgr.confirmDontBother(PerdayEvent.class, res, new PromptMgr.ActionListener() {
						@Override
						public void onAction(int actionId) {
							if (actionId == 1) {
								PerDayMgr mgr = GameModelMgr.get(PerDayMgr.class);
								// Free refreshes remain while _updateTimes is above zero. At zero
								// or below, a refresh costs templateMgr.refreshNeedGold and needs
								// that much gold.
								if (mgr._updateTimes <= 0) {
									final int cost = mgr.templateMgr.refreshNeedGold;
									final RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
									final PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
									if (cost > rMgr.getMoneyGold()) {
										pMgr.confirmToRecharge();
									} else {
										// The paid confirmation is queued through post instead of
										// being opened directly inside the first prompt's
										// callback.
										PerdayView.this.post(new Runnable() {
											@Override
											public void run() {
												String res = "\u786e\u5b9a\u82b1\u8d39";
											res += cost;
											res += "\u5143\u5b9d\u5237\u65b0\u4efb\u52a1";
											pMgr.confirmDontBother(PerdayView.class, res, new PromptMgr.ActionListener() {

												@Override
												public void onAction(int actionId) {
													if (actionId == 1) {
														// The paid path sends 8306 before the refresh
														// UpdateReq, and that UpdateReq carries isCost
														// false.
														ServiceMgr.getCommunicator().send(8306);
														UpdateReq req = new UpdateReq();
														req.isUpdate = true;
														req.isCost = false;
														ServiceMgr.getCommunicator().send(8305, req);
													}
												}
											});
												}
										});
									}
								} else {
									// With free refreshes left, isUpdate and isCost are both true
									// and no extra request is sent.
									UpdateReq req = new UpdateReq();
									req.isUpdate = true;
									req.isCost = true;
									ServiceMgr.getCommunicator().send(8305, req);
								}
							}
						}
					});
				} else {
					// The same free-or-paid choice as above, reached without the first
					// confirmation.
					PerDayMgr mgr = GameModelMgr.get(PerDayMgr.class);
					if (mgr._updateTimes <= 0) {
						final int cost = mgr.templateMgr.refreshNeedGold;
						final RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
						final PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
						if (cost > rMgr.getMoneyGold()) {
							pMgr.confirmToRecharge();
						} else {
						String res = "\u786e\u5b9a\u82b1\u8d39";
						res += cost;
						res += "\u5143\u5b9d\u5237\u65b0\u4efb\u52a1";
						pMgr.confirmDontBother(PerdayView.class, res, new PromptMgr.ActionListener() {

							@Override
							public void onAction(int actionId) {
								if (actionId == 1) {
									ServiceMgr.getCommunicator().send(8306);
									UpdateReq req = new UpdateReq();
									req.isUpdate = true;
									req.isCost = false;
									ServiceMgr.getCommunicator().send(8305, req);
								}
							}
						});
						}
					}else {
						UpdateReq req = new UpdateReq();
						req.isUpdate = true;
						req.isCost = true;
						ServiceMgr.getCommunicator().send(8305, req);
					}
				}
				
			}
		});
		updateButton.setText("\u5237\u65b0");
		updateButton.setTextSize(15);
		updateButton.setX(507);
		updateButton.setY(240);
		addChild(updateButton);
	}
}
