/*
 * Draws one activity button. The constructor layers the button image, the template's name and a
 * circular index badge. It then lays out the badge one of two ways, depending on the template's
 * recommended flag. startShining and stopShining toggle a repeating alpha fade drawn over the
 * button. ActivityBtnListPanel uses getBtn to tag the button with the activity id and to add it to
 * its button group.
 */
package com.fenrelia.logic.activity.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.PanelStyle;
import com.fenrelia.logic.activity.model.ActivityMgr;
import com.fenrelia.logic.activity.model.structure.ActyInfo;
import com.fenrelia.logic.activity.model.structure.ActyTmpl;

public class ActivityBtnPanel extends XSprite {

	static final Logger LOG = LoggerFactory.get(ActivityBtnPanel.class);
	private XText _nameTxt;
	private XImage _indexBgImg;
	private XNumber _indexNum;
	private XImage _recommendedImg;
	private XAnimation _aniShining;
	private XButton _btn;

	public ActivityBtnPanel(XSprite creator, ActyInfo actyInfo, int index) {
		super(creator);
		
		ActivityMgr actyMgr = GameModelMgr.get(ActivityMgr.class);
		ActyTmpl actyTmpl = actyMgr.getActivityTemplate(actyInfo.id);

		_btn = createButton("res/img01/common_anniu_biaoti_da_0.png",
				"res/img01/common_anniu_biaoti_da_1.png");
		addChild(_btn, 0);

		_nameTxt = createText();
		_nameTxt.setTextSize(16).setTextColor(0xff2f1f00)
				.setText(actyTmpl.name).setX(51).setY(12);
		addChild(_nameTxt);

		_indexBgImg = createImage("res/img00/activity_nr_bj_quan.png");
		addChild(_indexBgImg);
		_indexNum = createNumber("res/img00/activity_shuzi_2.png");
		_indexNum.setNumber(index);
		addChild(_indexNum);

		//根据推荐标记决定布局
		if (actyTmpl.recommended > 0) {
			// A recommended activity keeps the badge at its natural size and adds a recommended
			// image at the top-left corner.
			_indexBgImg.setX(22).setY(8);
			_indexNum.setX(30).setY(14);
			_recommendedImg = createImage("res/img00/activity_nr_tuijian.png");
			_recommendedImg.setX(1).setY(1);
			addChild(_recommendedImg);
		} else {
			// Otherwise the badge is shrunk to 22x22.
			_indexBgImg.scaleWidth(22).scaleHeight(22).setX(24).setY(11);

			int numW = 8;
			int numX = 31;
			// A two-digit index gets double the width and moves 4 pixels left, so the number's
			// centre stays put: 31 + 8/2 = 35 and 27 + 16/2 = 35. Indexes with more digits get the
			// same 16-pixel width.
			if (index >= 10) {
				numW = 16;
				numX = 27;
			}
			_indexNum.measureSize().scaleWidth(numW).scaleHeight(12).setX(numX)
					.setY(16);
		}

	}

	public void startShining() {
		// Removing any earlier animation first keeps repeated calls from stacking several fades.
		stopShining();
		_aniShining = createAnimation();
		PanelStyle.inflate(_aniShining, 23, 145, 41);
		// Alpha fades from 0.1 to 1.0 over 240 animation time units, then back again, and repeats.
		_aniShining.play(new AniAlpha(0.1f, 1.0f, 240)
				.setPlayMode(Ani.PlayMode.REPEAT_REVERSE));
		addChild(_aniShining);
	}

	public void stopShining() {
		removeChild(_aniShining);
	}

	public XButton getBtn() {
		return _btn;
	}

}
