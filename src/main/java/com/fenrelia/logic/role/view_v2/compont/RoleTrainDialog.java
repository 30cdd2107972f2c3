/*
 * Builds a dialog for training a partner, which it shows as a preview screen before training and
 * as a result screen that compares old and new attributes. The constructor registers observers for
 * ROLE_PRE_TRAIN and ROLE_TRAIN and draws only the background. Each event posts a full rebuild
 * that clears every child and re-adds the name, portrait, money, attribute rows, cost options,
 * checkbox and action buttons, reading data from PartnerTrainMgr, PartnerMgr and RoleMgr. The
 * fields isCheck and mSelectIndex survive rebuilds, while the sprite fields are reassigned on each
 * pass. Button clicks send partner requests through ServiceMgr's communicator, and closing the
 * dialog advances or resets the guide flow when the guide's system panel is 8.
 */
package com.fenrelia.logic.role.view_v2.compont;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.guide.view.GuideArrowDialog;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.PartnerTrainMgr;
import com.fenrelia.logic.partner.model.packet.PartnerCommonPacket;
import com.fenrelia.logic.partner.model.packet.PartnerTrainingReq;
import com.fenrelia.logic.partner.model.structure.PartnerAttrInfo;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.role.model.structure.GameMoney;

/**
 * 培养弹出框
 * 
 */
public class RoleTrainDialog extends XDialog
{
	static final Logger LOG = LoggerFactory.get(RoleTrainDialog.class);

	/**
	 * Listeners are registered before any content exists, so the attribute rows and buttons appear
	 * only after a ROLE_PRE_TRAIN or ROLE_TRAIN event triggers a rebuild.
	 */
	public RoleTrainDialog(XWindow parent)
	{
		super(parent);
		listenToRolePreTrain();
		listenToRoleTrain();
		listenToMoneyChange();
		initBg();
		centerToWindow();
	}

	// 背景
	public void initBg()
	{
		// Both rebuild methods call this after removeAllChildren, so every element added here is
		// recreated on each refresh.
		addChild(createPanel(27, 384, 332));
		addChild(createPanel(42, 337, 295).setX(23).setY(27));
		
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickListener(new ClickListener()
		{

			@Override
			public void onClick(XSprite sprite)
			{
				// Calls the overridden close below, so the guide handling also runs when the
				// dialog is dismissed this way.
				close();
			}
		});
		addChild(btn.setClickPadding(25).setShrinkOnClick(true).setX(340)
				.setY(12));
		addChild(createImage("res/img04/role_nr_zi_peyang.png").setX(23)
				.setY(11));
		addChild(createImage("res/img01/common_nr_tongqian.png").setX(41)
				.setY(144));
		addChild(createImage("res/img01/common_nr_yuanbao_1.png").setX(38)
				.setY(165));
		addChild(createImage("res/img01/common_nr_tiaobian.png").scaleWidth(330)
				.setWidth(330).setX(26).setY(50));
		addChild(createImage("res/img01/common_nr_tiaobian.png").scaleWidth(330)
				.setWidth(330).setX(26).setY(187));
		addChild(createImage("res/img01/common_nr_tiaobian.png").scaleWidth(330)
				.setWidth(330).setX(26).setY(273));

	}

	// 角色名称
	public void initRoleName(long roleId)
	{
		PartnerMgr partnerMgr = GameModelMgr.get(PartnerMgr.class);
		// The id must resolve to a partner, because roleName is read from the result without a
		// null check.
		ScenePartnerInfo partnerInfo = partnerMgr.getPartner(roleId);
		addChild(createText().setTextSize(15).setTextColor(0xff2f1f00)
				.setText(partnerInfo.roleName).setWidth(333).setX(23).setY(34));
	}

	// 属性
	public void initRoleAttr(long roleId)
	{
		PartnerMgr partnerMgr = GameModelMgr.get(PartnerMgr.class);
		ScenePartnerInfo partnerInfo = partnerMgr.getPartner(roleId);
		addChild(createImage("res/img01/common_nr_bj_xiaotouxiang.png").setX(33)
				.setY(61));
		addChild(createImage("res/img01/common_nr_bj_xiaotouxiang.png").setX(33)
				.setY(61));
		// The portrait comes from the type matched by both typeId and star, is scaled to 82x82,
		// and has the career icon drawn over it at (36,57).
		PartnerType type = partnerMgr.getPartnerType(
				partnerInfo.baseInfo.typeId, partnerInfo.baseInfo.star);
		addChild(createImage(type.portraitId).scaleHeight(82).scaleWidth(82)
				.setX(31).setY(51));
		addChild(createImage(getImgeStrByType(partnerInfo.baseInfo.career))
				.setX(36).setY(57));
	}

	// 元宝和铜钱
	public void initMoney()
	{
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		// New text sprites are created on every rebuild, and the fields are repointed to them, so
		// mCopper and mGold always refer to the latest copies.
		mCopper = createText();
		mGold = createText();

		addChild(mCopper.setText(getTextValue(rMgr.getMoneyCopper()))
				.setTextColor(0xff322b0c).setTextSize(11).setX(65).setY(148));
		addChild(mGold.setText(getTextValue(rMgr.getMoneyGold()))
				.setTextColor(0xff322b0c).setTextSize(11).setX(65).setY(168));
	}

	/**
	 * Adds the full marker only on exact equality with the limit: (50, 50) gives "50(满)", while
	 * (48, 50) gives "48".
	 */
	public String getCurValue(int curValue, int limitValue)
	{
		if (curValue == limitValue)
		{
			return curValue + "(满)";
		}
		return "" + curValue;
	}

	/**
	 * Lays out one row as three panels at x, x+50 and x+142, with the change arrow at x+206. A
	 * spanValue of 3 shows green "+3" with the up arrow, -2 shows red "-2" with no sign added
	 * because the number already carries it, and 0 leaves the change column empty.
	 */
	public void initAttrItem(String attrName, String curValue, int spanValue, int x,
			int y)
	{
		addChild(createPanel(19, 43, 19).setX(x).setY(y));
		addChild(createPanel(19, 76, 19).setX(x + 50).setY(y));
		addChild(createPanel(19, 57, 19).setX(x + 142).setY(y));
		addChild(createText().setTextColor(0xff2f1f00).setText(attrName)
				.setTextSize(11).setWidth(40).setHeight(18).setX(x).setY(y));
		addChild(createText().setTextColor(0xff2f1f00).setText(curValue)
				.setTextSize(11).setWidth(78).setHeight(18).setX(x + 50)
				.setY(y));
		if (spanValue > 0)
		{
			addChild(createText().setTextColor(0xff126b00).setText("+" + spanValue)
				.setTextSize(11).setWidth(56).setHeight(18).setX(x + 142)
				.setY(y));
			addChild(createImage("res/img04/role_nr_shangsheng.png").setX(x + 206)
					.setY(y + 2));
		}
		else if (spanValue < 0) {
			addChild(createText().setTextColor(0xffff2a00).setText("" + spanValue)
				.setTextSize(11).setWidth(56).setHeight(18).setX(x + 142)
				.setY(y + 2));
			addChild(createImage("res/img04/role_nr_xiajiang.png").setX(x + 206)
					.setY(y + 2));
		}
	}

	// 自动取消降评
	private boolean isCheck = false;
	private XButton mCheckBtn;

	// 自动取消降评 按钮
	public void initCheckBtn()
	{
		mCheckBtn = createButton("res/img01/common_nr_anniu_dagou_0.png",
				"res/img01/common_nr_anniu_dagou_1.png");
		mCheckBtn.setCheckable(true);
		mCheckBtn.setChecked(isCheck);
		mCheckBtn.setClickListener(new ClickListener()
		{

			@Override
			public void onClick(XSprite sprite)
			{
				// The field and the button's checked state are toggled together here, so
				// checkDismissTrain reads the same state the user sees.
				isCheck = !isCheck;
				mCheckBtn.setChecked(isCheck);
			}
		});
		mCheckBtn.setClickPadding(10, 20, 120, 20);
		addChild(mCheckBtn.setX(36).setY(291));
		addChild(createText().setTextColor(0xff2f1f00).setTextSize(13)
				.setText("自动取消下降评分").setX(56).setY(293));
	}

	// 培养前角色属性信息
	public void initPreTrainSubPanel()
	{
		// The preview shows current values with every change set to 0, so no arrows appear. The
		// total is the sum of the five current attributes.
		PartnerTrainMgr ptMgr = GameModelMgr.get(PartnerTrainMgr.class);

		PartnerAttrInfo curAttr = ptMgr.getCurAttInfo();
		PartnerAttrInfo limitAttr = ptMgr.getLimitAttInfo();
		// 总评分 init
		initFightPower(getTotalAttr(curAttr), 0);
		initAttrItem("力量",
				getCurValue(curAttr.power, limitAttr.power), 0, 127, 82);
		initAttrItem("韧性",
				getCurValue(curAttr.renxing, limitAttr.renxing), 0, 127, 102);
		initAttrItem("体质",
				getCurValue(curAttr.tizhi, limitAttr.tizhi), 0, 127, 122);
		initAttrItem("身法",
				getCurValue(curAttr.shenfa, limitAttr.shenfa), 0, 127, 142);
		initAttrItem("敏捷",
				getCurValue(curAttr.minjie, limitAttr.minjie), 0, 127, 162);
	}

	/**
	 * Plain int sum of the five attributes, for example 10+12+8+9+11 = 50.
	 */
	public int getTotalAttr(PartnerAttrInfo attrInfo)
	{
		return attrInfo.power + attrInfo.renxing + attrInfo.tizhi
				+ attrInfo.shenfa + attrInfo.minjie;
	}

	// 培养后角色属性信息
	public void initTrainSubPanel()
	{
		PartnerTrainMgr ptMgr = GameModelMgr.get(PartnerTrainMgr.class);

		// The result rows show the old values, with the full marker based on old versus limit, and
		// new minus old as the change. For example, old power 20 and new power 23 display "20"
		// with "+3".
		PartnerAttrInfo oldAttr = ptMgr.getPreOldAttInfo();
		PartnerAttrInfo newAttr = ptMgr.getPreNewAttInfo();
		PartnerAttrInfo limitAttr = ptMgr.getLimitAttInfo();
		// 总评分 init
		initFightPower(getTotalAttr(oldAttr),
				getTotalAttr(newAttr) - getTotalAttr(oldAttr));
		initAttrItem("力量", "" + getCurValue(oldAttr.power, limitAttr.power),
				newAttr.power - oldAttr.power, 127, 82);
		initAttrItem("韧性",
				"" + getCurValue(oldAttr.renxing, limitAttr.renxing),
				newAttr.renxing - oldAttr.renxing, 127, 102);
		initAttrItem("体质", "" + getCurValue(oldAttr.tizhi, limitAttr.tizhi),
				newAttr.tizhi - oldAttr.tizhi, 127, 122);
		initAttrItem("身法", "" + getCurValue(oldAttr.shenfa, limitAttr.shenfa),
				newAttr.shenfa - oldAttr.shenfa, 127, 142);
		initAttrItem("敏捷", "" + getCurValue(oldAttr.minjie, limitAttr.minjie),
				newAttr.minjie - oldAttr.minjie, 127, 162);
	}

	// 更新培养前属性框
	public void updataPreTrainPanel()
	{
		// Rebuilds from scratch: mCopper, mGold, mCheckBtn and mButtonGroup are reassigned, while
		// isCheck and mSelectIndex keep their values from before.
		this.removeAllChildren();
		PartnerTrainMgr ptMgr = GameModelMgr.get(PartnerTrainMgr.class);
		initBg();
		initRoleName(ptMgr.getPartnerId());
		initRoleAttr(ptMgr.getPartnerId());
		initMoney();
		initPreTrainSubPanel();
		initCostMoney(ptMgr.getMoneyList());
		initCheckBtn();
		initPreBtn();
	}


	// 更新培养后属性框
	public void updateTrainPanel()
	{
		this.removeAllChildren();
		PartnerTrainMgr ptMgr = GameModelMgr.get(PartnerTrainMgr.class);
		initBg();
		initRoleName(ptMgr.getPartnerId());
		initRoleAttr(ptMgr.getPartnerId());
		initMoney();
		initTrainSubPanel();
		initCostMoney(ptMgr.getMoneyList());
		initCheckBtn();
		// 自动取消下降问题
		checkDismissTrain();
		initTrainBtn();
	}

	// 判断并取消培养
	public void checkDismissTrain()
	{
		if (isCheck)
		{
			final PartnerTrainMgr ptMgr = GameModelMgr
					.get(PartnerTrainMgr.class);
			PartnerAttrInfo oldAttr = ptMgr.getPreOldAttInfo();
			PartnerAttrInfo newAttr = ptMgr.getPreNewAttInfo();
			// A total change of zero also counts: old total 50 and new total 50 cancel just as 50
			// to 49 does.
			if ((getTotalAttr(newAttr) - getTotalAttr(oldAttr)) <= 0)
			{
				// waitBegin is called before the cancel request is handed to post, so the same
				// message the cancel button sends (103 with the partner id) goes out outside the
				// current rebuild.
				waitBegin();
				this.post(new Runnable()
				{

					@Override
					public void run()
					{
						PartnerCommonPacket req = new PartnerCommonPacket();
						req.partnerId = ptMgr.getPartnerId();
						ServiceMgr.getCommunicator().send(103, req);
					}
				});
			}
		}
	}

	private void listenToRolePreTrain()
	{
		// The rebuild is posted instead of being run inside the observer callback. The event
		// carries no payload, so all data is reread from the managers.
		this.listenTo(RoleEvent.ROLE_PRE_TRAIN, new GameObserver<Void>()
		{
			@Override
			public void update(GameObservable<Void> gameObservable, Void message)
			{
				RoleTrainDialog.this.post(new Runnable()
				{
					@Override
					public void run()
					{
						updataPreTrainPanel();
					}
				});
			}
		});
	}

	/**
	 * 货币变化监听器
	 */
	private void listenToMoneyChange()
	{
		this.listenTo(RoleEvent.MONEY_CHANGED, new GameObserver<RoleMgr>()
		{
			@Override
			public void update(GameObservable<RoleMgr> gameObservable,
					RoleMgr message)
			{
				RoleTrainDialog.this.post(new Runnable()
				{
					@Override
					public void run()
					{
					}
				});
			}
		});
	}

	private void listenToRoleTrain()
	{
		// ROLE_TRAIN switches the dialog to the result screen with its cancel and save buttons.
		this.listenTo(RoleEvent.ROLE_TRAIN, new GameObserver<Void>()
		{
			@Override
			public void update(GameObservable<Void> gameObservable, Void message)
			{
				RoleTrainDialog.this.post(new Runnable()
				{
					@Override
					public void run()
					{
						updateTrainPanel();
					}
				});

			}
		});
	}

	// 金钱投入框
	private XButtonGroup mButtonGroup;
	/**
	 * Holds the last chosen cost option across rebuilds and is reapplied through select when the
	 * group is recreated.
	 */
	private int mSelectIndex = 0;

	public void initCostMoney(GameMoney[] moneyCost)
	{
		// Cost buttons are built only when at least two options exist. With fewer, no buttons are
		// added and mButtonGroup stays null.
		mButtonGroup = null;
		if (moneyCost.length >= 2)
		{
			mButtonGroup = new XButtonGroup();
			final int len = moneyCost.length;
			// Places options in two columns, with x = i%2*178+53 and y = i/2*40+198. For example,
			// i = 3 gives (231, 238), and its label sits 25 right and 2 down from the button.
			for (int i = 0; i < len; i++)
			{
				XButton copperBtn = createButton(
						"res/img01/common_nr_naniu_bj_baoshi.png",
						"res/img01/common_nr_naniu_baoshi.png");
				copperBtn.setClickPadding(0, 20, 109, 20).setX(i % 2 * 178 + 53)
						.setY(i / 2 * 40 + 198);
				String str = new String();
				// Type 0 gets one currency label and any other type gets the other. The label text
				// is built as value, then currency, then the training suffix.
				if (moneyCost[i].type == 0) {
					str = "铜钱";
				}
				else {
					str = "元宝";
				}
				XText text = createText().setTextColor(0xffc86c00);
				text.setTextSize(13)
						.setText(moneyCost[i].value + str + "培养")
						.setX(i % 2 * 178 + 78).setY(i / 2 * 40 + 200);
				addChild(copperBtn);
				addChild(text);
				mButtonGroup.addButton(copperBtn);
			}
			mButtonGroup.select(mSelectIndex);
			mButtonGroup
					.setChangeListener(new XButtonGroup.ChangeListener()
					{
						@Override
						public void onChange(XButtonGroup src, int oldIndex,
								int newIndex)
						{
							mSelectIndex = newIndex;
						}
					});
		}
	}

	@Override
	public void close()
	{
		// super.close runs first. Then, on system panel 8, sub-guide 5 advances guide 8, and any
		// other sub-guide notifies GUIDE_CLOSE, resets the sub-guide to 2 and shows the arrow
		// dialog.
		super.close();
		GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
		if (gMgr.getSystemPanel() == 8) {
			switch (gMgr.getSubGuideId()) {
				case 5:
					GuideViewMgr.nextGuide(8);
					break;
				default:
					GuideEvent.GUIDE_CLOSE.notifyObservers();
					gMgr.setSubGuideId(2);
					ServiceMgr.getRenderer().showDialog(GuideArrowDialog.class,false);
					break;
			}
		}
	}

	// 培养结果界面的取消和保存按钮
	public void initTrainBtn()
	{
		XButton cancel = createButton("res/img01/common_nr_anniu_xiao.png");
		cancel.setShrinkOnClick(true);
		cancel.setText("取消").setTextSize(13).setTextColor(0xffffffff);
		cancel.setClickListener(new ClickListener()
		{

			@Override
			public void onClick(XSprite sprite)
			{
				// 点击取消，则不更新该员工属性
				PartnerTrainMgr ptMgr = GameModelMgr
						.get(PartnerTrainMgr.class);
				// Cancel sends message 103 carrying only the partner id. This is the same request
				// checkDismissTrain sends automatically.
				PartnerCommonPacket req = new PartnerCommonPacket();
				req.partnerId = ptMgr.getPartnerId();
				ServiceMgr.getCommunicator().send(103, req);
			}
		});
		XButton save = createButton("res/img01/common_nr_anniu_xiao.png");
		save.setShrinkOnClick(true);
		save.setText("保存").setTextSize(13).setTextColor(0xffffffff);
		save.setClickListener(new ClickListener()
		{

			@Override
			public void onClick(XSprite sprite)
			{
				// 点击保存，员工属性会更新
				PartnerTrainMgr ptMgr = GameModelMgr
						.get(PartnerTrainMgr.class);
				PartnerTrainingReq req = new PartnerTrainingReq();
				req.partnerId = ptMgr.getPartnerId();
				// The selected button index becomes the training type. When fewer than two cost
				// options exist, mButtonGroup is null and type 0 is sent.
				req.trainingType = (byte) (mButtonGroup != null ? mButtonGroup.getSelectedIndex() : 0);
				// Save uses message 107, while the preview's train button uses 104 with the same
				// request fields.
				ServiceMgr.getCommunicator().send(107, req);
				GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
				if (gMgr.getSystemPanel() == 8) {
					GuideViewMgr.nextGuide(8);
				}
			}
		});
		// Cancel and save share the row at y = 288, and save occupies the slot the preview screen
		// uses for its train button.
		addChild(cancel.setX(197).setY(288));
		addChild(save.setX(279).setY(288));
	}

	// 预览界面培养按钮
	public void initPreBtn()
	{
		XButton save = createButton("res/img01/common_nr_anniu_xiao.png");
		save.setShrinkOnClick(true);
		save.setText("培养").setTextSize(13).setTextColor(0xffffffff);
		save.setClickListener(new ClickListener()
		{

			@Override
			public void onClick(XSprite sprite)
			{
				// 点击培养，发送培养请求
				PartnerTrainMgr ptMgr = GameModelMgr
						.get(PartnerTrainMgr.class);
				PartnerTrainingReq req = new PartnerTrainingReq();
				req.partnerId = ptMgr.getPartnerId();
				// Reads the group's current selection directly rather than mSelectIndex, falling
				// back to 0 when no group was built.
				req.trainingType = (byte) (mButtonGroup != null ? mButtonGroup.getSelectedIndex() : 0);
				ServiceMgr.getCommunicator().send(104, req);
				GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
				if (gMgr.getSystemPanel() == 8) {
					GuideViewMgr.nextGuide(8);
				}
			}
		});
		// Only one action button exists on the preview screen, placed where the result screen puts
		// save.
		addChild(save.setX(279).setY(288));
	}

	// 总属性

	public void initFightPower(int fightPower, int spanValue)
	{
		addChild(createText().setTextColor(0xff2f2f00).setTextSize(13)
				.setText("总属性").setX(137).setY(58));
		addChild(createPanel(19, 76, 19).setX(186).setY(57));
		addChild(createNumber("res/img04/role_nr_zhanli_xiao_3.png")
				.setNumber(fightPower).setDigitGap(-3).setWidth(72).setX(186)
				.setY(58));
		if (spanValue > 0)
		{
			addChild(createText().setText("+" + spanValue)
					.setTextColor(0xff126b00).setTextSize(11).setWidth(37)
					.setHeight(13).setX(262).setY(59));
			addChild(createImage("res/img04/role_nr_shangsheng.png").setX(301)
					.setY(59));
		}
		else if (spanValue < 0) {
			addChild(createText().setText("" + spanValue)
					.setTextColor(0xffff2a00).setTextSize(11).setWidth(37)
					.setHeight(13).setX(262).setY(59));
			addChild(createImage("res/img04/role_nr_xiajiang.png").setX(301)
					.setY(59));
		}
	}
	

	
	

	// 职业ICON
	public String getImgeStrByType(byte careerType)
	{
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		// Returns the icon path that PartnerMgr maps to the career byte, and initRoleAttr passes
		// it straight to createImage.
		return pMgr.getJobIcon(careerType);
	}

	public String getTextValue(long value)
	{
		// Decimal string of the amount with no grouping or units, so 12000 becomes "12000".
		return "" + value;
	}


	/**
	 * Repointed on each initMoney call, so the amounts shown change only when a rebuild runs.
	 */
	private XText mCopper;
	private XText mGold;

}
