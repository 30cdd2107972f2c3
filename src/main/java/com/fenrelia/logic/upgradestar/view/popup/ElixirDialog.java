/*
 * Base popup that shows the elixir currently selected in UpgradeStarMgr: its icon, star value,
 * name, copper price and description, drawn over a fixed background. The constructor first builds
 * the background and the empty text fields. It then fills them from the item template and the
 * interior elixir template. Last, it lets subclasses add their action buttons through initBtn. The
 * three steps must stay in that order, because fill writes into the text fields that initBg
 * creates.
 */
package com.fenrelia.logic.upgradestar.view.popup;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.prop.model.structure.InteriorElixirTemplate;
import com.fenrelia.logic.upgradestar.model.UpgradeStarMgr;

abstract public class ElixirDialog extends XDialog {

	public ElixirDialog(XWindow parent) {
		super(parent);

		initBg();
		fill();
		// initBtn runs inside the superclass constructor, before any subclass constructor body, so
		// overrides cannot rely on subclass instance fields being set yet.
		initBtn();
	}

	/**
	 * Hook for subclass buttons; the base dialog adds none, leaving only the close button.
	 */
	protected void initBtn() {
	}

	private void initBg() {

		addChild(createPanel(  27, 268, 289 ));
		addChild(createPanel(  42, 232, 262 ).setX( 19 ).setY( 14 ));

		centerToWindow();
		
		// 关闭按钮
		addChild(createButton("res/img01/common_nr_guanbi.png").setX(225)
				.setY(11).setShrinkOnClick(true).setClickPadding(30)
				.setClickListener(new XSprite.ClickListener() {

					@Override
					public void onClick(XSprite p) {
						ElixirDialog.this.close();
					}
				}));
		
		addChild(createImage("res/img01/common_nr_tiaobian.png").scaleWidth(219).setWidth(219).setX(27).setY(110));
		addChild(createPanel( 20, 226, 8).setX( 22 ).setY( 234 ));

		// 物品icon
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(44)
				.setY(35));

		// 名字
		addChild(mName = createText());
		mName.setTextSize(15).setX(110).setY(50);

		// 价格图标
		addChild(createText().setText("价格").setTextColor(0xFF5F4C00)
				.setTextSize(15).setX(113).setY(69));
		addChild(createImage("res/img01/common_nr_tongqian.png").setX(151)
				.setY(70));
		addChild(mPrice = createText());
		mPrice.setTextColor(0xFFC9730C).setTextSize(13).setX(175).setY(73);

		// 介绍
		addChild(mDesc = createRichText());
		mDesc.setTextColor(0xFF676134).setTextSize(15).setWidth(180)
				.setHeight(76).setX(46).setY(125);

	}

	/**
	 * Looks up the shown elixir, then both its item template and its interior elixir template by
	 * the same item id. If the elixir or either template is missing, it returns early, so the
	 * name, price and description stay blank while the background still shows.
	 */
	private void fill() {
		UpgradeStarMgr usMgr = GameModelMgr.get(UpgradeStarMgr.class);
		ItemSet item = usMgr.getShowedElixir();

		if (item == null)
			return;

		int itemId = item.itemInstance.itemId;

		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);

		ItemTemplate itemTemp = iMgr.getItemTemplate(itemId);
		InteriorElixirTemplate elixirTemp = pMgr
				.getInteriorElixirTemplateById(itemId);

		if (itemTemp == null || elixirTemp == null)
			return;

		// 图标
		removeChild(mIcon);
		// The icon sits 4 pixels inside the icon frame that initBg places at 44,35.
		mIcon = createImage(itemTemp.icon);
		mIcon.setX(48);
		mIcon.setY(39);
		addChild(mIcon);
		
		addChild(createAnimation().play(AniFrame.create(this, "res/ani1/zactivity_shansuo.jta").setPreload(true)
				.setPlayMode(Ani.PlayMode.REPEAT)).setX(74).setY(91));

		// 星数与星数字
		addChild(createText().setTextSize(15).setTextColor(0xFFF9FF47)
				.setBorderWidth(2).setBorderColor(0xFF803C00)
				.setText(elixirTemp.thirdType)
				.setX(55).setY(43));

		addChild(createImage("res/img04/role_nr_xing.png").setX(65).setY(45));

		// 名字
		mName.setTextColor(iMgr.getColorFormType(itemTemp.color));
		mName.setText(itemTemp.name);

		// 价格
		mPrice.setText(itemTemp.copper);

		// 介绍
		mDesc.setText(itemTemp.desc);
	}

	private XText mName;
	private XText mPrice;
	private XRichText mDesc;
	private XImage mIcon;
}
