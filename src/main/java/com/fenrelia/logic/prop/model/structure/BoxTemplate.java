package com.fenrelia.logic.prop.model.structure;

import com.fenrelia.data.cfg.annotation.GameConfig;

/**
 * One row of the box prop config, built by BoxTemplateFactory, keyed by item id.
 */
@GameConfig
public class BoxTemplate {

}
