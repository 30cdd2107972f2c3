/*
 * Keeps the client-side demon state in memory. A full snapshot through setAllDemonInfo fills the
 * bag, partner bags, fusion list, search state and open levels, and later packets patch parts of
 * it through setSeekViewInfo, SetExDeInfo, SetDemonSplit, setDemonNtyInfo and setOpenGrid.
 * loadConfig must run first, because it creates every list the other methods read and write.
 * Getters return the live list fields, so callers see later patches and any change they make lands
 * here. The remaining members hold UI selections or map quality, fragment and attribute codes to
 * colors, image paths and text.
 */
package com.fenrelia.logic.demon.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.packet.DecomPacket;
import com.fenrelia.logic.demon.model.packet.DemonChangeNtyRsp;
import com.fenrelia.logic.demon.model.packet.DemonExDePacket;
import com.fenrelia.logic.demon.model.packet.DemonSplitNtyPacket;
import com.fenrelia.logic.demon.model.packet.OpenGridRsp;
import com.fenrelia.logic.demon.model.packet.SeekViewNtyRsp;
import com.fenrelia.logic.demon.model.structure.AttrValue;
import com.fenrelia.logic.demon.model.structure.DemonAllInfo;
import com.fenrelia.logic.demon.model.structure.DemonExchangeInfo;
import com.fenrelia.logic.demon.model.structure.DemonFusion;
import com.fenrelia.logic.demon.model.structure.DemonInstance;
import com.fenrelia.logic.demon.model.structure.DemonPartner;
import com.fenrelia.logic.demon.model.structure.DemonSearch;
import com.fenrelia.logic.demon.model.structure.DemonSplitInfo;
import com.fenrelia.logic.demon.model.structure.OpenLevel;
import com.fenrelia.network.annotation.Order;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 恶魔 model
 */
public class DemonMgr implements GameModel {

	/**
	 * 日志
	 */
	static final Logger LOG = LoggerFactory.get(DemonMgr.class);

	private List<DemonFusion> mDemonFusionList;
	private List<DemonInstance> mBagList;
	/**
	 * Bag capacity taken from the snapshot's mMaxSize. setOpenGrid grows mBagList but leaves this
	 * value unchanged, so it can differ from mBagList.size().
	 */
	private int bagNum;
	/**
	 * After setAllDemonInfo the first entry is info.mRole, followed by the partners in packet
	 * order.
	 */
	private List<DemonPartner> mRoleList;
	private List<OpenLevel> mOpenLevelList;
	private List<DemonSplitInfo> mDemonSplitList;
	private List<DemonExchangeInfo> mDemonExchangList;
	/**
	 * Grids picked for decomposition, matched by gridId. addDecomList appends without checking
	 * whether the grid is already present.
	 */
	private List<DecomPacket> mDecomList;

	/**
	 * Null until setAllDemonInfo or setSeekViewInfo assigns it, and loadConfig does not reset it,
	 * which is why its readers check for null.
	 */
	private DemonSearch mDemonSearch;
	private boolean isDemonSeek;

	private boolean isDirect;
	// 选择宠物 的 index
	private int mIndex;

	// 选择宠物 的 roleId
	private long mRoleId;
	private int mPageIndex;
	private boolean isOneKeySeek;

	// 消耗的方式
	@Order(2)
	public byte mConsumeWay;
	// 显示TIP的类型
	private int mDemonTipType;
	// 当前界面类型
	private int mCurrentView;

	/**
	 * Like mConsumeWay, within this class only loadConfig assigns it, resetting it to 0.
	 */
	@Order(1)
	public byte mDemonPoint;

	/**
	 * Set through SetTipDemon and read through getTipDemon. loadConfig does not clear it, so a tip
	 * demon survives a reload.
	 */
	private DemonInstance mSelectDemon;

	/**
	 * getAniByColor indexes this by color minus one, and its length bounds the colors accepted
	 * there.
	 */
	public static final String[] ANI_DEMON = { "res/ani1/zdemon_hui.jta",
			"res/ani1/zdemon_lv.jta", "res/ani1/zdemon_lan.jta",
			"res/ani1/zdemon_zi.jta", "res/ani1/zdemon_cheng.jta" };

	/**
	 * Resets every list and flag to its empty starting value. mDemonSearch and mSelectDemon keep
	 * whatever they held.
	 */
	@Override
	public void loadConfig(Context context) throws Exception {
		mDemonPoint = 0;
		mConsumeWay = 0;
		mDemonFusionList = new ArrayList<DemonFusion>();
		mBagList = new ArrayList<DemonInstance>();
		bagNum = 0;
		mRoleList = new ArrayList<DemonPartner>();
		mOpenLevelList = new ArrayList<OpenLevel>();
		mDemonSplitList = new ArrayList<DemonSplitInfo>();
		mDemonExchangList = new ArrayList<DemonExchangeInfo>();
		mDecomList = new ArrayList<DecomPacket>();

		isDemonSeek = true;
		isDirect = false;

		mIndex = 0;
		mRoleId = 0;
		mPageIndex = 0;
		isOneKeySeek = false;
		mDemonTipType = 0;
		mCurrentView = 0;
	}

	public void SetPageIndex(int index) {
		mPageIndex = index;
	}

	public int getPageIndex() {
		return mPageIndex;
	}

	public void SetTipDemon(DemonInstance instance) {
		mSelectDemon = instance;
	}

	public String getAniByColor(int color) {
		// Color 1 maps to index 0. Values outside 1..5, for example 0 or 6, fall back to
		// ANI_DEMON[0].
		if (color >= 1 && color <= ANI_DEMON.length) {
			return ANI_DEMON[color - 1];
		}
		return ANI_DEMON[0];
	}

	/**
	 * 储存界面类型
	 */

	public void SetViewType(int mView) {
		mCurrentView = mView;
	}

	public int GetViewType() {
		return mCurrentView;
	}

	/**
	 * 关于恶魔塔的Tip信息
	 */
	public DemonInstance getTipDemon() {
		return mSelectDemon;
	}

	public void SetDemonTip(int type) {
		mDemonTipType = type;
	}

	public int GetDemonTipType() {
		return mDemonTipType;
	}

	// 是否一键探索
	public boolean getOneKeySeek() {
		return isOneKeySeek;
	}

	public void setOneKeySeek(boolean oneKey) {
		isOneKeySeek = oneKey;
	}

	public void setRoleId(long roleId) {
		mRoleId = roleId;
	}

	public long getRoleId() {
		return mRoleId;
	}

	// 分解数量
	public void addDecomList(DecomPacket packet) {
		mDecomList.add(packet);
		return;
	}

	public List<DecomPacket> getDecomList() {
		return mDecomList;
	}

	/**
	 * Same effect as clearDecomList.
	 */
	public void removeDecomList() {
		mDecomList.clear();
	}

	/**
	 * Linear scan of the selection that returns true on the first entry whose gridId equals the
	 * argument, wherever it sits in the list.
	 */
	public boolean isInPacket(short gridId) {
		for (int i = 0; i < mDecomList.size(); i++) {
			if (gridId == mDecomList.get(i).gridId) {
				return true;
			}
		}
		return false;
	}

	public int getDemonListSize() {
		return mDecomList.size();
	}

	public void clearDecomList() {
		mDecomList.clear();
	}

	/**
	 * Removes by list position, not by grid id. An index at or past the size is ignored, while a
	 * negative one makes List.remove throw.
	 */
	public void removeById(int index) {
		if (index < mDecomList.size()) {
			mDecomList.remove(index);
		}
	}

	/**
	 * Compares the argument with each entry's gridId and removes the entries that match.
	 */
	public void removeDecomListByCellId(int index) {
		if (mDecomList != null) {
			for (int i = 0; i < mDecomList.size(); i++) {
				if (index == mDecomList.get(i).gridId) {
					mDecomList.remove(i);
				}
			}
		}

	}

	// 栏位开启
	public List<OpenLevel> getOpenLevelList() {
		return mOpenLevelList;
	}

	public void setIndex(int index) {
		mIndex = index;
	}

	public int getIndex() {
		return mIndex;
	}

	/**
	 * 兑换进化 封装
	 */
	public void SetExDeInfo(DemonExDePacket packet) {
		// Replaces both the fragment counts and the exchange list from one packet, discarding the
		// previous contents instead of merging.
		mDemonSplitList.clear();
		mDemonSplitList.addAll(Arrays.asList(packet.mDemonSplit));
		mDemonExchangList.clear();
		mDemonExchangList.addAll(Arrays.asList(packet.mDemonExInfos));
	}

	/**
	 * 分解碎片
	 */
	public void SetDemonSplit(DemonSplitNtyPacket packet) {
		// Replaces only the fragment counts; the exchange list stays as SetExDeInfo last set it.
		mDemonSplitList.clear();
		mDemonSplitList.addAll(Arrays.asList(packet.splitInfoList));
	}

	/**
	 * 判断分解碎片是否足够
	 */
	public boolean isDemonSplitEnough(int type, int num) {
		// Returns true on the first entry of the given type that holds at least num fragments. For
		// example, type 2 holding 30 with num 25 gives true. An absent type gives false.
		int len = mDemonSplitList.size();
		for (int i = 0; i < len; i++) {
			if (mDemonSplitList.get(i).demonSplitId == type) {
				if (mDemonSplitList.get(i).demonSplitNum >= num) {
					return true;
				}
			}
		}
		return false;
	}

	public List<DemonSplitInfo> getDemonSplitList() {
		return mDemonSplitList;
	}

	public List<DemonExchangeInfo> getDemonExchangeList() {
		return mDemonExchangList;
	}

	public void setDemonSeekPanel(boolean isSeek) {
		isDemonSeek = isSeek;
	}

	public boolean getDemonSeekPanel() {
		return isDemonSeek;
	}

	/**
	 * 设置全部恶魔信息
	 */
	public void setAllDemonInfo(DemonAllInfo info) {
		// Clears everything the snapshot covers first, so these lists reflect only this packet.
		// The fragment, exchange and decomposition lists are not touched.
		mDemonFusionList.clear();
		mBagList.clear();
		bagNum = 0;
		mRoleList.clear();
		mOpenLevelList.clear();

		mDemonSearch = info.mDemonSearch;
		mDemonFusionList.addAll(Arrays.asList(info.mFusion));
		bagNum = info.mBag.mMaxSize;
		mBagList.addAll(Arrays.asList(info.mBag.mDemonBag));
		// The player's own entry goes in ahead of the partners, so every role is found by roleId
		// through the same list.
		mRoleList.add(info.mRole);
		mRoleList.addAll(Arrays.asList(info.mPartner));

		mOpenLevelList.addAll(Arrays.asList(info.openList));
	}

	public int getBagMax() {
		return bagNum;
	}

	/**
	 * 恶魔塔 获取消息结构
	 */
	public void setSeekViewInfo(SeekViewNtyRsp packet) {
		mDemonSearch = packet.mDemonSearch;
		mDemonFusionList.clear();
		mDemonFusionList.addAll(Arrays.asList(packet.mFusion));
	}

	/**
	 * Returns the bag entry at this list position rather than matching mGridId. A position at or
	 * beyond the size gives null.
	 */
	public DemonInstance GetSeekDemonByGridId(int gridId) {
		if (mBagList == null || mBagList.size() <= gridId) {
			return null;
		}
		return mBagList.get(gridId);
	}

	/**
	 * Reads the search state's mDemonId array by position. Returns null when the search state, its
	 * array or that position is missing.
	 */
	public DemonInstance GetBagDemonByGridId(int gridId) {
		if (mDemonSearch == null || mDemonSearch.mDemonId == null
				|| mDemonSearch.mDemonId.length <= gridId) {
			return null;
		}
		return mDemonSearch.mDemonId[gridId];
	}

	/**
	 * 监听收到消息，更新数据
	 */
	public void setDemonNtyInfo(DemonChangeNtyRsp packet) {
		// Applies deletes before adds, so a packet that empties and refills the same grid ends
		// with the added demon. View type 1 targets the main bag, and type 2 targets the bag of
		// the partner with the given role id.
		if (packet.deleteViewType == 1) {
			int len = mBagList.size();
			for (int i = 0; i < len; i++) {
				int n = packet.deleteGridId.length;
				for (int j = 0; j < n; j++) {
					if (mBagList.get(i).mGridId == packet.deleteGridId[j]) {
						// Emptying zeroes only id, value and color. Name, icon, level and
						// attributes stay until an add overwrites them.
						mBagList.get(i).mDemonId = 0;
						mBagList.get(i).mDemonValue = 0;
						mBagList.get(i).mColor = 0;
					}
				}
			}
		}
		if (packet.deleteViewType == 2) {
			DemonPartner demonPartner = getDemonPartnerByRoleId(packet.deleteRoleId);
			if (demonPartner == null) {
				// This return leaves the whole method, so an unknown delete role also skips every
				// add in the packet.
				return;
			}
			int len = demonPartner.mDemonBag.length;
			for (int i = 0; i < len; i++) {
				int n = packet.deleteGridId.length;
				for (int j = 0; j < n; j++) {
					if (demonPartner.mDemonBag[i].mGridId == packet.deleteGridId[j]) {
						demonPartner.mDemonBag[i].mDemonId = 0;
						demonPartner.mDemonBag[i].mDemonValue = 0;
						demonPartner.mDemonBag[i].mColor = 0;
					}
				}
			}
		}

		// Slots are matched by mGridId, not by position. An added demon whose grid has no slot in
		// the bag is dropped.
		if (packet.addViewType == 1) {
			int len = mBagList.size();
			for (int i = 0; i < len; i++) {
				int n = packet.addDemonInstandes.length;
				for (int j = 0; j < n; j++) {
					if (mBagList.get(i).mGridId == packet.addDemonInstandes[j].mGridId) {
						mBagList.get(i).mDemonId = packet.addDemonInstandes[j].mDemonId;
						mBagList.get(i).mDemonValue = packet.addDemonInstandes[j].mDemonValue;
						mBagList.get(i).mColor = packet.addDemonInstandes[j].mColor;
						mBagList.get(i).name = packet.addDemonInstandes[j].name;
						mBagList.get(i).des = packet.addDemonInstandes[j].des;
						mBagList.get(i).icon = packet.addDemonInstandes[j].icon;
						mBagList.get(i).mLevel = packet.addDemonInstandes[j].mLevel;
						mBagList.get(i).mUpgradeValue = packet.addDemonInstandes[j].mUpgradeValue;
						mBagList.get(i).mCopper = packet.addDemonInstandes[j].mCopper;
						int length = packet.addDemonInstandes[j].attrValue.length;
						// Builds fresh AttrValue objects and fills them field by field, so the bag
						// entry does not share the packet's attribute objects.
						mBagList.get(i).attrValue = new AttrValue[length];
						for (int k = 0; k < length; k++) {
							mBagList.get(i).attrValue[k] = new AttrValue();
							mBagList.get(i).attrValue[k].attrType = packet.addDemonInstandes[j].attrValue[k].attrType;
							mBagList.get(i).attrValue[k].attrValue = packet.addDemonInstandes[j].attrValue[k].attrValue;
						}
					}
				}
			}
		}
		// Same field copy as the main bag branch, applied to the partner's array. A missing
		// partner ends the method here.
		if (packet.addViewType == 2) {
			DemonPartner demonPartner = getDemonPartnerByRoleId(packet.addRoleId);
			if (demonPartner == null) {
				return;
			}
			int len = demonPartner.mDemonBag.length;
			for (int i = 0; i < len; i++) {
				int n = packet.addDemonInstandes.length;
				for (int j = 0; j < n; j++) {
					if (demonPartner.mDemonBag[i].mGridId == packet.addDemonInstandes[j].mGridId) {
						demonPartner.mDemonBag[i].mDemonId = packet.addDemonInstandes[j].mDemonId;
						demonPartner.mDemonBag[i].mDemonValue = packet.addDemonInstandes[j].mDemonValue;
						demonPartner.mDemonBag[i].mColor = packet.addDemonInstandes[j].mColor;
						demonPartner.mDemonBag[i].des = packet.addDemonInstandes[j].des;
						demonPartner.mDemonBag[i].name = packet.addDemonInstandes[j].name;
						demonPartner.mDemonBag[i].icon = packet.addDemonInstandes[j].icon;
						demonPartner.mDemonBag[i].mLevel = packet.addDemonInstandes[j].mLevel;
						demonPartner.mDemonBag[i].mUpgradeValue = packet.addDemonInstandes[j].mUpgradeValue;
						demonPartner.mDemonBag[i].mCopper = packet.addDemonInstandes[j].mCopper;
						int length = packet.addDemonInstandes[j].attrValue.length;
						demonPartner.mDemonBag[i].attrValue = new AttrValue[length];
						for (int k = 0; k < length; k++) {
							demonPartner.mDemonBag[i].attrValue[k] = new AttrValue();
							demonPartner.mDemonBag[i].attrValue[k].attrType = packet.addDemonInstandes[j].attrValue[k].attrType;
							demonPartner.mDemonBag[i].attrValue[k].attrValue = packet.addDemonInstandes[j].attrValue[k].attrValue;
						}
					}
				}
			}
		}
	}

	/**
	 * Counts search slots whose mDemonId is not zero. For example, ids 5, 0 and 7 give 2. With no
	 * search state the count is 0.
	 */
	public int getSeekDemonNum() {
		int size = 0;
		if (mDemonSearch == null || mDemonSearch.mDemonId == null) {
			return size;
		}
		int length = mDemonSearch.mDemonId.length;
		for (int i = 0; i < length; i++) {
			if (mDemonSearch.mDemonId[i].mDemonId != 0) {
				size++;
			}
		}
		return size;
	}

	/**
	 * 扩展栏目
	 */
	public void setOpenGrid(OpenGridRsp packet) {
		int len = mBagList.size();
		// Appends empty slots from the current size up to and including packet.gridId, each given
		// a grid id equal to its position. With 10 slots and gridId 12 it adds 10, 11 and 12, and
		// a gridId below the size adds nothing.
		for (int i = len; i <= packet.gridId; i++) {
			DemonInstance demon = new DemonInstance();
			demon.mDemonId = 0;
			demon.mDemonValue = 0;
			demon.mGridId = (short) i;
			demon.mColor = 0;
			mBagList.add(demon);
		}
	}

	/**
	 * 获取list
	 */
	public DemonSearch getDemonSearch() {
		return mDemonSearch;
	}

	public List<DemonFusion> getDemonFusion() {
		return mDemonFusionList;
	}

	public List<DemonInstance> getDemonBag() {
		return mBagList;
	}

	/**
	 * Unlike GetSeekDemonByGridId, this matches mGridId and returns the first hit, or null when no
	 * slot carries that id.
	 */
	public DemonInstance GetDemonInstanceByGridId(int gridId) {
		DemonInstance partner = null;
		List<DemonInstance> machine = getDemonBag();
		for (int i = 0; i < machine.size(); i++) {
			if (machine.get(i).mGridId == gridId) {
				partner = machine.get(i);
				break;
			}
		}
		return partner;
	}

	public List<DemonPartner> getDemonPartner() {
		return mRoleList;
	}

	/**
	 * Linear search that returns the first entry with the role id, or null. getDemonPartnerById
	 * does the same with an index loop.
	 */
	public DemonPartner getDemonPartnerByRoleId(long roleId) {
		DemonPartner partner = null;
		Iterator<DemonPartner> iterator = mRoleList.iterator();
		while (iterator.hasNext()) {
			DemonPartner item = iterator.next();
			if (item.roleId == roleId) {
				partner = item;
				break;
			}
		}

		return partner;
	}

	/**
	 * 根据类型获取恶魔 1总背包 2将领
	 */
	public DemonInstance getDemonInstByType(byte mType, long roleId, short pos) {

		// Type 1 looks up the main bag by grid id. Type 2 indexes the partner's bag by position
		// after checking that the partner exists and the position is below the array length. Any
		// other type returns null.
		DemonInstance partner = null;
		if (mType == 1) {
			partner = GetDemonInstanceByGridId(pos);
		} else if (mType == 2) {
			DemonPartner my = getDemonPartnerByRoleId(roleId);
			if (my == null || pos >= my.mDemonBag.length) {
				return partner;
			}
			partner = my.mDemonBag[pos];
		}
		return partner;
	}

	public void setDirect(boolean direct) {
		isDirect = direct;
	}

	public boolean getDirect() {
		return isDirect;
	}

	public DemonPartner getDemonPartnerById(long id) {
		DemonPartner partner = null;
		for (int i = 0; i < mRoleList.size(); i++) {
			if (mRoleList.get(i).roleId == id) {
				partner = mRoleList.get(i);
				break;
			}
		}
		return partner;
	}

	/**
	 * 根据品质颜色 获取 文字 颜色
	 */
	public int getRoleColor(int type) {
		// Types 1 to 7 each have their own color int; any other type gets the same value as type
		// 1.
		if (type == 1) {
			return 0xffffffff;
		} else if (type == 2) {
			return 0xff0eff25;
		} else if (type == 3) {
			return 0xffdb5cff;
		} else if (type == 4) {
			return 0xffff8c25;
		} else if (type == 5) {
			return 0xff2a98ff;
		} else if (type == 6) {
			return 0xfffff000;
		} else if (type == 7) {
			return 0xffff3131;
		} else {
			return 0xffffffff;
		}
	}

	/**
	 * 根据品质颜色 获取 背景颜色
	 */
	public int getBgColor(int type) {
		// Types outside 1 to 7 fall back to 0xffffffff, which here differs from the type 1 value,
		// unlike in getRoleColor.
		if (type == 1) {
			return 0xff646161;
		} else if (type == 2) {
			return 0xff1f8d01;
		} else if (type == 3) {
			return 0xff3f50f3;
		} else if (type == 4) {
			return 0xffa002bd;
		} else if (type == 5) {
			return 0xffd86100;
		} else if (type == 6) {
			return 0xfffff000;
		} else if (type == 7) {
			return 0xfff2000b;
		} else {
			return 0xffffffff;
		}

	}

	/**
	 * 根据品质颜色 获取 字符串 颜色
	 */
	public String getStringColor(int type) {
		// Returns the Chinese quality name, and unknown types share type 1's name.
		if (type == 1) {
			return "灰色";
		} else if (type == 2) {
			return "绿色";
		} else if (type == 3) {
			return "蓝色";
		} else if (type == 4) {
			return "紫色";
		} else if (type == 5) {
			return "橙色";
		} else if (type == 6) {
			return "黄色";
		} else if (type == 7) {
			return "红色";
		} else {
			return "灰色";
		}
	}

	/**
	 * 获取恶魔碎片图片string
	 */
	public String getDemonImgeStr(int demonSpitType) {

		// Fragment types 1 to 3 each have an image, and any other type reuses type 1's image.
		// getDemonSplitColor and getDemonSplitName fall back the same way.
		if (demonSpitType == 1) {
			return "res/img02/demon_nr_lanshi.png";
		} else if (demonSpitType == 2) {
			return "res/img02/demon_nr_zishi.png";
		} else if (demonSpitType == 3) {
			return "res/img02/demon_nr_huangshi.png";
		} else {
			return "res/img02/demon_nr_lanshi.png";
		}
	}

	/**
	 * 获取恶魔碎片颜色
	 */
	public int getDemonSplitColor(int demonSpitType) {
		// 蓝色
		if (demonSpitType == 1) {
			return 0xFF3649B8;
		}
		// 紫色
		else if (demonSpitType == 2) {
			return 0xFF791CCB;
		}
		// 黄色
		else if (demonSpitType == 3) {
			return 0xFFA87005;
		}
		// 默认蓝色
		else {
			return 0xFF3649B8;
		}
	}

	/**
	 * 获取恶魔碎片名字
	 */
	public String getDemonSplitName(int demonSpitType) {
		// 蓝色
		if (demonSpitType == 1) {
			return "蓝色碎片:";
		}
		// 紫色
		else if (demonSpitType == 2) {
			return "紫色碎片:";
		}
		// 黄色
		else if (demonSpitType == 3) {
			return "黄色碎片:";
		}
		// 默认
		else {
			return "蓝色碎片:";
		}
	}

	/**
	 * 获取恶魔属性描述
	 */

	public String getDemonAttrString(int attrType, int attrValue) {

		// Attribute types 0 to 15 map to a label followed by the value; for example, type 1 with
		// 50 gives 攻击 +50. Any other type returns 无 and drops the value.
		if (attrType == 0) {
			return "其他 +" + attrValue;
		} else if (attrType == 1) {
			return "攻击 +" + attrValue;
		} else if (attrType == 2) {
			return "防御 +" + attrValue;
		} else if (attrType == 3) {
			return "生命 +" + attrValue;
		} else if (attrType == 4) {
			return "暴击 +" + attrValue;
		} else if (attrType == 5) {
			return "抗暴 +" + attrValue;
		} else if (attrType == 6) {
			return "命中 +" + attrValue;
		} else if (attrType == 7) {
			return "闪避 +" + attrValue;
		} else if (attrType == 8) {
			return "连击 +" + attrValue;
		} else if (attrType == 9) {
			return "反击+" + attrValue;
		} else if (attrType == 10) {
			return "力量+" + attrValue;
		} else if (attrType == 11) {
			return "体质+" + attrValue;
		} else if (attrType == 12) {
			return "韧性+" + attrValue;
		} else if (attrType == 13) {
			return "身法+" + attrValue;
		} else if (attrType == 14) {
			return "敏捷+" + attrValue;
		} else if (attrType == 15) {
			return "成长+" + attrValue;
		} else {
			return "无";
		}
	}

	/**
	 * 类型转换
	 */
	public DemonInstance convertFromExInfo(DemonExchangeInfo exInfo) {
		// Builds a standalone instance from exchange data. The grid id is fixed at 0, exp goes
		// into mDemonValue and upgradeExp into mUpgradeValue, and mCopper is not assigned here.
		DemonInstance de = new DemonInstance();
		de.mGridId = 0;
		de.mDemonId = exInfo.demonId;
		de.mColor = exInfo.color;
		de.mLevel = exInfo.level;
		de.icon = exInfo.mIcon;
		de.des = exInfo.mDes;
		de.mDemonValue = exInfo.exp;
		de.mUpgradeValue = exInfo.upgradeExp;
		de.name = exInfo.demonName;
		de.attrValue = new AttrValue[exInfo.attrValue.length];
		// Copies each attribute into a new AttrValue, so the result does not share attribute
		// objects with exInfo.
		for (int i = 0; i < exInfo.attrValue.length; i++) {
			de.attrValue[i] = new AttrValue();
			de.attrValue[i].attrType = exInfo.attrValue[i].attrType;
			de.attrValue[i].attrValue = exInfo.attrValue[i].attrValue;
		}
		return de;
	}

}
