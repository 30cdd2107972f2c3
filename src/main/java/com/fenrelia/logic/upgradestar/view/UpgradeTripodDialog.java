/*
 * Shows the tripod's level, its experience progress and the copper or gold cost of adding
 * experience, and sends an upgrade request paid in whichever currency the player picks. The
 * constructor builds the fixed layout first and then registers two observers, calling each one
 * once right away so the texts are filled before any event arrives. Role attribute changes refresh
 * the owned money texts. The UP_TRIPOD event re-runs update(), which reads every tripod figure
 * from UpgradeStarMgr. A max experience of zero switches the dialog to its max-level look,
 * replacing the upgrade button with a pulsing notice.
 */
package com.fenrelia.logic.upgradestar.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XProgressBar;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.upgradestar.model.UpgradeStarEvent;
import com.fenrelia.logic.upgradestar.model.UpgradeStarMgr;
import com.fenrelia.logic.upgradestar.model.packet.UpgradeTripodReq;

import java.text.DecimalFormat;

public class UpgradeTripodDialog extends XDialog {
	static final Logger LOG = LoggerFactory.get(UpgradeTripodDialog.class);
	
	private XText mGoldTxt;
	private XText mCopperTxt;
	
	private XProgressBar mTripodExpBar;
	private XText mTripodExpTxt;
	private XText mTripodPctgTxt;
	private XText mTripodLvTxt;	
	
	private XText mNeedCopperTxt;
	private XText mNeedGoldTxt;
	private XButton mUpgradeBtn;
	private XAnimation mUpgradeTipsAni;
	
	
	public UpgradeTripodDialog(XWindow parent) {
		super(parent);
		// initialize() must come before the two listen calls, because each listener is invoked at
		// once and writes into the text fields created there.
		initialize();
		listenToRoleAttr();
		listenToUpTripod();
	}

	private void initialize() {
		// 背景
		addChild(createPanel(27, 291, 330));
		addChild(createImage("res/img04/role_biaoti_jingjietisheng.png").setX(119).setY(12));
		
		// 鼎背景
		addChild(createPanel(42, 253, 287).setX(19).setY(30));
		centerToWindow();

		// 当前拥有金钱数量
		addChild(createImage("res/img01/common_nr_yuanbao_1.png").setX(24).setY(36));
		addChild(mGoldTxt = createText());
		mGoldTxt.setTextSize(13).setTextColor(0xff676134).setX(49).setY(37);
		addChild(createImage("res/img01/common_nr_tongqian.png").setX(27).setY(54));
		addChild(mCopperTxt = createText());
		mCopperTxt.setTextSize(13).setTextColor(0xff676134).setX(49).setY(56);
		
		// 虚天鼎图片
		addChild(createImage("res/img04/role_nr_ding.png").setX(96).setY(44));
		// 动画 
		addChild(createAnimation().play(AniFrame.create(this, "res/ani1/zrole_keli.jta").setPreload(true)
				.setPlayMode(Ani.PlayMode.REPEAT)).setX(146).setY(152));
		// 经验百分比显示
		addChild(mTripodPctgTxt = createText());
		mTripodPctgTxt.setTextSize(15).setTextColor(0xffffffff).setBorderWidth(1)
				.setBorderColor(0xff964300).setWidth(103).setX(96).setY(130);


		
		// 等级显示
		addChild(mTripodLvTxt = createText());
		mTripodLvTxt.setTextSize(15).setTextColor(0xfffff000).setBorderWidth(2)
				.setBorderColor(0xff5c2401).setWidth(103).setX(96).setY(145);
		
		// 经验条
		addChild(createImage("res/img04/role_nr_xietiao_kuang.png").setX(41).setY(174));
		addChild(mTripodExpBar = createProgressBar("res/img04/role_nr_lanxietiao.png"));
		// The 0 out of 100 setting is only a start value; update() runs from the constructor and
		// sets the real maximum and value.
		mTripodExpBar.setMaximum(100).setValue(0).setX(45).setY(176);
		addChild(mTripodExpTxt = createText());
		mTripodExpTxt.setTextSize(12).setTextColor(0xffffffff).setBorderWidth(1)
				.setBorderColor(0xff002e55).setWidth(200).setX(45).setY(174);

		// 功能提示
		addChild(createText().setTextSize(14).setTextColor(0xff676134)
				.setText("高境界的虚天鼎可助高星级伙伴渡劫").setX(34).setY(205));		

		// 虚线
		addChild(createImage("res/img01/common_nr_tiaobian.png")
		.scaleWidth(244).setX(24).setY(232));
		
		// 2个按钮组
		XButton b0 = createButton("res/img01/common_nr_naniu_bj_baoshi.png", "res/img01/common_nr_naniu_baoshi.png");
		addChild(b0.setClickPadding(30).setX(34).setY(246));
		addChild(mNeedCopperTxt = createText());  // 铜钱
		mNeedCopperTxt.setTextSize(15).setTextColor(0xffc86c00).setX(59).setY(247).setWidth(48);
		addChild(createText().setTextSize(15).setTextColor(0xff5f4c00).setText("铜钱").setX(108).setY(247));
		
		XButton b1 = createButton("res/img01/common_nr_naniu_bj_baoshi.png", "res/img01/common_nr_naniu_baoshi.png");
		addChild(b1.setClickPadding(30).setX(171).setY(246));
		addChild(mNeedGoldTxt = createText());  // 元宝
		mNeedGoldTxt.setTextSize(15).setTextColor(0xffc86c00).setX(197).setY(247).setWidth(24);
		addChild(createText().setTextSize(15).setTextColor(0xff5f4c00).setText("元宝").setX(224).setY(247));
		// The group keeps the two currency buttons mutually exclusive; b0 sits next to the copper
		// cost and b1 next to the gold cost, and copper is selected first.
		final XButtonGroup bg = createButtonGroup();
		bg.addButton(b0).addButton(b1).select(0);
		
		addChild(createPanel(20, 251, 8).setX(20).setY(271));
		
		// 提升
		addChild(mUpgradeBtn = createButton("res/img01/common_nr_anniu_xiao.png"));
		mUpgradeBtn.setTextSize(14).setTextColor(0xffffffff).setBorderWidth(1)
			 .setBorderColor(0xff003d28).setText("提升").setX(111).setY(286)
			 .setShrinkOnClick(true).setClickPadding(20)
			 .setClickListener(new XSprite.ClickListener(){

				@Override
				public void onClick(XSprite xw) {
					UpgradeTripodReq req = new UpgradeTripodReq();
					// Index 0 (copper) is sent as type 1 and index 1 (gold) as type 2.
					req.upgradeType = (byte) (bg.getSelectedIndex()+1);
					ServiceMgr.getCommunicator().send(11308, req);
					waitBegin();
				}
			});
		// The notice is only created here and is not added as a child; update() attaches it once
		// max level is reached.
		mUpgradeTipsAni = createAnimation(createText().setTextSize(16).setTextColor(0xffffea00)
				.setBorderWidth(1).setBorderColor(0xff623300).setText("已达到满级").setWidth(253));
		mUpgradeTipsAni.setX(19).setY(286);
		 
		 // 关闭按钮
		 addChild(createButton("res/img01/common_nr_guanbi.png").setX(247).setY(5)
		 .setShrinkOnClick(true).setClickPadding(30).setClickListener(new XSprite.ClickListener() {
			 
			 @Override
			 public void onClick(XSprite xw) {
				 close();
			 }
		 }));
	}

	private void update() {
		UpgradeStarMgr usMgr = GameModelMgr.get(UpgradeStarMgr.class);
		// 等级
		mTripodLvTxt.setText("等级 Lv" + usMgr.getTripodLv());
		// 经验
		int exp = usMgr.getTripodExp();
		int maxExp = usMgr.getTripodMaxExp();
		// A zero maximum marks max level; setting the bar to 1 of 1 draws it full and avoids
		// dividing by zero below.
		if (maxExp == 0) {
			mTripodPctgTxt.setText("");
			mTripodExpTxt.setText("");
			mTripodExpBar.setMaximum(1L).setValue(1);
			
			// 换成满级后的显示
			removeChild(mUpgradeBtn);
			removeChild(mUpgradeTipsAni);
			addChild(mUpgradeTipsAni);
			// Alpha swings between 0.5 and 1 over 500 ms and then back, so the notice pulses.
			mUpgradeTipsAni.play(new AniAlpha(0.5f, 1f, 500).setPlayMode(Ani.PlayMode.REPEAT_REVERSE));
		} else {
			double rate = (double) exp / (double) maxExp;
			// The pattern multiplies by 100 and keeps one to two decimals, so 150 of 400 gives
			// 0.375, shown as "37.5%", and 1 of 3 shows as "33.33%".
			mTripodPctgTxt.setText(new DecimalFormat("0.0#%").format(rate));
			mTripodExpTxt.setText(exp + "/" + maxExp);
			mTripodExpBar.setMaximum(maxExp).setValue(exp);
		}
		
		int copper = usMgr.getAddExpNeedCopper();
		// Integer division drops the remainder, so 25000 shows as "2万" while exactly 10000 stays
		// as the plain number.
		if (copper > 10000) {
			copper = copper / 10000;
			mNeedCopperTxt.setText(copper + "万");
		} else {
			mNeedCopperTxt.setText(copper);
		}
		mNeedGoldTxt.setText("" + usMgr.getAddExpNeddGold());
	}

	private void listenToRoleAttr() {
		GameObserver<RoleMgr> roleAttrListener = new GameObserver<RoleMgr>() {
			@Override
			public void update(GameObservable src, RoleMgr roleMgr) {
				// 金钱
				mCopperTxt.setText(roleMgr.getMoneyCopper());
				mGoldTxt.setText(roleMgr.getMoneyGold());
			}
		};
		// Called once with a null source to fill the money texts at once; later changes arrive
		// through the ATTR_CHANGED subscription.
		roleAttrListener.update(null, GameModelMgr.get(RoleMgr.class));
		listenTo(RoleEvent.ATTR_CHANGED, roleAttrListener);
	}
	
	private void listenToUpTripod() {
		GameObserver<UpgradeStarMgr> upTripodListener = new GameObserver<UpgradeStarMgr>() {
			@Override
			public void update(GameObservable src, UpgradeStarMgr data) {
				UpgradeTripodDialog.this.update();
			}
		};
		// Both arguments can be null because update() ignores them and reads UpgradeStarMgr
		// itself.
		upTripodListener.update(null, null);
		listenTo(UpgradeStarEvent.UP_TRIPOD, upTripodListener);
	}
}
