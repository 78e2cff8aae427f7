package net.obnerel.common.network.syslog;

import java.io.IOException;

/**
 * The SyslogException class represents Exceptions thrown by the net.obnerel.common.network.syslog classes.
 * <br><br>
 * The class is thread-safe and immutable.
 * <br><br>
 */
public final class SyslogException extends IOException {

    // ///////////////////////////////// //
    // BEGIN: PRIVATE STATIC CONSTANTS //
    // /////////////////////////////// //

    /** @hidden */
    private static final long serialVersionUID = 1L;

    // ////////////////////////////// //
    // BEGIN: PUBLIC CONSTRUCTORS //
    // //////////////////////////// //

    /**
     * Construct a new SyslogException instance with the specified detail message.
     * 
     * @param message the detail message.
     */
    public SyslogException(String message) {
    
        // Because the class extends IOException, code that catches IOException also catches it.
        super(message);
    }
}
