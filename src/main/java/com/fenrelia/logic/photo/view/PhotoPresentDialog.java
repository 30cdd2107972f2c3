/*
 * Dialog for giving flowers or eggs. It reads the present type, the target role and the unit price
 * from PhotoMgr, lets the player set an amount of at least 1, and on confirm sends 11818 and
 * closes. updateAmount redraws the amount and total cost after each change, and it needs the two
 * text fields that initPanel creates.
 */
package com.fenrelia.logic.photo.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.logic.photo.model.PhotoMgr;
import com.fenrelia.logic.photo.model.packet.PhotoPresentSomethingPacket2;
import com.fenrelia.logic.photo.model.structure.PresentType;

/**
 * Gives flowers or eggs to the role and of the type that PhotoMgr holds. The amount is picked
 * with the minus and plus buttons; the reply comes on 11819.
 */
public class PhotoPresentDialog extends XDialog {
	/**
	 * Starts at 1; the minus button never takes it below 1, and the plus button has no upper
	 * limit.
	 */
	private int m_amount = 1;
	private XText m_amountTxt;
	private XText m_costTxt;

	public PhotoPresentDialog(XWindow window) {
		super(window);
		initPanel();
		// This must follow initPanel, because it writes to m_amountTxt and m_costTxt, which are
		// null until then.
		updateAmount();
		centerToWindow();
	}

	private void initPanel() {
		final PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
		// The type is read once here for the title and unit labels; a later change in PhotoMgr
		// does not relabel an open dialog.
		final boolean flower = mgr.getPresentType() == PresentType.FLOWER;
		final String unit = flower ? "朵鲜花" : "个鸡蛋";

		addChild(createPanel(27, 320, 200).setX(0).setY(0));
		addChild(createButton("res/img01/common_nr_guanbi.png").setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite sprite) {
				close();
			}
		}).setShrinkOnClick(true).setX(290).setY(4));
		addChild(createText().setText(flower ? "赠送鲜花" : "砸鸡蛋").setTextColor(0xfffffd78).setTextSize(18)
				.setBorderColor(0xff953c01).setBorderWidth(1).setX(120).setY(14));
		// The unit price shown here is read once; the total line reads the price again on each
		// update.
		addChild(createText().setText("每" + unit + "需" + mgr.getStCopperPrice() + "铜钱")
				.setTextColor(0xff5f4c00).setTextSize(16).setX(40).setY(50));

		addChild(createButton("res/img01/common_anniu_jian.png").setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite sprite) {
				// At 1 the click does nothing, so the amount can never reach 0.
				if (m_amount > 1) {
					m_amount--;
					updateAmount();
				}
			}
		}).setShrinkOnClick(true).setX(70).setY(82));
		m_amountTxt = createText();
		addChild(m_amountTxt.setTextColor(0xff5f4c00).setTextSize(18).setX(140).setY(86));
		addChild(createButton("res/img01/common_anniu_jia.png").setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite sprite) {
				// Each click adds one unit price to the total; for example, 5 clicks from 1 at
				// price 100 make the amount 6 and the total 600.
				m_amount++;
				updateAmount();
			}
		}).setShrinkOnClick(true).setX(200).setY(82));
		m_costTxt = createText();
		addChild(m_costTxt.setTextColor(0xff5f4c00).setTextSize(16).setX(40).setY(120));

		addChild(createButton("res/img01/common_anniu_xunlianwei.png").setText("确定").setTextColor(0xffffffff)
				.setTextSize(20).setBorderColor(0xff7f0000).setBorderWidth(1)
				.setClickListener(new XSprite.ClickListener() {
					@Override
					public void onClick(XSprite sprite) {
						PhotoPresentSomethingPacket2 req = new PhotoPresentSomethingPacket2();
						// The role and type are read from PhotoMgr at click time, not when the
						// dialog opened, so they can differ from the labels built in initPanel.
						req.revRoleId = mgr.getPresentedRoleId();
						req.type = mgr.getPresentType();
						req.amount = m_amount;
						ServiceMgr.getCommunicator().send(11818, req);
						// The dialog closes right after sending, without waiting for the 11819
						// reply.
						close();
					}
				}).setShrinkOnClick(true).setX(110).setY(150));
	}

	private void updateAmount() {
		PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
		m_amountTxt.setText(m_amount);
		// The total is amount times unit price, computed in int: 3 eggs at 200 copper shows 600,
		// and a very large amount would wrap.
		m_costTxt.setText("共需" + m_amount * mgr.getStCopperPrice() + "铜钱");
	}
}
