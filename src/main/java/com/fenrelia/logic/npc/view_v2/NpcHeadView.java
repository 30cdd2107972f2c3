/*
 * Draws an NPC portrait with its name beside it. For an NPC both come from its template; for the
 * player's own role they come from the partner type matching the role's type id and star.
 */
package com.fenrelia.logic.npc.view_v2;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.logic.npc.model.NpcTemplate;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.role.model.RoleMgr;

public class NpcHeadView extends	XSprite {

	public NpcHeadView(XSprite parent) {
		super(parent);
	}

	public void show(NpcTemplate temp, boolean isMainRole){
		String icon_big=null;
		String name=null;
		// temp is not read on this path, so it may be null when isMainRole is true.
		if (isMainRole) {
			RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
			PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
			PartnerType type = pMgr.getPartnerType(roleMgr.getTypeId(), roleMgr.getStar());
			icon_big=type.npcIconId;
			name=roleMgr.getRoleName();
		} else {
				icon_big=temp.icon_big;
				name=temp.name;
		}
		
		// Clearing first lets show be called again to replace the portrait instead of stacking a
		// second one.
		removeAllChildren();
		XImage body=createImage(icon_big);
		XText npcName=createText();
		npcName.setText(name);
		
		addChild(body);
		npcName.setX(153).setY(55);
		npcName.setTextSize(19);
		npcName.setTextColor(0xFF560523);
		addChild(npcName);
	}
}
