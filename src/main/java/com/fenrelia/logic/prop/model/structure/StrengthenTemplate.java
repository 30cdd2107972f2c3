package com.fenrelia.logic.prop.model.structure;

import com.fenrelia.data.cfg.annotation.GameConfig;

/**
 * One row of the strengthen prop config, built by StrengthenTemplateFactory, keyed by item id.
 */
@GameConfig
public class StrengthenTemplate {

}
