/*
 * Shows a scrollable dialog listing the skills a role can still study, one StudyBookItem per
 * entry. The entries come from SkillMgr's study list, which SkillPanel.setStudySkill fills with
 * the selected role's skills that are neither activated nor studied. Nothing is listed at
 * construction; the rows are built when SKILL_STUDY is notified, and a SKILL_CLOSE notification
 * closes the dialog. Both handlers run their work through post.
 */
package com.fenrelia.logic.skill.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.skill.model.SkillEvent;
import com.fenrelia.logic.skill.model.SkillMgr;
import com.fenrelia.logic.skill.model.structure.RoleShowSkill;

import java.util.List;

/*
 * 经验书列表
 * */
public class SkillStudySelectDialog extends XDialog {

	/**
	 * Holds at most one content sprite, which UpdateStudy rebuilds.
	 */
	private XScroller mScroller;

	static final Logger LOG = LoggerFactory.get(SkillStudySelectDialog.class);

	public SkillStudySelectDialog (XWindow parent) {
		super(parent);

		initBg();

		centerToWindow();

		listenToClose();

		listenToStudy();
	}
	
	/*
	 * 初始化Bg
	 * */
	public void initBg() {
		addChild(createPanel(27, 635, 352));
		addChild(createPanel(2, 591, 324).setX(23).setY(16));
		addChild(createPanel(106, 577, 286).setX(30).setY(48));

		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				close();
			}
		});
		addChild(btn.setClickPadding(25).setShrinkOnClick(true).setX(589).setY(5));

		addChild(createText().setText("选择需要学习的技能").setTextColor(0xff2F1F00).setTextSize(16).setX(33).setY(30));

		mScroller = createScroller(577, 265);
		addChild(mScroller.setX(30).setY(60));

	}

	/*
	 * 更新学习列表
	 * */
	public void UpdateStudy() {
		// Cleared before the empty check, so an empty study list leaves the scroller blank instead
		// of showing old rows.
		mScroller.removeAllChildren();
		SkillMgr sMgr = GameModelMgr.get(SkillMgr.class);
		List<RoleShowSkill> skillList = sMgr.getStudyActiveList();
		if (skillList.size() == 0) {
			return;
		}
		// All rows go into one sprite that becomes the scroller's only child; rows are 85 px apart
		// from y = 10, so the third row sits at y = 180.
		XSprite panel = createSprite();
		for (int i = 0; i < skillList.size(); i++) {
			StudyBookItem item = new StudyBookItem(this);
			item.UpdateItem(skillList.get(i));
			panel.addChild(item.setX(12).setY(i * 85 + 10));
		}
		mScroller.addChild(panel);
	}
	
	/*
	 * 监听关闭事件
	 * */
	private void listenToClose() {
		// Lets other code close this dialog through SKILL_CLOSE without holding a reference to it.
		listenTo(SkillEvent.SKILL_CLOSE, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				post(new Runnable() {
					@Override
					public void run() {
						close();
					}
					
				});
			}
		});
	}

	/*
	 * 监听学习事件
	 * */
	private void listenToStudy() {
		listenTo(SkillEvent.SKILL_STUDY, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				post(new Runnable() {
					@Override
					public void run() {
						UpdateStudy();
					}
					
				});
			}
		});
	}
}
