package com.fenrelia.logic.main.model.structure;

import com.fenrelia.data.cfg.annotation.GameConfig;

//不在菜单里的功能图标位置
@GameConfig
public class FuncPosTemp {
	/**功能的id*/
	public int funcId;
	/**0为固定坐标, 大于0为顶横排第几行, 小于0为左竖排第几列*/
	public int pos;
	public int x;
	public int y;
}
