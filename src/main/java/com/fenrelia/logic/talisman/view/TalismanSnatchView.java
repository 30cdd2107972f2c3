/*
 * Builds a snatch dialog with a fixed layout (title, hint text, close, refresh-opponents and
 * add-count buttons) and four regions that are rebuilt from TalismanMgr state whenever the
 * matching TalismanEvent fires. The compose list, opponent list, snatch counter and war-free area
 * each live in their own container, so one event redraws only its region. TALISMAN_SNATCH_INFO
 * redraws all four and also stores the first material id in TalismanMgr. The refresh button later
 * reads that id and sends it in a RefreshTalismanRolesReq.
 */
package com.fenrelia.logic.talisman.view;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.RefreshTalismanRolesReq;
import com.fenrelia.logic.talisman.model.structure.TalismanCfgInfo;
import com.fenrelia.logic.talisman.view.component.TalismanComposeList;
import com.fenrelia.logic.talisman.view.component.TalismanRoleList;

public class TalismanSnatchView extends XDialog {

	public TalismanSnatchView(XWindow parent) {
		super(parent);
		// initBg must run before the listeners are registered because it creates the containers
		// that every update method clears and fills.
		initBg();
		listenToPanel();
		listenToRolePanel();
		listenToCountPanel();
		listenToWarFreePanel();
		setX(11).setY(7);
	}

	private void initBg() {
		addChild(createPanel(27, 784, 467));
		// 标题
		addChild(createImage("res/img04/role_biaotu_duobao.png").setX(373).setY(12));
		addChild(createPanel(24, 740, 423).setX(22).setY(30));
		final XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setX(740).setY(5).setShrinkOnClick(true);
		btn.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite p) {
				close();
			}
		});
		addChild(btn);

		addChild(createRichText().setText(
				Html.fromHtml("<font color=\"#d7ce7e\">点击[去抢夺]，抢夺其它玩家的法宝碎片，集满可合成战斗法宝。</font> "))
				.setTextSize(14).setWidth(315).setX(30).setY(39));

		addChild(createText().setText("夺宝次数").setTextColor(0xff6fff2f).setTextSize(15).setX(376).setY(48));

		addChild(createImage("res/img01/common_nr_fanyejiantou.png").setX(186).setY(66));
		addChild(createImage("res/img01/common_nr_fanyejiantou.png").rotate(180).setX(186).setY(441));

		addChild(createPanel(25, 388, 312).setX(365).setY(77));
		addChild(createImage("res/img01/common_nr_fanyejiantou.png").setX(554).setY(79));
		addChild(createImage("res/img01/common_nr_fanyejiantou.png").rotate(180).setX(554).setY(379));
		// Sends the material id currently held by TalismanMgr under message id 11915. That id is
		// the one updateTalisman last stored, so opponents are refreshed for that material.
		final ClickListener click = new ClickListener() {

			@Override
			public void onClick(XSprite p) {
				RefreshTalismanRolesReq req = new RefreshTalismanRolesReq();
				TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
				req.materialId = tMgr.getMaterialId();		
				ServiceMgr.getCommunicator().send(11915, req);
			}
		};	addChild(createButton("res/img01/common_anniu_xunlianwei.png").setText("刷新对手").setTextColor(0xffffffff)
				.setTextSize(20).setBorderColor(0xff7f0000).setBorderWidth(1).setClickListener(click).setClickable(true)
				.setShrinkOnClick(true).setX(500).setY(401));
		// Three outcomes. At the max count it only shows a toast. Below it, with the global
		// selection flag set, it sends 11913 straight away. Otherwise it opens TalismanGoldPrompt
		// instead.
		final ClickListener addClick = new ClickListener() {

			@Override
			public void onClick(XSprite p) {
				TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
				if (tMgr.getCount() == tMgr.getMaxCount()) {
					toast("当前已经达到最大值");
				} else {
					if (tMgr.getGlobalSel()) {
						ServiceMgr.getCommunicator().send(11913);
					} else {
						ServiceMgr.getRenderer().showDialog(TalismanGoldPrompt.class, true);
					}
				}
			}
		};
		addChild(createButton("res/img01/common_anniu_jia.png").setShrinkOnClick(true).setClickable(true)
				.setClickListener(addClick).setX(496).setY(46));
		// These four containers are created once and kept in fields. The update methods replace
		// only their children, so their position in the dialog stays fixed.
		mTalisman =  createScroller(328, 364);
		addChild(mTalisman.setX(29).setY(77));
		mRole = createScroller(368, 291);
		addChild(mRole.setX(375).setY(88));
		mSnatch = createSprite();
		addChild(mSnatch);
			mWarFree = createSprite();
			addChild(mWarFree);
	}

		/**
		 * Handler for TALISMAN_SNATCH_INFO. It rebuilds the compose list and then refreshes the
		 * other three regions, so a single event brings the whole dialog up to date.
		 */
		private void updateTalisman() {
			mTalisman.removeAllChildren();
			TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
			TalismanCfgInfo[] bag = tMgr.getTalismanCfgInfo();
			// Takes the first material of the first config entry as the current selection. An
			// empty config array or material list throws ArrayIndexOutOfBoundsException here.
			tMgr.setMaterialId(bag[0].materialList[0].id);
			// A new list is built on every refresh and replaces the one in comList. The old
			// instance is dropped along with the scroller's children.
			comList = new TalismanComposeList(this);
			mTalisman.addChild(comList);
			comList.update();
			updateRoleList();
			updateSnatchCount();
			updateWarFree();
		}

		private void updateRoleList() {
			mRole.removeAllChildren();
			// Receives this dialog as its parent, the same way the compose list does. Each
			// REFRESH_ROLES_LIST event builds a fresh instance.
			roleList = new TalismanRoleList(this);
			mRole.addChild(roleList);
			roleList.update();
		}

		private void updateSnatchCount() {
			mSnatch.removeAllChildren();
			TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
			// Renders count over max, for example count 3 and max 5 give "3 / 5", with the 3 and
			// the slash in yellow and the 5 in white.
			mSnatch.addChild(createRichText().setText(Html.fromHtml("<font color=\"#ffea01\">" + tMgr.getCount() + "</font> <font color=\"#ffea01\">/</font> "
					+ "<font color=\"#ffffff\">" + tMgr.getMaxCount() + "</font> "))
					.setTextSize(15).setX(446).setY(48));
		}

		private void updateWarFree() {
			mWarFree.removeAllChildren();
			final TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
			// When war-free is off, a button appears that sends 11917. When it is on, a label
			// appears with a countdown started from getSeconds().
			if (!tMgr.getWarFree()) {
				ClickListener click = new ClickListener()  {
					
					@Override
					public void onClick(XSprite p) {
						ServiceMgr.getCommunicator().send(11917);
					}
				};
				mWarFree.addChild(createButton("res/img01/common_naniu_sousuohong.png").setText("免战").setTextColor(0xffffffff)
						.setTextSize(15).setBorderColor(0xff712d00).setBorderWidth(1).setShrinkOnClick(true)
						.setClickListener(click).setX(663).setY(44));
			} else {
				mWarFree.addChild(createText().setText("免战中").setTextColor(0xff6fff2f).setTextSize(15).setX(630).setY(48));
				// Created fresh on each refresh and started right away. The container is cleared
				// on the next war-free event, so only one countdown is shown at a time.
				XCountdown cDown = createCountdown();
				cDown.setTextColor(0xffffea01).setTextSize(15);
				cDown.setTextSize(14);
				cDown.setTime(tMgr.getSeconds());
				cDown.start();
				mWarFree.addChild(cDown.setX(682).setY(48));
			}
		}


		private void listenToPanel() {
		listenTo(TalismanEvent.TALISMAN_SNATCH_INFO, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
				updateTalisman();
			}
		});
	}

		private void listenToRolePanel() {
			listenTo(TalismanEvent.REFRESH_ROLES_LIST, new GameObserver<Void>() {

				@Override
				public void update(GameObservable src, Void data) {
					updateRoleList();
				}
			});
		}

		private void listenToCountPanel() {
			listenTo(TalismanEvent.TALISMAN_REFRESH_COUNT, new GameObserver<Void>() {

				@Override
				public void update(GameObservable src, Void data) {
					updateSnatchCount();
				}
			});
		}

		private void listenToWarFreePanel() {
			listenTo(TalismanEvent.TALISMAN_WAR_FREE, new GameObserver<Void>() {

				@Override
				public void update(GameObservable src, Void data) {
					updateWarFree();
				}
			});
		}

	private XSprite mSnatch;
	private XScroller mRole;
	private XScroller mTalisman;
	private XSprite mWarFree;
	private TalismanComposeList comList;
	private TalismanRoleList roleList;
}
