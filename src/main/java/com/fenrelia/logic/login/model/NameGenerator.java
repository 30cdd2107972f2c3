/*
 * Builds random role names from fixed character tables. generateName picks one surname entry, then
 * one first and one second given-name entry from the male or female tables, and sometimes drops
 * the final character. pick supplies each choice, drawing uniformly by index and trimming the
 * entry it draws.
 */
package com.fenrelia.logic.login.model;

import java.util.Random;

/**
 * 角色名生成模块
 */
public class NameGenerator {
	
	/**
	 * Most surname entries are one character, but every entry from the first two-character one to
	 * the end holds two, so a surname adds one or two characters. Entries repeated within a table,
	 * as several in the male first-character table, are drawn proportionally more often because
	 * pick chooses uniformly by index.
	 */
	public static final String[] XING = { "\u674e", "\u738b", "\u5f20", "\u5218", "\u9648", "\u6768", "\u8d75", "\u9ec4",
			"\u5468", "\u5434", "\u5f90", "\u5b59", "\u80e1", "\u6731", "\u9ad8", "\u6797", "\u6cb3", "\u90ed",
			"\u9a6c", "\u7f57", "\u6881", "\u5b8b", "\u90d1", "\u8c22", "\u97e9", "\u5510", "\u51af", "\u4f59",
			"\u8463", "\u8427", "\u7a0b", "\u66f9", "\u9093", "\u8bb8", "\u8881", "\u5085", "\u6c88", "\u66fe",
			"\u5f6d", "\u5415", "\u82cf", "\u5362", "\u848b", "\u8521", "\u8d3e", "\u4e01", "\u9b4f", "\u859b",
			"\u53f6", "\u960e", "\u4f58", "\u6f58", "\u675c", "\u6234", "\u590f", "\u949f", "\u6c6a", "\u7530",
			"\u4efb", "\u59dc", "\u8303", "\u65b9", "\u77f3", "\u59da", "\u8c2d", "\u5ed6", "\u90b9", "\u718a",
			"\u91d1", "\u9646", "\u90dd", "\u5b54", "\u767d", "\u5d14", "\u5eb7", "\u6bdb", "\u4e18", "\u90b1",
			"\u79e6", "\u6c5f", "\u53f2", "\u987e", "\u5019", "\u90b5", "\u5b5f", "\u9f99", "\u4e07", "\u6bb5",
			"\u96f7", "\u94b1", "\u6c64", "\u5c39", "\u9ece", "\u6613", "\u5e38", "\u6b66", "\u4e54", "\u8d3a",
			"\u8d56", "\u9f9a", "\u6587", "\u590f\u4faf", "\u6b27\u9633", "\u6155\u5bb9", "\u592a\u53f2",
			"\u5357\u5bab", "\u62d3\u62e8 ", "\u6fb9\u53f0", "\u957f\u5b59", "\u897f\u95e8", "\u767e\u91cc",
			"\u897f\u91ce", "\u5357\u90ed", "\u7687\u752b", "\u8bf8\u845b", "\u516c\u5b59", "\u6728\u6613",
			"\u8d3a\u5170", "\u53f8\u5f92", "\u5c09\u8fdf" };
	
	/** 男人的名的第一个字 */
	public static final String[] MALE_FIRST = { "\u7ecd", "\u535a", "\u80e4", "\u745e", "\u660e", "\u5929", "\u51ef",
			"\u5065", "\u8000", "\u8427", "\u5b50", "\u8d8a", "\u5b87", "\u667a", "\u81f4", "\u4fca", "\u96e8",
			"\u70e8", "\u5195", "\u6587", "\u4fee", "\u9ece", "\u8fdc", "\u65ed", "\u9e3f", "\u4f1f", "\u8363",
			"\u7ca4", "\u6d69", "\u747e", "\u7693", "\u64ce", "\u5fd7", "\u777f", "\u8f70", "\u5b8f", "\u5f18",
			"\u54f2", "\u96e8", "\u6977", "\u5efa", "\u664b", "\u5929", "\u946b", "\u7131", "\u714a", "\u660a",
			"\u6668", "\u640f", "\u541b", "\u9a9e", "\u708e", "\u5e7f", "\u9e64", "\u8bda", "\u57ce", "\u7199",
			"\u61ff", "\u715c", "\u529b", "\u534e", "\u5d0e", "\u6770", "\u5c55", "\u8bed", "\u5578", "\u5c45",
			"\u7acb", "\u806a", "\u96fe", "\u96ea", "\u6e90", "\u8d3e", "\u5373", "\u4ec1", "\u8363", "\u658c",
			"\u5bbe", "\u9b13", "\u7b54", "\u98de", "\u5c0f", "\u683c", "\u523b", "\u51b3", "\u89c9", "\u7edd",
			"\u7533", "\u5730", "\u975e", "\u51ef", "\u54e5", "\u6208", "\u514b", "\u73c2", "\u52d2", "\u90bb",
			"\u51db", "\u5883", "\u5bfb" };
	
	/** 男人的名的第二个字 */
	public static final String[] MALE_SECOND = { "\u9f50", "\u6587", "\u7965", "\u9716", "\u54f2", "\u7fce", "\u745e",
			"\u96c4", "\u6770", "\u7136", "\u6db5", "\u5f6c", "\u8f69", "\u8f89", "\u8fdc", "\u9a70", "\u6cfd",
			"\u78ca", "\u777f", "\u5434", "\u6d01", "\u7948", "\u822a", "\u5c27", "\u6d9b", "\u742a", "\u7384",
			"\u6cfd", "\u5b87", "\u745c", "\u8c28", "\u82cd", "\u5c04", "\u6e0a", "\u8f70", "\u5b8f", "\u5f18",
			"\u7ff0", "\u6da6", "\u9510", "\u56fd", "\u9e4f", "\u7fbf", "\u68ee", "\u6dfc", "\u94dc", "\u5f3a",
			"\u5899", "\u8d85", "\u4f1f", "\u9a9e", "\u5e7f", "\u708e", "\u4ed9", "\u4fee", "\u5bb6", "\u7fbd",
			"\u9047", "\u6bd3", "\u8c6b", "\u68cb", "\u5176", "\u5802", "\u6653", "\u7b11", "\u5578", "\u5c45",
			"\u679c", "\u5065", "\u601d", "\u677e", "\u611a", "\u4e34", "\u6b87", "\u8d35", "\u6d0b", "\u5f6c",
			"\u6ee8", "\u5bab", "\u8fbe", "\u5c71", "\u51b0", "\u5ba2", "\u519b", "\u7edd", "\u989d", "\u90fd",
			"\u57df", "\u5764", "\u6606", "\u6b4c", "\u9601", "\u9769", "\u79d1", "\u4e50", "\u7b14", "\u9e9f",
			"\u4ee4", "\u661f", "\u98ce" };

	/** 女人的名的第一个字 */
	public static final String[] FEMALE_FIRST = { "\u827e", "\u7d2b", "\u5999", "\u96ea", "\u9cd5", "\u4f73", "\u5ac1",
			"\u6d77", "\u68a6", "\u96c5", "\u745e", "\u6b23", "\u598d", "\u8273", "\u753b", "\u4e4b", "\u5c14",
			"\u521d", "\u601d", "\u5f71", "\u6708", "\u60dc", "\u6155", "\u9999", "\u6613", "\u6c34", "\u8bed",
			"\u96e8", "\u50b2", "\u4ece", "\u66fc", "\u4e91", "\u82e5", "\u51b7", "\u53cc", "\u7426", "\u767d",
			"\u81f3", "\u4e66", "\u542b", "\u95ee", "\u5b9b", "\u8574", "\u65cb", "\u7433", "\u857e", "\u51e1",
			"\u78a7", "\u771f", "\u5de7", "\u5c0f", "\u8fd0", "\u707f", "\u5112", "\u51ac", "\u6625", "\u590f",
			"\u79cb", "\u8309", "\u9752", "\u4eff", "\u71d5", "\u7ae5", "\u77b3", "\u98ce", "\u51e4", "\u8fdc",
			"\u5143", "\u591c", "\u86d9", "\u534a", "\u601c", "\u8863", "\u4f0a", "\u840d", "\u6d41", "\u5e7c",
			"\u5ff5", "\u51dd", "\u5b81", "\u98d8", "\u95ee", "\u5fae", "\u661f", "\u5f69", "\u67f3", "\u6e05",
			"\u542c", "\u84c9", "\u9189", "\u67ab", "\u6697", "\u6b22", "\u5b99", "\u76fc", "\u8299", "\u6c9b",
			"\u7ea6", "\u9e3e", "\u8944" };

	/** 女人的名的第二个字 */
	public static final String[] FEMALE_SECOND = { "\u7433", "\u8431", "\u6db5", "\u5982", "\u8339", "\u5609", "\u836f",
			"\u73b2", "\u742a", "\u6960", "\u6b23", "\u7136", "\u73ca", "\u59d7", "\u68a6", "\u96c5", "\u4e4b",
			"\u6843", "\u7476", "\u6708", "\u73af", "\u5f31", "\u5bb9", "\u5b89", "\u5170", "\u7fe0", "\u8377",
			"\u843d", "\u541b", "\u83b2", "\u5999", "\u4e91", "\u5c9a", "\u971c", "\u53cc", "\u67d4", "\u7075",
			"\u60e0", "\u6167", "\u7434", "\u7b60", "\u6000", "\u795e", "\u747e", "\u5a1c", "\u854a", "\u82b9",
			"\u9065", "\u73cd", "\u513f", "\u6ce2", "\u5bd2", "\u70df", "\u4ee3", "\u6885", "\u5170", "\u7af9",
			"\u83ca", "\u7261", "\u4e39", "\u96c1", "\u5ae3", "\u5f64", "\u7738", "\u6674", "\u51f0", "\u6e90",
			"\u94a5", "\u665a", "\u51cc", "\u65af", "\u4e1d", "\u4f9d", "\u82d7", "\u5fc6", "\u5f71", "\u76c8",
			"\u4ee5", "\u771f", "\u89c5", "\u5e7b", "\u60c5", "\u5fc3", "\u661f", "\u8776", "\u604b", "\u9732",
			"\u873b", "\u83f1", "\u5026", "\u7231", "\u67cf", "\u5bf0", "\u76fc", "\u8299", "\u84c9", "\u5a49",
			"\u96ef", "\u7ea2", "\u7389" };
	
	/**
	 * 随机生成一个名字
	 * 
	 * @param isMale
	 *            true表示生成男名，false表示生成女名
	 * @return 生成的名字
	 */
	public static String generateName(boolean isMale) {
		// c1 and c2 are the first and second given-name tables for the requested sex; the surname
		// table is shared by both.
		String[] c1;
		String[] c2;
		if (isMale) {
			c1 = MALE_FIRST;
			c2 = MALE_SECOND;
		} else {
			c1 = FEMALE_FIRST;
			c2 = FEMALE_SECOND;
		}
		
		// A fresh Random is created per call, so no state is kept between calls.
		Random rand = new Random();
		StringBuilder nameBuilder = new StringBuilder();
		
		// Order matters: surname, then first, then second given-name character, so the cut below
		// removes from the second.
		nameBuilder.append(pick(XING, rand)); // 姓
		nameBuilder.append(pick(c1, rand)); // 名第一个字
		nameBuilder.append(pick(c2, rand)); // 名第二个字
		// 90% 的概率保留完整的名字，10% 的概率去掉最后一个字
		int i = rand.nextInt(100) < 90 ? 0 : 1;
		// Cutting one char from the end removes the second given-name character, since every entry
		// in both second-character tables is one character. With surname S, first F and second C,
		// the full name is SFC and the short one SF; a two-character surname gives four or three
		// characters.
		return nameBuilder.substring(0, nameBuilder.length() - i);
	}

	/**
	 * 随机选取一个字
	 * 
	 * @param candidate
	 *            候选字
	 * @param rand
	 *            随机函数
	 * @return 返回其中的一个字
	 */
	private static String pick(String[] candidate, Random rand) {
		// bound is an index in 0..length-1; an empty table makes nextInt throw
		// IllegalArgumentException.
		int bound = rand.nextInt(candidate.length);
		// trim strips surrounding whitespace so padding in a table entry never reaches the name;
		// an entry of only whitespace would add nothing.
		return candidate[bound].trim();
	}
}
