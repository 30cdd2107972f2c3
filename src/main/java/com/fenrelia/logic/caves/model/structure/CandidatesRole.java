package com.fenrelia.logic.caves.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 洞府候选人
 */
@ForReceive({})
public class CandidatesRole {
	
	/**候选者的roleId*/
    @Order(10) 
	public long roleId_;
	
	/**名字*/
    @Order(20) 
	public String roleName_;
	
    /**等级*/
    @Order(30) 
	public int roleLevel_;
    
    /**角色类型ID*/
    @Order(40) 
	public short roleTypeId;
    
    /**1~5个星*/
    @Order(50) 
	public int roleStar;
    
    /**候选者的战斗力*/
    @Order(60) 
	public int fighting;

}
