/*
 * Tests the SecurityUtilities helpers that build a username and password login and add principals
 * to a JAAS subject.
 */
package net.obnerel.common.security;

import static org.junit.jupiter.api.Assertions.*;

import java.security.Principal;

import javax.security.auth.Subject;

import org.junit.jupiter.api.Test;

class SecurityUtilitiesTest {

	@Test
	void loginKeepsUsernameAndPasswordAsGiven() {
		Login login = SecurityUtilities.getLogin("alice", "secret");
		assertEquals("alice", login.getUsername());
		assertEquals("secret", login.getPassword());

		// A null password is kept as null rather than replaced.
		Login noPassword = SecurityUtilities.getLogin("bob", null);
		assertEquals("bob", noPassword.getUsername());
		assertNull(noPassword.getPassword());
	}

	@Test
	void addPrincipalAddsNamedPrincipalsAndSkipsBlankNames() {
		Subject subject = new Subject();
		SecurityUtilities.addPrincipal("alice", subject);
		SecurityUtilities.addPrincipal(SecurityUtilities.getPrincipal("bob"), subject);
		// Empty and null names add nothing, so only alice and bob remain in the subject.
		SecurityUtilities.addPrincipal("", subject);
		SecurityUtilities.addPrincipal((String) null, subject);

		assertEquals(2, subject.getPrincipals().size());
		java.util.Set names = new java.util.HashSet();
		for (Principal p : subject.getPrincipals()) {
			names.add(p.getName());
		}
		assertEquals(new java.util.HashSet(java.util.Arrays.asList("alice", "bob")), names);
	}
}
