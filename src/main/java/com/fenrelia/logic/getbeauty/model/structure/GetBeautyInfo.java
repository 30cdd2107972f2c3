/*
 * Carries the activity state: remaining seconds, sign-in count and status, sign-in gifts, and the
 * partners on offer.
 */
package com.fenrelia.logic.getbeauty.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class GetBeautyInfo {
    // 活动时间的剩余秒数
    @Order(10)
    public int remainingTime;

    // （玩家）当前已签到的次数，下次签到表示签到第几天
    @Order(20)
    public short signInNum;

    // （玩家）签到状态，0不可签到，1可签到，2已签到
    @Order(30)
    public byte signInStatus;

    @Order(40)
    public SignInGiftItem[] signInGiftItems;

    // GetBeautyView reads entries 0 and 1 of this array.
    @Order(50)
    public GetBeautyPartnerInfo[] partnerInfos;
}
