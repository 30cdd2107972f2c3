/*
 * Builds the party battle result screen each time a battle-finish event arrives, choosing the win
 * or lose layout from the fight result stored in PartyMgr. The win layout fills its reward numbers
 * from BattleMgr and shows one reward item from PartyMgr. The lose layout offers shortcut icons to
 * other views, unlocked by role level. Both layouts end with a replay button, which closes the
 * dialog and signals replay, and an exit button, which only signals battle exit; the shortcut
 * icons also signal exit before they open their view.
 */
package com.fenrelia.logic.party.view_2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.panel.P1_1;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoPatch;
import com.fenrelia.logic.__.ui.UiInfoText;
import com.fenrelia.logic.__.ui.gen.battle.Ui_battle_tcksb;
import com.fenrelia.logic.__.ui.gen.battle.Ui_battle_tcksl;
import com.fenrelia.logic.battle.model.BattleEvent;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.demon.view_v2.DemonView;
import com.fenrelia.logic.equip.view_v2.EquipView;
import com.fenrelia.logic.party.model.PartyMgr;
import com.fenrelia.logic.party.model.structure.PartyRaidsRewards;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.role.view_v2.RoleView;
import com.fenrelia.logic.skill.view_v2.SkillView;
import com.fenrelia.logic.treasure.view.TreasureDialog;
import com.fenrelia.ui.SoundMgr;
import com.fenrelia.util.UiUtils;

public class PartyResultDialog extends XDialog {

	public PartyResultDialog(XWindow parent) {
		super(parent);

		listenTo(BattleEvent.BATTLE_FINISH, new GameObserver<Boolean>() {
			@Override
			public void update(GameObservable src, Boolean win) {
				// Clearing all children first means each finish event rebuilds the screen instead
				// of layering a second layout over the first.
				removeAllChildren();

				PartyMgr partyMgr = GameModelMgr.get(PartyMgr.class);
				int result = partyMgr.getFightResutl();
				// Only result 1 takes the win layout; any other value, 0 included, shows the lose
				// layout.
				if (1 == result) {
					String titleImg = null;
					showWin(titleImg);
				} else {
					showLose();
				}
	
			}
		});
	}
	
	static final Logger LOG = LoggerFactory.get(PartyResultDialog.class);

	private void showWin(String titleImg) {
		
		Ui_battle_tcksl ui = new Ui_battle_tcksl(this);
		// When a title image is given, the victory title is swapped and raised by 2; with null,
		// the layout keeps its default title.
		if(titleImg != null){
			UiInfoImage shengli = ui.shengli;
			shengli.setImageId(titleImg);
			shengli.setY(shengli.getY() - 2);
		}
		addChild(ui.p1_2.createUi());
		addChild(ui.p3.createUi());
		addChild(ui.p4.createUi());
		
		addChild(ui.jyanjiangli.createUi());
		addChild(ui.jyanjianglishuzi.createUi());
		addChild(ui.tongqiantubiao.createUi());
		addChild(ui.tongqianjiangli.createUi());
		addChild(ui.tongqianjianglishuzi.createUi());
		addChild(ui.shengwangtubiao.createUi());
		addChild(ui.shengwangjiangli.createUi());
		addChild(ui.rongyujiangli.createUi());
		addChild(ui.shengwangjianglishuzi.createUi());
		addChild(ui.rongyujianglishuzi.createUi());
		addChild(ui.jingyantubiao.createUi());
		addChild(ui.zhandoutongji.createUi());
		addChild(ui.shengli.createUi());
		addChild(ui.rongyutubiao.createUi());
		addChild(ui.xianshang.createUi());
		addChild(ui.xianxia.createUi());	
		
		BattleMgr bMgr = GameModelMgr.get(BattleMgr.class);
		// The reward figures come from BattleMgr's drop values, not from PartyMgr's rewards.
		ui.jyanjianglishuzi.getUi().setText(bMgr.getDropExp());
		ui.tongqianjianglishuzi.getUi().setText(bMgr.getDropCopper());
		ui.shengwangjianglishuzi.getUi().setText(bMgr.getDropPrestige());
		ui.rongyujianglishuzi.getUi().setText(bMgr.getDropHonor());
		
		// Only the first slot of each trio is filled below, so at most one reward item is shown.
		UiInfoImage[] bgs = { ui.wupinkuang1, ui.wupinkuang2, ui.wupinkuang3 };
		UiInfoImage[] icons = { ui.wupin1, ui.wupin2, ui.wupin3 };
		UiInfoText[] names = {ui.wupinmingcheng1, ui.wupinmingcheng2, ui.wupinmingcheng3};
		
		PartyMgr partyMgr = GameModelMgr.get(PartyMgr.class);
		PartyRaidsRewards raidsRewards = partyMgr.getRewards();
		// The frame appears only when rewards exist and the item id is non-zero. The icon and name
		// are added only if the icon name is non-empty; otherwise only the empty frame remains.
		// With no item, a prompt tip takes its place.
		if (raidsRewards != null && raidsRewards.items_id_ != 0) {
			addChild(bgs[0].createUi());
			String picname = raidsRewards.items_icon_;
			if (!picname.equals("")) {
				String path = UiUtils.getResId(A.img.class, picname);
				addChild(icons[0].setImageId(path).createUi());
				addChild(names[0].createUi().setText(raidsRewards.items_name_));
			}
		} else {
			PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
			addChild(ui.wenben1.createUi().setText(pMgr.getTip()));
		}
		
		addReplayBtn(ui.anniu_cb.createUi());
		addExitBtn(ui.anniu_tc.createUi());
	}

	private void showLose() {
		Ui_battle_tcksb ui = new Ui_battle_tcksb(this);

		addChild(ui.p1_2.createUi());
		addChild(ui.p2_1.createUi());		
		addChild(ui.titleImg.createUi());
		addChild(ui.loseImg.createUi());
		addChild(ui.bgLineB.createUi());
		addChild(ui.tip.createUi());
		addChild(ui.p14.createUi());
		// The thresholds, icon paths and openers are parallel arrays read at the same index, and
		// each threshold unlocks the entry at its index.
		int[] arrayReqLevel = { 0, 2, 5, 16, 20, 26, 30, 35 };
		String[] arrayIconId = { "res/img01/common_nr_zhuangbeitubiao_4.png", "res/img01/common_nr_zhuangbeitubiao_5.png",
				"res/img01/common_nr_zhuangbeitubiao.png", "res/img01/common_nr_zhuangbeitubiao_2.png",
				"res/img01/common_nr_zhuangbeitubiao_7.png", "res/img01/common_nr_zhuangbeitubiao_3.png", "res/img04/score_nr_tubiao_quxiangqian.png",
				"res/img01/common_nr_zhuangbeitubiao_6.png" };

		XSprite.ClickListener[] openers = {
				openView(RoleView.MENU_CLICKED, 0),
				openView(SkillView.MENU_CLICKED, 0),
				openView(RoleView.MENU_CLICKED, 1),
				openView(EquipView.MENU_CLICKED, 0),
				openView(TreasureDialog.MENU_CLICKED, -1),
				openView(RoleView.MENU_CLICKED, 0),
				openView(EquipView.MENU_CLICKED, 1),
				openView(DemonView.MENU_CLICKED, 0)
				};

		// 背景
		UiInfoPatch[] bgs = { ui.p16_11, ui.p16_12, ui.p16_13, ui.p16_14,
				ui.p16_21, ui.p16_22, ui.p16_23, ui.p16_24 };
		// 图标
		UiInfoImage[] icons = { ui.icon11, ui.icon12, ui.icon13, ui.icon14,
				ui.icon21, ui.icon22, ui.icon23, ui.icon24 };
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		int level = rMgr.getLevel();
		int j = 0;
		// Passing entries are packed into consecutive slots through j. With level 16, the
		// thresholds 0, 2, 5 and 16 pass, so four icons fill slots 0 to 3; level 35 or higher
		// fills all eight.
		for (int i = 0, n = arrayReqLevel.length; i < n; i++) {
			if (level >= arrayReqLevel[i]) {
				addChild(bgs[j].createUi());
				addChild(icons[j].setImageId(arrayIconId[i]).createUi().setClickable(true).setShrinkOnClick(true).setClickListener(openers[i]));
				j++;
			}
		}

		addReplayBtn(ui.anniu_chongbo.createUi());
		addExitBtn(ui.anniu_tuichu.createUi());
	}
	
	/**
	 * Wraps a view's listener so that the battle exit is signalled and the in-game music restarts
	 * before that view opens. Only a positive tab index selects a tab first, so 0 and -1 open the
	 * view without selecting one.
	 */
	private XSprite.ClickListener openView(final XSprite.ClickListener opener, final int tabIndex) {
		return new XSprite.ClickListener() {
	
			@Override
			public void onClick(XSprite src) {
				BattleEvent.BATTLE_EXIT.notifyObservers();
				SoundMgr.bgmPlay("res/sound/bgm_youxizhong.ogg");
	
				// 选中标签页
				if (tabIndex > 0) {
					P1_1.selectTab(tabIndex);
				}
				opener.onClick(src);
			}
		};
	}

	private XButton addReplayBtn(XButton btn) {
		XSprite.ClickListener click = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite sprite) {
			// The close is requested before the replay observers are notified.
			close();
			BattleEvent.REPLAY.notifyObservers();
			}
		};
	
		addChild(btn.setClickPadding(20).setShrinkOnClick(true).setClickListener(click));
		return btn;
	}

	private XButton addExitBtn(XButton btn) {
		XSprite.ClickListener click = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite sprite) {
			// Unlike replay, exit does not close this dialog here; it only notifies the observers.
			BattleEvent.BATTLE_EXIT.notifyObservers();
			}
		};
	
		addChild(btn.setClickPadding(20).setShrinkOnClick(true).setClickListener(click));
		return btn;
	}
}
