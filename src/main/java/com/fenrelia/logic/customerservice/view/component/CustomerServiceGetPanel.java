/*
 * Builds the reply-viewing panel, with a scrollable list of submitted questions on the left and
 * the details of one chosen question on the right, both read from the shared CustomerServiceMgr.
 * The constructor must create the scroller before updateQuestionList fills it, and the detail
 * texts before updateQuestionInfo writes into them. Tapping a row stores its index and fires the
 * select event, which refreshes only the details. A get-questions response rebuilds both the list
 * and the details.
 */
package com.fenrelia.logic.customerservice.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.customerservice.model.CustomerServiceEvent;
import com.fenrelia.logic.customerservice.model.CustomerServiceMgr;
import com.fenrelia.logic.customerservice.model.struct.CustomerServiceQuestion;

public class CustomerServiceGetPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(CustomerServiceGetPanel.class);

	public CustomerServiceGetPanel(XSprite creator) {
		super(creator);
		initBg();
		updateQuestionList();
		initScore();
		initQuestionInfo();
		updateQuestionInfo();
		listenToGetQuestions();
		listenToSelect();
	}

	/**
	 * Creates _mScroller, which updateQuestionList dereferences, so this must run first in the
	 * constructor.
	 */
	public void initBg() {
		_mScroller = createScroller(353, 389);
		addChild(_mScroller.setX(7).setY(41));
		addChild(createImage("res/img01/common_nr_shu_diaobian.png").scaleHeight(415).setX(368).setY(39));

	}
	
    private XScroller _mScroller;
    private XText _type;
    private XRichText _question;
    private XText _time;
    private XImage _jingtiaobian;
    private XText _mm;
    private XRichText _reply;
    /**
     * Index into the manager's question array of the question shown on the right.
     * updateQuestionInfo resets it to 0 when a newer, shorter array arrives.
     */
    private int _chosenIndex = 0;
    
	void initQuestionInfo(){
		_type = createText();
		_type.setTextSize(20).setTextColor(0xFFFFFFFF).setX(382).setY(51);
		addChild(_type);
		
		_question = createRichText();
		_question.setTextSize(20).setTextColor(0xFFFFFFFF).setWidth(322).setHeight(42).setX(455).setY(51);
		addChild(_question);
		
		_time = createText();
		_time.setTextSize(13).setTextColor(0xFFFFFFFF).setX(615).setY(106);
		addChild(_time);
		
		_jingtiaobian = createImage("res/img01/common_nr_jintiaobian.png");
		_jingtiaobian.scaleWidth(390).setX(386).setGrayscale(true);
		addChild(_jingtiaobian);

		_mm = createText();
		_mm.setTextSize(20).setTextColor(0xFFFFFB80).setX(382).setY(145);
		addChild(_mm);
		
		_reply = createRichText();
		_reply.setTextSize(20).setTextColor(0xFFFFFB80).setWidth(282).setX(498).setY(147);
		addChild(_reply);
	}

	/**
	 * When the array is null or empty nothing is touched, so the detail texts keep whatever they
	 * last showed.
	 */
	void updateQuestionInfo(){
		CustomerServiceMgr csMgr = GameModelMgr.get(CustomerServiceMgr.class);
		CustomerServiceQuestion[] questions = csMgr.getQuestions();
		if (questions != null && questions.length != 0){
			// A refreshed list can be shorter than the old one: index 5 against 3 questions falls
			// back to the first question.
			if (_chosenIndex >= questions.length) {
				_chosenIndex = 0;
			}
			CustomerServiceQuestion curQuestion = questions[_chosenIndex]; 
			// The question's type is used directly as an index into these four labels, so it is
			// expected to be 0 to 3.
			String[] type = {"bug","投诉","建议","其他"};
			_type.setText("【"+type[curQuestion.type]+"】");
			_question.setText(curQuestion.question);
			
			_time.setText(curQuestion.submitTime);
			// Everything below the question is placed from its measured height, so a longer
			// question moves the time, divider, label and reply down together. For example, a
			// question at y 51 that is 42 high puts the time at 109, the divider at 134 and the
			// reply at 148.
			_time.setY(_question.getY()+_question.measureSize().getHeight()+16);
			_jingtiaobian.setY(_question.getY()+_question.measureSize().getHeight()+41);
			_mm.setText("【客服MM】");
			_mm.setY(_question.getY()+_question.measureSize().getHeight()+55);
			_reply.setY(_question.getY()+_question.measureSize().getHeight()+55);
			// Status 0 means no reply yet, so a waiting message is shown in place of the reply
			// text.
			if(curQuestion.status != 0){
				_reply.setText(curQuestion.reply);
			}else{
				_reply.setText("请耐心等待客服的回复");
			}
		}
		
	
	}

	void initScore(){
		addChild(createText().setText("请对本条客户回复进行评分").setX(388).setY(331));
	}
	
	/**
	 * Clears and rebuilds every row from the current array, and a null array leaves the scroller
	 * empty. Each row's listener captures its own index through the final copy, which a tap later
	 * writes into _chosenIndex.
	 */
	void updateQuestionList() {
		_mScroller.removeAllChildren();
		XSprite sprite = createSprite();
		CustomerServiceMgr csMgr = GameModelMgr.get(CustomerServiceMgr.class);
		CustomerServiceQuestion[] questions = csMgr.getQuestions();
		if (questions != null) {
			for (int i = 0; i < questions.length; i++) {
				final int index = i;
				CustomerServiceQuestionSprite qSprite = new CustomerServiceQuestionSprite(this);
				qSprite.initView(i);
				qSprite.setClickable(true);
				qSprite.setClickListener(new ClickListener() {
					
					@Override
					public void onClick(XSprite src) {
						_chosenIndex = index;
						CustomerServiceEvent.CUSTOMER_SERVICE_SELECT.notifyObservers();
					}
				});
				// Rows are 42 px apart, and each divider sits 2 px below its row's top. Row 3, for
				// example, is at y 126 with its divider at 128. A row takes the taps on its line.
				sprite.addChild(qSprite.setWidth(271).setHeight(42).setX(8).setY(i * 42));
				sprite.addChild(createImage("res/img01/common_nr_jintiaobian.png").scaleWidth(279).setX(0).setY(i * 42+2));
			}
			_mScroller.addChild(sprite);
		}
	}
	void listenToGetQuestions() {
		// A fresh array can change both the rows and which index is still valid, so both views are
		// rebuilt.
		listenTo(CustomerServiceEvent.CUSTOMER_SERVICE_GET_QUESTION_RES, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				updateQuestionList();
				updateQuestionInfo();
			}
		});
	}
	void listenToSelect() {
		listenTo(CustomerServiceEvent.CUSTOMER_SERVICE_SELECT, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				updateQuestionInfo();
			}
		});
	}
	
}
