/*
 * Plain holder pairing an animation resource id with its x and y position.
 */
package com.fenrelia.logic.caves.model.structure;

/**
 * 动画文件和它的位置
 */
public class AnimationInfo {
	public String id_;
	public int x_;
	public int y_;

	public AnimationInfo(String id_, int x_, int y_) {
		this.id_ = id_;
		this.x_ = x_;
		this.y_ = y_;
	}
}
