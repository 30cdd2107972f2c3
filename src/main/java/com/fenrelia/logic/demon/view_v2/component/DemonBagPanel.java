/*
 * Renders one 4x4 page of the demon bag and turns it into a drag-and-drop surface. update clears
 * the page and calls updateBg, which draws locked purchase buttons past the end of the list and
 * drop-target images for the other slots. Each non-empty demon then gets a draggable icon whose
 * drop targets come from those images. Depending on the DemonMgr view type, a drop goes to
 * CheckBox, which may ask for confirmation and then sends a MoveDemonReq, or, when released
 * outside any target, sends a GetTipsReq. addDragTarget adds another panel's images as targets of
 * this page's drags, so it must run after update.
 */
package com.fenrelia.logic.demon.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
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
import com.fenrelia.logic.demon.model.packet.GetTipsReq;
import com.fenrelia.logic.demon.model.packet.GridPriceReq;
import com.fenrelia.logic.demon.model.packet.MoveDemonReq;
import com.fenrelia.logic.demon.model.structure.DemonInstance;
import com.fenrelia.logic.demon.view_v2.DemonDialog;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class DemonBagPanel extends XSprite implements XDrag.DragAndDropListener {
	static final Logger LOG = LoggerFactory.get(DemonBagPanel.class);
	public static final int ROW_NUM = 4;
	public static final int COL_NUM = 4;
	/**
	 * Slot images of this page tagged (global grid id, 1); updateBg rebuilds it and createDrag
	 * reads it.
	 */
	private List<XImage> mImgeList = new ArrayList<XImage>();
	/**
	 * Drags built by the last update; addDragTarget extends only these.
	 */
	private List<XDrag> mDragList = new ArrayList<XDrag>();
	/**
	 * Page number; page p covers global grid ids p*16 to p*16+15.
	 */
	private int mPageIndex;
	
	@Override
	public void onDrop(XDrag src, XSprite from, XSprite to) {
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		if(dMgr.GetViewType() == 2)
		{
			// In view type 2, a drop outside every target or back onto its own slot (same grid id
			// and same tag byte) is ignored.
			if(to == null || (src.getTagShort() == to.getTagShort() && src.getTagByte() == to.getTagByte()))
				return;
			RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			// The source demon is looked up under the player's role id and the target under
			// DemonMgr's role id.
			CheckBox(src.getTagShort(),rMgr.getRoleId(), src.getTagByte(), to.getTagShort(), dMgr.getRoleId(), to.getTagByte());
		}
		if(dMgr.GetViewType() == 4)
		{
			// In view type 4, a release outside every target requests a tip for the dragged grid.
			// A toast is shown instead if DemonMgr's list already holds 9 or more entries, or if
			// isInPacket reports the grid.
			if(to == null)
			{
				if(dMgr.getDemonListSize() >=  9)
				{
					toast("仙元分解格子已满，请先分解后再拖动");
				}
				else
				{
					if(dMgr.isInPacket(src.getTagShort()))
					{
						toast("该仙元已经在分解格子中！");
						return;
					}
					GetTipsReq req = new GetTipsReq();
					req.mGridId = src.getTagShort();
					ServiceMgr.getCommunicator().send(6138, req);
				}
			}
			else
			{
				// A drop on a target in view type 4 goes to CheckBox without the same-slot check.
				RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
				CheckBox(src.getTagShort(),rMgr.getRoleId(), src.getTagByte(), to.getTagShort(), dMgr.getRoleId(), to.getTagByte());
			}
		}
	}
	/**
	 * Returns without doing anything if either lookup gives null. An empty target (id 0) is moved
	 * into at once; an occupied one needs the player to confirm first.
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
			// Ranks by color*10+level. A source of color 3, level 5 scores 35 and beats a target
			// of color 2, level 9 at 29. On equal scores the larger mDemonValue wins, and a full
			// tie goes to the source.
			if(srcDemon.mColor*10 + srcDemon.mLevel < desDemon.mColor*10 + desDemon.mLevel)
			{
				bl = false;
			}
			else
			{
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
				// Level-up text appears only when the two values together exceed mUpgradeValue.
				// With upgrade 100 and values 60+30=90 there is none; with 60+50=110 the text
				// promises level+1.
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
			// The move is sent only from the prompt callback, so nothing is requested until the
			// player answers.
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
	@Override
	public XSprite measureSize() {
		setWidth(352);
		setHeight(375);
		return this;
	}
	/**
	 * Copies the source and target grid, role and tag byte into a MoveDemonReq and sends it as
	 * message 6125; nothing changes locally here.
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
	
	public DemonBagPanel(XSprite creator,int index)
	{
		super(creator);
		mPageIndex = index;
	}
	
	
	/**
	 * Adds backgrounds for all 16 slots without removing older children, so callers clear first,
	 * as update does.
	 */
	public void updateBg(List<DemonInstance> demonList)
	{
		mImgeList.clear();
		int num = demonList.size();
		for(int i = 0; i < ROW_NUM; ++i)
		{
			for(int j = 0; j < COL_NUM; ++j)
			{
				// Global grid id. Because ROW_NUM equals COL_NUM, the stride is correct: page 1,
				// row 2, column 3 gives 2*4+3+16 = 27.
				final int grid = i*ROW_NUM + j + mPageIndex*ROW_NUM*COL_NUM;
				// A slot whose page-local index reaches the list size is drawn locked; clicking it
				// sends a GridPriceReq as message 6147 for that grid id.
				if(i*ROW_NUM + j >= num)
				{
					XButton img = createButton("res/img01/common_nr_bj_tubiao_suo.png");
					img.setClickable(true);
					img.setClickListener(new ClickListener() {						
						@Override
						public void onClick(XSprite src) {
							GridPriceReq req = new GridPriceReq();
							req.gridId = (short)grid;
							ServiceMgr.getCommunicator().send(6147, req);
						}
					});
					addChild(img.setX(20 + j*91 -2).setY(20 + i*86 -1));
				}
				else
				{
					// Open slots carry (grid id, 1) tags, so drops on them are read as bag slots,
					// and they join mImgeList as drop targets.
					XImage img = createImage("res/img01/common_nr_bj_tubiao.png");
					img.setTagShort((short)grid);
					img.setTagByte((byte)1);
					addChild(img.setX(20 + j*91 -2).setY(20 + i*86 -1));
					mImgeList.add(img);
				}
			}
		}
	}
	
	public void update(List<DemonInstance> demonList){
		// Order matters: updateBg must rebuild mImgeList before createDrag reads it.
		removeAllChildren();
		updateBg(demonList);
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		mDragList.clear();
		
		int len = demonList.size();
		for(int i=0;i<len;++i){
			final DemonInstance demon = demonList.get(i);
			// Empty entries keep only their background slot, so they can receive drops but never
			// start one.
			if(demon.mDemonId == 0)
				continue;
			int col = i%COL_NUM;
			int row = i/COL_NUM;
			
			XImage img1 = createImage(UiUtils.getResId(A.img.class,demon.icon));
			XDrag drag = createDrag(img1,i);
			drag.setTag(demon);
			// The tags match the slot background, so onDrop can compare source and target by grid
			// id and tag byte.
			drag.setTagShort((short)(mPageIndex*ROW_NUM*COL_NUM + i));
			drag.setTagByte((byte)1);
			drag.setClickListener(new ClickListener() {
				
				@Override
				public void onClick(XSprite src) {
					DemonMgr demonMgr = GameModelMgr.get(DemonMgr.class);
					// Opens DemonDialog with tip mode 1 in view type 2 or mode 4 in view type 4;
					// other view types leave the mode unchanged.
					if(demonMgr.GetViewType() == 2)
						demonMgr.SetDemonTip(1);
					if(demonMgr.GetViewType() == 4)
						demonMgr.SetDemonTip(4);
					demonMgr.SetTipDemon(demon);
					ServiceMgr.getRenderer().showDialog(DemonDialog.class, true);
				}
			});
			// The icon sits 4 pixels inside its background, which is placed at 18+col*91,
			// 19+row*86.
			addChild(drag.setX((col*91) + 22).setY((row*86) + 23));
			
			XAnimation demonAni  = createAnimation();
			demonAni.play(AniFrame.create(this, dMgr.getAniByColor(demon.mColor)).setPlayMode(Ani.PlayMode.REPEAT));
			addChild(demonAni.setX(col*91 + 45).setY(row*86 + 65));
			
			XText level = createText();
			level.setTextColor(0xfff0ecc6);
			level.setTextSize(14);
			level.setBorderColor(0xff6b4a10);
			level.setBorderWidth(1);
			level.setText("Lv " + demon.mLevel);
			addChild(level.setWidth(56).setX((col*91) + 23).setY((row*86) + 60));
			

			XText name = createText();
			name.setTextColor(dMgr.getBgColor(demon.mColor));
			name.setTextSize(14);
			name.setText(demon.name);
			addChild(name.setWidth(56).setX((col*91) + 23).setY((row*86) + 81));
		
		}
	}
	
	/**
	 * Every open slot except the one at page-local index becomes a drop target.
	 */
	public XDrag createDrag(XImage img, int index){
		// Targets are matched by global grid id, so the page offset is added to index. Only images
		// already in mImgeList are added.
		XDrag drag = createDrag(img);
		int num = mImgeList.size();
		for(int i=0;i<num;++i)
		{
			int type = mImgeList.get(i).getTagShort();
			if(type == index + mPageIndex*ROW_NUM*COL_NUM)
				continue;
			drag.addDropTarget(mImgeList.get(i));
		}
		// Recorded so addDragTarget can extend this drag later; this panel receives its drop
		// callbacks.
		mDragList.add(drag);
		drag.setDragAndDropListener(this);
		return drag;
	}
	public List<XImage> getImageList()
	{
		// Returns the live list, not a copy.
		return mImgeList;
	}
	public void addDragTarget(List<XImage> imgList)
	{
		// Adds each given image to every drag from the last update; drags built by a later update
		// do not get them.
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
