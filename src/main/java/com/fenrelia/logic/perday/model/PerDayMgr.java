/*
 * Holds the client's per-day mission state: the int array from packet 8304, counters and a refresh
 * deadline from packet 1516, and the template loaded from config. Handlers write through setData
 * and setUiData, and readers use getData, getRefreshCd, isMissionSubmittable and the public
 * counters. loadConfig must run before getIconBy, because getIconBy reads templateMgr.
 */
package com.fenrelia.logic.perday.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.cfg.bin.BinCfgMap;
import com.fenrelia.logic.A;
import com.fenrelia.logic.__.cfg.reader.perday.HelperTemplateMgrFactory;
import com.fenrelia.logic.mission.model.MissionInstanceMgr;
import com.fenrelia.logic.mission.model.MissionMgr;
import com.fenrelia.logic.mission.model.structure.MissionTemplate;
import com.fenrelia.logic.perday.model.packet.NtyPerMissionUi;
import com.fenrelia.util.UiUtils;

import java.util.Date;

public class PerDayMgr implements GameModel{
	
	private int[] _data;
	
	//耗费铜钱是否领取双倍标记
	private boolean _checkFalgs = false;
	
	//UI数据
	public int _comTimes;
	
	public int _updateTimes;
	
	public int _maxComTimes;
	
	public int _curTimes;
	
	public int _freeTimes;
	
 	private long  _refreshOkTime;
	
	public void setCheckFalgs(boolean checkFalgs) {
		_checkFalgs = checkFalgs;
	}
	
	public void setData(int[] data){
		_data = data;
	}
	
	public void setUiData(NtyPerMissionUi ui){
		this._comTimes = ui.comTimes;
		this._updateTimes = ui.updateTimes;
		this._maxComTimes = ui.maxSize;
		Date date = new Date();
		long curTime = date.getTime();
		// Turns the cooldown, given in seconds from now, into an absolute deadline in ms. For
		// example, shuaTime 30 at time T gives T + 30000.
		this._refreshOkTime = curTime + ui.shuaTime*1000;
	} 
	
	public boolean isCheckFalgs() {
		return _checkFalgs;
	}

	/**
	 * 获取刷新剩余的时间
	 */
	public int getRefreshCd(){
		Date date = new Date();
		long curTime = date.getTime();
		// Returns the seconds left, truncated. For example, 10 s after a 30 s cooldown was set
		// this gives 20, and once the deadline has passed the result is negative.
		return (int)((_refreshOkTime- curTime)/1000);
	}

	
	/**
	 * 任务是否存在可提交的任务
	 * @return true 存在  false不存在
	 */
	public boolean isMissionSubmittable(){
		// Nothing to check until the first 8304 packet has stored data.
		if(_data == null){
			return false;
		}
		return MissionInstanceMgr.instance().isMissionSubmitable(_data);
	}
	
	
	/**
	 * 根据missionID获取任务的icon
	 * @param missionId
	 * @return 资源接名
	 */
	public String getIconBy(int missionId){
		 MissionMgr mission = GameModelMgr.get(MissionMgr.class);
		 MissionTemplate templ = mission.getTemplate(missionId);
		 int missionType  = templ.execute.missionType;
		 // Linear scan: the first entry whose missionType equals the mission template's type wins.
		 // If no entry matches, the method returns null.
		 for(int i = 0; i < templateMgr.DailyCoolRelated.length; ++i){
			if(templateMgr.DailyCoolRelated[i].missionType == missionType)
				return UiUtils.getResId(A.img.class, templateMgr.DailyCoolRelated[i].icon);
		 }
		 return null;
	}
	
	/**
	 * 回去任务数据
	 * @return
	 */
	public int[] getData(){
		return _data;
	}
	
	public HelperTemplateMgr templateMgr;
	
	
	/**
	 * 加载模板数据
	 */
	@Override
	public void loadConfig(Context context) throws Exception {
		BinCfgMap<HelperTemplateMgr> templateMap = BinCfgMap.create(HelperTemplateMgrFactory.I, "res/cfg/cfg_05_mission_daily_coolrelated_cs.cfg");	
		// Only the first config entry is kept as the template.
		templateMgr = templateMap.valueAt(0);
	}
}
