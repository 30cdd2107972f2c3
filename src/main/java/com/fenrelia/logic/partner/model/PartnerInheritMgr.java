/*
 * Holds the client-side state of an inheritance between two partners: both partner ids, an inherit
 * pill count, a perfect-inherit flag and each partner's inherit info. Each value is set and read
 * through a plain accessor, and no accessor checks or derives anything. loadConfig loads nothing,
 * so every field keeps its Java default (0, false or null) until a setter runs.
 */
package com.fenrelia.logic.partner.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.partner.model.structure.PartnerInheritInfo;

public class PartnerInheritMgr implements GameModel {

    static final Logger LOG = LoggerFactory.get(PartnerInheritMgr.class);

    public static final int PANEL_TYPE_INHERITER = 1;
    public static final int PANEL_TYPE_INHERITEE = 2;
    
    public static final int NORMAL_SKILL_ID = 9999;
    public static final int INHERIT_PILL_ID = 400004;
    
    /**
     * Both ids stay 0 until a setter runs, and no method checks whether the two ids are the same.
     */
    private long mPartner1Id;
    private long mPartner2Id;
    
    private int mInheritPillCount;
    private boolean mPerfectInherit;
    
    /**
     * The inherit info for each side is null until its setter runs, so callers of the getters must
     * handle null.
     */
    private PartnerInheritInfo mPartner1InheritInfo;
    private PartnerInheritInfo mPartner2InheritInfo;

    @Override
    public void loadConfig(Context context) throws Exception {
    }
    
    public void setPartner1Id(long partnerId) {
        mPartner1Id = partnerId;
    }
    
    public long getPartner1Id() {
        return mPartner1Id;
    }
    
    public void setPartner2Id(long partnerId) {
        mPartner2Id = partnerId;
    }
    
    public long getPartner2Id() {
        return mPartner2Id;
    }
    
    public void setInheritPillCount(int count) {
        mInheritPillCount = count;
    }
    
    public int getInheritPillCount() {
        return mInheritPillCount;
    }
    
    public void setPerfectInherit(boolean pereject) {
        mPerfectInherit = pereject;
    }
    
    public boolean getPerfectInherit() {
        return mPerfectInherit;
    }
    
    public void setPartner1InheritInfo(PartnerInheritInfo info) {
        mPartner1InheritInfo = info;
    }
    
    public PartnerInheritInfo getPartner1InheritInfo() {
        return mPartner1InheritInfo;
    }
    
    public void setPartner2InheritInfo(PartnerInheritInfo info) {
        mPartner2InheritInfo = info;
    }
    
    public PartnerInheritInfo getPartner2InheritInfo() {
        return mPartner2InheritInfo;
    }
}
