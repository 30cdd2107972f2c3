/*
 * Received structure, declared with an empty @ForReceive id list, that bundles the seek state,
 * fusion entries, the bag, the role record, the partner records and an open-level list, with each
 * field in its @Order position.
 */
package com.fenrelia.logic.demon.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class DemonAllInfo {
	@Order(1) 
	public DemonSearch mDemonSearch;   //寻仙信息 
    @Order(2)
    public DemonFusion mFusion[];      //寻仙问道信息
    @Order(3)
    public DemonBag mBag;              //仙源背包信息            
    @Order(5)
    public DemonPartner mRole;             //角色信息
    @Order(6)
    public DemonPartner mPartner[];        //护法信息
    @Order(7)
    public OpenLevel openList[]; 
}
