/*
 * Holds one GuildMyRoleInfo, one GuildAwardInfo and an array of ApplyRoleInfo entries under
 * @ForReceive(3122), in that order; only the applicant list is an array.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.logic.guild.model.structure.ApplyRoleInfo;
import com.fenrelia.logic.guild.model.structure.GuildAwardInfo;
import com.fenrelia.logic.guild.model.structure.GuildMyRoleInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(3122)
public class GetGuildMgrInfoRes {
    
    @Order(1)
    public GuildMyRoleInfo mRoleInfo;
    
    @Order(2)
    public GuildAwardInfo mAwardInfo;
    
    @Order(3)
    public ApplyRoleInfo[] mApplyList;
}
