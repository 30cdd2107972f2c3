/*
 * Draws the seek stages as a row of five portraits, taken from the DemonSearch held by DemonMgr.
 * Only the portrait at the player's current point is enabled and has a coloured title; the others
 * are disabled and their titles are grayscale. Clicking a portrait sends a seek request (6103)
 * that carries the chosen currency and the current point. update() clears and rebuilds the whole
 * row, so it can be called again after the model changes.
 */
package com.fenrelia.logic.demon.view_v2.seek;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.model.packet.SeekDemonReq;
import com.fenrelia.logic.demon.model.structure.DemonSearch;

public class DemonSeekPanel extends XSprite{
	public static final int WIDTH = 160;

	/**
	 * ROLEICON and ROLETITLE are both indexed by the stage number i, and the loop length comes
	 * from ROLEICON, so both arrays must keep the same length.
	 */
	public static final String[] ROLEICON = new String[] {
			"res/img14/zztjs100031.png", "res/img14/zztjs100211.png",
			"res/img14/zztjs100241.png", "res/img14/zztjs100391.png",
			"res/img14/zztjs100611.png" };

	public static final String[] ROLETITLE = new String[] {
			"res/img02/demon_nr_mingzi_1.png", "res/img02/demon_nr_mingzi_2.png",
			"res/img02/demon_nr_mingzi_3.png", "res/img02/demon_nr_mingzi_4.png",
			"res/img02/demon_nr_mingzi_5.png" };
	static final Logger LOG = LoggerFactory.get(DemonSeekPanel.class);
	public DemonSeekPanel(XSprite creator) {
		super(creator);
		
		// The row is drawn as soon as the panel is built; later refreshes call update() again.
		update();
	}

	public void update() {
		// Clearing first stops repeated calls from stacking copies of the row.
		removeAllChildren();
		
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		DemonSearch search = dMgr.getDemonSearch();
		int point = 0;
		// With no search data the point stays 0, so the first stage is shown as current.
		if(search==null){
		}else{
			point = search.mDemonPoint;
		}
		// The listeners capture this final copy, so every portrait sends the point that was
		// current when update() ran, not its own index i.
		final int demonPoint = point;
		final int len = DemonSeekPanel.ROLEICON.length;
		// Layout example for i = 2: the background is at x = 354, the icon at x = 352, the title
		// at x = 350 and the arrow at x = 467.
		for (int i = 0; i < len; i++) {
			addChild(createImage("res/img01/common_nr_bj_xiaotouxiang.png")
					.setX(WIDTH * i + 34).setY(17));
			
			final XButton img = createButton(ROLEICON[i]);
			if(point==i){
				img.setEnabled(true);
			}else{
				img.setEnabled(false);
			}
			img.setClickListener(new ClickListener() {
				
				@Override
				public void onClick(XSprite src) {
					DemonMgr demonMgr = GameModelMgr.get(DemonMgr.class);
					SeekDemonReq req = new SeekDemonReq();
					req.moneyType = (byte) demonMgr.getIndex();
					req.demonPoint = (byte) demonPoint;
					ServiceMgr.getCommunicator().send(6103, req);
				}
			});
			addChild(img.scaleHeight(82).scaleWidth(82).setX(WIDTH * i + 32).setY(8));
			
			addChild(createImage(ROLETITLE[i]).setGrayscale(point != i).setX(WIDTH * i + 30).setY(14));
			
			// Arrows go only between portraits, so five stages get four arrows.
			if(i != len - 1){
				addChild(createImage("res/img02/demon_nr_jiantou.png")
						.setX(WIDTH * i + 147).setY(45));
			}
			
		}
	}

}
