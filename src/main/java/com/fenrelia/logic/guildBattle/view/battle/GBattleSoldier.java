/*
 * Draws one battle unit (shadow, frame animation, HP bar, name and an effect layer) and builds the
 * animations a battle script plays on it. Each make*Ani method creates an Ani, registers it on
 * this sprite or on _avatar, and returns it so the caller can sequence or combine it. mCurPoint
 * tracks the unit's logical position and is updated when a move Ani is built, not when it plays.
 * makeMoveBackAni undoes only the latest move, using the stored _deltaX/_deltaY. setBeginPos
 * records the start position; freeze snaps the sprite back there, and reset then restores HP,
 * alpha and stand index and syncs mCurPoint to the sprite.
 */
package com.fenrelia.logic.guildBattle.view.battle;

import android.graphics.Point;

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
import com.fenrelia.logic.guildBattle.model.structure.GuildBattleSolider;
import com.fenrelia.util.UiUtils;

/**
 * 分为动画和数据
 *
 */
public class GBattleSoldier extends XAnimation {

	static final Logger LOG = LoggerFactory.get(GBattleSoldier.class);

	/**
	 * The stand index every unit gets in the constructor.
	 */
	public static final int STAND_INDEX = 2;
	
	/** 战斗数据*/
	/** 名字 */
	private String _name;
	/** id */
	private int _id;
	/** 角色Id **/
	private long roleId;
	/** 初始hp */
	private int _initHp;
	
	/** 是否在左边 */
	private boolean _isLeft;

	/**站的位置位置索引 */
	private int mPointIndex;
	
	/** The stand index at the begin position, which reset() restores. */
	private int mBeginIndex;
	
	/**站的当前位置坐标 */
	private Point mCurPoint;
	
	/** 战斗动画*/
	private XAnimation _avatar;
	/**
	 * Bound actions are shared state: makeActionAni, makeMoveToAni and the constructor each rebind
	 * this one Jta.
	 */
	private Jta _jta;
	/**
	 * The position freeze() returns the sprite to.
	 */
	private int _beginX;
	private int _beginY;
	/**
	 * The offset of the latest makeMoveToAni; makeMoveBackAni negates it, so only the most recent
	 * move can be undone.
	 */
	private int _deltaX;
	private int _deltaY;
	
	private XProgressBar _hpBar;
	private XSprite _effectLayer;

	public static final int FIGHT_INDEX = 1;
	public static final int HIDE_INDEX = 3;
	
	/**
	 * A dodge shifts 40 px away from the enemy and back, each half taking 350/2 = 175.
	 */
	private static final int EVASION_OFFSET = 40;
	private static final int EVASION_DURATION = 350;
	private static final int MOVE_DURATION = 10;
	public final static String BLEED_JTA = "res/ani0/tjn100001.jta";
	public final static String CRITICAL_JTA = "res/ani0/tjn100002.jta";
	
	public long getRoleId(){
		return this.roleId;
	}
	
	public Point getCurPoint() {
		return mCurPoint;
	}
	
	public void setStandIndex(int index) {
		mPointIndex = index;
	}
	
	public int getStandIndex() {
		return mPointIndex;
	}
	
	
	/**
	 * mCurPoint is the base for later move deltas; _beginX/_beginY are where freeze() returns.
	 * The stand index set before it is the one reset() restores.
	 */
	public void setBeginPos(Point point){
		// This captures whatever index is set now, so setStandIndex must come before setBeginPos
		// for reset() to restore it.
		mBeginIndex = mPointIndex;
		mCurPoint.x = point.x;
		mCurPoint.y = point.y;
		_beginX = point.x;
		_beginY = point.y;
		
		
		final String sideName = _isLeft ? "左边" : "右边";
		
		LOG.d("Point setBeginPos <" + sideName + "> " + _name + ": curPoint x:" + mCurPoint.x + " y:" + mCurPoint.y);
		
		setX(point.x);
		setY(point.y);
	}
	
	// 假如角色在左边,引用jta不darwFilp
	public GBattleSoldier(XSprite creator, GuildBattleSolider info, boolean isLeft) {
		super(creator);
		
		_id = info.mId;
		roleId = info.roleId;
		_name = info.name;
		_isLeft = isLeft;
		
		_initHp = info.curHp;
		
		mPointIndex = STAND_INDEX;
		mCurPoint = new Point(0, 0);

		XImage shadow = createImage("res/img00/battle_bj_touying.png");
		// Centers the shadow on the unit's origin; the right-side shadow is mirrored.
		addChild((isLeft?shadow:shadow.flipX()).setX(-shadow.getWidth()/2).setY(-shadow.getHeight()/2));

		String jtaId = UiUtils.getResId(A.ani.class, info.res);
		// The avatar frames load mirrored for right-side units, and this call also starts action 0
		// looping.
		initActions(jtaId, !isLeft);
		// Binds action 0 so getOffsetY below reads that action's offset.
		_jta.bindAction(0);

		XSprite hpBarBg = createImage("res/img00/battle_nr_bj_xietiao.png");
		addChild(hpBarBg.setX(0 - hpBarBg.getWidth() / 2).setY(
				_jta.getOffsetY() - hpBarBg.getHeight() - 10));
		_hpBar = createProgressBar("res/img00/battle_nr_xietiao.png");
		// Maximum is maxHp but the start value is curHp, so a unit can enter battle already
		// damaged; reset() returns to this value.
		addChild(_hpBar.setMaximum(info.maxHp).setValue(_initHp)
				.setX(hpBarBg.getX() + 3).setY(hpBarBg.getY() + 2));

		XText nameTxt = new XText(this).setText(info.name).setTextSize(13)
				.setBorderWidth(1).setBorderColor(0xff111245);
		addChild(nameTxt.setX(0 - nameTxt.getTextWidth() / 2).setY(
				hpBarBg.getY() - nameTxt.getTextHeight() - 1));

		_effectLayer = new XSprite(this);
		addChild(_effectLayer);
	}
	
	public Ani makeActionAni(int action, boolean looping) {
		// 动作 6 不存在时改用动作 2
		if(!_jta.bindAction(action) && action == 6) {
			_jta.bindAction(2);
		}
		// The frame Ani plays whichever action is bound on _jta at this moment.
		Ani ret = new AniFrame(this, _jta, !_isLeft)
				.setPlayMode(looping?Ani.PlayMode.REPEAT:Ani.PlayMode.ONE_SHOT);

		_avatar.addAnimation(ret);

		// Action 3 gets the bleed effect combined in, so the returned Ani is the combination.
		if(action == 3) {
			ret = ret.combine(makeEffectAni(BLEED_JTA));
		}

		return ret;
	}
	
	public Ani makeEffectAni(String id) {
		final boolean flip = _isLeft;
		final Jta jta = getTextureLoader().loadJta(id, flip);
		jta.bindAction(0);
		final XAnimation effect = createAnimation();
		final AniFrame effectAni = new AniFrame(this, jta, flip);
		// When invoked, this adds the effect to _effectLayer at index 0 and plays it. Its duration
		// is set to the frame length so anything combined with it waits for the effect.
		AniFunction ret = new AniFunction() {
			@Override
			public void invoke(long elapsedTime) {
				_effectLayer.addChild(effect, 0);
				effect.play(effectAni);
			}
		};
		effectAni.setFinishListener(new Runnable() {
			public void run() {
				_effectLayer.removeChild(effect);
			}
		});
		ret.setDuration(effectAni.getDuration());
		_avatar.addAnimation(ret);
		return ret;
	}

	public Ani makeMoveToAni(GBattleSoldier target) {
		int x = target.getCurPoint().x;
		int y = target.getCurPoint().y;
		int ox = mCurPoint.x;
		int oy = mCurPoint.y;
		mCurPoint.x = x;
		mCurPoint.y = y;
		// Action 2 is bound only to read its frame width, and it stays bound afterwards.
		_jta.bindAction(2);
		// The unit stops half a frame width short on its own side: e.g. left unit at x 100, target
		// at x 400, width 80 gives offset -40, _deltaX 260, and mCurPoint.x ends at 360.
		int offset = _jta.getWidth() / 2 * (_isLeft?-1:1);
		_deltaX = x - ox + offset;
		_deltaY = y - oy;
		mCurPoint.x = ox + _deltaX;
		AniMove ret = new AniMove(_deltaX, _deltaY, MOVE_DURATION);
		addAnimation(ret);
		return ret;
	}
	
	public Ani makeMoveToAni(Point toPoint) {
		int x = toPoint.x;
		int y = toPoint.y;
		int ox = mCurPoint.x;
		int oy = mCurPoint.y;
		
		final String sideName = _isLeft ? "左边" : "右边";
		
		LOG.d("Point makeMoveToAni <" + sideName + "> " + _name + ": oldPoint x:" + mCurPoint.x + " y:" + mCurPoint.y);
		
		// Unlike the target overload, the unit lands exactly on toPoint with no offset.
		mCurPoint.x = x;
		mCurPoint.y = y;
		
		LOG.d("Point makeMoveToAni <" + sideName + "> " + _name + ": curPoint x:" + mCurPoint.x + " y:" + mCurPoint.y);
		
		_jta.bindAction(2);
		
		_deltaX = x - ox ;
		_deltaY = y - oy;
		LOG.d("Point makeMoveToAni <" + sideName + "> " + _name + ": _deltaX x:" + _deltaX + " _deltaY:" + _deltaY );
		AniMove ret = new AniMove(_deltaX, _deltaY, MOVE_DURATION);
		addAnimation(ret);
		return ret;
	}
	
	
	/**
	 * A zero-distance move used purely as a wait of the given length.
	 */
	public Ani makeDelayToAni(int time) {
		AniMove ret = new AniMove(0, 0, time);
		addAnimation(ret);
		return ret;
	}

	public Ani makeMoveBackAni() {
		AniMove ret = new AniMove(-_deltaX, -_deltaY, MOVE_DURATION);
		addAnimation(ret);
		
		final String sideName = _isLeft ? "左边" : "右边";
		
		LOG.d("Point makeMoveBackAni <" + sideName + "> " + _name + ": _deltaX x:" + _deltaX + " _deltaY:" + _deltaY );
		
		LOG.d("Point makeMoveBackAni <" + sideName + "> " + _name + ": oldPoint x:" + mCurPoint.x + " y:" + mCurPoint.y);
		
		// Continuing the example, 360 - 260 brings mCurPoint.x back to 100.
		mCurPoint.x = (mCurPoint.x - _deltaX);
		mCurPoint.y = (mCurPoint.y - _deltaY);
		
		LOG.d("Point makeMoveBackAni <" + sideName + "> " + _name + ": curPoint x:" + mCurPoint.x + " y:" + mCurPoint.y);
		
		return ret;
	}
	
	public boolean getLeft(){
		return _isLeft;
	}

	public Ani makeEvasionAni() {
		final int dx = (_isLeft?-1:1)*EVASION_OFFSET;
		Ani move1 = new AniMove(dx, 0, EVASION_DURATION/2);
		// move2 and the dodge popup both start when move1 ends, so the unit returns while the
		// image floats.
		Ani move2 = new AniMove(-dx, 0, EVASION_DURATION/2).setStartOffset(move1.getDuration());
		Ani evaAni = new AniFunction() {
			public void invoke(long elapsedTime) {
				XAnimation ani = createAnimation(createImage("res/img00/battle_nr_shanbi.png"));
				// The popup is added to the parent, offset opposite the dodge.
				getParent().addChild(ani .setOffsetX(-dx));
				doBleed(ani);
			}
		}.setStartOffset(move1.getDuration());
		Ani ret = move1.combine(move2).combine(evaAni);

		addAnimation(move1);
		addAnimation(move2);
		addAnimation(evaAni);
		addAnimation(ret);
		return ret;
	}

	public Ani makeActNameAni(final String nameImgId) {
		Ani ret = new AniFunction() {
			public void invoke(long elapsedTime) {
				XAnimation ani = createAnimation(createImage(nameImgId));
				getParent().addChild(ani);
				doBleed(ani);
			}
		};
		addAnimation(ret);
		return ret;
	}
	
	/**
	 * hp is the new absolute HP, not damage; the number shown is the absolute change, e.g. bar 500
	 * and hp 380 shows 120, and a heal to 620 also shows 120.
	 */
	public void bleed(final int hp, final String numImgId) {
		final XAnimation ani = createAnimation();
		getParent().addChild(ani);
		int curHp = (int)_hpBar.getValue();
		int d = (curHp - hp);
		_hpBar.setValue(hp);
		if(d < 0) {
			d = -d;
		}
		final XNumber num = createNumber(numImgId).setDigitGap(-7).setNumber(d);
		// For this number image, CRITICAL_JTA plays first and the number replaces it when the
		// frames finish.
		if("res/img00/battle_piaozi_baoji_32X38.png".equals(numImgId)) {
			ani.setX(this.getX()).setY(this.getY());
			Jta jta = getTextureLoader().loadJta(CRITICAL_JTA, false);
			jta.bindAction(0);
			AniFrame critAni = new AniFrame(this, jta, false);
			ani.play(critAni.setFinishListener(new Runnable() {
				public void run() {
					ani.removeAllChildren();
					ani.addChild(num);
					doBleed(ani);
				}
			}));
		} else {
				ani.addChild(num);
				doBleed(ani);
		}
		
	}
	
	/** 当前血量 */
	public long getHp() {
		return _hpBar.getValue();
	}
	
	/**
	 * Stops every animation, clears effects, loops action 0 and snaps back to the begin position.
	 * HP, mCurPoint and the stand index are left to reset().
	 */
	public void freeze() {
		clearAnimation();
		_effectLayer.removeAllChildren();
		_avatar.clearAnimation();
		// makeActionAni rebinds action 0 and registers a fresh looping Ani on the just-cleared
		// _avatar.
		_avatar.play(makeActionAni(0, true));

		this.setX(_beginX);
		this.setY(_beginY);
	}
	
	public void reset() {
		_hpBar.setValue(_initHp);
		this.setAlpha(1.0f);
		mPointIndex = mBeginIndex;

		// Copies the sprite's current position, so mCurPoint lands on the begin point only if
		// freeze() ran first.
		mCurPoint.x = this.getX();
		mCurPoint.y = this.getY();
	}

	// 以下为战斗辅助

	public int getId() {
		return _id;
	}

	@Override
	public String toString(){
		return "-" + _name + _id;
	}

	private void doBleed(final XAnimation ani) {
		// Sizes the popup, centers it horizontally and places it 100 px above the unit's y.
		ani.measureSize()
		.setBrightness(1.0f)
		.setX(getX() - ani.getWidth() / 2)
		.setY(getY() - 100);

		ani.play(new AniBrightness(1.0f, 0.0f, 100));
		// The popup rises 80 px between 140 and 940 and is then removed from the parent; the alpha
		// fade from 500 to 850 ends before removal.
		ani.play(new AniMove(0, -80, 800).setStartOffset(140).setFinishListener(new Runnable() {
			@Override
			public void run() {
				getParent().removeChild(ani);
			}
		}));
		ani.play(new AniAlpha(1.0f, 0.0f, 350).setStartOffset(500));
	}

	private void initActions(String jtaId, boolean flip) {
		_jta = getTextureLoader().loadJta(jtaId, flip);
		// _avatar must exist before makeActionAni, which registers its Ani on _avatar.
		addChild(_avatar = createAnimation());
		_avatar.play(makeActionAni(0, true));
	}
	
}
