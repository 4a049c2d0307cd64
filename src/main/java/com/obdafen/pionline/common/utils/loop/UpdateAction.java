/*
 * Callback interface whose single method receives the float tpf.
 */
package com.obdafen.pionline.common.utils.loop;

public interface UpdateAction {
	void onUpdate(float tpf);
}
