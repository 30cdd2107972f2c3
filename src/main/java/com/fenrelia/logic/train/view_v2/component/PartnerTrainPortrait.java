/*
 * Shows one partner's portrait in the cave training list: job icon, name, level, and a button to
 * start or stop training. init builds the fixed parts, then calls updateView and subscribes to the
 * partner-changed and level-changed events, which both call updateView again. updateView raises
 * the shown level from the cave's partner-level list and scans TrainMgr's training state for this
 * partner. It then swaps the button and the status label to match. The click listeners read the
 * partner id stored on the button's tag.
 */
package com.fenrelia.logic.train.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.caves.model.CavesEvent;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.KeyValueLongNtf;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.role.model.structure.RoleBaseInfo;
import com.fenrelia.logic.train.model.TrainEvent;
import com.fenrelia.logic.train.model.TrainMgr;
import com.fenrelia.logic.train.model.packet.CancelFriendCancelReq;
import com.fenrelia.logic.train.model.packet.CancelTrainReq;
import com.fenrelia.logic.train.model.packet.PartnerTrainStateNtf;
import com.fenrelia.logic.train.model.structure.PartnerTrainState;

/**
 * 洞府中修行面板角色列表，修行界面组件
 * 
 */
public class PartnerTrainPortrait extends XSprite {

	static final Logger LOG = LoggerFactory.get(PartnerTrainPortrait.class);
	private XButton mBtn;// 按钮对象		
	private XSprite mTipsSprite;// 说明组件层
	
	/**
	 * Options value from the matching training-state entry; 0 means training in one's own cave,
	 * anything else means training at a friend's cave.
	 */
	private int  mOptions;
	private long mRoleId;
	private long mPartnerId;
	/**
	 * True only when updateView found this partner in the training-state list.
	 */
	private boolean mTrainingFlags;// 是否修行中
	/**
	 * Base level from init, which updateView compares against the cave's partner-level list.
	 */
	private short mLevel;

	public PartnerTrainPortrait(XSprite creator) {
		super(creator);
		setWidth(114); // 设置图片大小
		setHeight(120); // 设置图片大小
		mLevel = 0;
		mTrainingFlags = false;
		addChild(createImage("res/img01/common_nr_bj_xiaotouxiang.png") // 头像框背景
				.setX(14).setY(10));
	}

	public void init(long pRoleId, ScenePartnerInfo pInfo) {
		// Clears earlier children so re-init does not stack images, then re-adds the frame
		// background that the constructor also adds.
		removeAllChildren(); // 清除之前叠加的图片，防止重叠
		addChild(createImage("res/img01/common_nr_bj_xiaotouxiang.png") // 头像框背景
				.setX(14).setY(10));

		RoleBaseInfo bInfo = pInfo.baseInfo;
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		PartnerType pType = pMgr.getPartnerType(bInfo.typeId, bInfo.star);
		
		mPartnerId = pInfo.roleId;
		String pid = pType.portraitId;
		// The portrait is scaled to 0.68 to fit inside the small frame.
		addChild(createImage(pid).scaleX(0.68f, 0).scaleY(0.68f, 0) // 头像图标
				.setX(12).setY(3));

		// 职业图标
		replaceChild(2, createImage(pMgr.getJobIcon(pType.job))
				.setX(16).setY(7));
		// 等级和名字	
		replaceChild(3, createText().setText(pInfo.roleName) // 角色名
				       .setTextSize(15).setTextColor(0xff00ee32) // 文字大小及颜色
				       .setX(49).setY(90)); // 左上角坐标位置 （相对人物头像）
		// Shows the higher of the base level and any matching cave level entry. Example: base 10
		// with an entry of 12 for this role shows "Lv 12"; an entry of 8 is ignored.
		short level = bInfo.level;
		mLevel = level;
		   CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		   KeyValueLongNtf partnerLevel = cavesMgr.getPartnerLevel();
		   if (partnerLevel != null) {
				for (int i = 0; i < partnerLevel.keyValues_.length; i++) {
					if ((pInfo.roleId == partnerLevel.keyValues_[i].key_) && (partnerLevel.keyValues_[i].values_ > level)) {
						level = (short) partnerLevel.keyValues_[i].values_;
					}
				}
			}
		// The level text is kept at child index 4 so that updateView can replace it in place.
		replaceChild(4, createText().setText("Lv " + level)
				       .setTextSize(15).setTextColor(0xffeae637).setBorderWidth(1) // 文字大小及颜色
				       .setBorderColor(0xff975003).setX(2).setY(92)); // 坐标

		// A separate layer holds the in-training label, so updateView can clear just that layer.
		mTipsSprite = new XSprite(this); // 说明组件初始化
		addChild(mTipsSprite.setX(0).setY(0)); // 位置

		// mRoleId and mPartnerId both hold pInfo.roleId; one goes on the button tag, the other is
		// matched against the training state.
		mRoleId = pInfo.roleId;
		updateView();
		// Both events lead back to updateView, so level or training changes redraw this portrait.
		listenToViewChanged();
	}

	private void listenToViewChanged() {
		listenTo(TrainEvent.PARTNER_CHANGED_EVENT, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void newValue) {
				updateView();
			}
		});
		listenTo(CavesEvent.LEVEL_CHANGED_EVENT, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void newValue) {
				updateView();
			}
		});
	}

	void updateView() {
		
		// Starts again from the stored base level, so only a higher cave entry replaces the level
		// text.
		short level = mLevel;
		   CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		   KeyValueLongNtf partnerLevel = cavesMgr.getPartnerLevel();
		   if (partnerLevel != null) {
				for (int i = 0; i < partnerLevel.keyValues_.length; i++) {
					if ((mRoleId == partnerLevel.keyValues_[i].key_) && (partnerLevel.keyValues_[i].values_ > level)) {
						level = (short) partnerLevel.keyValues_[i].values_;
						// 等级
						replaceChild(
								4,
								createText().setText("Lv " + level)
										.setTextSize(15)
										.setTextColor(0xffeae637) // 文字大小及颜色
										.setBorderWidth(1).setBorderColor(0xff975003)
										.setX(2).setY(92)); // 坐标
					}
				}
			}
		
		// Reset before the scan so a partner missing from the state, or a null state, shows the
		// start button.
		mTrainingFlags = false;
		mOptions = 0;
		TrainMgr mgr = GameModelMgr.get(TrainMgr.class);
		PartnerTrainStateNtf state = mgr.getPartnerTrainState();
			
		if(state != null){
		   for (PartnerTrainState iterable_element : state.mPartnerArray) {
			   if(iterable_element.mRoleId == mPartnerId){
				   
				   mTrainingFlags = true;
				   mOptions = iterable_element.mOptions;
			   }
		   }
		}
		
		
		mTipsSprite.removeAllChildren();
		if (!mTrainingFlags) { // 不在修行状态，则显示修行提示按钮
			// The old button is removed before its replacement is created, so only one button
			// remains.
			removeChild(mBtn);
			mBtn = createButton("res/img01/common_nr_anniu_huang_xiao.png");
			mBtn.setShrinkOnClick(true);
			mBtn.setClickPadding(10);
			mBtn.setTextSize(15);
			mBtn.setTextColor(0xffffffff);
			//必须写上tag，点击时据此取得partnerId
			mBtn.setTagLong(mRoleId);
			mBtn.setText("修炼");
			mBtn.setClickListener(CLICK_LISTENER);
			addChild(mBtn.setX(20).setY(107));
		} else { // 显示停止
			removeChild(mBtn);
			mBtn = createButton("res/img01/common_nr_anniu_lan_xiao.png");
			mBtn.setShrinkOnClick(true);
			mBtn.setClickPadding(10);
			mBtn.setTextSize(15);
			mBtn.setTextColor(0xffffffff);
			//必须写上tag，点击时据此取得partnerId
			mBtn.setTagLong(mRoleId);
			mBtn.setText("停止");
			mBtn.setClickListener(CANCEL_LISTENER);
			addChild(mBtn.setX(20).setY(107));
			// 加修行中说明
			mTipsSprite.addChild(createImage("res/img01/common_nr_zi_ditu.png")
					                                      .setX(11).setY(64));
				// mOptions chooses between the "training" label and the "training at a friend's
				// cave" label.
				if (mOptions == 0) { // 自己修行
					mTipsSprite.addChild(createText().setText("修炼中")
										.setTextSize(14).setTextColor(0xffffffff)
										.setBorderWidth(1).setBorderColor(0xff6f2f00)
										.setX(13).setY(66).setWidth(85));
				} else { // 好友家修行
					mTipsSprite.addChild(createText().setText("好友家修炼中")
							.setTextSize(14).setTextColor(0xffffffff)
							.setBorderWidth(1).setBorderColor(0xff6f2f00)
							.setX(13).setY(66).setWidth(85));
				}		
		}
	}
	
	private final XSprite.ClickListener CLICK_LISTENER = new XSprite.ClickListener()
	{
	  @Override
	  public void onClick(XSprite src) {
		  long  partnerId = src.getTagLong();
		  // A zero tag is treated as no partner and ignored.
		  if (0 != partnerId) {
			  TrainMgr mgr = GameModelMgr.get(TrainMgr.class);
			  // The chosen partner id is stored in TrainMgr before the mode selector dialog opens,
			  // so the dialog knows which partner to train.
			  mgr.setmTrainPartnerId(partnerId);
			  ServiceMgr.getRenderer().showDialog(SelectorTrainModeDialog.class,true);
		  }
	  }
	};

	private final XSprite.ClickListener CANCEL_LISTENER = new XSprite.ClickListener()
	{
	  @Override
	  public void onClick(XSprite src) {
		  long  partnerId = src.getTagLong();
		  if (0 != partnerId) {
			
			  CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
				RoleMgr  roleMgr  = GameModelMgr.get(RoleMgr.class);
				long  roleId  = roleMgr.getRoleId();
				long  ownerId = cavesMgr.getCavesOwnerRoleId();
				// The cave owner cancels directly by partner id. Anyone else sends a friend-cancel
				// that also carries the owner's role id.
				if(roleId == ownerId){
				   CancelTrainReq req = new CancelTrainReq();
				   req.mPartnerId = partnerId;//按了哪个按钮就带哪个partnerId
				   ServiceMgr.getCommunicator().send(12425, req);
				}else{//好友取消修行
				    CancelFriendCancelReq req = new CancelFriendCancelReq();
				    req.mPartnerId = partnerId;
				    req.mFriendRoleId = ownerId;
				    ServiceMgr.getCommunicator().send(12435,req);
				}
		  }
	  }
	};

}
