/*
 * Holds the client-side state of the hot spring rooms: the room and seat arrays, the player's own
 * seat and timers, per-round use counters, plain configuration values and a capped history of
 * interaction packets. Nearly everything is a plain getter/setter pair. The one piece of logic is
 * HandleAllMutualEvent. It reads the packet stored by setSbDoSomething, switches on its type and
 * rewrites entries of the seat array. It collects the changed seats in the pending-update list,
 * adjusts the player's own seat and timers when their role name appears in the packet, then
 * notifies HotSpringEvent observers and shows renderer toasts. Callers must install the seat array
 * and the current packet before calling the handler.
 */
package com.fenrelia.logic.hotspring.model;

import android.content.Context;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.hotspring.model.packet.HotSpringSbDoSomethingResPacket;
import com.fenrelia.logic.hotspring.model.packet.HotSpringSearchFriendResPacket;
import com.fenrelia.logic.hotspring.model.packet.HotSpringTouchModelResPacket;
import com.fenrelia.logic.hotspring.model.packet.HotSpringUpdateRoomInfoResPacket;
import com.fenrelia.logic.hotspring.model.structure.HotSpringFriendInfo;
import com.fenrelia.logic.hotspring.model.structure.HotSpringPositionInfo;
import com.fenrelia.logic.hotspring.model.structure.HotSpringRoomInfo;
import com.fenrelia.logic.hotspring.model.structure.HotSpringSwimsuitInfo;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * Getters hand out the live arrays and lists, not copies, so anything holding one sees the
 * in-place changes HandleAllMutualEvent makes later.
 */
public class HotSpringMgr implements GameModel
{
	/**互动记录保留的最大条数*/
	private final int MESSAGE_MAX_NUM = 50;
	/**广义SB干的事*/
	private List<HotSpringSbDoSomethingResPacket> m_sbDoSomethingList;
	/**
	 * Starts as an empty packet from the constructor, so the getter returns non-null unless a
	 * caller stores null.
	 */
	private HotSpringTouchModelResPacket m_beTouchedModelInfo;
	/**
	 * Like the touched-model packet, it starts as an empty instance from the constructor and is
	 * otherwise only stored and returned.
	 */
	private HotSpringSearchFriendResPacket m_beSearchedFriendInfo;
	/**
	 * Exposed as getNeedUpdateRoomInfo/setNeedUpdateRoomInfo; nothing in this class reads its
	 * contents.
	 */
	private HotSpringUpdateRoomInfoResPacket m_needUpdatedRoom;
	/**
	 * Rebuilt on every handled event while a seat array is loaded. It is cleared first, then
	 * filled with only the seats that event changed, right before UPDATE_PART_POSITION is fired,
	 * so observers can redraw just those seats.
	 */
	private List<HotSpringPositionInfo> m_needUpdatedPosition;
	/**
	 * Only stored and returned here; the handler never touches the room list.
	 */
	private HotSpringRoomInfo[] m_allRoomInfo;
	/**
	 * Indexed directly by seat id. Null means no room is loaded, and HandleAllMutualEvent then
	 * does nothing at all. The range checks accept ids up to m_comPosNum + 2, so the array needs
	 * at least m_comPosNum + 3 slots for those cases.
	 */
	private HotSpringPositionInfo[] m_allPosInfoOfRoom;
	/**
	 * Only stored and returned; swimsuit changes in the handler go to the name fields below
	 * instead.
	 */
	private HotSpringSwimsuitInfo[] m_allSwimsuitInfo;
	/**
	 * Only stored and returned by its getter and setter.
	 */
	private HotSpringFriendInfo[] m_onLineFriendsInfo;
	/** 不算雕像的位置数量*/
	private int m_comPosNum;
	
	/**
	 * These three values are plain storage: no logic in this class reads or writes them besides
	 * their accessors.
	 */
	private int m_forRoomAddExpNeedGold;
	private int m_roomAddExpPer;
	private int m_vipLevelLimit;
	
	/**
	 * The event HandleAllMutualEvent acts on. The history list stores this same reference, so
	 * installing a new packet per event keeps older records intact, while editing this one in
	 * place would also change its stored copy.
	 */
	private HotSpringSbDoSomethingResPacket m_sbDoSomething;
	/**我所在的房间id*/
	private int m_roomId;
	/**我所在的位置id*/
	private int m_posId;
	/**我所在的房间可容纳的最大人数*/
	private int m_roomContainableMaxPeople;
	/**
	 * Case 12 increments it and case 13 decrements it with no lower bound, so it stays right only
	 * if setCurRoomPeopleNum gave a correct starting count; clearOwnData resets it to 0.
	 */
	private int m_curRoomPeopleNum;
	/**当前累计的经验*/
	private int m_curAccumulatedExp;
	/**灌烟剩余时间*/
	private int m_remainderYapYumCD;
	/**禁锢剩余时间*/
	private int m_remainderSuppressCD;
	/**保护剩余时间*/
	private int m_remainderProtectCD;
	/**无属性加成剩余cd*/
	private int m_remainderRoomAddExpCD;
	/**剩余获取经验的时间*/
	private int m_remainderGetExpCD;
	/**剩余在灵池中的时间*/
	private int m_remainderTimeInHs;
	/**泳装剩余时间*/
	private int m_jtaRemainderTime;
	/**
	 * Filled by case 16 from the packet's roleName2 field, which carries the swimsuit name in that
	 * event.
	 */
	private String m_swimsuitName;
	/**
	 * Filled by case 16 from the packet's jtaName2 field.
	 */
	private String m_smallIconName;
	
	/**
	 * Becomes true when case 16 applies to the player and false when case 20 does.
	 */
	private boolean m_isSpecialJta;
	/**
	 * When false, several cases toast the player about things done to them; when true, those
	 * toasts are skipped. clearOwnData sets it back to false.
	 */
	private boolean m_isOpened_HotSpring;
	/**
	 * Only stored and returned; no logic here reads it.
	 */
	private boolean m_isOpened_MutualUI;
	
	/**灌烟默认参数*/
	private int m_yapYumNeedGold;
	/**
	 * Overwritten by case 7 with the low 16 bits of arg1, for both the actor and the target.
	 */
	private int m_yapYumAddExpPer;
	/**一轮内灌烟limit*/
	private int m_yapYumUsableTimes;
	/**
	 * The free-use counts for all three actions are only stored and returned; nothing here
	 * compares them with the used counts.
	 */
	private int m_yapYumFreeTimes;
	/**一轮内使用灌烟次数*/
	private int m_yapYumUsedTimes;
	
	
	/**禁锢默认参数*/
	private int m_suppressNeedGold;
	/**一轮内禁锢limit*/
	private int m_suppressUsableTimes;
	/**
	 * Only stored and returned, like the other free-use counts.
	 */
	private int m_suppressFreeTimes;
	/**一轮内使用禁锢次数*/
	private int m_suppressUsedTimes;
	
	/**保护默认参数*/
	private int m_protectNeedGold;
	/**一轮内保护limit*/
	private int m_protectUsableTimes;
	/**
	 * Only stored and returned, like the other free-use counts.
	 */
	private int m_protectFreeTimes;
	/**一轮内使用保护次数*/
	private int m_protectUsedTimes;
	
	/**无属性加成默认参数*/
	private int m_forRoomAddExpPer;
	/**一轮内无属性加成limit*/
	private int m_forRoomAddExpUsableTimes;
	/**一轮内使用无属性加成次数*/
	private int m_forRoomAddExpUsedTimes;
	
	//临时数据
	private String m_tmpRoleName;
	/**
	 * Scratch values kept between screens; this class only stores and returns them.
	 */
	private int m_tmpMenuType;
	
	
	/**
	 * Only stored and returned.
	 */
	private int m_addExpInterval;
	/**
	 * Only stored and returned; the handler does not build this text.
	 */
	private String m_lastMutualInfo;
	/**
	 * Starts true. Every event appended to the history sets it to false, and it only returns to
	 * true through setIsShowedLastMutualInfo.
	 */
	private boolean m_isShowedLastMutualInfo;
	

	/**
	 * Resets the per-room state when the player leaves. Timers, per-round counters, swimsuit
	 * fields, configuration and the pending-update list keep their values.
	 */
	public void clearOwnData()
	{
		// With the array gone, later HandleAllMutualEvent calls do nothing until a new array is
		// installed with setAllPosInfoOfRoom.
		m_allPosInfoOfRoom = null;
		// Empties the same list object, so any reference already obtained from
		// getSbDoSomethingList also becomes empty.
		m_sbDoSomethingList.clear();
		m_roomId = 0;
		m_posId = 0;
		m_curRoomPeopleNum = 0;
		m_curAccumulatedExp = 0;
		m_isOpened_HotSpring = false;
	}
	
	/**
	 * Reads nothing from the context; every value reaches this class through its setters.
	 */
	@Override
	public void loadConfig(Context context) throws Exception
	{
		
	}
	
	
	/**
	 * Creates the empty containers so their getters are non-null from the start. The seat array,
	 * room array and current packet stay null, and every counter and timer starts at 0.
	 */
	public HotSpringMgr()
	{
		setSbDoSomethingList(new ArrayList<HotSpringSbDoSomethingResPacket>());
		setBeSearchedFriendInfo(new HotSpringSearchFriendResPacket());
		setBeTouchedModelInfo(new HotSpringTouchModelResPacket());
		setNeedUpdateRoomInfo(new HotSpringUpdateRoomInfoResPacket());
		setNeedUpdatedPosition(new ArrayList<HotSpringPositionInfo>());
		
		setComPosNum(0);
		setRoomId(0);
		setPosId(0);
		
		// Starts as true so that, before any event arrives, nothing is reported as unshown.
		m_isShowedLastMutualInfo = true;
		
	}
	
	/**
	 * Appends a packet and keeps at most MESSAGE_MAX_NUM records by dropping the oldest. With 50
	 * stored, adding one removes index 0 and appends, so the size stays 50. The equality test
	 * keeps the cap only while the list starts with 50 or fewer entries.
	 */
	public void putMutualEventToList(HotSpringSbDoSomethingResPacket data, Boolean isHaveBattlePacket)
	{
		if (m_sbDoSomethingList.size() == MESSAGE_MAX_NUM)
		{
			m_sbDoSomethingList.remove(0);
		}
		m_sbDoSomethingList.add(data);
	}
	
	/**
	 * Applies the current packet to the local copy of the room. Seat-changing cases replace or
	 * edit array entries and add them to the pending list. When the player's role name equals
	 * roleName1 or roleName2, the player's own seat, timers and counters are updated too.
	 * Observers are notified after each change. If no seat array is loaded, every type is ignored,
	 * including the room-wide cases 11 and 21.
	 */
	public void HandleAllMutualEvent()
	{
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		// equals is called on this name, so the role name must be non-null; packet names may be
		// null, which only makes the comparisons false.
		String ownName = rMgr.getRoleName();
		if (m_allPosInfoOfRoom != null)
		{
			// Cleared before the switch, so even an ignored or unknown type leaves the list empty
			// instead of holding the previous event's seats.
			m_needUpdatedPosition.clear();
			switch (m_sbDoSomething.type)
			{
				case 1: // 抢占
				{
					// 来时 到上个占位
					HotSpringPositionInfo posInfo = new HotSpringPositionInfo();
					// arg2 holds the seat the role came from. Seat id 0 counts as no seat here,
					// just as cases 2 to 4 use 0 for a player with no seat, so nothing is cleared
					// for it.
					int prePosId = m_sbDoSomething.arg2;
					posInfo.posId = prePosId;
					if (posInfo.posId != 0)
					{
						// The vacated seat gets a fresh entry with an empty name and all flags
						// false, rather than an edit of the old entry.
						posInfo.roleName = "";
						m_needUpdatedPosition.add(posInfo);
						m_allPosInfoOfRoom[posInfo.posId] = posInfo;
					}
					// 去的某个位置
					HotSpringPositionInfo posInfo1 = new HotSpringPositionInfo();
					// arg1 is packed as four bytes: seat id in the top byte, then the yap-yum,
					// suppress and protect flags, each true if its byte is non-zero. For example,
					// 0x05010001 gives seat 5 with yap-yum and protect set. Because >> keeps the
					// sign bit, only top bytes 0 to 127 decode to non-negative ids.
					posInfo1.posId = (m_sbDoSomething.arg1 & (0xff << 24)) >> 24;
					posInfo1.roleName = m_sbDoSomething.roleName1;
					posInfo1.jtaName = m_sbDoSomething.jtaName1;
					int tmp = m_sbDoSomething.arg1 & (0xff << 16);
					posInfo1.isInYapYuming = (tmp > 0) ? true : false;
					posInfo1.isInSuppressing = ((m_sbDoSomething.arg1 & (0xff << 8)) > 0) ? true : false;
					tmp = m_sbDoSomething.arg1 & (0xff << 0);
					posInfo1.isInProtecting = (tmp > 0) ? true : false;
					m_needUpdatedPosition.add(posInfo1);
					m_allPosInfoOfRoom[posInfo1.posId] = posInfo1;
					
					ServiceMgr.getRenderer().waitEnd();
					HotSpringEvent.UPDATE_PART_POSITION.notifyObservers();
					
					// The player's own seat and identity change only when they are the one who
					// took the seat.
					if (ownName.equals(m_sbDoSomething.roleName1))
					{
						ServiceMgr.getRenderer().toast("恭喜你，成功抢占!");
						m_posId = posInfo1.posId;
						HotSpringEvent.UPDATE_IDENTITY_IN_HS.notifyObservers();
						// Only a role that arrived from no seat gets a remaining Jta time, taken
						// from roleId1 narrowed to int. A value of 0 leaves the stored time
						// unchanged.
						if (prePosId == 0)
						{
							int remainderJtaTime = (int)m_sbDoSomething.roleId1;
							if (remainderJtaTime != 0)
							{
								setJtaRemainderTime(remainderJtaTime);
								HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(0x10);
							}
						}
					}
				}
				break;
				case 2: //打劫
				{
					// Both args use the four-byte layout of case 1: arg1 describes role 1's new
					// seat and arg2 role 2's. Both seats get fresh entries.
					int posId1 = (m_sbDoSomething.arg1 & (0xff << 24)) >> 24;
					int posId2 = (m_sbDoSomething.arg2 & (0xff << 24)) >> 24;
					HotSpringPositionInfo posInfo = new HotSpringPositionInfo();
					posInfo.posId = posId1;
					posInfo.roleName = m_sbDoSomething.roleName1;
					posInfo.jtaName = m_sbDoSomething.jtaName1;
					int tmp = m_sbDoSomething.arg1 & (0xff << 16);
					posInfo.isInYapYuming = (tmp > 0) ? true : false;
					posInfo.isInSuppressing = ((m_sbDoSomething.arg1 & (0xff << 8)) > 0) ? true : false;
					tmp = m_sbDoSomething.arg1 & (0xff << 0);
					posInfo.isInProtecting = (tmp > 0) ? true : false;
					
					m_needUpdatedPosition.add(posInfo);
					m_allPosInfoOfRoom[posInfo.posId] = posInfo;
					
					HotSpringPositionInfo posInfo1 = new HotSpringPositionInfo();
					posInfo1.posId = posId2;
					posInfo1.roleName = m_sbDoSomething.roleName2;
					posInfo1.jtaName = m_sbDoSomething.jtaName2;
					posInfo1.isInYapYuming = ((m_sbDoSomething.arg2 & (0xff << 16)) > 0) ? true : false;
					posInfo1.isInSuppressing = ((m_sbDoSomething.arg2 & (0xff << 8)) > 0) ? true : false;
					tmp = m_sbDoSomething.arg2 & (0xff << 0);
					posInfo1.isInProtecting = (tmp > 0) ? true : false;
					m_needUpdatedPosition.add(posInfo1);
					m_allPosInfoOfRoom[posInfo1.posId] = posInfo1;
					
					// Every client appends the event to its history, whether or not the player is
					// involved.
					if (ownName.equals(m_sbDoSomething.roleName1) || ownName.equals(m_sbDoSomething.roleName2))
					{
						putMutualEventToList(m_sbDoSomething, true);
					}
					else
					{
						putMutualEventToList(m_sbDoSomething, false);
					}
					m_isShowedLastMutualInfo = false;
					HotSpringEvent.UPDATE_PART_POSITION.notifyObservers();
					HotSpringEvent.UPDATE_MUTUAL_INFO.notifyObservers();
					
					// roleName1 is checked first, so if both names match the player, the player's
					// seat becomes posId1.
					if (ownName.equals(m_sbDoSomething.roleName1))
					{
						m_posId = posId1;
					}
					else if (ownName.equals(m_sbDoSomething.roleName2))
					{
						m_posId = posId2;
						// Role 2 sees this toast only while the hot spring view is not open.
						if (m_isOpened_HotSpring == false)
						{
							ServiceMgr.getRenderer().toast("灵池中，你被别人打败，快去看看吧..");
						}
					}
				}
				break;
				case 3: //失败
				case 4: //成功
				{
					// Types 3 and 4 share this body. arg1 is a plain seat id, not packed, and the
					// seat's flags are all cleared. arg2 carries role 1's remaining Jta time.
					HotSpringPositionInfo posInfo = new HotSpringPositionInfo();
					posInfo.posId = m_sbDoSomething.arg1;
					posInfo.roleName = m_sbDoSomething.roleName1;
					posInfo.jtaName = m_sbDoSomething.jtaName1;
					posInfo.isInYapYuming = false;
					posInfo.isInSuppressing = false;
					posInfo.isInProtecting = false;
					
					m_needUpdatedPosition.add(posInfo);
					m_allPosInfoOfRoom[posInfo.posId] = posInfo;
					
					if (ownName.equals(m_sbDoSomething.roleName1) || ownName.equals(m_sbDoSomething.roleName2))
					{
						putMutualEventToList(m_sbDoSomething, true);
					}
					else
					{
						putMutualEventToList(m_sbDoSomething, false);
					}
					m_isShowedLastMutualInfo = false;
					
					HotSpringEvent.UPDATE_PART_POSITION.notifyObservers();
					HotSpringEvent.UPDATE_MUTUAL_INFO.notifyObservers();
					
					int remainderJtaTime = m_sbDoSomething.arg2;
					// Role 1 takes the seat and gets the Jta time if it is non-zero. Role 2 is
					// moved to seat 0 and loses any remaining Jta time.
					if (ownName.equals(m_sbDoSomething.roleName1))
					{
						m_posId = posInfo.posId;
						HotSpringEvent.UPDATE_IDENTITY_IN_HS.notifyObservers();
						if (remainderJtaTime != 0)
						{
							setJtaRemainderTime(remainderJtaTime);
							HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(0x10);
						}
					}
					else if (ownName.equals(m_sbDoSomething.roleName2))
					{
						m_posId = 0;
						HotSpringEvent.UPDATE_IDENTITY_IN_HS.notifyObservers();
						
						// Only type 3 toasts role 2, with a different message depending on whether
						// the hot spring view is open; type 4 shows role 2 no toast.
						if (3 == m_sbDoSomething.type)
						{
							if (m_isOpened_HotSpring == false)
							{
								ServiceMgr.getRenderer().toast("灵池中，你被别人打败，快去看看吧..");
							}
							else
							{
								ServiceMgr.getRenderer().toast("你现在是观察者，无经验奖励");
							}
						}
						if (m_jtaRemainderTime > 0)
						{
							setJtaRemainderTime(0);
							HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(0x10);
						}
					}
				}
				break;
				// Touches no seats or timers; it only records the event and fires
				// UPDATE_MUTUAL_INFO.
				case 5:
				{
					if (ownName.equals(m_sbDoSomething.roleName1) || ownName.equals(m_sbDoSomething.roleName2))
					{
						putMutualEventToList(m_sbDoSomething, true);
					}
					else
					{
						putMutualEventToList(m_sbDoSomething, false);
					}
					m_isShowedLastMutualInfo = false;
					
					HotSpringEvent.UPDATE_MUTUAL_INFO.notifyObservers();
				}
				break;
				// arg1 is a plain seat id. For the player, roleId1 narrowed to int becomes the
				// time left in the hot spring (notified with 0x17), and a non-zero arg2 becomes
				// the Jta time (0x10).
				case 6: //掉进灵池
				{
					HotSpringPositionInfo posInfo = new HotSpringPositionInfo();
					posInfo.posId = m_sbDoSomething.arg1;
					posInfo.roleName = m_sbDoSomething.roleName1;
					posInfo.jtaName = m_sbDoSomething.jtaName1;
					posInfo.isInYapYuming = false;
					posInfo.isInSuppressing = false;
					posInfo.isInProtecting = false;
					
					m_needUpdatedPosition.add(posInfo);
					m_allPosInfoOfRoom[posInfo.posId] = posInfo;
					HotSpringEvent.UPDATE_PART_POSITION.notifyObservers();
					if (ownName.equals(m_sbDoSomething.roleName1))
					{
						ServiceMgr.getRenderer().toast("恭喜你，一不小心掉进了灵池!");
						m_posId = posInfo.posId;
						HotSpringEvent.UPDATE_IDENTITY_IN_HS.notifyObservers();
						m_remainderTimeInHs = (int)m_sbDoSomething.roleId1;
						HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(0x17);
						int remainderJtaTime = m_sbDoSomething.arg2;
						if (remainderJtaTime != 0)
						{
							setJtaRemainderTime(remainderJtaTime);
							HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(0x10);
						}
					}
				}
				break;
				// Both args hold two 16-bit halves. arg2 = 0x00030007 gives seats 3 and 7. arg1 =
				// 0x012C000A gives duration 300 and per value 10. A high half of 0x8000 or more
				// decodes negative and fails the range check below.
				case 7:	//座位灌烟
				{
					int posId1 = (m_sbDoSomething.arg2 & (0xffff << 16)) >> 16;
					int posId2 = (m_sbDoSomething.arg2 & (0xffff << 0)) >> 0;
					int yapYumDurationTime = (m_sbDoSomething.arg1 & (0xffff << 16)) >> 16;
					int yapYumAddExpPer = (m_sbDoSomething.arg1 & (0xffff << 0)) >> 0;
					// If either seat id is out of range, the whole event is dropped, history entry
					// included.
					if (posId1 >= 0 && posId1 <= m_comPosNum + 2 && posId2 >= 0 && posId2 <= m_comPosNum + 2)
					{
						// Unlike the cases above, this edits the existing entries in place, so
						// both slots must already hold an entry.
						m_allPosInfoOfRoom[posId1].isInYapYuming = true;
						m_allPosInfoOfRoom[posId2].isInYapYuming = true;
						m_needUpdatedPosition.add(m_allPosInfoOfRoom[posId1]);
						m_needUpdatedPosition.add(m_allPosInfoOfRoom[posId2]);
						putMutualEventToList(m_sbDoSomething, false);
						m_isShowedLastMutualInfo = false;
						HotSpringEvent.UPDATE_PART_POSITION.notifyObservers();
						HotSpringEvent.UPDATE_MUTUAL_INFO.notifyObservers();
						
						if (ownName.equals(m_sbDoSomething.roleName1))
						{
							// The actor gets the timer and per value and one more use counted. The
							// target gets only the timer and per value. If both names match the
							// player, only the actor branch runs.
							setRemainderYapYumCD(yapYumDurationTime);
							setYapYumAddExpPer(yapYumAddExpPer);
							setYapYumUsedTimes(getYapYumUsedTimes() + 1);
							
							HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(0x7);
							ServiceMgr.getRenderer().toast("祝福成功！");
						}
						else if (ownName.equals(m_sbDoSomething.roleName2))
						{
							setRemainderYapYumCD(yapYumDurationTime);
							setYapYumAddExpPer(yapYumAddExpPer);
							
							HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(0x7);
							if (m_isOpened_HotSpring == false)
							{
								ServiceMgr.getRenderer().toast("灵池中，有人祝福了你");
							}
						}
					}
				}
				break;
				// arg2 has the seat id in its high 16 bits and a non-zero low half if the target
				// was in yap-yum. arg1 is the suppress duration. The seat drops yap-yum and gains
				// suppress.
				case 8: //座位禁锢
				{
					int posId = (m_sbDoSomething.arg2 & (0xffff << 16)) >> 16;
					boolean isInYapYum = ((m_sbDoSomething.arg2 & 0xffff) > 0) ? true: false;
					int suppressDurationTime = m_sbDoSomething.arg1;
					if (posId >= 0 && posId <= m_comPosNum + 2)
					{
						m_allPosInfoOfRoom[posId].isInYapYuming = false;
						m_allPosInfoOfRoom[posId].isInSuppressing = true;
						m_needUpdatedPosition.add(m_allPosInfoOfRoom[posId]);
						putMutualEventToList(m_sbDoSomething, false);
						m_isShowedLastMutualInfo = false;
						HotSpringEvent.UPDATE_PART_POSITION.notifyObservers();
						HotSpringEvent.UPDATE_MUTUAL_INFO.notifyObservers();
						
						if (ownName.equals(m_sbDoSomething.roleName1))
						{
							setSuppressUsedTimes(getSuppressUsedTimes() + 1);
							ServiceMgr.getRenderer().toast("禁锢成功！");
						}
						else if (ownName.equals(m_sbDoSomething.roleName2))
						{
							// The target's yap-yum timer is zeroed (0x11) before the suppress
							// timer is set (0x8), since suppress ends the yap-yum state.
							if (isInYapYum == true)
							{
								setRemainderYapYumCD(0);
								HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(0x11);
							}
							setRemainderSuppressCD(suppressDurationTime);
							HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(0x8);
							if (m_isOpened_HotSpring == false)
							{
								ServiceMgr.getRenderer().toast("灵池中，有人禁锢了你");
							}
						}
					}
				}
				break;
				// arg2 is a plain seat id and arg1 the protect duration. A player who protected
				// their own seat gets both the timer and the use counted. An actor alone gets only
				// the count. A target alone gets only the timer.
				case 9: //保护
				{
					int posId = m_sbDoSomething.arg2;
					int protectDurationTime = m_sbDoSomething.arg1;
					if (posId >= 0 && posId <= m_comPosNum + 2)
					{
						m_allPosInfoOfRoom[posId].isInProtecting = true;
						m_needUpdatedPosition.add(m_allPosInfoOfRoom[posId]);
						putMutualEventToList(m_sbDoSomething, false);
						m_isShowedLastMutualInfo = false;
						HotSpringEvent.UPDATE_PART_POSITION.notifyObservers();
						HotSpringEvent.UPDATE_MUTUAL_INFO.notifyObservers();
						
						if (ownName.equals(m_sbDoSomething.roleName1) && ownName.equals(m_sbDoSomething.roleName2))
						{
							setRemainderProtectCD(protectDurationTime);
							setProtectUsedTimes(getProtectUsedTimes() + 1);
							HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(0x9);
							ServiceMgr.getRenderer().toast("保护成功！");
						}
						else if (ownName.equals(m_sbDoSomething.roleName1))
						{
							setProtectUsedTimes(getProtectUsedTimes() + 1);
							ServiceMgr.getRenderer().toast("保护成功！");
						}
						else if (ownName.equals(m_sbDoSomething.roleName2))
						{
							setRemainderProtectCD(protectDurationTime);
							HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(0x9);
							if (m_isOpened_HotSpring == false)
							{
								ServiceMgr.getRenderer().toast("灵池中，有人保护了你");
							}
						}
					}
				}
				break;
				// Clears suppress on a plain seat id from arg2. The actor's protect count goes up.
				// The target's suppress timer is zeroed and notified with 0xa, following the same
				// three-way split as case 9.
				case 10: //保护禁锢
				{
					int posId = m_sbDoSomething.arg2;
					if (posId >= 0 && posId <= m_comPosNum + 2)
					{
						m_allPosInfoOfRoom[posId].isInSuppressing = false;
						m_needUpdatedPosition.add(m_allPosInfoOfRoom[posId]);
						putMutualEventToList(m_sbDoSomething, false);
						m_isShowedLastMutualInfo = false;
						HotSpringEvent.UPDATE_PART_POSITION.notifyObservers();
						HotSpringEvent.UPDATE_MUTUAL_INFO.notifyObservers();
						
						if (ownName.equals(m_sbDoSomething.roleName1) && ownName.equals(m_sbDoSomething.roleName2))
						{
							setRemainderSuppressCD(0);
							setProtectUsedTimes(getProtectUsedTimes() + 1);
							HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(0xa);
							ServiceMgr.getRenderer().toast("保护成功！");
						}
						else if (ownName.equals(m_sbDoSomething.roleName1))
						{
							setProtectUsedTimes(getProtectUsedTimes() + 1);
							ServiceMgr.getRenderer().toast("保护成功！");
						}
						else if (ownName.equals(m_sbDoSomething.roleName2))
						{
							setRemainderSuppressCD(0);
							HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(0xa);
							if (m_isOpened_HotSpring == false)
							{
								ServiceMgr.getRenderer().toast("灵池中，有人保护了你");
							}
						}
					}
				}
				break;
				// Applies to the whole room, with no seat involved. arg1 sets the remaining timer
				// and arg2 goes to m_forRoomAddExpPer, not m_roomAddExpPer.
				case 11: //无属性加成
				{
					int roomAddExpCD = m_sbDoSomething.arg1;
					int roomAddExpPer = m_sbDoSomething.arg2;
					setRemainderRoomAddExpCD(roomAddExpCD);
					setForRoomAddExpPer(roomAddExpPer);
					putMutualEventToList(m_sbDoSomething, false);
					m_isShowedLastMutualInfo = false;
					HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(0xb);
					HotSpringEvent.UPDATE_MUTUAL_INFO.notifyObservers();
					if (ownName.equals(m_sbDoSomething.roleName1))
					{
						setForRoomAddExpUsedTimes(getForRoomAddExpUsedTimes() + 1);
						ServiceMgr.getRenderer().toast("散灵成功！");
					}
					else
					{
						// This else covers every player who did not act, so all of them may see
						// the toast while the hot spring view is closed.
						if (m_isOpened_HotSpring == false)
						{
							ServiceMgr.getRenderer().toast("灵池中，有人为大家散灵");
						}
					}
				}
				break;
				// The people count goes up before the seat is filled. The new occupant's seat from
				// arg1 gets a fresh entry with all flags false.
				case 12: //进房间
				{
					++m_curRoomPeopleNum;
					HotSpringEvent.UPDATE_CUR_ROOM_PEOPLE_NUM.notifyObservers();
					// 加入某个位置
					HotSpringPositionInfo posInfo = new HotSpringPositionInfo();
					posInfo.posId = m_sbDoSomething.arg1;
					posInfo.roleName = m_sbDoSomething.roleName1;
					posInfo.jtaName = m_sbDoSomething.jtaName1;
					posInfo.isInYapYuming = false;
					posInfo.isInSuppressing = false;
					posInfo.isInProtecting = false;
					m_needUpdatedPosition.add(posInfo);
					m_allPosInfoOfRoom[posInfo.posId] = posInfo;
					HotSpringEvent.UPDATE_PART_POSITION.notifyObservers();
				}
				break;
				// The leaving role's seat, from arg1, is replaced by an entry with an empty name,
				// matching how case 1 clears a vacated seat.
				case 13: //退房间
				{
					--m_curRoomPeopleNum;
					HotSpringEvent.UPDATE_CUR_ROOM_PEOPLE_NUM.notifyObservers();
					// 清空离开的位置
					HotSpringPositionInfo posInfo = new HotSpringPositionInfo();
					posInfo.posId = m_sbDoSomething.arg1;
					posInfo.roleName = "";
					m_needUpdatedPosition.add(posInfo);
					m_allPosInfoOfRoom[posInfo.posId] = posInfo;
					HotSpringEvent.UPDATE_PART_POSITION.notifyObservers();
				}
				break;
				// Records a suppress event with no seat. Only the actor's use count changes.
				case 14:	//禁锢 不指座位
				{
					putMutualEventToList(m_sbDoSomething, false);
					m_isShowedLastMutualInfo = false;
					HotSpringEvent.UPDATE_MUTUAL_INFO.notifyObservers();
					if (ownName.equals(m_sbDoSomething.roleName1))
					{
						setSuppressUsedTimes(getSuppressUsedTimes() + 1);
						ServiceMgr.getRenderer().toast("禁锢成功！");
					}
				}
				break;
				// arg2 has the seat in its top byte, the suppress time in the middle 16 bits and
				// the yap-yum flag in the low byte. For example, 0x04003C01 gives seat 4, time 60,
				// and yap-yum set. Here the own-timer updates key on roleName1.
				case 15: //禁锢 顺带改变了灌烟状态
				{
					int posId = (m_sbDoSomething.arg2 & (0xff << 24)) >> 24;
					int suppressCD = (m_sbDoSomething.arg2 & (0xffff << 8)) >> 8;
					boolean isInYapYum = ((m_sbDoSomething.arg2 & (0xff << 0)) > 0 ) ? true : false;
					if (posId >= 0 && posId <= m_comPosNum + 2 )
					{
						m_allPosInfoOfRoom[posId].isInYapYuming = false;
						m_allPosInfoOfRoom[posId].isInSuppressing = true;
						
						m_needUpdatedPosition.add(m_allPosInfoOfRoom[posId]);
						putMutualEventToList(m_sbDoSomething, false);
						m_isShowedLastMutualInfo = false;
						HotSpringEvent.UPDATE_PART_POSITION.notifyObservers();
						HotSpringEvent.UPDATE_MUTUAL_INFO.notifyObservers();
						
						if (ownName.equals(m_sbDoSomething.roleName1))
						{
							if (isInYapYum == true)
							{
								setRemainderYapYumCD(0);
								HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(0x11);
							}
							setRemainderSuppressCD(suppressCD);
							HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(0x8);
							if (m_isOpened_HotSpring == false)
							{
								ServiceMgr.getRenderer().toast("灵池中，有人禁锢了你");
							}
						}
					}
				}
				break;
				// arg1 uses the four-byte seat layout of case 1. For the player, roleName2 and
				// jtaName2 carry the new swimsuit and icon names, and arg2 the remaining time.
				case 16: //泳装变更
				{
					HotSpringPositionInfo posInfo = new HotSpringPositionInfo();
					posInfo.posId = (m_sbDoSomething.arg1 & (0xff << 24)) >> 24;
					posInfo.roleName = m_sbDoSomething.roleName1;
					posInfo.jtaName = m_sbDoSomething.jtaName1;
					int tmp = m_sbDoSomething.arg1 & (0xff << 16);
					posInfo.isInYapYuming = (tmp > 0) ? true : false;
					posInfo.isInSuppressing = ((m_sbDoSomething.arg1 & (0xff << 8)) > 0) ? true : false;
					tmp = m_sbDoSomething.arg1 & (0xff << 0);
					posInfo.isInProtecting = (tmp > 0) ? true : false;
					m_needUpdatedPosition.add(posInfo);
					m_allPosInfoOfRoom[posInfo.posId] = posInfo;
					HotSpringEvent.UPDATE_PART_POSITION.notifyObservers();
					// 如果是自己
					if (ownName.equals(m_sbDoSomething.roleName1))
					{
						ServiceMgr.getRenderer().toast("更换成功！");
						setIsSpecialJta(true);
						setSwimsuitName(m_sbDoSomething.roleName2);
						setSmallIconName(m_sbDoSomething.jtaName2);
						
						setJtaRemainderTime(m_sbDoSomething.arg2);
						HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(0x10);
					}
				}
				break;
				// Cases 17 to 19 each clear one flag on the plain seat id in arg1. A matching role
				// 1 has the related timer zeroed and notified with 0x11, 0x12 or 0x13.
				case 17: //灌烟结束
				{
					int posId = m_sbDoSomething.arg1;
					if (posId >= 0 && posId <= m_comPosNum + 2)
					{
						m_allPosInfoOfRoom[posId].isInYapYuming = false;
						m_needUpdatedPosition.add(m_allPosInfoOfRoom[posId]);
						HotSpringEvent.UPDATE_PART_POSITION.notifyObservers();
						if (ownName.equals(m_sbDoSomething.roleName1))
						{
							setRemainderYapYumCD(0);
							HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(0x11);
						}
					}
				}
				break;
				case 18: //禁锢结束
				{
					int posId = m_sbDoSomething.arg1;
					if (posId >= 0 && posId <= m_comPosNum + 2)
					{
						m_allPosInfoOfRoom[posId].isInSuppressing = false;
						m_needUpdatedPosition.add(m_allPosInfoOfRoom[posId]);
						HotSpringEvent.UPDATE_PART_POSITION.notifyObservers();
						if (ownName.equals(m_sbDoSomething.roleName1))
						{
							setRemainderSuppressCD(0);
							HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(0x12);
						}
					}
				}
				break;
				case 19: //保护结束
				{
					int posId = m_sbDoSomething.arg1;
					if (posId >= 0 && posId <= m_comPosNum + 2)
					{
						m_allPosInfoOfRoom[posId].isInProtecting = false;
						m_needUpdatedPosition.add(m_allPosInfoOfRoom[posId]);
						HotSpringEvent.UPDATE_PART_POSITION.notifyObservers();
						if (ownName.equals(m_sbDoSomething.roleName1))
						{
							setRemainderProtectCD(0);
							HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(0x13);
						}
					}
				}
				break;
				// Rebuilds the seat from the packed arg1 layout. For the player, the special-Jta
				// flag and remaining time are reset, notified with 0x14.
				case 20: //泳装过期
				{
					HotSpringPositionInfo posInfo = new HotSpringPositionInfo();
					posInfo.posId = (m_sbDoSomething.arg1 & (0xff << 24)) >> 24;
					posInfo.roleName = m_sbDoSomething.roleName1;
					posInfo.jtaName = m_sbDoSomething.jtaName1;
					int tmp = m_sbDoSomething.arg1 & (0xff << 16);
					posInfo.isInYapYuming = (tmp > 0) ? true : false;
					posInfo.isInSuppressing = ((m_sbDoSomething.arg1 & (0xff << 8)) > 0) ? true : false;
					tmp = m_sbDoSomething.arg1 & (0xff << 0);
					posInfo.isInProtecting = (tmp > 0) ? true : false;
					m_needUpdatedPosition.add(posInfo);
					m_allPosInfoOfRoom[posInfo.posId] = posInfo;
					HotSpringEvent.UPDATE_PART_POSITION.notifyObservers();
					if (ownName.equals(m_sbDoSomething.roleName1))
					{
						setIsSpecialJta(false);
						setJtaRemainderTime(0);
						HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(0x14);
					}
				}
				break;
				// Zeroes the room-wide timer for everyone, without checking any name.
				case 21: //无属性加成结束
				{
					setRemainderRoomAddExpCD(0);
					HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(0x15);
				}
				break;
				// Unknown types change nothing beyond the pending list already cleared above.
				default:
				break;
			}	
		}
	}

	/**
	 * The live history list, oldest first, holding at most MESSAGE_MAX_NUM records when filled
	 * only through putMutualEventToList.
	 */
	public List<HotSpringSbDoSomethingResPacket> getSbDoSomethingList()
	{
		return m_sbDoSomethingList;
	}

	/**
	 * The cap in putMutualEventToList is checked by equality, so an installed list should hold 50
	 * or fewer entries.
	 */
	public void setSbDoSomethingList(List<HotSpringSbDoSomethingResPacket> m_sbDoSomethingList)
	{
		this.m_sbDoSomethingList = m_sbDoSomethingList;
	}

	public HotSpringSearchFriendResPacket getBeSearchedFriendInfo()
	{
		return m_beSearchedFriendInfo;
	}

	public void setBeSearchedFriendInfo(HotSpringSearchFriendResPacket m_beSearchedFriendInfo)
	{
		this.m_beSearchedFriendInfo = m_beSearchedFriendInfo;
	}

	public HotSpringTouchModelResPacket getBeTouchedModelInfo()
	{
		return m_beTouchedModelInfo;
	}

	public void setBeTouchedModelInfo(HotSpringTouchModelResPacket m_beTouchedModelInfo)
	{
		this.m_beTouchedModelInfo = m_beTouchedModelInfo;
	}

	public HotSpringUpdateRoomInfoResPacket getNeedUpdateRoomInfo()
	{
		return m_needUpdatedRoom;
	}

	public void setNeedUpdateRoomInfo(
			HotSpringUpdateRoomInfoResPacket m_needUpdateRoomInfo)
	{
		this.m_needUpdatedRoom = m_needUpdateRoomInfo;
	}

	/**
	 * Seat range checks in the handler accept ids from 0 to this value plus 2.
	 */
	public int getComPosNum()
	{
		return m_comPosNum;
	}

	public void setComPosNum(int m_comPosNum)
	{
		this.m_comPosNum = m_comPosNum;
	}

	public int getRoomContainableMaxPeople()
	{
		return m_roomContainableMaxPeople;
	}

	public void setRoomContainableMaxPeople(int m_roomContainableMaxPeople)
	{
		this.m_roomContainableMaxPeople = m_roomContainableMaxPeople;
	}

	public int getRoomId()
	{
		return m_roomId;
	}

	public void setRoomId(int m_roomId)
	{
		this.m_roomId = m_roomId;
	}

	public int getPosId()
	{
		return m_posId;
	}

	public void setPosId(int m_posId)
	{
		this.m_posId = m_posId;
	}

	public int getCurAccumulatedExp()
	{
		return m_curAccumulatedExp;
	}

	public void setCurAccumulatedExp(int m_curAccumulatedExp)
	{
		this.m_curAccumulatedExp = m_curAccumulatedExp;
	}

	/**
	 * Timer values are stored as given; nothing in this class counts them down.
	 */
	public int getRemainderYapYumCD()
	{
		return m_remainderYapYumCD;
	}

	public void setRemainderYapYumCD(int m_remainderYapYumCD)
	{
		this.m_remainderYapYumCD = m_remainderYapYumCD;
	}

	public int getRemainderSuppressCD()
	{
		return m_remainderSuppressCD;
	}

	public void setRemainderSuppressCD(int m_remainderSuppressCD)
	{
		this.m_remainderSuppressCD = m_remainderSuppressCD;
	}

	public int getRemainderProtectCD()
	{
		return m_remainderProtectCD;
	}

	public void setRemainderProtectCD(int m_remainderProtectCD)
	{
		this.m_remainderProtectCD = m_remainderProtectCD;
	}

	public int getRemainderRoomAddExpCD()
	{
		return m_remainderRoomAddExpCD;
	}

	public void setRemainderRoomAddExpCD(int m_remainderRoomAddExpCD)
	{
		this.m_remainderRoomAddExpCD = m_remainderRoomAddExpCD;
	}

	public String getSwimsuitName()
	{
		return m_swimsuitName;
	}

	public void setSwimsuitName(String m_swimsuitName)
	{
		this.m_swimsuitName = m_swimsuitName;
	}

	/**
	 * True only between a case 16 and a case 20 for the player, unless set directly.
	 */
	public boolean getIsSpecialJta()
	{
		return m_isSpecialJta;
	}

	public void setIsSpecialJta(boolean m_isSpecialJta)
	{
		this.m_isSpecialJta = m_isSpecialJta;
	}

	public int getJtaRemainderTime()
	{
		return m_jtaRemainderTime;
	}

	public void setJtaRemainderTime(int m_jtaRemainderTime)
	{
		this.m_jtaRemainderTime = m_jtaRemainderTime;
	}

	public int getYapYumUsableTimes()
	{
		return m_yapYumUsableTimes;
	}

	public void setYapYumUsableTimes(int yapYumUsableTimes)
	{
		this.m_yapYumUsableTimes = yapYumUsableTimes;
	}

	public int getYapYumFreeTimes()
	{
		return m_yapYumFreeTimes;
	}

	public void setYapYumFreeTimes(int yapYumFreeTimes)
	{
		this.m_yapYumFreeTimes = yapYumFreeTimes;
	}

	/**
	 * Case 7 adds one for the acting player; nothing here resets it.
	 */
	public int getYapYumUsedTimes()
	{
		return m_yapYumUsedTimes;
	}

	public void setYapYumUsedTimes(int yapYumUsedTimes)
	{
		this.m_yapYumUsedTimes = yapYumUsedTimes;
	}

	public int getYapYumNeedGold()
	{
		return m_yapYumNeedGold;
	}

	public void setYapYumNeedGold(int yapYumNeedGold)
	{
		this.m_yapYumNeedGold = yapYumNeedGold;
	}

	public int getSuppressUsableTimes()
	{
		return m_suppressUsableTimes;
	}

	public void setSuppressUsableTimes(int suppressUsableTimes)
	{
		this.m_suppressUsableTimes = suppressUsableTimes;
	}

	public int getSuppressFreeTimes()
	{
		return m_suppressFreeTimes;
	}

	public void setSuppressFreeTimes(int suppressFreeTimes)
	{
		this.m_suppressFreeTimes = suppressFreeTimes;
	}

	/**
	 * Cases 8, 14 and 15 are where the handler may raise this count, keyed on roleName1.
	 */
	public int getSuppressUsedTimes()
	{
		return m_suppressUsedTimes;
	}

	public void setSuppressUsedTimes(int suppressUsedTimes)
	{
		this.m_suppressUsedTimes = suppressUsedTimes;
	}

	public int getSuppressNeedGold()
	{
		return m_suppressNeedGold;
	}

	public void setSuppressNeedGold(int suppressNeedGold)
	{
		this.m_suppressNeedGold = suppressNeedGold;
	}

	public int getProtectUsableTimes()
	{
		return m_protectUsableTimes;
	}

	public void setProtectUsableTimes(int protectUsableTimes)
	{
		this.m_protectUsableTimes = protectUsableTimes;
	}

	public int getProtectFreeTimes()
	{
		return m_protectFreeTimes;
	}

	public void setProtectFreeTimes(int protectFreeTimes)
	{
		this.m_protectFreeTimes = protectFreeTimes;
	}

	/**
	 * Cases 9 and 10 add one for the acting player.
	 */
	public int getProtectUsedTimes()
	{
		return m_protectUsedTimes;
	}

	public void setProtectUsedTimes(int protectUsedTimes)
	{
		this.m_protectUsedTimes = protectUsedTimes;
	}

	public int getProtectNeedGold()
	{
		return m_protectNeedGold;
	}

	public void setProtectNeedGold(int protectNeedGold)
	{
		this.m_protectNeedGold = protectNeedGold;
	}

	public int getForRoomAddExpUsableTimes()
	{
		return m_forRoomAddExpUsableTimes;
	}

	public void setForRoomAddExpUsableTimes(int forRoomAddExpUsableTimes)
	{
		this.m_forRoomAddExpUsableTimes = forRoomAddExpUsableTimes;
	}

	/**
	 * Case 11 adds one for the acting player.
	 */
	public int getForRoomAddExpUsedTimes()
	{
		return m_forRoomAddExpUsedTimes;
	}

	public void setForRoomAddExpUsedTimes(int forRoomAddExpUsedTimes)
	{
		this.m_forRoomAddExpUsedTimes = forRoomAddExpUsedTimes;
	}

	public HotSpringRoomInfo[] getAllRoomInfo()
	{
		return m_allRoomInfo;
	}

	public void setAllRoomInfo(HotSpringRoomInfo[] m_allRoomInfo)
	{
		this.m_allRoomInfo = m_allRoomInfo;
	}

	/**
	 * The live seat array that the handler edits in place.
	 */
	public HotSpringPositionInfo[] getAllPosInfoOfRoom()
	{
		return m_allPosInfoOfRoom;
	}

	/**
	 * Must be set, with enough slots for every seat id the packets carry, before
	 * HandleAllMutualEvent has any effect.
	 */
	public void setAllPosInfoOfRoom(HotSpringPositionInfo[] m_allPosInfoOfRoom)
	{
		this.m_allPosInfoOfRoom = m_allPosInfoOfRoom;
	}

	public HotSpringFriendInfo[] getOnLineFriendsInfo()
	{
		return m_onLineFriendsInfo;
	}

	public void setOnLineFriendsInfo(HotSpringFriendInfo[] m_onLineFriendsInfo)
	{
		this.m_onLineFriendsInfo = m_onLineFriendsInfo;
	}

	public HotSpringSwimsuitInfo[] getAllSwimsuitInfo()
	{
		return m_allSwimsuitInfo;
	}

	public void setAllSwimsuitInfo(HotSpringSwimsuitInfo[] m_allSwimsuitInfo)
	{
		this.m_allSwimsuitInfo = m_allSwimsuitInfo;
	}

	public int getForRoomAddExpNeedGold()
	{
		return m_forRoomAddExpNeedGold;
	}

	public void setForRoomAddExpNeedGold(int m_forRoomAddExpNeedGold)
	{
		this.m_forRoomAddExpNeedGold = m_forRoomAddExpNeedGold;
	}

	public HotSpringSbDoSomethingResPacket getSbDoSomething()
	{
		return m_sbDoSomething;
	}

	/**
	 * Must be called with a non-null packet before each HandleAllMutualEvent call while a seat
	 * array is loaded, since the handler reads its type at once.
	 */
	public void setSbDoSomething(HotSpringSbDoSomethingResPacket m_sbDoSomething)
	{
		this.m_sbDoSomething = m_sbDoSomething;
	}

	/**
	 * Valid right after UPDATE_PART_POSITION fires; the next handled event clears it.
	 */
	public List<HotSpringPositionInfo> getNeedUpdatedPosition()
	{
		return m_needUpdatedPosition;
	}

	public void setNeedUpdatedPosition(
			List<HotSpringPositionInfo> m_needUpdatedPosition)
	{
		this.m_needUpdatedPosition = m_needUpdatedPosition;
	}

	public boolean getIsOpened_HotSpring()
	{
		return m_isOpened_HotSpring;
	}

	/**
	 * Controls whether the handler shows the toasts meant for a player whose hot spring view is
	 * closed.
	 */
	public void setIsOpened_HotSpring(boolean m_isOpened_HotSpring)
	{
		this.m_isOpened_HotSpring = m_isOpened_HotSpring;
	}

	public boolean getIsOpened_MutualUI()
	{
		return m_isOpened_MutualUI;
	}

	public void setIsOpened_MutualUI(boolean m_isOpened_MutualUI)
	{
		this.m_isOpened_MutualUI = m_isOpened_MutualUI;
	}

	public int getYapYumAddExpPer()
	{
		return m_yapYumAddExpPer;
	}

	/**
	 * Case 7 overwrites this with the per value carried in the event.
	 */
	public void setYapYumAddExpPer(int m_yapYumAddExpPer)
	{
		this.m_yapYumAddExpPer = m_yapYumAddExpPer;
	}

	public int getForRoomAddExpPer()
	{
		return m_forRoomAddExpPer;
	}

	/**
	 * Case 11 overwrites this with arg2 of the event.
	 */
	public void setForRoomAddExpPer(int m_forRoomAddExpPer)
	{
		this.m_forRoomAddExpPer = m_forRoomAddExpPer;
	}

	public int getRemainderTimeInHs()
	{
		return m_remainderTimeInHs;
	}

	public void setRemainderTimeInHs(int m_remainderTimeInHs)
	{
		this.m_remainderTimeInHs = m_remainderTimeInHs;
	}

	public String getTmpRoleName()
	{
		return m_tmpRoleName;
	}

	public void setTmpRoleName(String m_tmpRoleName)
	{
		this.m_tmpRoleName = m_tmpRoleName;
	}

	public int getAddExpInterval()
	{
		return m_addExpInterval;
	}

	public void setAddExpInterval(int addExpInterval)
	{
		this.m_addExpInterval = addExpInterval;
	}

	public int getTmpMenuType()
	{
		return m_tmpMenuType;
	}

	public void setTmpMenuType(int m_tmpMenuType)
	{
		this.m_tmpMenuType = m_tmpMenuType;
	}

	public int getCurRoomPeopleNum()
	{
		return m_curRoomPeopleNum;
	}

	/**
	 * The base value that cases 12 and 13 adjust by one.
	 */
	public void setCurRoomPeopleNum(int m_curRoomPeopleNum)
	{
		this.m_curRoomPeopleNum = m_curRoomPeopleNum;
	}

	public int getRemainderGetExpCD()
	{
		return m_remainderGetExpCD;
	}

	/**
	 * Not changed by the handler; only stored and returned.
	 */
	public void setRemainderGetExpCD(int m_remainderGetExpCD)
	{
		this.m_remainderGetExpCD = m_remainderGetExpCD;
	}

	public String getLastMutualInfo()
	{
		return m_lastMutualInfo;
	}

	public void setLastMutualInfo(String m_lastMutualInfo)
	{
		this.m_lastMutualInfo = m_lastMutualInfo;
	}

	public boolean getIsShowedLastMutualInfo()
	{
		return m_isShowedLastMutualInfo;
	}

	/**
	 * The only way this flag returns to true after an event.
	 */
	public void setIsShowedLastMutualInfo(boolean m_isShowedLastMutualInfo)
	{
		this.m_isShowedLastMutualInfo = m_isShowedLastMutualInfo;
	}

	public String getSmallIconName()
	{
		return m_smallIconName;
	}

	public void setSmallIconName(String m_smallIconName)
	{
		this.m_smallIconName = m_smallIconName;
	}

	public int getVipLevelLimit()
	{
		return m_vipLevelLimit;
	}

	public void setVipLevelLimit(int m_vipLevelLimit)
	{
		this.m_vipLevelLimit = m_vipLevelLimit;
	}

	/**
	 * Separate from m_forRoomAddExpPer, which case 11 writes.
	 */
	public int getRoomAddExpPer()
	{
		return m_roomAddExpPer;
	}

	public void setRoomAddExpPer(int m_roomAddExpPer)
	{
		this.m_roomAddExpPer = m_roomAddExpPer;
	}

}
