/*
 * Exposes the package's JPush message permission name as a string constant.
 */
package com.dorteno.xyth.bolo.uc;

public final class Manifest {
	public final static class permission {
		public static final String JPUSH_MESSAGE = "com.dorteno.xyth.bolo.uc.permission.JPUSH_MESSAGE";
	}
}
