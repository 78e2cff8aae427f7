/*
 * Produces a new identifier as a Serializable value, or throws.
 */
package net.obnerel.id;

import java.io.Serializable;

public interface IdentifierGenerator
{

	public Serializable generate()
		throws Exception;
}
