/*
 * Lists rewards one per 24-pixel row: an icon and a name looked up by awardId, then an ActStar
 * rating. A null array adds nothing.
 */
package com.fenrelia.logic.guild.view.activity;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.structure.IconRewardInfo;

public class AwardPanel extends XSprite {
	/**
	 * NAME and ICON are parallel arrays indexed by awardId - 1, so only awardId 1 to 3 map to an
	 * entry. Other values throw ArrayIndexOutOfBoundsException.
	 */
	public final static String[] NAME = { "铜钱", "贡献", "声望"};
	public final static String[] ICON = {  "res/img01/common_nr_tongqian.png",
											"res/img01/common_tubiao_gongxian.png", 
											"res/img01/common_nr_shengwang.png", 
										 };
	static final Logger LOG = LoggerFactory.get(AwardPanel.class);

	public AwardPanel(XSprite creator) {
		super(creator);
		
	}
	
	public void updateAward(IconRewardInfo[] award) {
		if (award == null) {
			return;
		}
		for(int i = 0; i < award.length; i++) {
			addChild(createImage(ICON[award[i].awardId - 1]).setX(0).setY(i * 24));
			final XText text = createText();
			text.setTextSize(15);
			text.setTextColor(0xff5F4C00);
			text.setText(NAME[award[i].awardId - 1]);
			addChild(text.setX(25).setY(i * 24));
			final ActStar star = new ActStar(this);
			// starNum is lowered by one before ActStar. For example, starNum 3 becomes 2, which
			// ActStar shows as one full, one half and one gray star.
			star.update(award[i].starNum - 1);
			addChild(star.setX(63).setY(i * 24));
		}
	}
}
