package net.obnerel.common.network.email;

/**
 * General constants.
 */
public interface Constants extends net.obnerel.common.network.Constants
{
}
