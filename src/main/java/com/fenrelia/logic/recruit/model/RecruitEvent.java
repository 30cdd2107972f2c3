package com.fenrelia.logic.recruit.model;

import com.fenrelia.data.GameObservable;

/**
 * 伙伴招募相关事件
 */
public class RecruitEvent {
    /** 酒馆刷新了 */
    public static final GameObservable TAVERN_REFRESHED = new GameObservable();
    /** 得到一个伙伴的信息 */
    public static final GameObservable PARTNER_INFO_OBTAINED = new GameObservable();

    /** 一个伙伴成功招募 */
    public static final GameObservable PARTNER_RECRUITED = new GameObservable();
    /** 得到一个技能的说明 */
    public static final GameObservable SKILL_TIP_OBTAINED = new GameObservable();

}
