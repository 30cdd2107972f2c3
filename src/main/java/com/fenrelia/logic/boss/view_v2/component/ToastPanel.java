/*
 * Pops up short text toasts that fade in near y 200, stay about two seconds, then fade out;
 * _toasts records the live animations in start order.
 */
package com.fenrelia.logic.boss.view_v2.component;

import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

public class ToastPanel extends XSprite
{
	static final Logger  LOG=LoggerFactory.get(ToastPanel.class);
	
	List<XAnimation> _toasts = new ArrayList<XAnimation>();
	public ToastPanel(XSprite creator)
	{
		super(creator);
	}
	
	public void doToast(String msg)
	{
		XAnimation newAni = createAnimation(createText()
				.setText(msg)
				.setTextSize(20)
				.setTextColor(0xfffeff00)
				.setBorderWidth(1)
				.setBorderColor(0xff001800));
		
		Runnable cleaner = new Runnable()
			{
				@Override
				public void run()
				{
					// Removing index 0 works because every toast has the same timing, so fade-outs
					// finish in the order toasts were added and the oldest entry is the one
					// finishing.
					_toasts.remove(0);
				}
			};
			
		_toasts.add(newAni);
		addChild(newAni.
				measureSize()
				.setAlpha(0)
				.centerXTo(this)
				.setY(200));

		// fade in while rising, then after 2s rise again and fade out
		newAni.play(new AniMove(0, -20, 150));
		newAni.play(new AniAlpha(0, 1, 150));
		// Offsets are 2000 ms, so with 150 ms phases a toast is gone about 2150 ms after doToast.
		newAni.play(new AniMove(0, -20, 150).setStartOffset(2000));
		newAni.play(new AniAlpha(1, 0, 150).setStartOffset(2000).setFinishListener(cleaner));
		
	}
	
	
}
