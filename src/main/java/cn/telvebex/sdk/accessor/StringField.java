/*
 * Abstract accessor that reads and writes one String value on an Entity.
 */
package cn.telvebex.sdk.accessor;

import cn.telvebex.sdk.model.Entity;

/**
 * String字段访问器
 */
public abstract class StringField {

	public abstract void setValue(Entity object, String value);

	public abstract String getValue(Entity object);
}
