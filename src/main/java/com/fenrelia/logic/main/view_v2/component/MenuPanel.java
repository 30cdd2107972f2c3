/*
 * Builds the main screen's expandable function menu. A toggle button fans out a horizontal row and
 * a vertical column of function buttons from a shared origin beside it, and fades the chat and
 * mission panels the other way. A button for each registered function id is created once and kept
 * in a sparse map. The two lists hold only the currently opened buttons, in FuncMgr's order, and
 * every add, remove, animate and clickability pass iterates them. The toggle's tag boolean records
 * open (true) or closed, and _playing blocks further toggles until a timed end callback finishes
 * the transition.
 */
package com.fenrelia.logic.main.view_v2.component;

import android.util.SparseArray;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFunction;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.engine.sprite.animation.AniRotate;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.caves.view_v2.CavesView;
import com.fenrelia.logic.demon.view_v2.DemonView;
import com.fenrelia.logic.equip.view_v2.EquipView;
import com.fenrelia.logic.friend.view_v2.FriendView;
import com.fenrelia.logic.guild.view.dialog.GuildAllViewDialog;
import com.fenrelia.logic.item.view_2.ItemView;
import com.fenrelia.logic.kinggame.view_2.KingGameGameView;
import com.fenrelia.logic.main.model.FuncMgr;
import com.fenrelia.logic.main.model.MainPanelEvent;
import com.fenrelia.logic.main.model.structure.FuncOpenTemp;
import com.fenrelia.logic.mall.view_v2.MallView;
import com.fenrelia.logic.mission.view.component.MainMissionPanel;
import com.fenrelia.logic.rank.view_v2.RankDialog;
import com.fenrelia.logic.recruit.view_v2.RecruitView;
import com.fenrelia.logic.role.view_v2.RoleView;
import com.fenrelia.logic.setting.view.SettingView;
import com.fenrelia.logic.skill.view_v2.SkillView;
import com.fenrelia.logic.talisman.view.TalismanView;
import com.fenrelia.logic.treasure.view.TreasureDialog;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL11;

public class MenuPanel extends XSprite {

	/**
	 * Toggle button; its tag boolean is true while the menu is open.
	 */
	private XAnimation _menuBtn;

	private MainMissionPanel _missionPanel;

	private SparseArray<XAnimation> _funcBtns;
	/**
	 * Opened row buttons; index i picks the target x in H_FUNC_BTN_X_POS, so this list can hold at
	 * most 10 entries.
	 */
	private List<XAnimation> _hFuncBtns;
	/**
	 * Opened column buttons; index i picks the target y in V_FUNC_BTN_Y_POS, so at most 5 entries.
	 */
	private List<XAnimation> _vFuncBtns;

	private boolean _playing;
	/**
	 * Delay of the toggle's end callback, in ms; starts at 300 and only grows to the longest
	 * per-button duration computed, never shrinking back.
	 */
	private int _maxDuration = 300;

	private ChatPanel _chatPanel;


	public MenuPanel(ChatPanel chatPanel,MainMissionPanel missionPanel) {
		super(chatPanel);
		
		_chatPanel = chatPanel;
		_missionPanel = missionPanel;
		
		// prepareFuncBtn must run first, because it creates the lists that initFuncBtn fills.
		prepareFuncBtn();

		initFuncBtn();

		initMenuBtn();

	}

	@Override
	public void load(GL11 gl) {
		super.load(gl);
		// preload the functional btns
		for (int i = 0, len = _funcBtns.size(); i < len; i++) {
			XAnimation btn = _funcBtns.valueAt(i);
			btn.load(gl);
		}
	}

	/**
	 * Acts only on ids FuncMgr counts as menu functions; an open menu is toggled closed first,
	 * then the lists are rebuilt so the next open lays out the new set.
	 */
	public void addNewFunc(byte newFuncId) {
		FuncMgr funcMgr = GameModelMgr.get(FuncMgr.class);
		if (funcMgr.isMenuFunc(newFuncId)) {
			if (_menuBtn.getTagBool()) {
				_menuBtn.performClick();
			}
			initFuncBtn();
		}
	}

	private void initMenuBtn() {
		ClickListener click = new ClickListener() {

			@Override
			public void onClick(XSprite sprite) {
				// A click during a transition is dropped until the end callback clears _playing.
				if (_playing) {
					return;
				}
				_playing = true;

				// Function buttons stay unclickable for the whole transition; after an open they
				// are re-enabled only in the end callback.
				makeBtnsClickable(false);

				boolean switch2 = !sprite.getTagBool();
				rotateBtn(switch2);

				startFuncBtnAnimation(switch2);

				// The panels move opposite to the menu: hidden while it opens, restored while it
				// closes.
				showChatPanel(!switch2);
				showMissionPanel(!switch2);
				
				sprite.setTagBool(switch2);

				// Fires _maxDuration ms later, a value that already includes the durations just
				// computed; on close, the buttons are detached only here.
				_menuBtn.play(new AniFunction() {
					@Override
					public void invoke(long timestamp) {
						if (switch2) {
							makeBtnsClickable(true);
						} else {
							removeFuncBtns();
						}
						_playing = false;
					}
				}.setStartOffset(_maxDuration));

				// Observers receive true when the menu opened and false when it closed.
				MainPanelEvent.MENU_BTN_TOGGLED.notifyObservers(switch2);
			}

		};

		_menuBtn = createAnimation(createImage("res/img03/main_anniu_guanbi.png"));

		// Sits at (738, 410), next to the function buttons' origin (739, 409), and starts closed.
		addChild(_menuBtn.measureSize().setClickable(true)
				.setClickListener(click).setTagBool(false)
				.setX(738).setY(410));
	}

	private void startFuncBtnAnimation(boolean switch2) {
		if (switch2) {
			addFuncBtns();
		}

		for (int i = 0, len = _hFuncBtns.size(); i < len; i++) {
			XAnimation btn = _hFuncBtns.get(i);
			makeHFuncBtnAnimation(btn, switch2, i);
		}

		for (int i = 0, len = _vFuncBtns.size(); i < len; i++) {
			XAnimation btn = _vFuncBtns.get(i);
			makeVFuncBtnAnimation(btn, switch2, i);
		}
	}

	/**
	 * Each opened button is reset to the origin with no leftover animation before being attached,
	 * so the relative move of the open animation ends exactly on its slot.
	 */
	private void addFuncBtns() {
		for (int i = 0, len = _hFuncBtns.size(); i < len; i++) {
			XAnimation btn = _hFuncBtns.get(i);
			btn.clearAnimation();
			addChild(btn.setX(FUNC_BTN_ORIGIN_X).setY(FUNC_BTN_ORIGIN_Y));
		}

		for (int i = 0, len = _vFuncBtns.size(); i < len; i++) {
			XAnimation btn = _vFuncBtns.get(i);
			btn.clearAnimation();
			addChild(btn.setX(FUNC_BTN_ORIGIN_X).setY(FUNC_BTN_ORIGIN_Y));
		}
	}

	private void removeFuncBtns() {
		for (int i = 0, len = _hFuncBtns.size(); i < len; i++) {
			XSprite btn = _hFuncBtns.get(i);
			removeChild(btn);
		}

		for (int i = 0, len = _vFuncBtns.size(); i < len; i++) {
			XSprite btn = _vFuncBtns.get(i);
			removeChild(btn);
		}
	}

	private void makeBtnsClickable(boolean clickable) {
		for (int i = 0, len = _hFuncBtns.size(); i < len; i++) {
			XSprite btn = _hFuncBtns.get(i);
			btn.setClickable(clickable);
		}

		for (int i = 0, len = _vFuncBtns.size(); i < len; i++) {
			XSprite btn = _vFuncBtns.get(i);
			btn.setClickable(clickable);
		}
	}

	/**
	 * Moves a row button between the origin and its slot while fading it. On open, i = 0 has diff
	 * = 739 - 667 = 72 and moves -72 in x over 50 ms, while i = 3 moves 273 over 200 ms. On close,
	 * each button waits 50 * (size - i) ms and then runs 50 * i ms; with 3 buttons, i = 0 waits
	 * 150 and i = 2 waits 50.
	 */
	private void makeHFuncBtnAnimation(XAnimation btn, boolean switch2, int i) {
		int posX = H_FUNC_BTN_X_POS[i];
		int diff = FUNC_BTN_ORIGIN_X - posX;
		int duration;
		Ani a1;
		Ani a2;

		if (switch2) {
			duration = FUNC_BTN_ANIMA_DURATION_UNIT * i
					+ FUNC_BTN_ANIMA_DURATION_UNIT;
			a1 = new AniMove(-diff, 0, duration);
			a2 = new AniAlpha(0, 1, duration);
		} else {
			int offset = FUNC_BTN_ANIMA_DURATION_UNIT
					* (_hFuncBtns.size() - i);
			duration = FUNC_BTN_ANIMA_DURATION_UNIT * i;
			a1 = new AniMove(diff, 0, duration).setStartOffset(offset);
			a2 = new AniAlpha(1, 0, duration).setStartOffset(offset);
		}

		// Start offsets are not added to the end-callback delay.
		if (duration > _maxDuration) {
			_maxDuration = duration;
		}
		btn.play(a1);
		btn.play(a2);
	}

	/**
	 * Column version along y: for i = 0, diff = 409 - 341 = 68, so opening moves -68 over 50 ms.
	 * Here both directions run for 50 * (i + 1) ms, and closing waits 50 * (size - i) ms first.
	 */
	private void makeVFuncBtnAnimation(XAnimation btn, boolean switch2, int i) {
		int posY = V_FUNC_BTN_Y_POS[i];
		int diff = FUNC_BTN_ORIGIN_Y - posY;
		int duration = 0;
		Ani a1;
		Ani a2;

		if (switch2) {
			duration = FUNC_BTN_ANIMA_DURATION_UNIT * i
					+ FUNC_BTN_ANIMA_DURATION_UNIT;
			a1 = new AniMove(0, -diff, duration);
			a2 = new AniAlpha(0, 1, duration);
		} else {
			int offset = FUNC_BTN_ANIMA_DURATION_UNIT
					* (_vFuncBtns.size() - i);
			duration = FUNC_BTN_ANIMA_DURATION_UNIT * i
					+ FUNC_BTN_ANIMA_DURATION_UNIT;
			a1 = new AniMove(0, diff, duration).setStartOffset(offset);
			a2 = new AniAlpha(1, 0, duration).setStartOffset(offset);
		}

		if (duration > _maxDuration) {
			_maxDuration = duration;
		}
		btn.play(a1);
		btn.play(a2);
	}

	/**
	 * Each id is paired with the click listener of the view it opens; an id without a FuncOpenTemp
	 * makes construction throw. The lists start empty here and are filled by initFuncBtn.
	 */
	private void prepareFuncBtn() {
		_funcBtns = new SparseArray<XAnimation>();

		FuncMgr funcMgr = GameModelMgr.get(FuncMgr.class);
		_funcBtns.put(1, makeFunctionBtn(funcMgr,
				(byte) 1, RankDialog.MENU_CLICKED));
		_funcBtns.put(2, makeFunctionBtn(funcMgr,
				(byte) 2, FriendView.MENU_CLICKED));
		_funcBtns.put(3,
				makeFunctionBtn(funcMgr, (byte) 3, ItemView.MENU_CLICKED));
		_funcBtns.put(4, makeFunctionBtn(funcMgr,
				(byte) 4, SkillView.MENU_CLICKED));
		_funcBtns.put(5,
				makeFunctionBtn(funcMgr, (byte) 5, RoleView.MENU_CLICKED));
		_funcBtns.put(6, makeFunctionBtn(funcMgr,
				(byte) 6, RecruitView.MENU_CLICKED));
		_funcBtns.put(7,
				makeFunctionBtn(funcMgr, (byte) 7, MallView.MENU_CLICKED));
		_funcBtns.put(8, makeFunctionBtn(funcMgr,
				(byte) 8, EquipView.MENU_CLICKED));

		_funcBtns.put(26, makeFunctionBtn(funcMgr,
						(byte) 26, TreasureDialog.MENU_CLICKED));

		_funcBtns.put(27, makeFunctionBtn(funcMgr,
				(byte) 27, DemonView.MENU_CLICKED));
		_funcBtns.put(28, makeFunctionBtn(funcMgr,
				(byte) 28, CavesView.MENU_CLICKED));

		_funcBtns.put(32, makeFunctionBtn(funcMgr,
				(byte) 32, GuildAllViewDialog.MENU_CLICKED));


		_funcBtns.put(33, makeFunctionBtn(funcMgr,
				(byte) 33, SettingView.MENU_CLICKED));
		_funcBtns.put(40,
				makeFunctionBtn(funcMgr, (byte) 40,
						KingGameGameView.STATE_MENU_CLICKED));
		_funcBtns.put(41,
				makeFunctionBtn(funcMgr, (byte) 41, TalismanView.MENU_CLICKED));
		

		_hFuncBtns = new ArrayList<>();
		_vFuncBtns = new ArrayList<>();
	}

	/**
	 * Builds the button from the template's icon and stores funcId in its tag integer; throws if
	 * FuncMgr has no template for the id.
	 */
	private XAnimation makeFunctionBtn(FuncMgr funcMgr, byte funcId,
			ClickListener click) {
		FuncOpenTemp funcTemp = funcMgr.getFuncOpenTemp(funcId);
		if (funcTemp == null) {
			throw new RuntimeException("Cannot find func template, funcId: "
					+ funcId);
		}

		XAnimation btn = createAnimation(createImage(funcTemp.icon));
		btn.setTagInt(funcId);
		btn.measureSize().setShrinkOnClick(true).setClickListener(click);

		return btn;
	}

	/**
	 * Rebuilds both lists from FuncMgr's opened ids, and their order decides each button's slot.
	 * Each id must be one registered in prepareFuncBtn, since SparseArray.get returns null for
	 * unknown keys.
	 */
	private void initFuncBtn() {
		_hFuncBtns.clear();
		_vFuncBtns.clear();

		FuncMgr funcMgr = GameModelMgr.get(FuncMgr.class);
        List<Byte> hFuncIds = funcMgr.getOpenedHFuncIds();
        List<Byte> vFuncIds = funcMgr.getOpenedVFuncIds();

        for (int i = 0, len = hFuncIds.size(); i < len; i++) {
            byte funcId = hFuncIds.get(i);

            XAnimation btn = _funcBtns.get(funcId);
            _hFuncBtns.add(btn);
        }

        for (int i = 0, len = vFuncIds.size(); i < len; i++) {
            byte funcId = vFuncIds.get(i);

            XAnimation btn = _funcBtns.get(funcId);
            _vFuncBtns.add(btn);
        }
	}

	/**
	 * Turns the toggle from 0 to 45 degrees when opening and back when closing, over 300 ms.
	 */
	private void rotateBtn(boolean switch2) {
		float degreeFrom = switch2 ? 0 : 45;
		float degreeTo = switch2 ? 45 : 0;
		Ani a3 = new AniRotate(degreeFrom, degreeTo, AVG_DURATION);
		_menuBtn.play(a3);
	}

	/**
	 * Called with true, it fades the chat panel in over 300 ms after a 200 ms delay; called with
	 * false, it fades it out at once.
	 */
	private void showChatPanel(boolean switch2) {
		float alphaFrom = switch2 ? 0 : 1;
		float alphaTo = switch2 ? 1 : 0;
		int offset = switch2 ? 200 : 0;
		Ani a4 = new AniAlpha(alphaFrom, alphaTo, AVG_DURATION)
				.setStartOffset(offset);
		_chatPanel.play(a4);
	}

	/**
	 * Hiding stores in the panel's tag boolean whether it was showing, and showing restores it
	 * only if that flag is true, so a panel hidden before the menu opened stays hidden after it
	 * closes.
	 */
	private void showMissionPanel(boolean switch2) {
		if (switch2) {
			boolean visible = _missionPanel.getTagBool();
			if (visible) {
				_missionPanel.show();
				MainPanelEvent.MISSION_PANEL_TOGGLED.notifyObservers(true);
			}
		} else {
			_missionPanel.setTagBool(_missionPanel.isShowed());
			_missionPanel.hide();
			MainPanelEvent.MISSION_PANEL_TOGGLED.notifyObservers(false);
		}
	}

	static final Logger LOG = LoggerFactory.get(MenuPanel.class);

	/**
	 * Start and end point of every function button's move; the slot tables below are absolute
	 * targets reached from here.
	 */
	private static final int FUNC_BTN_ORIGIN_X = 739;
	private static final int FUNC_BTN_ORIGIN_Y = 409;

	private static final int AVG_DURATION = 300;

	private static final int FUNC_BTN_ANIMA_DURATION_UNIT = 50;

	/**
	 * Row slots step 67 px leftward from the origin; the column slots below step 72 px upward.
	 */
	private static final int[] H_FUNC_BTN_X_POS = { 667, 600, 533, 466, 399,
			332, 265, 198, 131, 64 };
	private static final int[] V_FUNC_BTN_Y_POS = { 341, 269, 197, 125, 53 };

}
