/*
 * Runtime-kept field marker naming the key a config record uses when it differs from the Java
 * field name.
 */
package com.fenrelia.data.cfg.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 配置文件中对应的键名, 与字段名不同时标出
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldName {
	String value();
}
