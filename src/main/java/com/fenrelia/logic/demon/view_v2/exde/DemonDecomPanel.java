/*
 * Decomposition tab: places the decomposition grid, the demon bag and a material summary, plus a
 * button that turns the model's current decomposition list into one request. The button reads
 * DemonMgr.getDecomList at click time, so the list as it stands then is what gets sent. The grid
 * and summary keep themselves current through their own listeners, while this panel refreshes only
 * the bag, on DemonEvent.DEMON_BAG.
 */
package com.fenrelia.logic.demon.view_v2.exde;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.DemonEvent;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.model.packet.DecomPacket;
import com.fenrelia.logic.demon.model.packet.OnDecomReq;
import com.fenrelia.logic.demon.view_v2.exde.component.DecomPanel;
import com.fenrelia.logic.demon.view_v2.exde.component.SplitPanel;
import com.fenrelia.logic.demon.view_v2.insert.DemonBagContainor;

import java.util.List;

// 灵兽分解
public class DemonDecomPanel extends XSprite{
	static final Logger LOG = LoggerFactory.get(DemonDecomPanel.class);
	
	private DecomPanel mDemonPanel;
	private DemonBagContainor mDemonBag;
	private SplitPanel mSplitPanel;
	
	public DemonDecomPanel(XSprite creator) {
		super(creator);
		initBg();
		initBtn();
		listenToBag();
	}

	public void initBg() {
		mDemonPanel = new DecomPanel(this);
		addChild(mDemonPanel.setX(90).setY(31));
		
		mDemonBag = new DemonBagContainor(this);
		addChild(mDemonBag.setX(412).setY(32));
		
		mSplitPanel = new SplitPanel(this);
		// Passes the summary's default vertical layout, so its one visible entry sits at (0, 77)
		// inside the strip.
		mSplitPanel.updateSplit(SplitPanel.POINT);
		addChild(mSplitPanel.setX(185).setY(314));
	}
	
	public void initBtn() {
		XButton btn = createButton("res/img01/common_nr_anniu_xiao.png");
		btn.setShrinkOnClick(true);
		btn.setTextColor(0xffffffff);
		btn.setTextSize(14);
		btn.setText("分解");
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
				List<DecomPacket> decomList = dMgr.getDecomList();
				// An absent or empty list sends nothing.
				if (decomList == null || decomList.size() == 0) {
					return;
				}
				OnDecomReq req = new OnDecomReq();
				// The request holds one grid id per list entry, in list order; for example,
				// entries with grid ids 3 and 7 give gridIds {3, 7}. Entries whose demonId is 0
				// are included here even though the grid skips drawing them.
				req.gridIds = new short[decomList.size()];
				int len = decomList.size();
				for (int i = 0; i < len; i++) {
					req.gridIds[i] = decomList.get(i).gridId;
				}
				// 灵兽分解协议
				ServiceMgr.getCommunicator().send(6140, req);
			}
		});
		addChild(btn.setX(204).setY(432));
	}
	
	private void listenToBag() {
		// 监听灵兽背包的变化
		listenTo(DemonEvent.DEMON_BAG, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
				// Only the bag is refreshed here; the grid and summary listen for their own
				// events.
				mDemonBag.updateBag();
			}
		});
	}

	

}
