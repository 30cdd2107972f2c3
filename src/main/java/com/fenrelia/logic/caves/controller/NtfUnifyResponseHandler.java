/*
 * Handles the general response sent after a caves request. It first ends the renderer's waiting
 * state, then makes two independent passes. The first is keyed on the request opcode: for 12501 it
 * reopens CavesView on success, advances guide 4 when that panel is active, and greets the visitor
 * with the caves owner's name. The second is keyed on the status and turns known failure codes
 * into toasts or dialogs. An unknown opcode or status falls through both switches, so ending the
 * wait is the only effect.
 */
package com.fenrelia.logic.caves.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.CavesRoleInfo;
import com.fenrelia.logic.caves.model.packet.NtfUnifyResponse;
import com.fenrelia.logic.caves.view_v2.CavesView;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.mexchange.view.MExchangeDialog;
import com.fenrelia.logic.train.view_v2.component.ConfirmGoToFriendDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12400)
public class NtfUnifyResponseHandler extends PacketHandler<NtfUnifyResponse> {

    static final Logger LOG = LoggerFactory.get(NtfUnifyResponseHandler.class);

    @Override
    public void handle(NtfUnifyResponse packet) {
    	ServiceMgr.getRenderer().waitEnd();
    	switch (packet.requestOpcode_) {
    	case 12501:
    		if (packet.status_ == 0) {
    			// Closing first means the window is shown anew on every successful response,
    			// whether or not it was already open.
    			ServiceMgr.getRenderer().closeWindow(
    					CavesView.class);
    			ServiceMgr.getRenderer().showWindow(
    					CavesView.class);
    			GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
    			if (gMgr.getSystemPanel() == 4) {
    				GuideViewMgr.nextGuide(4);
    			}
    		}
    		// This greeting runs whatever the status is, and is skipped only when CavesMgr holds
    		// no role info yet.
    		CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
    		CavesRoleInfo cavesInfo = cavesMgr
    				.getCavesRoleInfo();
    		if (cavesInfo != null) {
    			ServiceMgr.getRenderer().toast(
    					"欢迎来到"+cavesInfo.ownerName_+"的洞府");
    		}
    		break;
    	}

    	// Runs for every opcode, including 12501, so a failed 12501 request can show both the
    	// greeting and an error toast.
    	switch (packet.status_) {
		case 6157:
			ServiceMgr.getRenderer().toast("背包已满");
			break;
		case 6:
			ServiceMgr.getRenderer().toast("铜钱不足");
			// Besides the toast, opens MExchangeDialog and sends request 8103 to the server.
			ServiceMgr.getRenderer().showDialog(MExchangeDialog.class, true);
			ServiceMgr.getCommunicator().send(8103);
			break;
		case 6160:
			ServiceMgr.getRenderer().toast("VIP等级过低");
			break;
		case 6131:
			ServiceMgr.getRenderer().toast("今日祝福槽已祝福满");
			break;
		case 6132:
			ServiceMgr.getRenderer().toast("自己不能抓捕自己的主人");
			break;
		case 6179:
			ServiceMgr.getRenderer().toast("冷却中，稍后再来");
			break;
		case 6167:
			ServiceMgr.getRenderer().toast("没有多余的空间，容纳奴仆了");
			break;
		case 6168:
			ServiceMgr.getRenderer().toast("折磨次数，已用完");
			break;
		case 6169:
			ServiceMgr.getRenderer().toast("你来晚了，该玩家已是别人的奴仆了");
			break;
		case 6172:
			ServiceMgr.getRenderer().toast("已到达上限，请仙友明日继续");
			break;
		case 6175:
			ServiceMgr.getRenderer().toast("对该好友的祝福次数，已到上限");
			break;
		case 6163:
			ServiceMgr.getRenderer().toast("自己祝福槽已满，点击领取");
			break;
		case 6130:
			ServiceMgr.getRenderer().toast("等级差距过大");
			break;

		case 6186:
			ServiceMgr.getRenderer().toast("今日特殊训练次数也用完");
			break;

		case 6184:
			ServiceMgr.getRenderer().toast("伙伴当前没在训练");
			break;

		case 6183:
			ServiceMgr.getRenderer().toast("没有合适的推荐好友");
			break;

		case 6181:
			// The prompt is wrapped in a coloured font tag and passed through the dialog's static
			// setter before showing, because showDialog receives only the class.
			StringBuilder sb =new StringBuilder();
			sb.append("<font color='")
				.append("#5f4c00")
				.append("'>")
				.append("训练位不足，可以去好友家中训练一名武将，确定要去吗？")
				.append("</font>")
			;
			ConfirmGoToFriendDialog.setShowText(sb.toString());

			ServiceMgr.getRenderer().showDialog(ConfirmGoToFriendDialog.class, true);
			break;
		case 6180:
			ServiceMgr.getRenderer().toast("训练位已经打开");
			break;
		case 6185:
			ServiceMgr.getRenderer().toast("伙伴已经在训练");
			break;

		case 6182:
			ServiceMgr.getRenderer().toast("只能在好友家中训练一个伙伴");
			break;
		}
    }
}
