/*
 * Maps an integer id to a DramaInfo record through three static lookup tables, AfterBattle,
 * NewScene and BeforeBattle, each reached by its own get(int) method. Each table compares the id
 * against its literal cases in order. On the first match it builds a new DramaInfo holding a Drama
 * class, a maxLevel number and an arg equal to the id itself, and an unmatched id yields null. The
 * tables share no state and need no setup or call order, so they can be queried at any time. The
 * same id can appear in more than one table with a different class, so callers must choose the
 * table as well as the id.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.logic.drama.model.DramaInfo;

/**
 * Holder for the nested tables only; it declares no fields or methods of its own, and being final
 * it cannot be subclassed to add more tables.
 */
public final class DramaCfgData {
	
	/**
	 * Table of 16 ids, and the only one here whose maxLevel values vary: entries take 30, 40 or
	 * 90.
	 */
	public static final class AfterBattle {
		
		/**
		 * Walks an if/else-if chain and stops at the first equal case, so lookup cost grows with
		 * the entry's position. A second case with an id already listed above it would never be
		 * reached. Each call returns a fresh object, so a caller changing its fields does not
		 * alter later results.
		 */
		public static DramaInfo get(int id) {
			// Stays null when no case matches, and that null is what the caller receives for any
			// id outside the table, including zero and negative values.
			DramaInfo ret = null;
			// Example: get(2200204) returns Drama3 with maxLevel 30, while
			// BeforeBattle.get(2200204) returns Drama2 with 90, so the two tables disagree on
			// class and number for the same id.
			if (id == 2200204) {
				ret = new DramaInfo();
				ret.dramaClass = Drama3.class;
				ret.maxLevel = 30;
				ret.arg = 2200204;
			} 
			else if (id == 2200607) {
				ret = new DramaInfo();
				ret.dramaClass = Drama5.class;
				ret.maxLevel = 30;
				ret.arg = 2200607;
			} 
			else if (id == 2202608) {
				// The maxLevel value rises to 40 for this entry and the next two, and every entry
				// from 2204506 onward uses 90.
				ret = new DramaInfo();
				ret.dramaClass = Drama6.class;
				ret.maxLevel = 40;
				ret.arg = 2202608;
			} 
			else if (id == 2202505) {
				ret = new DramaInfo();
				ret.dramaClass = Drama7.class;
				ret.maxLevel = 40;
				ret.arg = 2202505;
			} 
			else if (id == 2202104) {
				ret = new DramaInfo();
				ret.dramaClass = Drama8.class;
				ret.maxLevel = 40;
				ret.arg = 2202104;
			} 
			else if (id == 2204506) {
				// 2204506 also appears in BeforeBattle, where it maps to Drama11116 rather than
				// the Drama11117 chosen here.
				ret = new DramaInfo();
				ret.dramaClass = Drama11117.class;
				ret.maxLevel = 90;
				ret.arg = 2204506;
			} 
			else if (id == 2204705) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11120.class;
				ret.maxLevel = 90;
				ret.arg = 2204705;
			} 
			else if (id == 2204805) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11125.class;
				ret.maxLevel = 90;
				ret.arg = 2204805;
			} 
			else if (id == 2205808) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11142.class;
				ret.maxLevel = 90;
				ret.arg = 2205808;
			} 
			else if (id == 2200402) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11011.class;
				ret.maxLevel = 90;
				ret.arg = 2200402;
			} 
			else if (id == 2201108) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11041.class;
				ret.maxLevel = 90;
				ret.arg = 2201108;
			} 
			else if (id == 1101001) {
				// 1101001 and 1101002 are the only ids in either table below 2200000; they take
				// the same first-match path as every other case.
				ret = new DramaInfo();
				ret.dramaClass = Drama11009.class;
				ret.maxLevel = 90;
				ret.arg = 1101001;
			} 
			else if (id == 1101002) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11015.class;
				ret.maxLevel = 90;
				ret.arg = 1101002;
			} 
			else if (id == 2200303) {
				// 2200303, 2200704 and 2201305 here map to Drama9, Drama10 and Drama11, while
				// BeforeBattle maps the same ids to Drama101, Drama11029 and Drama105.
				ret = new DramaInfo();
				ret.dramaClass = Drama9.class;
				ret.maxLevel = 90;
				ret.arg = 2200303;
			} 
			else if (id == 2200704) {
				ret = new DramaInfo();
				ret.dramaClass = Drama10.class;
				ret.maxLevel = 90;
				ret.arg = 2200704;
			} 
			else if (id == 2201305) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11.class;
				ret.maxLevel = 90;
				ret.arg = 2201305;
			} 
			// Either the single object built by the matching case or null; an unknown id does not
			// throw here.
			return ret;
		}
	}

	/**
	 * Table with no entries: the lookup keeps the same call shape as the other two tables, but
	 * every id yields null.
	 */
	public static final class NewScene {
		
		public static DramaInfo get(int id) {
			// No case is tested, so the id is ignored and the result is null for every input;
			// callers must handle this null the same way as a miss in the other tables.
			DramaInfo ret = null;
			return ret;
		}
	}

	/**
	 * Largest table, with 71 ids, and every entry sets maxLevel to 90. Since arg always repeats
	 * the id, dramaClass is the only value that differs in meaning between entries.
	 */
	public static final class BeforeBattle {
		
		/**
		 * Same first-match chain as AfterBattle.get: one fresh DramaInfo on a hit, null on a miss.
		 */
		public static DramaInfo get(int id) {
			DramaInfo ret = null;
			// The first eleven cases are not in ascending id order, while the cases from 2200201
			// onward ascend. As long as ids stay unique, case order changes only lookup cost, not
			// results.
			if (id == 2200101) {
				ret = new DramaInfo();
				ret.dramaClass = Drama1.class;
				ret.maxLevel = 90;
				// arg repeats the matched id, as it does in every case of both tables, so code
				// holding only the DramaInfo can still recover which id selected it.
				ret.arg = 2200101;
			} 
			else if (id == 2200204) {
				ret = new DramaInfo();
				ret.dramaClass = Drama2.class;
				ret.maxLevel = 90;
				ret.arg = 2200204;
			} 
			else if (id == 2200303) {
				ret = new DramaInfo();
				ret.dramaClass = Drama101.class;
				ret.maxLevel = 90;
				ret.arg = 2200303;
			} 
			else if (id == 2200503) {
				ret = new DramaInfo();
				ret.dramaClass = Drama102.class;
				ret.maxLevel = 90;
				ret.arg = 2200503;
			} 
			else if (id == 2200606) {
				ret = new DramaInfo();
				ret.dramaClass = Drama103.class;
				ret.maxLevel = 90;
				ret.arg = 2200606;
			} 
			else if (id == 2201108) {
				ret = new DramaInfo();
				ret.dramaClass = Drama104.class;
				ret.maxLevel = 90;
				ret.arg = 2201108;
			} 
			else if (id == 2201305) {
				ret = new DramaInfo();
				ret.dramaClass = Drama105.class;
				ret.maxLevel = 90;
				ret.arg = 2201305;
			} 
			else if (id == 2202505) {
				ret = new DramaInfo();
				ret.dramaClass = Drama106.class;
				ret.maxLevel = 90;
				ret.arg = 2202505;
			} 
			else if (id == 2201704) {
				ret = new DramaInfo();
				ret.dramaClass = Drama107.class;
				ret.maxLevel = 90;
				ret.arg = 2201704;
			} 
			else if (id == 2200402) {
				ret = new DramaInfo();
				ret.dramaClass = Drama108.class;
				ret.maxLevel = 90;
				ret.arg = 2200402;
			} 
			else if (id == 2200607) {
				ret = new DramaInfo();
				ret.dramaClass = Drama109.class;
				ret.maxLevel = 90;
				ret.arg = 2200607;
			} 
			else if (id == 2200201) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11003.class;
				ret.maxLevel = 90;
				ret.arg = 2200201;
			} 
			else if (id == 2200505) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11019.class;
				ret.maxLevel = 90;
				ret.arg = 2200505;
			} 
			else if (id == 2200704) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11029.class;
				ret.maxLevel = 90;
				ret.arg = 2200704;
			} 
			else if (id == 2200906) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11035.class;
				ret.maxLevel = 90;
				ret.arg = 2200906;
			} 
			else if (id == 2201007) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11039.class;
				ret.maxLevel = 90;
				ret.arg = 2201007;
			} 
			else if (id == 2201201) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11043.class;
				ret.maxLevel = 90;
				ret.arg = 2201201;
			} 
			else if (id == 2201508) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11050.class;
				ret.maxLevel = 90;
				ret.arg = 2201508;
			} 
			else if (id == 2201604) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11051.class;
				ret.maxLevel = 90;
				ret.arg = 2201604;
			} 
			else if (id == 2201608) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11052.class;
				ret.maxLevel = 90;
				ret.arg = 2201608;
			} 
			else if (id == 2201804) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11055.class;
				ret.maxLevel = 90;
				ret.arg = 2201804;
			} 
			else if (id == 2201901) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11056.class;
				ret.maxLevel = 90;
				ret.arg = 2201901;
			} 
			else if (id == 2202001) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11058.class;
				ret.maxLevel = 90;
				ret.arg = 2202001;
			} 
			else if (id == 2202005) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11059.class;
				ret.maxLevel = 90;
				ret.arg = 2202005;
			} 
			else if (id == 2202101) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11060.class;
				ret.maxLevel = 90;
				ret.arg = 2202101;
			} 
			else if (id == 2202304) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11063.class;
				ret.maxLevel = 90;
				ret.arg = 2202304;
			} 
			else if (id == 2202308) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11064.class;
				ret.maxLevel = 90;
				ret.arg = 2202308;
			} 
			else if (id == 2202404) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11066.class;
				ret.maxLevel = 90;
				ret.arg = 2202404;
			} 
			else if (id == 2202601) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11071.class;
				ret.maxLevel = 90;
				ret.arg = 2202601;
			} 
			else if (id == 2202605) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11072.class;
				ret.maxLevel = 90;
				ret.arg = 2202605;
			} 
			else if (id == 2202705) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11074.class;
				ret.maxLevel = 90;
				ret.arg = 2202705;
			} 
			else if (id == 2202808) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11077.class;
				ret.maxLevel = 90;
				ret.arg = 2202808;
			} 
			else if (id == 2202905) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11078.class;
				ret.maxLevel = 90;
				ret.arg = 2202905;
			} 
			else if (id == 2203008) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11081.class;
				ret.maxLevel = 90;
				ret.arg = 2203008;
			} 
			else if (id == 2203101) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11083.class;
				ret.maxLevel = 90;
				ret.arg = 2203101;
			} 
			else if (id == 2203108) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11084.class;
				ret.maxLevel = 90;
				ret.arg = 2203108;
			} 
			else if (id == 2203201) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11086.class;
				ret.maxLevel = 90;
				ret.arg = 2203201;
			} 
			else if (id == 2203304) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11088.class;
				ret.maxLevel = 90;
				ret.arg = 2203304;
			} 
			else if (id == 2203401) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11090.class;
				ret.maxLevel = 90;
				ret.arg = 2203401;
			} 
			else if (id == 2203405) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11091.class;
				ret.maxLevel = 90;
				ret.arg = 2203405;
			} 
			else if (id == 2203505) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11092.class;
				ret.maxLevel = 90;
				ret.arg = 2203505;
			} 
			else if (id == 2203606) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11096.class;
				ret.maxLevel = 90;
				ret.arg = 2203606;
			} 
			else if (id == 2203705) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11098.class;
				ret.maxLevel = 90;
				ret.arg = 2203705;
			} 
			else if (id == 2203708) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11099.class;
				ret.maxLevel = 90;
				ret.arg = 2203708;
			} 
			else if (id == 2203805) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11100.class;
				ret.maxLevel = 90;
				ret.arg = 2203805;
			} 
			else if (id == 2204005) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11105.class;
				ret.maxLevel = 90;
				ret.arg = 2204005;
			} 
			else if (id == 2204206) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11107.class;
				ret.maxLevel = 90;
				ret.arg = 2204206;
			} 
			else if (id == 2204303) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11109.class;
				ret.maxLevel = 90;
				ret.arg = 2204303;
			} 
			else if (id == 2204305) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11110.class;
				ret.maxLevel = 90;
				ret.arg = 2204305;
			} 
			else if (id == 2204306) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11111.class;
				ret.maxLevel = 90;
				ret.arg = 2204306;
			} 
			else if (id == 2204505) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11115.class;
				ret.maxLevel = 90;
				ret.arg = 2204505;
			} 
			else if (id == 2204506) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11116.class;
				ret.maxLevel = 90;
				ret.arg = 2204506;
			} 
			else if (id == 2204601) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11118.class;
				ret.maxLevel = 90;
				ret.arg = 2204601;
			} 
			else if (id == 2204608) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11119.class;
				ret.maxLevel = 90;
				ret.arg = 2204608;
			} 
			else if (id == 2204706) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11121.class;
				ret.maxLevel = 90;
				ret.arg = 2204706;
			} 
			else if (id == 2204901) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11127.class;
				ret.maxLevel = 90;
				ret.arg = 2204901;
			} 
			else if (id == 2205005) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11128.class;
				ret.maxLevel = 90;
				ret.arg = 2205005;
			} 
			else if (id == 2205006) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11129.class;
				ret.maxLevel = 90;
				ret.arg = 2205006;
			} 
			else if (id == 2205105) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11130.class;
				ret.maxLevel = 90;
				ret.arg = 2205105;
			} 
			else if (id == 2205305) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11132.class;
				ret.maxLevel = 90;
				ret.arg = 2205305;
			} 
			else if (id == 2205306) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11133.class;
				ret.maxLevel = 90;
				ret.arg = 2205306;
			} 
			else if (id == 2205405) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11136.class;
				ret.maxLevel = 90;
				ret.arg = 2205405;
			} 
			else if (id == 2205508) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11137.class;
				ret.maxLevel = 90;
				ret.arg = 2205508;
			} 
			else if (id == 2205601) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11139.class;
				ret.maxLevel = 90;
				ret.arg = 2205601;
			} 
			else if (id == 2205708) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11140.class;
				ret.maxLevel = 90;
				ret.arg = 2205708;
			} 
			else if (id == 2206001) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11145.class;
				ret.maxLevel = 90;
				ret.arg = 2206001;
			} 
			else if (id == 2206208) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11148.class;
				ret.maxLevel = 90;
				ret.arg = 2206208;
			} 
			else if (id == 2206308) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11149.class;
				ret.maxLevel = 90;
				ret.arg = 2206308;
			} 
			else if (id == 2206408) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11151.class;
				ret.maxLevel = 90;
				ret.arg = 2206408;
			} 
			else if (id == 2206708) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11155.class;
				ret.maxLevel = 90;
				ret.arg = 2206708;
			} 
			else if (id == 2207007) {
				ret = new DramaInfo();
				ret.dramaClass = Drama11160.class;
				ret.maxLevel = 90;
				ret.arg = 2207007;
			} 
			// A null here means the id has no entry in this table; ids listed only in AfterBattle,
			// such as 2202608 or 1101001, end up here.
			return ret;
		}
	}

}
