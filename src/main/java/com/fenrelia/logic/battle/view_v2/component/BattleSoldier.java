/*
 * One soldier figure on the battlefield, built from BattleSoldierInfo: stacked avatar layers, a
 * shadow, an effect layer, starting buffs, an optional floating talisman, an hp bar and a name.
 * The make and show methods build an Ani, queue it on the soldier or its top avatar layer and
 * return it so that an action can order or combine it; their side effects happen when the Ani
 * plays. bleed instead updates the hp bar at once and floats a damage number. freeze and reset
 * return the figure to its starting state for a replay.
 */
package com.fenrelia.logic.battle.view_v2.component;

import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XProgressBar;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniBrightness;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.sprite.animation.AniFunction;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.battle.model.structure.BattleSoldierInfo;
import com.fenrelia.logic.battle.view_v2.action.SoldierAction;
import com.fenrelia.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

public class BattleSoldier extends XAnimation {
	
	static final Logger LOG = LoggerFactory.get(BattleSoldier.class);
	public static final String BLEED_JTA = "res/ani0/tjn100001.jta";
	public static final String CRITICAL_JTA = "res/ani0/tjn100002.jta";
	private static final int EVASION_DURATION = 200;
	private static final int MOVE_DURATION = 1;
	
	/**
	 * Taken from the rage bar's side, so the figure and its bar always agree.
	 */
	private final boolean _isLeft;
	private final String _name;
	private final int _id;
	
	private XAnimation _avatar;
	/**
	 * The looping stand frames of the top avatar layer; freeze puts them back.
	 */
	private AniFrame _standAni;
	/**
	 * The top layer's frames. Several methods rebind its action before use, so the bound action
	 * changes over time.
	 */
	private Jta _jta;
	/**
	 * Holds short-lived effects and buffs. It is added after the avatar layers, so it draws above
	 * them.
	 */
	private XSprite _effectLayer;
	
	private int _initHp;
	private XProgressBar _hpBar;
	private BattleRageBar _rageBar;
	
	private String _talismanResId;
	/**
	 * Maps a buff id to its shown animation. An entry is filled when the buff Ani plays and
	 * emptied by delBuff or freeze.
	 */
	private Map<String, XAnimation> _buffs;
	private String[] _initBuffs;
	private BattleTalismanSkill _talismanSkill;
	private Ani _talismanStandAni;
	private XAnimation _talisman;
	
	/**
	 * Start position from setBeginPos, restored by freeze.
	 */
	private int _beginX;
	private int _beginY;
	/**
	 * Offset of the last makeMoveToAni, undone by makeMoveBackAni; 0 before any move.
	 */
	private int _deltaX;
	private int _deltaY;
	
	public BattleSoldier(XSprite creator, BattleSoldierInfo initData, BattleRageBar rageBar, BattleTalismanSkill talismanSkill) {
		super(creator);
		_id = initData.id;
		_name = initData.name;
		_talismanSkill = talismanSkill;
		_rageBar = rageBar;
		_initHp = initData.curHp;
		boolean isLeft = rageBar.isLeft();
		_isLeft = isLeft;
		_buffs = new HashMap<>();
		
		// 影子
		XImage shadow = createImage("res/img00/battle_bj_touying.png");
		// Centres the shadow on the soldier's origin and mirrors it on the right side.
		addChild((isLeft?
			shadow : shadow.flipX())
				.setX(-shadow.getWidth()/2)
				.setY(-shadow.getHeight()/2));
		
		// 初始化动作
		initActions(initData.avatarRes, !isLeft);
		
		_effectLayer = new XSprite(this);
		addChild(_effectLayer);
		
		_initBuffs = initData.buffRes;
		// 初始化BUFF		
		initBuffs();
		
		// 初始化法宝
		if (initData.talismanRes.length > 0) {
			// The talisman bobs 18 px up and back down, 1.5 s each way. Only the first talisman
			// resource is used.
			_talismanStandAni = new AniMove(0, -18, 1500).setPlayMode(Ani.PlayMode.REPEAT_REVERSE);
			_talismanResId = UiUtils.getResId(A.img.class, initData.talismanRes[0]);
			XImage talismanImg = createImage(_talismanResId);
			_talisman = this.createAnimation(talismanImg);
			addChild(_talisman.measureSize());
			if (!isLeft)
				talismanImg.flipX();
			resetTalisman(false);
		}
		
		// 血条
		XSprite hpBarBg = createImage("res/img00/battle_nr_bj_xietiao.png");
		// initActions must have set _jta, so avatarRes needs at least one entry. Action 0 is bound
		// so that its offset places the hp bar background 10 px above it.
		_jta.bindAction(0);
		addChild(hpBarBg.setX(-hpBarBg.getWidth()/2)
				.setY(_jta.getOffsetY() - hpBarBg.getHeight() - 10));
		
		_hpBar = createProgressBar("res/img00/battle_nr_xietiao.png");
		addChild(_hpBar.setMaximum(initData.maxHp).setValue(_initHp)
				.setX(hpBarBg.getX() + 3)
				.setY(hpBarBg.getY() + 2));
		
		// 名字
		XText nameTxt = new XText(this).setText(initData.name).setTextSize(13)
			.setBorderWidth(1).setBorderColor(0xff090d05);
		// Centred on the origin, 1 px above the hp bar background.
		addChild(nameTxt.setX(-nameTxt.getTextWidth()/2)
				.setY(hpBarBg.getY() - nameTxt.getTextHeight() - 1));
	}

	/**
	 * pos[0] is x and pos[1] is y; both are kept for freeze.
	 */
	public void setBeginPos(int[] pos) {
		_beginX = pos[0];
		_beginY = pos[1];
		setX(pos[0]);
		setY(pos[1]);
	}
	
	/**
	 * If the Jta lacks the DIE action, CRIT frames are bound instead. The frames play once on the
	 * top layer only, and BLEED also combines the bleed effect into the returned Ani.
	 */
	public Ani makeActionAni(int actionType) {
		if (!_jta.bindAction(actionType)) {
			if (actionType == SoldierAction.DIE) {
				_jta.bindAction(SoldierAction.CRIT);
			}
		}
		Ani ani = new AniFrame(this, _jta, !_isLeft);
		ani.setPlayMode(Ani.PlayMode.ONE_SHOT);
		_avatar.addAnimation(ani);
		if (actionType == SoldierAction.BLEED)
			ani = ani.combine(makeEffectAni(BLEED_JTA));
		return ani;
	}
	
	/**
	 * Loads the effect frames and returns an AniFunction that lasts as long as they do. When it
	 * runs, the holder goes to index 0 of the effect layer, below the other effects, and plays;
	 * the holder removes itself when the frames finish. Effects flip for the left side, while
	 * avatars flip for the right.
	 */
	public Ani makeEffectAni(String effectId) {
		final XAnimation effect;
		final Jta skillJta;
		final AniFrame effectAni;
		
		boolean flip = _isLeft;
		skillJta = getTextureLoader().loadJta(effectId, flip);
		skillJta.bindAction(0);
		effect = createAnimation();
		effectAni = new AniFrame(this, skillJta, flip);
		
		AniFunction ani = new AniFunction() {
			public void invoke(long deltaT) {
				_effectLayer.addChild(effect, 0);
				effect.play(effectAni);
			}
		};
		effectAni.setFinishListener(new Runnable() {
			@Override
			public void run() {
				_effectLayer.removeChild(effect);
			}
		});
		ani.setDuration(effectAni.getDuration());
		_avatar.addAnimation(ani);
		return ani;
	}
	
	/**
	 * Computes the jump to stand beside the enemy, using positions at the time the Ani is made.
	 * Half the CRIT frame width is subtracted on the left and added on the right. E.g. me at
	 * (100,300), enemy at (600,300), width 120, left side: deltaX = 600 - 100 - 60 = 440, deltaY =
	 * 0.
	 */
	public Ani makeMoveToAni(BattleSoldier enemy) {
		int enemyX = enemy.getX();
		int enemyY = enemy.getY();
		int myX = getX();
		int myY = getY();
		_jta.bindAction(SoldierAction.CRIT);
		int offsetX = _jta.getWidth() / 2 * (_isLeft? -1 : 1);
		_deltaX = enemyX - myX + offsetX;
		_deltaY = enemyY - myY;
		// MOVE_DURATION of 1 ms makes the move an instant jump.
		AniMove ani = new AniMove(_deltaX, _deltaY, MOVE_DURATION);
		addAnimation(ani);
		return ani;
	}
	
	/**
	 * Undoes the most recent makeMoveToAni, so that call must come first.
	 */
	public Ani makeMoveBackAni() {
		AniMove ani = new AniMove(-_deltaX, -_deltaY, MOVE_DURATION);
		addAnimation(ani);
		return ani;
	}
	
	/**
	 * The dodge image is added to the parent, not the soldier, and floats up like a damage number;
	 * the step lasts 200 ms.
	 */
	public Ani makeEvasionAni() {
		Ani evaAni = new AniFunction() {
			public void invoke(long deltaT) {
				XAnimation ani = createAnimation(createImage("res/img00/battle_nr_shanbi.png"));
				getParent().addChild(ani);
				doBleed(ani);
			}
		}.setDuration(EVASION_DURATION);
		addAnimation(evaAni);
		return evaAni;
	}
	
	/**
	 * Fades out over 200 ms. When the fade finishes, the rage bar is hidden, but only if this
	 * soldier has a talisman.
	 */
	public Ani makeDieAni() {
		Runnable cleaner = new Runnable(){
			@Override
			public void run() {
				if (_talisman != null)
					_rageBar.setVisible(false);
			}
		};
		AniAlpha ani = new AniAlpha(1, 0, 200);
		ani.setFinishListener(cleaner);
		addAnimation(ani);
		return ani;
	}
	
	/**
	 * The name image floats up from above the soldier, as a damage number does.
	 */
	public Ani makeActNameAni(final String nameImgId) {
		AniFunction actAni = new AniFunction() {
			@Override
			public void invoke(long deltaT) {
				XAnimation ani = createAnimation(createImage(nameImgId));
				getParent().addChild(ani);
				doBleed(ani);
			}
		};
		addAnimation(actAni);
		return actAni;
	}
	
	/**
	 * The buff id is turned into an animation resource whose frames loop. When the Ani plays, the
	 * buff is shown on the effect layer and recorded under buffId for delBuff. Adding the same id
	 * again replaces the map entry but leaves the earlier animation on the layer.
	 */
	public Ani addBuff(final String buffId) {
		final XAnimation buff;
		final Jta buffJta;
		final AniFrame buffAni;
		final AniFunction buffFunc;
		
		boolean flip = _isLeft;
		String resId = UiUtils.getResId(A.ani.class, buffId);
		buffJta = getTextureLoader().loadJta(resId, flip);
		buffJta.bindAction(0);
		buff = createAnimation();
		buffAni = new AniFrame(this, buffJta, flip).setPlayMode(Ani.PlayMode.REPEAT);
		
		buffFunc = new AniFunction() {
			@Override
			public void invoke(long deltaT) {
				_effectLayer.addChild(buff);
				_buffs.put(buffId, buff);
				buff.play(buffAni);
			}
		};
		buffFunc.setDuration(buffAni.getDuration());
		_avatar.addAnimation(buffFunc);
		return buffFunc;
	}
	
	/**
	 * Removal happens when the Ani plays. For an id that was never added, the lookup yields null.
	 */
	public Ani delBuff(final String buffId) {
		AniFunction ani = new AniFunction() {
			public void invoke(long timeDelta) {
				XAnimation buff = _buffs.get(buffId);
				_buffs.remove(buffId);
				_effectLayer.removeChild(buff);
			}
		};
		_avatar.addAnimation(ani);
		return ani;
	}
	
	/**
	 * The value is applied when the Ani plays; a negative value hides the bar.
	 */
	public Ani updateRage(final int rage) {
		AniFunction ani = new AniFunction() {
			public void invoke(long timeDelta) {
				_rageBar.setValue(rage);
			}
		};
		addAnimation(ani);
		return ani;
	}
	
	/**
	 * Shows the side's talisman skill panel for 1.5 s, then hides it.
	 */
	public Ani showTalismanSkill(final String bgResId, final String nameResId) {
		AniFunction ani = new AniFunction() {
			@Override
			public void invoke(long timeDelta) {
				_talismanSkill.show(_isLeft, bgResId, _talismanResId, nameResId);
			}
		};
		Runnable finisher = new Runnable() {
			@Override
			public void run() {
				_talismanSkill.setVisible(false);
			}
		};
		ani.setDuration(1500);
		ani.setFinishListener(finisher);
		addAnimation(ani);
		return ani;
	}
	
	/**
	 * Uses _talisman directly, so it needs a soldier built with a talisman resource. The floating
	 * talisman is hidden while the attack frames play and shown again when they finish.
	 */
	public Ani showTalismanAttack(final String atkId) {
		
		final XAnimation effect;
		final AniFrame effectAni;
		final Jta skillJta;
		
		boolean flip = _isLeft;
		skillJta = getTextureLoader().loadJta(atkId, flip);
		skillJta.bindAction(0);
		effect = createAnimation();
		effectAni = new AniFrame(this, skillJta, flip);
		
		AniFunction ani = new AniFunction() {
			public void invoke(long deltaT) {
				_talisman.setVisible(false);
				_effectLayer.addChild(effect);
				effect.play(effectAni);
			}
		};
		effectAni.setFinishListener(new Runnable() {
			@Override
			public void run() {
				_effectLayer.removeChild(effect);
				_talisman.setVisible(true);
			}
		});
		ani.setDuration(effectAni.getDuration());
		addAnimation(ani);
		return ani;
	}
	
	/**
	 * Runs at once rather than being queued. It sets the bar and floats the absolute change: e.g.
	 * bar 500 and newHp 320 show 180, and a heal from 500 to 600 shows 100.
	 */
	public void bleed(final int newHp, final String numResId) {
		final XAnimation hpAni = createAnimation();
		getParent().addChild(hpAni);
		int hpDelta = (int)(_hpBar.getValue() - newHp);
		_hpBar.setValue(newHp);
		if(hpDelta < 0)
			hpDelta = -hpDelta;
		
		final XNumber hpNum = createNumber(numResId)
			.setDigitGap(-7)
			.setNumber(hpDelta);
		
		// With the critical digit image, crit frames play first at the soldier's position, then
		// the number replaces them.
		if ("res/img00/battle_piaozi_baoji_32X38.png".equals(numResId)) {
			hpAni.setX(this.getX());
			hpAni.setY(this.getY());
			Jta jta = this.getTextureLoader().loadJta(CRITICAL_JTA, false);
			jta.bindAction(0);
			AniFrame critAni = new AniFrame(this, jta, false);
			hpAni.play(critAni.setFinishListener(new Runnable() {
				@Override
				public void run() {
					hpAni.removeAllChildren();
					hpAni.addChild(hpNum);
					doBleed(hpAni);
				}
			}));
		} else {
			hpAni.addChild(hpNum);
			doBleed(hpAni);
		}
	}
	
	/**
	 * Drops queued Anis, effects and buffs, puts the stand loop back on the top layer, returns to
	 * the start position, shows the talisman again and re-adds the starting buffs. Hp, alpha and
	 * rage are restored by reset instead.
	 */
	public void freeze() {
		clearAnimation();
		_effectLayer.removeAllChildren();
		_buffs.clear();
		_avatar.clearAnimation();
		_avatar.addAnimation(_standAni);
		_avatar.setX(0);
		_avatar.setY(0);
		setX(_beginX);
		setY(_beginY);
		if (_talisman != null)
			_talisman.setVisible(true);
		initBuffs();
	}
	
	public void reset() {
		_hpBar.setValue(_initHp);
		setAlpha(1);
		_rageBar.reset();
	}
	
	public int getId() {
		return _id;
	}
	
	@Override
	public String toString() {
		// E.g. name "Guard" with id 7 gives "-Guard7".
		return "-" + _name + _id;
	}
	
	private void initBuffs() {
		int n = _initBuffs.length;
		for(int i = 0; i < n; i++) {
			addBuff(_initBuffs[i]).setStartTime(0);
		}
	}
	
	/**
	 * Coordinates are in the parent's space. The number sits centred 100 px above the soldier and
	 * loses its brightness flash over 100 ms. It rises 80 px from 140 ms to 940 ms and removes
	 * itself at the end, while its fade runs from 500 ms to 850 ms.
	 */
	private void doBleed(XAnimation hpAni) {
		hpAni.measureSize().setBrightness(1)
			.setX(this.getX() - hpAni.getWidth()/2)
			.setY(this.getY() - 100);
		hpAni.play(new AniBrightness(1, 0, 100));
		hpAni.play(new AniMove(0, -80, 800).setStartOffset(140)
				.setFinishListener(new Runnable() {
			@Override
			public void run() {
				BattleSoldier.this.getParent().removeChild(hpAni);
			}
		}));
		hpAni.play(new AniAlpha(1, 0, 350).setStartOffset(500));
	}
	
	/**
	 * Creates one looping layer per avatar resource. Each later layer syncs to the one before so
	 * all stay in step, and is added later so it draws on top. The last layer becomes _avatar,
	 * _jta and _standAni, which the action Anis drive.
	 */
	private void initActions(String[] avatarRes, boolean flip) {
		AniFrame lastAni = null;
		XAnimation lastAnimator = null;
		Jta lastJta = null;
		for(int i = 0, n = avatarRes.length; i < n; i++) {
			XAnimation animator = createAnimation();
			addChild(animator);
			String jtaId = UiUtils.getResId(A.ani.class, avatarRes[i]);
			Jta jta = getTextureLoader().loadJta(jtaId, flip);
			jta.bindAction(0);
			AniFrame ani = (new AniFrame(this, jta, flip)).setPlayMode(Ani.PlayMode.REPEAT);
			if (lastAni != null)
				ani.sync(lastAni);
			lastAni = ani;
			lastJta = jta;
			lastAnimator = animator;
			animator.play(ani);
		}
		_jta = lastJta;
		_standAni = lastAni;
		_avatar = lastAnimator;
	}
	
	/**
	 * Places the talisman 76 px up and mirrors its x across the sides: -102 on the left, 102 minus
	 * its width on the right. The bobbing starts unless freeze is true.
	 */
	private void resetTalisman(boolean freeze) {
		_talisman.clearAnimation();
		_talisman.setY(-76);
		if(_isLeft)
			_talisman.setX(-102);
		else
			_talisman.setX(102 - _talisman.getWidth());
		
		if (freeze == false)
			_talisman.play(_talismanStandAni);
	}
	
}
