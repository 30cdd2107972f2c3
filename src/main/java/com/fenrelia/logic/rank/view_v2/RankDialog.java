/*
 * Builds the ranking window: a column of ranking-type buttons on the left, a scrolling list of top
 * entries, four column headers and a footer line for the player's own ranking. The button panel
 * sends a request when a type is chosen; when RankEvent.RANKINFO_GOT fires with the RankMgr, the
 * observer reads the current type and both result arrays, swaps the headers, rebuilds the list and
 * fills the footer. Header and footer labels come from tables indexed by the RankType value minus
 * one.
 */
package com.fenrelia.logic.rank.view_v2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.P1_3;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.rank.model.RankEvent;
import com.fenrelia.logic.rank.model.RankMgr;
import com.fenrelia.logic.rank.model.RankType;
import com.fenrelia.logic.rank.model.structure.RankInfo;
import com.fenrelia.logic.rank.view_v2.component.RankBtnListPanel;
import com.fenrelia.logic.rank.view_v2.component.RankEntryListPanel;
import com.fenrelia.logic.rank.view_v2.component.RankEntryPanel;

public class RankDialog extends P1_3 {
	static final Logger LOG = LoggerFactory.get(RankDialog.class);
	
	/**
	 * Menu handler: closes any open guide, shows this dialog and then passes 11 on to
	 * GuideViewMgr.nextGuide, in that order.
	 */
	public static final ClickListener MENU_CLICKED = new ClickListener() {
		
		@Override
		public void onClick(XSprite src) {
			GuideEvent.GUIDE_CLOSE.notifyObservers();
			ServiceMgr.getRenderer().showDialog(RankDialog.class, true);
			GuideViewMgr.nextGuide(11);
		}
	};
	
	/**
	 * One row of four header labels per rank type, looked up as type.value() - 1, so a type with
	 * value 1 uses the first row. The third header sits over each entry's _attr2 text and the
	 * fourth over _attr1, matching RankEntryPanel's x offsets of 212 and 284 once the list's
	 * 123-pixel offset is added.
	 */
	private static final String[][] TITLE_COLUMNS = {
		{"排名", "昵称", "等级", "战力"},
		{"排名", "昵称", "伙伴", "战力"},
		{"排名", "昵称", "等级", "竞技排名"},
		{"排名", "", "", ""},
		{"排名", "昵称", "战力", "等级"},
		{"排名", "昵称", "等级", "声望"}
	};
	/**
	 * Footer label for the player's own attribute, indexed the same way as TITLE_COLUMNS.
	 */
	private static final String[] ATTR1_PRE_TXT = {
		"阵法战力", "伙伴战力", "竞技排名", "仙盟贡献", "等       级", "声       望"
	};
	private XText[] _titleTxts;
	private XText _myRankingTxt;
	private XText _myAttr1PreTxt;
	private XText _myAttr1Txt;
	private RankEntryListPanel _listPanel;
	
	public RankDialog(XWindow parent) {
		super(parent, 506, 376);
		
		init();
		
		RankBtnListPanel btnListPanel = new RankBtnListPanel(this);
		btnListPanel.setX(12).setY(37);
		addChild(btnListPanel);
		
		XScroller listScroller = createScroller(374, 240);
		XSprite sprite = listScroller.setX(123).setY(68);
		_listPanel = new RankEntryListPanel(this);
		sprite.addChild(_listPanel);
		addChild(listScroller);
		
		// Registered after _listPanel is assigned, since the observer writes into it.
		listenToRankInfoGot();
	}
	
	private void init() {
		addChild(createImage("res/img04/rank_biaoti_paihang.png").setX(8).setY(5));
		addChild(createPanel(2, 490, 338).setX(8).setY(31));
		addChild(createImage("res/img01/common_nr_shu_diaobian.png").setX(120).setY(31));
		
		addChild(createImage("res/img04/rank_nr_hua.png").setX(123).setY(34));
		addChild(createImage("res/img04/rank_nr_hua.png").flipX().setX(475).setY(34));
		addChild(createImage("res/img04/rank_nr_hua.png").flipY().setX(123).setY(346));
		addChild(createImage("res/img04/rank_nr_hua.png").flipX().flipY().setX(475).setY(346));
		
		int[][] columnPos = {
			{162, 43}, {247, 43}, {331, 43}, {418, 43}
		};
		// Four header texts, one per column, filled later by setTitle.
		_titleTxts = new XText[4];
		for(int i = 0; i < 4; ++i) {
			_titleTxts[i] = createText();
			_titleTxts[i].setTextSize(14).setTextColor(0xff5f4c00).setX(columnPos[i][0])
						.setY(columnPos[i][1]);
			addChild(_titleTxts[i]);
		}
		
		addChild(createPanel(331, 374, 8).setX(123).setY(61));
		
		addChild(createImage("res/img01/common_nr_tiaobian_1.png").scaleWidth(371).setX(125).setY(308));
		XText txt = createText();
		txt.setTextSize(13).setTextColor(0xff676134).setText("排行三个小时更新一次").setX(137).setY(331);
		addChild(txt);
		txt = createText();
		txt.setTextSize(13).setTextColor(0xff2f1f00).setText("我的排行").setX(276).setY(331);
		addChild(txt);
		
		_myRankingTxt = createText();
		_myRankingTxt.setTextSize(13).setTextColor(0xffc86c00).setX(334).setY(331);
		addChild(_myRankingTxt);
		_myAttr1PreTxt = createText();
		_myAttr1PreTxt.setTextSize(13).setTextColor(0xff2f1f00).setX(369).setY(331);
		addChild(_myAttr1PreTxt);
		_myAttr1Txt = createText();
		_myAttr1Txt.setTextSize(13).setTextColor(0xffc86c00).setX(428).setY(331);
		addChild(_myAttr1Txt);
		
		centerToWindow();
	}
	
	/**
	 * Writes labels into the header texts in order; title must have at most four entries, the size
	 * of _titleTxts.
	 */
	private void setTitle(String[] title) {
		for(int i = 0; i < title.length; ++i) {
			_titleTxts[i].setText(title[i]);
		}
	}
	
	private void listenToRankInfoGot() {
		listenTo(RankEvent.RANKINFO_GOT, new GameObserver<RankMgr>() {

			@Override
			public void update(GameObservable src, RankMgr rMgr) {
				RankType type = rMgr.getCurrRankType();
				RankInfo[] topRankInfos = rMgr.getTopRankInfos();
				RankInfo[] selfRankInfos = rMgr.getSelfRankInfos();
				RankDialog.this.setTitle(TITLE_COLUMNS[type.value() - 1]);
				
				// Clearing first resets the row offset, so a new result never stacks under the
				// previous type's rows.
				_listPanel.clear();
				// Rows are built in array order, so index 0 lands at the top of the list.
				for(int i = 0; i < topRankInfos.length; ++i) {
					// every second entry gets a border
					RankEntryPanel entry = new RankEntryPanel(RankDialog.this, i % 2 != 0);
					entry.setRankInfo(topRankInfos[i]);
					_listPanel.addEntry(entry);
				}
				
				RankDialog.this._myAttr1PreTxt.setText(ATTR1_PRE_TXT[type.value() - 1]);
				// Only the first self entry is used; with none, the ranking and value are blanked
				// so the previous type's figures don't linger.
				if(selfRankInfos.length > 0) {
					_myRankingTxt.setText(selfRankInfos[0].getRanking());
					_myAttr1Txt.setText(selfRankInfos[0].getAttr1());
				} else {
					_myRankingTxt.setText("");
					_myAttr1Txt.setText("");
				}
			}
		});
	}
}
