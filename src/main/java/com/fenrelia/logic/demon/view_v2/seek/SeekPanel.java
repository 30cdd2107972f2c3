/*
 * Puts together the seek screen: the demon grid (SeekContainorPanel), the fusion stones
 * (DemonSplitSprite), the stage row (DemonSeekPanel), a choice of two currencies with their cost
 * texts, a LingqiPanel, and buttons for one-key seek (6103), one-key fusion (6136) and a direct
 * summon to stage 4 (6110). The chosen currency is stored through DemonMgr.setIndex and read back
 * as moneyType whenever a seek is sent. Each DemonEvent.SEEK_VIEW event runs updateSeekPanel(),
 * which refreshes the three child panels, the summon button and the costs.
 */
package com.fenrelia.logic.demon.view_v2.seek;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.DemonEvent;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.model.packet.EnterDemonPointReq;
import com.fenrelia.logic.demon.model.packet.OneKeyFusionReq;
import com.fenrelia.logic.demon.model.packet.SeekDemonReq;
import com.fenrelia.logic.demon.model.structure.DemonSearch;
import com.fenrelia.logic.demon.view_v2.component.LingqiPanel;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.vip.model.VipMgr;

public class SeekPanel extends XSprite {

	// 0-灵气寻仙，1元宝寻仙
	private static final String[] DES = new String[] {//
	"灵气寻仙 ", //
			"元宝寻仙 ",//
	};
	private SeekContainorPanel mContain;
	private DemonSplitSprite mSplit;
	private DemonSeekPanel mSeek;


	private XText mGold;
	private XText mCopper;
	
	private XButton mDemonType;
	static final Logger LOG = LoggerFactory.get(SeekPanel.class);

	public SeekPanel(XSprite pXSprite) {
		super(pXSprite);
		// initBg() creates mDemonType, mCopper and mGold, so it must run before listenToView()
		// lets updates arrive.
		initBg();
		listenToView();
	}

	public void initBg() {
		addChild(createPanel(266,782,242).setX(9).setY(32));
		
		addChild(createPanel(2,782,196).setX(9).setY(278));
		mContain = new SeekContainorPanel(this);
		addChild(mContain.setX(10).setY(32));
		mSplit = new DemonSplitSprite(this);
		addChild(mSplit.setX(38).setY(234));

		mSeek = new DemonSeekPanel(this);
		addChild(mSeek.setX(9).setY(278) );

		// This also resets the DemonMgr currency index to 0 each time a SeekPanel is built.
		initSeachBtnGroup();
		initCostMoney();
		addChild(new LingqiPanel(this).setX(26).setY(452));
		initBtn();
		initOther();
	}
	
	

	/**
	 * Both costs show "0" until the first updateSeekPanel() call.
	 */
	public void initCostMoney() {
		mCopper = createText();
		mCopper.setText("0");
		mCopper.setTextColor(0xFFC86C00);
		mCopper.setTextSize(14);
		addChild(mCopper.setX(222).setY(410));
		mGold = createText();
		mGold.setText("0");
		mGold.setTextColor(0xFFC86C00);
		mGold.setTextSize(14);
		addChild(mGold.setX(383).setY(410));
	}

	/**
	 * When search is null, the child panels are still refreshed, but the summon button and the
	 * costs keep their previous state.
	 */
	public void updateSeekPanel() {
		mSplit.update();
		mSeek.update();
		mContain.updateContain();
		
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		DemonSearch search = dMgr.getDemonSearch();
		if(search!=null){
			VipMgr vMgr = GameModelMgr.get(VipMgr.class);
			// Example: at VIP 3 with search.vipLevel 5 the summon button is disabled; at VIP 5 or
			// higher it is enabled.
			if(vMgr.getVipLevel()>=search.vipLevel){
				mDemonType.setEnabled(true);
			}else{
				mDemonType.setEnabled(false);
			}

			mCopper.setText(search.copper + "");
			mGold.setText(search.gold+"");
		}
		
	}
	

	public void initOther() {
		XRichText des = createRichText();
		// Html.fromHtml turns the <br> tags into line breaks.
		des.setText(Html
				.fromHtml("说明：每次寻仙都有更高概率遇到高级仙人<br>　　　高级仙人会给于更高级仙元</br> "));
		des.setTextColor(0xFF676134);
		des.setTextSize(12);
		addChild(des.setX(529).setY(404));
	}

	public void initBtn() {
		XButton searchDemon = createButton("res/img02/demon_anniu_nr_yijianxunxian.png");
		searchDemon.setShrinkOnClick(true);
		searchDemon.setClickListener(new ClickListener() {
			
			@Override
			public void onClick(XSprite src) {
				DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
				final PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
				String s = null;
				// Index 0 uses the lingqi wording and any other index uses the yuanbao wording.
				if(dMgr.getIndex() == 0){
					s = "灵气";
				}
				else{
					s = "元宝";
				}
				// This prompt and the summon prompt both use SeekPanel.class as the key for
				// confirmDontBother.
				pMgr.confirmDontBother( SeekPanel.class ,
						"你选择了" + s + "寻仙方式，将耗费您大量" + s + ",是否继续?",
						new PromptMgr.ActionListener() {
									
									@Override
									public void onAction(int actionId) {
										if (actionId != 2) {
											DemonMgr demonMgr = GameModelMgr
													.get(DemonMgr.class);
											DemonSearch demon = demonMgr.getDemonSearch();
											// The search is read again when the player confirms,
											// since it may have changed while the prompt was open.
											if(demon == null){
												toast("一键寻仙错误");
												return;
											}
											// The one-key flag is set on DemonMgr before the
											// request goes out.
											demonMgr.setOneKeySeek(true);
			
											SeekDemonReq req = new SeekDemonReq();
											req.demonPoint = demon.mDemonPoint;
											req.moneyType = (byte)demonMgr.getIndex();
											
											ServiceMgr
											.getCommunicator()
											.send(6103, req);
										}
									}
								});			
			}
		});
		addChild(searchDemon.setX(486).setY(234));

		XButton keyFusion = createButton("res/img02/demon_anniu_nr_yijianhecheng.png");
		keyFusion.setShrinkOnClick(true);
		keyFusion.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite src) {
				DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
				// With no seek count there is nothing to fuse, so only a toast is shown.
				if(dMgr.getSeekDemonNum() ==0){
					toast("请先寻仙！！！");
				}else{
					OneKeyFusionReq req = new OneKeyFusionReq();
					req.viewType = 0;
					ServiceMgr.getCommunicator().send(6136, req);
				}			

			}
		});
		addChild(keyFusion.setX(640).setY(234));
		
		mDemonType = createButton("res/img01/common_nr_anniu_huang_xiao.png");
		mDemonType.setText("召唤");
		mDemonType.setTextColor(0xFFFFFFFF);
		mDemonType.setTextSize(14);
		mDemonType.setShrinkOnClick(true);
		// Widens the touch area beyond the image.
		mDemonType.setClickPadding(10, 0, 10, 30);
		mDemonType.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite src) {
				DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
				DemonSearch search = dMgr.getDemonSearch();
				if(search != null){
					// Point 4 is the last of DemonSeekPanel's five stages, so there is nowhere
					// further to summon to.
					if(search.mDemonPoint==4){
						toast("已经处于真仙状态，无法召唤");
					}else{
						VipMgr vMgr = GameModelMgr.get(VipMgr.class);
						if(vMgr.getVipLevel() < search.vipLevel){
							// Example message: "VIP5 ... your vip level is only 3".
							toast("VIP"+(int) search.vipLevel+"才能直接召唤。您vip等级才"+(int) vMgr.getVipLevel());
						}else{		
							PromptMgr pMgr  = GameModelMgr.get(PromptMgr.class);
							RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
							// If the player holds less gold than costGold, the recharge prompt is
							// shown instead of the summon prompt.
							if(rMgr.getMoneyGold() < search.costGold){
								pMgr.confirmToRecharge();
							}else{

								pMgr.confirmDontBother( SeekPanel.class ,"是否花费" + search.costGold + "元宝直接进入真仙", new PromptMgr.ActionListener() {
									
									@Override
									public void onAction(int actionId) {
										if (actionId != 2) {
											EnterDemonPointReq req = new EnterDemonPointReq();
											// Asks for the last stage directly, matching the point
											// 4 check above.
											req.PointType = 4;
											ServiceMgr
													.getCommunicator()
													.send(6110, req);
										}
									}
								});				
								
							}
							
							
									
						}
						
					}
				}
				
			}
		});
		addChild(mDemonType.setX(690).setY(368));
	}

	public void initSeachBtnGroup() {
		addChild(createImage("res/img02/demon_nr_bj_ditu.png").setX(25).setY(398));
		XText text = createText();
		text.setText("寻仙方式:");
		text.setTextColor(0xFF676134);
		text.setTextSize(15);
		addChild(text.setX(41).setY(412));
		XButtonGroup group = createButtonGroup();
		// Builds two radio buttons matching the two DES entries, at x = 137 and x = 298.
		for (int i = 0; i < 2; i++) {
			XButton button = createButton(
					"res/img01/common_nr_naniu_bj_baoshi.png",
					"res/img01/common_nr_naniu_baoshi.png");
			button.setClickPadding(5, 12, 120, 12);
			XText des = createText();
			des.setText(DES[i]);
			des.setTextColor(0xFF5F4C00);
			des.setTextSize(14);
			addChild(button.setX(i * 161 + 137).setY(410));
			addChild(des.setX(i * 161 + 137 + 22).setY(410));
			group.addButton(button);
		}
		
		group.setChangeListener(new XButtonGroup.ChangeListener() {
			
			@Override
			public void onChange(XButtonGroup src, int oldIndex, int newIndex) {
				toast("您选择了"+(newIndex==0?"灵气":"元宝")+"寻仙方式");	
				DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
				dMgr.setIndex(newIndex);
			}
		});
		// setIndex(0) is also called directly, so DemonMgr starts at 0 whether or not select(0)
		// fires the change listener.
		group.select(0);
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		dMgr.setIndex(0);		
	}
	
	private void listenToView() {		
		// Each SEEK_VIEW event rebuilds the whole screen from DemonMgr.
		listenTo(DemonEvent.SEEK_VIEW, new GameObserver<Void>() {			
			@Override
			public void update(GameObservable src, Void data) {
				updateSeekPanel();
			}
		});	
	}
}
