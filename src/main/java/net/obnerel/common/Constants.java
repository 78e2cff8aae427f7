/*
 * Shared constant values: punctuation and whitespace strings, type and resource labels, byte-size
 * and time units, compare results, empty arrays, date patterns, a loopback address and the port
 * range. Any class that implements this interface, as ErrorUtilities does, can use these names
 * without qualifying them, which is how ErrorUtilities refers to SPACE and PERIOD.
 */
package net.obnerel.common;

public interface Constants {

    public static final String AMPERSAND = "&";
    public static final String BLANK = "";
    public static final String BACK_SLASH = "\\";
    public static final String BRACKET_ANGLED_LEFT = "<";
    public static final String BRACKET_ANGLED_RIGHT = ">";
    public static final String BRACKET_LEFT = "[";
    public static final String BRACKET_RIGHT = "]";
    /**
     * Sizes are decimal powers of ten, not powers of 1024: BYTES_1K is 1000 and BYTES_1M is
     * 1,000,000. The long type matters from BYTES_10G upward, since 10,000,000,000 is beyond the
     * int maximum of 2,147,483,647.
     */
    public static final long BYTES_1K = 1000L;
    public static final long BYTES_10K = 10000L;
    public static final long BYTES_100K = 100000L;
    public static final long BYTES_1M = 1000000L;
    public static final long BYTES_10M = 10000000L;
    public static final long BYTES_100M = 100000000L;
    public static final long BYTES_1G = 1000000000L;
    public static final long BYTES_10G = 10000000000L;
    public static final long BYTES_100G = 100000000000L;
    public static final long BYTES_1T = 1000000000000L;
    public static final String CARRIAGE_RETURN = "\n";
    public static final String COLLECTION = "Collection";
    public static final String COLON = ":";
    public static final String COMMA = ",";
    /**
     * These follow the sign convention of Comparable.compareTo and Comparator.compare, where only
     * the sign of a result counts, so a comparison may return other negative or positive numbers
     * than these three.
     */
    public static final int COMPARE_EQUAL = 0;
    public static final int COMPARE_GREATER_THAN = 1;
    public static final int COMPARE_LESS_THAN = -1;
    public static final String CONNECTION = "Connection";
    public static final String CLASS = "Class";
    public static final String CLASS_LOADER = "ClassLoader";
    public static final String CURLY_BRACKET_LEFT = "{";
    public static final String CURLY_BRACKET_RIGHT = "}";
    public static final String DASH = "-";
    public static final String DATAGRAM_SOCKET = "DatagramSocket";
    public static final String DATABASE = "Database";
    /**
     * A date pattern with day first, then month, then four-digit year, separated by slashes;
     * MMddyyyy below puts month first. In java.text.SimpleDateFormat letters, uppercase MM means
     * month, while lowercase mm would mean minutes.
     */
    public static final String ddMMyyyy = "dd/MM/yyyy";
    public static final String DOLLAR = "$";
    public static final String DOUBLE_QUOTE = "\"";
    public static final String EQUAL = "=";
    public static final String ELEMENT = "Element";
    /**
     * Zero-length arrays have no elements that could be changed, so one shared instance can be
     * returned wherever an empty array is wanted, saving an allocation each time.
     */
    public static final byte [] EMPTY_ARRAY_OF_BYTE = new byte[0];
    public static final Object [] EMPTY_ARRAY_OF_OBJECT = new Object[0];
    public static final String [] EMPTY_ARRAY_OF_STRING = new String[0];
    public static final String ERROR = "Error";    
    public static final String FALSE = "false";
    public static final String FILE = "File";    
    public static final String INDENT = "    ";
    public static final String INET_ADDRESS = "InetAddress";
    public static final String INPUT = "Input";
    public static final String INPUT_STREAM = "InputStream";
    public static final String INTEGER = "Integer";
    public static final String LOCALHOST = "Localhost";
    public static final String LOCALHOST_IP_ADDRESS = "127.0.0.1";
    public static final String LOGGER = "Logger";
    /**
     * Each unit is built from the one before: 60,000 is 60 × 1000 ms, 3,600,000 is 60 minutes,
     * 86,400,000 is 24 hours and 604,800,000 is 7 days.
     */
    public static final long MILLISECONDS_ONE_SECOND = 1000L;
    public static final long MILLISECONDS_ONE_MINUTE = 60000L;
    public static final long MILLISECONDS_ONE_HOUR = 3600000L;
    public static final long MILLISECONDS_ONE_DAY = 86400000L;
    public static final long MILLISECONDS_ONE_WEEK = 604800000L;
    /**
     * 31,449,600,000 ms is exactly 52 × 604,800,000, that is 52 weeks or 364 days; like the larger
     * byte sizes it is beyond the int range.
     */
    public static final long MILLISECONDS_ONE_YEAR = 31449600000L;
    public static final String MMddyyyy = "MM/dd/yyyy";
    public static final String NEW_LINE = "\r";
    public static final String NEW_TEXT_LINE = "\r\n";
    public static final String NO = "no";
    /**
     * NULL holds the four-letter text null, whereas NULL_STRING is an actual null reference, so
     * the two cannot stand in for each other in comparisons or string building.
     */
    public static final String NULL = "null";
    public static final String NULL_STRING = null;
    public static final String OBJECT = "Object";
    public static final String OUTPUT = "Output";
    public static final String OUTPUT_STREAM = "OutputStream";
    public static final String PARENTHESIS_LEFT = "(";
    public static final String PARENTHESIS_RIGHT = ")";
    public static final String PASSWORD = "Password";
    public static final String PERCENT = "%";
    public static final String PERIOD = ".";
    public static final String POUND = "#";
    public static final String QUESTION = "?";
    public static final String QUOTE = "\"";
    public static final String READER = "Reader";
    public static final String ROOT = "root";
    public static final String SEMI_COLON = ";";
    public static final String SINGLE_QUOTE = "'";
    public static final String SOCIAL_SECURITY_NUMBER = "Social Security Number";
    public static final String SLASH = "/";
    public static final String SOCKET = "Socket";
    public static final String SPACE = " ";
    public static final String STRING = "String";
    public static final String TAB = "\t";
    public static final String THREAD = "Thread";
    public static final String TRUE = "true";
    public static final String UNDERSCORE = "_";
    public static final String USER = "User";
    public static final String USERNAME = "Username";
    /**
     * Port numbers are unsigned 16-bit values, so 0 to 65535 spans every value such a field can
     * hold.
     */
    public static final int VALID_PORT_MINIMUM = 0;
    public static final int VALID_PORT_MAXIMUM = 65535;
    public static final String YES = "yes";
    public static final String ZERO = "0";

} // End Constants Interface.
