/*
 * Checks both forms of DigesterUtils.parse, each given a factory that builds a fresh Digester: one
 * pushes a supplied root object for the rules to fill, the other returns the object built from the
 * document.
 */
package net.obnerel.xml;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.digester.Digester;
import org.junit.jupiter.api.Test;

class DigesterUtilsTest {

	@Test
	void parsesWithTheFactorysDigester() throws Exception {
		List names = new ArrayList();
		DigesterUtils.parse(() -> {
			Digester digester = new Digester();
			// Each person element calls add on the top object, the names list, with its name
			// attribute as the single argument, giving ["Ann", "Bo"].
			digester.addCallMethod("people/person", "add", 1);
			digester.addCallParam("people/person", 0, "name");
			return digester;
		}, names, new StringReader("<people><person name=\"Ann\"/><person name=\"Bo\"/></people>"));
		assertEquals(List.of("Ann", "Bo"), names);

		Object built = DigesterUtils.parse(() -> {
			Digester digester = new Digester();
			digester.addObjectCreate("list", ArrayList.class);
			return digester;
		}, new StringReader("<list/>"));
		assertTrue(built instanceof ArrayList);
	}
}
