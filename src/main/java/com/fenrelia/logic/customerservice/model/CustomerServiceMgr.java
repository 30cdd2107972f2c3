/*
 * Holds the customer-service state that the panels share: the fetched question array, a page
 * number, and when a question was last submitted. The post panel reads and stamps that time to
 * keep ten minutes between submissions. loadConfig does nothing, so every field stays at its
 * default until a setter runs.
 */
package com.fenrelia.logic.customerservice.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.customerservice.model.struct.CustomerServiceQuestion;

import java.util.Date;

public class CustomerServiceMgr implements GameModel {
	static final Logger LOG = LoggerFactory.get(CustomerServiceMgr.class);
	
	
	/**
	 * Null until the first submission, and while it is null the post panel skips the interval
	 * check.
	 */
	private Date lastPostTime = null;
	
	private int page;
	private CustomerServiceQuestion[] questions;
	
	
	@Override
	public void loadConfig(Context context) throws Exception {
	}

	CustomerServiceMgr() {
	}

	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public CustomerServiceQuestion[] getQuestions() {
		return questions;
	}
	public void setQuestions(CustomerServiceQuestion[] questions) {
		this.questions = questions;
	}
	public Date getLastPostTime() {
		return lastPostTime;
	}
	public void setLastPostTime(Date lastPostTime) {
		this.lastPostTime = lastPostTime;
	}



}
