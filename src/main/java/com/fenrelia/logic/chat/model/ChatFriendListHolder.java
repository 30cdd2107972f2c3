/*
 * Holds three Android view references for one friend-list row.
 */
package com.fenrelia.logic.chat.model;

import android.widget.ImageView;
import android.widget.TextView;

public class ChatFriendListHolder {

	public ImageView sexImage;
	public TextView name;
	public ImageView foreBg;
}
