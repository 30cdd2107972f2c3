/*
 * Shows one partner picked for inheritance. The top part is a header with a frame, portrait, job
 * icon, level, name, stars and experience. Below it, one of two tables is shown: attributes or
 * skills. setPartnerInfo must run first: it builds the header, creates the level and experience
 * texts, and stores the partner that showProperty and showSkill check, so before it both show
 * methods do nothing. setInheritInfo then overwrites the level and experience texts with the
 * values after inheritance and keeps the result. The next show call passes that result down,
 * together with the partner's current data.
 */
package com.fenrelia.logic.partner.view.component.inherit;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerInheritInfo;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.recruit.view_v2.component.StarRatingPanel;

/**
 * 伙伴继承将要继承的伙伴信息面板
 * 
 */
public class InheritPartnerInfoPanel extends XSprite {

	// ------------------------------------------------------------------------
	// 数据定义
	// ------------------------------------------------------------------------

	static final Logger LOG = LoggerFactory
			.get(InheritPartnerInfoPanel.class);

	/** 伙伴基本信息 */
	private ScenePartnerInfo mPartnerInfo;

	/** 伙伴继承后的属性 */
	private PartnerInheritInfo mInheritInfo;

	/** 等级信息 */
	private XText mLvTxt;

	/** 经验信息 */
	private XText mExpTxt;

	/** 属性信息 */
	private PartnerPropertyPanel mPropertyPanel;

	/** 技能信息 */
	private PartnerSkillPanel mSkillPanel;

	// ------------------------------------------------------------------------
	// 构造函数
	// ------------------------------------------------------------------------

	public InheritPartnerInfoPanel(XSprite creator, int panelType) {
		super(creator);
		// Both sub-panels are built once here but not attached; the show methods attach one at a
		// time. panelType is passed on to choose the attribute layout.
		mPropertyPanel = new PartnerPropertyPanel(this, panelType);
		mPropertyPanel.setX(13).setY(125);
		mSkillPanel = new PartnerSkillPanel(this);
		mSkillPanel.setX(41).setY(132);
	}

	// ------------------------------------------------------------------------
	// 公共方法
	// ------------------------------------------------------------------------

	public void setPartnerInfo(ScenePartnerInfo partnerInfo) {
		mPartnerInfo = partnerInfo;
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		// The type is looked up by type id and star together; its portrait id and job feed the
		// images below.
		PartnerType partnerType = pMgr.getPartnerType(mPartnerInfo.baseInfo.typeId, mPartnerInfo.baseInfo.star);
		addChild(createImage("res/img01/common_nr_bj_xiaotouxiang.png")
				.setX(5).setY(9));  // 头像底图
		addChild(createImage(partnerType.portraitId)
				.scaleX(0.68f, 0).scaleY(0.68f, 0).setX(3).setY(1));  // 头像
		addChild(createImage(pMgr.getJobIcon(partnerType.job))
				.setX(7).setY(4)); // 职业图标
		// Kept in a field so setInheritInfo can replace the level text later.
		addChild(mLvTxt = createText());
		mLvTxt.setTextSize(15)
				.setTextColor(0xffeae637)
				.setBorderWidth(1)
				.setBorderColor(0xff975003)
				.setText("LV " + mPartnerInfo.baseInfo.level)
				.setX(119).setY(18);
		addChild(createText()
				.setTextSize(15)
				.setTextColor(0xff037237)
				.setText(mPartnerInfo.roleName)
				.setX(169).setY(18)); // 名字
		StarRatingPanel ratingPanel = new StarRatingPanel(this);
		ratingPanel.setStar(mPartnerInfo.baseInfo.star);
		addChild(ratingPanel.setX(128).setY(36)); // 星级
		addChild(createImage("res/img01/common_nr_jingyan.png")
				.setX(89).setY(57)); // 经验条
		addChild(createText()
				.setTextSize(14)
				.setTextColor(0xff5f4c00)
				.setText("经验")
				.setX(113).setY(63)); // 经验
		addChild(mExpTxt = createText());
		mExpTxt.setTextSize(15)
				.setTextColor(0xffc86c00)
				.setText(mPartnerInfo.baseInfo.curExp + "/" + mPartnerInfo.baseInfo.maxExp)
				.setX(151).setY(63); // 当前经验/最大经验
	}

	/**
	 * Requires setPartnerInfo to have run, since both texts are created there. A null argument
	 * clears the stored result but leaves the shown texts unchanged.
	 */
	public void setInheritInfo(PartnerInheritInfo inheritInfo) {
		mInheritInfo = inheritInfo;
		if (inheritInfo != null) {
			mLvTxt.setText("LV " + mInheritInfo.newLevel);
			mExpTxt.setText(mInheritInfo.newCurExp + "/" + mInheritInfo.newMaxExp);
		}
	}

	public void showProperty() {
		if (mPartnerInfo != null) {
			// Both are removed before one is re-added, so exactly one sub-panel is attached and
			// repeated calls do not stack it.
			removeChild(mSkillPanel);
			removeChild(mPropertyPanel);
			addChild(mPropertyPanel);
			// The stored inheritance result may be null, and calling setInheritInfo before this
			// refreshes the table with it.
			mPropertyPanel.setInheritInfo(mPartnerInfo.propertyInfo, mInheritInfo);
		}
	}

	public void showSkill() {
		if (mPartnerInfo != null) {
			removeChild(mPropertyPanel);
			removeChild(mSkillPanel);
			addChild(mSkillPanel);
			mSkillPanel.setInheritInfo(mPartnerInfo, mInheritInfo);
		}
	}
}
