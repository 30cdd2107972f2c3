/*
 * Config record for one point on a dungeon map, loaded through @GameConfig. @FieldName maps config
 * keys to differently named fields, such as pointId to id and monsterId to monsterGroupId.
 * @ResourceId marks the portrait and battle background as image resources. prePoints and
 * postPoints hold arrays of ints, and toString joins id and name with the StringUtils helper.
 */
package com.fenrelia.logic.dungeon.model.structure;

import com.fenrelia.data.cfg.annotation.FieldName;
import com.fenrelia.data.cfg.annotation.GameConfig;
import com.fenrelia.data.cfg.annotation.ResourceId;
import com.fenrelia.logic.A;
import com.fenrelia.util.StringUtils;

@GameConfig
public class DungeonMapPoint {
	@FieldName("pointId")
	public int id;
	public String name;
	public int posX;
	public int posY;
	public int size;
	@FieldName("monsterId")
	public int monsterGroupId;
	@ResourceId(A.img.class)
	public String portrait;
	public int minLv;
	@ResourceId(A.img.class)
	@FieldName("battleId")
	public String battleBgId;
	public int[] prePoints;
	public int[] postPoints;
	
	@Override
	public String toString() {
		return StringUtils.join(", ", id, name);
	}
}
