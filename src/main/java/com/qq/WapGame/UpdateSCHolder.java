/*
 * Mutable box around one UpdateSC; value stays null unless set.
 */
package com.qq.WapGame;

public final class UpdateSCHolder {
	public UpdateSC value;

	public UpdateSCHolder() {
	}

	public UpdateSCHolder(UpdateSC value) {
		this.value = value;
	}
}
