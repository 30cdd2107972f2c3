/*
 * Draws one slot card and turns its button into an occupy, challenge or give-up request. The
 * constructor builds the card from an empty SlotsInfo, and fill swaps in new info, clears the
 * _subLay layer and rebuilds the background, button and texts from it. The girl animation is put
 * on the panel itself rather than in _subLay, so clearing the layer leaves it in place. initBtn
 * records in _slotsState which request the button sends, and SLOTS_LISTENER reads that state on
 * click to pick the packet id.
 */
package com.fenrelia.logic.gentlewomen.view_v2.component;

import android.graphics.Point;
import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.logic.gentlewomen.model.packet.OperateReq;
import com.fenrelia.logic.gentlewomen.model.structure.SlotsInfo;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;

public class SlotsPanel extends XSprite {

	private XAnimation _girlAni;
	private XText _roleNameTxt;
	private XText _roleLevelTxt;

	private XText _remianHPTxt;
	private XText _remianHPValueTxt;

	private XRichText _consecutiveVictoriesTxt;
	private XText _consecutiveValueTxt;

	private XText _accumulateExpTxt;
	private XText _accumulateExpValueTxt;

	private XButton _slotsBtn;


	/**
	 * Layout positions by index: 0 name, 1 level, 2 and 3 remaining-HP label and value, 4
	 * victories label, 5 and 6 accumulated label and value, 7 the button; the victories value
	 * borrows x from 3 so it lines up with the HP value.
	 */
	private final static Point[] POINT = { new Point(71, 217), new Point(86, 232),
		new Point(35, 252), new Point(99, 253),
		new Point(36, 271), new Point(35, 291), new Point(98, 292), new Point(53, 310) };

	/**
	 * Stays 0 until initBtn runs, then becomes 1 (occupy), 2 (challenge) or 3 (give up), which
	 * SLOTS_LISTENER switches on.
	 */
	private int _slotsState = 0;
	private SlotsInfo _slotsInfo = new SlotsInfo();

	/**
	 * Stays false through the constructor and the first fill, so both create the animation; fill
	 * sets it true, so from the second fill on the animation built from the first SlotsInfo is
	 * kept.
	 */
	private boolean _initGirlFlags = false;
	
	/**
	 * Holds every sprite that fill rebuilds, so one removeAllChildren call clears the previous
	 * card.
	 */
	private XSprite _subLay = new XSprite(this);
	
	public SlotsPanel(XSprite parent) {
		super(parent);
		
		_subLay.setX(0).setY(0);
		addChild(_subLay);

		initBg();
		initBtn();
		initRoleInfo();
	}

	/**
	 * Clearing first is needed because each init method adds new sprites rather than updating old
	 * ones; without it every fill would stack another set on top.
	 */
	public void fill(SlotsInfo si) {
		
		_subLay.removeAllChildren();
		
		_slotsInfo = si;

		initBg();
		initBtn();
		initRoleInfo();

		_initGirlFlags = true;
	}

	private void initBg() {

		String tagPicture = "res/img02/gwoman_bailu.png";

		// Picks the slot art by slots_ 0 to 3; any other value keeps the default image, the same
		// one slot 1 uses, and creates no animation.
		switch (_slotsInfo.slots_) {
		case 0:
			tagPicture = "res/img02/gwoman_chihe.png";
			if (! _initGirlFlags) {
				_girlAni = createAnimation();
				_girlAni.play(AniFrame.create(this, "res/ani1/zgwoman_er.jta").setPlayMode(Ani.PlayMode.REPEAT));
				// replaceChild puts the looping animation at child index 1 of the panel, so a
				// second pre-flag build swaps it instead of adding another.
				replaceChild(1, _girlAni);
				_girlAni.setX(90).setY(211);
			}
			break;

		case 1:
			tagPicture = "res/img02/gwoman_bailu.png";
			if (! _initGirlFlags) {
				_girlAni = createAnimation();
				_girlAni.play(AniFrame.create(this, "res/ani1/zgwoman_yi.jta").setPlayMode(Ani.PlayMode.REPEAT));
				replaceChild(1, _girlAni);
				_girlAni.setX(89).setY(206);
			}
			break;

		case 2:
			tagPicture = "res/img02/gwoman_feihong.png";
			if (! _initGirlFlags) {
				_girlAni = createAnimation();
				_girlAni.play(AniFrame.create(this, "res/ani1/zgwoman_san.jta").setPlayMode(Ani.PlayMode.REPEAT));
				replaceChild(1, _girlAni);
				_girlAni.setX(89).setY(208);
			}
			break;

		case 3:
			tagPicture = "res/img02/gwoman_jiaoyan.png";
			if (! _initGirlFlags) {
				_girlAni = createAnimation();
				_girlAni.play(AniFrame.create(this, "res/ani1/zgwoman_si.jta").setPlayMode(Ani.PlayMode.REPEAT));
				replaceChild(1, _girlAni);
				_girlAni.setX(91).setY(210);
			}
			break;
		}

		_subLay.addChild(createImage(tagPicture).setX(136).setY(18));
	
		// Portrait, frame and job icon appear only when occupyFlags_ is exactly 1; the partner
		// type comes from roleTypeId_ and roleStar_.
		if (1 == _slotsInfo.occupyFlags_) {

			PartnerMgr partnerMgr = GameModelMgr.get(PartnerMgr.class);
			PartnerType partnerType = partnerMgr.getPartnerType(_slotsInfo.roleTypeId_, _slotsInfo.roleStar_);

			_subLay.addChild(createImage("res/img01/common_nr_bj_datouxiang.png").setX(8).setY(197).scaleWidth(54).scaleHeight(54));
			_subLay.addChild(createImage(partnerType.portraitId).setX(6).setY(190).scaleX(0.49f, 0).scaleY(0.49f, 0));
			_subLay.addChild(createImage(partnerMgr.getJobIcon(partnerType.job)).setX(9).setY(193).scaleX(0.75f, 0).scaleY(0.75f, 0));
		}

	}

	private void initBtn() {

		// A new button is made on each rebuild, so _slotsBtn always points at the one currently
		// shown.
		_slotsBtn = createButton("res/img01/common_nr_anniu_lan_xiao.png");
		_slotsBtn.setShrinkOnClick(true);
		_slotsBtn.setClickPadding(10);
		_slotsBtn.setTextSize(13);
		_slotsBtn.setClickListener(SLOTS_LISTENER);
		_subLay.addChild(_slotsBtn.setX(POINT[7].x).setY(POINT[7].y));

		// Any occupyFlags_ other than 0 counts as occupied here; comparing roleId_ with the local
		// role id gives the player's own slot state 3 and anyone else's state 2.
		if (_slotsInfo.occupyFlags_ == 0) {
			_slotsBtn.setText("占据");
			_slotsState = 1;
		} else {
			RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
			long roleId = roleMgr.getRoleId();
			if (_slotsInfo.roleId_ == roleId) {
				_slotsBtn.setText("放弃");
				_slotsState = 3;
			} else {
				_slotsBtn.setText("挑战");
				_slotsState = 2;
			}
		}

	}

	private void initRoleInfo() {

		_roleNameTxt = createText();
		_roleNameTxt.setTextSize(14).setTextColor(0xff037237).setX(POINT[0].x).setY(POINT[0].y);
		_subLay.addChild(_roleNameTxt);
		// Concatenating with an empty string turns a null roleName_ into the text null instead of
		// throwing.
		String tempStr = "" + _slotsInfo.roleName_;
		_roleNameTxt.setText(tempStr);

		_roleLevelTxt = createText();
		_roleLevelTxt.setTextSize(14).setTextColor(0xffc86c00).setX(POINT[1].x).setY(POINT[1].y);
		_subLay.addChild(_roleLevelTxt);
		tempStr = "LV" + _slotsInfo.roleLevel_;
		_roleLevelTxt.setText(tempStr);

		_remianHPTxt = createText();
		_remianHPTxt.setTextSize(14).setTextColor(0xff5f4c00).setX(POINT[2].x).setY(POINT[2].y);
		_subLay.addChild(_remianHPTxt);
		tempStr = "剩余生命";
		_remianHPTxt.setText(tempStr);

		_remianHPValueTxt = createText();
		_remianHPValueTxt.setTextSize(13).setTextColor(0xffc86c00).setX(POINT[3].x).setY(POINT[3].y);
		_subLay.addChild(_remianHPValueTxt);
		tempStr = "" + _slotsInfo.remainHP_;
		_remianHPValueTxt.setText(tempStr);

		_consecutiveVictoriesTxt = createRichText();
		StringBuilder sb = new StringBuilder();
		sb.append("连胜次数 ");
		_consecutiveVictoriesTxt.setText(Html.fromHtml(sb.toString()));
		_consecutiveVictoriesTxt.setTextColor(0xff5f4c00).setTextSize(14).setX(POINT[4].x).setY(POINT[4].y);
		_subLay.addChild(_consecutiveVictoriesTxt);

		_consecutiveValueTxt = createText();
		_consecutiveValueTxt.setTextSize(13).setTextColor(0xffc86c00).setX(POINT[3].x).setY(POINT[4].y);
		_subLay.addChild(_consecutiveValueTxt);
		tempStr = "" + _slotsInfo.consecutiveVictories_;
		_consecutiveValueTxt.setText(tempStr);

		_accumulateExpTxt = createText();
		_accumulateExpTxt.setTextSize(14).setTextColor(0xff5f4c00).setText("").setX(POINT[5].x).setY(POINT[5].y);
		_subLay.addChild(_accumulateExpTxt);
		// slotsShowType_ 0 to 4 chooses which accumulated reward the label names: copper coins,
		// ingots, prestige, experience or spiritual energy.
		switch (_slotsInfo.slotsShowType_) {
		case 0:
			tempStr = "累积铜钱";
			break;

		case 1:
			tempStr = "累积元宝";
			break;

		case 2:
			tempStr = "累积声望";
			break;

		case 3:
			tempStr = "累积经验";
			break;

		case 4:
			tempStr = "累积灵气";
			break;
		}
		_accumulateExpTxt.setText(tempStr);

		_accumulateExpValueTxt = createText();
		_accumulateExpValueTxt.setTextSize(14).setTextColor(0xffc86c00).setX(POINT[6].x).setY(POINT[6].y);
		_subLay.addChild(_accumulateExpValueTxt);
		tempStr = "" + _slotsInfo.accumulateExp_;
		_accumulateExpValueTxt.setText(tempStr);
	}

	/** 占位按钮回调 */
	private final XSprite.ClickListener SLOTS_LISTENER = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite xSprite) {
			// waitBegin runs before the switch for every state; occupy sends 12001 and challenge
			// 12003, each with the slot's pages_ and slots_.
			waitBegin();
			switch (_slotsState) {
			case 1:
				// 占位
				OperateReq req = new OperateReq();
				req.pages_ = _slotsInfo.pages_;
				req.slots_ = _slotsInfo.slots_;
				ServiceMgr.getCommunicator().send(12001, req);
				break;

			case 2:
				// 挑战
				req = new OperateReq();
				req.pages_ = _slotsInfo.pages_;
				req.slots_ = _slotsInfo.slots_;
				ServiceMgr.getCommunicator().send(12003, req);
				break;

			case 3:
				// 放弃占位确认提示
				GameModelMgr.get(PromptMgr.class).confirm("放弃占领将只获得一半的奖励，继续放弃吗?", new PromptMgr.ActionListener() {
					@Override
					public void onAction(int actionId) {
						if (actionId != 2) {
							OperateReq req = new OperateReq();
							req.pages_ = _slotsInfo.pages_;
							req.slots_ = _slotsInfo.slots_;
							ServiceMgr.getCommunicator().send(12005, req);
						}
					}
				});
				break;

			default:
				break;
			}
		}
	};
}
