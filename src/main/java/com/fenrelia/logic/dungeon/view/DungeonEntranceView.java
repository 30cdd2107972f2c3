/*
 * Window for choosing an IDungeon. A slider of thumbnail pages runs along the bottom, and above it
 * are the selected dungeon's picture, name, copper and experience award, up to three award items,
 * and mop-up and start buttons. On each showing it makes sure DungeonMgr's current id passes
 * isIDungeon, resetting it to the default if not. onThumbnailClick then slides to that dungeon's
 * page, rebuilds the detail area and updates the selection animation on every page. Start sends
 * request 5102 and marks the dungeon as entering in DungeonMgr. Subclasses can swap the dungeon
 * list and energy panel through two protected hooks.
 */
package com.fenrelia.logic.dungeon.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.P1_1;
import com.fenrelia.logic.dungeon.model.DungeonMgr;
import com.fenrelia.logic.dungeon.model.packet.DungeonCommonPacket;
import com.fenrelia.logic.dungeon.model.structure.DungeonInfo;
import com.fenrelia.logic.dungeon.view.component.DungeonThumbnailListPanel;
import com.fenrelia.logic.energy.view_v2.EnergyPanel;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.ArrayList;
import java.util.List;

public class DungeonEntranceView extends P1_1 implements DungeonThumbnailListPanel.ThumbnailClickListener {
	
	/**
	 * Opens the window, then advances the guide sequence for system panel 6.
	 */
	public static final XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite src) {
			ServiceMgr.getRenderer().showWindow(DungeonEntranceView.class);
			//引导
			GuideViewMgr.nextGuide(6);
		};
	};
	static final Logger LOG = LoggerFactory.get(DungeonEntranceView.class);
	/**
	 * Row i places award item i. Each name sits 4 px left of and 58 px below its icon, for example
	 * icon 523,96 and name 519,154.
	 */
	private static final int[][] AWARD_POS = {
		// x , y, text_x, text_y
		{523, 96, 519, 154}, {614, 96, 610, 154}, {705, 96, 701, 154}
	};
	private List<DungeonThumbnailListPanel> _thumbnailListPanels;
	private XSlider _thumbnailSlider;
	private XImage _thumbnailImg;
	private XText _nameTxt;
	private XText _copperTxt;
	private XText _expTxt;
	/**
	 * Fixed at three slots. fillDungeonInfo fills at most this many, and clear removes whatever
	 * the slots hold before each refresh.
	 */
	private XImage[] _awardImgs = new XImage[3];
	private XText[] _awardTxts = new XText[3];
	@Override
	public void close() {
		super.close();
		
		//引导
		GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
		if(gMgr.getSystemPanel() == 6){
			if(gMgr.isLastSubIndex()){
				// 显示任务图标
				gMgr.setMissionShow(true);
				GuideViewMgr.nextGuide(6);
			}else{
				GuideViewMgr.backToMain(6);
			}
		}else{
			GuideViewMgr.backToMain(gMgr.getSystemPanel());
		}
		
	}
	/**
	 * Build order: frame and buttons, then the thumbnail pages, then the guide arrow, which is
	 * added last.
	 */
	public DungeonEntranceView() {
		initBg();
		initThumbnailList();
		initGuide();
	}
	
	@Override
	public String getSystemIcon() {
		return "res/img02/dungeon_biaoti_fuben.png";
	}
	
	@Override
	protected void onShowed() {
		DungeonMgr dMgr = GameModelMgr.get(DungeonMgr.class);
		if(!dMgr.isIDungeon(dMgr.getDungeonId())) {
			dMgr.setDefaultIDungeonId();
		}
		// Passes null because onThumbnailClick ignores its source and reads the selection from
		// DungeonMgr.
		onThumbnailClick(null);
	}
	
	@Override
	public void onThumbnailClick(XSprite src) {
		DungeonMgr dMgr = GameModelMgr.get(DungeonMgr.class);
		int dunId = dMgr.getDungeonId();
		DungeonInfo dunInfo = dMgr.getDungeon(dunId);
		
		autoSlideToDungeon(dunInfo);
		fillDungeonInfo(dunInfo, dMgr);
		updateSelectedAni(dunId);
	}
	
	private void initBg() {
		addChild(createPanel(42, 784, 442).setX(8).setY(31));
		addChild(createPanel(8, 782, 10)
				.setX(9).setY(271));
		addChild(createPanel(6, 258, 191)
				.setX(39).setY(57));
		
		addChild(createMask(0xfffcd44e, 254, 187).setX(41).setY(59));
		addChild(createImage("res/img02/dungeon_tongguanjiangli.png")
				.setX(483).setY(57));
		addChild(createImage("res/img01/common_nr_tongqian.png").setX(345).setY(109));
		addChild(createText().setTextSize(15).setTextColor(0xff676134)
				.setText("铜钱").setX(368).setY(110));
		addChild(createImage("res/img01/common_nr_jingyan.png").setX(341).setY(134));
		addChild(createText().setTextSize(15).setTextColor(0xff676134)
				.setText("经验").setX(368).setY(140));

		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(519).setY(92));
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(610).setY(92));
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(701).setY(92));
		
		addChild(createImage("res/img01/common_nr_tiaobian_1.png").scaleWidth(496)
				.setX(296).setY(191));
		
		addEnergyPanel();
		
		// The buttons get their click listeners in fillDungeonInfo, which replaces them on each
		// refresh so they act on the dungeon on screen.
		_mopUpBtn = createButton("res/img01/common_nr_anniu_0.png");
		addChild(_mopUpBtn.setTextSize(17).setText("扫荡").setShrinkOnClick(true).setClickPadding(10).setX(575).setY(222));
		_enterBtn = createButton("res/img01/common_nr_anniu_0.png");
		addChild(_enterBtn.setTextSize(17).setText("开始").setShrinkOnClick(true).setClickPadding(10).setX(680).setY(222));
	}

	private void initThumbnailList() {
		_thumbnailSlider = createSlider();
		addChild(_thumbnailSlider.setWidth(722).setHeight(112).setX(39).setY(296));
		// The indicator is linked to the slider now, but it is added only after the pages exist,
		// so it can be measured and centred.
		XPageIndicator pi = createPageIndicator(
				"res/img01/common_nr_yedian_1.png", "res/img01/common_nr_yedian_0.png")
				.connect(_thumbnailSlider);
		_thumbnailListPanels = new ArrayList<DungeonThumbnailListPanel>(16);
		List<DungeonInfo> dungeonInfos = getDungeonInfos();
		int n = dungeonInfos.size();
		// Splits the list into pages of four. With 10 dungeons, i takes 0, 4 and 8 and the pages
		// hold 4, 4 and 2. j is clamped to n so the last subList stays in range, and an empty list
		// makes no pages.
		for(int i = 0; i < n;) {
			int j = i + 4;
			if (j > n) {
				j = n;
			}
			List<DungeonInfo> infos = dungeonInfos.subList(i, j);
			DungeonThumbnailListPanel panel = new DungeonThumbnailListPanel(this);
			panel.fill(infos);
			panel.setThumbnailClickListener(this);
			_thumbnailSlider.addChild(panel);
			_thumbnailListPanels.add(panel);
			
			i = j;
		}
		addChild(pi.measureSize().centerXTo(this).setY(438));
	}
	
	/**
	 * Hook for subclasses; the base returns DungeonMgr's sorted IDungeon list. Paging and
	 * autoSlideToDungeon both call it and assume the same order each time.
	 */
	protected List<DungeonInfo> getDungeonInfos() {
		DungeonMgr dunMgr = GameModelMgr.get(DungeonMgr.class);
		return dunMgr.getIDungeonInfosSorted();
	}
	
	/**
	 * Hook for subclasses to supply the energy panel; the base adds an EnergyPanel at 343,214.
	 */
	protected void addEnergyPanel() {
		addChild(new EnergyPanel(this, 14).setX(343).setY(214));
	}

	private XButton _mopUpBtn;
	private XButton _enterBtn;

	private void initGuide() {
		
		//引导 -- 当等级在15以下时出现提示播放动画
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		// Checked only once, during construction, so a player who passes level 15 keeps the arrow
		// until the window is rebuilt. The arrow is placed at the mop-up button's x of 575.
		if(roleMgr.getLevel() <= 15){
			XAnimation ani = createAnimation();
			ani.addChild(createImage("res/img01/common_nr_anniu_jiantou.png").flipX().setX(575).setY(208));
			ani.play(new AniMove(20, 0, 250)
					.setPlayMode(Ani.PlayMode.REPEAT_REVERSE));
			addChild(ani);
		}
	}
	
	private void autoSlideToDungeon(DungeonInfo dunInfo) {
		List<DungeonInfo> iDunInfos = getDungeonInfos();
		// indexOf matches with equals. The page is index / 4, so index 9 slides to page 2, and a
		// dungeon not in the list leaves the slider where it is.
		int iDunIndex = iDunInfos.indexOf(dunInfo);
		if (iDunIndex != -1) {
			_thumbnailSlider.slideTo(iDunIndex / 4, true);
		}
	}
	
	private void clear() {
		// Removes the previous dungeon's sprites before fillDungeonInfo recreates them, so
		// repeated refreshes do not stack copies.
		removeChild(_thumbnailImg);
		removeChild(_nameTxt);
		removeChild(_copperTxt);
		removeChild(_expTxt);
		for(int i = 0; i < _awardImgs.length; i++) {
			removeChild(_awardImgs[i]);
		}
		for (int i = 0; i < _awardTxts.length; i++) {
			removeChild(_awardTxts[i]);
		}
	}
	
	private void fillDungeonInfo(final DungeonInfo dunInfo, DungeonMgr dMgr) {
		clear();
		
		// Requires dunInfo, its conqueredAward and the award's items array to be non-null, since
		// all three are dereferenced directly.
		_thumbnailImg = createImage(dunInfo.thumbnail);
		_thumbnailImg.scaleWidth(252);
		_thumbnailImg.scaleHeight(185);
		_thumbnailImg.setX(42);
		_thumbnailImg.setY(60);
		addChild(_thumbnailImg);
		
		addChild(_nameTxt = createText());
		_nameTxt.setTextSize(22).setBorderWidth(1).setBorderColor(0xff6e3b04)
				.setTextColor(0xfffcff00).setText(dunInfo.name).setWidth(258)
				.setX(42).setY(62);
		
		_copperTxt = createText();
		_copperTxt.setTextSize(15);
		_copperTxt.setTextColor(0xffc86c00);
		_copperTxt.setText(dunInfo.conqueredAward.copper);
		_copperTxt.setX(406);
		_copperTxt.setY(110);
		addChild(_copperTxt);
		
		_expTxt = createText();
		_expTxt.setTextSize(15);
		_expTxt.setTextColor(0xffc86c00);
		_expTxt.setText(dunInfo.conqueredAward.experience);
		_expTxt.setX(406);
		_expTxt.setY(139);
		addChild(_expTxt);
		
		final ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
		// Shows at most three items; two award items fill slots 0 and 1 only.
		int n = Math.min(_awardImgs.length, dunInfo.conqueredAward.items.length);
		for(int i = 0; i < n; i++) {
			final int itemId = dunInfo.conqueredAward.items[i];
			final ItemTemplate itemTmpl = itemMgr.getItemTemplate(itemId);
			// An unknown item id throws instead of showing an empty slot.
			if (itemTmpl == null) {
				throw new RuntimeException("Cannot find item: " + itemId);
			}
			_awardImgs[i] = createImage(itemTmpl.icon);
			_awardImgs[i].setWidth(52);
			_awardImgs[i].setHeight(52);
			_awardImgs[i].setX(AWARD_POS[i][0]);
			_awardImgs[i].setY(AWARD_POS[i][1]);
			_awardImgs[i].setClickable(true);
			// itemTmpl is final, so each icon's listener captures its own slot's template and asks
			// PropsMgr for that item's set.
			_awardImgs[i].setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite src) {
					PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
					pMgr.showItemSet(itemTmpl.id);
				}
			});
			addChild(_awardImgs[i]);
			
			_awardTxts[i] = createText();
			_awardTxts[i].setWidth(60);
			_awardTxts[i].setTextSize(12);
			_awardTxts[i].setTextColor(0xff2f1f00);
			_awardTxts[i].setText(itemTmpl.name);
			_awardTxts[i].setX(AWARD_POS[i][2]);
			_awardTxts[i].setY(AWARD_POS[i][3]);
			addChild(_awardTxts[i]);
		}
		
		// These listeners capture dunInfo, so after each refresh they act on the dungeon being
		// displayed.
		_mopUpBtn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				ServiceMgr.getRenderer().showDialog(DungeonMopUpDialog.class, true);
			}
		});
		
		_enterBtn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				// waitBegin runs first. The request then carries the displayed dungeon's id,
				// DungeonMgr records it as entering, and the panel 6 guide advances.
				waitBegin();
				DungeonCommonPacket req = new DungeonCommonPacket();
				req.dungeonId = dunInfo.id;
				ServiceMgr.getCommunicator().send(5102, req);
				DungeonMgr dunMgr = GameModelMgr.get(DungeonMgr.class);
				dunMgr.setEnteringDungeon(dunInfo.id);
				
				//引导
				GuideViewMgr.nextGuide(6);
			}
		});
	}
	
	/**
	 * Every page receives the id and updates its own selection animation, including pages that do
	 * not contain that dungeon.
	 */
	private void updateSelectedAni(int dunId) {
		int n = _thumbnailListPanels.size();
		for (int i = 0; i < n; i++) {
			_thumbnailListPanels.get(i).updateSelectedAni(dunId);
		}
	}
	
}
