/*
 * Builds one display-only tile for an item id in the repository grid: a frame image, the item
 * icon, an optional overlay for items that also have an interior elixir template, and the item
 * name in its quality color. The constructor stores the id before calling init, which reads
 * templates from ItemMgr and PropsMgr. Tapping the icon asks PropsMgr to show the item's details
 * by the same id.
 */
package com.fenrelia.logic.seeker.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.prop.model.structure.InteriorElixirTemplate;

public class RepositoryItems extends XSprite {
	static final Logger LOG = LoggerFactory.get(RepositoryItems.class);
	private int id_;
	public RepositoryItems(XSprite creator,int id){
		super(creator);
		id_ = id;
		init();
	}
	private void init(){
		
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(3).setY(0));
		
			ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
			ItemTemplate itemTempl = itemMgr.getItemTemplate(id_);
			// A missing template throws out of the constructor with the id in the message, so no
			// tile is produced for that id.
			if(itemTempl == null){
				throw new NullPointerException("找不到物品 itemId: " + id_);
			}
			
			PropsMgr propsMgr = GameModelMgr.get(PropsMgr.class);
			InteriorElixirTemplate elixirTemp = propsMgr.getInteriorElixirTemplateById(id_);

			
			XSprite itemImg = createImage(itemTempl.icon);
			itemImg.setX(7);
			itemImg.setY(4);
			
			itemImg.setClickable(true);
			itemImg.setClickListener(new ClickListener() {

				@Override
				public void onClick(XSprite src) {
					PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
					pMgr.showItemSet(id_);
				}
			});
			
			addChild(itemImg);
			// Only ids that PropsMgr also knows as interior elixirs get the looping sparkle
			// animation, the type label and the star marker.
			if(elixirTemp != null){
                //内丹闪烁效果
				addChild(createAnimation().play(AniFrame.create(this, "res/ani1/zactivity_shansuo.jta").setPreload(true).setPlayMode(Ani.PlayMode.REPEAT)).setX(30).setY(56));
                //内丹类型文字
                addChild(createText().setTextSize(15).setTextColor(0xfff9ff47).setBorderWidth(2).setBorderColor(0xff803c00).setText(elixirTemp.thirdType).setX(11).setY(10));
                //内丹标记
                addChild(createImage("res/img04/role_nr_xing.png").setX(21).setY(10));
			}
			//物品名字
			ItemTemplate temp = itemMgr.getItemTemplate(id_);			
			// The name is limited to a width of 51 and colored by passing the template's color
			// value through ItemMgr.
			addChild(createText().setTextColor(itemMgr.getColorFormType(temp.color)).setTextSize(13).setText(temp.name).setX(5).setY(63).setWidth(51));
		
	}	
}
