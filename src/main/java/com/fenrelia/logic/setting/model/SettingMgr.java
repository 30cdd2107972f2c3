/*
 * Settings fall into two groups. The music and sound switches are read and written through PrefMgr
 * on every call, with no cached copy. The two VIP options are plain fields that start false, flip
 * locally and are overwritten by setVipOptions.
 */
package com.fenrelia.logic.setting.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.PrefMgr;
import com.fenrelia.ui.SoundMgr;

/**
 * The audio switches, kept on this device, and the VIP options, kept on the server.
 */
public class SettingMgr implements GameModel {
    private static final String KEY_BGM = "setting.bgmOn";
    private static final String KEY_SFX = "setting.sfxOn";

    private boolean _hideVip;
    private boolean _loginoutBroadcast;

    @Override
    public void loadConfig(Context context) throws Exception {
    }

    public boolean isBgmOn() {
        // Defaults to on when no value has been stored yet.
        return PrefMgr.getBoolean(KEY_BGM, true);
    }

    public void setBgmOn(boolean on) {
        // The preference is saved first, and playback is then paused or resumed to match the new
        // value.
        PrefMgr.edit().putBoolean(KEY_BGM, on).commit();
        if (on) {
            SoundMgr.bgmResume();
        } else {
            SoundMgr.bgmPause();
        }
    }

    public boolean isSfxOn() {
        return PrefMgr.getBoolean(KEY_SFX, true);
    }

    public void setSfxOn(boolean on) {
        // Unlike setBgmOn it makes no SoundMgr call; only the stored flag changes.
        PrefMgr.edit().putBoolean(KEY_SFX, on).commit();
    }

    public boolean isHideVip() {
        return _hideVip;
    }

    /** Toggles the option. */
    public void setHideVip() {
        _hideVip = !_hideVip;
    }

    public boolean isLoginoutBroadcast() {
        return _loginoutBroadcast;
    }

    /** Toggles the option. */
    public void setLoginoutBroadcast() {
        _loginoutBroadcast = !_loginoutBroadcast;
    }

    /**
     * Takes absolute values from a server reply, not toggles, so calling it twice with the same
     * reply leaves the same state.
     */
    public void setVipOptions(boolean hideVip, boolean loginoutBroadcast) {
        _hideVip = hideVip;
        _loginoutBroadcast = loginoutBroadcast;
    }
}
