/*
 * Builds a static dialog of four recharge tiles out of layered panels, images and text, plus a
 * close button and one more recharge button near the bottom. Each layer is laid out from a fixed
 * position table, paired by index with an asset or text table. Children added later draw over
 * earlier ones, so the frames come first, then icons, labels and buttons. Every tile frame and the
 * lower button open the platform SDK's payment screen through LoginMgr. The dialog keeps no state
 * and reads no model data.
 */
package com.fenrelia.logic.vip.view;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.login.model.LoginMgr;

public class FirstRechargeRebateView extends XDialog {
	static final Logger LOG = LoggerFactory.get(FirstRechargeRebateView.class);

	public FirstRechargeRebateView(XWindow parent) {
		super(parent);
		
		initBg();
	}

	private void initBg() {
		// The dialog's own offset; all child coordinates below are relative to it.
		setX(0).setY(18);
		
		addChild(createPanel(21, 597, 305).setX(152).setY(82));
		addChild(createPanel(1, 597, 274).setX(152).setY(113));
		addChild(createPanel(2, 581, 267).setX(160).setY(113));
		addChild(createImage("res/img00/activity_biaoti_chongzhidafanli.png").setX(220).setY(68));
		addChild(createImage("res/img01/common_nr_renwu.png").setX(0).setY(0));
		
		// 充值点 - 框
		final int[][] p25Pos = {
			{224, 132}, 
			{354, 132}, 
			{484, 132}, 
			{614, 132}
		};
		// Frames step 130 px to the right. Each frame gets its size measured and is made
		// clickable, so tapping it opens the payment screen.
		for (int i = 0, n = p25Pos.length; i < n; i++) {
			addChild(createPanel(37, 115, 165).setX(p25Pos[i][0]).setY(p25Pos[i][1]).measureSize()
					.setClickable(true).setClickListener(new ClickListener() {
						
						@Override
						public void onClick(XSprite p) {
							GameModelMgr.get(LoginMgr.class).getPlatformSdk().showPay();
						}
					}));
		}
		// 充值点 - 图标
		final int[][] iconPos = {
				{242, 159}, 
				{372, 159}, 
				{500, 159}, 
				{632, 159}
			};
		final String[] iconImg = new String[] {
			"res/img00/activity_tubiao_chongzhi_1.png",
			"res/img00/activity_tubiao_chongzhi_2.png",
			"res/img00/activity_tubiao_chongzhi_3.png",
			"res/img00/activity_tubiao_chongzhi_4.png"
		};
		// These loops are bounded by the position table, so each paired asset or text array needs
		// at least as many entries. A shorter array throws ArrayIndexOutOfBoundsException.
		for (int i = 0, n = iconPos.length; i < n; i++) {
			addChild(createImage(iconImg[i]).setX(iconPos[i][0]).setY(iconPos[i][1]));
		}
		// Added after the icons at the fourth frame's exact position, 614,132, so it overlays that
		// tile.
		addChild(createImage("res/img00/activity_nr_tuijian_da.png").setX(614).setY(132));	// 推荐光效
		// 充值点 - 返
		final int[][] discountPos = {
				{378, 138}, 
				{508, 138}, 
				{638, 138}
			};
		final String[] discountImg = new String[] {
			"res/img00/activity_zi_fansong_1.png",
			"res/img00/activity_zi_fansong_2.png",
			"res/img00/activity_zi_fansong_3.png"
		};
		// There are only three entries, and they start at x 378, over the second tile, so the
		// first tile has no such label.
		for (int i = 0, n = discountPos.length; i < n; i++) {
			addChild(createImage(discountImg[i]).setX(discountPos[i][0]).setY(discountPos[i][1]));
		}
		// 充值点 - 额
		final int[][] goldPos = {
			{242, 243}, 
			{372, 243}, 
			{500, 243}, 
			{632, 243}
		};
		final String[] goldTxt = new String[] {
			"100" + '\u5143' + '\u5b9d',
			"600" + '\u5143' + '\u5b9d',
			"1250" + '\u5143' + '\u5b9d',
			"6750" + '\u5143' + '\u5b9d'
		};
		for (int i = 0, n = goldPos.length; i < n; i++) {
			// Each amount label has a fixed width of 80, with yellow text and a dark brown border.
			addChild(createText().setTextSize(15).setTextColor(0xFFFFF600).setBorderWidth(1)
						.setBorderColor(0xFF622802).setText(goldTxt[i]).setWidth(80).setX(goldPos[i][0])
						.setY(goldPos[i][1]));
		}
		// 充值点 - 按钮
		final int[][] rechargeBtnPos = {
			{234, 263}, 
			{364, 263}, 
			{494, 263}, 
			{624, 263}
		};
		final String[] rechargeBtnTxt = new String[] {
			"\u5145\u503c10\u5143",
			"\u5145\u503c50\u5143",
			"\u5145\u503c100\u5143",
			"\u5145\u503c500\u5143"
		};
		// These buttons are made non-clickable. Only the frame added earlier for the same tile has
		// a listener.
		for (int i = 0, n = rechargeBtnPos.length; i < n; i++) {
			addChild(createButton("res/img00/activity_nr_chongzhi_di_1.png").setText(rechargeBtnTxt[i])
						.setTextSize(15).setTextColor(-1).setBorderWidth(1)
						.setBorderColor(0xFF003F04).setClickable(false).setX(rechargeBtnPos[i][0])
						.setY(rechargeBtnPos[i][1]));
		}
		
		addChild(createPanel(22, 425, 54).setX(225).setY(311));
		addChild(createText().setTextSize(15).setTextColor(0xFFFFF600)
					.setBorderWidth(1).setBorderColor(0xFF622802)
					.setText("\u4eb2\uff0c\u9996\u6b21\u5145\u503c\u6709\u4f18\u60e0\u5566!").setX(243).setY(320));
		addChild(createText().setTextSize(14).setTextColor(0xFF5F4C00)
					.setText("\u5355\u7b14\u5145\u503c\u5bf9\u5e94\u989d\u5ea6\uff0c\u5373\u53ef\u83b7\u5f97\u76f8"
							+ "\u5e94\u8fd4\u5229\uff0c\u4ec5\u9996\u7b14\u5145\u503c\u6709\u6548\u54e6!").setX(243).setY(343));
		
		// Calls the same payment screen as the tiles, from a separate button beside the notice
		// panel.
		addChild(createButton("res/img01/common_anniu_chongzhi.png").setX(659).setY(309)
					.setShrinkOnClick(true).setClickListener(new ClickListener() {
						
						@Override
						public void onClick(XSprite p) {
							GameModelMgr.get(LoginMgr.class).getPlatformSdk().showPay();
						}
					}));
		// Closes only this dialog. The shrink effect and the click padding of 20 change only its
		// feedback and hit area.
		addChild(createButton("res/img01/common_nr_guanbi.png").setX(719).setY(83)
					.setShrinkOnClick(true).setClickPadding(20).setClickListener(new ClickListener() {
						
						@Override
						public void onClick(XSprite p) {
							close();
						}
					}));
	}
}
