/*
 * Describes one offered partner: its type id, claim status, power, four stat values and its skill
 * list.
 */
package com.fenrelia.logic.getbeauty.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class GetBeautyPartnerInfo {
    @Order(10)
    public short partnerTypeId;

    // （玩家）美女领取状态，0不可领取，1可领取，2已领取
    @Order(20)
    public byte status;

    // 战力
    @Order(30)
    public int power;

    // 人性
    @Order(40)
    public int renxing;

    // 体质
    @Order(50)
    public int tizhi;

    // 身法
    @Order(60)
    public int shenfa;

    // 敏捷
    @Order(70)
    public int minjie;

    // Each entry holds a skill id, a display name and an image path.
    @Order(80)
    public GetBeautyPartnerSkillInfo[] skillInfos;

    public GetBeautyPartnerInfo() {
    }
}
