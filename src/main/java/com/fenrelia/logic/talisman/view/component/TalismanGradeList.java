/*
 * Builds a three-column grid of talismans from the shared talisman manager and hands each cell to
 * one child grade item. update works out the row count from the manager's capacity. It collects
 * into realBag every bag entry except the main selected slot and any talisman marked as in battle.
 * It then fills the cells row by row, passing null for each cell past the collected talismans. The
 * accessors expose the child's selection, image and check lists alongside realBag, so callers
 * should read them after update.
 */
package com.fenrelia.logic.talisman.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.structure.TalismanInstance;

import java.util.ArrayList;
import java.util.List;

public class TalismanGradeList extends XSprite {
	private TalismanGradeItem item;
	private List<TalismanInstance> realBag = new ArrayList<TalismanInstance>();

	public TalismanGradeList(XSprite creator) {
		super(creator);
		item = new TalismanGradeItem(this);
		addChild(item);
	}

	public void update() {
		TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		int num = tMgr.getMaxSize();
		// 7 slots gives 7/3 = 2, plus 1 for the remainder = 3 rows (9 cells). Exact multiples of
		// three need no extra row.
		int rowCount = num / 3;
		if (num % 3 != 0) {
			rowCount = rowCount + 1;
		}
		int index = 0;

		TalismanInstance[] bag = tMgr.getTalismanBag();
		for (int k = 0; k < bag.length; k++) {
			// The main selection is skipped by array position, so a bag of five with main select 2
			// gives at most four entries.
			if (k != tMgr.getMainSelect() && bag[k].isBattle != true) {
				realBag.add(bag[k]);
			}
		}
		for (int i = 0; i < rowCount; i++) {
			for (int j = 0; j < 3; j++) {
				if (index < realBag.size()) {
					//bag是表示所有的宝物
					TalismanInstance talisman = realBag.get(index);
					item.updateItem(talisman, i, j);
					index++;
				} else {
					item.updateItem(null, i, j);
				}
			}
		}
	}

	public List<Boolean> getSelect() {
		return item.getSelectList();
	}

	public List<XImage> getImageList() {
		return item.getImageList();
	}

	public List<Integer> getCheckList() {
		return item.getCheckList();
	}

	public List<TalismanInstance> getRealBag() {
		return realBag;
	}
}
