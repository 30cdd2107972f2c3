/*
 * Builds a dialog that lists every entry of the palace difficulty array as a clickable row inside
 * a scroller. Clicking a row stores that difficulty value as the current one, fires the palace
 * difficulty event and closes the dialog.
 */
package com.fenrelia.logic.palace.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.palace.model.PalaceEvent;
import com.fenrelia.logic.palace.model.PalaceMgr;

public class PalaceDifficultyDia extends XDialog {
	static final Logger LOG = LoggerFactory.get(PalaceDifficultyDia.class);
	private XScroller _mScroller;

	public PalaceDifficultyDia(XWindow parent) {
		super(parent);
		// initBg must run before initDifficultySprite, because it creates _mScroller, which the
		// rows are added to.
		initBg();
		initDifficultySprite();
		centerToWindow();
	}

	public void initBg() {
		addChild(createPanel(27, 237, 248));
		addChild(createImage("res/img03/palace_biaoti_xuanzenandu.png").setX(81).setY(13));
		addChild(createPanel(24, 194, 202).setX(22).setY(32));

		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setX(193).setY(6).setShrinkOnClick(true);
		btn.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite source) {
				PalaceDifficultyDia.this.close();
			}
		});
		addChild(btn);

		_mScroller = createScroller(187, 191);
		addChild(_mScroller.setX(23).setY(36));
	}

	void initDifficultySprite() {
		XSprite sprite = createSprite();
		PalaceMgr palMgr = GameModelMgr.get(PalaceMgr.class);
		int[] difficulty = palMgr.getDifficulty();
		for (int i = 0; i < difficulty.length; i++) {
			final int index = i;
			PalaceDifficultySprite diffSprite = new PalaceDifficultySprite(this);
			diffSprite.initView(i);
			diffSprite.setClickable(true);
			// The array is read again at click time, and the stored value is diff[index] itself,
			// not the index.
			diffSprite.setClickListener(new ClickListener() {

				@Override
				public void onClick(XSprite source) {
					PalaceMgr pMgr = GameModelMgr.get(PalaceMgr.class);
					int[] diff = pMgr.getDifficulty();
					pMgr.setCurDifficulty(diff[index]);// 设置当前难度
					PalaceEvent.PALACE_DIFFICULTY.notifyObservers();
					PalaceDifficultyDia.this.close();

				}
			});

			// Rows are 32 px apart, so row 2 starts at y 64. From the second row on, a separator
			// is drawn 2 px below each row's top.
			sprite.addChild(diffSprite.setX(0).setY(i * 32));
			if (i > 0) {
				sprite.addChild(createImage("res/img01/common_nr_jintiaobian.png").scaleWidth(194).setX(0)
						.setY((i) * 32 + 2));
			}
		}
		_mScroller.addChild(sprite);
	}

}
