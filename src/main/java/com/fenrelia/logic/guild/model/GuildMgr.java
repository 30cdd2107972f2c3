/*
 * Client-side cache of guild state that packet handlers fill and views read back: guild rankings,
 * the member roster, applications, bless data, activities and awards. The list fields are created
 * by loadConfig and later refilled in place by clear-then-add, so a list obtained from a getter
 * keeps showing current contents. The member roster is re-sorted with COMP after each change made
 * through these methods, and the guild list is sorted by experience and ranked when loaded. Single
 * records such as the bless sub-info and my guild info are plain references that must be set
 * before code reads them.
 */
package com.fenrelia.logic.guild.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.packet.GetGuildCostRes;
import com.fenrelia.logic.guild.model.structure.ActiveItemInfo;
import com.fenrelia.logic.guild.model.structure.ApplyRoleInfo;
import com.fenrelia.logic.guild.model.structure.BlessInfo;
import com.fenrelia.logic.guild.model.structure.BlessRecordInfo;
import com.fenrelia.logic.guild.model.structure.BlessSubInfo;
import com.fenrelia.logic.guild.model.structure.GuildAwardInfo;
import com.fenrelia.logic.guild.model.structure.GuildMemberPacketInfo;
import com.fenrelia.logic.guild.model.structure.GuildMyRoleInfo;
import com.fenrelia.logic.guild.model.structure.GuildPacketInfo;
import com.fenrelia.logic.guild.model.structure.GuildRankPacketInfo;
import com.fenrelia.logic.guild.model.structure.MyGuildPacketInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GuildMgr implements GameModel {
	private int mIndex;
	private List<GuildRankPacketInfo> mGuildInfoList;
	static final Logger LOG = LoggerFactory.get(GuildMgr.class);
	private MyGuildPacketInfo mMyInfo;
	private List<GuildMemberPacketInfo> mGuildMember;
	private long mGuildId;
	
	private GuildRankPacketInfo mGuildInfo;// 查看别人界面的仙盟信息
	
	private List<ApplyRoleInfo> mApplyList;// 申请列表
	private GuildAwardInfo mAwardInfo;// 仙盟奖励时间
	private GetGuildCostRes mCost;
	private List<ActiveItemInfo> mGuildActList;
	
	
	private BlessInfo mBlessInfo;
	private List<BlessInfo> mBlessInfos;
	private List<BlessRecordInfo> mBlessRecordInfos;
	private GuildMyRoleInfo mRoleInfo;
	
	
	private BlessSubInfo mBlessSubInfo;
	
	/**
	 * Orders guilds by mExp from highest to lowest, since rhs minus lhs is positive when rhs has
	 * more experience.
	 */
	private static final Comparator<GuildPacketInfo> GUILDCOMP = new Comparator<GuildPacketInfo>(){

		@Override
		public int compare(GuildPacketInfo lhs, GuildPacketInfo rhs) {
			return rhs.mExp - lhs.mExp;
		}
		
	};
	/**
	 * Orders members by a combined key, highest first: the getTabIndex score times 10,000,000 plus
	 * power. Position and online state therefore dominate, and power breaks ties within a group
	 * while powers stay below 10,000,000.
	 */
	private static Comparator<GuildMemberPacketInfo> COMP = new Comparator<GuildMemberPacketInfo>() {
		@Override
		public int compare(GuildMemberPacketInfo lhs, GuildMemberPacketInfo rhs) {
			int left = getTabIndex(lhs.position, lhs.Online);
			int right = getTabIndex(rhs.position, rhs.Online);
			// Example: an offline leader with power 100 scores 50*10,000,000+100 = 500,000,100,
			// and an online member with power 9,000,000 scores 21*10,000,000+9,000,000 =
			// 219,000,000, so the leader sorts first.
			return (right * 10000000 + rhs.power) - (left * 10000000 + lhs.power);
		}
	};
	
	/**
	 * Scores a member for sorting: leader 50, vice leader 40, member 20, no position 10, any other
	 * code 0, plus 1 when online. Online members thus sit just above offline ones of the same
	 * position but below the next position up.
	 */
	public static int getTabIndex(int postion, boolean online) {
		int num = 0;
		if (postion == PositionType.GUILD_POSITION_LEADER) {
			num += 50;
		}
		if (postion == PositionType.GUILD_POSITION_VICE_LEADER) {
			num += 40;
		}
		if (postion == PositionType.GUILD_POSITION_MEMBER) {
			num += 20;
		}
		if (postion == PositionType.GUILD_POSITION_NULL) {
			num += 10;
		}
		int onlineNum = 0;
		if (online) {
			onlineNum = 1;
		}
		return num + onlineNum;
	}
	
	

	/**
	 * Must run before any setter that refills a list, since those call clear on these fields; the
	 * single-object fields are left untouched here.
	 */
	@Override
	public void loadConfig(Context context) throws Exception {
		mGuildInfoList = new ArrayList<GuildRankPacketInfo>();
		mGuildActList = new ArrayList<ActiveItemInfo>();
		mBlessInfos = new ArrayList<BlessInfo>();
		mBlessRecordInfos = new ArrayList<BlessRecordInfo>();
		mGuildMember = new ArrayList<GuildMemberPacketInfo>();
		mApplyList = new ArrayList<ApplyRoleInfo>();
		mIndex = 0;
	}
	
	public long getGuildId(){
		return mGuildId;
	}
	
	public void setIndex(int index) {
		mIndex = index;
	}
	
	public int getIndex() {
		return mIndex;
	}
	
	public void setGuildId(long guildId) {
		mGuildId = guildId;
	}
	
	public void setGuildInfo(GuildRankPacketInfo info) {
		mGuildInfo = info;
	}
	
	public GuildRankPacketInfo getGuildInfo() {
		return mGuildInfo;
	}
	
	public void setCreateGuildInfo(GetGuildCostRes res){
		mCost = res;
	}
	
	public GetGuildCostRes getCreateGuildInfo(){
		return mCost;
	}
	
	public void setConfirmBlessInfo(BlessInfo info){
		mBlessInfo = info;
	}
	
	public BlessInfo getConfirmBlessInfo(){
		return mBlessInfo;
	}
	
	/**
	 * 祝福列表
	 * @param infos  list
	 */
	public  void SetBlessInfos(BlessInfo[] infos){
		// Replaces the contents in place rather than assigning a new list, so the reference
		// returned by GetBlessInfos stays valid.
		mBlessInfos.clear();
		mBlessInfos.addAll(Arrays.asList(infos));
	}
	
	/**
	 * 祝福列表
	 */
	public List<BlessInfo>  GetBlessInfos(){
		return mBlessInfos;
	}
	/**
	 * 设置申请
	 * @param guildId
	 * @param isApply
	 */
	public void setGuildApplyInfo(long guildId, boolean isApply){
		// Updates every guild whose guildId matches, not just the first.
		int length = mGuildInfoList.size();
		for (int i = 0; i < length; i++) {
			if (mGuildInfoList.get(i).guildId == guildId) {
				mGuildInfoList.get(i).isApply = isApply;
			}
		}
	}
	/**
	 * 设置祝福记录
	 * @param record
	 */
	public void SetBlessRecordInfos(BlessRecordInfo[] record){
		mBlessRecordInfos.clear();
		mBlessRecordInfos.addAll(Arrays.asList(record));
	}
	/**
	 * 祝福记录
	 */
	public List<BlessRecordInfo> GetBlessRecordInfos(){
		return mBlessRecordInfos;
	}
	/**
	 * 添加祝福恻录
	 * @param record
	 */
	public void  AddBlessRecordInfo(BlessRecordInfo record){
		// Appends without checking for duplicates.
		mBlessRecordInfos.add(record);
	}
	/**
	 * 个人祝福信息提示
	 * @param roleInfo
	 */
	public void SetGuildMgrRoleInfo(GuildMyRoleInfo roleInfo){
		mRoleInfo = roleInfo;
	}
	/**
	 * 升级祝福信息
	 * @param info
	 */
	public void SetBlessSubInfo(BlessSubInfo info){
		mBlessSubInfo = info;
	}
	
	public BlessSubInfo GetBlessSubInfo(){
		return mBlessSubInfo;
	}
	/**
	 * 设置仙盟活动列表
	 * @param actInfos
	 */
	public void SetGuildAct(ActiveItemInfo[] actInfos){
		mGuildActList.clear();
		mGuildActList.addAll(Arrays.asList(actInfos));
		
	}
	/**
	 * 仙盟活动列表
	 */
	public List<ActiveItemInfo> GetGuildActList(){
		return mGuildActList;
	}
	/**
	 * 仙盟祝福提示
	 */
	public GuildMyRoleInfo getGuildMgrRoleInfo(){
		return mRoleInfo;
	}
	/**
	 * 设置仙盟奖励时间
	 * @param award
	 */
	public void SetGuildAward(GuildAwardInfo award){
		mAwardInfo = award;
	}
	
	/**
	 * 获取仙盟奖励时间
	 */
	public GuildAwardInfo GetGuildAward(){
		return mAwardInfo;
	}
	
	/**
	 * 设置仙盟审批页面
	 */
	public void SetGuildApply(ApplyRoleInfo[] applyList){
		mApplyList.clear();
		mApplyList.addAll(Arrays.asList(applyList));
	}
	/**
	 * 去除申请
	 */
	public void RemoveGuildApply(long roleId){
		if (mApplyList != null) {
			int length = mApplyList.size();
			for (int i = 0; i < length; i++) {
				if (mApplyList.get(i).roleId == roleId) {
					// Returning right after the removal matters: the loop bound was captured
					// before removing, so continuing would index past the shrunken list.
					mApplyList.remove(i);
					return;
				}
			}
		}
	
	}
	/**
	 * 去除成员
	 * @param roleId
	 */
	public void RemoveGuildMember(long roleId){
		if (mGuildMember != null) {
			int length = mGuildMember.size();
			for (int i = 0; i < length; i++) {
				if (mGuildMember.get(i).roleId == roleId) {
					mGuildMember.remove(i);
					// Same reason as in RemoveGuildApply: the cached length is stale after the
					// removal.
					break;
				}
			}
			Collections.sort(mGuildMember,COMP);
		}
		
	}	
	
	
	/**
	 * 设置仙盟成员的职位并重新排序
	 */
	public void SetGuildPosition(long roleId, short position){
		if (mGuildMember != null) {
			int length = mGuildMember.size();
			for (int i = 0; i < length; i++) {
				if (mGuildMember.get(i).roleId == roleId) {
					mGuildMember.get(i).position = position;
					break;
				}
			}
			// A new position changes the getTabIndex score, so the roster is re-sorted to keep
			// COMP order.
			Collections.sort(mGuildMember,COMP);
		}
	}
	
	public void AddGuildMem(GuildMemberPacketInfo memInfo){
		if (mGuildMember != null) {
			int length = mGuildMember.size();
			for (int i = 0; i < length; i++) {
				// A roleId already present makes this a no-op, so adding the same member twice
				// leaves one entry.
				if (mGuildMember.get(i).roleId == memInfo.roleId) {
					return;
				}
			}
			mGuildMember.add(memInfo);
			Collections.sort(mGuildMember,COMP);
		}
	}
	
	public List<ApplyRoleInfo> GetGuildApply(){
		return mApplyList;
	}
	
	public void SetGuildAllInfo(GuildPacketInfo[] guildList){
		mGuildInfoList.clear();
		List<GuildPacketInfo> infoList = new ArrayList<GuildPacketInfo>();
		infoList.addAll(Arrays.asList(guildList));
		// Sorting a copy leaves the caller's array order untouched; Collections.sort is stable, so
		// guilds with equal mExp keep their incoming order.
		Collections.sort(infoList, GUILDCOMP);
		for (int i = 0; i < infoList.size(); i++) {
			GuildRankPacketInfo info = new GuildRankPacketInfo();
			info.Copy(infoList.get(i));
			// Ranks are 1-based positions in the sorted list: experiences 300, 500, 100 become
			// ranks 2, 1, 3.
			info.rank = i + 1;
			mGuildInfoList.add(info);
		}
	}
	
	/**
	 * 获取仙盟信息
	 */
	public List<GuildRankPacketInfo> GetAllGuildInfo(){
		return mGuildInfoList;
	}
	/**
	 * 获取仙盟信息
	 * @return 
	 * isAll如果为true 为所有仙盟 
	 */
	public List<GuildRankPacketInfo> GetAllGuildInfo(boolean isAll){
		// true returns the live cached list itself; false builds a new list of guilds whose curNum
		// differs from maxNum, leaving full guilds out.
		List<GuildRankPacketInfo> filterGuildInfo = null;
		if (isAll) {
			filterGuildInfo = mGuildInfoList;
		} else {
			filterGuildInfo = new ArrayList<GuildRankPacketInfo>();
			for (int i = 0; i < mGuildInfoList.size(); i++) {
				if (mGuildInfoList.get(i).curNum != mGuildInfoList.get(i).maxNum) {
					filterGuildInfo.add(mGuildInfoList.get(i));						
				}
			}
		}
		return filterGuildInfo;
	}
	public long SearchGuildName(String guildName, boolean isAll){
		int size = mGuildInfoList.size();
		for (int i = 0; i < size; i++) {
			GuildRankPacketInfo packet = mGuildInfoList.get(i);
			// When isAll is true, guilds with curNum equal to maxNum are skipped; with false every
			// guild is searched.
			if ((isAll && packet.curNum == packet.maxNum)){
				continue;
			}
			// Substring match in rank order, so the best-ranked matching guild wins; 0 is returned
			// when none matches.
			if (packet.guildName.contains(guildName)) {
				return packet.guildId;
			}
		}
		return 0;
	}
	
	public void SetMyGuildInfo(MyGuildPacketInfo myInfo){
		mMyInfo = myInfo;
	}
	
	public void setGuildNotice(String notice){
		// Needs SetMyGuildInfo to have run first; otherwise mMyInfo is null.
		mMyInfo.guildNotice = notice;
	}
	
	public MyGuildPacketInfo GetMyGuildInfo(){
		return mMyInfo;
	}
	
	public List<GuildMemberPacketInfo> GetGuildMemberList(){
		return mGuildMember;
	}
	
	public void SetGuildMemberList(GuildMemberPacketInfo[] memberList){
		mGuildMember.clear();
		mGuildMember.addAll(Arrays.asList(memberList));
		Collections.sort(mGuildMember, COMP);
	}
	
	public String getStrinPosition(int type){
		if (type == PositionType.GUILD_POSITION_LEADER) {
			return "盟主";
		} else if (type == PositionType.GUILD_POSITION_VICE_LEADER) {
			return "副盟主";
		} else if (type == PositionType.GUILD_POSITION_MEMBER) {
			return "组员";
		} else {
			return "组员";
		}
	}
	
	public int checkPanel(short myPosition, short clickPosition){
		// Picks a panel code from the viewer's and the clicked member's positions; the tests run
		// in order, so the first matching pair decides.
		if (myPosition == PositionType.GUILD_POSITION_LEADER && clickPosition == PositionType.GUILD_POSITION_VICE_LEADER ) {
			return 11;
		} else if (myPosition == PositionType.GUILD_POSITION_LEADER && clickPosition == PositionType.GUILD_POSITION_MEMBER) {
			return 10;
		} else if (myPosition == PositionType.GUILD_POSITION_LEADER && clickPosition == PositionType.GUILD_POSITION_NULL) {
			return 12;
		}
		else if (myPosition == PositionType.GUILD_POSITION_VICE_LEADER && clickPosition <= PositionType.GUILD_POSITION_VICE_LEADER) {
			return 14;
		} 
		else if (myPosition == PositionType.GUILD_POSITION_VICE_LEADER && clickPosition == PositionType.GUILD_POSITION_MEMBER) {
			return 13;
		} 
		else if (myPosition == PositionType.GUILD_POSITION_VICE_LEADER && clickPosition == PositionType.GUILD_POSITION_NULL) {
			return 15;
		} else {
			// Any other pair, such as a member clicking anyone, gives 16.
			return 16;
		}
		
		
	}
	
	public List<GuildMemberPacketInfo> getViceMember(){
		// Returns null only before loadConfig; otherwise returns a new list holding the vice
		// leaders in roster order.
		if (mGuildMember == null) {
			return null;
		} else {
			List<GuildMemberPacketInfo>  memList = new ArrayList<GuildMemberPacketInfo>();
			for (int i = 0; i < mGuildMember.size(); i++) {
				if (mGuildMember.get(i).position == PositionType.GUILD_POSITION_VICE_LEADER) {
					memList.add(mGuildMember.get(i));
				}
			}
			return memList;
					
		}
	}
}
