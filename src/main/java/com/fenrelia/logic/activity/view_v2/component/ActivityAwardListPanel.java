/*
 * Builds the vertical list of award rows for one activity. fill clears the old children, looks up
 * the activity's template and draws a background sized to the number of award templates. It then
 * adds one ActivityAwardPanel per award template, stepping down 100 pixels per row. Each row gets
 * its template and, when a match is found, the award info that decides its button state. fill can
 * be called again to rebuild the list from scratch.
 */
package com.fenrelia.logic.activity.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.activity.model.ActivityMgr;
import com.fenrelia.logic.activity.model.structure.ActyAwardInfo;
import com.fenrelia.logic.activity.model.structure.ActyAwardTmpl;
import com.fenrelia.logic.activity.model.structure.ActyInfo;
import com.fenrelia.logic.activity.model.structure.ActyTmpl;

public class ActivityAwardListPanel extends XSprite {

	private final static int Y_START = 25;
	private final static int Y_GAP = 100;

	static final Logger LOG = LoggerFactory.get(ActivityAwardListPanel.class);

	public ActivityAwardListPanel(XSprite creator) {
		super(creator);
	}

	public void fill(ActyInfo actyInfo) {
		removeAllChildren();

		ActivityMgr actyMgr = GameModelMgr.get(ActivityMgr.class);
		ActyTmpl actyTmpl = actyMgr.getActivityTemplate(actyInfo.id);

		// Background height grows with the award count; for example, 3 award templates give 3*100
		// + 25 = 325.
		final int height = actyTmpl.awards.length * Y_GAP + Y_START;

		addChild(createPanel(18, 419, height).setX(0)
				.setY(0));
		addChild(createImage("res/img00/activity_nr_tiaobian.png").setX(3)
				.setY(3));

		int y = Y_START;
		for (int i = 0; i < actyTmpl.awards.length; i++) {
			ActyAwardTmpl awardTmpl = actyTmpl.awards[i];
			ActivityAwardPanel awardPanel = new ActivityAwardPanel(this);
			awardPanel.setTmpl(awardTmpl);
			// 找出唯一对应的奖励信息
			for (int j = 0; j < actyInfo.awardInfos.length; j++) {
				ActyAwardInfo awardInfo = actyInfo.awardInfos[j];
				// Only the first info with the same appendId and a value inside the template's
				// inclusive min/max range is applied. A row with no match keeps the disabled
				// button set up in its constructor.
				if (awardInfo.appendId == awardTmpl.appendId) {
					if (awardInfo.value >= awardTmpl.minLmtVal
							&& awardInfo.value <= awardTmpl.maxLmtVal) {
						awardPanel.setInfo(awardInfo, actyInfo.id);
						break;
					}
				}
			}
			addChild(awardPanel.setX(0).setY(y));
			y += Y_GAP;
		}
	}
}
