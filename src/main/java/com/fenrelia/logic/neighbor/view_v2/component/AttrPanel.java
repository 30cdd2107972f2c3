/*
 * Shows a role's main and secondary attributes as two columns of text under two heading images.
 * The constructor builds the static background once. updatePanel clears the child sprite mPanel
 * and refills it from EquipUpUtil's two lists, so it can be called again with new role data
 * without old text piling up.
 */
package com.fenrelia.logic.neighbor.view_v2.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipUpUtil;
import com.fenrelia.logic.role.model.structure.RolePropertyInfo;

import java.util.List;

public class AttrPanel extends XSprite {

	//============================================================
	// Field
	//============================================================
	static final Logger LOG = LoggerFactory
			.get(AttrPanel.class);
	/**
	 * Holds only the per-update text rows, so clearing it leaves the background and headings,
	 * which sit directly on this sprite, in place.
	 */
	private XSprite mPanel;

	public AttrPanel(XSprite creator) {
		super(creator);
		initBg();
	}

	public void initBg() {
		addChild(createPanel(42, 112, 340));
		addChild(createImage("res/img01/common_nr_biaoti_zhuyshuxing.png")
				.setX(24).setY(13));
		addChild(createImage("res/img01/common_nr_biaoti_cijishuxing.png")
				.setX(24).setY(141));
		mPanel = new XSprite(this);
		mPanel.setWidth(112);
		mPanel.setHeight(368);
		addChild(mPanel);
	}

	/**
	 * Each entry is split on spaces: the first token goes at x 24 and the second at x 51, one row
	 * per 20 pixels. Rows are placed by list index, so a skipped entry leaves a gap; if entry 1 is
	 * skipped, entry 2 still sits at y 74.
	 */
	public void updatePanel(RolePropertyInfo roleInfo) {
		mPanel.removeAllChildren();
		List<String> mainAttrList = EquipUpUtil.getMainAttr(roleInfo);
		final int num = mainAttrList.size();
		for (int i = 0; i < num; ++i) {
			final String s = mainAttrList.get(i);
			final String[] split = s.split(" ");
			// An entry with no second space-separated token is skipped, and any tokens after the
			// second are dropped.
			if (split.length < 2) {
				continue;
			}
			mPanel.addChild(createText().setTextColor(0xff5F4C00).setTextSize(12)
					.setText(split[0]).setX(24).setY(20 * i + 34));
			mPanel.addChild(createText().setTextColor(0xffC86C00).setTextSize(12)
					.setText(split[1]).setX(51).setY(20 * i + 35));
		}
		// Secondary rows start at y 161, below the second heading at y 141, and use the same
		// layout and skipping rule.
		List<String> subAttrList = EquipUpUtil.getSubAttr(roleInfo);
		final int num1 = subAttrList.size();
		for (int i = 0; i < num1 ; ++i)
		{
			final String s = subAttrList.get(i);
			final String[] split = s.split(" ");
			if (split.length < 2)
			{
				continue;
			}
			mPanel.addChild(createText().setTextColor(0xff5F4C00).setTextSize(12)
					.setText(split[0]).setX(24).setY(20 * i + 161));
			mPanel.addChild(createText().setTextColor(0xffC86C00).setTextSize(12)
					.setText(split[1]).setX(51).setY(20 * i + 162));
		}
	}
}
