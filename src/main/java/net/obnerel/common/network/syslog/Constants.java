/*
 * Defaults for the syslog sender: port 514, server "localhost", default tag and 1024-byte packet
 * size.
 */
package net.obnerel.common.network.syslog;

public interface Constants extends net.obnerel.common.Constants {
   public static final int SYSLOG_PORT = 514;
   public static String DEFAULT_SERVER = "Localhost".toLowerCase();
   public static String DEFAULT_TAG = "SysLogger";
   public static final int DEFAULT_PACKET_SIZE = 1024;
   
}
