/*
 * Builds the dialog where the player picks a training option, using the option lists that TrainMgr
 * holds from the training config. addSpecialItems turns each option into a clickable row and tags
 * it with a prepared StartTrainReq. All rows share START_LISTENER. On a click it either sends a
 * start request at once or, for cost type 1, checks the gold balance and asks for confirmation
 * first. It sends a plain start request when the player owns the current caves and a
 * friend-training request otherwise, then closes the dialog.
 */
package com.fenrelia.logic.train.view_v2.component;

import android.graphics.Point;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.view_v2.component.DispatchDialog;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.train.model.TrainMgr;
import com.fenrelia.logic.train.model.packet.PartnerTrainStateNtf;
import com.fenrelia.logic.train.model.packet.StartFriendTrainReq;
import com.fenrelia.logic.train.model.packet.StartTrainReq;
import com.fenrelia.logic.train.model.packet.TrainConfigInfoNtf;
import com.fenrelia.logic.train.model.structure.TrainingOptions;

public class SelectorTrainModeDialog extends XDialog {

	final private static int SEC_PER_HOUR = 60 * 60;// 每小时秒数
	final private static int SEC_PER_MIN = 60;// 每分钟秒数

	/**
	 * Holds only one position, so init shows at most the first special option and ignores the
	 * rest.
	 */
	private final static Point[] POINT_1 = { new Point(30, 72) };

	/**
	 * Four row positions 51 px apart, so at most four normal options are shown.
	 */
	private final static Point[] POINT_2 = { new Point(30, 153),new Point(30, 204),
			new Point(30, 255),new Point(30, 306)  };

	/**
	 * Static listener other screens can attach to a menu entry; the renderer opens this dialog by
	 * its class, and this listener holds no reference to any dialog instance.
	 */
	public static ClickListener MENU_CLICKED = new ClickListener() {
		@Override
		public void onClick(XSprite source) {
			ServiceMgr.getRenderer().showDialog(SelectorTrainModeDialog.class,
					true);
		}
	};

	/**
	 * Instance field initializers, START_LISTENER among them, run right after super(parent)
	 * returns, so the listener already exists when init() attaches it to the rows.
	 */
	public SelectorTrainModeDialog(XWindow parent) {
		super(parent);
		init();
		centerToWindow();
	}

	static final Logger LOG = LoggerFactory.get(DispatchDialog.class);

	/**
	 * Pads a single time part to at least two digits and always appends a trailing ':', which
	 * displayTime removes after the last part; values of 10 or more are appended unpadded, so 100
	 * hours prints as "100".
	 */
	private static void leftPad(StringBuilder builder, int it) {

		if (it < 10) {
			builder.append('0');
		}

		builder.append(it);
		builder.append(':');
	}

	/**
	 * Splits seconds into hours, minutes and seconds. For example, 3725 gives h=1, a remainder of
	 * 125, m=2 and s=5, so the builder holds "01:02:05:" and the final colon is deleted to give
	 * "01:02:05".
	 */
	private String displayTime(int duration) {

		int half = duration;

		int h = half / SEC_PER_HOUR;
		half = half % SEC_PER_HOUR;
		int m = half / SEC_PER_MIN;
		int s = half % SEC_PER_MIN;

		final StringBuilder sb = new StringBuilder(10);
		leftPad(sb, h);
		leftPad(sb, m);
		leftPad(sb, s);
		final int len = sb.length();
		sb.deleteCharAt(len - 1);

		return sb.toString();
	}

	/**
	 * Builds one option row: sort picks the background panel and mode icon, and any sort other
	 * than 0 or 1 returns null, which init skips. The row's click handling needs only the tag set
	 * at the end.
	 */
	XSprite addSpecialItems(int sort, int mode, int time, int addExp,
			int costcard, int cost) {

		XSprite train;
		switch (sort) {
		case 0:
			train = createPanel(4, 433, 42).setX(0).setY(0);
			train.addChild(createImage("res/img00/caves_xiulianmoshi_putong.png").setX(3).setY(3));
			break;
		case 1:
			train = createPanel(37, 433, 42).setX(0).setY(0);
			train.addChild(createImage("res/img00/caves_xiulianmoshi_teshu.png").setX(3).setY(3));
			break;
		default:
			return null;
		}

		String name = new String();
		
		String text;

		text = displayTime(time);
		train.addChild(createText().setText(text).setTextSize(15).setTextColor(0xFF037237).setX(44).setY(15));
		train.addChild(createText().setText("获得").setTextSize(15).setTextColor(0xFF2F1F00).setX(112).setY(13));
		train.addChild(createImage("res/img01/common_nr_jingyan.png").setX(145).setY(7));
		train.addChild(createText().setText("经验").setTextSize(15).setTextColor(0xFF676134).setX(168).setY(14));
		train.addChild(createText().setText(addExp + "").setTextSize(15).setTextColor(0xFFC86C00).setX(202).setY(13));
		train.addChild(createText().setText("花费").setTextSize(15).setTextColor(0xFF2F1F00).setX(292).setY(13));
		
		// Cost type 0 and 1 each get their own currency icon; any other value shows no icon, but
		// the cost number is still drawn.
		switch (costcard) {
		case 0:
			train.addChild(createImage("res/img01/common_nr_tongqian.png").setX(328).setY(11));
			break;
		case 1:
			train.addChild(createImage("res/img01/common_nr_yuanbao_1.png").setX(325).setY(11));
			break;
		default:
			break;
		}
		
		train.addChild(createText().setText(cost + "").setTextSize(15).setTextColor(0xFFC86C00).setX(354).setY(13));
		
		train.setClickable(true);
        train.setShrinkOnClick(true);
        // Only mode, type and cost fields are filled here; partnerId is left for START_LISTENER to
        // set at click time from TrainMgr's current partner.
        StartTrainReq req = new StartTrainReq();
        req.mode = sort;
        req.type = mode;
        req.costType = costcard;
        req.costValue = cost;
        train.setTag(req);
		train.setClickListener(START_LISTENER);
		
		return train;
	}

	void init() {
		
		addChild(createPanel(27, 493, 379));
		addChild(createPanel(42, 450, 337).setX(21).setY(30));
		addChild(createImage("res/img00/caves_biaoti_xuanzexiulianmoshi.png").setX(192).setY(11));
		addChild(createText().setText("特殊修炼").setTextSize(15).setTextColor(0xFF2F1F00).setX(32).setY(53));
		addChild(createText().setText("vip可以进行更多的特殊修炼").setTextSize(14).setTextColor(0xFF5F4C00).setX(289).setY(53));
		TrainMgr mgr = GameModelMgr.get(TrainMgr.class);
		PartnerTrainStateNtf state= mgr.getPartnerTrainState();
		if (state!=null) {
			// Shows remaining over total, e.g. mTotalValue 5 and mCurValue 2 display "3/5";
			// without a state notification nothing is shown.
			int num1 = state.mTotalValue - state.mCurValue;
			int num2 = state.mTotalValue;
			addChild(createText().setText(num1+"/"+num2).setTextSize(15).setTextColor(0xFFC86C00).setX(100).setY(53));
		}
		
		addChild(createText().setText("普通修炼").setTextSize(15).setTextColor(0xFF2F1F00).setX(32).setY(134));
		
		TrainConfigInfoNtf configInfo = mgr.getTrainConfigInfo();
		// Without config info the dialog shows only the static labels and the close button.
		if(configInfo != null){
			XSprite sp;
			
			int j = 0;
			for (TrainingOptions op : configInfo.mSpecialOptions) {
				if(j >= POINT_1.length)
					break;
				sp = addSpecialItems(op.mode_, op.type_, op.duration_, op.add_exp_, op.start_cost_type_, op.start_cost_value_);
				if(sp != null){
					sp.setX(POINT_1[j].x);
					sp.setY(POINT_1[j].y);
					addChild(sp);
				}
				// j advances even when a row is null, so a skipped option leaves its slot empty
				// instead of moving later options up.
				j++;
			}
			j = 0;
			for (TrainingOptions op : configInfo.mNormalOptions) {
				if(j >= POINT_2.length)
					break;
				sp = addSpecialItems(op.mode_, op.type_, op.duration_, op.add_exp_, op.start_cost_type_, op.start_cost_value_);
				if(sp != null){
					sp.setX(POINT_2[j].x);
					sp.setY(POINT_2[j].y);
					addChild(sp);
				}
				j++;
			}		
		}

		/* 关闭按钮 */
		final XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickPadding(20);
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				SelectorTrainModeDialog.this.close();
			}
		});
		addChild(btn.setShrinkOnClick(true).setX(448).setY(4));
		
	}
	/**
	 * Shared by every option row; it reads everything it needs from the clicked row's
	 * StartTrainReq tag and does nothing when that tag is null.
	 */
	private final XSprite.ClickListener START_LISTENER = new ClickListener() {
		@Override
		public void onClick(XSprite source) {
			StartTrainReq tempReq = source.getTag(StartTrainReq.class);
			if (tempReq != null) {
				// Cost type 0 starts without any balance check; cost type 1 goes through the gold
				// check and a confirmation; any other cost type does nothing and leaves the dialog
				// open.
				switch (tempReq.costType) {
				case 0:
					{
						CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
						RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
						long roleId = roleMgr.getRoleId();
						long ownerId = cavesMgr.getCavesOwnerRoleId();
						// Comparing the player's role id with the caves owner picks between
						// starting training in the player's own caves and in another player's
						// caves.
						if (roleId == ownerId) {
							TrainMgr mgr = GameModelMgr.get(TrainMgr.class);
							long partnerId = mgr.getTrainPartnerId();
							// This sets partnerId on the tag object itself, so the row's request
							// keeps the last partner id sent and gets it overwritten on each
							// click.
							tempReq.partnerId = partnerId;
							ServiceMgr.getCommunicator().send(12423, tempReq);
						} else {
							TrainMgr mgr = GameModelMgr.get(TrainMgr.class);
							long partnerId = mgr.getTrainPartnerId();
							// The friend request carries mode, type, the partner and the caves
							// owner as friendRoleId; the cost fields of the tag are not copied.
							StartFriendTrainReq req = new StartFriendTrainReq();
							req.mode = tempReq.mode;
							req.type = tempReq.type;
							req.partnerId = partnerId;
							req.friendRoleId = ownerId;
							ServiceMgr.getCommunicator().send(12431,req);
						}
						SelectorTrainModeDialog.this.close();
					}break;
				case 1:
					{
						RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
						PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
						// When the cost is above the gold balance, only the recharge prompt is
						// shown and the dialog stays open.
						if(tempReq.costValue > rMgr.getMoneyGold()){
							pMgr.confirmToRecharge();						
						}else{
							String res = "确认花费";
							res += String.valueOf(tempReq.costValue);
							res += "元宝进行修炼吗";
							PromptMgr.ActionListener listener = new PromptMgr.ActionListener() {
	                            @Override
	                            public void onAction(int actionId) {
	                                // Only action id 1 sends the request. The owner and partner
	                                // ids are read again at this point, so they reflect the state
	                                // when the player confirms, not when the row was clicked.
	                                if (actionId == 1) {
	                                	CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
	                            		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
	                            		long roleId = roleMgr.getRoleId();
	                            		long ownerId = cavesMgr.getCavesOwnerRoleId();
	                            		if (roleId == ownerId) {
	                            			TrainMgr mgr = GameModelMgr.get(TrainMgr.class);
	                            			long partnerId = mgr.getTrainPartnerId();
	                            			tempReq.partnerId = partnerId;
	                            			ServiceMgr.getCommunicator().send(12423, tempReq);
	                            		} else {
	                            			TrainMgr mgr = GameModelMgr.get(TrainMgr.class);
	                            			long partnerId = mgr.getTrainPartnerId();
	                            			StartFriendTrainReq req = new StartFriendTrainReq();
	                            			req.mode = tempReq.mode;
	                            			req.type = tempReq.type;
	                            			req.partnerId = partnerId;
	                            			req.friendRoleId = ownerId;
	                            			ServiceMgr.getCommunicator().send(12431, req);
	                            		}
	                            		SelectorTrainModeDialog.this.close();
	                                }
	                            }
	                        };
	                        pMgr.confirmDontBother(SelectorTrainModeDialog.class, res, listener);
						}
					}break;
				}
			}
		}
	};
	
}
