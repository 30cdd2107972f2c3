/*
 * Builds one 217 by 57 row of the points exchange list: a scaled item icon with its amount, the
 * points the exchange needs, and an exchange button. The constructor sizes the row and then calls
 * init once with the template. Tapping the icon asks PropsMgr to show that item, and tapping the
 * button sends an exchange request that carries the template id.
 */
package com.fenrelia.logic.killchiyou.view.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.killchiyou.model.packet.KillChiyouExchangePointsReq;
import com.fenrelia.logic.killchiyou.model.structure.template.PointsExchangeTemp;
import com.fenrelia.logic.onoffline.view_v2.component.ItemView;
import com.fenrelia.logic.prop.model.PropsMgr;

public class PointsExchangeEntryPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(PointsExchangeEntryPanel.class);

	public PointsExchangeEntryPanel(XSprite creator,
			final PointsExchangeTemp exchangeTemp) {
		super(creator);
		// The 57 height equals the step PointsExchangeListPanel adds for each row, so changing one
		// means changing the other.
		this.setWidth(217);
		this.setHeight(57);
		init(exchangeTemp);
	}

	/**
	 * exchangeTemp is final so that both anonymous click listeners can capture it.
	 */
	private void init(final PointsExchangeTemp exchangeTemp) {
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		// Only the icon comes from the item template. The amount shown is itemNum from the
		// exchange template.
		ItemTemplate itemTemp = iMgr.getItemTemplate(exchangeTemp.itemId);

		ItemView iv = new ItemView(this);
		iv.setIcon(itemTemp.icon);
		iv.setAmount(exchangeTemp.itemNum);
		iv.scaleX(0.7f, 0);
		iv.scaleY(0.7f, 0);
		iv.setX(12);
		iv.setY(9);
		iv.measureSize();
		iv.setClickable(true);
		iv.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite sprite) {
				PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
				pMgr.showItemSet(exchangeTemp.itemId);
			}
		});
		this.addChild(iv);

		this.addChild(createText().setTextSize(15).setTextColor(0xffff9b25)
				.setText(exchangeTemp.needPoints).setWidth(57).setX(76).setY(22));

		this.addChild(createButton("res/img01/common_naniu_sousuo.png").setTextSize(16).setTextColor(0xffffffff)
				.setBorderWidth(1).setBorderColor(0xFF003B28).setText("兑换")
				.setShrinkOnClick(true).setClickPadding(20)
				.setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite sprite) {
						// The request carries only the exchange template id and goes out under
						// message id 11664, and waitBegin is called after the send on every tap.
						KillChiyouExchangePointsReq req = new KillChiyouExchangePointsReq();
						req.exchangeId = exchangeTemp.id;
						ServiceMgr.getCommunicator().send(
								11664, req);
						waitBegin();
					}
				}).setX(158).setY(19));
	}
}
