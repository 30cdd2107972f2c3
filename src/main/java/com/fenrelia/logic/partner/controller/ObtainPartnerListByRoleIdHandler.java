/*
 * Handles response 12312 by storing the partner list in PartnerMgr, then refreshing the
 * call-officers views. With no pending CallOfficersSelector in CavesMgr, it fires the general
 * view-changed event. With one, it copies the matching partner's act state into that selector and
 * into the platform's current selector, fires the single-view event and clears the pending
 * selector. The wait indicator is ended on both paths.
 */
package com.fenrelia.logic.partner.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.call_officers_roll_platform.model.CallOfficersRollPlatformEvent;
import com.fenrelia.logic.call_officers_roll_platform.model.CallOfficersRollPlatformMgr;
import com.fenrelia.logic.call_officers_roll_platform.model.structure.CurPartnerSelector;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.structure.CallOfficersSelector;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.packet.ObtainPartnerListRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12312)
public class ObtainPartnerListByRoleIdHandler extends
		PacketHandler<ObtainPartnerListRes> {
	static final Logger LOG = LoggerFactory
			.get(ObtainPartnerListByRoleIdHandler.class);

	@Override
	public void handle(ObtainPartnerListRes packet) {
		PartnerMgr mgr = GameModelMgr.get(PartnerMgr.class);
		mgr.putPartnerByRoleId(packet);
		
		CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		CallOfficersSelector selector = cavesMgr.getCallOfficersSelector(); 
		if (null == selector) {
			CallOfficersRollPlatformEvent.VIEW_CHANGED_EVENT.notifyObservers();//清理
		}
		else {
			long partnerId = selector.mPartnerId;
			
			// The loop does not stop at a match, so if several entries share the role id, the last
			// one's act state wins.
			for (int i = 0; i < packet.partnerInfos.length; ++i) {
				if (partnerId == packet.partnerInfos[i].roleId) {
					selector.mActState = packet.partnerInfos[i].actState;
					
					CallOfficersRollPlatformMgr callMgr = GameModelMgr.get(CallOfficersRollPlatformMgr.class);
					CurPartnerSelector tag = callMgr.getCurPartnerSelector();
					
					if ( null != tag && tag._partnerRoleId == partnerId) {
						tag._actState = selector.mActState;
						callMgr.setCurPartnerSelector(tag);						
					}
				}
			}
			
			// The selector is set back before the event and cleared right after it, so observers
			// can read it only while the notification runs.
			cavesMgr.setCallOfficersSelector(selector);
			
			CallOfficersRollPlatformEvent.SINGEL_VIEW_CHANGED_EVENT.notifyObservers();
			
			cavesMgr.setCallOfficersSelector(null);
		}
		//隐藏process_bar
		ServiceMgr.getRenderer().waitEnd();
	}
}
