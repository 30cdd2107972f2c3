/*
 * Cave state for one role, received as message 12402. It covers who holds the role and in which
 * slot, the role's current captor, and the cave level with its upgrade costs and texts. It also
 * carries blessing progress, collection and extra-charge counts with their rewards, and friend
 * assignments. Each field has an @Order value that the network annotations use to place it in the
 * message. The cave view reads only the master, owner and level fields, which drive its title,
 * owner panel and level art.
 */
package com.fenrelia.logic.caves.model.packet;

import com.fenrelia.logic.beautypageant.model.structure.KeyValuesIntDouble;
import com.fenrelia.logic.caves.model.structure.DomesticSlotsInfo;
import com.fenrelia.logic.caves.model.structure.KeyValuesLongInt;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 洞府相关状态数据
 */
@ForReceive(12402)
public class CavesRoleInfo {
	
	/**主人ID*/
    @Order(0) 
	public long masterId_;

    /**名额主人类型ID*/
    @Order(1) 
	public short master_type_id;
    
    /**名额主人伙伴星级*/
    @Order(2) 
	public int master_role_star;

    /**主人名字*/
    @Order(3) 
	public String masterName_;
    
    /**主人身上作为名额编号*/
    @Order(4) 
	public int masterSlotsNum_;
    
    /**洞府提供的静态加成*/
    @Order(5) 
    public int domesticAdditionCollection_;
    /**
     * Declared straight after the collection bonus and has no description of its own; the cave
     * view reads neither of these two values.
     */
    @Order(6) 
    public int domesticAdditionExtraCharge_;
    
    /**
     * No field uses order 8; the next field jumps to order 9.
     */
    @Order(7)
    public DomesticSlotsInfo[] domesticSlotsInfo_;//洞府整体信息
    
    /**当前捉拿该角色的角色ID*/
    @Order(9)
    public long ownerId_;
    
    /**当前捉拿玩家角色名字*/
    @Order(10)
    public String ownerName_;
    
    /**
     * 0：原始，1：多选状态（一共10个）
     * 2：选中的为titleNum，其它的为0，选中的置为3
     */
    @Order(20)
    public byte onlineFlags_;
    
    @Order(30)
    public int cleverValues_;
    
    /**当前洞府等级*/
    @Order(40)
    public int cavesLevel_;
    
    /**提升等级需要vip等级*/
    @Order(41)
    public int requireVipLevel_;
    
    /**提升等级所需铜钱*/
    @Order(42)
    public int copper_;
    
    /**提升等级所需元宝*/
    @Order(43)
    public int gold_;
    
    /**当前等级说明*/
    @Order(44)
    public String[] curDescribe_;
    
    /**升级奖励*/
    @Order(45)
    public String[] nextDescribe_;
    
    /**提升将领祝福度等级*/
    @Order(50)
    public int blessLevel_ ;
    
    /**当前祝福值 */
    @Order(60)
    public int curBlessValues_;
    
    /**满祝福值*/
    @Order(61)
    public int maxBlessValues_;
    
    /**祝福时间*/
    @Order(70)
    public int blessState_ ;
    
    /**收集状态 0：不能收集，1：可收集*/
    @Order(80)
    public int collectionState_;

	/**已使用收集次数*/
	@Order(90)
	public int uesdCollectionTimes_ ;
	
	/**奖励[资源，数量]*/
	@Order(91)
	public KeyValuesIntDouble[] collectionReward_;

	/**已使用拆穿洞门次数*/
	@Order(100) 
	public int expiresCooldown_;
	
	/**执行拆穿洞门次数开销所需元宝*/
	@Order(101) 
	public int consume_cooldown_gold_;
	
	/**已使用洞门加价次数*/
	@Order(110) 
	public int uesdExtraChargeTimes_;
	
	/**洞门加价需要消耗元宝*/
	@Order(111) 
	public KeyValuesIntDouble uesdExtraConsume_;
	
	/**执行洞门加价获得奖励[资源，数量]*/
	@Order(112) 
	public KeyValuesIntDouble[] uesdExtraReward_;
	
	/**使用祝福次数*/
	@Order(120) 
	public int usedBlessTimes_;
	
	/**好友分配*/
	@Order(140) 
	public KeyValuesLongInt[] friends_;

	/**剩余派遣名额次数*/
	@Order(150) 
	public int remainDispatchTimes;

	/**已生效的局数*/
	@Order(160) 
	public short effectDomesticSize_;

	@Order(170) 
	public int become_slaver_point_;
	
}
