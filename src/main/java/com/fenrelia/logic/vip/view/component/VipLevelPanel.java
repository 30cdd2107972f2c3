/*
 * One page of the VIP slider, holding a title, the level's description lines and two reward icons,
 * one daily and one level reward. fill binds a VipFuncTempl and stores it as the sprite's tag. It
 * also wires each icon to record popup type, item and level on VipMgr and then open
 * VipAwardPopupPanel. update reads the tag back and uses VipMgr's reward statuses to show each
 * icon either in color with a looping animation or grayed out. Because update depends on the tag,
 * fill must run before any update.
 */
package com.fenrelia.logic.vip.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.onoffline.view_v2.component.ItemView;
import com.fenrelia.logic.vip.model.VipMgr;
import com.fenrelia.logic.vip.model.structure.VipFuncTempl;

public class VipLevelPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(VipLevelPanel.class);

	private XText _lvTxt;
	private XRichText _descTxt;
	private ItemView _dailyRewardView;
	private XAnimation _dailyRewardAni;
	private ItemView _levelRewardView;
	private XAnimation _levelRewardAni;

	public VipLevelPanel(XSprite parent) {
		super(parent);

		init();
	}

	public void fill(VipFuncTempl temp) {
		final VipMgr vMgr = GameModelMgr.get(VipMgr.class);
		// A newline follows each description line, so the text ends with one; an empty array
		// leaves the text empty.
		String strDesc = "";
		for (int i = 0, n = temp.desc.length; i < n; i++) {
			strDesc += temp.desc[i];
			strDesc += '\n';
		}
		_lvTxt.setText("VIP" + temp.vipLevel + ' ' +'\u529f'+'\u80fd'+'\u4ecb'+'\u7ecd');
		_descTxt.setText(strDesc);

		final ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
		final ItemTemplate dailyItemTemp = itemMgr
				.getItemTemplate(temp.dailyRewardItemId);
		_dailyRewardView.setIcon(dailyItemTemp.icon)
				.setAmount(temp.dailyRewardAmount).setClickListener(
						new ClickListener() {

							@Override
							public void onClick(XSprite p) {
								// Type 2 marks a daily reward. All three setters must run before
								// showDialog, because the popup reads them while it is built.
								vMgr.setPopupType(2);
								vMgr.setPopupItem(dailyItemTemp.id);
								vMgr.setPopupVipLv(temp.vipLevel);
								VipLevelPanel.showDialog(
										VipAwardPopupPanel.class, true);
							}
						});

		final ItemTemplate lvItemTemp = itemMgr
				.getItemTemplate(temp.levelRewardItemId);
		_levelRewardView.setIcon(lvItemTemp.icon).setAmount(
				temp.levelRewardAmount).setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite p) {
				// Type 1 marks a level reward, with the same setter order.
				vMgr.setPopupType(1);
				vMgr.setPopupItem(lvItemTemp.id);
				vMgr.setPopupVipLv(temp.vipLevel);
				VipLevelPanel.showDialog(VipAwardPopupPanel.class, true);
			}
		});

		// The tag is how update later finds this panel's template.
		setTag(temp);
		update(vMgr);
	}

	public void update(VipMgr vMgr) {
		VipFuncTempl temp = getTag(VipFuncTempl.class);
		// The daily reward is active only on the panel matching the player's current level, and
		// only while the daily status is 1; every other panel stays gray.
		if (vMgr.getVipLevel() == temp.vipLevel && vMgr.getDailyRewardStatus() == 1) {
			_dailyRewardView.setGrayscale(false);
			// The previous animation is removed first, so repeated updates leave one animation per
			// icon instead of stacking them.
			_dailyRewardView.removeChild(_dailyRewardAni);
			_dailyRewardAni = createAnimation();
			_dailyRewardAni.play(
					AniFrame.create(this, "res/ani1/zmain_zhuanquan.jta")
							.setPreload(true).setPlayMode(Ani.PlayMode.REPEAT))
					.scaleX(1.466f, 0).scaleY(1.466f, 0).setX(-9).setY(-7);
			_dailyRewardView.addChild(_dailyRewardAni);
		} else {
			_dailyRewardView.setGrayscale(true);
			_dailyRewardView.removeChild(_dailyRewardAni);
		}
		// The level reward status is looked up by this panel's level, narrowed to short.
		if (vMgr.getLvRewardStatus((short) temp.vipLevel) == 1) {
			_levelRewardView.setGrayscale(false);
			_levelRewardView.removeChild(_levelRewardAni);
			_levelRewardAni = createAnimation();
			_levelRewardAni.play(
					AniFrame.create(this, "res/ani1/zmain_zhuanquan.jta")
							.setPreload(true).setPlayMode(Ani.PlayMode.REPEAT))
					.scaleX(1.466f, 0).scaleY(1.466f, 0).setX(-9).setY(-7);
			_levelRewardView.addChild(_levelRewardAni);
		} else {
			_levelRewardView.setGrayscale(true);
			_levelRewardView.removeChild(_levelRewardAni);
		}
	}

	private void init() {
		// Same 535 by 241 size as the background panel that VipView places behind the slider.
		setWidth(535).setHeight(241);

		addChild(_lvTxt = createText());
		_lvTxt.setTextSize(17).setBorderWidth(1).setBorderColor(0xFF462B00)
				.setTextColor(0xFFFDE80F).setX(136).setY(7);
		addChild(_descTxt = createRichText());
		_descTxt.setTextSize(12).setTextColor(0xFF2F1F00).setWidth(338)
				.setHeight(199).setX(9).setY(32);
		addChild(createImage("res/img04/vip_nr_shutiaobian.png").setX(376)
				.setY(2));
		addChild(createImage("res/img04/vip_nr_meirilibao.png").setX(420)
				.setY(32));
		// Both reward views are made clickable here; fill attaches their listeners later.
		addChild(_dailyRewardView = new ItemView(this));
		_dailyRewardView.setX(425).setY(50).measureSize().setShrinkOnClick(true)
				.setClickable(true);

		addChild(createImage("res/img04/vip_nr_chongzhilibao.png").setX(420)
				.setY(131));
		addChild(_levelRewardView = new ItemView(this));
		_levelRewardView.setX(425).setY(149).measureSize().setShrinkOnClick(
				true).setClickable(true);
	}

}
