/*
 * Builds one cave slot tile from a DomesticSlotsInfo, once, in the constructor; the tile never
 * rebuilds itself when that info changes. The tile has three looks: locked, which shows the unlock
 * level; open and empty, where the cave owner's click stores the slot id in CavesMgr and opens the
 * ChallengeDialog menu; and occupied, which shows the partner portrait, the name and a status that
 * depends on state_. Clicking the portrait opens CavesPopUpView for that slot. In state 1 a
 * countdown sends a TimerExpiresReq with the owner and slot ids when it finishes.
 */
package com.fenrelia.logic.caves.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.TimerExpiresReq;
import com.fenrelia.logic.caves.model.structure.DomesticSlotsInfo;
import com.fenrelia.logic.caves.model.structure.OperateSlotsParams;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.role.model.RoleMgr;

public class SlotsPanel extends XSprite {

	static final Logger LOG = LoggerFactory.get(SlotsPanel.class);
	/**
	 * Holds every child except the countdown.
	 */
	private XSprite layer_;
	/**
	 * Only assigned when the slot is occupied and state_ is 1, and null otherwise.
	 */
	private XCountdown cd_;
	/**
	 * Only assigned for an occupied slot.
	 */
	private XImage portraitImg_;
	private DomesticSlotsInfo slotsInfo_;

	public SlotsPanel(XSprite creator, DomesticSlotsInfo slotsInfo) {
		super(creator);
		this.slotsInfo_ = slotsInfo;
		this.layer_ = new XSprite(this);
		addChild(layer_.setX(0).setY(0));

		// The listener fields below are set by instance initialisers, which run after
		// super(creator) and before this body, so init() can already attach them.
		init();
	}

	void init() {
		// Only openFlags_ 1 counts as open, and any other value shows the locked look.
		if (slotsInfo_.openFlags_ == 1) {
			// 可操作
			layer_.addChild(createImage("res/img01/common_huawen.png").setX(-2).setY(2));
			layer_.addChild(createImage("res/img01/common_huawen.png").flipX().setX(-2).setY(135));

			// A roleId_ of 0 marks an empty slot, which gets the clickable frame.
			if (slotsInfo_.roleId_ == 0) {
				layer_.addChild(createImage("res/img00/caves_nr_bj_kuang.png").setX(1).setY(13).setClickable(true)
						.setClickListener(CHALLENGE_DIALOG_LISTENER));

				XText text = createText();
				text.setTextSize(15).setTextColor(0xfffff000).setBorderWidth(1).setBorderColor(0xff1f2900).setText("点击寻找").setX(37).setY(66);
				layer_.addChild(text);
			} else {
				layer_.addChild(createImage("res/img00/caves_nr_bj_kuang.png").setX(1).setY(13));
				layer_.addChild(createImage("res/img01/common_nr_bj_datouxiang.png").setX(10).setY(19));
				// image
				PartnerMgr partnerMgr = GameModelMgr.get(PartnerMgr.class);
				// The portrait comes from the partner type picked by both type id and star.
				PartnerType partnerType = partnerMgr.getPartnerType(slotsInfo_.roleTypeId, slotsInfo_.roleStar);
				layer_.addChild(portraitImg_ = createImage(partnerType.portraitId));
				portraitImg_.setX(6).setY(6).setClickable(true).setClickListener(OPERATE_LISTENER);

				// name
				XText text = createText();
				text.setTextSize(13).setTextColor(0xffffffff).setText(slotsInfo_.roleName_).setWidth(64).setX(31).setY(152);
				layer_.addChild(text);

				// status
				switch (slotsInfo_.state_) {
				case 1:
					// 执行中 + countdown
					text = createText();
					text.setTextSize(15).setTextColor(0xfffff000).setText(slotsInfo_.doingDescribe).setBorderWidth(1).setBorderColor(0xff724101)
							.setX(29).setY(63);
					layer_.addChild(text);

					// The time is set before start, and both happen during construction, so the
					// countdown runs from remainDurationTime_ as it was when the panel was built.
					cd_ = createCountdown();
					cd_.setTextSize(15).setBorderWidth(1).setTextColor(0xff00ff3c).setBorderColor(0xff381f01).setX(37).setY(79);
					cd_.setFinishListener(new Runnable() {
						public void run() {
							// The owner id is read from CavesMgr when the timer fires, not when
							// the panel is built.
							CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
							long ownerId = cavesMgr.getCavesOwnerRoleId();
							TimerExpiresReq req = new TimerExpiresReq();
							req.ownerId_ = ownerId;
							req.slotsNum_ = slotsInfo_.slotsId_;
							ServiceMgr.getCommunicator().send(12533, req);
						}
					});
					cd_.setTime(slotsInfo_.remainDurationTime_).start();
					// Added to the panel itself, not to layer_.
					addChild(cd_);
					break;
				case 2:
					// 已完成 + 已完成状态描述
					text = createText();
					text.setTextSize(15).setTextColor(0xfffff000).setBorderWidth(1).setBorderColor(0xff1f2900).setText(slotsInfo_.completedDescribe)
							.setX(21).setY(63);
					layer_.addChild(text);
					break;
				// Any other state shows only the portrait and the name.
				default:
					break;
				}
			}

		} else {
			// 封锁中
			layer_.addChild(createImage("res/img00/caves_nr_bj_suo.png").setX(7).setY(8));

			XText text = createText();
			// For example, openLevel_ 10 gives the text "10级开启".
			text.setTextSize(15).setTextColor(0xff00ff3c).setBorderWidth(1).setBorderColor(0xff381f01).setText(slotsInfo_.openLevel_ + "级开启").setX(37).setY(85);
			layer_.addChild(text);
		}
	}

	private final ClickListener OPERATE_LISTENER = new ClickListener() {
		@Override
		public void onClick(XSprite source) {
			OperateSlotsParams operateParams = new OperateSlotsParams();
			operateParams.slotsId_ = slotsInfo_.slotsId_;
			operateParams.slotsRoleId_ = slotsInfo_.roleId_;
			// Passes the state so the pop-up receives the slot's current status.
			operateParams.dispatchStatus_ = slotsInfo_.state_;

			CavesPopUpView.show(operateParams);
		}
	};

	private final ClickListener CHALLENGE_DIALOG_LISTENER = new ClickListener() {
		@Override
		public void onClick(XSprite source) {
			CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
			long ownerId = cavesMgr.getCavesOwnerRoleId();
			RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
			long roleId = roleMgr.getRoleId();
			// 判断当前用户是否为洞府主人
			if (ownerId == roleId) {
				// Must come before the menu call, which happens next, so the slot id is already
				// stored when the dialog opens.
				cavesMgr.setCurSlotsId(slotsInfo_.slotsId_);

				ChallengeDialog.MENU_CLICKED.onClick(SlotsPanel.this);
			}
		}
	};
}
