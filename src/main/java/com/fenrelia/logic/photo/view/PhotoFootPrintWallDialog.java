/*
 * Builds a dialog that lists footprint (visit) records from PhotoMgr in a scroller, or a hint line
 * when there are none. The constructor runs its steps in a fixed order: it builds the frame,
 * creates the scroller, fills it, then subscribes to PhotoEvent.CLOSE_OTHER_DIALOG so the dialog
 * closes when that event fires. The dialog is centered on the window only after all children are
 * added.
 */
package com.fenrelia.logic.photo.view;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.logic.photo.model.PhotoEvent;
import com.fenrelia.logic.photo.model.PhotoMgr;
import com.fenrelia.logic.photo.model.structure.PhotoFootPrintInfo;
import com.fenrelia.logic.photo.view.component.FootPrintInfoItem;

public class PhotoFootPrintWallDialog extends XDialog {
    public PhotoFootPrintWallDialog(XWindow parent) {
        super(parent);
        initPanel();
        // initScroller must run before updateScroller, because updateScroller adds its content to
        // m_scroller and would hit a null field otherwise.
        initScroller();
        updateScroller();
        listenToClose();

        centerToWindow();
    }

    private void initScroller() {
        m_scroller = createScroller(355, 268);
        m_scroller.setX(38).setY(75);
        this.addChild(m_scroller);
    }

    private void initPanel() {
        XSprite panel = this.createPanel(27, 430, 369).setX(0).setY(0);
        this.addChild(panel);

        XSprite innerPanel = this.createPanel(2, 390, 327).setX(20).setY(30);
        this.addChild(innerPanel);

        XSprite title = this.createImage("res/img00/caves_biaoti_zujiqiang.png")
                .setX(188).setY(12);
        this.addChild(title);

        XSprite close = this.createButton("res/img01/common_nr_guanbi.png")
                .setClickListener(new ClickListener() {

                    @Override
                    public void onClick(XSprite source) {
                        PhotoFootPrintWallDialog.this.close();

                    }
                }).setShrinkOnClick(true).setX(386).setY(4);
        this.addChild(close);

        XText tip = this.createText();
        tip.setTextColor(0xfffffd78).setTextSize(16)
                .setBorderColor(0xff953c01).setBorderWidth(1).setText("访问记录")
                .setX(52).setY(45);
        this.addChild(tip);

    }

    private void updateScroller() {
        PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);

        PhotoFootPrintInfo[] footInfos = mgr.getFootPrintsInfo();
        // A null or empty array gets a single hint text inside the scroller and an early return,
        // so no list panel is built.
        if (null == footInfos || 0 == footInfos.length) {
            XText hintTxt = this.createText();
            hintTxt.setTextColor(0xff5f4c00);
            hintTxt.setText("暂时还没有人访问呐~");
            hintTxt.setX(20).setY(100);
            m_scroller.addChild(hintTxt);
            return;
        }

        // All items go into one panel that is then added to the scroller as a single child,
        // stacked top to bottom.
        XSprite panel = this.createSprite();
        int total = 0;
        for (int i = 0; i < footInfos.length; i++) {
            FootPrintInfoItem item = new FootPrintInfoItem(this);
            item.makeFootPrintInfoItem(footInfos[i]);
            // measureSize is called before getHeight is read, so the next item's offset comes from
            // this item's measured height.
            item.measureSize();
            panel.addChild(item.setX(0).setY(total));
            // Each item starts 5 pixels below the previous one, so items 60 pixels tall land at y
            // 0, 65 and 130.
            total += item.getHeight() + 5;
        }
        m_scroller.addChild(panel);

    }

    private void listenToClose() {
        // The visit button in PhotoFriendPhotosSprite fires CLOSE_OTHER_DIALOG before it sends its
        // request, and this listener closes the dialog when that happens.
        listenTo(PhotoEvent.CLOSE_OTHER_DIALOG, new GameObserver<Void>() {

            @Override
            public void update(GameObservable source, Void data) {
                PhotoFootPrintWallDialog.this.close();
            }
        });

    }

    private XScroller m_scroller;
}
