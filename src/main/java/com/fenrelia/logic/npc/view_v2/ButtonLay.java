/*
 * Lays out NPC function buttons in a horizontal row, one slot per button, each holding an animated
 * type icon and the button itself. addButton picks the icon from the function type, and for
 * missions from the mission's status. It remembers that icon's animation so playLastAnim can start
 * it later.
 */
package com.fenrelia.logic.npc.view_v2;

import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.logic.mission.model.MissionInstanceMgr;
import com.fenrelia.logic.mission.model.structure.MissionInstance;
import com.fenrelia.logic.npc.model.NpcType;

public class ButtonLay extends XSprite {
	private XAnimation lastAnim;
	public ButtonLay(XSprite parent) {
		super(parent);
	}
	
	/**
	 * Only the icon of the most recently added slot moves; REPEAT_REVERSE makes it run back and
	 * forth.
	 */
	public void playLastAnim(){
		if(lastAnim!=null){
			lastAnim.play(new AniMove(0, 5, 250).setPlayMode(Ani.PlayMode.REPEAT_REVERSE));	
		}else{
			toast("null");
		}
	}
	
	public void addButton(XSprite button, NpcFunction npcFunction){
		int width = 127;
		// The number of children already added gives this slot's index; each slot is 127 wide, so
		// the third button (n = 2) lands at x 254.
		int n = getChildCount();
		
		XImage img = null;
		XAnimation ani = createAnimation();
		XSprite lay = createSprite();
		if (npcFunction.type==NpcType.ZHAOMU) {
			img = createImage("res/img03/npc_nr_tubiao_zhaomu.png");
		} else if (npcFunction.type==NpcType.EXCHANGE) {
			img = createImage("res/img03/npc_nr_tubiao_duihuan.png");
		}else if (npcFunction.type==NpcType.SHOP) {
			img = createImage("res/img03/npc_nr_tubiao_shangdian.png");
		}else if (npcFunction.type==NpcType.SHOP_1) {
			img = createImage("res/img03/npc_nr_tubiao_shangdian.png");
		}else if (npcFunction.type==NpcType.CANCELS) {
			img = createImage("res/img03/npc_nr_tubiao_quxiao.png");
		}else if (npcFunction.type==NpcType.QUICKMISSION) {
			img = createImage("res/img03/npc_nr_tubiao_renwu.png");
		}else if (npcFunction.type==NpcType.MISSION) {
			// A mission function with no value returns before anything is added, so it takes no
			// slot.
			if (npcFunction.value==null) {
				return;
			}
			// For MISSION functions, value must hold an Integer mission id.
			int missionId=(Integer)npcFunction.value;
			MissionInstance instance = MissionInstanceMgr.instance().getMissionInstance(missionId);
			if (instance==null) {
				img = createImage("res/img03/npc_nr_tubiao_renwu.png");
				
			}else if (instance.status==3) {
				img = createImage("res/img03/npc_nr_gantanhao.png");
			}else if(instance.status==4){
				boolean isSpeak = MissionInstanceMgr.instance().isSpeakMisson(instance.missionId);
				if (!isSpeak) {
					img = createImage("res/img03/npc_nr_wenhao.png");
				} else {
					img = createImage("res/img03/npc_nr_shengluehao.png");
				}
			}else if(instance.status==5){
				img = createImage("res/img03/npc_nr_wenhao_1.png");
			}else{
				img = createImage("res/img03/npc_nr_wenhao.png");
			}
			// Only mission icons are rescaled, to 30 by 24.
			img.scaleWidth(30);
			img.scaleHeight(24);
		}else if (npcFunction.type==NpcType.GOALMISSION) {
			img = createImage("res/img03/npc_nr_tubiao_yuanbao.png");
		}else if (npcFunction.type==NpcType.COPPERMISSION) {
			img = createImage("res/img03/npc_nr_tubiao_tongqian.png");
		}else if (npcFunction.type == NpcType.FIGHT) {
			img = createImage("res/img03/npc_nr_tubiao_zhandou.png");
		}else if (npcFunction.type==NpcType.NULL ) {
			// An empty sprite still counts as a child, so later buttons keep their slot positions.
			addChild(createSprite());
			return;
		}
		else{
			img = createImage("res/img03/npc_nr_tubiao_renwu.png");
		}
		
	
		ani.addChild(img);
		lay.addChild(ani);
		this.lastAnim=ani;
		
		// The button sits 30 right and 4 down inside its slot, and its click area is padded by 30.
		button.setX(30).setY(4);
		button.setClickPadding(30);
		lay.addChild(button);
		lay.setX(n * width);
		
		addChild(lay);
	}
}
