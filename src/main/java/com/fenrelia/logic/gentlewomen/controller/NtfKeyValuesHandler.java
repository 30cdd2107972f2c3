/*
 * Shows one toast for each key/value entry in message 12114, picking the text by the entry's key
 * and appending the value where the text uses one. The keys cover a critical hit, collection
 * counts, ingot appearances, percentage buffs, experience-pool gains and reward caps. Entries are
 * handled in array order, so one packet can raise several toasts, and an empty array raises none.
 */
package com.fenrelia.logic.gentlewomen.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.gentlewomen.model.packet.NtfKeyValues;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12114)
public class NtfKeyValuesHandler extends PacketHandler<NtfKeyValues>{

	static final Logger LOG = LoggerFactory.get(NtfKeyValuesHandler.class);
	
	@Override
	public void handle(NtfKeyValues packet) {
		int len = packet.keyValues_.length;
		for(int i = 0; i < len; i++){
			// Keys not listed here, such as 5 or 6, match no case and are skipped with no message.
			// Key 100 shows fixed text and ignores its value.
			switch(packet.keyValues_[i].key_){
			case 100:	//爆击
				ServiceMgr.getRenderer().toast("灵气暴击");
				break;
			case 200:	//征收次数
				ServiceMgr.getRenderer().toast("征收次数：+" + packet.keyValues_[i].values_);
				break;
			case 101:	//元宝
				ServiceMgr.getRenderer().toast("出现" + packet.keyValues_[i].values_ + "元宝");
				break;
			// Keys 1 to 4, 7 and 8 are buff percentages: for example, key 1 with value 15 shows
			// the attack-increase text followed by 15%.
			case 1:	//攻击增加
				ServiceMgr.getRenderer().toast("仙女增益：攻击增加" + packet.keyValues_[i].values_ + "%");
				break;
			case 2:	//防御增加
				ServiceMgr.getRenderer().toast("仙女增益：防御增加" + packet.keyValues_[i].values_ + "%");
				break;
			case 3:	//生命恢复
				ServiceMgr.getRenderer().toast("仙女增益：生命恢复" + packet.keyValues_[i].values_ + "%");
				break;
			case 4:	//暴击增加
				ServiceMgr.getRenderer().toast("仙女增益：暴击增加" + packet.keyValues_[i].values_ + "%");
				break;
			case 7:	//闪避增加
				ServiceMgr.getRenderer().toast("仙女增益：闪避增加" + packet.keyValues_[i].values_ + "%");
				break;
			case 8:	//连击增加
				ServiceMgr.getRenderer().toast("仙女增益：连击增加" + packet.keyValues_[i].values_ + "%");
				break;
			case 1000:	//经验池累加
				ServiceMgr.getRenderer().toast("经验池累加经验：+" + packet.keyValues_[i].values_);
				break;
			case 10000:	//铜钱达上限
				ServiceMgr.getRenderer().toast("本次仙女争夺获得的铜钱已达上限" + packet.keyValues_[i].values_);
				break;
			case 10001:	//声望达上限
				ServiceMgr.getRenderer().toast("本次仙女争夺获得的声望已达上限" + packet.keyValues_[i].values_);
				break;
			case 10002:	//经验达上限
				ServiceMgr.getRenderer().toast("本次仙女争夺获得的经验已达上限" + packet.keyValues_[i].values_);
				break;
			case 10003:	//灵气达上限
				ServiceMgr.getRenderer().toast("本次仙女争夺获得的灵气已达上限" + packet.keyValues_[i].values_);
				break;
			}
		}
	}

}
