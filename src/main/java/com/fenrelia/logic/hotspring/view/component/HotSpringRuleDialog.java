/*
 * Shows the hot-spring rules in a fixed-size dialog. The constructor draws the frame panels and
 * the title image, then adds a scroller, a close button and the rule text, and centres the dialog
 * in its window. The rule text includes three numbers read from HotSpringMgr at construction, so a
 * dialog built earlier keeps the old values.
 */
package com.fenrelia.logic.hotspring.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;

public class HotSpringRuleDialog extends XDialog {

	private XScroller m_scroller;

	public HotSpringRuleDialog (XWindow parent) {
		super(parent);
		addChild(createPanel(1, 287, 354));
		addChild(createPanel(21, 287, 0));

		addChild(createPanel(2, 271, 316).setX(8).setY(31));
		addChild(createImage("res/img04/prompt_guizeshuoming.png").setX(7).setY(5));

		// initScroller must run before initRuleTxt, because the rule text is added into
		// m_scroller. If the order were swapped, m_scroller would still be null.
		this.initScroller();
		this.initCloseBtn(287);
		this.initRuleTxt();
		this.centerToWindow();
	}

	public void initScroller() {
		m_scroller = createScroller(270, 300);
		addChild(m_scroller.setX(21).setY(43));
	}

	private void initCloseBtn(int width) {
		ClickListener click = new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				close();
			}
		};
		XButton closeBtn = createButton("res/img01/common_nr_guanbi.png");
		// x = width − button width − 1 puts the button against the right edge of the 287-wide
		// dialog. The 20 px click padding makes the small icon easier to tap.
		addChild(closeBtn.setClickPadding(20).setClickListener(click).setShrinkOnClick(true).setX(width - closeBtn.getWidth() - 1).setY(1));
	}

	private void initRuleTxt() {
		HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		int addExpInterval = mgr.getAddExpInterval();
		int roomObtainableMaxPeople = mgr.getRoomContainableMaxPeople();
		int comPosNum = mgr.getComPosNum();
		// The numbered rules give the room capacity, the number of bathing seats and the interval
		// in seconds between experience ticks, each taken from the values read above.
		String showTxt = "1、灵池分为普通和VIP房间，VIP房间可获得额外的经验加成。\n"
				+ "2、灵池24小时开放，每次泡澡有时间限制，时间到后将被踢出灵池，进入灵池次数不受限制，并可以离线挂机。\n"
				+ "3、灵池中每个房间最多可容纳" + roomObtainableMaxPeople + "人，其中有" + comPosNum + "个泡澡位置和2个灵坛，其余为观察角色；\n"
				+ "灵坛：可进行抢夺占领，占领后可获得额外的经验加成；\n"
				+ "观察者：a.没有经验奖励；b.当房间有空余泡澡位置时，系统会主动让观察者入座；c.观察者可以抢位，但不可挑战使用经验宝宝的玩家。\n"
				+ "4、灵池中操作说明：\n"
				+ "祝福：对他人使用祝福双方可获得额外的经验加成；\n"
				+ "禁锢：对他人使用禁锢可使对方无法获得经验；\n"
				+ "保护：对自己或他人使用保护可解除禁锢状态或者进入保护状态，保护期间不能被禁锢；\n"
				+ "散灵：使用可使房间中所有人获得额外的经验加成；以上各种操作都将做为一种状态持续一定时间；\n"
				+ "邀请：可以向自己在线的好友发送邀请函；\n"
				+ "换房：将结束本次泡澡，系统自动为玩家加上累积经验；\n"
				+ "领取经验：可领取当前累积的经验，冷却时间结束方可再次领取；\n"
				+ "经验宝宝：使用将更换泡澡形象，可获得相应的额外经验加成，并持续相应的时间；\n"
				+ "交互信息：房间内所有玩家的交互将显示在交互信息框里，点击玩家名字可以对他进行相应的操作；\n"
				+ "抢位规则：玩家A抢夺玩家B，A将与B进行战斗；若A胜利，A与B位置互换（交换后，若B变为观察者，B之前的所有状态将被取消）；若失败，原位不动。\n"
				+ "5、灵池中每隔" + addExpInterval + "秒钟将根据玩家的各种状态计算经验并累计，累积经验可以主动领取，单次泡澡时间结束后，系统将为玩家加上累积经验。\n";
		// The text is 245 wide inside the 270-wide scroller, so only its height can exceed the
		// viewport and scroll.
		m_scroller.addChild(createRichText().setText(showTxt).setTextSize(14).setTextColor(0xff5F4C00).setWidth(245).setX(0).setY(0));
	}
}
