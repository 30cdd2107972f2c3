/*
 * Elite-dungeon version of the dungeon entrance window; it overrides the title icon, the source of
 * the dungeon list, and where the energy panel sits. MENU_CLICKED closes the guide view, opens
 * this window through the renderer, and moves the guide on. When the window is shown and the
 * current dungeon id is not an elite one, the default elite id is set first.
 * onThumbnailClick(null) runs only after that, so it works with an elite dungeon.
 */
package com.fenrelia.logic.dungeon.view_elite;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dungeon.model.DungeonMgr;
import com.fenrelia.logic.dungeon.model.structure.DungeonInfo;
import com.fenrelia.logic.dungeon.view.DungeonEntranceView;
import com.fenrelia.logic.energy.view_v2.EnergyPanel;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.guide.model.GuideViewMgr;

import java.util.List;

public class EliteDungeonEntranceView extends DungeonEntranceView
{
	public static final XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener()
	{

		@Override
		public void onClick(XSprite src)
		{
			// 隐藏新手引导界面
			GuideEvent.GUIDE_CLOSE.notifyObservers();

			ServiceMgr.getRenderer().showWindow(EliteDungeonEntranceView.class);

			GuideViewMgr.nextGuide(12);
		}

	};

	static final Logger LOG = LoggerFactory.get(EliteDungeonEntranceView.class);

	@Override
	public String getSystemIcon()
	{
		return "res/img02/dungeon_biaoti_jingyingfuben.png";
	}

	@Override
	protected void onShowed()
	{
		DungeonMgr dMgr = GameModelMgr.get(DungeonMgr.class);
		if (!dMgr.isEliteDungeon(dMgr.getDungeonId()))
		{
			dMgr.setDefaultEliteDungeonId();
		}

		onThumbnailClick(null);
	}

	@Override
	protected List<DungeonInfo> getDungeonInfos()
	{
		DungeonMgr dunMgr = GameModelMgr.get(DungeonMgr.class);
		return dunMgr.getSortedEliteDungeonInfos();
	}

	@Override
	protected void addEnergyPanel()
	{
		addChild(new EnergyPanel(this, 13).setX(343).setY(214));
	}
}
