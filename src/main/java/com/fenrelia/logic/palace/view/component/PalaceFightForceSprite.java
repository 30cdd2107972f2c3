/*
 * Shows the fighting force needed for the current palace stage as a label plus an image number,
 * centred in a fixed 224 px width. update rebuilds everything from PalaceMgr on each call.
 */
package com.fenrelia.logic.palace.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.palace.model.PalaceMgr;
import com.fenrelia.logic.palace.model.struct.PalaceMonsterInfo;

public class PalaceFightForceSprite extends XSprite {
	static final Logger LOG = LoggerFactory.get(PalaceFightForceSprite.class);
	private static final int WIDTH = 224;
	private XNumber _fightingForce;

	public PalaceFightForceSprite(XSprite parent) {
		super(parent);
		setWidth(WIDTH);
	}

	public void update() {
		PalaceMgr palMgr = GameModelMgr.get(PalaceMgr.class);
		PalaceMonsterInfo[] monster = palMgr.getMonsters();
		// Old children are cleared first, so repeated updates don't stack. The early return then
		// leaves the sprite empty.
		removeAllChildren();
		if (monster == null||palMgr.getStage()>monster.length){
			return;
		}
		// Base force is scaled by difficulty percent and reduced by threaten percent. For example,
		// 10000 × 1.2 × (80/100) gives 9600 at difficulty 120 and threaten 20.
		int fightForce = (int) (monster[palMgr.getStage() - 1].fightingForce * (palMgr.getCurDifficulty() / 100.0) * ((100 - palMgr
					.getCurThreaten()) / 100.0));
		
		
		// 加载需要的战力
		int width = GetNumLen.getNumLen(fightForce) * 17 + 30;
		addChild(createText().setText("战力").setTextColor(0xffffe400).setTextSize(15).setBorderWidth(1).setBorderColor(0xff401902)
				.setX((WIDTH - width) / 2)
				.setY(0));
		_fightingForce = createNumber("res/img01/common_nr_zhanli_shuzi_4.png");
		_fightingForce.setDigitGap(-4).setX((WIDTH - width) / 2 + 30).setY(0);
		_fightingForce.setNumber("" + fightForce);
		addChild(_fightingForce);
	}
}
