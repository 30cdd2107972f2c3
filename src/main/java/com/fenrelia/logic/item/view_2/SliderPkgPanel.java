/*
 * Lays out an item container as a paged grid of cells inside a slider. The page sprites are built
 * once from the item manager's capacity limit. Each update then clears them and refills them with
 * cell backgrounds, item views and lock icons. Cells below the container's capacity get tagged
 * backgrounds that are handed to each item view. Cells from capacity up to the limit get a
 * clickable lock that prices the extension and, after confirmation, sends request 207. Item views
 * are indexed by grid in realItems so isCheck and showCheck can reach them, and addToPanel maps
 * each grid index to a page and a pixel position.
 */
package com.fenrelia.logic.item.view_2;

import android.util.SparseArray;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.item.model.ItemInit;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.packet.ExtandContainer;
import com.fenrelia.logic.item.model.structure.ItemContainerModel;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;

public class SliderPkgPanel extends XSlider {

	/**
	 * The argument order is row count, column count, row spacing, then column spacing; ItemPanel
	 * passes 3, 7, 120, 106.
	 */
	public SliderPkgPanel(XSprite creator,int maxRow,int maxColumn,int rowD,int columnD) {
		super(creator);
		mRowD=rowD;
		mColumnD=columnD;
		mMaxRow=maxRow;
		mMaxColumn=maxColumn;
	}
	static final Logger LOG = LoggerFactory.get(SliderPkgPanel.class);
	private int mMaxColumn;
	private int mMaxRow;
	private int mColumnD;
	private int mRowD;
	private XSprite[] mPages;
	/**
	 * Item views are keyed by their set's grid; the map is rebuilt on every update, so it only
	 * holds views of the latest container.
	 */
	public SparseArray<RealItemView> realItems = new SparseArray<RealItemView>();
	/**
	 * Stays true until the first update builds the page sprites; later updates reuse those
	 * sprites.
	 */
	boolean isFirst=true;
	/**
	 * Returns false when no item view sits in that grid.
	 */
	public boolean isCheck(int gridId){
		RealItemView view=realItems.get(gridId);
		return view==null?false:view.isCheck();
	}
	public void showCheck(boolean isShow) {
		for (int i = 0; i < realItems.size(); i++) {
			RealItemView item = realItems.get(realItems.keyAt(i));
			item.showCheckBox(isShow);
		}

	}
	public void update(ItemContainerModel container) {
		ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
		ItemInit itemInit = itemMgr.getItemInit();
		// The page count is the integer quotient of the limit by the number of cells per page; for
		// example, a limit of 42 with 3 rows of 7 gives 2 pages.
		int page=itemInit.pkg_capacity_limit / (mMaxRow * mMaxColumn);
		//如果是第一次创建 
		if(isFirst){
			removeAllChildren();
			mPages=new XSprite[page];
			for (int i = 0; i < page; i++) {
				mPages[i]=new XSprite(this);
				mPages[i].setWidth(766);
				mPages[i].setHeight(386);
				addChild(mPages[i]);
			}
			isFirst=false;
		}else{
			// Later updates keep the page sprites and only drop what was drawn on them.
			for (int i = 0; i < page; i++) {
				mPages[i].removeAllChildren();
			}
		}
		// 画开启的格子
		XImage[] enabledGrids;
		// Indexed by grid; each opened-cell background carries its grid as its tag, and the whole
		// array is passed to every item view's updateItemSet.
		enabledGrids = new XImage[container.capacity];
		for (int i = 0, capacity = container.capacity; i < capacity; i++) {
			enabledGrids[i] = createImage("res/img01/common_nr_bj_tubiao.png");
			enabledGrids[i].setTagInt(i);
			addToPanel(i,enabledGrids[i],false);
		}
		// 画未开启的格子
		for (int i = container.capacity; i < itemInit.pkg_capacity_limit; i++) {
			XImage gridBg = createImage("res/img01/common_nr_bj_tubiao.png");
			addToPanel(i,gridBg,false);
		}
		
		// 画东西
		realItems.clear();
		// A container with null sets draws only empty and locked cells.
		if (container.sets != null) {
			for (int i = 0; i < container.sets.size(); i++) {
				ItemSet set = container.sets.get(container.sets.keyAt(i));
				RealItemView realItem = new RealItemView(this);
				realItem.setTag(set);
				realItem.updateItemSet(set, enabledGrids);
				realItems.put(set.grid, realItem);
				int gridId=container.sets.keyAt(i);
				addToPanel(gridId,realItem,true);
			}
		}
		// Lock icons are added after the backgrounds and item views, one for each cell from
		// capacity up to the limit.
		for (int i = container.capacity; i < itemInit.pkg_capacity_limit; i++) {
			// 画未开启锁
			XImage lockView = createImage("res/img01/common_nr_bj_tubiao_suo.png");
			lockView.setTagInt(i);
			lockView.setClickable(true);
			lockView.setClickListener(new XSprite.ClickListener() {
				
				@Override
				public void onClick(final XSprite src) {
					ItemMgr mgr = GameModelMgr.get(ItemMgr.class);
					// The tag is the clicked lock's grid index, set below before the listener is
					// attached.
					final int gridId = src.getTagInt();
					ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
					// Capacity is read from container 0 at click time, not from the container that
					// was passed to update.
					ItemContainerModel model = iMgr.getItemContainer(0);
					
					final int start = model.capacity;
					// The gold cost comes from getMoney with the current capacity and gridId + 1,
					// and it is compared against the role's gold below.
					final int golden = mgr.getMoney(start, gridId + 1, 0);
					
					String res = "\u786e\u8ba4\u82b1\u8d39";
					res += String.valueOf(golden);
					res += "\u5143\u5b9d\u6253\u5f00\u9501\uff1f";
					
					PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
					RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
					// When gold is too low, the recharge prompt is shown and no confirm dialog
					// opens.
					if(golden > rMgr.getMoneyGold()) {
						pMgr.confirmToRecharge();
					} else {
						GameModelMgr.get(PromptMgr.class).confirm(res, new PromptMgr.ActionListener(){
		
							@Override
							public void onAction(int actionId) {
								// 2 is the cancel action
								if(actionId != 2) {
									RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
									// Gold is checked again when the dialog is answered, so a
									// balance change while the dialog was open stops the request.
									if (golden > roleMgr.getMoneyGold()) {
										SliderPkgPanel.toast("\u5143\u5b9d\u4e0d\u8db3\uff0c\u8bf7\u5145\u503c");
									} else {
										final ExtandContainer req = new ExtandContainer();
										// Opens every cell up to and including the clicked one:
										// with capacity 20 and a click on grid 24, the count is 24
										// + 1 - 20 = 5.
										req.extandCount = (short)(gridId+1 - start);
										req.extandType = 0;
										ServiceMgr.getCommunicator().send(207, req);
									}
								}
							}
						});
					}
				}
			});
			addToPanel(i,lockView,false);
		}
		
	}

	/**
	 * grid / (rows*cols) picks the page and the remainder picks the cell, laid out row by row.
	 * With ItemPanel's 3x7 layout and spacing of 120 by 106, grid 30 lands on page 1, cell 9,
	 * which is row 1, column 2. That gives x = 106*2 + 23 = 235 and y = 120, and an item view
	 * (isDrag) shifts by 4 to 239, 124.
	 */
	private void addToPanel(int grid, XSprite view,boolean isDrag) {
		int pageIndex = grid/(mMaxColumn*mMaxRow);
		int realIndex = grid%(mMaxColumn*mMaxRow);
		if (isDrag) {
			mPages[pageIndex].addChild(view);
		} else {
			mPages[pageIndex].addChild(view);
		}
		int row = realIndex / mMaxColumn;
		int column = realIndex % mMaxColumn;
		int x = (mColumnD * column) +23;
		int y = row * mRowD;
		if(isDrag){
			x+=4;
			y+=4;
		}
		view.setX(x);
		view.setY(y);
	}
}
