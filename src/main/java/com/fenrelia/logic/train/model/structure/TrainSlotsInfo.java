/*
 * Nested slot record used in both TrainInfo arrays. TrainMgr.getRemainTime skips slots whose
 * open_state_ is 0 and counts idle slots as free. For other slots it subtracts the current time in
 * seconds from client_expires_time_, clamped at 0.
 */
package com.fenrelia.logic.train.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 一个修炼槽
 */
@ForReceive({})
public class TrainSlotsInfo {
	/** 槽位编号 */
	@Order(10)
	public int num_;
	/** 0 未开启 */
	@Order(20)
	public int open_state_;
	/** 开启所需元宝 */
	@Order(30)
	public int open_cost_gold_;
	/** 0 空闲，其他为修炼中 */
	@Order(40)
	public int training_state_;
	/** 修炼模式：0 普通，1 特殊 */
	@Order(50)
	public int training_model_;
	/** 1 好友专用 */
	@Order(60)
	public int mode_;
	/** 修炼总时长（秒） */
	@Order(70)
	public int duration_;
	/** 剩余时间（秒） */
	@Order(80)
	public int remain_time;
	/** 可获经验 */
	@Order(90)
	public int add_exp_;
	/** 加速所需元宝 */
	@Order(100)
	public int cooldown_cost_gold_;
	/** 结束时间（秒，绝对时间） */
	@Order(110)
	public long client_expires_time_;
	// Partner in this slot, paired with its owning player in training_role_id_.
	@Order(120)
	public long training_partner_id_;
	/** 修炼武将所属玩家 */
	@Order(130)
	public long training_role_id_;
	// Type id and star of the training partner, followed by its name and its owner's name.
	@Order(140)
	public short training_partner_type_id_;
	@Order(150)
	public int training_partner_star_;
	@Order(160)
	public String training_partner_name_;
	@Order(170)
	public String training_role_name_;
}
