/*
 * Turns the shared reply for opcode 12600 into on-screen feedback for king-game actions. The reply
 * carries the opcode of the request it answers and a status code. After ending the wait indicator,
 * two independent switches run: one keyed by requestOpcode_ toasts a success message when status_
 * is 0, and one keyed by status_ toasts an error message. Status 0 matches no case in the second
 * switch, so a successful reply gives at most the success toast.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.GameInitInfo;
import com.fenrelia.logic.kinggame.model.packet.NtfUnifyResponse;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12600)
public class NtfGameEnrollHandler  extends PacketHandler<NtfUnifyResponse>{
	static final Logger LOG = LoggerFactory.get(NtfGameEnrollHandler.class);
	@Override
	public void handle(NtfUnifyResponse req) {
		// Clears the wait indicator before any branch runs, so it ends for every reply, even for
		// opcodes and statuses that no case handles.
		ServiceMgr.getRenderer().waitEnd();
		
		// success feedback, keyed by the opcode of the original request
		switch(req.requestOpcode_){
		case 12602 :
			if(req.status_ == 0){
				
				
			}
			break;
		case 12604 :
			if(req.status_ == 0){
			
				
			}
			break;
		case 12701 :
			
			if(req.status_ == 0){
				ServiceMgr.getRenderer().toast("报名成功！");
			}
			break;
		case 12702 :
			if(req.status_ == 0){
				ServiceMgr.getRenderer().toast("助威成功");
			}
			break;
		case 12707 :
			if(req.status_ == 0){
				
				
			}
			break;
		case 12709 :
			if(req.status_ == 0){
				ServiceMgr.getRenderer().toast("处理成功");
			}
			break;
		case 12710 :
			if(req.status_ == 0){
				
				
			}
			break;
		case 12721 :
			if(req.status_ == 0){
				
				
			}
			break;
		
		// Request opcodes not listed show no success toast, but their error statuses are still
		// handled by the switch below.
		default :
			break;
		}
		
		// error feedback, keyed by the status code
		switch(req.status_){
		// This switch ignores the request opcode, so each error message applies to every request
		// type that can return that status.
		case 6181 :
			ServiceMgr.getRenderer().toast("不在国王战比赛报名时间段内");
			break;
		case 6182 :
			ServiceMgr.getRenderer().toast("不在国王战比赛报名时间段内");
			break;
		case 6183 :
			ServiceMgr.getRenderer().toast("系统找不到该账号，无法报名参赛");
			break;
		case 6184 :
			ServiceMgr.getRenderer().toast("您已经进入比赛队列，不需重复报名");
			break;
		case 6185 :
			ServiceMgr.getRenderer().toast("一次只能助威一个玩家，助威失败");
			break;
		case 6189 :
			ServiceMgr.getRenderer().toast("当前未产生朝代信息");
			break;
		case 6191 :
			ServiceMgr.getRenderer().toast("国王战结束产生国家信息");
			break;
		case 6192 :
			ServiceMgr.getRenderer().toast("当前次数已用完");
			break; 
		case 6193 :
			ServiceMgr.getRenderer().toast("你的资金不够");
			break;
		case 6194 :
			ServiceMgr.getRenderer().toast("请求封赏次数已用完");
			break;
		case 6195 :
			ServiceMgr.getRenderer().toast("你的资金不足");
			break;
		case 6196 :
			ServiceMgr.getRenderer().toast("该请求封赏已经审批 ");
			break;
		case 6197 :
			ServiceMgr.getRenderer().toast("国库财富值太低，操作失败");
			break;
		case 6198 :
			ServiceMgr.getRenderer().toast("您的资金不足 ，操作失败");
			break;
		case 6199 :
			ServiceMgr.getRenderer().toast("次数已用完");
			break;
		case 6200 :
			ServiceMgr.getRenderer().toast("权限不够，只有当前国王才有封赏权限");
			break;
		case 6270 :
			ServiceMgr.getRenderer().toast("国王未封赏，无法领取");
			break;
		case 6271 :
			ServiceMgr.getRenderer().toast("不能重复领取");
			break;
		case 6272 :
			ServiceMgr.getRenderer().toast("最低捐献100000铜钱");
			break;
		case 6273 :
			ServiceMgr.getRenderer().toast("未加入阵营");
			break;
		case 6274 :
			ServiceMgr.getRenderer().toast("没有官职，不能领取奖励");
			break;
		case 6275 :
			ServiceMgr.getRenderer().toast("国王不能请求封赏");
			break;
		case 6276 :
			ServiceMgr.getRenderer().toast("该封赏已经被处理");
			break;
		case 6180 :
			// The 6180 message is built from the minimum enroll level in the manager's init info,
			// so that info must already be held when this reply arrives; a stored enrollMinLevel
			// of 30 gives a toast starting with 30.
			KingGameGameMgr mgr = GameModelMgr.get(KingGameGameMgr.class);
			GameInitInfo ntfInit = mgr.getNtfInit();
			ServiceMgr.getRenderer().toast(ntfInit.enrollMinLevel+"级以上才能报名参赛");
			break;
		default :
			break;
		}
		
	}

}
