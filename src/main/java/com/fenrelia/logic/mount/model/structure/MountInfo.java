/*
 * Static description of a mount: id, name, icon, color byte, and the jta animation name that
 * MountPanel resolves in A.ani.
 */
package com.fenrelia.logic.mount.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

//坐骑开始静态属性相关消息的结构体
@ForReceive({})
public class MountInfo {

	@Order(1) public int mountId;	//坐骑ID
	@Order(2) public String name;//坐骑名字
	@Order(3) public String icon;	//坐骑ICON
	@Order(4) public byte color;	//坐骑颜色
	@Order(5) public String jta;	//坐骑动画类型
}
