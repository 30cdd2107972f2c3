package com.fenrelia.logic.setting.model;

import com.fenrelia.data.GameObservable;

public class SettingEvent {
    /** The server's settings have arrived in SettingMgr. */
    public static final GameObservable SETTING_GET = new GameObservable();
}
