/*
 * Shows a mount degree-upgrade dialog that compares the mount before the upgrade (left) with its
 * upgraded state (right) and offers the upgrade. The constructor draws the static frame and
 * registers two listeners. ITEM_CHANGED and MOUNT_DEGREE_INFO both call updateMount, which clears
 * mPanel and rebuilds everything from MountMgr, RoleMgr and ItemMgr. updateMount loads the role's
 * stats into INI_PRO_VALUE, draws the left mount, and draws the right one, where updateRMount may
 * replace those values. It then counts owned material and adds the upgrade button. That button
 * sends request 11565 with a grid id taken from MountMgr, lastGridId or the first worn mount.
 */
package com.fenrelia.logic.mount.view.component;

import android.graphics.Point;
import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.item.model.ItemEvent;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.mall.view_v2.MallView;
import com.fenrelia.logic.mount.model.MountEvent;
import com.fenrelia.logic.mount.model.MountMgr;
import com.fenrelia.logic.mount.model.packet.GetMountEquipDegreeReq;
import com.fenrelia.logic.mount.model.structure.DegreeInfo;
import com.fenrelia.logic.mount.model.structure.MountInstance;
import com.fenrelia.logic.mount.view.MountPanel;
import com.fenrelia.logic.mount.view.component.common.MountDegreeList;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.upgradestar.view.UpgradeStarPanel;
import com.fenrelia.util.UiUtils;

/**
 * 坐骑升阶，弹出窗口
 * 
 */

public class MountDegreeView extends XDialog {
	static final Logger LOG = LoggerFactory.get(UpgradeStarPanel.class);
	private MountDegreeList listPanel;
	private XSprite mPanel;
	/**
	 * Positions of the left column's three attribute labels. The right column reuses them shifted
	 * by 287 for names and 322 for values. Left values are shifted by 35.
	 */
	private final Point[] PRO_POINT = 
		{new Point(286, 256), new Point(286, 283),new Point(286, 308)};
	private String[] PRO_NAME = { "攻击", "防御", "生命"};
	/**
	 * Attribute ids, parallel by index to PRO_NAME and INI_PRO_VALUE: 0 attack, 1 defence, 2 life.
	 */
	private int[] PRO_ID = { 1, 2, 3};
	/**
	 * Scratch base values. updateMount fills them with the role's attack, defence and max HP.
	 * updateRMount may then replace entries with MountPanel.BASE_PRO before the right column adds
	 * bonuses.
	 */
	private int[] INI_PRO_VALUE = {0, 0, 0};
	/**
	 * Holds only the latest addPro result between steps of the attribute loops.
	 */
	private int addValue;
	/**
	 * Owned count of the degree material; updateItem refreshes it before updateMount reads it.
	 */
	private int ownItemNum = 0;
	private short gridId;
	/**
	 * Slot used when the grid id is negative at click time; set at construction and on every click
	 * with a valid grid id.
	 */
	private short lastGridId;

	public MountDegreeView(XWindow window) {
		super(window);
		MountMgr mMg = GameModelMgr.get(MountMgr.class);
		// Read before any row is clicked, so a fallback slot exists even on the first press.
		lastGridId = mMg.getGridId();
		initBg();

		// Both listeners rebuild through updateMount; no mount content is drawn until one of these
		// events fires.
		listenToPanel();
		listenToItem();
		setX(0).setY(2);
	}

	private void initBg() {
		addChild(createPanel(27, 782, 465).setX(12).setY(6));
		// 关闭按钮
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setX(750).setY(10).setShrinkOnClick(true);
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				MountDegreeView.this.close();
			}
		});
		addChild(btn);
		// 标题
		addChild(createImage(
				"res/img04/role_biaoti_zuoqishengjie.png").setX(366)
				.setY(19));
		// 左边列表
		listPanel = new MountDegreeList(this);
		addChild(listPanel.setX(33).setY(38));
		
		addChild(createPanel(2, 574, 421).setX(199).setY(38));
		addChild(createPanel(4, 272, 311).setX(208).setY(45));
		addChild(createImage("res/img04/role_bj_zuoqi.png").scaleX(0.83f, 0)
				.scaleY(0.83f, 0).setX(262).setY(56));
		addChild(createPanel(4, 272, 311).setX(493).setY(45));
		addChild(createImage("res/img04/role_bj_zuoqi.png").scaleX(0.83f, 0)
				.scaleY(0.83f, 0).setX(547).setY(56));
		XAnimation ani = createAnimation();
		addChild(ani.setX(487).setY(200));
		ani.setVisible(true);
		// Loops the arrow placed between the left and right panels.
		ani.play(AniFrame
				.create(MountDegreeView.this, "res/ani1/zrole_jiantou.jta")
				.setPlayMode(Ani.PlayMode.REPEAT));
		// The material strip is static and sits outside mPanel, so removeAllChildren on mPanel
		// never clears it.
		initMaterial();
		mPanel = createSprite();
		addChild(mPanel);
	}
	// 升阶需要
	private void initMaterial() {
		addChild(createPanel(20, 570, 8).setX(200).setY(409));
		addChild(createPanel(22, 557, 46).setX(208).setY(362));
		addChild(createText().setText("升阶需求").setTextSize(16)
				.setTextColor(0xfffff229).setBorderWidth(1)
				.setBorderColor(0xff773c03).setX(225).setY(377));
		// 材料
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").scaleX(0.7f,
				0).scaleY(0.7f, 0).setX(319).setY(364));
		XSprite.ClickListener click = new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				// Opens the mall dialog and sends message 3701 with no body.
				ServiceMgr.getRenderer().showDialog(MallView.class, true)
						.waitBegin();
				ServiceMgr.getCommunicator().send(3701);
			}
		};
		addChild(createButton("res/img01/common_naniu_sousuo.png")//购买
				.setText("购买").setTextSize(15).setTextColor(0xffffffff)
				.setBorderWidth(1).setBorderColor(0xff003b28).setClickable(true)
				.setShrinkOnClick(true).setClickListener(click).setX(691)
				.setY(372));

	}
	// 左边坐骑
	private void updateLMount(MountInstance mountInst){
		// 坐骑
		XAnimation mountAni = createAnimation();
		// Mount and seated role share one point, and the role frame is synced to the mount frame
		// so both loop in step.
		mPanel.addChild(mountAni.setX(346).setY(179));
		AniFrame mountFrame = AniFrame.create(MountDegreeView.this,
				UiUtils.getResId(A.ani.class,
						mountInst.mountItem.jta)).setPlayMode(Ani.PlayMode.REPEAT);
		mountAni.play(mountFrame);
		
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		// The role figure and fight force appear only when the mount is worn.
		if(mountInst.isWear){
		// 主角
		ScenePartnerInfo partnerInfo = rMgr.getPartnerInfo();
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		PartnerType partnerType = pMgr.getPartnerType(
				partnerInfo.baseInfo.typeId, partnerInfo.baseInfo.star);
		XAnimation roleAni = createAnimation();
		mPanel.addChild(roleAni.setX(346).setY(179));
		roleAni.play(AniFrame
				.create(MountDegreeView.this, partnerType.jtaSit)
				.setPlayMode(Ani.PlayMode.REPEAT).sync(mountFrame));
		
		mPanel.addChild(createImage("res/img04/role_nr_zhanli.png").setX(269).setY(228));
		// The left side shows the role's overall fight force, while the right side shows the
		// mount's battleValue.
		mPanel.addChild(createNumber("res/img01/common_nr_zhanli_shuzi_4.png").setNumber(rMgr.getFightForce()).setX(316).setY(227));
		}
		// 名字
		mPanel.addChild(createRichText().setText(Html.fromHtml("<font color=\"#1d8002\">" + mountInst.mountItem.name + "</font> "))
				.setTextSize(20).setWidth(23).setX(216).setY(63));
		// 等阶级
		mPanel.addChild(createImage("res/img04/role_nr_dengji.png").setX(383).setY(56));
		mPanel.addChild(createNumber("res/img01/common_nr_zhanli_shuzi_4.png").setNumber(mountInst.gradeLevel).setX(437).setY(54));
		
		mPanel.addChild(createImage("res/img04/role_nr_jieduan.png").setX(383).setY(76));
		mPanel.addChild(createNumber("res/img01/common_nr_zhanli_shuzi_4.png").setNumber(mountInst.degreeLevel).setX(437).setY(75));
		// 属性
		if(mountInst.isWear){
		// For a worn mount, shows the role's stats from updateMount. This is still correct because
		// updateLMount runs before updateRMount overwrites any entries.
		for (int i = 0; i < 3; i++) {
			mPanel.addChild(createText().setText(PRO_NAME[i])
							.setTextSize(15).setTextColor(0xff5f4c00)
							.setX(PRO_POINT[i].x).setY(PRO_POINT[i].y));
			mPanel.addChild(createText()
					.setText(INI_PRO_VALUE[i])
					.setTextSize(15).setTextColor(0xffc86c00)
					.setX(PRO_POINT[i].x + 35)
					.setY(PRO_POINT[i].y - 1));
			}
		}else{
			// For a mount that is not worn, shows only the mount's own bonus per attribute.
			for(int i =0; i<3;i++){
				mPanel.addChild(createText().setText(PRO_NAME[i])
						.setTextSize(15).setTextColor(0xff5f4c00)
						.setX(PRO_POINT[i].x).setY(PRO_POINT[i].y));
				addValue = addPro(PRO_ID[i],mountInst);
				mPanel.addChild(createText().setText(addValue)
						.setTextSize(15).setTextColor(0xffc86c00)
						.setX(PRO_POINT[i].x+35)
						.setY(PRO_POINT[i].y-1));
			}
		}
	}
	// 右边坐骑
		private void updateRMount(MountInstance mountInst){
			// Each attribute checks the first three baseAttrInfo entries, so baseAttrInfo needs at
			// least three. On an id match the base value becomes MountPanel.BASE_PRO at the same
			// index; otherwise the role value stays.
			for(int m = 0; m<3; m++){
				for(int n=0;n<3;n++){
					if(PRO_ID[m] == mountInst.baseAttrInfo[n].id){
						INI_PRO_VALUE[m] = MountPanel.BASE_PRO[m];
					}
				}
			}
			// 坐骑
			XAnimation mountAni = createAnimation();
			mPanel.addChild(mountAni.setX(631).setY(179));
			AniFrame mountFrame = AniFrame.create(MountDegreeView.this,
					UiUtils.getResId(A.ani.class,
							mountInst.mountItem.jta)).setPlayMode(Ani.PlayMode.REPEAT);
			mountAni.play(mountFrame);
			
			RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			if(mountInst.isWear){
				// 主角
				ScenePartnerInfo partnerInfo = rMgr.getPartnerInfo();
				PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
				PartnerType partnerType = pMgr.getPartnerType(
						partnerInfo.baseInfo.typeId, partnerInfo.baseInfo.star);
				XAnimation roleAni = createAnimation();
				mPanel.addChild(roleAni.setX(631).setY(179));
				roleAni.play(AniFrame
						.create(MountDegreeView.this, partnerType.jtaSit)
						.setPlayMode(Ani.PlayMode.REPEAT).sync(mountFrame));
				
				mPanel.addChild(createImage("res/img04/role_nr_zhanli.png").setX(554).setY(228));
				mPanel.addChild(createNumber("res/img01/common_nr_zhanli_shuzi_4.png").setNumber(mountInst.battleValue).setX(601).setY(227));
			}
			// 名字
			mPanel.addChild(createRichText().setText(Html.fromHtml("<font color=\"#1d8002\">" + mountInst.mountItem.name + "</font> "))
					.setTextSize(20).setWidth(23).setX(501).setY(63));
			// 等阶级
			mPanel.addChild(createImage("res/img04/role_nr_dengji.png").setX(670).setY(56));
			mPanel.addChild(createNumber("res/img01/common_nr_zhanli_shuzi_4.png").setNumber(mountInst.gradeLevel).setX(724).setY(54));
			
			mPanel.addChild(createImage("res/img04/role_nr_jieduan.png").setX(670).setY(76));
			mPanel.addChild(createNumber("res/img01/common_nr_zhanli_shuzi_4.png").setNumber(mountInst.degreeLevel).setX(724).setY(75));
			// 属性
			if(mountInst.isWear){
				// For a worn mount, shows base plus bonus: base 120 with bonus 15 shows 135 in
				// green, while bonus 0 shows 120 in orange.
				for(int i = 0; i<3;i++){
					mPanel.addChild(createText().setText(PRO_NAME[i])
							.setTextSize(15).setTextColor(0xff5f4c00)
							.setX(PRO_POINT[i].x+287).setY(PRO_POINT[i].y));
					addValue = addPro(PRO_ID[i],mountInst);
					if(isAdd(INI_PRO_VALUE[i],INI_PRO_VALUE[i]+addValue)){//判断是否增加
					mPanel.addChild(createText().setText(INI_PRO_VALUE[i]+addValue)
							.setTextSize(15).setTextColor(0xff038424)
							.setX(PRO_POINT[i].x+322)
							.setY(PRO_POINT[i].y-1));
					}else{
						mPanel.addChild(createText().setText(INI_PRO_VALUE[i])
								.setTextSize(15).setTextColor(0xffc86c00)
								.setX(PRO_POINT[i].x+322)
								.setY(PRO_POINT[i].y-1));
					}
				}
			}else{
				for(int i =0; i<3;i++){
					mPanel.addChild(createText().setText(PRO_NAME[i])
							.setTextSize(15).setTextColor(0xff5f4c00)
							.setX(PRO_POINT[i].x+287).setY(PRO_POINT[i].y));
					addValue = addPro(PRO_ID[i],mountInst);
					// For a mount that is not worn, shows the bonus alone, green when nonzero and
					// orange at zero.
					if(addValue !=0){
					mPanel.addChild(createText().setText(addValue)
							.setTextSize(15).setTextColor(0xff038424)
							.setX(PRO_POINT[i].x+322)
							.setY(PRO_POINT[i].y-1));
					}else{
						mPanel.addChild(createText().setText(addValue)
								.setTextSize(15).setTextColor(0xffc86c00)
								.setX(PRO_POINT[i].x+322)
								.setY(PRO_POINT[i].y-1));
					}
				}
			}
		}
	private void updateMount() {
		// Clears everything the previous rebuild drew; the static frame lives outside mPanel.
		mPanel.removeAllChildren();
		listPanel.updateBag();
		MountMgr mMgr = GameModelMgr.get(MountMgr.class);
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		// Role stats must be loaded before updateLMount shows them and before updateRMount may
		// overwrite them.
		INI_PRO_VALUE[0] = rMgr.getPartnerInfo().propertyInfo.attack;
		INI_PRO_VALUE[1] = rMgr.getPartnerInfo().propertyInfo.defence;
		INI_PRO_VALUE[2] = rMgr.getPartnerInfo().propertyInfo.maxHP;
		// 坐骑
		updateLMount(mMgr.getMountInitInst());
		// 坐骑
		if(mMgr.getMountInst().mountItem.mountId != 0){
			updateRMount(mMgr.getMountInst());
		}
		// Refreshes ownItemNum before the count text and the button check use it.
		updateItem();
		DegreeInfo degreeInfo = mMgr.getDegreeInfo();
		// 材料
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		ItemTemplate itemTemp = iMgr.getItemTemplate(degreeInfo.id);
		// With no template for the material id, only a toast appears; no material icon, count or
		// upgrade button is drawn.
		if(itemTemp == null ){
			toast("升阶材料不存在");
		}else{
		mPanel.addChild(createImage(itemTemp.icon).scaleX(0.7f, 0).scaleY(0.7f, 0).setX(322).setY(368));
		mPanel.addChild(createText().setText(itemTemp.name).setTextSize(14).setTextColor(0xff007621).setX(367).setY(380));
		LOG.d(""+ownItemNum);
		// 拥有数量
		mPanel.addChild(createRichText().setText(Html.fromHtml("<font color=\"#776724\">(</font> <font color=\"#c86c00\">"
											+ ownItemNum + " </font> <font color=\"#776724\">/"+ (int) degreeInfo.num + ")</font>"))
										.setTextSize(16).setX(527).setY(380));
		XSprite.ClickListener click = new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				GetMountEquipDegreeReq req = new GetMountEquipDegreeReq();
				MountMgr mMg = GameModelMgr.get(MountMgr.class);
				gridId = mMg.getGridId();
				// A negative grid id means no slot is picked; use the last picked slot instead. If
				// that is negative too, take the first worn mount in the bag. If none is worn, the
				// no request is sent.
				if(gridId < 0){
					req.gridId = lastGridId;
					if(lastGridId < 0){
						MountInstance[] bagList = mMg.getMountBag();
						int i;
						// Finds the first worn mount in the bag; its index becomes the grid id.
						for( i = 0; i<bagList.length;i++){
							if(bagList[i].isWear){
								break;
							}
						}
						if(i >= bagList.length){
							return;
						}
						req.gridId = (short) i;
					}
				}else{
					req.gridId = gridId;
					lastGridId = gridId;
				}
				ServiceMgr.getCommunicator().send(11565, req);
			}
		};
		boolean flag = true;
		// The button is greyed and unclickable when owned is below needed. For example, 3 of 5
		// disables it and 5 of 5 enables it.
		if(ownItemNum < degreeInfo.num){
			flag = false;
		}
		mPanel.addChild(createButton("res/img01/common_nr_anniu_huang_da.png")
											.setText("升阶").setTextSize(15)
											.setTextColor(0xffffffff).setBorderWidth(1)
											.setBorderColor(0xff843500).setGrayscale(!flag)
											.setClickable(flag).setShrinkOnClick(true)
											.setClickListener(click).setX(444).setY(425));
		}
	}

	// 重置数量，更改
	private void updateItem() {
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		MountMgr mMgr = GameModelMgr.get(MountMgr.class);
		// Counts package items matching the id of the current degree material.
		ownItemNum = iMgr.getPkgCountById(mMgr.getDegreeInfo().id);
	}
	// 判断属性是否增加
	private boolean isAdd(int leftNum, int rightNum) {
		// Callers pass v and v+addValue, so this returns true exactly when the bonus is nonzero.
		if (leftNum != rightNum) {
			return true;
		} else {
			return false;
		}
	}

	// 属性增加数值
	private int addPro(int id, MountInstance mountInst) {
		int value = 0;
			// Sums AddNum over every curAttrInfo entry with a matching id, so repeated ids add up.
			// Entries (1,10), (2,5) and (1,3) give 13 for id 1; no match or an empty array gives
			// 0.
			for (int i = 0; i < mountInst.curAttrInfo.length; i++) {
				if (id == mountInst.curAttrInfo[i].id) {
					value += mountInst.curAttrInfo[i].AddNum;
				}
			}
		return value;
	}

	private void listenToItem() {
		// Any item change, such as gaining material, rebuilds the whole panel, refreshing the
		// owned count and the button state.
		listenTo(ItemEvent.ITEM_CHANGED, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				updateMount();
			}
		});
	}

	private void listenToPanel() {
		listenTo(MountEvent.MOUNT_DEGREE_INFO,
				new GameObserver<Void>() {
					@Override
					public void update(GameObservable src, Void data) {
						updateMount();
					}
				});
	}
}
