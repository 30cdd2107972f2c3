/*
 * Holds a player's bless status as @Order-tagged public fields: own contribution, a level, current
 * and next bless values, and counts of blesses given today against their maxima.
 */
package com.fenrelia.logic.guild.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class BlessSubInfo {
	@Order(1)
	public int myCon; //自己的贡献
	
	@Order(2)
	public int mLevel;
	
	@Order(3)
	public int curBless; //现方的精气
	
	@Order(4)
	public int nextBless; //下一级祝福
	
	@Order(5)
	public int  mCurBlessNum; // 当前的祝福次数
	
	@Order(6)
	public int mMaxBlessNum; //公会的最大祝福次数
	
	@Order(7)
	public int  mUseBlessNum; //今天已给全部的祝福次数
	
	@Order(8)
	public int mUseBlessMaxNum; // 今天已给最大的祝福次数
	
	// A short, like the blessType field of BlessInfo and BlessRecordInfo.
	@Order(9)
	public short blessMaxType; //今天已给最大的祝福类型
	
}
