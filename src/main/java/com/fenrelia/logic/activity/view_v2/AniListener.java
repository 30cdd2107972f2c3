/*
 * Callback that the halos in DailyActivityDlg call to decide whether to show.
 */
package com.fenrelia.logic.activity.view_v2;

public interface AniListener {
	boolean query();
}
