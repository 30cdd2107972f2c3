/*
 * Builds and redraws one training-slot card from a TrainSlotsInfo. init clears the card and
 * rebuilds its children for one of three states: closed, open but idle, or training. In the
 * training state, doDraw recomputes the earned-experience text on every frame from the client
 * expiry time and the duration. The three click listeners read the shared mSlotsInfo and either
 * send a slot request or open a confirmation dialog. Every action button is disabled unless the
 * current role owns the cave.
 */
package com.fenrelia.logic.train.view_v2.component;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.call_officers_roll_platform.model.packet.QueryPartnerListRequest;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.structure.AnimationInfo;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.train.model.packet.KickTrainReq;
import com.fenrelia.logic.train.model.packet.OpenPanelReq;
import com.fenrelia.logic.train.model.packet.OpenSlotsReq;
import com.fenrelia.logic.train.model.structure.TrainSlotsInfo;

import java.util.Date;

import javax.microedition.khronos.opengles.GL11;

/**
 * 修行槽位界面组件
 * 
 */
public class PartnerSlotsPortrait extends XSprite {

	static final Logger LOG = LoggerFactory.get(PartnerSlotsPortrait.class);
	private XCountdown mCooldown;// 倒计时对象
	private XText mAddExpText;// 可获经验数
	private XSprite mAniiLayer;// 人物动画

	public PartnerSlotsPortrait(XSprite creator) {
		super(creator);
		// Fixed card size; all child coordinates set in init are offsets inside this 197x236 box.
		setWidth(197); // 设置图片大小
		setHeight(236); // 设置图片大小
	}

	/**
	 * Ignores the sex/career idea in its name: it looks up the PartnerType for the type id and
	 * star and uses that type's animation file. The returned offsets 90,188 match where init
	 * places the animation.
	 */
	public AnimationInfo getAnimationBySexAndCareer(short typeId, int star) {
		PartnerMgr mgr = GameModelMgr.get(PartnerMgr.class);
		PartnerType partnerType = mgr.getPartnerType(typeId, star);
		String id = partnerType.jtaId;
		// A type without its own animation id falls back to one fixed animation file, so the card
		// never gets a null path.
		if (id == null) {
			id = "res/ani0/djs" + "110" + "2" +"01.jta";
		}
		return new AnimationInfo(id, 90, 188);
	}

	@Override
	public void doDraw(GL11 gl) {
	    // Nothing is drawn until init has received non-null slot info, including none of the
	    // children.
	    if (mSlotsInfo == null){
	    	return;
	    }
		Date date = new Date();
		// Dividing by 1000 turns milliseconds into seconds, the unit that client_expires_time_ is
		// compared in.
		long curTime = date.getTime() / 1000;
		long expiresTime = mSlotsInfo.client_expires_time_;
		// remain stays 0 once the expiry time has passed, so factor becomes 0 and the full
		// experience is shown.
		long remain = 0;
		if(expiresTime > curTime){
			remain = expiresTime- curTime;
		}
		float factor = 0f;
		// A zero duration skips the division and leaves factor at 0, which shows the full add_exp_
		// rather than dividing by zero.
		if(mSlotsInfo.duration_ != 0){
			factor = (float)remain / (float)mSlotsInfo.duration_;
		}		
		// Earned experience grows linearly as time runs out. Example: add_exp_ 30000, duration
		// 3600, remain 900 gives factor 0.25 and curValue 30000 - 7500 = 22500.
		float curValue = mSlotsInfo.add_exp_ - mSlotsInfo.add_exp_ * factor;
		if(mAddExpText != null){
			
			long cur = (long)curValue;
			String curString = "" +cur;
			// Values of 10000 or more are shown in units of 万 with integer division, so 22500
			// becomes "2万" and 15000 becomes "1万".
			if(cur>=10000){
				cur = cur/10000;
				curString = cur + "万";
			}
			
			String targetString = ""+mSlotsInfo.add_exp_;
			if(mSlotsInfo.add_exp_ >= 10000){
				targetString = mSlotsInfo.add_exp_ /10000 + "万";
			}
			
			mAddExpText.setText(curString+"/"+targetString);
		}
		// The text is updated before super.doDraw, so the children draw the value for this frame.
		super.doDraw(gl);
	}

	public void init(TrainSlotsInfo pInfo) {
		// Rebuilding from scratch on every init keeps repeated calls from stacking images. The
		// mAddExpText and mCooldown fields are reassigned only in the training branch.
		removeAllChildren(); // 清除之前叠加的图片，防止重叠
        mSlotsInfo = pInfo;
		if(mSlotsInfo != null){
		   
		   // open_state_ 0 is the closed slot: base, glow and an "open" button.
		   if(pInfo.open_state_ == 0){//关闭状态
			   addChild(createImage("res/img00/caves_xiulian_dizuo.png") // 底座
						.setX(40).setY(166)); // 左上角坐标位置
			   addChild(createImage("res/img00/caves_xiulian_faguang.png") // 发光点
						.setX(19).setY(129)); // 左上角坐标位置
			   
			   XButton btn = createButton("res/img01/common_nr_anniu_huang_xiao.png");
			   btn.setShrinkOnClick(true);
			   btn.setClickPadding(10);
			   btn.setTextSize(15);
	           btn.setTextColor(0xffffffff);
			   btn.setText("开启");
			   
			   // The slot number is stored on the button, and OPEN_LISTENER reads it back to fill
			   // OpenSlotsReq.
			   btn.setTagInt(pInfo.num_);
			   btn.setClickListener(OPEN_LISTENER);
			   addChild(btn.setX(64).setY(194));
			   
			    //洞主才有权限开启
				CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
				RoleMgr  roleMgr  = GameModelMgr.get(RoleMgr.class);
				long  roleId  = roleMgr.getRoleId();
				long  ownerId = cavesMgr.getCavesOwnerRoleId();
				// Only the cave owner may open a slot; for anyone else the button is shown but
				// disabled.
				if(roleId != ownerId){
					btn.setEnabled(false);
				}
			   
		   }else{
			   
			   // The slot is open and no partner is training: only the base and glow, plus the
			   // friend-only marker when mode_ is 1.
			   if(pInfo.training_state_ == 0){//等待打坐状态
				   addChild(createImage("res/img00/caves_xiulian_dizuo.png") // 底座
							.setX(40).setY(166)); // 左上角坐标位置
				   addChild(createImage("res/img00/caves_xiulian_faguang.png") // 发光点
							.setX(19).setY(129)); // 左上角坐标位置
				   
				   if(1 == pInfo.mode_){
					    //显示好友专用
					    addChild(createImage("res/img00/caves_haoyouzhuanyong.png").setX(25).setY(201));
						addChild(createText().setText("好友专用").setTextSize(16).setTextColor(0xffffffff)
								.setBorderWidth(1).setBorderColor(0xff572b00).setX(63).setY(205));
				   }
			   }else{//修行中
			       // Training state. The order children are added sets the layering: background,
			       // base, then the animation layer, then the glow on top of the figure.
			       addChild(createImage("res/img00/caves_beijing_di.png") // 背景
					.setX(0).setY(0)); // 左上角坐标位置
				   addChild(createImage("res/img00/caves_xiulian_dizuo.png") // 底座
						.setX(40).setY(166)); // 左上角坐标位置
				   
				   mAniiLayer = new XSprite(this);
				   mAniiLayer.setX(0).setY(0);
				   addChild(mAniiLayer);
				   
				   addChild(createImage("res/img00/caves_xiulian_faguang.png") // 发光点
						.setX(19).setY(129)); // 左上角坐标位置
				   
				   
				   mAddExpText = createText();
				   mAddExpText.setText("").setTextSize(13).setTextColor(0xfffffc00).setX(84).setY(31);
				   addChild(mAddExpText);
				   
				// 加载修行玩家的形象
				   AnimationInfo aInfo = getAnimationBySexAndCareer(mSlotsInfo.training_partner_type_id_,mSlotsInfo.training_partner_star_);
				   
				   XAnimation ani = createAnimation();
				   mAniiLayer.addChild(ani.setX(90).setY(188));
				   ani.play(AniFrame.create(this, aInfo.id_).setPlayMode(Ani.PlayMode.REPEAT));
				   
				   // training_model_ 0 and 1 get named labels; any other value falls through to
				   // the bare prefix.
				   String model = new String();
				   switch(mSlotsInfo.training_model_){
				       case 0:{
				    	   model = "修炼模式  普通";
				    	   break;
				       }	
				       case 1:{
				    	   model = "修炼模式  特殊";
				    	   break;
				       }
				       default:{
				    	   model = "修炼模式 ";
				       }
				   }
				   
				   addChild(createText().setText(model)
						   .setTextSize(13).setTextColor(0xff00ff12).setX(48).setY(1));
				 			   
				   addChild(createText().setText("剩余时间").setTextSize(14).setTextColor(0xffffffff).setX(26).setY(16));
				   
				   mCooldown = createCountdown();
				   mCooldown.setTextSize(13).setTextColor(0xffffa200).setX(83).setY(17);
				   // With a nonzero remaining time, the countdown runs 3 seconds past remain_time,
				   // and its finish listener asks the server for fresh partner and slot data.
				   if(mSlotsInfo.remain_time != 0){//倒计时结束后刷新数据
					   mCooldown.setTime(mSlotsInfo.remain_time+3).start();
					   mCooldown.setFinishListener(new Runnable(){
					   public void run(){
							   //发送查询好友请求
								CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
								long queryRoleId  = cavesMgr.getCavesOwnerRoleId();
								RoleMgr  roleMgr  = GameModelMgr.get(RoleMgr.class);
								long roleId         = roleMgr.getRoleId();
								QueryPartnerListRequest request = new QueryPartnerListRequest();
								// The partner-list request carries the current role id and is sent
								// under two message ids. The slot panel request that follows
								// carries the cave owner's id.
								request.queryRoleId = roleId;
								ServiceMgr.getCommunicator().send(12313, request);
								ServiceMgr.getCommunicator().send(12311, request);
								
								//发送查询修行槽位请求
								OpenPanelReq openReq = new OpenPanelReq();
								openReq.mQueryRoleId = queryRoleId;
								ServiceMgr.getCommunicator().send(12427, openReq); 
					   }} );
				   }else{
					   // When remain_time is 0, the countdown starts without a finish listener, so
					   // no refresh is requested.
					   mCooldown.setTime(mSlotsInfo.remain_time).start();
				   }
				   
				   addChild(mCooldown);
				   
				   addChild(createText().setText("可获经验").setTextSize(14).setTextColor(0xffffffff).setX(26).setY(30));
				   
				   addChild(createText().setText(mSlotsInfo.training_partner_name_)
						   .setTextSize(15).setTextColor(0xffffffff).setBorderWidth(1)
						   .setBorderColor(0xff6f2f00).setWidth(76).setX(55).setY(51));
				  
				   // A mode 1 slot is used by a friend: it shows the friend's name and a kick
				   // button. Otherwise it shows a speed-up button.
				   if(1 == pInfo.mode_){
					   //显示好友专用
						addChild(createImage("res/img00/caves_haoyouzhuanyong.png").setX(25).setY(201));
						
						// The role name is wrapped in HTML font tags and rendered through
						// Html.fromHtml, so the name and the suffix can have different colours.
						String s = "<font color='#00e70b'>"+mSlotsInfo.training_role_name_+"</font>";
						addChild(createRichText().setTextSize(16).setTextColor(0xff00e70b)
								  .setText(Html.fromHtml(s + "<font color='#ffffff'>的武将</font>"))
								  .setWidth(130).setX(33).setY(205));
						   
						//显示剔除按钮
						XButton btn = createButton("res/img01/common_anniu_hong.png");
						   btn.setShrinkOnClick(true);
						   btn.setClickPadding(10);
						   btn.setTextSize(14);
				           btn.setTextColor(0xffffffff);
						   btn.setText("驱逐");
						   
						   btn.setTagInt(pInfo.num_);
						   btn.setClickListener(KICK_LISTENER);
						   addChild(btn.setX(70).setY(175));
						   
					    	//洞主才有权限剔除
						    CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
							RoleMgr  roleMgr  = GameModelMgr.get(RoleMgr.class);
							long  roleId = roleMgr.getRoleId();
							long  ownerId = cavesMgr.getCavesOwnerRoleId();
							// Only the cave owner may kick a friend's partner.
							if(roleId != ownerId){
								btn.setEnabled(false);
							}
				   }else{
					  //显示加速修行按钮
					   XButton btn = createButton("res/img01/common_anniu_hong.png");
					   btn.setShrinkOnClick(true);
					   btn.setClickPadding(10);
					   btn.setTextSize(12);
			           btn.setTextColor(0xffffffff);
					   btn.setText("加速修炼");
					   
					   btn.setTagInt(pInfo.num_);
					   btn.setClickListener(COOLDOWN_LISTENER);
					   addChild(btn.setX(64).setY(194));
					   
					    //洞主才有权限加速修行
						CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
						RoleMgr  roleMgr  = GameModelMgr.get(RoleMgr.class);
						long  roleId  = roleMgr.getRoleId();
						long  ownerId = cavesMgr.getCavesOwnerRoleId();
						// Only the cave owner may pay to finish training early.
						if(roleId != ownerId){
							btn.setEnabled(false);
						}
				   }
			   }
		   }
		}	
	}
	
	
	/**
	 * Shared by doDraw and all three listeners; each of them does nothing while it is null.
	 */
	private TrainSlotsInfo mSlotsInfo = null;
	
	 /**
	  * Opening a slot: with too little gold the player is sent to the recharge prompt. Otherwise a
	  * confirmation keyed on this class is shown, and OpenSlotsReq is sent with the button's slot
	  * number.
	  */
	 private final XSprite.ClickListener OPEN_LISTENER = new XSprite.ClickListener()
	{
	  @Override
	  public void onClick(XSprite src) {
		    
		    if(mSlotsInfo != null){
		    	final int  cost= mSlotsInfo.open_cost_gold_;
		    	RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		    	PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		    	
		    	if(cost > rMgr.getMoneyGold()){//元宝不足提示是否充值
		    	   pMgr.confirmToRecharge();
		    	   return;
		    	}else{
		    	   final Class<PartnerSlotsPortrait> c = PartnerSlotsPortrait.class;
		    	   String res = "确认花费";
		    	   res  += String.valueOf(cost);
		    	   res += "元宝开启该训练位";
		    	   final  int num = src.getTagInt();
		    	   pMgr.confirmDontBother(c, res, new PromptMgr.ActionListener() {
						@Override
						public void onAction(int actionId) {
							// Only action id 1 from the prompt sends the open request; any other
							// choice does nothing.
							if(actionId == 1){
							    OpenSlotsReq req = new OpenSlotsReq();   
								req.mSlotsNum = num;
								ServiceMgr.getCommunicator().send(12421, req);
							}
						}
	                });
		    	}
		    	
		    }
		   
	  }
	};
	
	
	
    /**
     * The speed-up price falls as the training runs out, using the same remaining fraction that
     * doDraw uses.
     */
    private final XSprite.ClickListener COOLDOWN_LISTENER = new XSprite.ClickListener()
	{
	  @Override
	  public void onClick(XSprite src) {
	       if(mSlotsInfo != null){
	    	    
	    	    Date date = new Date();
	    	    long curTime = date.getTime()/1000;
	    	    
	    	    
	    	    long expiresTime = mSlotsInfo.client_expires_time_;
	    		long remain = 0;
	    		if(expiresTime > curTime){
	    			remain = expiresTime- curTime;
	    		}
	    		float factor = 0f;
	    		if(mSlotsInfo.duration_ != 0){
	    			factor = (float)remain / (float)mSlotsInfo.duration_;
	    		}		
	    		
	    		
	    		// Example: cooldown_cost_gold_ 100 with 900 of 3600 seconds left gives factor 0.25
	    		// and a price of 25 gold.
	    		float curValue = mSlotsInfo.cooldown_cost_gold_ * (factor);
	    		
	    		StringBuilder sb = new StringBuilder();
	    		int gold = (int)curValue;
	    		// Truncation can reach 0 near the end or after expiry, so the price never drops
	    		// below 1 gold.
	    		if( gold == 0){
	    			gold = 1;
	    		}
	    		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		    	PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		    	
		    	if(gold > rMgr.getMoneyGold()){//元宝不足提示是否充值
		    	   pMgr.confirmToRecharge();
		    	   return;
		    	}else{
	    		    	
	    		sb.append("<font color='#5f4c00'>确定要花费</font>");
	    		sb.append("<font color='#c86c00'>"+gold +"元宝</font>");
	    		sb.append("<font color='#5f4c00'>立即完成此次的修行吗？</font>");
	    		
	    		// The slot number and text go into static setters on the dialog class before it is
	    		// shown, so they must be set first.
	    		ConfirmCooldownDialog.setSlotsNum(mSlotsInfo.num_);
	    		ConfirmCooldownDialog.setShowText(sb.toString());
	    		ServiceMgr.getRenderer().showDialog(ConfirmCooldownDialog.class, true);
	    		return;
		    	}
	       }
	  }
	};
	
	
	//剔除修行位置时显示的响应
	private final XSprite.ClickListener KICK_LISTENER = new XSprite.ClickListener()
	{
	  @Override
	  public void onClick(XSprite src) {
	       if(mSlotsInfo != null){
	    	    GameModelMgr.get(PromptMgr.class).confirm("驱逐好友训练，自己将不会获得经验。是否继续？",
	    			new PromptMgr.ActionListener() {
					@Override
					public void onAction(int actionId) {
						// Any prompt result other than 2 sends the kick request, with the training
						// role's id and partner id.
						if(actionId != 2){
						   KickTrainReq req = new KickTrainReq();
					       req.mTrainId = mSlotsInfo.training_role_id_;
	    	               req.mPartnerId = mSlotsInfo.training_partner_id_;
	    	               ServiceMgr.getCommunicator().send(12437, req);
						}
					}
	               });
	    		    
	       }
	  }
	};
	
	
}
