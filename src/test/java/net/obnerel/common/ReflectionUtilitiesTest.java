/*
 * Tests for the reflection helpers, run against JDK types such as ArrayList, String and
 * StringBuffer. They cover loading classes by name, creating instances, finding and invoking
 * methods, checking types, and reading names and stack frames. A last test covers the XML text of
 * a property and its comparator. Each test stands alone, with no shared state.
 */
package net.obnerel.common;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class ReflectionUtilitiesTest {

	@Test
	void loadsAndInstantiatesClasses() {
		assertSame(ArrayList.class, ReflectionUtilities.getClass("java.util.ArrayList"));
		// An unknown class name yields null rather than an exception, and loadClass reports the
		// same case as false.
		assertNull(ReflectionUtilities.getClass("no.such.Type"));
		assertTrue(ReflectionUtilities.loadClass("java.util.ArrayList"));
		assertFalse(ReflectionUtilities.loadClass("no.such.Type"));
		assertTrue(ReflectionUtilities.getInstance("java.util.ArrayList") instanceof ArrayList);
		// The argument and type arrays pair up by position, so the single String.class entry
		// selects the StringBuffer(String) constructor.
		assertEquals("abc", ReflectionUtilities.getInstance(StringBuffer.class, new Object[] { "abc" }, new Class[] { String.class }).toString());
		assertTrue(ReflectionUtilities.hasDefaultConstructor(ArrayList.class));
		// Integer has no no-argument constructor, so this is false.
		assertFalse(ReflectionUtilities.hasDefaultConstructor(Integer.class));
	}

	@Test
	void findsAndInvokesMethods() throws Exception {
		List methods = ReflectionUtilities.getMethodsByName(String.class, "substring");
		// String declares substring(int) and substring(int, int), so exactly two methods match.
		assertEquals(2, methods.size());
		assertEquals(2, ReflectionUtilities.getMethodsByNameIgnoreCase(String.class, "SUBSTRING").size());
		assertFalse(ReflectionUtilities.getMethodsAll(String.class).isEmpty());
		Method one = null;
		for (Object m : methods) {
			// Only substring(int) has one parameter, so the loop ends with that overload.
			if (ReflectionUtilities.getParameterCount((Method) m) == 1) one = (Method) m;
		}
		// The target comes first, then the arguments: "abcde".substring(2) drops two characters
		// and leaves "cde".
		assertEquals("cde", ReflectionUtilities.execute(one, "abcde", new Integer(2)));
		Method length = (Method) ReflectionUtilities.getMethodsByName(String.class, "length").get(0);
		assertEquals(new Integer(3), ReflectionUtilities.execute(length, "abc"));
	}

	@Test
	void testsTypesNamesAndFrames() {
		// The first argument, an instance or a class, is tested against the second type; a List is
		// not assignable to ArrayList, so the reversed pair fails.
		assertTrue(ReflectionUtilities.isAssignableFrom(new ArrayList(), List.class));
		assertFalse(ReflectionUtilities.isAssignableFrom(List.class, ArrayList.class));
		assertTrue(ReflectionUtilities.isInstanceOf("s", "java.lang.CharSequence"));
		// null is an instance of no type.
		assertFalse(ReflectionUtilities.isInstanceOf(null, String.class));
		assertEquals("ArrayList", ReflectionUtilities.getNameOfClass(new ArrayList()));
		assertEquals("java.util", ReflectionUtilities.getNameOfPackage(ArrayList.class));
		// Depth 0 names the method that called the helper, which is this test, not the helper's
		// own frame.
		StackTraceElement frame = ReflectionUtilities.getStackTraceElement(0);
		assertEquals(ReflectionUtilitiesTest.class.getName(), frame.getClassName());
		assertEquals("testsTypesNamesAndFrames", frame.getMethodName());
	}

	@Test
	void propertyWritesItselfAsXml() {
		PropertyImpl property = new PropertyImpl();
		property.setName("colour");
		property.setValue("blue");
		String xml = property.toString();
		assertTrue(xml.contains("colour"), xml);
		assertTrue(xml.contains("blue"), xml);
		// A property compares equal to itself under the shared comparator.
		assertEquals(0, NamedResource.COMPARATOR.compare(property, property));
	}
}
