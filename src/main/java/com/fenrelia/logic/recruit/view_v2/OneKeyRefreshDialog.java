/*
 * Confirmation dialog for the one-key tavern refresh. It shows a warning text with a confirm
 * button, a cancel button and a corner close button. Confirm builds a OneKeyRefreshTavernReq and
 * sends it through the shared communicator under message 4808, then starts waiting and closes.
 * Cancel and the close icon only close.
 */
package com.fenrelia.logic.recruit.view_v2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.recruit.model.packet.OneKeyRefreshTavernReq;

public class OneKeyRefreshDialog extends XDialog {

	static final Logger LOG = LoggerFactory.get(OneKeyRefreshDialog.class);

	public OneKeyRefreshDialog(XWindow parent) {
		super(parent);
		init();
	}

	private void init() {
		addChild(createPanel(27, 431, 208));
		// The inner panel sits 19 px right and 14 px down inside the outer frame, and the dialog
		// is centred right after these two backgrounds are added.
		addChild(createPanel(42, 393, 180).setX(19).setY(14));
		centerToWindow();

		addChild(createRichText()
				.setTextSize(16)
				.setTextColor(0xff5f4c00)
				.setText(
						"刷新至4星及其以上武将, "
								+ "低于4星的武将将自动炼化成对应丹药（该操作会消耗大量元宝）")
				.setWidth(350).setX(40).setY(67));

		addChild(createPanel(20, 390, 8).setX(20).setY(149));

		addChild(createButton("res/img01/common_nr_anniu_xiao.png")
				.setBorderWidth(1)
				.setBorderColor(0xff003d28)
				.setTextSize(14)
				.setTextColor(0xffffffff)
				.setText("确定")
				.setX(81)
				.setY(164)
				.setShrinkOnClick(true)
				.setClickPadding(20)
				.setClickListener(new ClickListener() {

					@Override
					public void onClick(XSprite src) {
						OneKeyRefreshTavernReq req = new OneKeyRefreshTavernReq();
						// The star field is always 7 here. Sending happens before waitBegin and
						// close, so the request is already out when this dialog shuts.
						req.star = 7;
						ServiceMgr.getCommunicator().send(4808, req);
						waitBegin();
						close();
					}
				}));

		addChild(createButton("res/img01/common_nr_anniu_xiao.png")
				.setBorderWidth(1)
				.setBorderColor(0xff003d28)
				.setTextSize(14)
				.setTextColor(0xffffffff)
				.setText("取消")
				.setX(281)
				.setY(164)
				.setShrinkOnClick(true)
				.setClickPadding(20)
				.setClickListener(new ClickListener() {

					@Override
					public void onClick(XSprite src) {
						// Cancel and the close icon below behave the same way: they close without
						// sending anything.
						close();
					}
				}));

		addChild(createButton("res/img01/common_nr_guanbi.png")
				.setX(386)
				.setY(4)
				.setShrinkOnClick(true)
				.setClickPadding(20)
				.setClickListener(new ClickListener() {

					@Override
					public void onClick(XSprite src) {
						close();
					}

				}));

	}
}
