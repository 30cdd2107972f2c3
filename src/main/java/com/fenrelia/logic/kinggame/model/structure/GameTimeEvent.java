package com.fenrelia.logic.kinggame.model.structure;

import com.fenrelia.data.GameObservable;

/**
 * 王城大乱斗界面:
 * 
 * 1.进入准备倒计时
 * 2.单场战斗结果(临时界面)
 * 3.16场景战斗结果(详细结果界面)
 * 
 */
public class GameTimeEvent {
	
	// 进入准备倒计时
	public static final GameObservable GAME_START_TIMER_READY = new GameObservable();
	
	// 16场战斗结果简报(第一次,需要浮现直接进入详细信息界面)
	public static final GameObservable GAME_FIGHT_RESULT_BRIEF = new GameObservable();
	
	// 16场战斗结果简报(重新进入,不需要浮现直接进入胜利者界面)
	public static final GameObservable GAME_FIGHT_RESULT_BRIEF_AGAIN = new GameObservable();
	
	// 战斗结果简报数组信息变更(详细结果界面:直接刷新否)
	public static final GameObservable GAME_FIGHT_RESULT_BRIEF_BATCH_CHANGE = new GameObservable();
	
	// 本届大乱斗发起或接受挑战请求完毕(此处是单场比赛时,倒计时完成请求;非单场比赛自动发起请求)
	public static final GameObservable GAME_KING_REPLAY_REQ_CHANGE = new GameObservable();
	
	// 上届战斗结果简报数组信息变更(详细结果界面:直接刷新否)
	public static final GameObservable GAME_LAST_FIGHT_RESULT_BRIEF_BATCH_CHANGE = new GameObservable();
	
	// 请求自身战斗结果
	public static final GameObservable GAME_FIND_SELF_BATTLE_RESULT = new GameObservable();
	
	// 助威初始状态信息变更(详细结果界面:直接刷新否)
	public static final GameObservable GAME_BOOST_INIT_INFO = new GameObservable();
	
	// 助威初始状态信息变更(为了让ui主动获得player的boost请求返回)
	public static final GameObservable GAME_BOOST_INIT_INFO_AGAIN = new GameObservable();
	
	// 助威信息变更(更新人数信息)
	public static final GameObservable GAME_BOOST_NUM_CHANGE = new GameObservable();
	
	//--------------------------------------------------------------///
	
	// 切换到本地王城时,点击得到银币或金币进入王城的初始化信息变更
	public static final GameObservable STATE_KING_GET_VISIT_MONEY = new GameObservable();
	
	// 王城:玩家拜访金币或银币,总银币或金币值变更
	public static final GameObservable STATE_VISIT_MONEY_CHANGE = new GameObservable();
	
	// 王城:请求增加兵马或者花费若干金币增加
	public static final GameObservable STATE_REQ_REWARD_CHANGE = new GameObservable();
	
	// 王城:设置玩家自己选择了某个特产type城(地方根据id设置状态)
	public static final GameObservable STATE_TYPE_SELECTED_REP_CHANGE = new GameObservable();
	
	// 王城:设置玩家自己的活跃度等信息
	public static final GameObservable STATE_OFFICER_INFO_INIT_RESET = new GameObservable();
	
	// 王城:初始状态信息变更
	public static final GameObservable STATE_INFO_INIT = new GameObservable();
	
	// 王城:科技等信息变更
	public static final GameObservable STATE_TECH_INIT_INFO = new GameObservable();
	
	// 王城:科技赠送改变
	public static final GameObservable STATE_TECH_PRESENT_INFO = new GameObservable();
	
	// 王城:赠送成功改变,重新获取(index==0是某个科技主笔信息,index==-1是赠送的金币信息)
	public static final GameObservable STATE_PRESENT_GOLD_SUCCESS_INFO = new GameObservable();	
	
	// 国王奖励改变
	public static final GameObservable KING_REWARD_CHANGE = new GameObservable();
	
	// 国王:变更王国想要复活或想要当皇帝
	public static final GameObservable KING_REPLAY_OK_TO_REQ_CHANGE = new GameObservable();
	
	//--------------------------------------------------------------///
	
	// 大乱斗:报名中的玩家名单信息变更
	public static final GameObservable GAME_ENROLL_NAME_CHANGE = new GameObservable();
}
