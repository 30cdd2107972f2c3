package com.fenrelia.logic.getbeauty.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 活动页面显示的伙伴的技能信息
 * 
 */
@ForReceive({})
public class GetBeautyPartnerSkillInfo {
    // 技能模板id
    @Order(10)
    public int skillId;

    // 技能名字，用于显示
    @Order(20)
    public String skillName;

    // 技能图片
    @Order(30)
    public String skillImage;
}
