/*
 * Shows the details of the item selected in PropsMgr and, depending on PropsMgr's button mode, a
 * pair of action buttons that act on it. The constructor draws the static frame, then reads the
 * selected ItemSet and its template to fill in the name, icon, price and description, then picks
 * which button set to add. Every button handler re-reads the selection from PropsMgr or EquipMgr
 * when clicked, builds a request packet and sends it through the shared communicator, usually
 * closing the dialog first. The show-in-chat and insert-stone actions live in shared helpers that
 * several button sets call.
 */
package com.fenrelia.logic.prop.view_v2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.packet.ChatDataPacket;
import com.fenrelia.logic.chat.view_v2.ChatView;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.packet.EquipInsertStoneReq;
import com.fenrelia.logic.equip.model.packet.EquipMergerPurViewReq;
import com.fenrelia.logic.equip.model.packet.EquipRemoveStoneReq;
import com.fenrelia.logic.equip.view_v2.EquipView;
import com.fenrelia.logic.exchange.model.ExchangeMgr;
import com.fenrelia.logic.exchange.view.ExchangeView;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.packet.TotalSellGoods;
import com.fenrelia.logic.item.model.packet.UseGoodsReq;
import com.fenrelia.logic.item.model.structure.ItemInstance;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.item.model.structure.SellItem;
import com.fenrelia.logic.panel.TabbedWindow;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.recruit.view_v2.RecruitView;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.role.view_v2.RoleView;
import com.fenrelia.logic.skill.model.packet.ObtainSkillsPacketReq;
import com.fenrelia.logic.skill.view_v2.SkillView;
import com.fenrelia.logic.treasure.model.packet.TreasureEnterReq;
import com.fenrelia.logic.treasure.view.TreasureDialog;

import java.util.List;

public class PropView extends XDialog {
	/**
	 * Marks a hole slot that carries no stone in an insert request; send fills every slot with it
	 * except the chosen one.
	 */
	public static final short INVILID_GRID_ID = -1;
	/**
	 * Font size shared by every action button label.
	 */
	public final static int TEXT_SIZE = 17;

	final static Logger LOG = LoggerFactory.get(PropView.class);

	public PropView(XWindow parent) {
		super(parent);
		initBg();
		initItem();
		centerToWindow();
	}

	public void initBg() {
		XSprite panelBg = createPanel(27, 268, 289);
		addChild(panelBg);
		// 图标栏
		XSprite itemImg = createPanel(42, 232, 262);
		addChild(itemImg.setX(19).setY(14));

		XButton btnClose = createButton("res/img01/common_nr_guanbi.png");
		btnClose.setClickPadding(30);
		btnClose.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite source) {

				PropsMgr mmgr = GameModelMgr.get(PropsMgr.class);
				// Resets the shared button mode to 2 before closing; initItem reads this mode to
				// choose which buttons to add.
				mmgr.setPropBtn(2);
				close();// 关闭当前界面

			}
		});
		addChild(btnClose.setShrinkOnClick(true).setX(225).setY(11));
		// 条边
		addChild(createImage("res/img01/common_nr_tiaobian.png").scaleWidth(219).setWidth(219).setX(27).setY(110));
		addChild(createPanel(20, 226, 8).setX(22).setY(234));
		// 道具信息
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(44).setY(35));
		addChild(createText().setText("价格").setTextColor(-10531840).setTextSize(15).setX(113).setY(69));
		// 价格图标
		addChild(createImage("res/img01/common_nr_tongqian.png").setX(151).setY(70));

	}

	public void initItem() {
		// 获取物品
		PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
		ItemSet itemSet = pMgr.getItemSet();
		// With no selection, only the frame is drawn: no name, icon, price, description or action
		// buttons are added.
		if (itemSet != null) {
			ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
			// The template is looked up by item id; its name, color, icon, copper price and
			// description fill the panel.
			ItemTemplate item = iMgr
					.getItemTemplate(itemSet.itemInstance.itemId);// item的静骤部分
			// 处理名字
			addChild(createText().setTextColor(iMgr.getColorFormType(item.color)).setTextSize(
					15).setText(item.name).setX(110).setY(50));
			// 道具图标
			addChild(createImage(item.icon).setX(48).setY(39));
			// 售价铜钱数量
			addChild(createText().setTextColor(-3575028).setTextSize(13)
					.setText(item.copper + "").setX(175).setY(73));
			// 物品描述
			addChild(createRichText().setTextColor(-10002124).setTextSize(15)
					.setText(item.desc).setWidth(180).setHeight(76)
					.setX(46).setY(125));
			// 按当前模式初始化按钮

			if (pMgr.getPropBtn() == 2) {
				// The mode selects the buttons: 2 gives use and sell, 3 gives fusion, 4 gives
				// fusion cancel, 5 gives insert, and 6 gives stone removal. Any other value leaves
				// only the close button.
				initBtn();
			}
			if (pMgr.getPropBtn() == 4) {
				initEquipFusionOffBtn();
			}
			if (pMgr.getPropBtn() == 3) {
				initEquipFusionOnBtn();
			}
			if (pMgr.getPropBtn() == 6) {
				initEquipInsertOffBtn();
			}
			if (pMgr.getPropBtn() == 5) {
				initEquipInsertOnBtn();
			}

		}

	}

	// 装备镶嵌后取消按钮
	public void initEquipInsertOffBtn() {
		// Cancel here closes the dialog, then asks the server to remove the stone in the hole
		// given by PropsMgr's select index, on the equipment cell EquipMgr holds for its selected
		// role.
		XButton cancle = createButton("res/img01/common_nr_anniu_xiao.png");
		cancle.setShrinkOnClick(true);
		cancle.setText("取消");
		cancle.setTextSize(PropView.TEXT_SIZE);
		cancle.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite source) {
				close();
				PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
				EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
				// 拆除宝石发包
				EquipRemoveStoneReq req = new EquipRemoveStoneReq();
				req.roleId = eMgr.getV2SelectRoleId();
				req.containType = 2;
				req.cellId = eMgr.getEquipInsertItemSet().grid;
				// The select index is narrowed to a byte, so it must lie in -128..127 to reach the
				// server unchanged.
				req.holeId = (byte) pMgr.getSelectIndex();
				ServiceMgr.getCommunicator().send(
						2707, req);

			}
		});
		// The show button, present in every equipment mode, posts the item to chat through
		// OnSendShow.
		XButton cancle1 = createButton("res/img01/common_nr_anniu_xiao.png");
		cancle1.setShrinkOnClick(true);
		cancle1.setText("展示");
		cancle1.setTextSize(PropView.TEXT_SIZE);
		cancle1.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite source) {
				OnSendShow();
			}
		});
		addChild(cancle1.setX(27).setY(247));
		addChild(cancle.setX(176).setY(247));
	}

	public void initEquipInsertOnBtn() {
		XButton cancle = createButton("res/img01/common_nr_anniu_xiao.png");
		cancle.setShrinkOnClick(true);
		cancle.setText("镶嵌");
		cancle.setTextSize(PropView.TEXT_SIZE);
		cancle.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite source) {
				// The dialog closes before sending; send itself reports a fully filled or
				// hole-less piece of equipment through toasts.
				close();
				PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
				ItemSet itemSet = pMgr.getItemSet();
				// 镶嵌发包
				send(itemSet);

			}
		});
		XButton cancle1 = createButton("res/img01/common_nr_anniu_xiao.png");
		cancle1.setShrinkOnClick(true);
		cancle1.setText("展示");
		cancle1.setTextSize(PropView.TEXT_SIZE);
		cancle1.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite source) {
				OnSendShow();
			}
		});
		addChild(cancle1.setX(27).setY(247));
		addChild(cancle.setX(176).setY(247));
	}

	public void initBtn() {
		XButton getUse = createButton("res/img01/common_nr_anniu_xiao.png");
		getUse.setShrinkOnClick(true);
		getUse.setText("使用");
		getUse.setTextSize(PropView.TEXT_SIZE);
		getUse.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite source) {
				PropsMgr propMgr = GameModelMgr.get(PropsMgr.class);
				ItemSet item = propMgr.getItemSet();
				ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);

				// Three specific item ids skip the type checks and only open another view; every
				// other item is routed by its item type below.
				if (item.itemInstance.itemId == 400001) {
					close();
					RecruitView.MENU_CLICKED.onClick(source);
				} else if (item.itemInstance.itemId == 400000) {
					close();
					ServiceMgr.getRenderer().showDialog(ChatView.class, true);
				} else if (item.itemInstance.itemId == 400004) {
					close();
					ServiceMgr.getRenderer().showWindow(RoleView.class);
				} else {
					// Type 17 sends a layer 0 request and opens TreasureDialog right away, without
					// waiting for any reply here.
					if (17 == iMgr.getItemType(item)) { // 秘宝类型
						close();
						// 请求秘宝列表
						TreasureEnterReq req = new TreasureEnterReq();
						req.layerId = 0;
						ServiceMgr.getCommunicator().send(
								11201, req);
						ServiceMgr.getRenderer().showDialog(
								TreasureDialog.class, true);
					} else if (14 == iMgr.getItemType(item)) { // 技能

						close();

						// The wait indicator starts before the window opens, and the skill request
						// is sent afterwards. It carries the role ids of all partners from
						// getDeployedPartners(true); with no partners, the array is empty.
						ServiceMgr.getRenderer().waitBegin();
						ServiceMgr.getRenderer().showWindow(SkillView.class);
						ObtainSkillsPacketReq req = new ObtainSkillsPacketReq();// 请求的数据包
						PartnerMgr mgr = GameModelMgr.get(PartnerMgr.class);
						List<ScenePartnerInfo> partnerInfo = mgr
								.getDeployedPartners(true);
						int length = partnerInfo.size();
						req.RoleIds = new long[length];
						for (int i = 0; i < length; i++) {
							req.RoleIds[i] = partnerInfo.get(i).roleId;
						}
						ServiceMgr.getCommunicator().send(
								5600, req);
					} else if (16 == iMgr.getItemType(item)) { // 兑换
						close();
						ExchangeMgr eMgr = GameModelMgr.get(ExchangeMgr.class);
						// The shop id is reset to 0 before the exchange dialog opens and the
						// body-less request is sent.
						eMgr.shopId = 0;
						ServiceMgr.getRenderer().showDialog(ExchangeView.class,
								true);
						ServiceMgr.getCommunicator().send(
								8200);
					} else {
						// The select count is forced to 1 here, so PropPartnerView, which sends
						// getSelectNum, uses exactly one item.
						propMgr.setSelectNum(1);
						ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
						// 判断装备属性，是否需要弹出框，如果是则弹出相应的框
						if (itemMgr.getItemType(item) == 13) {
							close();
							// 选择EquipView框
							TabbedWindow.selectTab(1);
							ServiceMgr.getRenderer().showWindow(EquipView.class);
						}
						// 判断物品属性
						else if (itemMgr.getHeroType(item) == 1) {
							// 主角使用物品
							UseGoodsReq req = new UseGoodsReq();
							// Hero type 1 uses one item directly with partner id 0; any other hero
							// type falls through to PropPartnerView, where the player picks a
							// partner.
							req.type = 0;
							req.cellId = item.grid;
							req.partnerId = 0;
							req.num = 1;
							ServiceMgr.getCommunicator().send(
									208, req);
							close();
						} else {
							close();
							ServiceMgr.getRenderer().showDialog(
									PropPartnerView.class, true);
						}
					}
				}
			}
		});

		XButton saleBtn = createButton("res/img01/common_nr_anniu_xiao.png");
		saleBtn.setShrinkOnClick(true);
		saleBtn.setText("出售");
		saleBtn.setTextSize(PropView.TEXT_SIZE);
		saleBtn.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite source) {
				final PropsMgr propMgr = GameModelMgr.get(PropsMgr.class);
				final ItemSet item = propMgr.getItemSet();
				final ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
				String str;
				// The confirm text quotes the template's copper price and adds a warning when
				// checkPanelStone reports stones set in the item.
				ItemTemplate temp = iMgr.getItemTemplate(item.itemInstance.itemId);
				if (iMgr.checkPanelStone(item)) {
					str = "镶嵌有宝石！卖出获得"
							+ temp.copper + "铜钱，宝石将会消失，确认卖出？";
				} else {
					str = "出售本物品将获得" + temp.copper
							+ "铜钱，确认出售？";
				}
				PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
				pMgr.confirm(str, new PromptMgr.ActionListener() {
					@Override
					public void onAction(int id) {
						switch (id) {
						// Option 2 dismisses the prompt without selling; every other option id
						// sells.
						case 2:
							break;
						default:
							// 出售物品发包
							TotalSellGoods req = new TotalSellGoods();
							// Sells exactly one unit from the item's cell, whatever its stack
							// count.
							req.bagType = 0;
							req.items = new SellItem[1];
							req.items[0] = new SellItem();
							req.items[0].cellId = item.grid;
							req.items[0].count = 1;
							ServiceMgr.getCommunicator().send(
									210, req);
							close();
						}
					}
				});

			}
		});
		addChild(saleBtn.setX(27).setY(247));
		addChild(getUse.setX(176).setY(247));
	}

	// 装备合成合成按钮
	public void initEquipFusionOnBtn() {
		XButton getUse = createButton("res/img01/common_nr_anniu_xiao.png");
		getUse.setShrinkOnClick(true);
		getUse.setText("合成");
		getUse.setTextSize(PropView.TEXT_SIZE);
		getUse.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite source) {
				// Closes first, then stores the selection in EquipMgr as the chosen merge item
				// before building the request.
				close();
				PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
				ItemSet itemSet = pMgr.getItemSet();

				if (itemSet != null) {
					EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
					eMgr.setEquipSelectMergeItemSet(itemSet);
					ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
					ItemTemplate item = iMgr.getItemTemplate(itemSet.itemInstance.itemId);
					if (item != null) {
						int type = iMgr.getItemType(itemSet);// 静骤信息的
						// The count sent depends on the type and is capped at 5. Type 13 uses this
						// stack's count, and type 12 takes getPkgCountById for the item id. For
						// example, 7 gives 5 and 3 gives 3. Any other type sends 0.
						int count = 0;
						// 最多取5个
						if (type == 13) {
							if (itemSet.itemInstance.count > 5) {
								count = 5;
							} else {
								count = itemSet.itemInstance.count;
							}
						} else if (type == 12) {
							count = iMgr.getPkgCountById(itemSet.itemInstance.itemId);
							if (count > 5) {
								count = 5;
							}
						}
						// 发包
						EquipMergerPurViewReq req = new EquipMergerPurViewReq();
						req.itemId = itemSet.itemInstance.itemId;
						req.itemNum = count;

						ServiceMgr.getCommunicator().send(
								2717, req);
						// A wait indicator starts right after the request; nothing in this dialog
						// ends it.
						ServiceMgr.getRenderer().waitBegin();

					}

				}

			}
		});
		XButton cancle1 = createButton("res/img01/common_nr_anniu_xiao.png");
		cancle1.setShrinkOnClick(true);
		cancle1.setText("展示");
		cancle1.setTextSize(PropView.TEXT_SIZE);
		cancle1.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite source) {
				// 展示发包给服务器端
				OnSendShow();

			}
		});
		addChild(cancle1.setX(27).setY(247));
		addChild(getUse.setX(176).setY(247));
	}

	// 装备合成取消按钮
	public void initEquipFusionOffBtn() {
		XButton cancle = createButton("res/img01/common_nr_anniu_xiao.png");
		cancle.setShrinkOnClick(true);
		cancle.setText("取消");
		cancle.setTextSize(PropView.TEXT_SIZE);
		cancle.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite source) {
				// Cancel clears both merge selections in EquipMgr, then notifies EQUIP_MERGER
				// observers of the cleared state.
				close();
				EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
				eMgr.setEquipMergeItemSet(null);
				eMgr.setEquipSelectMergeItemSet(null);// 置空
				EquipEvent.EQUIP_MERGER.notifyObservers();
			}
		});
		XButton cancle1 = createButton("res/img01/common_nr_anniu_xiao.png");
		cancle1.setShrinkOnClick(true);
		cancle1.setText("展示");
		cancle1.setTextSize(PropView.TEXT_SIZE);
		cancle1.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite source) {
				OnSendShow();
			}
		});
		addChild(cancle1.setX(27).setY(247));
		addChild(cancle.setX(176).setY(247));
	}

	public void OnSendShow() {

		// Closes before building the packet, so the dialog goes away even when no item is selected
		// and nothing is sent.
		close();
		PropsMgr mmgr = GameModelMgr.get(PropsMgr.class);
		ItemSet itemSet = mmgr.getItemSet();
		if (itemSet != null) {

			// 开始发包
			RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
			ChatDataPacket chatDate = new com.fenrelia.logic.chat.model.packet.ChatDataPacket();

			// Only the sender fields are filled from RoleMgr; team, receiver and content are
			// zeroed or empty, and the item travels as a one-element attachment.
			chatDate.teamId = 0;
			chatDate.messageType = 1;
			chatDate.msgContent = "";

			chatDate.recvRoleId = 0;
			chatDate.recvRoleName = "";

			chatDate.sendRoleId = roleMgr.getRoleId();
			chatDate.sendRoleName = roleMgr.getRoleName();
			chatDate.sendRoleSex = roleMgr.getSex();
			chatDate.sendRolePosition = 0;

			chatDate.items = new ItemInstance[1];
			// Attaches a clone of the item instance rather than the instance held by the ItemSet.
			chatDate.items[0] = itemSet.itemInstance.clone();

			ServiceMgr.getCommunicator().send(
					2801,
					chatDate);
			ServiceMgr.getRenderer().toast("完成展示，请在聊天栏目中查看");
		}
	}

	public void send(ItemSet itemSet) {
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		// The stone goes into the equipment that EquipMgr holds as the insert target. With none
		// set, nothing is sent and no message appears.
		ItemSet equipBook = eMgr.getEquipInsertItemSet();
		if (equipBook != null) {
			int numHole = equipBook.itemInstance.holes.length;
			if (numHole != 0) {
				int index = 0;
				boolean isOk = false;
				// 查找第一个空孔
				for (int i = 0; i < numHole; i++) {
					index = i;
					if (equipBook.itemInstance.holes[i].itemId == 0) {
						isOk = true;
						break;
					}
				}
				if (!isOk) {
					ServiceMgr.getRenderer().toast("该装备孔已经全部镶嵌");
					return;
				}

				EquipInsertStoneReq packet = new com.fenrelia.logic.equip.model.packet.EquipInsertStoneReq();
				packet.roleId = eMgr.getV2SelectRoleId();// 角色ID
				packet.containType = 2;// 容器类型
				packet.cellId = equipBook.grid;// 装备格子
				// Holds one slot per hole, all INVILID_GRID_ID except the found hole, which gets
				// the stone's bag cell. With index 1 and three holes, it becomes [-1, grid, -1].
				packet.bagCellIds = new short[numHole];
				for (int i = 0; i < numHole; i++) {
					packet.bagCellIds[i] = PropView.INVILID_GRID_ID;
				}
				packet.bagCellIds[index] = itemSet.grid;
				// 开始发包
				ServiceMgr.getCommunicator().send(
						2706, packet);
			} else {

				// Equipment with zero holes gets a toast and no request.
				ServiceMgr.getRenderer().toast("该装备无法打孔");
			}
		}
	}

}
