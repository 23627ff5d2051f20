/*
 * Declares a single no-argument callback named getActivityResources.
 */
package com.jaldafen.glgame;

public interface ActivityResources {
	public void getActivityResources();

}
