/*
 * Network structure carrying a photo id and a boolean status, with each field tagged by its @Order
 * position.
 */
package com.fenrelia.logic.photo.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class PhotoAbstract {
	@Order(1)public String photoId;
	@Order(2)public boolean photoStatus;
}
