/*
 * Shows the player's VIP level, recharge progress toward the next level, and a swipeable page for
 * each VIP level template. The constructor builds the static chrome, then the live widgets with
 * one VipLevelPanel per template, then registers an observer. That observer runs update once right
 * away and again on each VipEvent.COMMON. update refreshes the header widgets and passes VipMgr on
 * to every level panel. VipMgr, read through GameModelMgr, is the only data source.
 */
package com.fenrelia.logic.vip.view;

import android.text.Html;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.data.cfg.GameCfgMap;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XProgressBar;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.vip.model.VipEvent;
import com.fenrelia.logic.vip.model.VipMgr;
import com.fenrelia.logic.vip.model.structure.VipFuncTempl;
import com.fenrelia.logic.vip.view.component.VipLevelPanel;

import java.util.ArrayList;
import java.util.List;

public class VipView extends XDialog {
	/**
	 * Shared listener that any menu entry can attach to open this dialog through showDialog.
	 */
	public static final ClickListener MENU_CLICKED = new ClickListener() {

		@Override
		public void onClick(XSprite p) {
			showDialog(VipView.class, true);
		}
	};

	static final Logger LOG = LoggerFactory.get(VipView.class);

	private XNumber _lvNum;
	private XProgressBar _upgradeProBar;
	private XText _upgradeProTxt;
	private XRichText _upgradeProTipTxt;
	private XSlider _descSlider;
	private XPageIndicator _descPi;
	private List<VipLevelPanel> _vipLevelPanels;

	public VipView(XWindow parent) {
		// Order matters here: listenVipUpdate calls update at once, and update dereferences the
		// widgets and panel list created in initCtnt.
		super(parent);
		initBg();
		initCtnt();
		listenVipUpdate();
	}

	private void initBg() {
		addChild(createPanel(27, 617, 400));
		addChild(createImage("res/img04/vip_biaoti_vipchongzhi.png").setX(21).setY(13));// vip充值
		addChild(createPanel(42, 575, 358).setX(21).setY(30));
		addChild(createPanel(8, 573, 10).setX(22).setY(106));
		addChild(createPanel(18, 535, 241).setX(41).setY(121));

		// 关闭
		addChild(createButton("res/img01/common_nr_guanbi.png").setX(569)
				.setY(5).setShrinkOnClick(true).setClickPadding(20)
				.setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite p) {
						close();
					}
				}));
		// 充值按钮
		addChild(createButton("res/img01/common_anniu_chongzhi.png").setX(486)
				.setY(40).setShrinkOnClick(true)
				.setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite p) {
						// Closes this dialog before asking VipMgr to show payment.
						close();
						VipMgr vipMgr = GameModelMgr.get(VipMgr.class);
						vipMgr.showPay();
					}
				}));

		// Centering happens here, before initCtnt adds content; later children are positioned
		// relative to the dialog.
		centerToWindow();
	}

	private void initCtnt() {
		addChild(createImage("res/img04/vip_loge.png").setX(39).setY(35));// VIP
		addChild(_lvNum = createNumber("res/img04/vip_nr_vip_shuzi_3.png"));
		// Each digit character is matched to its place in the mapping string, and the gap of -3
		// draws digits 3 px closer together.
		_lvNum.setMapping("0123456789").setDigitGap(-3).setX(89).setY(66);
		addChild(createImage("res/img04/vip_nr_bj_xietiao.png").setX(134).setY(
				52));
		addChild(_upgradeProBar = createProgressBar("res/img04/vip_nr_xietiao.png"));
		_upgradeProBar.setX(136).setY(54);
		addChild(_upgradeProTxt = createText());
		_upgradeProTxt.setBorderWidth(1).setBorderColor(-8566253).setTextSize(13)
				.setX(252).setY(51);
		addChild(_upgradeProTipTxt = createRichText());
		_upgradeProTipTxt.setTextSize(13).setTextColor(-13689088).setX(191)
				.setY(70);
		// A static rate note, built as HTML so that its two numbers get their own color.
		addChild(createRichText()
				.setTextSize(13)
				.setTextColor(-10531840)
				.setText(
						Html.fromHtml('('
								+ "<font color=#c86c00>1</font>"
								+ '\u4eba' + '\u6c11' + '\u5e01' + " = "
								+ "<font color=#c86c00>10</font>"
								+ '\u5143' + '\u5b9d' + ')')).setX(235).setY(
				87));

		addChild(_descSlider = createSlider());
		_descSlider.setWidth(377).setHeight(241).setX(41).setY(121);
		addChild(_descPi = createPageIndicator(
				"res/img01/common_nr_yedian_1.png",
				"res/img01/common_nr_yedian_0.png").connect(_descSlider));

		// Panels are created in the template map's index order and kept in a list so that update
		// can refresh each one.
		_vipLevelPanels = new ArrayList<VipLevelPanel>(16);
		VipMgr vipMgr = GameModelMgr.get(VipMgr.class);
		GameCfgMap<VipFuncTempl> templs = vipMgr.getVipFuncTemplMap();
		for (int i = 0, n = templs.size(); i < n; i++) {
			VipFuncTempl templ = templs.valueAt(i);
			VipLevelPanel panel = new VipLevelPanel(this);
			panel.fill(templ);
			_vipLevelPanels.add(panel);
			_descSlider.addChild(panel);
		}
		// Slides to index level minus one. For VIP 3 that is index 2, the third panel added, which
		// assumes the map holds levels in order starting from 1.
		_descSlider.slideTo(vipMgr.getVipLevel() - 1, true);
		// Measured and centered only after all panels are attached to the slider it is connected
		// to.
		_descPi.measureSize().centerXTo(this).setY(366);
	}

	private void update(VipMgr vipMgr) {
		short lv = vipMgr.getVipLevel();
		int max = vipMgr.getVipUpgradeNeededVal();
		int val = vipMgr.getRechargeVal();
		// dif is taken before max is clamped, so it becomes zero or negative once recharge meets
		// the threshold. Example: with 500 needed and 320 recharged, dif is 180, the bar reads
		// 320/500 and the tip names 180 and VIP lv+1. With 600 recharged, dif is -100.
		int dif = max - val;
		// Clamping keeps the bar from exceeding its maximum. With 600 recharged against 500
		// needed, the text reads 600/600.
		if (max < val) {
			max = val;
		}
		_lvNum.setNumber(lv);
		_upgradeProBar.setMaximum(max);
		_upgradeProBar.setValue(val);
		_upgradeProTxt.setText(val + "/" + max);
		if (dif > 0) {
			_upgradeProTipTxt.setText(Html.fromHtml("\u518d\u5145\u503c"
					+ "<font color=#bb110f>" + dif + "</font>"
					+ '\u5143' + '\u5b9d' + ", " + '\u60a8' + '\u5c06'
					+ '\u6210' + '\u4e3a'
					+ "<font color=#c86c00>VIP" + (lv + 1)
					+ "</font>"));
		} else {
			// No tip is shown once nothing more is needed.
			_upgradeProTipTxt.setText("");
		}
		for (int i = 0, n = _vipLevelPanels.size(); i < n; i++) {
			VipLevelPanel panel = _vipLevelPanels.get(i);
			panel.update(vipMgr);
		}
	}

	private void listenVipUpdate() {
		GameObserver<VipMgr> listener = new GameObserver<VipMgr>() {
			@Override
			public void update(GameObservable src, VipMgr vMgr) {
				VipView.this.update(vMgr);
			}
		};
		// Runs the listener once by hand, with a null source, so the view is filled before any
		// event arrives.
		listener.update(null, GameModelMgr.get(VipMgr.class));
		// Each COMMON event after this re-renders the header and every level panel.
		listenTo(VipEvent.COMMON, listener);
	}
}
