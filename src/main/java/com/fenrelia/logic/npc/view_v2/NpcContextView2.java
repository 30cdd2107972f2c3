/*
 * Shows a full-screen dialog for the NPC whose id NpcMgr holds. It lists that NPC's enabled
 * functions and missions as underlined text buttons, pages through the chosen dialogue, and ends
 * on an action button that sends a mission request or opens a shop, exchange, recruit, item or
 * battle flow. The constructor calls showNpc, which builds the panels, head, text and continue
 * hint, and then calls initButtonLay to fill the ButtonLay. Clicking a button goes through
 * NPCListener to showFunction, which loads speakArrays and makes the dialog its own click
 * listener. onClick then advances speakArrayIndex until the pages run out and calls
 * showActionView. flashLay_ holds the single low-level guide highlight that addFlashBox redraws.
 */
package com.fenrelia.logic.npc.view_v2;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XSprite.ClickListener;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani.PlayMode;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.logic.panel.PanelStyle;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.battle.view_v2.BattleResultDialog;
import com.fenrelia.logic.exchange.model.ExchangeMgr;
import com.fenrelia.logic.exchange.view.ExchangeView;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.item.view_2.ItemView;
import com.fenrelia.logic.mall.view_v2.MallView;
import com.fenrelia.logic.map.model.MapMgr;
import com.fenrelia.logic.map.model.structure.MapPoint;
import com.fenrelia.logic.mission.model.MissionInstanceMgr;
import com.fenrelia.logic.mission.model.MissionMgr;
import com.fenrelia.logic.mission.model.packet.AcceptReq;
import com.fenrelia.logic.mission.model.packet.HandleQuickPacket;
import com.fenrelia.logic.mission.model.packet.NpcReq;
import com.fenrelia.logic.mission.model.packet.SubmitReq;
import com.fenrelia.logic.mission.model.structure.MissionInstance;
import com.fenrelia.logic.mission.model.structure.MissionTemplate;
import com.fenrelia.logic.monster.model.packet.JungleReq;
import com.fenrelia.logic.npc.model.NpcCondition;
import com.fenrelia.logic.npc.model.NpcMgr;
import com.fenrelia.logic.npc.model.NpcTemplate;
import com.fenrelia.logic.npc.model.NpcType;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.prompt.model.PromptMgr.ActionListener;
import com.fenrelia.logic.recruit.view_v2.RecruitView;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.seeker.view_v2.SeekerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ClickListener so the dialog itself can receive the page-turning taps that
 * showFunction enables.
 */
public class NpcContextView2 extends XDialog implements ClickListener {

	// 控件列表
	private XSprite flashLay_;
	/**
	 * Created in initHeadView; showDurtionText re-shows it on every page, so it must exist before
	 * any dialogue is displayed.
	 */
	private NpcHeadView headView;
	private XImage npcBg;
	private XRichText npcText;
	/**
	 * xiabiao stays hidden at (30,439) until initAwardView makes it visible.
	 */
	private XImage xiabiao;

	/**
	 * Rebuilt in place by showFunction, showRoundView and showActionView, each of which clears it
	 * first.
	 */
	private ButtonLay buttonLay;

	private XImage continueImg;
	private XText continueText;

	/**
	 * Index of the page currently shown from speakArrays; showFunction resets it to 0 and onClick
	 * increments it.
	 */
	private int speakArrayIndex;
	private String[] speakArrays;
	/**
	 * Set by showNpc; it is read again by showDurtionText to re-fetch the template and by
	 * speakListener as the request's npc id.
	 */
	private int curNpcId;

	/**
	 * The dialog takes the creator's full size; when NpcMgr.curNpcId is 0 nothing is built and
	 * only the background is shown.
	 */
	public NpcContextView2(XWindow creator) {
		super(creator);
		setWidth(creator.getWidth());
		setHeight(creator.getHeight());
		NpcMgr npcMgr = GameModelMgr.get(NpcMgr.class);
		int npcId = npcMgr.curNpcId;
		if (npcId != 0) {
			showNpc(npcId);
		}
	}

	@Override
	public void close() {
		super.close();
		// Every close() fires the mission-guide event, including closes from cancel, the close
		// sprite and all action listeners; closePanel closes without it.
		GuideEvent.GUIDE_OPEN_MISSION.notifyObservers();
	}

	@Override
	public int getBackgroundColor() {
		// ARGB with alpha 0xbb, a mostly opaque black dimming layer.
		return 0xbb000000;
	}
	
	public void closePanel() {
		super.close();
	}


	private void initHeadView(NpcTemplate npcTemplate) {
		xiabiao = createImage("res/img01/common_nr_tiaobian.png");
		addChild(xiabiao);
		xiabiao.setX(30);
		xiabiao.setY(439);
		xiabiao.setVisible(false);
		headView = new NpcHeadView(this);
		addChild(headView);
		headView.setY(264);
		// Starts with the flag false; showDurtionText switches it per page according to a leading
		// '#'.
		headView.show(npcTemplate, false);
	}
	
	private void initNpcBg() {
		npcBg = createImage("res/img03/npc_bj_ditu.png");
		addChild(npcBg);
		npcBg.setX(45);
		npcBg.setY(342);
	}

	private void initContinue() {
		continueText = createText();
		continueText.setText("点击继续");
		continueText.setTextSize(17);
		continueText.setTextColor(0xff676134);
		continueText.setX(650);
		// offsetY is declared further down, but field initializers run before the constructor
		// body, so it is already -2 here: 455 - 3 - 2 = 450.
		continueText.setY(offsetY + 455 - 3);
		addChild(continueText);
		continueText.setVisible(false);

		XAnimation ani = createAnimation();
		continueImg = createImage("res/img01/common_nr_jiantou.png");
		ani.addChild(continueImg);
		addChild(ani.setX(630).setY(449));
		ani.play(new AniMove(0, 6, 250).setPlayMode(PlayMode.REPEAT_REVERSE));
	}

	/**
	 * Hiding or showing, it always measures the text and calls addFlashBox with flag 0, which
	 * replaces any existing highlight. flashLay_ must therefore exist first, and initButtonLay
	 * creates it before its own showContinue calls.
	 */
	private void showContinue(boolean isVis) {
		continueImg.setVisible(isVis);
		continueText.setVisible(isVis);
		continueText.measureSize();
		addFlashBox(0,continueText.getX(),continueText.getY(),continueText.getWidth(),continueText.getHeight());
	}

	private void initNpcText(NpcTemplate npcTemplate) {
		npcText = createRichText();
		addChild(npcText);
		// The NPC's appearance greeting is the text shown before any function is chosen.
		npcText.setText(npcTemplate.appear.talk);
		npcText.setX(223);
		npcText.setY(364);
		npcText.setWidth(489);
		npcText.setHeight(89);
		npcText.setTextSize(18);
		npcText.setTextColor(0xff3c2c22);
		// These later calls override the earlier size, so the text box ends up 432 by 80.
		npcText.setWidth(432);
		npcText.setHeight(80);
	}

	// 设置npc功能监听事件
	private void listenNpcFunction(XRichText button, NpcTemplate npcTemplate,
			int npcType) {
		// Replaces the NpcFunction tag that addNpcFunction set with the matching NpcCondition;
		// exchangeListener and fightListener read that condition back from the tag. The text set
		// next is overwritten by the caller's underlined name. Types not listed here get no
		// listener.
		NpcCondition condition = getNpcFunction(npcTemplate, npcType);
		button.setText(condition.typeName);
		button.setTag(condition);
		if (npcType == NpcType.FIGHT) {
			button.setClickListener(fightListener);
		} 
		else if(npcType == NpcType.SHOP) {
			button.setClickListener(shopListener);
		}
		else if(npcType == NpcType.SHOP_1) {
			button.setClickListener(shopListener_1);
		}
		else if(npcType == NpcType.EXCHANGE){
			button.setClickListener(exchangeListener);
		}
		else if(npcType == NpcType.ZHAOMU){
			button.setClickListener(RecruitView.MENU_CLICKED);
		}
		else if(npcType == NpcType.ITEM){
			button.setClickListener(ItemView.MENU_CLICKED);
		}
	}

	/**
	 * 添加npc功能按钮;
	 * @param npcTemplate 当前npc
	 * @param buttons 要添加的控件
	 * @param types 要添加的附加数据
	 */
	private boolean addNpcFunction(NpcTemplate npcTemplate,ArrayList<XSprite> buttons, ArrayList<NpcFunction> types) {
		// Returns true when no button was added, which initButtonLay reads as "nothing to offer".
		boolean isClose = true;
		NpcMgr mgr = GameModelMgr.get(NpcMgr.class);
		for (int i = 0; npcTemplate.functions != null
				&& i < npcTemplate.functions.length; i++) {
			// Entries that are null or fail checkNpcCondition are skipped, so buttons keep
			// template order minus hidden ones.
			if (npcTemplate.functions[i] == null
					|| !checkNpcCondition(npcTemplate.functions[i]))
				continue;
			XRichText functionButton = createRichText();

			functionButton.setClickable(true);
			functionButton.setTextSize(17);
			functionButton.setTextColor(0xff4d7d49);

			NpcFunction npcData = new NpcFunction();
			npcData.type = npcTemplate.functions[i].type;
			npcData.value = npcTemplate;
			functionButton.setTag(npcData);
			listenNpcFunction(functionButton, npcTemplate, npcData.type);
			
			String typeName = mgr.getNameByType(npcData.type);
			functionButton.setText(Html.fromHtml("<u>"+typeName+"</u>"));
			
			functionButton.measureSize();
			buttons.add(functionButton);
			// buttons and types are appended together so index i of each describes the same entry
			// for ButtonLay.addButton.
			types.add(npcData);
			isClose = false;
		}
		return isClose;
	}
	private boolean addMissionFunction(NpcTemplate npcTemplate, ArrayList<XSprite> buttons, ArrayList<NpcFunction> types) {
		boolean isClose = true;
		List<MissionInstance> missions = MissionInstanceMgr.instance()
				.getMissionBy(npcTemplate.id, true);
		// If the second mission is in status 4, the first two entries swap. For example, [A status
		// 3, B status 4] becomes [B, A], so the status-4 mission is listed first.
		if (missions.size() > 1) {
			MissionInstance mission = missions.get(1);
			if (mission.status == 4) {
				MissionInstance mission1 = missions.get(0);
				MissionInstance mission2 = missions.get(1);
				missions.set(0, mission2);
				missions.set(1, mission1);
			}
		}

		// 任务按钮
		for (int i = 0; i < missions.size(); i++) {
			MissionInstance instance = missions.get(i);
			MissionMgr config = GameModelMgr.get(MissionMgr.class);
			MissionTemplate temp = config.getTemplate(instance.missionId);
			// Template type 3 missions in status 3 or 5 get an extra quick-complete button before
			// their own button. It carries no tag; its QUICKMISSION data goes only into types.
			if (temp.type == 3) {
				if (instance.status == 3 || instance.status == 5) {
					XRichText baihuanMission = createRichText();
					baihuanMission.setTextSize(17);
					baihuanMission.setTextColor(0xff4d7d49);
					baihuanMission.setText(Html.fromHtml("<u>快速完成</u>"));
					baihuanMission.measureSize();
					baihuanMission.setClickable(true);
					baihuanMission.setClickListener(quickMissionListener);
					buttons.add(baihuanMission);
					NpcFunction data = new NpcFunction();
					data.type = NpcType.QUICKMISSION;
					types.add(data);
				}
				
			}
			XRichText missionButton = createRichText();
			missionButton.setClickable(true);
			missionButton.setText(Html.fromHtml("<u>" + temp.name + "</u>"));
			missionButton.setTextSize(17);
			missionButton.setTextColor(0xff4d7d49);
			missionButton.measureSize();
			NpcFunction npcData = new NpcFunction();
			npcData.type = NpcType.MISSION;
			// The mission id is boxed into value; showFunction, showActionView and NPCListener
			// unbox it with an Integer cast.
			npcData.value = instance.missionId;
			missionButton.setTag(npcData);
			missionButton.setClickListener(NPCListener);
			buttons.add(missionButton);
			types.add(npcData);
			isClose = false;
		}
		return isClose;
	}

	/* 初始化文字排列 */
	private void initButtonLay(NpcTemplate npcTemplate) {
		buttonLay = new ButtonLay(this);
		addChild(buttonLay);
		buttonLay.setX(380);
		buttonLay.setY(445);
		
		// Added after buttonLay so the guide highlight draws above the buttons.
		flashLay_= new XSprite(this);
		flashLay_.setX(0);
		flashLay_.setY(0);
		addChild(flashLay_);

		boolean isClose = true;
		ArrayList<XSprite> buttons = new ArrayList<XSprite>();
		ArrayList<NpcFunction> types = new ArrayList<NpcFunction>();
		
		// When any of this NPC's missions is in status 4, mission buttons come before function
		// buttons.
		boolean isMissonFirst = isMissionList(npcTemplate);
		boolean skipFlags = false;
		
		boolean isClose1;
		boolean isClose2;
		if (isMissonFirst) {
			isClose1 = addMissionFunction(npcTemplate, buttons, types);
			isClose2 = addNpcFunction(npcTemplate, buttons, types);
			// In both branches skipFlags is set only when exactly one button exists and it came
			// from addMissionFunction, i.e. a lone mission button.
			if (1 == buttons.size() && !isClose1) {
				skipFlags = true;
			}
			
		}
		else {
			isClose1 = addNpcFunction(npcTemplate, buttons, types);
			isClose2 = addMissionFunction(npcTemplate, buttons, types);
			if (1 == buttons.size() && !isClose2) {
				skipFlags = true;
			}
		}
		
		// The dialog is treated as closable only when neither helper added a button.
		if (isClose1 && isClose2) isClose = true;
		else isClose = false;
		
		if (isClose) {
			showContinue(true);
			// With nothing to choose, a tap on the text area just closes the dialog.
			listenClose();
		}
		else {
			showContinue(false);
			
			// With at most one real button, a blank NULL-typed sprite goes into the layout first.
			if (buttons.size() <= 1) {
				NpcFunction npcFunction = new NpcFunction();
				npcFunction.type=NpcType.NULL;
				buttonLay.addButton(createSprite(),npcFunction);
			} 
			// The cancel button is added before the collected buttons, so the order is [blank],
			// cancel, then buttons.
			addCancelButtton();
			for (int i = 0; i < buttons.size(); i++) {
				buttonLay.addButton(buttons.get(i), types.get(i));
			}
			
			buttonLay.playLastAnim();
			
			if (skipFlags) {
				// A lone mission button is clicked automatically, so dialogue opens straight away;
				// this relies on that button's NpcFunction tag.
				NPCListener.onClick(buttons.get(0));
			}
		}
	}
	
	
	/**
	 * Swaps the choice list for blank, cancel and the gold-completion button, and rewrites the NPC
	 * text with its cost description. The new button has no tag; its GOALMISSION data is only
	 * passed to ButtonLay.
	 */
	private void showRoundView() {
		buttonLay.removeAllChildren();
		
		NpcFunction nullFun = new NpcFunction();
		nullFun.type=NpcType.NULL;
		buttonLay.addButton(createSprite(),nullFun);
		addCancelButtton();
		
		XRichText goalButton = createRichText();
		goalButton.setText(Html.fromHtml("<u>元宝完成</u>"));
		goalButton.setClickListener(goalMissionListener);
		goalButton.setTextSize(17);
		goalButton.setTextColor(0xff4d7d49);
		goalButton.measureSize();
		goalButton.setClickable(true);
		String roundText="花费15元宝可快速完成15环百环任务，且获得额外30%经验奖励";  
		npcText.setText(roundText);

		NpcFunction fun = new NpcFunction();
		fun.type = NpcType.GOALMISSION;
		buttonLay.addButton(goalButton, fun);

		buttonLay.playLastAnim();
	}
	
	/**
	 * True as soon as any mission for this NPC has status 4; false for an empty list.
	 */
	private boolean isMissionList(NpcTemplate npcTemplate) {
		boolean isMissionFirst = false;
		List<MissionInstance> missions = MissionInstanceMgr.instance()
				.getMissionBy(npcTemplate.id, true);
		
		for (int i = 0; i < missions.size(); i++) {
			MissionInstance instance = missions.get(i);
			if (instance.status == 4) {
				isMissionFirst = true;
				break;
			}
		}
		return isMissionFirst;
	}

	private void addCancelButtton() {
		XRichText cancelButton = createRichText();
		cancelButton.setTextSize(17);
		cancelButton.setTextColor(0xff4d7d49);
		cancelButton.setText(Html.fromHtml("<u>取消</u>"));
		NpcFunction npcFunction = new NpcFunction();
		npcFunction.type=NpcType.CANCELS;
		buttonLay.addButton(cancelButton,npcFunction);
		cancelButton.setClickable(true);
		cancelButton.measureSize();
		cancelButton.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				// Goes through close(), so cancelling also fires the guide event.
				NpcContextView2.this.close();
			}
		});
	}

	// 关闭界面的监听
	private void listenClose() {
		// An invisible 800x170 sprite at y=310 covers the same area as the panels from showNpc, so
		// any tap there closes.
		XSprite closeSprite = createSprite();
		closeSprite.setHeight(170);
		closeSprite.setWidth(800);
		closeSprite.setY(310);
		addChild(closeSprite);
		closeSprite.setClickable(true);
		closeSprite.setClickListener(closeListener);
	}

	// 初始化
	private void showNpc(int npcId) {
		// Builds the layered background panels, with the second 2 px shorter and 2 px lower. The
		// init order matters: initButtonLay comes last because it may auto-click into
		// showFunction, which needs headView, npcText and the continue widgets to exist already.
		curNpcId = npcId;
		addChild(createPanel(1, 800, 170).setY(310));
		addChild(createPanel(2, 800, 168).setY(312));
		
		NpcMgr npcMgr = GameModelMgr.get(NpcMgr.class);
		NpcTemplate npcTemplate = npcMgr.getNpcTemplate(npcId);
		
		initNpcBg();
		initHeadView(npcTemplate);
		initNpcText(npcTemplate);
		initContinue();
		initButtonLay(npcTemplate);
	}

	// npc按钮刷新的判断
	private boolean checkNpcCondition(NpcCondition condition) {
		// A zero in any condition field means that check is skipped. For a level condition of 10,
		// a role at level 9 gets false.
		if (condition.level != 0) {
			// 判断角色等级
			RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
			int roleLevel = roleMgr.getLevel();
			if (roleLevel < condition.level) {
				return false;
			}
		}

		if (condition.accept_mission != 0) {
			// The accept-mission condition passes only when that instance exists and has status 4.
			MissionInstance instance = MissionInstanceMgr.instance()
					.getMissionInstance(condition.accept_mission);
			if (instance == null || instance.status != 4)
				return false;
		}

		if (condition.submit_mission != 0) {
			MissionInstance instance = MissionInstanceMgr.instance()
					.getMissionInstance(condition.submit_mission);
			// The submit-mission condition fails only when the instance exists and is not
			// submittable; an absent instance passes.
			if (instance != null
					&& !MissionInstanceMgr.instance().isMissionSumitable(
							condition.submit_mission)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 显示功能视图
	 */
	private void showFunction(NpcFunction npcData) {
		// Clears the choice buttons and shows the continue hint while dialogue is paged.
		buttonLay.removeAllChildren();
		showContinue(true);
		int type = npcData.type;
		if (type == NpcType.MISSION) {
			int missionId = (Integer) npcData.value;
			MissionInstance mission = MissionInstanceMgr.instance()
					.getMissionInstance(missionId);
			if (mission == null) {
				toast("网络连接忙");
				close();
				return;
			}

			MissionMgr config = GameModelMgr.get(MissionMgr.class);
			MissionTemplate missionTemp = config.getTemplate(missionId);

			// The dialogue source depends on status. Status 3 uses accept.detail. Status 4 uses
			// execute.npctalk when the execute type is 0 and this NPC is the talk target,
			// otherwise execute.detail. Status 5 uses complete.detail.
			if (mission.status == 3) {
				speakArrays = missionTemp.accept.detail.split("\\|");
			} 

			else if (mission.status == 4) {
				MissionTemplate missionTemplate = config.getTemplate(mission.missionId);
				if (missionTemplate.execute.missionType == 0
						&& curNpcId == missionTemplate.execute.talk
						&& mission.status == 4) {
					speakArrays = missionTemp.execute.npctalk.split("\\|");
				} 
				
				else {
					speakArrays = missionTemp.execute.detail.split("\\|");
				}
			} 
			
			else if (mission.status == 5) {
				speakArrays = missionTemp.complete.detail.split("\\|");
			}
			
		} else {
			NpcTemplate temp = (NpcTemplate) npcData.value;
			NpcCondition function = getNpcFunction(temp, type);
			// Non-mission entries use the talk text of the NpcCondition whose type matches.
			speakArrays = function.talk.split("\\|");
		}
		// Pages come from splitting on a literal "|" (escaped because split takes a regex), so
		// "a|b|c" yields three pages. The dialog is tagged with npcData so onClick can read it
		// back from its source.
		speakArrayIndex = 0;
		setClickable(true);
		setClickListener(this);
		setTag(npcData);
		
		showDurtionText(speakArrays[speakArrayIndex]);
	}


	/** 获取NpcFunction */
	private NpcCondition getNpcFunction(NpcTemplate template, int type) {
		// Linear scan that returns the first condition whose type matches, or null when none does.
		for (int i = 0; i < template.functions.length; i++) {
			if (template.functions[i].type == type)
				return template.functions[i];
		}
		return null;
	}

	/* 显示第二现场的谈话内容 */
	private void showDurtionText(String text) {
		
		NpcMgr npcMgr = GameModelMgr.get(NpcMgr.class);
		NpcTemplate npcTemp = npcMgr.getNpcTemplate(curNpcId);
		// A leading '#' is stripped from the page and shows the head with the flag true; other
		// pages show it with false.
		if (String.valueOf(text.charAt(0)).equals("#")) {
			headView.show(npcTemp, true);
			npcText.setText(text.substring(1));
		}
		else {
			headView.show(npcTemp, false);
			npcText.setText(text);
		}
	}

	/** 将buttons显示出来 */
	private void showActionView(NpcFunction npcData) {		
		// The dialogue text is removed outright, leaving room for the award view.
		removeChild(npcText);
		
		buttonLay.removeAllChildren();

		NpcFunction npcFunction = new NpcFunction();
		npcFunction.type=NpcType.NULL;
		buttonLay.addButton(createSprite(),npcFunction);
		addCancelButtton();
		
		XRichText button = createRichText();
		button.setClickable(true);
		
		button.setX(163);
		button.setY(offsetY+9);
		button.setTextSize(17);
		button.setTextColor(0xff4d7d49);
		button.measureSize();

		buttonLay.addButton(button, npcData);

		buttonLay.playLastAnim();
		
		int npcType = npcData.type;
		if (npcType == NpcType.MISSION) {
			int missionId = (Integer) npcData.value;
			MissionInstance mission = MissionInstanceMgr.instance()
					.getMissionInstance(missionId);
			if (mission == null) {
				toast("网络连接忙");
				close();
				return;
			}

			MissionMgr config = GameModelMgr.get(MissionMgr.class);
			MissionTemplate missionTemp = config.getTemplate(missionId);

			// The int tag carries the mission id to acceptListener and compListener.
			button.setTagInt(missionId);
			
			// Status 3 offers accept and status 5 offers submit, both with the award view. Status
			// 4 with execute type 0 offers the talk-execute request. Any other status 4 closes the
			// dialog.
			if (mission.status == 3) {
				initAwardView(mission.missionId);
				button.setText(Html.fromHtml("<u>接受</u>"));
				button.setClickListener(acceptListener);
			}
			else if (mission.status == 4 && missionTemp.execute.missionType == 0) {
				button.setText(Html.fromHtml("<u>执行</u>"));
				button.setClickListener(speakListener);
			}
			
			else if (mission.status == 5) {
				initAwardView(mission.missionId);
				button.setText(Html.fromHtml("<u>交付</u>"));
				button.setClickListener(compListener);
			}
			else if(mission.status == 4 ){
				close();
			}
		}
		button.measureSize();
		// The highlight is offset 254 px right of the button's position inside buttonLay, which
		// sits at x 380.
		int i = buttonLay.getX()+button.getX()+254;
		int y = buttonLay.getY();
		addFlashBox(1,i,button.getY()+y,button.getWidth(),button.getHeight());
	}

	/**
	 * 接受奖励显示;
	 */
	private void initAwardView(int missoinId) {
		MissionMgr config = GameModelMgr.get(MissionMgr.class);
		MissionTemplate temp = config.getTemplate(missoinId);
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		int level = roleMgr.getLevel();

		int exp;
		int copper;
		// 判断是否是主，支线；
		if (temp.type == 3) {
			exp = MissionInstanceMgr.instance().getBaihuanExp(
					MissionInstanceMgr.instance()._round, level);
			copper = MissionInstanceMgr.instance().getBaihuanMoney(
					MissionInstanceMgr.instance()._round, level);
		} else if (temp.type == 0 || temp.type == 1) {
			exp = temp.award.exp;
			copper = temp.award.coin;
		} else {
			exp = temp.award.exp * level;
			copper = temp.award.coin * level;
		}

		// 任务奖励
		XText missionAward = createText();
		missionAward.setText("任务奖励");
		missionAward.setTextSize(15);
		missionAward.setTextColor(0xffb65e00);
		missionAward.setX(200);
		missionAward.setY(356);
		addChild(missionAward);
		// 铜钱
		XImage copperImg = createImage("res/img01/common_nr_tongqian.png");
		copperImg.setX(217);
		copperImg.setY(384);
		addChild(copperImg);

		XText copperText = createText();
		copperText.setText("铜钱");
		copperText.setTextColor(0xff976e33);
		copperText.setTextSize(15);
		copperText.setX(240);
		copperText.setY(385);
		addChild(copperText);

		XText copperValue = createText();
		copperValue.setText(String.valueOf(copper));
		copperValue.setTextColor(0xff976e33);
		copperValue.setTextSize(15);
		copperValue.setX(278);
		copperValue.setY(385);
		addChild(copperValue);

		XImage expImg = createImage("res/img01/common_nr_jingyan.png");
		expImg.setX(212);
		expImg.setY(407);
		addChild(expImg);

		// 经验条
		XText expText = createText();
		expText.setText("经验");
		expText.setTextColor(0xff976e33);
		expText.setTextSize(15);
		expText.setX(240);
		expText.setY(412);
		addChild(expText);

		XText expValue = createText();
		expValue.setText(String.valueOf(exp));
		expValue.setTextColor(0xff976e33);
		expValue.setTextSize(15);
		expValue.setX(278);
		expValue.setY(411);
		addChild(expValue);

		// Shown here, so it appears only alongside an award view.
		xiabiao.setVisible(true);

		addAwardItem(temp);
	}

	private void addAwardItem(MissionTemplate templ) {
		if (templ.award != null) {
			if (templ.award.goods != null) {
				// Each goods entry gets a MissionItemView 100 px apart from x 431; the third item
				// sits at 631.
				for (int i = 0; i < templ.award.goods.length; i++) {
					MissionItemView itemView = new MissionItemView(this,
							templ.award.goods[i].itemid);
					addChild(itemView);
					itemView.setX(i * 100 + 431);
					itemView.setY(359);
				}
			}
		}
	}

	/* 滑动点击spite继续后显示 */
	@Override
	public void onClick(XSprite source) {
		// Advance first, then compare. With three pages the index goes 0, 1, 2 on the shown pages;
		// the third tap makes it 3, past the last index 2, and the action view opens. The
		// NpcFunction comes from this dialog's tag set by showFunction.
		speakArrayIndex += 1;
		NpcFunction data = source.getTag(NpcFunction.class);
		if (speakArrayIndex <= speakArrays.length - 1) {
			showDurtionText(speakArrays[speakArrayIndex]);
			showContinue(true);
		} else {
			showContinue(false);
			setClickable(false);
			showActionView(data);
		}
	}

	
	public void addFlashBox(int flags,int x , int y,int w,int h) {
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		// Highlights are drawn only for roles below level 10, and the layer is cleared first, so
		// at most one highlight exists.
		if (roleMgr.getLevel() <10) {
			flashLay_.removeAllChildren();
			// Flag 0 is used for the continue text and other flags for the action button. For the
			// continue text at (650, 450) the glow lands at (611, 442) and the arrow at (640,
			// 442).
			if (flags == 0) {
				XAnimation ani = createAnimation();
				PanelStyle.inflate(ani, 23,118,35);
				ani.play(new AniAlpha(0.1f, 1.0f, 240).setPlayMode(PlayMode.REPEAT_REVERSE));
				flashLay_.addChild(ani.setX(x-34-5).setY(y-11+3));
				
				
				XAnimation arrowAni = createAnimation();
				arrowAni.addChild(createImage("res/img01/common_nr_anniu_jiantou.png").rotate(-90).setX(-10).setY(-80));
				arrowAni.play(new AniMove(0, 20, 250).setPlayMode(PlayMode.REPEAT_REVERSE));
				flashLay_.addChild(arrowAni.setX(x-32+25-3).setY(y-8));
				
			}
			else {
				
				XAnimation ani = createAnimation();
				PanelStyle.inflate(ani, 23,118,35);
				ani.play(new AniAlpha(0.1f, 1.0f, 240).setPlayMode(PlayMode.REPEAT_REVERSE));
				flashLay_.addChild(ani.setX(x-48-5).setY(y-7));
				
				XAnimation arrowAni = createAnimation();
				arrowAni.addChild(createImage("res/img01/common_nr_anniu_jiantou.png").rotate(-90).setX(-10).setY(-80));
				arrowAni.play(new AniMove(0, 20, 250).setPlayMode(PlayMode.REPEAT_REVERSE));
				flashLay_.addChild(arrowAni.setX(x-48+25-3).setY(y-8));
				
			}
		}
	}
	
	
	/**
	 * Shared vertical nudge used by initContinue and showActionView.
	 */
	private int offsetY = -2;

	private XSprite.ClickListener shopListener = new ClickListener() {

		@Override
		public void onClick(XSprite source) {
			// Closes before delegating so the mall opens without this dialog on top;
			// shopListener_1 does the same for the seeker view.
			NpcContextView2.this.close();
			MallView.MENU_CLICKED.onClick(source);
		}
	};
	
	private XSprite.ClickListener shopListener_1 = new ClickListener() {

		@Override
		public void onClick(XSprite source) {
			NpcContextView2.this.close();
			SeekerView.MENU_CLICKED.onClick(source);
		}
	};

	private XSprite.ClickListener exchangeListener = new ClickListener() {

		@Override
		public void onClick(XSprite source) {
			NpcContextView2.this.close();
			// The tag is the NpcCondition set by listenNpcFunction; its function value becomes the
			// shop id, or 0 when the tag is missing.
			NpcCondition condition = source.getTag(NpcCondition.class);

			ExchangeMgr mgr = GameModelMgr.get(ExchangeMgr.class);
			if (condition != null) {
				mgr.shopId = condition.function;
			} else {
				mgr.shopId = 0;
			}
			ServiceMgr.getRenderer().showDialog(ExchangeView.class, true);
			ServiceMgr.getCommunicator().send(8200);
		}
	};

	private XSprite.ClickListener quickMissionListener = new ClickListener() {
		@Override
		public void onClick(XSprite source) {
			showRoundView();
			
		}
	}; 

	private XSprite.ClickListener goalMissionListener = new ClickListener() {
		@Override
		public void onClick(XSprite source) {
			String res = "花费15元宝可快速完成15环百环任务，且获得额外30%经验奖励";
			RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
			// The 15 gold checked here matches the cost quoted in the prompt text; short of it,
			// the recharge prompt replaces the confirmation.
			if (15 > rMgr.getMoneyGold()) {

				pMgr.confirmToRecharge();
				return;
			}

			pMgr.confirmDontBother(NpcContextView2.class, res,
					new ActionListener() {
						@Override
						public void onAction(int actionId) {
							// Only action id 1 sends the quick-completion packet with isYuan set
							// and closes; other answers leave the dialog open.
							if (actionId == 1) {
								HandleQuickPacket req = new HandleQuickPacket();
								req.isYuan = true;
								ServiceMgr.getCommunicator().send(1511, req);
								NpcContextView2.this.close();
							}

						}
					});
			
		}
	}; 

	
	/**
	 * Public so initButtonLay can invoke it directly for the auto-click.
	 */
	public XSprite.ClickListener NPCListener = new ClickListener() {
		@Override
		public void onClick(XSprite source) {
			final NpcFunction npcData = source.getTag(NpcFunction.class);

			int type = npcData.type;
			
			if (type == NpcType.MISSION) {
				int missionId = (Integer) npcData.value;
				MissionInstance mission = MissionInstanceMgr.instance()
						.getMissionInstance(missionId);
				if (mission == null) {
					NpcContextView2.toast("网络连接忙");
					NpcContextView2.this.close();
				} 
				else {

					MissionMgr config = GameModelMgr.get(MissionMgr.class);
					
					MissionTemplate missionTemp = config.getTemplate(missionId);
					int level = missionTemp.minlevel;

					// Status 2 only shows a toast naming the template's minlevel and keeps the
					// list open; other statuses page the dialogue.
					if (mission.status == 2) {
						NpcContextView2.toast("该任务" + String.valueOf(level)+ "级才可接，请去打副本去升级吧");
					} else {
						showFunction(npcData);
					}
				}
				
			} else {
				showFunction(npcData);
			}
		
		
		}
	};

	public XSprite.ClickListener closeListener = new ClickListener() {
		@Override
		public void onClick(XSprite source) {
			NpcContextView2.this.close();
		}
	};

	private XSprite.ClickListener acceptListener = new ClickListener() {
		@Override
		public void onClick(XSprite source) {
			// Reads the mission id that showActionView stored with setTagInt.
			int missionId = source.getTagInt();
			AcceptReq req = new AcceptReq();
			req._missionId = missionId;
			ServiceMgr.getCommunicator().send(1503, req);
			NpcContextView2.this.close();
		}
	};

	private XSprite.ClickListener compListener = new ClickListener() {
		@Override
		public void onClick(XSprite source) {
			int missionId = source.getTagInt();
			SubmitReq req = new SubmitReq();
			req.missionId = missionId;
			ServiceMgr.getCommunicator().send(1507, req);
			NpcContextView2.this.close();
		}
	};

	// 对话执行任务监听
	private XSprite.ClickListener speakListener = new ClickListener() {
		@Override
		public void onClick(XSprite source) {
			NpcReq req = new NpcReq();
			// Sends the NPC being talked to rather than a mission id.
			req.npcId = curNpcId;
			ServiceMgr.getCommunicator().send(1510, req);
			NpcContextView2.this.close();
		}
	};

	private XSprite.ClickListener fightListener = new ClickListener() {
		@Override
		public void onClick(XSprite source) {
			// Starts waiting and sends the battle request with the condition's function value as
			// the monster group, taking the battle background from the current map point; this
			// dialog is not closed here.
			waitBegin();
			MapMgr mapMgr = GameModelMgr.get(MapMgr.class);
			MapPoint npcPoint = mapMgr.getPoint(mapMgr.getCurPointId());

			NpcCondition condition = source.getTag(NpcCondition.class);

			int groupId = condition.function;

			GameModelMgr.get(BattleMgr.class)
					.setBattleBgId(npcPoint.battleBgId)
					.setResultDialog(BattleResultDialog.class);
			JungleReq req = new JungleReq();
			req.monsterGroupId = groupId;
			ServiceMgr.getCommunicator().send(4901, req);
		}
	};
}
