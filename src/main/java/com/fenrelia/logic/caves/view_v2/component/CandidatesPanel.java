/*
 * Builds one capture-candidate card from a CandidatesRole and sends an ArrestReq (message 12517)
 * for that role when its button is clicked. The card shows the name, the level, a framed portrait
 * with a job icon and a fighting-power number, and all of it is added to an inner layer. The
 * portrait image and the job icon both come from the PartnerType that PartnerMgr returns for the
 * role's type id.
 */
package com.fenrelia.logic.caves.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.ArrestReq;
import com.fenrelia.logic.caves.model.structure.CandidatesRole;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.role.model.RoleMgr;

public class CandidatesPanel extends XSprite {

	static final Logger LOG = LoggerFactory.get(CandidatesPanel.class);

	private XSprite portraitImg_;
	/**
	 * Reads candidatesRole_ only at click time, after the constructor has assigned it. The slot
	 * number is also fetched from CavesMgr at click time, so the request uses whatever slot is
	 * current then. Auto-open-dungeon is switched on in CavesMgr before the request goes out.
	 */
	private final XSprite.ClickListener CHALLENGE_LISTENER = new XSprite.ClickListener() {

		@Override
		public void onClick(XSprite src) {
			final CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
			int slotsNum = cavesMgr.getCurSlotsId();
			cavesMgr.setAutoOpenDungeon(true);
			RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
			final long roleId = roleMgr.getRoleId();
			
			final ArrestReq req = new ArrestReq();
			req.slotsNum_ = slotsNum;
			// roleId_ is the candidate being targeted, while attentionRoleId_ just below is the
			// player's own role id from RoleMgr.
			req.roleId_ = candidatesRole_.roleId_;
			req.attentionRoleId_ = roleId;
			ServiceMgr.getCommunicator().send(12517, req);
		}
		
	};
	private CandidatesRole candidatesRole_;
	private XSprite layer_;

	public CandidatesPanel(XSprite creator, final CandidatesRole candidatesRole) {
		super(creator);
		this.candidatesRole_ = candidatesRole;
		// layer_ has to exist before init() runs, because init() adds every child to it.
		layer_ = new XSprite(this);
		addChild(layer_.setX(0).setY(0));
		init();
	}

	void init() {
		// Y values are written as 72 plus or minus an offset, relative to this panel. For example,
		// the name sits at 72 - 102 = -30, and because ChallengeDialog places the panel at y 72,
		// it ends up at y 42 in the dialog.
		XText text = createText();
		text.setTextSize(13).setTextColor(0xffffffff).setText(candidatesRole_.roleName_).setWidth(64)
				.setX(0 + 33).setY(72 - 102);
		this.layer_.addChild(text);
		text = createText();
		text.setTextSize(13).setTextColor(0xffffe400).setText("Lv" + candidatesRole_.roleLevel_).setWidth(33)
				.setX(0 + 48).setY(72 - 86);
		this.layer_.addChild(text);

		this.layer_.addChild(createImage("res/img00/caves_nr_bj_kuang.png").setX(0 + 1).setY(72 - 59));
		this.layer_.addChild(createImage("res/img01/common_huawen.png").setX(0 - 2).setY(72 - 70));
		this.layer_.addChild(createImage("res/img01/common_huawen.png").flipX().setX(0 - 2).setY(
				72 + 63));
		this.layer_.addChild(createImage("res/img01/common_nr_bj_touxiang.png").setX(0 + 21).setY(72 - 40));
		// Holder for the portrait, scaled to 0.8; its child at index 0 is replaced with the
		// partner's portrait image a few lines below.
		this.portraitImg_ = createSprite().scaleX(0.8f, 0).scaleY(0.8f, 0)
				.setX(0 + 18).setY(72 - 50);
		this.layer_.addChild(this.portraitImg_);
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		// The role's type id is looked up as a partner type, and that type supplies both
		// portraitId and the job used for the icon.
		PartnerType type = pMgr.getPartnerType(candidatesRole_.roleTypeId);
		this.portraitImg_.replaceChild(0, createImage(type.portraitId));
		this.layer_.addChild(createImage(pMgr.getJobIcon(type.job)).scaleX(0.75f, 0).scaleY(0.75f,
				0).setX(0 + 21).setY(72 - 45));

		this.layer_.addChild(createImage("res/img00/caves_nr_zhanli.png").setX(0 + 10).setY(72 + 75));
		// fighting is turned into a string so that each character is looked up in the
		// "+0123456789" mapping to pick its glyph from the number image.
		this.layer_.addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png").setMapping(
				"+0123456789").setDigitGap(-3).setNumber(candidatesRole_.fighting + "").setX(
				0 + 55).setY(72 + 80));
		XButton btn = createButton("res/img01/common_nr_anniu_huang_xiao.png");
		btn.setShrinkOnClick(true);
		btn.setClickPadding(10);
		btn.setTextSize(15);
		btn.setTextColor(0xffffffff);
		btn.setText("俘虏");

		btn.setTagLong(candidatesRole_.roleId_);
		btn.setClickListener(CHALLENGE_LISTENER);
		this.layer_.addChild(btn.setX(0 + 24).setY(72 + 98));
	}
}
