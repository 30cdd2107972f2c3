/*
 * Decomposition grid: a 3x3 field of slot backgrounds, filled from DemonMgr.getDecomList on
 * DemonEvent.DEMON_DECOM. Each entry becomes a draggable icon with its color animation, level,
 * name and resulting material. Clicking an icon opens the demon dialog. Dropping a drag onto this
 * panel removes that entry from the model list by index and redraws at once. An entry's list
 * position fixes its slot, so the grid mirrors list order.
 */
package com.fenrelia.logic.demon.view_v2.exde.component;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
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
import com.fenrelia.logic.demon.model.DemonEvent;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.model.packet.DecomPacket;
import com.fenrelia.logic.demon.model.structure.DemonInstance;
import com.fenrelia.logic.demon.view_v2.DemonDialog;
import com.fenrelia.util.UiUtils;

import java.util.List;

// 灵兽分解面板
public class DecomPanel extends XSprite implements XDrag.DragAndDropListener{
	static final Logger LOG = LoggerFactory.get(DecomPanel.class);
	public static final int ROW = 3;
	public static final int COL = 3;
	/**
	 * Horizontal and vertical spacing of the slots, in pixels.
	 */
	public static final int WIDTH = 96;
	public static final int HEIGH = 100;
	public static final int GRID_NUM = 6;
	
	public DecomPanel(XSprite creator) {
		super(creator);
		initBg();
		listenToSplit();
	}

	public void initBg() {
		// Backgrounds are laid out row by row; the slot at row 1, col 2 sits at x = 2*96+37 = 229,
		// y = 151.
		for (int i = 0; i < ROW; i++) {
			for (int j = 0; j < COL; j++) {
				XImage img = createImage("res/img01/common_nr_bj_tubiao.png");
				addChild(img.setX(j * WIDTH + 37).setY(i * HEIGH + 51));
			}
		}
	}
	
	public void updateDecom() {
		// Clearing removes the backgrounds too, so they are re-added first and every entry's
		// sprites are added after them.
		removeAllChildren();
		initBg();
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		List<DecomPacket> decomList = dMgr.getDecomList();
		int len = decomList.size();
		for (int i = 0; i < len; i++) {
			final DecomPacket demon = decomList.get(i);
			// Entries with demonId 0 are skipped but still use up their slot, since position comes
			// from i. For example, an empty entry at index 1 leaves the middle top slot blank.
			if (demon.demonId == 0) {
				continue;
			}
			// Slot from list index: i = 4 gives col 1, row 1, so the icon lands at (137, 155).
			final int col = i % COL;
			int row = i / COL;
			XImage img1 = createImage(UiUtils.getResId(A.img.class,
					demon.demonIcon));
			XDrag drag = createDrag(img1);
			drag.addDropTarget(this);
			drag.setDragAndDropListener(this);
			drag.setTag(demon);
			// The short tag holds the list index that onDrop hands to removeById; the entry itself
			// rides along as the object tag.
			drag.setTagShort((short)i);
			drag.setTagByte((byte)4);
			drag.setClickListener(new ClickListener() {
				
				@Override
				public void onClick(XSprite src) {
					DemonMgr demonMgr = GameModelMgr
							.get(DemonMgr.class);
					DemonInstance instance = demonMgr
							.GetDemonInstanceByGridId(demon.gridId);
					demonMgr.SetTipDemon(instance);
					demonMgr.SetDemonTip(4);
					ServiceMgr.getRenderer().showDialog(
							DemonDialog.class, true);
				}
			});
			addChild(drag.setX(col * WIDTH + 41).setY(row * HEIGH + 55));

			XAnimation demonAni = createAnimation();
			demonAni.play(AniFrame.create(this, dMgr.getAniByColor(demon.color)).setPlayMode(
					Ani.PlayMode.REPEAT));
			addChild(demonAni.setX(col * WIDTH + 64).setY(row * HEIGH + 97));

			XText level = createText();
			level.setTextColor(0xffeae637);
			level.setTextSize(14);
			level.setBorderColor(0xff975003);
			level.setBorderWidth(1);
			level.setText("LV" + demon.demonLevel);
			addChild(level.setWidth(59).setX(col * WIDTH + 38).setY(row * HEIGH + 91));

			XText name = createText();
			name.setTextColor(dMgr.getBgColor(demon.color));
			name.setTextSize(13);
			name.setText(demon.demonName);
			addChild(name.setWidth(59).setX(col * WIDTH + 38).setY(row * HEIGH + 113));

			// Shows the material name in one color followed by "×count" in another, such as "name
			// ×3".
			addChild(createRichText().setText(Html.fromHtml("<font color=\"#5f4c00\">"
							+ dMgr.getDemonSplitName(demon.materialId)
							+ "</font> <font color=\"#c86c00\">×" + demon.materialNum
							+ "</font>")).setTextSize(13).setWidth(95).setX(col * WIDTH + 22).setY(row * HEIGH + 131));
		}
	}

	private void listenToSplit() {
		// 监听灵兽分解列表的变化
		listenTo(DemonEvent.DEMON_DECOM, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
				updateDecom();
			}
		});
	}

	@Override
	public void onDrop(XDrag src, XSprite from, XSprite to) {
		// The index comes from the short tag set in updateDecom, so it is the entry's list
		// position when the grid was last drawn.
		int index = src.getTagShort();
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		dMgr.removeById(index);
		// Redraws right away instead of waiting for the next DEMON_DECOM event.
		updateDecom();
	}

}
