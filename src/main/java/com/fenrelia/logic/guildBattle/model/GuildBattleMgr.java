/*
 * Keeps the client-side state of a guild battle as a GameModel: fight results, the knockout
 * bracket, hearten buffs, the rosters of both sides, timers, kill count and rewards. loadConfig
 * must run first, because it creates every list and timer the other methods use. Incoming arrays
 * replace list contents wholesale, while join, leave and buff messages patch single entries in
 * place. The guild id from GuildMgr decides whether a role belongs to the left (own) or right
 * (enemy) side. AddGBRank pads a short bracket with placeholder fights, and getRankIndex turns
 * that bracket into fourteen win flags.
 */
package com.fenrelia.logic.guildBattle.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guildBattle.model.packet.GB2Result;
import com.fenrelia.logic.guildBattle.model.packet.GBResult;
import com.fenrelia.logic.guildBattle.model.structure.GBCountDownNty;
import com.fenrelia.logic.guildBattle.model.structure.GBGuildFightInfo;
import com.fenrelia.logic.guildBattle.model.structure.GBRoleFightInfo;
import com.fenrelia.logic.guildBattle.model.structure.GBRoleInfo;
import com.fenrelia.logic.guildBattle.model.structure.GuildBattleHeartenInfo;
import com.fenrelia.logic.guildBattle.model.structure.GuildBattleInfo;
import com.fenrelia.logic.guildBattle.model.structure.GuildBattleSolider;
import com.fenrelia.logic.guildBattle.model.structure.RankIndexInfo;
import com.fenrelia.logic.skill.model.structure.CoolTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 军团战管理部件，管理军团战数据
 * */
public class GuildBattleMgr implements GameModel {
	
	static final Logger LOG = LoggerFactory.get(GuildBattleMgr.class);
	
    @Override
    public void loadConfig(Context context) throws Exception {
    	mBattleResult = new ArrayList<GBGuildFightInfo>();
    	mBattleRank = new ArrayList<GBGuildFightInfo>();
    	mHearten = new ArrayList<GuildBattleHeartenInfo>();
    	mMyRoleInfo = new ArrayList<GBRoleInfo>();
    	mArmyRoleInfo = new ArrayList<GBRoleInfo>();
    	mRoleFightInfo = new ArrayList<GBRoleFightInfo>();
    	mBattleTime = new CoolTime();
    	mTimeNty = new CoolTime();
    }
    
    /**
     * Stores the value in the CoolTime object, and getBattleTime reads it back through the same
     * object.
     */
    public void setBattleTime(int time) {
    	mBattleTime.setTime(time);
	}
    
    public int getBattleTime() {
		return mBattleTime.getTime();
	}
    
    
    public int getKillNum() {
		return mKillNum;
	}
    
    public void setKillNum(int num) {
    	mKillNum = num;
	}
    
    public void setWin(boolean win) {
    	mWin = win;
	}
    
    public boolean getWin() {
		return mWin;
	}
    
    public void setRound(int round) {
		mRound = round;
	}
    
    public int getRound() {
		return mRound;
	}
    
    public void setGBResult(GBResult result) {
    	mReslut = result;
	}
    
    public GBResult getGBResult() {
		return mReslut;
	}
    
    public void setGB2Result(GB2Result reslut) {
    	m2Reslut = reslut;
	}
	
    /**
     * Searches the chosen side of the last GB2Result for a soldier with the given role id, where
     * left picks the left side. Returns the first match, or null when there is no result, side,
     * soldier array or match.
     */
    public GuildBattleSolider getSoliderById(long roleId, boolean left) {
		if (m2Reslut != null) {
			if (left) {
				if (m2Reslut.left!=null && m2Reslut.left.mSoliders != null) {
					for (int i = 0; i < m2Reslut.left.mSoliders.length; i++) {
						if (m2Reslut.left.mSoliders[i].roleId == roleId) {
							return m2Reslut.left.mSoliders[i];
						}
					}
				}
			} else {
				if (m2Reslut.right!=null && m2Reslut.right.mSoliders != null) {
					for (int i = 0; i < m2Reslut.right.mSoliders.length; i++) {
						if (m2Reslut.right.mSoliders[i].roleId == roleId) {
							return m2Reslut.right.mSoliders[i];
						}
					}
				}
			}
		}
		return null;
	}
    
    public GB2Result getGB2Result() {
		return m2Reslut;
	}
    
    /**
	 * 获取积分赛结果
	 */
    public List<GBGuildFightInfo> GetGBResult() {	
    	// Returns the live list, not a copy, so changes the caller makes alter the manager's own
    	// state.
    	return mBattleResult;
    }
    
    /**
	 * 设置当前军团的战报信息
	 */
    public void SetGuildInfo(GuildBattleInfo info) {
    	mBattleInfo = info;
    }
    
    public void SetCountDownTime(int time) {
    	mCountDownTime = time;
    }
    
    public int GetCountDownTime() {
    	return mCountDownTime;
    }
    
    public GuildBattleInfo GetGuildInfo() {
    	return mBattleInfo;
    }
    
    public void setDate(String date) {
    	mDate = date;
    }
    
    public String getDate() {
    	return mDate;
    }
    
    public void setTime(String time) {
    	mTime = time;
    }
    
    public String getTime() {
    	return mTime;
    }
    
    /**
	 * 获取排行榜信息
	 */
    public List<GBGuildFightInfo> GetGBRank() {
    	return mBattleRank;
    }
    
    
    /**
     * Replaces the results with the array's contents in order. A null array throws after the
     * clear, leaving the list empty.
     */
    public void AddGBResult(GBGuildFightInfo[] result) {
    	mBattleResult.clear();
    	mBattleResult.addAll(Arrays.asList(result));
    }
    
    /**
     * Rebuilds the bracket and pads short server lists with placeholder fights (fight id 0, empty
     * right guild) so that getRankIndex can map entries to slots. A one-entry list is treated as
     * the final alone and a three-entry list as the round-4 fights plus the final. Any other
     * length is copied unchanged.
     */
    public void AddGBRank(GBGuildFightInfo[] rank) {
    	mBattleRank.clear();
    	if (rank.length != 1) {
    		// Each round-4 fight yields two round-8 placeholders, one per guild, both with status
    		// 2, placed before the original three entries. With two round-4 fights and one round-2
    		// fight, the list ends with 4 placeholders plus 3 entries, 7 in all.
    		if (rank.length == 3) {
    			List<GBGuildFightInfo> guildInfo = new ArrayList<GBGuildFightInfo>();
    			for (int i = 0; i < rank.length; i++) {
					if (rank[i].rountNum == 4) {
						guildInfo.add(rank[i]);
					}
				}
    			for (int i = 0; i < guildInfo.size(); i++) {
    				GBGuildFightInfo lInfo = new GBGuildFightInfo();
					lInfo.guildFightId = 0;
					lInfo.leftGuildId = guildInfo.get(i).leftGuildId;
					lInfo.leftGuildName = guildInfo.get(i).leftGuildName;
					lInfo.rightGuildId = 0;
					lInfo.rightGuildName = "";
					lInfo.status = 2;
					lInfo.rountNum = 8;
					mBattleRank.add(lInfo);
					GBGuildFightInfo info = new GBGuildFightInfo();
					info.guildFightId = 0;
					info.leftGuildId = guildInfo.get(i).rightGuildId;
					info.leftGuildName = guildInfo.get(i).rightGuildName;
					info.rightGuildId = 0;
					info.rightGuildName = "";
					info.status = 2;
					info.rountNum = 8;
					mBattleRank.add(info);
				}
    			mBattleRank.addAll(Arrays.asList(rank));
    			return;
    		}
    		mBattleRank.addAll(Arrays.asList(rank));
    		return;
    	}
    	
    	// Builds four round-8 slots: the first two hold the single entry's left and right guild
    	// with status 2, and the last two are empty with status 0.
    	for (int i = 0; i < 4; i++) {
			if (i == 0) {
				GBGuildFightInfo info = new GBGuildFightInfo();
				info.guildFightId = 0;
				info.leftGuildId = rank[0].leftGuildId;
				info.leftGuildName = rank[0].leftGuildName;
				info.rightGuildId = 0;
				info.rightGuildName = "";
				info.rountNum = 8;
				info.status = 2;
				mBattleRank.add(info);
			} else if (i == 1) {
				GBGuildFightInfo info = new GBGuildFightInfo();
				info.guildFightId = 0;
				info.leftGuildId = rank[0].rightGuildId;
				info.leftGuildName = rank[0].rightGuildName;
				info.rightGuildId = 0;
				info.rightGuildName = "";
				info.status = 2;
				info.rountNum = 8;
				mBattleRank.add(info);
			} else {
				GBGuildFightInfo info = new GBGuildFightInfo();
				info.guildFightId = 0;
				info.leftGuildId = 0;
				info.leftGuildName = "";
				info.rightGuildId = 0;
				info.rightGuildName = "";
				info.status = 0;
				info.rountNum = 8;
				mBattleRank.add(info);
			}
		}
    	
    	// Adds two round-4 placeholders for the same two guilds, so the list reaches 4 + 2 + 1 = 7
    	// entries with the original entry last.
    	for (int i = 0; i < 2; i++) {
			if (i == 0) {
				GBGuildFightInfo info = new GBGuildFightInfo();
				info.guildFightId = 0;
				info.leftGuildId = rank[0].leftGuildId;
				info.leftGuildName = rank[0].leftGuildName;
				info.rightGuildId = 0;
				info.rightGuildName = "";
				info.rountNum = 4;
				info.status = 2;
				mBattleRank.add(info);
			} else if (i == 1) {
				GBGuildFightInfo info = new GBGuildFightInfo();
				info.guildFightId = 0;
				info.leftGuildId = rank[0].rightGuildId;
				info.leftGuildName = rank[0].rightGuildName;
				info.rightGuildId = 0;
				info.rightGuildName = "";
				info.status = 2;
				info.rountNum = 4;
				mBattleRank.add(info);
			}
		}
    	
    	mBattleRank.addAll(Arrays.asList(rank));
    	
    }
    
    /**
     * Builds 14 flags: slots 0–7 come from round-8 fights, 8–11 from round-4 fights, and 12–13
     * mark which round-8 position the round-2 winner came through. Every flag starts false, and an
     * empty bracket returns them all false.
     */
    public List<RankIndexInfo> getRankIndex() {
    	List<RankIndexInfo> rankList = new ArrayList<RankIndexInfo>();
    	
    	for (int i = 0; i < 14; i++) {
			RankIndexInfo info = new RankIndexInfo();
			info.index = i;
			info.isWin = false;
			rankList.add(info);
		}
    	if (mBattleRank.size() != 0) {
    		int index8 = 0;
			int index4 = 0;
    		int size = mBattleRank.size();
        	GBGuildFightInfo fightOne = new GBGuildFightInfo();
        	for (int i = 0; i < size; i++) {
				GBGuildFightInfo fightInfo = mBattleRank.get(i);
				// Round-8 fights are counted in order of appearance as k. Status 1 flags slot 2k
				// and status 2 flags slot 2k+1, so the third such entry (k=2) with status 2 flags
				// slot 5. Any other status flags nothing but still advances k.
				if (fightInfo.rountNum == 8) {
					int win = 0;
					if (fightInfo.status == 1) {
						win = index8 * 2;
					}
					if (fightInfo.status == 2) {
						win = index8 * 2 + 1;
					}
					index8++;
					if (fightInfo.status == 1 || fightInfo.status == 2) {
						rankList.get(win).isWin = true;
					}
				}
				// Round-4 fights use the same rule from base 8, so the second one (k=1) with
				// status 1 flags slot 10.
				if (fightInfo.rountNum == 4) {
					int win = 8;
					if (fightInfo.status == 1) {
						win += index4 * 2;
					}
					if (fightInfo.status == 2) {
						win += index4 * 2 + 1;
					}
					index4++;
					if (fightInfo.status == 1 || fightInfo.status == 2) {
						rankList.get(win).isWin = true;
					}
				}
				
				// Keeps the last round-2 entry seen as the final; without one, the freshly created
				// default entry is used instead.
				if (fightInfo.rountNum == 2) {
					fightOne = fightInfo;
				}
			}
        	
        	boolean isLeft = true;
        	long winGuildId = fightOne.leftGuildId;
        	
        	// Status 2 makes the right guild the winner and status 1 the left; any other status
        	// returns here with only the earlier flags set.
        	if (fightOne.status == 2) {
        		winGuildId = fightOne.rightGuildId;
        	}
        	if (fightOne.status != 1 && fightOne.status != 2) {
        		return rankList;
        	}
        	// isLeft alternates across round-8 entries starting at true, so the 1st and 3rd map to
        	// slot 12 and the 2nd and 4th to slot 13. Any round-8 entry holding the winner on
        	// either side sets its slot.
        	for (int i = 0; i < size; i++) {
				GBGuildFightInfo fightInfo = mBattleRank.get(i);
				if (fightInfo.rountNum == 8) {
					if (winGuildId == fightInfo.leftGuildId
							|| winGuildId == fightInfo.rightGuildId) {
						if (isLeft) {
							rankList.get(12).isWin = true;
						}
						if (!isLeft) {
							rankList.get(13).isWin = true;
						}
					}
					if (!isLeft) {
						isLeft = true;
					} else {
						isLeft = false;
					}
				}
			}
		}

    	return rankList;
    }
    
    /**
     * Returns null rather than an empty list when there is no bracket. Otherwise it gives one
     * number per entry, indexed over the whole list whatever the round: status 1 gives 2i, status
     * 2 gives 2i+1, and anything else gives 0. For example, entry 3 with status 2 gives 7.
     */
    public List<Integer> getInteger() {
    	if (mBattleRank.size() == 0) {
    		return null;
    	}
    	List<Integer> reslut = new ArrayList<Integer>();
    	int size = mBattleRank.size();
    	for (int i = 0; i < size; i++) {
			GBGuildFightInfo fightInfo = mBattleRank.get(i);
			int win = 0;
			if (fightInfo.status == 1) {
				win = i * 2;
			}
			if (fightInfo.status == 2) {
				win = i * 2 + 1;
			}
			reslut.add(win);
		}
    	
    	return reslut;
    }
    
    public void SetHearten(GuildBattleHeartenInfo[] heartenInfo){
    	mHearten.clear();
    	mHearten.addAll(Arrays.asList(heartenInfo));
    }
    
    /**
     * Copies attribute, cost type, cost value and value onto every stored entry of the same type;
     * a type that is not stored adds nothing.
     */
    public void ChangeHearten(GuildBattleHeartenInfo heartenInfo) {
    	for (int i = 0; i < mHearten.size(); i++) {
			if (mHearten.get(i).heartenType == heartenInfo.heartenType) {
				mHearten.get(i).heartenAttr = heartenInfo.heartenAttr;
				mHearten.get(i).heartenCostType = heartenInfo.heartenCostType;
				mHearten.get(i).heartenCostValue = heartenInfo.heartenCostValue;
				mHearten.get(i).heartenValue = heartenInfo.heartenValue;
			}
		}
    }
    
    
    public List<GuildBattleHeartenInfo> GetHearten() {
    	return mHearten;
    }
    
    
    /**
     * Returns the first entry whose type equals the byte, or null if none does.
     */
    public GuildBattleHeartenInfo GetHeartenByType(byte heartenType) {
    	for (int i = 0; i < mHearten.size(); i++) {
			if (heartenType == mHearten.get(i).heartenType) {
				return mHearten.get(i);
			}
		}
    	return null;
    }
    
    /**
     * Maps buff type 1 to the attack label and type 2 to the defence label; other types get an
     * empty string.
     */
    public String GetHeartenStrByType(int type) {
    	switch (type) {
		case 1:
			return "攻击";
		case 2:
			return "防御";
		default:
			return "";
		}
    }
    
    public void SetGuildMyRoleInfo(GBRoleInfo[] myRole) {
    	mMyRoleInfo.clear();
    	mMyRoleInfo.addAll(Arrays.asList(myRole));
    }
    
    public List<GBRoleInfo> getGuildMyRoleInfo() {
    	return mMyRoleInfo;
    }
    
    public void SetGuildArmyRoleInfo(GBRoleInfo[] armyRole) {
    	mArmyRoleInfo.clear();
    	mArmyRoleInfo.addAll(Arrays.asList(armyRole));
    }
    
    /**
     * A guild id equal to the player's own guild from GuildMgr targets the own roster and
     * leftBattleNum; any other id targets the enemy roster and rightBattleNum. Only the first role
     * with that id is removed.
     */
    public void RemoveRoleById(long guildId, long roleId) {
    	GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);   	
    	if (gMgr.getGuildId() == guildId) {
    		for (int i = 0; i < mMyRoleInfo.size(); i++) {
				if (mMyRoleInfo.get(i).roleId == roleId) {
					mMyRoleInfo.remove(i);
					break;
				}
			}
    		if (mBattleInfo != null) {
    			mBattleInfo.leftBattleNum--;
			}
		} else {
			for (int i = 0; i < mArmyRoleInfo.size(); i++) {
				if (mArmyRoleInfo.get(i).roleId == roleId) {
					mArmyRoleInfo.remove(i);
					break;
				}
			}
			if (mBattleInfo != null) {
				mBattleInfo.rightBattleNum--;
			}
		}
    }
    
    /**
     * Ignores a role id already in the target roster, so a repeated join neither duplicates the
     * entry nor raises the counter. Otherwise it appends the role and raises leftBattleNum or
     * rightBattleNum when battle info is set.
     */
    public void AddRole(long guildId, GBRoleInfo roleInfo) {
    	GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);   	
    	if (gMgr.getGuildId() == guildId) {
    		for (int i = 0; i < mMyRoleInfo.size(); i++) {
				if (roleInfo.roleId == mMyRoleInfo.get(i).roleId) {
					return;
				}
			}
    		mMyRoleInfo.add(roleInfo);
    		if (mBattleInfo != null) {
    			mBattleInfo.leftBattleNum++;
			}
		} else {
			for (int i = 0; i < mArmyRoleInfo.size(); i++) {
				if (roleInfo.roleId == mArmyRoleInfo.get(i).roleId) {
					return;
				}
			}
			mArmyRoleInfo.add(roleInfo);
			if (mBattleInfo != null) {
				mBattleInfo.rightBattleNum++;
			}
		}
    }
    
    public List<GBRoleInfo> getGuildArmyRoleInfo() {
    	return mArmyRoleInfo;
    }
    
    public List<GBRoleFightInfo> getGBRoleFightInfo(){
    	return mRoleFightInfo;
    }
    
    /**
     * Types 0, 1 and 2 have their own currency labels; any other type falls back to the type-0
     * label.
     */
    public String getMoneyStrByType(int type) {
    	switch (type) {
		case 0:
			return "铜钱";
			
		case 1:
			return "元宝";
			
		case 2:
			return "灵气";
		}
    	return "铜钱";
    }
    
    
    public void setGBRoleFightInfo(GBRoleFightInfo[] roleFightInfo) {
		mRoleFightInfo.clear();
		mRoleFightInfo.addAll(Arrays.asList(roleFightInfo));
	}
    
    public void resetGBRoleFightInfo() {
    	mRoleFightInfo.clear();
    }
    
    /**
     * Runs the same search as getSoliderById but returns the soldier's name. Every miss, including
     * a missing result or side, yields the placeholder "无".
     */
    public String getNameByRoleId(long roleId, boolean left) {
    	if (m2Reslut==null) {
			return "无";
		}
    	if (left) {
			if (m2Reslut.left==null) {
				return "无";
			}
			if (m2Reslut.left.mSoliders == null) {
				return "无";
			}
			for (int i = 0; i < m2Reslut.left.mSoliders.length; i++) {
				if (roleId == m2Reslut.left.mSoliders[i].roleId) {
					return m2Reslut.left.mSoliders[i].name;
				}
			}
		} else {
			if (m2Reslut.right==null) {
				return "无";
			}
			if (m2Reslut.right.mSoliders == null) {
				return "无";
			}
			for (int i = 0; i < m2Reslut.right.mSoliders.length; i++) {
				if (roleId == m2Reslut.right.mSoliders[i].roleId) {
					return m2Reslut.right.mSoliders[i].name;
				}
			}
		}
    	return "无";
    }
    
    public Class<? extends XDialog> getResultDialog() {
		return _resultDialogType;
	}
    
    /**
     * Returns this so that calls can be chained.
     */
    public GuildBattleMgr setResultDialog(Class<? extends XDialog> dialogType) {
		_resultDialogType = dialogType;
		return this;
	}
    
    public int getGuildMoney() {
		return mGuildMoney;
	}
    
    public void setGuildMoney(int guildMoney) {
    	mGuildMoney = guildMoney;
	}
    
    public void setCopper(int copper) {
		mCopper = copper;
	}
    
    public void setHor(int hor) {
		mHor = hor;
	}
    
    public int getCopper() {
		return mCopper;
	}
    
    public int getHor() {
		return mHor;
	}
    
    public int getPre() {
    	return mPre;
    }
    
    public GBCountDownNty getCountDown() {
    	return mCountDown;
    }
    
    /**
     * Also copies the notice's countDownTime into mTimeNty, which getTimeNty reads; a null notice
     * throws NullPointerException.
     */
    public void setCountDown(GBCountDownNty countDown) {
    	mCountDown = countDown;
    	mTimeNty.setTime(countDown.countDownTime);
    }
    
    public int getTimeNty() {
    	return mTimeNty.getTime();
    }
    
    /**
     * Sets attack and defend on every matching role, in the own roster when the guild id is the
     * player's guild and in the enemy roster otherwise. A role that is absent is not added.
     */
    public void changeRoleHeartenType(long guildId, long roleId ,int attack, int defend) {
    	GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
    	if (guildId == gMgr.getGuildId()) {
			for (int i = 0; i < mMyRoleInfo.size(); i++) {
				if (roleId == mMyRoleInfo.get(i).roleId) {
					mMyRoleInfo.get(i).attack = attack;
					mMyRoleInfo.get(i).defend = defend;
				}
			}
		} else {
			for (int i = 0; i < mArmyRoleInfo.size(); i++) {
				if (roleId == mArmyRoleInfo.get(i).roleId) {
					mArmyRoleInfo.get(i).attack = attack;
					mArmyRoleInfo.get(i).defend = defend;
				}
			}
		}
    }
    
    private int mGuildMoney;
    private GBCountDownNty mCountDown;
    /**
     * Holds the latest per-soldier result with left and right sides, read by the soldier and name
     * lookups.
     */
    private GB2Result m2Reslut;
    private GBResult mReslut;
    private Class<? extends XDialog> _resultDialogType;
    /**
     * Its leftBattleNum and rightBattleNum follow the own and enemy rosters as roles join and
     * leave. While it is null those counts are not touched.
     */
    private GuildBattleInfo mBattleInfo;
    private List<GBGuildFightInfo> mBattleResult;
    /**
     * Holds the bracket entries, possibly padded by AddGBRank; getRankIndex and getInteger read
     * them in list order.
     */
    private List<GBGuildFightInfo> mBattleRank;
    private List<GuildBattleHeartenInfo> mHearten;
    private List<GBRoleInfo> mMyRoleInfo;
    private List<GBRoleInfo> mArmyRoleInfo;
    private String mTime;
    private String mDate;
    private List<GBRoleFightInfo> mRoleFightInfo;
    private int mCountDownTime;
    private CoolTime mBattleTime;
    private CoolTime mTimeNty;
    private int mKillNum;
    private boolean mWin;
    private int mRound;
    private int mCopper;
    private int mHor;
    private int mPre;
 }
