/*
 * Draws one map point: a size-dependent background, a portrait and a name bar. It can also start a
 * fight request when clicked. fill decides from a status code whether the point is greyed, locked
 * or clickable. onClick checks the player's level, configures BattleMgr and DungeonMgr, and then
 * sends the fight request.
 */
package com.fenrelia.logic.dungeon.view.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.battle.view_v2.BattleResultDialog;
import com.fenrelia.logic.dungeon.model.DungeonMgr;
import com.fenrelia.logic.dungeon.model.packet.DungeonFightReq;
import com.fenrelia.logic.dungeon.model.structure.DungeonMapPoint;
import com.fenrelia.logic.role.model.RoleMgr;

public class DungeonPointView extends XSprite implements XSprite.ClickListener {
	static final Logger LOG = LoggerFactory.get(DungeonPointView.class);
	private static final int BG = 0;
	
	private XImage _portraitImg;
	
	private static final String[][] SIZE_INFO_IMG = {
		{"res/img02/dungeon_nr_bj_quan.png", "res/img02/dungeon_nr_guai.png"},
		{"res/img02/dungeon_nr_bj_quan.png", "res/img02/dungeon_nr_guai.png"},
		{"res/img02/dungeon_nr_bj_longquan.png", "res/img02/dungeon_nr_boss.png"},
	};
	
	/**
	 * size indexes SIZE_INFO_IMG, so it must be 0, 1 or 2; index 2 uses the larger background.
	 */
	public DungeonPointView(XSprite creator, int size, String portrait, String name) {
		super(creator);
		
		addChild(createImage(SIZE_INFO_IMG[size][BG]));
		
		_portraitImg = createImage(portrait);
		addChild(_portraitImg);
		addChild(createImage("res/img02/dungeon_nr_bj_ditu.png").setX(17).setY(125));
		addChild(createText().setText(name).setTextSize(15).setWidth(100).setX(17).setY(128));
		
		measureSize();
		setShrinkOnClick(true);
	}
	
	/**
	 * Statuses 1 and 2 behave the same, and both register this view as its own listener. Status 3
	 * adds a lock image over the disabled portrait. Other values change nothing.
	 */
	public DungeonPointView fill(int status) {
		switch(status) {
		case 0:
			_portraitImg.setEnabled(false);
			break;
			
		case 1:
			setClickable(true);
			setClickListener(this);
			break;
			
		case 2:
			setClickable(true);
			setClickListener(this);
			break;
			
		case 3:
			_portraitImg.setEnabled(false);
			addChild(createImage("res/img02/dungeon_nr_suo.png"));
			break;
		}
		
		return this;
	}

	@Override
	public void onClick(XSprite src) {
		// The clicked sprite must carry a DungeonMapPoint tag set by the caller, because this
		// method reads minLv, battleBgId, id and monsterGroupId from it.
		DungeonMapPoint p = src.getTag(DungeonMapPoint.class);
		
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		// A player below minLv only gets a toast, and no request is sent.
		if(rMgr.getLevel() < p.minLv) {
			toast("等级不够，请先升级");
			return;
		}
	
		waitBegin();
		
		// The battle background and result dialog are set before the request goes out, so they are
		// already in place when the fight data comes back.
		GameModelMgr.get(BattleMgr.class)
			.setBattleBgId(p.battleBgId)
			.setResultDialog(BattleResultDialog.class);
		
		DungeonMgr dMgr = GameModelMgr.get(DungeonMgr.class);
		// Records which point is being fought in DungeonMgr, alongside the dungeon id and map
		// index the request copies from it.
		dMgr.setFightingPointId(p.id);
		
		DungeonFightReq req = new DungeonFightReq();
		req.dungeonId = dMgr.getDungeonId();
		req.mapIndex = dMgr.getMapIndex();
		req.pointId = p.id;
		req.monsterGroupId = p.monsterGroupId;
		ServiceMgr.getCommunicator().send(5100, req);
	}
}
