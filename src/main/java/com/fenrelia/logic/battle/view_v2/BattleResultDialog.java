/*
 * Rebuilds the end-of-battle popup on each BATTLE_FINISH event from the result and the rewards
 * stored in the shared BattleMgr. A win, or a loss that still carries a drop array, gets the
 * reward layout. A loss without one gets a layout of shortcut icons, filtered by player level,
 * that lead to other game views. Both layouts end with replay and exit buttons: replay closes the
 * popup and fires REPLAY, while exit and each shortcut fire BATTLE_EXIT, which BattleView handles
 * by closing itself.
 */
package com.fenrelia.logic.battle.view_v2;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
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
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.monster.model.structure.MonsterDrop;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.role.view_v2.RoleView;
import com.fenrelia.logic.skill.view_v2.SkillView;
import com.fenrelia.logic.treasure.view.TreasureDialog;
import com.fenrelia.ui.SoundMgr;

public class BattleResultDialog extends XDialog {
	final static Logger LOG = LoggerFactory.get(BattleResultDialog.class);

	public BattleResultDialog(XWindow parent) {
		super(parent);
		
		listenTo(BattleEvent.BATTLE_FINISH, new GameObserver<Boolean>() {
			@Override
			public void update(GameObservable source, Boolean isWin) {
                // Clears the previous result's widgets, so a repeated finish event does not stack
                // two layouts.
                removeAllChildren();
                if(isWin) {
                    showWin(null);
                } else {
                    BattleMgr bMgr = GameModelMgr.get(BattleMgr.class);
                    MonsterDrop[] dropItems = bMgr.getDropItems();
                    // A non-null drop array, even an empty one, selects the reward layout with the
                    // failure title image.
                    if(dropItems != null) {
                        showWin("res/img01/common_shibai.png");
                    } else {
                        showLose();
                    }
                }
			}
		});
	}

	private void showWin(String failImg) {
		Ui_battle_tcksl ui = new Ui_battle_tcksl(this);
        // The title image is swapped and raised 2 pixels before its widget is created further
        // down, so this change must stay ahead of ui.shengli.createUi().
        if(failImg != null) {
            UiInfoImage shengli = ui.shengli;
            shengli.setImageId(failImg);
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
		
		// The reward numbers come straight from BattleMgr, so they show zeros when setDrops was
		// not called after setBattleBgId.
		BattleMgr bMgr = GameModelMgr.get(BattleMgr.class);
		ui.jyanjianglishuzi.getUi().setText(bMgr.getDropExp());
		ui.tongqianjianglishuzi.getUi().setText(bMgr.getDropCopper());
		ui.shengwangjianglishuzi.getUi().setText(bMgr.getDropPrestige());
		ui.rongyujianglishuzi.getUi().setText(bMgr.getDropHonor());
		
		MonsterDrop[] dropItems = bMgr.getDropItems();
		UiInfoImage[] boxImgs = new UiInfoImage[] {ui.wupinkuang1, ui.wupinkuang2, ui.wupinkuang3,};
		UiInfoImage[] itemImgs = new UiInfoImage[] {ui.wupin1, ui.wupin2, ui.wupin3,};
		UiInfoText[] nameTexts = new UiInfoText[] {ui.wupinmingcheng1, ui.wupinmingcheng2, ui.wupinmingcheng3,};
		// Drop i fills slot i with its frame, the item icon and the item name, both taken from the
		// item template looked up by the drop's item id.
		if (dropItems != null && dropItems.length > 0) {
    		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
			int dropNum = dropItems.length;

			for (int i = 0; i < dropNum; i++) {
				ItemTemplate it = iMgr.getItemTemplate(dropItems[i].itemId);
				addChild(boxImgs[i].createUi());
				addChild(itemImgs[i].setImageId(it.icon).createUi());
				addChild(nameTexts[i].createUi().setText(it.name));
			}
		} else {
			// With no drops, the item slots stay empty and a tip from PromptMgr fills the space
			// instead.
			PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
			String tip = pMgr.getTip();
			addChild(ui.wenben1.createUi().setText(tip));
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
		
		// levels, icons and uis are parallel arrays: entry i unlocks at level levels[i], shows
		// icons[i] and runs uis[i].
		int[] levels = new int[] {0, 2, 5, 16, 20, 26,  30, 35,};
		String[] icons = new String[] {
				"res/img01/common_nr_zhuangbeitubiao_4.png",
				"res/img01/common_nr_zhuangbeitubiao_5.png",
				"res/img01/common_nr_zhuangbeitubiao.png",
				"res/img01/common_nr_zhuangbeitubiao_2.png",
				"res/img01/common_nr_zhuangbeitubiao_7.png",
				"res/img01/common_nr_zhuangbeitubiao_3.png",
				"res/img04/score_nr_tubiao_quxiangqian.png",
				"res/img01/common_nr_zhuangbeitubiao_6.png",
		};
		// The second argument is the tab to select; the TreasureDialog entry passes -1, so no tab
		// is selected before that view opens.
		ClickListener[] uis = new ClickListener[] {
			this.openView(RoleView.MENU_CLICKED, 0),
			this.openView(SkillView.MENU_CLICKED, 0),
			this.openView(RoleView.MENU_CLICKED, 1),
			this.openView(EquipView.MENU_CLICKED, 0),
			this.openView(TreasureDialog.MENU_CLICKED, -1),
			this.openView(RoleView.MENU_CLICKED, 0),
			this.openView(EquipView.MENU_CLICKED, 1),
			this.openView(DemonView.MENU_CLICKED, 0),
		};

		UiInfoPatch[] backgrounds = new UiInfoPatch[] {
				ui.p16_11, ui.p16_12, ui.p16_13, ui.p16_14,
				ui.p16_21, ui.p16_22, ui.p16_23, ui.p16_24,
	    };
		UiInfoImage[] iconimages = new UiInfoImage[] {
				ui.icon11, ui.icon12, ui.icon13, ui.icon14,
				ui.icon21, ui.icon22, ui.icon23, ui.icon24,
	    };
        RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
        int playerLv = rMgr.getLevel();
        int count = levels.length;
        // only entries unlocked at the player's level are shown, packed into consecutive slots
        int x = 0;
        for(int i = 0; i < count; i++) {
            if(playerLv >= levels[i]) {
                addChild(backgrounds[x].createUi());
                addChild(iconimages[x].setImageId(icons[i])
                        .createUi().setClickable(true).setShrinkOnClick(true).setClickListener(uis[i]));
                x++;
            }
        }

		addReplayBtn(ui.anniu_chongbo.createUi());
		addExitBtn(ui.anniu_tuichu.createUi());
	}
	
	/**
	 * Wraps a view's menu listener. It selects tab tabId first when tabId is non-negative, then
	 * fires BATTLE_EXIT so BattleView closes, switches back to the game music, and only then
	 * forwards the click so the target view opens.
	 */
	private ClickListener openView(final ClickListener listener, final int tabId) {
		return new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				if (tabId >= 0) {
					P1_1.selectTab(tabId);
				}
				BattleEvent.BATTLE_EXIT.notifyObservers();
				SoundMgr.bgmPlay("res/sound/bgm_youxizhong.ogg");
				listener.onClick(source);
			}
		};
	}

	private XButton addReplayBtn(XButton replayBtn) {
		ClickListener listener = new ClickListener() {
			@Override
			public void onClick(XSprite sprite) {
                // Closing first means the observers of REPLAY run after the popup has closed.
                close();
				BattleEvent.REPLAY.notifyObservers();
			}
		};
		this.addChild(replayBtn.setClickPadding(20).setShrinkOnClick(true).setClickListener(listener));
		return replayBtn;
	}
	
	private XButton addExitBtn(XButton replayBtn) {
		ClickListener listener = new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				// Only fires BATTLE_EXIT; unlike the replay button, this listener does not close
				// the popup itself.
				BattleEvent.BATTLE_EXIT.notifyObservers();
			}
		};
		this.addChild(replayBtn.setClickPadding(20).setShrinkOnClick(true).setClickListener(listener));
		return replayBtn;
	}
}
