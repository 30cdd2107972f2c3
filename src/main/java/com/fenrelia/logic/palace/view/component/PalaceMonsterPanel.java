/*
 * Fills one page with up to 15 monster cells in a 5 × 3 grid. Each cell holds a clickable frame,
 * portrait, stage label, level and name, and a star bar. Each cell's stage number is derived from
 * the page index and grid position and compared with PalaceMgr's current stage. Stages after the
 * current one are locked and grayed. Stages before it show earned stars. Clicking a frame opens
 * PalacePopup for that monster.
 */
package com.fenrelia.logic.palace.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.palace.model.PalaceMgr;
import com.fenrelia.logic.palace.model.struct.PalaceMonsterInfo;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;

import java.util.List;

public class PalaceMonsterPanel extends XSprite {
	private final static int COL = 5;
	private final static int ROW = 3;
	private final static int XDIST = 131;
	private final static int YDIST = 121;
	private static final int diffX = 43;
	private static final int diffY = 50;
	static final Logger LOG = LoggerFactory.get(PalaceMonsterPanel.class);
	private static String[] ChineseDigit = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };

	public PalaceMonsterPanel(XSprite parent) {
		super(parent);
	}

	public void updateItemList(int page, final List<PalaceMonsterInfo> monsterList) {
		PalaceMgr palMgr = GameModelMgr.get(PalaceMgr.class);
		int curStage = palMgr.getStage();
		int starNum = palMgr.getDifficultLen();
		
		for (int i = 0; i < ROW; i++) {
			for (int j = 0; j < COL; j++) {
				// The first missing slot ends both loops, because slots fill row by row.
				if (i * COL + j >= monsterList.size()) {
					// 该页剩下的位置空着，随便跳出
					return;
				}
				final PalaceMonsterInfo monster = monsterList.get(i * COL + j);
				XImage frame = createImage("res/img01/common_nr_bj_xiaotouxiang.png");
				frame.setX(j * XDIST + 34).setY(i * YDIST + 16);
				frame.setClickable(true);
				frame.setShrinkOnClick(true);
				frame.setClickPadding(0, 5, 0, 20);
				// The listener captures this cell's monster, so each frame opens the popup for its
				// own id and name.
				frame.setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite source) {
						PalacePopup.show(monster.monsterId, monster.monterName);
					}
				});
				addChild(frame);
				// 佣兵头像
				PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
				PartnerType type = pMgr.getPartnerType(monster.typeId);
				XImage portrait = createImage(type.portraitId);
				portrait.scaleX(0.68f, 0).scaleY(0.68f, 0);
				portrait.setX(j * XDIST + 32).setY(i * YDIST + 7);
				addChild(portrait);

				// 关卡信息
				if (page * 3 * 5 + i * 5 + j + 1 > curStage) {
					XImage lock = createImage("res/img03/palace_suo.png");
					lock.setX(j * XDIST + diffX - 22 + 68).setY(i * YDIST + diffY - 43 + 49);
					addChild(lock);
					XImage stageColor = createImage("res/img03/palace_guanqiabeijing_heise.png");
					stageColor.setX(j * XDIST + 17).setY(i * YDIST + 12);
					addChild(stageColor);
				} else {
					XImage stageColor = createImage("res/img03/palace_guanqiabeijing_hongse.png");
					stageColor.setX(j * XDIST + 17).setY(i * YDIST + 12);
					addChild(stageColor);
				}
				XRichText stage = createRichText();
				stage.setText("第" + getStage(page * 15 + i * 5 + j + 1) + "关");
				stage.setTextSize(13);
				stage.setTextColor(0xffffc706);
				stage.setX(j * XDIST + diffX - 22).setY(i * YDIST + diffY - 31);
				stage.setWidth(13);
				stage.setHeight(60);
				addChild(stage);

				// 等级
				XText lv = createText();
				lv.setText("LV" + monster.level).setTextSize(13).setTextColor(0xffffffff).setY(i * YDIST + diffY + 42);
				addChild(lv);

				// 怪物名字
				XText name = createText();
				name.setText(monster.monterName).setTextSize(13).setTextColor(0xff02e4ff).setY(i * YDIST + diffY + 42);
				addChild(name);

				// Level and name are centred together on the cell with a 2 px gap. For widths 30
				// and 50 in column 0, mid is 75, so the level goes to 34 and the name to 66.
				int allLen = lv.getTextWidth() + name.getTextWidth() + 2;

				int mid = j * XDIST + diffX + 32;

				lv.setX(mid - allLen / 2);
				name.setX(mid - allLen / 2 + lv.getTextWidth() + 2);

				PalaceStar star = new PalaceStar(this, starNum);
				// Centres the bar assuming 14 px per star, shifted 7 more to the left. Five stars
				// start at mid - 42.
				star.setX(mid - starNum * 14 / 2 - 7).setY(i * YDIST + YDIST - 21);
				// Uses >= while the lock check uses >. The current stage is therefore unlocked but
				// shows zero lit stars.
				if(page * 3 * 5 + i * 5 + j + 1>=curStage){
					//未通关的怪物
					star.update(0);
				}else{
					// getStar takes the zero-based stage index, one less than the displayed
					// number.
					int lightStar = palMgr.getStar(page* 5 * 3 +i * 5 + j);//5，3是列数和行数
					star.update(lightStar);
				}
				addChild(star);
				
				// Grayscale is applied after every child of the cell exists, so all parts of a
				// locked cell match.
				if (page * 3 * 5 + i * 5 + j + 1 > curStage) {
					//要遮罩掉的
					portrait.setGrayscale(true);
					frame.setGrayscale(true);
					stage.setGrayscale(true);
					lv.setGrayscale(true);
					name.setGrayscale(true);
				}
			}
		}
	}

	/**
	 * Turns 1–99 into Chinese numeral text, and 0 into its digit. 15 gives the ten sign plus five,
	 * 23 gives two, ten, three, and 30 gives three, ten, with no units digit. 10 to 19 omit the
	 * leading one. Values of 100 and over return an empty string.
	 */
	private String getStage(int stage) {
		String ge = "";
		String shi = "";
		String s = "";
		if (stage < 10) {
			s = ChineseDigit[stage];
		} else if (stage < 100) {
			if (stage / 10 > 1) {
				shi = shi + ChineseDigit[stage / 10];
			}
			if (stage % 10 != 0) {
				ge = ge + ChineseDigit[stage % 10];
			}
			s = shi + "十" + ge;
		}

		return s;
	}
}
