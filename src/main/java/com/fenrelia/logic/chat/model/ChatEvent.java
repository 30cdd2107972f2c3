/*
 * Holds static GameObservable channels shared by the chat and friend code. ChatDataHandler fires
 * CHAT_CONTENT_NTY after each chat packet, and ChatRoleListHandler fires CHAT_FRIEND_NTY after
 * updating the friend lists.
 */
package com.fenrelia.logic.chat.model;

import com.fenrelia.data.GameObservable;

public class ChatEvent {

	// use for refresh chat content
	public static final GameObservable CHAT_CONTENT_NTY = new GameObservable();
	public static final GameObservable CHAT_PRIVATE_CHANNEL = new GameObservable();
	public static final GameObservable CHAT_EDIT_NTY = new GameObservable();
	
	public static final GameObservable CHAT_FRIEND_NTY = new GameObservable();

	public static final GameObservable FRIEND_NEW_NTY = new GameObservable();
	
	public static final GameObservable FRIEND_CLOSE_PANEL = new GameObservable();
	public static final GameObservable FRIEND_OPEN = new GameObservable();
	public static final GameObservable FRIEND_CLOSE = new GameObservable();
}
