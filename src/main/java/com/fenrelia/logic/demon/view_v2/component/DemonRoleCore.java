/*
 * Draws a partner's eight demon slots around a ring background and lets demons be dragged between
 * them or onto other panels' slots. updateRoleDemon rebuilds everything in order: the ring, then
 * updateOpenLevel, then one draggable icon per non-empty demon. updateOpenLevel unlocks slots by
 * comparing the partner's level with DemonMgr's open levels, and collects the unlocked slot images
 * as drop targets. A drop resolves the target's role from its tag byte and passes to CheckBox.
 * CheckBox moves the demon straight into an empty slot, or asks for confirmation of an absorb
 * before sending a MoveDemonReq.
 */
package com.fenrelia.logic.demon.view_v2.component;

import android.graphics.Point;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XDrag;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.model.packet.MoveDemonReq;
import com.fenrelia.logic.demon.model.structure.DemonInstance;
import com.fenrelia.logic.demon.model.structure.DemonPartner;
import com.fenrelia.logic.demon.model.structure.OpenLevel;
import com.fenrelia.logic.demon.view_v2.DemonDialog;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class DemonRoleCore extends XSprite implements XDrag.DragAndDropListener {
	static final Logger LOG = LoggerFactory.get(DemonRoleCore.class);
	public static final int GRID_NUM = 8;
	/**
	 * Unlocked slot images tagged (slot index, 2); cleared only when updateOpenLevel gets at least
	 * eight open levels.
	 */
	private List<XImage> mImgeList = new ArrayList<XImage>();
	/**
	 * Drags built by the last updateRoleDemon.
	 */
	private List<XDrag> mDragList = new ArrayList<XDrag>();
	@Override
	public void onDrop(XDrag src, XSprite from, XSprite to) {
		// Drops outside every target are ignored.
		if(to == null)
			return;
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		// The target role follows its tag byte: 2 is a ring slot under DemonMgr's role id, 1 is a
		// bag slot under the player's role id, and any other tag leaves 0. The source is always
		// looked up under DemonMgr's role id.
		long roleId = 0;
		if(to.getTagByte() == (byte)2)
			roleId = dMgr.getRoleId();
		else if(to.getTagByte() == (byte)1)
			roleId = rMgr.getRoleId();
		CheckBox(src.getTagShort(), dMgr.getRoleId(), src.getTagByte(), to.getTagShort(), roleId, to.getTagByte());
	}
	
	/**
	 * Same decision as DemonBagPanel.CheckBox: a null lookup stops it, an empty target (id 0) is
	 * moved into at once, and an occupied target needs confirmation.
	 */
	public void CheckBox(final short srcGridId, final long srcRoleId, final byte srcType, short desGridId, final long desRoleId, final byte desType)
	{
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		DemonInstance srcDemon = dMgr.getDemonInstByType(srcType, srcRoleId, srcGridId);
		if(srcDemon == null)
			return;
		DemonInstance desDemon = dMgr.getDemonInstByType(desType, desRoleId, desGridId);
		if(desDemon == null)
			return;
		if(desDemon.mDemonId == 0)
		{
			//直接移动
			SendPacket(srcGridId, srcRoleId, srcType, desGridId, desRoleId, desType);
		}
		else
		{
			boolean bl = true;//true是源吞噬，否则是目标吞噬
			if(srcDemon.mColor*10 + srcDemon.mLevel < desDemon.mColor*10 + desDemon.mLevel)
			{
				bl = false;
			}
			else
			{
				// Equal scores fall back to mDemonValue. Two demons of color 4, level 2 both score
				// 42; with values 80 and 80 the source absorbs, with 70 and 80 the target does.
				if(srcDemon.mColor*10 + srcDemon.mLevel == desDemon.mColor*10 + desDemon.mLevel)
				{
					if(srcDemon.mDemonValue < desDemon.mDemonValue)
					{
						bl = false;
					}
				}
			 }
			String str = "";
			if(bl)
			{
				int level = srcDemon.mLevel + 1;
				// The level-up text appears only when the combined values exceed mUpgradeValue.
				if(srcDemon.mUpgradeValue >= srcDemon.mDemonValue + desDemon.mDemonValue)
					str = srcDemon.name + "将吞噬" + desDemon.name + "获取经验" + desDemon.mDemonValue + "?";
				else
					str = srcDemon.name + "将吞噬" + desDemon.name + "获取经验" + desDemon.mDemonValue + ",并升到" + level + "级？";
			}
			else
			{
				int level = desDemon.mLevel + 1;
				if(desDemon.mUpgradeValue >= desDemon.mDemonValue + srcDemon.mDemonValue)
					str = desDemon.name + "将吞噬" + srcDemon.name + "获取经验" + srcDemon.mDemonValue + "?";
				else 
					str = desDemon.name + "将吞噬" + srcDemon.name + "获取经验" + srcDemon.mDemonValue + ",并升到" + level + "级？";
			}
			PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
			pMgr.confirm(str,
					new PromptMgr.ActionListener() {				
				@Override
				public void onAction(int actionId) {
					// every action except cancel (2) confirms the move
					if (actionId != 2) {
						SendPacket(srcGridId, srcRoleId, srcType, desGridId, desRoleId, desType);
					}
				}
			});
		}
	}
	/**
	 * Sends the move as message 6125, with the source and target slot, role and tag byte.
	 */
	public void SendPacket(short srcGridId, long srcRoleId, byte srcType, short desGridId, long desRoleId, byte desType) {
		MoveDemonReq req = new MoveDemonReq();
		req.sourceGridId = srcGridId;
		req.sourcePartnerId = srcRoleId;
		req.sourceViewType = srcType;
		req.desGridId = desGridId;
		req.desPartnerId = desRoleId;
		req.desViewType = desType;
		ServiceMgr.getCommunicator().send(6125, req);
	}
	/**
	 * Top-left corner of slot i, each written as a base point plus an offset. Slot 0 is at the
	 * top, and the order runs down the left side, across the bottom and up the right.
	 */
	private static final Point[] POINT = {
		new Point(142-8,41+8),
		new Point(75-22,65+19),
		new Point(45-22,126+35),
		new Point(75-22,192+46),
		new Point(142-8,219+52),
		new Point(206+9,192+46),
		new Point(233+12,126+35),
		new Point(206+9,65+19),
	};
	
	public DemonRoleCore(XSprite creator)
	{
		super(creator);
		// Built with only the ring; the slots appear after updateRoleDemon.
		initBg();
	}
	
	public void initBg()
	{		
		XImage img = createImage("res/img02/demon_nr_daquan.png");
		addChild(img.setX(51).setY(78));
	}
	
	public void updateOpenLevel(long roleId)
	{
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		List<OpenLevel> openList = dMgr.getOpenLevelList();
		// With fewer than eight open levels, including none, it returns without drawing any slot
		// and keeps mImgeList from the previous call.
		if(openList.size() == 0)
			return;
		if(openList.size() < GRID_NUM)
			return;
		mImgeList.clear();
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		ScenePartnerInfo info = pMgr.getPartner(roleId);
		for(int i = 0; i < GRID_NUM; ++i)
		{
			// A partner at level 30 facing a required level of 35 gets the lock image with 35级
			// beneath it; at 35 or above the slot opens.
			if(info.baseInfo.level >= openList.get(i).level)
			{
				// Only unlocked slots are tagged and listed, so locked ones never become drop
				// targets.
				XImage img = createImage("res/img01/common_nr_bj_tubiao.png");
				img.setTagShort((short)i);
				img.setTagByte((byte)2);
				addChild(img.setX(POINT[i].x).setY(POINT[i].y));
				mImgeList.add(img);
			}
			else
			{
				XImage img = createImage("res/img02/demon_nr_kaiqi.png");
				addChild(img.setX(POINT[i].x).setY(POINT[i].y));
				
				XText text = createText();
				text.setTextColor(0xfff0ecc6);
				text.setBorderColor(0xff6b4a10);
				text.setBorderWidth(1);
				text.setTextSize(14);
				text.setText(openList.get(i).level + "级");
				addChild(text.setWidth(56).setX(POINT[i].x).setY(POINT[i].y + 15));
			}
		}
	}
	
	public void updateRoleDemon(DemonPartner demonRole){	
		removeAllChildren();
		
		// A null partner or bag leaves the panel completely empty, ring included, because the
		// children were already removed.
		if(demonRole == null)
			return;
		if(demonRole.mDemonBag == null)
			return;
		// Order matters: the ring, then the slot backgrounds, then createDrag, which reads the
		// fresh mImgeList.
		initBg();
		updateOpenLevel(demonRole.roleId);
		mDragList.clear();
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		// Bag index i is also the POINT index, so a bag longer than eight entries would run past
		// POINT.
		for(int i=0; i < demonRole.mDemonBag.length; ++i)
		{
			final DemonInstance demon = demonRole.mDemonBag[i];
			// Empty entries get no drag and so cannot start a drop.
			if(demon.mDemonId == 0)
				continue;
			XImage img1 = createImage(UiUtils.getResId(A.img.class,demon.icon));
			XDrag drag = createDrag(img1,i);
			drag.setTag(demon);
			drag.setTagShort((short)i);
			drag.setTagByte((byte)2);
			drag.setClickListener(new ClickListener() {				
				@Override
				public void onClick(XSprite src) {
					DemonMgr demonMgr = GameModelMgr.get(DemonMgr.class);
					demonMgr.SetTipDemon(demon);
					// A click opens DemonDialog for this demon with tip mode 2.
					demonMgr.SetDemonTip(2);
					ServiceMgr.getRenderer().showDialog(DemonDialog.class, true);
				}
			});
			// Offsets from POINT[i]: icon +4,+4, animation +27,+46, level label +36 and name +55
			// below the slot's top.
			addChild(drag.setX(POINT[i].x + 4).setY(POINT[i].y + 4));
			
			XAnimation demonAni = createAnimation();
			demonAni.play(AniFrame.create(this, dMgr.getAniByColor(demon.mColor)).setPlayMode(Ani.PlayMode.REPEAT));
			addChild(demonAni.setX(POINT[i].x + 27).setY(POINT[i].y + 46));

			XText level = createText();
			level.setTextColor(0xfff0ecc6);
			level.setTextSize(14);
			level.setBorderColor(0xff6b4a10);
			level.setBorderWidth(1);
			level.setText("Lv " + demon.mLevel);
			addChild(level.setWidth(56).setX(POINT[i].x).setY(POINT[i].y + 36));
			

			XText name = createText();
			name.setTextColor(dMgr.getBgColor(demon.mColor));
			name.setTextSize(14);
			name.setBorderColor(0xff000000);
			name.setBorderWidth(1);
			name.setText(demon.name);
			addChild(name.setWidth(56).setX(POINT[i].x).setY(POINT[i].y + 55));
		}
	}
	
	public XDrag createDrag(XImage img, int index){
		XDrag drag = createDrag(img);
		int num = mImgeList.size();
		for(int i=0;i<num;++i)
		{
			int type = mImgeList.get(i).getTagShort();
			// Slot tags are plain indexes 0 to 7, so index is compared without a page offset.
			if(type == index)
				continue;
			drag.addDropTarget(mImgeList.get(i));
		}
		mDragList.add(drag);
		drag.setDragAndDropListener(this);
		return drag;
	}
	public List<XImage> getDragList()
	{
		// Returns the live list of unlocked slot images, not the drags.
		return mImgeList;
	}
	public void addDragTarget(List<XImage> imgList)
	{
		// Each given image becomes a target of every drag from the last update; drags built by a
		// later update lack it.
		for(int ii = 0; ii < mDragList.size(); ++ii)
		{
			final XDrag drag = mDragList.get(ii);
			for(int i = 0; i < imgList.size(); ++i)
			{
				final XImage img = imgList.get(i);
				drag.addDropTarget(img);
			}
		}
		
	}
}
