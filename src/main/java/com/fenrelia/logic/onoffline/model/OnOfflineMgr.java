/*
 * Holds the local copy of continuous-login and online award state; the onoffline packet handlers
 * write it and the getters read it. initOnlineOfflineInfo must run first, because every update
 * method and getter except isAwardObtainable dereferences onlineOfflineInfo. Each init or online
 * update turns the online award countdown into an absolute elapsed-realtime deadline, so
 * getOnlineAwardTimeLeft keeps falling between packets.
 */
package com.fenrelia.logic.onoffline.model;

import android.content.Context;
import android.os.SystemClock;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.onoffline.model.packet.GetContiLoginAwardRsp;
import com.fenrelia.logic.onoffline.model.structure.ContinuingLoginAwardInfo;
import com.fenrelia.logic.onoffline.model.structure.OnlineAwardInfo;
import com.fenrelia.logic.onoffline.model.structure.OnlineAwardStatus;
import com.fenrelia.logic.onoffline.model.structure.OnlineAwardTemplate;
import com.fenrelia.logic.onoffline.model.structure.OnlineOfflineInfo;

public class OnOfflineMgr implements GameModel {

    static final Logger LOG = LoggerFactory.get(OnOfflineMgr.class);

    /**
     * There is no configuration to load; state arrives only through initOnlineOfflineInfo and the
     * update methods.
     */
    @Override
    public void loadConfig(Context context) throws Exception {
    }

    public void initOnlineOfflineInfo(OnlineOfflineInfo onlineOfflineInfo) {
        this.onlineOfflineInfo = onlineOfflineInfo;
        updateAwardOkTime();
    }

    /**
     * Returns true when a continuous-login award can be claimed, or when the online award is in
     * STATUS_NORMAL and its countdown is at or below zero. Returns false before any info arrives.
     */
    public boolean isAwardObtainable() {
        boolean obtainable = false;
        if (onlineOfflineInfo != null) {
            if (canObtainContiLoginAward()) {
                obtainable = true;
            } else if (getOnlineAwardStatus() == OnlineAwardStatus.STATUS_NORMAL
                    && getOnlineAwardTimeLeft() <= 0) {
                obtainable = true;
            }
        }

        return obtainable;
    }

    /**
     * Only the flag and the day count change; the templates and the online award are kept.
     */
    public void updateContiLoginAwardInfo(GetContiLoginAwardRsp rsp) {
        onlineOfflineInfo.continuingLoginAwardCanObtain = rsp.canObtain;
        onlineOfflineInfo.continuingLoginDays = rsp.currentDays;
    }

    public void updateOnlineAwardInfo(OnlineAwardInfo onlineAwardInfo) {
        onlineOfflineInfo.onlineAwardInfo = onlineAwardInfo;
        updateAwardOkTime();
    }

    public ContinuingLoginAwardInfo[] getContiLoginAwardTmpls() {
        return onlineOfflineInfo.continuingLoginAward;
    }

    public short getContiLoginDays() {
        return onlineOfflineInfo.continuingLoginDays;
    }

    public boolean canObtainContiLoginAward() {
        return onlineOfflineInfo.continuingLoginAwardCanObtain;
    }

    public OnlineAwardTemplate[] getOnlineAwardTmpls() {
        return onlineOfflineInfo.onlineAwardTmpls;
    }

    public short getOnlineAwardId() {
        return onlineOfflineInfo.onlineAwardInfo.awardId;
    }

    public short getOnlineAwardStatus() {
        return onlineOfflineInfo.onlineAwardInfo.status;
    }

    /**
     * Returns the seconds until the deadline, which go negative once it has passed.
     * elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes.
     */
    public int getOnlineAwardTimeLeft() {
        return (int) ((onlineAwardOkTime - SystemClock.elapsedRealtime()) / 1000);
    }

    /**
     * timeLeft is in seconds. It is kept as an elapsed-realtime deadline so the countdown runs on between
     * server updates. E.g. timeLeft 90 at 10000 ms gives 100000.
     */
    private void updateAwardOkTime() {
        int timeLeft = onlineOfflineInfo.onlineAwardInfo.timeLeft;
        onlineAwardOkTime = SystemClock.elapsedRealtime() + timeLeft * 1000;
    }

    private OnlineOfflineInfo onlineOfflineInfo;
    private long onlineAwardOkTime;
}
