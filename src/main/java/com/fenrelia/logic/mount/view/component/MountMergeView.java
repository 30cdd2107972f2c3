/*
 * Shows the mount-merge dialog, with the worn mount on the right, a chosen secondary mount on the
 * left, and a button that sends a merge request. Two events drive it. MOUNT_MERGE_INFO runs
 * updateMount, which clears both dynamic layers, refreshes the list and redraws the worn mount
 * beside an empty secondary slot. MOUNT_SEL_VICE runs updateSelMount, which reads the index that
 * MountSelView stored in MountMgr and fills the secondary slot. gridId carries the chosen mount's
 * grid id from that selection to the merge click, and -1 means nothing is chosen.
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
import com.fenrelia.logic.mount.model.MountEvent;
import com.fenrelia.logic.mount.model.MountMgr;
import com.fenrelia.logic.mount.model.packet.GetMountEquipMergeReq;
import com.fenrelia.logic.mount.model.structure.MountInstance;
import com.fenrelia.logic.mount.view.component.common.MountMergeList;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.upgradestar.view.UpgradeStarPanel;
import com.fenrelia.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 坐骑融合
 */
public class MountMergeView extends XDialog {

	static final Logger LOG = LoggerFactory.get(UpgradeStarPanel.class);
	/**
	 * PRO_POINT, PRO_NAME, PRO_ID and INI_PRO_VALUE are parallel arrays read with the same index,
	 * and the loops are bounded by PRO_POINT.length, so all four must keep the same length and
	 * order.
	 */
	private final Point PRO_POINT[] = { new Point(267, 250),
			new Point(354, 250), new Point(267, 269), new Point(354, 269),
			new Point(267, 288) };
	private String PRO_NAME[] = { "力量", "韧性", "身法", "体质", "敏捷" };
	private int PRO_ID[] = { 10, 12, 13, 11, 14 };
	/**
	 * Refilled from the role's partner on every updateMount; the zeros last only until the first
	 * MOUNT_MERGE_INFO event.
	 */
	private int INI_PRO_VALUE[] = { 0, 0, 0, 0, 0 };
	private XSprite mPanel;
	private XSprite vicePanel;
	private MountMergeList listPanel;// 列表面板
	/**
	 * -1 means no secondary mount is selected, and the merge click refuses to send while the value
	 * is negative.
	 */
	private int gridId;// 选中的副坐骑id
	/**
	 * Created in updateMount and moved by updateSelMount from mPanel to vicePanel, so it stays
	 * null until the first updateMount.
	 */
	private XButton selectButton;// 空副坐骑框

	public MountMergeView(XWindow parent) {
		super(parent);
		initBg();
		// 初始id
		gridId = -1;
		listenToPanel();
		listenToViceView();
		setX(0).setY(2);

	}

	private void initBg() {
		// 主背景
		addChild(createPanel(27, 782, 465).setX(12).setY(6));
		// 关闭按钮
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setX(750).setY(10).setShrinkOnClick(true);
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				close();
			}
		});
		addChild(btn);
		// 标题
		addChild(createImage("res/img04/role_biaoti_zuoqironghe.png").setX(366)
				.setY(19));
		// 左边列表面板
		listPanel = new MountMergeList(this);
		addChild(listPanel.setX(33).setY(38));
		// 分割线
		addChild(createPanel(2, 574, 421).setX(199).setY(38));
		// 副坐骑
		addChild(createPanel(4, 272, 276).setX(208).setY(45));
		addChild(createImage("res/img04/role_bj_zuoqi.png").scaleX(0.83f, 0)
				.scaleY(0.83f, 0).setX(262).setY(56));

		// 主坐骑
		addChild(createPanel(4, 272, 276).setX(493).setY(45));
		addChild(createImage("res/img04/role_bj_zuoqi.png").scaleX(0.83f, 0)
				.scaleY(0.83f, 0).setX(547).setY(56));

		addChild(createImage("res/img04/role_nr_zhanli.png").setX(554).setY(226));

		// 箭头
		XAnimation ani = createAnimation();
		addChild(ani.setX(487).setY(200));
		ani.setVisible(true);

		ani.play(AniFrame.create(MountMergeView.this,
				"res/ani1/zrole_jiantou.jta").setPlayMode(Ani.PlayMode.REPEAT));
		// 材料和融合
		initMaterial();

		// The two dynamic layers are added after every static piece. updateMount and
		// updateSelMount empty and refill only these layers, which leaves the background
		// untouched.
		mPanel = createSprite();
		addChild(mPanel);

		vicePanel = createSprite();
		addChild(vicePanel);
	}

	private void initMaterial() {
		addChild(createPanel(20, 570, 8).setX(200).setY(413));
		addChild(createPanel(22, 557, 89).setX(208).setY(328));
		addChild(createRichText().setText(
				Html.fromHtml("<font color=\"#d86100\">1</font> "
						+ "<font color=\"#676134\"> 融合时副宠坐骑升级或进阶消耗的"
						+ "80%转移到主坐骑。</font> <br>" + "<font color=\"#d86100\">2</font>"
						+ "<font color=\"#676134\"> 分别按照主坐骑当前升级、升阶转"
						+ "移升级、进阶属性变化。</font> </br> ")).setTextSize(15)
				.setX(229).setY(355));

	}

	/**
	 * 更新左侧副坐骑区域
	 * */

	private void updateLMount(MountInstance mountInst) {
		// With null, only the five attribute labels and their "---" placeholders are drawn at
		// PRO_POINT; the name, level and stage are drawn only for a non-null mount.
		if (mountInst == null) {
			// 未选择副坐骑
			for (int i = 0; i < PRO_POINT.length; i++) {
				mPanel.addChild(createText().setText(PRO_NAME[i])
						.setTextSize(15).setTextColor(0xff5f4c00)
						.setX(PRO_POINT[i].x).setY(PRO_POINT[i].y));
				mPanel.addChild(createText().setText("---").setTextSize(15)
						.setTextColor(0xffc86c00)
						.setX(PRO_POINT[i].x + 35).setY(PRO_POINT[i].y - 1));
			}
		} else {
			// 副坐骑名字
			mPanel.addChild(createRichText().setText(
					Html.fromHtml("<font color=\"#1d8002\">"
							+ mountInst.mountItem.name + "</font> "))
					.setTextSize(20).setWidth(23).setX(216).setY(63));
			// 副坐骑等级
			mPanel.addChild(createImage("res/img04/role_nr_dengji.png").setX(
					383).setY(56));

			mPanel.addChild(createNumber(
					"res/img01/common_nr_zhanli_shuzi_4.png").setNumber(
					mountInst.gradeLevel).setX(437).setY(54));

			// 副坐骑阶段
			mPanel.addChild(createImage("res/img04/role_nr_jieduan.png").setX(
					383).setY(76));

			mPanel.addChild(createNumber(
					"res/img01/common_nr_zhanli_shuzi_4.png").setNumber(
					mountInst.degreeLevel).setX(437).setY(75));
		}

	}

	/**
	 * 更新右侧主坐骑(当前装备的坐骑)
	 * */

	private void updateRMount(MountInstance mountInst) {
		// 主坐骑名字

		mPanel.addChild(createRichText().setText(
				Html.fromHtml("<font color=\"#1d8002\">"
						+ mountInst.mountItem.name + "</font> ")).setTextSize(
				20).setWidth(23).setX(501).setY(63));

		// 主坐骑动画
		XAnimation mountAni = createAnimation();
		mPanel.addChild(mountAni.setX(627).setY(194));

		AniFrame mountFrame = AniFrame.create(this, UiUtils.getResId(
				A.ani.class, mountInst.mountItem.jta)).setPlayMode(
				Ani.PlayMode.REPEAT);

		mountAni.play(mountFrame);

		// 骑乘的主将
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		ScenePartnerInfo partnerInfo = rMgr.getPartnerInfo();
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		// Finds the partner type of the role's current partner by type id and star, so that its
		// sitting animation can be drawn on the mount.
		PartnerType partnerType = pMgr.getPartnerType(partnerInfo.baseInfo.typeId, partnerInfo.baseInfo.star);

		XAnimation roleAni = createAnimation();
		// Placed at the same point as the mount animation and added after it; its frame is synced
		// to mountFrame, and both play on repeat.
		mPanel.addChild(roleAni.setX(627).setY(194));

		roleAni.play(AniFrame.create(this, partnerType.jtaSit).setPlayMode(Ani.PlayMode.REPEAT).sync(mountFrame));

		// 主坐骑等级
		mPanel.addChild(createImage("res/img04/role_nr_dengji.png").setX(670)
				.setY(56));

		mPanel.addChild(createNumber("res/img01/common_nr_zhanli_shuzi_4.png")
				.setNumber(mountInst.gradeLevel).setX(724).setY(54));

		// 主坐骑阶段
		mPanel.addChild(createImage("res/img04/role_nr_jieduan.png").setX(670)
				.setY(76));

		mPanel.addChild(createNumber("res/img01/common_nr_zhanli_shuzi_4.png")
				.setNumber(mountInst.degreeLevel).setX(724).setY(75));

		// 主坐骑战力
		mPanel.addChild(createNumber("res/img01/common_nr_zhanli_shuzi_4.png")
				.setNumber(mountInst.battleValue).setX(601).setY(225));

		// 坐骑属性面板
		for (int i = 0; i < PRO_POINT.length; i++) {
			// The +278 and +313 offsets move the PRO_POINT layout to the right half. For example,
			// the first label moves from x 267 to 545 and its value sits at 267 + 313 = 580.
			mPanel.addChild(createText().setText(PRO_NAME[i]).setTextSize(15)
					.setTextColor(0xff5f4c00)
					.setX(PRO_POINT[i].x + 278)
					.setY(PRO_POINT[i].y));
			// Both branches print the same INI_PRO_VALUE, and only the color differs: green when
			// the mount's curAttrInfo contains this PRO_ID, orange otherwise.
			if (isAddPro(PRO_ID[i], mountInst)) {
				mPanel.addChild(createText()
						.setText(INI_PRO_VALUE[i])
						.setTextSize(15)
						.setTextColor(0xff038424)
						.setX(PRO_POINT[i].x + 313)
						.setY(PRO_POINT[i].y - 1));
			} else {
				mPanel.addChild(createText()
						.setText(INI_PRO_VALUE[i])
						.setTextSize(15).setTextColor(0xffc86c00)
						.setX(PRO_POINT[i].x + 313)
						.setY(PRO_POINT[i].y - 1));
			}
		}

	}

	/**
	 * 更新融合界面信息
	 * */

	private void updateMount() {
		// Reset on every refresh, so a selection made before the list changed is never sent with
		// the next merge.
		gridId = -1;
		mPanel.removeAllChildren();
		vicePanel.removeAllChildren();
		listPanel.updateBag();// 更新列表
		MountMgr mMgr = GameModelMgr.get(MountMgr.class);
		// The partner's five buffer values are read in the same index order as PRO_NAME and later
		// shown beside the worn mount's attributes.
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		// 获取初始未叠加主将属性
		INI_PRO_VALUE[0] = rMgr.getPartnerInfo().propertyInfo.strength.bufVal;
		INI_PRO_VALUE[1] = rMgr.getPartnerInfo().propertyInfo.toughness.bufVal;
		INI_PRO_VALUE[2] = rMgr.getPartnerInfo().propertyInfo.shenfa.bufVal;
		INI_PRO_VALUE[3] = rMgr.getPartnerInfo().propertyInfo.constitution.bufVal;
		INI_PRO_VALUE[4] = rMgr.getPartnerInfo().propertyInfo.agility.bufVal;

		// After the loop, i is the index of the first worn mount, or mountBag.length when no mount
		// is worn, in which case the right side stays empty.
		int i = 0;
		MountInstance[] mountBag = mMgr.getMountBag();// 背包列表

		// 找到已装备的主坐骑
		for (i = 0; i < mountBag.length; i++) {
			if (mountBag[i].isWear) {
				break;
			}
		}

		// The secondary side always starts empty here and is filled only after a MOUNT_SEL_VICE
		// event.
		updateLMount(null);

		if (i < mountBag.length) {
			updateRMount(mountBag[i]);
		}

		ClickListener viceClick = new ClickListener() {

			@Override
			public void onClick(final XSprite source) {
				// Opens MountSelView; its row click stores an index in MountMgr and fires
				// MOUNT_SEL_VICE, which leads to updateSelMount.
				ServiceMgr.getRenderer().showDialog(MountSelView.class, true);
			}

		};

		selectButton = createButton("res/img04/role_nr_xuanzefucong.png");
		selectButton.setClickable(true).setClickListener(viceClick)
				.setAlpha(1.0f);
		mPanel.addChild(selectButton.setX(272).setY(129));

		ClickListener click = new ClickListener() {

			@Override
			public void onClick(final XSprite source) {
				// gridId is read when the button is clicked, not when the listener is built, so it
				// holds the id set by the latest updateSelMount.
				if (gridId < 0) {
					toast("请先选择副宠");
				} else {

					PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
					pMgr.confirm("融合后副宠将会消失，你确定要融合吗？",
							new PromptMgr.ActionListener() {
								@Override
								public void onAction(final int actionId) {
									if (actionId == 2) {
										return;
									} else {
										GetMountEquipMergeReq req = new GetMountEquipMergeReq();
										req.gridId = gridId;
										// 发送融合请求
										ServiceMgr.getCommunicator().send(
												11567,
												req);

									}
								}
							});

				}
			}
		};
		mPanel.addChild(createButton("res/img01/common_nr_anniu_huang_da.png")
		.setText("融合").setTextSize(15).setTextColor(0xFFFFFFFF)
		.setBorderWidth(1).setBorderColor(0xFF843500)
		.setClickable(true).setShrinkOnClick(true)
		.setClickListener(click).setX(444).setY(428));
	}

	private boolean isAddPro(int id, MountInstance mountInst) {

		boolean isAdd = false;
		// Scans curAttrInfo in order comparing ids, stops at the first match, and returns false
		// for an empty array.
		for (int i = 0; i < mountInst.curAttrInfo.length; i++) {
			if (id == mountInst.curAttrInfo[i].id) {
				isAdd = true;
				break;
			}
		}

		return isAdd;
	}

	/**
	 * 更新副坐骑
	 * */
	private void updateSelMount() {
		// Takes the button off mPanel so it can be re-added dimmed on vicePanel below, and
		// clearing vicePanel drops the previous choice. This needs updateMount to have run first;
		// otherwise selectButton is still null and the setX call at the end throws.
		mPanel.removeChild(selectButton);// 移除按钮
		vicePanel.removeAllChildren();
		MountMgr mMgr = GameModelMgr.get(MountMgr.class);
		List<MountInstance> mountList = new ArrayList<MountInstance>();

		// Rebuilds the non-worn list with the same filter and order as MountSelView, because the
		// stored index counts only non-worn mounts. With the bag [A worn, B, C], picking the
		// second row stores 1 and selects C.
		for (int k = 0; k < mMgr.getMountBag().length; k++) {
			if (!mMgr.getMountBag()[k].isWear) {
				mountList.add(mMgr.getMountBag()[k]);
			}
		}

		MountInstance mount = mountList.get(mMgr.getIndex());
		// 副坐骑图片
		vicePanel
		.addChild(
				createImage(
						UiUtils.getResId(A.img.class,
								mount.mountItem.icon)).setX(312)
								.setY(100));

		// 副坐骑名字

		vicePanel.addChild(createRichText().setText(
				Html.fromHtml("<font color=\"#1d8002\">"
						+ mount.mountItem.name + "</font> ")).setTextSize(20)
						.setWidth(23).setX(216).setY(63));

		// 副坐骑等级
		vicePanel.addChild(createImage("res/img04/role_nr_dengji.png").setX(383)
				.setY(56));

		vicePanel.addChild(createNumber(
				"res/img01/common_nr_zhanli_shuzi_4.png")
				.setNumber(mount.gradeLevel).setX(437).setY(54));

		// 副坐骑阶段
		vicePanel.addChild(createImage("res/img04/role_nr_jieduan.png").setX(
				383).setY(76));

		vicePanel.addChild(createNumber(
				"res/img01/common_nr_zhanli_shuzi_4.png")
				.setNumber(mount.degreeLevel).setX(437).setY(75));

		// Re-added at half alpha over the chosen mount and still clickable, so tapping it opens
		// MountSelView again.
		vicePanel.addChild(selectButton.setX(272).setY(129).setAlpha(0.5f));
		// Recorded last; this is the value the merge click sends.
		gridId = mount.gridId;
	}

	/**
	 * 
	 * 监听更换副坐骑界面
	 * 
	 * */
	private void listenToViceView() {
		listenTo(MountEvent.MOUNT_SEL_VICE, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				updateSelMount();// 更新副坐骑
			}
		});
	}

	/**
	 * 监听融合界面
	 * */
	private void listenToPanel() {
		// Each MOUNT_MERGE_INFO rebuilds the whole dynamic view and clears any secondary
		// selection.
		listenTo(MountEvent.MOUNT_MERGE_INFO, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				updateMount();// 更新坐骑信息
			}
		});
	}

}
