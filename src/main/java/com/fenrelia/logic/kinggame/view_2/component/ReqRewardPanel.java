/*
 * List of pending reward requests, one clickable rich-text row each, from which the current king
 * opens KingReplyRequestDialog for a chosen request. update rebuilds the rows and reqRewardList
 * together and tags each row with its request's serialNum. ITEM_CLICKED uses that tag to find the
 * request in reqRewardList and store it in KingGameGameMgr before the dialog opens.
 */
package com.fenrelia.logic.kinggame.view_2.component;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.StateInitInfo;
import com.fenrelia.logic.kinggame.model.structure.ReqRewardSucessInfo;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.ArrayList;
import java.util.List;

public class ReqRewardPanel extends XSprite{
	
    final static Logger LOG = LoggerFactory.get(ReqRewardPanel.class);
    
    private List<ReqRewardSucessInfo> reqRewardList = new ArrayList<ReqRewardSucessInfo>();
	
	public ReqRewardPanel(XSprite father_) {
		super(father_);
	}
	
	
	/**
	 * One listener shared by all rows; it casts the clicked sprite to XRichText to read the serial
	 * tag. A role whose id differs from the state's kingRoleId only gets a toast.
	 */
	public final ClickListener ITEM_CLICKED = new ClickListener() {
		public void onClick(XSprite p) {
			RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
			long roleId = roleMgr.getRoleId();
			
			KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
			StateInitInfo initStateData = gameMgr.getGameStateInfo();
            if (roleId == initStateData.kingRoleId)
            {
			    
			    final int req_serial = ((XRichText) p).getTagInt();
			    
			    // The matching request is handed to the manager before the dialog opens; it stays in
			    // the local list, so a row closed unanswered opens again. The dialog opens only for
			    // this row's request.
			    for(int i = 0; i < reqRewardList.size(); i++)
			    {
			        if (reqRewardList.get(i).serialNum == req_serial){
			            gameMgr.setReqRewardSuccessInit(reqRewardList.get(i));
			            break;
			        }
			    }
			    // When no row matched, the manager may still hold an earlier request, so the
			    // serial is compared again and the dialog stays closed on a mismatch.
			    ReqRewardSucessInfo stored = gameMgr.getReqRewardSuccessInit();
			    if (stored != null && stored.serialNum == req_serial){
			        ServiceMgr.getRenderer().showDialog(KingReplyRequestDialog.class, true);
			    }
            }else{
                
                ServiceMgr.getRenderer().toast("只有当前国王才能审批封赏请求!!");
            }
		}
	};
	
	
	
	/**
	 * Children and reqRewardList are rebuilt from vec, so only the entries passed in the latest
	 * call are available to the click lookup.
	 */
	public void update(final List<ReqRewardSucessInfo> vec)
	{
		removeAllChildren();
		reqRewardList.clear();
		int n = vec.size();
		for(int i = 0; i < n; ++i){
			// Rows are 40 units apart: the third entry (i = 2) sits at y = 80, with the icon at
			// the left edge and the text at x = 25.
			int y = 40 * i;
			addChild(createImage("res/img00/arena_nr_jiantubiao.png").setY(y));
			
			ReqRewardSucessInfo tmpReqReward = vec.get(i);
			// A type other than 1 or 2 leaves the text empty, but the entry is still listed and
			// its row is still clickable.
			CharSequence s = "";
			if (tmpReqReward.type == 1)
			{
				s = makeRecordStr(tmpReqReward,tmpReqReward.type);
			}else if(tmpReqReward.type == 2)
			{
				s = makeRecordStr(tmpReqReward, tmpReqReward.type);
			}
			reqRewardList.add(tmpReqReward);
			addChild(createRichText()
                    .setText(s)
                    .setTextSize(16)
                    .setTextColor(0xff5f4c00)
                    .setX(25)
                    .setY(y)
					.setClickable(true)
					.setTagInt(tmpReqReward.serialNum)
					.setClickListener(ITEM_CLICKED));
		}
	}
	
	/**
	 * Uses one brown colour for every part and puts a line break between the request phrase and
	 * the amount. Type 1 shows requestCopper and type 2 shows requestAuras.
	 */
	private static CharSequence makeRecordStr(ReqRewardSucessInfo ReqReward,int i){
		final StringBuilder sb = new StringBuilder();
		if(i == 1){
			sb.append("<font color='#5f4c00'>").append(ReqReward.roleName).append("</font>");
			sb.append("<font color='#5f4c00'>").append("请求赏赐").append("</font>");
			sb.append("<br /> ");
			sb.append("<font color='#5f4c00'>").append(ReqReward.requestCopper).append("</font>").append("  ");
			sb.append("<font color='#5f4c00'>").append("铜钱").append("</font>");
		}else if(i == 2)
		{
			sb.append("<font color='#5f4c00'>").append(ReqReward.roleName).append("</font>");
			sb.append("<font color='#5f4c00'>").append("请求赏赐").append("</font>");
			sb.append("<br /> ");
			sb.append("<font color='#5f4c00'>").append(ReqReward.requestAuras).append("</font>").append("  ");
			sb.append("<font color='#5f4c00'>").append("灵气").append("</font>");
		}
		return Html.fromHtml(sb.toString());
	}
}
