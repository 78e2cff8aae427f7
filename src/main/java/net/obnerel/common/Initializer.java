package net.obnerel.common;

/**
 * Prepares some other object passed in, rather than itself.
 */
public interface Initializer {

    public void initialize(final Object object);
    
} // End Initializer interface.
