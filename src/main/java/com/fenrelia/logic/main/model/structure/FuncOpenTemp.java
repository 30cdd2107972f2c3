package com.fenrelia.logic.main.model.structure;

import com.fenrelia.data.cfg.annotation.GameConfig;
import com.fenrelia.data.cfg.annotation.ResourceId;
import com.fenrelia.logic.A;

//角色功能模板
@GameConfig
public class FuncOpenTemp {
	/**功能的id 0为无效值*/
	public int funcId;
	/**图标id*/
	@ResourceId(A.img.class)
	public String icon;
	/**该功能开启后的描述*/
	public String openedDesc;
}
