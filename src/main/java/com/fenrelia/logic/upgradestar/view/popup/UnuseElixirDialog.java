/*
 * Popup variant for an elixir already placed in a slot, adding a single button that asks the
 * server to take it off. The click handler reads the shown slot index from UpgradeStarMgr, builds
 * a PreUpgradeStarReq with flag 2, sends it and then waits for the reply.
 */
package com.fenrelia.logic.upgradestar.view.popup;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.upgradestar.model.UpgradeStarMgr;
import com.fenrelia.logic.upgradestar.model.packet.PreUpgradeStarReq;

public class UnuseElixirDialog extends ElixirDialog {
	static final Logger LOG = LoggerFactory
			.get(UnuseElixirDialog.class);

	public UnuseElixirDialog(XWindow parent) {
		super(parent);
	}

	@Override
	protected void initBtn() {
		XButton btn = createButton("res/img01/common_nr_anniu_xiao.png");
		btn.setShrinkOnClick(true);
		btn.setText("卸下");
		btn.setTextSize(17);
		btn.setClickListener(new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite p) {
				UnuseElixirDialog.this.close();
				UpgradeStarMgr usMgr = GameModelMgr
						.get(UpgradeStarMgr.class);
				short gridIndex = usMgr.getShowedElixirGridIndex();
				ItemSet elixir = usMgr.getElixirUsing(gridIndex);

				PreUpgradeStarReq req = new PreUpgradeStarReq();
				req.partnerId = usMgr.getPartnerSelected();
				req.elixirCellIds = usMgr.getElixirCellIdsUsing();
				req.flag = 2;
				short[] srcCellIds;
				short[] dstGridIndexes;
				// If the shown slot holds no elixir, the source and destination arrays are sent
				// empty; otherwise each holds one entry, pairing the elixir's cell with the same
				// slot index.
				if (elixir == null) {
					srcCellIds = new short[0];
					dstGridIndexes = new short[0];
				} else {
					srcCellIds = new short[] { elixir.grid };
					dstGridIndexes = new short[] { gridIndex };
				}
				req.srcCellIds = srcCellIds;
				req.dstGridIndexes = dstGridIndexes;
				// No cell is displaced when taking an elixir off, so this list is always empty.
				req.dstCellIds = new short[0];

				ServiceMgr.getCommunicator().send( 
						11304, req);
				waitBegin();

			}
		});
		addChild(btn.setX(100).setY(247));
	}
}
