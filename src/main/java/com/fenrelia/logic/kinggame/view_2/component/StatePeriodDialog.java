/*
 * Builds a scrollable dialog that lists dynasty-change records from the KingGameGameMgr model's
 * PeriodInfo, one row per entry whose roleId is nonzero. Each row shows a portrait, a job icon,
 * level and name, the year and new dynasty name, and a gold reward. It looks up the portrait and
 * job through PartnerMgr. The constructor runs init before centerToWindow so the dialog is
 * centered with all of its children in place, and the close button in the corner calls close.
 */
package com.fenrelia.logic.kinggame.view_2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.PeriodInfo;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;

public class StatePeriodDialog extends XDialog {
	static final Logger LOG = LoggerFactory.get(StatePeriodDialog.class);

	public StatePeriodDialog(XWindow parent) {
		super(parent);
		init();
		centerToWindow();
	}

	public void init() {
		addChild(createPanel(27, 519, 396));/* 外背景 */
		addChild(createPanel(24, 478, 353).setX(21).setY(30));/* 边框 */
		/* 标题 */
		addChild(createImage("res/img03/king_biaoti_chaodaiji.png").setX(231).setY(12));
		/* 信息 */
		XSprite tmp = new XSprite(this);
		// The scroller wraps the empty sprite tmp, and every row is added to tmp afterwards, so
		// the scroll content grows with the number of shown entries while the visible area stays
		// 490 by 300.
		XScroller scoll = createScroller(tmp,490, 300);
		addChild(scoll.setX(0).setY(50));
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		PeriodInfo periodInfo = gameMgr.getPeriodInfo();
		/* 数据初始化 */
		PartnerMgr partnerMgr = GameModelMgr.get(PartnerMgr.class);
		/* 删除空id相对应的y值 */
		int m = 0;
		// m counts the entries skipped so far, so shown rows stay packed with no gaps. For roleIds
		// [5, 0, 7], row 0 gets y = -15, index 1 is skipped and m becomes 1, and index 2 gets y =
		// (2 - 1) * 109 - 15 = 94, directly below the first row.
		for (int i = 0; i < periodInfo.period_item.length; i++) {
			if (periodInfo.period_item[i].roleId == 0) {
				m = m + 1;
			} else {
				// Each row takes 109 pixels. Every element in the row is placed at an offset from
				// this y, so changing the spacing only needs this line.
				int y = (i - m) * 109 - 15;
				tmp.addChild(createPanel(35, 457, 66).setX(31).setY(y + 43));
				// The partner type is chosen by both type id and star level, and its portraitId
				// and job drive the two images that follow.
				PartnerType partnerType = partnerMgr.getPartnerType(periodInfo.period_item[i].roleTypeId,
						periodInfo.period_item[i].roleStar);
				tmp.addChild(createImage("res/img01/common_nr_bj_datouxiang.png").setX(54).setY(y + 15)
						.scaleWidth(80).scaleHeight(80));
				// The portrait is shrunk to 0.65 scale so it fits over the 80-pixel background
				// frame drawn just before it.
				tmp.addChild(createImage(partnerType.portraitId).setX(54).setY(y + 13).scaleX(0.65f,0).scaleY(0.65f,0));
				tmp.addChild(createImage(partnerMgr.getJobIcon(partnerType.job)).setX(57).setY(y + 17));
				// 人物等级名字
				XText rankingText = createText();
				rankingText.setTextSize(20).setTextColor(0xFFFFE400)
						.setText("Lv" + (int) periodInfo.period_item[i].level + " "
								+ periodInfo.period_item[i].roleName)
						.setBorderWidth(1).setBorderColor(0xFF8D4C00).setX(150)
						.setY(y + 17);
				tmp.addChild(rankingText);
				tmp.addChild(createImage("res/img01/common_nr_jintiaobian.png")
						.setX(163).setY(y + 42));
				// ...仙元x年 x朝代xx
				XText periodNumText = createText();
				periodNumText.setTextSize(16).setTextColor(0xFFFFFFFF)
						.setText("仙元" + periodInfo.period_item[i].state_period+ "年   朝代更换为  ")
						.setX(166).setY(y + 52);
				tmp.addChild(periodNumText);
				XText periodNameText = createText();
				periodNameText.setTextSize(16).setTextColor(0xFF0190FF)
						.setText(periodInfo.period_item[i].state_name).setX(353)
						.setY(y + 52);
				tmp.addChild(periodNameText);
				// 赏赐
				XText text = createText();
				text.setTextSize(16).setTextColor(0xFFFF9C00).setText("赏赐")
						.setX(167).setY(y + 76);
				tmp.addChild(text);
				tmp.addChild(createImage("res/img01/common_nr_yuanbao_1.png")
						.setX(210).setY(y + 77));
				XText text1 = createText();
				text1.setTextSize(16).setTextColor(0xFFFFE400).setText("元宝")
						.setX(230).setY(y + 76);
				tmp.addChild(text1);
				XText text2 = createText();
				text2.setTextSize(16).setTextColor(0xFFFFFFFF)
						.setText(periodInfo.period_item[i].reward_gold)
						.setX(274).setY(y + 78);
				tmp.addChild(text2);
			}
		}

		/* 关闭按钮 */
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickPadding(10);
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				close();
			}
		});
		addChild(btn.setShrinkOnClick(true).setX(473).setY(5));
	}
}
