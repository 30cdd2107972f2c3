/*
 * Lays a skill array out left to right, one PartnerSkillPanel per skill spaced 75 px apart. Each
 * panel is clickable and sends a skill-tip request for its own skill id, then enters the wait
 * state.
 */
package com.fenrelia.logic.recruit.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.recruit.model.packet.GetSkillTipReq;
import com.fenrelia.logic.recruit.model.structure.PartnerSkillInfo;

public class PartnerSkillListPanel extends XSprite {

	static final Logger LOG = LoggerFactory.get(PartnerSkillListPanel.class);

	private int _currX;

	public PartnerSkillListPanel(XSprite creator) {
		super(creator);
	}

	public void fill(final PartnerSkillInfo[] skillInfos) {
		// Reset along with the children so a refill starts again at x 0; three skills land at 0,
		// 75 and 150.
		_currX = 0;
		removeAllChildren();
		final int n = skillInfos.length;
		for (int i = 0; i < n; i++) {
			// A final local per iteration lets each listener keep its own skill rather than a
			// shared loop variable.
			final PartnerSkillInfo skillInfo = skillInfos[i];
			PartnerSkillPanel panel = new PartnerSkillPanel(this);
			panel.fill(skillInfo);
			panel.setClickable(true);
			panel.setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite src) {
					waitBegin();

					GetSkillTipReq req = new GetSkillTipReq();
					req.skillId = skillInfo.skillId;
					ServiceMgr.getCommunicator().send(4806, req);
				}
			});
			addChild(panel.setX(_currX).setY(0));
			_currX += 75;
		}
	}
}
