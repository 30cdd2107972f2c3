/*
 * Builds the chat tab: a scrolling list of chat messages, an input row with notice, emotion and
 * send buttons, and a role panel that slides in from the right edge when an arrow button is
 * pressed. Outgoing text goes through sendChatData, which checks it against the current channel
 * and sends a ChatDataPacket. Incoming CHAT_CONTENT_NTY events run updateScroller, which filters
 * ChatMgr's packet list by the current chat type and rebuilds every row. CHAT_EDIT_NTY events
 * append ChatMgr's pending string to the input. The ChatMgr chat type index is the shared state,
 * and getButtonTypeByIndex maps it to a message type.
 */
package com.fenrelia.logic.chat.view_v2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XEdit;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatContentFilter;
import com.fenrelia.logic.chat.model.ChatEvent;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.ChatRoleInfoMgr;
import com.fenrelia.logic.chat.model.packet.ChatDataPacket;
import com.fenrelia.logic.chat.model.packet.ChatGetRolePacket;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;
import com.fenrelia.logic.chat.view_v2.component.ChatRichContent;
import com.fenrelia.logic.chat.view_v2.component.EmotionDialog;
import com.fenrelia.logic.chat.view_v2.component.NoticeDialog;
import com.fenrelia.logic.chat.view_v2.component.RolePanel;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.map.model.MapMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.setting.model.SettingMgr;
import com.fenrelia.logic.vip.model.VipMgr;

import java.util.ArrayList;
import java.util.List;

public class ChatPanel extends XSprite
{
	static final Logger LOG = LoggerFactory.get(ChatPanel.class);
	
	/**
	 * Holds the arrow button and its side labels; updateCloseOpenPanel empties and refills it on
	 * each toggle.
	 */
	private XAnimation mCloseOpenPanel;
	/**
	 * Starts at x=800, off the right edge of the 800-wide panel; opening moves it 218 px left and
	 * closing moves it 218 px back.
	 */
	private XAnimation mRolePanel;
	private XEdit mEdit;
	/**
	 * Container for the message rows, created once in initBg and re-added to the scroller on every
	 * rebuild.
	 */
	private XSprite mSprite;
	private XScroller mScroller;
	
	/**
	 * The subset of ChatMgr's packets that pass the current channel filter, cleared and refilled
	 * by sortedByButtonId.
	 */
	private List<ChatDataPacket> mShowChatData = new ArrayList<ChatDataPacket>();
	
	public ChatPanel(XSprite creator)
	{
		super(creator);
		
		// initBg must run before updateScroller because it creates mSprite, and initCloseOpenPanel
		// must run before updateCloseOpenPanel, which fills mCloseOpenPanel.
		initBg();
		initScroller();
		initEditPanel();

		initRolePanel();
		initCloseOpenPanel();
		initBoxLine();
		
		updateCloseOpenPanel(true);
		updateScroller();
		listenToChatData();
		listenToEdit();
	}
	
	public void initBg()
	{
		addChild(createImage("res/img00/chat_biaoti_bj_xiakuang.png").setY(451));
		mSprite = createSprite();
	}
	
	public void initBoxLine()
	{
		addChild(createMask(0xff737874, 1, 480).setY(1));
		addChild(createMask(0xff737874, 1, 480).setX(799));
	}
	
	public void initScroller()
	{
		mScroller = createScroller(800, 408);
		XSprite rolePanel = createSprite();
		mScroller.addChild(rolePanel);
		addChild(mScroller.setY(36));
	}
	
	public void initCloseOpenPanel()
	{
		mCloseOpenPanel = createAnimation();
		addChild(mCloseOpenPanel.setX(541).setY(108));
	}
	
	/**
	 * With close true it shows the left arrow that opens the role panel, plus the panel's
	 * background and two labels; with false it shows only the right arrow that closes it. Each
	 * call clears the old content and fades the new content in over 600 ms.
	 */
	public void updateCloseOpenPanel(boolean close)
	{
		mCloseOpenPanel.removeAllChildren();
		if (close)
		{
			XButton closeBtn = createButton("res/img01/chat_nr_anniu_jiantou_zuo.png");
			closeBtn.setShrinkOnClick(true);
			closeBtn.setClickListener(new ClickListener()
			{
				@Override
				public void onClick(XSprite src)
				{
					// Requests role data of type 6 for the current map before the panel slides in.
					ChatGetRolePacket packet = new ChatGetRolePacket();
					packet.type = 6;
					packet.sceneId = GameModelMgr.get(MapMgr.class).getCurMapId();
					ServiceMgr.getCommunicator().send(2854, packet);
					openRolePanel();
				}
			});
			
			mCloseOpenPanel.addChild(createImage("res/img01/chat_nr_bj_ditu_fujwanjia.png").setX(231));
			mCloseOpenPanel.addChild(createRichText().setText("我的好友").setTextColor(0xffc3b679).setTextSize(16).setWidth(18).setX(237).setY(39));
			mCloseOpenPanel.addChild(createRichText().setText("仙盟玩家").setTextColor(0xffc3b679).setTextSize(16).setWidth(18).setX(237).setY(151));
			mCloseOpenPanel.addChild(closeBtn.setX(210).setY(108));
		}
		else
		{
			XButton openBtn = createButton("res/img01/chat_nr_anniu_jiantou_you.png");
			openBtn.setShrinkOnClick(true);
			openBtn.setClickListener(new ClickListener()
			{
				@Override
				public void onClick(XSprite src)
				{
					closeRolePanel();
				}
			});
			mCloseOpenPanel.addChild(openBtn.setX(0).setY(108));
		}
		
		mCloseOpenPanel.play(new AniAlpha(0f, 1f, 600));
	}
	
	public void initRolePanel()
	{
		mRolePanel = createAnimation();
		mRolePanel.addChild(new RolePanel(this));
		addChild(mRolePanel.setX(800).setY(36));
	}
	
	public void openRolePanel()
	{
		// The arrow swap makes open and close alternate, so the panel offset stays between 0 and
		// -218.
		updateCloseOpenPanel(false);
		mRolePanel.play(new AniMove(-218, 0, 350));	
	}
	
	public void closeRolePanel()
	{
		updateCloseOpenPanel(true);
		mRolePanel.play(new AniMove(218, 0, 350));
	}
	
	public void initEditPanel()
	{
		XButton noticeBtn = createButton("res/img00/chat_anniu_guangbo.png");
		noticeBtn.setShrinkOnClick(true);
		noticeBtn.setClickListener(new ClickListener()
		{
			@Override
			public void onClick(XSprite src)
			{
			// Opening the notice dialog needs either at least one item with id 400000 in the
			// package or a nonzero VIP level.
			VipMgr vMgr = GameModelMgr.get(VipMgr.class);
			ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
			int count = iMgr.getPkgCountById(400000);
			if(count == 0 && vMgr.getVipLevel() == 0)
			{
				ServiceMgr.getRenderer().toast("您不是vip玩家，无法使用该功能！");
				return;
			}
				ServiceMgr.getRenderer().showDialog(NoticeDialog.class, true);
			}
		});
		addChild(noticeBtn.setX(0).setY(433));
		
		mEdit = createEdit(628, 36);
		mEdit.setClickPadding(0, 15, 0, 15);
		mEdit.clipRect(0, 0, 628, 30);
		mEdit.setHint("请输入您想说的话(谨防充值中奖诈骗)");
		mEdit.setTextColor(0xffffffff);
		mEdit.setTextSize(16);
		addChild(mEdit.setX(62).setY(447));
		
		XButton emotionBtn = createButton("res/img00/chat_image_16.png");
		emotionBtn.setClickPadding(15, 15, 5, 15);
		emotionBtn.setClickListener(new ClickListener()
		{
			@Override
			public void onClick(XSprite src)
			{
				    ServiceMgr.getRenderer().showDialog(EmotionDialog.class, true);
			}
		});
		addChild(emotionBtn.setX(687).setY(454));
		
		XButton sendBtn = createButton("res/img01/common_naniu_fasong.png");
		sendBtn.setShrinkOnClick(true);
		sendBtn.setText("发送");
		sendBtn.setClickPadding(0, 15, 15, 15);
		sendBtn.setTextSize(17);
		sendBtn.setClickListener(new ClickListener()
		{
			@Override
			public void onClick(XSprite src)
			{
				RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
				// Players below level 20 get a toast and nothing is sent.
				if(rMgr.getLevel() < 20)
				{
					toast("20级才能够发言");
				}
				else
					sendChatData();
			}
		});
		addChild(sendBtn.setX(716).setY(453));	
	}
		
	//发送聊天数据
	public void sendChatData()
	{
		// Only lengths 1 to 79 get through: empty input is rejected and left as is, while 80 or
		// more characters are rejected and the input is cleared.
		if (mEdit.getText().length() <= 0)
		{
			 ServiceMgr.getRenderer().toast("请输入文字");
			 return;
		}
		else if (mEdit.getText().length() >= 80)
		{
			 ServiceMgr.getRenderer().toast("您输入文字太多");
			 mEdit.setText("");
			 return;
		}
		   ChatMgr chatMgr = GameModelMgr.get(ChatMgr.class);
		   ChatRoleInfo mSelectRole = chatMgr.getPopupRoleInfo();
		   ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);  
		   int index = cMgr.getChatType();
		   // Chat type index 0, 1, 2, 3 maps to message type 0, 1, 12, 6.
		   int buttonType = getButtonTypeByIndex(index);
		   // Type 6 is private chat, which needs a target role chosen from the popup.
		   if(buttonType == 6 && mSelectRole == null)
		   {
			   ServiceMgr.getRenderer().toast("私聊模式中，请选择私聊对象");
			   return;
		   }
			RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);		   
		   // Type 12 is guild chat, which needs a nonzero guild id.
		   if(buttonType == 12)
		   {
			   GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
			   if(gMgr.getGuildId() == 0)
			   {
				   this.toast("您还没有加入仙盟，还不能进行仙盟聊天");
				   return;
			   }
		   }
		   String str = mEdit.getText().toString();
		   ChatRoleInfoMgr mgr = GameModelMgr.get(ChatRoleInfoMgr.class);
		   VipMgr vMgr = GameModelMgr.get(VipMgr.class);
		   // Filtered words are masked by ChatContentFilter unless the type is 9.
		   if (buttonType != 9)
		   {
			   str = ChatContentFilter.maskFbWords(str);
		   }
		   ChatDataPacket packet = new ChatDataPacket();
		   // The combined channel (type 0) sends as type 1, so text typed in the combined tab at
		   // index 0 goes out with messageType 1.
		   packet.messageType = (byte) ( (buttonType == 0) ? 1 : buttonType);
		     
		   packet.msgContent = str;
		   packet.teamId = 0;
		   
		   // Recipient fields are filled whenever a popup role is selected, but the block-list and
		   // self checks apply only to type 6.
		   if ( mSelectRole != null)
		   {
			   packet.recvRoleId = mSelectRole.RoleId;
			   packet.recvRoleName=  mSelectRole.RoleName;
			   packet.recvVip = mSelectRole.vip;
			   if( mgr.isOnUnFriendList( mSelectRole.RoleId ) && buttonType == 6)
			   {
				   ServiceMgr.getRenderer().toast("该玩家在您屏蔽玩家列表中，您无法发送信息");
				   return;
			   }
			   if(buttonType == 6)
			   {
				   if(mSelectRole.RoleId == roleMgr.getRoleId())
				   {
					   toast("私聊模式中，无法同自己私聊！！");
					   return;
				   }
			   }
		   }
		   SettingMgr sMgr = GameModelMgr.get(SettingMgr.class);
		   // When the hide-VIP setting is on, the sender's VIP level is sent as 0.
		   if(sMgr.isHideVip())
		   {
			   packet.sendVip = 0;
		   }
		   else
		   {
			   int vip = vMgr.getVipLevel();
			   packet.sendVip = (byte) vip;
		   }
		   packet.sendRoleId = roleMgr.getRoleId();
		   packet.sendRoleName = roleMgr.getRoleName();
		   packet.sendRoleSex = roleMgr.getSex();
		   packet.sendRolePosition = 0;
		   packet.items = null;
		   // The input is cleared before the packet is sent.
		   mEdit.setText("");
		   ServiceMgr.getCommunicator().send(2801, packet);
	}
	
	//update the dialog of chat
	public void updateScroller()
	{
		// Reads the container's y before the rebuild, which sets it back to 0.
		int heigth = mSprite.getY();
		sortedByButtonId();
		mScroller.removeAllChildren();
		mSprite.removeAllChildren();
		// Each row is placed at the running total, and the total then grows by the row height plus
		// a 3 px gap; rows 40 and 25 high sit at y 0 and 43, and total ends at 71.
		int total = 0;
		int lastHeigh = 0;
		boolean isMySelf = false; 
		int num = mShowChatData.size();
		for(int i = 0; i < num; i++)
		{
			ChatDataPacket packet = mShowChatData.get(i);
			ChatRichContent item = new ChatRichContent(this);
			item.updateContent(packet);
			item.measureSize();
			mSprite.addChild(item.setY(total));
			total += item.getHeight() + 3;
			// Only the last row records whether the local role sent it and how tall it is; these
			// values pick the scroll target below.
			if(i == num -1)
			{
				RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
				if(mShowChatData.get(i).sendRoleId == roleMgr.getRoleId())
				{
					isMySelf = true;
				}		
				lastHeigh = item.getHeight() + 3;
			}
		}
		mScroller.addChild(mSprite.setX(0).setY(0));
		
		ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
		// On the first rebuild after the flag is set, the list scrolls to the bottom and the flag
		// is cleared. After that it scrolls to the bottom when the last message is the player's
		// own, and otherwise to the last row's height minus the saved y, for example 28 - 0 = 28.
		if(cMgr.GetChatFirst())
		{
			mScroller.scrollTo(0, total, 0);
			cMgr.SetChatFirst(false);
		}
		else if(! isMySelf)
		{
			mScroller.scrollTo(0, -heigth + lastHeigh, 0);
		}
		else
			mScroller.scrollTo(0, total, 0);
	}
	
	/**
	 * Any index outside 0 to 3 gives 0, which is handled like the combined channel.
	 */
	public int getButtonTypeByIndex(int index)
	{
		int buttonType = 0;
		if(index == 0)
			buttonType = 0;
		if(index == 1)
			buttonType = 1;
		if(index == 2)
			buttonType = 12;
		if(index == 3)
			buttonType = 6;
		
		return buttonType;
	}
		
	//按照当前频道筛选信息
	public void sortedByButtonId()
	{

	    // Type 0 copies every packet; any other type keeps only packets whose messageType equals
	    // it. Both keep the source order.
	    ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);      
	    int index = cMgr.getChatType();
	    int buttonType = getButtonTypeByIndex(index);
	    
	    mShowChatData.clear();
	    List<ChatDataPacket> chatList = GameModelMgr.get(ChatMgr.class).getChatPacketList();
	    for (int i = 0; i < chatList.size(); i++)
	    {
		     if(buttonType == 0)
		     {			     
			     mShowChatData.add(chatList.get(i));
		     }
		     else if(chatList.get(i).messageType == buttonType)
		     {
			     mShowChatData.add(chatList.get(i));
		     }
	     }
    }
	
	private void listenToChatData()
	{
		listenTo(ChatEvent.CHAT_CONTENT_NTY, new GameObserver<Void>()
		{

			@Override
			public void update(GameObservable src, Void data)
			{
				// The rebuild is handed to post instead of running inside the observer callback.
				post(new Runnable()
				{
					@Override
					public void run()
					{
						updateScroller();
						ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
						// Chat type 3 is private chat; its hint names the selected role or asks
						// for one to be chosen from the list on the right.
						if (cMgr.getChatType() == 3)
						{
							ChatRoleInfo mSelectRole = cMgr.getPopupRoleInfo();
							if (mSelectRole == null)
								mEdit.setHint("私聊模式中，请在右侧好友列表中选中私聊对象");
							else
								mEdit.setHint("私聊模式中，您将同" + mSelectRole.RoleName + "私聊");
						}
						else
							mEdit.setHint("请输入您想说的话(谨防充值中奖诈骗)");
					}
				});
			}
		});
	}
	
	private void listenToEdit()
	{
		listenTo(ChatEvent.CHAT_EDIT_NTY, new GameObserver<Void>()
		{
			@Override
			public void update(GameObservable src, Void data)
			{
				post(new Runnable()
				{
					@Override
					public void run()
					{
						ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
						// Appends to the current input instead of replacing it.
						mEdit.setText(mEdit.getText() + cMgr.getString());
					}
				});
			}
		});
	}
}
