/*
 * Builds a ranking panel inside the dialog that opened it. The left side is a scrollable list of
 * rank rows. The right side shows the selected player's name, cover image and a paged slider of
 * their photos. Rank data is read from PhotoMgr once at construction. updatePhotoRank builds the
 * rows and selects the first, and each row click calls updateRightPhotos with its index to rebuild
 * the right side. A CLICK_SMALL_PHOTO event shows the selected photo enlarged over a dimming mask
 * until the mask is clicked.
 */
package com.fenrelia.logic.photo.view;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAsyncImage;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XMask;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;
import com.fenrelia.logic.chat.view_v2.component.PopUpPanel;
import com.fenrelia.logic.photo.model.PhotoEvent;
import com.fenrelia.logic.photo.model.PhotoMgr;
import com.fenrelia.logic.photo.model.packet.PhotoPhotoRankResPacket;
import com.fenrelia.logic.photo.model.structure.PhotoAbstract;
import com.fenrelia.logic.photo.view.component.PagePhotoItems;
import com.fenrelia.logic.photo.view.component.RowPhotoRankItem;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class PhotoPhotoRankSprite extends XSprite {
	
	private XRichText m_roleNameTxt;
	private PhotoXianfuDialog m_xianfu;
	private XSlider m_slider;
	private XScroller m_scroller;
	private XPageIndicator m_pageIndicator;
	private XAsyncImage m_coverPhoto;
	private List<RowPhotoRankItem> m_rankItems;
	private XMask m_mask;
	private XImage m_defaultPhoto;
	public PhotoPhotoRankSprite(XSprite parent) {
		super(parent);
		// The parent must be a PhotoXianfuDialog or this cast throws ClassCastException; close()
		// later detaches this sprite from that dialog.
		m_xianfu = (PhotoXianfuDialog)parent;
		initPanel();
	}

	private void initPanel() {
		addChild(createPanel(27, 712, 379)
				 .setClickable(true)
				 .setX(0).setY(0));
		addChild(createPanel(42, 384, 337)
				 .setX(20).setY(30));
		addChild(createPanel(2, 283, 336)
				 .setX(408).setY(30));
		addChild(createPanel(106, 262, 176)
				 .setX(419).setY(182));
		addChild(createPanel(20, 384, 5).setX(21).setY(60));
		addChild(createImage("res/img00/caves_biaoti_xiangcebang.png")
				 .setX(330).setY(12));
		addChild(createButton("res/img01/common_nr_guanbi.png")
				 .setClickListener(new ClickListener(){
					 @Override
					 public void onClick(XSprite p){
						 close();
					 }
				 } )
				 .setShrinkOnClick(true)
				 .setX(667).setY(4));
		addChild(createText().setTextColor(0xff5f4c00).setTextSize(16)
				.setText("名次")
				.setX(38).setY(41)); 
		addChild(createText().setTextColor(0xff5f4c00).setTextSize(16)
				.setText("角色名")
				.setX(96).setY(41));
		addChild(createText().setTextColor(0xff5f4c00).setTextSize(16)
				.setText("鲜花数")
				.setX(173).setY(41));
		addChild(createText().setTextColor(0xff5f4c00).setTextSize(16)
				.setText("鸡蛋数")
				.setX(246).setY(41));
		addChild(createText().setTextColor(0xff5f4c00).setTextSize(16)
				.setText("总访问")
				.setX(332).setY(41));
		addChild(createText().setTextColor(0xff5f4c00).setTextSize(16)
				.setText("每隔1小时更新排行")
				.setX(70).setY(341));
		addChild(createText().setTextColor(0xff5f4c00).setTextSize(16)
				.setText("我的名次")
				.setX(270).setY(341));
		addChild(createImage("res/img00/caves_xiangkuang_zhong.png")
				.setX(488).setY(40));
		
		// Order matters: initData creates the scroller, slider, page indicator and name text that
		// updatePhotoRank and updateRightPhotos then fill in.
		initData();
		updatePhotoRank();
		listenToUpdateBigPhoto();
	}
	private void initData() {
		m_scroller = createScroller(386, 237);
		m_scroller.setX(20).setY(81);
		
		m_slider = createSlider();
		m_slider.setX(435).setY(194);

		m_pageIndicator = createPageIndicator("res/img01/common_nr_yedian_1.png",
				"res/img01/common_nr_yedian_0.png");
		// Connecting makes the dots follow the slider's pages; the indicator is re-measured and
		// re-centred after every rebuild in updateRightPhotos.
		m_pageIndicator.connect(m_slider);
		m_pageIndicator.centerXTo(m_slider).setY(342);
		
		m_roleNameTxt = createRichText();
		m_roleNameTxt.setTextColor(0xff037237).setTextSize(18).setWidth(18).setX(451).setY(49);
		addChild(m_scroller);
		addChild(m_slider);
		addChild(m_pageIndicator);
		addChild(m_roleNameTxt);
		
		m_rankItems = new ArrayList<RowPhotoRankItem>();
		setLastSelectedIndex(0);
		// The mask is created once and reused by every enlarged-photo display; at 800x480 it is
		// larger than this 712x379 panel, and updateBigPhoto offsets it so it covers the panel.
		m_mask = createMask(0xa8000000, 800, 480);
	}
	
	private void updatePhotoRank(){
		m_scroller.removeAllChildren();
		final PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
		final PhotoPhotoRankResPacket rankData = mgr.getPhotoRankInfo();
		// With no rank entries nothing is built and no row is marked; this guard also keeps
		// m_rankItems.get(0) below from running on an empty list.
		if(rankData.data.length == 0)
			return;
		XSprite panel = createSprite();
		 int total = 0;
		 for(int i = 0; i < rankData.data.length; i++){
			 // The loop index is copied to a final local so each click listener captures its own
			 // row position.
			 final int j = i;
			 RowPhotoRankItem item = new RowPhotoRankItem(PhotoPhotoRankSprite.this);
			 m_rankItems.add(item);
			 item.addData(rankData.data[i], i);
			 item.measureSize();
			 item.setClickListener(new ClickListener(){
				@Override
				public void onClick(XSprite p) {
					 ChatMgr chatMgr = GameModelMgr.get(ChatMgr.class);
					 // The click stores a popup type and the row's role id and name on ChatMgr
					 // before showing PopUpPanel, then also switches the right side to that row.
					 chatMgr.setPopupType(30);
					 ChatRoleInfo info = new ChatRoleInfo();
					 info.RoleId = rankData.data[j].roleId;
					 info.RoleName = rankData.data[j].roleName;
					 chatMgr.setPopupRoleInfo(info);
					 showPopup(PopUpPanel.class);
					 setLastSelectedIndex(j);
					 updateRightPhotos(j);
				}
			 
			 });
			 item.setClickable(true);
			 // Rows are stacked top to bottom at the running height sum, e.g. rows 40 high land at
			 // y 0, 40 and 80; measureSize above gives each row its height first.
			 panel.addChild(item.setX(0).setY(total));
			 total = total + item.getHeight();
		 }
		 m_scroller.addChild(panel);
		 addChild(createText().setTextColor(0xffc86c00).setTextSize(16)
				 .setText(rankData.ownRank)
				 .setWidth(45)
				 .setX(341).setY(342));
		 
		 // The first row starts marked with its photos shown, so the right side is filled whenever
		 // ranks exist.
		 m_rankItems.get(0).setIsMarked(true);
         setLastSelectedIndex(0);
         updateRightPhotos(0);

		
	}
	private void updateRightPhotos(final int index) {
		final PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
		final PhotoPhotoRankResPacket rankData = mgr.getPhotoRankInfo();
		if(rankData.data.length == 0)
			return;
		else if(rankData.data.length > index) {
			m_slider.removeAllChildren();
			m_pageIndicator.removeAllChildren();
			String[] photoIds = rankData.data[index].photoIds;
			List<PhotoAbstract> photos = new ArrayList<PhotoAbstract>();
			// With no photos the hint is shown, yet the page loop below still runs once: (0 - 1) /
			// 6 truncates to 0 in Java, plus 1, so one empty page follows the hint.
			if(photoIds.length == 0){
				XText hint = createText();
				hint.setTextColor(0xff5f4c00);
				hint.setTextSize(16);
				hint.setText("这家伙很懒，没有上传照片");
				hint.setX(20).setY(225);
				m_slider.addChild(hint);
			}
			for(int i = 0; i < photoIds.length; i++){
				PhotoAbstract photoAct = new PhotoAbstract();
				photoAct.photoId = photoIds[i];
				photoAct.photoStatus = true;
				photos.add(photoAct);
			}
			final int photoNum = photos.size();
			// Ceiling division into pages of PAGE_PHOTO_NUM (6): 7 photos give 6 / 6 + 1 = 2
			// pages, 6 give 1, and the inner break ends the last page at the remaining count.
			int page = (photoNum - 1) / PAGE_PHOTO_NUM + 1;
			for(int i = 0; i < page; i++){
				List<PhotoAbstract> items = new ArrayList<PhotoAbstract>();
				for(int j = 0; j < PAGE_PHOTO_NUM; j++){	
					if(i * PAGE_PHOTO_NUM + j >= photoNum) break;
					items.add(photos.get(i * PAGE_PHOTO_NUM + j));
				}
				PagePhotoItems pageItems = new PagePhotoItems(PhotoPhotoRankSprite.this);
				pageItems.addData(items);
				m_slider.addChild(pageItems.setX(7).setY(7));
			}
			// Returns to the first page without animation, since the previous player's pages were
			// just removed.
			m_slider.slideTo(0, false);
			m_pageIndicator.measureSize().centerXTo(m_slider).setY(342);	
			
			m_roleNameTxt.setText(rankData.data[index].roleName);
			// Both possible earlier cover images are removed before one new one is added, so
			// switching rows doesn't stack covers.
			removeChild(m_coverPhoto);
			removeChild(m_defaultPhoto);
			String coverPhotoId = rankData.data[index].coverPhotoId;
			// An empty coverPhotoId shows a bundled placeholder; otherwise the cover is fetched
			// asynchronously through PhotoMgr.getURI, with a loading image and the same
			// placeholder handed to the download callback.
			if(coverPhotoId.length() == 0){
				m_defaultPhoto = createImage("res/img00/caves_xiangce_wuneirong.png");
				m_defaultPhoto.scaleX(0.58f, 0).scaleY(0.58f, 0).setX(530).setY(86);
				addChild(m_defaultPhoto);
			}else{
				PhotoDownloadCallBack pdcb = new PhotoDownloadCallBack(true,
						"res/img01/common_nr_jiazaiquan.png", "res/img00/caves_xiangce_wuneirong.png");
				URI uri = PhotoMgr.getURI(coverPhotoId, 2);
				m_coverPhoto = createAsyncImage(pdcb);
				m_coverPhoto.loadImage(uri)
				.scaleX(0.58f, 0).scaleY(0.58f, 0).setX(495).setY(56);
				addChild(m_coverPhoto);
			}	
         }
	}
	private void listenToUpdateBigPhoto() {
		listenTo(PhotoEvent.CLICK_SMALL_PHOTO, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				updateBigPhoto();
			}
		});
	}
	private void updateBigPhoto(){

		final PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
		// Shows the photo PhotoMgr holds as selected; the mask sits at (-44, -50) to reach past
		// this panel, and clicking it empties and detaches it, leaving it ready for the next photo
		// click.
		String photoId = mgr.getSelectedPhotoId();
		PhotoDownloadCallBack pdcb = new PhotoDownloadCallBack(true,
				"res/img01/common_nr_jiazaiquan.png", "res/img00/caves_xiangce_wuneirong.png");
		URI uri = PhotoMgr.getURI(photoId, 2);
		XAsyncImage photo = createAsyncImage(pdcb);
		photo.loadImage(uri);
		addChild(m_mask.setX(-44).setY(-50));
		m_mask.addChild(photo.setX(300).setY(140));
		m_mask.setClickable(true).setClickListener(new ClickListener(){
			@Override
			public void onClick(XSprite p) {
				m_mask.removeAllChildren();
				removeChild(m_mask);
				}
			});
	}
	
	
	private void close() {
		m_xianfu.removeChild(this);
	}
	/**
	 * Index of the rank row last chosen: set to 0 during setup and again after rows are built,
	 * then to the clicked index on each row click.
	 */
	private int m_lastSelectedIndex;
	/**
	 * Photos per slider page in updateRightPhotos; PhotoPhotosSprite uses its own value of 9.
	 */
	private static final int PAGE_PHOTO_NUM = 6;
	
	public int getLastSelectedIndex() {
		return m_lastSelectedIndex;
	}

	public void setLastSelectedIndex(int m_lastSelectedIndex) {
		this.m_lastSelectedIndex = m_lastSelectedIndex;
	}

}
