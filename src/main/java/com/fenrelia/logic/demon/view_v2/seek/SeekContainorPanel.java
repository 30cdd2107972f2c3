/*
 * Shows the player's found demons on a 2×8 grid of background slots and lets them be rearranged by
 * drag and drop. updateContain() rebuilds the slots, sorts the DemonInstances from DemonSearch by
 * mGridId, and puts a draggable tile on every slot that is not empty. Clicking a tile opens
 * DemonDialog for that demon. Dropping a tile on another slot goes to checkBox: an empty
 * destination is moved straight away, while an occupied one first asks the player to confirm which
 * demon will devour the other. Either way a MoveDemonReq (6125) is sent.
 */
package com.fenrelia.logic.demon.view_v2.seek;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDrag;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.model.packet.MoveDemonReq;
import com.fenrelia.logic.demon.model.structure.DemonInstance;
import com.fenrelia.logic.demon.model.structure.DemonSearch;
import com.fenrelia.logic.demon.view_v2.DemonDialog;
import com.fenrelia.logic.demon.view_v2.component.DemonGridPanel;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SeekContainorPanel extends XSprite implements
		XDrag.DragAndDropListener {
	public SeekContainorPanel(XSprite creator) {
		super(creator);

		initBg();

	}
	/**
	 * Together these give 16 slots with tags 0 to 15.
	 */
	public static final int COL_NUM = 8;
	public static final int ROW_NUM = 2;

	static final Logger LOG = LoggerFactory.get(SeekContainorPanel.class);
	/**
	 * Holds the background slots that become drop targets; it is rebuilt by every initBg() call.
	 */
	private List<XImage> mList = new ArrayList<XImage>();

	public void initBg() {
		// updateContain() calls initBg() again after removing all children, so clearing here keeps
		// removed images out of the drop-target list.
		mList.clear();
		for (int i = 0; i < ROW_NUM; i++) {
			for (int j = 0; j < COL_NUM; j++) {
				final XImage bg = createImage("res/img01/common_nr_bj_tubiao.png");
				// The tag is row*8 + col; for example row 1, column 3 gets tag 11 and is placed at
				// x = 318, y = 113.
				bg.setTagInt(i * COL_NUM + j);
				addChild(bg.setX(j * 96 + 30).setY(i * 89 + 24));
				mList.add(bg);
			}

		}

	}

	public void updateContain() {
		removeAllChildren();

		initBg();
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		DemonSearch search = dMgr.getDemonSearch();
		// Without search data only the empty slots are shown.
		if (search == null || search.mDemonId == null) {
			return;
		}
		List<DemonInstance> demonList = new ArrayList<DemonInstance>();
		// Sorting a copied list leaves the order of search.mDemonId unchanged.
		demonList.addAll(Arrays.asList(search.mDemonId));
		Collections.sort(demonList, COMP);

		final int len = demonList.size();
		for (int i = 0; i < len; i++) {
			// The tile is placed by its position i in the sorted list, and that same i becomes its
			// tag, which onDrop later sends as the source grid id.
			int col = i % COL_NUM;
			int row = i / COL_NUM;
			final DemonInstance instan = demonList.get(i);

			// An mDemonId of 0 marks an empty entry, which gets no tile but still uses up its
			// position.
			if (instan.mDemonId != 0) {
				XDrag drag = createDrag(instan, i);
				drag.setClickListener(new ClickListener() {

					@Override
					public void onClick(XSprite xSprite) {

						DemonMgr demonMgr = GameModelMgr
								.get(DemonMgr.class);
						// The chosen demon and a tip mode of 0 are stored on DemonMgr before the
						// dialog is shown.
						demonMgr.SetTipDemon(instan);
						demonMgr.SetDemonTip(0);
						ServiceMgr.getRenderer().showDialog(DemonDialog.class,true);


					}

				});
				// The tile is offset 4 px right and 3 px down from its background slot.
				addChild(drag.setX(col * 96 + 34).setY(row * 89 + 27));

			}

		}
	}

	/**
	 * Every slot whose tag differs from index is added as a drop target, so with 16 slots each
	 * tile gets 15 targets.
	 */
	private XDrag createDrag(DemonInstance demon, int index) {
		DemonGridPanel panel = new DemonGridPanel(this);
		panel.updatePanel(demon);
		XDrag drag = this.createDrag(panel);
		drag.setTagInt(index);
		int num = mList.size();
		for (int i = 0; i < num; i++) {
			int type = mList.get(i).getTagInt();
			if (type != index) {
				drag.addDropTarget(mList.get(i));
			}
		}
		drag.setDragAndDropListener(this);
		return drag;
	}

	private static final Comparator<DemonInstance> COMP = new Comparator<DemonInstance>() {
		@Override
		public int compare(DemonInstance lhs, DemonInstance rhs) {
			// Sorts in ascending order of mGridId.
			return lhs.mGridId - rhs.mGridId;
		}
	};
	@Override
	public void onDrop(XDrag src, XSprite from, XSprite to) {
		// Any missing endpoint, such as a drop that lands on no target, is ignored.
		if(to==null||src==null||from==null){
			return;
		}
		int srcIndex = src.getTagInt();
		int desIndex = to.getTagInt();		
		checkBox((short)srcIndex,(short)desIndex);
		
	}
	
	
	public void checkBox(final short srcIndex,final short desIndex){
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		DemonInstance desInstan = dMgr.GetBagDemonByGridId(desIndex);
		// An unknown destination grid id does nothing.
		if(desInstan==null){
			return;
		}
		// An empty destination needs no confirmation and is moved directly.
		if(desInstan.mDemonId==0){
			SendMoveDemon(srcIndex, desIndex);
			return ;
		}
		DemonInstance srcInstan = dMgr.GetBagDemonByGridId(srcIndex);
		if(srcInstan==null){
			return;
		}
		
		// Each demon scores color*10 + level, and the higher score devours the lower. Example: the
		// source at color 2, level 3 scores 23 and the destination at color 1, level 9 scores 19,
		// so the source devours. On equal scores the lower mDemonValue is devoured, and on a full
		// tie the source devours.
		boolean isSwan = true;
		if(srcInstan.mColor*10 + srcInstan.mLevel < desInstan.mColor*10 + desInstan.mLevel||
				(srcInstan.mColor*10 + srcInstan.mLevel == desInstan.mColor*10 + desInstan.mLevel&&
				srcInstan.mDemonValue < desInstan.mDemonValue))
			isSwan = false;
						
		String str = null;
		
		if(isSwan){			
			// A level-up is mentioned only when the combined value exceeds mUpgradeValue. Example:
			// with an upgrade value of 100, values of 60 + 30 = 90 give the plain message, while
			// 60 + 50 = 110 adds "level + 1".
			int level = srcInstan.mLevel + 1;
			if(srcInstan.mUpgradeValue >= srcInstan.mDemonValue+desInstan.mDemonValue){
				str = srcInstan.name + "将吞噬" + desInstan.name + "获取经验" + desInstan.mDemonValue + "?";
			}
			else{
				str = srcInstan.name + "将吞噬" + desInstan.name + "获取经验" + desInstan.mDemonValue+"," + "并升到"+level+"级？";
			}
			
		}
		else{
			int level = desInstan.mLevel + 1;
			if(desInstan.mUpgradeValue >= desInstan.mDemonValue + srcInstan.mDemonValue){
				str = desInstan.name + "将吞噬" + srcInstan.name +  "获取经验" + srcInstan.mDemonValue + "?";
			}
			else{
				str = desInstan.name + "将吞噬" + srcInstan.name + "获取经验" + srcInstan.mDemonValue +","+ "并升到"+level+"级？";
			}
		
		}
		
		
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		pMgr.confirm(str, new PromptMgr.ActionListener() {
			
			@Override
			public void onAction(int actionId) {
				// Any action id other than 2 sends the move; the same move request is sent
				// whichever side devours.
				if(actionId!= 2){
					SendMoveDemon(srcIndex,desIndex);
				}
				
			}
		});
		
		return ;
	}
	/**
	 * The source and the destination both use the player's role id and view type 0; only the grid
	 * ids differ.
	 */
	public void SendMoveDemon(short srcIndex,short desIndex){
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		MoveDemonReq req = new MoveDemonReq();
		req.sourceGridId = srcIndex;
		req.sourcePartnerId = rMgr.getRoleId();
		req.sourceViewType = 0;
		req.desGridId = desIndex;
		req.desPartnerId = rMgr.getRoleId();
		req.desViewType = 0;
		ServiceMgr.getCommunicator().send(6125, req);
	}

}
