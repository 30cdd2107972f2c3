/*
 * Holds the player's energy state and the energy configuration, and answers questions about costs
 * and counts from them. setRoleInfo indexes used times by subsystem number. setConfigInfo builds
 * per-subsystem cost tables keyed by use count, free-time counts, and a purchase table keyed by
 * position. Each cost lookup caps the use count at table size − 1 and looks that key up. For
 * example, with costs {0:5, 1:10, 2:20}, a seventh use reads key 2 and costs 20. canUseTimes and
 * getPurchaseInfo read roleInfo directly, so setRoleInfo must run before them.
 */
package com.fenrelia.logic.energy.model;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.energy.model.packet.EnergyConfigInfoNtf;
import com.fenrelia.logic.energy.model.packet.EnergyRoleInfoNtf;
import com.fenrelia.logic.energy.model.structure.EnergyPairIntInt;
import com.fenrelia.logic.energy.model.structure.EnergyPurchaseHelpInfo;
import com.fenrelia.logic.energy.model.structure.EnergyPurchaseInfo;
import com.fenrelia.logic.energy.model.structure.EnergySubSysHelpInfo;
import com.fenrelia.logic.energy.model.structure.EnergySubSysInfo;
import com.fenrelia.logic.vip.model.VipMgr;

public class EnergyMgr implements GameModel{
	static final Logger LOG = LoggerFactory.get(EnergyMgr.class);
	
	public static final int SUB_SYS_NUM_9 = 9;
	public static final int SUB_SYS_NUM_10 = 10;
	public static final int SUB_SYS_NUM_13 = 13;
	public static final int SUB_SYS_NUM_14 = 14;
	public static final int SUB_SYS_NUM_16 = 16;
	public static final int SUB_SYS_NUM_17 = 17;
	
	/**
	 * 精力个人信息
	 */
	private EnergyRoleInfoNtf roleInfo;
	/**
	 * 精力配置信息
	 */
	private EnergyConfigInfoNtf configInfo;
	/**
	 * 各个子系统已经使用次数
	 */
	private SparseIntArray roleUsedTimes;
	/**
	 * 各个子系统的转换信息 key 代表子系统的编号
	 */
	private SparseArray<SparseIntArray> convertConfigInfo;
	/**
	 * 各个子系统的免费次数
	 */
	private SparseIntArray convertConfigFreeTimes;
	/**
	 * 购买精力信息
	 */
	private SparseArray<EnergyPurchaseInfo> purchaseInfo;
	
	/**
	 * Pairs the cost of the next use, at the current used count, with the free times left. For
	 * example, freeTimes 3 with usedTimes 5 gives curTimes −2, which is raised to 0.
	 */
	public EnergySubSysHelpInfo getSubSysHelpInfo(int subNum){
		
		EnergySubSysHelpInfo info = new EnergySubSysHelpInfo();
		
		int usedTimes =  getRoleUsedTime(subNum);
		
		info.consumeValues = getConvertConfigInfo(usedTimes,subNum);
		info.maxTimes = getConvertConfigFreeTime(subNum);
		
		info.curTimes = info.maxTimes - usedTimes;
		if(info.curTimes < 0)
			info.curTimes = 0;
		
		return info;
	}
	
	/**
	 * 获得购买消息
	 * @return
	 */
	public EnergyPurchaseHelpInfo getPurchaseInfo(){
		/**
		 * 购买一点精力的花费情况
		 */
		EnergyPurchaseHelpInfo helpInfo = new EnergyPurchaseHelpInfo();
		helpInfo.successFlags = false;
		
		VipMgr virMgr = GameModelMgr.get(VipMgr.class);
		int vipLevel = virMgr.getVipLevel();
		
		// 购买精力的次数
		int times = roleInfo.purchaseValues;
		
		// purchaseValues indexes the purchase table by position. Once it passes the end of the
		// configured list, get returns null, successFlags stays false, and cost and addEnergy are
		// left untouched.
		EnergyPurchaseInfo items = this.purchaseInfo.get(times);
		if(items != null)
		{
			helpInfo.cost = items.cost;
			helpInfo.addEnergy = items.addEnergy;
			// The purchase is allowed only when the VIP level reaches this tier's minimum.
			if(vipLevel >= items.minVipLevel)
			{
				helpInfo.successFlags = true;
			}
		}
		return helpInfo;
	}
	
	
	@Override
	public void loadConfig(Context context) throws Exception {
	}
	
	public EnergyRoleInfoNtf getRoleInfo() {
		return roleInfo;
	}
	
	public void setRoleInfo(EnergyRoleInfoNtf roleInfo) {
		this.roleInfo = roleInfo;
		
		// The map is rebuilt on each call, so counts from an earlier notification do not linger. A
		// subsystem missing from subUseTimes reads as 0 used.
		this.roleUsedTimes = new SparseIntArray();
		for(EnergyPairIntInt ite:this.roleInfo.subUseTimes)
		{
			this.roleUsedTimes.put(ite.first, ite.second);
		}
	}
	public EnergyConfigInfoNtf getConfigInfo() {
		return configInfo;
	}
	
	public void setConfigInfo(EnergyConfigInfoNtf configInfo) {
		this.configInfo = configInfo;
		
		convertConfigInfo = new SparseArray<SparseIntArray>();
		convertConfigFreeTimes = new SparseIntArray();
		
		for(EnergySubSysInfo subSysInfo : this.configInfo.subSysInfo)
		{
			// Entries with the same subsystem number merge into one table. A later cost pair with
			// the same key overwrites the earlier one, and the last freeTimes seen wins.
			SparseIntArray array = convertConfigInfo.get(subSysInfo.subSysNumber);
			if(array == null)
			{
				array = new SparseIntArray();
				convertConfigInfo.put(subSysInfo.subSysNumber, array);
			}
			
			for(EnergyPairIntInt pair : subSysInfo.costValues)
			{
				array.put(pair.first, pair.second);
			}
			
			convertConfigFreeTimes.put(subSysInfo.subSysNumber, subSysInfo.freeTimes);
			
		}
		
		purchaseInfo =  new SparseArray<EnergyPurchaseInfo>();
		
		// Keys are list positions 0, 1, 2 and so on, matching the purchase count that
		// getPurchaseInfo uses to look them up.
		int index = 0;
		for(EnergyPurchaseInfo elements : this.configInfo.purchaseInfo)
		{
			purchaseInfo.put(index, elements);
			index++;
		}
	}
	
	/**
	 * 根据子系统编号获取角色已经使用的次数
	 * @param subNum
	 * @return
	 */
	public int getRoleUsedTime(int subNum){
		// Before setRoleInfo this returns 0, and SparseIntArray.get returns 0 for a missing key.
		return this.roleUsedTimes == null ? 0 : this.roleUsedTimes.get(subNum);
	}
	
	/**
	 * 根据子系统编号获取自由换次数
	 * @param subNum
	 * @return
	 */
	public int getConvertConfigFreeTime(int subNum){
		return this.convertConfigFreeTimes == null ? 0 : this.convertConfigFreeTimes.get(subNum);
	}
	
	/**
	 * 根据个人信息已经具体系统的编号，判断还能使用几次
	 * @param subNum
	 * @return
	 */
	public int canUseTimes(int subNum){
		// 默认为0
		int i = 0;
		// 能使用次数
		int canUseTimes = 0;
		
		int curValue = roleInfo.curValues;
		int uesdTimes = getRoleUsedTime(subNum);
		
		SparseIntArray sysInfo = null;
		if(convertConfigInfo != null && (sysInfo = convertConfigInfo.get(subNum)) != null)
		{
			// Simulates uses one after another, paying each next cost from curValue until a cost
			// is more than what remains. For example, curValue 25, usedTimes 1 and costs {0:5,
			// 1:10, 2:20}: the first use costs 10 and leaves 15, then the next cost of 20 exceeds
			// 15, so the result is 1.
			while(curValue > 0)
			{
				int temp = uesdTimes;
				int sparse_size = sysInfo.size();
				boolean end_flags = false;
				if(temp > sparse_size - 1)
				{
					// 当次数过大的时候，应该给其定义的最大值
					temp = sparse_size - 1;
					end_flags = true;
				}
				int consume_values = sysInfo.get(temp);
				
				// Past the table's end the capped key stays fixed, so a zero cost there would
				// repeat forever; that case stops the loop.
				if(consume_values > curValue || (end_flags && consume_values == 0))
					break;
				
				uesdTimes++;
				curValue -= consume_values;
				canUseTimes++;
			}
			
			i = canUseTimes;
		}
		return i;
	}
	
	/**
	 * 根据子系统以及卸载使用的次数，算出此次消耗的合计
	 * @param subNum
	 * @param count
	 * @return
	 */
	public int useTimesConsume(int subNum,int count){
		int consumeValue = 0;
		// 默认为0
		int i = 0;
		
		int uesdTimes = getRoleUsedTime(subNum);
		
		SparseIntArray sysInfo = null;
		if(convertConfigInfo != null && (sysInfo = convertConfigInfo.get(subNum)) != null)
		{
			// Adds up the costs of the next count uses, starting at the current used count. With
			// the table above, usedTimes 1 and count 3 give 10 + 20 + 20 = 50. A count of zero or
			// less returns 0.
			while(count > 0)
			{
				int temp = uesdTimes;
				int sparse_size = sysInfo.size();
				if(temp > sparse_size - 1)
				{
					// 当次数过大的时候，应该给其定义的最大值
					temp = sparse_size - 1;

				}
				int consume_values = sysInfo.get(temp);
				
				consumeValue += consume_values;
				
				uesdTimes++;
				count--;
			}
			
			i = consumeValue;
		}
		return i;
	}
	
	/**
	 * 根据子系统编号，已经使用的次数，获取需要消耗的精力值
	 * @param usedTime
	 * @param subNum
	 * @return
	 */
	public int getConvertConfigInfo(int usedTime,int subNum){

		int i = 0;
		
		SparseIntArray sysInfo = null;
		if(convertConfigInfo != null && (sysInfo = convertConfigInfo.get(subNum)) != null )
		{
			int temp = usedTime;
			int sparse_size = sysInfo.size();
			if(temp > sparse_size - 1)
			{
				// 当次数过大的时候，应该给其定义的最大值
				temp = sparse_size - 1;

			}
			// A missing key, or an unknown subsystem, gives 0.
			i = sysInfo.get(temp);
		}
		
		return i;
		
	}
	
}
