/*
 * Exercises CollectionUtilities on lists, arrays, maps, named resources and synchronized lists,
 * and drives a CollectionAction through executeAction. Each test builds fresh collections, so no
 * test depends on another. Several calls take a source and a target, and the assertions fix which
 * argument is which.
 */
package net.obnerel.common;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import net.obnerel.common.security.PrincipalImpl;
import net.obnerel.common.security.SecurityUtilities;

class CollectionUtilitiesTest {

	@Test
	void convertsCopiesFiltersAndChangesCase() {
		// Nulls are kept in place when the array becomes a list; later calls rely on this null to
		// test filtering.
		List list = CollectionUtilities.getList(new Object[] { "a", null, "b" });
		assertEquals(Arrays.asList("a", null, "b"), list);
		Vector vector = CollectionUtilities.getVector(list);
		assertEquals(3, vector.size());
		assertArrayEquals(new Object[] { "a", null, "b" }, CollectionUtilities.getArray(list));
		// Integer objects in the list are unboxed into an int array in the same order.
		assertArrayEquals(new int[] { 1, 2 }, CollectionUtilities.getArrayOfInt(Arrays.asList(new Integer(1), new Integer(2))));
		assertEquals(Arrays.asList("a", "b"), CollectionUtilities.getListWithoutNulls(list));
		// Filtering by String.class drops both the Integer and the null.
		assertEquals(Arrays.asList("x"), CollectionUtilities.getListFiltered(Arrays.asList("x", new Integer(1), null), String.class));
		assertEquals(Arrays.asList("AB", "C"), CollectionUtilities.getListToUpperCase(new String[] { "ab", "c" }));
	}

	@Test
	void checksMembershipEmptinessAndBounds() {
		assertTrue(CollectionUtilities.isIn(3, new int[] { 1, 3 }));
		assertFalse(CollectionUtilities.isIn(2, new int[] { 1, 3 }));
		assertTrue(CollectionUtilities.isInIgnoreCase("B", new String[] { "a", "b" }));
		assertTrue(CollectionUtilities.isNullOrEmpty((Collection) null));
		assertTrue(CollectionUtilities.isNullOrEmpty(new ArrayList()));
		List three = Arrays.asList("a", "b", "c");
		// Valid indexes run from 0 to size minus one, so with three items 2 is inside, while 3 and
		// -1 are out.
		assertFalse(CollectionUtilities.isOutOfBounds(three, 2));
		assertTrue(CollectionUtilities.isOutOfBounds(three, 3));
		assertTrue(CollectionUtilities.isOutOfBounds(three, -1));
		assertEquals(3, CollectionUtilities.getSize(three));
		// Arrays of primitives and of objects both count as arrays; a plain String does not.
		assertTrue(CollectionUtilities.isArray(new int[1]));
		assertTrue(CollectionUtilities.isArray(new boolean[1]));
		assertTrue(CollectionUtilities.isArray(new String[1]));
		assertFalse(CollectionUtilities.isArray("text"));
	}

	@Test
	void looksUpAndChangesMapsTolerantly() {
		HashMap map = new HashMap();
		map.put("Name", "v1");
		assertEquals("v1", CollectionUtilities.getValue(map, "Name"));
		// The two-argument getValue matches the key's case exactly, while getKey with true finds
		// the stored key Name from NAME.
		assertNull(CollectionUtilities.getValue(map, "NAME"));
		assertEquals("Name", CollectionUtilities.getKey(map, "NAME", true));
		assertTrue(CollectionUtilities.hasKey("Name", map));

		// With false an existing value is kept; with true it is replaced.
		CollectionUtilities.put(map, "Name", "v2", false);
		assertEquals("v1", map.get("Name"));
		CollectionUtilities.put(map, "Name", "v2", true);
		assertEquals("v2", map.get("Name"));

		Hashtable table = new Hashtable();
		table.put("a", "1");
		Hashtable more = new Hashtable();
		more.put("b", "2");
		// Entries are copied from the first table into the second, so table gains b.
		CollectionUtilities.addToHashtable(more, table);
		assertEquals("2", table.get("b"));
		CollectionUtilities.remove(table, "a");
		assertFalse(table.containsKey("a"));
	}

	@Test
	void caseSensitiveSearchFlagDecidesHowKeysMatch() {
		HashMap map = new HashMap();
		map.put("Name", "v1");
		Hashtable table = new Hashtable(map);
		// With the last flag false, NAME finds the stored key Name; with it true only the exact
		// case matches. The two map types behave the same.
		assertEquals("v1", CollectionUtilities.getValue(map, "NAME", true, false));
		assertNull(CollectionUtilities.getValue(map, "NAME", true, true));
		assertEquals("v1", CollectionUtilities.getValue(table, "NAME", true, false));
		assertNull(CollectionUtilities.getValue(table, "NAME", true, true));
		assertTrue(CollectionUtilities.hasKey("NAME", map, true, false));
		assertFalse(CollectionUtilities.hasKey("NAME", table, true, true));

		// Removal follows the same flag: true leaves Name in place, false removes it.
		CollectionUtilities.remove(map, "NAME", true, true);
		assertTrue(map.containsKey("Name"));
		CollectionUtilities.remove(map, "NAME", true, false);
		assertFalse(map.containsKey("Name"));
		CollectionUtilities.remove(table, "NAME", true, false);
		assertTrue(table.isEmpty());

		// A null map gives null instead of throwing.
		assertNull(CollectionUtilities.getValue((HashMap) null, "k", true));
		assertNull(CollectionUtilities.getValue((Hashtable) null, "k", true));
	}

	@Test
	void indexesAndSortsNamedResources() {
		// Principals serve as named resources, so lookups and sorting below go by the name each
		// was created with.
		PrincipalImpl b = SecurityUtilities.getPrincipal("b");
		PrincipalImpl a = SecurityUtilities.getPrincipal("a");
		PrincipalImpl upperA = SecurityUtilities.getPrincipal("A");
		List resources = new ArrayList(Arrays.asList(b, a, upperA));

		HashMap byName = CollectionUtilities.getHashMap(Arrays.asList(b, a));
		assertSame(a, byName.get("a"));
		assertSame(b, CollectionUtilities.getHashtable(Arrays.asList(b, a)).get("b"));
		// With false both a and A match a; with true only the exact name matches.
		assertEquals(Arrays.asList(a, upperA), CollectionUtilities.getListOfNamedResource(resources, "a", false));
		assertEquals(Arrays.asList(a), CollectionUtilities.getListOfNamedResource(resources, "a", true));

		// The expected order A, a, b follows character codes, where 'A' (65) precedes 'a' (97).
		assertEquals(Arrays.asList(upperA, a, b), CollectionUtilities.sortNamedResources(resources));
		assertTrue(NamedResource.COMPARATOR.compare(a, b) < 0);
		assertEquals(Arrays.asList("a", "b", "c"), CollectionUtilities.sort(new ArrayList(Arrays.asList("c", "a", "b"))));
		assertArrayEquals(new int[] { 1, 2, 3 }, CollectionUtilities.sort(new int[] { 3, 1, 2 }));
	}

	@Test
	void executeActionProcessesTheListThatInitializeReturns() throws Exception {
		final List processed = new ArrayList();
		// initialize runs first, and its returned list is what process walks, so the null is
		// removed before process ever sees it.
		CollectionAction action = new CollectionAction() {
			protected List initialize(List list) {
				return CollectionUtilities.getListWithoutNulls(list);
			}
			protected Object process(Object item) {
				processed.add(item);
				return ((String) item).toUpperCase();
			}
		};
		// Results are collected in item order from what process returns, giving A then B.
		List result = CollectionUtilities.executeAction(action, Arrays.asList("a", null, "b"));
		assertEquals(Arrays.asList("a", "b"), processed);
		assertEquals(Arrays.asList("A", "B"), result);
		assertThrows(IllegalArgumentException.class, () -> CollectionUtilities.executeAction(null, processed));
	}

	@Test
	void synchronizedOperationsLockOnTheList() {
		List list = Collections.synchronizedList(new ArrayList());
		CollectionUtilities.synchronizedAdd(list, "a");
		CollectionUtilities.synchronizedAddAll(Arrays.asList("b", "c"), list);
		// Removing index 1 returns the removed element b and leaves a and c.
		assertEquals("b", CollectionUtilities.synchronizedRemove(list, 1));
		assertEquals(2, CollectionUtilities.synchronizedSize(list));
		assertEquals(Arrays.asList("a", "c"), list);
		List fixed = Collections.unmodifiableList(list);
		// The five-second limit turns a call that blocks into a test failure instead of a hang.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
			assertThrows(UnsupportedOperationException.class, () -> CollectionUtilities.synchronizedAdd(fixed, "d"));
			// The first argument is the source and the second the target, so adding into the
			// unmodifiable list throws.
			assertThrows(UnsupportedOperationException.class, () -> CollectionUtilities.synchronizedAddAll(list, fixed));
		});
	}

	@Test
	void writesHashtableAsXml() {
		Hashtable table = new Hashtable();
		table.put("a", "1");
		// The named form uses the second argument as root element, writes each entry as an item
		// holding key and value, indents four spaces per level and ends lines with CRLF; the
		// one-argument form names the root hashtable and writes an empty table as a self-closing
		// element.
		assertEquals("<props>\r\n    <item>\r\n        <key>a</key>\r\n        <value>1</value>\r\n    </item>\r\n</props>\r\n",
			CollectionUtilities.getXMLString(table, "props"));
		assertEquals("<hashtable/>", CollectionUtilities.getXMLString(new Hashtable()));
	}
}
