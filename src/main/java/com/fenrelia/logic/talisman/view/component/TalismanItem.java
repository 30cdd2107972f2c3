/*
 * Draws a vertical list of talisman rows, each 91 pixels tall, straight into this sprite, with one
 * updateItem call per slot. A filled slot gets a clickable row, a rotating halo shown only for the
 * manager's main selection, a clickable icon, and a battle-status button that appears when the
 * talisman is in battle. It also gets name, level, battle value and rank texts. An empty slot gets
 * only the frame and a placeholder image. Clicking a filled row or its icon hides every halo,
 * shows the halo at that slot, stores the slot as the main selection and notifies
 * TALISMAN_CHANGE_INFO observers.
 */
package com.fenrelia.logic.talisman.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniRotate;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.structure.TalismanInstance;
import com.fenrelia.logic.talisman.view.TalismanPanel;
import com.fenrelia.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class TalismanItem extends XSprite {

	static final Logger LOG = LoggerFactory.get(TalismanItem.class);
	// 选中动画列表
	private List<XAnimation> mSelectList = new ArrayList<XAnimation>();
	//按钮列表
	private List<XButton> mButtonList = new ArrayList<XButton>();

	public TalismanItem(XSprite creator) {
		super(creator);
		mSelectList.clear();
	}
	/**
	 * index is both the row position and the slot number written to the manager; slot 2 starts at
	 * y = 2 * 91 = 182. Halos and buttons are appended in call order, so the
	 * mSelectList.get(index) lookup in the handlers expects list position to equal slot index.
	 */
	public void updateItem(final TalismanInstance talisman, final int index) {
		XSprite mPanel = createSprite();
		if(talisman == null){
			addChild(mPanel.setWidth(225).setHeight(91).setClickable(false).setX(0).setY(index * 91));
		}else{
			addChild(mPanel.setWidth(225).setHeight(91).setClickable(true).setX(0).setY(index * 91));
			//点击回调
			mPanel.setClickListener(new ClickListener() {	
				public void onClick(XSprite src) {
					TalismanMgr tMg = GameModelMgr.get(TalismanMgr.class);
					// Clicking the current main selection does nothing, so no change event is sent
					// for it.
					if(index != tMg.getMainSelect()){
						//隐藏以前的动画
						for(int j = 0;j<mSelectList.size();j++){
							mSelectList.get(j).setVisible(false);
						}
						//设置新的动画
						mSelectList.get(index).setVisible(true);
						// The selection is stored before the notification, so observers read the
						// new slot.
						tMg.setMainSelect((short)index);
						TalismanEvent.TALISMAN_CHANGE_INFO.notifyObservers();
					}
					
				}
			});
		}
		//画线
		addChild(createImage("res/img01/common_nr_jintiaobian.png").scaleWidth(225).setX(0).setY(index * 91));
		//画头像框
		addChild(createImage("res/img01/common_nr_bj_touxiangtu.png").scaleX(0.85f, 0).scaleY(0.85f, 0).setX(17).setY(index * 91 + 14));
		if(talisman == null){
			addChild(createImage("res/img04/role_tubiao_di.png").setX(28).setY(index * 91 + 24));
		}else{
			//光圈
			XImage haloImg = createImage("res/img01/common_nr_guangquan.png");
			haloImg.scaleX(1.1f, 0).scaleY(1.1f, 0);
			// measureSize returns the sprite without measuring; its width and height are instead
			// set by hand from the scaled halo below.
			XAnimation ani = new XAnimation(this){ 
				@Override
				public XSprite measureSize(){
					return this;
				}
			};
			ani.addChild(haloImg);
			TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
			if(index == tMgr.getMainSelect()){
				ani.setVisible(true);	
			}else{
				ani.setVisible(false);
			}
			//设置宽高
			ani.setWidth((int)(haloImg.getWidth() * haloImg.getScaleX()));
			ani.setHeight((int)(haloImg.getHeight() * haloImg.getScaleY()));
			//光圈旋转
			ani.play(new AniRotate(0, 360, 1000).setPlayMode(Ani.PlayMode.REPEAT));
			//显示图标
			XImage iconImg = createImage(UiUtils.getResId(A.img.class,talisman.icon));
			iconImg.scaleX(0.75f, 0).scaleY(0.75f, 0);
			iconImg.setClickable(true);
			//点击图标回调
			iconImg.setClickListener(new ClickListener() {
				public void onClick(XSprite src) {
					TalismanMgr tMg = GameModelMgr.get(TalismanMgr.class);
					if(index != tMg.getMainSelect()){
						for(int j = 0;j<mSelectList.size();j++){
							mSelectList.get(j).setVisible(false);
						}
						mSelectList.get(index).setVisible(true);
						tMg.setMainSelect((short)index);
						TalismanEvent.TALISMAN_CHANGE_INFO.notifyObservers();
						}
					}
			});
			addChild(iconImg.setX(21).setY(index * 91 + 10));
			//添加灵犀按钮
			XButton but = createButton("res/img01/common_nr_zi_ditu.png");
			but.setText("已上阵").setTextSize(14).setTextColor(0xff321d01).setWidth(41).setClickable(false).setVisible(false);
			addChild(but.setX(8).setY(index * 91 + 67));
			addChild(ani.setX(11).setY(index * 91 + 14));
			//将动画与按钮与列表绑定
			mSelectList.add(ani);
			mButtonList.add(but);
			// The button is never clickable and is made visible only for talismans in battle.
			if(talisman.isBattle){
				but.setVisible(true);
			}
			//设置名字
			addChild(this.createText().setText(talisman.name).setTextColor(TalismanPanel.NAME_COLOR[talisman.color]).setBorderWidth(1).setBorderColor(TalismanPanel.NAME_BORD_COLOR[talisman.color]).setTextSize(15).setX(92).setY(index * 91 + 21));
			//灵犀等级
			addChild(createText().setText("Lv" + (int)talisman.level).setTextColor(0xfff6ff00).setBorderWidth(1).setBorderColor(0xff8d2b00).setTextSize(15).setX(172).setY(index * 91 + 21));
			//战力字体
			addChild(createImage("res/img01/common_zi_zhanli.png").setX(93).setY(index * 91 + 41));
			//灵犀战力
			addChild(createNumber("res/img01/common_nr_zhanli_xiao_3.png").setMapping("+0123456789").setNumber(talisman.battleValue).setX(140).setY(index * 91 + 42));
			//灵犀品级
			addChild(createText().setText(TalismanPanel.TALISMAN_RANK[talisman.color]).setTextColor(0xffffffff).setTextSize(15).setX(92).setY(index * 91 + 62));
		}
	}
	/**
	 * Returns the live list of battle-status buttons, one per filled slot, in the order rows were
	 * drawn.
	 */
	public List<XButton> GetLingup(){
		return mButtonList;
	}
}
