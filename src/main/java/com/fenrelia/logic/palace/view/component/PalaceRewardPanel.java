/*
 * Builds the palace reward strip: a claim button, a looping animation shown while a reward can be
 * claimed, the player's total score, the next reward threshold, and a button that opens
 * PalaceRewardDia. The constructor calls init once to build the layout. update pulls the score,
 * reward tiers and claim state from PalaceMgr, and listenToGetReward greys out the claim controls
 * after a claim. Claiming sends request 30006 and starts the renderer's wait indicator, asking for
 * confirmation first while a challenge is still possible.
 */
package com.fenrelia.logic.palace.view.component;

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
import com.fenrelia.logic.palace.model.PalaceMgr;
import com.fenrelia.logic.palace.model.struct.PalaceRewardInfo;
import com.fenrelia.logic.prompt.model.PromptMgr;

public class PalaceRewardPanel extends XSprite {

	static final Logger LOG = LoggerFactory.get(PalaceRewardPanel.class);
	private XButton _getReward;
	private XText _score;// 分数
	private XText _reward;// 奖励
	private XAnimation _lizi;

	public PalaceRewardPanel(XSprite creator) {
		super(creator);
		init();
	}

	public void init() {
		this.addChild(createImage("res/img03/palace_nr_tiaozhan.png").setX(0)
				.setY(0));// 挑战

		_getReward = createButton("res/img03/palace_naniu_lingqujiangli.png");
		_getReward.setShrinkOnClick(true).setX(3).setY(5)
				.setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite source) {
						PalaceMgr palMgr = GameModelMgr.get(PalaceMgr.class);
						// A stage not beyond the monster count and a revive count of zero or more
						// mean challenging can continue, so the claim, which ends challenging, is
						// confirmed first; otherwise the request goes out at once.
						if (palMgr.getStage() <= palMgr.getMonstersLen()
								&& palMgr.getReviveCount() >= 0) {
							GameModelMgr.get(PromptMgr.class).confirm(
									"领取奖励后，无法再进行挑战",
									new PromptMgr.ActionListener() {
										@Override
										public void onAction(int actionId) {
											// 2 为取消
											if (actionId != 2) {
												ServiceMgr
														.getCommunicator()
														.send(30006);
												ServiceMgr.getRenderer()
														.waitBegin();
											}
										}

									});

						} else {
							ServiceMgr.getCommunicator().send(30006);
							ServiceMgr.getRenderer().waitBegin();
						}
					}
				});
		this.addChild(_getReward);

		_lizi = createAnimation();
		_lizi.play(AniFrame.create(this, "res/ani1/zmain_zhuanquan.jta", true)
				.setPreload(true).setPlayMode(Ani.PlayMode.REPEAT));
		_lizi.scaleX(1f, 0);
		_lizi.scaleY(1f, 0);
		// Hidden until update finds a claimable reward; update and listenToGetReward always toggle
		// it together with the claim button.
		_lizi.setVisible(false);
		_lizi.setX(58).setY(2);
		this.addChild(_lizi);

		_score = createText();
		_score.setTextSize(15);
		_score.setTextColor(0xffFFE178);
		_score.setBorderWidth(1);
		_score.setBorderColor(0xff492508);

		_score.setX(72);
		_score.setY(8);
		_score.setText("我的挑战总评分：");
		this.addChild(_score);

		XText re = createText();
		re.setText("下档奖励：").setTextSize(15).setTextColor(0xff00FF3C)
				.setBorderWidth(1).setBorderColor(0xff103F00).setX(72).setY(32);
		this.addChild(re);

		_reward = createText();

		_reward.setTextSize(15).setTextColor(0xff00FF3C).setBorderWidth(1)
				.setBorderColor(0xff103F00).setWidth(41).setX(145).setY(32);

		this.addChild(_reward);
		XButton look = createButton("res/img03/palace_nr_chakan.png");
		look.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				showDialog(PalaceRewardDia.class, true);
			}

		}).setShrinkOnClick(true).setClickPadding(20).setX(190).setY(32);
		this.addChild(look);
	}

	public void update() {
		PalaceMgr palMgr = GameModelMgr.get(PalaceMgr.class);
		// 分数信息
		_score.setText("我的挑战总评分：" + palMgr.getScore());
		PalaceRewardInfo[] rewards = palMgr.getReward();
		// With no tiers the method returns before the claim button and animation are refreshed, so
		// they keep their previous state.
		if (rewards == null || rewards.length == 0) {
			return;
		}
		int i = 0;
		// Picks the first tier, in array order, whose score exceeds the current score; if none
		// does, i ends at the length and is pulled back to the last tier. Example: tiers 10, 20,
		// 30 with score 15 show 20星, and with score 35 show 30星.
		for (i = 0; i < rewards.length; i++) {
			if (rewards[i].score > palMgr.getScore()) {
				break;
			}

		}
		if (i == rewards.length) {
			--i;
		}
		_reward.setText(rewards[i].score + "星");// 下一个奖励
		_getReward.setGrayscale(!palMgr.isHasReward());// 设置是否还有领取奖励的机会
		_getReward.setClickable(palMgr.isHasReward());
		_lizi.setVisible(palMgr.isHasReward());
	}

	/**
	 * Sets the same state update sets when PalaceMgr reports no claimable reward: grey,
	 * unclickable button and hidden animation.
	 */
	public void listenToGetReward() {
		_getReward.setGrayscale(true);// 设置是否还有领取奖励的机会
		_getReward.setClickable(false);
		_lizi.setVisible(false);

	}
}
