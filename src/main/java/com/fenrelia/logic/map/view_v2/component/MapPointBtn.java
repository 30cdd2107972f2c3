/*
 * Builds the clickable sprite for one map point: a background plate with the point's name, centred
 * on the point's coordinates, plus an optional icon. A point whose name is blank, or whose level
 * is above the role's level, is hidden. For type 2 points the icon comes from the mission status
 * of the point's NPC, falling back to the point's own iconId. The button also subscribes to
 * mission changes so updateIcon can swap that icon later. updateIcon reads the point back with
 * getTag(MapPoint.class), so the tag must hold the MapPoint by the time a mission change arrives.
 */
package com.fenrelia.logic.map.view_v2.component;

import android.util.SparseArray;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.map.model.structure.MapPoint;
import com.fenrelia.logic.mission.model.MissionEvent;
import com.fenrelia.logic.mission.model.MissionMgr;
import com.fenrelia.logic.role.model.RoleMgr;

public class MapPointBtn extends XSprite {
	static final Logger LOG = LoggerFactory.get(MapPointBtn.class);

	// mission status -> icon shown on the map point
	private static final SparseArray<String> MISSION_ICON_MAP = new SparseArray<String>();
	static {
		// Statuses with no entry here, such as 0 or 2, make get return null, and callers then fall
		// back to point.iconId.
		MISSION_ICON_MAP.put(1, "res/img10/zzdtd105.png");
		MISSION_ICON_MAP.put(3, "res/img10/zzdtd108.png");
		MISSION_ICON_MAP.put(4, "res/img10/zzdtd107.png");
		MISSION_ICON_MAP.put(5, "res/img10/zzdtd106.png");
	}

	private XImage _iconImg;

	public MapPointBtn(XSprite creator, MapPoint point) {
		super(creator);

		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		// The point is only built if its trimmed name is non-empty and the role has reached the
		// point's level. For example, a level 10 point stays hidden for a level 9 role.
		if (point.name.trim().length() > 0 && rMgr.getLevel() >= point.level) {
			XImage bg = createImage("res/img03/main_ditu_dian_di.png");
			addChild(bg);
			addChild(createText().setText(point.name).setTextSize(18).setBorderWidth(2).setBorderColor(0xff555555).setWidth(bg.getWidth()).setHeight(bg.getHeight()));

			setClickable(true);
			setShrinkOnClick(true);
			setClickPadding(26);
			
			// Size is measured before positioning because getWidth and getHeight depend on the
			// children just added. For example, a 120-wide plate at posX 300 gets x = 240, so it
			// is centred on the point.
			measureSize();
			setX(point.posX - getWidth() / 2);
			setY(point.posY - getHeight() / 2);
			
			String iconId = null;
			if(point.type == 2) {
				MissionMgr mMgr = GameModelMgr.get(MissionMgr.class);
				int mstatus = mMgr.getMissionStatusBy(point.npcId);
				iconId = MISSION_ICON_MAP.get(mstatus);
				
				// Only type 2 points listen for mission changes. Other points keep the icon chosen
				// here for good.
				listenToMissionChanged();
			}
			// The point's own icon is used when the point is not type 2, or when its mission
			// status has no mapped icon.
			if(iconId == null) {
				iconId = point.iconId;
			}
			if (iconId != null) {
				addChild(_iconImg = createIcon(iconId));
			}
		} else {
			setVisible(false);
		}
	}

	private void listenToMissionChanged() {
		listenTo(MissionEvent.MISSION_CHANGED, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				updateIcon();
			}
		});
	}

	private void updateIcon() {
		// The old icon is removed first so that at most one icon child is attached after each
		// refresh.
		if(_iconImg != null) {
			removeChild(_iconImg);
			_iconImg = null;
		}
		
		MapPoint point = getTag(MapPoint.class);
		MissionMgr mMgr = GameModelMgr.get(MissionMgr.class);
		int mstatus = mMgr.getMissionStatusBy(point.npcId);
		
		String iconId = MISSION_ICON_MAP.get(mstatus);
		if(iconId == null) {
			iconId  = point.iconId;
		}
		
		if (iconId != null) {
			addChild(_iconImg = createIcon(iconId));
		}
	}

	private XImage createIcon(String iconId) {
		XImage img = createImage(iconId);
		// Every icon, mapped or fallback, gets the same fixed offset from the plate.
		img.setOffsetX(-33).setOffsetY(-15);
		return img;
	}
}
