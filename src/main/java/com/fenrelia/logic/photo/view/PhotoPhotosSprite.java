/*
 * Shows a photo album panel in its parent dialog, with a paged slider of small photos on the left
 * and one large photo on the right. PhotoMgr's xianfu info decides the mode. For the viewer's own
 * album it lists getMyPhotosInfo and adds camera, local-image, delete and set-cover buttons. For
 * another player's album it lists only photos whose photoStatus is true and adds two buttons that
 * open PhotoPresentDialog. CLICK_SMALL_PHOTO swaps the large photo to the selected one, and
 * UPDATE_PHOTO_PHOTOS rebuilds the small photos and refreshes the large one.
 */
package com.fenrelia.logic.photo.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAsyncImage;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.photo.model.PhotoEvent;
import com.fenrelia.logic.photo.model.PhotoMgr;
import com.fenrelia.logic.photo.model.packet.PhotoOwnerXianfuInfoResPacket;
import com.fenrelia.logic.photo.model.packet.PhotoSetPhotoCoverPacket;
import com.fenrelia.logic.photo.model.structure.PhotoAbstract;
import com.fenrelia.logic.photo.upload.PhotoActivity;
import com.fenrelia.logic.photo.view.component.PagePhotoItems;
import com.fenrelia.logic.role.model.RoleMgr;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class PhotoPhotosSprite extends XSprite {

	/**
	 * Photos per slider page, each page laid out by PagePhotoItems; PhotoPhotoRankSprite uses 6.
	 */
	private static final int PAGE_PHOTO_NUM = 9;
	private PhotoXianfuDialog m_xianfu;
	private XSlider m_slider;
	private XPageIndicator m_pageIndicator;
	/**
	 * The large photo on the right; it is replaced rather than reused, so each update removes the
	 * old image before adding a fresh async one.
	 */
	private XAsyncImage m_bigPhoto;
	
	public PhotoPhotosSprite(XSprite parent) {
		super(parent);
		// The parent must be a PhotoXianfuDialog or this cast throws ClassCastException; the close
		// button detaches this sprite from it.
		m_xianfu = (PhotoXianfuDialog)parent;
		// initPanel must run first, since it creates the slider and page indicator that initPhoto
		// fills through updateAllSmallPhotos.
		initPanel();
		initPhoto();
		listenToSelectedPhoto();
		listenToUpdatePhotos();
	}
	
	private void initPanel() {
		addChild(createPanel(27, 556, 380)
				.setClickable(true)
				.setX(0).setY(0));
						
		addChild(createPanel(2, 514, 336)
				.setX(20).setY(30));
		
		addChild(createButton("res/img01/common_nr_guanbi.png")
				.setClickListener(new ClickListener(){
					@Override
					public void onClick(XSprite p) {
						m_xianfu.removeChild(PhotoPhotosSprite.this);			
					}
				})
				.setShrinkOnClick(true)
				.setX(510).setY(4));
		
		addChild(createPanel(106, 245, 312)
		        .setX(279).setY(43));
	
		initSlider();
		
	}
	
	private void initSlider(){
		addChild((m_slider = createSlider())
				.setX(24)
				.setY(55));

		// Connecting the indicator makes its dots follow the slider; it is positioned later in
		// updateAllSmallPhotos once pages exist.
		addChild(
				(m_pageIndicator = createPageIndicator("res/img01/common_nr_yedian_1.png", "res/img01/common_nr_yedian_0.png"))
						.connect(m_slider));

	}
	
	private void initPhoto() {
		PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
		PhotoOwnerXianfuInfoResPacket data = mgr.getXianfuInfo();

		// isSelf picks the mode: the viewer's own album with editing buttons, or another player's
		// album with present buttons.
		if(data.isSelf){
			initMyPhoto();
		}else{
			initOwnerPhoto(data.photoAts);
		}
		
	}	
	
	private void listenToUpdatePhotos(){
		listenTo(PhotoEvent.UPDATE_PHOTO_PHOTOS, new GameObserver<Void>(){

			@Override
			public void update(GameObservable src, Void data) {
			PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
			// Reloads from getMyPhotosInfo in either mode, then shows the large photo for the
			// current selection.
			updateAllSmallPhotos(mgr.getMyPhotosInfo());
			updateBigPhoto();
			}
		});
	}
	
	private void updateAllSmallPhotos(List<PhotoAbstract> photos) {
		
		m_slider.removeAllChildren();
		m_pageIndicator.removeAllChildren();
		
		// An empty list adds only the hint text and builds no page, so no page dots appear.
		if(photos.size() == 0){
			XRichText hint = createRichText();
			hint.setTextColor(0xff5f4c00);
			hint.setTextSize(16);
			hint.setText("这家伙很懒，没有上传照片");
			hint.setX(20).setY(225);
			m_slider.addChild(hint);
		}else{
	    final int photoNum = photos.size();
		// Ceiling division into pages of 9: 10 photos give 9 / 9 + 1 = 2 pages, the second holding
		// one photo after the inner break.
		int page = (photoNum - 1) / PAGE_PHOTO_NUM + 1;
		for(int i = 0; i < page; i++){
			List<PhotoAbstract> items = new ArrayList<PhotoAbstract>();
			for(int j = 0; j < PAGE_PHOTO_NUM; j++){	
				if(i * PAGE_PHOTO_NUM + j >= photoNum) break;
				items.add(photos.get(i * PAGE_PHOTO_NUM + j));
			}
			PagePhotoItems pageItems = new PagePhotoItems(PhotoPhotosSprite.this);
			pageItems.addData(items);
			m_slider.addChild(pageItems.setX(7).setY(7));
		}
		m_slider.slideTo(0, false);
		// The indicator is re-measured after its children were cleared so it centres under the new
		// page count.
		m_pageIndicator.measureSize().centerXTo(m_slider).setY(293);
		}
		
	}
	
	/**
	 * Starts PhotoActivity with the photo server address and port from the login data, the role
	 * id, and btnId naming the button: 0 from the camera button, 1 from the local-image button.
	 */
	private void startActivity(int btnId){
		Context ctx = this.getContext();
		final RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		final PhotoMgr pMgr = GameModelMgr.get(PhotoMgr.class);
		
		Intent intent = new Intent(ctx, PhotoActivity.class);
		intent.putExtra("photo.ip", pMgr.getLoginReturnData().photoAppIp);
		intent.putExtra("photo.port", (int)pMgr.getLoginReturnData().photoAppPort);
		intent.putExtra("photo.button", btnId);
		intent.putExtra("photo.roldId", rMgr.getRoleId());
		
		ctx.startActivity(intent);
	}
	
	
	private void initMyPhoto(){							
		addChild(createImage("res/img00/caves_biaoti_wodexiangce.png")
				.setX(240).setY(12));
		addChild(createText().setTextColor(0xff5f4c00).setTextSize(15)
				.setText("相片")
				.setX(30).setY(39));	
						
		final PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
		// The own album lists every entry from getMyPhotosInfo, with no photoStatus filter.
		updateAllSmallPhotos(mgr.getMyPhotosInfo());
		
		// 拍照按钮
		addChild(createButton("res/img00/caves_anniu_paizhao.png")
		        .setX(41).setY(310).setShrinkOnClick(true)
		        .setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite p) {
						startActivity(0);	
					}
				}));
		

		addChild(createButton("res/img01/common_nr_anniu_huang_xiao.png")
                .setText("本地图片")
                .setTextColor(0xffffffff)
                .setBorderColor(0xff843500)
                .setBorderWidth(1)
                .setTextSize(14)
                .setX(110).setY(323)
                .setShrinkOnClick(true)
                .setClickListener(new ClickListener(){
					@Override
					public void onClick(XSprite p) {
						startActivity(1);
					}
                }));
		
       addChild(createButton("res/img01/common_nr_anniu_huang_xiao.png")
		        .setText("删除")
		        .setTextColor(0xffffffff)
		        .setBorderColor(0xff843500)
		        .setBorderWidth(1)
		        .setTextSize(14)
		        .setClickListener(new ClickListener(){
					@Override
					public void onClick(XSprite p) {
		                // Sends the selected photo id under message code 11837 and starts the
		                // renderer's wait state; with nothing selected only a toast is shown.
		                final PhotoMgr pMgr = GameModelMgr.get(PhotoMgr.class);  
						PhotoSetPhotoCoverPacket req = new PhotoSetPhotoCoverPacket();
						req.coverPhotoId = pMgr.getSelectedPhotoId();
						if(req.coverPhotoId == null){
							toast("未选择照片");
						}else{
							ServiceMgr.getCommunicator().send(11837, req);
							ServiceMgr.getRenderer().waitBegin();
						}
					}

                })
                .setShrinkOnClick(true)
		        .setX(199).setY(323));
		
		addChild(createImage("res/img00/caves_xiangkuang_da.png")
				.setX(291).setY(55));
		PhotoDownloadCallBack pdcb;
		URI uri;
		
		
		String coverPhotoId = mgr.getXianfuInfo().coverPhotoId;
		// With no cover set, the large area stays empty until a small photo is clicked; otherwise
		// the cover loads at (302, 82).
		if(coverPhotoId.equals("")){
			removeChild(m_bigPhoto);
		}else{
			pdcb = new PhotoDownloadCallBack(true,
					"res/img01/common_nr_jiazaiquan.png", "res/img00/caves_xiangce_wuneirong.png");
			uri = PhotoMgr.getURI(coverPhotoId, 2);
			m_bigPhoto = createAsyncImage(pdcb);
			m_bigPhoto.loadImage(uri).setX(302).setY(82);
			addChild(m_bigPhoto);
		}
		
		addChild(createButton("res/img01/common_anniu_xunlianwei.png")
		        .setText("设为封面")
		        .setTextColor(0xffffffff)
		        .setBorderColor(0xff7f0000)
		        .setBorderWidth(1)
		        .setTextSize(18)
		        .setClickListener(new ClickListener(){
					@Override
					public void onClick(XSprite p) {
		                final PhotoMgr pMgr = GameModelMgr.get(PhotoMgr.class);  
						PhotoSetPhotoCoverPacket req = new PhotoSetPhotoCoverPacket();
						req.coverPhotoId = pMgr.getSelectedPhotoId();
						if(req.coverPhotoId == null){
							toast("未选择照片");
						}else{
							// The id is recorded with setSetedCoverPhotoId before the request goes
							// out under code 11829; unlike the delete button, no wait state is
							// started.
							pMgr.setSetedCoverPhotoId(req.coverPhotoId);
							ServiceMgr.getCommunicator().send(11829,	req);
						}
					}

                })
                .setShrinkOnClick(true)
		        .setX(342).setY(300));
	}
	
	
	private void initOwnerPhoto(PhotoAbstract[] photoInfos){
		// Only photos whose photoStatus is true are listed for another player's album.
		List<PhotoAbstract> checkedPhotos = new ArrayList<PhotoAbstract>();
		for(int i = 0; i < photoInfos.length; i++){
			if(photoInfos[i].photoStatus)
				checkedPhotos.add(photoInfos[i]);
		}
		addChild(createImage("res/img00/caves_biaoti_wodexiangce.png")
				.setX(240).setY(12));
		addChild(createText().setTextColor(0xff5f4c00).setTextSize(15)
				.setText("相片")
				.setX(30).setY(39));	
		
		updateAllSmallPhotos(checkedPhotos);
		
		//送花敲蛋按钮
		
		addChild(createButton("res/img00/caves_anniu_songxianhua.png").
				setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite p) {
						PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
						// Both present buttons store the album owner's roleId and a present type
						// on PhotoMgr before showing PhotoPresentDialog: type 1 here and type 2
						// for the other button.
						mgr.setPresentedRoleId(mgr.getXianfuInfo().roleId);
						mgr.setPresentType(1);
						ServiceMgr.getRenderer().showDialog(PhotoPresentDialog.class, true);
					}
				})
				.setShrinkOnClick(true)
				.setX(72).setY(311));
		
		addChild(createButton("res/img00/caves_anniu_zajidan.png").
				setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite p) {
						PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
						mgr.setPresentedRoleId(mgr.getXianfuInfo().roleId);
						mgr.setPresentType(2);
						ServiceMgr.getRenderer().showDialog(PhotoPresentDialog.class, true);
					}
				})
				.setShrinkOnClick(true)
				.setX(183).setY(311));
		addChild(createImage("res/img00/caves_xiangkuang_da.png")
				.setX(291).setY(74));
		
		//large photo
		
		final PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
		// The cover is loaded whatever coverPhotoId holds, at y 101. That is 19 below the
		// own-album position, matching the frame image here at y 74 rather than 55.
		String coverPhotoId = mgr.getXianfuInfo().coverPhotoId;
		PhotoDownloadCallBack pdcb = new PhotoDownloadCallBack(true,
				"res/img01/common_nr_jiazaiquan.png", "res/img00/caves_xiangce_wuneirong.png");
		URI uri = PhotoMgr.getURI(coverPhotoId, 2);
		m_bigPhoto = createAsyncImage(pdcb);
		m_bigPhoto.loadImage(uri).setX(302).setY(101);
		addChild(m_bigPhoto);
		
	}
	private void listenToSelectedPhoto() {
		listenTo(PhotoEvent.CLICK_SMALL_PHOTO, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				updateBigPhoto();
			}

		});

	}
	
	private void updateBigPhoto(){
		
		// The old large photo is removed first, so a null selection leaves the area empty rather
		// than showing a stale photo.
		removeChild(m_bigPhoto);
		final PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
		PhotoOwnerXianfuInfoResPacket data = mgr.getXianfuInfo();
		String photoId = mgr.getSelectedPhotoId();
		if(photoId == null)
			return;
		// The default position matches initOwnerPhoto; own albums use y 82 to match initMyPhoto.
		Point p = new Point(302, 101);
		if(data.isSelf){
			p.x = 302;
			p.y = 82;
		}
		PhotoDownloadCallBack pdcb = new PhotoDownloadCallBack(true,
				"res/img01/common_nr_jiazaiquan.png", "res/img00/caves_xiangce_wuneirong.png");
		URI uri = PhotoMgr.getURI(photoId, 2);
		m_bigPhoto = createAsyncImage(pdcb);
		m_bigPhoto.loadImage(uri).setX(p.x).setY(p.y);
		addChild(m_bigPhoto);
	}

}
