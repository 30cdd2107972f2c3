/*
 * Exchange tab: a 700x390 scroller listing one ExchangeItem per entry of
 * DemonMgr.getDemonExchangeList, above a material summary. The constructor builds no items; the
 * list is filled when DemonEvent.DEMON_EXCHANGE fires. Items are assembled in a reused buffer
 * sprite, which is then put into the scroller in one step, and the previous scroll offset is
 * restored.
 */
package com.fenrelia.logic.demon.view_v2.exde;

import android.graphics.Point;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.DemonEvent;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.model.structure.DemonExchangeInfo;
import com.fenrelia.logic.demon.view_v2.exde.component.ExchangeItem;
import com.fenrelia.logic.demon.view_v2.exde.component.SplitPanel;

import java.util.List;

public class ExchangePanel extends XSprite{
	static final Logger LOG = LoggerFactory.get(ExchangePanel.class);
	
	/**
	 * The summary skips its first two entries, so only the third point is used and the single
	 * visible material sits at (176, 0).
	 */
	private static final Point[] POINT = { new Point(0, 0),
		new Point(176, 0),
		new Point(176, 0) };
	
	private XScroller mPanel;
	private SplitPanel mSplit;
	private XSprite mSprite;
	
	public ExchangePanel(XSprite creator) {
		super(creator);
		mSprite = createSprite();
		initBg();
		listenToExchange();
	}

	public void initBg() {
		mPanel = createScroller(700, 390);
		addChild(mPanel.setX(89).setY(44));
		
		mSplit = new SplitPanel(this);
		mSplit.updateSplit(POINT);
		addChild(mSplit.setX(189).setY(437));
	}
	
	public void updateExchange() {
		mPanel.removeAllChildren();
		mSprite.removeAllChildren();
		// Saves the current scroll offset as the negated Y of the buffer. For example, a buffer at
		// Y -154 is restored by scrollTo(0, 154).
		int y = -mSprite.getY();
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		List<DemonExchangeInfo> exList = dMgr.getDemonExchangeList();
		int len = exList.size();
		for(int i = 0; i < len; i++){
			ExchangeItem item = new ExchangeItem(this);
			item.updateItem(exList.get(i));
			// Rows are 77 pixels apart starting at 5, so the third item (i = 2) lands at y = 159.
			mSprite.addChild(item.setX(17).setY(i * 77 + 5));
		}
		// 由缓冲面板一步显示
		mPanel.addChild(mSprite);
		mPanel.scrollTo(0, y, 0);
	}
	
	private void listenToExchange() {
		// 监听兑换信息的改变
		listenTo(DemonEvent.DEMON_EXCHANGE,
				new GameObserver<Void>() {

					@Override
					public void update(GameObservable src,
							Void data) {
						updateExchange();
					}
				});

	}
}
