/*
 * Draws talisman cells on a three-column grid and tracks which cells are toggled on. Each non-null
 * cell adds a hidden glow image and a false flag to two parallel lists. Clicking the icon flips
 * both and notifies TALISMAN_MONEY_CHANGED, so observers can read the flags through getSelectList.
 */
package com.fenrelia.logic.talisman.view.component;

import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.structure.TalismanInstance;
import com.fenrelia.logic.talisman.view.TalismanPanel;
import com.fenrelia.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class TalismanGradeItem extends XSprite{
	
	static final Logger LOG = LoggerFactory.get(TalismanGradeItem.class);
	/**
	 * Glow images, parallel to mSelect by position.
	 */
	private List<XImage> mImageList = new ArrayList<XImage>();
	private List<Boolean> mSelect = new ArrayList<Boolean>();	
	/**
	 * Grid indices of cells whose talisman color is 0 or 1.
	 */
	private List<Integer> mCheckList = new ArrayList<Integer>();
	
	public TalismanGradeItem(XSprite creator) {
		super(creator);
		mSelect.clear();
		mImageList.clear();
		mCheckList.clear();
	}
	
	/**
	 * A null talisman draws only the background frame and adds no list entries.
	 */
	public void updateItem(final TalismanInstance talisman, final int row, final int col){
		addChild(createImage("res/img01/common_nr_bj_touxiangtu.png").scaleX(0.85f, 0)
				.scaleY(0.85f, 0)
				.setX(col * 91 + 11).setY(row * 99 + 11));
		
		if(talisman != null){
			XImage img1 = createImage("res/img04/role_nr_quan_faguang.png");
			img1.setVisible(false);
			
			boolean flag = false;
			addChild(img1.setX(col * 91 + 1).setY(row * 99));
			mImageList.add(img1);
			mSelect.add(flag);
			
			XImage iconImg = createImage(UiUtils.getResId(A.img.class, talisman.icon));
			iconImg.scaleX(0.75f, 0).scaleY(0.75f, 0);
			iconImg.setClickable(true);
			iconImg.setClickListener(new ClickListener(){
				@Override
				public void onClick(XSprite src) {
					// row*3+col is used as a list position. It equals the cell's entry only when
					// cells are added in row-major order with no empty cell before it. Example:
					// row 1, col 2 gives 5.
					int grid = row * 3 + col;
					boolean selFlag = mSelect.get(grid);					
					if (selFlag) {
						selFlag = false;
					} 
					else {
						selFlag = true;
					}
					mSelect.set(grid, selFlag);
					mImageList.get(grid).setVisible(selFlag);	
					TalismanEvent.TALISMAN_MONEY_CHANGED.notifyObservers();
				}
			});
			
			addChild(iconImg.setX(col * 91 + 15).setY(row * 99 + 9));
		
			addChild(createText().setText("Lv" + (int) talisman.level).setTextColor(0xfff6ff00).setBorderWidth(1)
					.setBorderColor(0xff8d2b00).setTextSize(15).setWidth(91).setX(col * 91).setY(row * 99 + 77));
			addChild(createText().setText(talisman.name).setTextColor(TalismanPanel.NAME_COLOR[talisman.color]).setBorderWidth(1)
					.setBorderColor(TalismanPanel.NAME_BORD_COLOR[talisman.color]).setTextSize(15).setWidth(91).setX(col * 91).setY(row * 99 + 92));
			
			// Records the grid index of each color 0 or color 1 talisman, computed the same way as
			// in the click handler.
			if(talisman.color == 0 || talisman.color == 1){
				int index = row * 3 + col;
				mCheckList.add(index);
			}
		}
	}
	
	/**
	 * The getters return the live lists, so callers see later toggles.
	 */
	public List<Boolean> getSelectList(){
		return mSelect;
	}
	
	public List<XImage> getImageList(){
		return mImageList;
	}
	
	public List<Integer> getCheckList(){
		return mCheckList;
	}
}
