package net.obnerel.common.security;

/**
 *	interface used when logging in with an Action (for example as being used
 *	in conjunction with second thread) 
 *
 */
public interface LoginAction extends Login, Runnable {
}
