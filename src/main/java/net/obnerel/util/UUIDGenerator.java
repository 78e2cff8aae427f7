package net.obnerel.util;

import net.obnerel.id.UUIDHexGenerator;

/** simple gateway between the consumer and a UUID implementation. */
public class UUIDGenerator
{
    private static final UUIDHexGenerator uuid = new UUIDHexGenerator();
    
    /**
     * Generate a UUID as a String
     */
    public static final String generate()
    {
        return (String) uuid.generate();
    }
}
