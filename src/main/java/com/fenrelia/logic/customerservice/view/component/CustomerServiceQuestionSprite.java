/*
 * Draws one row of the question list: the question text, shortened to fit, and a replied or
 * waiting tag chosen by the question's status. The row reads the manager's array itself, so the
 * index passed to initView must be valid for the current array.
 */
package com.fenrelia.logic.customerservice.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.customerservice.model.CustomerServiceMgr;
import com.fenrelia.logic.customerservice.model.struct.CustomerServiceQuestion;

public class CustomerServiceQuestionSprite extends XSprite {
	static final Logger LOG = LoggerFactory.get(CustomerServiceQuestionSprite.class);

	private static final int MAX_LENGTH = 12;

	public CustomerServiceQuestionSprite(XSprite creator) {
		super(creator);
	}

	// Shortens long text, preferring to cut just after a ']' found a few characters past the limit.
	private String trimMsg(String msg){
		if(msg.length() > MAX_LENGTH){
			// The scan runs from index 15, or the last character if sooner, down to 12. A
			// 20-character text with ']' at index 14 keeps 15 characters plus the ellipsis, and
			// without a ']' in that range it is cut to 12.
			for(int i = Math.min(msg.length() - 1, MAX_LENGTH + 3); i >= MAX_LENGTH; --i){
				if(msg.charAt(i) == 0x5d){
					msg = msg.substring(0, i+1) + "…";
					return msg;
				}
			}
			msg = msg.substring(0, MAX_LENGTH) + "…";
		}
		return msg ;
	}
	public void initView(int i) {
		CustomerServiceMgr csMgr = GameModelMgr.get(CustomerServiceMgr.class);
		CustomerServiceQuestion[] questions = csMgr.getQuestions();
		XText qText = createText();
		qText.setText(trimMsg(questions[i].question)).setTextSize(20).setTextColor(0xffffffff).setX(6).setY(11).setClickable(true).setClickListener(new ClickListener() {
			
			@Override
			public void onClick(XSprite src) {
				
			}
		});
		addChild(qText);
		// A non-zero status counts as replied. Unanswered rows gray out the question text and show
		// a green tag.
		if (questions[i].status != 0){
			
			addChild(createText().setText("(已回复)").setTextSize(20).setTextColor(0xff919191).setX(272).setY(12));
		}else{
			qText.setGrayscale(true);
			addChild(createText().setText("(未回复)").setTextSize(20).setTextColor(0xff96ff55).setX(272).setY(12));
		}
	}

}
