/*
 * Draws the lineup screen: a bench of up to eight SubstituteGrid slots on the left, a 3x3 board of
 * LineupGrid slots on the right, and the total force number. It redraws whenever LINEUP_CHANGE
 * fires, reading the current lineup from LineupMgr. The board is refreshed first because that pass
 * collects the open grids into _enabledGrids, which both board and bench soldiers then receive as
 * their drop targets.
 */
package com.fenrelia.logic.lineup.view_v2;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.lineup.model.LineupEvent;
import com.fenrelia.logic.lineup.model.LineupMgr;
import com.fenrelia.logic.lineup.model.structure.LineupGridInfo;
import com.fenrelia.logic.lineup.model.structure.LineupInstance;
import com.fenrelia.logic.lineup.view_v2.component.LineupGrid;
import com.fenrelia.logic.lineup.view_v2.component.SubstituteGrid;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;

import java.util.ArrayList;
import java.util.List;

public class LineupPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(LineupPanel.class);
	private static final int COL = 3;
	private static final int ROW = 3;
	private XNumber _totalForceNum;
	private SubstituteGrid[] _substituteGrids;
	private LineupGrid[] _lineupGrids;
	/**
	 * Open board grids of the current lineup, rebuilt on every update and handed to each draggable
	 * soldier as its drop targets.
	 */
	private LineupGrid[] _enabledGrids;

	public LineupPanel(XSprite parent) {
		super(parent);

		addChild(createPanel(42, 304, 438).setX(8).setY(35)); // 备战
		addChild(createPanel(266, 474, 438).setX(318).setY(35)); // 上阵
		addChild(createImage("res/img04/role_nr_bj_ditu.png").setX(382).setY(80)); // 战术地图

		addChild(createText().setText("拖动伙伴进行布阵").setTextSize(14).setTextColor(0xff291b00).setWidth(304).setX(8).setY(52));
		addChild(createText().setText("战斗力").setTextSize(13).setTextColor(0xff2f1f00).setX(496).setY(54));
		_totalForceNum = createNumber("res/img04/role_nr_zhanli_xiao_3.png");
		addChild(_totalForceNum.setDigitGap(-3).setWidth(73).setX(538).setY(54));

		initSubstituteGrids();
		initLineupGrids();
		listenToLineupChange();
	}

	private void initSubstituteGrids() {
		// Eight bench slots in two columns 122 px apart and four rows 95 px apart; e.g. i = 5
		// gives col 1, row 2, so x = 122 + 62 = 184 and y = 190 + 75 = 265.
		_substituteGrids = new SubstituteGrid[8];
		for (int i = 0, n = _substituteGrids.length; i < n; ++i) {
			final int col = i % 2;
			final int x = col * 122;

			final int row = i / 2;
			final int y = row * 95;

			final SubstituteGrid g = new SubstituteGrid(this);
			_substituteGrids[i] = g;
			addChild(g.setX(x + 62).setY(y + 75));
		}
	}

	private void initLineupGrids() {
		_lineupGrids = new LineupGrid[ROW * COL];

		for (int i = 0, n = _lineupGrids.length; i < n; ++i) {
			// Indices run down columns: i / COL picks x and i % COL picks y, so i = 4 lands at x =
			// 138 + 369 = 507, y = 114 + 91 = 205. The tag byte i is the grid id that drop
			// handlers send and that gridInfo.gridId indexes.
			final int row = i / COL;
			final int x = row * 138;

			final int col = i % COL;
			final int y = col * 114;

			final LineupGrid g = new LineupGrid(this);
			_lineupGrids[i] = g;
			addChild(g.setTagByte((byte) i).setX(x + 369).setY(y + 91));
		}
	}

	private void updateView(LineupMgr lMgr) {
		final LineupInstance curLineup = lMgr.getLineup(lMgr.getCurrentIndex());

		// Must run before the bench update, which reads the _enabledGrids this call builds.
		updateLineupGrids(curLineup);
		updateSubstituteGrids(curLineup);

		_totalForceNum.setNumber(curLineup.totalForce);
	}

	private void updateSubstituteGrids(LineupInstance curLineup) {
		// The bench lists partners from getDeployedPartners(false) that are not on the current
		// lineup: each placed id (0 marks an empty grid) removes one matching entry, scanning from
		// the end. Only the first eight remaining are shown; slots past them are reset.
		final List<ScenePartnerInfo> partners = GameModelMgr.get(PartnerMgr.class).getDeployedPartners(false);
		for (LineupGridInfo gridInfo : curLineup.lineupGridInfos) {
			if (gridInfo.partnerId == 0) {
				continue;
			}
			for (int i = partners.size() - 1; i >= 0; --i) {
				if (partners.get(i).roleId == gridInfo.partnerId) {
					partners.remove(i);
					break;
				}
			}
		}
		final int soldierCount = Math.min(partners.size(), _substituteGrids.length);
		int i = 0;
		while (i < soldierCount) {
			final SubstituteGrid sGrid = _substituteGrids[i];
			final ScenePartnerInfo pInfo = partners.get(i);
			sGrid.fillSoldier(pInfo, _enabledGrids);
			++i;
		}
		for (int n = _substituteGrids.length; i < n; ++i) {
			final SubstituteGrid sGrid = _substituteGrids[i];
			sGrid.reset();
		}
	}

	private void updateLineupGrids(LineupInstance curLineup) {
		final int gridCount = curLineup.lineupGridInfos.length;
		final List<LineupGrid> grids = new ArrayList<LineupGrid>(gridCount);
		for (int i = 0; i < gridCount; ++i) {
			final LineupGridInfo gridInfo = curLineup.lineupGridInfos[i];
			// gridId indexes _lineupGrids, so it must be 0 to 8. The first pass redraws
			// backgrounds and collects open grids; the second pass needs that full list to give
			// each soldier its drop targets.
			final LineupGrid gridView = _lineupGrids[gridInfo.gridId];
			gridView.updateView(gridInfo);
			if (gridInfo.open) {
				grids.add(gridView);
			}
		}
		_enabledGrids = grids.toArray(new LineupGrid[0]);

		for (int i = 0; i < gridCount; ++i) {
			final LineupGridInfo gridInfo = curLineup.lineupGridInfos[i];
			final LineupGrid gridView = _lineupGrids[gridInfo.gridId];
			gridView.fillSoldier(gridInfo, _enabledGrids);
		}
	}

	private void listenToLineupChange() {
		listenTo(LineupEvent.LINEUP_CHANGE, new GameObserver<LineupMgr>() {
			@Override
			public void update(GameObservable src, LineupMgr lMgr) {
				updateView(lMgr);
			}
		});
	}
}
