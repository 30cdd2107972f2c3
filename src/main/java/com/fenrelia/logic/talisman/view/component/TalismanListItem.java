/*
 * Rebuilds the talisman list by adding a fresh TalismanItem and calling updateItem for every slot
 * up to the manager's capacity, passing null past the bag's end.
 */
package com.fenrelia.logic.talisman.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.structure.TalismanInstance;

public class TalismanListItem extends XSprite {

	public TalismanItem item;
	public TalismanListItem(XSprite creator) {
		super(creator);
	}
	public void update() {

		TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);

		item = new TalismanItem(this);
		addChild(item);

		// An empty bag resets the main selection to -1, so no row's halo matches it.
		if(tMgr.getTalismanBag().length == 0){
			tMgr.setMainSelect((short)-1);
		}
		for (int i = 0; i < tMgr.getMaxSize(); i++) {
			if(i< tMgr.getTalismanBag().length){
				final TalismanInstance talisman = tMgr.getTalismanBag()[i];
				item.updateItem(talisman, i);
			}else{
				item.updateItem(null, i);
			}
		}
	}
}
