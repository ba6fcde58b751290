/*
 * Keeps a name-to-accessor map, which getFields returns itself rather than a copy, plus an
 * abstract entity factory. The constructor ignores both of its arguments.
 */
package cn.telvebex.sdk.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 实体描述：按名称存取实体字段的访问器(IntField、LongField、StringField)，以及创建实体的方法
 */
public abstract class EntityDescriptor {

	private final Map<String, Object> fields = new HashMap<String, Object>();

	/**
	 * @param entityClass 所描述的实体类
	 * @param name 实体名称
	 */
	public EntityDescriptor(Class<? extends Entity> entityClass, String name) {
	}

	public abstract Entity createInstance();

	public Map<String, Object> getFields() {
		return fields;
	}
}
