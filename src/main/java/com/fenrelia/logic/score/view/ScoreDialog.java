/*
 * Dialog that shows the lineup's fighting force and a scrolling list with one panel per scored
 * item, read from RoleMgr and ScoreMgr through GameModelMgr. Both parts are drawn once during
 * construction, then redrawn on RoleEvent.ATTR_CHANGED and ScoreEvent.SCORE_INFO_READY.
 * MENU_CLICKED opens the dialog, starts the wait state and sends request 2101; the score-ready
 * listener rebuilds the list and ends that wait.
 */
package com.fenrelia.logic.score.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.__.ui.gen.score.Ui_score_main;
import com.fenrelia.logic.role.model.RoleAttrChangeListener;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.score.model.ScoreEvent;
import com.fenrelia.logic.score.model.ScoreMgr;
import com.fenrelia.logic.score.view.component.ScoreDemonPanel;
import com.fenrelia.logic.score.view.component.ScoreEquipPanel;
import com.fenrelia.logic.score.view.component.ScoreForgePanel;
import com.fenrelia.logic.score.view.component.ScoreItemPanel;
import com.fenrelia.logic.score.view.component.ScoreRecruitPanel;
import com.fenrelia.logic.score.view.component.ScoreSkillPanel;
import com.fenrelia.logic.score.view.component.ScoreStonePanel;
import com.fenrelia.logic.score.view.component.ScoreTrainPanel;

import java.util.ArrayList;
import java.util.List;

// 英雄评分列表窗口
public class ScoreDialog extends XDialog {
	static final Logger LOG = LoggerFactory.get(ScoreDialog.class);

	public ScoreDialog(XWindow parent) {
		super(parent);
		Ui_score_main ui = new Ui_score_main(this);
		ui.setupUi();
		initCloseBtn(ui);
		// The force number and the scroller are cached before the listeners are set up, because
		// both listeners draw into them straight away.
		_forceNum = ui.forceNum.getUi();
		_itemScroller = ui.itemScroll.getUi();
		listenToAttrChange();
		listenToScoreInfo();
	}

	private void listenToAttrChange() {
		RoleAttrChangeListener listener = new RoleAttrChangeListener() {
			public void update(GameObservable src, RoleMgr rMgr) {
				int force = rMgr.getCurLineupFighting();
				_forceNum.setNumber(force);
			}
		};
		// Draws the current force at once, with a null source, so the number is correct before any
		// attribute change arrives.
		listener.update(null, GameModelMgr.get(RoleMgr.class));
		listenTo(RoleEvent.ATTR_CHANGED, listener);
	}

	private void listenToScoreInfo() {
		GameObserver<Void> listener = new GameObserver<Void>() {
			public void update(GameObservable src, Void data) {
				updateView();
				// Ends the wait state begun in MENU_CLICKED, once the list has been rebuilt from
				// the new scores.
				waitEnd();
			}
		};
		// Shows whatever scores ScoreMgr already holds while request 2101 is still pending.
		updateView();
		listenTo(ScoreEvent.SCORE_INFO_READY, listener);
	}
	
	private void initCloseBtn(Ui_score_main ui) {
		ui.closeBtn.getUi().setClickable(true)
		.setShrinkOnClick(true).setClickPadding(20)
		.setClickListener(new ClickListener() {

			public void onClick(XSprite p) {
				close();
			}
		});
		XSprite line = ui.bgLine.getUi();
		// Stretches the divider line to the width of the inner background.
		line.scaleWidth(ui.bgIn.getWidth());
	}
	
	private void updateView() {
		ScoreMgr sMgr = GameModelMgr.get(ScoreMgr.class);
		// Each refresh builds a new container and swaps it into the scroller, rather than editing
		// the old panels.
		XSprite scrollPanel = createSprite();
		List<ScoreItemPanel> items = new ArrayList<ScoreItemPanel>(16);
		{
			int score = sMgr.getScore(ScoreMgr.SCORE_ITEM_SKILL);
			// A negative score means ScoreMgr never received one, so that item gets no panel; the
			// same check repeats for every item below.
			if (score >= 0) {
				items.add(new ScoreSkillPanel(this)
				.updateView(score, sMgr.getLearnableSkillName()));
			}
		}
		{
			int score = sMgr.getScore(ScoreMgr.SCORE_ITEM_EQUIP);
			if (score >= 0) {
				items.add(new ScoreEquipPanel(this)
				.updateView(score));
			}
		}
		{
			int score = sMgr.getScore(ScoreMgr.SCORE_ITEM_RECRUIT);
			if (score >= 0) {
				items.add(new ScoreRecruitPanel(this)
				.updateView(score));
			}
		}
		{
			int score = sMgr.getScore(ScoreMgr.SCORE_ITEM_FORGE);
			if (score >= 0) {
				items.add(new ScoreForgePanel(this)
				.updateView(score));
			}
		}
		{
			int score = sMgr.getScore(ScoreMgr.SCORE_ITEM_TRAIN);
			if (score >= 0) {
				items.add(new ScoreTrainPanel(this)
				.updateView(score));
			}
		}
		{
			int score = sMgr.getScore(ScoreMgr.SCORE_ITEM_STONE);
			if (score >= 0) {
				items.add(new ScoreStonePanel(this)
				.updateView(score));
			}
		}
		{
			int score = sMgr.getScore(ScoreMgr.SCORE_ITEM_DEMON);
			if (score >= 0) {
				items.add(new ScoreDemonPanel(this)
				.updateView(score));
			}
		}
		
		int n = items.size();
		for (int i = 0; i < n; ++i) {
			ScoreItemPanel itemPanel = items.get(i);
			// Rows are spaced by their position in the shown list, not by item id. For example, if
			// equip is missing, recruit gets i = 1 and sits one leading below skill.
			scrollPanel.addChild(itemPanel.setY(itemPanel.getLeading() * i));
		}
		// Replacing child 0 stops old lists from stacking up across refreshes.
		_itemScroller.replaceChild(0, scrollPanel);
	}
	
	private XNumber _forceNum;
	private XScroller _itemScroller;

	public static final ClickListener MENU_CLICKED = new XSprite.ClickListener() {

		public void onClick(XSprite xObj) {
			waitBegin();
			showDialog(ScoreDialog.class, true);
			// Sent after the dialog is shown, so the reply's SCORE_INFO_READY finds the listener
			// in place.
			ServiceMgr.getCommunicator().send(2101);
		}
		
	};
}
