/*
 * Four screens a platform integration must be able to show: title, login, payment and exit.
 */
package com.fenrelia.logic.login.platform;

public interface PlatformSdk {
	void showTitle();

	void showLogin();

	void showPay();

	void showExit();
}
