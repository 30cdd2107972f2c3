/*
 * Shows the mount screen: a bag list, a stats area for the worn mount or the bare partner, and
 * action rows whose clicks send ride, dismount, grade, degree and release requests through
 * ServiceMgr's communicator. A MOUNT_SHOW_INFO event runs updateMount, which reads MountMgr's bag
 * and the role's partner stats, finds the worn mount, and redraws mPanel and the ride area. A
 * MOUNT_EXCHANG_INFO event runs updateChangeMount, which redraws only the ride area for the
 * selected slot. The fields isWear and gridId carry state from these redraws to the click
 * handlers, which read them when clicked.
 */
package com.fenrelia.logic.mount.view;

import android.graphics.Point;
import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.mount.model.MountEvent;
import com.fenrelia.logic.mount.model.MountMgr;
import com.fenrelia.logic.mount.model.packet.DelMountEquipReq;
import com.fenrelia.logic.mount.model.packet.EnterMountEquipDegreeReq;
import com.fenrelia.logic.mount.model.packet.EnterMountEquipGradeReq;
import com.fenrelia.logic.mount.model.packet.RideDownMountEquipReq;
import com.fenrelia.logic.mount.model.packet.RideOnMountEquipReq;
import com.fenrelia.logic.mount.model.structure.MountInstance;
import com.fenrelia.logic.mount.view.component.MountDegreeView;
import com.fenrelia.logic.mount.view.component.MountGradeView;
import com.fenrelia.logic.mount.view.component.MountListPanel;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.util.UiUtils;

//坐骑面板类
public class MountPanel extends XSprite {
	
	/**
	 * Bag list on the left; updateMount asks it to refresh through updateBag before reading
	 * MountMgr.
	 */
	private MountListPanel listPanel;
	/**
	 * Holds everything updateMount draws for the worn mount or the bare partner; it is emptied at
	 * the start of each updateMount.
	 */
	private XSprite  mPanel;
	/**
	 * Holds the ride or dismount button and its hint text; updateMountRide and updateChangeMount
	 * both empty and refill it.
	 */
	private XSprite  mChangePanel;
	/**
	 * Bonus for the stat row being drawn, set by addPro and reset to 0 when there is no bonus; it
	 * only has meaning inside the drawing loops.
	 */
	private int  addValue;
	/**
	 * True when the last updateMount found a worn mount in the bag; click handlers read it at
	 * click time to choose between riding, dismounting or targeting the worn slot.
	 */
	private boolean  isWear;
	/**
	 * Slot index cached from MountMgr, where -1 means no selection; updateMount resets it. Grade
	 * and degree clicks use this cached value instead of reading MountMgr again.
	 */
	private short gridId;
	private int battleValue;
	
	/**
	 * Anchors for one stat row: label, current value, arrow, second label, boosted value. Row j is
	 * drawn at y + j * 32.
	 */
	private final Point[] PRO_POINT = new Point[] {new Point(227, 352), new Point(260, 354), new Point(326, 372), 
		new Point(378, 352), new Point(411, 354)};
	private String[] PRO_NAME = new String[] {"攻击", "防御", "生命"};
	/**
	 * Row values in PRO_NAME order. updateMount loads the partner's attack, defence and max HP,
	 * and initWearMount overwrites each row that has a matching mount base attribute.
	 */
	private int[] INI_PRO_VALUE = new int[] {0, 0, 0};
	/**
	 * Static, so all panels share it. initWearMount copies each matched row's mount base value
	 * here, and rows with no match keep whatever was stored before.
	 */
	public static int[] BASE_PRO = new int[] {0, 0, 0};
	/**
	 * Attribute ids for rows 0 to 2, compared against AttrInfo.id.
	 */
	private int[] PRO_ID = new int[] {1, 2, 3};
	
	static final Logger LOG = LoggerFactory.get(MountPanel.class);
	
	/**
	 * Listeners are registered only after initBg, so mPanel and mChangePanel already exist when
	 * either redraw runs.
	 */
	public MountPanel(XSprite creator)
	{
		super(creator);
		
		initBg();
		listenToPanel();
		listenToChangePanel();
	}
	
	/**
	 * Builds the fixed layout and the four action rows, then creates the two sprites that the
	 * redraw methods refill.
	 */
	private void initBg()
	{
		 listPanel = new MountListPanel(this);
		 addChild(listPanel.setX(9).setY(32));
		 
		 addChild(createPanel(2, 594, 441).setX(197).setY(32));
		 addChild(createImage("res/img04/role_bj_zuoqi.png").setX(241).setY(49));
		 addChild(createPanel(4, 274, 177).setX(209).setY(284));
		 addChild(createImage("res/img04/role_nr_jibenshuxing.png").setX(227).setY(307));
		 addChild(createImage("res/img04/role_nr_zuoqijiachen.png").setX(377).setY(307));
		 
		 addChild(createPanel(37, 290, 81).setX(491).setY(44));
		 addChild(createImage("res/img04/role_nr_tubiao_qishang.png").setX(520).setY(46));
		 
		 initMountGrade();
		 initMountDegree();
		 initMountMerge();
		 initMountDel();
		 
		 mPanel = createSprite();
		 addChild(mPanel);
		 mChangePanel = createSprite();
		 addChild(mChangePanel);
		 
	}
	
	
	
	/**
	 * Rebuilds the ride area from isWear as updateMount left it: a ride-on button when nothing is
	 * worn, a dismount button otherwise. The shared listener checks isWear again when clicked.
	 */
	private void updateMountRide()
	{
		mChangePanel.removeAllChildren();
		
		ClickListener click = new ClickListener() {
			
			@Override
			public void onClick(XSprite src) {
								
				if(!isWear)
				{
					MountMgr mMgr = GameModelMgr.get(MountMgr.class);
					// Ride-on uses the slot selected in MountMgr at click time and caches it. A
					// negative slot means nothing is selected, so only a toast is shown.
					gridId = mMgr.getGridId();
					
					if(gridId < 0)
					{
						toast("请先选择坐骑！");
					}
					else
					{
						RideOnMountEquipReq req = new RideOnMountEquipReq();
						req.gridId = mMgr.getGridId();
						ServiceMgr.getCommunicator().send(11553, req);
					}
				}
				else
				{
					// Dismount sends a request with no slot attached.
					RideDownMountEquipReq req = new RideDownMountEquipReq();
					ServiceMgr.getCommunicator().send(11555, req);
				}
				
			}
		};
		if(!isWear)
		{
			mChangePanel.addChild(createButton("res/img04/role_nr_qishang.png").setClickListener(click).setClickable(true).setShrinkOnClick(true).setX(646).setY(57));
			mChangePanel.addChild(createText().setText("骑上将可以提升角色战力").setTextSize(16).setTextColor(0xFF5F4C00).setWidth(159).setX(597).setY(88));
		}
		else
		{
			mChangePanel.addChild(createButton("res/img04/role_nr_xiexia.png").setClickListener(click).setClickable(true).setShrinkOnClick(true).setX(646).setY(57));
			mChangePanel.addChild(createText().setText("卸下将会削减角色战力").setTextSize(16).setTextColor(0xFF5F4C00).setWidth(159).setX(597).setY(88));
		}
	}
	
	/**
	 * Redraws only the ride area for the slot currently selected in MountMgr. Precondition: that
	 * slot is a valid bag index, because bagList[gridId] is read with no range check.
	 */
	private void updateChangeMount()
	{
		MountMgr mMgr = GameModelMgr.get(MountMgr.class);
		gridId = mMgr.getGridId();
		MountInstance[] bagList = mMgr.getMountBag();
		
		mChangePanel.removeAllChildren();
		
		// The button follows the selected mount's own isWear flag, not the panel's isWear field.
		if( bagList[gridId].isWear )
		{
			ClickListener click = new ClickListener() {
				
				@Override
				public void onClick(XSprite src) {
									
					RideDownMountEquipReq req = new RideDownMountEquipReq();
					ServiceMgr.getCommunicator().send(11555, req);
				}
			};
			mChangePanel.addChild(createButton("res/img04/role_nr_xiexia.png").setClickListener(click).setClickable(true).setShrinkOnClick(true).setX(646).setY(57));
			mChangePanel.addChild(createText().setText("卸下将会削减角色战力").setTextSize(16).setTextColor(0xFF5F4C00).setWidth(159).setX(597).setY(88));
		}
		else
		{
			ClickListener click = new ClickListener() {
				
				@Override
				public void onClick(XSprite src) {
					
					RideOnMountEquipReq req = new RideOnMountEquipReq();
					// Reads the gridId field at click time, so the value sent is the one cached
					// then.
					req.gridId = gridId;
					ServiceMgr.getCommunicator().send(11553, req);
				}
			};
			mChangePanel.addChild(createButton("res/img04/role_nr_qishang.png").setClickListener(click).setClickable(true).setShrinkOnClick(true).setX(646).setY(57));
			mChangePanel.addChild(createText().setText("骑上将可以提升角色战力").setTextSize(16).setTextColor(0xFF5F4C00).setWidth(159).setX(597).setY(88));
		}
	}
	
	/**
	 * Lays out the grade row. Its click sends EnterMountEquipGradeReq for a slot and opens
	 * MountGradeView.
	 */
	private void initMountGrade()
	{
		addChild(createPanel(37, 290, 81).setX(491).setY(127));
		addChild(createImage("res/img04/role_nr_tubiao_zuoqishengji.png").setX(520).setY(131));
		
		ClickListener click = new ClickListener() {
			
			@Override
			public void onClick(XSprite src) {
				
				// Blocked only when there is no selection and no worn mount. With no selection but
				// a worn mount, the request targets the worn slot.
				if(gridId < 0 && !isWear)
				{
					toast("请先选择坐骑再升级！");
				}
				else 
				{
					EnterMountEquipGradeReq req = new EnterMountEquipGradeReq();
					
					if(gridId < 0)
					{
						MountMgr	mMgr = GameModelMgr.get(MountMgr.class);
						MountInstance[] bagList = mMgr.getMountBag();
						
						int i;
						// Stops at the first worn slot; for example, wear flags [false, true,
						// false] give i = 1.
						for(i = 0; i < bagList.length && !bagList[i].isWear; ++i){}
						req.gridId = (short)i;
					}
					else
					{
						req.gridId = gridId;
					}
					
					// The request goes out first, then the dialog opens without waiting for a
					// reply.
					ServiceMgr.getCommunicator().send(11557, req);
					
					ServiceMgr.getRenderer().showDialog(
							MountGradeView.class, true);
				}
			}
		};
		
		addChild(createButton("res/img04/role_nr_zuoqishengji.png").setClickListener(click).setClickable(true).setShrinkOnClick(true).setX(625).setY(145));
		addChild(createText().setText("坐骑升级提升坐骑固定属性").setTextSize(16).setTextColor(0xFF5F4C00).setWidth(159).setX(597).setY(177));
	}
	
	/**
	 * Same flow as initMountGrade, but sends EnterMountEquipDegreeReq and opens MountDegreeView.
	 */
	private void initMountDegree()
	{
		addChild(createPanel(37, 290, 81).setX(491).setY(212));
		addChild(createImage("res/img04/role_nr_tubiao_zuoqishengjie.png").setX(520).setY(215));
		
		ClickListener click = new ClickListener() {
			
			@Override
			public void onClick(XSprite src) {
				
				if(gridId < 0&& !isWear)
				{
					toast("请先选择坐骑再升阶！");
				}
				else
				{
					EnterMountEquipDegreeReq req = new EnterMountEquipDegreeReq();
				
					if(gridId < 0)
					{
						MountMgr	mMgr = GameModelMgr.get(MountMgr.class);
						MountInstance[] bagList = mMgr.getMountBag();
						
						int i;
						for(i = 0; i < bagList.length && !bagList[i].isWear; ++i){}
						req.gridId = (short)i;
					}
					else
					{
						req.gridId = gridId;
					}
					
					ServiceMgr.getCommunicator().send(11559, req);
					
					ServiceMgr.getRenderer().showDialog(
							MountDegreeView.class, true);
				}
			}
		};
		
		addChild(createButton("res/img04/role_nr_zuoqishengjie.png").setClickListener(click).setClickable(true).setShrinkOnClick(true).setX(625).setY(229));
		addChild(createText().setText("坐骑升阶转换成另一种形态").setTextSize(16).setTextColor(0xFF5F4C00).setWidth(159).setX(597).setY(261));
	}
	
	/**
	 * The button is created unclickable and grayscale, and its listener only shows a toast.
	 */
	private void initMountMerge()
	{
		addChild(createPanel(37, 290, 81).setX(491).setY(296));
		addChild(createImage("res/img04/role_nr_tubiao_zuoqironghe.png").setX(520).setY(298));
		
		ClickListener click = new ClickListener() {
			
			@Override
			public void onClick(XSprite src) {
				
				toast("敬请期待");
				
			}
		};
		
		addChild(createButton("res/img04/role_nr_zuoqironghe.png").setClickListener(click).setClickable(false).setGrayscale(true).setShrinkOnClick(true).setX(625).setY(313));
		addChild(createText().setText("坐骑融合可以提高主宠属性").setTextSize(16).setTextColor(0xFF5F4C00).setWidth(159).setX(597).setY(345));
	}
	
	private void initMountDel()
	{
		addChild(createPanel(37, 290, 81).setX(491).setY(380));
		addChild(createImage("res/img04/role_nr_tubiao_fangsheng.png").setX(520).setY(383));
		
		ClickListener click = new ClickListener() {
			
			@Override
			public void onClick(XSprite src) {
				
				MountMgr mMgr = GameModelMgr.get(MountMgr.class);
				// Reads the selection from MountMgr again and caches it in gridId.
				gridId = mMgr.getGridId();	
				
				if(gridId < 0)
				{
					toast("请先选择坐骑！");
				}
				else
				{
					PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
					pMgr.confirm("坐骑放生将不可找回，你确定要将该坐骑放生吗？", new PromptMgr.ActionListener() {
						
						@Override
						public void onAction(int actionId) {
							// Any action id other than 2 counts as confirmation and sends the
							// release request.
							if (actionId != 2) {
								
								MountMgr mMg = GameModelMgr.get(MountMgr.class);
								
								DelMountEquipReq req = new DelMountEquipReq();
								// The slot is read from MountMgr when the prompt is answered, so
								// the selection at that moment is what gets released.
								req.gridId = mMg.getGridId();
								ServiceMgr.getCommunicator().send(11569, req);
							}
						}
					});
				}
			}
		};
		
		addChild(createButton("res/img04/role_nr_fangsheng.png").setClickListener(click).setClickable(true).setShrinkOnClick(true).setX(647).setY(396));
		addChild(createText().setText("坐骑放生将不可找回").setTextSize(16).setTextColor(0xFF5F4C00).setWidth(159).setX(597).setY(429));
	}
	
	
	/**
	 * Full redraw: empties mPanel, refreshes the list, and clears the selection in both MountMgr
	 * and gridId, then draws the first worn mount or the bare partner.
	 */
	private void updateMount()
	{
		mPanel.removeAllChildren();
		
		listPanel.updateBag();
		
		MountMgr	mMgr = GameModelMgr.get(MountMgr.class);
		MountInstance[] bagList;
		// The selection is reset to -1 on every refresh, so ride-on and release clicks need a new
		// pick after each MOUNT_SHOW_INFO.
		mMgr.setGridId((short)-1);
		gridId = (short)-1;
		bagList = mMgr.getMountBag();
		
		int i;
		// Linear scan for the first worn mount. Afterwards i == bagList.length means none is worn,
		// and an empty bag also ends with that result.
		for(i = 0; i < bagList.length && !bagList[i].isWear; ++i){}
		
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		// Rows start from the partner's own stats, and initWearMount may replace them with mount
		// base values.
		INI_PRO_VALUE[0] = rMgr.getPartnerInfo().propertyInfo.attack;
		INI_PRO_VALUE[1] = rMgr.getPartnerInfo().propertyInfo.defence;
		INI_PRO_VALUE[2] = rMgr.getPartnerInfo().propertyInfo.maxHP;
		if (i == bagList.length) 
		{
			isWear = false;
			// With no mount worn, the battle value shown is the role's fight force; otherwise it
			// is the mount's battleValue.
			battleValue = rMgr.getFightForce();
			initNotWearMount();
		}
		else
		{
			isWear = true;
			
			MountInstance mountInst = bagList[i];
			
			mPanel.addChild(createRichText().setText(
						Html.fromHtml("<font color=\"#1d8002\">" + mountInst.mountItem.name + "</font> ")).setTextSize(20).setWidth(23).setX(214).setY(53));
			mPanel.addChild(createImage("res/img04/role_nr_dengji.png").setX(399).setY(64));
			
			
			mPanel.addChild(createNumber("res/img01/common_nr_zhanli_shuzi_4.png"
					).setNumber(mountInst.gradeLevel).setX(453).setY(65));
			mPanel.addChild(createImage("res/img04/role_nr_jieduan.png").setX(399).setY(87));
			
			
			mPanel.addChild(createNumber("res/img01/common_nr_zhanli_shuzi_4.png"
					).setNumber(mountInst.degreeLevel).setX(453).setY(86));
			
			battleValue = mountInst.battleValue;
			
			initWearMount(mountInst);
		}

		mPanel.addChild(createImage("res/img04/role_nr_zhanli.png").setX(275).setY(260));
		mPanel.addChild(createNumber("res/img01/common_nr_zhanli_shuzi_4.png"
				).setNumber(battleValue).setX(322).setY(260));
		
		// Runs last so the ride button reflects the isWear value just computed.
		updateMountRide();
	}
	
	/**
	 * Plays the mount animation with the partner's jtaSit animation at the same spot, then works
	 * out base and bonus values for each row and draws the stat rows.
	 */
	private void initWearMount(MountInstance mountInst)
	{
		//坐骑动画
		XAnimation mountAni = createAnimation();
		mPanel.addChild(mountAni.setX(342).setY(192));
		// The mount's jta string is resolved to a resource id in A.ani. The partner animation is
		// synced to this frame so both play in step.
		AniFrame mountFrame = AniFrame.create(this, UiUtils.getResId(A.ani.class, mountInst.mountItem.jta)
				).setPlayMode(Ani.PlayMode.REPEAT);
		mountAni.play(mountFrame);
		
		//主将动画
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		ScenePartnerInfo partnerInfo = rMgr.getPartnerInfo();
		
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		PartnerType partnerType = pMgr.getPartnerType(partnerInfo.baseInfo.typeId, partnerInfo.baseInfo.star);
		
		XAnimation roleAni = createAnimation();
		mPanel.addChild(roleAni.setX(342).setY(192));
		roleAni.play(AniFrame.create(this, partnerType.jtaSit)
				.setPlayMode(Ani.PlayMode.REPEAT).sync(mountFrame));
		
		// Subtracts each bonus from the base entry with the same id, which changes mountInst's
		// arrays in place; it assumes baseAttrInfo has at least 3 entries. For example, base
		// attack 150 with bonus attack 30 leaves 120.
		for(int i = 0; i < mountInst.curAttrInfo.length; ++ i)
		{
			for(int j = 0; j < 3; ++ j)
			{
				if(mountInst.curAttrInfo[i].id == mountInst.baseAttrInfo[j].id)
				{
					mountInst.baseAttrInfo[j].AddNum -= mountInst.curAttrInfo[i].AddNum;
				}
			}
		}
		
		// For each row, the base entry whose id equals PRO_ID[m] replaces the partner value. Rows
		// with no match keep the partner stat.
		for(int m = 0; m < 3; ++ m)
		{
			for(int n = 0; n < 3; ++ n)
			{
				if(PRO_ID[m] == mountInst.baseAttrInfo[n].id)				{
					INI_PRO_VALUE[m] = mountInst.baseAttrInfo[n].AddNum;
					BASE_PRO[m] = INI_PRO_VALUE[m];
				}
			}
		}
		
		for(int j = 0; j < 3; ++ j)
		{
			mPanel.addChild(createText().setText(PRO_NAME[j]).setTextSize(15).setTextColor(0xFF5F4C00).setX(PRO_POINT[0].x).setY(PRO_POINT[0].y + j * 32));
			mPanel.addChild(createText().setText(INI_PRO_VALUE[j]).setTextSize(15).setTextColor(0xFFC86C00).setX(PRO_POINT[1].x).setY(PRO_POINT[1].y + j * 32 -2));
			
			XAnimation ani1 = createAnimation();
			mPanel.addChild(ani1.setX(PRO_POINT[2].x + 8).setY(PRO_POINT[2].y + j * 32).scaleX(0.5f, 0).scaleY(0.5f, 0));
			mPanel.addChild(createText().setText(PRO_NAME[j]).setTextSize(15).setTextColor(0xFF5F4C00).setX(PRO_POINT[3].x).setY(PRO_POINT[3].y + j * 32));
			
			// Sum of every bonus entry for this row's id, so isAdd below is true exactly when that
			// sum is non-zero.
			addValue = addPro(PRO_ID[j], mountInst);
				
			// For example, base 120 with bonus 30 plays the arrow and shows 150 in green. With
			// bonus 0 the arrow is hidden and 120 is shown again in orange.
			if(isAdd(INI_PRO_VALUE[j], INI_PRO_VALUE[j] + addValue))
			{
				ani1.setVisible(true);
				ani1.play(AniFrame.create(this, "res/ani1/zrole_jiantou.jta").setPlayMode(Ani.PlayMode.REPEAT));
				
				mPanel.addChild(createText().setText(INI_PRO_VALUE[j] + addValue).setTextSize(15).setTextColor(0xFF038F24).setX(PRO_POINT[4].x).setY(PRO_POINT[4].y + j * 32 - 2));
			}
			else
			{
				ani1.setVisible(false);
				addValue = 0;
				mPanel.addChild(createText().setText(INI_PRO_VALUE[j]).setTextSize(15).setTextColor(0xFFC86C00).setX(PRO_POINT[4].x).setY(PRO_POINT[4].y + j * 32 - 2));
			}
		}
	}
	
	/**
	 * Plays the partner's jtaId animation and draws three rows whose left and right values are
	 * both the partner stats, with the arrow slot hidden.
	 */
	private void initNotWearMount()
	{
		//主将动画
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		ScenePartnerInfo partnerInfo = rMgr.getPartnerInfo();
		
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		PartnerType partnerType = pMgr.getPartnerType(partnerInfo.baseInfo.typeId, partnerInfo.baseInfo.star);
		
		XAnimation roleAni = createAnimation();
		mPanel.addChild(roleAni.setX(341).setY(196));
		 
		roleAni.play(AniFrame.create(this, partnerType.jtaId)
				.setPlayMode(Ani.PlayMode.REPEAT));
		
		for(int j = 0; j < 3; ++ j)
		{
			mPanel.addChild(createText().setText(PRO_NAME[j]).setTextSize(15).setTextColor(0xFF5F4C00).setX(PRO_POINT[0].x).setY(PRO_POINT[0].y + j * 32));
			mPanel.addChild(createText().setText(INI_PRO_VALUE[j]).setTextSize(15).setTextColor(0xFFC86C00).setX(PRO_POINT[1].x).setY(PRO_POINT[1].y + j * 32 -2));
			
			XAnimation ani = createAnimation();
			mPanel.addChild(ani.setX(PRO_POINT[2].x).setY(PRO_POINT[2].y + j * 32));
			mPanel.addChild(createText().setText(PRO_NAME[j]).setTextSize(15).setTextColor(0xFF5F4C00).setX(PRO_POINT[3].x).setY(PRO_POINT[3].y + j * 32));
				
			ani.setVisible(false);
			addValue = 0;
			mPanel.addChild(createText().setText(INI_PRO_VALUE[j]).setTextSize(15).setTextColor(0xFFC86C00).setX(PRO_POINT[4].x).setY(PRO_POINT[4].y + j * 32 -2));
		}
	}
	
	/**
	 * True when the two values differ. Callers pass v and v + bonus, so this tests for a non-zero
	 * bonus.
	 */
	private boolean isAdd(int leftNum, int rightNum)
	{
		return (leftNum != rightNum);
	}
	
	/**
	 * Sums AddNum over every curAttrInfo entry with the given id, so duplicates add up and no
	 * match gives 0. For example, entries (1,10), (2,5) and (1,20) give 30 for id 1.
	 */
	private int addPro(int id, MountInstance mountInst)
	{
		int value = 0;
		
		for(int i = 0; i < mountInst.curAttrInfo.length; ++ i)
		{
			if(id == mountInst.curAttrInfo[i].id)
			{
				value += mountInst.curAttrInfo[i].AddNum;
			}
		}
		
		return value;
	}
	
	/**
	 * MOUNT_SHOW_INFO triggers the full updateMount redraw.
	 */
	private void listenToPanel()
	{
		listenTo(MountEvent.MOUNT_SHOW_INFO, new GameObserver<Void>(){

			@Override
			public void update(GameObservable src, Void data) {
				
				updateMount();
			}
			
		});
	}
	
	/**
	 * MOUNT_EXCHANG_INFO redraws only the ride area, through updateChangeMount.
	 */
	private void listenToChangePanel()
	{
		listenTo(MountEvent.MOUNT_EXCHANG_INFO, new GameObserver<Void>(){

			@Override
			public void update(GameObservable src, Void data) {
				
				updateChangeMount();
			}
			
		});	
	}
	
}
