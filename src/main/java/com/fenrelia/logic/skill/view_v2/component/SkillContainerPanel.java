/*
 * Draws the selected partner's equipped skills as a row of draggable icons and turns drops into
 * requests sent with message 5605. updatePanel rebuilds the whole row. It draws three or four
 * background slots, chosen by the container length, then one icon, name and slot number for each
 * skill. Each icon carries its 1-based slot as a tag and can drop on every registered drag target
 * whose tag differs from its own. onDrop only sends the request and leaves the stored container
 * unchanged.
 */
package com.fenrelia.logic.skill.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDrag;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.skill.model.SkillMgr;
import com.fenrelia.logic.skill.model.packet.AdjustUsingSkillsReq;
import com.fenrelia.logic.skill.model.structure.RoleShowSkill;
import com.fenrelia.logic.skill.model.structure.RoleSkillContainer;
import com.fenrelia.util.UiUtils;

import java.util.List;

/**
 * 技能容器
 */

public class SkillContainerPanel extends XSprite implements XDrag.DragAndDropListener {
	static final Logger LOG = LoggerFactory.get(SkillContainerPanel.class);

	// 拖到一个地方
	@Override
	public void onDrop(XDrag src, XSprite from, XSprite to) {

		if (to != null) {
			int desType = to.getTagInt();
			int srcType = src.getTagInt();
			SkillMgr sMgr = GameModelMgr.get(SkillMgr.class);
			if (desType == 100) { // 拖出技能容器
				AdjustUsingSkillsReq req = new AdjustUsingSkillsReq();
				req.roleId = sMgr.getSelectRoleId();
				req.srcCellId = (byte) (srcType - 1);
				req.destCellId = -1;
				ServiceMgr.getCommunicator().send(5605, req);
			} else {
				RoleSkillContainer containList = sMgr.getSelectContainer();
				if (containList != null) {
					// A three-slot container sends nothing for a drop on tag 4, matching the three
					// backgrounds drawn by initLowBg.
					if (containList.skills.length == 3 && desType == 4) {
						;
					} else {
						AdjustUsingSkillsReq req = new AdjustUsingSkillsReq();
						req.roleId = sMgr.getSelectRoleId();
						req.srcCellId = (byte) (srcType - 1);
						req.destCellId = (byte) (desType - 1);
						ServiceMgr.getCommunicator().send(5605, req);
					}
				}
			}
		}
	}

	public SkillContainerPanel(XSprite nodeParent) {
		super(nodeParent);
	}

	/*
	 * 技能容器背景
	 */
	private void initBg() {
		// Four slot backgrounds 154 px apart starting at x 92, with an arrow between each
		// neighbouring pair, so three arrows.
		for (int i = 0; i < 4; i++) {
			addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(92+ i * 154).setY(16));

			if(i != 3){
				addChild(createImage("res/img04/skill_nr_jiantou..png").setX(178 + i * 154).setY(37));
			}
		}
	}
	private void initLowBg(){
		// Three-slot variant at the same positions: three backgrounds and two arrows.
		for (int i = 0; i < 3; i++) {
			addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(92+ i * 154).setY(16));

			if(i != 2){
				addChild(createImage("res/img04/skill_nr_jiantou..png").setX(178 + i * 154).setY(37));
			}
		}
	}

	public void updatePanel() {

		// Clears all children first so repeated calls do not stack icons. With no container for
		// the selected partner, the panel stays empty.
		removeAllChildren();

		SkillMgr sMgr = GameModelMgr.get(SkillMgr.class);
		RoleSkillContainer containList = sMgr.getSelectContainer();
		if (containList != null) {
			if (containList.skills.length == 3) {
				initLowBg();
			} else {
				initBg();
			}
			updateContainer();
		}
	}

	private void updateContainer() {
		SkillMgr sMgr = GameModelMgr.get(SkillMgr.class);
		RoleSkillContainer containList = sMgr.getSelectContainer();
		if (containList != null) {
			int len = containList.skills.length;
			for (int i = 0; i < len; i++) {
				RoleShowSkill skillInfo = sMgr.getSelectShowSkill(containList.skills[i]);
				XImage img = null;
				// skillInfo is the selected partner's show-skill entry for the id in this slot.
				// Its icon name is turned into a resource through the A.img class.
				img = createImage(UiUtils.getResId(A.img.class, skillInfo.skillIcon));
				XDrag mDrag = createDrag(img, i + 1);

				// onDrop reads this 1-based tag as the source slot. createDrag uses the same
				// number to leave this slot out of its own targets.
				mDrag.setTagInt(i + 1);
				addChild(mDrag.setX(96 + i * 154).setY(20));

				addChild(createText().setTextColor(0xff2F1F00).setTextSize(15).setText(skillInfo.skillName).setWidth(75).setX(85 + i * 154).setY(81));

				addChild(createImage("res/img01/common_nr_bj_shuzi.png").setX(135 + i * 154).setY(16));
				addChild(createNumber("res/img01/common_nr_shuzi_2.png").setNumber(i + 1).setX(140 + i * 154).setY(19));
			}
		}
	}

	/**
	 * Registers as drop targets all sprites in SkillMgr's shared list except those tagged with
	 * index, so an icon cannot land on its own slot. Targets added to that list later are only
	 * picked up when the panel is rebuilt.
	 */
	private XDrag createDrag(XImage image, int index) {
		SkillMgr sMgr = GameModelMgr.get(SkillMgr.class);
		XDrag dragSprite = createDrag(image);
		List<XSprite> spriteList = sMgr.getSpriteList();
		int targetLen = spriteList.size();
		for (int i = 0; i < targetLen; i++) {

			int type = spriteList.get(i).getTagInt();
			if (type != index) {
				dragSprite.addDropTarget(spriteList.get(i));
			}
		}
		dragSprite.setDragAndDropListener(this);
		return dragSprite;
	}
}
