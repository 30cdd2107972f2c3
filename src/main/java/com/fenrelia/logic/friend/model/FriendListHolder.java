/*
 * Plain bundle of one image view and five text views for a single row, with public fields that
 * callers set and read directly.
 */
package com.fenrelia.logic.friend.model;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 朋友页面标签
 * 
 *
 */
public class FriendListHolder {
	public ImageView sexImage;
	public TextView name;
	public TextView level;
	public TextView camp;
	public TextView power;
	public TextView arenaRank;
}
