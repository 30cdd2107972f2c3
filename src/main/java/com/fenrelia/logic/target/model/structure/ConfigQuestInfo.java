/*
 * Config entry for one quest: its id, the section_id_ of the section it belongs to, name and
 * prompt texts, execution settings and rewards. Carried in ConfigSectionInfo.quest_.
 */
package com.fenrelia.logic.target.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ConfigQuestInfo {
    @Order(10)
    public int  quest_id_;
    @Order(20)
    public int section_id_;
    @Order(30)
    public String quest_name_;
    @Order(40)
    public String quest_prompt_;
    @Order(50)
    public ConfigQuestExecuteInfo execute_;
    @Order(60)
    public ConfigRewardsInfo rewards_;
}
