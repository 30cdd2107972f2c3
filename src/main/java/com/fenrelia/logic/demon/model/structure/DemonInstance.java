/*
 * Received description of one demon in a grid slot: its id, colour, level, experience, the
 * experience needed to upgrade, its sell price in copper, display name, icon and description, and
 * its attribute list. DemonDialog shows mDemonValue and mUpgradeValue as "value/upgrade", puts
 * mCopper into the sell prompt, and divides each attrValue by mLevel to preview the next level.
 */
package com.fenrelia.logic.demon.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/*
 * 仙元信息
 */
@ForReceive({})
public class DemonInstance {
	@Order(1)
	public short    mGridId;        //格子id
	@Order(2)
    public int      mDemonId;       //仙元id
    @Order(3)
    public short    mColor;         //仙元颜色
    @Order(4)
    public short    mLevel;         //仙元等级
    @Order(5)
    public int      mDemonValue;    //仙元经验值
    // DemonDialog shows this as the denominator of the experience text next to mDemonValue.
    @Order(6)
    public int      mUpgradeValue;  //升级所需经验
    // Shown in the sell confirmation prompt as the copper the player receives.
    @Order(7)
    public int      mCopper;        //仙元出售铜钱
    @Order(8)
    public String   name;           //仙元名字
    @Order(9)
    public String   icon;           //仙元图标
    @Order(10)
    public String   des;            //效果描述
    @Order(11)
    public AttrValue attrValue[];   //仙元属性 
}
