/*
 * Holds the helper panel's state and a registry of per-function callbacks. During loadConfig, init
 * registers two kinds of entry in one CooldownProxy. For each cooldown function id it stores an
 * object and the name of its getter. For each go function id it stores a click listener that opens
 * the related screen. getFuncIdCooldown and goFunc query these entries. Server packets then fill
 * the state: setAll replaces the types, points and active value and merges templates by id, while
 * updatePoints replaces only the points. isLiang, isShow and getTemplByType read that state to
 * decide what the panel shows.
 */
package com.fenrelia.logic.helper2.model;

import android.content.Context;
import android.util.SparseArray;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.activity.view_v2.ActiveCodeView;
import com.fenrelia.logic.beautypageant.view_v2.BeautyPageantView;
import com.fenrelia.logic.boss.view_v2.mainpanel.BossDialog;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.view_v2.CavesView;
import com.fenrelia.logic.dart.model.DartRealMgr;
import com.fenrelia.logic.dungeon.view_elite.EliteDungeonEntranceView;
import com.fenrelia.logic.gentlewomen.view_v2.GentlewomenView;
import com.fenrelia.logic.guild.view.bless.BlessDialog;
import com.fenrelia.logic.guildBattle.view.GuildResultView;
import com.fenrelia.logic.helper2.model.packet.HelperConfig;
import com.fenrelia.logic.helper2.model.packet.HelperGetAllPacket;
import com.fenrelia.logic.helper2.model.packet.HelperUpdatePacket;
import com.fenrelia.logic.helper2.model.packet.RewardRsp;
import com.fenrelia.logic.helper2.model.structure.CooldownFunctionId;
import com.fenrelia.logic.helper2.model.structure.CooldownProxy;
import com.fenrelia.logic.helper2.model.structure.GoFunctionId;
import com.fenrelia.logic.helper2.model.structure.HelperTemplate;
import com.fenrelia.logic.helper2.model.structure.HelperType;
import com.fenrelia.logic.helper2.model.structure.PointInfo;
import com.fenrelia.logic.helper2.model.structure.PointState;
import com.fenrelia.logic.hotspring.view.HotSpringPositionView;
import com.fenrelia.logic.kinggame.view_2.KingGameGameView;
import com.fenrelia.logic.mexchange.view.MExchangeDialog;
import com.fenrelia.logic.onoffline.model.OnOfflineMgr;
import com.fenrelia.logic.onoffline.view_v2.LoginGiftDialog;
import com.fenrelia.logic.palace.view.PalaceView;
import com.fenrelia.logic.party.model.PartyMgr;
import com.fenrelia.logic.party.view_2.PartyView;
import com.fenrelia.logic.perday.model.PerDayMgr;
import com.fenrelia.logic.recruit.model.RecruitMgr;
import com.fenrelia.logic.recruit.view_v2.RecruitView;
import com.fenrelia.logic.roulette.view.RouletteDialog;
import com.fenrelia.logic.seeker.view_v2.SeekerView;
import com.fenrelia.logic.skill.view_v2.SkillView;
import com.fenrelia.logic.talisman.view.TalismanGradeView;
import com.fenrelia.logic.target.view_v2.TargetView;
import com.fenrelia.logic.train.model.TrainMgr;

import java.util.ArrayList;

public class HelperMgr implements GameModel {
	
	/**
	 * Null until setAll or updatePoints runs; isLiang treats null as nothing lit.
	 */
	public PointInfo[] points;
	public int active;
	/**
	 * Starts as an empty array, so isShow returns false and getTemplByType returns an empty list
	 * before setAll runs.
	 */
	public HelperType[] types = new HelperType[0];
	/**
	 * Keyed by template id; setAll adds to it without clearing, so a repeated id overwrites its
	 * entry and ids absent from a later packet stay.
	 */
	public SparseArray<HelperTemplate> templates = new SparseArray<HelperTemplate>();
	private PointInfo mOpenPointInfo;
	private HelperConfig mConfig;
	
	/**
	 * Created once per manager and shared by the cooldown and go registrations.
	 */
	private CooldownProxy mCooldownProxy = new CooldownProxy();
	
	/**
	 * Each cooldown registration pairs a function id with a manager fetched from GameModelMgr and
	 * a method name, so those managers must be obtainable when init runs. Several go ids, for
	 * example 10005, 10006 and 10007, share the same CavesView listener.
	 */
	public void init() {
		//注册函数
		
		//注册cd函数
		//每日活动刷新cd
		putFuncIdCooldownProxy(CooldownFunctionId.TASK_ID_102, GameModelMgr.get(PerDayMgr.class), "getRefreshCd");
		//骠队护送cd
		putFuncIdCooldownProxy(CooldownFunctionId.TASK_ID_103, GameModelMgr.get(DartRealMgr.class), "getMoveCd");
		//骠队抢劫cd
		putFuncIdCooldownProxy(CooldownFunctionId.TASK_ID_104, GameModelMgr.get(DartRealMgr.class), "getRobCd");
		//自动招募(合成精灵)cd
		putFuncIdCooldownProxy(CooldownFunctionId.TASK_ID_123, GameModelMgr.get(RecruitMgr.class), "getAutoRefreshCooldown");
		//挂机收益cd
		putFuncIdCooldownProxy(CooldownFunctionId.TASK_ID_128, GameModelMgr.get(OnOfflineMgr.class), "getOnlineAwardTimeLeft");
		//柳栗格子cd
		putFuncIdCooldownProxy(CooldownFunctionId.TASK_ID_119, GameModelMgr.get(TrainMgr.class), "getRemainTime");
		//浴火台cd
		putFuncIdCooldownProxy(CooldownFunctionId.TASK_ID_121, GameModelMgr.get(CavesMgr.class), "getCooldown");
		//帮派挂机奖励剩余时间
		putFuncIdCooldownProxy(CooldownFunctionId.TASK_ID_124, GameModelMgr.get(PartyMgr.class), "getRemainTime");
		
		
		//注册Go函数
		//精英 10000
		putGoFunc(GoFunctionId.FUNC_ID_10000, EliteDungeonEntranceView.MENU_CLICKED);
		//皇宫 10001
		putGoFunc(GoFunctionId.FUNC_ID_10001, PalaceView.MENU_CLICKED);
		//竞技场 10002
		putGoFunc(GoFunctionId.FUNC_ID_10002, RouletteDialog.MENU_CLICKED);
		//祝福 10003
		putGoFunc(GoFunctionId.FUNC_ID_10003, BlessDialog.MENU_CLICKED);
		//交易所 10004
		putGoFunc(GoFunctionId.FUNC_ID_10004, MExchangeDialog.MENU_CLICKED);
		//柳栗 10005
		putGoFunc(GoFunctionId.FUNC_ID_10005, CavesView.MENU_CLICKED);
		//浴火潭 10006
		putGoFunc(GoFunctionId.FUNC_ID_10006, CavesView.MENU_CLICKED);
		//远征水路 10007
		putGoFunc(GoFunctionId.FUNC_ID_10007, CavesView.MENU_CLICKED);
		//选美大会 10008
		putGoFunc(GoFunctionId.FUNC_ID_10008, BeautyPageantView.MENU_CLICKED);
		//合成精灵 10009
		putGoFunc(GoFunctionId.FUNC_ID_10009, RecruitView.MENU_CLICKED);
		//帮会挂机奖励 10010
		putGoFunc(GoFunctionId.FUNC_ID_10010, PartyView.MENU_CLICKED);
		//护送劫镖 10011
		putGoFunc(GoFunctionId.FUNC_ID_10011, TalismanGradeView.SNATCH_CLICKED);
		//铸造 10012
		putGoFunc(GoFunctionId.FUNC_ID_10012, SkillView.MENU_CLICKED);
		//演武 10013
		putGoFunc(GoFunctionId.FUNC_ID_10013, SeekerView.MENU_CLICKED);
		//登陆奖励 10014
		putGoFunc(GoFunctionId.FUNC_ID_10014, LoginGiftDialog.MENU_CLICKED);
		//神兽 10016
		putGoFunc(GoFunctionId.FUNC_ID_10016, BossDialog.MENU_CLICKED);
		//钓鱼 10017
		putGoFunc(GoFunctionId.FUNC_ID_10017, GentlewomenView.MENU_CLICKED);
		//温泉 10018
		putGoFunc(GoFunctionId.FUNC_ID_10018, HotSpringPositionView.MENU_CLICKED);
		//王者争霸 10019
		putGoFunc(GoFunctionId.FUNC_ID_10019, KingGameGameView.MENU_CLICKED);
		//行动力 10020
		putGoFunc(GoFunctionId.FUNC_ID_10020, GuildResultView.MENU_CLICKED);
		//激活码 10021
		putGoFunc(GoFunctionId.FUNC_ID_10021, ActiveCodeView.MENU_CLICKED);
		//活跃度 10022
		putGoFunc(GoFunctionId.FUNC_ID_10022, TargetView.MENU_CLICKED);	// 活跃度目标
		
	}
	
	public CooldownProxy getCooldownProxy() {
		return mCooldownProxy;
	}
	
	/**
	 * 放入要获得剩余cd时要调用的函数
	 * @param functionId
	 * @param obj 不可为空
	 * @param methodName 不可为空
	 * @return 放入是否成功
	 */
	public boolean putFuncIdCooldownProxy(int functionId, Object obj, String methodName) {
		// Returns whatever CooldownProxy.put reports, so a caller can tell whether the
		// registration was accepted.
		return mCooldownProxy.put(functionId, obj, methodName);
	}
	
	
	public boolean putGoFunc(int functionId, XSprite.ClickListener clickListener) {
		return mCooldownProxy.putGoFunc(functionId, clickListener);
	}
	
	
	/**
	 * Hands the id and source to CooldownProxy.go, which holds the listeners registered by
	 * putGoFunc.
	 */
	public void goFunc(int functionId, XSprite source) {
		mCooldownProxy.go(functionId, source);
	}
	
	/**
	 * Looks up the entry for an id registered with putFuncIdCooldownProxy; the result type comes
	 * from CooldownProxy.
	 */
	public CooldownProxy.ProxyInvokeResult getFuncIdCooldown(int functionId) {
		return mCooldownProxy.get(functionId);
	}
	
	@Override
	public void loadConfig(Context context) throws Exception {
		// Registration happens here, when configuration is loaded, rather than in a constructor.
		init();
	}
	
	public void handleReward(RewardRsp packet) {

	}

	/**
	 * 是不是有亮的点
	 */
	public boolean isLiang() {
		boolean result = false;
		if(points != null){
			// Stops at the first point in LITTLE_POINT_HAVE_REWARD_STATE; with three points where
			// only the last is in that state, the loop returns true on the third.
			for (int i = 0; i < points.length; i++) {
				if (points[i].state == PointState.LITTLE_POINT_HAVE_REWARD_STATE) {
					return true;
				}
			}
			// Having no point in reward state and having no points yet both give false.
			return result;
		}else{
			return result;
		}
		
	}
	
	/**
	 * 设置小红点和模板
	 * @param packet
	 */
	public void setAll(HelperGetAllPacket packet)
	{
		// The arrays from the packet are stored as given, replacing earlier types and points.
		types = packet.types;
		points = packet.points;
		active = packet.activeValue;
		for (int i = 0; i < packet.templates.length; i++) {
			templates.put(packet.templates[i].id, packet.templates[i]);
		}
	}
	
	
	/**
	 * 设置小红点集合
	 */
	public void updatePoints(HelperUpdatePacket packet) {
		// Only points change; types, templates and the active value keep what setAll stored.
		points = packet.points;
	}
	
	
	public HelperType[] getTypes() {
		return types;
	}
	
	
	/**
	 * 传入类型id，区分是不是显示活跃度。
	 * @param type
	 */
	public boolean isShow(int type) {
		HelperType helperType = null;
		// A linear search takes the first type whose id matches; an unknown id returns false.
		for (int i = 0; i < types.length; i++) {
			if (types[i].id == type) {
				helperType = types[i];
				break;
			}
		}
		return helperType == null ? false : helperType.isShowActive;
	}
	
	public ArrayList<HelperTemplate> getTemplByType(int type) {
		HelperType helperType = null;
		for (int i = 0; i < types.length; i++) {
			if (types[i].id == type) {
				helperType = types[i];
				break;
			}
		}
		ArrayList<HelperTemplate> list = new ArrayList<HelperTemplate>();
		if (helperType != null) {
			// Order follows helperType.items, and ids with no template are skipped: items {3, 7}
			// with only 3 known give a one-element list.
			for (int j = 0; j < helperType.items.length; j++) {
				HelperTemplate temp = templates.get(helperType.items[j]);
				if (temp != null) {
					list.add(temp);
				}
			}
		}
		return list;
	}
	
	
	public String getNameByType(int type) {
		// Types 1 to 6 map to their digit as a string; every other value gets the fixed fallback
		// string.
		return type == 1 ? "1" : 
			type == 2 ? "2" : 
				type == 3 ? "3" : 
					type == 4 ? "4" : 
						type == 5 ? "5" : 
							type == 6 ? "6" : "wu";
	}


	/**
	 * Stored and returned as is; within this class only setOpenPointInfo sets it.
	 */
	public PointInfo getOpenPointInfo() {
		return mOpenPointInfo;
	}


	public void setOpenPointInfo(PointInfo openPointInfo) {
		this.mOpenPointInfo = openPointInfo;
	}


	public HelperConfig getConfig() {
		return mConfig;
	}


	public void setConfig(HelperConfig config) {
		this.mConfig = config;
	}

}
