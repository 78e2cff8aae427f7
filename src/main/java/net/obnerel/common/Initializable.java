package net.obnerel.common;

/**
 * Object that prepares its own state through a no-argument call.
 */
public interface Initializable {
    
    public void initialize();

} // End Initializable interface.
