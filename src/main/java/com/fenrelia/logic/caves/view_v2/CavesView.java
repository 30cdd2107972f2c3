/*
 * Shows a cave screen, either the player's own cave or another role's, built from the
 * CavesRoleInfo that CavesMgr holds. The static MENU_CLICKED marks the player as the cave owner
 * and requests map and cave data. The window reads CavesMgr when it is built and rebuilds its
 * title, owner panel and level art each time CavesEvent.VIEW_CHANGED_EVENT fires. Buttons on the
 * owner panel send arrest, rescue, release and visit requests, tagged with ids taken from that
 * state. One-shot flags in CavesMgr can make the constructor open the dungeon dialog or the
 * training view, and close() sends an owner query and hands control back to the guide.
 */
package com.fenrelia.logic.caves.view_v2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.call_officers_roll_platform.model.packet.QueryPartnerListRequest;
import com.fenrelia.logic.call_officers_roll_platform.view_v2.CallOfficersRollPlatformView;
import com.fenrelia.logic.caves.model.CavesEvent;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.ArrestReq;
import com.fenrelia.logic.caves.model.packet.CavesOwnerId;
import com.fenrelia.logic.caves.model.packet.CavesRoleInfo;
import com.fenrelia.logic.caves.model.packet.InterfaceRescueReq;
import com.fenrelia.logic.caves.model.packet.OpenDungeonReq;
import com.fenrelia.logic.caves.model.packet.ReleaseReq;
import com.fenrelia.logic.caves.model.packet.RescueReq;
import com.fenrelia.logic.caves.model.structure.AnimationInfo;
import com.fenrelia.logic.caves.view_v2.component.DungeonDialog;
import com.fenrelia.logic.caves.view_v2.component.FriendsListPanel;
import com.fenrelia.logic.caves.view_v2.component.MagicSpringDialog;
import com.fenrelia.logic.chat.model.packet.ChatGetRolePacket;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.main.view_v2.component.RoleInfoPanel;
import com.fenrelia.logic.map.model.MapMgr;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.recruit.view_v2.RecruitView;
import com.fenrelia.logic.role.model.RoleAttrChangeListener;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.train.model.packet.OpenPanelReq;
import com.fenrelia.logic.train.view_v2.TrainView;

public class CavesView extends XWindow {

	static final Logger LOG = LoggerFactory.get(CavesView.class);

	/**
	 * 各个洞府的动画及坐标
	 */
	private static final AnimationInfo[] MAP_BG_ANI = {
			new AnimationInfo("res/ani0/bcj9901.jta", 475, 260),
			new AnimationInfo("res/ani0/bcj9902.jta", 713, 325),
			new AnimationInfo("res/ani0/bcj9903.jta", 582, 152),
			new AnimationInfo("res/ani0/bcj9906.jta", 198, 349),
			new AnimationInfo("res/ani0/bcj9907.jta", 197, 194),
			new AnimationInfo("res/ani0/bcj9908.jta", 395, 170),
			new AnimationInfo("res/ani0/bcj9905.jta", 138, 241),
			new AnimationInfo("res/ani0/bcj9910.jta", 141, 231),
			new AnimationInfo("res/ani0/bcj9909.jta", 143, 231),
			new AnimationInfo("res/ani0/bcj9904.jta", 133, 282),
	};
	/**
	 * Sends cave request 12501 for the role id stored in the sprite's long tag, the same message
	 * MENU_CLICKED uses to load a cave; a tag of 0 sends nothing. It does not change the owner id
	 * kept in CavesMgr.
	 */
	private final XSprite.ClickListener VISITOR_LISTENER = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite src) { 
			long ownerId = src.getTagLong();
			if( 0 != ownerId ){
				CavesOwnerId req = new CavesOwnerId();
				req.roleId = ownerId;  
				ServiceMgr.getCommunicator().send(12501, req);
			}
		}
	};
	
	/**
	 * Reads the RescueReq that updateMaster attached and picks release or rescue. With no master
	 * (masterId_ 0) nothing is sent. If the viewer is the master, ReleaseReq 12525 frees that
	 * slot; otherwise 12337 goes out with slaveId_ set to the cave owner. Example: viewer 100 in
	 * their own cave, held by master 200, sends 12337 with slaveId_ 100, which is the resist case.
	 */
	private final XSprite.ClickListener RESCUE_LISTENER = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite src) { 
			RescueReq rescueReq = src.getTag(RescueReq.class);
			//构造请求包具体信息
			InterfaceRescueReq request = new InterfaceRescueReq();
			// Filled before the branch, but this request is only sent on the 12337 path.
			request.slaveId_ = rescueReq.attentionRoleId_;
			if(0L != rescueReq.masterId_){
				RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
				long roleId = roleMgr.getRoleId();
				if (roleId == rescueReq.masterId_) {
					ReleaseReq req = new ReleaseReq();
					req.slotsNum_ = rescueReq.slotsNum_;
					ServiceMgr.getCommunicator().send(12525, req);
				}else{
					ServiceMgr.getCommunicator().send(12337, request);
				}
			}
		}
	};

	/**
	 * The long tag is the packet's ownerId_, set on the arrest icon in updateMaster; a tag of 0
	 * sends nothing. The same id goes into both the captured-role field and the acted-on-role
	 * field of 12517.
	 */
	private final XSprite.ClickListener ARREST_LISTENER = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite src) { 
			long ownerId = src.getTagLong();
			if( 0 != ownerId ){
				ArrestReq req = new ArrestReq();
				//TODO 当前写死，明白待开
				req.slotsNum_ = 999;
				//被捉拿者
				req.roleId_ = ownerId;
				//被操作者
				req.attentionRoleId_ = ownerId;
				ServiceMgr.getCommunicator().send(12517, req); 
			}
		}
	};

	/**
	 * Entry point that other screens' menus use. It opens no window itself. It hides the guide,
	 * starts the renderer's wait state and records the player as cave owner in CavesMgr. It then
	 * sends 2854 for the current map and 12501 for the player's own cave.
	 */
	public static final XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener() {
		@Override
		public void onClick(final XSprite src) {
			//隐藏新手引导窗口
			GuideEvent.GUIDE_CLOSE.notifyObservers();
			ServiceMgr.getRenderer().waitBegin();
			
			RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
			long roleId = roleMgr.getRoleId();
			CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
			// Set before the requests go out. updateView compares this id with the player's id to
			// choose the title and the buttons, so this makes the loaded cave count as the
			// player's own.
			cavesMgr.setCavesOwnerRoleId(roleId);
			
			//获取地图相关信息
			ChatGetRolePacket packet=new ChatGetRolePacket();
			packet.type=6;
			packet.sceneId=GameModelMgr.get(MapMgr.class).getCurMapId();
			ServiceMgr.getCommunicator().send(2854, packet);
			CavesOwnerId req = new CavesOwnerId();
			req.roleId = roleId; 
			ServiceMgr.getCommunicator().send(12501, req);
		}
	};

	/**
	 * Holds the looping background animations; only addBgAni fills or clears it.
	 */
	private XSprite aniLayer_;
	/**
	 * Holds the level-specific art that updateLevelBg clears and redraws.
	 */
	private XSprite levelLayer_;
	private XSprite friendList_;
	private XText nameTxt_;
	private XText nimbusTxt_;
	/**
	 * Owner panel layer, cleared and refilled by updateMaster on each view update.
	 */
	private XSprite subLay_;
	
	/**
	 * Order matters here. InitBackgroud creates the layers and Init creates nameTxt_ and
	 * nimbusTxt_, and updateView dereferences all of them, so updateView must come after both.
	 * Listeners are registered after the first render. The auto-open steps run last and post their
	 * windows, so those windows show after construction.
	 */
	public CavesView() {
		InitBackgroud();
		Init();
		InitQuitBtn(); 
		updateView();
		listenToViewChanged();
		listenToRoleAttrChange();
		autoOpenDungeon();
		autoOpenTrain();
	}
	
	/**
	 * Reads the CavesMgr flag and clears it before acting, so the training view opens at most once
	 * each time the flag is set. When set, it sends the same partner request as 12313 and 12311,
	 * then panel request 12427, all for the cave owner. It then posts showWindow so that call runs
	 * after the constructor.
	 */
	private void autoOpenTrain() {
		CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		boolean flags = cavesMgr.isAutoOpenTrain();
		cavesMgr.setAutoOpenTrain(false);
		if(flags){
			long queryRoleId = cavesMgr.getCavesOwnerRoleId();
			QueryPartnerListRequest request = new QueryPartnerListRequest();
			request.queryRoleId = queryRoleId;
			ServiceMgr.getCommunicator().send(12313, request);
			ServiceMgr.getCommunicator().send(12311, request);
			
			OpenPanelReq openReq = new OpenPanelReq();
			openReq.mQueryRoleId = queryRoleId;
			ServiceMgr.getCommunicator().send(
					12427, openReq);
			post(new Runnable() {
				@Override
				public void run() {
					ServiceMgr.getRenderer().showWindow(TrainView.class);
				}
			});
		}
	}
	
	/**
	 * Same one-shot pattern as autoOpenTrain. The flag is cleared first, 12335 asks for the
	 * owner's dungeon, and the dialog is shown through post.
	 */
	private void autoOpenDungeon() {
		CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		boolean flags = cavesMgr.getAutoOpenDungeon();
		cavesMgr.setAutoOpenDungeon(false);
		if(flags){
			long ownerId = cavesMgr.getCavesOwnerRoleId();
			OpenDungeonReq req = new OpenDungeonReq();
			req.ownerId_ = ownerId;
			ServiceMgr.getCommunicator().send(12335, req);
			post(new Runnable()
			{
				public void run()
				{
					ServiceMgr.getRenderer().showDialog(DungeonDialog.class, true);
				}
			});
		}
	}

	/**
	 * Adds children in this order: backdrop panel, map image, title scroll, level layer, animation
	 * layer, five clickable building scrolls with name plates, the spirit label, RoleInfoPanel,
	 * and the owner panel layer last.
	 */
	private void InitBackgroud() {
		addChild(createPanel(1, 800, 480).setX(0).setY(0));
		//底图
		addChild(createImage("res/img00/caves_bj_ditu_da.png").setX(0).setY(0));
		//绪言
		addChild(createImage("res/img00/caves_bj_biaoti_juangzhou.png").setX(306).setY(7));
		//等级层
		levelLayer_ = new XSprite(this);
		levelLayer_.setX(0).setY(0);
		addChild(levelLayer_);
		//层
		aniLayer_ = new XSprite(this);
		aniLayer_.setX(0).setY(0);
		addChild(aniLayer_);
		// addBgAni runs only here. Which level-specific animations appear therefore depends on the
		// CavesRoleInfo held at construction, and with none yet, all ten play.
		addBgAni(MAP_BG_ANI);
		//祈福
		addChild(createImage("res/img00/caves_bj_juangzhou.png").setX(87).setY(240).setClickable(
				true).setClickPadding(20, 100, 20, 0).setClickListener(MagicSpringDialog.MENU_CLICKED));
		// Each clickable scroll hands its click to another screen's static listener; the name
		// plate is a separate, non-clickable image laid over it.
		addChild(createImage("res/img00/caves_nr_mingzi_lingquan.png").setX(120).setY(252));
		//点将
		addChild(createImage("res/img00/caves_bj_juangzhou.png").setX(186).setY(425).setClickable(
				true).setClickPadding(20, 100, 20, 0).setClickListener(
				CallOfficersRollPlatformView.MENU_CLICKED));
		addChild(createImage("res/img00/caves_nr_mingzi_dianjiangtai.png").setX(213).setY(437));
		//招募
		addChild(createImage("res/img00/caves_bj_juangzhou.png").setX(524).setY(143).setClickable(
				true).setClickPadding(20, 100, 20, 0).setClickListener(RecruitView.CAVES_BTN_CLICKED));
		addChild(createImage("res/img00/caves_nr_mingzi_jiuguan.png").setX(557).setY(155));
		//地牢
		addChild(createImage("res/img00/caves_bj_juangzhou.png").setX(657).setY(311).setClickable(
				true).setClickPadding(20, 100, 20, 0).setClickListener(
				DungeonDialog.MENU_CLICKED));
		addChild(createImage("res/img00/caves_nr_mingzi_dilao.png").setX(690).setY(323));
		//养成
		addChild(createImage("res/img00/caves_bj_juangzhou.png").setX(246).setY(223).setClickable(
				true).setClickPadding(20, 100, 20, 0).setClickListener(TrainView.MENU_CLICKED));
		addChild(createImage("res/img00/caves_nr_mingzi_liamngongfang.png").setX(273).setY(235));
		
		//我的灵气
		addChild(createImage("res/img01/common_nr_lingqi.png").setX(0).setY(441));
		// Static caption only; the viewer's amount is shown by nimbusTxt_, created in Init at x 95
		// on the same row.
		addChild(createText()
				.setTextSize(15)
				.setTextColor(0xfffff000)
				.setBorderWidth(1)
				.setBorderColor(0xff0b3542)
				.setText("我的灵气")
				.setX(29)
				.setY(448));
		
		//玩家信息模块
		addChild(new RoleInfoPanel(this));
		// Added after RoleInfoPanel, making the owner panel layer the last child that
		// InitBackgroud adds.
		subLay_ = new XSprite(this);
		subLay_.setX(0).setY(0);
		addChild(subLay_);
	}

	/**
	 * Clears and redraws only when cave data exists; with null data the previous art stays. Levels
	 * 2 to 4 get one image at (65,152). Level 5 gets its image there plus a second at (230,152).
	 * Level 1 or any other value leaves the layer empty.
	 */
	private void updateLevelBg() {
		
		CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		CavesRoleInfo cavesInfo = cavesMgr.getCavesRoleInfo();
		if( cavesInfo != null){
			levelLayer_.removeAllChildren();
			switch (cavesInfo.cavesLevel_) {
			case 2:{
				//天级
				XSprite image = createImage(
						"res/img00/caves_nr_lingquansehngji_2.png").setX(65).setY(152);
				levelLayer_.addChild(image);break;
				}
			case 3:{
				//圣之洞
				XSprite image = createImage(
						"res/img00/caves_nr_lingquansehngji_3.png").setX(65).setY(152);
				levelLayer_.addChild(image);break;
				}
			case 4:{
				//封地
				XSprite image = createImage(
						"res/img00/caves_nr_lingquansehngji_4.png").setX(65).setY(152);
				levelLayer_.addChild(image);break;
				}
			case 5:{
				//灵权
				XSprite image = createImage(
						"res/img00/caves_nr_lingquansehngji_5.png").setX(65).setY(152);
				levelLayer_.addChild(image);
				image =  createImage(
						"res/img00/caves_nr_lingquansehngji_5_1.png").setX(230).setY(152);
				levelLayer_.addChild(image);break;
				}
			default:
				break;
			}
		}
		
	}

	/**
	 * Null or empty input returns before clearing, so existing animations stay. Indices 0 to 6 are
	 * never filtered. Index 7 needs level 5, index 8 needs levels 2 to 4, and index 9 needs level
	 * 1; with no cave data all three are kept. Example: level 3 keeps indices 0 to 6 and 8, so
	 * eight animations, each looping in REPEAT mode.
	 */
	private void addBgAni(AnimationInfo[] bgAnis) {
		if(bgAnis == null || bgAnis.length <= 0){
			return;
		}
		aniLayer_.removeAllChildren();
		int n = bgAnis.length;
		for (int i = 0 ; i < n; i++) {
			CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
			CavesRoleInfo cavesInfo = cavesMgr.getCavesRoleInfo();
			// 部分动画只在特定洞府等级下显示
			if(cavesInfo != null){
				if(i == 7 && cavesInfo.cavesLevel_ != 5){
					continue;
				}
				if(i == 8 && cavesInfo.cavesLevel_ != 2 && cavesInfo.cavesLevel_ != 3
						&& cavesInfo.cavesLevel_ != 4){
					continue;
				}
				if(i == 9 && cavesInfo.cavesLevel_ != 1){
					continue;
				}
			}
			AnimationInfo aInfo = bgAnis[i];
			XAnimation ani = createAnimation();
			aniLayer_.addChild(ani.setX(aInfo.x_).setY(aInfo.y_));
			ani.play(AniFrame.create(this, aInfo.id_).setPlayMode(Ani.PlayMode.REPEAT));
		}
	}

	/**
	 * Builds the friend list and the two texts that updateView and the attribute listener fill
	 * later. The spirit value comes from RoleMgr, so it is the viewing player's own amount even
	 * when visiting another cave.
	 */
	private void Init() {
		// 玩家的列表
		friendList_ = new FriendsListPanel(this);
		addChild(friendList_.setX(0).setY(116));
		// 洞主的名称
		nameTxt_ = createText();
		addChild(nameTxt_.setTextSize(15).setTextColor(0xffffffff).setBorderWidth(1).setBorderColor(0xff107200).setWidth(121).setX(340).setY(11));
		//洞主的灵气
		nimbusTxt_ = createText();
		addChild(nimbusTxt_.setTextSize(15).setTextColor(0xff4eff00).setBorderWidth(1).setBorderColor(0xff0b3542).setText("").setX(95).setY(448));
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		nimbusTxt_.setText(""+rMgr.getMoneyLingqi());
	}

	/**
	 * Closing through this button also clears the auto-open dungeon flag, so a pending flag cannot
	 * reopen the dialog the next time the cave window is built.
	 */
	private void InitQuitBtn() {
		XButton closeButton = createButton("res/img01/common_nr_anniu_likai.png");
		addChild(closeButton);
		closeButton.setX(741);
		closeButton.setY(4);
		closeButton.setShrinkOnClick(true);
		closeButton.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite src) {
				GameModelMgr.get(CavesMgr.class).setAutoOpenDungeon(false);
				close();
			}
		});
	}

	/**
	 * Every VIEW_CHANGED_EVENT reruns updateView, which rebuilds the owner panel and the level art
	 * from current CavesMgr data.
	 */
	private void listenToViewChanged() {
		listenTo(CavesEvent.VIEW_CHANGED_EVENT, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {

				updateView();
			}
		});
	}
	/**
	 * Rebuilds the owner panel from the current CavesRoleInfo; with none, the old panel stays.
	 * masterId_ 0 means no master, and then no portrait is drawn. Otherwise the portrait comes
	 * from the partner type matching the master's type id and star.
	 */
	private void updateMaster(){
		CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		CavesRoleInfo cavesInfo = cavesMgr.getCavesRoleInfo();
		if(cavesInfo != null){
			subLay_.removeAllChildren();
			PartnerMgr partnerMgr = GameModelMgr.get(PartnerMgr.class);
			//头像边框
			subLay_.addChild(createImage("res/img01/common_nr_bj_touxiangtu.png").setX(649).setY(1));
			if(0L != cavesInfo.masterId_){
				//头像
				PartnerType partnerType = partnerMgr.getPartnerType(cavesInfo.master_type_id, cavesInfo.master_role_star);
				subLay_.addChild(createImage(partnerType.portraitId).setX(648).setY(-8).scaleX(0.68f, 0).scaleY(0.68f, 0));
			}
			RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
			long roleId = roleMgr.getRoleId();
			//判断是否是洞主 洞主不能作为名额
			long ownerId = cavesMgr.getCavesOwnerRoleId();
			// Shown only to a visitor when the cave owner has no master. It is tagged with the
			// packet's ownerId_, not the owner id in CavesMgr, and that tag is what
			// ARREST_LISTENER sends.
			if(0L == cavesInfo.masterId_ && roleId != ownerId){
				//抓捕图标
				subLay_.addChild(createImage(
						"res/img00/caves_nr_fulu.png").setX(660).setY(28).setClickable(true).setTagLong(cavesInfo.ownerId_).setClickListener(ARREST_LISTENER));
			}
			//名字
			subLay_.addChild(createText()
					.setTextSize(15)
					.setTextColor(0xffffffff)
					.setBorderWidth(1)
					.setBorderColor(0xff107200)
					.setText(cavesInfo.masterName_)
					.setWidth(55)
					.setX(660)
					.setY(57));
			//当前角色属于解救还是释放
			RescueReq rescueReq = new RescueReq();
			// This object only carries data to RESCUE_LISTENER through the button tag; the
			// listener builds and sends its own packets instead.
			rescueReq.masterId_ = cavesInfo.masterId_;
			rescueReq.slotsNum_ = cavesInfo.masterSlotsNum_;
			//被操作者的ID
			rescueReq.attentionRoleId_ = ownerId;
			XButton btn = createButton("res/img01/common_nr_anniu_huang_da.png");
			btn.setShrinkOnClick(true);
			btn.setClickPadding(10);
			btn.setTextSize(15);
			btn.setTextColor(0xffffffff);
			// A visitor who is the master sees release, other visitors see rescue, and the cave
			// owner sees resist. Example: viewer 100 visiting owner 300, held by master 100, gets
			// release, and a click sends ReleaseReq 12525 for masterSlotsNum_.
			if(roleId != ownerId){
				if(roleId == rescueReq.masterId_){
					btn.setText("释放");
				}else{
					btn.setText("解救");
				}
			}else{
				btn.setText("反抗");
				
				/**** 请求伙伴和训练数据 ****/
				long queryRoleId = cavesMgr.getCavesOwnerRoleId();
				QueryPartnerListRequest request = new QueryPartnerListRequest();
				request.queryRoleId = queryRoleId;
				ServiceMgr.getCommunicator().send(12313, request);
				ServiceMgr.getCommunicator().send(12311, request);
				
				OpenPanelReq openReq = new OpenPanelReq();
				openReq.mQueryRoleId = queryRoleId;
				ServiceMgr.getCommunicator().send(12427, openReq);
			}
			btn.setTag(rescueReq);
			btn.setClickListener(RESCUE_LISTENER);
			// With no master the button is still shown but disabled; RESCUE_LISTENER would send
			// nothing in that case anyway.
			if(0L == cavesInfo.masterId_){
				btn.setEnabled(false);
			}
			subLay_.addChild(btn.setX(647).setY(74));
			
			//回家图标
			if(roleId != ownerId){
				subLay_.addChild(
						createImage("res/img00/caves_nr_naniu_huijia.png").setX(746).setY(419).setClickable(true).setTagLong(roleId).setClickListener(VISITOR_LISTENER));
			}
		}
		
	}
	
	/**
	 * Updates the spirit text from the RoleMgr passed with each attribute change.
	 */
	private void listenToRoleAttrChange() {
		listenTo(RoleEvent.ATTR_CHANGED, new RoleAttrChangeListener() {
			@Override
			public void update(GameObservable src, RoleMgr data) {
				nimbusTxt_.setText(""+data.getMoneyLingqi());
			}
		});
	}

	/**
	 * The title uses ownerName_ only when viewing another role's cave; with no cave data the title
	 * keeps its old text. updateMaster and updateLevelBg still run and do their own null checks.
	 */
	private void updateView() {
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		long roleId = roleMgr.getRoleId();
		CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		long ownerId = cavesMgr.getCavesOwnerRoleId();
		CavesRoleInfo cavesInfo = cavesMgr.getCavesRoleInfo();
		if(cavesInfo != null){
			if(roleId == ownerId){
				//如果等于自己，说明打开的是自己的洞府
				nameTxt_.setText("我的洞府");
			}else{
				nameTxt_.setText(cavesInfo.ownerName_+"的洞府");
			}
		}
		//更新洞主信息
		updateMaster();
		//更新洞府等级
		updateLevelBg();
	}
	
	
	/**
	 * Closes the window first, then sends 12511 with the current owner id. If the guide's system
	 * panel is 4, it moves to the next guide step when on the last sub-index and goes back to main
	 * otherwise. Any other panel goes straight back to main.
	 */
	@Override
	public void close() {
		super.close();
		CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		long roldId = cavesMgr.getCavesOwnerRoleId();
		CavesOwnerId req = new CavesOwnerId();
		req.roleId = roldId;
		//TODO 重新查询该地图中洞主信息
		ServiceMgr.getCommunicator().send(12511, req); 
		
		GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
		if(gMgr.getSystemPanel() == 4){
			if(gMgr.isLastSubIndex()){
				gMgr.setMissionShow(true);
				GuideViewMgr.nextGuide(4);
			}else{
				GuideViewMgr.backToMain(4);
			}
		}else{
			GuideViewMgr.backToMain(gMgr.getSystemPanel());
		}
	}
}
