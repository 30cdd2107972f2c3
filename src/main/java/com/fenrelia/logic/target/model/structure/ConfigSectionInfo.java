/*
 * Config for one target section: its id, level and login-day requirements, display name and
 * description, section rewards, and the quests nested under it, sent inside
 * NtfConfigInfo.section_.
 */
package com.fenrelia.logic.target.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ConfigSectionInfo {
    @Order(10)
    public int section_id_;
    @Order(20)
    public int requires_level_;
    @Order(30)
    public int requires_login_days_;
    @Order(40)
    public String name_;
    @Order(50)
    public String describe_;
    @Order(60)
    public ConfigRewardsInfo rewards_;
    @Order(70)
    public ConfigQuestInfo[] quest_;
}
