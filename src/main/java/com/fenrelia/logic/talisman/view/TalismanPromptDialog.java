/*
 * Confirmation dialog reused for three prompts, each announced by a model event: swallowing
 * material that includes a purple talisman, swallowing material that includes an orange one, and
 * attacking another player while in the war-free state. initBg lays out the frame, a close button
 * and a cancel button, which stay in place. Each event clears mPanel and fills it with that
 * prompt's message and confirm button. Confirming sends the matching request and closes the
 * dialog; cancelling or the close button only closes it.
 */
package com.fenrelia.logic.talisman.view;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.GetTalismanGradeReq;
import com.fenrelia.logic.talisman.model.packet.GetTalismanSnatchReq;

import java.util.List;

public class TalismanPromptDialog extends XDialog {
	/**
	 * Holds only the parts that change, the message and the confirm button. It is cleared on each
	 * update so repeated events never stack buttons.
	 */
	private XSprite mPanel;

	public TalismanPromptDialog(final XWindow window) {
		super(window);
		this.initBg();
		this.centerToWindow();
		this.listenToPanel1();
		this.listenToPanel2();
		this.listenToDialog();

	}

	private void initBg() {
		this.addChild(this.createPanel(27, 395, 165));
		this.addChild(this.createPanel(42, 353, 139).setX(21).setY(14));
		// The corner close button dismisses the dialog without sending anything.
		final XButton btn = this.createButton("res/img01/common_nr_guanbi.png");
		btn.setX(350).setY(4).setShrinkOnClick(true);
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(final XSprite src) {
				close();
			}
		});
		this.addChild(btn);
		this.addChild(this.createPanel(20, 351, 8).setX(22).setY(108));
		final ClickListener closeClick = new ClickListener() {
			@Override
			public void onClick(final XSprite src) {
				TalismanPromptDialog.this.close();
			}
		};
		// Cancel sits at x 258 and each confirm button at x 68, both on row y 123.
		this.addChild(this.createButton("res/img01/common_nr_anniu_0.png")
				.setText("取消").setTextColor(0xffffffff).setTextSize(15)
				.setBorderColor(0x16003d28).setBorderWidth(1).setShrinkOnClick(true)
				.setClickable(true).setClickListener(closeClick).setX(258)
				.setY(123));
		// Added last, after every fixed child.
		this.mPanel = this.createSprite();
		this.addChild(this.mPanel);

	}

	/**
	 * data lists the bag grids used as material; the currently selected talisman is the target.
	 */
	public void updatePanel1(final List<Integer> data) {
		this.mPanel.removeAllChildren();
		this.mPanel
				.addChild(this
						.createRichText()
						.setText(
								Html.fromHtml("<font color=\"#5f4c00\">吞噬法宝材料中，含有</font> <font color=\"#a71ebc\"> 紫色</font> <font color=\"#5f4c00\">品质法宝，是否吞噬？</font>"))
						.setTextSize(16).setWidth(303).setX(49).setY(48));

		final ClickListener click = new ClickListener() {
			@Override
			public void onClick(final XSprite src) {
				final TalismanMgr tMg = GameModelMgr.get(TalismanMgr.class);
				final GetTalismanGradeReq req = new GetTalismanGradeReq();
				// Each material index is narrowed to short: [3, 7] becomes {3, 7}, and an empty
				// list sends an empty array.
				req.gridId = tMg.getMainSelect();
				req.grids = new short[data.size()];
				// The list is read when the button is clicked, so its contents at that moment are
				// what get sent.
				for (int i = 0; i < data.size(); i++) {
					final int m = data.get(i);
					req.grids[i] = (short) m;
				}
				// The request is sent only on confirm, and the dialog then closes.
				ServiceMgr.getCommunicator().send(11907, req);
				TalismanPromptDialog.this.close();
			}
		};
		this.mPanel.addChild(this
				.createButton("res/img01/common_nr_anniu_0.png").setText("确认")
				.setTextColor(0xffffffff).setTextSize(15)
				.setBorderColor(0x16003d28).setBorderWidth(1).setShrinkOnClick(true)
				.setClickable(true).setClickListener(click).setX(68)
				.setY(123));
	}

	/**
	 * Same request and flow as updatePanel1; only the warning text differs, naming orange instead
	 * of purple.
	 */
	public void updatePanel2(final List<Integer> data) {
		this.mPanel.removeAllChildren();
		this.mPanel
				.addChild(this
						.createRichText()
						.setText(
								Html.fromHtml("<font color=\"#5f4c00\">吞噬法宝材料中，含有</font> <font color=\"#d86100\">橙色</font><font color=\"#5f4c00\">品质法宝，是否吞噬？</font>"))
						.setTextSize(16).setWidth(303).setX(49).setY(48));
		final ClickListener click = new ClickListener() {
			@Override
			public void onClick(final XSprite src) {
				final TalismanMgr tMg = GameModelMgr.get(TalismanMgr.class);
				final GetTalismanGradeReq req = new GetTalismanGradeReq();
				req.gridId = tMg.getMainSelect();
				req.grids = new short[data.size()];
				for (int i = 0; i < data.size(); i++) {
					final int m = data.get(i);
					req.grids[i] = (short) m;
				}
				ServiceMgr.getCommunicator().send(11907, req);
				TalismanPromptDialog.this.close();
			}
		};
		this.mPanel.addChild(this
				.createButton("res/img01/common_nr_anniu_0.png").setText("确认")
				.setTextColor(0xffffffff).setTextSize(15)
				.setBorderColor(0x16003d28).setBorderWidth(1).setShrinkOnClick(true)
				.setClickable(true).setClickListener(click).setX(68)
				.setY(123));

	}

	/**
	 * data is the target role id; it is paired with the material id the model holds.
	 */
	public void updateDialog(final long data) {
		this.mPanel.removeAllChildren();
		this.mPanel
				.addChild(this
						.createRichText()
						.setText(
								Html.fromHtml("<font color=\"#5f4c00\">您当前处于免战状态，如果攻击其它玩家，当前免战时间将会消除，真的要继续吗?</font> "))
						.setTextSize(16).setWidth(320).setX(38).setY(48));

		final ClickListener sureClick = new ClickListener() {
			@Override
			public void onClick(final XSprite src) {
				final TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
				final GetTalismanSnatchReq req = new GetTalismanSnatchReq();
				req.roleId = data;
				// The material id is read at click time, not when the prompt was built.
				req.materialId = tMgr.getMaterialId();
				// The request is sent only once the war-free warning is confirmed.
				ServiceMgr.getCommunicator().send(11911, req);
				TalismanPromptDialog.this.close();
			}
		};
		this.mPanel.addChild(this
				.createButton("res/img01/common_nr_anniu_0.png").setText("确认")
				.setTextColor(0xffffffff).setTextSize(15)
				.setBorderColor(0x16003d28).setBorderWidth(1).setShrinkOnClick(true)
				.setClickable(true).setClickListener(sureClick).setX(68)
				.setY(123));
	}

	private void listenToPanel1() {
		// A purple-grade warning event fills the dialog through updatePanel1.
		this.listenTo(TalismanEvent.TALISMAN_SWALLOW_VIOLET,
				new GameObserver<List<Integer>>() {
					@Override
					public void update(final GameObservable<List<Integer>> src,
							final List<Integer> data) {
						TalismanPromptDialog.this.updatePanel1(data);
					}
				});
	}

	private void listenToPanel2() {
		// An orange-grade warning event fills the dialog through updatePanel2.
		this.listenTo(TalismanEvent.TALISMAN_SWALLOW_ORANGE,
				new GameObserver<List<Integer>>() {
					@Override
					public void update(final GameObservable<List<Integer>> src,
							final List<Integer> data) {
						TalismanPromptDialog.this.updatePanel2(data);
					}
				});
	}

	private void listenToDialog() {
		this.listenTo(TalismanEvent.TALISMAN_WARFREE_PROMPT,
				new GameObserver<Long>() {

					@Override
					public void update(GameObservable src, Long data) {
						// The boxed Long is unboxed into updateDialog's long parameter.
						TalismanPromptDialog.this.updateDialog(data);

					}
				});
	}
}
