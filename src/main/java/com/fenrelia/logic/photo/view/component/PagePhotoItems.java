/*
 * Lays out up to nine photo thumbnails on a 3x3 grid. Each thumbnail is a clickable frame with an
 * asynchronously loaded picture on it and, when the photo is not yet approved, a "reviewing" label
 * on top. Clicking a frame moves one shared highlight over it, stores the photo id and grid point
 * in PhotoMgr, and then notifies CLICK_SMALL_PHOTO observers. The highlight is created after the
 * loop, so it is drawn above every thumbnail, and the listeners can use it once addData has
 * returned.
 */
package com.fenrelia.logic.photo.view.component;

import android.graphics.Point;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.logic.photo.model.PhotoEvent;
import com.fenrelia.logic.photo.model.PhotoMgr;
import com.fenrelia.logic.photo.model.structure.PhotoAbstract;
import com.fenrelia.logic.photo.view.PhotoDownloadCallBack;

import java.net.URI;
import java.util.List;

public class PagePhotoItems extends XSprite {

	/**
	 * Top-left corners of the nine cells, row by row. addData picks a cell by list position, so
	 * items may hold at most nine entries.
	 */
	private static final Point[] POSITION = {
		new Point(7, 7), new Point(90, 7), new Point(172, 7),
		new Point(7, 87), new Point(90, 87), new Point(172, 87),
		new Point(7, 167), new Point(90, 167), new Point(172, 167)};
	/**
	 * Shared by every click listener on this page and assigned only at the end of addData.
	 */
	private XImage m_selectedMark;
	
	public PagePhotoItems(XSprite creator) {
		super(creator);
		setWidth(239);
		setHeight(234);
	}
	
	public void addData(List<PhotoAbstract> items) {
		for(int i = 0; i < items.size(); i ++) {
			PhotoAbstract photoInfo = items.get(i);
			// A final copy of i, because the anonymous listener can only capture final locals.
			final int j = i;//POSITION 局部变量
			//边廓
			XImage bgXImage = createImage("res/img00/caves_xiangkuang_xiao.png");
			bgXImage.setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite src) {
						PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
						// The mark is drawn 7 px up and left of the cell, so cell (90,7) puts it
						// at (83,0), surrounding the frame.
						m_selectedMark.setX(POSITION[j].x - 7).setY(POSITION[j].y - 7);
						m_selectedMark.setVisible(true);
						mgr.setSelectedPhotoId(photoInfo.photoId);
						mgr.setSelectedPoint(POSITION[j]);
						PhotoEvent.CLICK_SMALL_PHOTO.notifyObservers();
					}
				}).setClickable(true).setShrinkOnClick(true).setX(POSITION[i].x).setY(POSITION[i].y);
			addChild(bgXImage);
			
			//图片
			PhotoDownloadCallBack pdcb = new PhotoDownloadCallBack(false, "res/img01/common_nr_jiazaiquan.png", "res/img00/caves_xiangce_wuneirong.png");
			URI uri = PhotoMgr.getURI(photoInfo.photoId, 1);
			// The picture is inset 2 px so it sits inside the frame border.
			XSprite async = createAsyncImage(pdcb).loadImage(uri).setX(POSITION[i].x + 2).setY(POSITION[i].y + 2);
			addChild(async);
			
			//"此照片正在审核中"需要盖在图片上
			XText hintTxt = createText();
			hintTxt.setTextColor(0xffffffff).setTextSize(14).setBorderColor(0xffdb6b00).setBorderWidth(1);
			hintTxt.setText("审核中...").measureSize(); 

			// The label is always built, but it is attached only when photoStatus is false. It is
			// centred on the frame and added after the picture so it covers it.
			if(!photoInfo.photoStatus) {
				addChild(hintTxt.centerXTo(bgXImage).centerYTo(bgXImage));
			}
		}
		m_selectedMark = createImage("res/img00/caves_faguang.png");
		m_selectedMark.setVisible(false);
		addChild(m_selectedMark);
	}
}
