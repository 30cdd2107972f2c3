/*
 * Stacks one button per ranking type in a button group and sends that button's opcode whenever the
 * selection changes, so choosing a type requests its ranking data.
 */
package com.fenrelia.logic.rank.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class RankBtnListPanel extends XSprite implements XButtonGroup.ChangeListener {
	static final Logger LOG = LoggerFactory.get(RankBtnListPanel.class);
	
	private static final String[] RANK_BTN_TXT = {
		"战力排行", "竞技排行", "等级排行", "声望排行", "伙伴排行"
	};
	
	/**
	 * Opcodes paired by index with RANK_BTN_TXT; each is stored as the button's tag and read back
	 * in onChange.
	 */
	private static final int[] RANK_BTN_OP = {5700, 5710, 5712, 5714, 5702};
	
	public RankBtnListPanel(XSprite creator) {
		super(creator);
		init();
	}

	@Override
	public void onChange(XButtonGroup src, int oldIndex, int newIndex) {
		waitBegin();
		XButton btn = src.getSelectedButton();
		int opcode = btn.getTagInt();
		ServiceMgr.getCommunicator().send(opcode);
	}

	private void init() {
		XButtonGroup btnGroup = createButtonGroup();
		btnGroup.setChangeListener(this);
		int y = 0;
		for(int i = 0; i < RANK_BTN_TXT.length; ++i) {
			XButton btn = createButton("res/img01/common_anniu_biaoti_0.png", "res/img01/common_anniu_biaoti_1.png");
			btn.setTextSize(14).setTextColor(0xff2f1f00).setText(RANK_BTN_TXT[i]).setTagInt(RANK_BTN_OP[i]).setX(0).setY(y);
			addChild(btn);
			btnGroup.addButton(btn);
			btn.measureSize();
			// Each button starts where the previous one ends, using its measured height.
			y += btn.getHeight();
		}
		btnGroup.select(0);
		// Called directly so the first type's data is requested as soon as the panel is built.
		onChange(btnGroup, -1, 0);
	}

	
}
