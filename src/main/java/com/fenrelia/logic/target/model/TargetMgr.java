/*
 * Keeps the latest config and role info packets for the target feature and answers lookups over
 * the role info's section and quest arrays. Handlers replace each packet through its setter, and
 * the queries read mRoleInfo, so their results follow the last packet stored.
 */
package com.fenrelia.logic.target.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.target.model.packet.NtfConfigInfo;
import com.fenrelia.logic.target.model.packet.NtfRoleInfo;
import com.fenrelia.logic.target.model.structure.TargetQuestInfo;
import com.fenrelia.logic.target.model.structure.TargetSectionInfo;

public class TargetMgr implements GameModel{
    final static Logger LOG = LoggerFactory.get(TargetMgr.class);
    /**
     * Both stay null until their packet arrives, and each set replaces the previous reference.
     */
    NtfConfigInfo mConfigInfo;
    NtfRoleInfo   mRoleInfo;
    @Override
    public void loadConfig(Context context) throws Exception {

    }

    public NtfRoleInfo getRoleInfo() {
        return mRoleInfo;
    }
    public void setRoleInfo(NtfRoleInfo roleInfo) {
        this.mRoleInfo = roleInfo;
    }
    public NtfConfigInfo getConfigInfo() {
        return mConfigInfo;
    }
    public void setConfigInfo(NtfConfigInfo configInfo) {
        this.mConfigInfo = configInfo;
    }
    /**
     * Scans sections in order and returns the first with a matching section_id_, or null when none
     * matches or no role info is stored.
     */
    public TargetSectionInfo getTargetSectionInfoBySectionId(int sectionId){
	if (mRoleInfo != null) {
	    for (int i = 0 ; i < mRoleInfo.role_info_.section_.length;i++) {
		TargetSectionInfo sectionInfo = mRoleInfo.role_info_.section_[i];
		if (sectionInfo.section_id_ == sectionId) {
		    return sectionInfo;
		}
	    }
	    return null;
	}
	return null;
    }
    /**
     * Returns the status of the first quest with that id, or 0 when nothing matches or no role
     * info is stored; for example, with quests 5 and 7 where quest 7 has status 3, id 7 gives 3
     * and id 9 gives 0.
     */
    public int getStatusByQuestId(int questId){
    	int questStatus = 0;
	if (mRoleInfo != null) {
	    for (int i = 0 ; i < mRoleInfo.role_info_.quest_.length;i++) {
		TargetQuestInfo questInfo = mRoleInfo.role_info_.quest_[i];
		if (questInfo.quest_id_ == questId) {
		    questStatus = questInfo.status_;
		    break;
		}
	    }
	}
	return questStatus;
    }
    
    /**
     * Returns the first quest with that id, or null when none matches.
     */
    public TargetQuestInfo getQuestInfoById(int questId){
    	TargetQuestInfo questInfo = null;
    	for (int i = 0 ; i < mRoleInfo.role_info_.quest_.length;i++) {
		questInfo = mRoleInfo.role_info_.quest_[i];
		if (questInfo.quest_id_ == questId) {
		    return questInfo;
		}
	    }
    	return null;
    }
    
    // True when any section or quest has status 2 (ready to be claimed)
    public boolean getFlickerFlags(){
    	boolean flickerFlag = false;
    	// Sections are checked before quests; with no role info, or no entry at status 2, the
    	// result is false.
    	if(mRoleInfo != null){
            for(int i = 0;i<mRoleInfo.role_info_.section_.length;i++){
            	TargetSectionInfo sectionInfo = mRoleInfo.role_info_.section_[i];
                if(sectionInfo.status_ == 2){
                    return true;
                }
            }
            for(int i = 0;i<mRoleInfo.role_info_.quest_.length;i++){
            	TargetQuestInfo questInfo = mRoleInfo.role_info_.quest_[i];
                if(questInfo.status_ == 2){
                    return true;
                }
            }
        }
    	return flickerFlag;
    }
}
