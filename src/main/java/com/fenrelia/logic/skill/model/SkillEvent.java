/*
 * Declares six shared static GameObservable instances, one per skill event (container change,
 * notice, cooldown, tips, panel close and study), which other code references to publish or
 * observe those events.
 */
package com.fenrelia.logic.skill.model;

import com.fenrelia.data.GameObservable;

/**
 * 技能事件
 */

public class SkillEvent {
	public static final GameObservable SKILL_CONTAINOR = new GameObservable();//技能容器改变事件

    public static final GameObservable SKILL_NTY = new GameObservable();//通知事件

    public static final GameObservable SKILL_CD = new GameObservable();//技能CD

    public static final GameObservable SKILL_TIPS = new GameObservable();//技能tips事件
    
    public static final GameObservable SKILL_CLOSE = new GameObservable();//关闭技能面板事件
    
    public static final GameObservable SKILL_STUDY = new GameObservable();//学习技能事件
}
