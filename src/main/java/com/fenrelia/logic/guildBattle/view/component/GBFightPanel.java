/*
 * Holds fixed screen coordinates for the two sides of a guild fight scene. There are six standing
 * spots per side and five fight spots per side. The constructor only passes the creator to
 * XSprite.
 */
package com.fenrelia.logic.guildBattle.view.component;

import android.graphics.Point;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.packet.GBResult;

public class GBFightPanel extends XSprite{
	/**
	 * Six standing positions on the left; RIGHT_POINT mirrors them with the same count.
	 */
	public static final Point[] LEFT_POINT ={
		new Point(25, 223), new Point(67, 223), new Point(6, 276),
		new Point(62, 276),new Point(23, 347), new Point(87, 347)
		};
	public static final Point[] RIGHT_POINT ={
		new Point(713, 225),new Point(779, 225),new Point(729, 286),
		new Point(785, 285),new Point(711, 347),new Point(779, 350)
		};
	/**
	 * All five left fight spots share x 320, and the right ones share x 463. The y values match
	 * across the two arrays, from 176 to 396, so index k on each side lines up on one row.
	 */
	public static final Point[] LEFT_FIGHT_POINT ={
		new Point(320, 176),new Point(320, 220),new Point(320, 274),
		new Point(320, 338),new Point(320, 396)
		};
	
	public static final Point[] RIGHT_FIGHT_POINT ={
		new Point(463, 176),new Point(463, 220),new Point(463, 274),
		new Point(463, 338),new Point(463, 396)
		};
	final static Logger LOG = LoggerFactory.get(GBFightPanel.class);
	public GBFightPanel(XSprite creator) {
		super(creator);

		
	}
	public void StartFight(GBResult  result)
	{
			
	}
	

}
