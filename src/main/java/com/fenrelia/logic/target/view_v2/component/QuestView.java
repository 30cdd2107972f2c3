/*
 * Shows a scrollable list of quests, one row each with a state or progress label, and a side panel
 * with the selected quest's prompt, up to three reward tiles and a claim button. The constructor
 * must run init before the first updateView, because updateView fills the sprites that init
 * creates. Each view-changed event redraws with automatic selection, while row clicks change
 * _tabIndex and redraw without it. Quest states are read from TargetMgr on every redraw.
 */
package com.fenrelia.logic.target.view_v2.component;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.beautypageant.model.structure.KeyValuesIntInt;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.target.model.TargetEvent;
import com.fenrelia.logic.target.model.TargetMgr;
import com.fenrelia.logic.target.model.packet.RewardsReq;
import com.fenrelia.logic.target.model.structure.ConfigQuestInfo;
import com.fenrelia.logic.target.model.structure.TargetQuestInfo;

public class QuestView extends XSprite {
	static final Logger LOG = LoggerFactory.get(QuestView.class);
	private static final int TAB_GAP = 37;
	/**
	 * Sends a type 1 rewards request for the selected quest. The length check skips sending when
	 * the array is empty or the index is past its end.
	 */
	private final XSprite.ClickListener REWARDS_LISTENER = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite src) {
			int quest_len = _questInfo.length;
			if (quest_len > _tabIndex) {
				RewardsReq req = new RewardsReq();
				req.type_ = 1;
				req.questId_ = _questInfo[_tabIndex].quest_id_;
				ServiceMgr.getCommunicator().send(
						12031, req);
			}
		}
	};
	/**
	 * Each row's block carries its row index as its tag. Redrawing with auto_flags false keeps
	 * that choice instead of jumping to the first completed quest.
	 */
	private final XSprite.ClickListener SELECTED_LISTENER = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite src) {
			int index = src.getTagInt();
			_tabIndex = index;
			updateView(false);
		}
	};

	private ConfigQuestInfo[] _questInfo;
	private XSprite statusSprite_;
	private XSprite promptSprite_;
	private XSprite rewardsSprite_;
	private XScroller scroller_;
	private XSprite scrollSprite_;
	/**
	 * Selected row, shared by both listeners and updateView. updateView may overwrite it when
	 * auto_flags is set.
	 */
	private int _tabIndex;

	public QuestView(XSprite creator, ConfigQuestInfo[] questInfo) {
		super(creator);
		_questInfo = questInfo;
		init();
		// The first draw uses automatic selection, so the first quest in status 2, if there is
		// one, starts selected.
		updateView(true);
		listenToViewChanged();
	}
	
	private void listenToViewChanged() {
		listenTo(TargetEvent.VIEW_CHANGED_EVENT, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				updateView(true);
			}
		});
	}

	private void init() {
		_tabIndex = 0;
		statusSprite_ = new XSprite(this);
		scrollSprite_ = new XSprite(this);
		scrollSprite_.setX(35).setY(272);
		// statusSprite_ is handed to the scroller rather than added here; it reaches the screen
		// through scrollSprite_ at (35, 272).
		scroller_ = createScroller(statusSprite_,
				274, 165);
		scrollSprite_.addChild(scroller_.setX(0).setY(0));
		addChild(scrollSprite_);
		promptSprite_ = new XSprite(this);
		addChild(promptSprite_.setX(0).setY(0));
		rewardsSprite_ = new XSprite(this);
		addChild(rewardsSprite_.setX(0).setY(0));
	}

	/**
	 * Rebuilds every row from scratch, then rebuilds the prompt and rewards panel if _tabIndex is
	 * in range. With auto_flags set, the first quest in status 2 becomes selected and is scrolled
	 * to.
	 */
	private void updateView(boolean auto_flags) {
		TargetMgr targetMgr = GameModelMgr.get(TargetMgr.class);
		boolean doneFlags = false;
		int quest_len = _questInfo.length;
		// 绘制任务任务信息的框
		statusSprite_.removeAllChildren();
		for (int i = 0; i < quest_len; i++) {
			// Rows are TAB_GAP pixels apart, so row 2's block starts at y = 2 * 37 + 1 = 75.
			XSprite block_area = createSprite();
			block_area.setX(1).setY(i * TAB_GAP + 1)
					.setWidth(237)
					.setHeight(37).setClickable(true)
					.setTagInt(i).setClickListener(SELECTED_LISTENER);
			statusSprite_.addChild(block_area);
			statusSprite_.addChild(createText().setText("任务" + (i + 1))
					.setTextColor(-15532).setTextSize(15)
					.setX(6).setY(i * TAB_GAP + 13));
			XRichText nameText = createRichText();
			// 名称较长时限制宽度换行显示
			int strLen = _questInfo[i].quest_name_.length();
			// Names longer than seven characters get a 105-wide box placed 10 pixels higher so
			// they can wrap onto two lines.
			if(strLen > 7)
			{
				nameText.setTextSize(15)
				.setWidth(105)
				.setX(52).setY(i * TAB_GAP + 3);
				statusSprite_.addChild(nameText);
			}else
			{
				nameText.setTextSize(15)
				.setX(52).setY(i * TAB_GAP + 13);
				statusSprite_.addChild(nameText);
			}
			XText text = createText();
			text.setTextSize(15).setTextColor(-65536)
					.setX(177).setY(i * TAB_GAP + 14);
			statusSprite_.addChild(text);
			// 分割线
			statusSprite_.addChild(createImage("res/img01/common_nr_lvtiaobian.png")
					.setX(5).setY(i * TAB_GAP + 37));
			// 设置任务的值
			int status = targetMgr
					.getStatusByQuestId(_questInfo[i].quest_id_);
			// Progress stays 0 when TargetMgr has no record for the quest.
			long quest_cur = 0;
			long quest_target = _questInfo[i].execute_.value_;
			TargetQuestInfo questInfo = targetMgr
					.getQuestInfoById(_questInfo[i].quest_id_);
			if (questInfo != null) {
				quest_cur = questInfo.cur_values_;
			}
			// 填充字符串信息
			String info = new String();
			switch (status) {
			case 0:
				info = "不可接";
				text.setText(info);
				text.setTextColor(-65536);
				// 任务名颜色的设置
				StringBuilder sb = new StringBuilder();
				sb.append("<font color='#ff0000'>" + _questInfo[i].quest_name_ + "</font>");
				nameText.setText(Html.fromHtml(sb.toString()));
				break;
			case 1: {
				String cur_str = new String();
				String tar_str = new String();
				// Values of 10000 or more are shown as a whole multiple with the suffix. Integer
				// division truncates, so 25000 shows as 2 and 9999 stays 9999.
				if (quest_cur >= 10000L) {
					long temp = quest_cur / 10000L;
					cur_str = "" + temp + "万";
				} else {
					cur_str = "" + quest_cur;
				}
				if (quest_target >= 10000L) {
					long temp = quest_target / 10000L;
					tar_str = "" + temp + "万";
				} else {
					tar_str = "" + quest_target;
				}
				// 特殊类型只显示是否达成
				switch ((int) _questInfo[i].execute_.event_type_) {
				case 18:
				case 19:
					if (quest_cur >= quest_target) {
						cur_str = "1";
						tar_str = "1";
					} else {
						cur_str = "0";
						tar_str = "1";
					}

					break;

				default:
					break;
				}
				info = "(" + cur_str + "/" + tar_str + ")";
				text.setText(info);
				text.setTextColor(-1);
				text.setY(i * TAB_GAP + 11);
				// 任务名颜色的设置
				sb = new StringBuilder();
				sb.append("<font color='#ffffff'>" + _questInfo[i].quest_name_ + "</font>");
				nameText.setText(Html.fromHtml(sb.toString()));
			}
				break;
			case 2:{
				// doneFlags makes sure only the first completed quest takes the automatic
				// selection.
				if (auto_flags && !doneFlags)
				{
					doneFlags = true;
					_tabIndex = i;
				}
				info = "已完成";
				text.setText(info);
				text.setTextColor(-15626274);
				// 任务名颜色的设置
				sb = new StringBuilder();
				sb.append("<font color='#118fde'>" + _questInfo[i].quest_name_ + "</font>");
				nameText.setText(Html.fromHtml(sb.toString()));
				break;
			}
			case 3: {
				info = "已领取";
				text.setText(info);
				text.setTextColor(-5789785);
				// 任务名颜色的设置
				sb = new StringBuilder();
				sb.append("<font color='#a7a7a7'>" + _questInfo[i].quest_name_ + "</font>");
				nameText.setText(Html.fromHtml(sb.toString()));
			}
				break;
			default:
				break;
			}

			// In manual mode _tabIndex is already fixed, so its frame can be drawn while the loop
			// passes that row.
			if (!auto_flags && i == _tabIndex) {
				XSprite secleted_area = createImage("res/img04/target_nr_kuangbian.png")
						.setX(1).setY(i * TAB_GAP + 1);
				statusSprite_.addChild(secleted_area);
			}
		}
		// 自动选中时绘制选中框并滚动到该任务
		if (auto_flags) {
			// Drawn after the loop because the loop may have moved _tabIndex. If no quest has
			// status 2, the previous index stays selected.
			XSprite secleted_area = createImage("res/img04/target_nr_kuangbian.png").setX(1)
					.setY(_tabIndex * TAB_GAP);
			statusSprite_.addChild(secleted_area);
			// The offset is the row's top, so row 3 scrolls to 111.
			scroller_.scrollTo(0, _tabIndex * TAB_GAP,
					500);
		}
		// When the index is out of range, the prompt and rewards keep whatever was drawn last.
		if (quest_len > _tabIndex) {
			promptSprite_.removeAllChildren();
			XRichText richText = createRichText();
			richText.setTextSize(16)
					.setTextColor(-1)
					.setText(
							Html.fromHtml("<font color='#ffc600'>"
									+ "任务提示与奖励"
									+ "</font>")).setX(389).setY(245);
			promptSprite_.addChild(richText);
			richText = createRichText();
			richText.setTextSize(15)
					.setTextColor(-1)
					.setText(
							Html.fromHtml("<font color='#ffffff'>"
									+ _questInfo[_tabIndex].quest_prompt_
									+ "</font>")).setWidth(225).setX(334)
					.setY(280);
			promptSprite_.addChild(richText);
			rewardsSprite_.removeAllChildren();
			XButton btn = createButton("res/img01/common_nr_anniu_huang_xiao.png");
			btn.setShrinkOnClick(true);
			btn.setClickPadding(0x0a);
			btn.setTextSize(14);
			btn.setTextColor(-1);
			btn.setBorderColor(-8112896);
			btn.setBorderWidth(1);
			btn.setText("领取");
			btn.setClickListener(REWARDS_LISTENER);
			rewardsSprite_.addChild(btn.setX(412).setY(413));
			int status = targetMgr.getStatusByQuestId(_questInfo[_tabIndex].quest_id_);
			// The button stays enabled only for status 2, and status 3 also changes its label.
			if (status != 2) {
				btn.setEnabled(false);
				if (status == 3)
					btn.setText("已领取");
			}
			KeyValuesIntInt[] goods = _questInfo[_tabIndex].rewards_.goods_;

			// 绘制奖励的父节点
			int j = 0;
			// i and j advance together, so at most the first three goods are drawn. They sit 80
			// apart starting at x 346, which puts the third at 506.
			for (int i = 0; i < goods.length;) {
				if (j >= 3)
					break;
				final RewardsItemPanel rewardsItem = new RewardsItemPanel(
						this, goods[i].key_);
				rewardsItem
						.setX(i * 80 + 327 + 19);
				rewardsItem.setY(345);
				rewardsItem.setClickable(true);
				rewardsSprite_.addChild(rewardsItem);
				ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
				final ItemTemplate itemTempl = itemMgr
						.getItemTemplate(goods[i].key_);
				// A reward without an item template aborts the redraw, with the item id in the
				// message.
				if (itemTempl == null) {
					throw new NullPointerException("找不到物品 itemId: "
							+ goods[i].key_);
				}
				rewardsItem.setIcon(itemTempl.icon);
				rewardsItem.setAmount(goods[i].values_);
				if (status == 3) {
					rewardsItem.setHaveObtained();
				}
				
				rewardsItem.measureSize();
				// Clicking a reward opens the item set view for its template id.
				rewardsItem.setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite src) {
						PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
						pMgr.showItemSet(itemTempl.id);
					}
				});
				i++;
				j++;
			}
		}
	}
}
