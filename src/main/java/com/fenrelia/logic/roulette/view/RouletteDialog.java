/*
 * Shows the roulette panel: a ring of grid cells, bulletin lines, the free-spin count and a start
 * button. MENU_CLICKED opens it after a level check and a request, and the ROULETTE_INFO_READY
 * observer fills icons, texts and the highlight. The start button checks bag space and cost, then
 * start() registers this dialog for frame updates. onUpdate moves the highlight, sends the play
 * request once per spin, and ends the spin when the PLAY_FINISHED observer has stored a stop grid
 * through stop(). Frame callbacks and observers share _stopGrid, _lap, _lastGrid and _selectGrid.
 */
package com.fenrelia.logic.roulette.view;

import android.os.SystemClock;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.panel.PanelDialog;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.roulette.model.RouletteEvent;
import com.fenrelia.logic.roulette.model.RouletteMgr;
import com.fenrelia.logic.roulette.model.structure.RouletteGridInfo;
import com.fenrelia.util.UiUtils;

public class RouletteDialog extends PanelDialog implements XSprite.UpdateListener{
	public static final XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener() {

		@Override
		public void onClick(XSprite src) {
			// Players below level 35 only get a toast; the dialog is neither requested nor shown.
			RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			if (rMgr.getLevel() < 35) {
				toast("幸运转盘35级开启");
				
			} else {
				ServiceMgr.getCommunicator().send(2001);
				// The wait begun here is ended by waitEnd in the ROULETTE_INFO_READY observer.
				waitBegin();
				showDialog(RouletteDialog.class, true);
			}
		}
		
	};
	static final Logger LOG = LoggerFactory.get(RouletteDialog.class);
	
	/**
	 * Fourteen x,y pairs tracing the ring clockwise: top row left to right at y 55, right column
	 * down, bottom row back at y 259, left column up. A grid index i uses entries 2i and 2i+1.
	 */
	private static int[] GRID_POS = { 251, 55, 321, 55, 391, 55, 461, 55, 531,
			55, 531, 123, 531, 192, 531, 259, 461, 259, 391, 259, 321, 259,
			251, 259, 251, 191, 251, 123 };
	
	/**
	 * 28 values give 14 grids.
	 */
	private static int GRID_COUNT = GRID_POS.length / 2;
	
	private XSprite _iconLayer;
	private XImage _selectImg;
	private XSprite _bulletin;
	private XText _costTxt;
	private XText _freeTxt;
	private XButton _startBtn;

	
	
	/**
	 * -1 means no result is waiting; any value of 0 or more ends the spin on the next highlight
	 * move.
	 */
	private int _stopGrid = -1;
	/**
	 * Currently highlighted grid, -1 before the first select.
	 */
	private int _selectGrid = -1;
	/**
	 * Grid where the previous spin stopped; the next spin starts one grid after it.
	 */
	private int _lastGrid;
	private long _startTime;
	/**
	 * True once this spin's play request has been sent, so it is not sent again.
	 */
	private boolean _lap = false;
	
	public RouletteDialog(XWindow parent) {
		super(parent, 623, 398);
		// initBg and initStartBtn create the sprites and texts that both observers write to, so
		// they must run before any event arrives.
		initBg();
		initHelpBtn();
		initStartBtn();
		listenToInfoReady();
		listenToPlayFinished();
		setX(89);
		setY(50);
	}
	
	/**
	 * Runs each frame while a spin is active; time must be on the same clock as the _startTime
	 * recorded in start().
	 */
	@Override
	public void onUpdate(long time) {
		// Advances three grids every 25 ms from the grid after the last stop. For example,
		// lastGrid 0 after 100 ms gives 4 * 3 + 1 = 13, and 13 % 14 = 13. Because 3 and 14 share
		// no factor, every grid is visited.
		int t = (int) ((time - _startTime) / 25 * 3 + (_lastGrid + 1));

		int s = t % GRID_COUNT;

		// Nothing changes until the highlight reaches a new grid, so the stop check below also
		// waits for the next move.
		if (s == _selectGrid) {
			return;
		}

		select(s);

		// after the first lap, ask the server for the result
		if (!_lap && ((time - _startTime) > 650)) {
			// At 650 ms the highlight has moved 26 steps of 3, that is 78 grids past the start.
			ServiceMgr.getCommunicator().send(2002);
			_lap = true;
		}

		// Keeps spinning until the PLAY_FINISHED observer has called stop().
		if (_stopGrid < 0) {
			return;
		}

		// Resets the per-spin state so the next start() sends a fresh request and begins from the
		// result grid.
		_lap = false;
		_lastGrid = _stopGrid;
		_stopGrid = -1;

		_startBtn.setEnabled(true);

		// Snaps the highlight straight to the result rather than letting it land there by
		// stepping.
		select(_lastGrid);

		// Unregistering stops further frames until start() is called again.
		setUpdateListener(null);

	}

	
	private void initBg() {
		addChild(createPanel(24, 609, 361).setX(7).setY(31));
		addChild(createPanel(25, 218, 338).setX(17).setY(43));
		addChild(createPanel(25, 367, 289).setX(238).setY(43));

		XImage img = createImage("res/img02/guide_nr_renwu.png");
		// Crops the image to its top 230 pixels.
		addChild(img.clipRect(0, 0, img.getWidth(), 230).setX(-68).setY(-23));

		addChild(createPanel(32, 214, 140).setX(19).setY(192));
		addChild(createText().setText("剩余免费次数").setTextSize(15)
				.setTextColor(0xFF958C46).setX(68).setY(348));

		addChild((_freeTxt = createText()).setTextSize(15)
				.setTextColor(0xFFC86C00).setX(164).setY(348));
		addChild(createImage("res/img04/roulette_biaoti_xinyundatianlun.png")
				.setX(259).setY(4));

		addChild(createImage("res/img04/roulette_nr_ditu.png").setX(279).setY(88));
		
		int n = GRID_POS.length;
		
		// One background cell per GRID_POS pair, 14 in all.
		for (int i = 0; i < n; i += 2) {
			addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(
					GRID_POS[i]).setY(GRID_POS[i + 1]));
		}

		addChild(_iconLayer = createSprite());

		// Not added here; the info observer adds it to _iconLayer after the icons.
		_selectImg = createImage("res/img04/roulette_nr_tubiao_shanguang.png");

		addChild((_bulletin = createSprite()).setX(29).setY(202));

	}
	
	private void initHelpBtn() {
		// Shows the rules text through PromptMgr.
		XSprite.ClickListener click = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite src) {
				GameModelMgr.get(PromptMgr.class)
						.showRule("1.\t玩家每天有一次免费转盘的机会。\n2.\t免费次数后每次转盘消耗10元宝。\n3.\t转的格子落到指定的物品上获得该物品。");


			}
		};
			addChild(createButton("res/img01/common_anniu_wehao.png").setClickListener(click).setShrinkOnClick(true).setX(541).setY(1));
	}
	
	private void initStartBtn(){
		XSprite.ClickListener click = new XSprite.ClickListener() {
			
			@Override
			public void onClick(XSprite src) {
				
				ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
				
				// A full bag blocks the spin before any cost or free-count check.
				if(iMgr.isPacketFull()){
					toast("背包已满，无法进行寻宝");
					return;
				}
				
				PromptMgr.ActionListener starter = new PromptMgr.ActionListener () {

					@Override
					public void onAction(int actionId) {
						// Only action 1 starts a spin; any other action closes the prompt without
						// spinning.
						if (actionId != 1) {
							return;
						}
						start();
					}

				};
				
				RouletteMgr ruMgr = GameModelMgr.get(RouletteMgr.class);
				
				// With free spins left the spin starts at once without a prompt.
				if (ruMgr.getFreeTime() > 0) {
					starter.onAction(1);
				} else {
					RoleMgr reMgr = GameModelMgr.get(RoleMgr.class);
					PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
					
					int cost = ruMgr.getCost();
					
					// Example: cost 10 and 8 gold leads to the recharge prompt; with 10 or more
					// gold the player is asked to confirm spending 10.
					if ((ruMgr.getCost() > reMgr.getMoneyGold())) {
						pMgr.confirmToRecharge();
					} else {
						
						pMgr.confirmDontBother(RouletteDialog.class, "需要花费"+cost+"元宝",
								starter);
					}
				}
			}
		};
		
		// _startBtn is created here and enabled or disabled by start() and onUpdate.
		addChild((_startBtn = createButton("res/img01/common_anniu_hongse.png"))
				.setTextSize(13).setBorderWidth(1).setBorderColor(0xFFA9560C)
				.setClickListener(click).setClickPadding(10).setX(382).setY(352));
		
		// The cost label takes the button's width and x so it sits centred above it.
		addChild((_costTxt = createText()).setTextSize(13).setTextColor(0xFF64A7D3)
				.setWidth(_startBtn.getWidth()).setX(_startBtn.getX()).setY(336));

	}
	
	private void listenToInfoReady(){
		listenTo(RouletteEvent.ROULETTE_INFO_READY, new GameObserver<RouletteMgr>() {

			@Override
			public void update(GameObservable src, RouletteMgr rMgr) {
				// Old icons are cleared first, which also removes _selectImg from this layer.
				_iconLayer.removeAllChildren();
				RouletteGridInfo[] grids = rMgr.getGrids();
				
				// Only as many grids as the ring has cells are shown; extra entries are ignored
				// and missing ones leave empty cells.
				int n = Math.min(grids.length, GRID_COUNT);
				
				for(int i = 0; i < n; ++i){
					
					final RouletteGridInfo g = grids[i];
					
					XSprite.ClickListener click = new XSprite.ClickListener() {
						@Override
						public void onClick(XSprite s) {
							// Only item grids react to a click; other grid types do nothing.
							if(g.type == RouletteMgr.ROULETTE_GRID_ITEM){
								PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
								pMgr.showItemSet(g.arg);
							}
						}
					};
					
					// Icons sit 4 pixels inside each cell background.
					_iconLayer.addChild(createImage(UiUtils.getResId(
									A.img.class, g.iconId))
									.setClickable(true).setClickPadding(2)
									.setClickListener(click)
									.setX(GRID_POS[i * 2] + 4)
									.setY(GRID_POS[(i * 2) + 1] + 4));
				}
				
				// Re-added after the icons, since removeAllChildren took it off the layer.
				_iconLayer.addChild(_selectImg);

				
				updateBulletin(rMgr.getBulletin());
				
				_lastGrid = rMgr.getLastGrid();
				
				// The last grid must be in 0 to 13, or select reads past GRID_POS.
				select(_lastGrid);

				_costTxt.setText("【" + rMgr.getCost() + "元宝】");

				_startBtn.setText("寻宝" + rMgr.getTime() + "次");

				_freeTxt.setText(rMgr.getFreeTime());
				
				waitEnd();
			}
		});
	}
	/**
	 * Only the first result grid is used, so the response must carry at least one.
	 */
	private void listenToPlayFinished(){
		listenTo(RouletteEvent.PLAY_FINISHED, new GameObserver<RouletteMgr>(){

			@Override
			public void update(GameObservable src, RouletteMgr rMgr) {
				
				_freeTxt.setText(rMgr.getFreeTime());
				
				updateBulletin(rMgr.getBulletin());
				
				stop(rMgr.getResultGrids()[0]);
			}
			
		});
	}
	
	/**
	 * Each line gets a marker image and a text, 21 pixels below the previous line; the array must
	 * not be null.
	 */
	private void updateBulletin(String[] bulletinStrs){
		_bulletin.removeAllChildren();
		
		final int n = bulletinStrs.length;

		for (int i = 0; i < n; ++i) {
			int y = i * 21;
			_bulletin.addChild(createImage(
					"res/img04/roulette_nr_zhibiao.png").setY(y));
			_bulletin.addChild(createText().setText(bulletinStrs[i])
					.setTextSize(13).setX(21).setY(y));
		}
	}
	
	/**
	 * Disabling the button keeps a second spin from starting while this one runs.
	 */
	private void start() {

		_startTime = SystemClock.uptimeMillis();

		_startBtn.setEnabled(false);

		setUpdateListener(this);
	}
	
	/**
	 * Only records the result; onUpdate applies it on the next highlight move.
	 */
	private void stop(int gridIndex){
		_stopGrid =  gridIndex;
	}
	
	/**
	 * The highlight sits 12 pixels up and left of the cell background.
	 */
	private void select(int gridIndex){
		_selectGrid = gridIndex;

		_selectImg.setX(GRID_POS[gridIndex * 2] - 12).setY(
				GRID_POS[(gridIndex * 2) + 1] - 12);
	}
}
