/*
 * Builds a fixed-size 468x375 dialog that shows one role's profile card from the packet held by
 * PhotoMgr, with its cover photo, stats, messages and action buttons. The constructor draws only
 * the static frame and registers observers. The content appears when the XIANFU_INFO event fires
 * and showXianfuInfo reads PhotoMgr.getXianfuInfo(). That packet's isSelf flag selects the
 * editable own-role layout or the visitor layout. Later events swap the cover image, overlay
 * friend-photo or rank sprites centred in the dialog, or close it. The button handlers send
 * numbered requests through the communicator.
 */
package com.fenrelia.logic.photo.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAsyncImage;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XEdit;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.logic.photo.model.PhotoEvent;
import com.fenrelia.logic.photo.model.PhotoMgr;
import com.fenrelia.logic.photo.model.packet.PhotoLeaveXianfuPacket;
import com.fenrelia.logic.photo.model.packet.PhotoOneRoleIdPacket;
import com.fenrelia.logic.photo.model.packet.PhotoOwnerXianfuInfoResPacket;
import com.fenrelia.logic.role.model.RoleMgr;

import java.net.URI;

public class PhotoXianfuDialog extends XDialog {
	/**
	 * Built in initPanel as a 200x200 holder with the empty-album image centred in it, scaled by
	 * 0.58 (about 116x116) at the same origin (30,53) as the cover photo.
	 */
	private XSprite m_defaultPhoto;
	/**
	 * Assigned only in showXianfuInfo, so updateAsyncImage relies on a XIANFU_INFO event having
	 * been handled first.
	 */
	private XAsyncImage m_coverPhoto;
	/**
	 * Present only in the own-role layout; it is an input box laid exactly over the message panel,
	 * and its typed text is moved into m_richTxt.
	 */
	private XEdit m_edit;
	/**
	 * Set only by showMyXianfu; the close handler reads it to send the edited message, and skips
	 * that field when it is still null.
	 */
	private XRichText m_richTxt;

	/**
	 * Order matters: the static frame is built before the observers are registered, and the dialog
	 * is centred last.
	 */
	public PhotoXianfuDialog(XWindow window) {
		super(window);
		initPanel();
		listenToUpdateXianfuInfo();
		listenToUpdateAsyncImage();
		listenToOpenFriendPhotos();
		listenToOpenPhotoRank();
		listenToClose();
		centerToWindow();
	}

	private void initPanel() {
		addChild(this.createPanel(1, 468, 375).setX(0).setY(0));
		addChild(this.createPanel(21, 468, 32).setX(0).setY(0));
		addChild(this.createImage("res/img00/caves_biaoti_xianfu.png").setX(208).setY(3));
		// Closing the dialog also sends request 11809 carrying the viewed role's id and, in the
		// own-role layout, the current message text.
		addChild(this.createButton("res/img01/common_nr_guanbi.png").setClickListener(new XSprite.ClickListener() {
			public void onClick(XSprite sprite) {
				close();
				PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
				PhotoOwnerXianfuInfoResPacket data = mgr.getXianfuInfo();
				PhotoLeaveXianfuPacket req = new PhotoLeaveXianfuPacket();
				req.roleId = data.roleId;
				if (m_richTxt != null) {
					// This is whatever m_richTxt currently shows, so it can be the text typed into
					// m_edit or the text set by showMyXianfu.
					req.masterWords = m_richTxt.getText().toString();
				}
				ServiceMgr.getCommunicator().send(11809, req);
			}
		}).setShrinkOnClick(true).setX(439).setY(1));

		addChild(this.createPanel(42, 445, 336).setX(7).setY(31));
		addChild(this.createPanel(36, 105, 270).setX(346).setY(41));
		addChild(this.createPanel(298, 325, 132).setX(14).setY(179));
		addChild(this.createImage("res/img00/caves_xiangkuang_zhong.png").setX(23).setY(37));
		addChild(this.createText().setTextColor(-1382857).setTextSize(16).setBorderColor(-6860797).setBorderWidth(1).setText("LV").setX(170).setY(54));
		addChild(this.createText().setTextColor(-10531840).setTextSize(16).setText("仙盟").setX(170).setY(81));
		addChild(this.createText().setTextColor(-10531840).setTextSize(16).setText("累积鲜花").setX(170).setY(105));
		addChild(this.createText().setTextColor(-10531840).setTextSize(16).setText("累积鸡蛋").setX(170).setY(129));
		addChild(this.createImage("res/img01/common_zhandouli.png").setX(170).setY(150));
		addChild(this.createImage("res/img00/caves_zi_zhurenhuayu.png").setX(143).setY(185));

		// The empty-album image is centred inside a 200x200 sprite, and the whole sprite is then
		// scaled down as one unit.
		XImage image = this.createImage("res/img00/caves_xiangce_wuneirong.png");
		m_defaultPhoto = createSprite();
		m_defaultPhoto.setWidth(200).setHeight(200);
		m_defaultPhoto.addChild(image.centerXTo(m_defaultPhoto).centerYTo(m_defaultPhoto));
		m_defaultPhoto.scaleX(0.58f, 0).scaleY(0.58f, 0).setX(30).setY(53);
	}

	private void listenToUpdateXianfuInfo() {
		listenTo(PhotoEvent.XIANFU_INFO, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				showXianfuInfo();
			}
		});
	}

	/**
	 * Each call creates new child sprites and a new m_coverPhoto from the current packet. The
	 * callback shows the loading image while the download runs and the empty-album image as its
	 * fallback.
	 */
	private void showXianfuInfo() {
		PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
		PhotoOwnerXianfuInfoResPacket data = mgr.getXianfuInfo();
		PhotoDownloadCallBack pdcb = new PhotoDownloadCallBack(true, "res/img01/common_nr_jiazaiquan.png",
				"res/img00/caves_xiangce_wuneirong.png");
		// The cover URI comes from PhotoMgr.getURI with argument 2; updateAsyncImage builds it the
		// same way, so the two paths keep the same size and position.
		URI uri = PhotoMgr.getURI(data.coverPhotoId, 2);
		m_coverPhoto = createAsyncImage(pdcb);
		m_coverPhoto.loadImage(uri).scaleX(0.585f, 0).scaleY(0.575f, 0).setX(30).setY(53);
		addChild(m_coverPhoto);

		addChild(this.createText().setTextColor(-1382857).setTextSize(16).setBorderColor(-6860797).setBorderWidth(1).setText(data.level).setWidth(27).setX(191)
				.setY(54));
		addChild(this.createText().setTextColor(-16551369).setTextSize(16).setText(data.roleName).setWidth(78).setX(240).setY(54));
		// Writes the replacement into the packet returned by getXianfuInfo, so later reads of
		// guildName on that object see it instead of the empty string.
		if (data.guildName.equals("")) {
			data.guildName = "无";
		}
		addChild(this.createText().setTextColor(-3642368).setTextSize(16).setText(data.guildName).setWidth(78).setX(240).setY(81));
		addChild(this.createText().setTextColor(-3642368).setTextSize(16).setText(data.flowers).setWidth(78).setX(240).setY(105));
		addChild(this.createText().setTextColor(-3642368).setTextSize(16).setText(data.eggs).setWidth(78).setX(240).setY(129));
		String imageName;
		// Career 0 and career 1 each get their own banner, and any other value falls through to
		// the third banner.
		if (data.roleCareer == 0) {
			imageName = "res/img01/common_nr_biaotifashi_shu.png";
		} else if (1 == data.roleCareer) {
			imageName = "res/img01/common_nr_biaotijianling_shu.png";
		} else {
			imageName = "res/img01/common_nr_biaotimoxiu_shu.png";
		}
		addChild(this.createImage(imageName).setX(11).setY(34));

		XNumber num = createNumber("res/img01/common_nr_zhanli_xiao_3.png");
		// Each character of the mapping string selects its own glyph from the digit strip image.
		// The negative gap pulls the digits 3 pixels closer together.
		num.setMapping("+0123456789");
		num.setDigitGap(-3);
		num.setNumber(data.fighting);
		addChild(num.setX(250).setY(155));

		if (data.isSelf) {
			showMyXianfu(data);
		} else {
			showOwnerXianfu(data);
		}
	}

	/**
	 * Own-role layout: album, friend-album, rank and message-wall buttons, the two present buttons
	 * with no listener, the visit counters, and an editable message.
	 */
	private void showMyXianfu(PhotoOwnerXianfuInfoResPacket data) {
		addChild(this.createButton("res/img00/caves_anniu_wodexiangce.png").setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite source) {
				PhotoPhotosSprite photoSprite = new PhotoPhotosSprite(PhotoXianfuDialog.this);
				photoSprite.measureSize();
				int h = photoSprite.getHeight();
				int w = photoSprite.getWidth();
				// Centres the album sprite in the 468x375 dialog; for a 400x300 sprite this gives
				// x = (468-400)/2 = 34 and y = (375-300)/2 = 37.
				PhotoXianfuDialog.this.addChild(photoSprite.setX((468 - w) / 2).setY((375 - h) / 2));
			}
		}).setShrinkOnClick(true).setX(371).setY(55));

		addChild(this.createButton("res/img00/caves_anniu_haoyouxiangce.png").setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite sprite) {
				ServiceMgr.getCommunicator().send(11816);
				// Each of these request buttons calls waitBegin right after send.
				ServiceMgr.getRenderer().waitBegin();
			}
		}).setShrinkOnClick(true).setX(371).setY(120));

		addChild(this.createButton("res/img00/caves_anniu_xiangcebang.png").setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite sprite) {
				ServiceMgr.getCommunicator().send(11824);
				ServiceMgr.getRenderer().waitBegin();
			}
		}).setShrinkOnClick(true).setX(371).setY(180));

		addChild(this.createButton("res/img00/caves_anniu_zujiqiang.png").setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite sprite) {
				PhotoMgr pMgr = GameModelMgr.get(PhotoMgr.class);
				PhotoOneRoleIdPacket req = new PhotoOneRoleIdPacket();
				req.roleId = pMgr.getXianfuInfo().roleId;
				ServiceMgr.getCommunicator().send(11807, req);
				ServiceMgr.getRenderer().waitBegin();
			}
		}).setShrinkOnClick(true).setX(378).setY(250));

		addChild(this.createButton("res/img00/caves_anniu_songxianhua.png").setX(86).setY(315));
		addChild(this.createButton("res/img00/caves_anniu_zajidan.png").setX(222).setY(315));
		addChild(this.createText().setTextColor(-10531840).setTextSize(14).setText("总访问量").setX(346).setY(320));
		addChild(this.createText().setTextColor(-10531840).setTextSize(14).setText("今日访问").setX(346).setY(343));
		addChild(this.createText().setTextColor(-3642368).setTextSize(14).setText(data.totalVisits).setWidth(46).setX(406).setY(321));
		addChild(this.createText().setTextColor(-3642368).setTextSize(14).setText(data.todayVisits).setWidth(46).setX(406).setY(345));
		addChild(this.createPanel(19, 307, 98).setX(23).setY(207));
		String words = data.masterWords;
		// An empty message is shown as the edit prompt text, which the close handler then sends if
		// nothing was typed.
		if (words.equals("")) {
			words = "点击编辑";
		}
		m_richTxt = this.createRichText();
		m_richTxt.setText(words).setTextColor(-10531840).setTextSize(16).setWidth(275);
		addChild(m_richTxt.setX(38).setY(225));
		m_edit = this.createEdit(307, 98);
		m_edit.setTextChangedListener(new XEdit.TextChangedListener() {
			@Override
			public void onTextChanged(XEdit source, String oldText, String newText) {
				// The box is cleared on every change, so it only collects input. The rich-text
				// label is the display and the value sent on close.
				m_edit.setText("");
				// Length limit: 51 characters shows a toast and keeps the old text, while 50
				// characters or fewer replaces it.
				if (newText.length() > 50) {
					toast("说多了！");
				} else {
					m_richTxt.setText(newText);
				}
			}
		});
		addChild(m_edit.setX(23).setY(207));
	}

	/**
	 * Visitor layout: read-only message, owner album, rank, message wall, flower and egg present
	 * buttons, and a button that returns to the player's own page.
	 */
	private void showOwnerXianfu(PhotoOwnerXianfuInfoResPacket data) {
		addChild(this.createPanel(19, 307, 98).setX(23).setY(207));
		// Empty messages are replaced with a fixed notice, written back into the shared packet as
		// in showXianfuInfo.
		if (data.masterWords.length() == 0) {
			data.masterWords = "这家伙很懒，什么也没留下";
		}
		XRichText wordsTxt = createRichText();
		wordsTxt.setTextColor(-10531840);
		wordsTxt.setTextSize(16);
		wordsTxt.setText(data.masterWords);
		wordsTxt.setWidth(275);
		wordsTxt.setX(38).setY(225);

		addChild(wordsTxt);

		addChild(this.createButton("res/img00/caves_anniu_zhurenxiangce.png").setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite source) {
				PhotoPhotosSprite photoSprite = new PhotoPhotosSprite(PhotoXianfuDialog.this);
				photoSprite.measureSize();
				int h = photoSprite.getHeight();
				int w = photoSprite.getWidth();
				PhotoXianfuDialog.this.addChild(photoSprite.setX((468 - w) / 2).setY((375 - h) / 2));
			}
		}).setShrinkOnClick(true).setX(371).setY(76));
		addChild(this.createButton("res/img00/caves_anniu_xiangcebang.png").setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite sprite) {
				ServiceMgr.getCommunicator().send(11824);
				ServiceMgr.getRenderer().waitBegin();
			}
		}).setShrinkOnClick(true).setX(371).setY(150));

		addChild(this.createButton("res/img00/caves_anniu_zujiqiang.png").setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite sprite) {
				PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
				PhotoOneRoleIdPacket req = new PhotoOneRoleIdPacket();
				req.roleId = mgr.getXianfuInfo().roleId;
				ServiceMgr.getCommunicator().send(11807, req);
				ServiceMgr.getRenderer().waitBegin();
			}
		}).setShrinkOnClick(true).setX(378).setY(230));
		addChild(this.createButton("res/img00/caves_anniu_songxianhua.png").setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite sprite) {
				PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
				// Both present buttons store the viewed role's id and a present type in PhotoMgr
				// before opening PhotoPresentDialog. Type 1 is used for the left button and type 2
				// for the right.
				mgr.setPresentedRoleId(mgr.getXianfuInfo().roleId);
				mgr.setPresentType(1);
				ServiceMgr.getRenderer().showDialog(PhotoPresentDialog.class, true);
			}
		}).setShrinkOnClick(true).setX(86).setY(315));
		addChild(this.createButton("res/img00/caves_anniu_zajidan.png").setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite sprite) {
				PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
				mgr.setPresentedRoleId(mgr.getXianfuInfo().roleId);
				mgr.setPresentType(2);
				ServiceMgr.getRenderer().showDialog(PhotoPresentDialog.class, true);
			}
		}).setShrinkOnClick(true).setX(222).setY(315));
		addChild(this.createButton("res/img00/caves_anniu_wodexiangce.png").setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite sprite) {
				// Closes this dialog and sends request 11805 with the player's own role id from
				// RoleMgr, the same request MENU_CLICKED sends.
				close();
				RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
				long roleId = rMgr.getRoleId();
				PhotoOneRoleIdPacket req = new PhotoOneRoleIdPacket();
				req.roleId = roleId;
				ServiceMgr.getCommunicator().send(11805, req);
			}
		}).setShrinkOnClick(true).setX(373).setY(316));
	}

	private void listenToUpdateAsyncImage() {
		listenTo(PhotoEvent.UPDATE_ASYNC_IMAGE, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				updateAsyncImage();
			}
		});
	}

	/**
	 * Reloads the existing m_coverPhoto in place from the packet's current coverPhotoId, without
	 * adding new children.
	 */
	private void updateAsyncImage() {
		PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
		PhotoOwnerXianfuInfoResPacket data = mgr.getXianfuInfo();
		URI uri = PhotoMgr.getURI(data.coverPhotoId, 2);
		m_coverPhoto.loadImage(uri).scaleX(0.585f, 0).scaleY(0.575f, 0).setX(30).setY(53);
	}

	private void listenToOpenFriendPhotos() {
		listenTo(PhotoEvent.OPEN_FRIEND_PHOTOS, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				openFriendPhotos();
			}
		});
	}

	/**
	 * Overlays a friend-photos sprite, centred with the same (468-w)/2, (375-h)/2 formula used for
	 * the album.
	 */
	private void openFriendPhotos() {
		PhotoFriendPhotosSprite friendPhotos = new PhotoFriendPhotosSprite(this);
		friendPhotos.measureSize();
		int w = friendPhotos.getWidth();
		int h = friendPhotos.getHeight();
		addChild(friendPhotos.setX((468 - w) / 2).setY((375 - h) / 2));
	}

	private void listenToOpenPhotoRank() {
		listenTo(PhotoEvent.OPEN_PHOTO_RANK, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				openPhotoRank();
			}
		});
	}

	private void openPhotoRank() {
		PhotoPhotoRankSprite photoRank = new PhotoPhotoRankSprite(this);
		photoRank.measureSize();
		int w = photoRank.getWidth();
		int h = photoRank.getHeight();
		addChild(photoRank.setX((468 - w) / 2).setY((375 - h) / 2));
	}

	/**
	 * Any CLOSE_OTHER_DIALOG event closes this dialog, no matter which layout is showing.
	 */
	private void listenToClose() {
		listenTo(PhotoEvent.CLOSE_OTHER_DIALOG, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				close();
			}
		});
	}

	/**
	 * Static so a menu entry can use it without a dialog instance; it calls waitBegin before
	 * sending 11805 with the player's own role id.
	 */
	public static final XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite source) {
			RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			PhotoOneRoleIdPacket req = new PhotoOneRoleIdPacket();
			req.roleId = rMgr.getRoleId();
			PhotoXianfuDialog.waitBegin();
			ServiceMgr.getCommunicator().send(11805, req);
		}
	};
}
