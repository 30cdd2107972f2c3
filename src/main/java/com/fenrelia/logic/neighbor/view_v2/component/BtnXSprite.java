/*
 * Builds the action cell of one row in the sneak-attack target list, showing either a clickable
 * button or a countdown. update rebuilds its children on every call and runs initBg first, which
 * creates the button and countdown and records the start time. A button click checks the level
 * rules from SnakeAttackMgr and, if they pass, sends request 6202. When the countdown finishes it
 * sends request 6208 with the current map id.
 */
package com.fenrelia.logic.neighbor.view_v2.component;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.map.model.MapMgr;
import com.fenrelia.logic.neighbor.model.SnakeAttackMgr;
import com.fenrelia.logic.neighbor.model.packet.SnakeAttackFirstSendReq;
import com.fenrelia.logic.neighbor.model.packet.SnakeAttackGetInfoReq;
import com.fenrelia.logic.neighbor.model.structure.SnakeAttackMapInfo;
import com.fenrelia.logic.role.model.RoleMgr;

public class BtnXSprite extends XSprite {

	//============================================================
	// Field
	//============================================================
	static final Logger LOG = LoggerFactory
			.get(BtnXSprite.class);
	
	private XButton mXButton;
	/**
	 * Set in initBg, which update calls just before reading it, so the elapsed time subtracted
	 * from info.timeSpan is only the few milliseconds between those two calls.
	 */
	private long mStart;
	private XCountdown mCountdown;

	public BtnXSprite(XSprite creator) {
		super(creator);
	}

	public void initBg() {
		mCountdown = createCountdown();
		mStart = System.currentTimeMillis();
		mXButton = createButton("res/img03/neighbor_anniu_touxi.png");
		mXButton.setShrinkOnClick(true);
	}
	
	public void update(final SnakeAttackMapInfo info) {
		// Clearing and recreating the button and countdown on each update drops the listeners and
		// timer left by an earlier call.
		removeAllChildren();
		initBg();
		long curTime = System.currentTimeMillis();
		// For example, a timeSpan of 5000 with 3 ms elapsed gives leftTime 4997, so the countdown
		// branch runs. A timeSpan of 0 or less shows the button instead. The long difference is
		// truncated to int.
		final int leftTime = (int) (info.timeSpan - (curTime - mStart));
		if (leftTime <= 0) {
			mXButton.setClickListener(new ClickListener() {
				
				@Override
				public void onClick(com.fenrelia.engine.sprite.XSprite src) {
					RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
					SnakeAttackMgr sMgr = GameModelMgr.get(SnakeAttackMgr.class);
					// Both names are stored on SnakeAttackMgr before the checks, so they are set
					// even when a check below rejects the attack.
					sMgr.setRoleName(rMgr.getRoleName(),info.mapRoleInfo.roleName);
					
					// Checks run in order and only the first failure is toasted: own level, then
					// target level, then the absolute level gap. With min level 20 and max gap 10,
					// own level 30 and target 18 fail the second check.
					if(rMgr.getLevel() < sMgr.getMinLvl()){
						// Html.fromHtml followed by toString turns the markup into plain text for
						// the toast.
						final CharSequence charseq = Html
								.fromHtml("亲,偷袭需要   " + sMgr.getMinLvl() + "  级才能开启哦!!");
						ServiceMgr.getRenderer().toast(charseq.toString());
					}else if(info.mapRoleInfo.roleLevel < sMgr.getMinLvl()){
						final CharSequence charseq = Html
								.fromHtml("少侠,偷袭对象需要至少   " + sMgr.getMinLvl() + "  级才能被袭击哦,稍等片刻!!");
						ServiceMgr.getRenderer().toast(charseq.toString());
					}else if(Math.abs(rMgr.getLevel() - info.mapRoleInfo.roleLevel) > sMgr.getMaxDiffLvl()){
						ServiceMgr.getRenderer().toast("这等级差别也太悬殊了,结果很明显哦,还是换个对手吧");
					}else{
						SnakeAttackGetInfoReq saGetInfoReq = new SnakeAttackGetInfoReq();
						saGetInfoReq.roleName1 = rMgr.getRoleName();
						saGetInfoReq.roleName2 = info.mapRoleInfo.roleName;
						ServiceMgr.getCommunicator().send(6202, saGetInfoReq);
						
						// Only the passing branch sends the request, advances the guide and starts
						// the renderer's wait state.
						GuideViewMgr.nextGuide(7);
						ServiceMgr.getRenderer().waitBegin();												
					}
					
				}
			});
			addChild(mXButton.setX(0).setY(0));
		} else {
			mCountdown.setTime(leftTime);
			mCountdown.start();
			mCountdown.setTextColor(0xff5F1111);
			mCountdown.setTextSize(13);
			// On finish the countdown does not put the button in its place; it sends a request
			// carrying the role name and the current map id.
			mCountdown.setFinishListener(new Runnable() {
				
				@Override
				public void run() {
					RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
					MapMgr mapMgr = GameModelMgr.get(MapMgr.class);

					SnakeAttackFirstSendReq saFirstSendReq = new SnakeAttackFirstSendReq();
					saFirstSendReq.roleName = rMgr.getRoleName();
					saFirstSendReq.sceneId = mapMgr.getCurMapId();
					ServiceMgr.getCommunicator().send(6208, saFirstSendReq);
				}
			});
			addChild(mCountdown.setX(10).setY(7));
		}
	}
}
