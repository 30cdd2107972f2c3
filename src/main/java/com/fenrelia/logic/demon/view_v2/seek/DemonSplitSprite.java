/*
 * Draws one stone icon for each DemonFusion entry in DemonMgr, spaced 112 px apart, with a
 * "current/max" counter above each icon. An entry whose curDemonNum has reached maxDemonNum gets a
 * clickable icon and a repeating ring animation, and a click on it sends a convert request (6114).
 * The constructor draws nothing, so update() has to run before anything shows;
 * SeekPanel.updateSeekPanel calls it.
 */
package com.fenrelia.logic.demon.view_v2.seek;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.model.packet.ConvertDemonReq;
import com.fenrelia.logic.demon.model.structure.DemonFusion;

import java.util.List;

public class DemonSplitSprite extends XSprite {
	private static final int WIDTH = 112;
	/**
	 * Indexed by fusion.DemonType, so every DemonType must be 0, 1 or 2.
	 */
	public static final String[] ICON = new String[] {//
			"res/img02/demon_nr_lanshi.png", "res/img02/demon_nr_zishi.png",//
			"res/img02/demon_nr_huangshi.png", };

	public DemonSplitSprite(XSprite creator) {
		super(creator);

	}

	static final Logger LOG = LoggerFactory.get(DemonSplitSprite.class);

	public void update() {
		removeAllChildren();
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		List<DemonFusion> fusionList = dMgr.getDemonFusion();
		final int len = fusionList.size();
		// One icon a fusion entry; an empty list draws nothing.
		for (int i = 0; i < len; i++) {
			final DemonFusion fusion = fusionList.get(i);
			final XButton img = createButton(ICON[fusion.DemonType]);

			img.setShrinkOnClick(true);
			img.setClickListener(new ClickListener() {

				@Override
				public void onClick(XSprite src) {
					// The counts are checked again at click time on the captured entry, so a click
					// that arrives while the entry is short only shows the toast.
					if (fusion.curDemonNum < fusion.maxDemonNum) {
						toast("仙元碎片不足！！");

					} else {
						ConvertDemonReq req = new ConvertDemonReq();
						req.demonPoint = fusion.DemonType;
						ServiceMgr.getCommunicator().send(6114, req);
					}
				}
			});

			addChild(img.setX(i * WIDTH));

			// Example: an entry at 3/5 leaves the icon unclickable with no animation, while 5/5 or
			// more makes it clickable and adds the ring at x = i*112 + 13.
			if (fusion.curDemonNum < fusion.maxDemonNum) {
				img.setClickable(false);
			} else {
				img.setClickable(true);
				XAnimation boss = createAnimation();
				boss.play(AniFrame.create(this, "res/ani1/zdemon_zhuanquan.jta",
						true).setPlayMode(Ani.PlayMode.REPEAT));
				boss.scaleX(1f, 0);
				boss.scaleY(1f, 0);
				addChild(boss.setX(i * WIDTH + 13).setY(35));

			}

			XText text = createText();
			// The counter reads like "3/5" and sits at x = i*112 + 31.
			text.setText(fusion.curDemonNum + "/" + fusion.maxDemonNum);
			text.setTextColor(0xFFC86C00);
			text.setTextSize(14);
			addChild(text.setX(i * WIDTH + 31).setY(8));

		}
	}
}
