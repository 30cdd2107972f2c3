/*
 * Popup variant for an elixir not yet placed, offering two actions: put it into the replaced slot
 * of the selected partner, or sell it for copper. Putting it on sends a PreUpgradeStarReq with
 * flag 1 and waits for the reply. Selling asks for confirmation through PromptMgr and only then
 * sends a TotalSellGoods request.
 */
package com.fenrelia.logic.upgradestar.view.popup;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.packet.TotalSellGoods;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.item.model.structure.SellItem;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.upgradestar.model.UpgradeStarMgr;
import com.fenrelia.logic.upgradestar.model.packet.PreUpgradeStarReq;

public class UseElixirDialog extends ElixirDialog {
	static final Logger LOG = LoggerFactory.get(UseElixirDialog.class);

	public UseElixirDialog(XWindow parent) {
		super(parent);
	}

	@Override
	protected void initBtn() {
		initPullOnBtn();
		initSellBtn();
	}

	private void initPullOnBtn() {
		XButton btn = createButton("res/img01/common_nr_anniu_xiao.png");
		btn.setShrinkOnClick(true);
		btn.setText("装上");
		btn.setTextSize(17);
		btn.setClickListener(new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite p) {
				// The dialog closes before the checks, so the max-star toast below appears with
				// the popup already gone.
				UseElixirDialog.this.close();

				UpgradeStarMgr usMgr = GameModelMgr
						.get(UpgradeStarMgr.class);
				long partnerId = usMgr.getPartnerSelected();
				PartnerMgr partnerMgr = GameModelMgr.get(PartnerMgr.class);
				ScenePartnerInfo partner = partnerMgr.getPartner(partnerId);
				// The partner type is looked up by type id and current star, and its maxStar is
				// compared with the partner's star; at the cap no request is sent.
				PartnerType partnerType = partnerMgr.getPartnerType(partner.baseInfo.typeId, partner.baseInfo.star);
				if( partner.baseInfo.star == partnerType.maxStar ) {
					toast("该伙伴已经达到最大星阶值，不能再升星");
					return;
				}
				
				ItemSet elixir = usMgr.getShowedElixir();
				short gridIndex = usMgr.getReplacedElixirGridIndex();
				ItemSet dstItemSet = usMgr.getElixirUsing(gridIndex);

				PreUpgradeStarReq req = new PreUpgradeStarReq();
				req.partnerId = partnerId;
				req.elixirCellIds = usMgr.getElixirCellIdsUsing();
				req.flag = 1;
				req.srcCellIds = new short[1];
				req.srcCellIds[0] = elixir.grid;
				req.dstGridIndexes = new short[1];
				req.dstGridIndexes[0] = gridIndex;
				// The destination cell list has one entry only when the target slot already holds
				// an elixir. For example, a slot holding the elixir in cell 7 gives {7}, and an
				// empty slot gives {}.
				req.dstCellIds = new short[dstItemSet == null ? 0 : 1];
				if (dstItemSet != null)
					req.dstCellIds[0] = dstItemSet.grid;

				ServiceMgr.getCommunicator().send(
						11304, req);
				waitBegin();
			}
		});
		addChild(btn.setX(60).setY(247));
	}

	private void initSellBtn() {
		XButton btn = createButton("res/img01/common_nr_anniu_xiao.png");
		btn.setShrinkOnClick(true);
		btn.setText("出售");
		btn.setTextSize(17);
		btn.setClickListener(new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite p) {
				UpgradeStarMgr usMgr = GameModelMgr
						.get(UpgradeStarMgr.class);
				ItemSet item = usMgr.getShowedElixir();

				ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
				ItemTemplate temp = iMgr.getItemTemplate(item.itemInstance.itemId);

				// The price shown is the unit copper times the stack count; for example, 50 copper
				// times a count of 3 gives 150.
				String message = "出售本物品将获得"
						+ temp.copper * item.itemInstance.count + "铜钱，确认出售？";
				PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
				pMgr.confirm(message, new PromptMgr.ActionListener() {

					@Override
					public void onAction(int actionId) {

						// 2 为取消
						if (actionId == 2)
							return;

						TotalSellGoods req = new TotalSellGoods();
						req.bagType = 3;

						// The single SellItem covers the whole stack in the elixir's cell,
						// matching the total shown in the prompt.
						req.items = new SellItem[1];
						req.items[0] = new SellItem();
						req.items[0].cellId = item.grid;
						req.items[0].count = item.itemInstance.count;

						ServiceMgr.getCommunicator().send(
								210, req);

						// The dialog closes only after a confirmed sale, and cancelling leaves it
						// open. Unlike the put-on button, no waitBegin is made here.
						UseElixirDialog.this.close();

					}
				});

			}
		});
		addChild(btn.setX(140).setY(247));
	}
}
