package net.obnerel.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

class StringUtilTest {

	@Test
	void checksSearchesAndExtracts() {
		assertTrue(StringUtil.isEqual("a", "a"));
		assertTrue(StringUtil.isEqual(null, null));
		assertTrue(StringUtil.isEqualIgnoreCase("Ab", "aB"));
		assertTrue(StringUtil.startsWith("prefix-rest", "prefix"));
		assertTrue(StringUtil.startsWithIgnoreCase("PREFIX-rest", "prefix"));
		assertTrue(StringUtil.endsWith("file.txt", ".txt"));
		assertTrue(StringUtil.containsValue("haystack", "st"));
		assertTrue(StringUtil.containsValueIgnoreCase("HayStack", "st"));
		assertTrue(StringUtil.contains(new String[] { "a", "b" }, "b"));
		assertTrue(StringUtil.isNumeric("12345"));
		assertFalse(StringUtil.isNumeric("12a"));
		assertTrue(StringUtil.isQuoted("\"q\""));
		assertEquals(4, StringUtil.indexOf("abcabc", "bc", 2));
		assertEquals("rest", StringUtil.getStringAfter("key=rest", "="));
		assertEquals("key", StringUtil.getStringBefore("key=rest", "="));
		assertEquals("mid", StringUtil.getStringBetween("<mid>", "<", ">"));
		assertEquals(3, StringUtil.getNumberOfOccurrences("a,b,c,d", ","));
	}

	@Test
	void splitsByDelimiterAndTokenizes() {
		assertEquals(Arrays.asList("a", "b"), StringUtil.getStringsAsList("a,,b", ","));
		assertArrayEquals(new String[] { "x", "y" }, StringUtil.getStrings("x;y", ";"));
		assertEquals("a", StringUtil.getStringTokenFirst("a/b/c", "/"));
		assertEquals("c", StringUtil.getStringTokenLast("a/b/c", "/"));
		assertEquals("b", StringUtil.getStringToken("a/b/c", "/", 1));
		assertEquals("a/b", StringUtil.getStringTokenizedUpToIndex("a/b/c", "/", 2));
		assertEquals("a/b", StringUtil.getStringTokenizedUpToLastIndex("a/b/c", "/"));
	}

	@Test
	void splitsOnWhiteSpace() {
		assertEquals(Arrays.asList("abc"), StringUtil.getStringsAsList("abc"));
		assertEquals(Arrays.asList("a", "b", "c"), StringUtil.getStringsAsList("a b\nc"));
		assertEquals(Arrays.asList("a", "b", "c", "d"), StringUtil.getStringsAsList("  a  b\r\nc\rd \n"));
		assertEquals(new ArrayList(), StringUtil.getStringsAsList(""));
		assertEquals(new ArrayList(), StringUtil.getStringsAsList(null));
		List words = new ArrayList();
		for (Iterator iterator = StringUtil.getStringsAsIterator("one two"); iterator.hasNext();) {
			words.add(iterator.next());
		}
		assertEquals(Arrays.asList("one", "two"), words);
	}

	@Test
	void trimsUnquotesReplacesPadsAndIndents() {
		assertEquals("bella", StringUtil.getTrimmedString("  bella \n"));
		assertEquals("ab", StringUtil.getTrimmedString("xxabxx", "x"));
		assertEquals("q", StringUtil.getUnquotedString("\"q\""));
		assertEquals("a-b-c", StringUtil.replace("a.b.c", ".", "-"));
		assertEquals("ab**", StringUtil.pad("ab", '*', 4));
		assertEquals("00042", StringUtil.zeroRightJustify("42", 5));
		assertEquals("ababab", StringUtil.getStringRepeated("ab", 3));
		assertEquals("    x", StringUtil.indent("x"));
		assertEquals("FooBar", StringUtil.getStringCamelized("foo_bar"));
	}

	@Test
	void findsLineEndings() {
		assertTrue(StringUtil.hasEndOfLine("a\nb"));
		assertTrue(StringUtil.isSingleLine("ab"));
		assertTrue(StringUtil.isMultipleLines("a\r\nb"));
		assertEquals(2, StringUtil.getNumberOfOccurencesOfEndOfLine("a\nb\r\nc"));
	}

	@Test
	void computesCheckDigitsChecksumsAndHex() {
		assertEquals(3, StringUtil.checkDigit("79927398713"));
		assertTrue(StringUtil.isMod10("79927398713"));
		assertFalse(StringUtil.isMod10("79927398710"));
		assertEquals((byte) ('a' ^ 'b'), StringUtil.calculateChecksum("ab"));
		assertEquals("0aff", StringUtil.getStringAsHex(new byte[] { 10, (byte) 255 }).toLowerCase());
		assertTrue(StringUtil.dump("a\u0001".getBytes()).startsWith("a"));
	}
}
