/*
 * Builds the display block for one mop-up round: a round header, a line with copper and
 * experience, a prestige line, the item names, a status line chosen by resultStatus, and a divider
 * image. fill adds children top to bottom using a running y that starts at 10. Each row moves y
 * down by the height that getNextY measures, so the block's height follows from its content. Item
 * names come from the ItemMgr item templates.
 */
package com.fenrelia.logic.dungeon.view.component.mopup;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dungeon.model.packet.MopUpDungeonNtf;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;

public class MopUpResultEntry extends XSprite{
	static final Logger LOG = LoggerFactory.get(MopUpResultEntry.class);
	
	public MopUpResultEntry(XSprite creator){
		super(creator);
	}
	
	/**
	 * Returns this so the caller can chain setX and setY on the filled entry.
	 */
	public MopUpResultEntry fill(MopUpDungeonNtf data){
		int y = 10;
		XText w = null;
		
		w = createText();
		w.setTextSize(13).setTextColor(0xFF5F4C00)
		.setText("第" + data.curRound + "轮:").setX(16).setY(y);
		addChild(w);
		y = getNextY(y, w);
		addChild(createText().setTextSize(13).setTextColor(0xFF5F4C00).setText("获得")
				.setX(24).setY(y));
		addChild(createText().setTextSize(13).setTextColor(0xFF037237).setText("铜钱")
				.setX(65).setY(y));
		addChild(createText().setTextSize(13).setTextColor(0xFFC86C00).setText(data.copper + "")
				.setX(90).setY(y));
		addChild(createText().setTextSize(13).setTextColor(0xFF037237).setText("经验")
				.setX(166).setY(y));
		w = createText();
		addChild(w.setTextSize(13).setTextColor(0xFFC86C00).setText(data.exp + "")
				.setX(194).setY(y));
		// The row moves down by the experience text's height alone; the other texts on this row
		// use the same size 13.
		y = getNextY(y, w);
		
		addChild(createText().setTextSize(13).setTextColor(0xFF037237).setText("声望")
				.setX(65).setY(y));
		w = createText();
		addChild(w.setTextSize(13).setTextColor(0xFFC86C00).setText(data.prestige + "")
				.setX(90).setY(y));
		y = getNextY(y, w);
		
		// items are laid out three per row
		final int[] XPOS = {42, 131, 222};
		int n = data.items.length;
		// Items are placed three per row. With 7 items, i takes 0, 3 and 6, and m becomes 3, 6 and
		// 7, so the last row holds one name. Each row moves y down by its tallest name, and no
		// items leaves y unchanged.
		for (int i = 0; i < n; i += 3) {
			int maxY = 0;
			int m = Math.min(n, i + 3);
			for (int j = i; j < m; j++) {
				int itemId = data.items[j];
				ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
				ItemTemplate itemTempl = itemMgr.getItemTemplate(itemId);
				final XText itemName = createText();
				itemName.setTextSize(13).setTextColor(0xFF037237)
					.setText(itemTempl.name).setX(XPOS[j % 3]).setY(y);
				addChild(itemName);
				if (maxY < getNextY(y, itemName)) {
					maxY = getNextY(y, itemName);
				}
			}
			y = maxY;
		}
		
		w = createText();
		addChild(w.setTextSize(13).setTextColor(0xFF5F4C00).setX(16).setY(y));
		// A status outside 1 to 5 leaves this line without text, but it is still added and
		// measured. Only statuses 1 and 5 also show a toast.
		switch (data.resultStatus) {
		case 1:
			w.setText("扫荡完毕");
			toast("副本扫荡完毕");
			break;
		case 2:
			w.setText("精力不足，停止扫荡");
			break;
		case 3:
			w.setText("元宝不足，停止扫荡");
			break;
		case 4:
			w.setText("挑战次数不足，停止扫荡");
			break;
		case 5:
			w.setText("背包已满，停止扫荡");
			toast("背包已满，无法继续扫荡，请整理背包");
			break;
		}
		
		y = getNextY(y, w);
		addChild(createImage("res/img01/common_nr_tiaobian_1.png")
				.scaleWidth(305).setX(0).setY(y + 10));
		return this;
	}
	
	/**
	 * Measures the sprite first so getHeight reflects its current text, then returns the y just
	 * below it.
	 */
	private int getNextY(int currentY, XSprite sprite) {
		sprite.measureSize();
		return sprite.getHeight() + currentY;
	}
}
