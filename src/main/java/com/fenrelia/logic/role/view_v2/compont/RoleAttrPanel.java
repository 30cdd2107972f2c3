/*
 * Attribute panel with a fixed background and main and secondary headings. Below them sits a child
 * sprite filled with label/value text rows for one role. updatePanel clears and rebuilds only that
 * child sprite, so it can be called repeatedly with different role ids.
 */
package com.fenrelia.logic.role.view_v2.compont;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipUpUtil;

import java.util.List;

public class RoleAttrPanel extends XSprite {

	static final Logger LOG = LoggerFactory.get(RoleAttrPanel.class);
	private XSprite mPanel;

	public RoleAttrPanel(XSprite creator) {
		super(creator);
		initBg();
	}
	
	public void initBg(){
		addChild(createImage("res/img04/role_nr_bj_xinxiditu.png").setClickable(true));
		
		addChild(createImage("res/img01/common_nr_biaoti_zhuyshuxing.png").setX(21).setY(21));
		addChild(createImage("res/img01/common_nr_biaoti_cijishuxing.png").setX(21).setY(182));
		
		mPanel = new XSprite(this);
		mPanel.setWidth(104);
		mPanel.setHeight(438);
		addChild(mPanel);
	}
	public void updatePanel(long roleId){
		mPanel.removeAllChildren();
		List<String> mainAttr =  EquipUpUtil.getRoleMainAttr(roleId);
		if(mainAttr != null){
			int i = 0;
			int num = mainAttr.size();
			for(;i<num;i++){
				// Each entry is split on a single space: the first part is drawn at x=21 and the
				// second at x=50. Row i sits at y=42+26i, so the third entry is at y=94. An entry
				// with fewer than two parts draws nothing but still takes up its row.
				String[] attrItem = mainAttr.get(i).split(" ");
				if(attrItem.length >= 2){
					mPanel.addChild(createText().setTextColor(0xff5f4c00).setTextSize(12).setText(attrItem[0]).setX(21).setY(42+i*26));
					mPanel.addChild(createText().setTextColor(0xffc86c00).setTextSize(12).setText(attrItem[1]).setX(50).setY(43+i*26));
				}
			}
			// Secondary rows restart at index 0 from y=204. They are built only when the main list
			// was not null.
			List<String> subAttr =  EquipUpUtil.getRoleSubAttr(roleId);
			i = 0;
			num = subAttr.size();
			for(;i<num;i++){
				String[] attrItem = subAttr.get(i).split(" ");
				if(attrItem.length >= 2){
					mPanel.addChild(createText().setTextColor(0xff5f4c00).setTextSize(12).setText(attrItem[0]).setX(21).setY(204+i*26));
					mPanel.addChild(createText().setTextColor(0xffc86c00).setTextSize(12).setText(attrItem[1]).setX(50).setY(205+i*26));
				}
			}
		}
	}
}
