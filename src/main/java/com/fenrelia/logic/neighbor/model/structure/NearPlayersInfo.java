/*
 * One sneak-attack result, stored by SnakeAttackMgr.setRoleInfo under the target's name; it has
 * setters only, so nothing here reads the values back.
 */
package com.fenrelia.logic.neighbor.model.structure;

/**
 * 偷袭结果：精力、今天偷袭该玩家的次数、时间
 */
public class NearPlayersInfo {
	private int mEnergy;
	private int mNum;
	private int mTime;

	public void setEnergy(int energy) {
		mEnergy = energy;
	}

	public void setNum(int num) {
		mNum = num;
	}

	public void setTime(int time) {
		mTime = time;
	}
}
