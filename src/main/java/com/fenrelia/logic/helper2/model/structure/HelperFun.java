package com.fenrelia.logic.helper2.model.structure;

import com.fenrelia.logic.main.model.structure.FuncId;

/**
 * The funIds (HelperTemplate.funId) that NewHelperView.trace opens itself. Where a FuncId names
 * the same screen its value is used; the others take values that no FuncId or GoFunctionId has.
 */
public class HelperFun
{
	public static int BAIHUAN = 101;
	public static int BUILD = FuncId.FUNC_ID_EQUIP;
	public static int QIAN = 102;
	public static int CONTEXT = FuncId.FUNC_ID_ARENA;
	public static int DART = FuncId.FUNC_ID_DART;
	public static int FUBEN = FuncId.FUNC_ID_DUNGEON;
	public static int MONEY = 103;
	public static int PERDAY = 104;
	public static int SHOPDAOJU = FuncId.FUNC_ID_SHOP;
	public static int SHOPHIT = 105;
	public static int TOUXI = FuncId.FUNC_ID_NEIGHBOUR;
	public static int TRAIN = FuncId.FUNC_ID_ROLE;
}
