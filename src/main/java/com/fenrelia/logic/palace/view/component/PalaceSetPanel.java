/*
 * Builds the palace settings bar: the current difficulty with a star rating, a button that opens
 * PalaceDifficultyDia, the monster attribute percentage, and a threaten button. init reads
 * PalaceMgr once to lay out and fill the widgets. update later refreshes the same three values
 * from PalaceMgr. Threatening checks the challenge state, the threaten limit and gold before
 * sending request 30008 through the communicator.
 */
package com.fenrelia.logic.palace.view.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.palace.model.PalaceMgr;
import com.fenrelia.logic.palace.view.PalaceView;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;

public class PalaceSetPanel extends XSprite {

	static final Logger LOG = LoggerFactory.get(PalaceSetPanel.class);
	private XText _attribute;// 属性
	private XText _difficulty;// 难度
	private PalaceStar _star;

	public PalaceSetPanel(XSprite creator) {
		super(creator);
		init();
	}

	void init() {
		PalaceMgr palMgr = GameModelMgr.get(PalaceMgr.class);
		addChild(createPanel(38, 786, 42));
		addChild(createPanel(39, 166, 22).setX(126).setY(12));

		addChild(createText().setText("选择难度").setTextSize(15)
				.setTextColor(0xffFFE400).setBorderWidth(1)
				.setBorderColor(0xff401902).setX(57).setY(14));
		_difficulty = createText();

		// 难度
		_difficulty.setText(palMgr.getCurDifficulty() + "%");
		_difficulty.setTextSize(15).setTextColor(0xffFFE63D).setX(127)
				.setY(15);
		this.addChild(_difficulty);

		addChild(createText().setText("属性").setTextSize(15)
				.setTextColor(0xffFF9C00).setX(162).setY(15));
		XButton diff = createButton("res/img01/common_naniu_sousuo.png");
		diff.setTextSize(15).setTextColor(0xffFFEE9E).setBorderWidth(1)
				.setBorderColor(0xff0F1900).setText("选择")
				.setClickListener(new ClickListener() {

					@Override
					public void onClick(XSprite source) {
						showDialog(PalaceDifficultyDia.class, true);

					}

				}).setShrinkOnClick(true).setX(287).setY(11);

		addChild(diff);
		// The slot count is fixed here from the number of difficulty levels; every later
		// PalaceStar.update must get a value from zero up to that count.
		_star = new PalaceStar(this, palMgr.getDifficultLen());
		_star.setX(191).setY(11);
		addChild(_star);

		// The lit star count is the 1-based position of the current difficulty in the list; for
		// example, levels 50, 80, 100 with current 80 light 2 stars. If no entry matches, update
		// is not called and no stars are drawn.
		int[] diffS = palMgr.getDifficulty();
		if (diffS != null) {
			for (int i = 0; i < diffS.length; i++) {
				if (diffS[i] == palMgr.getCurDifficulty()) {
					_star.update(i + 1);
					break;
				}

			}
		}
		addChild(createImage("res/img03/palace_nr_guaiwushuxing.png").setX(506)
				.setY(11));
		_attribute = createText();
		// Shows 100 minus the current threaten value, so a threaten of 30 shows 70%.
		_attribute.setText(100 - palMgr.getCurThreaten() + "%");
		_attribute.setTextSize(13).setBorderWidth(1)
				.setBorderColor(0xff0F1900).setTextColor(0xffFFEE9E).setX(592)
				.setY(15);
		addChild(_attribute);
		XSprite.ClickListener threaten = new ClickListener() {

			@Override
			public void onClick(XSprite source) {
				PalaceMgr palMgr = GameModelMgr.get(PalaceMgr.class);

				// Guards run in order and stop at the first failure with a toast: a stage past the
				// monster count, a negative revive count, or a reward already taken.
				if (palMgr.getStage() > palMgr.getMonstersLen()) {
					ServiceMgr.getRenderer().toast("当前已通关，无法进行恐吓").waitEnd();
					return;
				}
				if (palMgr.getReviveCount() < 0) {
					ServiceMgr.getRenderer().toast("当前没有挑战次数，无法进行恐吓")
							.waitEnd();
					return;
				}
				if (palMgr.isHasTakeReward()) {
					ServiceMgr.getRenderer().toast("已领完奖励，无法进行恐吓").waitEnd();
					return;
				}
				// Proceeds only while one more threaten stays under 100; for example, current 80
				// plus a step of 20 gives 100, and the click does nothing, with no toast.
				if (palMgr.getCurThreaten() + palMgr.getThreatenPercent() < 100) {
					int cost = palMgr.getThreatenCost();
					RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
					PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
					if (cost > rMgr.getMoneyGold()) {
						pMgr.confirmToRecharge();
					} else {

						Class<PalaceView> c = PalaceView.class;

						String p = "需要花费" + cost + "元宝";
						// The prompt is keyed on PalaceView, and only action 1 sends the request
						// and starts the wait indicator.
						pMgr.confirmDontBother(c, p, new PromptMgr.ActionListener() {
							@Override
							public void onAction(int actionId) {
								if (actionId == 1) {
									ServiceMgr
											.getCommunicator()
											.send(30008);
									ServiceMgr.getRenderer().waitBegin();
	
								}
							}

						});
					}
				}

			}
		};
		XButton theaten = createButton("res/img01/common_naniu_sousuohong.png");
		theaten.setText("恐吓").setTextSize(15).setTextColor(0xffFFEE9E)
				.setBorderColor(0xff0F1900).setBorderWidth(1)
				.setClickListener(threaten).setShrinkOnClick(true).setX(649)
				.setY(10);
		addChild(theaten);

	}

	public void update() {
		PalaceMgr palMgr = GameModelMgr.get(PalaceMgr.class);
		// Unlike init, the star count here comes from getCurStar, not from the position in the
		// difficulty list.
		_attribute.setText(100 - palMgr.getCurThreaten() + "%");
		_difficulty.setText(palMgr.getCurDifficulty() + "%");
		_star.update(palMgr.getCurStar());
	}
}
