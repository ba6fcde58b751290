/*
 * Abstract accessor that reads and writes one int value on an Entity.
 */
package cn.telvebex.sdk.accessor;

import cn.telvebex.sdk.model.Entity;

/**
 * int字段访问器
 */
public abstract class IntField {

	public abstract void setValue(Entity object, int value);

	public abstract int getValue(Entity object);
}
