/*
 * Drives the guild battle field: it lays out both sides' role cards, builds battle animation
 * timelines, and ends each battle by showing the result dialog. Four event subscriptions feed it:
 * NEW_BATTLE toasts each duel's winner, stores the GB2Result and goes straight to showResult;
 * SKIP_BATTLE calls showResult; REPLAY resets soldiers and rebuilds the fight; BATTLE_STAND_ROLE
 * redraws the cards. The animation builders append Ani entries to a list, and the private
 * play(List) chains their start times one after another. Soldiers are looked up by id in
 * _idSoldierMap, and queued hidden soldiers in mHideLeft and mHideRight are consumed from the head
 * as groups change.
 */
package com.fenrelia.logic.guildBattle.view.battle;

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
import com.fenrelia.logic.guildBattle.model.packet.GBResult;
import com.fenrelia.logic.guildBattle.model.structure.GB2Action;
import com.fenrelia.logic.guildBattle.model.structure.GBGroupAction;
import com.fenrelia.logic.guildBattle.model.structure.GBRoleInfo;
import com.fenrelia.logic.guildBattle.model.structure.GuildBattleGroup;
import com.fenrelia.logic.guildBattle.model.structure.GuildBattleSolider;
import com.fenrelia.logic.guildBattle.view.action.GSoldierBleed;
import com.fenrelia.logic.guildBattle.view.action.GSoldierDie;
import com.fenrelia.logic.guildBattle.view.action.GSoldierMove;
import com.fenrelia.logic.guildBattle.view.action.GSoldierPlayAct;
import com.fenrelia.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class GBField extends XAnimation {
	
	public static final int STAND_NUM = 6;
    /**卡片排列的位置*/
	public static final Point[] LEFT_POINT = new Point[] { new Point(25, 223),
        new Point(67, 223), new Point(6, 276), new Point(62, 276), new Point(23, 347),
        new Point(87, 347) };
    
	//出战、待命、隐藏三种状态
	public static final int TYPE_FIGHT = 1;
	/**
	 * Stand states stored on a soldier: getAniList marks fighters TYPE_FIGHT and their
	 * replacements TYPE_STAND, and getHideSoldier searches for TYPE_HIDE.
	 */
	public static final int TYPE_STAND = 2;
	public static final int TYPE_HIDE = 3;
	/**
	 * Number of attack exchanges getFightAni builds per duel; each hit applies a third of the
	 * target's hp value.
	 */
	public static final int FIGHT_ROUND = 3;
	
	/**
	 * Target points for the two duelling roles in getAniList.
	 */
	public static final Point LEFT_FIGHT_POINT_ROLE = new Point(318,
	        288);
	public static final Point RIGHT_FIGHT_POINT_ROLE = new Point(318, 466);

    public static final Point LEFT_HIDE_POINT_ROLE = new Point(
            0 - 100, 288);
    public static final Point RIGHT_HIDE_POINT_ROLE = new Point(1024 - 124, 466);
    
    /**卡片排列的位置*/
    public static final Point[] RIGHT_POINT = new Point[] { new Point(713, 225),
            new Point(779, 225), new Point(729, 286), new Point(785, 285),new Point(711, 347),
            new Point(779, 350) };
    public static final Point[] LEFT_FIGHT_POINT = new Point[] { new Point(320, 176),
            new Point(320, 220), new Point(320, 274), new Point(320, 338), new Point(320, 396) };
    public static final Point[] RIGHT_FIGHT_POINT = new Point[] { new Point(463, 176),
            new Point(463, 220), new Point(463, 274), new Point(463, 338), new Point(463, 396) };

    /**
     * Milliseconds added to the current uptime as the base start time in play(List) and
     * getAnimTotalTime.
     */
    private static final int START_OFFSET = 500;

    static final Logger LOG = LoggerFactory.get(GBField.class);
    /**
     * Read by fight: one entry of mBattleArray becomes one animation list.
     */
    private GBResult _result;
    /**
     * Stored by initNew2Battle and read by fight2 and by showResult to decide win or loss.
     */
    private GB2Result _result2;
    /**
     * Soldiers keyed by id; action srcIndex/desIndex and group mId values are looked up here.
     */
    private SparseArray<GBattleSoldier> _idSoldierMap;
    /**
     * Queues of hidden soldiers; getHideAni takes and removes the head of each queue once per
     * group change.
     */
    private List<GuildBattleSolider> mHideLeft;
    private List<GuildBattleSolider> mHideRight;

    public GBField(final XSprite parent) {
        super(parent);

        listenToNewBattle();
        listenToSkipBattle();
        listenToReplay();
        listenToStandRole();

    }

    /**
     * Builds five steps spaced 80 ms apart: (3,-3) at 0, (-6,6) at 80, (6,-6) at 160, (-3,3) at
     * 240 and (0,0) at 320. Each step sets an absolute position rather than adding to it, so the
     * field always ends at (0,0).
     */
    public void shake() {
        final int[][] SHAKE_DELTA = new int[][] { { 3, -3 }, { -6, 6 },
                { 6, -6 }, { -3, 3 }, { 0, 0 } };
        for (int i = 0; i < SHAKE_DELTA.length; i++) {
            // Each step captures its own pair, so every AniFunction applies its own offsets.
            final int[] pair = SHAKE_DELTA[i];
            final Ani ani = new AniFunction() {
                @Override
                public void invoke(final long time) {
                    GBField.this.setX(pair[0]);
                    GBField.this.setY(pair[1]);
                }
            };

            ani.setStartOffset(i * 80);
            play(ani);
        }

    }

    private void initNew2Battle(final GB2Result result) {
        final GuildBattleMgr gMgr = GameModelMgr.get(GuildBattleMgr.class);
        String lName,rName;
        
        
        for (int i = 0; i < result.resultAction.length; i++) {
            final GB2Action action = result.resultAction[i];
            // The boolean picks the side for the name lookup: true for the left role, false for
            // the right.
            lName = gMgr.getNameByRoleId(action.lRoleId,true);
            rName = gMgr.getNameByRoleId(action.rRoleId,false);
            // Whichever role is not the loser is named as winner. For example, if loserId equals
            // lRoleId, the toast reads rName beats lName, with action.winNum.
            if(action.loserId == action.lRoleId){
                toast(rName + "战胜了" + lName + ",取得了" + action.winNum + "胜利");
            }
            else {
                toast(lName + "战胜了" + rName + ",取得了" + action.winNum + "胜利");
            }
        }
        
        _result2 = result;
        // Nothing is animated on this path; the result dialog is shown right after the toasts.
        showResult();
    }
    /**
     * Schedules a result-showing step 100 ms out and waits. Entries of figntAni go to the
     * inherited single-Ani play, not to the private list scheduler, so no start times are chained
     * here.
     */
    public void fight2(){
        final List<Ani> figntAni = new ArrayList<Ani>();
        for (int j = 0; j < _result2.resultAction.length; j++) {
            
        }

        // 动画结束后，显示结果
        final Ani resultShower = new AniFunction() {
            @Override
            public void invoke(final long time) {
            	showResult();
            }

        }.setStartOffset(100);
        addAnimation(resultShower);
        figntAni.add(resultShower);
        for (int i = 0; i < figntAni.size(); i++) {
            final Ani a = figntAni.get(i);
            play(a);
        }
        waitEnd();
    }
    /**
     * Redraws the stand cards from scratch. If either side's role list is null, the field is left
     * empty after the clear.
     */
    public void updateStandRole() {
    	removeAllChildren();
    	final GuildBattleMgr bMgr = GameModelMgr.get(GuildBattleMgr.class);
    	final List<GBRoleInfo> myRoleList = bMgr.getGuildMyRoleInfo();
    	if(myRoleList == null){
    		return;
    	}

    	final List<GBRoleInfo> armyRoleList = bMgr.getGuildArmyRoleInfo();
    	if(armyRoleList == null){
    		return;
    	}
        
        // At most six cards per side are shown; roles past index 5 get no card, and missing roles
        // leave a spot empty.
        for (int i = 0; i < LEFT_POINT.length; i++) {
        	if (i < myRoleList.size()) {
        		XAnimation boss = createAnimation();
        		// The role's res string is resolved through UiUtils.getResId and looped with
        		// REPEAT; the right side passes an extra true to AniFrame.create.
        		boss.play(
        				AniFrame.create(this,
        						UiUtils.getResId(A.ani.class, myRoleList.get(i).res)).setPlayMode(
        								Ani.PlayMode.REPEAT));
        		// The card is drawn at 0.75 scale on both axes.
        		boss.scaleX((float) 0.75, 0);
        		boss.scaleY((float) 0.75, 0);
        		addChild(createText().setText(myRoleList.get(i).roleName).setTextSize(14)
        				.setTextColor(0xffffffff).setBorderColor(0xff000000)
        				.setBorderWidth(1).setWidth(100)
        				.setX(LEFT_POINT[i].x - 50).setY(LEFT_POINT[i].y - 85));
        		addChild(boss.setX(LEFT_POINT[i].x).setY(LEFT_POINT[i].y));


        	}
        }
        for (int i = 0; i < RIGHT_POINT.length; i++) {
        	if (i < armyRoleList.size()) {
        		addChild(createText().setText(armyRoleList.get(i).roleName).setTextSize(14)
        				.setTextColor(0xffffffff).setBorderColor(0xff000000)
        				.setBorderWidth(1).setWidth(100)
        				.setX(RIGHT_POINT[i].x - 50).setY(RIGHT_POINT[i].y - 85));
        		XAnimation boss = createAnimation();
        		boss.play(
        				AniFrame.create(this,
        						UiUtils.getResId(A.ani.class, armyRoleList.get(i).res),true).setPlayMode(
        								Ani.PlayMode.REPEAT));
        		boss.scaleX((float) 0.75, 0);
        		boss.scaleY((float) 0.75, 0);
        		
        		addChild(boss.setX(RIGHT_POINT[i].x).setY(RIGHT_POINT[i].y));


        	}
        }

    }

    /**
     * Runs on a posted runnable, so it executes after the reset that replay posts first. It builds
     * one animation list per battle array entry, finds the list that ends latest, and appends
     * resultShower to it so the dialog waits for the longest sequence. It then starts every list
     * from the same base time, so the arrays play in parallel.
     */
    private void fight() {
        post(new Runnable() {
            @Override
            public void run() {
                final List<List<Ani>> aniList = new ArrayList<List<Ani>>();
                for (int i = 0; i < _result.mBattleArray.length; i++) {

                    final List<Ani> aniItem = getAnimationByAction(_result.mBattleArray[i].battleGroup,_result.mBattleArray[i].arrayId);
                    aniList.add(aniItem);
                }
                // 找出最长的组动画
                long maxTime = 0;
                
                int indexMax = 0;
                for (int i = 0; i < aniList.size(); i++) {
                	final long singleTime = getAnimTotalTime(aniList.get(i));
                    // The comparison is strict, so an earlier list keeps the slot on a tie.
                    // Because getAnimTotalTime always returns at least uptime + 500, the first
                    // list always beats the initial 0. For example, with totals ending at 11200
                    // and 11500, indexMax becomes 1.
                    if (singleTime > maxTime) {
                        maxTime = singleTime;
                        indexMax = i;
                    }
                }
             // 动画结束后，显示结果
                final Ani resultShower = new AniFunction() {
                    @Override
                    public void invoke(final long time) {
                        // 显示弹出框
                        showResult();
                    }

                }.setStartOffset(100);
                // resultShower is also registered directly here; its start time is set when its
                // list goes through play(List).
                addAnimation(resultShower);
                // 长组动画延迟结束
                aniList.get(indexMax).add(resultShower);
                // 逐个播放
                for (int i = 0; i < aniList.size(); i++) {
                    play(aniList.get(i));
                }

                // The value is an absolute uptime end time, not a length: the sum of durations
                // plus the current uptime and START_OFFSET. Start offsets are not counted. For
                // example, at uptime 10000 with durations 300 and 400, it returns 10000 + 500 +
                // 700 = 11200.
                waitEnd();
            }
        });
    }

    /**
     * 获取一组动画结束所花费的时间
     */
    public long getAnimTotalTime(final List<Ani> group) {
        // 开始时间
    	final long beginTime = SystemClock.uptimeMillis() + START_OFFSET;

        long time = beginTime;
        // 逐个处理
    	final int n = group.size();
        for (int i = 0; i < n; i++) {
        	final Ani ani = group.get(i);

            // 叠加动画时长
            time += ani.getDuration();
        }
        return time;
    }

    /**
     * 设置动画列表的开始时间
     */
    private void play(final List<Ani> list) {
        // 开始时间
    	final long beginTime = SystemClock.uptimeMillis() + START_OFFSET;

        // Chains each entry after the previous one: the offset is added, the start time is set,
        // then the duration is added. For example, at uptime 10000 with offsets 0 and 100 and
        // durations 300 and 200, the starts are 10500 and 10900.
        long time = beginTime;
        // 逐个处理
    	final int n = list.size();
        for (int i = 0; i < n; i++) {
        	final Ani ani = list.get(i);

            // 叠加动画开始偏移and时长
            time += ani.getStartOffset();
            ani.setStartTime(time);
            time += ani.getDuration();
        }
    }

    /**
     * The reset is posted before fight() posts its own runnable. If posts run in order, the cards
     * are restored before the new animations are built. A field that placed no soldiers (as
     * showResult allows) has no battle to play again.
     */
    private void replay() {
        if (_idSoldierMap == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // 卡片复原
            	final int n = _idSoldierMap.size();
                for (int i = 0; i < n; i++) {
                    // valueAt walks every stored soldier regardless of key order.
                    _idSoldierMap.valueAt(i).reset();
                }
            }
        });

        fight();
    }

    /**
     * For each group, the attack animations of its actions are appended. Between consecutive
     * groups, but not after the last, a swap animation is added and the hidden-soldier moves are
     * merged into it. For example, three groups get swaps after group 0 and group 1 only.
     */
    private List<Ani> getAnimationByAction(final GuildBattleGroup[] group, final int arrayId) {
    	final List<Ani> animList = new ArrayList<Ani>();
        // 循环组
        for (int i = 0; i < group.length; i++) {
            for (int j = 0; j < group[i].resultActions.length; j++) {
            	final GBGroupAction action = group[i].resultActions[j];
            	final GBattleSoldier srcSoldier = _idSoldierMap.get(action.srcIndex);
            	final GBattleSoldier desSoldier = _idSoldierMap.get(action.desIndex);

                getAni(srcSoldier, desSoldier, action,animList);
            }
            if(i == group.length - 1){
            	continue;
            }
            getChangeAni(group[i] , group[i+1], animList);
            getHideAni(group[i+1], animList);
            
        }

        return animList;
    }
    
    /**
     * Merges the moves into the last entry of animList, which is the swap getChangeAni just added,
     * so hidden soldiers move at the same time; animList must not be empty. Each queued soldier
     * moves to the spot where newGroup's soldier on its side stands when the list is built.
     * Removing the head means each hidden soldier is used once.
     */
    public void getHideAni(final GuildBattleGroup newGroup,final List<Ani> animList){
    	final GBattleSoldier leftSoldier = _idSoldierMap.get(newGroup.left.mId);
        final GBattleSoldier rightSoldier = _idSoldierMap.get(newGroup.right.mId);
        final Ani lastAni = animList.get(animList.size() - 1);
		if(mHideLeft.size() > 0){
			final GuildBattleSolider left = mHideLeft.get(0); 
			final GBattleSoldier leftNewSoldier = _idSoldierMap.get(left.mId);

			final GSoldierMove leftMove = new GSoldierMove(new Point(leftSoldier.getX(), leftSoldier.getY()));
			leftMove.setActionData(leftNewSoldier);
			lastAni.combine(leftMove.makeAnimation());	
			
			mHideLeft.remove(0);

		}
		if(mHideRight.size() > 0){
			final GuildBattleSolider right = mHideRight.get(0); 
			final GBattleSoldier rightNewSoldier = _idSoldierMap.get(right.mId);

			final GSoldierMove leftMove = new GSoldierMove(new Point(rightSoldier.getX(), rightSoldier.getY()));
			leftMove.setActionData(rightNewSoldier);
			lastAni.combine(leftMove.makeAnimation());	
			
			mHideRight.remove(0);

		}
		
    	
    }
    
    /**
     * Moves newGroup's left and right soldiers onto the positions oldGroup's soldiers hold at
     * build time. Both moves are combined into one Ani so they run together as one list step.
     */
    public void getChangeAni(final GuildBattleGroup oldGroup,final GuildBattleGroup newGroup,final List<Ani> animList){
	    final GBattleSoldier leftSoldier = _idSoldierMap.get(oldGroup.left.mId);
		final GBattleSoldier rightSoldier = _idSoldierMap.get(oldGroup.right.mId);
		
		final GBattleSoldier leftNewSoldier = _idSoldierMap.get(newGroup.left.mId);
		final GBattleSoldier rightNewSoldier = _idSoldierMap.get(newGroup.right.mId);
		
		final GSoldierMove leftMove = new GSoldierMove(new Point(leftSoldier.getX(), leftSoldier.getY()));
		leftMove.setActionData(leftNewSoldier);
		
		final GSoldierMove rightMove = new GSoldierMove(new Point(rightSoldier.getX(), rightSoldier.getY()));
		rightMove.setActionData(rightNewSoldier);
		
		
        animList.add(leftMove.makeAnimation().combine(rightMove.makeAnimation()));

    }
    
    /**
     * Sends both soldiers to the fight points and marks them TYPE_FIGHT. Each current point is
     * read before its move is built, so any hidden soldier found on that side moves to the spot
     * its fighter leaves and is marked TYPE_STAND. All moves are combined into one Ani.
     */
    public void getAniList(final GBattleSoldier left,final GBattleSoldier right,final List<Ani> animList){
    	final Point leftPoint = left.getCurPoint();
        final GSoldierMove leftBattle = new GSoldierMove(LEFT_FIGHT_POINT_ROLE);
        leftBattle.setActionData(left);
        left.setStandIndex(TYPE_FIGHT);
        final Point rightPoint = right.getCurPoint();
        final GSoldierMove rightBattle = new GSoldierMove(RIGHT_FIGHT_POINT_ROLE);
        rightBattle.setActionData(right);
        right.setStandIndex(TYPE_FIGHT);
        final Ani leftMoveAni = leftBattle.makeAnimation();
        leftMoveAni.combine(rightBattle.makeAnimation());
        final GBattleSoldier hideLeft = getHideSoldier(true);
        if(hideLeft != null){
        	final GSoldierMove lefthideMove = new GSoldierMove(leftPoint);
        	lefthideMove.setActionData(hideLeft);
        	hideLeft.setStandIndex(TYPE_STAND);
        	leftMoveAni.combine(lefthideMove.makeAnimation());	
        }

        final GBattleSoldier hideRight = getHideSoldier(false);
        if(hideRight != null){
        	final GSoldierMove righthideMove = new GSoldierMove(rightPoint);
        	righthideMove.setActionData(hideRight);
        	hideRight.setStandIndex(TYPE_STAND);
        	leftMoveAni.combine(righthideMove.makeAnimation());	
        }

        animList.add(leftMoveAni); 

    }
    
    public void getFightAni(final GBattleSoldier left,final GBattleSoldier right,final int leftHp,final int rightHp,final long loserId,final List<Ani> animList){
        // The loser strikes first in every exchange and the winner second. Only the winner's third
        // strike passes dead = true, so the loser dies at the end. For example, with rightHp 100
        // each hit on the right uses 100/3 = 33 under integer division. A full duel adds 3 × 2 × 4
        // + 1 = 25 entries.
        if(left.getId() == loserId){
        	for(int i = 0 ; i < FIGHT_ROUND; i++){
        		getFightRound(left, right, rightHp/3, false, animList);
        		getFightRound(right, left, leftHp/3, i == (FIGHT_ROUND-1), animList);
        	}
        }
        else {
        	for(int i = 0 ; i < FIGHT_ROUND; i++){
        		getFightRound(right, left, leftHp/3, false, animList);
        		getFightRound(left, right, rightHp/3, i == (FIGHT_ROUND-1), animList);
        	}
        }
    	
    }
    /**
     * Appends, in order: the attacker moving to the target's current point, act 2 on the attacker,
     * act 3 on the target combined with the bleed, and the attacker's move back. A die animation
     * is added when dead is true.
     */
    public void getFightRound(final GBattleSoldier first,final GBattleSoldier second,final int curHp,final boolean dead,final List<Ani> animList){
    	final GSoldierMove leftMove = new GSoldierMove(second.getCurPoint());
        leftMove.setActionData(first);
        final GSoldierPlayAct leftAtk = new GSoldierPlayAct(2);
        leftAtk.setActionData(first);

        final GSoldierPlayAct rightHit = new GSoldierPlayAct(3);
        rightHit.setActionData(second);

        final GSoldierBleed rightBleed = new GSoldierBleed(curHp);
        rightBleed.setActionData(second);
        
        animList.add(leftMove.makeAnimation());       
        animList.add(leftAtk.makeAnimation());          
        animList.add(rightHit.makeAnimation().combine(rightBleed.makeAnimation()));     
        animList.add(first.makeMoveBackAni());          
        if (dead) {
            final GSoldierDie rightDie = new GSoldierDie();
            rightDie.setActionData(second);
            animList.add(rightDie.makeAnimation());
        }
    }
    
    /**
     * Scans keys in the map's order and returns the first soldier on the requested side that is
     * still TYPE_HIDE. A null value ends the scan with null even if later entries would match.
     */
    public GBattleSoldier getHideSoldier(boolean left){
    	for(int i = 0; i < _idSoldierMap.size(); i++){
    		final GBattleSoldier soldier = _idSoldierMap.get(_idSoldierMap.keyAt(i));
    		if(soldier == null){
    			return null;
    		}
    		if(soldier.getLeft() == left){
    			if(soldier.getStandIndex() == TYPE_HIDE){
    				return soldier;
    			}
    		}

    	}
    	return null;
    }

    /**
     * Same sequence as getFightRound, but the bleed value comes from action.hp and the target dies
     * only when action.hp is exactly 0. The target point is the right soldier's position when the
     * list is built.
     */
    public void getAni(final GBattleSoldier left,final GBattleSoldier right, final GBGroupAction action,final List<Ani> animList) {
        // 动画包括：
        // ① 血条变化
        // ② 技能攻击效果
        // ③ 卡片移动效果
        // 左对象（技能攻击方）

        // 移动到地點
        final GSoldierMove leftMove = new GSoldierMove(new Point(right.getX(), right.getY()));
        leftMove.setActionData(left);
        final GSoldierPlayAct leftAtk = new GSoldierPlayAct(2);
        leftAtk.setActionData(left);

        final GSoldierPlayAct rightHit = new GSoldierPlayAct(3);
        rightHit.setActionData(right);

        final GSoldierBleed rightBleed = new GSoldierBleed(action.hp);
        rightBleed.setActionData(right);
        
        animList.add(leftMove.makeAnimation());       
        animList.add(leftAtk.makeAnimation());          
        animList.add(rightHit.makeAnimation().combine(rightBleed.makeAnimation()));     
        animList.add(left.makeMoveBackAni());          
        if (action.hp == 0) {
            final GSoldierDie rightDie = new GSoldierDie();
            rightDie.setActionData(right);
            animList.add(rightDie.makeAnimation());
        }

    }
    private void listenToNewBattle() {
        listenTo(GuildBattleEvent.NEW_BATTLE, new GameObserver<GB2Result>() {
            @Override
            public void update(final GameObservable observer, final GB2Result result) {
                initNew2Battle(result);
            }
        });
    }
    
    private void listenToSkipBattle() {
        listenTo(GuildBattleEvent.SKIP_BATTLE, new GameObserver<Void>() {
            @Override
            public void update(final GameObservable observer, final Void data) {
                showResult();
            }
        });
    }
 

    private void listenToReplay() {
        listenTo(GuildBattleEvent.REPLAY, new GameObserver<Void>() {
            @Override
            public void update(final GameObservable observer, final Void data) {
                replay();
            }
        });
    }

    private void listenToStandRole() {
        listenTo(GuildBattleEvent.BATTLE_STAND_ROLE, new GameObserver<Void>() {
            @Override
            public void update(final GameObservable observer, final Void data) {
                updateStandRole();
            }
        });
    }

    /**
     * Stops running animations, freezes every soldier if a map exists, shows the manager's result
     * dialog, then announces the outcome. The win flag comes from _result2, which initNew2Battle
     * stores before it calls this.
     */
    private void showResult() {
        clearAnimation();

        if (_idSoldierMap != null) {
            final int n = _idSoldierMap.size();
            for (int i = 0; i < n; i++) {
                _idSoldierMap.valueAt(i).freeze();
            }
        }

        final GuildBattleMgr bMgr = GameModelMgr
                .get(GuildBattleMgr.class);

        showDialog(bMgr.getResultDialog(), true);
        final GuildMgr gMgr = GameModelMgr
                .get(GuildMgr.class);
        // Winning means the losing guild is not the player's guild. For example, loserGuildId 7
        // with own guild 7 gives false.
        final Boolean win = _result2.loserGuildId != gMgr.getGuildId() ? true : false;
        GuildBattleEvent.BATTLE_FINISH.notifyObservers(win);
    }
   
}
