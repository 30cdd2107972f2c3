/*
 * Builds a dialog that lists up to seven daily gift rows. Each row is a GiftEntryView at a fixed
 * slot, with a divider strip between rows. The constructor draws the background and close button,
 * then fills the rows from the templates held by SvdaysGiftMgr, then subscribes to
 * SvdaysGiftEvent.UPDATE. On each update the dialog removes every child and repeats the same two
 * build steps, so the rows show the manager's current data. MENU_CLICKED opens the dialog from a
 * menu entry.
 */
package com.fenrelia.logic.svdaysgift.view;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.svdaysgift.model.SvdaysGiftEvent;
import com.fenrelia.logic.svdaysgift.model.SvdaysGiftMgr;
import com.fenrelia.logic.svdaysgift.model.structure.SvdaysGiftTemplate;
import com.fenrelia.logic.svdaysgift.view.component.GiftEntryView;

public class SvdaysGiftDialog extends XDialog {
	public static final ClickListener MENU_CLICKED = new ClickListener() {

		@Override
		public void onClick(XSprite source) {
			showDialog(SvdaysGiftDialog.class, true);
		}

	};

	static final Logger LOG = LoggerFactory.get(SvdaysGiftDialog.class);

	/**
	 * Top-left corner of each row slot, spaced 57 pixels apart vertically. The array length caps
	 * how many rows appear, so any templates past the seventh are not shown.
	 */
	private static final int[][] ENTRY_POS = { { 26, 37 }, { 26, 94 },
			{ 26, 151 }, { 26, 208 }, { 26, 265 }, { 26, 322 }, { 26, 379 } };

	public SvdaysGiftDialog(XWindow parent) {
		super(parent);

		initBg();
		fillEntries();
		listenToUpdateSvdaysGift();
	}

	private void initBg() {
		addChild(createPanel(27, 408, 459));
		addChild(createPanel(24, 370, 415).setX(19).setY(30));
		addChild(createPanel(25, 356, 400).setX(26).setY(37));
		addChild(createImage("res/img00/activity_biaoti_qitianri.png")
				.setX(176).setY(13));
		centerToWindow();
		addChild(createButton("res/img01/common_nr_guanbi.png").setX(363)
				.setY(4).setShrinkOnClick(true).setClickPadding(20)
				.setClickListener(new ClickListener() {

					@Override
					public void onClick(XSprite source) {
						close();
					}
				}));
	}

	private void fillEntries() {
		SvdaysGiftMgr svMgr = GameModelMgr.get(SvdaysGiftMgr.class);
		SvdaysGiftTemplate[] temps = svMgr.getTemplates();
		// The number of rows is the smaller of the template count and the slot count. For example,
		// 5 templates give rows 0 to 4, and 9 templates give 7 rows.
		int n = Math.min(temps.length, ENTRY_POS.length);
		for (int i = 0; i < n; i++) {
			SvdaysGiftTemplate temp = temps[i];
			GiftEntryView v = new GiftEntryView(this);
			v.setTemplate(temp);
			addChild(v.setX(ENTRY_POS[i][0]).setY(ENTRY_POS[i][1]));

			// The divider is placed at the next row's y, on the boundary between row i and row
			// i+1, so the last row gets none. With n = 7 there are six dividers.
			if (i < n - 1) {
				addChild(createImage("res/img01/common_nr_jintiaobian.png")
						.scaleWidth(356).setX(ENTRY_POS[i][0]).setY(
								ENTRY_POS[i + 1][1]));
			}
		}
	}

	private void listenToUpdateSvdaysGift() {
		GameObserver<Void> listener = new GameObserver<Void>() {

			@Override
			public void update(GameObservable source, Void data) {
				// removeAllChildren also drops the background and close button, so initBg must run
				// again before fillEntries, or the rebuilt dialog would have rows but no frame.
				removeAllChildren();
				initBg();
				fillEntries();
			}
		};

		listenTo(SvdaysGiftEvent.UPDATE, listener);
	}

}
