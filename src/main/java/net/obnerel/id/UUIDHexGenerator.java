package net.obnerel.id;

import java.io.Serializable;
import java.util.UUID;

/**
 * Generates a random UUID as 32 hexadecimal digits, without dashes.
 * Holds no state, so one instance may be shared between threads.
 */
public class UUIDHexGenerator
	implements IdentifierGenerator
{

	public Serializable generate()
	{
		return UUID.randomUUID().toString().replace("-", "");
	}
}
