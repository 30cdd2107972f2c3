/*
 * Shows a scrollable list of the type-2 helper templates the player has unlocked, one 75 px row
 * each. The unlock check compares MissionInstanceMgr's _nextMainMissionId with each template's
 * open_level. Clicking the row, its icon or its "进入" button checks the level again, closes
 * NewHelperView and then posts NewHelperView.trace with the row's funId. If HelperMgr reports a
 * registered cooldown for a template, its row also gets a " CD " label and a running countdown.
 * The list is rebuilt from scratch on each HELPER_GET event.
 */
package com.fenrelia.logic.helper2.view.conpment;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.helper2.model.HelperEvent;
import com.fenrelia.logic.helper2.model.HelperMgr;
import com.fenrelia.logic.helper2.model.structure.CooldownProxy;
import com.fenrelia.logic.helper2.model.structure.HelperTemplate;
import com.fenrelia.logic.helper2.view.NewHelperView;
import com.fenrelia.logic.mission.model.MissionInstanceMgr;
import com.fenrelia.util.UiUtils;

import java.util.ArrayList;

public class NewWorldActivitySprite extends XSprite{

	static final Logger LOG = LoggerFactory.get(NewWorldActivitySprite.class);
	/**
	 * Holds the rows inside the scroller; updateView empties and refills it.
	 */
	private XSprite mScrollSprite;
	private XScroller mScroller;

	public NewWorldActivitySprite(XSprite parent) {
		super(parent);
		
		// init must come first, because updateView adds rows into mScrollSprite, which init
		// creates.
		init();
		updateView();
		listenTo(HelperEvent.HELPER_GET, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
				updateView();
			}
		});
	}
	
	void init(){
		addChild(createPanel(24, 784, 442).setX(8).setY(31));
		addChild(createPanel(25, 766, 423).setX(17).setY(40));
		
		addChild(createImage("res/img01/common_nr_fanyejiantou.png").setX(393).setY(45));
		// The same arrow image, rotated 180 degrees, is placed at the bottom edge as the
		// counterpart of the top arrow.
		addChild(createImage("res/img01/common_nr_fanyejiantou.png").rotate(180.0F).setX(393).setY(451));

		mScrollSprite = new XSprite(this);
		mScrollSprite.setX(0).setY(0);
		// The viewport is 740x388 and offset to (31,58) inside the inner panel.
		mScroller = createScroller(mScrollSprite, 740, 388);
		addChild(mScroller.setX(31).setY(58));

	}
	
	private void updateView(){
		// Clearing first keeps repeated HELPER_GET updates from stacking duplicate rows.
		mScrollSprite.removeAllChildren();
		ArrayList<HelperTemplate> list = GameModelMgr.get(HelperMgr.class).getTemplByType(2);
		if(list!=null){
			int index = 0;
			// index counts only the rows actually shown, so hidden templates leave no gaps; for
			// example, with open_level values 5, 20 and 10 and a level of 12, two rows land at y 0
			// and 78.
			int level = MissionInstanceMgr.instance()._nextMainMissionId;
			for(int i=0 ; i<list.size(); i++){
				HelperTemplate templ = list.get(i);
				if(level >= templ.open_level){
					addItem(index, templ);
					index++;
				}
			}
		}
		
	}
	
	
	
	/**
	 * A null template adds nothing; rows are 75 px tall on a 78 px pitch, which leaves 3 px
	 * between rows.
	 */
	private void addItem(int index, final HelperTemplate elem) {
		if(elem != null){
			final int openLevel = elem.open_level;
			XSprite item = createPanel(38, 740, 75).setX(0).setY(index*78+0);
			// funId is stored as a tag so the listener reads it back from the clicked sprite.
			item.setTagInt(elem.funId);
			item.setClickable(true);
			item.setClickListener(new ClickListener() {
				
				@Override
				public void onClick(XSprite sprite) {
					// The level is checked again at click time against the captured openLevel;
					// trace is posted so it runs after the window-close call instead of inside
					// this click handler.
					int level = MissionInstanceMgr.instance()._nextMainMissionId;
					if(level < openLevel){
						ServiceMgr.getRenderer().toast("该功能尚未开启");
					}
					else{
						ServiceMgr.getRenderer().closeWindow(NewHelperView.class);
						final int funId = sprite.getTagInt();
						post(new Runnable() {
							
							@Override
							public void run() {
								NewHelperView.trace(funId);
							}
						});
					}	
				}
			});
			mScrollSprite.addChild(item);
			// The icon resource id is looked up by name in A.img.
			XImage imgContext = createImage(UiUtils.getResId(A.img.class, elem.icon));
			item.addChild(imgContext);
			imgContext.setX(26);
			imgContext.setY(11);
			imgContext.setTagInt(elem.funId);
			imgContext.setClickable(true);
			imgContext.setShrinkOnClick(true);
			// Same navigation behaviour as the row itself.
			imgContext.setClickListener(new ClickListener() {
				
				@Override
				public void onClick(XSprite sprite) {
					int level = MissionInstanceMgr.instance()._nextMainMissionId;
					if(level < openLevel){
						ServiceMgr.getRenderer().toast("该功能尚未开启");
					}
					else{
						ServiceMgr.getRenderer().closeWindow(NewHelperView.class);
						final int funId = sprite.getTagInt();
						post(new Runnable() {
							
							@Override
							public void run() {
								NewHelperView.trace(funId);
							}
						});
					}
				}
			});
			XButton btn = createButton("res/img01/common_nr_anniu_huang_xiao.png");
			btn.setShrinkOnClick(true);
			btn.setTagInt(elem.funId);
			btn.setText("进入").setTextSize(16).setTextColor(0xffffffff).setBorderWidth(1).setBorderColor(0xff843500);
				// The button repeats the row's level check and navigation.
				btn.setClickListener(new ClickListener() {
					
					@Override
					public void onClick(XSprite sprite) {
						int level = MissionInstanceMgr.instance()._nextMainMissionId;
						if(level < openLevel){
							ServiceMgr.getRenderer().toast("该功能尚未开启");
						}
						else{
							ServiceMgr.getRenderer().closeWindow(NewHelperView.class);
							final int funId = sprite.getTagInt();
							post(new Runnable() {
								
								@Override
								public void run() {
									NewHelperView.trace(funId);
								}
							});
						}
					}
				});
			item.addChild(btn.setX(612).setY(25));
			
					XText name = createText();
					name.setTextColor(0xfff9d770);
					name.setBorderColor(0xff531b00);
					name.setBorderWidth(1);
					name.setTextSize(18);
					item.addChild(name);
					name.setY(47);
					item.setWidth(74);
					name.setText(elem.name);
					name.measureSize();
					name.setX(100).setY(16);
					
					// The title starts at x 183; its measured width decides where the CD label
					// goes.
					XRichText descTitel = createRichText();
					descTitel.setTextSize(16).setText(Html.fromHtml(elem.desc_title)).setX(183).setY(19);
					descTitel.measureSize();
					item.addChild(descTitel);
			
						XRichText desc = createRichText();
						desc.setTextSize(16).setText(Html.fromHtml(elem.desc)).setX(102).setY(41);
						desc.measureSize();
						item.addChild(desc);



				HelperMgr helpMgr = GameModelMgr.get(HelperMgr.class);
				// The cooldown is looked up by the template id, not by funId.
				CooldownProxy.ProxyInvokeResult invokeResult = helpMgr.getFuncIdCooldown(elem.id);
				if (invokeResult.mRegistered) {
					int descWidth = descTitel.getWidth();
					// " CD " 文字
					XText temp=createText();
					temp.setTextSize(16);
					temp.setTextColor(0xffffae2f);
					temp.setBorderWidth(1);
					temp.setBorderColor(0xff762400);
					// The CD label follows the title, and the countdown follows the label; for
					// example, a title width of 120 and a label width of 30 put the label at 303
					// and the countdown at 333.
					temp.setX(descWidth+183);
					temp.setY(19);
					temp.setText(" CD ");
					temp.measureSize();
					
					item.addChild(temp);
					
					// 倒计时
					
					int tempWidth = temp.getWidth();
					XCountdown cooldown = createCountdown();
					cooldown.setTextSize(16).setTextColor(0xff44c200).setX(descWidth+183 + tempWidth).setY(19);
					// mValue sets the countdown time, and the countdown starts at once.
					cooldown.setTime(invokeResult.mValue).start();
					item.addChild(cooldown);
				}
		}
	}

}
