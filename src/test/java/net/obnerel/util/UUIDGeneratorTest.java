/*
 * Checks that each generate() call returns 32 lowercase hex characters and that two consecutive
 * calls differ.
 */
package net.obnerel.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class UUIDGeneratorTest {

	@Test
	void generatesNewHexValueOnEveryCall() {
		String first = UUIDGenerator.generate();
		String second = UUIDGenerator.generate();
		assertTrue(first.matches("[0-9a-f]{32}"), first);
		assertTrue(second.matches("[0-9a-f]{32}"), second);
		assertNotEquals(first, second);
	}
}
