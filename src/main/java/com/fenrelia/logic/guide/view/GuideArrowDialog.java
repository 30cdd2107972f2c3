/*
 * Full-window dialog that draws a bouncing arrow at the current guide step's point, read from
 * GuideNewMgr, and closes itself when GUIDE_CLOSE is notified. The constructor sizes the dialog to
 * the window, builds the arrow, then subscribes to the close event. updateArrow can be called
 * again to rebuild the arrow because it clears all children first. Main guide 1 also gets a
 * pulsing highlight box behind the arrow.
 */
package com.fenrelia.logic.guide.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.PanelStyle;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideSubArrow;

public class GuideArrowDialog extends XDialog {

	// 打开主菜单按钮
	public static final ClickListener MENU_CLICKED = new ClickListener() {
		@Override
		public void onClick(XSprite src) {
			ServiceMgr.getRenderer().showDialog(GuideArrowDialog.class, false);
		}
	};
	static final Logger LOG = LoggerFactory.get(GuideArrowDialog.class);

	public GuideArrowDialog(XWindow window) {
		super(window);
		setWidth(window.getWidth());
		setHeight(window.getHeight());
		updateArrow();
		listenToClose();
	}
	public void updateArrow() {
		GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
		// A main guide id of 0 leaves the current children untouched; any other id removes every
		// child before rebuilding, so repeated calls never stack arrows or boxes.
		if (gMgr.getMainGuideId() != 0) {
			removeAllChildren();
			if (gMgr.getMainGuideId() == 1) {
				addBox();
			}
			// The template for the current main and sub step supplies the arrow's anchor point and
			// its direction code.
			GuideSubArrow sub = gMgr.getGuideSubTemp(gMgr.getMainGuideId(), gMgr.getSubGuideId());
			initArrow(sub.arrowPoint.x,sub.arrowPoint.y,sub.direct);
		}
	}

	/**
	 * Directions 1 and 2 bounce horizontally with AniMove(20, 0, 250), directions 3 and 4
	 * vertically with AniMove(0, 20, 250), all in REPEAT_REVERSE; the +84, +7 and +35 offsets
	 * adjust the flipped or rotated image's position, and any other code adds an empty animation.
	 */
	public void initArrow(int x,int y,int directType){
		XAnimation ani = createAnimation();
		if (directType == 1) {
			ani.addChild(createImage("res/img01/common_nr_anniu_jiantou.png").setX(x).setY(y));
			ani.play(new AniMove(20, 0, 250).setPlayMode(Ani.PlayMode.REPEAT_REVERSE));
		}
		if (directType == 2) {
			ani.addChild(createImage("res/img01/common_nr_anniu_jiantou.png").flipX().setX(x + 84).setY(y));
			ani.play(new AniMove(20, 0, 250).setPlayMode(Ani.PlayMode.REPEAT_REVERSE));
		}
		if (directType == 3) {
			ani.addChild(createImage("res/img01/common_nr_anniu_jiantou.png").rotate(90).setX(x + 7).setY(y));
			ani.play(new AniMove(0, 20, 250).setPlayMode(Ani.PlayMode.REPEAT_REVERSE));
		}
		if(directType == 4){
			ani.addChild(createImage("res/img01/common_nr_anniu_jiantou.png").rotate(-90).setX(x + 7).setY(y + 35));
			ani.play(new AniMove(0, 20, 250).setPlayMode(Ani.PlayMode.REPEAT_REVERSE));
		}
		addChild(ani);
	}
	
	/**
	 * PanelStyle fills the animation, which is placed at fixed (625, 158) and fades alpha between
	 * 0.1 and 1 back and forth.
	 */
	public void addBox(){
		XAnimation ani = createAnimation();
		PanelStyle.inflate(ani, 23, 175, 52);
		ani.play(new AniAlpha(0.1f,1f, 240).setPlayMode(Ani.PlayMode.REPEAT_REVERSE));
		addChild(ani.setX(625).setY(158));
	}
	
	/**
	 * When GUIDE_CLOSE is notified, the dialog closes itself.
	 */
	private void listenToClose() {
		listenTo(GuideEvent.GUIDE_CLOSE, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				close();
			}
		});
	}
	
}
