/*
 * The one call every resource loader must support.
 */
package com.fenrelia.data.res;

public interface ResourceLoader {
	void dispose();
}
