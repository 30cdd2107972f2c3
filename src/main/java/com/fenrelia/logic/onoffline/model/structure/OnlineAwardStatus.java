/*
 * Values compared against OnlineAwardInfo.status; OnOfflineMgr checks only STATUS_NORMAL.
 */
package com.fenrelia.logic.onoffline.model.structure;

public class OnlineAwardStatus {
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_LIMIT = 2;
}
