/*
 * Keeps client-side chat state and builds display text from it. ChatDataHandler passes incoming
 * packets to addChatData, which stores them in a history capped at CHAT_DATA_LINE; they are read
 * back by position or as the latest N. Lookup methods map a numeric message type to a label, a
 * color and whether the sender's name is shown. The HTML builders compose font-tagged fragments,
 * using ChatImageConfig for emoticon tags, RoleMgr for the local role id and ItemMgr for item
 * names. The remaining fields hold UI selections between calls.
 */
package com.fenrelia.logic.chat.model;

import android.content.Context;
import android.text.TextUtils;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.packet.ChatDataPacket;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.ArrayList;
import java.util.List;

public class ChatMgr implements GameModel{
	public static final byte MALE = 0;// 男 
	public static final byte FEMALE = 1;// 女

	static final Logger LOG = LoggerFactory.get(ChatMgr.class);
	/**
	 * Maximum number of stored chat packets; once it is reached, each new packet evicts the
	 * oldest.
	 */
	public static  final int CHAT_DATA_LINE = 50;
	public static  final int CHAT_LINE = 3;
	/**
	 * Kept oldest first: index 0 is the oldest packet still held.
	 */
	private List<ChatDataPacket> mChatList = new ArrayList<ChatDataPacket>();

	/**
	 * A separate observable from ChatEvent; observers added through addChatNoticeListener receive
	 * the packet passed to notifyChatNoticeListeners.
	 */
	private GameObservable mChatNotice = new GameObservable();
	private boolean mIsNotice = false;
	private boolean isChatPanel = true;
	private int mButtonType;
	private int mPopupPanel;
	private ChatRoleInfo mSelectRole;
	private String mStr;
	private ChatRoleInfo mNewRoleInfo;
	private int mCostGold;
	private boolean isFirst;
	
	@Override
	public void loadConfig(Context context) throws Exception {
		// Resets the selection defaults but leaves the chat history as it is. The cost of 10 holds
		// only until ChatRoleListHandler stores the packet's value.
		mButtonType = 0;
		mPopupPanel = 2;
		mStr = "";
		mCostGold = 10;
		isFirst = true;
	}
	
	public void SetChatFirst(boolean first)
	{
		isFirst = first;
	}
	public boolean GetChatFirst()
	{
		return isFirst;
	}
	
	public int getCostGold()
	{
		return mCostGold;
	}
	
	public void setCostGold(int num)
	{
		mCostGold = num;
	}
	
	public String getString()
	{
		return mStr;
	}
	
	public void setString(String str)
	{
		mStr = str;
	}
	
	public int getChatType()
	{
		return mButtonType;
	}
	public void setChatType(int type)
	{
		mButtonType = type;
	}
	
	/**
	 * Appends one asterisk per count, so 3 gives "***" and zero or a negative count gives an empty
	 * string.
	 */
	public String getStarByCount(int starCount)
	{
		StringBuilder builder = new StringBuilder("");
		for(int i = 0 ; i < starCount; i++)
		{
			builder.append("*");
		}
		return builder.toString();
	}
	
	/**
	 * Estimates display lines as 1, or 2 when the content is longer than 45 characters. A
	 * 46-character message gives 2, and so does any longer one.
	 */
	public int getCountNumByData(ChatDataPacket packet)
	{
		int Line = 1;
		if(45 < packet.msgContent.length())
		{
			Line ++;
		}
		
		return Line;
	}
	
	public void setChatPanel(boolean pass)
	{
		isChatPanel = pass;
	}
	
	public boolean getChatPanel()
	{
		return isChatPanel;
	}
	
	
	public void addChatNoticeListener(GameObserver<ChatDataPacket> observer)
	{
		mChatNotice.addObserver(observer);
	}
	
	public void notifyChatNoticeListeners(ChatDataPacket packet)
	{
		mChatNotice.notifyObservers(packet);
	}
	
	public void setChatRole(ChatRoleInfo info)
	{
		mSelectRole = info;
	}
	
	public ChatRoleInfo getRoleInfo()
	{
		return mSelectRole;
	}
	
	public void SetNotice(boolean pass)
	{
		mIsNotice = pass;
	}
	
	public boolean getNotice()
	{
		return mIsNotice;
	}
	
	/**
	 * Null packets are ignored.
	 */
	public void addChatData(ChatDataPacket packet)
	{
		if(packet != null)
		{
			int size = mChatList.size();
			// At capacity the list is shifted left in place, dropping index 0, and the new packet
			// overwrites the last slot, so the size stays at 50. For example, with 50 entries the
			// old entry 1 becomes entry 0 and the new packet becomes entry 49.
			if(mChatList.size() >= CHAT_DATA_LINE)
			{
				for(int i = 0; i < size - 1; i++)
				{
					mChatList.set(i, mChatList.get(i + 1));
				}
				mChatList.set(size - 1, packet);
			}
			else
			{
				mChatList.add(packet);
			}
		}
	}
	
	public void ClearChatData()
	{
		mChatList.clear();
	}

	public List<ChatDataPacket> getChatPacketList()
	{
		return mChatList;
	}
	
	/**
	 * Returns null for a position outside 0..size-1 instead of throwing.
	 */
	public ChatDataPacket getChatPacket(int position)
	{
		ChatDataPacket packet = null;
		if(0 <= position && position < mChatList.size())
		{
			packet = mChatList.get(position);
		}
		
		return packet;
	}
	
	/**
	 * Unlisted types fall back to the default label. Type 11 is also the type ChatDataHandler
	 * shows as a marquee.
	 */
	public String getStrByMsgType(int type)
	{
		String typeStr = "【其他】";
		if(type == 1)
		{
			typeStr = "【世界】";
		}
		else if(type == 6)
		{
			typeStr = "【私聊】";
		}
		else if(type == 9)
		{
			typeStr = "【GM】";
		}
		else if(type == 12)
		{
			typeStr = "【仙盟】";
		}
		else if(type == 8)
		{
			typeStr = "【公告】";
		}
		else if(type == 11)
		{
			typeStr = "【喇叭】";
		}
		else if(type == 0)
		{
			typeStr = "【全部】";
		}
		else if(type == 4)
		{
			typeStr = "【组队】";
		}
		return typeStr;
	}
	
	/**
	 * The result has length count, with the newest packet last. When fewer than count packets are
	 * stored, the first loop sets j to the shortfall so the leading slots stay null. For example,
	 * with 3 stored and count 5, j is 2, i starts at 0, and datas[2..4] get packets 0..2. With
	 * enough packets, j stays 0 and i starts at size minus count.
	 */
	public ChatDataPacket[] getLatestMessages(int count) {
		ChatDataPacket[] datas = new ChatDataPacket[count];
		int j = 0;
		for (int i = mChatList.size(); i < count; i++) {
			j++;
		}
		for (int i = mChatList.size() - count + j; j < count; i++, j++) {
			datas[j] = mChatList.get(i);
		}
		
		return datas;
	}
	
	
	
	/**
	 * ARGB ints with full alpha, chosen per message type; unlisted types keep 0xffffffff.
	 */
	public int getContentColor(int type)
	{
		int color = 0xffffffff;
		if(type == 1)
		{
			color = 0xffffffff;
		}
		else if(type == 6)
		{
			color = 0xffff52e5;
		}
		else if(type == 9)
		{
			color = 0xffff52e5;
		}
		else if(type == 12)
		{
			color = 0xffffc156;
		}
		else if(type == 8)
		{
			color = 0xff00FFE1;
		}
		else if(type == 11)
		{
			color = 0xff96FF55;
		}
		else if(type == 0)
		{
			color = 0xffc3b679;
		}
		else if(type == 4)
		{
			color = 0xff48FE00;
		}
		
		return color;
	}
	
	
	/**
	 * Colors are keyed 1 to 5; any other value gets the same color as type 2.
	 */
	public int getTeamColor(int type)
	{
		int color = 0xff00CA00;
		if(type == 1)
		{
			color = 0xffffffff;
		}
		else if(type == 2)
		{
			color = 0xff00CA00;
		}
		else if(type == 3)
		{
			color = 0xff709FFF;
		}
		else if(type == 4)
		{
			color = 0xffDE6CFF;
		}
		else if(type == 5)
		{
			color = 0xffFF9000;
		}
		
		return color;
	}
	
	/**
	 * Hex RGB strings without '#' for HTML font tags, matching getContentColor for types 1, 6, 9,
	 * 12, 8, 11 and 0. Any other type, including 4, gets ffffff.
	 */
	public String getContentStrColor(int type)
	{
		String color = "ffffff";
		if(type == 1)
		{
			color = "ffffff";
		}
		else if(type == 6)
		{
			color = "ff52e5";
		}
		else if(type == 9)
		{
			color = "ff52e5";
		}
		else if(type == 12)
		{
			color = "ffc156";
		}
		else if(type == 8)
		{
			color = "00ffe1";
		}
		else if(type == 11)
		{
			color = "96ff55";
		}
		else if(type == 0)
		{
			color = "c3b679";
		}
		
		return color;
	}
	
	/**
	 * Returns true only for types 1, 6, 12, 11 and 4; every other type, including 9, 8 and 0,
	 * returns false.
	 */
	public boolean isGetRoleName(int type)
	{
		boolean ret = true;
		if(type == 1)
		{
			ret = true;
		}
		else if(type == 6)
		{
			ret = true;
		}
		else if(type == 9)
		{
			ret = false;
		}
		else if(type == 12)
		{
			ret = true;
		}
		else if(type == 8)
		{
			ret = false;
		}
		else if(type == 11)
		{
			ret = true;
		}
		else if(type == 0)
		{
			ret = false;
		}
		else if(type == 4)
		{
			ret = true;
		}
		else
		{
			ret = false;
		}
		return ret;
	}
	
	public void setPopupType(int type)
	{
		mPopupPanel = type;
	}
	
	public int getPopupType()
	{
		return mPopupPanel;
	}
	
	public void setPopupRoleInfo(ChatRoleInfo info)
	{
		mNewRoleInfo = info;
	}

	public ChatRoleInfo getPopupRoleInfo()
	{
		return mNewRoleInfo;
	}
	

	/**
	 * Any value other than FEMALE, including an unknown one, gets the first icon path.
	 */
	public String getSexIcon(byte sex)
	{
		String Icon = "res/img01/common_nr_touxiang_nan.png";
		if(sex == FEMALE)
		{
			Icon = "res/img01/common_nr_touxiang_nv.png";
		}
		return Icon;
	}
	

	/**
	 * Builds black-font padding with four &nbsp; per unit. For example, 2 gives eight &nbsp;
	 * inside one font tag, and 0 or less gives an empty string.
	 */
	public String getSpace(int size)
	{
		String ret;
		if(size <= 0)
		{
			ret = "";
		}
		else
		{
			StringBuilder builder = new StringBuilder();
			int i;
			builder.append("<font color=\"#000000\">");
			for(i = 0; i < size; i++)
			{
				builder.append("&nbsp;&nbsp;&nbsp;&nbsp;");
			}
			builder.append("</font>");
			ret = builder.toString();
		}
		
		return ret;
	}
	
	/**
	 * The role name is HTML-encoded so that markup in a name shows as text. The color is a hex
	 * string without '#', such as the ones getContentStrColor returns.
	 */
	public String getNameHtml(String roleName, String color)
	{
		String content = "<font color=\"#" + color + "\">"
		+ "<u>" + TextUtils.htmlEncode(roleName) + "</u>"
		+ "：&nbsp;</font>";
		return content;
	}
	
	/**
	 * Builds the header from the local role's side of the conversation. Returns an empty string if
	 * this role is neither sender nor receiver, or if the VIP level is above 12.
	 */
	public String getPrivateNameHtml(ChatDataPacket packet, String Color)
	{
		String html ="";
		
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		if(roleMgr.getRoleId() == packet.sendRoleId && packet.recvVip <= 0)
		{
			html = "<font color=\"#" + Color + "\">我对" + "<u>" + TextUtils.htmlEncode(packet.recvRoleName) + "</u>"
			+ "说：&nbsp;</font>";
		}
		else if(roleMgr.getRoleId() == packet.sendRoleId && packet.recvVip > 0 && packet.recvVip <= 12)
		{
			html = "<font color=\"#" + Color + "\">我对";
			// room for the VIP icon
			html += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
			html += "<u>" + TextUtils.htmlEncode(packet.recvRoleName) + "</u>"
			+ "说：&nbsp;</font>";
		}
		else if(roleMgr.getRoleId() == packet.recvRoleId && packet.sendVip <= 0)
		{
			html = "<font color=\"#" + Color +"\">"
			+ "<u>" + TextUtils.htmlEncode(packet.sendRoleName) + "</u>"
			+ "对我说：&nbsp;</font>";
		}
		else if(roleMgr.getRoleId() == packet.recvRoleId && packet.sendVip > 0 && packet.sendVip <= 12)
		{
			html = "<font color=\"#" + Color + "\">";
			html += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
			html += "<u>" + TextUtils.htmlEncode(packet.sendRoleName) + "</u>"
			+ "对我说：&nbsp;</font>";
		}
		
		return html;
	}
	
	
	/**
	 * Wraps the filtered content in the type's color from getContentStrColor.
	 */
	public String getContext(String msgContent, int msgType)
	{
		String content = "<font color=\"#" + getContentStrColor(msgType) + "\">"
		+ getFilterStr(msgContent)
		+ "</font>";
		return content;
	}
	
	public String getTeamContext(String msgContent)
	{
		// first six characters hold the name color
		String color = TextUtils.htmlEncode(msgContent.subSequence(0, 6).toString());
		// Content shorter than six characters makes subSequence throw. Six hex digits followed by
		// a name split into that color and that name.
		String roleName = TextUtils.htmlEncode(msgContent.subSequence(6, msgContent.length()).toString());
		
		String name = "<font color=\"#" + color + "\"><u>" + roleName + "</u></font>";
		name = "<font color=\"#48fe00\">邀请你一同击杀</font>" + name + "<font color=\"#48fe00\">,<u>点击加入队伍</u></font>";
		
		return name;
	}
	
	public String getEquipName(int itemId, boolean isUseHtml)
	{
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		ItemTemplate item = iMgr.getItemTemplate(itemId);
		String name = "";
		// An unknown item id gives an empty string. With isUseHtml, the name is underlined in the
		// color ItemMgr returns for the item's color field.
		if(item != null)
		{
			if(!isUseHtml)
			{
				name = item.name;
			}
			else
			{
				String color = iMgr.getColorStrFormType(item.color);
				name = "<font color=\"#" + color + "\">" + "<u>" + item.name + "</u>" + "</font>";
			}
		}
		
		return name;
	}
	
	/**
	 * Encoding runs before replacement, so the inserted &nbsp; entities stay markup. Bracketed
	 * tags still match, because htmlEncode leaves brackets and letters unchanged, and each tag
	 * becomes six &nbsp; as space for its image. ChatImageConfig.loadConfig must have run first,
	 * or the list is null.
	 */
	private static String getFilterStr(String context)
	{
		String displayText = TextUtils.htmlEncode(context);
		ChatImageConfig emo = GameModelMgr.get(ChatImageConfig.class);
		
		List<String> map = emo.getImageList();
		for (int i = 0; i < map.size(); i++) {
			displayText = displayText.replace(map.get(i), "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		}
		
		return displayText;
	}
}
