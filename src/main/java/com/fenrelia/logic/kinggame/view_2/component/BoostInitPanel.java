/*
 * Draws an eight-player knockout bracket around a central king picture and keeps it current as
 * rounds finish and boost counts change. Each of the eight starting slots owns six sprites in
 * imageArray, and roleIntMap finds a slot's sprites from a role id. update3 resets the panel and
 * calls update2, which draws the starting slots and then, by total record count, marks each later
 * round through updateRankingView. updateRankingView greys out eliminated players and calls
 * zhuweiXian to draw advancement lines and, in the final, the champion. A listener set up in the
 * constructor rewrites a slot's count text whenever the boost count changes.
 */
package com.fenrelia.logic.kinggame.view_2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.BoostNumItem;
import com.fenrelia.logic.kinggame.model.structure.BoostInitItem;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoostInitPanel extends XSprite {
	/**
	 * Central picture that zhuweiXian removes and replaces with the champion image once the final
	 * is drawn.
	 */
	private XSprite kingPict;

	/**
	 * Every slot's boost button shares this listener, which only shows a fixed toast message.
	 */
	public final ClickListener ITEM_CLICKED = new ClickListener() {
		
		@Override
		public void onClick(XSprite p) {
			ServiceMgr.getRenderer().toast("助威功能敬请期待");
		}
	};

	/**
	 * Set by update2 to 8, 4 or 2 for the matching rounds and to 0 once the final is drawn. In a
	 * nested call the outer update2 overwrites the value the inner call set.
	 */
	public int curSize = 0;// 当前杯赛进程

	/** 助威列表数据 **/
	private List<BoostInitItem> boostInfoList = new ArrayList<BoostInitItem>();
	/** 主界面，玩家头像信息映射表 **/
	private XSprite[] imageArray = new XSprite[48];

	/**
	 * Maps a role id to the base index of its slot in imageArray, for example the role in slot 3
	 * maps to 18.
	 */
	private Map<Long, Integer> roleIntMap = new HashMap<Long, Integer>();

	public BoostInitPanel(XSprite creator) {
		super(creator);
		InitPanel();
		UpdateGameBoostNumInfo();
	}

	public void InitPanel() {
		kingPict = createImage("res/img03/king_yuxi.png");
		kingPict.setX(196).setY(143);
		this.addChild(kingPict);
	}

	/**
	 * Subscribes to boost count changes. Each event rewrites one slot's count and then calls
	 * waitEnd.
	 */
	private void UpdateGameBoostNumInfo() {
		listenTo(GameTimeEvent.GAME_BOOST_NUM_CHANGE, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
				updateBoostNumView();
				waitEnd();
			}
		});
	}

	private void updateBoostNumView() {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		BoostNumItem numItem = gameMgr.getBoostNumItem();
		// The slot is found through roleIntMap from the role id in the latest BoostNumItem. Index
		// + 5 is that slot's count text.
		int index = roleIntMap.get(Long.valueOf(numItem.boostRoleId));
		XText tmp = (XText) imageArray[index + 5];
		tmp.setText(numItem.num);
	}

	/**
	 * Clears the panel first. With fewer than 8 records it returns right after clearing, so the
	 * panel stays empty. boostInfoList is cleared here, so each call starts from these records.
	 */
	public void update3(List<BoostInitItem> records, int size) {

		this.removeAllChildren();
		boostInfoList.clear();
		for (int i = 0; i < 8; i++) {
			if (i >= records.size()) {
				return;
			}
			if (records.get(i) != null && records.get(i).roleId != 0l)
				boostInfoList.add(records.get(i));
		}
		// removeAllChildren also dropped the king picture, so it is recreated before the bracket
		// is drawn again.
		InitPanel();
		update2(records, size);

	}

	/**
	 * size is the number of records: 8 starting players, then 4, 2 and 1 winners stored at indices
	 * 8–11, 12–13 and 14. Sizes 14 and 15 first recurse with the previous size, so the earlier
	 * rounds are drawn before the current one. Any other size draws nothing.
	 */
	public void update2(List<BoostInitItem> records, int size) {

		int preRankingIndex = 0;
		int curRanking = 0;
		if (size == 8) {
			// 8
			initEighthInfo(records);
			curSize = 8;
		} else if (size == 12) {
			// 4强
			initEighthInfo(records);
			preRankingIndex = 8;
			curRanking = 4;
			updateRankingView(records, preRankingIndex, curRanking);
			curSize = 4;
		} else if (size == 14) {
			// 2强
			update2(records, 12);
			preRankingIndex = 12;
			curRanking = 2;
			updateRankingView(records, preRankingIndex, curRanking);
			curSize = 2;
		} else if (size == 15) {
			// 决赛
			update2(records, 14);
			preRankingIndex = 14;
			curRanking = 1;
			updateRankingView(records, preRankingIndex, curRanking);
			curSize = 0;
		}

	}

	/**
	 * Slots 0–3 go down the left side at x = 10 and slots 4–7 down the right side at x = 462, each
	 * 86 px apart from y = 57. For example, slot 5 lands at (462, 143), with its boost button at
	 * (380, 151).
	 */
	private void initEighthInfo(List<BoostInitItem> records) {
		if (records.size() >= 8) {
			for (int i = 0; i < 8; i++) {
				if (records.get(i) != null && records.get(i).roleId != 0l) {
					int y = 57 + i * 86;
					int x = 10;
					int zhuweiX = x + 60;
					int zhuweiY = 80 + i * 71;
					if (i > 3) {
						x = 462;
						y = 57 + (i - 4) * 86;
						zhuweiX = 380;
						zhuweiY = 80 + (i - 4) * 71;
					}

					// 每侧第三、四位的助威按钮下移
					if (i == 2) {
						zhuweiY = 106 + i * 71;
					}
					if (i == 6) {
						zhuweiY = 106 + (i - 4) * 71;
					}
					if (i == 3) {
						zhuweiY = 107 + i * 71;
					}
					if (i == 7) {
						zhuweiY = 107 + (i - 4) * 71;
					}

					PartnerMgr partnerMgr = GameModelMgr.get(PartnerMgr.class);
					PartnerType partnerType = partnerMgr.getPartnerType(
							records.get(i).roleTypeId, records.get(i).roleStar);
					int k = i * 6;
					roleIntMap.put(Long.valueOf(records.get(i).roleId), k);
					imageArray[k] = createImage("res/img01/common_nr_bj_datouxiang.png").setX(x + 1).setY(y + 4)
							.scaleWidth(54).scaleHeight(54);
					imageArray[k + 1] = createImage(partnerType.portraitId).setX(x - 1)
							.setY(y - 2).scaleX(0.49f, 0).scaleY(0.49f, 0);
					imageArray[k + 2] = createImage(partnerMgr.getJobIcon(partnerType.job))
							.setX(x).setY(y).scaleX(0.75f, 0).scaleY(0.75f, 0);
					XButton btn1 = createButton("res/img03/king_anniu_zhuwei.png");
					btn1.setTagInt(i).setClickListener(ITEM_CLICKED);
					imageArray[k + 3] = btn1.setShrinkOnClick(true).setX(zhuweiX).setY(zhuweiY);
					imageArray[k + 4] = createImage("res/img03/king_zhuwei_di.png").setX(zhuweiX + 20).setY(
							zhuweiY);
					imageArray[k + 5] = createText().setTextSize(13).setTextColor(0xffffffff)
							.setText(records.get(i).boostNum).setX(zhuweiX + 32)
							.setY(zhuweiY + 4);
					this.addChild(imageArray[k]);
					this.addChild(imageArray[k + 1]);
					this.addChild(imageArray[k + 2]);
					this.addChild(imageArray[k + 4]);
					this.addChild(imageArray[k + 3]);
					this.addChild(imageArray[k + 5]);
					XText playerName = createText();
					playerName.setTextSize(14).setTextColor(0xffffffff)
							.setText(records.get(i).boostGamerName).setBorderWidth(1)
							.setBorderColor(0xff002a4d).setWidth(50).setX(x).setY(y + 57);

					this.addChild(playerName);
					// When only one valid player is among the first eight and it is slot 7, that
					// slot's boost button, background and count are removed again.
					if (boostInfoList.size() == 1 && i == 7) {
						this.removeChild(imageArray[k + 3]);
						this.removeChild(imageArray[k + 4]);
						this.removeChild(imageArray[k + 5]);
					}
				}
			}
		}
	}

	/**
	 * Checks records[preRanking, preRanking + ranking), clamped to the list length, against every
	 * mapped role. For the four-player round (8, 4) that is records 8–11. A role found there
	 * advances and one not found is shown as beaten.
	 */
	private void updateRankingView(List<BoostInitItem> records, int preRanking,
			int ranking) {
		int tmpSize1;
		if (preRanking + ranking <= records.size())
			tmpSize1 = preRanking + ranking;
		else
			tmpSize1 = records.size();
		for (Map.Entry<Long, Integer> pair : roleIntMap.entrySet()) {
			long tmpRoleId = pair.getKey().longValue();
			int index = pair.getValue().intValue();
			boolean isExist = false;
			for (int i = preRanking; i < tmpSize1; i++) {
				if (tmpRoleId == records.get(i).roleId) {
					isExist = true;
					// With at least four valid players, only the current round's line is drawn.
					// With two or three, all three lines are drawn together, and only in the
					// final. With one, the current round's line is drawn.
					if (boostInfoList.size() >= 4) {
						int tmpSize = ranking;

						zhuweiXian(tmpSize, index, records.get(i));

					} else if (boostInfoList.size() > 1) {
						if (records.size() == 15 && ranking == 1) {
							zhuweiXian(4, index, records.get(i));
							zhuweiXian(2, index, records.get(i));
							zhuweiXian(1, index, records.get(i));
						}
					} else if (boostInfoList.size() == 1) {

						zhuweiXian(ranking, index, records.get(i));
					}

					if (records.size() == 15) {
						this.removeChild(imageArray[index + 3]);
						this.removeChild(imageArray[index + 4]);
						this.removeChild(imageArray[index + 5]);
					}
					break;
				}
			}
			// An eliminated slot has its frame, portrait and job icon greyed and its boost
			// controls removed. A defeat image is placed at the frame's top-left corner.
			if (!isExist) {
				// 已被淘汰
				int localX = imageArray[index].getX();// /小方块左上角的坐标
				int localY = imageArray[index].getY();// /小方块左上角的坐标
				imageArray[index].setGrayscale(true);
				imageArray[index + 1].setGrayscale(true);
				imageArray[index + 2].setGrayscale(true);
				this.removeChild(imageArray[index + 3]);
				this.removeChild(imageArray[index + 4]);
				this.removeChild(imageArray[index + 5]);
				this.addChild(createImage("res/img03/king_zhanbai.png").setX(localX).setY(localY));
			}
		}
	}

	/**
	 * index is a slot's base index (slot * 6), so index / 6, index / 12 and index / 24 give the
	 * slot, the pair and the side for round sizes 4, 2 and 1. For example, slot 5 has index 30,
	 * which picks case 5, case 2 and case 1.
	 */
	private void zhuweiXian(int size, int index, BoostInitItem itemInfo) {
		if (size == 4) {
			switch (index / 6) {
				case 0:
					XSprite xian2 = createImage("res/img01/common_guangxian_huang.png");
					xian2.setX(59).setY(71);
					this.addChild(xian2);
					break;
				case 1:
					this.addChild(createImage("res/img01/common_guangxian_huang.png").flipY().setX(59).setY(124));
					break;
				case 2:
					XSprite xian1 = createImage("res/img01/common_guangxian_huang.png");
					xian1.setX(59).setY(240);
					this.addChild(xian1);
					break;
				case 3:
					this.addChild(createImage("res/img01/common_guangxian_huang.png").flipY().setX(59).setY(291));
					break;
				case 4:
					this.addChild(createImage("res/img01/common_guangxian_huang.png").flipY()
							.rotate(180, 90, 55).setX(283).setY(22));
					break;
				case 5:
					XSprite youshanghuang = createImage("res/img01/common_guangxian_huang.png");
					youshanghuang.rotate(180, 90, 56).setX(283).setY(72);
					this.addChild(youshanghuang);
					break;
				case 6:
					this.addChild(createImage("res/img01/common_guangxian_huang.png").flipY()
							.rotate(180, 90, 56).setX(283).setY(187));
					break;
				case 7:
					this.addChild(createImage("res/img01/common_guangxian_huang.png")
							.rotate(180, 90, 55).setX(283).setY(243));
					break;
				default:
					break;
			}
		}

		if (size == 2) {
			switch (index / 12) {
				case 0:
					this.addChild(createImage("res/img01/common_guangxian_huang.png").flipY()
							.rotate(-90, 6, 6).setX(145).setY(207));
					break;
				case 1:
					this.addChild(createImage("res/img01/common_guangxian_huang.png")
							.rotate(90, 6, 6).setX(194).setY(206));
					break;
				case 2:
					XSprite youshangPict = createImage("res/img01/common_guangxian_huang.png");
					youshangPict.rotate(-90, 90, 56).setX(283).setY(72);
					this.addChild(youshangPict);
					break;
				case 3:
					this.addChild(createImage("res/img01/common_guangxian_huang.png").flipY()
							.rotate(90, 6, 6).setX(368).setY(206));
					break;
				default:
					break;
			}

		}

		if (size == 1) {
			switch (index / 24) {
				case 0:
					XSprite img = createImage("res/img01/common_guangxian_huang.png");
					this.addChild(img.clipRect(0, 0, 50, img.getHeight()).setX(194)
							.setY(206));
					break;
				case 1:
					XSprite img2 = createImage("res/img01/common_guangxian_huang.png");
					this.addChild(img2.clipRect(0, 0, 50, img2.getHeight()).setX(270)
							.setY(206));
					break;
				default:
					break;
			}
			// The final replaces the king picture with the champion image and redraws the winner's
			// frame, portrait, job icon and name at the centre.
			this.removeChild(kingPict);
			this.addChild(createImage("res/img03/king_nr_guanjun.png").setX(228).setY(145));
			PartnerMgr partnerMgr = GameModelMgr.get(PartnerMgr.class);
			PartnerType partnerType = partnerMgr.getPartnerType(itemInfo.roleTypeId,
					itemInfo.roleStar);
			XSprite tmpKing1 = createImage("res/img01/common_nr_bj_datouxiang.png").setX(233).setY(182)
					.scaleWidth(54).scaleHeight(54);
			XSprite tmpKing2 = createImage(partnerType.portraitId).setX(231).setY(176)
					.scaleX(0.49f, 0).scaleY(0.49f, 0);
			XSprite tmpKing3 = createImage(partnerMgr.getJobIcon(partnerType.job))
					.setX(232).setY(178).scaleX(0.75f, 0).scaleY(0.75f, 0);
			this.addChild(tmpKing1);
			this.addChild(tmpKing2);
			this.addChild(tmpKing3);

			XText kingName = createText();
			kingName.setTextSize(14).setTextColor(0xffffffff)
					.setText(itemInfo.boostGamerName).setBorderWidth(1)
					.setBorderColor(0xff002a4d).setWidth(50).setX(230).setY(237);

			this.addChild(kingName);

			// The winner's three slot sprites are removed and then added again after the halo,
			// which is placed 12 px left of and 10 px above the frame.
			int faguangX = imageArray[index].getX();// /小方块左上角的坐标
			int FAGUANGY = imageArray[index].getY();// /小方块左上角的坐标
			this.removeChild(imageArray[index]);
			this.removeChild(imageArray[index + 1]);
			this.removeChild(imageArray[index + 2]);
			this.addChild(createImage("res/img03/king_nr_guanjun_quan.png").setX(faguangX - 12).setY(
					FAGUANGY - 10));

			this.addChild(imageArray[index]);
			this.addChild(imageArray[index + 1]);
			this.addChild(imageArray[index + 2]);
		}
	}

	static final Logger LOG = LoggerFactory.get(BoostInitPanel.class);
}
