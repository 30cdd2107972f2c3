/*
 * Draws one item slot: a fixed frame, an icon replaced by setIcon, an optional amount number, and
 * an overlay plus greyscale for an obtained item. The overlay and the number are built once in the
 * constructor but attached only when needed, and clear detaches all three.
 */
package com.fenrelia.logic.onoffline.view_v2.component;

import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class ItemView extends XSprite {
	static final Logger LOG = LoggerFactory.get(ItemView.class);

	private XImage _iconImg;
	private XImage _statusImg;
	private XNumber _amountNum;

	public ItemView(XSprite parent) {
		super(parent);

		this.addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(1).setY(0));

		_statusImg = createImage("res/img01/common_nr_yilingqu.png");
		_statusImg.setX(0);
		_statusImg.setY(6);

		_amountNum = createNumber("res/img03/pack_nr_shuzi_2.png");
		_amountNum.setMapping("0123456789").setDigitGap(-2).setY(45);
	}

	public ItemView setIcon(String resid) {
		// Replacing the icon also drops any amount shown for the previous item.
		this.removeChild(_iconImg);
		this.removeChild(_amountNum);

		_iconImg = createImage(resid);
		_iconImg.setX(5);
		_iconImg.setY(4);
		this.addChild(_iconImg);
		return this;
	}

	public ItemView setAmount(int amount) {
		// Amounts of 0 or 1 show nothing; one digit is placed at x 44, and two or more digits at x
		// 36.
		if (amount > 1) {
			this.removeChild(_amountNum);

			if (amount < 10) {
				_amountNum.setX(44);
			} else {
				_amountNum.setX(36);
			}
			_amountNum.setNumber(amount);
			this.addChild(_amountNum);
		}
		return this;
	}

	public ItemView setHaveObtained() {
		// Does nothing until setIcon has been called once.
		if (_iconImg != null) {
			_iconImg.setGrayscale(true);
			this.addChild(_statusImg);
		}
		return this;
	}

	public ItemView clear() {
		this.removeChild(_iconImg);
		this.removeChild(_amountNum);
		this.removeChild(_statusImg);
		return this;
	}
}
