/*
 * A small confirmation dialog offered on entering a dungeon. "Reset" closes it and sends a message
 * carrying the current dungeon id. "Continue" closes it and opens the dungeon view without
 * contacting the server.
 */
package com.fenrelia.logic.dungeon.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dungeon.model.DungeonMgr;
import com.fenrelia.logic.dungeon.model.packet.DungeonCommonPacket;

public class DungeonResetDialog extends XDialog {
	static final Logger LOG = LoggerFactory.get(DungeonResetDialog.class);

	public DungeonResetDialog(XWindow parent) {
		super(parent);

		addChild(createPanel(27, 335, 171).setX(0).setY(0));
		addChild(createPanel(42, 293, 145).setX(21).setY(14));
		addChild(createPanel(0x14, 291, 8).setX(22).setY(114));
		addChild(createText()
			.setTextSize(15)
			.setTextColor(0xff676134)
			.setText("重置副本进度?")
			.setWidth(254)
			.setHeight(35)
			.setX(40)
			.setY(46));
		addChild(createButton("res/img01/common_nr_anniu_xiao.png")
			.setTextSize(17)
			.setText("重置")
			.setX(73)
			.setY(129)
			.setShrinkOnClick(true)
			.setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite p) {
					// The dialog closes before the request is sent, so no reply handling depends
					// on this dialog.
					DungeonResetDialog.this.close();
					DungeonMgr dMgr = GameModelMgr.get(DungeonMgr.class);
					DungeonCommonPacket req = new DungeonCommonPacket();
					req.dungeonId = dMgr.getDungeonId();
					ServiceMgr.getCommunicator().send(5110, req);
				}
			}));
		addChild(createButton("res/img01/common_nr_anniu_xiao.png")
			.setTextSize(17)
			.setText("继续")
			.setX(197)
			.setY(129)
			.setShrinkOnClick(true)
			.setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite p) {
					DungeonResetDialog.this.close();
					// Continuing keeps the existing progress and just shows DungeonView.
					ServiceMgr.getRenderer().showWindow(DungeonView.class);
				}
			}));

		centerToWindow();
	}
}
