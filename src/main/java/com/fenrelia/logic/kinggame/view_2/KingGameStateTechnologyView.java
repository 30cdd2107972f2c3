/*
 * Tab that shows a level and a progress percentage for each of four donation items, and lets the
 * player donate copper to the selected item. The constructor lays out the widgets and then
 * subscribes to two GameTimeEvent notifications. The init event fills all four columns from
 * KingGameGameMgr's tech info, and the present event updates one column from the donation result.
 * Clicking an item button sets type and moves the highlight. The edit box and the -/+ buttons
 * share mNum, which stays at 100000 or above except while the box is empty. The donate button
 * sends type and mNum in a TechInfoPresent packet.
 */
package com.fenrelia.logic.kinggame.view_2;

import android.text.Html;
import android.text.InputType;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XEdit;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.PresentTechInfo;
import com.fenrelia.logic.kinggame.model.packet.TechInfoItem;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.logic.kinggame.model.structure.TechInfoPresent;

public class KingGameStateTechnologyView extends XSprite {

	//界面刷新需要的成员变量
	//珠币
	private XEdit xEdit;
	private XText zhubiPercent;
	private XText zhubiValue;
	
	//领券
	private XText lingquanPercent;
	private XText lingquanValue;
	
	//金渊
	private XText jinyuanPercent;
	private XText jinyuanValue;
	
	//矿厂
	private XText guangkuangPercent;
	private XText guangkuangValue;

	/**
	 * Shared by the four item buttons: the button's tag (1 to 4) becomes type, and the highlight
	 * in imageArray[0] is removed and recreated over that column. A tag outside 1 to 4 removes the
	 * highlight without adding a new one.
	 */
	private final ClickListener ITEM_TYPE_LISTENER = new ClickListener(){

		@Override
		public void onClick(XSprite src) {
			type = src.getTagInt();
			removeChild(imageArray[0]);
			switch (type) {
			case 1://陶壁
				imageArray[0] = createImage("res/img03/king_xuanzhong_faguang.png").setX(16).setY(36);
				addChild(imageArray[0]);
				break;
			case 2://灵泉
				imageArray[0] = createImage("res/img03/king_xuanzhong_faguang.png").setX(208).setY(36);
				addChild(imageArray[0]);
				break;
			case 3://金苑
				imageArray[0] = createImage("res/img03/king_xuanzhong_faguang.png").setX(400).setY(36);
				addChild(imageArray[0]);
				break;
			case 4://矿厂
				imageArray[0] = createImage("res/img03/king_xuanzhong_faguang.png").setX(591).setY(36);
				addChild(imageArray[0]);
				break;

			default:
				break;
			}
			preType = type;
		}
		
	};
	/**
	 * Slot 0 holds the highlight sprite that is currently a child, so the listener can remove it
	 * before placing the next one.
	 */
	public XSprite[] imageArray = new XSprite[2];
	/**
	 * Selected item, 1 to 4. It starts at 1 to match the highlight that InitBackgroud places over
	 * the first column, and it is sent with each donation.
	 */
	public int type = 1;
	public int preType = 0;
	
	/**
	 * Layout must run first, because the observers registered next write into the text fields that
	 * InitBackgroud creates.
	 */
	public KingGameStateTechnologyView(XSprite creator) {
		super(creator);
		type = 1;
		InitBackgroud();
		
		//初始化
		UpdateStateTechInitInfo();
		
		//捐献后政务
		UpdateStateTechPresent();
	}
	

	
	public void InitBackgroud() {
		
		//4种（价格和等级）
		//背景
		addChild(createPanel(24, 783, 442).setX(8).setY(32));
		//价格和等级的背景
		addChild(createPanel(35, 178, 245).setX(24).setY(44));
		addChild(createPanel(35, 178, 245).setX(217).setY(44));
		addChild(createPanel(35, 178, 245).setX(408).setY(44));
		addChild(createPanel(35, 178, 245).setX(600).setY(44));
		
		//进度条背景
		addChild(createPanel(25, 168, 42).setX(28).setY(242));
		addChild(createPanel(25, 168, 42).setX(220).setY(242));
		addChild(createPanel(25, 168, 42).setX(412).setY(242));
		addChild(createPanel(25, 168, 42).setX(604).setY(242));

		
		//捐献背景
		addChild(createPanel(25, 753, 86).setX(23).setY(375));
		addChild(createPanel(38, 571, 63).setX(33).setY(384));
		addChild(createPanel(39, 231, 30).setX(231).setY(401));

		//4种
		addChild(createButton("res/img03/king_bj_taobi.png").setTagInt(1).setClickListener(ITEM_TYPE_LISTENER).setX(27).setY(61));	
		// The initial highlight uses the same position as case 1 in ITEM_TYPE_LISTENER, which
		// keeps it consistent with type starting at 1.
		imageArray[0] = createImage("res/img03/king_xuanzhong_faguang.png").setX(16).setY(36);
		addChild(imageArray[0]);
		addChild(createButton("res/img03/king_bj_lingquan.png").setTagInt(2).setClickListener(ITEM_TYPE_LISTENER).setX(220).setY(61));
		addChild(createButton("res/img03/king_bj_jinyuan.png").setTagInt(3).setClickListener(ITEM_TYPE_LISTENER).setX(411).setY(61));
		addChild(createButton("res/img03/king_bj_guangkuang.png").setTagInt(4).setClickListener(ITEM_TYPE_LISTENER).setX(603).setY(61));

		//中画

		addChild(createImage("res/img03/king_nr_hua.png").setX(33).setY(45));
		addChild(createImage("res/img03/king_nr_hua.png").setX(225).setY(45));
		addChild(createImage("res/img03/king_nr_hua.png").setX(417).setY(45));
		addChild(createImage("res/img03/king_nr_hua.png").setX(609).setY(45));

		//金框
		addChild(createImage("res/img01/common_nr_jintiaobian.png").scaleWidth(174).setX(24).setY(59));
		addChild(createImage("res/img01/common_nr_jintiaobian.png").scaleWidth(174).setX(216).setY(59));
		addChild(createImage("res/img01/common_nr_jintiaobian.png").scaleWidth(174).setX(408).setY(59));
		addChild(createImage("res/img01/common_nr_jintiaobian.png").scaleWidth(174).setX(601).setY(59));

		addChild(createImage("res/img01/common_nr_jintiaobian.png").scaleWidth(174).setX(24).setY(238));
		addChild(createImage("res/img01/common_nr_jintiaobian.png").scaleWidth(174).setX(216).setY(238));
		addChild(createImage("res/img01/common_nr_jintiaobian.png").scaleWidth(174).setX(408).setY(238));
		addChild(createImage("res/img01/common_nr_jintiaobian.png").scaleWidth(174).setX(601).setY(238));

		//进度条
		addChild(createImage("res/img03/king_nr_jindutiao.png").setX(76).setY(262));
		addChild(createImage("res/img03/king_nr_jindutiao.png").setX(268).setY(262));
		addChild(createImage("res/img03/king_nr_jindutiao.png").setX(460).setY(262));
		addChild(createImage("res/img03/king_nr_jindutiao.png").setX(652).setY(262));

		// Each column gets a small percent label above its progress bar and a larger level label.
		// These eight fields are the only widgets rewritten after layout.
		zhubiPercent = createText();
		zhubiPercent.setTextSize(11).setTextColor(0xffffffff).setBorderWidth(1).setBorderColor(0xff003455).setX(110).setY(249);
		addChild(zhubiPercent);
		
		zhubiValue = createText();
		zhubiValue.setTextSize(15).setTextColor(0xffffffff).setBorderWidth(1).setBorderColor(0xff5a3100).setX(33).setY(260);
		addChild(zhubiValue);
		
		lingquanPercent = createText();
		lingquanPercent.setTextSize(11).setTextColor(0xffffffff).setBorderWidth(1).setBorderColor(0xff003455).setX(302).setY(249);
		addChild(lingquanPercent);
		
		lingquanValue = createText();
		lingquanValue.setTextSize(15).setTextColor(0xffffffff).setBorderWidth(1).setBorderColor(0xff5a3100).setX(225).setY(260);
		addChild(lingquanValue);

		jinyuanPercent = createText();
		jinyuanPercent.setTextSize(11).setTextColor(0xffffffff).setBorderWidth(1).setBorderColor(0xff003455).setX(494).setY(249);
		addChild(jinyuanPercent);
		
		jinyuanValue = createText();
		jinyuanValue.setTextSize(15).setTextColor(0xffffffff).setBorderWidth(1).setBorderColor(0xff5a3100).setX(417).setY(260);
		addChild(jinyuanValue);
		
		guangkuangPercent = createText();
		guangkuangPercent.setTextSize(11).setTextColor(0xffffffff).setBorderWidth(1).setBorderColor(0xff003455).setX(686).setY(249);
		addChild(guangkuangPercent);
		
		guangkuangValue = createText();
		guangkuangValue.setTextSize(15).setTextColor(0xffffffff).setBorderWidth(1).setBorderColor(0xff5a3100).setX(609).setY(260);
		addChild(guangkuangValue);

		//祭祀
		XText sacrificeTitle = createText();
		sacrificeTitle.setTextSize(16).setTextColor(0xffff9c00).setText("祭祀").setX(24).setY(307);
		addChild(sacrificeTitle);
		
		XRichText sacrificeRecord = createRichText();
		// makeRecordStr returns styled text, so a rich text sprite is used instead of XText.
		sacrificeRecord.setTextSize(16).setTextColor(0xffffF498).setText(makeRecordStr()).setX(69).setY(307);
		addChild(sacrificeRecord);

		//捐献横绿边

		addChild(createImage("res/img01/common_nr_lvtiaobian.png").scaleWidth(783).setX(9).setY(357));

		//-	+
		XSprite.ClickListener subClick = new XSprite.ClickListener(){
			@Override
			public void onClick(XSprite src) {
				// Steps down by 10000 but never below 100000: 110000 becomes 100000, and 100000
				// stays 100000.
				mNum-=10000;
				if(mNum < 100000)
					mNum = 100000;
				updateNum();
			}};
		addChild(createButton("res/img01/common_anniu_jian.png").setShrinkOnClick(true).setClickable(true).setClickPadding(15).setClickListener(subClick).setX(205).setY(405));
		
		XSprite.ClickListener addClick = new XSprite.ClickListener(){
			@Override
			public void onClick(XSprite src) {
				mNum+=10000;
				// The floor only matters when mNum was below 90000, which happens after the box is
				// emptied: 0 + 10000 = 10000, which is raised to 100000.
				if(mNum < 100000)
					mNum = 100000;
				updateNum();
			}};
		addChild(createButton("res/img01/common_anniu_jia.png").setShrinkOnClick(true).setClickPadding(15).setClickable(true).setClickListener(addClick).setX(475).setY(405));

		//******************捐赠部分*****************************
		XText copperLabel = createText();
		copperLabel.setTextSize(16).setTextColor(0xffff9600).setText("捐献铜钱").setX(116).setY(409);
		addChild(copperLabel);		
		
		//铜钱图片
		addChild(createImage("res/img01/common_nr_tongqian.png").setX(241).setY(407));	
		//捐献编辑框
		xEdit = createEdit(66, 13);
		xEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		xEdit.setTextColor(0xffeae14b);
		xEdit.setTextSize(15);
		xEdit.setTextCenter(true);
		xEdit.setClickPadding(50, 15, 50, 15);
		xEdit.setText("100000");
		// Keeps mNum in step with the box. Empty text sets mNum to 0 without rewriting the box, so
		// the player can keep typing. A value such as 500 is raised to 100000 and written back.
		// Text that Integer.parseInt rejects, such as a number beyond int range, is replaced by
		// the last valid mNum.
		xEdit.setTextChangedListener(new XEdit.TextChangedListener() {
			@Override
			public void onTextChanged(XEdit src, String oldText, String newText) {
				try{
					if (newText.length() <= 0){
						mNum = 0;
					}
					else{
						mNum = Integer.parseInt(newText);
						if(mNum < 100000)	mNum = 100000;
						updateNum();
						
					}
				}catch(NumberFormatException e){
					 updateNum();
				}

			}
		});
		addChild(xEdit.setX(318).setY(410));
		
		XButton kingPresentButton = createButton("res/img01/common_nr_anniu_huang_da.png");
		addChild(kingPresentButton);
		kingPresentButton.setTextColor(0xffffffff);
		kingPresentButton.setText("捐 献").setTextSize(15).setBorderWidth(1).setBorderColor(0xff843500).setX(648).setY(405);
		kingPresentButton.setShrinkOnClick(true);
		kingPresentButton.setClickListener(new ClickListener() {
			
			@Override
			public void onClick(XSprite src) {
				// mNum can only be below 100000 here when the box is empty (mNum is 0), and in
				// that case a toast is shown instead of sending.
				if(mNum < 100000)	{
					ServiceMgr.getRenderer().toast("捐献铜钱需大于100000");
				}
				else{
					//发包信息
					TechInfoPresent techInfo = new TechInfoPresent();
					// The packet carries the currently selected item type and the copper amount,
					// and is sent through the communicator from ServiceMgr.
					techInfo.type = type;
					techInfo.presentCopper = mNum;
					ServiceMgr.getCommunicator().send(12722, techInfo);
				}
			}
		});
	
	}

	//政务初始信息显示
	private void UpdateStateTechInitInfo(){
			// Registered once in the constructor. Each notification repaints all four columns from
			// the model and then calls waitEnd.
			listenTo(GameTimeEvent.STATE_TECH_INIT_INFO, new GameObserver<Void>() {
				
				@Override
				public void update(GameObservable src, Void data) {
					updateView();
					waitEnd();
				}
			});
	}
	
	//4张人物显示等级，进度条
	private void updateView(){
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		
           //4张框
			TechInfoItem techInitData = gameMgr.getTechInfoItem();
			// While the model has no tech info yet, nothing is changed and the labels stay empty.
			if(techInitData != null){
				zhubiValue.setText("Lv"+techInitData.zhubi_level);
				lingquanValue.setText("Lv" + techInitData.lingquan_level);
				jinyuanValue.setText("Lv"+techInitData.jingyuan_level);
				guangkuangValue.setText("Lv"+techInitData.guangkuang_level);

				float value = GetFloatFormat(techInitData.zhubi_percent);
				zhubiPercent.setText(value + "%");
				
				value = GetFloatFormat(techInitData.lingquan_percent);
				lingquanPercent.setText(value + "%");
				
				value = GetFloatFormat(techInitData.jingyuan_percent);
				jinyuanPercent.setText(value + "%");
				
				value = GetFloatFormat(techInitData.guangkuang_percent);
				guangkuangPercent.setText(value + "%");
			}
	}
	//政务捐献成功后，修改成功的
	private void UpdateStateTechPresent(){
		
	    // Each notification rewrites only the column named by the donation result, then calls
	    // waitEnd.
	    listenTo(GameTimeEvent.STATE_TECH_PRESENT_INFO, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable src, Void data) {
				updatePresentView();
				waitEnd();
			}
		});
	}
	//捐献之后影响4张的等级和百分比
	private void updatePresentView(){
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
	    // The result is read without a null check, so the model is expected to hold one whenever
	    // this event fires. A type outside 1 to 4 changes no label.
	    PresentTechInfo tmp = gameMgr.getPresentTechInfo();				
		float value = GetFloatFormat(tmp.affect_percent);
		if(tmp.type == 1){//珠蓖等级和百分比
			zhubiValue.setText("Lv"+tmp.level);
			zhubiPercent.setText(value+"%");
		}else if(tmp.type == 2){//领券
			lingquanValue.setText("Lv"+tmp.level);				
			lingquanPercent.setText(value+"%");
		}else if(tmp.type == 3){//金渊
			jinyuanValue.setText("Lv"+tmp.level);
			jinyuanPercent.setText(value+"%");
		}else if(tmp.type == 4){//矿厂
			guangkuangValue.setText("Lv"+tmp.level);
			guangkuangPercent.setText(value+"%");
		}
		
	}
	//比例转为百分数，截断保留两位小数
	private float GetFloatFormat(float f) 
	{
	        // Scales a ratio to a percentage truncated toward zero at two decimals: 0.123456 gives
	        // 1234, then 12.34. Likewise 0.5 gives 5000, then 50.0, shown as "50.0%".
	        int temp = (int) (f * (float)10000);
	        float result = temp / (float)100;
	        
	        return result;
	 }
	/**
	 * Builds a two-line HTML snippet with the same font color on both lines and turns it into
	 * styled text with Html.fromHtml.
	 */
	private static CharSequence makeRecordStr() {
		StringBuilder sb = new StringBuilder();
		{
			sb.append("<font color='#fff498'>");
			sb.append("祭祀是国家综合国力的展现，祭祀值越高，封赏时能获得的奖励越多，投入银两，倡导祭祀，是国家").append("</font>");
			sb.append("<br /> <font color='#fff498'>");
			sb.append("固本培元的捷径.");
			sb.append("</font>");
		}
		return Html.fromHtml(sb.toString());
	}
	
	/**
	 * Amount of copper to donate. It starts at 100000 to match the box's initial text and the
	 * minimum enforced by the buttons and the text listener.
	 */
	private int mNum = 100000;
	public void updateNum(){
		// Pushes mNum into the edit box after each clamp or rejected entry, so the box shows the
		// amount that the donate button will send.
		xEdit.setText("" + mNum);
	}
	
	

	

}
