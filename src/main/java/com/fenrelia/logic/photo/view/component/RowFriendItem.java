/*
 * Builds one row of a friend list. The row shows a frame, then either a placeholder when the
 * friend has no cover photo or the cover loaded asynchronously, then the level, name, flower count
 * and egg count as text, and last a hidden highlight. setIsMarked toggles that highlight. It
 * therefore needs addData to have run first, because m_selectedMark is null until then.
 */
package com.fenrelia.logic.photo.view.component;

import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.logic.photo.model.PhotoMgr;
import com.fenrelia.logic.photo.model.structure.PhotoFriendXianfuInfo;
import com.fenrelia.logic.photo.view.PhotoDownloadCallBack;

import java.net.URI;

public class RowFriendItem extends XSprite {

	private XImage m_selectedMark;

	
	public RowFriendItem(XSprite creator) {
		super(creator);
	}

	/**
	 * Shows or hides the highlight created in addData; it adds nothing new.
	 */
	public void setIsMarked(boolean isMarked) {
		m_selectedMark.setVisible(isMarked);
	}

	public void addData(PhotoFriendXianfuInfo data, int index) {
		/* 边廓 */
		XImage img = createImage("res/img00/caves_xiangkuang_xiao.png");
		img.setX(0).setY(0);
		addChild(img);
		
		/* 头像或封面图片 */
		if(0 == data.coverPhotoId.length()) {
			XImage portraitImg = createImage("res/img00/caves_xiangce_wuneirong.png");
			portraitImg.scaleX(0.35f, 0).scaleY(0.35f, 0);
			portraitImg.setX(5).setY(10);
			addChild(portraitImg);
		} else {
			PhotoDownloadCallBack pdcb = new PhotoDownloadCallBack(false, "res/img01/common_nr_jiazaiquan.png", "res/img00/caves_xiangce_wuneirong.png");
			URI uri = PhotoMgr.getURI(data.coverPhotoId, 1);
			XSprite coverImg = createAsyncImage(pdcb).loadImage(uri).setX(2).setY(2);
			addChild(coverImg);
		}
		
		// Level 12, for example, shows as "LV 12".
		String level = "LV " + data.level;
		XText  text  = createText().setTextColor(0xffeae637).setTextSize(16).setBorderColor(0xff975003).setBorderWidth(1).setText(level);
		addChild(text.setX(70).setY(6));
		text = createText().setTextColor(0xff037237).setTextSize(16).setText(data.roleName);
		addChild(text.setX(125).setY(7));
		
		// Labels sit at x 70 and their values at x 126, one pixel lower, in rows about 19 px
		// apart.
		text = createText().setTextColor(0xff5f4c00).setTextSize(15).setText("鲜花数");
		addChild(text.setX(70).setY(26));
		text = createText().setTextColor(0xffc86c00).setTextSize(15).setText(data.flowers);
		addChild(text.setX(126).setY(27));
		
		text = createText().setTextColor(0xff5f4c00).setTextSize(15).setText("鸡蛋数");
		addChild(text.setX(70).setY(45));
		text = createText().setTextColor(0xffc86c00).setTextSize(15).setText(data.eggs);
		addChild(text.setX(126).setY(46));
		
		// Added last so it draws over the row, offset 7 px up and left to surround the frame at
		// (0,0).
		m_selectedMark = createImage("res/img00/caves_faguang.png");
		m_selectedMark.setVisible(false);
		m_selectedMark.setX(-7).setY(-7);
		addChild(m_selectedMark);
	}
}
