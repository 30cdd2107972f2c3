/*
 * Keeps the player's partner list and the partner-type config, and answers lookups over both. The
 * constructor builds fixed job-name, job-icon and color tables and the per-owner map. loadConfig
 * loads the partner-type binary config, and initPartners must receive a partner-list reply before
 * any method walks the own list. A separate map keeps other roles' partner lists by owner id.
 * Per-star PartnerType objects are built by copying a config entry, and two sorted deity lists are
 * built on first request and then cached.
 */
package com.fenrelia.logic.partner.model;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.cfg.GameCfgMap;
import com.fenrelia.data.cfg.bin.BinCfgMap;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.__.cfg.reader.recruit.PartnerTypeArrayFactory;
import com.fenrelia.logic.partner.model.packet.ObtainPartnerListRes;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.recruit.model.structure.PartnerTypeArray;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PartnerMgr implements GameModel{
	static final Logger LOG = LoggerFactory.get(PartnerMgr.class);
	
	/**
	 * Building every fixed table here lets the job and color getters work before loadConfig or
	 * initPartners has run.
	 */
	public PartnerMgr() {
		initJobNameMap();
		initJobIconMap();
		initJobIcon2Map();
		initNameColorMap();
		initColorMap();
		
		_rolePartnersMap = new HashMap<Long, List<ScenePartnerInfo>>();
		
	}
	@Override
	public void loadConfig(Context context) throws Exception {
		// A later call replaces the map, but the two cached sorted deity lists are not cleared
		// here, so any list built earlier keeps its old entries.
		_partnerTypes = BinCfgMap.create(
                PartnerTypeArrayFactory.I,
                "res/cfg/cfg_01_partner_cs.cfg");
	}
	
	//
	// 数据
	//
	
    private int _maxPartnerCount;
    /**
     * This list is null until initPartners runs. addPartner, removePartner, isPartnerExist,
     * getPartners, getDeployedPartners, getPartnerCount, getInheritablePartnerCount and getPartner
     * for any id other than the own role all read it.
     */
    private List<ScenePartnerInfo> _partners;
    private GameCfgMap<PartnerTypeArray> _partnerTypes;

    public void initPartners(ObtainPartnerListRes packet) {
        _maxPartnerCount = packet.maxPartnerCount;
        // The packet array is wrapped in a new ArrayList because the list from Arrays.asList has a
        // fixed size, and addPartner and removePartner would throw on it.
        _partners = new ArrayList<ScenePartnerInfo>(Arrays.asList(packet.partnerInfos));
    }
    
    /**
     * Other roles' partner lists, keyed by owner role id. A second reply for the same owner
     * replaces the earlier list.
     */
    private Map<Long, List<ScenePartnerInfo>> _rolePartnersMap;
  
    public void putPartnerByRoleId(ObtainPartnerListRes packet) {
    	long roleId = packet.owner;
    	if (_rolePartnersMap != null) {
    		List<ScenePartnerInfo> partnerInfo = new ArrayList<ScenePartnerInfo>(Arrays.asList(packet.partnerInfos));
    		_rolePartnersMap.put(roleId, partnerInfo);
    	}
    	
    }
    
    /**
     * Returns null for an owner whose list has never been stored.
     */
    public List<ScenePartnerInfo> getPartnerListByRoleId(long roleId) {
    	return	_rolePartnersMap.get(roleId);
    }
    
    /**
     * Searches that owner's list linearly by roleId. It returns the first match if ids repeat, and
     * null if either the owner or the partner is unknown.
     */
    public ScenePartnerInfo getPartnerByRoleId(long roleId, long partnerId) {
    	List<ScenePartnerInfo> partnerList = getPartnerListByRoleId(roleId);
    	ScenePartnerInfo partner;
    	if (partnerList != null) {
    		for(Iterator<ScenePartnerInfo> i = partnerList.iterator();i.hasNext();) {
    			partner = i.next();
    			if (partnerId == partner.roleId) {
    				return partner;
    			}
    		}
    	} 
    	
    	return null;		
    }
    
	
	/**
	 * No duplicate check is made, so adding an id that is already present leaves two entries.
	 */
	public void addPartner(ScenePartnerInfo partnerInfo) {
		_partners.add(partnerInfo);
	}
	
	/**
	 * Scans from the end and removes at most one entry, so with a duplicated id the last copy goes
	 * first. An absent id leaves the list unchanged.
	 */
	public void removePartner(long partnerId) {
		for (int i = _partners.size() - 1; i >= 0; --i) {
			if (_partners.get(i).roleId == partnerId) {
				_partners.remove(i);
				break;
			}
		}
	}
	
	public boolean isPartnerExist(long partnerId) {
		for (ScenePartnerInfo info : _partners) {
			if (info.roleId == partnerId) {
				return true;
			}
		}
		return false;
	}

	public ScenePartnerInfo getPartner(long partnerId) {
		final RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		// The own role id is answered from RoleMgr without searching _partners. Any other id is
		// searched linearly, and null is returned if it is not found.
		if(roleMgr.getRoleId() != partnerId) {
		    for (Iterator<ScenePartnerInfo> i =_partners.iterator();i.hasNext();) {
                ScenePartnerInfo info = i.next();
                if (partnerId == info.roleId) {
                    return info;
                }
            }
		} else {
		    return roleMgr.getPartnerInfo();
		}
		
		return null;
	}
	
	/**
	 * Returns a new list on each call, with the own role's partner info first when includeSelf is
	 * true. The elements are the same objects held here, so editing them changes this manager's
	 * state.
	 */
	public List<ScenePartnerInfo> getPartners(boolean includeSelf) {
		List<ScenePartnerInfo> p = new ArrayList<ScenePartnerInfo>();
		if (includeSelf) {
			final RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
			p.add(roleMgr.getPartnerInfo());
		}
		
		p.addAll(_partners);
		
		return p;
	}
	
	// 
	// 动态数据
	//
	
	public static final int ROLE_ACT_STATE_REST = 0; // 休息状态
	public static final int ROLE_ACT_STATE_DEPLOY = 1; // 布阵状态
	
	/**
	 * Works like getPartners but keeps only the entries whose actState equals
	 * ROLE_ACT_STATE_DEPLOY. When includeSelf is true, the own role's info is added without
	 * checking its state.
	 */
	public List<ScenePartnerInfo> getDeployedPartners(boolean includeSelf) {
		final List<ScenePartnerInfo> partners = new ArrayList<ScenePartnerInfo>();
		if (includeSelf) {
		    final RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
			partners.add(roleMgr.getPartnerInfo());
		}
		for (ScenePartnerInfo p : _partners) {
			if (p.actState == ROLE_ACT_STATE_DEPLOY) {
				partners.add(p);
			}
		}
		
		return partners;
	}

	//
	// 静态数据
	//
	
	//
	// 排序的神将卡列表
	//
	
	private List<PartnerTypeArray> _sortedPrestigeDeityTypes;
	private List<PartnerTypeArray> _sortedDungeonDeityTypes;

	/**
	 * Built on the first call and cached afterwards. The loop skips main partners and non-deity
	 * types, keeps only types with needDungeon 0, and the result is sorted by needPrestige in
	 * ascending order.
	 */
	public List<PartnerTypeArray> getSortedPrestigeDeityTypes() {
		if (_sortedPrestigeDeityTypes == null) {
			_sortedPrestigeDeityTypes = new ArrayList<PartnerTypeArray>(64);
			
			for (int i = 0, n = _partnerTypes.size(); i < n; ++i) {
				final PartnerTypeArray t = _partnerTypes.valueAt(i);
				if (t.isMainPartner || !t.isDeity) {
					continue;
				}
				if (t.needDungeon == 0) {
					// 声望
					_sortedPrestigeDeityTypes.add(t);
				}
			}
			Collections.sort(_sortedPrestigeDeityTypes, new Comparator<PartnerTypeArray>() {
				@Override
				public int compare(PartnerTypeArray lhs, PartnerTypeArray rhs) {	
					// This is a subtraction comparator: needPrestige 300 against 100 gives 200, so
					// the type needing 100 sorts first. Collections.sort is stable, so types with
					// equal values keep their config order.
					return lhs.needPrestige - rhs.needPrestige;
				}
			});
		}
		return _sortedPrestigeDeityTypes;
	}

	/**
	 * The filter is the complement of the prestige list's filter: it keeps types with a nonzero
	 * needDungeon and sorts them by needDungeon in ascending order. A deity type therefore lands
	 * in exactly one of the two lists.
	 */
	public List<PartnerTypeArray> getSortedDungeonDeityTypes() {
		if (_sortedDungeonDeityTypes == null) {
			_sortedDungeonDeityTypes = new ArrayList<PartnerTypeArray>(64);
			
			for (int i = 0, n = _partnerTypes.size(); i < n; ++i) {
				final PartnerTypeArray t = _partnerTypes.valueAt(i);
				if (t.isMainPartner || !t.isDeity) {
					continue;
				}
				if (t.needDungeon != 0) {
					// 副本
					_sortedDungeonDeityTypes.add(t);
				}
			}
			Collections.sort(_sortedDungeonDeityTypes, new Comparator<PartnerTypeArray>() {
				@Override
				public int compare(PartnerTypeArray lhs, PartnerTypeArray rhs) {	
					return lhs.needDungeon - rhs.needDungeon;
				}
			});
		}
		return _sortedDungeonDeityTypes;
	}
	
	//
	// 职业名字
	//
	
	private SparseArray<String> _jobNameMap;

	/**
	 * Job ids outside the table, such as 17 or -1, fall back to 未知. Every id from 0 to 16 is
	 * mapped.
	 */
	public String getJobName(int jobId) {
		String name = _jobNameMap.get(jobId);
		if (name == null) {
			name = "未知";
		}
		return name;
	}

	private void initJobNameMap() {
		// The 17 ids map to five names in groups of four (0/5/9/13, 1/6/10/14, 2/7/11/15,
		// 4/8/12/16), with id 3 alone. The capacity of 5 is only an initial size, and the array
		// grows as needed.
		_jobNameMap = new SparseArray<String>(5);
		_jobNameMap.put(0, "魔修");
		_jobNameMap.put(5, "魔修");
		_jobNameMap.put(9, "魔修");
		_jobNameMap.put(13, "魔修");
		_jobNameMap.put(1, "剑灵");
		_jobNameMap.put(6, "剑灵");
		_jobNameMap.put(10, "剑灵");
		_jobNameMap.put(14, "剑灵");
		_jobNameMap.put(2, "法士");
		_jobNameMap.put(7, "法士");
		_jobNameMap.put(11, "法士");
		_jobNameMap.put(15, "法士");
		_jobNameMap.put(3, "侠士");
		_jobNameMap.put(4, "真仙");
		_jobNameMap.put(8, "真仙");
		_jobNameMap.put(12, "真仙");
		_jobNameMap.put(16, "真仙");
	}
	private static final String IMG_MOXIU = "res/img01/common_nr_moxiu.png";//魔修
	private static final String IMG_JIANLING = "res/img01/common_nr_jianling.png";//剑灵
	private static final String IMG_FASHI = "res/img01/common_nr_fashi..png";//法士
	private static final String IMG_XIASHI = "res/img01/common_nr_xiashi.png";//侠士
	private static final String IMG_ZHENXIAN = "res/img01/common_nr_zhenxian.png";//真仙
	/**
	 * Uses the same job-id grouping as the name table.
	 */
	private SparseArray<String> _jobIconMap;
	
	private void initJobIconMap() {
        _jobIconMap = new SparseArray<String>(5); 
        _jobIconMap.put(0, IMG_MOXIU);
        _jobIconMap.put(5, IMG_MOXIU);
        _jobIconMap.put(9, IMG_MOXIU);
        _jobIconMap.put(13, IMG_MOXIU);
        _jobIconMap.put(1, IMG_JIANLING);
        _jobIconMap.put(6, IMG_JIANLING);
        _jobIconMap.put(10, IMG_JIANLING);
        _jobIconMap.put(14, IMG_JIANLING);
        _jobIconMap.put(2, IMG_FASHI);  
        _jobIconMap.put(7, IMG_FASHI);  
        _jobIconMap.put(11, IMG_FASHI);  
        _jobIconMap.put(15, IMG_FASHI);  
        _jobIconMap.put(3, IMG_XIASHI);  
        _jobIconMap.put(4, IMG_ZHENXIAN);  
        _jobIconMap.put(8, IMG_ZHENXIAN);  
        _jobIconMap.put(12, IMG_ZHENXIAN);  
        _jobIconMap.put(16, IMG_ZHENXIAN);  
	}
	
	private static final String IMG_MOXIU_2 = "res/img01/common_nr_biaotimoxiu.png";//魔修
	private static final String IMG_JIANLING_2 = "res/img01/common_nr_biaotijianling.png";//剑灵
	private static final String IMG_FASHI_2 = "res/img01/common_nr_biaotifashi.png";//法士
	private static final String IMG_XIASHI_2 = "res/img01/common_nr_biaoti_xiashi.png";//侠士
	private static final String IMG_ZHENXIAN_2 = "res/img01/common_nr_biaoti_zhenxian.png";//真仙
	private SparseArray<String> _jobIcon2Map;
	
	private void initJobIcon2Map() {
        _jobIcon2Map = new SparseArray<String>(5); 
        _jobIcon2Map.put(0, IMG_MOXIU_2);
        _jobIcon2Map.put(5, IMG_MOXIU_2);
        _jobIcon2Map.put(9, IMG_MOXIU_2);
        _jobIcon2Map.put(13, IMG_MOXIU_2);
        _jobIcon2Map.put(1, IMG_JIANLING_2);
        _jobIcon2Map.put(6, IMG_JIANLING_2);
        _jobIcon2Map.put(10, IMG_JIANLING_2);
        _jobIcon2Map.put(14, IMG_JIANLING_2);
        _jobIcon2Map.put(2, IMG_FASHI_2);  
        _jobIcon2Map.put(7, IMG_FASHI_2);  
        _jobIcon2Map.put(11, IMG_FASHI_2);  
        _jobIcon2Map.put(15, IMG_FASHI_2);  
        _jobIcon2Map.put(3, IMG_XIASHI_2);
        _jobIcon2Map.put(4, IMG_ZHENXIAN_2);
        _jobIcon2Map.put(8, IMG_ZHENXIAN_2);  
        _jobIcon2Map.put(12, IMG_ZHENXIAN_2);
        _jobIcon2Map.put(16, IMG_ZHENXIAN_2);
	}

	
    /**
     * Unlike getJobName there is no fallback, so both icon getters return null for ids outside 0
     * to 16.
     */
    public String getJobIcon(int jobId) {
        return _jobIconMap.get(jobId);
    }
    
    public String getJobIcon2(int jobId) {
        return _jobIcon2Map.get(jobId);
    }
    
	//
	// 颜色
	//
	
	private SparseIntArray _nameColorMap;
	private SparseIntArray _nameBorderColorMap;
	
	/**
	 * SparseIntArray.get returns 0 for a missing key, and that 0 is replaced by opaque black
	 * 0xFF000000. For example, key 5 is not in the table and yields black.
	 */
	public int getNameColor(int key) {
		int color = _nameColorMap.get(key);
		if (color == 0) {
			color = 0xFF000000;
		}
		return color;
	}
	
	/**
	 * Follows the same missing-key rule as getNameColor, but reads the border table.
	 */
	public int getNameBorderColor(int key) {
		int color = _nameBorderColorMap.get(key);
		if (color == 0) {
			color = 0xFF000000;
		}
		return color;
	}
	
	public  static final int GAME_PARTNER_COLOR_TYPE_WHITE = 0;
	public  static final int GAME_PARTNER_COLOR_TYPE_GREEN = 1;
	public  static final int GAME_PARTNER_COLOR_TYPE_BLUE = 2;
	public  static final int GAME_PARTNER_COLOR_TYPE_PURPLE = 3;
	
	public static final int GAME_TRAINING_TYPE_COPPER = 0;
	public static final int GAME_TRAINING_TYPE_SMALL_GOLD = 1;
	public static final int GAME_TRAINING_TYPE_MIDDLE_GOLD = 2;
	
	private void initNameColorMap() {
		_nameColorMap = new SparseIntArray();
		_nameBorderColorMap = new SparseIntArray();
		
		// Keys 0 to 3 use the color-type constants, and key 4 has no constant. Both tables hold
		// the same five keys.
		_nameColorMap.put(GAME_PARTNER_COLOR_TYPE_WHITE, 0xFFFFFFFF);
		_nameColorMap.put(GAME_PARTNER_COLOR_TYPE_GREEN, 0xFF00CA00);
		_nameColorMap.put(GAME_PARTNER_COLOR_TYPE_BLUE, 0xFF709FFF);
		_nameColorMap.put(GAME_PARTNER_COLOR_TYPE_PURPLE, 0xFFDE6CFF);
		_nameColorMap.put(4, 0xFFFF9000);
		_nameBorderColorMap.put(GAME_PARTNER_COLOR_TYPE_WHITE, 0xFF493E3E);
		_nameBorderColorMap.put(GAME_PARTNER_COLOR_TYPE_GREEN, 0xFF004D30);
		_nameBorderColorMap.put(GAME_PARTNER_COLOR_TYPE_BLUE, 0xFF001553);
		_nameBorderColorMap.put(GAME_PARTNER_COLOR_TYPE_PURPLE, 0xFF190053);
		_nameBorderColorMap.put(4, 0xFF4F2900);
	}
	private SparseIntArray _colorMap;
	private void initColorMap() {
		// Holds six grade colors under keys 0 to 5.
		_colorMap = new SparseIntArray(8);

		_colorMap.put(0, 0xFFFFFFFF);	//			白色
		_colorMap.put(1, 0xFF037237);	//			绿色
		_colorMap.put(2, 0xFF3649B8);	//			蓝色
		_colorMap.put(3, 0xFF791CCB);	//			紫色
		_colorMap.put(4, 0xFFC86C00);	//			橙色
		_colorMap.put(5, 0xFFBB110F);	//			红色
	}

	/**
	 * Has no fallback, so an unmapped key such as 6 returns 0, an ARGB value with zero alpha.
	 */
	public int getColorVal(int color) {
		return _colorMap.get(color);
	}
	
	//
	// API
	//
	// 默认按5星查询卡牌类型
	public PartnerType getPartnerType(int typeId) {
		return getPartnerType(typeId, 5);
	}
	
	/**
	 * Returns the raw config entry with all of its star levels, not a per-star copy.
	 */
	public PartnerTypeArray getPartnerTypeArray(int partnerTypeId) {
		return _partnerTypes.get(partnerTypeId);
	}
	
	// 根据typeId和星级查询对应卡牌类型
	public PartnerType getPartnerType(int typeId, int partnerStar) {
		PartnerTypeArray typeArray = _partnerTypes.get(typeId);
		// A new PartnerType is built on every call rather than cached.
		PartnerType type = getPartnerTypeFromArray(typeArray, partnerStar);
		if (type == null) {
			throw new RuntimeException("找不到typeId["+typeId+"], 请检查配置文件");
		}
		return type;
	}
	
	public int getPartnerCount() {
	    return _partners.size();
	}
	
	/**
	 * Counts the partners whose propertyInfo.inheritTimes is above zero. For example, inheritTimes
	 * values of 2, 0 and 1 give a count of 2.
	 */
	public int getInheritablePartnerCount() {
	    int count = 0;
	    for (int i = 0, n = _partners.size(); i < n; ++i) {
            ScenePartnerInfo partner = _partners.get(i);
            if (partner.propertyInfo.inheritTimes > 0) {
                ++count;
            }
        }
	    return count;
	}

	/**
	 * This value is taken from the last initPartners packet and is 0 before that. addPartner and
	 * removePartner do not change it.
	 */
	public int getMaxPartnerCount() {
	    return _maxPartnerCount;
	}

	// -----------------------------------------------------
	// internal helper
	// -----------------------------------------------------
	
	private PartnerType getPartnerTypeFromArray(PartnerTypeArray typeArray, int star){
		// Copies the star-independent fields from the config entry. The aptitude range and color
		// come from the star-group row chosen below.
		PartnerType type = new PartnerType();
		type.typeId = typeArray.typeId;
		type.nextTypeId = typeArray.nextTypeId;
		type.maxStar = typeArray.maxStar;
		type.sex = typeArray.sex;
		type.description = typeArray.description;
		type.isDeity =  typeArray.isDeity;
		type.isMainPartner = typeArray.isMainPartner;
		type.fullLengthId = typeArray.fullLengthId;
		type.headId = typeArray.headId;
		type.job = typeArray.job;
		type.jtaId = typeArray.jtaId;
		type.jtaSit = typeArray.jtaSit;
		type.mapDownId = typeArray.mapDownId;
		type.mapRightId = typeArray.mapRightId;
		type.mapUpId = typeArray.mapUpId;
		type.npcIconId = typeArray.npcIconId;
		type.portraitId = typeArray.portraitId;
		type.star = star;
		
		int starlel = -1;
		// The first row whose starLevel equals star wins if levels repeat.
		for(int i=0; i<typeArray.starGroup.length; i++){
			if(typeArray.starGroup[i].starLevel == star){
				starlel = i;
				break;
			}
		}
		// When no row matches, the miss is logged and row 0 is used. For example, star 5 on a type
		// whose rows are levels 1 to 3 gets row 0's aptitude bounds and color instead of failing.
		// An empty starGroup throws here instead.
		if(-1 == starlel){
			LOG.d("没找到对应的星阶值,请检查配置文件!" + star);
			starlel = 0;
		}
		type.aptitudeLowerBound = typeArray.starGroup[starlel].upgradeMinLinggen;
		type.aptitudeUpperbound = typeArray.starGroup[starlel].upgradeMaxLinggen;
		type.color = typeArray.starGroup[starlel].color;
		return type;
	}

}
