/*
 * Shows a nearby player's partners as slider pages, with a page indicator, next to an AttrPanel.
 * The AttrPanel shows the selected partner's propertyInfo. On NeighborEvent.PLAYER_INFO_READY,
 * updatePlayerInfo rebuilds one RoleItemInfoPanel per entry of SnakeAttackMgr.getNearRoleInfo,
 * resets to page 0 and fills the AttrPanel. The slide listener then keeps the AttrPanel matched to
 * the page index.
 */
package com.fenrelia.logic.neighbor.view_v2;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.neighbor.model.NeighborEvent;
import com.fenrelia.logic.neighbor.model.SnakeAttackMgr;
import com.fenrelia.logic.neighbor.model.structure.PartnerInfo;
import com.fenrelia.logic.neighbor.view_v2.component.AttrPanel;
import com.fenrelia.logic.neighbor.view_v2.component.RoleItemInfoPanel;

import java.util.List;

public class PlayerInfoItemDialog extends XDialog {
	static final Logger LOG = LoggerFactory.get(PlayerInfoItemDialog.class);
	
	
	private AttrPanel mAttrPanel;
	private XSlider mSlider;
	private XPageIndicator _pointPi;
	
	public PlayerInfoItemDialog(XWindow window) {
		super(window);
		
		initBg();

		listenToRoleInfo();
		centerToWindow();
	}
	
	public void initBg() {
		addChild(createPanel(27, 463, 363));
		addChild(createPanel(42, 298, 339).setX(144).setY(12));
			
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickPadding(20);
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				close();
			}
		});
		addChild(btn.setShrinkOnClick(true).setX(420).setY(12));

		mSlider = createSlider();
		addChild(mSlider.setX(148).setY(12));
		// The indicator is connected to the slider, so its dots follow the slider's pages.
		addChild(_pointPi = createPageIndicator("res/img01/common_nr_yedian_1.png", "res/img01/common_nr_yedian_0.png").connect(mSlider));
		// This listener is attached before mAttrPanel is assigned below. That is safe only because
		// slides happen after construction finishes.
		mSlider.addSlideListener(new XSlider.SlideListener() {
			
			@Override
			public void onSlide(XSlider src, int oldIndex, int newIndex) {
				SnakeAttackMgr sMgr = GameModelMgr.get(SnakeAttackMgr.class);
				List<PartnerInfo> roleInfo = sMgr.getNearRoleInfo();
				// The index is checked against the current list. If the list is shorter than the
				// built pages, the slide is ignored and the panel keeps its previous values.
				if (newIndex < roleInfo.size())
					mAttrPanel.updatePanel(roleInfo.get(newIndex).propertyInfo);
			}
		});
		mAttrPanel = new AttrPanel(this);
		addChild(mAttrPanel.setX(20).setY(12));
	}
	
	public void updatePlayerInfo() {
		// Old pages and indicator dots are removed together so that the page count and dot count
		// stay equal after the rebuild.
		if (mSlider.getChildCount() > 0) {
			mSlider.removeAllChildren();
			_pointPi.removeAllChildren();
		}

		SnakeAttackMgr sMgr = GameModelMgr.get(SnakeAttackMgr.class);
		List<PartnerInfo> roleInfo = sMgr.getNearRoleInfo();
		for (int i = 0; i < roleInfo.size(); i++) {
			RoleItemInfoPanel partnerPanel = new RoleItemInfoPanel(this);
			partnerPanel.updatePanel(roleInfo.get(i));
			mSlider.addChild(partnerPanel);
		}
		// The slide is made without animation. The AttrPanel is then filled explicitly for index
		// 0, because nothing here shows that slideTo notifies the listener.
		mSlider.slideTo(0, false);
		// This line requires at least one partner, since it reads entry 0 directly.
		mAttrPanel.updatePanel(roleInfo.get(0).propertyInfo);
		// The indicator is measured after the pages are added, so its width matches the new page
		// count. It is then centered under the slider at y=331.
		_pointPi.measureSize().centerXTo(mSlider).setY(331);
	}
	
	private void listenToRoleInfo() {
		listenTo(NeighborEvent.PLAYER_INFO_READY, new GameObserver<Void>() {

					@Override
					public void update(GameObservable subject, Void data) {
						// Deferred with post, like NearPlayerDialog, instead of rebuilding inside
						// the notify call.
						post(new Runnable() {

							@Override
							public void run() {
								updatePlayerInfo();
							}
						});
					}
				
		});
	}
}
