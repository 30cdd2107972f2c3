/*
 * Holds the NPC templates loaded from a binary config, the NpcInstance list that NpcView2 rebuilds
 * for each dialog, and the NPC id that NpcView2 sets when a card is clicked. It also passes click
 * listeners to registered observers and remembers the last one. It keeps fallback tags that getTag
 * returns when a View carries none.
 */
package com.fenrelia.logic.npc.model;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.data.cfg.GameCfgMap;
import com.fenrelia.data.cfg.bin.BinCfgMap;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.__.cfg.reader.npc.NpcTemplateFactory;

import java.util.ArrayList;

public class NpcMgr implements GameModel,  GameCfgMap.ObjectInitListener<NpcTemplate>{
	static final Logger LOG = LoggerFactory.get(NpcMgr.class);
	
	public int curNpcId;
	public GameCfgMap<NpcTemplate> templates;
	
	public ArrayList<NpcInstance> npcInstances = new ArrayList<NpcInstance>();
	
	/**
	 * Types without a label here, such as CANCELS or MISSION, get an empty string.
	 */
	public String getNameByType(int type){
		if(type == NpcType.EXCHANGE){
			return "兑换";
		}else if(type == NpcType.ITEM){
			return "背包";
		}else if(type == NpcType.SHOP){
			return "商店";
		}else if(type == NpcType.SHOP_1){
			return "黑市";
		}else if(type == NpcType.ZHAOMU){
			return "招募";
		}else if(type == NpcType.FIGHT){
			return "战斗";
		}
		return "";
		
	}
	
	public NpcTemplate getNpcTemplate(int npcId){
		return templates.get(npcId);
	}
	@Override
	public	void loadConfig(Context context) throws Exception{
		// Registering this manager as the init listener lets onObjectInit stamp each template with
		// its map key.
		templates = BinCfgMap.create(NpcTemplateFactory.I, "res/cfg/cfg_05_npc_c.cfg");
		templates.setObjectInitListener(this);
	}
	@Override
	public void onObjectInit(int id, NpcTemplate obj) {
		obj.id = id;
		
	}
	
	
	private GameObservable _npcSrc = new GameObservable();
	public void addNpcListener(GameObserver<View.OnClickListener> obs) {
		_npcSrc.addObserver(obs);
	}

	public void notifyNpcListener(View.OnClickListener listener) {
		_npcSrc.notifyObservers(listener);
		// The listener is recorded after the observers are notified, so getLatestListener returns
		// null until the first call.
		latestListener = listener;
	}
	private Object _tag;
	public void setTag(Object _tag) {
		this._tag = _tag;
	}
	
	private SparseArray<Object> _tags = new SparseArray<Object>();
	
	public void setTag(int id, Object tag) {
		_tags.put(id, tag);
	}
	
	private View.OnClickListener latestListener;

	public View.OnClickListener getLatestListener() {
		return latestListener;
	}
	
	/**
	 * A tag set on the view wins, and the manager-wide value from setTag(Object) is used only when
	 * it is null.
	 */
	public Object getTag(View v) {
		Object ret = v.getTag();
		if (ret == null) {
			ret = _tag;
		}

		return ret;
	}
	
	/**
	 * The same precedence applies per id: SparseArray.get yields null for an unset id, so if both
	 * are absent the result is null.
	 */
	public Object getTag(int id, View v) {
		Object ret = v.getTag(id);
		if (ret == null) {
			ret = _tags.get(id);
		}

		return ret;
	}
}
