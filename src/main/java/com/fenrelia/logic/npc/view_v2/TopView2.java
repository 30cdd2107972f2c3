/*
 * One NPC card: a frame, the NPC image scaled to fit, a bobbing status marker and, for low-level
 * roles, a flashing border with an arrow. The mode passed in selects the marker. Mode -1 means no
 * mission, so neither the marker nor the border is drawn.
 */
package com.fenrelia.logic.npc.view_v2;

import android.util.Log;
import android.util.SparseArray;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.logic.panel.PanelStyle;
import com.fenrelia.logic.role.model.RoleMgr;

public class TopView2 extends XSprite {

	/**
	 * These values match the status NpcView2 computes: mission instance statuses 2 to 5, and 1 for
	 * a talk mission.
	 */
	public int SPEAK = 1;
	public int UNACCEPTABLE = 2;
	public int ACCEPTABLE = 3;
	public int ACCEPTED = 4;
	public int SUBMITABLE = 5;
	private int _curMode;
	private SparseArray<String> modes = new SparseArray<String>();
	public int _missionType = 10;
	private boolean _isSpeak = false;
	
	public TopView2(XSprite parent, String name, int mode, String resId) {
		super(parent);
		initMode();

		addChild(createPanel(6, 133, 200));
		
		XImage harbor = createImage("res/img03/npc_nr_bj_ditu.png");
		harbor.setY(34).setX(3);
		addChild(harbor);
		
		XImage img = createImage(resId);
		int w=130, h=196;
		// Scaling by target height over image height fits the image to 196 high; for example, a
		// 392-high image gets ratio 0.5. clipRect limits the visible area to 130 by 196.
		float ratio = (float)h/img.getHeight();
		addChild(img.setX(2).setY(2).clipRect(0, 0, w, h).scaleX(ratio, 0).scaleY(ratio, 0));

		boolean assign = false;
		_curMode = mode;
		if (mode == -1) {
			_isSpeak = false;
		} else {
			// Any mode other than -1 must be a key set by initMode, since the marker image path
			// comes from modes.
			_isSpeak = (mode == SPEAK);
			XAnimation ani = new XAnimation(this);
			ani.addChild(createImage(modes.get(mode)));
			ani.play(new AniMove(0, 8, 250).setPlayMode(Ani.PlayMode.REPEAT_REVERSE));
			addChild(ani.setY(2));
			assign = true;
		}
		if (assign) {
			addFlashBox();
		}
		XRichText nameText = createRichText();
		nameText.setText(name);
		addChild(nameText);
		nameText.setX(115).setY(8);
		nameText.setWidth(13);
		nameText.setHeight(73);
		nameText.setTextColor(0xFF2F1F00);
		nameText.setTextSize(14);	
	}
	
	public void addFlashBox() {
		//漂亮的闪烁框
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		int lv = roleMgr.getLevel();
		// The border and arrow appear only while the role level is below 10.
		if (lv<10) {
			XAnimation flashBox = createAnimation();
			PanelStyle.inflate(flashBox, 23, 132, 200);
			flashBox.play(new AniAlpha(0.1f, 1f, 240).setPlayMode(Ani.PlayMode.REPEAT_REVERSE));
			addChild(flashBox.setX(0).setY(0));
			XAnimation arrow = createAnimation();
			arrow.addChild(createImage("res/img01/common_nr_anniu_jiantou.png").flipX().setX(-80).setY(70));
			arrow.play(new AniMove(20, 0, 250).setPlayMode(Ani.PlayMode.REPEAT_REVERSE));
			addChild(arrow.setX(0).setY(0));
		}
		
	}
	
	private void initMode() {
		modes.put(UNACCEPTABLE, "res/img03/npc_nr_wenhao.png");
		modes.put(ACCEPTABLE, "res/img03/npc_nr_gantanhao.png");
		modes.put(ACCEPTED, "res/img03/npc_nr_wenhao.png");
		modes.put(SUBMITABLE, "res/img03/npc_nr_wenhao_1.png");
		modes.put(SPEAK, "res/img03/npc_nr_shengluehao.png");
	}
	
	public int getTopMode() {
		// A speak card reports 7 instead of 1, and this also overwrites _curMode for later calls.
		if (_isSpeak) {
			_curMode = 7 ;
		}
		Log.i("cur Mode", String.valueOf(_curMode));
		return _curMode;
	}
	
	public boolean getSpeak() {
		return _isSpeak;
	}
}
