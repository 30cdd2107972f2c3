package com.fenrelia.logic.main.model.structure;

import com.fenrelia.data.cfg.annotation.GameConfig;

//功能开放模板
@GameConfig
public class FuncTemp {
	/**所有功能*/
	public FuncOpenTemp[] funcs;
	/**横排菜单的功能id*/
	public int[] hFuncs;
	/**竖排菜单的功能id*/
	public int[] vFuncs;
	/**日常功能id*/
	public int[] perdayFuncs;
	/**不在菜单里的功能及其位置*/
	public FuncPosTemp[] notMenuFuncs;
}
