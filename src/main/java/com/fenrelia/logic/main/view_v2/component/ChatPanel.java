/*
 * Main-screen strip that shows up to three recent chat messages and refreshes whenever
 * ChatEvent.CHAT_CONTENT_NTY fires. updateMsg builds each line's string from a type prefix plus
 * either an item showcase or the sender and content, cutting long lines down. addMsg then splits
 * the line into text runs and inline images, where bracketed tokens that ChatImageConfig maps to
 * an image id become images. Text sprites come from a pool reused across refreshes through
 * _usedCount.
 */
package com.fenrelia.logic.main.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatEvent;
import com.fenrelia.logic.chat.model.ChatImageConfig;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.packet.ChatDataPacket;
import com.fenrelia.logic.chat.view_v2.ChatView;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemInstance;
import com.fenrelia.logic.item.model.structure.ItemTemplate;

import java.util.ArrayList;
import java.util.List;

public class ChatPanel extends XAnimation {
	static final Logger LOG = LoggerFactory.get(ChatPanel.class);
	/** 左边距 */
	private static final int LEFT = 65;
	/** 上边距 */
	private static final int TOP = 16;
	/** 每行文字的高度 */
	private static final int LINE_HEIGHT = 18;
	/** 同时可见的消息数量 */
	private static final int MAX_MSG_COUNT = 3;

	/**
	 * Horizontal spacing in pixels between consecutive text and image pieces on a line.
	 */
	private static final int GAP = 1;
	/** 最大长度 */
	private static final int MAX_LENGTH = 25;
	
	/** 文字缓存 */
	private List<XText> _txtCache;
	/**
	 * Number of pooled text sprites handed out during the current refresh; reset to zero so the
	 * next refresh reuses the pool from the start.
	 */
	private int _usedCount;
	private XSprite _msgLayer;

	public ChatPanel(XSprite creator) {
		super(creator);
		_txtCache = new ArrayList<XText>();
		this.addChild(createImage("res/img03/main_liaotian_ditu.png").setX(0).setY(14));
		this.addChild(createButton("res/img03/main_anniu_yun.png").setShrinkOnClick(true)
				.setClickPadding(5, 5, 300, 10)
				.setClickListener(ChatView.MENU_CLICKED)
				.setX(3).setY(25));
		
		_msgLayer = createSprite();
		this.addChild(_msgLayer);
		
		// Fills the panel once before subscribing, so messages show before any notification
		// arrives.
		updateMsg();
		listenToChatUpdate();
	}


	private void listenToChatUpdate() {
		this.listenTo(ChatEvent.CHAT_CONTENT_NTY, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				updateMsg();
			}
		});
	}
	
	/**刷新显示消息**/
	private void updateMsg(){
		_usedCount = 0;
		_msgLayer.removeAllChildren();
		
		ChatMgr cMgr = GameModelMgr.get(ChatMgr.class);
		// Slots can be null and are skipped, but the row still comes from the slot index, so a
		// null slot leaves a blank row.
		ChatDataPacket[] msgs = cMgr.getLatestMessages(MAX_MSG_COUNT);
		String msgStr;
		ChatDataPacket msgInfo;
		int n = msgs.length;
		for(int i = 0;i < n;i++){
			msgInfo = msgs[i];
			if(msgInfo != null){
				msgStr = cMgr.getStrByMsgType(msgInfo.messageType);
				
				// 包含装备信息，显示装备名字
				if (msgInfo.items != null && msgInfo.items.length > 0) {
					// Only the first attached item is shown, and its template lookup is used
					// without a null check.
					ItemInstance item = msgInfo.items[0];
					ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
					ItemTemplate itemTempl = iMgr.getItemTemplate(item.itemId);
					// The item branch never goes through the MAX_LENGTH trim.
					msgStr += msgInfo.sendRoleName + "展示[" + itemTempl.name + "]";
				}
				// 不含装备信息
				else {
					if(cMgr.isGetRoleName(msgInfo.messageType)){
						// 获取玩家昵称
						msgStr += msgInfo.sendRoleName + ": ";
					}
					if(msgInfo.teamId != 0){
						// The first six characters of the content are dropped; content shorter
						// than six characters throws here.
						msgStr += "邀请你一同击杀" + msgInfo.msgContent.substring(6, msgInfo.msgContent.length())
								+ ",点击加入队伍";
					} else {
						msgStr += msgInfo.msgContent;
					}
					if(msgStr.length() > MAX_LENGTH){
						msgStr = trimMsg(msgStr);
					} 
				}
				
				addMsg(msgStr, i, cMgr.getContentColor(msgInfo.messageType));
			}
		}
	}
	
	/***裁剪消息使不超过消息的最大长度**/
	private String trimMsg(String msg){
		// Runs only when the message is longer than 25, so the start index is at least 25. The
		// loop scans back from min(length-1, 28) to 25 for ']' so that a token ending just past
		// the limit is kept whole. For a 40-character message with ']' at index 27, 28 characters
		// plus an ellipsis remain. With no ']' in that window, the first 25 characters are kept.
		int startIndex = Math.min(msg.length() - 1,MAX_LENGTH + 3) ;
		for(int i = startIndex;i >= MAX_LENGTH;i--){
			if(msg.charAt(i) == ']'){
				return msg.substring(0, i + 1) + "…";
			}
		}
		return msg.substring(0, MAX_LENGTH) + "…";
	}
	
	/** 添加一行消息 */
	private void addMsg(String msg, int index, int color) {
		int x = LEFT;
		// Each row sits one line height below the last: row 2 is at y = 16 + 2×18 = 52.
		int y = TOP + index * LINE_HEIGHT;

		ChatImageConfig fMgr = GameModelMgr.get(ChatImageConfig.class);
		
		boolean inToken = false;
		// 当前文本片段的起始位置
		int txtStart = 0;
		int imgStart = 0;
		
		// Two-state scan: '[' marks a token start, and the matching ']' looks up the whole token,
		// brackets included. A mapped token flushes the text before it, draws the image and moves
		// txtStart past it. An unmapped token just ends the token state and stays part of the
		// text.
		for (int j = 0, len = msg.length(); j < len; j++) {
			char c = msg.charAt(j);
			if (!inToken) {
				if (c == '[') {
					inToken = true;
					imgStart = j;
					continue;
				}
			} else {
				if (c == ']') {
					String key = msg.substring(imgStart, j + 1);
					String imgId = fMgr.getImageId(key);
					if (imgId != null && imgId.length() > 0) {
						String textStr = msg.substring(txtStart, imgStart);
						
						XText txt = getTxt();
						this._msgLayer.addChild(txt.setTextColor(color)
								.setText(textStr).setX(x).setY(y));
						x += txt.getTextWidth()+GAP;
						XImage img = createImage(imgId);
						// The image is scaled to 0.8 about its left edge and vertical middle, so
						// its drawn width is 0.8 of its width, the same amount x advances by.
						this._msgLayer.addChild(img.setAlpha(getAlpha())
								.scaleX(0.8f, 0)
								.scaleY(0.8f, img.getHeight() / 2)
								.setX(x).setY(y - 2));
						x += (int) (img.getWidth() * 0.8f)+GAP;
						inToken = false;
						txtStart = j + 1;
					} else {
						inToken = false;
					}
				}
			}
		}
		
		// Draws what is left after the last image token, or the whole line when no token matched.
		if (txtStart < msg.length()) {
			this._msgLayer.addChild(getTxt()
					.setTextColor(color).setText(msg.substring(txtStart))
					.setX(x).setY(y));
		}
	}
	
	/** 获得文本精灵 */
	private XText getTxt() {
		XText txt;
		// The pool grows only once every cached sprite is in use. Reused sprites keep the size and
		// alpha set when they were created, and were detached by removeAllChildren in updateMsg.
		if (_usedCount >= _txtCache.size()) {
			txt = createText();
			txt.setTextSize(17).setAlpha(getAlpha());
			_txtCache.add(txt);
		} else {
			txt = _txtCache.get(_usedCount);
		}
		_usedCount++;
		return txt;
	}

}
