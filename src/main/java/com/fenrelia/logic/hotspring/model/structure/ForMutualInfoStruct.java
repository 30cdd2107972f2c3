/*
 * Describes an area as an Android Point plus a width and height. The constructor creates p, so it
 * is never null after construction, and the size starts at zero.
 */
package com.fenrelia.logic.hotspring.model.structure;

import android.graphics.Point;

public class ForMutualInfoStruct {

	public android.graphics.Point p;
	public int width;
	public int height;

	public ForMutualInfoStruct() {
		p = new Point();
		width = 0;
		height = 0;
	}

}
