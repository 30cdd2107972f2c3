/*
 * Keeps the list of opened game functions and answers layout questions against one configuration
 * template: which menu a function belongs to, its slot among opened functions, and screen
 * coordinates for icons outside the menus. loadConfig must run before any query that reads the
 * template. initFuncInfo then seeds the opened ids, and the packet handlers later extend or shrink
 * them. Slots are counted in configuration order over opened functions only, so opening or closing
 * one shifts the icons after it.
 */
package com.fenrelia.logic.main.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.cfg.bin.BinCfgMap;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.__.cfg.reader.main.FuncTempFactory;
import com.fenrelia.logic.main.model.structure.FuncOpenTemp;
import com.fenrelia.logic.main.model.structure.FuncPosTemp;
import com.fenrelia.logic.main.model.structure.FuncTemp;
import com.fenrelia.logic.role.model.structure.RoleFuncInfo;

import java.util.ArrayList;
import java.util.List;

public class FuncMgr implements GameModel {
	static final Logger LOG = LoggerFactory.get(FuncMgr.class);

	// 横排图标的起点坐标
	private static final int ROW_ORIGIN_X = 743;
	private static final int ROW_ORIGIN_Y = 1;
	// 列宽
	private static final int CLM_WIDTH = 59;
	// 竖排菜单的起点坐标
	// Right of the cooldown queue's arrow at x 0 (23 wide, taking taps 20 px past it).
	private static final int CLM_ORIGIN_X = 44;
	private static final int CLM_ORIGIN_Y = 350;
	// 图标间的间隔
	private static final int ICON_GAP = 59;
	// 行高
	private static final int ROW_HEIGHT = 55;

	private FuncTemp _funcTempl;
	/**
	 * Opened ids in arrival order; duplicates are not rejected, and getNewFunc relies on the last
	 * element being the newest.
	 */
	private List<Byte> _openedFuncIds = new ArrayList<Byte>();

	@Override
	public void loadConfig(Context context) throws Exception {
		BinCfgMap cfgMap = BinCfgMap.create(FuncTempFactory.I, "res/cfg/cfg_00_function_open_cs.cfg");
		// Only the first entry of the config map is used as the template.
		_funcTempl = (FuncTemp) cfgMap.valueAt(0);
	}

	/**
	 * Clears the list first, so a second call replaces the ids rather than duplicating them.
	 */
	public void initFuncInfo(RoleFuncInfo baseInfo) {
		_openedFuncIds.clear();
		for (int i = 0, n = baseInfo.openedFuncIds.length; i < n; i++) {
			_openedFuncIds.add(baseInfo.openedFuncIds[i]);
		}
	}

	public void addOpenedFunc(byte newFuncId) {
		_openedFuncIds.add(newFuncId);
	}

	/**
	 * Only the first matching entry goes, so if an id was added twice isFuncOpened still reports
	 * true afterwards.
	 */
	public void removeOpenedFunc(byte funcId) {
		_openedFuncIds.remove((Object)funcId); // byte会被当成index处理, 转换为Object类型以按值删除
	}

	public FuncOpenTemp getNewFunc() {
		// Throws IndexOutOfBoundsException when no function is opened.
		int newFuncId = _openedFuncIds.get(_openedFuncIds.size() - 1);
		return getFuncOpenTemp((byte)newFuncId);
	}

	public FuncOpenTemp getFuncOpenTemp(byte funcId) {
		for (int i = 0, n = _funcTempl.funcs.length; i < n; i++) {
			if (_funcTempl.funcs[i].funcId == funcId) {
				return _funcTempl.funcs[i];
			}
		}
		return null;
	}

	public int getHFuncIndex(byte funcId) {
		// Returns -1 when the id is not a horizontal menu function. Otherwise it counts opened
		// hFuncs before it in configuration order: with hFuncs 3, 5, 7 and only 3 and 7 opened, id
		// 7 gets 1. An unopened id gets the count of all opened ones.
		int index = -1;
		if (isHMenuFunc(funcId)) {
			index = 0;
			List<Byte> funcs = getOpenedHFuncIds();
			for (int i = 0, n = _funcTempl.hFuncs.length; i < n; i++) {
				if (funcs.contains((byte)_funcTempl.hFuncs[i])) {
					if (_funcTempl.hFuncs[i] == funcId) {
						return index;
					} else {
						index++;
					}
				}
			}
		}
		return index;
	}

	public int getVFuncIndex(byte funcId) {
		// Same counting as getHFuncIndex, over vFuncs.
		int index = -1;
		if (isVMenuFunc(funcId)) {
			index = 0;
			List<Byte> funcs = getOpenedVFuncIds();
			for (int i = 0, n = _funcTempl.vFuncs.length; i < n; i++) {
				if (funcs.contains((byte)_funcTempl.vFuncs[i])) {
					if (_funcTempl.vFuncs[i] == funcId) {
						return index;
					} else {
						index++;
					}
				}
			}
		}
		return index;
	}

	public boolean isFuncOpened(byte funcId) {
		for (int i = 0; i < _openedFuncIds.size(); i++) {
			// equals autoboxes funcId to a Byte, so the comparison is by value.
			if (_openedFuncIds.get(i).equals(funcId)) {
				return true;
			}
		}
		return false;
	}

	public List<Byte> getOpenedHFuncIds() {
		List<Byte> funcs = new ArrayList<Byte>();
		for (int i = 0, n = _funcTempl.hFuncs.length; i < n; i++) {
			byte func = (byte)_funcTempl.hFuncs[i];
			// The cast to byte makes contains box a Byte; a boxed Integer would never equal the
			// stored Byte values.
			if (_openedFuncIds.contains(func)) {
				funcs.add(func);
			}
		}
		return funcs;
	}

	public List<Byte> getOpenedVFuncIds() {
		List<Byte> funcs = new ArrayList<Byte>();
		for (int i = 0, n = _funcTempl.vFuncs.length; i < n; i++) {
			byte func = (byte)_funcTempl.vFuncs[i];
			if (_openedFuncIds.contains(func)) {
				funcs.add(func);
			}
		}
		return funcs;
	}

	public byte[] getDailyFuncIds() {
		byte[] ids = new byte[_funcTempl.perdayFuncs.length];
		for (int i = 0, n = ids.length; i < n; i++) {
			ids[i] = (byte)_funcTempl.perdayFuncs[i];
		}
		return ids;
	}

	public List<FuncPosTemp> getOpenedNotMenuFuncs() {
		// Keeps configuration order, which getFuncIndex also uses for slots.
		List<FuncPosTemp> funcs = new ArrayList<FuncPosTemp>();
		for (int i = 0, n = _funcTempl.notMenuFuncs.length; i < n; i++) {
			FuncPosTemp t = _funcTempl.notMenuFuncs[i];
			if (_openedFuncIds.contains((byte)t.funcId)) {
				funcs.add(t);
			}
		}
		return funcs;
	}

	public FuncPosTemp getNotMenuFunc(byte funcId) {
		for (int i = 0, n = _funcTempl.notMenuFuncs.length; i < n; i++) {
			if (_funcTempl.notMenuFuncs[i].funcId == funcId) {
				return _funcTempl.notMenuFuncs[i];
			}
		}
		// Null when the id has no entry among the non-menu positions.
		return null;
	}

	public boolean isMenuFunc(byte funcId) {
		return isHMenuFunc(funcId) || isVMenuFunc(funcId);
	}

	public boolean isHMenuFunc(byte funcId) {
		for (int i = 0, n = _funcTempl.hFuncs.length; i < n; i++) {
			if (_funcTempl.hFuncs[i] == funcId) {
				return true;
			}
		}
		return false;
	}

	public boolean isVMenuFunc(byte funcId) {
		for (int i = 0, n = _funcTempl.vFuncs.length; i < n; i++) {
			if (_funcTempl.vFuncs[i] == funcId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * pos 0 uses configured coordinates. Positive pos is a top row growing leftward, and negative
	 * pos is a left column growing upward. For pos 2 and index 1: x = 743 - 59 = 684, y = 1 + 55 =
	 * 56. For pos -2 and index 1: x = 44 + 59 = 103, y = 350 - 59 = 291.
	 */
	public void getFuncCoord(FuncPosTemp posTemp, int[] posOut) {
		int x;
		int y;
		if (posTemp.pos == 0) {
			// 配置的固定坐标
			x = posTemp.x;
			y = posTemp.y;
		} else if (posTemp.pos > 0) {
			// 顶横排!
			int idx = getFuncIndex(posTemp);
			x = ROW_ORIGIN_X - idx * ICON_GAP;
			y = ROW_ORIGIN_Y + (posTemp.pos - 1) * ROW_HEIGHT;
		} else {
			// 左竖排!
			int idx = getFuncIndex(posTemp);
			x = CLM_ORIGIN_X + (Math.abs(posTemp.pos) - 1) * (ICON_GAP);
			y = CLM_ORIGIN_Y - idx * ICON_GAP;
		}
		// posOut must have at least two elements: x goes in slot 0 and y in slot 1.
		posOut[0] = x;
		posOut[1] = y;
	}

	private int getFuncIndex(FuncPosTemp posTemp) {
		// Counts opened functions with the same pos that are listed before posTemp. If posTemp is
		// absent from notMenuFuncs, the result is the count of all opened ones at that pos.
		int idx = 0;
		for (int i = 0, n = _funcTempl.notMenuFuncs.length; i < n; i++) {
			FuncPosTemp temp = _funcTempl.notMenuFuncs[i];
			if (temp.pos == posTemp.pos) {
				if (temp.funcId == posTemp.funcId) {
					return idx;
				} else if (isFuncOpened((byte)temp.funcId)) {
					idx++;
				}
			}
		}
		return idx;
	}
}
