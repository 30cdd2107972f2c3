/*
 * Observables for question selected, question list arrived and question posted; the list and post
 * handlers fire the latter two.
 */
package com.fenrelia.logic.customerservice.model;

import com.fenrelia.data.GameObservable;

public class CustomerServiceEvent {
	// 选中一条问题
	public static final GameObservable CUSTOMER_SERVICE_SELECT = new GameObservable();
	// 问题列表已到
	public static final GameObservable CUSTOMER_SERVICE_GET_QUESTION_RES = new GameObservable();
	// 问题已提交
	public static final GameObservable CUSTOMER_SERVICE_POST_QUESTION_RES = new GameObservable();
}
