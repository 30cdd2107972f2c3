/*
 * Shows the talisman screen: a scrolling list of the bag on the left and, on the right, the
 * details of the selected talisman with an upgrade button and a line-up button. The selection
 * lives in the shared TalismanMgr model. It is reset to grid 0 on construction, and each click
 * handler reads it at click time rather than capturing it. Three model events drive redraws:
 * entering the panel rebuilds the list and the details, an info change rebuilds only the details,
 * and a line-up result swaps the button and moves the marker in the list. updateTalisman has to
 * run before a line-up event, because that path reads the list item it creates.
 */
package com.fenrelia.logic.talisman.view;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.ResourceIds;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.EnterTalismanGradeReq;
import com.fenrelia.logic.talisman.model.packet.GetTalismanLingupReq;
import com.fenrelia.logic.talisman.model.structure.SkillInfo;
import com.fenrelia.logic.talisman.model.structure.TalismanInstance;
import com.fenrelia.logic.talisman.view.component.TalismanListItem;
import com.fenrelia.logic.talisman.view.component.TalismanPropTips;
import com.fenrelia.logic.talisman.view.component.TalismanSkillTips;
import com.fenrelia.util.UiUtils;

import java.util.List;

public class TalismanPanel extends XSprite {
	/**
	 * Holds the single list item and is scrolled so that the selected row is in view.
	 */
	private XScroller mScroller;
	/**
	 * Replaced on every updateTalisman; updateButton reads the line-up markers of its item.
	 */
	private TalismanListItem listPanel;
	/**
	 * Container for the detail view, cleared and refilled by updateChangeTalisman.
	 */
	private XSprite mChangePanel;
	/**
	 * The current line-up button, kept so the line-up event can remove it before a replacement is
	 * added.
	 */
	private XButton mButton;
	/**
	 * Indexed by talisman.color in the same five-entry order as NAME_COLOR and NAME_BORD_COLOR, so
	 * color has to be 0 to 4.
	 */
	public static String[] TALISMAN_RANK = { "白品", "绿品", "蓝品", "紫品",
			"绝品", };
	/**
	 * Indexed by attribute id minus one, so ids run from 1 to 14.
	 */
	public static String[] PRO_NAME = { "攻击", "防御", "生命", "暴击", "防暴",
			"命中", "闪避", "连击", "反击", "力量", "体质", "韧性", "身法", "敏捷" };
	/**
	 * ARGB fill colors for the talisman name, one per color grade.
	 */
	public static int[] NAME_COLOR = { 0xffffffff, 0xff00ca00, 0xff709fff,
			0xffde6cff, 0xffff9000, };
	/**
	 * Outline colors paired with NAME_COLOR by index.
	 */
	public static int[] NAME_BORD_COLOR = { 0xff493e3e, 0xff004d30, 0xff001553,
			0xff190053, 0xff4f2900 };

	public TalismanPanel(XSprite creator) {
		super(creator);
		this.initBg();
		// Puts the shared selection on grid 0 before any event arrives, so the first rebuild shows
		// the first slot and scrolls to the top.
		GameModelMgr.get(TalismanMgr.class).setMainSelect((short) 0);
		// Listeners are registered after initBg because their handlers use mScroller and
		// mChangePanel, which initBg creates.
		this.listenToPanel();
		this.listenToChangePanel();
		this.listenToLingUpPanel();
	}

	private void initBg() {
		this.addChild(this.createPanel(24, 785, 443).setX(7).setY(31));
		this.addChild(this.createPanel(35, 225, 426).setX(16).setY(39));
		this.addChild(this.createImage("res/img04/role_biaoti_fabao.png")
				.setX(56).setY(44));
		this.addChild(this.createImage("res/img01/common_nr_fanyejiantou.png")
				.setX(121).setY(83));// 上三角
		// The same arrow image is used twice: once at the top of the list and once rotated 180
		// degrees at the bottom.
		this.addChild(
				this.createImage("res/img01/common_nr_fanyejiantou.png")
						.rotate(180.0f).setX(121).setY(447));// 下三角
		this.addChild(this.createImage("res/img04/role_nr_ditu.png").setX(300)
				.setY(41));

		this.initGradeButton();

		this.mChangePanel = this.createSprite();
		this.addChild(this.mChangePanel);

		// 225 by 358 at (16, 90), so the list fits inside the left frame between the arrows at y
		// 83 and y 447.
		this.mScroller = this.createScroller(225, 358);
		this.addChild(this.mScroller.setX(16).setY(90));
	}

	private void initGradeButton() {

		final ClickListener click = new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				final TalismanMgr tMg = GameModelMgr.get(TalismanMgr.class);
				// A negative selection is treated as having no talisman to upgrade.
				final short gridId = tMg.getMainSelect();
				if (gridId < 0) {
					toast("没有可以升级的法宝");
				} else {
					final EnterTalismanGradeReq req = new EnterTalismanGradeReq();
					req.gridId = gridId;
					// The upgrade request goes out before the TalismanGradeView dialog is opened.
					ServiceMgr.getCommunicator().send(11905, req);
					ServiceMgr.getRenderer().showDialog(
							TalismanGradeView.class, true);
				}
			}
		};
		this.addChild(this.createButton("res/img01/common_anniu_xunlianwei.png")
				.setText("升级").setTextColor(0xffffffff).setTextSize(20)
				.setBorderColor(0xff7f0000).setBorderWidth(1)
				.setClickable(true).setShrinkOnClick(true).setClickListener(click)
				.setX(339).setY(406));
	}

	private void updateTalisman() {
		// The whole list is rebuilt: the old item is dropped and a new TalismanListItem fills
		// itself in update().
		this.mScroller.removeAllChildren();
		this.listPanel = new TalismanListItem(this);
		this.mScroller.addChild(this.listPanel);
		this.listPanel.update();
		// 跳转到合适的位置
		final TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		// The scroll offset is the selection index clamped to the range 0 to maxSize minus 4,
		// times 91 pixels per row. For example, maxSize 10 and selection 8 clamp to 6, giving
		// offset 546; selection -1 gives 0.
		int size = tMgr.getMainSelect();
		if (size > tMgr.getMaxSize() - 4) {
			size = tMgr.getMaxSize() - 4;
		}
		if (size < 0) {
			size = 0;
		}
		this.mScroller.scrollTo(0, size * 91, 0);

		// The details are rebuilt afterwards so that both halves show the same selection.
		this.updateChangeTalisman();
	}

	private void updateChangeTalisman() {
		// Everything in the detail container is dropped, and mButton is recreated below.
		this.mChangePanel.removeAllChildren();
		this.mChangePanel
				.addChild(this.createPanel(25, 538, 288).setX(246).setY(90));
		this.mChangePanel.addChild(this.createPanel(41, 521, 104).setX(255)
				.setY(98));

		final TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		TalismanInstance talisman = null;
		// A negative selection or an empty bag slot both leave talisman null, so only the line-up
		// button is shown. A non-negative selection must be below the bag length.
		if (tMgr.getMainSelect() >= 0) {
			talisman = tMgr.getTalismanBag()[tMgr.getMainSelect()];
		}
		if (talisman != null) {
			this.mChangePanel.addChild(this.createText()
					.setText(talisman.name)
					.setTextColor(NAME_COLOR[talisman.color]).setBorderWidth(1)
					.setBorderColor(NAME_BORD_COLOR[talisman.color])
					.setTextSize(20).setWidth(412).setX(300).setY(52));

			this.mChangePanel.addChild(this.createText().setText("品名")
					.setTextColor(0xffffae2f).setTextSize(18).setX(385)
					.setY(108));
			this.mChangePanel.addChild(this.createText()
					.setText(TALISMAN_RANK[talisman.color])
					.setTextColor(0xffffffff).setTextSize(18).setX(430)
					.setY(108));
			this.mChangePanel.addChild(this.createText().setText("等级")
					.setTextColor(0xffffae2f).setTextSize(18).setX(582)
					.setY(108));
			this.mChangePanel.addChild(this.createText()
					.setText(talisman.level).setTextColor(0xfffff603)
					.setTextSize(18).setX(623).setY(108));

			// The description is wrapped in a font tag and parsed as HTML, so any markup inside
			// desc is rendered too.
			this.mChangePanel
					.addChild(this.createRichText()
							.setText(
									Html.fromHtml("<font color=\"#fff9c5\">"
											+ talisman.desc + "</font> "))
							.setTextSize(16).setWidth(496).setX(267).setY(140));

			this.mChangePanel.addChild(this.createText().setText("赋予主角")
					.setTextColor(0xffffae2f).setTextSize(16).setX(385)
					.setY(225));
			// Only the first entries of roleInfo and allInfo are shown, so both arrays, like
			// skillInfo, must be non-empty.
			this.mChangePanel
					.addChild(this.createText()
							.setText(PRO_NAME[talisman.roleInfo[0].id - 1])
							.setTextColor(0xff6fff2f).setTextSize(16)
							.setX(465).setY(225));
			this.mChangePanel.addChild(this.createText()
					.setText(talisman.roleInfo[0].value).setTextColor(0xffffffff)
					.setTextSize(16).setX(521).setY(225));

			this.mChangePanel.addChild(this.createText().setText("赋予全队")
					.setTextColor(0xffffae2f).setTextSize(16).setX(385)
					.setY(255));
			// The underlined link opens TalismanPropTips; this code passes it no data.
			final ClickListener allClick = new ClickListener() {

				@Override
				public void onClick(XSprite src) {
					ServiceMgr.getRenderer().showDialog(
							TalismanPropTips.class, true);

				}
			};
			this.mChangePanel.addChild(this.createText().setText("全属性")
					.setTextColor(0xff6fff2f).setTextSize(16).setUnderline(true)
					.setClickable(true).setClickListener(allClick)
					.measureSize().setX(465).setY(255));
			this.mChangePanel.addChild(this.createText()
					.setText("+" + talisman.allInfo[0].value)
					.setTextColor(0xffffffff).setTextSize(16).setX(521)
					.setY(255));

			this.mChangePanel.addChild(this.createText().setText("特殊天赋")
					.setTextColor(0xffffae2f).setTextSize(16).setX(385)
					.setY(285));
			// The second skill entry is optional. Its value is cast to int, which truncates toward
			// zero before it is shown.
			if (talisman.skillInfo.length >= 2) {
				this.mChangePanel
						.addChild(this
								.createRichText()
								.setText(Html
										.fromHtml("<font color=\"#ffffff\">"
												+ talisman.skillInfo[1].desc
												+ "</font> <font color=\"#fff600\">"
												+ (int) talisman.skillInfo[1].skillValue1
												+ "</font> <font color=\"#ffffff\">点</font>"))
								.setTextSize(16).setX(465).setY(284));
			}

			this.mChangePanel.addChild(this.createText().setText("技        能")
					.setTextColor(0xffffae2f).setTextSize(16).setX(385)
					.setY(324));

			// 添加技能
			this.mChangePanel.addChild(this.createImage(
					"res/img01/common_nr_bj_tubiao.png").scaleX(0.7f, 0).scaleY(0.7f, 0).setX(466).setY(308));
			// Captured as final so the tips click publishes the skill shown here.
			final SkillInfo skill = talisman.skillInfo[0];
			final ClickListener tipsClick = new ClickListener() {

				@Override
				public void onClick(XSprite src) {
					// The tips dialog is opened first, then the skill is published on
					// TALISMAN_SKILL_TIPS.
					ServiceMgr.getRenderer().showDialog(
							TalismanSkillTips.class, true);
					TalismanEvent.TALISMAN_SKILL_TIPS.notifyObservers(skill);

				}
			};
			// The icon resource id is resolved from the skill's icon through ResourceIds.img and
			// scaled by 0.7 to match the frame placed just above.
			this.mChangePanel
					.addChild(this.createImage(
							UiUtils.getResId(ResourceIds.img.class,
									talisman.skillInfo[0].icon))
							.setClickable(true).setClickListener(tipsClick).scaleX(0.7f, 0).scaleY(0.7f, 0)
							.setX(469).setY(311));

			this.mChangePanel.addChild(this.createText()
					.setText("Lv" + (int) talisman.level)
					.setTextColor(0xfff6ff00).setTextSize(13)
					.setBorderColor(0xff8d2b00).setBorderWidth(1).setX(501)
					.setY(335));

			// 添加出战按钮
			final ClickListener click = new ClickListener() {

				@Override
				public void onClick(XSprite src) {
					final TalismanMgr tMg = GameModelMgr
							.get(TalismanMgr.class);
					final short gridId = tMg.getMainSelect();
					if (gridId < 0) {
						toast("没有可以上阵的法宝");
					} else {
						final GetTalismanLingupReq req = new GetTalismanLingupReq();
						req.gridId = gridId;
						// Sends the line-up request, then lets the guide check its step for
						// TalismanGradeView.SYSTEMS_PANEL.
						ServiceMgr.getCommunicator().send(11903, req);
						final GuideNewMgr gMgr = GameModelMgr
								.get(GuideNewMgr.class);
						gMgr.checkGuide(TalismanGradeView.SYSTEMS_PANEL);
					}
				}
			};
			// A talisman already in the line-up gets a grey, non-clickable button; otherwise the
			// button is live.
			final boolean flag = talisman.isBattle;
			this.mButton = this
					.createButton("res/img01/common_anniu_xunlianwei.png");
			this.mButton.setTextColor(0xffffffff).setTextSize(20)
					.setBorderColor(0xff7f0000).setBorderWidth(1)
					.setClickListener(click).setX(559).setY(406);
			if (flag) {
				this.mButton.setGrayscale(true).setClickable(false);
				this.mChangePanel.addChild(this.mButton.setText("已上阵"));
			} else {
				this.mButton.setGrayscale(false).setClickable(true);
				this.mChangePanel.addChild(this.mButton.setText("上阵"));
			}

		} else {
			// 添加出战按钮
			final ClickListener click = new ClickListener() {

				@Override
				public void onClick(XSprite src) {
					final TalismanMgr tMg = GameModelMgr
							.get(TalismanMgr.class);
					final short gridId = tMg.getMainSelect();
					if (gridId < 0) {
						toast("没有可以上阵的法宝");
					} else {
						final GetTalismanLingupReq req = new GetTalismanLingupReq();
						req.gridId = gridId;
						ServiceMgr.getCommunicator().send(11903, req);
						final GuideNewMgr gMgr = GameModelMgr
								.get(GuideNewMgr.class);
						gMgr.checkGuide(TalismanGradeView.SYSTEMS_PANEL);
					}
				}
			};
			// With no talisman the button stays enabled; its handler shows the toast when the
			// selection is negative and otherwise sends the same request as above.
			this.mButton = this
					.createButton("res/img01/common_anniu_xunlianwei.png");
			this.mButton.setText("上阵").setTextColor(0xffffffff).setTextSize(20)
					.setBorderColor(0xff7f0000).setBorderWidth(1)
					.setClickListener(click).setClickable(true).setShrinkOnClick(true)
					.setX(559).setY(406);
			this.mChangePanel.addChild(this.mButton);
		}
	}

	/**
	 * Runs after a line-up event. It puts a disabled, already-in-line-up button where the old one
	 * was, and it does not call the guide check.
	 */
	private void updateButton() {
		final ClickListener click = new ClickListener() {

			@Override
			public void onClick(XSprite src) {
				final TalismanMgr tMg = GameModelMgr.get(TalismanMgr.class);
				final short gridId = tMg.getMainSelect();
				if (gridId < 0) {
					toast("没有可以上阵的法宝");
				} else {
					final GetTalismanLingupReq req = new GetTalismanLingupReq();
					req.gridId = gridId;
					ServiceMgr.getCommunicator().send(11903, req);
				}
			}
		};
		this.mButton = this
				.createButton("res/img01/common_anniu_xunlianwei.png");
		this.mButton.setTextColor(0xffffffff).setTextSize(20)
				.setBorderColor(0xff7f0000).setBorderWidth(1)
				.setClickListener(click).setX(559).setY(406)
				.setGrayscale(true).setClickable(false);
		this.mChangePanel.addChild(this.mButton.setText("已上阵"));

		// Hides every line-up marker in the list, then shows only the one at the selected index,
		// so exactly one row is marked. This needs listPanel from updateTalisman and a selection
		// inside the marker list.
		final List<XButton> but = this.listPanel.item.GetLingup();
		for (int i = 0; i < but.size(); i++) {
			but.get(i).setVisible(false);
		}
		final TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		final short index = tMgr.getMainSelect();
		but.get(index).setVisible(true);
	}

	private void listenToPanel() {
		// Entering the panel rebuilds both the list and the details.
		this.listenTo(TalismanEvent.TALISMAN_ENTER_PANEL,
				new GameObserver<Void>() {

					@Override
					public void update(GameObservable src, Void data) {
						TalismanPanel.this.updateTalisman();

					}
				});
	}

	private void listenToChangePanel() {
		// An info change rebuilds only the details; the list and its scroll position stay as they
		// are.
		this.listenTo(TalismanEvent.TALISMAN_CHANGE_INFO,
				new GameObserver<Void>() {

					@Override
					public void update(GameObservable src, Void data) {
						TalismanPanel.this.updateChangeTalisman();
					}
				});
	}

	private void listenToLingUpPanel() {
		this.listenTo(TalismanEvent.TALISMAN_LING_UP, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
				// The old button is removed first; otherwise the disabled button from updateButton
				// would stack on top of it.
				TalismanPanel.this.mChangePanel.removeChild(TalismanPanel.this.mButton
						);
				TalismanPanel.this.updateButton();

			}
		});
	}
}
