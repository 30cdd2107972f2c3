/*
 * Skill description received inside GetSkillTipRes, carrying three values, each given for curLevel
 * and for nextLevel.
 */
package com.fenrelia.logic.recruit.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class SkillTipInfo
{
    /**技能ID*/
    @Order(10)
    public int skillId;
    /**技能名称*/
    @Order(30)
    public String skillName;

    // Ordered at 20, so skillImage goes on the wire before skillName at 30; @Order, not
    // declaration position, sets the layout.
    @Order(20)
    public String skillImage;
    /**技能简介*/
    @Order(40)
    public String skillDesc;
    
    @Order(50)
    public short curLevel;
    
    @Order(60)
    public short nextLevel;
    
    @Order(70)
    public double valueOneOfCurLv;
    
    @Order(80)
    public double valueOneOfNexLv;
    
    @Order(90)
    public double valueTwoOfCurLv;
    
    @Order(100)
    public double valueTwoOfNexLv;
    
    @Order(110)
    public double valueThreeOfCurLv;
    
    @Order(120)
    public double valueThreeOfNexLv;
    
    
}
