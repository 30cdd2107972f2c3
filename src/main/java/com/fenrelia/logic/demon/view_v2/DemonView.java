/*
 * Tabbed demon window with three tabs, seek, insert and decompose/exchange, whose panels come from
 * getTabs in the same order as getTabNames. The static menu listener starts the renderer wait,
 * sends request 6101, then opens this window, and moves the guide on when it is on system panel
 * 18. onChange blocks the third tab below role level 70. For the other tab changes it lets
 * TabbedWindow switch the tab, then sets DemonMgr's view type and, for tabs 1 and 2, notifies the
 * matching DemonEvent.
 */
package com.fenrelia.logic.demon.view_v2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.TabbedWindow;
import com.fenrelia.logic.demon.model.DemonEvent;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.view_v2.exde.ExDePanel;
import com.fenrelia.logic.demon.view_v2.insert.DemonPanel;
import com.fenrelia.logic.demon.view_v2.seek.SeekPanel;
import com.fenrelia.logic.equip.view_v2.EquipView;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;

public class DemonView extends TabbedWindow{
	static final Logger LOG = LoggerFactory.get(EquipView.class);

	// 仙元界面的菜单按钮点击
	public static final ClickListener MENU_CLICKED = new ClickListener() {

		@Override
		public void onClick(XSprite source) {
			// The wait starts before the request goes out and before the window is shown.
			ServiceMgr.getRenderer().waitBegin();
			// 请求信息
			ServiceMgr.getCommunicator().send(6101);
			ServiceMgr.getRenderer().showWindow(DemonView.class);
			GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
			if (gMgr.getSystemPanel() == 18) {
				GuideViewMgr.nextGuide(18);
			}
			
		}
	};
	public DemonView() {
		initHelpBtn();
	}

	@Override
	public String getSystemIcon() {
		return "res/img02/demon_biaoti_xianyuan.png";
	}

	@Override
	public String[] getTabNames() {
		return new String[] { "寻仙问道", "仙元镶嵌", "分解兑换"};
	}

	@Override
	public void onChange(XButtonGroup source, int oldIndex, int newIndex) {
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		// Below level 70 a switch to tab 2 only shows a toast; super.onChange is skipped, so the
		// tab does not change and no view type is set.
		if (rMgr.getLevel() < 70 && newIndex == 2) {
			toast("仙元分解兑换70级开启！！敬请期待");
		} else {
			super.onChange(source, oldIndex, newIndex);
			DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
			if (newIndex == 0) {
				dMgr.SetViewType(0);
			}

			if (newIndex == 1) {
				DemonEvent.DEMON_ROLE.notifyObservers();
				dMgr.SetViewType(2);
			}

			if (newIndex == 2) {
				// The decompose list is cleared before observers are notified and before request
				// 6144 is sent, so the tab opens with no entries carried over.
				dMgr.removeDecomList();
				DemonEvent.DEMON_DECOM.notifyObservers();
				ServiceMgr.getCommunicator().send(6144);
				dMgr.SetViewType(4);
			}
		}
	}

	@Override
	public XSprite[] getTabs() {
		// Panels are built fresh on each call, and their order must match the indexes that
		// onChange checks: 0 is seek, 1 is insert, 2 is decompose.
		return new XSprite[] { new SeekPanel(this), new DemonPanel(this),
				new ExDePanel(this) };
	}

	private void initHelpBtn() {
		ClickListener click = new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				// 规则提示文本
				GameModelMgr
						.get(PromptMgr.class)
						.showRule(
								"1、每次寻仙必定会获得一个仙元。\n"
										+ "2、每个仙元均能提供对应的属性，镶嵌仙元可增强角色能力。\n"
										+ "3、寻仙消耗灵气值，如果灵气值不够，可用元宝代替。\n"
										+ "4、仙元品质有白、绿、蓝、紫、橙、真橙、红七种，从左至右品质依次增高。\n"
										+ "5、每次寻仙都有机会遇到更高级的仙人，高级仙人会给予更高级的仙元。\n"
										+ "6、高级品质仙元优先吞噬低级品质仙元。\n"
										+ "7、同样颜色的仙元相互吞噬，高等级仙元优先吞噬低等级的仙元。\n"
										+ "8、如果两个仙元同样颜色，同样等级，则主动仙元吞噬被动仙元。\n"
										
										);
			}
		};

		// The help button sits at the top right, at x 720, and opens PromptMgr's rule text.
		addChild(createButton("res/img01/common_anniu_wehao.png").setClickListener(click)
				.setShrinkOnClick(true).setX(720).setY(1));
	}
}
