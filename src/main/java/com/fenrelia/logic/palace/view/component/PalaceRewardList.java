/*
 * Lists palace reward tiers, one row per tier, each with a chest image, a name, the score needed
 * and a reward summary. Rows stack downward, and each row's height grows with its wrapped reward
 * text.
 */
package com.fenrelia.logic.palace.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.palace.model.PalaceMgr;
import com.fenrelia.logic.palace.model.struct.PalaceRewardInfo;

public class PalaceRewardList extends XSprite {
	static final Logger LOG = LoggerFactory.get(PalaceRewardList.class);

	public PalaceRewardList(XSprite parent) {
		super(parent);
		initView();
	}

	public void initView() {
		removeAllChildren();
		PalaceMgr palMgr = GameModelMgr.get(PalaceMgr.class);
		int n = palMgr.getReward().length;
		String[] baoxiangUrl = { "res/img03/palace_baoxiang_hongse.png", "res/img03/palace_baoxiang_chengse.png",
				"res/img03/palace_baoxiang_zise.png", "res/img03/palace_baoxiang_lanse.png",
				"res/img03/palace_baoxiang_lvse.png", "res/img03/palace_baoxiang_baise.png"};
		String[] baoxiangName = {"红色宝箱","橙色宝箱","紫色宝箱","蓝色宝箱","绿色宝箱","白色宝箱"};
		int[] nameColor = {0xffff0000,0xffff8400,0xffef12f2,0xff00baff,0xff00ff10,0xffffffff};
		int y = 0;
		for (int i = 0; i < n; i++) {
			// Rewards are walked from last to first, while styles are picked by i. With six
			// rewards, reward[5] gets the first chest image, name and colour.
			PalaceRewardInfo reward = palMgr.getReward()[n - 1 - i];
			if(i>0){
				addChild(createImage("res/img01/common_nr_jintiaobian.png").setX(70).setY(y).scaleX(1.7029703f, 101));
			}
			addChild(createText().setText(baoxiangName[i]).setTextColor(nameColor[i]).setTextSize(15).setX(75).setY(y + 11));
			addChild(createText().setText("总评分达到" + reward.score + "星级").setTextColor(0xffffba00)
					.setTextSize(15).setX(159).setY(y + 11));
			
			String itemString = "";
			// Items are joined with a separator between them but not after the last. Each item
			// shows its template name and count.
			for (int j = 0;j<reward.items.length;j++) {
				ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
				ItemTemplate temp = iMgr.getItemTemplate(reward.items[j].itemId);
				itemString += (temp.name + "x" + reward.items[j].itemCnt);
				if (j != reward.items.length - 1) {
					itemString += "、";
				}
			}
			XRichText rewardInfo = createRichText();
			rewardInfo.setText("奖励:" + reward.spirit + "灵气、" + reward.honour + "荣誉、 " + itemString).setTextColor(0xff3e8be9).setTextSize(14)
					.setWidth(261).setX(75).setY(y + 31);
			addChild(rewardInfo);
			int rowHeight ;
			// A base of 68 px covers reward text up to 29 px high, and extra text height is added
			// on top. Text 47 px high gives a row of 86.
			if (rewardInfo.measureSize().getHeight() - 29 > 0) {
				rowHeight = rewardInfo.measureSize().getHeight() + 68 - 29;
			} else {
				rowHeight = 68;
			}
			XImage baoxiangImg = createImage(baoxiangUrl[i]);
			int height = baoxiangImg.measureSize().getHeight();
			// Centres the chest vertically within its row. For row height 86 and an image 60 high,
			// it sits at y + 13.
			baoxiangImg.setX(8).setY(rowHeight / 2 + y - height / 2);
			addChild(baoxiangImg);
			// The running y places the next row, and its separator, directly below this one.
			y += rowHeight;
		}
	}
}
