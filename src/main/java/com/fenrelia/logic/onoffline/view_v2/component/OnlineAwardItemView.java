/*
 * Draws one online-reward row: a stretched background strip, a clickable ItemView, the item name,
 * a star RatingBar and, depending on state, a countdown or an obtain button. setOnlineAwardTempl
 * fills the row from an OnlineAwardTemplate through ItemMgr, and setHaveObtained, setCanObtain or
 * setCounDown then chooses the state. When a started countdown finishes, it swaps itself for the
 * obtain button, whose click sends request 5906 through the communicator.
 */
package com.fenrelia.logic.onoffline.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.onoffline.model.structure.OnlineAwardTemplate;
import com.fenrelia.logic.prop.model.PropsMgr;

public class OnlineAwardItemView extends XSprite {
	static final Logger LOG = LoggerFactory.get(OnlineAwardItemView.class);

	private ItemView _itemView;
	private XText _nameTxt;
	private RatingBar _ratingBar;
	private XCountdown _timer;
	private XButton _obtainBtn;

	public OnlineAwardItemView(XSprite parent) {
		super(parent);

		this.addChild(createImage("res/img01/common_nr_tiaobian.png").scaleWidth(219).setX(6).setY(0));

		_itemView = new ItemView(this);
		_itemView.setX(5);
		_itemView.setY(6);
		_itemView.setClickable(true);
		this.addChild(_itemView);

		_nameTxt = createText();
		_nameTxt.setTextSize(13);
		_nameTxt.setTextColor(0xFF2F1F00);
		_nameTxt.setX(73);
		_nameTxt.setY(18);
		this.addChild(_nameTxt);


		_ratingBar = new RatingBar(this);
		_ratingBar.setImageGap(-10);
		_ratingBar.setX(69);
		_ratingBar.setY(35);
		this.addChild(_ratingBar);


		initCountDownView();
		initObtainBtn();
	}

	/** 设置礼包 **/
	public OnlineAwardItemView setOnlineAwardTempl(OnlineAwardTemplate oaTempl) {
		ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
		final ItemTemplate itemTempl = itemMgr.getItemTemplate(oaTempl.itemId);
		// A missing item template throws instead of drawing an empty row.
		if (itemTempl == null) {
			throw new NullPointerException("找不到物品 itemId: " + oaTempl.itemId);
		}
		_itemView.setIcon(itemTempl.icon);
		_itemView.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite p) {
				PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
				pMgr.showItemSet(itemTempl.id);
			}
		});

		_nameTxt.setText(itemTempl.name);
		_ratingBar.setRating(oaTempl.rating);
		return this;
	}

	public OnlineAwardItemView setHaveObtained() {
		_itemView.setHaveObtained();
		return this;
	}

	/** 设置可领取 **/
	public OnlineAwardItemView setCanObtain() {
		// The button is removed before it is added, so repeated calls attach it only once.
		this.removeChild(_obtainBtn);
		this.addChild(_obtainBtn);
		return this;
	}

	/** 设置可领取时间 **/
	public OnlineAwardItemView setCounDown(int time) {
		// Uses the same re-attach pattern as setCanObtain; the timer restarts from the given time
		// on every call.
		this.removeChild(_timer);
		this.addChild(_timer);
		_timer.setTime(time);
		_timer.start();
		return this;
	}

	/** 初始化倒计时 **/
	private void initCountDownView() {
		_timer = createCountdown();
		_timer.setTextColor(0xFFC86C00);
		_timer.setTextSize(13);
		_timer.setX(157);
		_timer.setY(30);
		// When the countdown finishes, it is detached and the row switches to the obtain state
		// without waiting for an update from OnOfflineMgr.
		_timer.setFinishListener(new Runnable() {
			@Override
			public void run() {
				removeChild(_timer);
				setCanObtain();
			}
		});
	}

	/** 初始化按钮 **/
	private void initObtainBtn() {
		// The button's position is set here, but it is attached only by setCanObtain. Its request
		// carries no award id.
		_obtainBtn = createButton("res/img01/common_nr_anniu_xiao.png");
		_obtainBtn.setShrinkOnClick(true);
		_obtainBtn.setTextSize(14);
		_obtainBtn.setText("点击领取");
		_obtainBtn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite p) {
				ServiceMgr.getCommunicator().send(5906);
			}
		});
		_obtainBtn.setX(155);
		_obtainBtn.setY(25);
	}
}
