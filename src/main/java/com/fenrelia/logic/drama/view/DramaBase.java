/*
 * Runs a timed drama scene: each update tick turns the wall clock into a scene time that stops
 * while the scene waits for a click, and it passes that time to the subclass's updateDrama. A
 * click clears the wait. Closing releases any sound pool, then closes the window on a later post
 * and tells DramaMgr to run its finish action. Sound effects have to be loaded with addSfx before
 * playSfx can play them. The player role's name, battle animation id and portrait id are each read
 * once from RoleMgr and then cached.
 */
package com.fenrelia.logic.drama.view;

import android.media.AudioManager;
import android.media.SoundPool;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.res.ResourceMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.drama.model.DramaMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.ui.SoundMgr;

import java.util.HashMap;

public abstract class DramaBase extends XWindow implements XSprite.UpdateListener,
		XSprite.ClickListener {
	final static Logger LOG = LoggerFactory.get(DramaBase.class);

	private String roleBattleJta;
	private String rolePortrait;
	private String roleName;

	/** 第一拍的时间戳 */
	protected long start;

	protected SoundPool soundPool;
	protected HashMap<String, Integer> soundMap;

	/** 上一拍的时间戳 */
	protected long lastTickTime;

	/** 当前等待总时间 */
	protected long waitTotal;

	/** 当前状态是否等待 */
	protected boolean waiting;

	/** if 分支 */
	protected int ifCount;

	public DramaBase() {
		this.start = -1;
		this.ifCount = 0;
		this.waiting = false;
		this.waitTotal = 0;

		this.setUpdateListener(this);
		this.setClickable(true);
		this.setClickListener(this);
		this.setToastable(false);

		this.waitEnd();
	}

	protected abstract void updateDrama(long delta);

	@Override
	public final void onUpdate(long current) {
		// 初始时间戳
		if (start < 0) {
			// The first tick fixes the origin of the scene clock, so updateDrama first sees a time
			// of zero.
			start = current;
		}

		// 等待逻辑
		if (waiting) {
			// While waiting, every elapsed interval is added to waitTotal, so the scene time stays
			// frozen until a click.
			waitTotal += (current - lastTickTime);
			lastTickTime = current;
		} else {
			lastTickTime = current;
			// Paused time is taken out of the scene time. For example, start 1000, current 5000
			// and waitTotal 1500 give 2500 ms of played drama.
			long stageTime = current - waitTotal - start;
			this.updateDrama(stageTime);
		}
	}

	@Override
	public final void onClick(XSprite source) {
		waiting = false;
	}

	@Override
	public void close() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		this.setToastable(true);
		// The parent close and the finish action are posted to run later rather than inside this
		// call.
		post(new Runnable() {

			@Override
			public void run() {
				DramaBase.super.close();
				// 完成,通知逻辑层处理
				GameModelMgr.get(DramaMgr.class).runFinishAction();
			}
		});
	}

	protected void waitForClick() {
		// 让动画等待点击继续
		this.waiting = true;
	}

	protected void addSfx(String sfxId) {
		if (SoundMgr.isSfxOn()) {
			if (soundPool == null) {
				// The pool is created on the first effect added while sfx are on. It plays up to
				// two streams at once.
				soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
				soundMap = new HashMap<String, Integer>();
			}

			if (!soundMap.containsKey(sfxId)) {
				int id = ResourceMgr.loadSound(soundPool, sfxId);
				soundMap.put(sfxId, id);
			}
		}
	}

	protected void playSfx(String sfxId) {
		if (SoundMgr.isSfxOn()) {
			// The id must first have been loaded by addSfx. Otherwise get returns null and the
			// unboxing throws.
			int id = soundMap.get(sfxId);
			soundPool.play(id, 1.0f, 1.0f, 0, 0, 1.0f);
		}
	}

	protected String getRoleName() {
		// The value is read from RoleMgr on first use and cached after that. The other role
		// getters work the same way.
		if (this.roleName == null) {
			RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			this.roleName = rMgr.getRoleName();
		}
		return this.roleName;
	}

	protected String getRoleBattleJta() {
		if (this.roleBattleJta == null) {
			RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			this.roleBattleJta = rMgr.getType().jtaId;
		}
		return this.roleBattleJta;
	}

	protected String getRolePortrait() {
		if (this.rolePortrait == null) {
			RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			this.rolePortrait = rMgr.getType().npcIconId;
		}
		return this.rolePortrait;
	}
}
