/*
 * Shows the current party's raid target, rewards, total force and member lineup, and lets the
 * local role act on the party: the leader can invite, disband or start the fight, and other
 * members can leave. The constructor builds the fixed widgets in init, then subscribes so that a
 * member-change event refreshes every party field from PartyMgr through updateView, and a disband
 * event closes the dialog. updateView also stores the raid color, name and level in fields that
 * the invite listener reads later. It tags the buttons with the local role id, which the static
 * click listeners send to the server. Until the first member-change event, the party-dependent
 * texts keep their init values.
 */
package com.fenrelia.logic.party.view_2.component;

import android.os.SystemClock;
import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.chat.model.packet.ChatDataPacket;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemInstance;
import com.fenrelia.logic.party.model.PartyEvent;
import com.fenrelia.logic.party.model.PartyMgr;
import com.fenrelia.logic.party.model.packet.DisbandReq;
import com.fenrelia.logic.party.model.packet.Party;
import com.fenrelia.logic.party.model.packet.PartyFightReq;
import com.fenrelia.logic.party.model.packet.PartyRoleInfo;
import com.fenrelia.logic.party.model.packet.RemoveReq;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.setting.model.SettingMgr;
import com.fenrelia.logic.vip.model.VipMgr;
import com.fenrelia.util.UiUtils;

public class PartyMemberDialog extends XDialog {
    /**
     * Needs no instance: it only asks the renderer to show this dialog by its class.
     */
    public static XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite src) {
			ServiceMgr.getRenderer().showDialog(PartyMemberDialog.class, true);
		}
    };
    
	public static XSprite.ClickListener DISBAND_CLICKED = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite src) {
			// The wait begins before the confirmation is shown, and the disband request is sent
			// only when the prompt reports action 1; any other action sends nothing.
			ServiceMgr.getRenderer().waitBegin();
			// Read before the prompt and captured as final for the inner listener; it is the local
			// role id that updateView puts on the disband button when this role leads the party.
			final long roleId = src.getTagLong();
			final String res = "是否解散队伍？";
			PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
			pMgr.confirmDontBother(PartyMemberDialog.class, res, new PromptMgr.ActionListener() {
				@Override
				public void onAction(int actionId) {
					if(actionId == 1) {
						DisbandReq req = new DisbandReq();
						req.mRoleId = roleId;
						ServiceMgr.getCommunicator().send(12329, req);
					}
				}
			});
		}
	};
	
	public static XSprite.ClickListener FIGHT_CLICKED = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite src) {
			ServiceMgr.getRenderer().waitBegin();
			// Sends the role id that updateView tagged on the fight button; unlike disband, no
			// confirmation is asked.
			long roleId = src.getTagLong();
			PartyFightReq req = new PartyFightReq();
			req.mRoleId = roleId;
			ServiceMgr.getCommunicator().send(12335, req);
		}
	};
	
	public static XSprite.ClickListener LEAVE_CLICKED = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite src) {
			// For a role that is not the leader, updateView tags the leave button with the local
			// role id, which is the id this request carries.
			long roleId = src.getTagLong();
			RemoveReq req = new RemoveReq();
			req.mRoleId = roleId;
			
			ServiceMgr.getCommunicator().send(12365, req);
		}
	};
	
	/**
	 * updateView copies these raid values from the party and INVITE_CLICKED reads them; they keep
	 * these defaults until the first update.
	 */
	private int mRaidsColor = 0;
	private String mRaidsName = "";
	private int mRaidsLevel = 0;
	
	public PartyMemberDialog(XWindow parent) {
		super(parent);
		init();
		listenToViewChanged();
		centerToWindow();
	}
	
	static final Logger LOG = LoggerFactory.get(PartyMemberDialog.class);
	
	/**
	 * Maps codes 0 to 4 to six-digit hex strings with no leading '#'. Any other code, including a
	 * negative one, falls back to the same string as code 0.
	 */
	public static String getColor(int color){
		String colorStr = "ffffff";
		switch(color){
			case 0:
				colorStr = "ffffff";
				break;
			case 1:
				colorStr = "00ca00";
				break;
			case 2:
				colorStr = "709fff";
				break;
			case 3:
				colorStr = "de6cff";
				break;
			case 4:
				colorStr = "ff9000";
				break;
			default:
				break;
		}
		return colorStr;
	}
	
	private XText mCopperText, mExpText, mItemNameText;
	private XSprite mItemSprite;
	private XNumber mTotalForceNum;
	private XButton mDisbandBtn, mFightBtn, mLeaveBtn;
	private XRichText mDiscriberText;
	private XRichText mLeaderNameText,mMonsterNameText, mInviteText;
	private PartyLineupPanel mPartyLineupPanel;
	/**
	 * Builds only the widgets whose look does not depend on the party; updateView fills the
	 * party-specific texts, images and button visibility.
	 */
	private void init() {
		addChild(createPanel(27, 591, 415));
		addChild(createPanel(24, 551, 387).setX(20).setY(14));
		addChild(createPanel(25, 357, 330).setX(32).setY(57));
		mPartyLineupPanel = new PartyLineupPanel(this);
		addChild(mPartyLineupPanel.setX(0).setY(0));
		final XText currentForceText = createText();
		final XText targetText = createText();
		final XText rewordsText = createText();
		final XText coppertext = createText();
		final XText expText = createText();
		addChild(currentForceText.setText("当前战力").setTextColor(0xfffdee00).setTextSize(16).setBorderWidth(1).setBorderColor(0xff8b4109).setX(122).setY(24));
		addChild(createPanel(38, 155, 148).setX(401).setY(139));
		addChild(targetText.setText("目标").setTextColor(0xfffffd78).setTextSize(16).setBorderWidth(2).setBorderColor(0xff751510).setX(462).setY(86));
		addChild(rewordsText.setText("奖励").setTextColor(0xfffffd78).setTextSize(16).setBorderWidth(2).setBorderColor(0xff751510).setX(461).setY(149));
		addChild(createImage("res/img01/common_nr_tongqian.png").setX(422).setY(179));
		addChild(coppertext.setText("铜钱").setTextColor(0xffffe400).setTextSize(15).setX(449).setY(179));
		addChild(createImage("res/img01/common_nr_jingyan.png").setX(419).setY(200));
		addChild(expText.setText("经验").setTextColor(0xffffe400).setTextSize(15).setX(449).setY(206));
		mLeaderNameText = createRichText();
		mLeaderNameText.setTextColor(0xffff9000).setTextSize(17).setX(410).setY(61);
		addChild(mLeaderNameText);
		mMonsterNameText = createRichText();
		mMonsterNameText.setTextColor(0xffff9000).setTextSize(15).setX(419).setY(111);
		addChild(mMonsterNameText);
		mExpText = createText();
		mExpText.setTextColor(0xffffffff).setTextSize(15).setX(487).setY(179);
		addChild(mExpText);
		mCopperText = createText();
		mCopperText.setTextColor(0xffffffff).setTextSize(15).setX(486).setY(206);
		addChild(mCopperText);
		mItemSprite = new XSprite(this);
		addChild(mItemSprite.setX(0).setY(0));
		mItemNameText = createText();
		mItemNameText.setTextColor(0xffffffff).setTextSize(15).setX(461).setY(242);
		addChild(mItemNameText);
		// The assignment inside the argument keeps the number sprite in a field for updateView
		// while also adding it here.
		addChild((mTotalForceNum = createNumber("res/img01/common_nr_zhanli_shuzi_4.png")).setDigitGap(-3).setWidth(73).setX(193).setY(24));
		
		mInviteText = createRichText();
		mInviteText.setTextSize(15).setText(Html.fromHtml("<font color=#01ca3c><u>邀请队友</u></font>")).setX(449).setY(308);
		mInviteText.measureSize();
		mInviteText.setShrinkOnClick(true);
		mInviteText.setClickable(true);
		mInviteText.setClickListener(INVITE_CLICKED);
		// Tag 0 makes INVITE_CLICKED send nothing; updateView replaces it with the party id, and
		// only when the local role is the leader.
		mInviteText.setTagInt(0);
		addChild(mInviteText);
		mDisbandBtn = createButton("res/img01/common_nr_anniu_xiao.png");
		mDisbandBtn.setShrinkOnClick(true);
		mDisbandBtn.setText("解散队伍");
		mDisbandBtn.setTextSize(13);
		mDisbandBtn.setBorderWidth(1);
		mDisbandBtn.setBorderColor(0xff014b1d);
		mDisbandBtn.setClickListener(DISBAND_CLICKED);
		addChild(mDisbandBtn.setX(401).setY(346));
		mFightBtn = createButton("res/img01/common_nr_anniu_xiao.png");
		mFightBtn.setShrinkOnClick(true);
		mFightBtn.setText("进入战斗");
		mFightBtn.setTextSize(13);
		mFightBtn.setBorderWidth(1);
		mFightBtn.setBorderColor(0xff014b1d);
		mFightBtn.setClickListener(FIGHT_CLICKED);
		addChild(mFightBtn.setX(486).setY(346));
		
		mLeaveBtn = createButton("res/img01/common_nr_anniu_huang_da.png");
		mLeaveBtn.setShrinkOnClick(true);
		mLeaveBtn.setText("离开队伍");
		mLeaveBtn.setTextSize(13);
		mLeaveBtn.setBorderWidth(1);
		mLeaveBtn.setBorderColor(0xff843500);
		mLeaveBtn.setClickListener(LEAVE_CLICKED);
		addChild(mLeaveBtn.setX(447).setY(333));
		
		// The cost text is built once here from PartyMgr's role info, with 0 when that info is
		// null; updateView does not rewrite it.
		int needGold = 0;
		PartyMgr partyMgr = GameModelMgr.get(PartyMgr.class);
		PartyRoleInfo pinfo = partyMgr.getRoleInfo();
		if(pinfo != null){
			needGold = pinfo.need_gold_;
		}
		
		// With need_gold_ 30, the rich text reads the grey prefix, then 30 in its own colored
		// span, then the grey suffix.
		String s = "<font color='#d1bc32'>" + needGold + "</font>";
		mDiscriberText = createRichText();
		mDiscriberText.setTextSize(12).setText(Html.fromHtml("<font color='#9e9c98'>本次战斗消耗</font>" + s + "<font color='#9e9c98'>元宝</font>")).setX(420).setY(376);
		addChild(mDiscriberText);
	}
	
    /** 邀请队友 **/
    public XSprite.ClickListener INVITE_CLICKED = new XSprite.ClickListener() {
       // An instance field, unlike the static listeners, because it reads this dialog's raid
       // fields. Field initializers run before the constructor body, so the listener already
       // exists when init attaches it. The time field holds the last accepted click in uptime
       // milliseconds and is shared by every click on this listener.
       private long MPreviousClickedTime = 0;
      
       @Override
       public void onClick(XSprite src) {
    	   // A click within 60 000 ms of the last accepted one only shows a toast. Example: if a
    	   // click was accepted at 100 000, a click at 150 000 is refused and one at 160 000
    	   // passes.
    	   if(SystemClock.uptimeMillis() - MPreviousClickedTime < 60 * 1000){
    		   ServiceMgr.getRenderer().toast("您操作太频繁了");
    	   } else {
    		   // The time is recorded before the party id check, so an accepted click with tag 0
    		   // still starts the cooldown without sending anything.
    		   MPreviousClickedTime = SystemClock.uptimeMillis();
	           int partyId = src.getTagInt();
	           if(partyId != 0){
	        	   String color = getColor(mRaidsColor);
					// Example: color code 2, name X and level 35 give the hex string for code 2,
					// directly followed by "X Lv35".
					String packetMsgContent = color + mRaidsName + " Lv" + mRaidsLevel;
					
					VipMgr vMgr = GameModelMgr.get(VipMgr.class);
					RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
					
					ChatDataPacket packet = new ChatDataPacket();
					// The chat packet is addressed to the team by party id with no receiver role;
					// the message type and the send code are fixed values.
					packet.teamId = partyId;
					packet.messageType = 4;
					packet.msgContent = packetMsgContent;
					packet.recvRoleId = 0;
					packet.recvRoleName = "";
					packet.sendRoleId = rMgr.getRoleId();
					packet.sendRoleName = rMgr.getRoleName();
					packet.sendRoleSex = rMgr.getSex();
					SettingMgr sMgr = GameModelMgr.get(SettingMgr.class);
					// When the VIP display setting is hidden, 0 is sent; otherwise the real VIP
					// level is narrowed to a byte.
					if(sMgr.isHideVip()){
						packet.sendVip = 0;
					} else {
						packet.sendVip = (byte) vMgr.getVipLevel();
					}
					packet.sendRolePosition = 0;
					// The packet gets an empty array rather than null for its item list.
					packet.items = new ItemInstance[0];
					
					ServiceMgr.getCommunicator().send(2801, packet);
	           }
    	   }
       }
    };
    
   private void listenToViewChanged() {
	   // Both observers are registered through listenTo on this dialog. A member change redraws
	   // the dialog, while a disband closes it without redrawing.
	   listenTo(PartyEvent.PARTY_MEMBER_CHANGED_EVENT, new GameObserver<Void>() {
		   @Override
		   public void update(GameObservable src, Void data) {
			   updateView();			   
		   }
	   });
	   
	   listenTo(PartyEvent.PARTY_DISBAND_EVENT, new GameObserver<Void>() {

		@Override
		public void update(GameObservable src, Void data) {
			close();
		}
		   
	   });
   }
   
   /**
    * Does nothing when PartyMgr has no party, so the widgets keep whatever the previous update
    * set.
    */
   void updateView() {
	   PartyMgr partyMgr = GameModelMgr.get(PartyMgr.class);
	   Party party = partyMgr.getParty();
	   if(party != null){
		   mRaidsColor = party.raids_color_;
		   mRaidsName = party.raids_name_;
		   mRaidsLevel = party.leader_level_;
		    String pName = party.leader_name_;
			String pfleader = "<font color='#ff9000'>" + pName + "</font>";	
			mLeaderNameText.setText(Html.fromHtml(pfleader + "<font color='#ffffff'>的队伍</font>"));
			CenterRichText centerText = new CenterRichText();
			centerText.center(mLeaderNameText, 135, 17, 411);
			
			// Here the raid name color comes from ExchangeDialog's mapping, while the invite
			// message uses getColor.
			String color = ExchangeDialog.getColorFormType(party.raids_color_);
			String pfraidname = "<font color='" + color + "'>" + party.raids_name_ + "</font>";
			String pflevel = "<font color='#ffc13d'>Lv" + party.leader_level_ + "</font>";
			ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
			mMonsterNameText.setText(Html.fromHtml(pfraidname + pflevel));
			CenterRichText centerText1 = new CenterRichText();
			centerText1.center(mMonsterNameText, 113, 15, 420);
			mTotalForceNum.setNumber(party.total_force_);
			mPartyLineupPanel.inflateData(party);
			mExpText.setText(party.rewards_.exp_);
			mCopperText.setText(party.rewards_.copper_);
			// Clearing first keeps repeated updates from stacking images. The frame is always
			// added again, and the item icon only when its name is non-empty.
			mItemSprite.removeAllChildren();
			mItemSprite.addChild(createImage("res/img01/common_nr_bj_tubiao.png").scaleX(0.7f, 0).scaleY(0.7f, 0).setX(415).setY(229));
			String picname = party.rewards_.items_icon_;
			if (!picname.equals("")) {
				// The icon name is resolved to a resource path through the A.img class.
				String path = UiUtils.getResId(A.img.class, picname);
				mItemSprite.addChild(createImage(path).scaleX(0.7f, 0).scaleY(0.7f, 0).setX(418).setY(232));
			}
			mItemNameText.setTextColor(iMgr.getColorFormType(party.rewards_.items_color_));
			mItemNameText.setText(party.rewards_.items_name_);
			mItemNameText.setBorderWidth(1);
			mItemNameText.setBorderColor(MonsterSlotsPanel.getBorderColor(party.rewards_.items_color_));
			
			long pro = GameModelMgr.get(RoleMgr.class).getRoleId();
			// The leader sees the invite link, disband and fight buttons, all tied to the leader's
			// id or party id; any other member sees only the leave button, tagged with its own
			// role id.
			if(pro == party.leader_){
				mInviteText.setVisible(true);
				mDisbandBtn.setTagLong(pro);
				mDisbandBtn.setVisible(true);
				mFightBtn.setTagLong(pro);
				mFightBtn.setVisible(true);
				mInviteText.setTagInt(party.id_);
				mLeaveBtn.setVisible(false);
			} else {
				mInviteText.setVisible(false);
				mDisbandBtn.setVisible(false);
				mFightBtn.setVisible(false);
				mLeaveBtn.setTagLong(pro);
				mLeaveBtn.setVisible(true);
			}
	   }
   }
}
