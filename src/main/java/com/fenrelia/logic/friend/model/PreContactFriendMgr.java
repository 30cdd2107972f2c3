/*
 * Saves an array of ChatRoleInfo to a private SharedPreferences file under a caller-chosen key,
 * and reads it back. On write, CodecMgr encodes the array into a ByteBuffer, decode turns those
 * bytes into a string at one char per byte, and the editor commits it. On read, the string becomes
 * bytes again through the same ISO-8859-1 charset, and CodecMgr decodes them into an array. init
 * must run before any other method, because every method uses the static _pref it sets.
 */
package com.fenrelia.logic.friend.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;
import com.fenrelia.network.packet.codec.CodecMgr;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;

/**
 * 管理聊天联系人信息
 * 
 *
 */
public class PreContactFriendMgr {

	private static SharedPreferences _pref;
	static final Logger LOG = LoggerFactory.get(PreContactFriendMgr.class);
	public static final String DIR = "com.fenrelia.game.friend";
	

	/**
	 * Until this runs, _pref is null and every other method throws a NullPointerException.
	 */
	public static void init(Context context) {
		_pref = context.getSharedPreferences(DIR, Context.MODE_PRIVATE);
	}
	
	public static String getString(String key){
		return _pref.getString(key, null);
	}
	
	public static String getString(String key, String defValue){
		return _pref.getString(key, defValue);
	}	
	
	public static void StoreFriendInfo(String name,ChatRoleInfo[] contacts) throws Exception {
		// The buffer is sized exactly to the length the codec reports for this array.
		int length = CodecMgr.getPacketLength(contacts);
		ByteBuffer buff = ByteBuffer.allocate(length);
        CodecMgr.encode(buff, contacts);
		// flip sets the limit to the end of the encoded bytes and the position to zero, so decode
		// reads only what was written.
		buff.flip();
		SharedPreferences.Editor edit = _pref.edit();
		edit.putString(name, decode(buff));
		// commit writes synchronously and replaces any value already stored under the same key.
		edit.commit();
	}
	
	
	/**
	 * Copies the list into an array in the same order, then uses the array overload.
	 */
	public static void StoreFriendInfo(String name, List<ChatRoleInfo> roleList) throws Exception {
		int len = roleList.size();
		ChatRoleInfo[] contacts = new ChatRoleInfo[len];
		for(int i = 0; i < len; i++) {
			contacts[i] = roleList.get(i);
		}
		StoreFriendInfo(name, contacts);
	}
	
	public static void getFriednInfo(String name, List<ChatRoleInfo> roleList) throws Exception {
		// A missing key leaves roleList untouched, and found entries are appended after whatever
		// the list already holds.
		String chatInfo = _pref.getString(name, null);
		if (chatInfo != null ) {
			// ISO-8859-1 maps each char back to exactly one byte, reversing decode.
			ByteBuffer buff = ByteBuffer.wrap(chatInfo.getBytes(Charset.forName("ISO-8859-1")));
			ChatRoleInfo[] contacts = (ChatRoleInfo[]) CodecMgr.decode(buff, ChatRoleInfo[].class);
			
			for(int i = 0; i < contacts.length; i++) {
				roleList.add(contacts[i]);
			}
		}
	}
	
	public static void getFriendInfo(String name,ChatRoleInfo[] contacts) throws Exception {
		String chatInfo = _pref.getString(name, null);
		if (chatInfo != null ) {
			ByteBuffer buff = ByteBuffer.wrap(chatInfo.getBytes(Charset.forName("ISO-8859-1")));
		    ChatRoleInfo[] loaded = (ChatRoleInfo[]) CodecMgr.decode(buff, ChatRoleInfo[].class);
		    // Copies only the shorter length. With 3 stored roles and contacts of length 5, slots
		    // 3 and 4 keep their old values; with 5 stored and length 3, the last 2 are dropped.
		    System.arraycopy(loaded, 0, contacts, 0, Math.min(loaded.length, contacts.length));
		    
		}
		
	}
	//按ISO-8859-1把缓冲区逐字节映射为字符串，任何字节都能原样读回
	public static String decode(ByteBuffer buffer) {
		String s = "";
		try {
			// If decoding throws, the exception is swallowed and the empty string is returned.
			s = Charset.forName("ISO-8859-1").newDecoder().decode(buffer).toString();
		} catch (Exception e) {
		}
		return s;
	}
	private PreContactFriendMgr() {
	}

	
}
