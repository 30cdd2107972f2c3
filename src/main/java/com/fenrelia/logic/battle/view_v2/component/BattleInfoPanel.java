/*
 * Builds one side's header on the given sprite: background, name, level, combat-power number and
 * portrait. fill later writes the values from BattleData into those widgets. The left side shows
 * the player's head image from RoleMgr; the right side uses a fixed image, a mirrored background
 * and x positions shifted by about 615 pixels.
 */
package com.fenrelia.logic.battle.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.structure.BattleData;
import com.fenrelia.logic.role.model.RoleMgr;

public class BattleInfoPanel {

	static final Logger LOG = LoggerFactory.get(BattleInfoPanel.class);

	private XText _nameTxt;
	private XText _lvTxt;
	private XNumber _forceNum;
	
	public BattleInfoPanel(XSprite ui, boolean isLeft) {
		XImage bg = ui.createImage("res/img01/common_nr_bj_douxiangditu.png");
		if (!isLeft)
			bg = bg.flipX();
		ui.addChild(bg.setX(isLeft? 0 : 618));
		
		_nameTxt = ui.createText();
		ui.addChild(_nameTxt.setTextSize(13).setTextColor(0xffffba00).setX(isLeft? 60 : 675).setY(8));
		
		_lvTxt = ui.createText();
		ui.addChild(_lvTxt.setTextSize(13).setX(isLeft? 62 : 677).setY(22));
		
		// The mapping gives the glyph order in the digit strip image: index 0 is '+', then digits
		// 0 to 9.
		_forceNum = ui.createNumber("res/img01/common_nr_zhanli_xiao_3.png").setMapping("+0123456789");
		ui.addChild(_forceNum.setDigitGap(-3).setX(isLeft? 59 : 674).setY(36));
		
		XImage portraitImg;
		if(isLeft) {
			RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			// Only the left panel reads the role's head image; it is scaled to 89 percent.
			portraitImg = ui.createImage(rMgr.getType().headId);
			ui.addChild(portraitImg.scaleX(0.89f, 0).scaleY(0.89f, 0).setX(5));
		} else {
			portraitImg = ui.createImage("res/img00/battle_guaiwu.png");
			ui.addChild(portraitImg.setX(745));
		}
		portraitImg.setY(4);
	}
	
	public void fill(BattleData initData, boolean isLeft) {
		_nameTxt.setText(initData.roleName);
		// The level is cast to int before it is joined into the text, e.g. 12 gives "Lv 12".
		_lvTxt.setText("Lv " + (int) initData.level);
		_forceNum.setNumber(initData.totalForce);
	}
	
}
