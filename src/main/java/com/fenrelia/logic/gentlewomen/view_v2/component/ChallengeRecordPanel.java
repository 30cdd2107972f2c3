/*
 * Lists challenge records as rows, each made of a watch button, a divider image and a rich-text
 * summary, and rebuilds them all on every update call. Each button holds its record's battle
 * result as a tag. Clicking it sets a background and GentlewomenBattleDialog as the result dialog
 * on BattleMgr, opens BattleView, and then notifies NEW_BATTLE with that result. makeRecordStr
 * turns each record into HTML font spans and styles them with Html.fromHtml.
 */
package com.fenrelia.logic.gentlewomen.view_v2.component;

import android.graphics.Color;
import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.BattleEvent;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.logic.battle.view_v2.BattleView;
import com.fenrelia.logic.gentlewomen.model.packet.NtfChallengeRecordInfo;

import java.util.Iterator;

/**
 * 挑战记录
 */
public class ChallengeRecordPanel extends XSprite {

	static final Logger LOG = LoggerFactory.get(ChallengeRecordPanel.class);

	public ChallengeRecordPanel(XSprite creator) {
		super(creator);
	}

	/**
	 * Consumes the iterator; an empty one leaves the panel with no children.
	 */
	public void update(Iterator<NtfChallengeRecordInfo> ite) {
		// Clearing first stops rows from an earlier call from staying under the new ones.
		removeAllChildren();
		int i = 0;
		while (ite.hasNext()) {
			// Rows are 49 px apart starting at y=15, so the third record (i=2) sits at 15 + 2*49 =
			// 113.
			final int y = 15 + i * 49;
			final NtfChallengeRecordInfo nestItems = ite.next();
			XButton button = createButton("res/img01/common_anniu_hong.png");
			button.setShrinkOnClick(true);
			button.setX(249);
			button.setY(y);
			button.setTextSize(14);
			button.setTextColor(Color.WHITE);
			button.measureSize();
			// The click listener reads this result back from the clicked sprite with
			// getTag(BattleResult.class).
			button.setTag(nestItems.battleResult_);
			button.setText("观看");
			button.setClickListener(new ClickListener() {

				@Override
				public void onClick(XSprite src) {
					BattleResult battleResult = src.getTag(BattleResult.class);
					// BattleMgr is set up before the view opens and the event fires; all drop
					// values are zero and the last drop argument is null.
					GameModelMgr.get(BattleMgr.class)
							.setBattleBgId("res/img10/zzbcq90008.png")
							.setResultDialog(GentlewomenBattleDialog.class).setDrops(0, 0, 0, 0, null);
					ServiceMgr.getRenderer().showWindow(BattleView.class);
					BattleEvent.NEW_BATTLE.notifyObservers(battleResult);
				}

			});
			this.addChild(button);
			// The divider sits 37 px below the row top, inside the 49 px row pitch.
			this.addChild(createImage("res/img02/gwoman_nr_tiaobian.png")
					.setY(y + 37));
			this.addChild(createRichText().setText(makeRecordStr(nestItems))
					.setTextSize(14).setTextColor(0xFF2F1F00).setX(12).setY(y));
			i++;
		}
	}

	/**
	 * Chooses one of two texts by result_: non-zero reports the win with the reward and the slot
	 * taken, zero reports the damage hitHP and the reward. Names are green, linking words yellow
	 * and numbers orange.
	 */
	private static CharSequence makeRecordStr(NtfChallengeRecordInfo rec) {
		StringBuilder sb = new StringBuilder();
		if (rec.result_ != 0) {
			sb.append("<font color='#00ff77'>");
			sb.append(rec.challengeRoleName_);
			sb.append("</font>");
			sb.append("<font color='#fff184'>");
			sb.append("击败了");
			sb.append("</font>");
			sb.append("<font color='#00ff77'>");
			sb.append(rec.defenceRoleName_);
			sb.append("</font>");
			sb.append("<font color='#fff184'>");
			sb.append("，获得</font><font color='#ff9b25'>" + rec.rewardValue_
					+ "</font>");
			sb.append("<font color='#fff184'><br />");
			// rewardType_ 0 to 4 picks the reward word; any other value appends nothing, so the
			// number is shown without a unit.
			switch (rec.rewardType_) {
			case 0:
				sb.append("铜钱");
				break;
			case 1:
				sb.append("元宝");
				break;
			case 2:
				sb.append("声望");
				break;
			case 3:
				sb.append("经验");
				break;
			case 4:
				sb.append("灵气");
				break;
			}
			sb.append(",抢夺了");
			// slots_ 0 to 3 picks the slot name; any other value leaves the name out.
			switch (rec.slots_) {
			case 0:
				sb.append("白鹭");
				break;
			case 1:
				sb.append("\u8d64\u9e64");
				break;
			case 2:
				sb.append("飞鸿");
				break;
			case 3:
				sb.append("姣燕");
				break;
			}
			sb.append("的亲睐位置");
			sb.append("</font>");
		} else {
			sb.append("<font color='#00ff77'>");
			sb.append(rec.challengeRoleName_);
			sb.append("</font>");
			sb.append("<font color='#fff184'>");
			sb.append("对");
			sb.append("</font>");
			sb.append("<font color='#00ff77'>");
			sb.append(rec.defenceRoleName_);
			sb.append("</font>");
			sb.append("<font color='#fff184'>");
			sb.append("，造成</font><font color='#ff9b25'>" + rec.hitHP
					+ "</font><br />");
			sb.append("<font color='#fff184'>伤害，获得</font>");
			sb.append("<font color='#ff9b25'>" + rec.rewardValue_ + "</font>");
			sb.append("<font color='#fff184'>");
			switch (rec.rewardType_) {
			case 0:
				sb.append("铜钱");
				break;
			case 1:
				sb.append("元宝");
				break;
			case 2:
				sb.append("声望");
				break;
			case 3:
				sb.append("经验");
				break;
			case 4:
				sb.append("灵气");
				break;
			}
			sb.append("</font>");
		}
		return Html.fromHtml(sb.toString());
	}

}
