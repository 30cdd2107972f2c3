/*
 * Builds the guild blessing dialog and keeps its two lists in step with the guild model. The
 * constructor lays out fixed panels, a money panel, a contribution panel and a blessing sub-panel,
 * then subscribes to the GUILD_BLESS event. Each such event makes updateBlessPanel rebuild the
 * blessing cards and the scrolling record list from GuildMgr. MENU_CLICKED is the entry point: it
 * opens the dialog and then sends a request. The constructor never calls updateBlessPanel, so both
 * lists stay empty until a GUILD_BLESS event arrives.
 */
package com.fenrelia.logic.guild.view.bless;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.view_v2.component.MoneyPanel;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.structure.BlessInfo;
import com.fenrelia.logic.guild.model.structure.BlessRecordInfo;
import com.fenrelia.logic.guild.view.componet.BlessItem;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.List;

public class BlessDialog extends XDialog{

	/**
	 * Order matters here: initBg must run before listenToBless, because updateBlessPanel writes
	 * into mBlessPanel and mScroller, which initBg creates.
	 */
	public BlessDialog(XWindow window) {
		super(window);
		initBg();
		centerToWindow();
		listenToBless();
	}

	public void initBg(){
		
		addChild(createPanel(27,780,440));
		addChild(createPanel(42,741,398).setX(22).setY(31));
		addChild(createPanel(106,380,296).setX(370).setY(67));
		addChild(createImage("res/img02/guild_biaoti_shangxiang.png").setX(372).setY(14));
		addChild(createText().setText("祝福记录").setTextSize(18).setTextColor(0xFFFCFE01).setBorderWidth(1).setBorderColor(0xFF462B00).setX(520).setY(79));
		
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickPadding(30);
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				close();
			}
		});
		addChild(btn.setShrinkOnClick(true).setX(738).setY(7));
		
		MoneyPanel money = new MoneyPanel(this);
		money.updateMoney();
		addChild(money.setX(28).setY(46));
		
		ContriPanel con = new ContriPanel(this);
		con.updateCon();
		addChild(con.setX(0).setY(45));
		
		BlessSubPanel panel = new BlessSubPanel(this);
		panel.updateSub();
		addChild(panel.setX(44).setY(381));
		
		mBlessPanel = createSprite();
		addChild(mBlessPanel.setX(29).setY(67));
		
		mScroller = createScroller(363, 223);
		addChild(mScroller.setX(381).setY(105));
		
	}
	
	/**
	 * Rebuilds both lists from GuildMgr. If either list is null, the method returns before
	 * clearing anything, so the dialog keeps showing the previous data.
	 */
	public void updateBlessPanel(){
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		List<BlessInfo> blessInfoList = gMgr.GetBlessInfos();
		if(null == blessInfoList)	return;
		List<BlessRecordInfo> blessRecordInfoList = gMgr.GetBlessRecordInfos();
		if(null == blessRecordInfoList)	return;
		
		mBlessPanel.removeAllChildren();
		// Only the first three blessing entries get a card, placed 101 units apart: indexes 0, 1
		// and 2 sit at y 0, 101 and 202. Any further entries are skipped.
		for(int i = 0;i < blessInfoList.size();++ i){
			if(i < 3){
				BlessItem item = new BlessItem(this);
				item.updateItem(blessInfoList.get(i));
				mBlessPanel.addChild(item.setX(0).setY(i * 101));
			}
		}
		
		mScroller.removeAllChildren();
		int total = 0;
		XSprite recordPanel = createSprite();
		// Records are stacked with a 3-unit gap, and measureSize runs before getHeight is read.
		// For heights 40 and 50, the records sit at y 0 and 43 and total ends at 96.
		for(int i = 0;i < blessRecordInfoList.size();++ i){
			BlessRecordItem record = new BlessRecordItem(this);
			record.update(blessRecordInfoList.get(i));
			record.measureSize();
			recordPanel.addChild(record.setY(total));
			
			total += record.getHeight() + 3;
		}
		mScroller.addChild(recordPanel);
		// Scrolls to y = total, the full stacked height, which moves the view toward the end of
		// the record list.
		mScroller.scrollTo(0, total, 0);
	}
	
	private void listenToBless(){
		listenTo(GuildEvent.GUILD_BLESS, new GameObserver<RoleMgr>() {
			@Override
			public void update(GameObservable source, RoleMgr data) {
				updateBlessPanel();
			}
		});
	}
	
	public static final ClickListener MENU_CLICKED = new ClickListener(){
		public void onClick(XSprite source) {
			GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
			// A guild id of 0 means the player is in no guild. In that case the toast is shown,
			// and neither the dialog nor the request goes out.
			if(gMgr.getGuildId() == 0){
				toast("您没有加入仙盟！！");
				return;
			}
			ServiceMgr.getRenderer().showDialog(BlessDialog.class,true);
			ServiceMgr.getCommunicator().send(3123);
		}
	};
	
	
	static final Logger LOG = LoggerFactory.get(BlessDialog.class);
	private XSprite mBlessPanel;
	private XScroller mScroller;
}
