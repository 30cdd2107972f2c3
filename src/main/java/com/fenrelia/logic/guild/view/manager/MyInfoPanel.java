/*
 * Shows the player's own guild standing: position, power, yesterday's, today's and total
 * contribution, and claimable copper, with a claim button. initBg builds the static frames,
 * labels, icons and the button once. updateGuildMgr is called on each GuildEvent.GUILD_MGR_NTY
 * notification and refills only mPanel with values read from GuildMgr, PartnerMgr and RoleMgr. It
 * then enables or disables the button to match the copper amount. The button sends a request but
 * never updates the panel itself; any later refresh comes only through the notification.
 */
package com.fenrelia.logic.guild.view.manager;

import android.graphics.Point;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.structure.GuildAwardInfo;
import com.fenrelia.logic.guild.model.structure.GuildMyRoleInfo;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.role.model.RoleMgr;

/**
 * 我的公会信息
 * 
 * 
 */
public class MyInfoPanel extends XSprite {
	/**
	 * TEXT and POINT are parallel arrays read by index in initBg, so both must keep five entries.
	 */
	public static final String[] TEXT = { "我的职位", "竞技排名", "昨日贡献", "今日贡献",
			"总贡献" };
	/**
	 * The last three points set the label rows at y 234, 264 and 295; updateGuildMgr places its
	 * contribution values at x 153 on nearly the same rows.
	 */
	public static final Point[] POINT = { new Point(130, 76),
			new Point(130, 100), new Point(75, 234), new Point(75, 264),
			new Point(75, 295) };
	static final Logger LOG = LoggerFactory.get(MyInfoPanel.class);
	private XSprite mPanel;
	private XButton mBtn;

	public MyInfoPanel(XSprite container) {
		super(container);
		//背景
		initBg();
		//监听
		listenToGuildMgr();
	}

	public void initBg() {
		addChild(createPanel(16, 294, 441));
		addChild(createPanel(106, 274, 136).setX(11).setY(14));
		addChild(createPanel(36, 274, 225).setX(11).setY(158));
		addChild(createPanel(37, 274, 41).setX(11).setY(388));
		for (int i = 0; i < TEXT.length; i++) {
			XText text = createText();
			text.setText(TEXT[i]);
			text.setTextColor(0xff5f4c00);
			text.setTextSize(16);
			addChild(text.setX(POINT[i].x).setY(POINT[i].y));
		}
		XText des = createText();
		des.setText("当天贡献越高，次日领取的俸禄越丰厚");
		des.setTextColor(0xff676134);
		des.setTextSize(14);
		addChild(des.setX(34).setY(359));

		addChild(createImage("res/img01/common_nr_bj_touxiang.png").setX(30).setY(41));
		addChild(createImage("res/img01/common_nr_tongqian.png").setX(92).setY(399));
		addChild(createImage("res/img01/common_tubiao_gongxian.png").setX(91).setY(191));
		XText myCon = createText();
		myCon.setText("个人贡献");
		myCon.setTextColor(0xfffff229);
		myCon.setTextSize(19);
		myCon.setBorderColor(0xff773c03);
		myCon.setBorderWidth(1);
		addChild(myCon.setX(116).setY(189));

		XText myGive = createText();
		myGive.setText("俸禄");
		myGive.setTextColor(0xfffff229);
		myGive.setTextSize(19);
		myGive.setBorderColor(0xff773c03);
		myGive.setBorderWidth(1);
		addChild(myGive.setX(25).setY(397));

		// mPanel is the only container that updateGuildMgr clears, so everything added directly to
		// this panel in initBg survives every refresh.
		mPanel = createSprite();
		addChild(mPanel.setX(0).setY(0));
		// Kept as a field so updateGuildMgr can switch its enabled state after each refresh.
		mBtn = createButton("res/img01/common_nr_anniu_huang_xiao.png");
		mBtn.setShrinkOnClick(true);
		mBtn.setText("领取");
		mBtn.setTextColor(0xffffffff);
		mBtn.setTextSize(14);
		mBtn.setBorderColor(0xff843500);
		mBtn.setBorderWidth(1);
		mBtn.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite sprite) {
				// Enters the renderer's wait state, then sends message 3119 with no payload
				// through the communicator; the click changes nothing in this panel.
				ServiceMgr.getRenderer().waitBegin();
				ServiceMgr.getCommunicator().send(3119);

			}
		});
		addChild(mBtn.setX(202).setY(398));
	}

	/**
	 * 公会信息刷新
	 */
	public void updateGuildMgr() {
		// Clearing comes first so that, if either lookup below returns null, the panel ends up
		// empty instead of showing stale values; the button then keeps its previous enabled state.
		mPanel.removeAllChildren();
		// 公会信息
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		GuildMyRoleInfo roleInfo = gMgr.getGuildMgrRoleInfo();
		if (roleInfo == null) {
			return;
		}
		GuildAwardInfo award = gMgr.GetGuildAward();
		if (award == null) {
			return;
		}
		// 玩家信息
		PartnerMgr partnerMgr = GameModelMgr.get(PartnerMgr.class);
		// The portrait and job icon come from the partner record stored under the role's id; its
		// typeId and star together select the PartnerType whose portrait is drawn at 0.8 scale.
		ScenePartnerInfo partnerInfo = partnerMgr.getPartner(roleInfo.roleId);
		PartnerType type = partnerMgr.getPartnerType(
				partnerInfo.baseInfo.typeId, partnerInfo.baseInfo.star);
		mPanel.addChild(createImage(type.portraitId).scaleX(0.8f, 0).scaleY(0.8f, 0).setX(27).setY(30));
		mPanel.addChild(createImage(partnerMgr
				.getJobIcon(partnerInfo.baseInfo.career)).setX(31).setY(30));
		// 等级
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		XText level = createText();
		// The int cast drops any fractional part, so a level value such as 35.0 is shown as "LV
		// 35".
		level.setText("LV " + (int) rMgr.getLevel());
		level.setTextColor(0xffeae637);
		level.setBorderColor(0xff975003);
		level.setBorderWidth(1);
		level.setTextSize(16);
		mPanel.addChild(level.setX(130).setY(50));
		// 名字
		XText name = createText();
		name.setTextColor(0xff1f7f48);
		name.setTextSize(16);
		name.setText(rMgr.getRoleName());
		mPanel.addChild(name.setX(180).setY(49));
		// 职位
		XText post = createText();
		post.setTextColor(0xffc86c00);
		post.setTextSize(16);
		// The numeric position is turned into display text by GuildMgr.getStrinPosition.
		post.setText(gMgr.getStrinPosition(roleInfo.position));
		mPanel.addChild(post.setX(206).setY(75));
		// 排名
		XText rank = createText();
		rank.setTextColor(0xffc86c00);
		rank.setTextSize(16);
		rank.setText("" + roleInfo.power);
		mPanel.addChild(rank.setX(207).setY(101));
		// 今日
		XText today = createText();
		today.setTextColor(0xffffe785);
		today.setBorderColor(0xff714000);
		today.setBorderWidth(1);
		today.setTextSize(16);
		// The today value goes at y 264, on the row of the "今日贡献" label; yesterday (y 233) and
		// total (y 296) follow the same pairing.
		today.setText(award.todayAward + "");
		mPanel.addChild(today.setX(153).setY(264));
		// 昨日
		XText yesterday = createText();
		yesterday.setTextColor(0xffffe785);
		yesterday.setBorderColor(0xff714000);
		yesterday.setBorderWidth(1);
		yesterday.setTextSize(16);
		yesterday.setText(award.yesterAward + "");
		mPanel.addChild(yesterday.setX(153).setY(233));
		// 总共
		XText total = createText();
		total.setTextColor(0xffffe785);
		total.setBorderColor(0xff714000);
		total.setBorderWidth(1);
		total.setTextSize(16);
		total.setText(award.totalAward + "");
		mPanel.addChild(total.setX(153).setY(296));
		// 俸禄
		XText money = createText();
		money.setText(roleInfo.awardCopper+"");
		money.setTextColor(0xff5f4c00);
		money.setTextSize(16);
		mPanel.addChild(money.setX(115).setY(400));
		
		//设置领取按钮是否能点击
		if (roleInfo.awardCopper > 0) {
			mBtn.setEnabled(true);
		} else {
			mBtn.setEnabled(false);
		}
	}

	/**
	 * 监听公会信息变化
	 */
	private void listenToGuildMgr() {
		listenTo(GuildEvent.GUILD_MGR_NTY, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void variable) {
				updateGuildMgr();
			}
		});
	}
}
