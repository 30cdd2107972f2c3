/*
 * Draws one ranking row with four text cells and, for player rankings, opens a player popup on
 * tap. setRankInfo copies the row's text fields into the cells and, for the five types listed in
 * its check (guild rows are left out), makes the row clickable. The click builds a ChatRoleInfo
 * from the owner id and name, hands it to ChatMgr with popup type 8, and shows PopUpPanel.
 */
package com.fenrelia.logic.rank.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;
import com.fenrelia.logic.chat.view_v2.component.PopUpPanel;
import com.fenrelia.logic.rank.model.RankType;
import com.fenrelia.logic.rank.model.structure.RankInfo;

public class RankEntryPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(RankEntryPanel.class);
	
	private XText _rankingTxt;
	private XText _ownerTxt;
	private XText _attr2Txt;
	private XText _attr1Txt;
	
	public RankEntryPanel(XSprite creator, boolean hasBorder) {
		super(creator);
		// The row's size is its touch area: the list's width, one 31-pixel row.
		setWidth(374);
		setHeight(31);
		
		// Bordered rows get strips at y 0 and 23, and RankDialog alternates them with plain rows.
		if(hasBorder) {
			addChild(createPanel(332, 374, 8).setX(0).setY(0));
			addChild(createPanel(331, 374, 8).setX(0).setY(23));
		}
		
		_rankingTxt = createText();
		_rankingTxt.setTextSize(13).setTextColor(0xff2f1f00).setX(47).setY(9);
		addChild(_rankingTxt);
		_ownerTxt = createText();
		_ownerTxt.setUnderline(true).setTextSize(13).setTextColor(0xff037237).setWidth(56).setX(111).setY(9);
		addChild(_ownerTxt);
		_attr2Txt = createText();
		_attr2Txt.setTextSize(13).setTextColor(0xff676134).setWidth(20).setX(212).setY(9);
		addChild(_attr2Txt);
		_attr1Txt = createText();
		_attr1Txt.setTextSize(13).setTextColor(0xffc86c00).setWidth(48).setX(284).setY(9);
		addChild(_attr1Txt);
	}
	
	/**
	 * Called once per new row by RankDialog; rankInfo is captured by the click handler, so the
	 * popup uses this row's owner.
	 */
	public void setRankInfo(final RankInfo rankInfo) {
		_rankingTxt.setText(rankInfo.getRanking());
		_ownerTxt.setText(rankInfo.getOwner());
		_attr1Txt.setText(rankInfo.getAttr1());
		_attr2Txt.setText(rankInfo.getAttr2());
		
		RankType type = rankInfo.getType();
		if(type == RankType.ARENA || type == RankType.FIGHTING || type == RankType.PARTNER
				|| type == RankType.LEVEL || type == RankType.PRESTIGE) {
			setClickable(true);
			setClickListener(new ClickListener() {
				
				@Override
				public void onClick(XSprite src) {
					ChatRoleInfo info = new ChatRoleInfo();
					info.RoleId   = rankInfo.getOwnerId();
					info.RoleName = rankInfo.getOwner();
					ChatMgr chatMgr = GameModelMgr.get(ChatMgr.class);
					// The popup type and role go on ChatMgr before showPopup is called.
					chatMgr.setPopupType(8);
					chatMgr.setPopupRoleInfo(info);
					showPopup(PopUpPanel.class);
				}
			});
		}
	}
}
