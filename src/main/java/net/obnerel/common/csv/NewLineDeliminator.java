package net.obnerel.common.csv;

/**
 * Read-only pair of a one- or two-character line break and the index where that break starts.
 */
final class NewLineDeliminator {
	private int index;
	private String value;

	/**
	 * @param value the line break character sequence
	 * @param index index of the first character of the sequence
	 */
	NewLineDeliminator(final String value, final int index) {
		this.value = value;
		this.index = index;
	}

	/**
	 * @return index of the first character of the sequence
	 */
	final int getIndex() {
		return this.index;
	}
	
	/**
	 * @return the line break character sequence
	 */
	final String getValue() {
		return this.value;
	}
}
