package xt.com.tongyong.id885062;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
	public static final class permission {
		/**
		 * Prefixed with the app package, so renaming the package changes this permission.
		 */
		public static final java.lang.String JPUSH_MESSAGE = "xt.com.tongyong.id885062.permission.JPUSH_MESSAGE";
	}
}
