package com.fenrelia.logic.prop.model.structure;

import com.fenrelia.data.cfg.annotation.GameConfig;

/**
 * One row of the recover prop config, built by RecoverTemplateFactory, keyed by item id.
 */
@GameConfig
public class RecoverTemplate {

}
