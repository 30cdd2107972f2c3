/*
 * Scroll dialog that pages palace monsters, 15 to a page, into a slider with a linked page
 * indicator. updateSlide splits the monster array into PalaceMonsterPanel pages and resets the
 * view to the first page.
 */
package com.fenrelia.logic.palace.view.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.palace.model.PalaceMgr;
import com.fenrelia.logic.palace.model.struct.PalaceMonsterInfo;

import java.util.ArrayList;
import java.util.List;

public class PalaceMonsterDialog extends XDialog {
	static final Logger LOG = LoggerFactory.get(PalaceMonsterDialog.class);
	private static final int GRID_NUM = 15; // 每页15个
	private XSlider _mSlider;
	private XPageIndicator _pointPi;
	/**
	 * Shared listener that any menu button can use to open this dialog through the renderer.
	 */
	public static final ClickListener MENU_CLICKED = new ClickListener(){
        public void onClick(final XSprite source) {
            ServiceMgr.getRenderer().showDialog(PalaceMonsterDialog.class, true);
        };
    };

	public PalaceMonsterDialog(XWindow parent) {
		super(parent);
		initBg();
		initSlide();
		setX(25);
		setY(15);
	}

	public void initBg() {
		addChild(createImage("res/img03/palace_beijing_juanzhou.png"));
		addChild(createImage("res/img03/palace_biaoti_zhanshenpu.png").setX(296).setY(18));
		ClickListener click = new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				PalaceMonsterDialog.this.close();
			}
		};
		addChild(createButton("res/img01/common_nr_guanbi.png").setShrinkOnClick(true).setClickPadding(20, 30, 30, 5)
				.setClickListener(click).setX(696).setY(32));
	}

	public void initSlide() {
		_mSlider = createSlider();
		addChild(_mSlider.setX(43).setY(50).setWidth(666));
		// The indicator must exist before updateSlide runs, since updateSlide clears it.
		addChild(_pointPi = createPageIndicator("res/img01/common_nr_yedian_1.png",
				"res/img01/common_nr_yedian_0.png").connect(_mSlider));
		updateSlide();
	}

	public void updateSlide() {
		_mSlider.removeAllChildren();
		_pointPi.removeAllChildren();
		PalaceMgr pMgr = GameModelMgr.get(PalaceMgr.class);
		PalaceMonsterInfo[] monsters = pMgr.getMonsters();
		int roleTotalNum = monsters.length;
		// This is ceiling division. 31 monsters give 3 pages, the last holding one. An empty array
		// still gives 1 empty page, because -1 / 15 is 0 in Java.
		int page = (roleTotalNum - 1) / GRID_NUM + 1;// 总共多少页
		for (int i = 0; i < page; i++) {
			List<PalaceMonsterInfo> monsterList = new ArrayList<PalaceMonsterInfo>();
			for (int j = 0; j < GRID_NUM; j++) {
				// Bounds the index so the last page only takes the monsters that remain.
				if ((i * GRID_NUM + j) < roleTotalNum) {
					// 该页还未加载完毕
					monsterList.add(monsters[i * GRID_NUM + j]);
				}
			}
			PalaceMonsterPanel palPage = new PalaceMonsterPanel(this);
			palPage.updateItemList(i, monsterList);
			_mSlider.addChild(palPage);
		}
		// Always returns to the first page without animation after a rebuild.
		_mSlider.slideTo(0, false);
		// A single page puts the indicator at a fixed x. More pages centre it under the slider.
		if (page == 1) {
			_pointPi.measureSize().setX(374).setY(419);
		} else
			_pointPi.measureSize().centerXTo(_mSlider).setY(419);
	}

}
