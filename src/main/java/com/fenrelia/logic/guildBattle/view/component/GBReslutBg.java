/*
 * Draws the eight-slot guild bracket: name plates, yellow dots and fourteen blue line segments. A
 * separate panel holds yellow copies of the segments for guilds that won. The constructor draws
 * nothing. UpdateBg clears the sprite, runs initBg and then UpdateLine, which reads the manager's
 * rank list and lights segment i for every entry i marked isWin. The segment order in initBg is
 * the index order used by updateWinNum.
 */
package com.fenrelia.logic.guildBattle.view.component;

import android.graphics.Point;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;
import com.fenrelia.logic.guildBattle.model.structure.RankIndexInfo;

import java.util.List;

public class GBReslutBg extends XSprite {
	final static Logger LOG = LoggerFactory.get(GBReslutBg.class);
	
	/**
	 * Six dot positions, three on each half, where the lines meet.
	 */
	public static final Point[] YELLOW_POINT = {
		new Point(145, 121),new Point(145, 298), new Point(200, 209),
		new Point(384, 121), new Point(384, 298), new Point(330, 209)
		};
	/**
	 * Eight name plate positions, four on each side of the bracket.
	 */
	public static final Point[] NAME_POINT = {
		new Point(5, 59),new Point(5, 162), new Point(438, 59),
		new Point(438, 162), new Point(5, 239),new Point(5, 337),
		new Point(438, 239), new Point(438, 337)
		};
	public static final Point[] LINE_POINT = {
		new Point(214, 170), new Point(307, 170)
		};
	
	/**
	 * Created in initBg, so UpdateLine and updateWinNum need initBg to have run first. It is the
	 * only child that UpdateLine clears.
	 */
	private XSprite mPanel;

	public GBReslutBg(XSprite creator) {
		super(creator);
		
	}
	
	public void initBg()
	{
		addChild(createImage("res/img02/guild_nr_ditu_da.png").setX(111).setY(46));
		
		addChild(createImage("res/img01/common_guangxian_lan.png").setX(65).setY(70));
		addChild(createImage("res/img01/common_guangxian_lan.png").flipY().setX(65).setY(131));
		addChild(createImage("res/img01/common_guangxian_lan.png").setX(65).setY(249));
		addChild(createImage("res/img01/common_guangxian_lan.png").flipY().setX(65).setY(307));
		addChild(createImage("res/img01/common_guangxian_lan.png").flipX().setX(390).setY(70));
		addChild(createImage("res/img01/common_guangxian_lan.png").flipX().flipY().setX(389).setY(130));
		addChild(createImage("res/img01/common_guangxian_lan.png").flipX().setX(390).setY(249));
		addChild(createImage("res/img01/common_guangxian_lan.png").flipX().flipY().setX(390).setY(307));
		// Segments 8 to 11 are the same image rotated by 90 degrees to form the vertical
		// connectors, with x 218 on the left half and 398 on the right.
		addChild(createImage("res/img01/common_guangxian_lan.png").flipX().rotate(90, 0, 0).setX(218).setY(127));
		addChild(createImage("res/img01/common_guangxian_lan.png").rotate(90, 0, 0).setX(218).setY(219));
		addChild(createImage("res/img01/common_guangxian_lan.png").flipY().flipX().rotate(90, 0, 0).setX(398).setY(127));
		addChild(createImage("res/img01/common_guangxian_lan.png").flipY().rotate(90, 0, 0).setX(398).setY(219));

		// Segments 12 and 13 are cropped to 34 by 15 to form the short final links beside the
		// centre.
		addChild(createImage("res/img01/common_guangxian_lan.png").clipRect(0,0,34,15).setX(210).setY(213));
		addChild(createImage("res/img01/common_guangxian_lan.png").clipRect(0,0,34, 15).setX(305).setY(213));
		// The highlight panel enters the child list after all blue segments and before the name
		// plates and dots.
		addChild(mPanel = createSprite());
		
		for(int i = 0; i < NAME_POINT.length; i++)
		{
			addChild(createImage("res/img02/guild_nr_mingzi_ditu_.png").setX(NAME_POINT[i].x).setY(NAME_POINT[i].y));
		}
		for(int i = 0; i < YELLOW_POINT.length; i++)
		{
			addChild(createImage("res/img01/common_guangdian.png").setX(YELLOW_POINT[i].x).setY(YELLOW_POINT[i].y));
		}

	}
	public void UpdateLine()
	{
		mPanel.removeAllChildren();
		GuildBattleMgr gbMgr = GameModelMgr.get(GuildBattleMgr.class);
		List<RankIndexInfo> intList = gbMgr.getRankIndex();
		// An empty list returns before the centre image is added, so that image appears only when
		// at least one entry exists.
		if(intList.size() == 0)
		{
			return ;
		}
		// List position is the segment index. For example, a list with isWin true at 0 and 2
		// lights the upper-left and upper-right outer segments.
		for(int i = 0; i < intList.size(); i++)
		{		
			if(intList.get(i).isWin)
			{
				updateWinNum(i);
			}
		}
		mPanel.addChild(createImage("res/img02/guild_nr_tubiao_shengqi.png").setX(219).setY(142));		
	}
	
	/**
	 * Clearing before initBg keeps repeated calls from stacking a second set of images and panels.
	 */
	public void UpdateBg()
	{
		removeAllChildren();
		initBg();
		UpdateLine();
	}
	
	
	/**
	 * Indices 0 to 13 each add one yellow copy, placed like the matching blue segment in initBg.
	 * Any other index adds nothing. Each call only adds images, so the clearing in UpdateLine is
	 * what keeps highlights from piling up.
	 */
	public void updateWinNum(int num)
	{
		if(num == 0)
		{
			mPanel.addChild(createImage("res/img01/common_guangxian_huang.png") .setX(65).setY(70));
		}
		if(num == 1)
		{
			mPanel.addChild(createImage("res/img01/common_guangxian_huang.png").flipY().setX(65).setY(131));
		}
		if(num == 2)
		{
			mPanel.addChild(createImage("res/img01/common_guangxian_huang.png").flipX().setX(390).setY(70));
		}
		if(num == 3)
		{	
			mPanel.addChild(createImage("res/img01/common_guangxian_huang.png").flipX().flipY().setX(390).setY(131));
		}
		if(num == 4)
		{
			mPanel.addChild(createImage("res/img01/common_guangxian_huang.png").setX(65).setY(249));
		}
		if(num == 5)
		{
			mPanel.addChild(createImage("res/img01/common_guangxian_huang.png").flipY().setX(65).setY(307));
		}
		if(num == 6)
		{
			mPanel.addChild(createImage("res/img01/common_guangxian_huang.png").flipX().setX(390).setY(249));
		}
		if(num == 7)
		{
			mPanel.addChild(createImage("res/img01/common_guangxian_huang.png").flipX().flipY().setX(390).setY(307));
		}
		if(num == 8)
		{
			mPanel.addChild(createImage("res/img01/common_guangxian_huang.png").flipX().rotate(90, 0, 0).setX(218).setY(127));
		}
		if(num == 9)
		{
			mPanel.addChild(createImage("res/img01/common_guangxian_huang.png").rotate(90, 0, 0).setX(218).setY(219));
		}
		if(num == 10)
		{
			mPanel.addChild(createImage("res/img01/common_guangxian_huang.png").flipY().flipX().rotate(90, 0, 0).setX(398).setY(127));
		}
		if(num == 11)
		{
			mPanel.addChild(createImage("res/img01/common_guangxian_huang.png").flipY().rotate(90, 0, 0).setX(398).setY(219));
		}
		if(num == 12)
		{
			XImage lineImg = createImage("res/img01/common_guangxian_huang.png");
			mPanel.addChild(lineImg.clipRect(0,0,34, 15).setX(210).setY(213));
		}
		if(num == 13)
		{
			XImage lineImg = createImage("res/img01/common_guangxian_huang.png");
			mPanel.addChild(lineImg.clipRect(0,0,34, 15).setX(305).setY(213));
		}

	}
}
