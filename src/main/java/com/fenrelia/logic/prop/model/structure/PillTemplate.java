package com.fenrelia.logic.prop.model.structure;

import com.fenrelia.data.cfg.annotation.GameConfig;

/**
 * One row of the pill prop config, built by PillTemplateFactory, keyed by item id.
 */
@GameConfig
public class PillTemplate {

}
