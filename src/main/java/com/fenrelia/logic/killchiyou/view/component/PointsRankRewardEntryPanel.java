/*
 * Draws one 353 by 71 rank reward row: a background panel, a label, the template's minRank drawn
 * with image digits, and up to three clickable reward item icons. The constructor sizes the row
 * and calls fill once. Each icon opens the item display through PropsMgr for its own item id.
 */
package com.fenrelia.logic.killchiyou.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.killchiyou.model.structure.template.PointsRankRewardTemp;
import com.fenrelia.logic.onoffline.view_v2.component.ItemView;
import com.fenrelia.logic.prop.model.PropsMgr;

public class PointsRankRewardEntryPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(PointsRankRewardEntryPanel.class);
	
	public PointsRankRewardEntryPanel(XSprite creator, PointsRankRewardTemp rewardTemp) {
		super(creator);
		this.setWidth(353);
		this.setHeight(71);
		fill(rewardTemp);
	}

	private void fill(PointsRankRewardTemp rewardTemp) {
		this.addChild(createPanel(25, 353, 65));
		this.addChild(createText().setTextSize(16).setTextColor(0xfffdf2a6)
				.setText("积分排名第").setX(18).setY(25));
		this.addChild(createNumber("res/img01/common_nr_zhanli_shuzi_4.png")
				.setMapping("0123456789").setNumber(rewardTemp.minRank).setX(100).setY(24));
		
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		// GRID_POS holds the x and y of the three reward slots, and its length caps how many
		// rewards are drawn.
		int[][] GRID_POS = new int[][]{
				{165, 12},
				{230, 12},
				{294, 12}
		};
		
		// With five rewards n is 3, so only the first three appear, at x 165, 230 and 294. With no
		// rewards, no icons are added.
		int n = Math.min(rewardTemp.rewards.length, GRID_POS.length);
		for (int i = 0; i < n; i++) {
			// itemId is final so the anonymous listener captures this iteration's value, and each
			// icon opens its own item rather than the last one.
			final int itemId = rewardTemp.rewards[i].itemId;
			short itemNum = rewardTemp.rewards[i].itemNum;
			ItemTemplate itemTemp = iMgr.getItemTemplate(itemId);
			
			ItemView iv = new ItemView(this);
			iv.setIcon(itemTemp.icon);
			iv.setAmount(itemNum);
			iv.scaleX(0.7f, 0);
			iv.scaleY(0.7f, 0);
			iv.setX(GRID_POS[i][0]);
			iv.setY(GRID_POS[i][1]);
			iv.measureSize();
			iv.setClickable(true);
			iv.setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite sprite) {
					PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
					pMgr.showItemSet(itemId);
				}
			});
			this.addChild(iv);
		}
	}
}
