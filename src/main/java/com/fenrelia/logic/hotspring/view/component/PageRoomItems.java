/*
 * Draws one page of room cards in a row. Each slot gets a room card or, past the end of the list,
 * a blank panel. Tapping a card checks the player's VIP level against the room's limit. If the
 * level is too low, it shows a toast; otherwise it starts the renderer's wait state and sends
 * request 11105 with the room id. The occupancy text of each filled slot is kept in m_texts and
 * can be read through getTexts.
 */
package com.fenrelia.logic.hotspring.view.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.logic.hotspring.model.packet.HotSpringOneIntPacket;
import com.fenrelia.logic.hotspring.model.structure.HotSpringRoomInfo;
import com.fenrelia.logic.vip.model.VipMgr;

import java.util.List;

public class PageRoomItems extends XSprite {
	
	/**
	 * Slot i starts at x = i × 103 and is 100 wide, so slot 4 spans 412–512, which matches the
	 * sprite's 512 width.
	 */
	private final int PAGE_ROOM_NUM = 5;
	private XText[] m_texts;
	
	public PageRoomItems(XSprite creator) {
		super(creator);
		this.setWidth(512).setHeight(221);
		initText();
	}

	public void initText() {
		// Entries are filled only for slots that receive a room; the other entries stay null.
		setTexts(new XText[PAGE_ROOM_NUM]);
	}
	
	public void updatePageRoomInfo(List<HotSpringRoomInfo> roomList) {
		HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		int comPosNum = mgr.getComPosNum();
		// Only the first five rooms of a longer list are drawn. With a shorter list, for example 2
		// rooms, slots 2–4 get blank panels.
		for (int i = 0; i < PAGE_ROOM_NUM; i++) {
			if (i < roomList.size()) {
				final HotSpringRoomInfo roomInfo = roomList.get(i);
				ClickListener listener = new ClickListener() {
					@Override
					public void onClick(XSprite src) {
						VipMgr vMgr = GameModelMgr.get(VipMgr.class);
						int playerVipLevel = vMgr.getVipLevel();
						// The check is a strict less-than, so a room with limit 0 accepts every
						// VIP level.
						if (playerVipLevel < roomInfo.vipLevelLimit) {
							toast("抱歉，vip等级不够！");
						}else{
							ServiceMgr.getRenderer().waitBegin();
							HotSpringOneIntPacket req = new HotSpringOneIntPacket();
							req.argInt = roomInfo.roomId;
							ServiceMgr.getCommunicator().send(11105, req);
						}
					}
				}; 
				addChild(createPanel(298, 100, 185).setX(i * 103 + 0).setY(0));
				// A positive VIP limit selects yellow name text and the lingquan_0 image; other
				// rooms get green text and lingquan_1.
				if (roomInfo.vipLevelLimit > 0) {
					addChild(createText().setTextColor(0xfffff600).setTextSize(15).setBorderColor(0xff7d3500).setBorderWidth(1)
							.setText(roomInfo.roomName).setWidth(60).setX(i * 103 + 20).setY(5));
					addChild(createImage("res/img02/hotspring_nr_lingquan_0.png").setX(i * 103 + 8).setY(25));
				}else{
					addChild(createText().setTextColor(0xff6CFF00).setTextSize(15).setBorderColor(0xff064F00).setBorderWidth(1)
							.setText(roomInfo.roomName).setWidth(60).setX(i * 103 + 20).setY(5));
					addChild(createImage("res/img02/hotspring_nr_lingquan_1.png").setX(i * 103 + 8).setY(25));
				}
				// For example, 3 occupied seats with comPosNum 6 shows "3/6".
				String str = roomInfo.occupiedComPosNum + "/" + comPosNum;
				addChild((m_texts[i] = createText()).setTextColor(0xfffcff00).setTextSize(18).setBorderColor(0xff092800).setBorderWidth(1)
						.setText(str).setWidth(60).setX(i * 103 + 20).setY(138));
				str = "奖励" + roomInfo.expPercent + "%";
				addChild(createText().setTextColor(0xff5F4C00).setTextSize(13)
						.setText(str).setWidth(60).setX(i * 103 + 21).setY(165));
				// A 100x185 sprite covering the whole card carries the click listener, so the room
				// request does not depend on which drawn element is tapped.
				addChild(createSprite().setWidth(100).setHeight(185).measureSize().setClickable(true).setClickListener(listener).setX(i * 103 + 0).setY(0));
				doSanling(roomInfo.isInRoomAddExpState, i);
			}else{
				addChild(createPanel(298, 100, 185).setX(i * 103 + 0).setY(0));
			}
			
		}
	}
	
	/**
	 * The overlay is drawn only while the room has its experience-bonus state. The percentage
	 * comes from HotSpringMgr, so every room shows the same value.
	 */
	public void doSanling(boolean isInState, int index) {
		if (isInState) {
			HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
			int addExpPer = mgr.getForRoomAddExpPer();
			addChild(createImage("res/img03/hotspring_nr_sanlingzhong.png").setX(index * 103 + 10).setY(75));
			addChild(createText().setTextColor(0xffffffff).setBorderWidth(1).setBorderColor(0x0FF01253)
					.setTextSize(13).setText("经验：+" + addExpPer + "%").setWidth(67).setX(index * 103 + 17).setY(95));
		}
	}

	public XText[] getTexts() {
		return m_texts;
	}

	public void setTexts(XText[] m_texts) {
		this.m_texts = m_texts;
	}
}
