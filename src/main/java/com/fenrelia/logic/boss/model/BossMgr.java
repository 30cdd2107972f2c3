/*
 * Holds the client-side world-boss state that packet handlers write and views read: the open and
 * died flags, wait and remaining times, boss info, gold, the role list, the damage ranking and
 * stored reply packets. loadConfig creates the timers and lists, so it must run before any setter
 * that writes into them. Handlers store their data here first and then fire BossEvent
 * notifications, so observers can read it here.
 */
package com.fenrelia.logic.boss.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.boss.model.packet.AwardNty;
import com.fenrelia.logic.boss.model.packet.BossIconRsp;
import com.fenrelia.logic.boss.model.packet.BossMainRoleInfoRsp;
import com.fenrelia.logic.boss.model.packet.HurtBossNty;
import com.fenrelia.logic.boss.model.packet.KillBossNty;
import com.fenrelia.logic.boss.model.packet.OpenBossRsp;
import com.fenrelia.logic.boss.model.packet.RoleInfoNty;
import com.fenrelia.logic.boss.model.structure.BossHeartenInfo;
import com.fenrelia.logic.boss.model.structure.BossInfo;
import com.fenrelia.logic.boss.model.structure.HurtInfo;
import com.fenrelia.logic.boss.model.structure.RoleInfo;
import com.fenrelia.logic.skill.model.structure.CoolTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BossMgr implements GameModel {

	static final Logger LOG = LoggerFactory.get(BossMgr.class);
	/** boss是否开启 */
	private boolean _isBossOpen;
	
	/** 主界面是否已关闭 */
	private boolean mIsClose;
	/** 击杀boss的通知 */
	private KillBossNty mKillBossAward;
	/** 我的排名和杀死boss奖励 */
	private AwardNty mAwardInfo;
	/** boss是否死亡 */
	private boolean isBossDied;
	/** 等待boss时间 */
	private CoolTime waitTime;
	/** boss剩余时间 */
	private CoolTime leftTime;
	/** boss信息 */
	private BossInfo bossInfo;

	/**
	 * Starts at 1 in loadConfig, matching HurtType.GET_HURT_LIST, and is overwritten by each hurt
	 * packet.
	 */
	private int hurtType; //伤害类型
	/**
	 * Refilled in place by setHurtInfo, so a reference taken from getHurtInfo keeps seeing the
	 * latest ranking.
	 */
	private List<HurtInfo> hurtList; //排名
	/**
	 * One list object lives as long as the manager. setBoss and changRoleInfo change it in place,
	 * and getRoleList hands out that live list.
	 */
	private List<RoleInfo> roleList; //角色信息
	private int bossGold;
	
	/** 伤害值 */
	private int mHurt; 
	private BossHeartenInfo mHeartenInfo;
	private BossIconRsp mBossIconType;
	/**
	 * Null until setBossMainRole runs, which GetAwardHandler checks for.
	 */
	private BossMainRoleInfoRsp mBossMainInfo;
	
	/**
	 * Creates new timers set to 100 and new empty lists, and clears the died flag, closed flag and
	 * hurt value. The open flag, boss info, gold and stored packets are left as they were.
	 */
	@Override
	public void loadConfig(Context context) throws Exception {
		waitTime = new CoolTime();
		leftTime = new CoolTime();
		waitTime.setTime(100);
		leftTime.setTime(100);
		hurtType = 1;
		hurtList = new ArrayList<HurtInfo>();
		roleList = new ArrayList<RoleInfo>();
		isBossDied = false;
		mIsClose = false;
		mHurt = 0;
	}

	public void setHurt(int hurt) {
		mHurt = hurt;
	}
	
	public int getHurt() {
		return mHurt;
	}
	
	public void setToastClose(boolean close) {
		mIsClose = close;
	}

	public boolean getToastClose() {
		return mIsClose;
	}
	
	public boolean isBossOpen() {
		return _isBossOpen;
	}
	
	public void setBossHeartenInfo(BossHeartenInfo info) {
		mHeartenInfo = info;
	}
	
	public BossHeartenInfo getBossHeartenInfo() {
		return mHeartenInfo;
	}
	
	public BossMgr setBossOpen(boolean open) {
		_isBossOpen = open;
		return this;
	}
	
	public void setKillBossAward(KillBossNty award) {
		mKillBossAward = award;
	}
	
	public KillBossNty getBossAward() {
		return mKillBossAward;
	}
	
	public boolean getBossDied() {
		return isBossDied;
	}
	
	public BossMgr setBossDied(boolean isDead) {
		isBossDied = isDead;
		return this;
	}
	
	public int getWaitTime() {
		return waitTime.getTime();
	}
	
	public void setAwardInfo(AwardNty awardInfo) {
		mAwardInfo = awardInfo;
	}
	
	public AwardNty getAwardInfo() {
		return mAwardInfo;
	}
	
	/**
	 * 获取boss剩余时间
	 */
	public int getLeftTime() {
		return leftTime.getTime();
	}
	
	public BossInfo getBossInfo() {
		return bossInfo;
	}
	
	public void setWaitTime(int wait) {
		waitTime.setTime(wait);
	}
	
	public void setLeftTime(int left) {
		leftTime.setTime(left);
	}
	
	public List<RoleInfo> getRoleList() { return roleList; }
	
	/**
	 * The timers take the packet's wait and left times. The role list is cleared and refilled from
	 * rolesInfo, which must be non-null because Arrays.asList receives that array.
	 */
	public void setBoss(OpenBossRsp packet) {
		waitTime.setTime(packet.waitTime);
		leftTime.setTime(packet.leftTime);
		
		bossInfo = packet.bossInfo;
		bossGold = packet.bossGold;
		roleList.clear();
		roleList.addAll(Arrays.asList(packet.rolesInfo));
	}
	
	public int getBossGold() { return bossGold; }
	
	public int getRoleNum() {return roleList.size(); }
	
	public void changRoleInfo(RoleInfoNty packet) {
		if (packet.type == RoleNtyType.ADD_ROLE) { //增加玩家
			boolean isOk = false;
			// A join whose roleId is already listed is ignored, so repeated joins never add
			// duplicates.
			for (int i = 0, len = roleList.size(); i < len; i++) {
				if (roleList.get(i).roleId == packet.mRole.roleId) {
					isOk = true;
					break;
				}
			}
			if (!isOk) roleList.add(packet.mRole);
		}
		if (packet.type == RoleNtyType.DEL_ROLE) { //删除玩家
			// Removes only the first role with a matching id. The break right after remove stops
			// the loop from running on with the stale len. A type other than 1 or 2 leaves the
			// list unchanged.
			for (int i = 0, len = roleList.size(); i < len; i++) {
				if(roleList.get(i).roleId == packet.mRole.roleId) {
					roleList.remove(i);
					break;
				}
			}
		}
	}
	
	public List<HurtInfo> getHurtInfo() {
		return hurtList;
	}

	public int getHurtType() {
		return hurtType;
	}

	public void setHurtInfo(HurtBossNty packet) {
		// Clears and then adds, so the list holds exactly the packet's entries. An empty hurtList
		// in the packet empties the ranking.
		hurtList.clear();
		hurtType = packet.hurtType;
		hurtList.addAll(Arrays.asList(packet.hurtList));
	}
	
	public void setBossIconRsp(BossIconRsp packet) {
		mBossIconType = packet;
	}

	public BossIconRsp getBossIconRsp() {
		return mBossIconType;
	}

	public void setBossMainRole(BossMainRoleInfoRsp packet) {
		mBossMainInfo = packet;
	}

	public BossMainRoleInfoRsp getBossMainRoleInfo() {
		return mBossMainInfo;
	}
}
