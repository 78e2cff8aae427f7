/*
 * Base for runnable tasks with a Properties bag that is created on first get; setProperties(null)
 * makes the next get create a fresh empty one.
 */
package net.obnerel.common.thread;

import java.util.Properties;

import net.obnerel.common.HasProperties;

public abstract class Executable implements Constants, HasProperties, Runnable {
	
	private Properties properties = null;
	
	public final Properties getProperties() {
		if (properties == null) {
			properties = new Properties();
		}
		
		return properties;
	}
	
	public final void setProperties(Properties value) {
		properties = value;
	}
	
	public abstract void run();

}
