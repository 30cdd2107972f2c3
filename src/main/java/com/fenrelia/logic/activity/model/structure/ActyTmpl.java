/*
 * Static definition of an activity, matched to ActyInfo by id; ActivityMgr reads its recommended
 * flag for sorting and its awards for reward checks.
 */
package com.fenrelia.logic.activity.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ActyTmpl {

	/**
	 * 奖励类型
	 */
	@Order(10)
	public byte type;

	/**
	 * 活动ID
	 */
	@Order(20)
	public int id;

	/**
	 * 等级要求
	 */
	@Order(30)
	public short levelLmt;

	/**
	 * 活动名称
	 */
	@Order(40)
	public String name;

	/**
	 * 每日的活动时间描述
	 */
	@Order(50)
	public String timeDesc;

	/**
	 * 开放规则描述
	 */
	@Order(55)
	public String ruleDesc;

	/**
	 * 图标名称
	 */
	@Order(60)
	public String icon;
	
	/**
	 * 图标1名称
	 */
	@Order(70)
	public String icon1;

	/**
	 * 是否触发
	 */
	@Order(80)
	public byte isTrigger;

	/**
	 * 是否显示奖励
	 */
	@Order(90)
	public byte isShowRewards;

	/**
	 * 总共可参与次数
	 */
	@Order(100)
	public byte canAttendTimes;

	/**
	 * 子类型
	 */
	@Order(110)
	public byte subType;

    /**
    * 是否推荐
    */
    @Order(75)
    public byte recommended;
    
	// ActivityMgr iterates this array directly, so a null value makes its award checks throw; an
	// empty array simply finds nothing.
	@Order(120)
	public ActyAwardTmpl[] awards;
}
