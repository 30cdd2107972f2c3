/*
 * Holds the shared state of one battle: the background id, the result dialog type, reward drops
 * and a one-shot finish callback. Setup calls setBattleBgId first, which wipes the previous
 * battle's drops, and then setDrops. The result dialog reads the drops back, and BattleView calls
 * runFinishAction when the battle is exited.
 */
package com.fenrelia.logic.battle.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.monster.model.structure.MonsterDrop;

public class BattleMgr implements GameModel {
	final static Logger LOG = LoggerFactory.get(BattleMgr.class);

	@Override
	public void loadConfig(Context context) throws Exception {
	}

	private String _bgResId;
    /** 战斗结束后执行一次的回调，若为空则忽略 */
    private Runnable _finishAction;
    private Class<? extends XDialog> _resultDialogType;
    // drop items
    private int _dropExp;
    private int _dropCopper;
    private int _dropPrestige;
    private int _dropHonor;
    private MonsterDrop[] _dropItems;

    /** 设置战斗背景，并清空上一场的掉落 */
	public BattleMgr setBattleBgId(String bgResId) {
		_bgResId = bgResId;
		_dropExp = 0;
		_dropCopper = 0;
		_dropPrestige = 0;
		_dropHonor = 0;
		_dropItems = null;
		return this;
	}
    
    /**
     * Must run after setBattleBgId for the current battle, because that call resets every drop to
     * zero and null; the array is stored as given.
     */
    public void setDrops(int exp, int copper, int prestige, int honor, MonsterDrop[] dropItems) {
        _dropExp = exp;
        _dropCopper = copper;
        _dropPrestige = prestige;
        _dropHonor = honor;
        _dropItems = dropItems;
    }
    public BattleMgr setResultDialog(Class<? extends XDialog> resultDialogType) {
        _resultDialogType = resultDialogType;
        return this;
    }

    /** 战斗结束后执行一次的回调，若为空则忽略 */
    public BattleMgr setFinishAction(Runnable action) {
        _finishAction = action;
        return this;
    }
    public void runFinishAction() {
    	// The callback is cleared after it returns, so a completed callback never runs twice, and
    	// a call with nothing set does nothing.
    	if(_finishAction != null){
	    	_finishAction.run();
	    	_finishAction = null;
    	}
    }

	public String getBattleBgId() {
		return _bgResId;
	}
    /** 战斗结果对话框的类型 */
	public Class<? extends XDialog> getResultDialog() {
		return _resultDialogType;
	}
	
	public int getDropExp(){
		return _dropExp;
	}

	public int getDropCopper(){
		return _dropCopper;
	}

	public int getDropPrestige(){
		return _dropPrestige;
	}

	public int getDropHonor() {
		return _dropHonor;
	}

	/**
	 * Null until setDrops supplies an array; BattleResultDialog uses this null check to tell a
	 * loss with drops from a plain loss.
	 */
	public MonsterDrop[] getDropItems(){
		return _dropItems;
	}
}
