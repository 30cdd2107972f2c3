/*
 * Lists deployed partners in a scrollable dialog so that the item currently selected in PropsMgr
 * can be used on one of them. The constructor builds the frame, then fills the scroller, then
 * centers the dialog. updateScroller depends on initBg having created mScroller first. Each row's
 * click sends a use-goods request naming that partner and the PropsMgr select count, then closes
 * the dialog.
 */
package com.fenrelia.logic.prop.view_v2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.packet.UseGoodsReq;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.prop.model.PropsMgr;

import java.util.List;

public class PropPartnerView extends XDialog{

	final static Logger LOG = LoggerFactory.get(PropPartnerView.class);

	private XScroller mScroller;

	public PropPartnerView(XWindow parent) {
		super(parent);
		initBg();
		updateScroller();
		centerToWindow();
	}

	public void initBg() {
		addChild(createPanel(27, 275, 289));
		addChild(createImage("res/img04/props_biaoti_xuanzeshiyong.png").setX(21).setY(12));
		addChild(createPanel(2, 231, 245).setX(23).setY(31));
		XButton btnClose = createButton("res/img01/common_nr_guanbi.png");
		btnClose.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite source) {
				close();
			}
		});

		mScroller = createScroller(231, 245);
		addChild(mScroller.setX(23).setY(31));
		addChild(btnClose.setShrinkOnClick(true).setX(233).setY(11));
	}

	public void updateScroller() {
		// Clears the old rows so that repeated calls rebuild the list rather than append to it.
		mScroller.removeAllChildren();
		XSprite con = createSprite();
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);

		PropsMgr mgr = GameModelMgr.get(PropsMgr.class);
		ItemSet item = mgr.getItemSet();
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		// Only a hero type of 2 passes true to getDeployedPartners; every other value passes
		// false.
		boolean include = (iMgr.getHeroType(item)==2) ? true : false;
		List<ScenePartnerInfo> infoList = pMgr.getDeployedPartners(include);

		int num = infoList.size();

		for (int i = 0; i < num; i++) {
			final ScenePartnerInfo info = infoList.get(i);
			PartnerItemSprite itemSprite = new PartnerItemSprite(this);
			// The second argument is true for odd indexes, so rows alternate: index 0 gets false,
			// 1 gets true, 2 gets false.
			itemSprite.update(info, i % 2 != 0);
			itemSprite.setClickable(true);
			itemSprite.setClickListener(new XSprite.ClickListener() {
				@Override
				public void onClick(XSprite source) {
					//伙伴使用物品
					PropsMgr prMgr = GameModelMgr.get(PropsMgr.class);
					// The item set and count are read at click time, not when the row was built,
					// so they reflect the PropsMgr state at the moment of the tap.
					ItemSet itemSet = prMgr.getItemSet();
					UseGoodsReq req = new UseGoodsReq();
					req.type = 0;
					req.cellId = itemSet.grid;
					req.partnerId = info.roleId;
					req.num = (short) prMgr.getSelectNum();
					ServiceMgr.getCommunicator().send(
							208, req);
					ServiceMgr.getRenderer().toast("使用物品");
					close();
				}
			});
			// Rows are stacked 35 pixels apart inside one container, so the third row (i = 2) sits
			// at y = 70.
			con.addChild(itemSprite.setX(2).setY(i * 35));
		}
		mScroller.addChild(con);
	}
}
