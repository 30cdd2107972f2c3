/*
 * Per-star config entry nested in PartnerTypeArray.starGroup; every field except color names its
 * config key with @FieldName.
 */
package com.fenrelia.logic.recruit.model.structure;

import com.fenrelia.data.cfg.annotation.FieldName;
import com.fenrelia.data.cfg.annotation.GameConfig;

@GameConfig
public class PartnerStarGroup {
    @FieldName("starLevel")
    public int starLevel;
    
    /** 颜色 */
    public int color;
    
    @FieldName("upgradeMaxLinggen")
    public double upgradeMaxLinggen;
    @FieldName("upgradeMinLinggen")
    public double upgradeMinLinggen;
}
