/*
 * Displays one hot-spring seat as a sprite at a fixed anchor point. initData creates the name
 * label and four reusable animation sprites around that point, then hides the sprite, so it must
 * run before updatePosition. Each updatePosition call strips all children and adds back only the
 * parts that the given HotSpringPositionInfo turns on: name, protection pulse, role animation,
 * suppression overlay and blessing overlay. An empty role name hides the seat. When the name
 * matches the player's own role, the seat's posId is also stored in HotSpringMgr.
 */
package com.fenrelia.logic.hotspring.view.component;

import android.graphics.Point;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.logic.A;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.logic.hotspring.model.structure.HotSpringPositionInfo;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.util.UiUtils;

public class AllSpritesOfPosition extends XSprite{
	
	private XText m_roleName;
	private Point m_point;
	private XAnimation m_roleAni;
	private XAnimation[] m_stateAnis;
	private boolean m_isNeedTurn;
	private int m_posId;

	public AllSpritesOfPosition(XSprite creator) {
		super(creator);
	}

	public void initData(int hotspringPosId, Point point) {
		this.setPosId(hotspringPosId);
		m_stateAnis = new XAnimation[3];
		m_point = point;
		m_roleName = createText();
		// A 72-wide label shifted left by 36 is centred on the anchor x, and it sits 113 px above
		// the anchor.
		m_roleName.setTextSize(13).setWidth(72)
			.setX(m_point.x - 36).setY(m_point.y - 113);
		m_stateAnis[0] = createAnimation();
		m_stateAnis[1] = createAnimation();
		// Slot 2 holds the protection image. Slots 0 and 1 start empty and get frame animations in
		// updatePosition: 0 for the blessing overlay, 1 for the suppression overlay.
		m_stateAnis[2] = createAnimation(createImage("res/img03/hotspring_tx_baohu.png"));
		m_roleAni = createAnimation();
		setVisible(false);
	}
	
	public void updatePosition(HotSpringPositionInfo posInfo) {
		// The child sprites are reused and are not recreated. Clearing the children and their
		// animations keeps the overlays of a previous occupant from showing for the next one.
		removeAllChildren();
		m_roleAni.clearAnimation();
		m_stateAnis[0].clearAnimation();
		m_stateAnis[1].clearAnimation();
		m_stateAnis[2].clearAnimation();
		if (posInfo.roleName.length() == 0) {
			this.setVisible(false);
		}else{
			RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			String ownName = rMgr.getRoleName();
			// The player's own seat gets a distinct text colour, and its posId is written back to
			// HotSpringMgr on every refresh.
			if (ownName.equals(posInfo.roleName)) {
				m_roleName.setTextColor(-4096).setBorderWidth(1).setBorderColor(-8239868);
				HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
				mgr.setPosId(posInfo.posId);
			} else {
				m_roleName.setTextColor(-1).setBorderColor(-16627599).setBorderWidth(1);
			}
			addChild(m_roleName.setText(posInfo.roleName));
			if (posInfo.isInProtecting) {
				Point point = new Point(m_point.x - 32, m_point.y - 125);
				if (posInfo.jtaName.equals("zhotspring_nv") || posInfo.jtaName.equals("zhotspring_nvling")) {
					point.x += 5;
					point.y -= 3;
				}
				// Opacity pulses from 1.0 to 0.3 over 1000 ms and reverses on each repeat.
				addChild(m_stateAnis[2].play(new AniAlpha(1.0f, 0.3f, 1000).setPlayMode(Ani.PlayMode.REPEAT_REVERSE)).setX(point.x).setY(point.y));
			}
			String path = UiUtils.getResId(A.ani.class, posInfo.jtaName);
			addChild(m_roleAni.play(AniFrame.create(this, path).setPlayMode(Ani.PlayMode.REPEAT))
				.setClickable(true).setX(m_point.x).setY(m_point.y));
			// The flag is set only for these four animation names and is passed as the extra
			// argument when the suppression animation is created.
			if (posInfo.jtaName.equals("zhotspring_nandazuo") || posInfo.jtaName.equals("zhotspring_nanpdazuo")) {
				m_isNeedTurn = true;
			} else if (posInfo.jtaName.equals("zhotspring_nvdazuo") || posInfo.jtaName.equals("zhotspring_nvpdazuo")) {
				m_isNeedTurn = true;
			} else {
				m_isNeedTurn = false;
			}
			if (posInfo.isInSuppressing) {
				// This copies the point, so the per-animation offsets below never shift m_point.
				Point point = new Point(m_point);
				if (posInfo.jtaName.equals("zhotspring_yazi") || posInfo.jtaName.equals("zhotspring_yazidazuo")) {
					point.x -= 3;
					point.y += 10;
				} else if (posInfo.jtaName.equals("zhotspring_nanpdazuo") || posInfo.jtaName.equals("zhotspring_nandazuo")) {
					point.y -= 2;
				}
				addChild(m_stateAnis[1].play(AniFrame.create(this, "res/ani1/zhotspring_jinggu.jta", m_isNeedTurn).setPlayMode(Ani.PlayMode.REPEAT))
					.setX(point.x).setY(point.y));
			}
			if (posInfo.isInYapYuming) {
				addChild(m_stateAnis[0].play(AniFrame.create(this, "res/ani1/zhotspring_zhufu.jta")
					.setPlayMode(Ani.PlayMode.REPEAT))
							.setX(m_point.x).setY(m_point.y));
			}
			this.setVisible(true);
		}
	}
	public XAnimation getRoleAni() {
		return m_roleAni;
	}

	/**
	 * After a replacement, later updatePosition calls clear and play on the new sprite, not the
	 * one created in initData.
	 */
	public void setRoleAni(XAnimation m_roleAni) {
		this.m_roleAni = m_roleAni;
	}

	public XText getRoleNameTxt() {
		return m_roleName;
	}

	public int getPosId() {
		return m_posId;
	}

	public void setPosId(int m_posId) {
		this.m_posId = m_posId;
	}

}
