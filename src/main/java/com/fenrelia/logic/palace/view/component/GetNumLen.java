/*
 * Counts the decimal digits of an int by repeated division by ten: 0 gives 0, and -123 gives 3.
 */
package com.fenrelia.logic.palace.view.component;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class GetNumLen {
	static final Logger LOG = LoggerFactory.get(GetNumLen.class);
	
	public static int getNumLen(int num){
		int len = 0;
		int number = num;
		while (number != 0) {
			len++;
			number = number / 10;
		}
		return len;
	}
}
