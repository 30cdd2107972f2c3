/*
 * Deity tab with two paged sliders, one for partners unlocked by prestige and one for partners
 * unlocked by clearing a dungeon, plus a prestige readout at the bottom. The constructor lays out
 * backgrounds, sliders and their connected page indicators, and subscribes to role attribute
 * changes so the readout follows the role's prestige. The fill methods may be called again later.
 * Each one rebuilds its slider as pages of up to four DeityPartnerListPanel entries and then
 * returns to the page that was showing.
 */
package com.fenrelia.logic.recruit.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.recruit.model.structure.PartnerTypeArray;
import com.fenrelia.logic.role.model.RoleAttrChangeListener;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.ArrayList;
import java.util.List;

public class DeityPanel extends XSprite {

	static final Logger LOG = LoggerFactory.get(DeityPanel.class);
	
	/**
	 * Kept as a field so the ATTR_CHANGED listener can rewrite the prestige value in place.
	 */
	private XText _prestigeTxt;
	
	private XSlider _prestigeDeitySlider;
	private XPageIndicator _prestigeDeityPi;
	
	private XSlider _dungeonDeitySlider;
	private XPageIndicator _dungeonDeityPi;

	public DeityPanel(XSprite creator) {
		super(creator);
		
		addChild(createPanel(2, 784, 442).setX(8).setY(31));
		
		addChild(createPanel(36, 766, 192).setX(17).setY(43));
		addChild(createPanel(36, 766, 192).setX(17).setY(247));
		
		// Each slider sits 11 px below the top of its background panel (panels at y 43 and 247,
		// sliders at 54 and 258). Its indicator is connected to it so the page dots track the
		// slider.
		_prestigeDeitySlider = createSlider();
		addChild(_prestigeDeitySlider.setX(37).setY(54));
		_prestigeDeityPi = createPageIndicator("res/img01/common_nr_yedian_1.png", "res/img01/common_nr_yedian_0.png").connect(_prestigeDeitySlider);
		addChild(_prestigeDeityPi);
		
		_dungeonDeitySlider = createSlider();
		addChild(_dungeonDeitySlider.setX(37).setY(258));
		_dungeonDeityPi = createPageIndicator("res/img01/common_nr_yedian_1.png", "res/img01/common_nr_yedian_0.png").connect(_dungeonDeitySlider);
		addChild(_dungeonDeityPi);
		
		initPersonalInfo();
		
		listenToRoleAttrChange();
	}

	public void fillPrestigeDeityTypes(List<PartnerTypeArray> data) {
		// Saved before clearing so that a refill keeps the user on the same page.
		int lastIdx = _prestigeDeitySlider.getCurrentIndex();
		_prestigeDeitySlider.removeAllChildren();
		_prestigeDeityPi.removeAllChildren();
		
		// Splits data into chunks of four. The inner bound stops the last chunk at data.size(), so
		// 10 entries give pages of 4, 4 and 2.
		for (int i = 0; i < data.size(); i += 4) {
			ArrayList<PartnerTypeArray> temp = new ArrayList<PartnerTypeArray>(4);
			for (int j = i; j < i + 4 && j < data.size(); j++) {
				temp.add(data.get(j));
			}
			_prestigeDeitySlider.addChild(new DeityPartnerListPanel(this).fill(temp));
		}
		// The indicator is re-measured after the pages are rebuilt and centred under the slider at
		// y 220, inside the upper background.
		_prestigeDeityPi.measureSize().centerXTo(_prestigeDeitySlider).setY(220);
		
		_prestigeDeitySlider.slideTo(lastIdx, false);
	}

	public void fillDungeonDeityTypes(List<PartnerTypeArray> data) {
		// Same paging as fillPrestigeDeityTypes, with the indicator placed at y 424 under the
		// lower slider.
		int lastIdx = _dungeonDeitySlider.getCurrentIndex();
		_dungeonDeitySlider.removeAllChildren();
		_dungeonDeityPi.removeAllChildren();
		
		for (int i = 0; i < data.size(); i += 4) {
			ArrayList<PartnerTypeArray> temp = new ArrayList<PartnerTypeArray>(4);
			for (int j = i; j < i + 4 && j < data.size(); j++) {
				temp.add(data.get(j));
			}
			_dungeonDeitySlider.addChild(new DeityPartnerListPanel(this).fill(temp));
		}
		_dungeonDeityPi.measureSize().centerXTo(_dungeonDeitySlider).setY(424);
		
		_dungeonDeitySlider.slideTo(lastIdx, false);
	}
	
	private void initPersonalInfo() {
		addChild(createImage("res/img01/common_nr_shengwang.png").setX(34).setY(440));
		addChild(createText().setTextSize(13).setTextColor(0xff676134).setText("声望").setX(56).setY(446));
		_prestigeTxt = createText();
		_prestigeTxt.setTextSize(13);
		_prestigeTxt.setTextColor(0xffc86c00);
		_prestigeTxt.setX(89);
		_prestigeTxt.setY(447);
		addChild(_prestigeTxt);
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		// Initial value only; later changes arrive through listenToRoleAttrChange.
		_prestigeTxt.setText("" + roleMgr.getPrestige());
	}
	
	private void listenToRoleAttrChange() {
		listenTo(RoleEvent.ATTR_CHANGED,
				new RoleAttrChangeListener() {
					@Override
					public void update(GameObservable src, RoleMgr roleMgr) {
						// Uses the RoleMgr passed with the event rather than looking it up again.
						_prestigeTxt.setText("" + roleMgr.getPrestige());
					}
				});
	}
}
