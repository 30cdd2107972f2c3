/*
 * Shows one award row. The constructor builds a fixed layout: a condition text, three item icons
 * and a disabled claim button. setTmpl fills the text and icons from an award template, and
 * setInfo then enables the button or marks the icons obtained according to the player's award
 * status. ActivityAwardListPanel calls setTmpl before setInfo on each row.
 */
package com.fenrelia.logic.activity.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.activity.model.packet.GetActivityRewardReq;
import com.fenrelia.logic.activity.model.structure.ActyAwardInfo;
import com.fenrelia.logic.activity.model.structure.ActyAwardItemTmpl;
import com.fenrelia.logic.activity.model.structure.ActyAwardTmpl;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.onoffline.view_v2.component.ItemView;
import com.fenrelia.logic.prop.model.PropsMgr;

public class ActivityAwardPanel extends XSprite {

	static final Logger LOG = LoggerFactory.get(ActivityAwardPanel.class);

	private XText _conditionText;
	private ItemView[] _awardIcons;
	private XButton _btn;

	public ActivityAwardPanel(XSprite creator) {
		super(creator);

		final int width = 417;

		addChild(createImage("res/img01/common_nr_tiaobian_1.png")
				.scaleWidth(width).setX(0).setY(0));

		_conditionText = createText();
		_conditionText.setTextSize(13).setTextColor(0xff676134)
				.setX(8).setY(37);
		addChild(_conditionText);

		// icon性质相同，预先生成
		final int[][] pos = new int[][] { { 114, 12 }, { 184, 12 },
				{ 254, 12 }, };
		// The slot count comes from the position table, which fixes it at three.
		final int num = pos.length;
		_awardIcons = new ItemView[num];
		for (int i = 0; i < num; i++) {
			_awardIcons[i] = new ItemView(this);
			_awardIcons[i].setX(pos[i][0]).setY(pos[i][1]).setClickable(true);
			addChild(_awardIcons[i]);
		}

		// The button starts disabled, and only a status of 6 in setInfo enables it.
		_btn = createButton("res/img01/common_nr_anniu_xiao.png");
		_btn.setTextSize(17).setText("领取").setShrinkOnClick(true)
				.setX(335).setY(32).setEnabled(false);
		addChild(_btn);
		
	}

	public ActivityAwardPanel setTmpl(ActyAwardTmpl tmpl) {
		_conditionText.setText(tmpl.conditionDesc);

		final ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);

		// Items past the third are not shown, and slots past the item count keep their empty
		// constructor state.
		final int n = Math.min(tmpl.items.length, _awardIcons.length);
		for (int i = 0; i < n; i++) {
			final ActyAwardItemTmpl awardItemTmpl = tmpl.items[i];
			final ItemTemplate itemTmpl = itemMgr
					.getItemTemplate(awardItemTmpl.itemId);
			// A missing item template aborts the whole row with a RuntimeException instead of
			// showing a blank icon.
			if (itemTmpl == null) {
				throw new RuntimeException("找不到物品[" + awardItemTmpl.itemId
						+ "]的配置");
			}
			_awardIcons[i].setIcon(itemTmpl.icon);
			_awardIcons[i].setAmount(awardItemTmpl.amount);
			// The listener captures this slot's itemTmpl, so each icon opens its own item through
			// PropsMgr.showItemSet.
			_awardIcons[i].setClickListener(new ClickListener() {

				@Override
				public void onClick(XSprite src) {
					final PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
					pMgr.showItemSet(itemTmpl.id);
				}
			});
		}

		return this;
	}

	public ActivityAwardPanel setInfo(final ActyAwardInfo info, final int actyId) {
		// 状态6: 可领取
		if (info.status == 6) {
			_btn.setEnabled(true);
			// The listener captures the info and actyId given to this call, so a click always
			// claims that exact award.
			_btn.setClickListener(new ClickListener() {

				@Override
				public void onClick(XSprite src) {
					// 发送领取请求
					waitBegin();
					// The reward is identified by activity id plus the info's value and appendId,
					// the same fields ActivityAwardListPanel used to match the info to its
					// template. The request is sent under code 6023.
					GetActivityRewardReq req = new GetActivityRewardReq();
					req.activityId = actyId;
					req.value = info.value;
					req.appendId = info.appendId;
					ServiceMgr.getCommunicator().send(
							6023, req);
				}
			});
		} else {
			// 状态7: 已领取
			if (info.status == 7) {
				// Status 7 marks all three icons as obtained, including any slot that setTmpl left
				// unfilled.
				final int n = _awardIcons.length;
				for (int i = 0; i < n; i++) {
					_awardIcons[i].setHaveObtained();
				}
			}
			// Every status other than 6 ends with a disabled button.
			_btn.setEnabled(false);
		}
		return this;
	}
}
