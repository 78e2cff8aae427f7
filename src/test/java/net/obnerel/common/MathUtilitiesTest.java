/*
 * Checks the numeric helpers: parsing text to numbers, comparing and equating values across Number
 * types, splitting decimals, narrowing to smaller types and percentages, plus reading yes and no
 * text as booleans.
 */
package net.obnerel.common;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class MathUtilitiesTest {

	@Test
	void parsesTextToNumbersSafely() {
		assertEquals(new Integer(42), MathUtilities.getInteger("42"));
		// Text that does not parse gives null rather than an exception.
		assertNull(MathUtilities.getInteger("4x2"));
		assertEquals(new Long(10000000000L), MathUtilities.getLong("10000000000"));
		assertEquals(new Double(2.5), MathUtilities.getDouble("2.5"));
		// Surrounding spaces are trimmed, but a grouping comma makes the text invalid.
		assertEquals(new BigDecimal("1.25"), MathUtilities.getBigDecimal(" 1.25 "));
		assertNull(MathUtilities.getBigDecimal("1,000"));
		assertEquals(Arrays.asList(new Integer(1), new Integer(2)), MathUtilities.getIntegers(Arrays.asList("1", "2")));
		assertTrue(MathUtilities.isNumber("-12.5"));
		// Exponent notation, empty text and null are all rejected.
		assertFalse(MathUtilities.isNumber("1e3"));
		assertFalse(MathUtilities.isNumber(""));
		assertFalse(MathUtilities.isNumber((String) null));
	}

	@Test
	void comparesNumbersByValue() {
		// compare returns exactly -1, 0 or 1 by value, whatever the Number types. Null sorts
		// first, and NaN sorts above 1.
		assertEquals(-1, MathUtilities.compare(new Integer(1), new Integer(2)));
		assertEquals(1, MathUtilities.compare(new Integer(2), new Integer(1)));
		assertEquals(-1, MathUtilities.compare(new Integer(-5), new Integer(3)));
		assertEquals(-1, MathUtilities.compare(new Integer(-2), new Integer(-1)));
		assertEquals(1, MathUtilities.compare(new Integer(0), new Integer(-5)));
		assertEquals(-1, MathUtilities.compare(new Integer(-5), new Integer(0)));
		assertEquals(1, MathUtilities.compare(new Double(2.5), new Double(2.25)));
		assertEquals(-1, MathUtilities.compare(new Double(2.05), new Double(2.5)));
		assertEquals(0, MathUtilities.compare(new Long(2), new Double(2.0)));
		assertEquals(-1, MathUtilities.compare(null, new Integer(0)));
		assertEquals(1, MathUtilities.compare(new Integer(0), null));
		assertEquals(0, MathUtilities.compare(null, null));
		assertEquals(1, MathUtilities.compare(new Double(Double.NaN), new Integer(1)));
	}

	@Test
	void equalsByValueAcrossTypes() {
		assertTrue(MathUtilities.isEqual(new Short((short) 2), new Double(2.0)));
		// 1e10 is beyond the int range yet still equals the Long, and BigDecimal 2.50 equals 2.5
		// regardless of scale.
		assertTrue(MathUtilities.isEqual(new Double(1e10), new Long(10000000000L)));
		assertTrue(MathUtilities.isEqual(new Double(2.5), new BigDecimal("2.50")));
		assertTrue(MathUtilities.isEqual(new Integer(2), new Long(2)));
		assertFalse(MathUtilities.isEqual(new Integer(2), new Double(2.1)));
		assertFalse(MathUtilities.isEqual(new Integer(2), null));
		assertTrue(MathUtilities.isEqual((Number) null, (Number) null));
	}

	@Test
	void takesPartsSignsNarrowingAndPercent() {
		assertEquals(4L, MathUtilities.getValueBeforeDecimal(4.34f));
		// The digits after the point come back as a whole number, 4.34 giving 34, and 10.0 or 0.0
		// giving 0.
		assertEquals(34L, MathUtilities.getValueAfterDecimal(4.34f));
		assertEquals(0L, MathUtilities.getValueAfterDecimal(10.0f));
		assertEquals(0L, MathUtilities.getValueAfterDecimal(0.0f));
		assertEquals(new Long(0), MathUtilities.getValueAfterDecimal(new Integer(50)));
		assertEquals(new Long(10000000000L), MathUtilities.getValueBeforeDecimal(new Float(1e10f)));
		assertTrue(MathUtilities.isPositive(new Double(0.5)));
		assertTrue(MathUtilities.isNegative(new Integer(-3)));
		assertFalse(MathUtilities.isPositive(new Double(0.0)));
		// Zero, including -0.0, is neither positive nor negative.
		assertFalse(MathUtilities.isNegative(new Double(-0.0)));
		assertFalse(MathUtilities.isPositive(new Integer(0)));
		assertEquals(new Byte((byte) 127), MathUtilities.getByte(127));
		// 128 exceeds the byte maximum of 127, and 40000 exceeds the short maximum of 32767, so
		// both give null.
		assertNull(MathUtilities.getByte(128));
		assertNull(MathUtilities.getShort(new Integer(40000)));
		// 1 of 4 is 25 percent.
		assertEquals(25.0f, MathUtilities.getPercentComplete(1L, 4L), 0.001f);
	}

	@Test
	void readsYesNoTextAsBoolean() {
		assertEquals(Boolean.TRUE, BooleanUtilities.getBoolean("Yes"));
		assertEquals(Boolean.FALSE, BooleanUtilities.getBoolean("f"));
		assertNull(BooleanUtilities.getBoolean("maybe"));
		assertTrue(BooleanUtilities.getBooleanPrimitive("y", false));
		// Unrecognised text falls back to the default passed in.
		assertTrue(BooleanUtilities.getBooleanPrimitive("maybe", true));
		assertEquals(new Byte((byte) 1), BooleanUtilities.getBooleanByte(true));
		assertTrue(BooleanUtilities.isTrue(Boolean.TRUE));
		assertFalse(BooleanUtilities.isFalse(null));
	}
}
