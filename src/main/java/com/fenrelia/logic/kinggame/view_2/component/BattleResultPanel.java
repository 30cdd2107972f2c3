/*
 * Lists battle results as rows of an icon and a clickable numbered label. The last list shown is
 * kept in a static field that every instance shares, so a newly built panel redraws the rows an
 * earlier instance showed.
 */
package com.fenrelia.logic.kinggame.view_2.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.structure.BattleResult;

import java.util.ArrayList;
import java.util.List;

public class BattleResultPanel extends XSprite {
	private static List<BattleResult> battleList;// 动态更新资源

	public static final ClickListener ITEM_CLICKED = new ClickListener() {
		
		@Override
		public void onClick(XSprite p) {
		}
	};

	public BattleResultPanel(XSprite creator) {
		super(creator);
		if (battleList == null) {
			battleList = new ArrayList<BattleResult>();
		} else {
			// The stored list is copied first because update clears battleList before reading its
			// records. Passing battleList itself would empty it and draw no rows.
			List<BattleResult> tmpBattleList = new ArrayList<BattleResult>();
			int n = battleList.size();
			for (int i = 0; i < n; i++) {
				BattleResult tmpBattleReward = battleList.get(i);
				tmpBattleList.add(tmpBattleReward);
			}
			update(tmpBattleList);
		}
	}

	public void update(List<BattleResult> records) {
		battleList.clear();
		removeAllChildren();
		int n = records.size();
		for (int i = 0; i < n; i++) {
			// Rows are 20 px apart starting at y = 60, so the third record (i = 2) sits at y =
			// 100. Its label is tagged with that same index.
			int y = 60 + i * 20;
			this.addChild(createImage("res/img00/arena_nr_jiantubiao.png").setY(y));
			BattleResult tmpBattleReward = records.get(i);
			battleList.add(tmpBattleReward);
			this.addChild(createRichText().setText("战斗过程 " + (i)).setTextColor(0xffffe000).measureSize().setWidth(180)
					.setHeight(30).setX(25).setY(y).setClickable(true).setTagInt(i)
					.setClickListener(ITEM_CLICKED));
		}
	}
	static final Logger LOG = LoggerFactory.get(BattleResultPanel.class);
}
