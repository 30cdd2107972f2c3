/*
 * Int codes 1 to 5 that select which role list to request; ChatRoleInfoMgr reuses 1 to 4 as its
 * list keys.
 */
package com.fenrelia.logic.chat.model.structure;

public class ChatGetRoleType {
	
	public final static int GET_NEAR_ROLE_LIST = 1;
	
	public final static int GET_FRIEND_LIST = 2;
	
	public final static int GET_GUILD_LIST = 3;
	
	public final static int GET_UN_FRIEND_LIST = 4;
	
	public final static int GET_ALL_ROLE_LIST = 5;
	

}
