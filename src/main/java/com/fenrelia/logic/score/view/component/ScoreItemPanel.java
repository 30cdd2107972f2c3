/*
 * Base row for one score item. It builds its widgets from Ui_score_main_gdk, routes an icon tap to
 * the subclass's onBtnClick, and keeps the score and hint texts for later updates. Subclasses
 * supply the name, icon and action, then call setScore and one setDesc form.
 */
package com.fenrelia.logic.score.view.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.logic.__.ui.gen.score.Ui_score_main_gdk;

abstract public class ScoreItemPanel extends XSprite {

	public ScoreItemPanel(XSprite creator) {
		super(creator);
		Ui_score_main_gdk ui = new Ui_score_main_gdk(this);
		// getItemName and getBtnIcon run inside this constructor, before subclass fields are set,
		// so overrides must not rely on subclass instance state.
		ui.itemName.setText(getItemName());
		ui.iconImg.setImageId(getBtnIcon());
		addChild(ui.bg.createUi());
		addChild(ui.itemName.createUi());
		addChild(ui.valTxt.createUi());
		addChild(ui.desc1.createUi());
		addChild(ui.desc01.createUi());
		addChild(ui.desc00.createUi());
		addChild(ui.iconImg.createUi());
		ui.iconImg.getUi().setClickable(true).setShrinkOnClick(true)
		.setClickPadding(100, 5, 5, 5).setClickListener(new ClickListener() {

			public void onClick(XSprite p) {
				onBtnClick();
			}
		});
		// The Y of hang2 is the row pitch that ScoreDialog multiplies by the row index.
		_leading = ui.hang2.getY();
		_scoreTxt = ui.valTxt.getUi();
		_descTxt00 = ui.desc00.getUi();
		_descTxt01 = ui.desc01.getUi();
		_descTxt1 = ui.desc1.getUi();
	}
	
	public int getLeading() {
		return _leading;
	}
	
	void setScore(int score) {
		int tColor = -57856;
		int bColor = -12905984;
		// There are three colour bands: 80 and up, 60 to 79, and below 60, which keeps the
		// defaults. For example, a score of 65 takes the middle pair.
		if (score >= 80) {
			tColor = -15925504;
			bColor = -15974910;
		} else if (score >= 60) {
			tColor = -17920;
			bColor = -12375296;
		}
		_scoreTxt.setTextColor(tColor).setBorderColor(bColor);
		// Only the shown text is capped at 100; the colour still follows the raw score, so 130
		// shows "100" in the top band.
		if (score > 100) {
			_scoreTxt.setText("100");
		} else {
			_scoreTxt.setText(score);
		}
	}
	
	// 目前desc有2行和1行两种模式，根据具体值来设置
	void setDesc(String line) {
		setDescMode(DESC_MODE_1);
		_descTxt1.setText(line);
	}
	
	void setDesc(String line1, String line2) {
		setDescMode(DESC_MODE_2);
		_descTxt00.setText(line1);
		_descTxt01.setText(line2);
	}
	
	/**
	 * Only the fields of the chosen mode stay visible, and hidden fields keep their old text.
	 */
	private void setDescMode(int mode) {
		boolean isDesc2 = (mode == DESC_MODE_2);
		_descTxt00.setVisible(isDesc2);
		_descTxt01.setVisible(isDesc2);
		_descTxt1.setVisible(!isDesc2);
	}
	
	abstract String getItemName();
	abstract String getBtnIcon();
	abstract void onBtnClick();
	
	private int _leading;
	private XText _scoreTxt;
	private XText _descTxt00;
	private XText _descTxt01;
	private XText _descTxt1;
	
	private static final int DESC_MODE_2 = 0;
	private static final int DESC_MODE_1 = 1;
}
