package net.obnerel.common.network.syslog;

/**
 * The SyslogRequestHandler interface can be implemented to provide rules for handling Syslog requests.
 * <br><br>
 * USAGE: <blockquote><code>
 * <pre>
 * class MySyslogRequestHandler implements SyslogRequestHandler {
 *     
 *     public MySyslogRequestHandler() {
 *         super();
 *     }
 * 
 *     public void handle(SyslogRequest request) {
 *     	
 *           // do things with the request
 *     }
 * }
 * </pre>
 * </code></blockquote>
 * <br>
 */
public interface SyslogRequestHandler {

	// ////////////////////// //
	// BEGIN: PUBLIC METHODS //
	// //////////////////// //

    /**
     * This method is called to perform whatever action this handler will perform with the request.
     * 
     * @param request the Syslog request to be handled.
     */
    public void handle(SyslogRequest request);
}
