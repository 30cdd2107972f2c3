/*
 * One row of the exchange list, filled by updateItem from a DemonExchangeInfo. It shows a
 * clickable background that opens the demon dialog, the demon's icon, color animation and name,
 * the material cost, a description, the attribute texts, and a button that sends an exchange
 * request. Nothing is drawn until updateItem is called, and each call clears the previous content.
 */
package com.fenrelia.logic.demon.view_v2.exde.component;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.model.packet.OnExchangeReq;
import com.fenrelia.logic.demon.model.structure.DemonExchangeInfo;
import com.fenrelia.logic.demon.view_v2.DemonDialog;
import com.fenrelia.util.UiUtils;

public class ExchangeItem extends XSprite{
	static final Logger LOG = LoggerFactory.get(ExchangeItem.class);

	public ExchangeItem(XSprite creator) {
		super(creator);
	}
	
	public void initBg(final DemonExchangeInfo info) {
		// The full-row panel is added first and is the click target. It opens the dialog in tip
		// mode 3, showing the demon converted from the exchange info.
		addChild(createPanel(42, 670, 70).setClickable(true)
				.setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite src) {
						DemonMgr demonMgr = GameModelMgr
								.get(DemonMgr.class);
						demonMgr.SetTipDemon(demonMgr.convertFromExInfo(info));
						demonMgr.SetDemonTip(3);
						ServiceMgr.getRenderer().showDialog(
								DemonDialog.class, true);
					}
				}));
	}
	
	public void updateItem(final DemonExchangeInfo info) {
		removeAllChildren();
		// A null info leaves the item empty, since the children are already cleared.
		if (info == null) {
			return;
		}
		initBg(info);
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);

		addChild(createImage("res/img01/common_nr_bj_tubiao.png")
				.setX(16).setY(8));

		addChild(createImage(UiUtils.getResId(A.img.class,
				info.mIcon)).setX(21).setY(11));

		XAnimation demonAni = createAnimation();
		demonAni.play(AniFrame.create(this,
				dMgr.getAniByColor(info.color)).setPlayMode(Ani.PlayMode.REPEAT));
		addChild(demonAni.setX(44).setY(53));

		XText name = createText();
		name.setTextColor(dMgr.getBgColor(info.color));
		name.setTextSize(13);
		name.setText(info.demonName);
		addChild(name.setX(90).setY(22));

		addChild(createRichText().setText(
				Html.fromHtml("<font color=\"#5f4c00\">"
						+ dMgr.getDemonSplitName(info.materialId)
						+ "</font> <font color=\"#c86c00\">×"
						+ info.materialNum + "</font>")).setTextSize(13).setX(82).setY(40));

		XText des = createText();
		des.setTextSize(14);
		des.setTextColor(0xff2f1f00);
		des.setText(info.mDes);
		addChild(des.setX(399).setY(34));

		XButton btn = createButton("res/img01/common_nr_anniu_0.png");
		btn.setText("兑换");
		btn.setTextColor(0xffffffff);
		btn.setTextSize(15);
		btn.setShrinkOnClick(true);
		// The button is enabled only when DemonMgr judges the held material enough to cover
		// info.materialNum. This state is set only here, so it changes only when updateItem runs
		// again.
		btn.setEnabled(dMgr.isDemonSplitEnough(
				info.materialId, info.materialNum));
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				OnExchangeReq req = new OnExchangeReq();
				// The request carries the demon id, color and level from the info; the material id
				// and count are not sent.
				req.demonId = info.demonId;
				req.color = info.color;
				req.level = info.level;
				ServiceMgr.getCommunicator().send(6142, req);
			}
		});
		addChild(btn.setX(565).setY(28));

		// A null attribute array shows no attributes. Otherwise the attributes run left to right,
		// 94 pixels apart from x = 192, so the third starts at 380.
		if (info.attrValue != null) {
			int attrNum = info.attrValue.length;
			for (int i = 0; i < attrNum; ++i) {
				XText attr = createText();
				attr.setTextSize(14);
				attr.setTextColor(0xff037237);
				attr.setText(dMgr.getDemonAttrString(
						info.attrValue[i].attrType,
						info.attrValue[i].attrValue));
				addChild(attr.setX(192 + i * 94).setY(34));
			}
		}
	}
}
