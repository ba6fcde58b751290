package cn.telvebex.sdk.model;

/**
 * 实体基类，其字段由EntityDescriptor描述
 */
public abstract class Entity {
}
