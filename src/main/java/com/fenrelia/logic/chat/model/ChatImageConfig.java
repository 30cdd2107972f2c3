/*
 * Maps bracketed emoticon tags to image resource paths and keeps a list of the same tags.
 * loadConfig creates both collections, and each call replaces them. Because they are null until
 * then, loadConfig must run before any getter. ChatMgr's getFilterStr walks the tag list to swap
 * tags in chat text for padding.
 */
package com.fenrelia.logic.chat.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatImageConfig implements GameModel{

	static final Logger LOG = LoggerFactory.get(ChatImageConfig.class);
	/**
	 * Maps each tag to its resource path. Putting a key that is already present replaces its path,
	 * so the last put for a tag wins.
	 */
	private Map<String,String> mImageMap;
	private List<String> mImageList;
	
	@Override
	public void loadConfig(Context context) throws Exception {
		mImageMap = new HashMap<String, String>();
		mImageList = new ArrayList<String>();
		

		mImageMap.put("[坏笑]", "res/img00/chat_image_1.png");
		mImageMap.put("[微笑]", "res/img00/chat_image_2.png");
		mImageMap.put("[撇嘴]", "res/img01/chat_image_3.png");
		mImageMap.put("[好色]", "res/img01/chat_image_4.png");
		mImageMap.put("[得意]", "res/img01/chat_image_5.png");
		mImageMap.put("[流泪]", "res/img01/chat_image_6.png");
		mImageMap.put("[闭嘴]", "res/img01/chat_image_7.png");
		mImageMap.put("[呲牙]", "res/img01/chat_image_8.png");
		mImageMap.put("[奋斗]", "res/img01/chat_image_9.png");
		mImageMap.put("[可怜]", "res/img00/chat_image_10.png");
		mImageMap.put("[我晕]", "res/img00/chat_image_11.png");
		mImageMap.put("[委屈]", "res/img00/chat_image_12.png");
		mImageMap.put("[真衰]", "res/img00/chat_image_13.png");
		mImageMap.put("[擦汗]", "res/img00/chat_image_14.png");
		mImageMap.put("[惊恐]", "res/img00/chat_image_15.png");
		mImageMap.put("[可爱]", "res/img00/chat_image_16.png");
		mImageMap.put("[鼓掌]", "res/img00/chat_image_17.png");
		mImageMap.put("[疑问]", "res/img00/chat_image_18.png");
		mImageMap.put("[我吐]", "res/img00/chat_image_19.png");
		mImageMap.put("[害羞]", "res/img00/chat_image_20.png");
		mImageMap.put("[白眼]", "res/img00/chat_image_21.png");
		mImageMap.put("[鄙视]", "res/img00/chat_image_22.png");
		mImageMap.put("[敲打]", "res/img00/chat_image_23.png");
		mImageMap.put("[抠鼻]", "res/img00/chat_image_24.png");
		mImageMap.put("[抓狂]", "res/img00/chat_image_25.png");
		mImageMap.put("[发怒]", "res/img01/chat_image_26.png");
		mImageMap.put("[坏笑]", "res/img01/chat_image_27.png");
		mImageMap.put("[亲亲]", "res/img01/chat_image_28.png");
		mImageMap.put("[偷笑]", "res/img01/chat_image_29.png");
		mImageMap.put("[难过]", "res/img01/chat_image_30.png");
		mImageMap.put("[心碎]", "res/img01/chat_image_31.png");
		mImageMap.put("[胜利]", "res/img01/chat_image_32.png");
		mImageMap.put("[强大]", "res/img01/chat_image_33.png");
		mImageMap.put("[弱小]", "res/img01/chat_image_34.png");
		mImageMap.put("[佩服]", "res/img01/chat_image_35.png");
		
		
		
		// The list is filled from the HashMap key set, so it holds each key once. Its order
		// follows hash iteration, not the order of the puts.
		Set<String> keySet = mImageMap.keySet();
		for (String s : keySet) {
			mImageList.add(s);
		}
		
		
	}
	
	public String getImageId(String name)
	{
		// An unknown name gives an empty string instead of null.
		return mImageMap.get(name) == null? "":mImageMap.get(name);
	}
	
	public Map<String, String> getImageMap()
	{
		// Returns the live map, so changes a caller makes show up in later getImageId lookups.
		return mImageMap;
	}
	
	public List<String> getImageList()
	{
		return mImageList;
	}
}
