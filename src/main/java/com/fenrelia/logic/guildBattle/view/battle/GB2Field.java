/*
 * Draws a guild battle and drives it from GuildBattleEvent notifications registered in the
 * constructor. A NEW_BATTLE result either goes straight to the result dialog or places the
 * soldiers, swapping sides unless the player's guild is result.left, and fight2 turns each
 * recorded duel into a list of soldier animations. The private play chains that list end to end,
 * and a last function shows the result dialog and fires BATTLE_FINISH. REPLAY resets the soldiers
 * and rebuilds the timeline, SKIP_BATTLE jumps to the result, and BATTLE_STAND_ROLE swaps the
 * field for a static roster of both guilds.
 */
package com.fenrelia.logic.guildBattle.view.battle;

import android.graphics.Color;
import android.graphics.Point;
import android.os.SystemClock;
import android.util.SparseArray;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.sprite.animation.AniFunction;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guildBattle.model.GuildBattleEvent;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;
import com.fenrelia.logic.guildBattle.model.packet.GB2Result;
import com.fenrelia.logic.guildBattle.model.structure.GB2Action;
import com.fenrelia.logic.guildBattle.model.structure.GBRoleInfo;
import com.fenrelia.logic.guildBattle.model.structure.GuildBattleSolider;
import com.fenrelia.logic.guildBattle.view.action.GSoldierBleed;
import com.fenrelia.logic.guildBattle.view.action.GSoldierDelay;
import com.fenrelia.logic.guildBattle.view.action.GSoldierDie;
import com.fenrelia.logic.guildBattle.view.action.GSoldierMove;
import com.fenrelia.logic.guildBattle.view.action.GSoldierPlayAct;
import com.fenrelia.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class GB2Field extends XAnimation {
	
	/**
	 * Stand states stored on each soldier with setStandIndex; makeSoldier picks a start point from
	 * them and getHideSoldier finds reserves by them.
	 */
	public static final int TYPE_FIGHT = 1;
	public static final int TYPE_STAND = 2;
	public static final int TYPE_HIDE = 3;
	
	/**
	 * Lead time before the first animation in play, and the pause appended after every blow in
	 * getFightRound.
	 */
	private static final int START_OFFSET = 500;
	
	/**
	 * Exchanges per duel; getFightAni splits each soldier's hp loss into this many integer steps.
	 */
	public static final int FIGHT_ROUND = 3;
	/**
	 * Nine slots, three per column, with the column nearest the centre first; a soldier's array
	 * index picks its slot and any index from 9 on starts hidden.
	 */
	public static final Point[] LEFT_POINT = {
		new Point(138,215), new Point(125,275), new Point(145,337), 
		new Point(78,215), new Point(65,275), new Point(84,337), 
		new Point(20,215), new Point(7,278), new Point(22,339)
	};
	
	public static final Point[] RIGHT_POINT = {
		new Point(657,216), new Point(670,276), new Point(650,338),		
		new Point(722,217), new Point(735,276), new Point(716,340), 
		new Point(781,217), new Point(793,277), new Point(778,339) 
	};
	
	//决斗场地
	public static final Point LEFT_FIGHT_POINT_ROLE = new Point(315, 263);
	public static final Point RIGHT_FIGHT_POINT_ROLE= new Point(471, 263);
	public static final Point LEFT_HIDE_POINT_ROLE = new Point(-100, 288);
	public static final Point RIGHT_HIDE_POINT_ROLE = new Point(900, 466);
	
	static final Logger LOG = LoggerFactory.get(GB2Field.class);
	
	/**
	 * Last battle result; fight2, getAniMov, getFightRound and showResult all read it, so they
	 * rely on a prior NEW_BATTLE with a non-null result.
	 */
	private GB2Result _result2;
	
	/**
	 * Sprite id to soldier for the current battle, rebuilt for each result with both sides; null
	 * until the first such result, hence the check in showResult.
	 */
	private SparseArray<GBattleSoldier> _idSoldierMap;
	
	public GB2Field(XSprite creator) {
		super(creator);
		
		listenToNewBattle();
		listenToSkipBattle();
		listenToReplay();
		listenToStandRole();
	}
	
	public void shake() {
		// Five steps 80 ms apart set the field's offset to these absolute values, ending at (0,0)
		// so the field comes back to rest.
		int[][] SHAKE_DELTA= {
				{3, -3},
				{-6, 6},
				{6, -6},
				{-3, 3},
				{0, 0},
		};
		for (int i = 0; i < SHAKE_DELTA.length; i++) {
			final int[] pair = SHAKE_DELTA[i];
			// pair is final per iteration, so each step's function keeps its own row.
			Ani ani = new AniFunction () {
				@Override
				public void invoke(long time) {
					GB2Field.this.setX(pair[0]);
					GB2Field.this.setY(pair[1]);
				}
			};
			
			ani.setStartOffset(i * 80);
			play(ani);
		}
	}
	
	private void initNew2Battle(GB2Result result) {
		// Children go first, so even a skipped battle leaves no sprites from the last one; a null
		// result does nothing more.
		removeAllChildren();
		if (result != null) {
			_result2 = result;
			if (result.right == null) {// 跳过战斗过程
				showResult();
			} else {
				GuildBattleSolider[] sLeft = result.left.mSoliders;
				GuildBattleSolider[] sRight = result.right.mSoliders;
				
				GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
				// The same guild test recurs in getAniMov and getFightRound to map result sides to
				// screen sides.
				if (gMgr.getGuildId() != result.left.guildId) {
					sRight = result.left.mSoliders;
					sLeft  = result.right.mSoliders;
				}
				
				_idSoldierMap = new SparseArray<GBattleSoldier>(sLeft.length + sRight.length);
				
				placeSoldiers(sLeft, sRight);
				
				// Queued after the addChild runnables that makeSoldier posted.
				post(new Runnable() {
					public void run() {
						fight2();
					}
				});
			}
		}
	}
	
	/**
	 * Each GB2Action becomes a walk-in of both fighters, with hidden reserves stepping into the
	 * slots they leave, then the rounds of blows; both role ids must match a placed soldier, since
	 * getAniMov reads both positions.
	 */
	public void fight2() {
		List<Ani> fightAni = new ArrayList<Ani>();
		for (int i = 0; i < _result2.resultAction.length; i++) {
			GB2Action act = _result2.resultAction[i]; 
			GBattleSoldier left = this.getSoldierByRoleId(act.lRoleId);
			GBattleSoldier right =this.getSoldierByRoleId(act.rRoleId);
			getAniMov(left,right,fightAni);
			getFightAni(left,right,act.lBeginHp,act.lEndHp,act.rBeginHp,act.rEndHp,act.winNum,act.loserId,fightAni);
		}
		
		// Starts 100 ms after the last fight animation ends; it is registered with addAnimation
		// because play only sets start times.
		Ani resultShower = new AniFunction(){
			@Override
			public void invoke(long time) {
				GB2Field.this.showResult();
			}
		}.setStartOffset(100);
		addAnimation(resultShower);
		fightAni.add(resultShower);
		this.play(fightAni);
		waitEnd();
		
	}
	/**
	 * Array positions become slots, so the order in the result decides who stands where and who
	 * starts hidden.
	 */
	private void placeSoldiers(GuildBattleSolider[] left, GuildBattleSolider[] right) {
		for (int i = 0; i < left.length; i++) {
			this.makeSoldier(left[i], i, TYPE_STAND, true);
		}
		for (int i = 0; i < right.length; i++) {
			this.makeSoldier(right[i], i, TYPE_STAND, false);
		}
	}

	private void makeSoldier(GuildBattleSolider sinfo, int index, int type, boolean isLeft) {
		// Role id 0 makes no soldier and no map entry, but its index is still spent, so later
		// soldiers keep their slots.
		if(sinfo.roleId == 0)
			return;
		Point pos = new Point();
		if(type == TYPE_FIGHT)
		{
			if(isLeft)
			{
				pos = LEFT_FIGHT_POINT_ROLE;
			}
			else
			{
				pos = RIGHT_FIGHT_POINT_ROLE;
			}
		}
		
		if(type == TYPE_STAND)
		{
			// E.g. left index 9 turns into HIDE and starts at (-200,250).
			if(index >= LEFT_POINT.length)
			{
				type = TYPE_HIDE;
			}
			else
			{
				if(isLeft)
				{
					pos = LEFT_POINT[index];
				}
				else
				{
					pos = RIGHT_POINT[index];
				}
			}
			
		}
		
		if(type == TYPE_HIDE)
		{
			if(isLeft)
			{
				pos = new Point(-200,250);
			}
			else
			{
				pos = new Point(1000,250);
			}
		}
		
		final GBattleSoldier s = new GBattleSoldier(this, sinfo, isLeft);
		s.setStandIndex(type);
		s.setBeginPos(pos);
		// Mapped at once while addChild is only posted, so lookups work before the sprite joins
		// the field.
		_idSoldierMap.put(s.getId(), s);
		post(new Runnable(){
			public void run() {
				addChild(s);
			}
		});
	}
	
	/**
	 * left and right are the result's soldiers; isLeft is true when the result's left guild is the
	 * player's and so shown on the left. Positions are captured before the moves so a reserve can
	 * take the emptied slot.
	 */
	public void getAniMov(GBattleSoldier left,GBattleSoldier right,List<Ani> animList)
	{
		
		Point rightPoint = new Point(right.getCurPoint().x,right.getCurPoint().y);
		boolean isLeft = true;
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		if (gMgr.getGuildId() != _result2.left.guildId) {
			isLeft = false;
		}
		GSoldierMove rightBattle = new GSoldierMove(isLeft?RIGHT_FIGHT_POINT_ROLE:LEFT_FIGHT_POINT_ROLE);
		rightBattle.setActionData(right);
		// FIGHT keeps getHideSoldier from choosing a fighter; a promoted reserve becomes STAND, so
		// it is used only once.
		right.setStandIndex(TYPE_FIGHT);
		
		Point leftPoint = new Point(left.getCurPoint().x,left.getCurPoint().y);
		GSoldierMove leftBattle = new GSoldierMove(!isLeft?RIGHT_FIGHT_POINT_ROLE:LEFT_FIGHT_POINT_ROLE);
		leftBattle.setActionData(left);
		left.setStandIndex(TYPE_FIGHT);
		
		Ani leftMoveAni = leftBattle.makeAnimation();
		Ani rightMoveAni = rightBattle.makeAnimation();
		animList.add(leftMoveAni);
		animList.add(rightMoveAni);
        
        
		GBattleSoldier hideLeft = getHideSoldier(isLeft);
		if(hideLeft != null)
		{
	        GSoldierMove lefthideMove = new GSoldierMove(leftPoint);
	        lefthideMove.setActionData(hideLeft);
	        hideLeft.setStandIndex(TYPE_STAND);
	        animList.add(lefthideMove.makeAnimation());
		}
        
		GBattleSoldier hideRight = getHideSoldier(!isLeft);
		if(hideRight != null)
		{
	        GSoldierMove righthideMove = new GSoldierMove(rightPoint);
	        righthideMove.setActionData(hideRight);
	        hideRight.setStandIndex(TYPE_STAND);
	        animList.add(righthideMove.makeAnimation());
		}
	}
	
	/**
	 * Returns the hidden soldier with the lowest sprite id on that side, since SparseArray values
	 * run in ascending key order; null when none is left.
	 */
	public GBattleSoldier getHideSoldier(boolean left)
	{
		for(int i = 0; i < _idSoldierMap.size(); i++)
		{
			GBattleSoldier soldier = _idSoldierMap.valueAt(i);
			if(soldier == null)
			{
				continue;
			}
			if(soldier.getLeft() == left && soldier.getStandIndex() == TYPE_HIDE)
			{
				return soldier;
			}
			
		}
		return null;
		
	}
	/**
	 * Hp falls in equal integer steps: begin 100, end 10 shows 70, 40, then exactly 10. The loser
	 * strikes first in each round, so the winner lands the duel's last blow.
	 */
	public void getFightAni(GBattleSoldier left,GBattleSoldier right,int lbeginHp,int lendHp,int rbeginHp,int rendHp,int winNum,long loserId,List<Ani> animList)
	{
        if(left.getRoleId() == loserId)
        {
        	for (int i=0; i<FIGHT_ROUND;i++)
            {
            	int rleftHp = rbeginHp - ((i+1) * (rbeginHp -rendHp)) / FIGHT_ROUND;
            	int lleftHp = lbeginHp - ((i+1) * (lbeginHp-lendHp)) / FIGHT_ROUND;
            	getFightRound(left,right,rleftHp,winNum, animList, true);
            	
            	getFightRound(right,left,lleftHp,winNum,animList, false);
            }
        }
        else
        {
        	for (int i=0; i<FIGHT_ROUND;i++)
            {
            	int rleftHp = rbeginHp - ((i+1) * (rbeginHp -rendHp)) / FIGHT_ROUND;
            	int lleftHp = lbeginHp - ((i+1) * (lbeginHp-lendHp)) / FIGHT_ROUND;
            	getFightRound(right,left,lleftHp,winNum, animList, false);
            	getFightRound(left,right,rleftHp,winNum,animList, true);
            }
        }
        
        
        
        
	}
	
    /**
     * One blow: walk up, act 2, the target's act 3 joined with its hp drop to curHp, walk back,
     * then a START_OFFSET pause; left is turned into a screen side by the guild test.
     */
    public void getFightRound(GBattleSoldier first,GBattleSoldier second,int curHp ,int winNum ,List<Ani> animList,boolean left)
    {
    	GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
    	if (gMgr.getGuildId() !=_result2.left.guildId) {
    		left = left?false:true;
    	}
        // E.g. an attacker on the screen's left facing a target at (471,263) stops at (391,263).
        int i = left?-80:80;
        GSoldierMove leftMove = new GSoldierMove(new Point(second.getCurPoint().x+i,second.getCurPoint().y));
        leftMove.setActionData(first);
        animList.add(leftMove.makeAnimation());
        
        GSoldierPlayAct leftAtk = new GSoldierPlayAct(2);
        leftAtk.setActionData(first);
        animList.add(leftAtk.makeAnimation());
        
        GSoldierPlayAct rightHit = new GSoldierPlayAct(3);
        rightHit.setActionData(second);
        GSoldierBleed rightBleed = new GSoldierBleed(curHp);
        rightBleed.setActionData(second);
        
        // combine makes the hit and the hp drop one list entry, so play gives them one start time.
        animList.add(rightHit.makeAnimation().combine(rightBleed.makeAnimation()));
        
        animList.add(first.makeMoveBackAni());
        // Only an exact 0 counts; begin 90, end 0 gives 60, 30, 0, so the target fades on the last
        // round. When winNum is exactly 3 the attacker fades too.
        if(curHp == 0)
        {
            GSoldierDie rightDie = new GSoldierDie();
            rightDie.setActionData(second);
            Ani rightAni = rightDie.makeAnimation();
            animList.add(rightAni);
            
            if (winNum == 3)
            {
                GSoldierDie leftDie = new GSoldierDie();
                leftDie.setActionData(first);
                animList.add(leftDie.makeAnimation());
            }
        }
        GSoldierDelay delay = new GSoldierDelay(START_OFFSET);
        delay.setActionData(first);
        animList.add(delay.makeAnimation());
    }
		
	
	
	public GBattleSoldier getSoldierById(int id) {
		return _idSoldierMap.get(id);
	}
	
	/**
	 * Linear scan returning the first match, or null when no soldier has that role id.
	 */
	public GBattleSoldier getSoldierByRoleId(long roleId) {
		int n = _idSoldierMap.size();
		for (int i = 0; i < n; i++) {
			if (_idSoldierMap.valueAt(i).getRoleId() == roleId) {
				return  _idSoldierMap.valueAt(i);
			}
		}
		return null;
	}
	
	/**
	 * Sets start times only: time starts at now plus START_OFFSET, adding each offset before and
	 * each duration after. Durations 300 and 200 with no offsets start at now+500 and now+800.
	 */
	private void play(List<Ani> animations) {
		long time = SystemClock.uptimeMillis() + START_OFFSET;
		int n = animations.size();
		for  (int i = 0; i < n; i++) {
			Ani ani = animations.get(i);
			time += ani.getStartOffset();
			ani.setStartTime(time);
			time += ani.getDuration();
		}
	}
	
	private void replay() {
		post(new Runnable() {
			
			public void run() {
				// The soldiers are reset first, so fight2 builds the new timeline from their begin
				// positions and stand states.
				int n = _idSoldierMap.size();
				for (int i = 0; i < n; i++) {
					_idSoldierMap.valueAt(i).reset();
				}
				fight2();
			}
		});
	}
	/**
	 * Shows up to nine entries per guild: a looping frame animation at 0.75 scale on its slot and
	 * a 100-px-wide name label centred 85 px above. If either list is null the field stays empty,
	 * as children were already removed.
	 */
	public void updateStandRole(){
		
		removeAllChildren();
		GuildBattleMgr bMgr = GameModelMgr.get(GuildBattleMgr.class);
		List<GBRoleInfo> myRoleList = bMgr.getGuildMyRoleInfo();
		if(myRoleList == null){
			return ;
		}
		List<GBRoleInfo> armyRoleList = bMgr.getGuildArmyRoleInfo();
		if(armyRoleList ==null){
			return ;
		}
		
		
			
		for(int i=0;i<LEFT_POINT.length;i++){	
			if (i < myRoleList.size()) {
				XAnimation boss = createAnimation();
				boss.play(AniFrame
						.create(this,UiUtils.getResId(A.ani.class, myRoleList.get(i).res))
						 .setPlayMode(Ani.PlayMode.REPEAT));
				boss.scaleX(0.75f, 0);
				boss.scaleY(0.75f, 0);
				addChild(createText().setText(myRoleList.get(i).roleName)
						.setTextSize(14).setTextColor(Color.WHITE)
						.setBorderColor(Color.BLACK).setBorderWidth(1)
						.setWidth(100)
						.setX(LEFT_POINT[i].x - 50)
						.setY(LEFT_POINT[i].y - 85));
				addChild(boss
						.setX(LEFT_POINT[i].x)
						.setY(LEFT_POINT[i].y)
						);
				
			}
		}
		for(int i=0;i<RIGHT_POINT.length;i++){
			if (i < armyRoleList.size()) {
				addChild(createText().setText(armyRoleList.get(i).roleName)
						.setTextSize(14).setTextColor(Color.WHITE)
						.setBorderColor(Color.BLACK).setBorderWidth(1)
						.setWidth(100)
						.setX(RIGHT_POINT[i].x - 50)
						.setY(RIGHT_POINT[i].y - 85));
				XAnimation boss = createAnimation();
				boss.play(AniFrame
						.create(this,UiUtils.getResId(A.ani.class, armyRoleList.get(i).res),true)
						 .setPlayMode(Ani.PlayMode.REPEAT));
				boss.scaleX(0.75f, 0);
				boss.scaleY(0.75f, 0);
				addChild(boss
						.setX(RIGHT_POINT[i].x)
						.setY(RIGHT_POINT[i].y)
						);
			}	
		}
	}
	
	private void listenToNewBattle() {
		listenTo(GuildBattleEvent.NEW_BATTLE, new GameObserver<GB2Result>() {

			@Override
			public void update(GameObservable src, GB2Result result) {
				initNew2Battle(result);
			}
		});
	}
	
	private void listenToSkipBattle() {
		listenTo(GuildBattleEvent.SKIP_BATTLE, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
				showResult();
			}
		});
	}
	
	private void listenToReplay() {
		listenTo(GuildBattleEvent.REPLAY, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
				replay();
			}
		});
	}
	private void listenToStandRole() {
		listenTo(GuildBattleEvent.BATTLE_STAND_ROLE, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
				updateStandRole();
			}
		});
	}
	
	
	/**
	 * Clears the field's animations and freezes every soldier before the dialog; the flag sent
	 * with BATTLE_FINISH is true when the player's guild is not the loser.
	 */
	private void showResult() {
		clearAnimation();
		if (_idSoldierMap != null) {
			int n = _idSoldierMap.size();
			for (int i =0 ; i  < n; i++) {
				_idSoldierMap.valueAt(i).freeze();
			}
		}
		
		GuildBattleMgr bMgr = GameModelMgr.get(GuildBattleMgr.class);
		showDialog(bMgr.getResultDialog(), true);
		
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		Boolean win = (_result2.loserGuildId != gMgr.getGuildId());
		GuildBattleEvent.BATTLE_FINISH.notifyObservers(win);
	}
}
