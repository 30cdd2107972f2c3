/*
 * A dialog for levelling up one chosen talisman by feeding other talismans into it as material.
 * The constructor draws a fixed background, then subscribes to three talisman events. Each
 * grade-info event rebuilds the material list, the before/after detail panel and the cost readout.
 * The bulk-tick button and any money-changed event redraw only the cost readout. The upgrade
 * button collects the ticked bag grids and either shows a prompt dialog for high-colour material
 * or sends the level-up request itself. `listPanel` is null until the first grade-info event, so
 * handlers that can run earlier check it first.
 */
package com.fenrelia.logic.talisman.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.logic.A;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.GetTalismanGradeReq;
import com.fenrelia.logic.talisman.model.structure.SkillInfo;
import com.fenrelia.logic.talisman.model.structure.TalismanInstance;
import com.fenrelia.logic.talisman.view.component.TalismanGradeList;
import com.fenrelia.logic.talisman.view.component.TalismanPropTips;
import com.fenrelia.logic.talisman.view.component.TalismanSkillTips;
import com.fenrelia.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened as a dialog: every rebuild is driven by events received through `listenTo`, and no public
 * method refreshes it directly.
 */
public class TalismanGradeView extends XDialog {
	//1.定义
	private XSprite mPanel;
	/**
	 * Holds only the exp and copper readout, so it can be cleared and redrawn on its own without
	 * rebuilding the detail panel in `mPanel`.
	 */
	private XSprite mChangePanel;
	private XButton mcheckButton;

	/**
	 * Hosts `listPanel`; each rebuild empties it first, so only one list is ever a child.
	 */
	private XScroller mScroller;
	/**
	 * Null until the first `TALISMAN_GRADE_INFO` event; its select list, real-bag list and
	 * tick-image list share indexes.
	 */
	private TalismanGradeList listPanel;
	/**
	 * Passed to the guide manager both when the dialog closes and when the snatch button is
	 * clicked.
	 */
	public static int[] SYSTEMS_PANEL = {24};

	//2.构造
	public TalismanGradeView(XWindow parent) {
		// `initBg` must run before the listeners are registered, because their handlers use
		// `mPanel`, `mChangePanel` and `mScroller`, which it creates.
		super(parent);

		initBg();
		// 监听升级信息
		listenToPanel();
		// 监听升级花费变化
		listenToChangePanel();
		// 监听关闭事件
		listenToCloseDialog();
		// Offsets the whole dialog; every child position below is relative to it.
		setX(11).setY(7);
	}

	//3.初始化显示
	private void initBg() {
		// 背景
		addChild(createPanel(27, 784, 467));
		addChild(createImage("res/img04/role_biaotu_fabao.png").setX(355).setY(12));
		addChild(createPanel(24, 740, 423).setX(22).setY(30));
		// 关闭按钮
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setX(740).setY(5).setShrinkOnClick(true);
		btn.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite source) {
				close();
			}
		});
		addChild(btn);
		//铜钱
		addChild(createImage("res/img01/common_nr_tongqian.png").setX(31).setY(12));
		addChild(createText().setText("铜钱").setTextColor(0xffffF000).setTextSize(13).setX(53).setY(15));

		addChild(createRichText().setText(android.text.Html.fromHtml("<font color=\"#d7ce7e\">在左边选择法宝材料，点击[升级]即可提升目标法宝等级。</font> ")).setTextSize(14).setWidth(274).setX(31).setY(44));
		// 左边列表框
		addChild(createPanel(25, 284, 321).setX(28).setY(82));
		// 中间图
		addChild(createImage("res/img04/role_nr_ditu.png").setX(324).setY(36));
		// 右边详情框
		addChild(createPanel(25, 438, 321).setX(318).setY(82));
		addChild(createPanel(25, 208, 192).setX(323).setY(121));
		addChild(createPanel(25, 208, 192).setX(543).setY(121));

		// The arrow animation is scaled to 0.47 and loops, sitting between the two 208-wide boxes
		// at x 323 and 543.
		final XAnimation ani = createAnimation();
		ani.scaleX(0.47f, 0).scaleY(0.47f, 0);
		addChild(ani.setX(535).setY(230));
		ani.setVisible(true);
		ani.play(AniFrame.create(this, "res/ani1/zrole_jiantou.jta").setPlayMode(Ani.PlayMode.REPEAT));
		// 底部面板
		addChild(createPanel(38, 427, 63).setX(323).setY(329));

		//滚动条
		mScroller = createScroller(271, 306);
		// Fits inside the left list frame: that frame spans x 28–312 and y 82–403, while the
		// scroller spans 37–308 and 87–393.
		addChild(mScroller.setX(37).setY(87));
		// 滚动条上下箭头
		addChild(createImage("res/img01/common_nr_fanyejiantou.png").setX(164).setY(85));
		// The same arrow image rotated 180 degrees marks the bottom of the scroll area.
		addChild(createImage("res/img01/common_nr_fanyejiantou.png").rotate(180.0f).setX(164).setY(392));

		//4.填充内容
		//升级详情
		mPanel = createSprite();
		addChild(mPanel);
		//钱
		mChangePanel = createSprite();
		addChild(mChangePanel);
		//去夺宝
		addChild(createButton("res/img01/common_anniu_xunlianwei.png")
			.setText("去夺宝")
			.setTextColor(0xffffffff)
			.setTextSize(20)
			.setBorderColor(0xff7f0000)
			.setBorderWidth(1)
			.setClickListener(SNATCH_CLICKED)
			.setClickable(true)
			.setShrinkOnClick(true)
			.setX(101)
			.setY(405));

		//升级
		XSprite.ClickListener gradeClick = new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite source) {
				// Gathers the bag grids of every ticked entry; the list leaves out the main selection
				// and the talismans in battle, so a position in it is not a grid.
				List<Integer> grids = new ArrayList<Integer>();
				// The null check sits in the loop condition, so before any list exists no grid is
				// collected and the toast below fires.
				for (int i = 0; listPanel != null && i < listPanel.getSelect().size(); i++) {
					if (listPanel.getSelect().get(i)) {
						// Works only because `getRealBag` and `getSelect` share indexes; the
						// `gridId` is what gets added, not `i`.
						grids.add((int) listPanel.getRealBag().get(i).gridId);
					}
				}

				//没有选择法宝
				if (grids.size() == 0) {
					// Returns without sending anything when nothing is ticked.
					toast("请选择被吞噬的法宝");
					return;
				}
				//吞噬橙色提示
				for (int j = 0; j < grids.size(); j++) {
					int grid = grids.get(j);
					// Looks up each selected grid directly in the talisman bag array to read its
					// colour.
					TalismanInstance talismanInst = GameModelMgr.get(TalismanMgr.class).getTalismanBag()[grid];
					// Colour 4 is checked over all grids before colour 3 is checked at all. If
					// both are present, only the colour-4 prompt appears, and in both cases no
					// request is sent from here. The dialog is shown before the event fires, and
					// the grid list travels with the event.
					if (talismanInst.color == 4) {
						ServiceMgr.getRenderer().showDialog(TalismanPromptDialog.class, true);
						TalismanEvent.TALISMAN_SWALLOW_ORANGE.notifyObservers(grids);
						return;
					}
				}
				//吞噬紫色提示
				for (int k = 0; k < grids.size(); k++) {
					int grid = grids.get(k);
					TalismanInstance talismanInst = GameModelMgr.get(TalismanMgr.class).getTalismanBag()[grid];
					if (talismanInst.color == 3) {
						ServiceMgr.getRenderer().showDialog(TalismanPromptDialog.class, true);
						TalismanEvent.TALISMAN_SWALLOW_VIOLET.notifyObservers(grids);
						return;
					}
				}

				// Reached only when no selected talisman has colour 3 or 4.
				GetTalismanGradeReq req = new GetTalismanGradeReq();

				// 法宝界面数据管理器类
				TalismanMgr tMg = GameModelMgr.get(TalismanMgr.class);

				// The target is the main selection; the grids being consumed go in the array
				// below.
				req.gridId = tMg.getMainSelect();
				req.grids = new short[grids.size()];

				for (int i = 0; i < grids.size(); i++) {
					int m = grids.get(i);
					// Grid ids are narrowed to short, so values above 32767 would wrap.
					req.grids[i] = (short)m;
				}
				// 发包
				ServiceMgr.getCommunicator().send(11907, req);
			}
		};
		addChild(createButton("res/img01/common_nr_anniu_huang_da.png")
			.setText("升级")
			.setTextColor(0xffffffff)
			.setTextSize(15) 
			.setBorderColor(0xff843500)
			.setBorderWidth(1)
			.setClickListener(gradeClick)
			.setClickable(true)
			.setShrinkOnClick(true)
			.setX(598)
			.setY(409));

		//全选白品绿品法宝
		addChild(createText().setText("全选白品绿品法宝").setTextColor(0xffb0aca6).setTextSize(14).setX(346).setY(416));
		XSprite.ClickListener checkClick = new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite source) {

				// 强转
				XButton button = (XButton)source;
				// Passes the button's checked state after the click toggle.
				SetCheck(button.isChecked());
				// Asks for the cost readout to be recomputed, since the ticked set may have
				// changed.
				TalismanEvent.TALISMAN_MONEY_CHANGED.notifyObservers();
			}

		};
		// check钮
		mcheckButton = createButton("res/img01/common_nr_anniu_dagou_0.png", "res/img01/common_nr_anniu_dagou_1.png");
		// The padding of 20 widens the tap area around the small tick image.
		mcheckButton.setCheckable(true).setClickPadding(20).setClickListener(checkClick).setX(324).setY(414);
		addChild(mcheckButton);
	}

	@Override
	public void close() {
		// Besides closing, the override tells the guide manager to leave the panel listed in
		// `SYSTEMS_PANEL`.
		super.close();

		GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
		gMgr.quitGuide(SYSTEMS_PANEL);
	}

	//	夺宝点击监听器
	public final static XSprite.ClickListener SNATCH_CLICKED = new XSprite.ClickListener() {
		// Static and shared, so it uses no instance state. It starts the wait indicator, closes
		// any guide, sends message 11909, opens the snatch dialog, and then runs the guide check.
		@Override
		public void onClick(XSprite source) {
			//加载框
			waitBegin();
			//引导关闭
			GuideEvent.GUIDE_CLOSE.notifyObservers();
			//发包
			ServiceMgr.getCommunicator().send(11909);
			//显示对话框
			ServiceMgr.getRenderer().showDialog(TalismanSnatchView.class, true);

			//4.检查引导
			GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
			gMgr.checkGuide(SYSTEMS_PANEL);
		}
	};

	/**
	 * Touches only the indexes listed in `getCheckList`; entries ticked by hand outside that list
	 * keep their state. Each touched entry updates both the select flag and its tick image,
	 * keeping the two in step. Entries already in the wanted state are skipped. Does nothing
	 * before the list exists.
	 */
	private void SetCheck(boolean isChecked) {
		if (listPanel != null) {
			List<XImage> imageList = listPanel.getImageList();
			List<Boolean> selectList = listPanel.getSelect();
			List<Integer> checkList = listPanel.getCheckList();
			//选中
			if (isChecked) {
				for (int i = 0; i < checkList.size(); i++) {
					int index = checkList.get(i);
					// `index` is an index into the select and image lists, not a position in
					// `checkList`.
					boolean flag = selectList.get(index);
					//如果没有被选上
					if (!flag) {
						flag = true;
						//设置为已选
						selectList.set(index, flag);
						//打钩
						imageList.get(index).setVisible(flag);
					}
				}
			} else {
				for (int i = 0; i < checkList.size(); i++) {
					int index = checkList.get(i);
					boolean flag = selectList.get(index);
					if (flag) {
						flag = false;

						//设置为没有选择
						selectList.set(index, flag);
						//打钩
						imageList.get(index).setVisible(flag);
					}
				}
			}
		}
	}

	/**
	 * Full rebuild: empties the detail panel and the scroller, creates a fresh list, and redraws
	 * everything. `listPanel` must be assigned before `updateChangeMoney` runs at the end, because
	 * that method reads it without a null check.
	 */
	private void updateTalisman() {
		mPanel.removeAllChildren();
		mScroller.removeAllChildren();
		listPanel = new TalismanGradeList(this);
		mScroller.addChild(listPanel);
		listPanel.update();
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		//铜钱
		mPanel.addChild(createText().setText(rMgr.getMoneyCopper()).setTextColor(0xffffffff).setTextSize(13).setX(87).setY(15));
		// 名字
		TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		short gridId = tMgr.getMainSelect();
		// The main selection is used directly as an index into the bag, so it must point to a
		// filled grid.
		TalismanInstance talisman = tMgr.getTalismanBag()[gridId];
		// The name colour, border colour and rank text are all looked up in `TalismanPanel` tables
		// indexed by `talisman.color`.
		mPanel.addChild(createText().setText(talisman.name).setTextColor(TalismanPanel.NAME_COLOR[talisman.color]).setBorderWidth(1).setBorderColor(TalismanPanel.NAME_BORD_COLOR[talisman.color]).setTextSize(20).setWidth(412).setX(324).setY(47));
		// 品阶
		mPanel.addChild(createText().setText("品名").setTextColor(0xffffae2f).setTextSize(18).setX(408).setY(94));
		mPanel.addChild(createText().setText(TalismanPanel.TALISMAN_RANK[talisman.color]).setTextColor(0xffffffff).setTextSize(18).setX(453).setY(94));
		// 等级
		mPanel.addChild(createText().setText("等级").setTextColor(0xffffae2f).setTextSize(18).setX(559).setY(94));
		mPanel.addChild(createText().setText(talisman.level).setTextColor(0xfffff603).setTextSize(18).setX(600).setY(94));
		// 升级之前
		updateTalismanBefore(talisman);
		// 升级之后
		if (tMgr.getTalisman().level != talisman.level) {
			updateTalismanAfter();
		}
		// 升级经验
		mPanel.addChild(createText().setText("升级经验").setTextColor(0xffffae2f).setTextSize(14).setX(340).setY(355));
		// Draws the initial cost using the new list's selection.
		updateChangeMoney();
	}

	/**
	 * Fills the left box from the bag entry; the layout mirrors `updateTalismanAfter`, shifted 220
	 * px to the left.
	 */
	private void updateTalismanBefore(final TalismanInstance talisman) {
		mPanel.addChild(createText().setText("升级前").setTextColor(0xfffff229).setTextSize(16).setBorderColor(0xff773c03).setBorderWidth(1).setX(337).setY(139));

		// 等级
		mPanel.addChild(createText().setText("等       级").setTextColor(0xffffae2f).setTextSize(14).setX(337).setY(174));
		mPanel.addChild(createText().setText(talisman.level).setTextColor(0xffffffff).setTextSize(14).setX(405).setY(174));
		// 赋予主角
		mPanel.addChild(createText().setText("赋予主角").setTextColor(0xffffae2f).setTextSize(14).setX(338).setY(195));
		// `PRO_NAME` is indexed from zero while the role id is shifted by one, so id 1 reads
		// `PRO_NAME[0]`.
		mPanel.addChild(createText().setText(TalismanPanel.PRO_NAME[talisman.roleInfo[0].id - 1]).setTextColor(0xff6fff2f).setTextSize(14).setX(405).setY(195));
		mPanel.addChild(createText().setText(talisman.roleInfo[0].value).setTextColor(0xffffffff).setTextSize(14).setX(451).setY(195));
		// 赋予全队
		mPanel.addChild(createText().setText("赋予全队").setTextColor(0xffffae2f).setTextSize(14).setX(338).setY(218));
		XSprite.ClickListener allClick = new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite source) {
				ServiceMgr.getRenderer().showDialog(TalismanPropTips.class, true);
			}

		};
		mPanel.addChild(createText().setText("全属性").setTextColor(0xff6fff2f).setTextSize(14).setUnderline(true).measureSize().setClickable(true).setClickListener(allClick).setX(405).setY(218));
		mPanel.addChild(createText().setText("+" + talisman.allInfo[0].value).setTextColor(0xffffffff).setTextSize(14).setX(451).setY(218));
		// 特殊天赋
		mPanel.addChild(createText().setText("特殊天赋").setTextColor(0xffffae2f).setTextSize(14).setX(338).setY(242));

		// The talent line needs a second skill entry; with fewer than two, that row is left blank.
		if (talisman.skillInfo.length >= 2) {
			// The before column casts `skillValue1` to int, while the after column prints
			// `skillValue2` uncast.
			mPanel.addChild(createRichText().setText(android.text.Html.fromHtml("<font color=\"#ffffff\">" + talisman.skillInfo[1].desc + "</font> <font color=\"#fff600\"> " + (int) talisman.skillInfo[1].skillValue1 + "</font> <font color=\"#ffffff\">点</font>")).setTextSize(14).setWidth(112).setX(405).setY(242));

		}

		// 技能图标
		mPanel.addChild(createText().setText("技        能").setTextColor(0xffffae2f).setTextSize(14).setX(338).setY(283));
		//边框
		mPanel.addChild(createImage("res/img01/common_nr_bj_tubiao.png").scaleX(0.7f, 0).scaleY(0.7f, 0).setX(406).setY(266));

		// Captured as final so the click listener shows tips for this exact skill entry;
		// `skillInfo[0]` must exist.
		final SkillInfo skill = talisman.skillInfo[0];
		XSprite.ClickListener tipsClick = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite source) {
				ServiceMgr.getRenderer().showDialog(TalismanSkillTips.class, true);
				TalismanEvent.TALISMAN_SKILL_TIPS.notifyObservers(skill);
			}

		};
		//图标
		mPanel.addChild(createImage(UiUtils.getResId(A.img.class, talisman.skillInfo[0].icon)).setClickable(true).setClickListener(tipsClick).scaleX(0.7f, 0).scaleY(0.7f, 0).setX(409).setY(269));
		//等级
		mPanel.addChild(createText().setText("Lv" + (int) talisman.level).setTextColor(0xfff6ff00).setTextSize(13).setBorderColor(0xff8d2b00).setBorderWidth(1).setX(441).setY(293));
	}

	/**
	 * Reads the manager's `getTalisman()` result rather than the bag entry, and draws it at x
	 * positions 220 px to the right of the before column.
	 */
	private void updateTalismanAfter() {
		TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		TalismanInstance talisman = tMgr.getTalisman();
		mPanel.addChild(createText().setText("升级后").setTextColor(0xfffff229).setTextSize(16).setBorderColor(0xff773c03).setBorderWidth(1).setX(557).setY(139));

		// 等级
		mPanel.addChild(createText().setText("等       级").setTextColor(0xffffae2f).setTextSize(14).setX(557).setY(174));
		mPanel.addChild(createText().setText(talisman.level).setTextColor(0xffffffff).setTextSize(14).setX(625).setY(174));
		// 赋予主角
		mPanel.addChild(createText().setText("赋予主角").setTextColor(0xffffae2f).setTextSize(14).setX(558).setY(195));
		mPanel.addChild(createText().setText(TalismanPanel.PRO_NAME[talisman.roleInfo[0].id - 1]).setTextColor(0xff6fff2f).setTextSize(14).setX(625).setY(195));
		mPanel.addChild(createText().setText(talisman.roleInfo[0].value).setTextColor(0xffffffff).setTextSize(14).setX(671).setY(195));
		// 赋予全队
		mPanel.addChild(createText().setText("赋予全队").setTextColor(0xffffae2f).setTextSize(14).setX(558).setY(218));
		XSprite.ClickListener allClick = new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite source) {
				ServiceMgr.getRenderer().showDialog(TalismanPropTips.class, true);
			}

		};
		mPanel.addChild(createText().setText("全属性").setTextColor(0xff6fff2f).setTextSize(14).setUnderline(true).measureSize().setClickable(true).setClickListener(allClick).setX(625).setY(218));
		mPanel.addChild(createText().setText("+" + talisman.allInfo[0].value).setTextColor(0xffffffff).setTextSize(14).setX(671).setY(218));
		// 特殊天赋
		mPanel.addChild(createText().setText("特殊天赋").setTextColor(0xffffae2f).setTextSize(14).setX(558).setY(242));

		if (talisman.skillInfo.length >= 2) {
			// Shows `skillValue2`, the after value, in place of the before column's `skillValue1`.
			mPanel.addChild(createRichText().setText(android.text.Html.fromHtml("<font color=\"#ffffff\">" + talisman.skillInfo[1].desc + "</font> <font color=\"#fff600\"> " + talisman.skillInfo[1].skillValue2 + "</font> <font color=\"#ffffff\">点</font>")).setTextSize(14).setWidth(112).setX(625).setY(242));
		}

		// 技能等级
		mPanel.addChild(createText().setText("技能等级").setTextColor(0xffffae2f).setTextSize(14).setX(558).setY(283));
		//边框
		mPanel.addChild(createImage("res/img01/common_nr_bj_tubiao.png").scaleX(0.7f, 0).scaleY(0.7f, 0).setX(627).setY(266));
		// Same capture as in the before column, but taken from the after instance.
		final SkillInfo skill = talisman.skillInfo[0];
		XSprite.ClickListener tipsClick = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite source) {
				ServiceMgr.getRenderer().showDialog(TalismanSkillTips.class, true);
				TalismanEvent.TALISMAN_SKILL_TIPS.notifyObservers(skill);
			}

		};
		//图标
		mPanel.addChild(createImage(UiUtils.getResId(A.img.class, talisman.skillInfo[0].icon)).setClickable(true).setClickListener(tipsClick).scaleX(0.7f, 0).scaleY(0.7f, 0).setX(630).setY(269));
		//等级
		mPanel.addChild(createText().setText("Lv" + (int) talisman.level).setTextColor(0xfff6ff00).setTextSize(13).setBorderColor(0xff8d2b00).setBorderWidth(1).setX(662).setY(293));
	}

	/**
	 * Sums copper and exp over the ticked entries, then adds the current exp. Example: ticked
	 * entries with exp 100 and 250 and a current exp of 50 display "400 / max", and their copper
	 * values are added together.
	 */
	private void updateChangeMoney() {
		mChangePanel.removeAllChildren();

		//升级花费
		mChangePanel.addChild(createText().setText("升级花费").setTextColor(0xffffae2f).setTextSize(14).setX(592).setY(355));
		//铜钱
		mChangePanel.addChild(createImage("res/img01/common_nr_tongqian.png").setX(656).setY(354));

		// Copper is an int sum, while exp uses a long because the summed totals can grow large.
		int totalCopper = 0;
		long totalExp = 0;
		for (int i = 0; i < listPanel.getSelect().size(); i++) {
			if (listPanel.getSelect().get(i)) {
				totalCopper += listPanel.getRealBag().get(i).copper;
				totalExp += listPanel.getRealBag().get(i).totalExp;
			}
		}
		TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		totalExp += tMgr.getCurExp();
		// The total includes current exp, so it can be compared straight against `getMaxExp`.
		mChangePanel.addChild(createRichText().setText(android.text.Html.fromHtml("<font color=\"#ffe400\">" + totalExp + "</font> <font color=\"#ffe400\">/</font> " + "<font color=\"#ffffff\">" + tMgr.getMaxExp() + "</font> ")).setTextSize(15).setX(403).setY(354));
		mChangePanel.addChild(createText().setText(totalCopper).setTextColor(0xffffffff).setTextSize(15).setX(680).setY(354));
	}

	// 监听升级信息
	private void listenToPanel() {
		listenTo(TalismanEvent.TALISMAN_GRADE_INFO, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				updateTalisman();
			}

		});
	}

	// 监听升级花费变化
	private void listenToChangePanel() {
		listenTo(TalismanEvent.TALISMAN_MONEY_CHANGED, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				// A money-changed event can arrive before the first grade-info event, when there
				// is no list yet.
				if (listPanel != null) {
					updateChangeMoney();
				}
			}

		});
	}

	// 关闭
	private void listenToCloseDialog() {
		listenTo(TalismanEvent.TALISMAN_CLOSE_GRADE_VIEW, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				// Lets other code close this dialog through an event, which also quits the guide
				// via the `close` override.
				close();
			}
		});
	}
}
