/*
 * Character-creation window. Six portrait frames each select one role variant, and the choice
 * shows its description image and an animated model in a shared layer. A name box filters its
 * input, a random button fills in a generated name, and an enter button checks the name length
 * before sending a create-role request with the selected frame's type id. The constructor builds
 * the background, then the name input, then the enter button. It posts the selection of index 0
 * after the random-name click that initNameInput already posted. _selectedIndex is read by the
 * random button, the enter button and selectChar.
 */
package com.fenrelia.logic.login.view_v3;

import android.graphics.Color;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XEdit;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.engine.sprite.animation.AniRotate;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.gen.login.Ui_login_xuanzerenwu;
import com.fenrelia.logic.chat.model.ChatContentFilter;
import com.fenrelia.logic.login.model.LoginMgr;
import com.fenrelia.logic.login.model.NameGenerator;
import com.fenrelia.logic.role.model.packet.CreateRoleReq;

public class CreateRoleView extends XWindow {
	static final Logger LOG = LoggerFactory.get(CreateRoleView.class);

	public CreateRoleView() {
		final Ui_login_xuanzerenwu ui = new Ui_login_xuanzerenwu(this);
		initBg(ui);
		initNameInput(ui);
		initEnterBtn(ui);
		
		post(new Runnable() {
			@Override
			public void run() {
				selectChar(0);
			}
		});
	}

	// ////////////////////////////////////////////////////////////////////////
	// 背 景
	// ////////////////////////////////////////////////////////////////////////
	private int _selectedIndex = -1;
	/**
	 * Six portrait frames. Index i lines up with _roleModels[i], _roleDescs[i] and typeIds[i], and
	 * each frame carries its type id as its short tag and i as its int tag.
	 */
	private XImage[] _roleFrames;
	private XSprite _roleLayer;
	private XImage[] _roleDescs;
	private XAnimation[] _roleModels;
	private XAnimation _selector;
	private XAnimation _lightAni;

	/**
	 * Saves the image's layout position into _modelX/_modelY, zeroes the image's own offset and
	 * places the wrapping animation at the saved spot. This way the position is applied once, on
	 * the animation, instead of twice. Each call overwrites the two fields.
	 */
	private XAnimation toAni(UiInfoImage uiInfo) {
		XImage img = uiInfo.createUi();
		_modelX = img.getX();
		_modelY = img.getY();
		img.setX(0).setY(0);

		XAnimation ani = createAnimation(img);
		ani.setX(_modelX).setY(_modelY);
		return ani;
	}
	
	private void initBg(Ui_login_xuanzerenwu ui) {
		addChild(ui.beijing.createUi());

		// 创建头像的过程
		_roleFrames = new XImage[] { ui.select00.createUi(),
				ui.select01.createUi(), ui.select10.createUi(),
				ui.select11.createUi(), ui.select20.createUi(),
				ui.select21.createUi() };

		// One UiInfoImage is reused, with only its image id changed before each toAni. Because
		// createUi reads the current id, these calls must stay in this order.
		final UiInfoImage m = ui.roleModel;
		_roleModels = new XAnimation[] {
				toAni(m.setImageId("res/img03/login_fashi_nan.png")),
				toAni(m.setImageId("res/img03/login_fashi_nv.png")),
				toAni(m.setImageId("res/img03/login_jianxian_nan.png")),
				toAni(m.setImageId("res/img03/login_jianxian_nv.png")),
				toAni(m.setImageId("res/img03/login_moxiu_nan.png")),
				toAni(m.setImageId("res/img03/login_moxiu_nv.png")) };

		final UiInfoImage d = ui.roleDesc;
		// The male and female variant of each class share one description image, so the images
		// come in repeated pairs.
		_roleDescs = new XImage[] {
				d.setImageId("res/img03/login_bj_ditu_fnshi.png").createUi(),
				d.setImageId("res/img03/login_bj_ditu_fnshi.png").createUi(),
				d.setImageId("res/img03/login_bj_ditu_jianxian.png").createUi(),
				d.setImageId("res/img03/login_bj_ditu_jianxian.png").createUi(),
				d.setImageId("res/img03/login_bj_ditu_moxiu.png").createUi(),
				d.setImageId("res/img03/login_bj_ditu_moxiu.png").createUi() };

		// Type ids matched to frame index. For example, index 2 (frame select10) is sent as 1101
		// when that frame is selected.
		short[] typeIds = new short[] { 1103, 1203, 1101, 1201, 1102, 1202 };
		final XSprite.ClickListener click = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite btn) {
				int index = btn.getTagInt();
				selectChar(index);
			}
		};
		// Counts down from the last frame, so frames are added in reverse order. Each frame gets
		// its own index as its int tag, which the click listener reads back.
		int n = typeIds.length;
		while (n > 0) {
			n--;
			this.addChild(_roleFrames[n].setTagShort(typeIds[n])
					.setTagInt(n).setClickable(true).setClickPadding(10)
					.setClickListener(click));
		}

		this.addChild(_roleLayer = createSprite());

		_selector = createAnimation(createImage("res/img03/login_jinquan.png"));
		// Kept hidden until selectChar places it over a frame. It then rotates a full turn every
		// 1000 ms, without end.
		this.addChild(_selector.setVisible(false).measureSize());
		_selector.play(new AniRotate(0, -360, 1000)
				.setPlayMode(Ani.PlayMode.REPEAT));

		_lightAni = createAnimation();
		this.addChild(_lightAni.setAlpha(0.8f).setX(401).setY(441));
		_lightAni.play(AniFrame.create(this, "res/ani1/zlogin_guang.jta")
				.setPreload(true).setPlayMode(Ani.PlayMode.REPEAT));
	}

	// ////////////////////////////////////////////////////////////////////////
	// 输入姓名
	// ////////////////////////////////////////////////////////////////////////
	private XEdit _nameEdit;

	private void initNameInput(Ui_login_xuanzerenwu ui) {
		XEdit.TextChangedListener changeListener = new XEdit.TextChangedListener() {
			@Override
			public void onTextChanged(XEdit src, String oldText, String newText) {
				// Strips control characters through space, all whitespace, and backslash, caret,
				// ?, double quote, single quote, $ and backtick, then removes banned words. For
				// example, "a b?" becomes "ab". If setText triggers this listener again, the
				// filtered text comes back unchanged, so no further change is made.
				String filter = newText.replaceAll("[\0- \\s\\\\\\^\\?\"'$`]","");
				filter = ChatContentFilter.removeFbWords(filter);
				if (!filter.equals(newText)) {
					src.setText(filter);
					toast("非法字符已被过滤");
				}
			}
		};
		
		// The box does not cap the length itself. The five-character limit in the hint is checked
		// only when the enter button is pressed.
		this.addChild((_nameEdit = createEdit(201, 22))
				.setHint("最多五个字").setTextSize(15).setTextColor(Color.WHITE)
				.setTextCenter(true).setTextChangedListener(changeListener)
				.setClickPadding(0, 20, 0, 20)
				.setX(301).setY(446));
		final XImage btn = ui.randomBtn.createUi();
		this.addChild(btn.setClickable(true).setShrinkOnClick(true)
				.setClickPadding(10));
		btn.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite b) {
				// An even index gives true. Before any role is selected the index is -1, which is
				// treated as the default index 0, so z is true. The posted first click sees this if
				// posts run in order.
				boolean z = Math.max(_selectedIndex, 0) % 2 == 0;
				_nameEdit.setText(NameGenerator.generateName(z));
			}
		});
		// Fills in one generated name automatically once the window is built, before any user
		// input.
		post(new Runnable() {
			@Override
			public void run() {
				btn.performClick();
			}
		});
	}

	// ////////////////////////////////////////////////////////////////////////
	// 进入游戏
	// ////////////////////////////////////////////////////////////////////////
	private void initEnterBtn(Ui_login_xuanzerenwu ui) {
		final XSprite.ClickListener click = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite btn) {
				String name = _nameEdit.getText();
				// Rejects an empty name. A name of more than five characters, such as "abcdef", is
				// also rejected, and no request is sent.
				if (name.length() <= 0) {
					toast("角色名不能为空");
					return;
				}
				if (name.length() > 5) {
					toast("角色名不能超过五个字");
					return;
				}

				LoginMgr lMgr = GameModelMgr.get(LoginMgr.class);
				CreateRoleReq cReq = new CreateRoleReq();
				cReq.roleAccount = lMgr.getUserUuid();
				cReq.roleName = name;
				// Needs _selectedIndex to be 0 or more. The posted selectChar(0) sets it, and
				// while it is still -1 the array access fails.
				cReq.roleTypeId = _roleFrames[_selectedIndex].getTagShort();
				waitBegin();
				ServiceMgr.getCommunicator().send(2, cReq);
			}
		};

		this.addChild(ui.enterBtn.createUi().setClickable(true)
				.setShrinkOnClick(true).setClickPadding(5, 30, 30, 30)
				.setClickListener(click));
	}

	// ////////////////////////////////////////////////////////////////////////
	// 选择角色
	// ////////////////////////////////////////////////////////////////////////
	/** 大家都是同样的宽高 */
	private int _modelX;
	private int _modelY;

	/**
	 * Selecting the current index again does nothing. Otherwise the layer is refilled with the new
	 * description and model, every frame is shown again, and the chosen frame is hidden behind the
	 * rotating selector.
	 */
	private void selectChar(int index) {
		if (_selectedIndex == index) {
			return;
		}

		_selectedIndex = index;
		_roleLayer.removeAllChildren();
		_roleLayer.addChild(_roleDescs[index]);

		XAnimation ani = _roleModels[index];
		// Clears earlier animations so that selecting this model again does not stack another fade
		// and bobbing loop on top of the old ones.
		ani.clearAnimation();
		// Starts the model at alpha 0. After a 100 ms delay it fades in over 600 ms, while it bobs
		// 10 px up and back every 900 ms.
		_roleLayer.addChild(ani
				.play(new AniAlpha(0, 1, 600).setStartOffset(100))
				.play(new AniMove(0, -10, 900).setPlayMode(Ani.PlayMode.REPEAT_REVERSE))
				.setAlpha(0).setX(_modelX).setY(_modelY));

		// Shows every frame again, so the frame hidden by the previous selection reappears.
		int n = _roleFrames.length;
		while (n > 0) {
			n--;
			_roleFrames[n].setVisible(true);
		}

		XImage frame = _roleFrames[index];
		frame.setVisible(false);
		// The selector sits 6 px left of and 7 px above the hidden frame's position.
		_selector.setVisible(true).setX(frame.getX() - 6).setY(frame.getY() - 7);
	}
}
