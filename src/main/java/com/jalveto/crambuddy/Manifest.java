package com.jalveto.crambuddy;

public final class Manifest {
	public static final class permission {
		/**
		 * Permission to recieve google cloud messages
		 */
		public static final String C2D_MESSAGE = "com.jalveto.crambuddy.permission.C2D_MESSAGE";
	}
}
