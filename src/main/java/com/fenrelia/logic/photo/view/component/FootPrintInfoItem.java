/*
 * Builds one visitor-log entry. The constructor lays down a background panel, a picture frame and
 * an info panel. makeFootPrintInfoItem then adds the visitor's scaled portrait, a sentence chosen
 * by the visit type, and the visit time. Each call adds new children, so calling it twice on one
 * item stacks a second set of sprites.
 */
package com.fenrelia.logic.photo.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.photo.model.structure.PhotoFootPrintInfo;
import com.fenrelia.logic.recruit.model.structure.PartnerTypeArray;

import java.util.Calendar;

public class FootPrintInfoItem extends XSprite {
	
	public FootPrintInfoItem(XSprite creator) {
		super(creator);
		XSprite sprite = createPanel(298, 355, 87);
		addChild(sprite);
		
		XImage frameImg = createImage("res/img00/caves_xiangkuang_xiao.png");
		frameImg.setX(14).setY(14);
		addChild(frameImg);
		
		XSprite infoPanel = createPanel(19, 258, 62);
		infoPanel.setX(85).setY(14);
		addChild(infoPanel);
	}
	
	public void makeFootPrintInfoItem(PhotoFootPrintInfo footInfo) {
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		PartnerTypeArray pta = pMgr.getPartnerTypeArray(footInfo.typeId);
		// The portrait is scaled to 29% so it fits inside the small frame placed at (14,14).
		XSprite img = createImage(pta.portraitId).scaleX(0.29f, 0).scaleY(0.29f, 0);
		addChild(img);
		
		String footprint = null;
		// Type 1 builds a "sent you N roses" line and type 2 an "threw N eggs" line, both using
		// amount; any other type, including 0, gives the "came in and did nothing" line, which
		// ignores amount.
		if(1 == footInfo.type) {
			footprint = footInfo.roleName + " 送给你了" + footInfo.amount + "朵玫瑰花";
		} else if(2 == footInfo.type) {
			footprint = footInfo.roleName + " 向你砸了" + footInfo.amount + "个鸡蛋";
		} else {
			footprint = footInfo.roleName + " 偷偷的溜进来转了一圈，却什么也没做";
		}
		
		XSprite rt = createRichText()
						.setTextColor(0xff5f4c00).setTextSize(15).setText(footprint)
						.setWidth(240).setX(94).setY(23);
		addChild(rt);
		
		Calendar calendar = Calendar.getInstance();
		// time holds seconds. Multiplying by the long literal 1000L makes the product a long, so
		// large second counts do not overflow int. Calendar then splits it in the device's default
		// time zone.
		calendar.setTimeInMillis(footInfo.time * 1000L);		
		int year  = calendar.get(Calendar.YEAR);        //获取年份 
		int month = calendar.get(Calendar.MONTH)+1;     //获取月份 
		int day   = calendar.get(Calendar.DAY_OF_MONTH);//获取日 
		int hour  = calendar.get(Calendar.HOUR_OF_DAY); //小时 
		int min   = calendar.get(Calendar.MINUTE);      //分 
		// Fields are not zero-padded, so hour 9 and minute 5 print as "9:5".
		String timeStamp = year + "-" + month + "-" + day + "  " + hour + ":" + min;
		XSprite ltt = createText().setTextColor(0xffffe400).setTextSize(14).setText(timeStamp).setX(222).setY(61);
		addChild(ltt);
		
		
	}
}
