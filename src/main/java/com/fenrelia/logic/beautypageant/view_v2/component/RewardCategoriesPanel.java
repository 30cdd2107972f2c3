/*
 * Builds one reward entry for a hand category as a fixed set of child sprites: a background image,
 * the category name, a hand-type label, and then either copper and prestige amounts or a single
 * item reward. Everything is laid out once in the constructor from the HandCategories passed in
 * and the player's current level, and nothing updates afterwards.
 */
package com.fenrelia.logic.beautypageant.view_v2.component;

import android.graphics.Point;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.beautypageant.model.structure.HandCategories;
import com.fenrelia.logic.beautypageant.model.structure.KeyValuesIntDouble;
import com.fenrelia.logic.beautypageant.model.structure.KeyValuesIntInt;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.role.model.RoleMgr;

/**
 * 手牌奖励Item
 */

public class RewardCategoriesPanel extends XSprite{
	static final Logger LOG = LoggerFactory.get(RewardCategoriesPanel.class);
	
	/**
	 * Child offsets: 0 is the name, 1 the type label, 2 and 3 the copper icon and amount, 4 and 5
	 * the second currency icon and prestige amount, 6 the item icon frame, and 7 the item text.
	 */
	private static final Point[] POINT = {new Point(6, 5), new Point(78,5), new Point(7, 22), new Point(27, 26), 
		new Point(76, 18), new Point(97, 26),new Point(18,21),new Point(43,24)}; 
	
	private HandCategories handCategories_;
	
	
	public RewardCategoriesPanel(XSprite creator,HandCategories handCategories) {
		super(creator);
		handCategories_=handCategories;
		initBackground();
		
	}
	
	private void initBackground() {
		String imgPath = "res/img00/beauty_anniu.png";
		addChild(createImage(imgPath)
				.setX(0)
				.setY(0));
		
		// Currency rewards scale with role level: key 0 is copper, key 4 is prestige, and other
		// keys are ignored. Example: a value of 12.9 at level 30 is truncated to 12 before
		// multiplying, giving 360.
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		int copper = 0;
		int prestige = 0;
		for (KeyValuesIntDouble currency_items : handCategories_.rewards_.currency_) {
			switch (currency_items.key_) {
			case 0:
				copper = (int)currency_items.values_ ;
				copper = copper * rMgr.getLevel();
				break;
			case 4:
				prestige = (int)currency_items.values_;
				prestige = prestige * rMgr.getLevel();
				break;
			default:
				break;
			}
		}
		
		XText text =createText();
		text.setTextSize(13).setTextColor(0xff5ed5a7)
			.setText(handCategories_.name_)
			.setX(POINT[0].x)
			.setY(POINT[0].y);
		addChild(text);
		
		String typeName=new String();//牌型名称
		// Maps type_ values 1 to 9 to hand-type labels, from no match up to five of a kind.
		switch (handCategories_.type_) {
		case 1:
			typeName = "无";
			break;
		case 2:
			typeName = "1对相同";
			break;
		case 3:
			typeName = "2对相同";
			break;
		case 4:
			typeName = "3张相同";
			break;
		case 5:
			typeName = "4连顺";
			break;
		case 6:
			typeName = "3张带一对";
			break;
		case 7:
			typeName = "5连顺";
			break;
		case 8:
			typeName = "4张相同";
			break;
		case 9:
			typeName = "5张相同";
			break;
		default:
			break;
		}
		
		text =createText();
		text.setTextSize(13).setTextColor(0xffc5b501)
			.setText(typeName)
			.setX(POINT[1].x)
			.setY(POINT[1].y);
		addChild(text);
		
		// Currency is shown when either scaled amount is nonzero, and both icons and amounts are
		// drawn together even if one of them is 0.
		if ((copper != 0) || (prestige != 0)) {

			addChild(createImage("res/img01/common_nr_tongqian.png").setX(
					POINT[2].x).setY(POINT[2].y));

			text = createText();
			text.setTextSize(11).setTextColor(0xffa0a4a3)
					.setText("" + copper).setX(POINT[3].x).setY(POINT[3].y);
			addChild(text);

			addChild(createImage("res/img01/common_nr_lingqi.png").setX(
					POINT[4].x).setY(POINT[4].y));

			text = createText();
			text.setTextSize(11).setTextColor(0xffa0a4a3)
					.setText("" + prestige).setX(POINT[5].x + 10).setY(
							POINT[5].y);
			addChild(text);
		} else {
			int itemId = 0;
			int itemCount = 0;
			// 道具奖励
			for (KeyValuesIntInt items : handCategories_.rewards_.items_) {
				itemId = items.key_;
				itemCount = items.values_;
			}
			
			
			addChild(createImage("res/img01/common_nr_bj_tubiao.png")
					.setX(POINT[6].x).setY(POINT[6].y).scaleX(0.32f,0).scaleY(0.32f,0));
			
			addChild(createImage("res/img13/zztdj502013.png")
					.setX(POINT[6].x + 1).setY(POINT[6].y + 1).scaleX(0.32f,0).scaleY(0.32f,0));
			
			text=createText();
			text.setTextSize(15).setTextColor(0xffa0a4a3).setText("")
				.setX(POINT[7].x).setY(POINT[7].y);
			addChild(text);

			ItemMgr iMgr=GameModelMgr.get(ItemMgr.class);
			// The name, count and colour are applied only if a template exists for itemId.
			ItemTemplate temp = iMgr.getItemTemplate(itemId);
			if (temp != null) {
				text.setText(temp.name+"*"+itemCount)
					.setTextColor(iMgr.getColorFormType(temp.color));
			}
		}
		
		
		
	}

}
