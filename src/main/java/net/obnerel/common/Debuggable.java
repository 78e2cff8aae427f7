/*
 * Contract for objects whose debug mode can be read and switched.
 */
package net.obnerel.common;

public interface Debuggable {
    
    public boolean isDebug();
    public void setIsDebug(boolean debug);
}
