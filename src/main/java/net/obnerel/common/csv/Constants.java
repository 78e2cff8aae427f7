package net.obnerel.common.csv;

/**
 * <p>Constants is an interface class holds constants used
 * by the net.obnerel.common.csv package.</p>
 */
public interface Constants  extends net.obnerel.common.Constants {
	/**
	 * Escaped representation written in place of a "\n".
	 */
	public static final String CARRIAGE_RETURN_ESCAPE = "\\n";
	/**
	 * A "\n" followed by a "\r".
	 */
	public static final String CARRIAGE_RETURN_NEW_LINE = "\n\r";
	/**
	 * The prefix of a commented line.
	 */
	public static final String COMMENT_LINE_PREFIX = "# ";
	/**
	 * The placeholder for the CSV delimiter.
	 */
	public static final String CSV_DELIMINATOR = "${CSV.DELIMINATOR}";
	/**
	 * The record delimiter for writing files.
	 */
	public static final String NEW_LINE_CARRIAGE_RETURN = "\r\n";
	/**
	 * Escaped representation written in place of a "\r".
	 */
	public static final String NEW_LINE_ESCAPE = "\\r";
}
