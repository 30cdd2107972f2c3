/*
 * Builds a modal prompt dialog from PromptMgr each time it is shown: a message, one or two buttons
 * and an optional check box, all sized around the measured message. Style bit 2 adds a second
 * button beside the first, and bit 4 adds the check box. Button clicks pass their tag to the
 * manager's listener, and that listener's afterAction result decides whether the dialog closes.
 */
package com.fenrelia.logic.prompt.view_v2;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.prompt.model.PromptMgr;

public class PromptDialog extends XDialog implements XSprite.ClickListener {
	static final Logger LOG = LoggerFactory.get(PromptDialog.class);

	private XText _msgTxt;
	private PromptMgr.ActionListener _actionListener;
	/**
	 * Null unless the current style has bit 4. It is reset on every show.
	 */
	private XButton _dontBotherCbox;

	public PromptDialog(XWindow parent) {
		super(parent);
		_msgTxt = createText();
		_msgTxt.setTextSize(15);
		_msgTxt.setTextColor(0xff676034);
	}

	@Override
	public void onClick(XSprite sprite) {
		// With no listener the dialog closes; with one, it closes only when afterAction returns 1.
		boolean shouldClose = true;
		int action = sprite.getTagInt();
		if (_actionListener != null) {
			_actionListener.onAction(action);
			shouldClose = _actionListener.afterAction() == 1 ? true
					: false;
		}

		if (shouldClose) {
			close();
		}

		// Only the button tagged 1 records the check box choice, and this runs after any close.
		if (action == 1 && _dontBotherCbox != null
				&& _dontBotherCbox.isChecked()) {
			GameModelMgr.get(PromptMgr.class).dontBother();
		}
	}

	@Override
	public int getPriority() {
		return 127;
	}

	@Override
	protected void onShowed() {
		// 清除上次对话框的内容
		removeAllChildren();

		PromptMgr mgr = GameModelMgr.get(PromptMgr.class);
		_actionListener = mgr.getActionListener();
		_dontBotherCbox = null;
		String msg = mgr.getPrompt();
		int style = mgr.getStyle();

		// 横向边距 40
		// 纵向边距(包括上标题栏高度 46+下边距 90)
		final int paddingL = 40;
		final int paddingR = 40;
		final int paddingT = 46;
		final int paddingB = 90;

		// 计算各个控件位置

		// 提示信息文本
		_msgTxt.setText(msg);
		_msgTxt.measureSize();

		// 计算窗体大小
		int clientWith = _msgTxt.getWidth();
		// Width never drops below 310. For example, a 200-wide message gives max(280, 310) = 310.
		int width = Math.max(clientWith + paddingL + paddingR, 310);
		// Adds the 46 top and 90 bottom margins, so a 40-high message gives 176.
		int height = _msgTxt.getHeight() + paddingT + paddingB;

		// 添加绘制背景层
		XSprite bg = createPanel(27, width, height);
		addChild(bg);
		measureSize();

		// 添加绘制内容背景层
		int cpx = 21;
		int cpy = 14;
		final int cpw = width - cpx - cpx;
		// The inner panel leaves 21 on each side, 14 on top and 12 at the bottom.
		final int cph = height - cpy - 12;
		XSprite contentBg = createPanel(42, cpw, cph);
		addChild(contentBg.setX(cpx).setY(cpy));

		// 添加左右按钮上方的分割线
		XSprite h = createPanel(8, cpw - 2, 8);
		// The divider sits 56 above the bottom, just over the buttons placed at height - 41.
		addChild(h.setX(cpx + 1).setY(height - 56));

		// 提示信息文字添加
		addChild(_msgTxt.centerXTo(this).setY(paddingT));

		// 添加各个btn,并根据总宽度计算各个btn的位置
		XButton okBtn;
		okBtn = createButton("res/img01/common_nr_anniu_xiao.png");
		addChild(okBtn.setText("确定").setTextSize(14).setTagInt(1)
				.setShrinkOnClick(true).setClickPadding(25, 10, 25, 40)
				.setClickListener(this).centerXTo(this).setY(height - 41));

		// 位掩码匹配
		if (bitEquals(style, 2)) {
			// The OK button shifts left of centre and Cancel starts right of it. With equal widths
			// this leaves a 44-pixel gap (2 × 22) split evenly around the centre.
			int hw = okBtn.getWidth() / 2;
			int x = okBtn.getX();

			// 设置确定按钮在左侧
			okBtn.setX(x - hw - 22);

			// 添加右侧取消按钮
			XButton cnBtn;
			cnBtn = createButton("res/img01/common_nr_anniu_xiao.png");
			addChild(cnBtn.setText("取消").setTextSize(14).setTagInt(2)
					.setShrinkOnClick(true).setClickPadding(25, 10, 25, 40)
					.setClickListener(this).setX(x + hw + 22)
					.setY(okBtn.getY()));

		}

		if (bitEquals(style, 4)) {
			XText t = null;
			t = createText();
			// The label is centred and then nudged 8 to the right, 11 below the message. The box
			// goes 2 to its left, vertically centred on the label and lowered by 1.
			addChild(t.setText("本次游戏不再提示").setTextSize(13)
					.setTextColor(0xff000000).measureSize().centerXTo(this)
					.setX(t.getX() + 8).setY(_msgTxt.getY() + _msgTxt.getHeight() + 11));
			
			_dontBotherCbox = createButton("res/img01/common_nr_anniu_dagou_0.png", "res/img01/common_nr_anniu_dagou_1.png");
			
			addChild(_dontBotherCbox.setCheckable(true).setClickPadding(0, 20, t.getWidth(), 0)
					.setX(t.getX() - _dontBotherCbox.getWidth() - 2).centerYTo(t).setY(_dontBotherCbox.getY()+1));
		}

		// Centring runs last, once the final size is set.
		centerToWindow();
	}

	private static boolean bitEquals(int val, int bit) {
		// True only when every bit of bit is set in val. For example, style 6 matches both 2 and
		// 4.
		return (val & bit) == bit;
	}
}
