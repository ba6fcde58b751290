/*
 * Abstract accessor that reads and writes one long value on an Entity.
 */
package cn.telvebex.sdk.accessor;

import cn.telvebex.sdk.model.Entity;

/**
 * long字段访问器
 */
public abstract class LongField {

	public abstract void setValue(Entity object, long value);

	public abstract long getValue(Entity object);
}
