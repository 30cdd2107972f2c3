/*
 * Tip dialog for the demon that DemonMgr currently holds as its tip demon: it draws a fixed
 * background, fills in that demon's name, level, experience, icon, colour animation and attribute
 * lines, then adds action buttons chosen by DemonMgr's tip type. Every button reads the tip demon
 * again when clicked, so the request uses whatever DemonMgr holds at that moment. Sell actions go
 * through a PromptMgr confirmation and send SellDemonReq under id 6120. Move actions send
 * MoveDemonReq under id 6125 with a source and a destination view type. The decompose action sends
 * GetTipsReq under id 6138.
 */
package com.fenrelia.logic.demon.view_v2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.model.packet.GetTipsReq;
import com.fenrelia.logic.demon.model.packet.MoveDemonReq;
import com.fenrelia.logic.demon.model.packet.SellDemonReq;
import com.fenrelia.logic.demon.model.structure.DemonInstance;
import com.fenrelia.logic.equip.view_v2.component.tips.EquipTipsView;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.util.UiUtils;

public class DemonDialog extends XDialog {
	private static final int TEXT_SIZE = 17;
	static final Logger LOG = LoggerFactory.get(EquipTipsView.class);

	/**
	 * Children are added in this order, so the background panels go in before the demon content
	 * and the buttons; centering runs only after all of them are placed.
	 */
	public DemonDialog(XWindow parent) {
		super(parent);
		initBg();
		initDemon();
		initBtn();
		centerToWindow();
	}

	/**
	 * Picks the button set from DemonMgr's tip type; type 3 and any value outside 0, 1, 2 and 4
	 * add no action buttons, which leaves only the close button.
	 */
	public void initBtn() {
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		int type = dMgr.GetDemonTipType();
		switch (type) {
		case 0: // 寻仙背包
			initSeekBagBtn();
			break;
		case 1: // 仙源背包
			initBagBtn();
			break;
		case 2: // 仙元护法界面
			initRoleBtn();
			break;
		case 4: // 分解界面
			initDecomBtn();
			break;
		default:
			break;
		}
	}

	/**
	 * Seek bag buttons: sell with a confirmation, and pick up, which moves the demon into the bag.
	 */
	public void initSeekBagBtn() {
		XButton btn = createButton("res/img01/common_nr_anniu_xiao.png");
		btn.setShrinkOnClick(true);
		btn.setText("出售");
		btn.setTextSize(TEXT_SIZE);
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				// The tip closes before the confirmation opens; the demon is captured as final so
				// the listener can still read its grid id after the dialog is gone.
				close();
				DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
				final DemonInstance demon = dMgr.getTipDemon();
				if (demon != null) {
					PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
					pMgr.confirm("出售该仙元将获得" + demon.mCopper + "铜钱",
							new PromptMgr.ActionListener() {
								@Override
								public void onAction(int actionId) {
									// Only action id 1 sends the sale; any other answer drops it
									// without a request.
									if (actionId == 1) {
										SellDemonReq req = new SellDemonReq();
										req.gridId = demon.mGridId;
										req.viewType = 0;
										ServiceMgr
												.getCommunicator()
												.send(6120,
														req);
									}
								}
							});
				}
			}
		});

		XButton showbtn = createButton("res/img01/common_nr_anniu_xiao.png");
		showbtn.setShrinkOnClick(true);
		showbtn.setText("拾取");
		showbtn.setTextSize(TEXT_SIZE);
		showbtn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
				DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
				DemonInstance demon = dMgr.getTipDemon();
				if (demon != null) {
					MoveDemonReq req = new MoveDemonReq();
					// Pick-up moves the demon from view type 0 to view type 1, with destination
					// grid 0; the source partner is RoleMgr's role id and the destination partner
					// is DemonMgr's role id.
					req.sourceGridId = demon.mGridId;
					req.sourcePartnerId = rMgr.getRoleId();
					req.sourceViewType = 0;
					req.desGridId = 0;
					req.desPartnerId = dMgr.getRoleId();
					req.desViewType = 1;
					ServiceMgr.getCommunicator().send(
							6125, req);
					// The dialog closes only when a request was sent; with no tip demon it stays
					// open.
					close();
				}
			}
		});

		addChild(showbtn.setX(164).setY(309));
		addChild(btn.setX(40).setY(309));
	}

	/**
	 * Bag buttons: sell, with view type 1 in the request, and wear, which moves the demon from
	 * view type 1 to view type 2.
	 */
	public void initBagBtn() {
		XButton btn = createButton("res/img01/common_nr_anniu_xiao.png");
		btn.setShrinkOnClick(true);
		btn.setText("出售");
		btn.setTextSize(TEXT_SIZE);
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				close();
				DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
				final DemonInstance demon = dMgr.getTipDemon();
				if (demon != null) {
					PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
					pMgr.confirm("出售该仙元将获得" + demon.mCopper + "铜钱",
							new PromptMgr.ActionListener() {
								@Override
								public void onAction(int actionId) {
									if (actionId == 1) {
										SellDemonReq req = new SellDemonReq();
										req.gridId = demon.mGridId;
										req.viewType = 1;
										ServiceMgr
												.getCommunicator()
												.send(6120,
														req);
									}
								}
							});
				}
			}
		});

		XButton showbtn = createButton("res/img01/common_nr_anniu_xiao.png");
		showbtn.setShrinkOnClick(true);
		showbtn.setText("穿上");
		showbtn.setTextSize(TEXT_SIZE);
		showbtn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
				DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
				DemonInstance demon = dMgr.getTipDemon();
				if (demon != null) {
					MoveDemonReq req = new MoveDemonReq();
					req.sourceGridId = demon.mGridId;
					req.sourcePartnerId = rMgr.getRoleId();
					req.sourceViewType = 1;
					// Destination grid -1 is sent for the wear move, while pick-up uses grid 0.
					req.desGridId = -1;
					req.desPartnerId = dMgr.getRoleId();
					req.desViewType = 2;
					ServiceMgr.getCommunicator().send(
							6125, req);
					close();
				}
			}
		});

		addChild(showbtn.setX(164).setY(309));
		addChild(btn.setX(40).setY(309));
	}

	/**
	 * Decompose-screen buttons: sell, sent with view type 1 just like the bag, and decompose.
	 */
	public void initDecomBtn() {
		XButton btn = createButton("res/img01/common_nr_anniu_xiao.png");
		btn.setShrinkOnClick(true);
		btn.setText("出售");
		btn.setTextSize(TEXT_SIZE);
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				close();
				DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
				final DemonInstance demon = dMgr.getTipDemon();
				if (demon != null) {
					PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
					pMgr.confirm("出售该仙元将获得" + demon.mCopper + "铜钱",
							new PromptMgr.ActionListener() {
								@Override
								public void onAction(int actionId) {
									if (actionId == 1) {
										SellDemonReq req = new SellDemonReq();
										req.gridId = demon.mGridId;
										req.viewType = 1;
										ServiceMgr
												.getCommunicator()
												.send(6120,
														req);
									}
								}
							});
				}
			}
		});

		XButton showbtn = createButton("res/img01/common_nr_anniu_xiao.png");
		showbtn.setShrinkOnClick(true);
		showbtn.setText("分解");
		showbtn.setTextSize(TEXT_SIZE);
		showbtn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
				DemonInstance demon = dMgr.getTipDemon();
				// Checks run in order: a list of 9 or more entries shows the full-slots toast even
				// when there is no tip demon; next a missing demon returns quietly; next a demon
				// whose grid id is already in the decompose list gets its own toast. In each of
				// these cases the dialog stays open, and it closes only after the request is sent.
				if (dMgr.getDemonListSize() >= 9) {
					toast("仙元分解格子已满，请先分解后再拖动");
				}  else if (demon == null) {
					return;
				} else if(dMgr.isInPacket(demon.mGridId)){
					toast("该仙元已经在分解格子中！");
				} else {
					GetTipsReq req = new GetTipsReq();
					req.mGridId = demon.mGridId;
					ServiceMgr.getCommunicator().send(
							6138, req);
					close();
				}
			}
		});

		addChild(showbtn.setX(164).setY(309));
		addChild(btn.setX(40).setY(309));
	}

	/**
	 * Role view has a single centered unequip button that reverses the wear move: source is view
	 * type 2 under DemonMgr's role id, destination is view type 1 under RoleMgr's role id and grid
	 * -1.
	 */
	public void initRoleBtn() {
		XButton showbtn = createButton("res/img01/common_nr_anniu_xiao.png");
		showbtn.setShrinkOnClick(true);
		showbtn.setText("卸下");
		showbtn.setTextSize(TEXT_SIZE);
		showbtn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
				DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
				DemonInstance demon = dMgr.getTipDemon();
				if (demon != null) {
					MoveDemonReq req = new MoveDemonReq();
					req.sourceGridId = demon.mGridId;
					req.sourcePartnerId = dMgr.getRoleId();
					req.sourceViewType = 2;
					req.desGridId = -1;
					req.desPartnerId = rMgr.getRoleId();
					req.desViewType = 1;
					ServiceMgr.getCommunicator().send(
							6125, req);
					close();
				}
			}
		});

		addChild(showbtn.setX(100).setY(309));
	}

	/**
	 * Static frame: two panels, a close button with a 30-pixel click padding, two divider lines, a
	 * bottom strip, the icon frame, and the level, experience, current-effect and next-effect
	 * labels that initDemon fills in beside.
	 */
	public void initBg() {
		addChild(createPanel(27, 272, 360));
		addChild(createPanel(42, 231, 331).setX(20).setY(16));

		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickPadding(30);
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				close();
			}
		});
		addChild(btn.setShrinkOnClick(true).setX(226).setY(11));

		addChild(createImage("res/img01/common_nr_tiaobian.png").scaleWidth(219).setWidth(219).setX(27)
				.setY(109));
		addChild(createImage("res/img01/common_nr_tiaobian.png").scaleWidth(223).setWidth(223).setX(27)
				.setY(200));
		addChild(createPanel(20, 226, 8).setX(21).setY(290));

		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(44).setY(44));

		addChild(createText().setText("等级：").setTextColor(0xff2f1f00)
				.setTextSize(13).setX(115).setY(66));
		addChild(createText().setText("经验：").setTextColor(0xffc71300)
				.setTextSize(13).setX(115).setY(84));

		addChild(createText().setText("本级效果：").setTextColor(0xff4f390e)
				.setTextSize(12).setX(62).setY(122));
		addChild(createText().setText("下级效果：").setTextColor(0xff4f390e)
				.setTextSize(12).setX(62).setY(211));
	}

	/**
	 * Fills in the content for the tip demon; with no tip demon only the frame and the buttons
	 * appear. The name colour and the repeating animation both come from DemonMgr lookups on
	 * mColor.
	 */
	public void initDemon() {
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		DemonInstance demon = dMgr.getTipDemon();
		if (demon != null) {
			XText name = createText();
			name.setText(demon.name);
			name.setTextSize(15);
			name.setTextColor(dMgr.getBgColor(demon.mColor));
			addChild(name.setX(115).setY(48));

			XText level = createText();
			level.setText("" + demon.mLevel);
			level.setTextSize(13);
			level.setTextColor(0xffc86c00);
			addChild(level.setX(153).setY(66));

			XText exp = createText();
			exp.setText(demon.mDemonValue + "/" + demon.mUpgradeValue);
			exp.setTextSize(13);
			exp.setTextColor(0xffc71300);
			addChild(exp.setX(153).setY(84));

			addChild(createImage(UiUtils.getResId(A.img.class, demon.icon)).setX(47).setY(48));
			XAnimation demonAni = createAnimation();
			demonAni.play(AniFrame.create(this,
					dMgr.getAniByColor(demon.mColor)).setPlayMode(
					Ani.PlayMode.REPEAT));
			addChild(demonAni.setX(70).setY(90));

			// Attributes go into a two-column grid: index i goes to column i % 2 and row i / 2,
			// 100 pixels apart across and 24 down. For example, i = 3 gives column 1, row 1, which
			// is x 165 and y 169 here and y 261 in the next-level block.
			if (demon.attrValue != null) {
				for (int i = 0, len = demon.attrValue.length; i < len; i++) {
					int col = i % 2;
					int row = i / 2;
					XText attr = createText();
					attr.setText(dMgr.getDemonAttrString(
							demon.attrValue[i].attrType,
							demon.attrValue[i].attrValue));
					attr.setTextSize(13);
					attr.setTextColor(0xff037237);
					addChild(attr.setX(col * 100 + 65).setY(row * 24 + 145));
				}

				for (int i = 0, len = demon.attrValue.length; i < len; i++) {
					int col = i % 2;
					int row = i / 2;
					XText attr = createText();
					attr.setText(dMgr.getDemonAttrString(
							demon.attrValue[i].attrType,
							(demon.attrValue[i].attrValue / demon.mLevel)
									* (demon.mLevel + 1)));
					attr.setTextSize(13);
					attr.setTextColor(0xff3649b8);
					addChild(attr.setX(col * 100 + 65).setY(row * 24 + 237));
				}
			}
		}
	}
}
