package com.fenrelia.logic.upgradestar.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.upgradestar.model.structure.TripodInfo;

/**
 * 升星：选中的伙伴，五个渡劫格里的内丹（内丹背包 3 的格子），成功率和虚天鼎。
 */
public class UpgradeStarMgr implements GameModel {

	/** 渡劫格数 */
	public static final int GRID_NUM = 5;
	/** 内丹背包 */
	private static final int ELIXIR_CONTAINER = 3;

	private long mPartnerSelected;
	/** 每个渡劫格放入的内丹所在背包格，-1 为空 */
	private short[] mElixirCells = emptyCells();
	private short mSuccessPercentage;
	private boolean mSuccessful;

	private ItemSet mShowedElixir;
	private short mShowedElixirGridIndex;

	private TripodInfo mTripodInfo = new TripodInfo();

	@Override
	public void loadConfig(Context context) throws Exception {
	}

	private static short[] emptyCells() {
		short[] cells = new short[GRID_NUM];
		for (int i = 0; i < GRID_NUM; i++) {
			cells[i] = -1;
		}
		return cells;
	}

	public long getPartnerSelected() {
		return mPartnerSelected;
	}

	public void selectPartner(long partnerId) {
		mPartnerSelected = partnerId;
	}

	public void unuseElixirs() {
		mElixirCells = emptyCells();
	}

	/**
	 * @param cells bag cells per grid, -1 for an empty grid
	 */
	public void setElixirCells(short[] cells) {
		mElixirCells = emptyCells();
		for (int i = 0; i < cells.length && i < GRID_NUM; i++) {
			mElixirCells[i] = cells[i];
		}
	}

	/**
	 * The bag cells of the elixirs in use, in grid order, without the empty grids.
	 */
	public short[] getElixirCellIdsUsing() {
		int n = 0;
		for (short cell : mElixirCells) {
			if (cell >= 0) {
				n++;
			}
		}
		short[] cells = new short[n];
		n = 0;
		for (short cell : mElixirCells) {
			if (cell >= 0) {
				cells[n++] = cell;
			}
		}
		return cells;
	}

	/**
	 * null for an empty grid.
	 */
	public ItemSet getElixirUsing(short gridIndex) {
		short cell = mElixirCells[gridIndex];
		return cell < 0 ? null : GameModelMgr.get(ItemMgr.class).getItemSet(ELIXIR_CONTAINER, cell);
	}

	public ItemSet[] getElixirsUsing() {
		ItemSet[] itemSets = new ItemSet[GRID_NUM];
		for (short i = 0; i < GRID_NUM; i++) {
			itemSets[i] = getElixirUsing(i);
		}
		return itemSets;
	}

	/**
	 * How many grids hold an elixir of this bag cell.
	 */
	public short getElixirsUsingCount(short grid) {
		short count = 0;
		for (short cell : mElixirCells) {
			if (cell == grid) {
				count++;
			}
		}
		return count;
	}

	public ItemSet getShowedElixir() {
		return mShowedElixir;
	}

	public void setShowedElixir(ItemSet elixir) {
		mShowedElixir = elixir;
	}

	public short getShowedElixirGridIndex() {
		return mShowedElixirGridIndex;
	}

	public void setShowedElixirGridIndex(short gridIndex) {
		mShowedElixirGridIndex = gridIndex;
	}

	/**
	 * The grid that an elixir put in by a click goes to: the first empty one, or the first grid
	 * when all are full.
	 */
	public short getReplacedElixirGridIndex() {
		for (short i = 0; i < GRID_NUM; i++) {
			if (mElixirCells[i] < 0) {
				return i;
			}
		}
		return 0;
	}

	public short getSuccessPercentage() {
		return mSuccessPercentage;
	}

	public void setSuccessPercentage(short percentage) {
		mSuccessPercentage = percentage;
	}

	public boolean isSuccessful() {
		return mSuccessful;
	}

	public void setSuccessful(boolean successful) {
		mSuccessful = successful;
	}

	public void setTripodInfo(TripodInfo tripodInfo) {
		mTripodInfo = tripodInfo;
	}

	public int getTripodLv() {
		return mTripodInfo.tripodLv;
	}

	public int getTripodExp() {
		return mTripodInfo.tripodExp;
	}

	/**
	 * 0 at the top level.
	 */
	public int getTripodMaxExp() {
		return mTripodInfo.tripodMaxExp;
	}

	public int getAddExpNeedCopper() {
		return mTripodInfo.addExpNeedCopper;
	}

	public int getAddExpNeddGold() {
		return mTripodInfo.addExpNeedGold;
	}
}
