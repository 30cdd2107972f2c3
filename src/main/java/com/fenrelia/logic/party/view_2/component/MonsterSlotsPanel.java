/*
 * Draws one monster slot of the party screen. InflateData builds either an open slot or a locked
 * slot. An open slot has a looping monster animation, a kill image that starts a party fight
 * through FIGHT_CLICKED, the monster name and a paid refresh button. A locked slot has a paid open
 * button. A listener on REFRESH_ANI_EVENT replays a one-shot refresh effect when the slot number
 * given to InflateData appears in PartyMgr's RefreshAniNtf. Refresh and open requests are sent
 * only after a confirm prompt returns action 1.
 */
package com.fenrelia.logic.party.view_2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.party.model.PartyEvent;
import com.fenrelia.logic.party.model.PartyMgr;
import com.fenrelia.logic.party.model.packet.CreatePartyReq;
import com.fenrelia.logic.party.model.packet.PartyConfigInfoNtf;
import com.fenrelia.logic.party.model.packet.PartyRefreshReq;
import com.fenrelia.logic.party.model.packet.RefreshAniNtf;
import com.fenrelia.logic.party.model.structure.FightSlotsInfo;
import com.fenrelia.logic.party.model.structure.MonsterSlots;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;

public class MonsterSlotsPanel extends XSprite {

	/**
	 * Holds the looping monster animation; created only for open slots.
	 */
	private XSprite mAniiLayer;
	/**
	 * A separate layer above the monster animation, so the refresh effect can be cleared without
	 * touching the monster. It stays null until an open slot is inflated.
	 */
	private XSprite mRefreshAniiLayer;
	/**
	 * Set only by InflateData on an open slot. playRefreshAni does nothing while it is false,
	 * which keeps it away from the null refresh layer of a locked slot.
	 */
	private boolean mOpenFlags = false;
	/**
	 * Slot number matched against RefreshAniNtf; the 10 applies only until InflateData replaces
	 * it.
	 */
	private int mSLots = 10;
	static final Logger LOG = LoggerFactory.get(MonsterSlotsPanel.class);
	/**
	 * Shared by all panels. It reads the FightSlotsInfo tag from the clicked sprite, sends nothing
	 * without one, and otherwise sends 12319 with the monster id and slot index.
	 */
	public static final XSprite.ClickListener FIGHT_CLICKED = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite emitter) {
			FightSlotsInfo slots = emitter.getTag(FightSlotsInfo.class);
			if (slots != null) {
				ServiceMgr.getRenderer().waitBegin();
				CreatePartyReq req = new CreatePartyReq();
				req.raids_id_ = slots.mMonsterId;
				req.slots_index_ = slots.mSlotsId;
				ServiceMgr.getCommunicator().send(12319, req);
			}
		}
	};

	/**
	 * The event listener is registered at construction, before InflateData, but stays inert until
	 * mOpenFlags is set.
	 */
	public MonsterSlotsPanel(XSprite parent) {
		super(parent);
		listenToViewChanged();
	}

	private void listenToViewChanged() {
		listenTo(PartyEvent.REFRESH_ANI_EVENT, new GameObserver<Void>() {
			public void update(GameObservable paramT, Void paramData) {
				playRefreshAni();
			}
		});
	}

	/**
	 * Text border colors for monster grades 0–3; any other grade keeps the default, so grade 5
	 * gives 0xff4f2900.
	 */
	public static int getBorderColor(int color) {
		int colorid = 0xff4f2900;
		if (color == 0) {
			colorid = 0xff493e3e;
		} else if (1 == color) {
			colorid = 0xff004d30;
		} else if (2 == color) {
			colorid = 0xff001553;
		} else if (3 == color) {
			colorid = 0xff190053;
		}
		return colorid;
	}

	public void playRefreshAni() {
		if (mOpenFlags) {
			PartyMgr partyMgr = GameModelMgr.get(PartyMgr.class);
			RefreshAniNtf refresh = partyMgr.getRefreshAniNtf();
			if (refresh != null) {
				for (int i = 0; i < refresh.mSlots.length; i++) {
					// If the slot number appears twice in mSlots, the second match clears the
					// first animation and starts a new one, so only one plays.
					if (refresh.mSlots[i] == mSLots) {
						mRefreshAniiLayer.removeAllChildren();
						final XAnimation ani = createAnimation();
						mRefreshAniiLayer.addChild(ani.setX(87).setY(63));
						ani.play(AniFrame.create(this,
								"res/ani0/tjn303102.jta")
								.setPlayMode(Ani.PlayMode.ONE_SHOT)
								.setFinishListener(new Runnable() {
									public void run() {
										ani.clearAnimation();
										mRefreshAniiLayer.removeAllChildren();
									}
								}));
					}
				}
			}
		}
	}

	/**
	 * mSLots comes from the slots argument, while the kill tag and the refresh button carry
	 * data.slots_id_. So the animation match and the requests use different numbers whenever those
	 * two differ.
	 */
	public void InflateData(MonsterSlots data, int slots) {
		mSLots = slots;
		if (data.open_flags_ != 0) {
			mOpenFlags = true;

			addChild(createImage("res/img04/party_guaiwu_kaiqi.png").setX(33)
					.setY(0));
			mAniiLayer = new XSprite(this);
			mAniiLayer.setX(0).setY(0);
			addChild(mAniiLayer);

			mRefreshAniiLayer = new XSprite(this);
			mRefreshAniiLayer.setX(0).setY(0);
			addChild(mRefreshAniiLayer);
			String aniId = data.monster_.res_id_;
			// An empty res_id_ falls back to a fixed default animation file.
			if (aniId.equals("")) {
				aniId = "res/ani0/djs110201.jta";
			}
			XAnimation ani = createAnimation();
			mAniiLayer.addChild(ani.setX(87).setY(63));
			ani.play(AniFrame.create(this, aniId).setPlayMode(
					Ani.PlayMode.REPEAT));
			// Carries the monster and slot ids to FIGHT_CLICKED through the kill image's tag.
			FightSlotsInfo fightSlotsInfo = new FightSlotsInfo();
			fightSlotsInfo.mMonsterId = data.monster_.id_;
			fightSlotsInfo.mSlotsId = data.slots_id_;
			addChild(createImage("res/img04/party_guaiwu_di.png").setX(0).setY(
					88));
			addChild(createImage("res/img04/party_guaiwu_jisha.png").setX(11)
					.setY(83).setClickable(true).setShrinkOnClick(true)
					.setClickPadding(20, 140, 70, 20).setTag(fightSlotsInfo)
					.setClickListener(FIGHT_CLICKED));
			ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
			addChild(createText().setTextColor(
					iMgr.getColorFormType(data.monster_.color_)).setTextSize(14).setText(
					data.monster_.name_).setBorderWidth(1).setBorderColor(
							getBorderColor(data.monster_.color_)).setWidth(72).setX(
					41).setY(91));
			XButton btn = createButton("res/img01/common_anniu_hong.png");
			btn.setShrinkOnClick(true);
			// REFRESH_CLICKED reads this slot id back from the emitter's tag.
			btn.setTagInt(data.slots_id_);
			btn.setText("刷新");
			btn.setTextSize(14);
			btn.setBorderWidth(1);
			btn.setBorderColor(0xff8c3002);
			btn.setClickListener(REFRESH_CLICKED);
			addChild(btn.setX(118).setY(86));
		} else {
			addChild(createImage("res/img04/party_guaiwu_weikaiqi.png").setX(
					33).setY(0));
			XButton btn = createButton("res/img01/common_nr_anniu_lan_xiao.png");
			btn.setShrinkOnClick(true);
			btn.setText("开启");
			btn.setTextSize(14);
			btn.setBorderWidth(1);
			btn.setBorderColor(0xff8c3002);
			btn.setClickListener(OPEN_CLICKED);
			addChild(btn.setX(54).setY(50));
		}
	}

	public final XSprite.ClickListener REFRESH_CLICKED = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite emitter) {
			// Captured as final so the confirm callback can use it after onClick returns.
			final int slots_id = emitter.getTagInt();
			PartyMgr partyMgr = GameModelMgr.get(PartyMgr.class);
			PartyConfigInfoNtf configInfo = partyMgr.getConfigInfo();
			if (configInfo != null) {
				final int cost = configInfo.mRefreshSpecialGold;
				RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
				PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
				// Gold must cover the refresh cost before any prompt appears. With a cost of 50,
				// 30 gold opens the recharge prompt, while exactly 50 goes on to the confirm.
				if (cost > rMgr.getMoneyGold()) {
					pMgr.confirmToRecharge();
					return;
				}
				// The confirm prompt is keyed by this class. The request goes out only on action
				// 1, with type 1 and the captured slot id.
				pMgr.confirmDontBother(MonsterSlotsPanel.class, "确认花费"
						+ String.valueOf(cost) + "元宝刷新该槽位",
						new PromptMgr.ActionListener() {
							@Override
							public void onAction(int actionId) {
								if (actionId == 1) {
									PartyRefreshReq req = new PartyRefreshReq();
									req.type_ = 1;
									req.slots_ = slots_id;
									ServiceMgr.getCommunicator().send(12361, req);
								}
							}
						});
			}
		}
	};

	/**
	 * The open cost is a fixed 200 shown in the prompt, with no gold check, and request 12359
	 * carries no slot. It returns without a prompt when no config has arrived, although no config
	 * field is read.
	 */
	public static final XSprite.ClickListener OPEN_CLICKED = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite emitter) {
			PartyMgr partyMgr = GameModelMgr.get(PartyMgr.class);
			PartyConfigInfoNtf configInfo = partyMgr.getConfigInfo();
			if (configInfo != null) {
				final int cost = 200;
				PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
				pMgr.confirmDontBother(MonsterSlotsPanel.class, "确认花费"
						+ String.valueOf(cost) + "元宝开启该槽位",
						new PromptMgr.ActionListener() {
							@Override
							public void onAction(int actionId) {
								if (actionId == 1) {
									ServiceMgr.getRenderer().waitBegin();
									ServiceMgr.getCommunicator().send(12359);
								}
							}
						});
			}
		}
	};
}
