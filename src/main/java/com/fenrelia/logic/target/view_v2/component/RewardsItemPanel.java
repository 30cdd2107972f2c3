/*
 * Builds one reward tile from a scaled background, the item icon, the item name coloured by its
 * colour type, an optional count and an optional claimed overlay. QuestView calls setIcon, then
 * setAmount, then setHaveObtained. That order matters because setIcon detaches the count and the
 * overlay depends on the icon.
 */
package com.fenrelia.logic.target.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;

/*绘制奖励的图标*/
public class RewardsItemPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(RewardsItemPanel.class);
	private XSprite _iconImg;
	private XImage _statusImg;
	private XNumber _amountNum;
	private XSprite _nameText;
	/**
	 * setIcon uses this to look up the name and colour, separately from the icon resource it is
	 * given.
	 */
	private int _itemId;

	public RewardsItemPanel(XSprite creator, int itemId) {
		super(creator);
		_itemId = itemId;
		addChild(createImage("res/img01/common_nr_bj_tubiao.png")
				.scaleX(0.7F, 0)
				.scaleY(0.7F, 0).setX(0).setY(0));
		// The overlay and the count are created here but attached only later, by setHaveObtained
		// and setAmount.
		_statusImg = createImage("res/img01/common_nr_yilingqu.png");
		_statusImg.scaleX(0.75F, 0).scaleY(
				0.75F, 0);
		_statusImg.setX(0);
		_statusImg.setY(4);
		_amountNum = createNumber("res/img03/pack_nr_shuzi_2.png");
		_amountNum.setMapping("0123456789").setDigitGap(-2)
				.setY(30);
	}

	public RewardsItemPanel setIcon(String resId) {
		// Detaching the old children first lets setIcon run again without stacking duplicates.
		removeChild(_iconImg);
		removeChild(_amountNum);
		removeChild(_nameText);
		_iconImg = createImage(resId).scaleX(
				0.7F, 0).scaleY(
				0.7F, 0);
		_iconImg.setX(3);
		_iconImg.setY(3);
		addChild(_iconImg);

		ItemMgr iMgr=GameModelMgr.get(ItemMgr.class);
		ItemTemplate temp=iMgr.getItemTemplate(_itemId);
		_nameText = createText()
				.setTextColor(iMgr.getColorFormType(temp.color))
				.setTextSize(13)
				.setText(temp.name)
				.setWidth(52)
				.setX(-4)
				.setY(44);
		addChild(_nameText);
		return this;
	}

	public RewardsItemPanel setAmount(int amount) {
		// Amounts of 0 or 1 show no count. Single digits sit at x 30 and longer numbers at 25.
		if (amount > 1) {
			removeChild(_amountNum);
			if (amount < 10) {
				_amountNum.setX(30);
			}
			else
			{
				_amountNum.setX(25);
			}
			_amountNum.setNumber(amount);
			addChild(_amountNum);
		} else {
			removeChild(_amountNum);
		}
		return this;
	}

	public RewardsItemPanel setHaveObtained() {
		// Does nothing before setIcon, because there is no icon to grey out yet.
		if (_iconImg != null) {
			_iconImg.setGrayscale(true);
			addChild(_statusImg);
		}
		return this;
	}

	/**
	 * Detaches every part except the background, which is never removed.
	 */
	public RewardsItemPanel clear() {
		removeChild(_iconImg);
		removeChild(_amountNum);
		removeChild(_statusImg);
		removeChild(_nameText);
		return this;
	}
}
