/*
 * Keeps the client-side skill state for the player's partners: per-role skill structures in a list
 * and separately in a map, the selected partner id, cooldown slots, drag targets, a study list and
 * the last skill-tip packet. Lookups by role id scan the list, and only getSkillByRoleId reads the
 * map. The two stores are filled by different setters and can hold different data. loadConfig must
 * run before any list or map method, because the collections are created there and not in the
 * constructor. The Select methods pass the stored partner id into the role-id lookups.
 */
package com.fenrelia.logic.skill.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.cool.model.structure.CoolSlot;
import com.fenrelia.logic.skill.model.packet.GetSkillTipPacket;
import com.fenrelia.logic.skill.model.structure.RoleShowSkill;
import com.fenrelia.logic.skill.model.structure.RoleSkillContainer;
import com.fenrelia.logic.skill.model.structure.RoleSkillStruture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 技能管理器
 */

public class SkillMgr implements GameModel {
	static final Logger LOG = LoggerFactory.get(SkillMgr.class);

	private long mRoleId; //玩家选择伙伴
	private List<CoolSlot> mCoolSlotList;
	private List<RoleSkillStruture> mRoleList;

	/**
	 * Keyed by role id. It is filled only by putRoleSkillsList, read only by getSkillByRoleId, and
	 * kept apart from mRoleList.
	 */
	private Map<Long, RoleSkillStruture> mRoleMapList;
	private List<XSprite> mDragSpriteList; //作为DragTarget的列表

	private List<RoleShowSkill> mStudyActiveList;

	private GetSkillTipPacket mSkillTipsPacket;

	/**
	 * Creates the role list, role map and drag-target list, and methods touching them throw
	 * NullPointerException until this has run. mCoolSlotList and mStudyActiveList are not created
	 * here and stay null until their setters run.
	 */
	@Override
	public void loadConfig(Context context) throws Exception {
		mRoleList = new ArrayList<RoleSkillStruture>();
		mRoleMapList = new HashMap<Long, RoleSkillStruture>();
		mDragSpriteList = new ArrayList<XSprite>();
	}

	public SkillMgr() {

	}
	
	public void setStudyActiveList(List<RoleShowSkill> skillList) {
		mStudyActiveList = skillList;
	}
	
	public List<RoleShowSkill> getStudyActiveList() {
		return mStudyActiveList;
	}


	/**
	 * Merges incoming roles into mRoleList. A role id already present is replaced at its index and
	 * a new one is appended, so the order of first arrival is kept. Example: list [A, B] with
	 * input [B', C] gives [A, B', C].
	 */
	public void setRoleSkillsList(RoleSkillStruture[] roleList) {
		int index;
		for (RoleSkillStruture roleSkill : roleList) {
			index = getIndexByRoleId(roleSkill.roleId);

			if (index != -1) {
				mRoleList.set(index, roleSkill);
			}
			else {
				mRoleList.add(roleSkill);
			}
		}
	}
	
	public void putRoleSkillsList(RoleSkillStruture[] roleList) {
		for (RoleSkillStruture roleSkill : roleList) {
			mRoleMapList.put(roleSkill.roleId, roleSkill);
		}
	}

	public void setCoolSlotList(List<CoolSlot> slotList) {
		mCoolSlotList = slotList;
	}


	public List<CoolSlot> getCoolSlot() {
		return mCoolSlotList;
	}

	/**
	 * Returns the index of the first slot whose isInCoolTime() is true, else the last index, and
	 * an empty list yields -1. Example: with three slots and only slot 1 in cool time the result
	 * is 1; with none in cool time it is 2. setCoolSlotList must have run first.
	 */
	public int getUseCoolSlot() {
		int index = mCoolSlotList.size() - 1;
		for (int i = 0; i < mCoolSlotList.size(); i++) {
			if (mCoolSlotList.get(i).isInCoolTime()) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Linear scan that returns the first matching position or -1. setRoleSkillsList uses this to
	 * choose between replacing and appending.
	 */
	public int getIndexByRoleId(long roleId) {
		int len = mRoleList.size();
		int index = -1;
		for (int i = 0; i < len; i++) {
			if (roleId == mRoleList.get(i).roleId) {
				index = i;
				break;
			}
		}
		return index;
	}

	public GetSkillTipPacket getSkillTips() {
		return mSkillTipsPacket;
	}

	public void setSkillTips(GetSkillTipPacket packet) {
		this.mSkillTipsPacket = packet;
	}
	
	public List<RoleSkillStruture> getRoleSkillList() {
		return mRoleList;
	}

	/**
	 * 获得玩家当前选择伙伴技能信息
	 */
	public RoleSkillStruture getSelectRoleSkill() {
		return getRoleSkillByRoleId(mRoleId);
	}
	/**
	 * 通过id获得技能信息
	 * @param roleId
	 */
	public RoleSkillStruture getSkillByRoleId(long roleId) {
		RoleSkillStruture roleStrcutre = null;
		roleStrcutre = mRoleMapList.get(roleId);
		return roleStrcutre;
	}
	/**
	 * 通过玩家Id获得技能信息包
	 * @param roleId
	 */
	public RoleSkillStruture getRoleSkillByRoleId(long roleId) {
		// Returns the first list entry with this id, or null when none matches. The map is not
		// consulted.
		int len = mRoleList.size();
		RoleSkillStruture struture = null;
		for (int i = 0; i < len; i++) {
			if (roleId == mRoleList.get(i).roleId) {
				struture = mRoleList.get(i);
				return struture;
			}
		}
		return struture;
	}

	/**
	 * 设置玩家当前选择伙伴Id
	 * @param roleId
	 */
	public void setSelectRoleId(long roleId) {
		mRoleId = roleId;
	}

	/**
	 * 获得玩家当前选择伙伴Id
	 */
	public long getSelectRoleId() {
		return mRoleId;
	}

	public RoleShowSkill getSelectShowSkill(int skillId) {
		return getShowSkill(mRoleId, skillId);
	}

	/**
	 * Returns the first entry of the role's mShowSkill array with a matching skillId, or null when
	 * the role is unknown or no entry matches.
	 */
	public RoleShowSkill getShowSkill(long roleId, int skillId) {
		RoleShowSkill skillInfo = null;
		RoleSkillStruture skillPacket = getRoleSkillByRoleId(roleId);
		if (skillPacket != null) {
			int len = skillPacket.mShowSkill.length;
			for (int i = 0; i < len; i++) {
				if (skillPacket.mShowSkill[i].skillId == skillId) {
					skillInfo = skillPacket.mShowSkill[i];
					return skillInfo;
				}
			}
		}
		else {
			return skillInfo;
		}
		return skillInfo;
	}

	public RoleSkillContainer getSelectContainer() {
		return getContainer(mRoleId);
	}

	public RoleSkillContainer getContainer(long roleId) {
		int len = mRoleList.size();
		RoleSkillContainer mSkillContainer = null;
		for (int i = 0; i < len; i++) {
			if (roleId == mRoleList.get(i).roleId) {
				mSkillContainer = mRoleList.get(i).mSkillContainer;
				return mSkillContainer;
			}
		}
		return mSkillContainer;
	}

	/**
	 * Writes skillId into slot containId of the role's container. Returns false without writing
	 * when the role has no entry or containId is -1. Any other index is used as given, so it must
	 * lie within the skills array.
	 */
	public boolean	setContainerById(long roleId, int skillId, int containId) {
		RoleSkillContainer contain = getContainer(roleId);
		boolean isSelsuit = false;
		if (contain != null && containId != -1) {
			contain.skills[containId] = skillId;
			isSelsuit = true;
		}
		return isSelsuit;
	}

	/**
	 * @param roleId
	 * @param skills
	 */
	public void setContainer(long roleId, int[] skills) {
		// Gives every list entry with this role id a fresh skills array, copied element by
		// element, so later changes to the caller's array do not reach the stored container.
		int len = mRoleList.size();
		for (int i = 0; i < len; i++) {
			if (roleId == mRoleList.get(i).roleId) {
				mRoleList.get(i).mSkillContainer.skills = new int[skills.length];
				int num = skills.length;
				for (int index = 0; index < num; index++) {
					mRoleList.get(i).mSkillContainer.skills[index] = skills[index];
				}
			}
		}
	}

	/**
	 * Replaces the contents of the drag-target list rather than the list object, so callers
	 * holding the list from getSpriteList see the new targets.
	 */
	public void addSpriteList(List<XSprite> spriteList) {
		mDragSpriteList.clear();
		mDragSpriteList.addAll(spriteList);
	}

	public List<XSprite> getSpriteList() {
		return mDragSpriteList;
	}
	
	/**
	 * Replaces each occurrence of n1, n2 and n3 in skillDes, in that order, with valueOne,
	 * valueTwo and valueThree truncated to int. Example: "deals n1 damage" with valueOne 35.7
	 * becomes "deals 35 damage".
	 */
	public String getSkillDes(RoleShowSkill roleSkill) {
		String warStr[] = {"n1", "n2", "n3"};
		double findStr[] = {roleSkill.valueOne, roleSkill.valueTwo, roleSkill.valueThree};
		
		String newStr = new String(roleSkill.skillDes);
		for (int i = 0; i < warStr.length; i++) {
			newStr = newStr.replace(warStr[i], "" + (int)findStr[i]);
		}
		return newStr;
	}
	
	/**
	 * True only for skill id 9999.
	 */
	public boolean isPlainAttack(int skillId) {
		if(skillId == 9999){
			return true;
		}else{
			return false;
		}
	}
}
