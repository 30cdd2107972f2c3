package com.fenrelia.logic.partner.model;

import com.fenrelia.data.GameObservable;

/**
 * 伙伴相关事件
 */
public class PartnerEvent {
	/** 伙伴列表改变，带 PartnerMgr */
	public static final GameObservable PARTNER_CHANGE = new GameObservable();
	/** 传承成功 */
	public static final GameObservable PARTNER_INHERIT = new GameObservable();
	/** 传承预览，带 PartnerInheritMgr */
	public static final GameObservable PARTNER_PRE_INHERIT = new GameObservable();
}
