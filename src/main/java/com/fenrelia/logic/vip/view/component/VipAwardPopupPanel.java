/*
 * A small dialog that shows one item's name, icon, copper price and description, with a claim
 * button for a VIP reward. What to show comes from state set on VipMgr before opening: popup type,
 * item id and VIP level. Callers must therefore set those first. Type 1 claims a level reward and
 * type 2 a daily reward. Each claim sends a request, starts a wait and closes the dialog.
 */
package com.fenrelia.logic.vip.view.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.vip.model.VipMgr;
import com.fenrelia.logic.vip.model.packet.GetLevelRewardReq;

public class VipAwardPopupPanel extends XDialog {
	
	static final Logger LOG = LoggerFactory.get(VipAwardPopupPanel.class);
	/**
	 * Created in initBg and given its listener and enabled state in initItem, so initBg must run
	 * first.
	 */
	XButton mBtn;
	
	public VipAwardPopupPanel(XWindow parent) {
		super(parent);

		initBg();
		initItem();
	}

	private void initBg() {
		addChild(createPanel(27, 268, 289));
		addChild(createPanel(42, 232, 262).setX(19).setY(14));
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite p) {
				close();
			}
		});
		addChild(btn.setClickPadding(30).setShrinkOnClick(true).setX(225).setY(11));
		
		addChild(createImage("res/img01/common_nr_tiaobian.png")
				.scaleWidth(219)
				.setWidth(219)
				.setX(27)
				.setY(110));
		addChild(createPanel(20, 226, 8).setX(22).setY(234));
		addChild(createImage("res/img01/common_nr_bj_tubiao.png")
				.setX(44)
				.setY(35));
		addChild(createText()
				.setText("\u4ef7\u683c")
				.setTextColor(0xFF5F4C00)
				.setTextSize(15)
				.setX(113)
				.setY(69));
		addChild(createImage("res/img01/common_nr_tongqian.png")
				.setX(151)
				.setY(70));
		
		addChild(mBtn = createButton("res/img01/common_nr_anniu_xiao.png"));
		mBtn.setTextSize(17)
				.setText("\u9886\u53d6")
				.setShrinkOnClick(true)
				.setX(100)
				.setY(247);

		centerToWindow();
	}
	
	private void initItem() {
		final VipMgr vMgr = GameModelMgr.get(VipMgr.class);
		final ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		int type = vMgr.getPopupType();
		int itemId = vMgr.getPopupItem();
		final ItemTemplate itemTemp = iMgr.getItemTemplate(itemId);
		// For an unknown item the dialog keeps only its frame, and the claim button gets no
		// listener.
		if (itemTemp == null) {
			return;
		}
		addChild(createText()
				.setTextColor(iMgr.getColorFormType(itemTemp.color))
				.setTextSize(15)
				.setText(itemTemp.name)
				.setX(110)
				.setY(50));
		addChild(createImage(itemTemp.icon)
				.setX(48)
				.setY(39));
		addChild(createText()
				.setTextColor(0xFFC9730C)
				.setTextSize(13)
				.setText(itemTemp.copper + "")
				.setX(175)
				.setY(73));
		addChild(createRichText()
				.setTextColor(0xFF676134)
				.setTextSize(15)
				.setText(itemTemp.desc)
				.setWidth(180)
				.setHeight(76)
				.setX(46)
				.setY(125));
		// Any type other than 1 or 2 leaves the button without a listener.
		if (type == 1) {
			mBtn.setClickListener(new ClickListener() {

				@Override
				public void onClick(XSprite p) {
					GetLevelRewardReq req = new GetLevelRewardReq();
					// The request carries the VIP level the popup was opened for, not the player's
					// current level.
					req.vipLevel = vMgr.getPopupVipLv();
					ServiceMgr.getCommunicator().send(6156, req);
					// Starts waiting for the reply, then closes this dialog.
					waitBegin();
					close();
				}
				
			});
			// Enabled only when that level's reward status is 1.
			if (vMgr.getLvRewardStatus((short) vMgr.getPopupVipLv()) == 1) {
				mBtn.setEnabled(true);
			} else {
				mBtn.setEnabled(false);
			}
		} else if (type == 2) {
			mBtn.setClickListener(new ClickListener() {

				@Override
				public void onClick(XSprite p) {
					// The daily claim sends its command with no request body.
					ServiceMgr.getCommunicator().send(6154);
					waitBegin();
					close();
				}
			});
			// The daily claim is enabled only for the player's current level, and only while the
			// daily status is 1. For example, a VIP 4 player opening the VIP 3 daily reward sees
			// the button disabled.
			if (vMgr.getVipLevel() == vMgr.getPopupVipLv() 
					&& vMgr.getDailyRewardStatus() == 1) {
				mBtn.setEnabled(true);
			} else {
				mBtn.setEnabled(false);
			}
		}
	}
}
