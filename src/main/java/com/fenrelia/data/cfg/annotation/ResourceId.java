/*
 * Marks a field that holds a resource name; value is the class passed to UiUtils.getResId to look
 * up its id.
 */
package com.fenrelia.data.cfg.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段保存资源名, 经 UiUtils.getResId(value, name) 转为资源id
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ResourceId {
	Class<?> value();
}
