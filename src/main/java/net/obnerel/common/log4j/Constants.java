/*
 * Defaults shared by the package: the layout Common falls back to and the stream Log4JAppender
 * starts with.
 */
package net.obnerel.common.log4j;

import java.io.OutputStream;

import org.apache.log4j.Layout;

public interface Constants extends net.obnerel.common.Constants {
	
	public Layout DEFAULT_LAYOUT = new SimpleLayout();
	
	public OutputStream DEFAULT_OUTPUT_STREAM = System.out;
	
}
