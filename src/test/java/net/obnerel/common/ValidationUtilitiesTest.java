/*
 * Tests for the argument-checking helpers. Most of these throw IllegalArgumentException on bad
 * input and return quietly on good input. They cover blank strings, list and array indices, port
 * numbers, type checks, ZIP code formats, and the formatted message text of the thrown exceptions.
 */
package net.obnerel.common;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class ValidationUtilitiesTest {

	@Test
	void validatesArguments() {
		assertThrows(IllegalArgumentException.class, () -> ValidationUtilities.checkBlankOrNull(""));
		ValidationUtilities.checkBlankOrNull("x");
		assertThrows(IllegalArgumentException.class,
			() -> ValidationUtilities.validateNonEmptyString(ValidationUtilitiesTest.class, ".m()", null));
		// Index 2 is the last valid index of a three-element list; index 3 against a size of 3 is
		// one past the end.
		assertTrue(ValidationUtilities.isValidIndex(2, Arrays.asList("a", "b", "c")));
		assertFalse(ValidationUtilities.isValidIndex(3, 3));
		// 65535 is the highest port allowed; 65536 is rejected.
		ValidationUtilities.validatePort(65535);
		assertThrows(IllegalArgumentException.class, () -> ValidationUtilities.validatePort(65536));
		// String implements CharSequence, so this passes; Integer does not, so the next call
		// throws.
		ValidationUtilities.validateClassInheritance("text", CharSequence.class);
		assertThrows(IllegalArgumentException.class,
			() -> ValidationUtilities.validateClassInheritance(new Integer(1), CharSequence.class));
	}

	@Test
	void checkOutOfBoundsThrowsOnlyOutsideTheList() {
		List three = Arrays.asList("a", "b", "c");
		ValidationUtilities.checkOutOfBounds(three, 1);
		ValidationUtilities.checkOutOfBounds(three.toArray(), 0);
		// Both edges are rejected: the size itself (3) and -1.
		assertThrows(IllegalArgumentException.class, () -> ValidationUtilities.checkOutOfBounds(three, 3));
		assertThrows(IllegalArgumentException.class, () -> ValidationUtilities.checkOutOfBounds(three, -1));
		assertThrows(IllegalArgumentException.class, () -> ValidationUtilities.checkOutOfBounds(three.toArray(), 5));
	}

	@Test
	void zipCodesAreFiveOrNineDigits() {
		// Five digits, nine digits, and 5+4 digits with a hyphen are all accepted.
		ValidationUtilities.validateZipCode("12345");
		ValidationUtilities.validateZipCode("123456789");
		ValidationUtilities.validateZipCode("12345-6789");
		// Each bad form, including null, must throw; the input is passed as the assertion message
		// so a failure names the case.
		for (String bad : new String[] { "-1234", "1234.", " 1234", "12345-678.", "-1234-5678", "1234", "1234-56789", null }) {
			assertThrows(IllegalArgumentException.class, () -> ValidationUtilities.validateZipCode(bad), String.valueOf(bad));
		}
	}

	@Test
	void throwsFormattedExceptions() {
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
			() -> ValidationUtilities.throwIllegalArguementException(ValidationUtilitiesTest.class, ".m()", "bad value"));
		// The message is the simple class name, then the method text, then ": ", then the detail.
		assertEquals("ValidationUtilitiesTest.m(): bad value", e.getMessage());
		IllegalStateException state = assertThrows(IllegalStateException.class,
			() -> ValidationUtilities.throwIllegalStateException(ValidationUtilitiesTest.class, ".m()", "state"));
		assertTrue(state.getMessage().endsWith("state"));
	}
}
