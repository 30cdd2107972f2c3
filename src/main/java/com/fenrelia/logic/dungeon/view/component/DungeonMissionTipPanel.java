/*
 * Shows a one-line mission hint for the current dungeon, built from the top mission in
 * MissionInstanceMgr and its MissionTemplate. init builds a fixed label and a rich-text field
 * once. update rebuilds the hint from the current mission state each time it is called. The panel
 * stays hidden unless the top mission targets this dungeon's id, has a non-zero monster_position,
 * and its status is neither 3 nor 6.
 */
package com.fenrelia.logic.dungeon.view.component;

import android.text.Html;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dungeon.model.DungeonMgr;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.mission.model.MissionInstanceMgr;
import com.fenrelia.logic.mission.model.MissionMgr;
import com.fenrelia.logic.mission.model.structure.MissionInstance;
import com.fenrelia.logic.mission.model.structure.MissionTemplate;

public class DungeonMissionTipPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(DungeonMissionTipPanel.class);
	
	/**
	 * Kept as a field so update can replace its text without rebuilding the panel.
	 */
	private XRichText _missionTipTxt;
	
	public DungeonMissionTipPanel(XSprite creator) {
		super(creator);
		init();
	}

	/**
	 * Hides the panel first, so every path that returns early leaves it hidden; only a fully built
	 * hint makes it visible again.
	 */
	public void update() {
		setVisible(false);
		
		MissionInstance mission = MissionInstanceMgr.instance().getTopMission();
		if (mission != null) {
			MissionMgr config = GameModelMgr.get(MissionMgr.class);
			MissionTemplate template = config.getTemplate(mission.missionId);
			DungeonMgr dMgr = GameModelMgr.get(DungeonMgr.class);
			
			LOG.d("dungeon.id[" + dMgr.getDungeonId() + "],mission.template.execute.copyid[" 
					+ template.execute.copyid + "],mission.status[" + mission.status + "]");
			
			// The mission's execute.copyid is compared with the DungeonMgr dungeon id, so a
			// mission tied to another dungeon shows nothing here.
			if (template.execute.copyid == dMgr.getDungeonId()) { // 是否是副本任务
				int missionTargetPointId = template.execute.monster_position;

				if ((missionTargetPointId != 0) && 
						(mission.status != 3) &&
						(mission.status != 6)){
					
					// Example for missionType 2 and status 4 with 3 of 10 done: the verb "击败", the
					// monster name, then a coloured "(3/10)". For type 0 the string stays empty,
					// and a blank text is still shown.
					String htmlTips = "";
					if (template.execute.missionType == 1) {
						// Only the first mission entry is read; its subtype is used as the item id
						// for the template lookup.
						int itemId = template.execute.mission[0].subtype;
						ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
						ItemTemplate itemTemplate = itemMgr.getItemTemplate(itemId);
						
						htmlTips += "采集";
						htmlTips += itemTemplate.name;
					} else if (template.execute.missionType == 2) {
						htmlTips += "击败";
						htmlTips += template.execute.mission[0].monsterName;
					}
					// Any non-zero type gets the bracketed progress part; a type other than 1 or 2
					// gets only that part, with no verb or name.
					if (template.execute.missionType != 0) {
						htmlTips += "<font color=\"#c86c00\">";
						htmlTips += "("; //$NON-NLS-1$
						// Status 4 shows the current/final counts from the first itemInfoList
						// entry, and status 5 shows a completed mark in its own colour. Any other
						// status leaves the brackets empty, "()".
						if(mission.status == 4){
							
							htmlTips += String.valueOf(mission.itemInfoList[0]._currentValue);
							htmlTips += "/";
							htmlTips += String.valueOf(mission.itemInfoList[0]._finalValue);
						}else if(mission.status == 5){
							htmlTips += "<font color=\"#82f64f\">";
							htmlTips += "已完成";
							htmlTips += "</font>";
						}
						
						htmlTips += ")"; //$NON-NLS-1$
						htmlTips += "</font>"; //$NON-NLS-1$
					}
					
					// Html.fromHtml turns the font tags into styled spans for the rich-text field.
					_missionTipTxt.setText(Html.fromHtml(htmlTips));
					setVisible(true);
				}
			} 
		}
	}
	
	private void init() {
		addChild(createImage("res/img02/dungeon_nr_bj_ditu_1.png").setX(0).setY(0));
		addChild(createText().setTextSize(16).setTextColor(0xff2f1f00).setText("任务")
				.setX(143).setY(7));
		_missionTipTxt = createRichText();
		_missionTipTxt.setTextSize(16).setTextColor(0xff037237).setX(187).setY(7);
		addChild(_missionTipTxt);
	}
}
