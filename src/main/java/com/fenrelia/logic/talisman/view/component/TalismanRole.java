/*
 * Draws one row per snatch target at a vertical step of 101, all straight into this sprite. Each
 * row shows the target's portrait, name, level, battle value and a success-rate label, plus a
 * snatch button. Tapping the name opens the player info dialog and sends a request for that role
 * id with code 3074. Tapping the button depends on the manager's war-free state. When it is set,
 * the button opens the prompt dialog and publishes the role id on TALISMAN_WARFREE_PROMPT.
 * Otherwise it starts the wait state and sends a snatch request with the role id and the manager's
 * material id under code 11911.
 */
package com.fenrelia.logic.talisman.view.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.neighbor.model.packet.GetNearRoleInfoReq;
import com.fenrelia.logic.neighbor.view_v2.PlayerInfoItemDialog;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.GetTalismanSnatchReq;
import com.fenrelia.logic.talisman.model.structure.SnatchRoleInfo;
import com.fenrelia.logic.talisman.view.TalismanPanel;
import com.fenrelia.logic.talisman.view.TalismanPromptDialog;

public class TalismanRole extends XSprite {
	/**
	 * Indexed by sucRate, which must be 0 to 4; the same index picks the label's colors from
	 * TalismanPanel's name tables.
	 */
	public String[] RATE_NAME = new String[]{"极低","较低","一般","较高","极高"};
	public TalismanRole(XSprite creator) {
		super(creator);
	}

	public void update(final SnatchRoleInfo roleInfo, int index) {
		addChild(createPanel(38, 368, 85).setX(0).setY(index * 101));
		addChild(createImage("res/img01/common_nr_bj_xiaotouxiangkuang_1.png").setX(22).setY(index * 101 + 11));
		//玩家名字
		//点击回调
		ClickListener nameClick = new ClickListener() {
			
			@Override
			public void onClick(XSprite src) {
				//弹出一个界面，按钮
				showDialog(PlayerInfoItemDialog.class, true);
				GetNearRoleInfoReq req = new GetNearRoleInfoReq();
				req.roleId = roleInfo.roleId;
				ServiceMgr.getCommunicator().send(3074, req);
			}
		};
		addChild(createText().setText(roleInfo.roleName).setTextColor(0xffffffff).setTextSize(14).setUnderline(true).setBorderWidth(1).setBorderColor(0xff002a4d).setWidth(72).setClickable(true).setClickListener(nameClick).measureSize().setX(13).setY(index * 101 + 60));
		PartnerMgr pMg = GameModelMgr.get(PartnerMgr.class);
		// The portrait comes from the partner type looked up by typeId.
		addChild(createImage(pMg.getPartnerType(roleInfo.typeId).headId).scaleX(0.89f, 0).scaleY(0.89f, 0).setX(24).setY(index * 101 + 11));
		addChild(createText().setText("等级").setTextColor(0xffffae2f).setTextSize(15).setX(95).setY(index * 101 + 15));
		addChild(createText().setText(roleInfo.level).setTextColor(0xffffffff).setTextSize(15).setX(129).setY(index * 101 + 15));
		//战力字体
		addChild(createImage("res/img01/common_zi_zhanli.png").setX(95).setY(index * 101 + 35));
		//战力
		addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png").setMapping("+0123456789").setNumber(roleInfo.battleValue).setX(136).setY(index * 101 + 35));
		addChild(createText().setText("夺宝成功概率").setTextColor(0xfffff6ad).setTextSize(15).setX(95).setY(index * 101 + 58));
		//概率
		addChild(createText().setText(RATE_NAME[roleInfo.sucRate]).setTextColor(TalismanPanel.NAME_COLOR[roleInfo.sucRate]).setBorderWidth(1).setBorderColor(TalismanPanel.NAME_BORD_COLOR[roleInfo.sucRate]).setTextSize(16).setX(194).setY(index * 101 + 57));
		XButton but = createButton("res/img01/common_nr_anniu_huang_xiao.png");
		//夺宝
		final SnatchRoleInfo role = roleInfo;
		ClickListener click = new ClickListener() {	
			public void onClick(XSprite src) {
				TalismanMgr tMg = GameModelMgr
						.get(TalismanMgr.class);
				// In the war-free case nothing is sent from here; the prompt dialog gets the role
				// id through the event instead.
				if (tMg.getWarFree()) {
					ServiceMgr.getRenderer().showDialog(
							TalismanPromptDialog.class, true);
					TalismanEvent.TALISMAN_WARFREE_PROMPT.notifyObservers(role.roleId);
				} else {
					GetTalismanSnatchReq req = new GetTalismanSnatchReq();
					req.roleId = role.roleId;
					req.materialId = tMg.getMaterialId();
					// The wait state begins before the snatch request is sent.
					waitBegin();
					ServiceMgr.getCommunicator().send(11911, req);
				}
			}
		};
		addChild(but.setText("夺宝").setTextColor(0xffffffff).setTextSize(14).setBorderColor(0xff843500).setBorderWidth(1).setShrinkOnClick(true).setEnabled(true).setClickListener(click).setX(271).setY(index * 101 + 33));
	}

}
