/*
 * Holds the client's copy of exchange offers for the exchange views. Handlers fill it:
 * setExchangeItemList replaces the whole list, and setExchangeItemNty patches owned counts in
 * place. shopId is set by ExchangeView before each request and filters both query methods, with
 * zero meaning every shop.
 */
package com.fenrelia.logic.exchange.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.exchange.model.packet.ExchangeItemNtyPacket;
import com.fenrelia.logic.exchange.model.structure.ExchangeItemInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeMgr implements GameModel{

	static final Logger LOG = LoggerFactory.get( ExchangeMgr.class );
	

	@Override
	public void loadConfig(Context context) throws Exception {
		// Must run before setExchangeItemList, which clears this list rather than creating it.
		mExchangeItemList=new ArrayList<ExchangeItemInfo>();
		
	}
	private List<ExchangeItemInfo> mExchangeItemList;
	public void setExchangeItemList(ExchangeItemInfo[] itemList){
		mExchangeItemList.clear();
		// Copies element references, so the same offer objects appear in every list that
		// getExchangeItemListByType returns.
		mExchangeItemList.addAll((Arrays.asList(itemList)));
	}
	public List<ExchangeItemInfo> getExchangeItemListByType(byte type){
		if (mExchangeItemList==null) { 
			return null;
		}
		List<ExchangeItemInfo> itemList=new ArrayList<ExchangeItemInfo>();
		int n=mExchangeItemList.size();
		for (int i = 0; i < n; i++) {
			ExchangeItemInfo item=mExchangeItemList.get(i);
			if (item!=null) {
				if (item.exchangeType==type) {
					// Example: with shopId 3, an offer of the right type but shopId 5 is dropped;
					// with shopId 0 it is kept.
					if (shopId!=0) {
						if (item.shopId==shopId) {
							itemList.add(item);
						}
					}else {
						itemList.add(item);
					}
					
				}	
			}
		}
		return itemList;
	}
	
	public int shopId;
	
	public void setExchangeItemNty(ExchangeItemNtyPacket itemNty){
		if (mExchangeItemList==null) {
			return;
		}
		for (int j = 0; j < itemNty.items.length; j++) {
			int n=mExchangeItemList.size();
			for (int i = 0; i < n; i++) {
				ExchangeItemInfo item=mExchangeItemList.get(i);
				if (item!=null) {
					// There is no break, so every offer needing this itemId gets the new count;
					// ids with no matching offer are ignored.
					if (itemNty.items[j].itemId==item.itemId) {
						item.ownNum=itemNty.items[j].ownNum;
					}
				}
			}
		}
	}
	
	public Map<Byte, String> getButtonMap()
	{
		if (mExchangeItemList==null) {
			return null;
		}
		Map<Byte, String> btnList = new HashMap<Byte, String>();
		int n=mExchangeItemList.size();
		for (int i = 0; i < n; i++) {
			ExchangeItemInfo item=mExchangeItemList.get(i);
			if (item!=null ) {
				// Several offers sharing a type keep a single entry, and the typeName of the last
				// one seen wins.
				if (shopId==0||shopId==item.shopId)
					btnList.put(item.exchangeType, item.typeName);
			}
		}
		return btnList;
	}
	public String getExchangeTypeByType(Byte type){
		return type.byteValue()==1?"至尊修士":(type.byteValue()==2?"传奇宝石":(type.byteValue()==3?"珍稀材料":(type.byteValue()==4?"顶级妖元"
								:(type.byteValue()==5?"强力装备":(type.byteValue()==6?"特殊材料":"无")))));
	}
}
