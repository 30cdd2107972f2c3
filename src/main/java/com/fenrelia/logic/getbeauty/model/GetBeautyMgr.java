/*
 * Keeps the latest GetBeautyInfo and answers the view's questions about it. setGetBeautyInfo
 * stores the info and turns its remaining seconds into an end time on the elapsed-realtime clock.
 * getRemainingTime can then count down without new data. Every getter reads the stored info, so
 * setGetBeautyInfo must run first or the getters throw NullPointerException.
 */
package com.fenrelia.logic.getbeauty.model;

import android.content.Context;
import android.os.SystemClock;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.getbeauty.model.structure.GetBeautyInfo;
import com.fenrelia.logic.getbeauty.model.structure.GetBeautyPartnerInfo;
import com.fenrelia.logic.getbeauty.model.structure.SignInGiftItem;

public class GetBeautyMgr implements GameModel {
    public static int SIGN_IN_STATUS_UNAVAILABLE = 0;
    public static int SIGN_IN_STATUS_SIGNABLE = 1;
    public static int SIGN_IN_STATUS_SIGNED = 2;

    public static int GIFT_STATUS_UNAVAILABLE = 0;
    public static int GIFT_STATUS_OBTAINABLE = 1;
    public static int GIFT_STATUS_OBTAINED = 2;

    public GetBeautyMgr() {

    }

    public int getRemainingTime() {
        // Example: end time 130000 ms and clock 100000 ms give 30. Past the end the result goes
        // negative, and integer division truncates toward zero.
        return (int) ((_endTime - SystemClock.elapsedRealtime()) / 1000);
    }

    public short getSignInNum() {
        return mGetBeautyInfo.signInNum;
    }

    public byte getSignInStatus() {
        return mGetBeautyInfo.signInStatus;
    }

    public SignInGiftItem[] getSignInGiftItems() {
        return mGetBeautyInfo.signInGiftItems;
    }

    public GetBeautyPartnerInfo[] getPartnerInfos() {
        return mGetBeautyInfo.partnerInfos;
    }

    public boolean isSignable() {
        return mGetBeautyInfo.signInStatus == SIGN_IN_STATUS_SIGNABLE;
    }

    public boolean hasBeautyObtainable() {
        // Returns true at the first partner with status 1. An empty array returns false.
        final int n = mGetBeautyInfo.partnerInfos.length;
        for (int i = 0; i < n; i++) {
            if (mGetBeautyInfo.partnerInfos[i].status == GIFT_STATUS_OBTAINABLE) {
                return true;
            }
        }
        return false;
    }

    public void setGetBeautyInfo(GetBeautyInfo info) {
        mGetBeautyInfo = info;
        // Multiplying by 1000L keeps the product in long, so large second counts cannot overflow
        // int.
        _endTime = SystemClock.elapsedRealtime() + info.remainingTime * 1000L;
    }

    private GetBeautyInfo mGetBeautyInfo;
    private long _endTime;

    static final Logger LOG = LoggerFactory.get(GetBeautyMgr.class);

    @Override
    public void loadConfig(Context context) throws Exception {
    }
}
