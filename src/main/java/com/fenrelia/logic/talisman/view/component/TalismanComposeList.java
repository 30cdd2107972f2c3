/*
 * Hosts one TalismanComposeItem and fills it with a row for each talisman in the manager's config.
 */
package com.fenrelia.logic.talisman.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.structure.TalismanCfgInfo;

public class TalismanComposeList extends XSprite{
	private TalismanComposeItem item;
	public TalismanComposeList(XSprite creator) {
		super(creator);
	}
	
	public void update(){

		// Each call creates and adds a new item. Rows are built in config order with consecutive
		// indices, which the item's flat lists depend on.
		item = new TalismanComposeItem(this);
		addChild(item);
		
		TalismanMgr tMg = GameModelMgr.get(TalismanMgr.class);
		for(int i = 0; i < tMg.getTalismanCfgInfo().length; i++){
			final TalismanCfgInfo talisman = tMg.getTalismanCfgInfo()[i];
			item.updateItem(talisman, i);			
		}
	}
}
