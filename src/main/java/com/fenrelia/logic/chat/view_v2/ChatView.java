/*
 * A dialog that shows the chat panel and two customer-service panels behind six tab buttons. The
 * first four tabs all show the same ChatPanel; changing between them sets the ChatMgr chat type
 * and fires CHAT_CONTENT_NTY, so the panel filters its messages again. Tabs 4 and 5 show the post
 * and reply customer-service panels, and tab 5 also requests the first page of replies. The
 * visible panel sits at one child slot recorded by initTab, and onChange swaps it through
 * replaceChild. A CHAT_PRIVATE_CHANNEL event moves the dialog to the private tab, and the close
 * button resets the chat type to 0.
 */
package com.fenrelia.logic.chat.view_v2;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatEvent;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.customerservice.model.packet.CustomerServiceGetReq;
import com.fenrelia.logic.customerservice.view.component.CustomerServiceGetPanel;
import com.fenrelia.logic.customerservice.view.component.CustomerServicePostPanel;
import com.fenrelia.logic.login.model.LoginMgr;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;

/**
 * 聊天窗口
 */
public class ChatView extends XDialog implements XButtonGroup.ChangeListener
{
	/**
	 * Sets ChatMgr's first-open flag so the next ChatPanel rebuild scrolls to the bottom, then
	 * opens this dialog.
	 */
	public static final XSprite.ClickListener MENU_CLICKED = new ClickListener()
    {
	    @Override
	    public void onClick( XSprite src )
	    {
	    	 ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
	    	 cMgr.SetChatFirst(true);
	    	 ServiceMgr.getRenderer().showDialog(ChatView.class, true);
	    }
    };
    
	static final Logger LOG = LoggerFactory.get(ChatView.class);
	
	private static final int TAB_Y = 0;
	/**
	 * Tab x is index × 83 + 1, so tab 5 sits at x 416.
	 */
	private static final int TAB_BEGIN_X = 1;
	private static final int TAB_GAP = 83;
	public static final int BORDER = -1;
	private XButtonGroup _tabGroup;
	private XSprite[] _tabs;
	/**
	 * Child slot that holds the visible panel; replaceChild swaps whatever is in that slot.
	 */
	private int _tabIndex;
	
	public ChatView( XWindow window )
	{
		super(window);
		initBg();
		// initPanel must come before initTab, because initTab adds _tabs[0].
		initPanel();
		initTab();
		LoginMgr lMgr = GameModelMgr.get(LoginMgr.class);
		if(lMgr.isSdkLedou())
			initLink();
		addChild(createButton("res/img01/common_nr_guanbi.png").setShrinkOnClick(true).setX(768).setY(2).setClickPadding(20)
				.setClickListener(new ClickListener()
				{
					@Override
					public void onClick(XSprite src)
					{
						ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
						// Resetting to chat type 0 makes ChatPanel filter by the combined channel
						// the next time it rebuilds.
						cMgr.setChatType(0);
						close();
					}
				}));
		listenToPrivate();
	}
	
	public void initBg()
	{
		addChild(createImage("res/img00/chat_biaoti_bj_shangkuang.png").setY(0));
	}
	
	//链接地址 官网 与 论坛
	public void initLink()
	{
		ClickListener homeclick = new ClickListener()
		{
			@Override
			public void onClick(XSprite src)
			{
				PromptMgr prommtMgr = GameModelMgr.get(PromptMgr.class);
				prommtMgr.openHomePage();
			}
		};
		String desc = "进入官网";
		addChild(createRichText().setTextSize(18).setTextColor(0xffffae00).setText(Html.fromHtml(desc))
				.setShrinkOnClick(true).setClickable(true).setClickListener(homeclick).setWidth(85).setHeight(22).setX(540).setY(5));
		
		
		ClickListener formalclick = new ClickListener()
		{
			@Override
			public void onClick(XSprite src)
			{
				PromptMgr prommtMgr = GameModelMgr.get(PromptMgr.class);
				prommtMgr.openBBS();
			}
		};
		String go = "进入论坛";
		addChild(createRichText().setTextSize(18).setTextColor(0xffffae00).setText(Html.fromHtml(go))
				.setShrinkOnClick(true).setClickable(true).setClickListener(formalclick).setWidth(85).setHeight(22).setX(659).setY(5));
	}
	
	public void initPanel()
	{
		 _tabs = new XSprite[] {
				 new ChatPanel(this),
				 new CustomerServicePostPanel(this),
				 new CustomerServiceGetPanel(this)
				 };
	}
	
	@Override
	public void onChange(XButtonGroup src, int oldIndex,
			int newIndex) {
		// getIndex maps the tab number to an entry in _tabs.
		replaceChild(this._tabIndex, _tabs[getIndex(newIndex)]); 
        // Tabs 0 to 3 only change the chat type, and the notification makes ChatPanel filter and
        // rebuild.
        if(newIndex >=0 && newIndex < 4)
        {
            ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
            cMgr.setChatType(newIndex);
            ChatEvent.CHAT_CONTENT_NTY.notifyObservers();
        }
        // The reply tab asks for page 1 for the selected server and the current account.
        if(newIndex == 5)
        {
        	CustomerServiceGetReq pack = new CustomerServiceGetReq();
        	LoginMgr lMgr = GameModelMgr.get(LoginMgr.class);
        	pack.serverId = lMgr.getSelectedServer().sceneAppId;
        	RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
        	pack.accountId = rMgr.getAccountId();
        	pack.page = 1;
        	ServiceMgr.getCommunicator().send(12041, pack);
        }
	}
	
	/**
	 * Tabs 0 to 3 map to panel 0, tab 4 to panel 1, and tab 5 to panel 2.
	 */
	public int getIndex(int newIndex)
	{
		if(newIndex >=0 && newIndex < 4)
			return 0;
		else
			return newIndex - 3;
	}
	
	@Override
	public int getBackgroundColor()
	{
		return 0xd8000000;
	}

	protected String[] getTabNames() {
        return new String[] { "综合", "世界", "仙盟", "私聊", "提交客服","客服回复" };
    }
	 private void initTab()
	    {
	        String[] tabNames = getTabNames();
	        if (tabNames != null && tabNames.length > 0)
	        {
	            _tabGroup = new XButtonGroup();

	            for (int n = tabNames.length, i = 0; i < n; ++i)
	            {
	            	int btnIndex = _tabGroup.getButtonCount();
	            	XButton btn = createButton("res/img00/chat_anniu_biaoti_0.png", "res/img00/chat_anniu_biaoti_1.png");
	                _tabGroup.addButton(btn);
	                addChild(
	                    btn.setText(tabNames[i]).setTextSize(16)
	                        .setTextColor(0xffe3dea9, 0xffffffff).setBorderWidth(1).setBorderColor(0xff685419).setClickPadding(0,0,0,20)
	                        .setX(btnIndex * TAB_GAP + TAB_BEGIN_X).setY(TAB_Y)
	                );
	                
	            }
	            // The first tab is selected before the listener is attached, so this dialog's
	            // onChange is not called for it; panel 0 is added by hand below.
	            _tabGroup.select(0);
	            _tabGroup.setChangeListener(this);
	            // Taking the child count just before addChild makes _tabIndex the slot of the
	            // panel being added.
	            _tabIndex = this.getChildCount();
	            addChild(_tabs[0]);
	        }
	    }
	
	
	private void listenToPrivate()
	{
		listenTo(ChatEvent.CHAT_PRIVATE_CHANNEL, new GameObserver<Void>()
				{
			@Override
			public void update(GameObservable src, Void data)
			{
				post(new Runnable()
				{
					@Override
					public void run()
					{
						// Selects the private tab, then sets chat type 3 and notifies, so
						// ChatPanel shows only private messages and updates its hint.
						_tabGroup.select(3);
						  ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
				            cMgr.setChatType(3);
				            ChatEvent.CHAT_CONTENT_NTY.notifyObservers();
					}
				});
			}
				});
	}
}
