/*
 * Builds and refreshes a game window for a five-card pageant round: a column of reward-category
 * panels, the current reward, five card slots, action buttons and the player's gold and remaining
 * tries. All displayed data comes from the CardsInfo and config held by BeautyPageantMgr, and
 * buttons only send numbered requests through the communicator. When VIEW_CHANGED_EVENT fires,
 * updateView rebuilds the cards, buttons and reward from that state. Clicking a card toggles its
 * slot in changedSlots_, which both changes the card image and decides which slot indices the
 * change request carries. The constructor's call order matters because InitCurReward and
 * InitConsumePanel create the layers and text fields that the update methods write into.
 */
package com.fenrelia.logic.beautypageant.view_v2;

import android.graphics.Point;
import android.util.SparseBooleanArray;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.logic.beautypageant.model.BeautyPageantEvent;
import com.fenrelia.logic.beautypageant.model.BeautyPageantMgr;
import com.fenrelia.logic.beautypageant.model.packet.CardsInfo;
import com.fenrelia.logic.beautypageant.model.packet.ChangedCards;
import com.fenrelia.logic.beautypageant.model.structure.HandCategories;
import com.fenrelia.logic.beautypageant.model.structure.KeyValuesIntDouble;
import com.fenrelia.logic.beautypageant.model.structure.KeyValuesIntInt;
import com.fenrelia.logic.beautypageant.view_v2.component.RewardCategoriesPanel;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleAttrChangeListener;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.ArrayList;

public class BeautyPageantView extends XWindow {

	/**
	 * Layout table shared by every builder: entry 0 is the reward title, 1 to 9 are category
	 * panels stacked upward from y 415 in 46-pixel steps, 10 is the current-reward title, 11 to 15
	 * are the five card slots 120 pixels apart, and 16 is the card-change hint image.
	 */
	private static final Point[] POINT = { new Point(27, 19),
			new Point(20, 415), new Point(20, 369), new Point(20, 323),
			new Point(20, 277), new Point(20, 231), new Point(20, 185),
			new Point(20, 139), new Point(20, 93), new Point(20, 47),
			new Point(176, 20), new Point(184, 100), new Point(304, 100),
			new Point(424, 100), new Point(544, 100), new Point(664, 100),
			new Point(374, 346), };

	/**
	 * Holds only the card images, so UpdateCards can clear and redraw them without touching the
	 * rest of the window.
	 */
	private XSprite cardsLayer_;

	/**
	 * Holds the status-dependent buttons and cost line rebuilt by UpdateChangedPanel.
	 */
	private XSprite changedLayer_;

	private XSprite consumeLayer_;

	/**
	 * Holds the current reward row, which updateCurReward empties and rebuilds on each refresh.
	 */
	private XSprite promptLayer_;

	/**
	 * Replaced by new text objects each time updateCurReward rebuilds the prompt layer, so older
	 * references stop pointing at visible text.
	 */
	private XText textCopperValues_;
	private XText textGoldValues_;

	private XText textCurCategories_;

	/**
	 * Kept so the role attribute listener can rewrite the gold amount without rebuilding the
	 * consume panel.
	 */
	private XText textGold_;
	private XText textRemainTimes_;

	/**
	 * 界面菜单点击事件
	 */
	public static final XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener() {

		@Override
		public void onClick(XSprite src) {
			// Calls waitBegin before sending request 12301; being static, this listener can be
			// attached before any instance of the window exists.
			waitBegin();
			ServiceMgr.getCommunicator().send(12301);
		}
	};

	/**
	 * InitCurReward must run before UpdateCards, UpdateChangedPanel and updateCurReward, and
	 * InitConsumePanel before updateCurReward, because those calls write into layers and text
	 * fields that the init methods create.
	 */
	public BeautyPageantView() {
		InitBackgroud();
		InitCurReward();
		InitQuitBtn();
		InitConsumePanel();
		UpdateCards();
		UpdateChangedPanel();
		updateCurReward();

		listenToViewChanged();
	}

	/**
	 * Draws the framed background and one RewardCategoriesPanel per configured hand category, so
	 * the number of panels follows the config length.
	 */
	private void InitBackgroud() {
		addChild(createPanel(1, 800, 480).setX(0).setY(0));
		addChild(createPanel(24, 784, 466).setX(8).setY(7));
		addChild(createPanel(25, 160, 451).setX(15)
				.setY(15));
		addChild(createImage("res/img00/beauty_nr_jiangli.png")
				.setX(POINT[0].x)
				.setY(POINT[0].y));

		BeautyPageantMgr beautyMgr = GameModelMgr.get(BeautyPageantMgr.class);
		int len = beautyMgr.getNtfConfig().hand_categories_.length;
		int point_len = POINT.length;
		for (int index = 0; index < len; index++) {
			// Category at array index i is placed at POINT[i + 1], so the first category sits at
			// (20, 415) at the bottom of the column; an index past the table length is pulled back
			// to the last entry.
			int point_index = (index + 1);
			if (point_index > point_len) {
				point_index = point_len - 1;
			}
			XSprite items = new RewardCategoriesPanel(this,
					beautyMgr.getNtfConfig().hand_categories_[index]);
			items.setX(POINT[point_index].x).setY(POINT[point_index].y);
			addChild(items);
		}
	}

	/**
	 * Finds the configured category whose type_ equals the current hand type, derives its reward
	 * amounts, and rebuilds the reward row, the highlight frame and the remaining-tries text;
	 * nothing changes when no CardsInfo exists.
	 */
	private void updateCurReward() {
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		BeautyPageantMgr beautyMgr = GameModelMgr.get(BeautyPageantMgr.class);
		CardsInfo cardsInfo = beautyMgr.getCardsInfo();
		if (cardsInfo != null) {
			byte curHandCategories = cardsInfo.curHandCategories_;
			String name = new String();
			int copper = 0;
			int prestige = 0;
			int itemId = 0;
			int itemCount = 0;
			// No break after a match, so if several categories share a type the last one's name
			// and amounts win.
			for (HandCategories category : beautyMgr.getNtfConfig().hand_categories_) {
				if (category.type_ == curHandCategories) {
					name = category.name_;

					KeyValuesIntDouble[] currencies = category.rewards_.currency_;
					int currencyCount = currencies.length;
					for (int i = 0; i < currencyCount; i++) {
						KeyValuesIntDouble currency_items = currencies[i];
						switch (currency_items.key_) {
						case 0:
							// Currency key 0 feeds the copper amount and key 4 the prestige
							// amount, both scaled by role level; for example a value of 100.0 at
							// level 30 gives 3000, with the fraction dropped by the int cast
							// first.
							copper = (int) currency_items.values_;
							copper *= rMgr.getLevel();
							break;
						case 4:
							prestige = (int) currency_items.values_;
							prestige *= rMgr.getLevel();
							break;
						}
					}
					KeyValuesIntInt[] itemRewards = category.rewards_.items_;
					int itemRewardCount = itemRewards.length;
					// Only the last item pair survives this loop, so a category with several item
					// rewards shows just its final item.
					for (int i = 0; i < itemRewardCount; i++) {
						KeyValuesIntInt items = itemRewards[i];
						itemId = items.key_;
						itemCount = items.values_;
					}
				}
			}
			textCurCategories_.setText(name);

			promptLayer_.removeAllChildren();
			// Hand type 0 or any non-zero currency amount shows the currency row; otherwise the
			// category is treated as an item reward.
			if ((curHandCategories == 0) || (copper != 0) || (prestige != 0)) {
				promptLayer_.addChild(createImage("res/img01/common_nr_tongqian.png").setX(
						389).setY(55));
				XText text1 = createText();
				text1.setTextSize(15).setTextColor(0xffffe400).setText("铜钱")
						.setX(413).setY(56);
				promptLayer_.addChild(text1);
				textCopperValues_ = createText();
				textCopperValues_.setTextSize(15).setTextColor(0xffffffff)
						.setText("" + copper).setX(451).setY(56);
				promptLayer_.addChild(textCopperValues_);

				promptLayer_.addChild(createImage("res/img01/common_nr_lingqi.png").setX(
						513).setY(49));
				text1 = createText();
				text1.setTextSize(15).setTextColor(0xffffe400).setText("灵气")
						.setX(541).setY(56);
				promptLayer_.addChild(text1);
				textGoldValues_ = createText();
				textGoldValues_.setTextSize(15).setTextColor(0xffffffff)
						.setText("" + prestige).setX(578).setY(56);
				promptLayer_.addChild(textGoldValues_);

				// A zero amount is shown as an empty string instead of "0".
				if (copper == 0) {
					textCopperValues_.setText("");
				} else {
					textCopperValues_.setText("" + copper);
				}

				if (prestige == 0) {
					textGoldValues_.setText("");
				} else {
					textGoldValues_.setText("" + prestige);
				}
			} else {
				// Item reward: show the item icon with its name and count
				promptLayer_.addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(430)
						.setY(54).scaleX(0.32f, 0).scaleY(0.32f, 0));
				promptLayer_.addChild(createImage("res/img13/zztdj502013.png").setX(
						431).setY(55).scaleX(0.32f, 0).scaleY(0.32f, 0));
				XText text1 = createText();
				text1.setTextSize(15).setTextColor(0xffa0a4a3).setText("").setX(
						455).setY(57);
				promptLayer_.addChild(text1);
				ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
				ItemTemplate temp = iMgr.getItemTemplate(itemId);
				// Returning here also skips the highlight frame and the remaining-tries text
				// below, leaving those from the previous refresh.
				if (temp == null)
					return;
				text1.setText(temp.name + "*" + itemCount).setTextColor(
						iMgr.getColorFormType(temp.color));
			}

			// Type 0 gets no highlight. Otherwise the pulsing frame is drawn 10 pixels up and left
			// of POINT[type], clamped to the category count; type 3 puts it at (10, 313).
			if (0 != curHandCategories) {
				int len = beautyMgr.getNtfConfig().hand_categories_.length;
				int index = curHandCategories;
				if (index > len) {
					index = len;
				}
				promptLayer_.addChild(createAnimation(
						createImage("res/img00/beauty_anniu_kuang.png"))
						.play(
								new AniAlpha(0.8f, 0.0f, 400)
										.setPlayMode(Ani.PlayMode.REPEAT_REVERSE))
						.setX(POINT[index].x - 10).setY(POINT[index].y - 10));
			}

			// Shows remaining over total; with totleTime_ 5 and usedTimes_ 2 the label reads
			// "3/5".
			int leftValue = cardsInfo.totleTime_ - cardsInfo.usedTimes_;
			textRemainTimes_.setText("" + leftValue + "/"
					+ cardsInfo.totleTime_);
		}
	}

	/**
	 * Creates the current-reward title and name, the four layers, and a first copper and prestige
	 * row whose amounts are not scaled by level; updateCurReward later replaces that row.
	 */
	private void InitCurReward() {
		addChild(createImage("res/img00/beauty_bj_biaoti_dangqianjiangli.png").setX(
				POINT[10].x).setY(POINT[10].y));

		BeautyPageantMgr beautyMgr = GameModelMgr.get(BeautyPageantMgr.class);
		CardsInfo cardsInfo = beautyMgr.getCardsInfo();
		if (cardsInfo == null) {
			// A fresh CardsInfo stands in when the manager has none, so the category lookup below
			// still runs against its default hand type.
			cardsInfo = new CardsInfo();
		}
		byte curHandCategories = cardsInfo.curHandCategories_;
		String name = new String();
		int copper = 0;
		int prestige = 0;

		for (HandCategories category : beautyMgr.getNtfConfig().hand_categories_) {
			if (category.type_ == curHandCategories) {
				name = category.name_;
				for (KeyValuesIntDouble currency_items : category.rewards_.currency_) {
					switch (currency_items.key_) {
					case 0:
						copper = (int) currency_items.values_;
						break;
					case 4:
						prestige = (int) currency_items.values_;
						break;
					}
				}
			}
		}
		textCurCategories_ = createText();
		textCurCategories_.setTextSize(18).setTextColor(0xffffdb12).setText(
				name).setX(451).setY(28);
		addChild(textCurCategories_);

		// Layers are added in this order, so the card, button, consume and prompt groups keep a
		// fixed child order even though each is emptied and refilled separately.
		cardsLayer_ = new XSprite(this);
		cardsLayer_.setX(0).setY(0);
		addChild(cardsLayer_);

		changedLayer_ = new XSprite(this);
		changedLayer_.setX(0).setY(0);
		addChild(changedLayer_);

		consumeLayer_ = new XSprite(this);
		consumeLayer_.setX(0).setY(0);
		addChild(consumeLayer_);

		promptLayer_ = new XSprite(this);
		promptLayer_.setX(0).setY(0);
		addChild(promptLayer_);

		promptLayer_.addChild(createImage("res/img01/common_nr_tongqian.png").setX(389)
				.setY(55));
		XText text = createText();
		text.setTextSize(15).setTextColor(0xffffe400).setText("铜钱").setX(413)
				.setY(56);
		promptLayer_.addChild(text);
		textCopperValues_ = createText();
		textCopperValues_.setTextSize(15).setTextColor(0xffffffff).setText(
				"" + copper).setX(451).setY(56);
		promptLayer_.addChild(textCopperValues_);

		promptLayer_.addChild(createImage("res/img01/common_nr_lingqi.png").setX(513).setY(
				49));
		text = createText();
		text.setTextSize(15).setTextColor(0xffffe400).setText("灵气").setX(541)
				.setY(56);
		promptLayer_.addChild(text);
		textGoldValues_ = createText();
		textGoldValues_.setTextSize(15).setTextColor(0xffffffff).setText(
				"" + prestige).setX(578).setY(56);
		promptLayer_.addChild(textGoldValues_);

	}

	/**
	 * Adds the leave button, which checks for an unclaimed reward before closing, and the help
	 * button that shows the rule text.
	 */
	private void InitQuitBtn() {
		XButton closeButton = createButton("res/img01/common_nr_anniu_likai.png");
		addChild(closeButton);
		closeButton.setX(733);
		closeButton.setY(11);
		closeButton.setShrinkOnClick(true);
		closeButton.setClickListener(new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite src) {
				boolean flags = false;
				BeautyPageantMgr beautyMgr = GameModelMgr
						.get(BeautyPageantMgr.class);
				CardsInfo cardsInfo = beautyMgr.getCardsInfo();
				// Status 2 is the state in which the reward button is offered, so leaving then
				// first asks the player to confirm.
				if ((cardsInfo != null)
						&& (2 == cardsInfo.curStatus_)) {
					flags = true;
				}

				if (flags) {
					GameModelMgr.get(PromptMgr.class).confirm("有奖励未领取，是否继续退出?",
							new PromptMgr.ActionListener() {
								@Override
								public void onAction(int actionId) {
									// Any action id other than 2 closes the window, including the
									// confirming choice.
									if (actionId != 2) {
										close();
									}
								}
							});
				} else {
					close();
				}
			}
		});

		XButton helpButton = createButton("res/img01/common_anniu_bangzhu.png");
		addChild(helpButton);
		helpButton.setX(675);
		helpButton.setY(13);
		helpButton.setShrinkOnClick(true);
		helpButton.setClickListener(new XSprite.ClickListener() {

			@Override
			public void onClick(XSprite src) {
				GameModelMgr.get(PromptMgr.class).showRule("1.\t每个玩家每天有5次选美机会，选美机会每天24点重置。\n"
						+ "2.\t选美在指定的活动时间开启。每天24点重置。\n"
						+ "3.\tVip等级可提升选美次数，vip1增加1次。Vip2增加2次，vip3增加3次，vip4增加4次，vip5增加5次。\n"
						+ "4.\t当选美到达指定的组合时，给与对应的奖励。\n"
						+ "5.\t如果手牌不合适，可更换指定的手牌，更换指定的手牌需要消耗元宝。更换次数越多，消耗元宝越多。\n"
						+ "6.\t初始牌型有一定的概率出现指定牌型\n");
			}
		});
	}

	/**
	 * Redraws one image per slot entry; slot keys 0 to 4 map to POINT[11] to POINT[15], and any
	 * other key draws nothing.
	 */
	private void UpdateCards() {
		cardsLayer_.removeAllChildren();

		BeautyPageantMgr beautyMgr = GameModelMgr.get(BeautyPageantMgr.class);
		CardsInfo cardsInfo = beautyMgr.getCardsInfo();
		if (cardsInfo == null) {
			cardsInfo = new CardsInfo();
		}
		if (cardsInfo.slotsCard_ != null) {
			for (KeyValuesIntInt slot : cardsInfo.slotsCard_) {
				switch (slot.key_) {
				case 0:
					final String fileName = GetFileName(slot.values_, slot.key_);
					// The slot key is stored as the image's tag so SLOTS_LISTENER knows which slot
					// was clicked.
					cardsLayer_.addChild(createImage(fileName).setX(
							POINT[11].x).setY(POINT[11].y)
							.setTagInt(slot.key_).setClickable(true)
							.setClickListener(SLOTS_LISTENER));
					break;
				case 1:
					final String fileName1 = GetFileName(slot.values_, slot.key_);
					cardsLayer_.addChild(createImage(fileName1).setX(
							POINT[12].x).setY(POINT[12].y)
							.setTagInt(slot.key_).setClickable(true)
							.setClickListener(SLOTS_LISTENER));
					break;
				case 2:
					final String fileName2 = GetFileName(slot.values_, slot.key_);
					cardsLayer_.addChild(createImage(fileName2).setX(
							POINT[13].x).setY(POINT[13].y)
							.setTagInt(slot.key_).setClickable(true)
							.setClickListener(SLOTS_LISTENER));
					break;
				case 3:
					final String fileName3 = GetFileName(slot.values_, slot.key_);
					cardsLayer_.addChild(createImage(fileName3).setX(
							POINT[14].x).setY(POINT[14].y)
							.setTagInt(slot.key_).setClickable(true)
							.setClickListener(SLOTS_LISTENER));
					break;
				case 4:
					final String fileName4 = GetFileName(slot.values_, slot.key_);
					cardsLayer_.addChild(createImage(fileName4).setX(
							POINT[15].x).setY(POINT[15].y)
							.setTagInt(slot.key_).setClickable(true)
							.setClickListener(SLOTS_LISTENER));
					break;
				}
			}
		}
	}

	/**
	 * Maps slot index to whether the player has marked that card for change; a missing key reads
	 * as false. Cleared after a change request is sent and on every view refresh.
	 */
	private SparseBooleanArray changedSlots_ = new SparseBooleanArray();

	/**
	 * Toggles the clicked slot's mark and redraws the cards so GetFileName can swap its image;
	 * tags outside 0 to 4 are ignored. No status is checked here.
	 */
	private final XSprite.ClickListener SLOTS_LISTENER = new XSprite.ClickListener() {

		@Override
		public void onClick(XSprite src) {
			final int cards_num = src.getTagInt();

			switch (cards_num) {
			default:
				break;
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				boolean changedFlags = changedSlots_.get(cards_num);
				if (!changedFlags) {
					// Flipping the stored flag means a second click on the same card removes the
					// mark.
					changedFlags = true;
				} else {
					changedFlags = false;
				}
				changedSlots_.put(cards_num, changedFlags);
				UpdateCards();
			}
		}
	};

	/**
	 * Rebuilds the button area from curStatus_: status 1 offers start, 2 offers confirm-change and
	 * claim-reward with the change cost, 3 offers another round; any other status, or no
	 * CardsInfo, leaves it empty.
	 */
	private void UpdateChangedPanel() {
		changedLayer_.removeAllChildren();

		BeautyPageantMgr beautyMgr = GameModelMgr.get(BeautyPageantMgr.class);
		CardsInfo cardsInfo = beautyMgr.getCardsInfo();
		if (cardsInfo != null) {
			switch (cardsInfo.curStatus_) {

			case 1:
				changedLayer_.addChild(createImage("res/img00/beauty_bj_ditu.png").setX(208)
						.setY(372));

				XButton btn = createButton("res/img01/common_nr_anniu_0.png");
				btn.setShrinkOnClick(true);
				btn.setClickPadding(10);
				btn.setTextSize(15);
				btn.setTextColor(0xffffffff);
				btn.setText("开始选美");
				btn.setClickListener(START_BTN_LISTENER);
				changedLayer_.addChild(btn.setX(439).setY(398));

				break;

			case 2:
				changedLayer_.addChild(createImage("res/img00/beauty_nr_huanpai.png").setX(
						POINT[16].x).setY(POINT[16].y));
				changedLayer_.addChild(createImage("res/img00/beauty_bj_ditu.png").setX(208)
						.setY(372));

				btn = createButton("res/img01/common_nr_anniu_0.png");
				btn.setShrinkOnClick(true);
				btn.setClickPadding(10);
				btn.setTextSize(15);
				btn.setTextColor(0xffffffff);
				btn.setText("确认更换");
				btn.setClickListener(CHANGED_BTN_LISTENER);
				changedLayer_.addChild(btn.setX(351).setY(389));

				btn = createButton("res/img01/common_nr_anniu_huang_da.png");
				btn.setShrinkOnClick(true);
				btn.setClickPadding(10);
				btn.setTextSize(15);
				btn.setTextColor(0xffffffff);
				btn.setText("领取奖励");
				btn.setClickListener(REWARD_BTN_LISTENER);
				changedLayer_.addChild(btn.setX(531).setY(389));

				XText text = createText();
				text.setTextSize(15).setTextColor(0xff00c2ec).setText("本次换牌花费")
						.setX(388).setY(424);
				changedLayer_.addChild(text);

				changedLayer_.addChild(createImage("res/img01/common_nr_yuanbao_1.png").setX(492).setY(424));

				text = createText();
				text.setTextSize(15).setTextColor(0xffffe400).setText("元宝").setX(
						516).setY(424);
				changedLayer_.addChild(text);
				text = createText();
				text.setTextSize(15).setTextColor(0xffffffff).setText(""
						+ cardsInfo.consumeGoldValue_).setX(550).setY(424);
				changedLayer_.addChild(text);
				break;

			case 3:

				changedLayer_.addChild(createImage("res/img00/beauty_bj_ditu.png").setX(208)
						.setY(372));

				btn = createButton("res/img01/common_nr_anniu_0.png");
				btn.setShrinkOnClick(true);
				btn.setClickPadding(10);
				btn.setTextSize(15);
				btn.setTextColor(0xffffffff);
				btn.setText("再来一次");
				// Both start and play-again use START_BTN_LISTENER, so both send request 12303.
				btn.setClickListener(START_BTN_LISTENER);
				changedLayer_.addChild(btn.setX(439).setY(398));
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Compares the current change cost with the role's gold, sending the player to recharge when
	 * short, and otherwise asks for confirmation before sending the marked slots.
	 */
	private final XSprite.ClickListener CHANGED_BTN_LISTENER = new XSprite.ClickListener() {

		@Override
		public void onClick(XSprite src) {
			BeautyPageantMgr beautyMgr = GameModelMgr
					.get(BeautyPageantMgr.class);
			CardsInfo cardsInfo = beautyMgr.getCardsInfo();
			if (cardsInfo != null) {
				int cost = cardsInfo.consumeGoldValue_;
				String res = "本次换牌花费" + cost + "元宝，确定换牌吗？";
				RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
				PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
				if (cost > rMgr.getMoneyGold()) {
					pMgr.confirmToRecharge();
				} else {
					// Keyed by this class, so a confirmation the player chose to skip applies to
					// later changes from this window too.
					pMgr.confirmDontBother(BeautyPageantView.class, res,
							new PromptMgr.ActionListener() {
								@Override
								public void onAction(int actionId) {
									// Only action id 1 sends the request; other choices keep the
									// marks in place.
									if (actionId == 1) {
										ArrayList<Byte> changedList = new ArrayList<Byte>();
										final int size = changedSlots_.size();
										// Slots toggled back off stay in the array with false and
										// are skipped, so the list holds only marked slot indices
										// in ascending key order. With 1 and 3 marked and 2
										// toggled off, the request carries [1, 3].
										for (int i = 0; i < size; i++) {
											int key = changedSlots_.keyAt(i);
											boolean values = changedSlots_
													.get(key);
											if (values) {
												changedList.add((byte) key);
											}
										}

										ChangedCards req = new ChangedCards();
										int arraySize = changedList.size();
										// When no slot is marked, an empty array is still sent.
										req.changedCards = new byte[arraySize];
										for (int i = 0; i < arraySize; i++) {
											Byte tempVal = changedList.get(i);
											req.changedCards[i] = tempVal;
										}
										ServiceMgr
												.getCommunicator()
												.send(
														12305,
														req);
										// Marks are cleared right after sending, but the cards
										// keep their face-down images until UpdateCards runs
										// again.
										changedSlots_.clear();
									}
								}
							});
				}
			}
		}
	};

	private final XSprite.ClickListener START_BTN_LISTENER = new XSprite.ClickListener() {

		@Override
		public void onClick(XSprite src) {
			ServiceMgr.getCommunicator().send(
					12303);
		}
	};

	private final XSprite.ClickListener REWARD_BTN_LISTENER = new XSprite.ClickListener() {

		@Override
		public void onClick(XSprite src) {
			ServiceMgr.getCommunicator().send(12307);
		}
	};

	/**
	 * A slot marked for change always shows the face-down image; otherwise card values 1 to 6 pick
	 * the matching numbered image, and 0 or any other value falls back to the face-down image.
	 */
	private String GetFileName(int num, int slots) {
		String s;
		boolean changedFlags = changedSlots_.get(slots);
		if (changedFlags) {
			s = "res/img00/beauty_nr_kaipai.png";
		} else {
			switch (num) {
			default:
				s = "res/img00/beauty_nr_kaipai.png";
				break;
			case 0:
				s = "res/img00/beauty_nr_kaipai.png";
				break;
			case 1:
				s = "res/img00/beauty_nr_kaipai_1.png";
				break;
			case 2:
				s = "res/img00/beauty_nr_kaipai_2.png";
				break;
			case 3:
				s = "res/img00/beauty_nr_kaipai_3.png";
				break;
			case 4:
				s = "res/img00/beauty_nr_kaipai_4.png";
				break;
			case 5:
				s = "res/img00/beauty_nr_kaipai_5.png";
				break;
			case 6:
				s = "res/img00/beauty_nr_kaipai_6.png";
				break;
			}
		}
		return s;
	}

	/**
	 * Marks are cleared before UpdateCards so every card is drawn from its server value rather
	 * than as marked.
	 */
	private void updateView() {
		changedSlots_.clear();
		UpdateCards();
		UpdateChangedPanel();
		updateCurReward();

	}

	/**
	 * Registers the two observers that keep the window current: the pageant view event triggers a
	 * full refresh, and role attribute changes rewrite only the gold amount.
	 */
	private void listenToViewChanged() {
		listenTo(BeautyPageantEvent.VIEW_CHANGED_EVENT,
				new GameObserver<Void>() {

					@Override
					public void update(GameObservable src, Void data) {
						updateView();
					}

				});
		listenTo(RoleEvent.ATTR_CHANGED, new RoleAttrChangeListener() {

			@Override
			public void update(GameObservable src, RoleMgr roleMgr) {
				textGold_.setText("" + roleMgr.getMoneyGold());
			}
		});
	}

	/**
	 * Draws the bottom bar with held gold and remaining tries; it needs consumeLayer_, so it must
	 * run after InitCurReward. The tries text stays empty when there is no CardsInfo.
	 */
	private void InitConsumePanel() {
		consumeLayer_.removeAllChildren();

		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);

		consumeLayer_.addChild(createImage("res/img01/common_nr_yuanbao_1.png").setX(177).setY(453));
		XText text = createText();
		text.setTextSize(15).setTextColor(0xffceb801).setText("持有元宝").setX(203)
				.setY(452);
		consumeLayer_.addChild(text);
		textGold_ = createText();
		textGold_.setTextSize(15).setTextColor(0xffffffff).setText(
				"" + roleMgr.getMoneyGold()).setX(267).setY(452);
		consumeLayer_.addChild(textGold_);

		text = createText();
		text.setTextSize(15).setTextColor(0xffceb801).setText("今日剩余次数：").setX(
				640).setY(452);
		consumeLayer_.addChild(text);
		textRemainTimes_ = createText();
		textRemainTimes_.setTextSize(15).setTextColor(0xffffffff).setText("")
				.setX(743).setY(452);
		consumeLayer_.addChild(textRemainTimes_);

		BeautyPageantMgr beautyMgr = GameModelMgr.get(BeautyPageantMgr.class);
		CardsInfo cardsInfo = beautyMgr.getCardsInfo();
		if (cardsInfo != null) {
			// Shows remaining over total, as updateCurReward does, so the label stays right even
			// when that call returns early.
			textRemainTimes_.setText("" + (cardsInfo.totleTime_ - cardsInfo.usedTimes_) + "/"
					+ cardsInfo.totleTime_);
		}
	}

	@Override
	public void close(){
		// Request 12309 is sent after closing on every path, including the confirm prompt in the
		// leave button.
		super.close();
		ServiceMgr.getCommunicator().send(
				12309);
	}
}
