/*
 * Lays out one page of guild activities in a 2-by-3 grid, with a 252-pixel step per column and a
 * 202-pixel step per row. updateAct rebuilds the page: background panels first, then for each
 * activity an icon, a name, an AwardPanel and an enter button. The button is disabled when the
 * player's guild level in GuildMgr is below the activity's required level. A click opens a dialog
 * and sends a request chosen by the activity id.
 */
package com.fenrelia.logic.guild.view.activity;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.structure.ActiveItemInfo;
import com.fenrelia.logic.guild.model.structure.MyGuildPacketInfo;
import com.fenrelia.logic.guild.view.bless.BlessDialog;
import com.fenrelia.logic.guildBattle.view.GuildResultView;
import com.fenrelia.util.UiUtils;

import java.util.List;

public class ActItemPage extends XSprite {
	private final static int ROW = 2;
	private final static int COLUMN = 3;
	static final Logger LOG = LoggerFactory.get(ActItemPage.class);

	public ActItemPage(XSprite creator) {
		super(creator);
		initBg();
	}

	/**
	 * Always adds ROW*COLUMN = 6 panels whatever the item count, so empty slots still show a
	 * frame. For example, row 1, column 2 lands at x 25+504=529, y 35+202=237.
	 */
	public void initBg() {
		for (int i = 0; i < ROW; i++) {
			for (int j = 0; j < COLUMN; j++) {
				addChild(createPanel(6, 225, 177).setX(25 + j * 252).setY(
						35 + i * 202));
			}
		}
	}

	public void updateAct(List<ActiveItemInfo> actInfoList) {
		if (actInfoList == null) {
			return;
		}
		// Clears everything, including the panels added by the constructor, so the background must
		// be redrawn before any items.
		removeAllChildren();
		initBg();
		for (int i = 0; i < actInfoList.size(); i++) {
			final ActiveItemInfo actInfo = actInfoList.get(i);
			// Items map row-major. Item 4 gives column 1, row 1, so its icon sits at x 7+252=259,
			// y 13+202=215.
			int column = i % COLUMN;
			int row = i / COLUMN;
			XImage icon = createImage(UiUtils.getResId(
					A.img.class, actInfo.icon));
			addChild(icon.setX(7 + column * 252).setY(13 + row * 202));
			XText name = createText();
			name.setTextSize(20);
			name.setTextColor(0xffF6FF00);
			name.setBorderColor(0xff942300);
			name.setBorderWidth(1);
			name.setText(actInfo.name);
			name.setWidth(130);
			addChild(name.setX(86 + column * 252).setY(43 + row * 202));
			final AwardPanel award = new AwardPanel(this);
			award.updateAward(actInfo.wardInfos);
			addChild(award.setX(74 + column * 252).setY(86 + row * 202));
			XButton btn = createButton("res/img01/common_nr_anniu_0.png");
			btn.setShrinkOnClick(true);
			btn.setText("进入");
			btn.setTextSize(15);
			btn.setTextColor(0xffFFFFFF);
			btn.setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite sprite) {
					clickByType(actInfo.activetyId);
				}
			});
			addChild(btn.setX(93 + column * 252).setY(179 + row * 202));
			
			// GuildMgr is read once per item. With no own guild known, the loop continues and the
			// button stays enabled.
			GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
			MyGuildPacketInfo myGuild = gMgr.GetMyGuildInfo();
			if (myGuild == null) {
				continue;
			}
			// Own level 2 against a required level of 3 disables the button. Equal levels leave it
			// enabled.
			if (myGuild.guildLevel  < actInfo.guildLevel) {
				btn.setEnabled(false);
			}
		}
	}
	
	/**
	 * Id 1 opens BlessDialog and sends 3123. Id 2 opens GuildResultView and sends 11707. Any other
	 * id does nothing. In both cases the dialog is shown before the request is sent.
	 */
	public void clickByType(int type) {
		if (type == 1) {
			ServiceMgr.getRenderer().showDialog(BlessDialog.class, true);
			ServiceMgr.getCommunicator().send(3123);
		}
		if (type == 2) {
			ServiceMgr.getRenderer().showDialog(GuildResultView.class, true);
			ServiceMgr.getCommunicator().send(11707);
		}
	}
}
