/*
 * Builds a dialog of chapter tabs from TargetMgr's section config. Each tab shows a quest list, a
 * completed/target count, up to four chapter rewards and a claim button. The constructor runs
 * Init, which runs initTab and so creates _tabGroup and ani_. It then adds the close button and
 * calls updateView(true), which needs both of those. A VIEW_CHANGED_EVENT observer repeats
 * updateView(true) later, while tab clicks go through onChange and then updateView(false). The
 * chosen index in _tabIndex is shared by the claim listener, the refresh and the rotating ring
 * ani_.
 */
package com.fenrelia.logic.target.view_v2;

import android.graphics.Point;
import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.sprite.animation.AniRotate;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.beautypageant.model.structure.KeyValuesIntInt;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.target.model.TargetEvent;
import com.fenrelia.logic.target.model.TargetMgr;
import com.fenrelia.logic.target.model.packet.NtfConfigInfo;
import com.fenrelia.logic.target.model.packet.RewardsReq;
import com.fenrelia.logic.target.model.structure.ConfigQuestInfo;
import com.fenrelia.logic.target.model.structure.TargetSectionInfo;
import com.fenrelia.logic.target.view_v2.component.QuestView;
import com.fenrelia.logic.target.view_v2.component.RewardsItemPanel;

public class TargetView extends XDialog implements XButtonGroup.ChangeListener {
	/**
	 * Reads _tabIndex at click time, so it claims for whichever chapter is showing. It sends
	 * message 12031 with type 0 and the section id in questId_, and only when the config holds
	 * more sections than the index.
	 */
	private final XSprite.ClickListener REWARDS_LISTENER = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite source) {
			TargetMgr targetMgr = GameModelMgr.get(TargetMgr.class);

			NtfConfigInfo configInfo = targetMgr.getConfigInfo();
			int sectionLen = configInfo.section_.length;
			if (sectionLen > _tabIndex) {
				RewardsReq req = new RewardsReq();
				req.type_ = 0;

				req.questId_ = configInfo.section_[_tabIndex].section_id_;
				ServiceMgr.getCommunicator().send(12031, req);
			}
		}
	};
	/**
	 * Tab positions for section indexes 0 to 9. POINT_SELECT is always POINT shifted 10 left and 8
	 * up, e.g. index 0 has its tab at (45,113) and its ring at (35,105). Sections past index 9 get
	 * no position.
	 */
	private static final Point[] POINT = new Point[] { new Point(45, 113), new Point(120, 155),
			new Point(187, 92), new Point(260, 156), new Point(330, 61), new Point(402, 111),
			new Point(472, 156), new Point(542, 69), new Point(614, 152), new Point(686, 97) };

	private static final Point[] POINT_ANI = new Point[] { new Point(73, 159),
			new Point(147, 201), new Point(214, 138), new Point(287, 202), new Point(357, 107),
			new Point(430, 157), new Point(500, 202), new Point(569, 115), new Point(641, 198),
			new Point(713, 143) };

	private static final Point[] POINT_SELECT = new Point[] { new Point(35, 105),
			new Point(110, 147), new Point(177, 84), new Point(250, 148), new Point(320, 53),
			new Point(392, 103), new Point(462, 148), new Point(532, 61), new Point(604, 144),
			new Point(676, 89) };

	/**
	 * Four reward slots in a two-by-two grid; updateView stops at four goods, so its index never
	 * runs past this array.
	 */
	private static final Point[] REWARDS_POINT = new Point[] { new Point(611, 280),
			new Point(681, 280), new Point(611, 343), new Point(681, 343) };
	/**
	 * Static listener that starts the renderer's wait state, then sends message 12033 with no
	 * body; nothing in this class attaches it.
	 */
	public static final XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite source) {
			ServiceMgr.getRenderer().waitBegin();
			ServiceMgr.getCommunicator().send(12033);
		}
	};
	static final Logger LOG = LoggerFactory.get(TargetView.class);

	/**
	 * Set by initTab, autoSelect and onChange, and read by the refresh and by REWARDS_LISTENER.
	 */
	private int _tabIndex;

	/**
	 * Index whose QuestView was last built; starting at -1 makes the first updateView always build
	 * one.
	 */
	private int _tabIndexPrevious = -1;
	private XButtonGroup _tabGroup;

	private XSprite questContent_;

	private XRichText questList_;
	private XRichText questCompletedDescribe_;
	private XSprite rewardsSprite_;
	/**
	 * Rotating ring that marks the selected tab; autoSelect and onChange move it, so it must exist
	 * before either runs.
	 */
	private XAnimation ani_;

	public TargetView(XWindow parentWindow) {
		super(parentWindow);

		// Must run before updateView, because autoSelect uses _tabGroup and ani_, both created by
		// initTab inside Init.
		Init();

		InitQuitBtn();

		updateView(true);

		// Registered after the first refresh, so each later VIEW_CHANGED_EVENT re-runs
		// auto-selection and redraws.
		listenToViewChanged();

		centerToWindow();
	}

	private void Init() {
		addChild(createPanel(27, 780, 469));
		addChild(createPanel(24, 736, 444).setX(23).setY(13));
		addChild(createPanel(24, 548, 221).setX(32).setY(229));
		addChild(createPanel(25, 257, 205).setX(316).setY(237));
		addChild(createPanel(35, 164, 219).setX(586).setY(230));
		addChild(createImage("res/img04/target_nr_di.png").setX(32).setY(48));
		addChild(createImage("res/img01/common_nr_biaoti_di.png").setX(43).setY(14));
		addChild(createImage("res/img04/target_biaoti_xiuxianjingjie.png").setX(330).setY(19));
		addChild(createImage("res/img01/common_nr_zibiaoti_di.png").setX(43).setY(237));

		// Runs before questContent_ and the texts are created, and leaves _tabGroup, _tabIndex and
		// ani_ ready for the first updateView.
		initTab();

		questContent_ = new XSprite(this);
		addChild(questContent_.setX(0).setY(0));

		questList_ = createRichText();
		questList_.setTextSize(16).setTextColor(0xffffc600).setX(97).setY(243);
		addChild(questList_);

		questCompletedDescribe_ = createRichText();
		questCompletedDescribe_.setTextSize(14).setTextColor(0xffffc600)
				.setText(Html.fromHtml("<font color='#ffc600'>完成本章节所有任务后能额外获得如下奖励</font>"))
				.setWidth(140).setX(599).setY(237);
		addChild(questCompletedDescribe_);
		// Container for the claim button and reward icons; updateView clears and refills it on
		// every call.
		rewardsSprite_ = new XSprite(this);
		addChild(rewardsSprite_.setX(0).setY(0));
	}

	private void listenToViewChanged() {
		this.listenTo(TargetEvent.VIEW_CHANGED_EVENT, new GameObserver<Void>() {
			@Override
			public void update(GameObservable object, Void data) {
				updateView(true);
			}
		});
	}

	private void InitQuitBtn() {
		XButton b = createButton("res/img01/common_nr_guanbi.png");
		addChild(b);
		b.setX(736);
		b.setY(4);
		b.setClickPadding(20);
		b.setShrinkOnClick(true);
		b.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite source) {
				close();
			}
		});
	}

	/**
	 * With auto set, autoSelect first moves the selection to a claimable chapter; onChange passes
	 * false so the user's pick is kept.
	 */
	private void updateView(boolean auto) {
		// 自动选择
		if (auto) {
			autoSelect();
		}

		TargetMgr targetMgr = GameModelMgr.get(TargetMgr.class);
		NtfConfigInfo configInfo = targetMgr.getConfigInfo();
		int sectionLen = configInfo.section_.length;
		// With an empty section config nothing is refreshed.
		if (sectionLen > _tabIndex) {
			// quest content
			if (_tabIndexPrevious != _tabIndex) {
				_tabIndexPrevious = _tabIndex;

				// The quest list is rebuilt only on a tab change, while the count, button and
				// rewards below are redone on every call.
				questContent_.removeAllChildren();
				QuestView questView = new QuestView(this, configInfo.section_[_tabIndex].quest_);
				questView.setX(0).setY(0);
				questContent_.addChild(questView);
			}
			TargetSectionInfo sectionInfo = targetMgr
					.getTargetSectionInfoBySectionId(configInfo.section_[_tabIndex].section_id_);

			// 完成的任务数量
			StringBuilder sb = new StringBuilder();
			int curValues = 0;
			// Without section info the count falls back to zero out of the configured quest
			// number, e.g. five quests show 0/5.
			int targetValues = configInfo.section_[_tabIndex].quest_.length;
			if (sectionInfo != null) {
				curValues = sectionInfo.cur_values_;
				targetValues = sectionInfo.target_values_;
			}

			// Gives 任务列表（cur/target） with cur in red, e.g. 任务列表（3/5）.
			sb.append("<font color='#ffc600'>任务列表（</font>");
			sb.append(new StringBuilder().append("<font color='#ff0000'>").append(curValues)
					.append("</font>").toString());
			sb.append(new StringBuilder().append("<font color='#ffc600'>/").append(targetValues)
					.append("）").append("</font>").toString());

			questList_.setText(Html.fromHtml(sb.toString()));

			// 刷新'领取'和奖励物品状态
			rewardsSprite_.removeAllChildren();

			// 创建'领取'按钮
			XButton btn = createButton("res/img01/common_nr_anniu_huang_xiao.png");
			btn.setShrinkOnClick(true);
			btn.setClickPadding(10);
			btn.setTextSize(14);
			btn.setTextColor(0xffffffff);
			btn.setBorderColor(0xff843500);
			btn.setBorderWidth(1);
			btn.setText("领取");
			btn.setClickListener(REWARDS_LISTENER);
			rewardsSprite_.addChild(btn.setX(635).setY(416));

			// A section with no info counts as status 0, which leaves the button disabled.
			int status = 0;
			if (sectionInfo != null) {
				status = sectionInfo.status_;
			}

			// Only status 2 keeps 领取 clickable; status 3 is disabled as well but relabelled 已领取
			// (claimed).
			if (status != 2) {
				btn.setEnabled(false);
				if (status == 3) {
					btn.setText("已领取");
				}
			}

			// 奖励
			KeyValuesIntInt[] goods = configInfo.section_[_tabIndex].rewards_.goods_;
			int j = 0;
			// i and j rise together, so at most four goods are shown, one per REWARDS_POINT slot;
			// any further goods are not drawn.
			for (int i = 0; i < goods.length && j < 4; i++, j++) {
				RewardsItemPanel rewardsItem = new RewardsItemPanel(this, goods[i].key_);
				// Final so the click listener below can capture it.
				final ItemTemplate itemTempl;
				rewardsItem.setX(REWARDS_POINT[i].x);
				rewardsItem.setY(REWARDS_POINT[i].y);
				rewardsItem.setClickable(true);
				rewardsSprite_.addChild(rewardsItem);

				ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
				{
					itemTempl = itemMgr.getItemTemplate(goods[i].key_);
					// An unknown item id stops the whole refresh with an exception naming that id.
					if (itemTempl == null) {
						throw new NullPointerException("找不到物品 itemId: " + goods[i].key_);
					}
					rewardsItem.setIcon(itemTempl.icon);
					rewardsItem.setAmount(goods[i].values_);

				}

				// Once the chapter is claimed, each reward icon is also marked as obtained.
				if (status == 3) {
					rewardsItem.setHaveObtained();
				}
				rewardsItem.measureSize();
				// Clicking an icon asks PropsMgr to show the item's set by its template id.
				rewardsItem.setClickListener(new XSprite.ClickListener() {
					@Override
					public void onClick(XSprite source) {
						PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
						pMgr.showItemSet(itemTempl.id);
					}
				});
			}
		}

	}

	/**
	 * Moves _tabIndex to the lowest section with info whose own status is 2 or that holds a quest
	 * at status 2. If none qualifies, _tabIndex keeps its old value. The ring is then placed and
	 * the tab selected.
	 */
	private void autoSelect() {
		boolean doneFlags = false;

		TargetMgr targetMgr = GameModelMgr.get(TargetMgr.class);
		NtfConfigInfo configInfo = targetMgr.getConfigInfo();
		int sectionLen = configInfo.section_.length;
		for (int i = 0; i < sectionLen; i++) {
			TargetSectionInfo sectionInfo = targetMgr
					.getTargetSectionInfoBySectionId(configInfo.section_[i].section_id_);
			if (sectionInfo != null) {
				if (sectionInfo.status_ == 2 && !doneFlags) {
					doneFlags = true;
					_tabIndex = i;
				}
				for (int j = 0; j < configInfo.section_[i].quest_.length; j++) {
					ConfigQuestInfo array_element = configInfo.section_[i].quest_[j];
					int quest_state = targetMgr.getStatusByQuestId(array_element.quest_id_);
					if (2 == quest_state && !doneFlags) {
						doneFlags = true;
						_tabIndex = i;
					}
				}
			}
		}

		if (sectionLen > _tabIndex) {
			TargetSectionInfo sectionInfo = targetMgr
					.getTargetSectionInfoBySectionId(configInfo.section_[_tabIndex].section_id_);
			// The ring moves only for a section with info and a known position.
			if (sectionInfo != null && _tabIndex < POINT_SELECT.length) {
				ani_.setX(POINT_SELECT[_tabIndex].x).setY(POINT_SELECT[_tabIndex].y);
			}
		}

		_tabGroup.select(_tabIndex);

	}

	/**
	 * Builds one tab button per configured section and picks the starting index. It takes the
	 * first section with status 2 or a quest at status 2, else the last section with info, else 0.
	 * Example: if sections 0 to 2 have info and only section 1 has status 2, the index is 1; with
	 * no status 2 anywhere, it is 2.
	 */
	private void initTab() {
		_tabGroup = new XButtonGroup();
		_tabIndex = 0;

		boolean doneFlags = false;

		TargetMgr targetMgr = GameModelMgr.get(TargetMgr.class);
		NtfConfigInfo configInfo = targetMgr.getConfigInfo();
		int sectionLen = configInfo.section_.length;
		for (int i = 0; i < sectionLen; i++) {
			// Default images stay for indexes past 9, which the switch does not cover.
			String normalId = "res/img01/common_nr_anniu_dagou_0.png";
			String downId = "res/img01/common_nr_anniu_dagou_1.png";
			switch (i) {
			case 0:
				normalId = "res/img04/target_zi_lianqi_hui.png";
				downId = "res/img04/target_zi_lianqi.png";
				break;
			case 1:
				normalId = "res/img04/target_zi_zhuji_hui.png";
				downId = "res/img04/target_zi_zhuji.png";
				break;
			case 2:
				normalId = "res/img04/target_zi_jiedan_hui.png";
				downId = "res/img04/target_zi_jiedan.png";
				break;
			case 3:
				normalId = "res/img04/target_zi_yuanyin_hui.png";
				downId = "res/img04/target_zi_yuanyin.png";
				break;
			case 4:
				normalId = "res/img04/target_zi_huashen_hui.png";
				downId = "res/img04/target_zi_huashen.png";
				break;
			case 5:
				normalId = "res/img04/target_zi_lianxu_hui.png";
				downId = "res/img04/target_zi_lianxu.png";
				break;
			case 6:
				normalId = "res/img04/target_zi_heti_hui.png";
				downId = "res/img04/target_zi_heti.png";
				break;
			case 7:
				normalId = "res/img04/target_zi_dacheng_hui.png";
				downId = "res/img04/target_zi_dacheng.png";
				break;
			case 8:
				normalId = "res/img04/target_zi_dujie_hui.png";
				downId = "res/img04/target_zi_dujie.png";
				break;
			case 9:
				normalId = "res/img04/target_zi_zhenxian_hui.png";
				downId = "res/img04/target_zi_zhenxian.png";
				break;

			}

			TargetSectionInfo sectionInfo = targetMgr
					.getTargetSectionInfoBySectionId(configInfo.section_[i].section_id_);
			// Sections with info use the highlighted image in both states and later get a looping
			// bubble animation.
			if (sectionInfo != null) {
				normalId = downId;

				// Until a match is found, each section with info moves the index forward, which
				// leaves the last one as the fallback.
				if (!doneFlags) {
					_tabIndex = i;
				}

				// doneFlags freezes the index at the first match, so later sections cannot move
				// it.
				if (sectionInfo.status_ == 2 && !doneFlags) {
					doneFlags = true;
					_tabIndex = i;
				}

				for (int j = 0; j < configInfo.section_[i].quest_.length; j++) {
					ConfigQuestInfo array_element = configInfo.section_[i].quest_[j];

					int quest_state = targetMgr.getStatusByQuestId(array_element.quest_id_);
					if (2 == quest_state && !doneFlags) {
						doneFlags = true;
						_tabIndex = i;
					}
				}

			}

			XButton btn = createButton(normalId, downId);
			_tabGroup.addButton(btn);
			// Buttons past index 9 join the group but are never added to the view.
			if (i < POINT.length) {
				addChild(createImage("res/img04/target_zi_di.png").setX(POINT[i].x - 1).setY(
						POINT[i].y - 5));
				if (sectionInfo != null) {
					XAnimation ani = createAnimation();
					addChild(ani.setX(POINT_ANI[i].x).setY(POINT_ANI[i].y));
					ani.play(AniFrame.create(this, "res/ani1/ztarget_shuiqiu.jta").setPlayMode(
							Ani.PlayMode.REPEAT));
				}

				addChild(btn.setTextSize(18).setTextColor(0xffe3dea9, 0xffffffff)
						.setBorderWidth(1).setBorderColor(0xff183c19, 0xff317228)
						.setClickPadding(0, 30, 0, 30).setX(POINT[i].x).setY(POINT[i].y));
			}

		}
		// The listener is attached only after select(0), so this first selection cannot reach
		// onChange; autoSelect selects the chosen index afterwards.
		_tabGroup.select(0);
		_tabGroup.setChangeListener(this);

		ani_ = createAnimation();
		ani_.addChild(createImage("res/img01/common_nr_guangquan.png"));
		// Spins the ring from 0 to 360 over a span of 1600, repeating.
		ani_.play(new AniRotate(0, 360, 1600).setPlayMode(Ani.PlayMode.REPEAT));
		addChild(ani_);
		// Places the ring on the index chosen above, even though the group itself is still on 0.
		if (_tabIndex < POINT_SELECT.length) {
			ani_.setX(POINT_SELECT[_tabIndex].x).setY(POINT_SELECT[_tabIndex].y);
		}
	}

	/**
	 * A tab whose section has no info is refused: the group returns to oldIndex and a toast says
	 * the chapter is not yet activated. updateView(false) follows in both cases.
	 */
	@Override
	public void onChange(XButtonGroup source, int oldIndex, int newIndex) {
		TargetMgr targetMgr = GameModelMgr.get(TargetMgr.class);
		NtfConfigInfo configInfo = targetMgr.getConfigInfo();
		int sectionLen = configInfo.section_.length;
		if (sectionLen > _tabIndex) {
			TargetSectionInfo sectionInfo = targetMgr
					.getTargetSectionInfoBySectionId(configInfo.section_[newIndex].section_id_);
			if (sectionInfo != null) {
				_tabIndex = newIndex;
				if (newIndex < POINT_SELECT.length) {
					ani_.setX(POINT_SELECT[newIndex].x).setY(POINT_SELECT[newIndex].y);
				}

			} else {
				// _tabIndex is left unchanged here, so the refresh below redraws the chapter that
				// was already showing.
				_tabGroup.select(oldIndex);
				ServiceMgr.getRenderer().toast("章节尚未激活");
			}
		}

		updateView(false);

	}
}
