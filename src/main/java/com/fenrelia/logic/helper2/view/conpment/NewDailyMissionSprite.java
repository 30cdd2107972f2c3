/*
 * Builds the daily-mission tab. It has a scrolling list of type-1 helper entries that the player's
 * next main mission id has unlocked, and a bottom bar that shows the current active value and four
 * reward chests taken from HelperMgr.points. The constructor runs init to create the fixed sprites
 * and then updateView to fill the list. Each HELPER_GET event reruns showNum and updateView.
 * Clicking an unlocked row closes NewHelperView and posts NewHelperView.trace with the row's
 * funId; clicking a chest stores its PointInfo in HelperMgr and opens NewShowDialog.
 */
package com.fenrelia.logic.helper2.view.conpment;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.helper2.model.HelperEvent;
import com.fenrelia.logic.helper2.model.HelperMgr;
import com.fenrelia.logic.helper2.model.structure.CooldownProxy;
import com.fenrelia.logic.helper2.model.structure.HelperTemplate;
import com.fenrelia.logic.helper2.model.structure.PointInfo;
import com.fenrelia.logic.helper2.view.NewHelperView;
import com.fenrelia.logic.mission.model.MissionInstanceMgr;
import com.fenrelia.logic.party.view_2.component.CenterRichText;
import com.fenrelia.util.UiUtils;

import java.util.ArrayList;

public class NewDailyMissionSprite extends XSprite {

	static final Logger LOG = LoggerFactory.get(NewDailyMissionSprite.class);

	private XScroller mScroller;
	private XSprite mScrollSprite;
	private XText mText;

	private NewHelperImg mBtn1;
	private NewHelperImg mBtn2;
	private NewHelperImg mBtn3;
	private NewHelperImg mBtn4;
	private XSprite mArrow1;
	private XSprite mArrow2;
	private XSprite mArrow3;

	public NewDailyMissionSprite(XSprite creator) {
		super(creator);

		init();
		// updateView needs mScrollSprite and mText, which init creates, so the order of these two
		// calls matters. showNum is not called here, so the chests show no number or state until
		// the first HELPER_GET.
		updateView();

		listenTo(HelperEvent.HELPER_GET, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				showNum();
				updateView();
			}
		});
	}

	/**
	 * Each arrow after chest n is enabled only when point n+1 has a nonzero state; for example,
	 * states {1,1,0,0} enable mArrow1 and disable mArrow2 and mArrow3. With fewer than four points
	 * nothing is updated, not even mText.
	 */
	public void showNum() {
		HelperMgr mgr = GameModelMgr.get(HelperMgr.class);
		// 四个宝箱都要用到 points[0] 到 points[3]
		if (mgr.points.length >= 4) {
			mText.setText(mgr.active);

			mBtn1.setNum(mgr.points[0].value);
			mBtn1.setStatus(mgr.points[0].state);
			mBtn1.measureSize();
			// pointListener reads this PointInfo back from the tag, so the tag must be set before
			// the chest can be clicked.
			mBtn1.setTag(mgr.points[0]);
			mBtn1.setClickable(true);
			mBtn1.setClickListener(pointListener);
			if (mgr.points[1].state == 0) {
				mArrow1.setEnabled(false);
			} else {
				mArrow1.setEnabled(true);
			}

			mBtn2.setNum(mgr.points[1].value);
			mBtn2.setStatus(mgr.points[1].state);
			mBtn2.measureSize();
			mBtn2.setTag(mgr.points[1]);
			mBtn2.setClickable(true);
			mBtn2.setClickListener(pointListener);
			if (mgr.points[2].state == 0) {
				mArrow2.setEnabled(false);
			} else {
				mArrow2.setEnabled(true);
			}

			mBtn3.setNum(mgr.points[2].value);
			mBtn3.setStatus(mgr.points[2].state);
			mBtn3.measureSize();
			mBtn3.setTag(mgr.points[2]);
			mBtn3.setClickable(true);
			mBtn3.setClickListener(pointListener);
			if (mgr.points[3].state == 0) {
				mArrow3.setEnabled(false);
			} else {
				mArrow3.setEnabled(true);
			}

			mBtn4.setNum(mgr.points[3].value);
			mBtn4.setStatus(mgr.points[3].state);
			mBtn4.measureSize();
			mBtn4.setTag(mgr.points[3]);
			mBtn4.setClickable(true);
			mBtn4.setClickListener(pointListener);
		}
	}

	public ClickListener pointListener = new ClickListener() {
		@Override
		public void onClick(XSprite src) {
			PointInfo point = src.getTag(PointInfo.class);
			HelperMgr mgr = GameModelMgr.get(HelperMgr.class);
			// The point is stored before the state check, so it is saved even for a state that
			// opens no dialog.
			mgr.setOpenPointInfo(point);
			switch (point.state) {
			// States 0, 1 and 2 fall through to the same dialog; any other state only does the
			// store above.
			case 0:
				// 未完成
			case 1:
				// 可领取
			case 2:
				// 已领取
				ServiceMgr.getRenderer().showDialog(NewShowDialog.class, true);
				break;
			default:
				break;
			}
		}
	};

	void init() {
		addChild(createPanel(24, 784, 442).setX(8).setY(31));
		addChild(createPanel(25, 766, 334).setX(17).setY(39));
		addChild(createImage("res/img01/common_nr_fanyejiantou.png").setX(393).setY(50));
		addChild(createImage("res/img01/common_nr_fanyejiantou.png").rotate(180.0F).setX(393).setY(346));
		
		// The rows go into this container, which updateView clears and refills each time it runs.
		mScrollSprite = new XSprite(this);
		mScrollSprite.setX(0).setY(0);
		
		// The viewport is 281 px high and rows are 70 px apart, so about four rows fit before
		// scrolling is needed.
		mScroller = createScroller(mScrollSprite, 766, 281);
		addChild(mScroller.setX(17).setY(62));
		
		addChild(createPanel(38, 766, 85).setX(17).setY(379));
		addChild(createImage("res/img02/help_nr_dangqianhuoydu.png").setX(60).setY(426));
		
		// 宝箱1
		mBtn1 = new NewHelperImg(this,"res/img02/help_nr_lvxiangzi.png");
		addChild(mBtn1);
		mBtn1.setX(232);
		mBtn1.setY(391);

		// 宝箱1-2 绿色箭头
		mArrow1 = createImage("res/img02/help_nr_lvjiantou.png").setX(315).setY(410);
		addChild(mArrow1);

		// 宝箱2
		mBtn2 = new NewHelperImg(this,"res/img02/help_nr_lanxiangzi.png");
		addChild(mBtn2);
		mBtn2.setX(371);
		mBtn2.setY(391);

		// 宝箱2-3 蓝色箭头
		mArrow2 = createImage("res/img02/help_nr_lanjiantou.png").setX(459).setY(411);
		addChild(mArrow2);

		// 宝箱3
		mBtn3 = new NewHelperImg(this,"res/img02/help_nr_zixiangzi.png");
		addChild(mBtn3);
		mBtn3.setX(513);
		mBtn3.setY(391);

		// 宝箱3-4 紫色箭头
		mArrow3 = createImage("res/img02/help_nr_zijiantou.png").setX(597).setY(410);
		addChild(mArrow3);
		
		// 宝箱4
		mBtn4 = new NewHelperImg(this,"res/img02/help_nr_huangxiangzi.png");
		addChild(mBtn4);
		mBtn4.setX(651);
		mBtn4.setY(391);

		mText = createText();
		mText.setX(91);
		mText.setY(400);
		mText.setTextColor(0xffc86c00);
		mText.setTextSize(25);
		addChild(mText);

	}

	private void updateView() {
		// Clearing the old rows first stops repeated HELPER_GET refreshes from stacking duplicate
		// rows.
		mScrollSprite.removeAllChildren();
		HelperMgr eMgr = GameModelMgr.get(HelperMgr.class);

		mText.setText(eMgr.active);

		// If this returns null the list is left empty and only the active value is refreshed.
		ArrayList<HelperTemplate> list = eMgr.getTemplByType(1);
		if (list != null) {
			// Hidden templates do not advance this counter, so visible rows stay packed. Example:
			// open levels {5, 50, 10} at level 20 place two rows, at y 0 and 70.
			int indexOfVisible = 0;
			int level = MissionInstanceMgr.instance()._nextMainMissionId;
			for (int i = 0; i < list.size(); i++) {
				HelperTemplate templ = list.get(i);
				if (level >= templ.open_level) {
					addItem(indexOfVisible, templ);
					indexOfVisible++;
				}
			}
		}
	}

	/**
	 * The row, its icon and its button get identical click handlers, and each reads funId from its
	 * own tag, which is set to elem.funId. The handlers capture openLevel and read the mission id
	 * again at click time, so a row listed earlier still checks the level when clicked.
	 */
	private void addItem(int index, HelperTemplate elem) {
		if (elem == null) {
			return;
		}
		final int openLevel = elem.open_level;
		XSprite item = new XSprite(this);
		item.setX(0).setY(index * 70 + 0);
		item.setTagInt(elem.funId);
		item.setClickable(true);
		item.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				int level = MissionInstanceMgr.instance()._nextMainMissionId;
				if (level < openLevel) {
					ServiceMgr.getRenderer().toast("该功能尚未开启");
				} else {
					// trace is posted rather than called directly, so it runs after this click
					// handler returns and after the helper window has been asked to close.
					ServiceMgr.getRenderer().closeWindow(NewHelperView.class);
					final int funId = src.getTagInt();
					NewDailyMissionSprite.this.post(new Runnable() {

						@Override
						public void run() {
							NewHelperView.trace(funId);
						}
					});
				}
			}
		});
		mScrollSprite.addChild(item);

		// The icon resource is looked up by the template's icon name among the A.img fields.
		XImage imgContext = createImage(UiUtils.getResId(A.img.class, elem.icon));
		item.addChild(imgContext);
		imgContext.setX(24);
		imgContext.setY(7);
		imgContext.setTagInt(elem.funId);
		imgContext.setClickable(true);
		imgContext.setShrinkOnClick(true);
		imgContext.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite src) {
				int level = MissionInstanceMgr.instance()._nextMainMissionId;
				if (level < openLevel) {
					ServiceMgr.getRenderer().toast("该功能尚未开启");
				} else {
					ServiceMgr.getRenderer().closeWindow(NewHelperView.class);
					final int funId = src.getTagInt();
					NewDailyMissionSprite.this.post(new Runnable() {

						@Override
						public void run() {
							NewHelperView.trace(funId);
						}
					});
				}
			}
		});

		XButton btn = createButton("res/img01/common_nr_anniu_huang_xiao.png");
		btn.setShrinkOnClick(true);
		btn.setTagInt(elem.funId);
		btn.setText("进入");
		btn.setTextSize(16);
		btn.setTextColor(0xffffffff);
		btn.setBorderWidth(1);
		btn.setBorderColor(0xff843500);
		btn.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite src) {
				int level = MissionInstanceMgr.instance()._nextMainMissionId;
				if (level < openLevel) {
					ServiceMgr.getRenderer().toast("该功能尚未开启");
				} else {
					ServiceMgr.getRenderer().closeWindow(NewHelperView.class);
					final int funId = src.getTagInt();
					NewDailyMissionSprite.this.post(new Runnable() {

						@Override
						public void run() {
							NewHelperView.trace(funId);
						}
					});
				}
			}
		});
		item.addChild(btn.setX(633).setY(22));

		XText name = createText();
		name.setTextColor(0xfff9d770);
		name.setBorderColor(0xff531b00);
		name.setBorderWidth(1);
		name.setTextSize(18);
		name.setWidth(72);
		item.addChild(name);
		name.setText(elem.name);
		name.measureSize();
		name.setX(94).setY(12);

		XRichText descTitel = createRichText();
		descTitel.setTextSize(16).setText(Html.fromHtml(elem.desc_title)).setX(182).setY(13);
		descTitel.measureSize();
		item.addChild(descTitel);

		XRichText desc = createRichText();
		desc.setTextSize(16).setText(Html.fromHtml(elem.desc)).setX(97).setY(38);
		desc.measureSize();
		item.addChild(desc);
		
		// 显示CD
		HelperMgr helpMgr = GameModelMgr.get(HelperMgr.class);
		// The cooldown is looked up by the template's id, not by its funId.
		CooldownProxy.ProxyInvokeResult invokeResult = helpMgr.getFuncIdCooldown(elem.id);
		if (invokeResult.mRegistered) {
			// The CD label starts right after the title and the countdown right after the label.
			// Example: a title width of 120 and a label width of 30 put the label at x 302 and the
			// countdown at x 332.
			int descWidth = descTitel.getWidth();
			XText temp = createText();
			temp.setTextSize(16);
			temp.setTextColor(0xffffae2f);
			temp.setBorderWidth(1);
			temp.setBorderColor(0xff762400);
			temp.setX(descWidth + 182);
			temp.setY(13);
			temp.setText(" CD ");
			temp.measureSize();
			item.addChild(temp);
			int tempWidth = temp.getWidth();
			XCountdown cooldown = createCountdown();
			cooldown.setTextSize(16).setTextColor(0xff44c200).setX(descWidth + 182 + tempWidth).setY(13);
			cooldown.setTime(invokeResult.mValue).start();
			item.addChild(cooldown);
		}
		// Example: amount 2, perActive 5 and limitActive 4 render "+10/" in green followed by "20"
		// in white.
		StringBuilder sb = new StringBuilder();
		sb
				.append("<font color='#44c200'>+" + elem.amount * elem.perActive
						+ "/</font>");
		sb.append("<font color='#ffffff'>" + elem.limitActive * elem.perActive + "</font>");
		XRichText energy = createRichText();
		energy.setTextSize(16).setText(Html.fromHtml(sb.toString())).setX(486).setY(30);
		item.addChild(energy);
		CenterRichText centerText = new CenterRichText();
		centerText.center(energy, 73, 16, 486);
		
		// The divider sits at y 70, the same as the row spacing, so it marks the top edge of the
		// next row.
		item.addChild(createImage("res/img01/common_nr_jintiaobian.png").scaleWidth(764).setX(0).setY(70));

	}

}
