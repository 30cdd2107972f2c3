/*
 * Keeps the client's activity state: templates and open activities, each keyed by id, a list of
 * the open ones sorted for display, the selected activity id and a login notice. Templates must be
 * loaded through addActyTmpls first, because setActivities drops activities lacking a template,
 * and the sort and award checks fetch templates through getActivityTemplate, which throws when one
 * is missing. Every set, add, update or remove rebuilds the sorted list.
 */
package com.fenrelia.logic.activity.model;

import android.content.Context;
import android.util.SparseArray;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.activity.model.structure.ActivityState;
import com.fenrelia.logic.activity.model.structure.ActyAwardInfo;
import com.fenrelia.logic.activity.model.structure.ActyAwardTmpl;
import com.fenrelia.logic.activity.model.structure.ActyInfo;
import com.fenrelia.logic.activity.model.structure.ActyTmpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ActivityMgr implements GameModel {

	static final Logger LOG = LoggerFactory.get(ActivityMgr.class);

	// ===========================================================
	// Constants
	// ===========================================================

	public static final int INVALID_ACTY_ID = -1;

	// ===========================================================
	// Fields
	// ===========================================================

	/** 已开启活动信息 */
	private SparseArray<ActyInfo> _activities;

	/** 活动模板 */
	private SparseArray<ActyTmpl> _activityTemplates;

	// 排序后的活动
	private List<ActyInfo> _activitiesSorted;

	/** 当前所选活动id */
	private int _currActivityId;

	/** 登陆游戏信息标题 */
	private String _loginNoticeTitle;

	/** 登陆游戏信息内容 */
	private String _loginNoticeContent;

	// ===========================================================
	// Constructors
	// ===========================================================

	public ActivityMgr() {
		// The sorted list is not built here, so getActivitiesSorted returns null until a set, add
		// or remove runs.
		_activities = new SparseArray<ActyInfo>();
		_activityTemplates = new SparseArray<ActyTmpl>();

		_currActivityId = INVALID_ACTY_ID;
	}

	// ===========================================================
	// Getters and Setters
	// ===========================================================

	public void setActivities(ActyInfo[] actyInfos) {
		// A null array leaves all state unchanged; any other array, even an empty one, replaces
		// the whole activity set.
		if (null != actyInfos) {
			_activities.clear();
			for (int i = 0, len = actyInfos.length; i < len; i++) {
				// Ids without a loaded template are logged and skipped; a repeated id overwrites
				// the earlier entry.
				ActyTmpl tmpl = _activityTemplates.get(actyInfos[i].id);
				if (null != tmpl) {
					_activities.put(actyInfos[i].id, actyInfos[i]);
				} else {
					LOG.d("添加活动失败：找不到活动[ " + actyInfos[i].id + " ]的配置");
				}
			}
			initActivitiesSorted();
		}
	}

	public void addActivity(ActyInfo actyInfo) {
		// No template check here, unlike setActivities; the re-sort below fetches each template
		// and throws if one is missing.
		_activities.put(actyInfo.id, actyInfo);
		initActivitiesSorted();
	}

	public void updateActivity(ActyInfo actyInfo) {
		addActivity(actyInfo);
	}

	public void removeActivity(ActyInfo actyInfo) {
		_activities.remove(actyInfo.id);
		initActivitiesSorted();
	}

	public void setLoginNotice(String loginNoticeTitle, String loginNoticeContent) {
		// Both arguments must be non-null since trim is called on them.
		_loginNoticeTitle = loginNoticeTitle.trim();
		_loginNoticeContent = loginNoticeContent.trim();
	}

	public String getLoginNoticeTitle() {
		// Returns an empty string, not null, before setLoginNotice has run.
		if (_loginNoticeTitle != null) {
			return _loginNoticeTitle;
		}
		return "";

	}

	public String getLoginNoticeContent() {
		if (_loginNoticeContent != null) {
			return _loginNoticeContent;
		}
		return "";
	}

	public boolean hasAwardObtainable() {
		boolean result = false;
		for (int i = 0, len1 = _activities.size(); i < len1; i++) {
			ActyInfo actyInfo = _activities.valueAt(i);
			ActyTmpl actyTmpl = getActivityTemplate(actyInfo.id);
			for (int j = 0, len2 = actyInfo.awardInfos.length; j < len2; j++) {
				ActyAwardInfo awardInfo = actyInfo.awardInfos[j];
				for (int k = 0, len3 = actyTmpl.awards.length; k < len3; k++) {
					ActyAwardTmpl awardTmpl = actyTmpl.awards[k];
					// An award counts when appendId matches a template award, value lies in that
					// award's inclusive min to max range and status is
					// ACTIVITY_STATE_ISSUE_REWARD; for example appendId 1, value 50, status 6
					// against a template award with appendId 1 and range 30 to 100 returns true.
					if (awardInfo.appendId == awardTmpl.appendId && awardInfo.value >= awardTmpl.minLmtVal && awardInfo.value <= awardTmpl.maxLmtVal) {
						if (ActivityState.ACTIVITY_STATE_ISSUE_REWARD == awardInfo.status) {
							return true;
						}
					}
				}
			}
		}
		return result;
	}

	public boolean hasAwardObtainable(int activityId) {
		ActyInfo actyInfo = getActivity(activityId);
		// A missing activity yields false before any template lookup; a missing template throws
		// from getActivityTemplate rather than returning null.
		ActyTmpl actyTemp = null != actyInfo ? getActivityTemplate(activityId) : null;
		if (null != actyInfo && null != actyTemp) {
			for (int j = 0, len2 = actyInfo.awardInfos.length; j < len2; j++) {
				ActyAwardInfo awardInfo = actyInfo.awardInfos[j];
				for (int k = 0, len3 = actyTemp.awards.length; k < len3; k++) {
					ActyAwardTmpl awardTemp = actyTemp.awards[k];
					if (awardInfo.appendId == awardTemp.appendId && awardInfo.value >= awardTemp.minLmtVal && awardInfo.value <= awardTemp.maxLmtVal) {
						if (ActivityState.ACTIVITY_STATE_ISSUE_REWARD == awardInfo.status) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	public SparseArray<ActyInfo> getActivities() {
		// Returns the internal map itself; edits made through it do not rebuild the sorted list.
		return _activities;
	}

	public List<ActyInfo> getActivitiesSorted() {
		return _activitiesSorted;
	}

	public ActyInfo getActivity(int activityId) {
		return _activities.get(activityId);
	}

	public boolean isActivityExist(int activityId) {
		return null != _activities.get(activityId);
	}

	public void addActyTmpls(ActyTmpl[] actyTmpls) {
		for (int i = 0, len = actyTmpls.length; i < len; i++) {
			_activityTemplates.put(actyTmpls[i].id, actyTmpls[i]);
		}
	}

	public ActyTmpl getActivityTemplate(int activityId) {
		ActyTmpl tmpl = _activityTemplates.get(activityId);
		if (tmpl == null) {
			throw new RuntimeException("找不到活动[" + activityId + "]的配置");
		}
		return tmpl;
	}

	public void setCurrActivityId(int activityId) {
		_currActivityId = activityId;
	}

	public void setDefaultCurrActivityId() {
		List<ActyInfo> actyInfos = getActivitiesSorted();
		// With no activities, or before any sort, the current id stays unchanged; otherwise the
		// first sorted entry wins.
		if (null != actyInfos && actyInfos.size() > 0) {
			_currActivityId = actyInfos.get(0).id;
		}
	}

	public int getCurrActivityId() {
		// Checked on every read, so a selection whose activity was removed reads as
		// INVALID_ACTY_ID.
		if (!isActivityExist(_currActivityId)) {
			_currActivityId = INVALID_ACTY_ID;
		}
		return _currActivityId;
	}

	// 推荐活动排在前面，其余按活动id升序
	private void initActivitiesSorted() {
		_activitiesSorted = new ArrayList<ActyInfo>(32);
		for (int i = 0, len = _activities.size(); i < len; i++) {
			_activitiesSorted.add(_activities.valueAt(i));
		}
		Collections.sort(_activitiesSorted, new Comparator<ActyInfo>() {

			@Override
			public int compare(ActyInfo arg0, ActyInfo arg1) {
				ActyTmpl tmpl0 = getActivityTemplate(arg0.id);
				ActyTmpl tmpl1 = getActivityTemplate(arg1.id);
				// Templates with recommended above zero sort before those at zero; otherwise
				// ascending id. Example: id 5 recommended, ids 2 and 3 not, sorts to 5, 2, 3.
				if (tmpl0.recommended > 0 && tmpl1.recommended == 0) {
					return -1;
				} else if (tmpl0.recommended == 0 && tmpl1.recommended > 0) {
					return 1;
				} else {
					return arg0.id - arg1.id;
				}
			}
		});
	}

	/**
	 * Empty: this model reads nothing from the Context.
	 */
	@Override
	public void loadConfig(Context context) throws Exception {
	}
}
