/*
 * Mutable box around one UpdateCS; value stays null unless set.
 */
package com.qq.WapGame;

/**
 * 游戏更新协议请求包
 * 
 */
public final class UpdateCSHolder {
	public UpdateCS value;

	public UpdateCSHolder() {
	}

	public UpdateCSHolder(UpdateCS value) {
		this.value = value;
	}
}
