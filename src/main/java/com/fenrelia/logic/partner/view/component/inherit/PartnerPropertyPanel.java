/*
 * Draws a title row and five attribute rows, each showing the base value, the trained value and a
 * total. The panel type, fixed at construction, decides the layout. Type 2 adds a '+' and an
 * image-digit increase column, and its totals use the trained value after inheritance. Every other
 * type omits those columns and totals base plus current trained. setInheritInfo rebuilds
 * everything on each call, and fillProperty draws one row from a position array.
 */
package com.fenrelia.logic.partner.view.component.inherit;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.partner.model.structure.PartnerInheritInfo;
import com.fenrelia.logic.role.model.structure.RolePropertyInfo;

/**
 * 伙伴继承伙伴属性面板
 * 
 */
public class PartnerPropertyPanel extends XSprite {

	// ------------------------------------------------------------------------
	// 数据定义
	// ------------------------------------------------------------------------

	static final Logger LOG = LoggerFactory
			.get(PartnerPropertyPanel.class);

	/** 标题 */
	private String[] TITLE_TEXT = new String[] { "类型", "原属性", "培养属性", "总属性" };
	/** 标题位置 */
	private int[] TITLE_XPOS = new int[] { 10,  63,  145, 247 };
	
	/** 属性名称 */
	private String[] PROPERTY_NAME = new String[] { "力量", "体质", "韧性", "身法", "敏捷" };
	/** 属性位置, 显示 '+' 和增量 */
	private int[][] PROPERTY_POS = new int[][] {
			{ 0, 19,  9, 24,  66, 24, 133, 24, 172, 24, 185, 22, 250, 24 },
			{ 0, 42,  9, 47,  66, 47, 133, 47, 172, 47, 185, 45, 250, 47 },
			{ 0, 65,  9, 70,  66, 70, 133, 70, 172, 70, 185, 68, 250, 70 },
			{ 0, 87,  9, 92,  66, 92, 133, 92, 172, 92, 185, 90, 250, 92 },
			{ 0, 110, 9, 115, 66, 115,133, 115, 172, 115, 185, 113, 250, 115 } };
	/** 属性位置, 不显示 '+' 和增量 */
	private int[][] PROPERTY_POS2 = new int[][] {
			{ 0, 19,  9, 24,  66, 24, 160, 24, -1, -1,  -1, -1,  250, 24 },
			{ 0, 42,  9, 47,  66, 47, 160, 47, -1, -1,  -1, -1,  250, 47 },
			{ 0, 65,  9, 70,  66, 70, 160, 70, -1, -1,  -1, -1,  250, 70 },
			{ 0, 87,  9, 92,  66, 92, 160, 92, -1, -1,  -1, -1,  250, 92 },
			{ 0, 110, 9, 115, 66, 115,160, 115, -1, -1,  -1, -1,  250, 115 } };
	/** 面板类型, 为 2 时显示继承后的培养属性增量 */
	private int mPanelType;

	public PartnerPropertyPanel(XSprite creator, int panelType) {
		super(creator);
		mPanelType = panelType;
		setWidth(299).setHeight(130);
	}

	// ------------------------------------------------------------------------
	// 公共方法
	// ------------------------------------------------------------------------

	public void setInheritInfo(RolePropertyInfo propertyInfo,
			PartnerInheritInfo inheritInfo) {
		removeAllChildren();
		for (int i = 0, n = TITLE_TEXT.length; i < n; ++i) {
			addChild(createText()
					.setTextSize(14)
					.setTextColor(0xff5f4c00)
					.setText(TITLE_TEXT[i])
					.setX(TITLE_XPOS[i])); // 标题
		}
		int[] initVals = new int[] { 
				propertyInfo.strength.initVal,
				propertyInfo.constitution.initVal,
				propertyInfo.toughness.initVal,
				propertyInfo.shenfa.initVal,
				propertyInfo.agility.initVal };
		int[] trainVals = new int[] { 
				propertyInfo.strength.trainVal,
				propertyInfo.constitution.trainVal,
				propertyInfo.toughness.trainVal,
				propertyInfo.shenfa.trainVal,
				propertyInfo.agility.trainVal };
		// Stays null without an inheritance result; each row then gets 0 as its new trained value.
		int[] trainValsNew = null;
		if (inheritInfo != null) {
			// Index order must match PROPERTY_NAME.
			trainValsNew = new int[] { 
					inheritInfo.newTrainPower,
					inheritInfo.newTrainTiZhi,
					inheritInfo.newTrainRenXing,
					inheritInfo.newTrainShenFa,
					inheritInfo.newTrainMinJie };
		}
		for (int i = 0; i < 5; ++i) {
			int trainValNew = 0;
			if (trainValsNew != null) {
				trainValNew = trainValsNew[i];
			}
			// The layout table is chosen by panel type.
			int[] pos = mPanelType == 2 ? PROPERTY_POS[i] : PROPERTY_POS2[i];
			fillProperty(PROPERTY_NAME[i], initVals[i], trainVals[i], trainValNew, pos);
		}
	}

	// ------------------------------------------------------------------------
	// 私有方法
	// ------------------------------------------------------------------------

	/** 填充一行属性: 底框, 名称, 原属性, 培养属性, 增量, 总属性 */
	private void fillProperty(String name, int initVal, int trainVal, int trainValNew, int[] pos) {
		addChild(createImage("res/img04/role_nr_dikuang_you.png")
				.setX(pos[0]).setY(pos[1])); // 底框
		addChild(createText()
				.setTextSize(13)
				.setTextColor(0xff2f1f00)
				.setText(name)
				.setX(pos[2]).setY(pos[3])); // 名称
		addChild(createText()
				.setTextSize(13)
				.setTextColor(0xff126b00)
				.setText(initVal + "")
				.setX(pos[4]).setY(pos[5])); // 原属性
		addChild(createText()
				.setTextSize(13)
				.setTextColor(0xffc86c00)
				.setText(trainVal + "")
				.setX(pos[6]).setY(pos[7])); // 培养属性
		if (mPanelType == 2) {
			addChild(createText()
					.setTextSize(13)
					.setTextColor(0xffc86c00)
					.setText("+")
					.setX(pos[8]).setY(pos[9])); // +
		}
		if (mPanelType == 2) {
			// Image digits mapped 0 to 9; the value is new minus current trained, so new 30 and
			// current 18 show 12.
			addChild(createNumber("res/img04/role_nr_zhanli_xiao_3.png")
					.setMapping("0123456789")
					.setDigitGap(-3)
					.setNumber(trainValNew - trainVal)
					.setX(pos[10]).setY(pos[11])); // 增加的培养属性
		}
		// Example: base 50, trained 18 and new 30 give 80 for type 2 and 68 for any other type.
		int totalVal = initVal;
		if (mPanelType == 2) {
			totalVal += trainValNew;
		} else {
			totalVal += trainVal;
		}
		addChild(createText()
				.setTextSize(13)
				.setTextColor(0xff126b00)
				.setText(totalVal + "")
				.setX(pos[12]).setY(pos[13])); // 总属性
	}
}
