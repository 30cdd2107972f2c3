/*
 * Shows up to four dungeon thumbnails in a row, each with a frame, name, lock mark and level text.
 * It tracks which one is selected. The constructor always draws all four frames and masks. fill
 * then adds one image per DungeonInfo and wires its click handler. A click stores the dungeon id
 * in DungeonMgr and forwards the clicked sprite to an optional ThumbnailClickListener.
 * updateSelectedAni finds the thumbnail whose tag matches a dungeon id and overlays a pulsing
 * highlight on it.
 */
package com.fenrelia.logic.dungeon.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dungeon.model.DungeonMgr;
import com.fenrelia.logic.dungeon.model.structure.DungeonInfo;

import java.util.List;

public class DungeonThumbnailListPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(DungeonThumbnailListPanel.class);
	
	private static final int MAX_THUMBNAIL = 4;
	/**
	 * Each row is one slot, and the index pairs are read as 0-1 frame, 2-3 mask, 4-5 image, 6-7
	 * name, 8-9 lock and 12-13 level text.
	 */
	private static final int[][] POS = {//outImageX, outImageY, inImageX, inImageY, imageX, imageY, labelX, labelY, lockImgX, lockImgY
		               //, (unused), (unused), lv.txt.x, lv.txt.y
		{0, 0, 2, 2, 3, 3, 3, 4, 15, -6, 40, 100, 108, 100},
		{186, 0, 188, 2, 189, 3, 189, 4, 201, -6, 226, 100, 294, 100},
		{371, 0, 373, 2, 374, 3, 374, 4, 386, -6, 411, 100, 479, 100},
		{557, 0, 559, 2, 560, 3, 560, 4, 572, -6, 597, 100, 665, 100}
	};
	
	/**
	 * Slots beyond the list given to fill stay null, which updateSelectedAni checks for.
	 */
	private XImage[] _thumbnails;
	private XText[] _nameTxts;
	private XText[] _lvLmtTxts;
	private XAnimation _selectedAni;
	private ThumbnailClickListener _thumbnailClickListener;
	
	public DungeonThumbnailListPanel(XSprite creator) {
		super(creator);
		for(int i=0; i<MAX_THUMBNAIL; ++i) {
			addChild(createPanel(6, 165, 122).setX(POS[i][0]).setY(POS[i][1]));
			addChild(createMask(0xfffcd44e, 161, 118).setX(POS[i][2]).setY(POS[i][3]));
		}
		
		_thumbnails = new XImage[MAX_THUMBNAIL];
		_nameTxts = new XText[MAX_THUMBNAIL];
		_lvLmtTxts = new XText[MAX_THUMBNAIL];
	}
	
	/**
	 * A list longer than four throws before anything is added; a shorter one fills slots from the
	 * left and leaves the rest as empty frames.
	 */
	public void fill(List<DungeonInfo> dungeonInfos) {
		if(dungeonInfos.size() > MAX_THUMBNAIL) {
			throw new RuntimeException("Incorrect dungeon count!");
		}
		
		DungeonMgr dunMgr = GameModelMgr.get(DungeonMgr.class);
		
		for(int i=0; i<dungeonInfos.size(); ++i) {
			final DungeonInfo dungeonInfo = dungeonInfos.get(i);
			// The thumbnail's int tag holds the dungeon id, and updateSelectedAni later matches
			// against it.
			addChild(_thumbnails[i] = createImage(dungeonInfo.thumbnail));
			_thumbnails[i]
				.scaleWidth(159).scaleHeight(116)
				.setWidth(159).setHeight(116)
				.setX(POS[i][4]).setY(POS[i][5])
				.setTagInt(dungeonInfo.id)
				.setClickable(true)
				.setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite src) {
						DungeonMgr dMgr = GameModelMgr.get(DungeonMgr.class);
						// The dungeon id is written to DungeonMgr before the listener runs, so the
						// listener can read the new selection from there.
						dMgr.setDungeonId(dungeonInfo.id);	
						
						// The listener field is read at click time, so it may be set before or
						// after fill.
						if(_thumbnailClickListener != null) {
							_thumbnailClickListener.onThumbnailClick(src);
						}
					}
				});
			addChild(_nameTxts[i] = createText());
			_nameTxts[i].setTextSize(15).setBorderWidth(1).setBorderColor(0xff6e3b04)
				.setTextColor(0xfffcff00).setText(dungeonInfo.name)
				.setWidth(159).setX(POS[i][6]).setY(POS[i][7]);
			
			// A dungeon whose earlier dungeon is not conquered gets a disabled image and a lock
			// icon, offset 12 right and 6 up from its image.
			if(!dunMgr.hasPreDungeonConquered(dungeonInfo.id)) {
				_thumbnails[i].setEnabled(false);
				addChild(createImage("res/img02/dungeon_nr_suo.png").setX(POS[i][8]).setY(POS[i][9]));
			}
			
			// The level text is created and placed, but fill gives it no text.
			addChild(_lvLmtTxts[i] = createText());
			_lvLmtTxts[i].setTextSize(15).setTextColor(0xffffffff).setX(POS[i][12]).setY(POS[i][13]);
			
		}
	}
	
	/**
	 * Removes the previous highlight first, so at most one stays shown. If no thumbnail matches
	 * the id, none is shown afterwards.
	 */
	public void updateSelectedAni(int dungeonId) {
		if(_selectedAni != null) {
			removeChild(_selectedAni);
		}
		
		final int n = _thumbnails.length;
		for(int i=0; i<n; ++i) {
			if(_thumbnails[i] != null && _thumbnails[i].getTagInt() == dungeonId) {
				_selectedAni = createAnimation(createImage("res/img02/dungeon_nr_xuanzhongzhuangtai.png"));
				_selectedAni.setX(POS[i][4]).setY(POS[i][5]);
				addChild(_selectedAni);
				// The alpha goes from 0 to 1 over a duration of 500 and then back, repeating,
				// which makes the highlight pulse.
				_selectedAni.play(new AniAlpha(0.0f, 1.0f, 500).setPlayMode(Ani.PlayMode.REPEAT_REVERSE));
			}
		}
	}
	
	/**
	 * The callback receives the clicked thumbnail sprite, whose int tag is the dungeon id.
	 */
	public interface ThumbnailClickListener {
		void onThumbnailClick(XSprite src);
	}
	public void setThumbnailClickListener(ThumbnailClickListener l) {
		_thumbnailClickListener = l;
	}
}
