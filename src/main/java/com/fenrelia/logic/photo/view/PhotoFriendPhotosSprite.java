/*
 * Builds the friend album panel shown inside a PhotoXianfuDialog. A scroller on the left lists the
 * friends PhotoMgr reports, and selecting one fills a paged slider on the right with that friend's
 * photo thumbnails. A CLICK_SMALL_PHOTO event shows PhotoMgr's selected photo enlarged on a mask
 * overlay. The three action buttons act on m_lastSelectedIndex: two store a role id and a present
 * type in PhotoMgr and open PhotoPresentDialog, and the third broadcasts CLOSE_OTHER_DIALOG and
 * sends request 11805. initData must run before updateFriendInfo, because it creates the scroller,
 * slider, row list and index that updateFriendInfo uses.
 */
package com.fenrelia.logic.photo.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAsyncImage;
import com.fenrelia.engine.sprite.XMask;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.logic.photo.model.PhotoEvent;
import com.fenrelia.logic.photo.model.PhotoMgr;
import com.fenrelia.logic.photo.model.packet.PhotoOneRoleIdPacket;
import com.fenrelia.logic.photo.model.structure.PhotoAbstract;
import com.fenrelia.logic.photo.model.structure.PhotoFriendXianfuInfo;
import com.fenrelia.logic.photo.view.component.PagePhotoItems;
import com.fenrelia.logic.photo.view.component.RowFriendItem;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class PhotoFriendPhotosSprite extends XSprite {
    public PhotoFriendPhotosSprite(XSprite parent) {
        super(parent);

        // The parent must be a PhotoXianfuDialog or this cast throws ClassCastException; the close
        // button later removes this sprite from it.
        m_xianfu = (PhotoXianfuDialog) parent;
        initPanel();
        initData();
        updateFriendInfo();
        listenToClickSmallPhoto();
    }

    private void initPanel() {
        XSprite bkg = this.createPanel(27, 554, 379).setClickable(true);
        this.addChild(bkg);
        XSprite title = this.createImage(
                "res/img00/caves_biaoti_haoyouxiangce.png").setX(241).setY(12);
        this.addChild(title);

        XSprite close = this.createButton("res/img01/common_nr_guanbi.png")
                .setClickListener(new ClickListener() {

                    @Override
                    public void onClick(XSprite source) {
                        // Closing removes this sprite from the parent dialog and leaves the dialog
                        // itself open.
                        PhotoFriendPhotosSprite.this.m_xianfu.removeChild(PhotoFriendPhotosSprite.this);

                    }
                }).setShrinkOnClick(true).setX(510).setY(3);
        this.addChild(close);

        XSprite panel1 = this.createPanel(22, 228, 337).setX(20).setY(30);
        this.addChild(panel1);

        XSprite panel2 = this.createPanel(2, 284, 337).setX(251).setY(30);
        this.addChild(panel2);

        XSprite panel3 = this.createPanel(106, 262, 262).setX(262).setY(43);
        this.addChild(panel3);

        XSprite send = this
                .createButton("res/img00/caves_anniu_songxianhua.png")
                .setClickListener(new ClickListener() {

                    @Override
                    public void onClick(XSprite source) {
                        PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
                        // The index stays -1 only when updateFriendInfo found no friends, so there
                        // is no role id to present to.
                        if (-1 == m_lastSelectedIndex) {
                            toast("木有好友。");
                            return;
                        }
                        PhotoFriendXianfuInfo[] friendInfos = mgr
                                .getFriendsXianfuInfo();
                        // PhotoMgr holds the role id and type before PhotoPresentDialog is shown;
                        // this button stores type 1 and the other button type 2.
                        mgr.setPresentedRoleId(friendInfos[m_lastSelectedIndex].roleId);
                        mgr.setPresentType(1);
                        ServiceMgr.getRenderer().showDialog(PhotoPresentDialog.class,true);

                    }
                }).setShrinkOnClick(true).setX(311).setY(244);
        this.addChild(send);

        XSprite vote = this.createButton("res/img00/caves_anniu_zajidan.png")
                .setClickListener(new ClickListener() {

                    @Override
                    public void onClick(XSprite source) {
                        PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
                        if (-1 == m_lastSelectedIndex) {
                            toast("木有好友。");
                            return;
                        }
                        PhotoFriendXianfuInfo[] friendInfos = mgr
                                .getFriendsXianfuInfo();
                        mgr.setPresentedRoleId(friendInfos[m_lastSelectedIndex].roleId);
                        mgr.setPresentType(2);
                        ServiceMgr.getRenderer().showDialog(PhotoPresentDialog.class, true);
                    }
                }).setShrinkOnClick(true).setX(437).setY(244);
        this.addChild(vote);

        XSprite visit = this.createButton("res/img01/common_anniu_xunlianwei.png")
                        .setTextColor(0xffffffff).setTextSize(18)
                        .setBorderColor(0xff7f0000).setBorderWidth(1)
                        .setText("访问仙府").setClickListener(new ClickListener() {

                    @Override
                    public void onClick(XSprite source) {
                        PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
                        PhotoFriendXianfuInfo[] friends = mgr.getFriendsXianfuInfo();

                        // Returns without acting when the current friend array is empty or the
                        // stored index is past its end.
                        if (0 == friends.length
                                || (friends.length <= m_lastSelectedIndex)) {
                            return;
                        }

                        // Other dialogs listening for this event, such as the footprint wall,
                        // close before the visit request goes out.
                        PhotoEvent.CLOSE_OTHER_DIALOG.notifyObservers();
                        PhotoOneRoleIdPacket req = new PhotoOneRoleIdPacket();
                        req.roleId = friends[m_lastSelectedIndex].roleId;
                        // Sends request 11805 carrying only the selected friend's role id.
                        ServiceMgr.getCommunicator().send(11805, req);

                    }
                }).setShrinkOnClick(true).setX(326).setY(316);
        this.addChild(visit);

    }

    private void initData() {

        // The scroller holds the friend rows, and the slider holds one page of thumbnails per
        // child. The indicator is connected to the slider, so its dots follow the slider's page.
        m_scroller = this.createScroller(208, 308);
        m_scroller.setX(25).setY(40);

        m_slider = this.createSlider();
        m_slider.setX(271).setY(54);

        m_pageIndicator = this.createPageIndicator(
                "res/img01/common_nr_yedian_1.png",
                "res/img01/common_nr_yedian_0.png");
        m_pageIndicator.connect(m_slider);

        this.addChild(m_scroller);
        this.addChild(m_slider);
        this.addChild(m_pageIndicator);

        m_friendItems = new ArrayList<RowFriendItem>();
        // -1 means no selection until updateFriendInfo marks the first row.
        m_lastSelectedIndex = -1;
        // The 800x480 translucent mask is created once here and reused by every updateBigPhoto
        // call.
        m_mask = this.createMask(0xa8000000, 800, 480);

    }

    private void updateFriendInfo() {
        m_scroller.removeAllChildren();
        PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);

        PhotoFriendXianfuInfo[] friends = mgr.getFriendsXianfuInfo();
        // With no friends, one hint goes in the scroller and one in the slider (both at (20,100)).
        // The method returns before any row exists, so m_lastSelectedIndex stays -1.
        if (0 == friends.length) {
            XText hintTxt = this.createText();
            hintTxt.setTextColor(0xff5f4c00);
            hintTxt.setText("木有好友~");
            hintTxt.setTextSize(16);
            hintTxt.setX(20).setY(100);
            m_scroller.addChild(hintTxt);

            XText hintTxt2 = this.createText();
            hintTxt2.setTextColor(0xff5f4c00);
            hintTxt2.setText("就木有照片~");
            hintTxt2.setTextSize(16);
            hintTxt2.setX(20).setY(100);
            m_slider.addChild(hintTxt2);
            return;
        }

        int total = 0;
        XSprite panel = this.createSprite();
        for (int i = 0; i < friends.length; ++i) {
            // The loop index is copied into a final local so the anonymous click listener can
            // capture it.
            final int j = i;
            RowFriendItem item = new RowFriendItem(panel);
            m_friendItems.add(item);

            item.addData(friends[i], i);
            item.measureSize();
            item.setClickListener(new ClickListener() {

                @Override
                public void onClick(XSprite source) {
                    // Unmarking the previous row first keeps only one row marked. This is valid
                    // because m_lastSelectedIndex is set to 0 right after the rows are built.
                    m_friendItems.get(m_lastSelectedIndex).setIsMarked(false);
                    m_friendItems.get(j).setIsMarked(true);
                    m_lastSelectedIndex = j;
                    updateSmallPhotos(friends[j]);

                }
            });
            item.setClickable(true);
            panel.addChild(item.setX(0).setY(total));

            // Rows are spaced 16 pixels apart, so rows 50 pixels tall sit at y 0, 66 and 132.
            total += item.getHeight() + 16;
        }

        m_scroller.addChild(panel.setX(7).setY(7));

        // The first friend is preselected, so the buttons have a target and the slider shows that
        // friend's photos at once.
        m_friendItems.get(0).setIsMarked(true);
        m_lastSelectedIndex = 0;
        updateSmallPhotos(friends[0]);
    }

    private void updateBigPhoto() {
        PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
        // The big image uses whatever photo id PhotoMgr holds as selected when the event arrives.
        // The callback's big mode gives it the 200x200 frame.
        String photoId = mgr.getSelectedPhotoId();

        PhotoDownloadCallBack pdcb = new PhotoDownloadCallBack(true,
                "res/img01/common_nr_jiazaiquan.png",
                "res/img00/caves_xiangce_wuneirong.png");
        URI uri = PhotoMgr.getURI(photoId, 2);
        XAsyncImage photo = createAsyncImage(pdcb);
        photo.loadImage(uri);

        // The mask is re-added on every call at an offset relative to this sprite; clicking it
        // removes it again.
        this.addChild(m_mask.setX(-123).setY(-50));

        // Clearing the mask drops any earlier big photo so only the newest one is shown.
        this.m_mask.removeAllChildren();
        this.m_mask.addChild(photo.setX(300).setY(140));

        this.m_mask.setClickable(true).setClickListener(new ClickListener() {

            @Override
            public void onClick(XSprite source) {
                PhotoFriendPhotosSprite.this.removeChild(m_mask);
            }
        });
    }

    private void listenToClickSmallPhoto() {
        listenTo(PhotoEvent.CLICK_SMALL_PHOTO, new GameObserver<Void>() {

            @Override
            public void update(GameObservable source, Void data) {
                updateBigPhoto();
            }
        });

    }

    private void updateSmallPhotos(PhotoFriendXianfuInfo friend) {
        if (null == friend) {
            return;
        }
        // The old pages and indicator dots are cleared before rebuilding for the newly selected
        // friend.
        this.m_slider.removeAllChildren();
        this.m_pageIndicator.removeAllChildren();

        List<PhotoAbstract> photos = new ArrayList<PhotoAbstract>();

        String[] photoids = friend.photoIds;
        // An empty photo list still yields one page below, because (0 - 1) / 6 truncates to 0 and
        // the page count becomes 1, so an empty page is added after this hint.
        if (0 == photoids.length) {
            XText hintTxt2 = this.createText();
            hintTxt2.setTextColor(0xff5f4c00);
            hintTxt2.setText("该家伙木有上传照片~");
            hintTxt2.setTextSize(16);
            hintTxt2.setX(20).setY(100);
            m_slider.addChild(hintTxt2);
        }
        for (int i = 0; i < photoids.length; ++i) {
            PhotoAbstract photoAct = new PhotoAbstract();
            photoAct.photoId = photoids[i];
            photoAct.photoStatus = true;
            photos.add(photoAct);
        }

        int photoNum = photos.size();
        // The page count is the photo count rounded up to whole pages: 6 photos give (5 / 6) + 1 =
        // 1 page, and 7 give (6 / 6) + 1 = 2.
        int page = (photoNum - 1) / PAGE_PHOTO_NUM + 1;
        for (int i = 0; i < page; ++i) {
            List<PhotoAbstract> items = new ArrayList<PhotoAbstract>();
            // The second bound stops at the last photo, so the final page can be partial: with 7
            // photos, page 2 holds only index 6.
            for (int j = 0; j < PAGE_PHOTO_NUM && (i * PAGE_PHOTO_NUM + j) < photoNum; ++j) {
                items.add(photos.get(i * PAGE_PHOTO_NUM + j));
            }
            PagePhotoItems page_items = new PagePhotoItems(this);
            page_items.addData(items);

            m_slider.addChild(page_items.setX(7).setY(7));
        }
        // The slider jumps to the first page without animation, so each newly selected friend
        // starts on page one.
        m_slider.slideTo(0, false);

        // The indicator is measured only after all pages exist, then centered horizontally on the
        // slider at y 221.
        m_pageIndicator.measureSize().centerXTo(m_slider).setY(221);
    }

    /**
     * Number of thumbnails placed on each slider page.
     */
    private static final int PAGE_PHOTO_NUM = 6;
    private PhotoXianfuDialog m_xianfu;
    private XScroller m_scroller;
    private XSlider m_slider;
    private XPageIndicator m_pageIndicator;
    private XMask m_mask;

    /**
     * Index into both m_friendItems and PhotoMgr's friend array, which are built in the same
     * order; -1 means no friend is selected.
     */
    private int m_lastSelectedIndex;
    private List<RowFriendItem> m_friendItems;

}
