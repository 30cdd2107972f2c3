/*
 * Draws one fixed-size row summarizing a partner: job icon, framed portrait, an in-lineup badge,
 * level, name, stars and a bottom border. The badge appears only when the lineup model reports the
 * partner. setPartnerInfo clears the row first, so it can be called again to show another partner.
 */
package com.fenrelia.logic.partner.view.component.inherit;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.lineup.model.LineupMgr;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.recruit.view_v2.component.StarRatingPanel;

/**
 * 伙伴栏显示
 * 
 */
public class PartnerPanel extends XSprite {

	// ------------------------------------------------------------------------
	// 数据定义
	// ------------------------------------------------------------------------

	static final Logger LOG = LoggerFactory.get(PartnerPanel.class);

	// ------------------------------------------------------------------------
	// 构造函数
	// ------------------------------------------------------------------------

	public PartnerPanel(XSprite creator) {
		super(creator);
		// The 73 height matches the vertical step between rows in PartnerListPanel; the portrait
		// size below is derived from these values.
		setWidth(325).setHeight(73);
	}

	// ------------------------------------------------------------------------
	// 公共方法
	// ------------------------------------------------------------------------

	public void setPartnerInfo(ScenePartnerInfo partner) {
		removeAllChildren();

		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		// Found by type id and star; its job picks the icon and its portrait id the image.
		PartnerType partnerType = pMgr.getPartnerType(partner.baseInfo.typeId, partner.baseInfo.star);
		addChild(createImage(pMgr.getJobIcon2(partnerType.job))
				.scaleX(0.7f, 0)
				.scaleY(0.7f, 0)
				.setX(25).setY(22)); // 职业图标
		addChild(createImage("res/img01/common_nr_bj_xiaotouxiangkuang_1.png")
				.setX(89).setY(13)); // 头像框
		// Sized from the row: 325 × 0.49 gives 159 wide and 73 × 0.49 gives 35 high after the int
		// cast.
		addChild(createImage(partnerType.portraitId)
				.scaleX(0.49f, 0).scaleY(0.49f, 0)
				.setWidth((int) (getWidth() * 0.49f))
				.setHeight((int) (getHeight() * 0.49f))
				.setX(87).setY(6)); // 头像
		LineupMgr lMgr = GameModelMgr.get(LineupMgr.class);
		// The badge is drawn over the portrait only for partners in the lineup.
		if (lMgr.isInLineup(partner.roleId)) {
			addChild(createImage("res/img01/common_nr_bj_zhan.png")
					.setX(86).setY(16)); // 上阵标志
		}
		addChild(createText()
				.setTextSize(15)
				.setTextColor(0xffeae637)
				.setBorderWidth(1)
				.setBorderColor(0xff975003)
				.setText("LV " + partner.baseInfo.level)
				.setX(159).setY(23)); // 等级
		addChild(createText()
				.setTextSize(15)
				.setTextColor(0xff037237)
				.setText(partner.roleName)
				.setX(209).setY(23)); // 名字
		StarRatingPanel srp = new StarRatingPanel(this);
		srp.setStar(partner.baseInfo.star);
		addChild(srp.setX(164).setY(38)); // 星级
		// Stretched to 299 wide; y 74 puts it just below the 73-high row.
		addChild(createImage("res/img01/common_nr_tiaobian_1.png")
				.scaleWidth(299)
				.setX(13).setY(74)); // 边框
	}
}
