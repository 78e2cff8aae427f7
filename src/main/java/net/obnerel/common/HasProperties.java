/*
 * Contract for objects exposing a java.util.Properties set through a getter and setter.
 */
package net.obnerel.common;

import java.util.Properties;

public interface HasProperties {
    
    public Properties getProperties();
    public void setProperties(final Properties property);
    
} // End HasProperties Interface.
