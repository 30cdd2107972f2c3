/*
 * Builds one page of up to three swimsuit cards inside a fixed 648x405 sprite, one card per
 * 218-pixel column. updatePageSwimsuitInfo draws a background for every column, then for each
 * supplied info adds its name, an animation, four rule lines, the gold cost and a change button.
 * The button's listener rereads the price from HotSpringMgr. It then blocks onlookers, rejects
 * unknown ids, sends players short of gold to recharge, and confirms paid purchases before sending
 * packet 11152.
 */
package com.fenrelia.logic.hotspring.view.component;

import android.graphics.Point;
import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.logic.hotspring.model.HotSpringEvent;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.logic.hotspring.model.packet.HotSpringOneIntPacket;
import com.fenrelia.logic.hotspring.model.structure.HotSpringSwimsuitInfo;
import com.fenrelia.logic.mexchange.model.MExchangeMgr;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.List;

public class PageSwimsuitItems extends XSprite {
	/**
	 * Cards per page; column x positions are i * 218, so slot 2 starts at x 436.
	 */
	private final int PAGE_SWIMSUIT_NUM = 3;
	public PageSwimsuitItems(XSprite parent) {
		super(parent);
		setWidth(648);
		setHeight(405);
	}

	/**
	 * infos, files and offsets are read in parallel by slot index, so files and offsets need an
	 * entry for every info used, up to three.
	 */
	public void updatePageSwimsuitInfo(List<HotSpringSwimsuitInfo> infos, String[] files, Point[] offsets) {
		final HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		
		// Backgrounds are added for all three columns, so with two infos the third column shows
		// only its empty frame.
		for(int i = 0; i < PAGE_SWIMSUIT_NUM; ++i) {
			addChild(createImage("res/img02/hotspring_nr_bj_ditu.png")
				.setX(i * 218 + 0).setY(0));
			if(i < infos.size()) {
				final HotSpringSwimsuitInfo swimsuitInfo = infos.get(i);
				addChild(createRichText().setTextColor(0xfffffc00)
						.setTextSize(15).setText(swimsuitInfo.name).setWidth(17)
						.setX(i * 218 + 18).setY(20));
				// The animation uses the caller's absolute offset rather than i * 218, so each
				// offset must already include its column.
				addChild(createAnimation().play(AniFrame.create(this, files[i]).setPlayMode(Ani.PlayMode.REPEAT))
					.setX(offsets[i].x).setY(offsets[i].y));

				// Html.fromHtml turns the font tags into coloured spans; the four rule lines sit
				// 20 px apart, at y 228 to 288.
				String str = "<font color=\"#ffdc4e\">1.</font>" +
						"<font color=\"#c9ff89\">" + swimsuitInfo.name + 
						"可获得额外经验加成" + swimsuitInfo.additionalExp + "%</font>"; 
				addChild(createRichText().setTextSize(14)
						.setText(Html.fromHtml(str))
						.setX(i * 218 + 2).setY(228));
				
				str = "<font color=\"#ffdc4e\">2.</font>" +
						"<font color=\"#c9ff89\">灵池中将显示该模型</font>";
				addChild(createRichText().setTextSize(14)
						.setText(Html.fromHtml(str))
						.setX(i * 218 + 2).setY(248));
				
				str = "<font color=\"#ffdc4e\">3.</font>" +
						"<font color=\"#c9ff89\">持续时间等于玩家单次泡澡时间</font>";
				addChild(createRichText().setTextSize(14)
						.setText(Html.fromHtml(str))
						.setX(i * 218 + 2).setY(268));
				
				str = "<font color=\"#ffdc4e\">4.</font>" +
						"<font color=\"#c9ff89\">每次只能使用一个经验宝宝</font>";
				addChild(createRichText().setTextSize(14)
						.setText(Html.fromHtml(str))
						.setX(i * 218 + 2).setY(288));
				
				addChild(createText().setTextColor(0xffffdc4e).setTextSize(14)
						.setText("消耗")
						.setX(i * 218 + 2).setY(320));
				addChild(createImage("res/img01/common_nr_yuanbao_1.png")
						.setX(i * 218 + 30).setY(320));
				addChild(createText().setTextColor(0xffff8b36).setTextSize(15)
						.setText(swimsuitInfo.needGold)
						.setX(i * 218 + 55).setY(320));
				// Only the id is captured; at click time the price comes from
				// mgr.getAllSwimsuitInfo()[id], so id must index that array.
				final int id = swimsuitInfo.id;
				
				ClickListener click = new ClickListener() {

					@Override
					public void onClick(XSprite source) {
						// position 0 is an onlooker
						if(mgr.getPosId() == 0){
							toast("观察者不能购买");
							return;
						}
						HotSpringSwimsuitInfo[] infos = mgr.getAllSwimsuitInfo();
						final int len = infos.length;
						// Ids outside the array make the click do nothing, with no message.
						if(id < 0 || id >= len) return;
						RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
						final PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
						long ownGold = rMgr.getMoneyGold();
						int needGold = infos[id].needGold;
						
						// Too little gold opens the recharge prompt, and no request is sent.
						if(ownGold < needGold) {
							pMgr.confirmToRecharge();
							return;
						}
						
						final HotSpringOneIntPacket req = new HotSpringOneIntPacket();
						req.argInt = id;
						// 弹出元宝confirm框
						if(needGold != 0) {
							String rich = "确认花费" + needGold + "元宝";
							// When mgr.getIsSpecialJta() is true, the prompt adds a warning that
							// the current one will be replaced.
							if(mgr.getIsSpecialJta())
								rich += "，将替换现在的宝宝";
							
							pMgr.confirmDontBother(MExchangeMgr.class, rich, new PromptMgr.ActionListener() {
								
								@Override
								public void onAction(int sel) {
									// Only choice 1 sends the request and then fires
									// CLOSE_SWIMSUIT_SHOP; any other choice drops it.
									if(sel == 1) {
										ServiceMgr.getCommunicator().send(11152, req);
										HotSpringEvent.CLOSE_SWIMSUIT_SHOP.notifyObservers();
									}
								}
								
							});
							
						} else
							ServiceMgr.getCommunicator().send(11152, req);
					}
					
				};
				
				addChild(createButton("res/img01/common_nr_anniu_huang_xiao.png")
						.setText("更换")
						.setTextColor(0xffffffff)
						.setTextSize(15)
						.setBorderColor(0xff834500).setBorderWidth(1)
						.setShrinkOnClick(true)
						.setClickListener(click)
						.setX(i * 218 + 118).setY(317));	
			}
		}
	}
}
