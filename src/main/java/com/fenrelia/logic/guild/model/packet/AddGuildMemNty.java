/*
 * Holds one guild member's role id, position, name, level, power, contribution, type id, star
 * count, male flag and Online flag as public fields at @Order 1 to 10, under @ForReceive(3149).
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(3149)
public class AddGuildMemNty {
    @Order(1)
    public long roleId;
    
    @Order(2)
    public short position;
    
    @Order(3)
    public String roleName;
    
    @Order(4)
    public short roleLevel;
    
    @Order(5)
    public int power;
    
    @Order(6)
    public int contribution;
    
    @Order(7)
    public short typeId;
    
    @Order(8)
    public int star;
    
    @Order(9)
    public boolean male;
    
    @Order(10)
    public boolean Online;
}
