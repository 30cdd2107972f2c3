/*
 * One opponent's card in the arena: portrait, ranking, a clickable name and level, plus a
 * challenge button. updateView stores the opponent's role id, and both click handlers read that id
 * when they fire. A null opponent hides the card, and its text fields and stored id keep their
 * previous values. The portrait is looked up through PartnerMgr from the opponent's type id.
 */
package com.fenrelia.logic.arena.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.arena.model.packet.ArenaChallengeReq;
import com.fenrelia.logic.arena.model.structure.ArenaOpponentInfo;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;

public class OpponentInfoPanel extends XSprite {

	public OpponentInfoPanel(XSprite creator) {
		super(creator);
		initPortrait();
		initInfo();
	}

	public void updateView(ArenaOpponentInfo data) {
		if (data == null) {
			setVisible(false);
		} else {
			// The id is kept for the click handlers. Until the first non-null update it stays at
			// 0.
			_opponentId = data.roleId;
			_rankingTxt.setText(data.ranking);
			_nameTxt.setText(data.roleName);
			// The level is cast to int before being printed after the prefix.
			_levelTxt.setText("Lv." + (int) data.level);
			PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
			PartnerType type = pMgr.getPartnerType(data.typeId);
			// The portrait image is swapped in at child index 0 of the portrait holder on each
			// update.
			_portraitImg.replaceChild(0, createImage(type.portraitId));
			setVisible(true);
		}
	}

	private void initPortrait() {
		ClickListener click = new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				waitBegin();
				// Sends the challenge request with the id stored by the latest non-null
				// updateView; the wait it starts is not ended here.
				ArenaChallengeReq req = new ArenaChallengeReq();
				req.enemyId = _opponentId;
				ServiceMgr.getCommunicator().send(4501, req);
			}
		};
		addChild(createImage("res/img01/common_nr_bj_touxiang.png").setX(3).setY(21));
		// The portrait holder is scaled to 0.8 on both axes, so every image placed in it by
		// updateView is shrunk too.
		addChild(_portraitImg = createSprite().scaleX(0.8f, 0).scaleY(0.8f, 0).setY(11));

		(_rankingTxt = createText()).setTextSize(15).setTextColor(0xff5f1111)
				.setX(26).setWidth(41);
		addChild(_rankingTxt);
		addChild(createImage("res/img00/arena_nr_tiaozhan.png").setClickable(true)
				.setShrinkOnClick(true).setClickPadding(70, 5, 5, 55).setClickListener(click)
				.setX(70).setY(13));
	}

	private void initInfo() {
		ClickListener click = new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				// Opens the popup for the stored opponent id.
				ArenaPopup.show(_opponentId);
			}
		};
		(_nameTxt = createText()).setTextSize(13).setTextColor(0xff037237).setUnderline(true)
				.setClickable(true).setShrinkOnClick(true).setClickPadding(0, 5, 0, 20)
				.setClickListener(click).measureSize().setWidth(94).setY(121);
		addChild(_nameTxt);

		(_levelTxt = createText()).setTextSize(13).setTextColor(0xff037237).setWidth(37)
				.setX(29).setY(138);
		addChild(_levelTxt);
	}

	private long _opponentId;
	private XSprite _portraitImg;
	private XText _rankingTxt;
	private XText _nameTxt;
	private XText _levelTxt;

	static final Logger LOG = LoggerFactory.get(OpponentInfoPanel.class);
}
