package com.fenrelia.logic.prop.model.structure;

import com.fenrelia.data.cfg.annotation.GameConfig;

/**
 * One row of the interior elixir config, built by InteriorElixirTemplateFactory, keyed by item
 * id.
 */
@GameConfig
public class InteriorElixirTemplate {

	public int thirdType;	//三级类型
	public int pro;			//属性值
}
