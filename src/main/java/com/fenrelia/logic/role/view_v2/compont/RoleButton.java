/*
 * Role selector button showing a partner's name and level in its grade colour, with a marker when
 * the partner is in the lineup. SetPartnerInfo rebuilds every child on each call. It must run
 * before the getters, which return null until then.
 */
package com.fenrelia.logic.role.view_v2.compont;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.lineup.model.LineupMgr;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;

public class RoleButton extends XSprite {

	static final Logger LOG = LoggerFactory.get(RoleButton.class);
	private XButton mButton;
	private XText mRoleName;
	private XText mRoleLv;

	public RoleButton(XSprite creator) {
		super(creator);
	}

	public void SetPartnerInfo(ScenePartnerInfo partner) {
		removeAllChildren();
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		addChild(mButton = createButton("res/img01/common_nr_biaoti_anniu_0.png","res/img01/common_nr_biaoti_anniu_1.png"));
		// Name and level share a width of 82 and the same colour from PartnerMgr, and are stacked
		// at y=15 and y=30.
		addChild((mRoleName = createText()).setText(partner.roleName).setTextColor(pMgr.getColorVal(partner.baseInfo.color)).setTextSize(13).setWidth(82).setX(0).setY(15));
		addChild((mRoleLv = createText()).setText("Lv " + partner.baseInfo.level).setTextColor(pMgr.getColorVal(partner.baseInfo.color)).setTextSize(13).setWidth(82).setX(0).setY(30));
		
		//检查玩家是否出战
		LineupMgr lMgr = GameModelMgr.get(LineupMgr.class);
		if (lMgr.isInLineup(partner.roleId) == true) {
			addChild(createImage("res/img01/common_nr_bj_zhan.png").setX(2).setY(2));
		}
	}
	public XButton getXButton(){
		return mButton;
	}
	
	public XText getRoleNameText(){
		return mRoleName;
	}
	
	public XText getRoleLevelText(){
		return mRoleLv;
	}
}
