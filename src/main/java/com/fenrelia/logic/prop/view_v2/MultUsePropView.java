/*
 * Dialog for choosing how many of the selected prop to use or sell. It captures PropsMgr's
 * selected ItemSet at construction and shows that item's details. An edit box with minus, plus and
 * max controls keeps the count mNum between 1 and the owned count. PropsMgr's button mode decides
 * whether a use or a sell button is added. Confirming stores the count in PropsMgr, then either
 * sends a use or sell request through the communicator or, for the use path when the hero type is
 * not 1, opens PropPartnerView.
 */
package com.fenrelia.logic.prop.view_v2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XEdit;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.packet.TotalSellGoods;
import com.fenrelia.logic.item.model.packet.UseGoodsReq;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.item.model.structure.SellItem;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.prop.model.PropsMgr;

public class MultUsePropView extends XDialog {

	static final Logger LOG = LoggerFactory.get(MultUsePropView.class);
	
	/**
	 * Working count shown in xEdit. It starts at 1 and can hold 0 only after the edit box is
	 * emptied.
	 */
	private int mNum = 1;
	private ItemSet mItemSet;
	private XEdit xEdit;

	public MultUsePropView(XWindow parent) {
		super(parent);

		// Order matters: initItem sets mItemSet, which the count controls and action buttons read
		// when clicked, so PropsMgr must hold a selection before this dialog is built.
		initBg();
		
		initItem();
		
		initMult();
		
		initBtn();
		
		centerToWindow();
	}

	/**
	 * Adds at most one action button. A mode that matches neither constant leaves only the close
	 * button.
	 */
	public void initBtn() {
		PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
		if (pMgr.getPropBtn() == PropsMgr.MUTL_SALE_BTN) {		//出售按钮
			initSaleBtn();
		}
		if (pMgr.getPropBtn() == PropsMgr.MUTL_USE_BTN) {		//确认按钮
			initUseBtn();
		}
	}

	public void initBg() {
		addChild(createPanel(27, 331, 289));
		addChild(createPanel(42, 291, 262).setX(19).setY(14));
		
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickListener(new ClickListener() {			
			@Override
			public void onClick(XSprite source) {
				close();				
			}
		});
		addChild(btn.setShrinkOnClick(true).setX(288).setY(11));
		addChild(createImage("res/img01/common_nr_tiaobian.png").scaleWidth(
				245).setWidth(245).setX(27).setY(113));
		
		addChild(createPanel(20, 288, 8).setX(21).setY(229));		
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(44)
				.setY(43));
		addChild(createPanel(19, 74, 20).setX(127).setY(146));
	}

	public void initItem() {
		PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
		mItemSet = pMgr.getItemSet();
		ItemSet itemSet = pMgr.getItemSet();
		// With no selection, the item details are skipped.
		if (itemSet != null) {
			ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
			ItemTemplate temp = iMgr.getItemTemplate(itemSet.itemInstance.itemId);
			addChild(createText().setTextColor(iMgr.getColorFormType(temp.color)).setTextSize(15).setText(temp.name).setX(112).setY(56));
			addChild(createText().setTextColor(0xff000000).setTextSize(13).setText("需求等级").setX(112).setY(79));
			
			addChild(createImage(temp.icon).setX(48).setY(47));
			
			addChild(createText().setTextColor(0xffc86c00).setTextSize(13).setText(temp.rankLimit +"").setX(175).setY(80));
			
			addChild(createText().setTextColor(0xff5f4c00).setTextSize(13).setText("拥有数量").setX(37).setY(119));
			addChild(createText().setTextColor(0xffc86c00).setTextSize(13).setText(itemSet.itemInstance.count +"").setX(96).setY(120));
			
			// Description text wraps at LINE_WIDTH inside a box 43 high.
			addChild(createRichText().setTextColor(0xff676134).setTextSize(15).setText(temp.desc).setWidth(LINE_WIDTH).setHeight(43).setX(34).setY(179));
		}
	}
	
	private static final int LINE_WIDTH = 258;

	public void initMult() {

		addChild(createText().setTextColor(0xff5f4c00).setTextSize(13).setText("数量").setX(37).setY(148));
		xEdit = createEdit(74, 20);
		
		xEdit.setInputType(2);
		xEdit.setTextColor(0xff2f1f00);
		xEdit.setTextSize(13);
		xEdit.setTextCenter(true);
		xEdit.setText("" + mNum);
		// Normalises typed input. Empty text sets mNum to 0 without rewriting the box. A number
		// above the owned count is lowered to it, one below 1 is raised to 1, and the result is
		// written back. With 5 owned, typing 9 shows 5 and typing 0 shows 1. Text that does not
		// parse, including values beyond int range, restores the box to the last valid mNum.
		xEdit.setTextChangedListener(new XEdit.TextChangedListener() {
			@Override
			public void onTextChanged(XEdit source, String oldText,
					String newText) {
				try {
					if (newText.length() <= 0) {
						mNum = 0;
					} else {
						mNum = Integer.parseInt(newText);
						if (mNum > mItemSet.itemInstance.count) {
							mNum = mItemSet.itemInstance.count;
						}
						if (mNum < 1) {
							mNum = 1;
						}
						updateNum();
					}
					
				} catch (NumberFormatException e) {
					updateNum();
				}
			}
		});
		addChild(xEdit.setX(128).setY(146));

		XButton subBtn = createButton("res/img01/common_anniu_jian.png");
		subBtn.setShrinkOnClick(true);
		subBtn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				// Never goes below 1.
				if (mNum > 1) {
					mNum--;
					updateNum();
				}
			}
		});
		addChild(subBtn.setX(97).setY(143));

		XButton addBtn = createButton("res/img01/common_anniu_jia.png");
		addBtn.setShrinkOnClick(true);
		addBtn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				// Never goes above the owned count.
				int MaxNum = mItemSet.itemInstance.count;
				if (mNum < MaxNum) {
					mNum++;
					updateNum();
				}
			}
		});
		addChild(addBtn.setX(210).setY(143));

		XText maxBtn = createText().setTextColor(0xff037237)
				.setTextSize(15).setText("最大");
		maxBtn.setShrinkOnClick(true);
		maxBtn.setClickable(true);
		maxBtn.measureSize();
		maxBtn.setClickPadding(
				10, 
				15, 
				15, 
				20);
		maxBtn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				// Jumps straight to the owned count, even if that is below 1.
				mNum = mItemSet.itemInstance.count;
				updateNum();
			}
		});
		addChild(maxBtn.setX(256).setY(148));
	}
	
	/**
	 * 使用按钮
	 */
	public void initUseBtn() {
		XButton okBtn = createButton("res/img01/common_nr_anniu_0.png");
		okBtn.setText("使用");
		okBtn.setTextSize(17);
		okBtn.setShrinkOnClick(true);
		okBtn.setClickListener(new ClickListener(){
			@Override
			public void onClick(XSprite source) {
				// Checked again because an emptied edit box leaves mNum at 0.
				if (mNum < 1) {
					ServiceMgr.getRenderer().toast("使用个数不能小于1");
					return;
				}
				if (mNum > mItemSet.itemInstance.count) {
					ServiceMgr.getRenderer().toast("使用个数不能大于拥有个数");
					return;
				}
				
				PropsMgr prMgr = GameModelMgr.get(PropsMgr.class);
				// Stored before either branch, so the count stays available through
				// PropsMgr.getSelectNum after this dialog closes.
				prMgr.setSelectNum(mNum);
				
				ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
				// Hero type 1 sends the request immediately. It carries the selection's grid cell
				// and the count and goes out with message code 208. Other types hand over to
				// PropPartnerView.
				int type = itemMgr.getHeroType(mItemSet);
				if (type == 1) {//自己使用
					//使用道具包
					close();
					UseGoodsReq req = new UseGoodsReq();
					req.type = 0;
					req.cellId = mItemSet.grid;
					req.partnerId = 0;
					// The cast to short follows the check above that the count does not exceed the
					// owned count.
					req.num = (short)mNum;
					ServiceMgr.getCommunicator().send(208, req);
				} else {//武将使用
					//显示武将选择界面
					close();
					ServiceMgr.getRenderer().showDialog(PropPartnerView.class,
							true);
				}			
			}
		});
		addChild(okBtn.setX(131).setY(244));
	}
	
	/**
	 * 出售按钮
	 */
	public void initSaleBtn() {
		XButton okBtn = createButton("res/img01/common_nr_anniu_0.png");
		okBtn.setText("出售");
		okBtn.setTextSize(17);
		okBtn.setShrinkOnClick(true);
		okBtn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				if (mNum < 1) {
					ServiceMgr.getRenderer().toast("使用个数不能小于1");
					return;
				}
				if (mNum > mItemSet.itemInstance.count) {
					ServiceMgr.getRenderer().toast("使用个数不能大于拥有个数");
					return;
				}
				
				PropsMgr prMgr = GameModelMgr.get(PropsMgr.class);
				prMgr.setSelectNum(mNum);
				
				//出售道具包
				close();
				// Reads the selection again from PropsMgr rather than using mItemSet. Both are the
				// same object unless the selection changed while the dialog was open.
				final ItemSet item = prMgr.getItemSet();
				ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
				ItemTemplate temp = iMgr.getItemTemplate(item.itemInstance.itemId);
				String message;

				// If checkPanelStone reports stones, the message quotes one unit's copper.
				// Otherwise it shows price times count, for example 30 copper × 4 = 120.
				if (iMgr.checkPanelStone(item)) {
					message = "镶嵌有宝石！卖出获得"+temp.copper+"铜钱，宝石将会消失，确认卖出？";
				} else {
					int total = temp.copper * mNum;
					message = "出售本物品将获得"+ total +"铜钱，确认出售？";
				}
				
				PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
				pMgr.confirm(message, new PromptMgr.ActionListener() {
					@Override
					public void onAction(int actionId) {
						// Any action id other than 2 sends the sale with message code 210. The
						// request holds one SellItem for the selected grid cell with the chosen
						// count.
						if (actionId != 2) {
							TotalSellGoods req = new TotalSellGoods();
							req.bagType = 0;
							req.items = new SellItem[1];
							req.items[0] = new SellItem();
							req.items[0].cellId = item.grid;
							req.items[0].count = (short)mNum;
							ServiceMgr.getCommunicator().send(
									210, req);
							close();
						}
					}
				});
			}
		});

		addChild(okBtn.setX(131).setY(244));
	}
	
	public void updateNum() {
		// Rewrites the edit box from mNum. Every control that changes the count calls this to keep
		// the display and the value in step.
		xEdit.setText(mNum + "");
	}
	
	public interface OnButtonListener {
		void onClick(XButton btn);
	}
}
