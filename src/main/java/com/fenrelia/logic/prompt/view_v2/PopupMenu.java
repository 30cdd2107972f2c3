/*
 * An abstract dialog that stacks clickable text rows vertically and regrows a background panel to
 * fit them after each addition. Each addMenuItem call places a row at the running y offset,
 * rebuilds the background, resizes the dialog and then advances the offset. A touch with action
 * code 1 or 3 that hits the menu closes it before normal dispatch continues.
 */
package com.fenrelia.logic.prompt.view_v2;

import com.fenrelia.engine.core.TouchEvent;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.PanelStyle;

public abstract class PopupMenu extends XDialog {
	static final Logger LOG = LoggerFactory.get(PopupMenu.class);

	private static final int GAP = 2;
	private static final int PADDING = 3;
	/**
	 * Top of the next row. It starts at PADDING and grows by the row height plus GAP for each
	 * item.
	 */
	private int _itemY = PADDING;

	private XSprite _bg;

	public PopupMenu(XWindow parent) {
		super(parent);

		_bg = createSprite();

		addChild(_bg);
	}

	public void addMenuItem(String name, XSprite.ClickListener action) {

		XSprite itemPanel = createPanel(2, 125, 35);
		itemPanel
				.addChild(createText().setText(name).setTextSize(15)
						.setTextColor(0xff4f390e).setClickable(true)
						.setShrinkOnClick(true).setClickListener(action)
						.setWidth(125).setHeight(35));
		addChild(itemPanel.setX(PADDING).setY(_itemY));

		// Height that encloses the new row plus bottom padding. The first item gives 3 + 35 + 3 =
		// 41; the second starts at 40 and gives 78.
		int mh = (_itemY + 35 + PADDING);

		// The previous background children are removed before inflating again at the new height.
		_bg.removeAllChildren();
		PanelStyle.inflate(_bg, 1, 131, mh);

		this.setWidth(131);
		this.setHeight(mh);

		_itemY += 35 + GAP;
	}

	@Override
	public boolean dispatchTouchEvent(TouchEvent event) {
		switch (event.getAction()) {
			case 1 :
			case 3 :
				if (hitTest(event.getLocalX(), event.getLocalY())) {
					close();
				}
				break;
		}
		return super.dispatchTouchEvent(event);
	}

}
