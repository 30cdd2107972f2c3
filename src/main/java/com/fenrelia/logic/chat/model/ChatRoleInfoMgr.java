/*
 * Keeps the client's role lists for chat and friends: nearby, friends, guild members, the
 * shut-down list and recent contacts, each an ArrayList in a map keyed by a short type from 1 to
 * 5, plus separate lists for recommended roles and roles to add. loadConfig builds every list and
 * must run before any other method, because until then the fields are null. Mutators check the
 * type range and dedupe or cap where noted. Getters hand back the live lists, so edits by callers
 * change this state.
 */
package com.fenrelia.logic.chat.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.structure.ChatGetRoleType;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;
import com.fenrelia.logic.friend.model.RecommonRoleInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRoleInfoMgr implements GameModel {

	static final Logger LOG = LoggerFactory.get(ChatRoleInfoMgr.class);

	// 帮派成员 好友 就近 非好友
	public static final short NEAR_BY_ROLE_LIST = ChatGetRoleType.GET_NEAR_ROLE_LIST;
	/**
	 * Types 1 to 4 come from ChatGetRoleType; 5 for contacts and 6 for everyone are local. Only 1
	 * to 5 get a list in loadConfig, so getRoleListByType(All_ROLE_LIST) returns null.
	 */
	public static final short FRIEND_ROLE_LIST  = ChatGetRoleType.GET_FRIEND_LIST;
	public static final short GUILD_MEM_ROLE_LIST   = ChatGetRoleType.GET_GUILD_LIST;
	public static final short SHUT_DOWN_ROLE_LIST   = ChatGetRoleType.GET_UN_FRIEND_LIST;
	// 聊天列表
	public static final short CONTACT_ROLE_LIST = 5;
	// 所有人列表
	public static final short All_ROLE_LIST = 6;
	
	/**
	 * Upper bound on the contact list, kept only by AddContactRoleInfo; for example, a 51st
	 * contact pushes out the entry at index 0.
	 */
	public static final int CONTACT_NUM = 50;
	// 添加好友列表
	private List<ChatRoleInfo> mRoleList;
	/**
	 * Keys are boxed Short values, so a lookup must pass a short; an int would box to Integer and
	 * find nothing.
	 */
	private Map<Short, List<ChatRoleInfo>> mRoleListMap;
	private List<RecommonRoleInfo> mRecommondRole;//推荐好友列表

	public List<ChatRoleInfo> getRoleListByType(short type){
		// Returns the live list, or null for a type with no entry, such as 6.
		return mRoleListMap.get(type);
	}
	
	public void addRecommondRoleInfo(RecommonRoleInfo[] roleInfo){
		// Replaces rather than appends: the previous recommendations are dropped first.
		mRecommondRole.clear();
		mRecommondRole.addAll(Arrays.asList(roleInfo));
	}	
	public List<RecommonRoleInfo> getRecommondRoleInfo() {
		return mRecommondRole;
	}
	
	public void AddRoleInfo(short type, ChatRoleInfo role){
		
		// Types outside 1 to 5 and null roles are ignored without notice.
		if (type < ChatRoleInfoMgr.NEAR_BY_ROLE_LIST || type > ChatRoleInfoMgr.CONTACT_ROLE_LIST || null == role)
		{
			return;
		}
		
		// Duplicates are judged by RoleId alone, so a newer copy of a role already listed is not
		// stored and the old fields stay.
		if(IsInRoleInfo(type, role))
		{
			return;
		}
		else
		{
			List<ChatRoleInfo> roleInfo = getRoleListByType(type);
			roleInfo.add(role);
		}
		
	}
	
	public boolean IsInRoleInfo(short type, ChatRoleInfo role){
		
		int len = 0;
		int i = 0;
		// There is no range check here: a type without a list makes size() throw a
		// NullPointerException, and role must not be null.
		List<ChatRoleInfo> roleInfo = getRoleListByType(type);
		len = roleInfo.size();
		for(; i < len; ++i)
		{
			if(roleInfo.get(i).RoleId == role.RoleId)
			{
				return true;
			}
		}
		return false;
		
	}
	
	public void AddContactRoleInfo(ChatRoleInfo role)
	{
		List<ChatRoleInfo> roleList = getRoleListByType(ChatRoleInfoMgr.CONTACT_ROLE_LIST);
		
		if (null == role)
		{
			return;
		}
		int i = 0;
		int len = roleList.size();
		int pos = 0;
		int beg = 0;
		// Compacts in place: pos always equals i at the top of each pass, and each entry whose
		// RoleId differs from role is copied down to index beg, so matches are squeezed out and
		// order is kept. For example, with [A,B,C] and role B, after i=1 beg is 1 and pos is 2; at
		// i=2 C is copied to index 1, giving [A,C,C]; the tail from index 2 is cleared to [A,C],
		// and B is appended to give [A,C,B].
		for(;i < len; ++i)
		{
			if(beg != pos)
			{
				roleList.set(beg, roleList.get(pos));
			}
			if(roleList.get(i).RoleId == role.RoleId)
			{
				pos++;
			}
			else
			{
				pos++;
				beg++;
			}
		}
		// beg equals pos only when no entry matched; otherwise the matched entries are dropped
		// before role is appended.
		if(beg == pos)
		{
			roleList.add(role);
		}
		else
		{
			roleList.subList(beg, len).clear();
			roleList.add(role);
		}
		
		// 超出上限时把最新的联系人前移
		int nLen = roleList.size();
		nLen = nLen - CONTACT_NUM;
		// Drops the oldest entries from the front: with 53 entries nLen is 3, indices 3 to 52
		// shift to 0 to 49, and the tail is cut, leaving the newest 50 with the added role last.
		if(nLen >0)
		{
			for( i = 0; i < CONTACT_NUM; ++i)
			{
				roleList.set(i, roleList.get(i+ nLen));
			}
			roleList.subList(CONTACT_NUM, roleList.size()).clear();
		}
	}
	
	public void AddAllContactRoleInfo(List<ChatRoleInfo> contactRoleList){
		List<ChatRoleInfo> roleList = getRoleListByType(ChatRoleInfoMgr.CONTACT_ROLE_LIST);
		// Replaces the contact list as given, with no dedupe and no CONTACT_NUM cap; a null
		// argument makes addAll throw.
		roleList.clear();
		roleList.addAll(contactRoleList);
	}
	
	public void AddRoleList(short type, List<ChatRoleInfo> roleList)
	{
		if (type < ChatRoleInfoMgr.NEAR_BY_ROLE_LIST || type > ChatRoleInfoMgr.CONTACT_ROLE_LIST)
		{
			return;
		}
		// The list is cleared even when roleList is null, so passing null empties that category.
		getRoleListByType(type).clear();
		if (null != roleList)
		{
			getRoleListByType(type).addAll(roleList);	
		}
		
	}
	
	public void AppandRoleList(short type, List<ChatRoleInfo>roleList){
		if (type < ChatRoleInfoMgr.NEAR_BY_ROLE_LIST || type > ChatRoleInfoMgr.CONTACT_ROLE_LIST || null == roleList)
		{
			return;
		}
		// Appends without the RoleId dedupe that AddRoleInfo applies.
		getRoleListByType(type).addAll(roleList);
	}
	
	@Override
	public void loadConfig(Context context) throws Exception {
		// Recreates every list, so a second call discards all held roles; type 6 gets no list.
		List<ChatRoleInfo> mNearByList = new ArrayList<ChatRoleInfo>();
		List<ChatRoleInfo> mFriendList = new ArrayList<ChatRoleInfo>();
		List<ChatRoleInfo> mGuildMemList = new ArrayList<ChatRoleInfo>();
		List<ChatRoleInfo> mShutDownList = new ArrayList<ChatRoleInfo>();
		List<ChatRoleInfo> mContextList	= new ArrayList<ChatRoleInfo>();
		mRoleList = new ArrayList<ChatRoleInfo>();
		mRoleListMap = new HashMap<Short, List<ChatRoleInfo>>();
		mRecommondRole = new ArrayList<RecommonRoleInfo>();
		
		mRoleListMap.put(ChatRoleInfoMgr.NEAR_BY_ROLE_LIST, mNearByList);
		mRoleListMap.put(ChatRoleInfoMgr.FRIEND_ROLE_LIST, mFriendList);
		mRoleListMap.put(ChatRoleInfoMgr.GUILD_MEM_ROLE_LIST, mGuildMemList);
		mRoleListMap.put(ChatRoleInfoMgr.SHUT_DOWN_ROLE_LIST, mShutDownList);
		mRoleListMap.put(ChatRoleInfoMgr.CONTACT_ROLE_LIST, mContextList);
		
	}
	
	public void ClearAllRoleInfo(){
		// Empties the five typed lists only; the add-friend and recommended lists keep their
		// contents.
		mRoleListMap.get(NEAR_BY_ROLE_LIST).clear();
		mRoleListMap.get(FRIEND_ROLE_LIST).clear();
		mRoleListMap.get(GUILD_MEM_ROLE_LIST).clear();
		mRoleListMap.get(SHUT_DOWN_ROLE_LIST).clear();
		mRoleListMap.get(CONTACT_ROLE_LIST).clear();
	}
	
	public void setFriendOnLine(short type, long roleId, boolean onLine)
	{
		if (type < ChatRoleInfoMgr.NEAR_BY_ROLE_LIST || type > ChatRoleInfoMgr.CONTACT_ROLE_LIST)
		{
			return;
		}
		
		List<ChatRoleInfo> roleList = getRoleListByType(type);
		if (roleList != null) {
			int length = roleList.size();
			for (int i=0; i<length; i++) {
				if (roleList.get(i).RoleId == roleId) {
					// Updates every entry with that RoleId, not just the first one.
					roleList.get(i).onLine = (byte) (onLine?1:0);
				}
			}
		}
	}
	
	public void deleteFriend(short type, long roleId)
	{
		if (type < ChatRoleInfoMgr.NEAR_BY_ROLE_LIST || type > ChatRoleInfoMgr.CONTACT_ROLE_LIST)
		{
			return;
		}
		
		List<ChatRoleInfo> roleList = getRoleListByType(type);
		if (roleList != null) {
			int length = roleList.size();
			int count = -1;
			// count ends as the index of the last match, and remove(int) deletes only that one
			// entry by position.
			for (int i=0; i<length; i++) {
				if (roleList.get(i).RoleId == roleId) {
					count = i;
				}
			}
			if (count != -1) {
				roleList.remove(count);
			}
		}
	}
	
	public boolean isOnUnFriendList(long roleId) {
		// Checks membership in the shut-down list by RoleId.
		List<ChatRoleInfo> roleList = getRoleListByType(ChatRoleInfoMgr.SHUT_DOWN_ROLE_LIST);
		if (roleList != null) {
			int length = roleList.size();
			for (int i=0; i<length; i++) {
				if (roleList.get(i).RoleId == roleId) {
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}
	
	public void setAddFriend(ChatRoleInfo[] friendList){
		mRoleList.clear();
		// Replaces the add-friend list with the array's entries; getAddFriend returns this same
		// live list.
		mRoleList.addAll(Arrays.asList(friendList));
	}
	
	public List<ChatRoleInfo> getAddFriend(){
		return mRoleList;
	}
}
