/*
 * Skill tile whose background and underlined name text are built once in the constructor. fill
 * swaps only the icon and the name, so one tile can be refilled for another skill.
 */
package com.fenrelia.logic.recruit.view_v2.component;

import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.ResourceIds;
import com.fenrelia.logic.recruit.model.structure.PartnerSkillInfo;
import com.fenrelia.util.UiUtils;

public class PartnerSkillPanel extends XSprite {

	static final Logger LOG = LoggerFactory.get(PartnerSkillPanel.class);

	private XImage _bgImg;
	private XImage _iconImg;
	private XText _nameTxt;

	public PartnerSkillPanel(XSprite creator) {
		super(creator);
		_bgImg = createImage("res/img01/common_nr_bj_tubiao.png");
		addChild(_bgImg);
		_bgImg.setX(0).setY(0);
		_nameTxt = createText();
		addChild(_nameTxt);
		_nameTxt.setTextSize(12).setTextColor(
				0xff037237).setUnderline(true).setWidth(60).setX(0)
				.setY(62);
	}

	public void fill(PartnerSkillInfo info) {
		clear();
		LOG.d("recruit skillId: " + info.skillId + "skillName: "+info.skillName+"skillImage: "+info.skillImage);
		// Looks up the icon resource id by the skill's image name in ResourceIds.img, then centres
		// the icon on the background.
		addChild(_iconImg = createImage(UiUtils.getResId(ResourceIds.img.class,
				info.skillImage)));
		_iconImg.centerXTo(_bgImg).centerYTo(_bgImg);
		_nameTxt.setText(info.skillName);
	}

	private void clear() {
		// Drops the previous icon so refills don't stack icons. On the first fill _iconImg has not
		// been assigned yet and is still null.
		removeChild(_iconImg);
		_nameTxt.setText("");
	}
}
