/*
 * Keeps the client's mall state: the shop list and its version from the server, plus the selected
 * tab, index, shop type and a chosen item cell. MallObtainShopHandler fills the list through
 * setVersionNo and setShopItem, and MallView reads it by shop id to build pages. loadConfig must
 * run first, since it creates the list every list method uses.
 */
package com.fenrelia.logic.mall.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mall.model.structrue.ItemCell;
import com.fenrelia.logic.mall.model.structrue.ShopItem;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MallModelMgr implements GameModel{
	
	static final Logger LOG = LoggerFactory.get(MallModelMgr.class);

	@Override
	public void loadConfig(Context context) throws Exception {
		mShopList = new ArrayList<ShopItem>();
		mShopType = MallModelMgr.STONE_PART;
		mItemCell = null;
		mIndex = 0;
		mTab = 0;
	}
	
	public void SetTab(int tab){
		mTab = tab;
	}
	
	/**
	 * Maps currency codes 0 copper, 1 gold and 3 honor to the role's balance; any other code,
	 * including 2, yields 0.
	 */
	@SuppressWarnings("static-access")
	public long getMoneyByType(int type){
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		long money = 0;
		if(type == 0){
			money = rMgr.getMoneyCopper();
		}
		if(type == 1){
			money = rMgr.getMoneyGold();
		}
		if(type == 3){
			money = rMgr.getMoneyHonor();
		}
		return money;
	}
	/**
	 * Like getMoneyByType but honor is code 2, matching the HEAD and NAME order in MallView; type
	 * 2 returns getMoneyHonor, type 3 returns 0.
	 */
	@SuppressWarnings("static-access")
	public long getMoneyType(int type){
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		long money = 0;
		if(type == 0){
			money = rMgr.getMoneyCopper();
		}
		if(type == 1){
			money = rMgr.getMoneyGold();
		}
		if(type ==2){
			money = rMgr.getMoneyHonor();
		}
		return money;
	}

	public int getTab(){
		return mTab;
	}
	public void setIndex(int index){
		mIndex = index;
	}
	
	public void setItemCell(ItemCell item){
		mItemCell = item;
	}
	
	public ItemCell getItemCell(){
		return mItemCell;
	}
	
	public int getIndex(){
		return mIndex;
	}
	
	public void setShopType(byte type) {
		mShopType = type;
	}

	public byte getShopType() {
		return mShopType;
	}


	/**
	 * Linear scan returning the first shop whose shopId equals type, or null when none does.
	 */
	public ShopItem getShopByType(byte type){
		int len = mShopList.size();
		ShopItem item = null;
		for (int i = 0; i < len; i++) {
			if(mShopList.get(i).shopId == type){
				item = mShopList.get(i);
				break;
			}
		}
		return item;
	}
	
	/**
	 * Replaces the contents in place, so callers already holding getShopList's list see the new
	 * shops.
	 */
	public void setShopItem(ShopItem[] shopItem){
		mShopList.clear();
		mShopList.addAll(Arrays.asList(shopItem));
	}
	public List<ShopItem> getShopList(){
		return mShopList;
	}
	/**
	 * Returns null both for an unknown shop and for one with no items, so callers need only a null
	 * check; a result is a fixed-size view of the items array.
	 */
	public List<ItemCell> getItemCellsByType(byte shopId){
		ShopItem shopItem =  getShopByType(shopId);
		if( shopItem == null || shopItem.items.length == 0) {
			return null;
		}else {
			return Arrays.asList(shopItem.items);
		}
	}
	
	public void clearAllMall(){
		mShopList.clear();
	}
	public void clearMallByType(byte type){		
		int len = mShopList.size();
		// walk backwards so removals don't shift unvisited entries
		for (int i = len - 1; i >= 0; i--) {
			if(mShopList.get(i).shopId == type){
				mShopList.remove(i);
			}
		}
	}
	
	public void setVersionNo(int Version){
		versionNo = Version;
	}
	public int getVersionNo(){
		return versionNo;
	}
	
	private int mTab;
	/** 商城下标 */
	private int mIndex;
	/** 奖励商品**/
	private ItemCell mItemCell; 
	/** 商城类型  */
	private byte mShopType;
	/** 商城列表 */
	private List<ShopItem> mShopList;
	/** 商城版本号*/
	public int versionNo;
	
	
	
	/**  宝石 */
	public final static byte STONE_PART = 1;
	/**  优惠 */
	public final static byte DISCOUNT_PART = 2;
	/**  药品 */
	public final static byte PILL_PART = 3;
	/**  其他 */
	public final static byte OTHER_PART = 4;
}
