/*
 * A purchase dialog for the ItemCell currently held by MallModelMgr. It shows the item, a total
 * cost and a quantity editor, and sends the buy request. The constructor runs initBg, initItem and
 * initMult in that order, then centers itself, so the cell must be set before the dialog is
 * created. mNum is the shared quantity: the edit field and the minus, plus and max controls all
 * change it, then call updateNum to rewrite both the field and the cost text. getRealMax caps
 * quantity at 99 or at what the player's balance covers.
 */
package com.fenrelia.logic.mall.view_v2.component;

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
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.mall.model.MallModelMgr;
import com.fenrelia.logic.mall.model.packet.MallBuyItemReq;
import com.fenrelia.logic.mall.model.structrue.ItemCell;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.prop.view_v2.MultUsePropView;
import com.fenrelia.logic.role.model.RoleMgr;

public class MallPurchaseDialog extends XDialog {
	static final Logger LOG = LoggerFactory.get(MultUsePropView.class);
	//货币名称：0铜钱,1元宝,2灵气,3荣誉
	public static final String[] NAME = {"所需铜钱", "所需元宝", "所需灵气", "所需荣誉"};
	private XText mText;
	private XEdit xEdit;
	/**
	 * The quantity being bought. It starts at 1 and is read by every listener, updateNum and the
	 * buy request.
	 */
	private int mNum = 1;
	
	public MallPurchaseDialog(XWindow window) {
		super(window);
		initBg();
		initItem();
		initMult();
		centerToWindow();
	}
	
	public void initBg(){
		// 背景框
		addChild(createPanel(27, 331, 289));
		addChild(createPanel(42, 291, 262).setX(19).setY(14));
		// 按钮
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				close();
			}
		});
		addChild(btn.setShrinkOnClick(true).setX(288).setY(11));

		addChild(createImage("res/img01/common_nr_tiaobian.png").scaleWidth(245).setWidth(245).setX(27).setY(113));
		addChild(createPanel(20, 288, 8).setX(21).setY(229));
		
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(44).setY(43));
		addChild(createPanel(19, 74, 20).setX(127).setY(146));
	}
	
	public void initItem(){
		MallModelMgr mMgr = GameModelMgr.get(MallModelMgr.class);
		// With no cell set, only the background is added, and mText and xEdit stay unassigned.
		final ItemCell iCell = mMgr.getItemCell();
		if(iCell != null){
			ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
			ItemTemplate temp = iMgr.getItemTemplate(iCell.itemId);
			if(temp != null){
				addChild(createText().setTextColor(iMgr.getColorFormType(temp.color)).setTextSize(15).setText(temp.name).setX(112).setY(56));
				addChild(createText().setTextColor(0xFF000000).setTextSize(13).setText("需求等级").setX(112).setY(79));
				addChild(createImage(temp.icon).setX(48).setY(47));
				// When firstType is 0 the required level shows temp.rank; for any other firstType
				// it shows rankLimit.
				if(temp.firstType == 0){
					addChild(createText().setTextColor(0xFFC86C00).setTextSize(13).setText(""+temp.rank).setX(175).setY(80));
				}else{
					addChild(createText().setTextColor(0xFFC86C00).setTextSize(13).setText(""+temp.rankLimit).setX(175).setY(80));
				}
				
				addChild(createText().setTextColor(0xFF5F4C00).setTextSize(13).setText(NAME[iCell.realMoney.type]).setX(37).setY(119));
				// The total cost is the quantity times the unit real price, e.g. 1*80 = 80.
				// updateNum recomputes it whenever mNum changes.
				mText = createText().setTextColor(0xFFC86C00).setTextSize(13).setText(""+mNum*iCell.realMoney.value);
				addChild(mText.setX(96).setY(120));
				addChild(createRichText().setTextColor(0xFF676134).setTextSize(15).setText(temp.desc).setWidth(258).setHeight(43).setX(34).setY(179));
			}
		}
	}
	
	public void initMult(){
		MallModelMgr mMgr = GameModelMgr.get(MallModelMgr.class);
		final ItemCell iCell = mMgr.getItemCell();
		if(iCell != null){
			addChild(createText().setTextColor(0xFF5F4C00).setTextSize(13).setText("数量").setX(37).setY(148));
			xEdit = createEdit(74, 20);
			xEdit.setInputType(2);
			xEdit.setTextColor(0xFF2F1F00);
			xEdit.setTextSize(13);
			xEdit.setTextCenter(true);
			xEdit.setText(""+mNum);
			xEdit.setTextChangedListener(new XEdit.TextChangedListener() {
				@Override
				public void onTextChanged(XEdit src, String oldText, String newText) {
					try {
						// Empty text and non-numeric text (parseInt throws) both reset the
						// quantity to 1. A parsed number is capped at getRealMax, and 0 is raised
						// to 1. For example, typing 150 with a cap of 99 gives 99, and typing 5
						// with a cap of 0 gives 0, then 1. updateNum writes the adjusted value
						// back into the field.
						if (newText.length() <= 0) {
							mNum = 1;
							updateNum();
						} else {
							mNum = Integer.parseInt(newText);
							int realMax = getRealMax(iCell);
							if(mNum > realMax){
								mNum = realMax;
							}
							if(mNum == 0){
								mNum = 1;
							}
							updateNum();
						}
					} catch (NumberFormatException e) {
						mNum = 1;
						updateNum();
					}
				}
			});
			addChild(xEdit.setX(128).setY(146));
			
			//按钮
			XButton subBtn = createButton("res/img01/common_anniu_jian.png");
			subBtn.setShrinkOnClick(true);
			subBtn.setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite src) {
					// Decrementing stops at 1.
					if(mNum>1){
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
				public void onClick(XSprite src) {
					// The cap is recomputed on every tap, so incrementing follows the current
					// balance and stops at getRealMax.
					int realMax = getRealMax(iCell);
					if(mNum < realMax){
						mNum++;
						updateNum();
					}
				}
			});
			addChild(addBtn.setX(210).setY(143));
			
			XText maxBtn = createText().setTextColor(0xFF037237).setTextSize(15).setText("最大");
			maxBtn.setShrinkOnClick(true);
			maxBtn.setClickable(true);
			maxBtn.measureSize();
			maxBtn.setClickPadding(10, 15, 15, 20);
			maxBtn.setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite src) {
					// Jumps to the affordability cap, raised to 1 when the player cannot afford
					// even one.
					mNum = getRealMax(iCell);
					if(mNum == 0){
						mNum= 1;
					}
					updateNum();
				}
			});
			addChild(maxBtn.setX(256).setY(148));
			
			//确定按钮
			XButton okBtn = createButton("res/img01/common_nr_anniu_0.png");
			okBtn.setText("购买");
			okBtn.setTextSize(17);
			okBtn.setShrinkOnClick(true);
			okBtn.setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite src) {
					// The total mNum*realMoney.value is checked against the balance for that money
					// type. A copper shortfall opens the exchange prompt, a gold shortfall opens
					// the recharge prompt, and an honor shortfall shows a toast. Type 2 is not
					// checked here.
					if(mNum >= 1){
						MallModelMgr mallMgr = GameModelMgr.get(MallModelMgr.class);
						int moneyType = iCell.realMoney.type;
						RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
						if(moneyType == 0 && rMgr.getMoneyCopper() < mNum*iCell.realMoney.value){
								PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
								pMgr.confirmToMExchange();
						}else if(moneyType == 1 && rMgr.getMoneyGold() < mNum*iCell.realMoney.value){
							PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
							pMgr.confirmToRecharge();
						}else if(moneyType == 3 && rMgr.getMoneyHonor() < mNum*iCell.realMoney.value){
							toast("荣誉不足！！参与战神殿可获得大量荣誉！！");
						}else{
							MallBuyItemReq packet = new MallBuyItemReq();
							// The request carries the mall version from MallModelMgr, the item and
							// shop ids, and the quantity cast to short. It is sent with message id
							// 3702, and the dialog then closes.
							packet.versionNo = mallMgr.getVersionNo();
							packet.itemId = iCell.itemId;
							packet.shopId = iCell.shopId;
							packet.itemCount = (short)mNum;
							ServiceMgr.getCommunicator().send(3702, packet);
							close();
						}
					}
				}
			});
			addChild(okBtn.setX(131).setY(244));
		}
	}
	//获取真实的购买上限
	private static int getRealMax(ItemCell iCell){
		// The affordable count is the balance for realMoney.type divided by the unit price,
		// truncated to int, then capped at 99. For example, a balance of 250 at 80 each gives 3,
		// and a balance of 10000 gives 99.
		MallModelMgr mMgr = GameModelMgr.get(MallModelMgr.class);
		int MaxNum = 99;
		int MaxMoney = (int) (mMgr.getMoneyByType(iCell.realMoney.type)/iCell.realMoney.value);
		if(MaxNum>MaxMoney){
			MaxNum = MaxMoney;
		}
		return MaxNum;
	}
	
	public void updateNum(){
		// Does nothing when no cell is set. Otherwise it pushes mNum into the edit field and
		// recomputes the total, e.g. 3 at 80 shows 240.
		MallModelMgr mMgr = GameModelMgr.get(MallModelMgr.class);
		ItemCell iCell = mMgr.getItemCell();
		if(iCell != null){
			xEdit.setText(""+mNum);
			mText.setText(""+mNum*iCell.realMoney.value);
		}
	}
}
