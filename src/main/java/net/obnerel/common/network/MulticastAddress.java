/*
 * Holds a multicast group address string and a port as a serializable value. The port is checked
 * by ValidationUtilities.validatePort on construction, while the address is stored as given.
 */
package net.obnerel.common.network;

import java.io.Serializable;

import net.obnerel.common.ValidationUtilities;

public final class MulticastAddress implements net.obnerel.common.Constants, Serializable {

	private static final long serialVersionUID = 1L;
	private String multicastGroupAddress;
	private int multicastGroupPort;
	
	public MulticastAddress(String multicastGroupAddress, int multicastGroupPort) {
		this.multicastGroupAddress = multicastGroupAddress;
		Class componentClass = null;
		ValidationUtilities.validatePort(componentClass, "MulticastAddress(String,int)", multicastGroupPort);
		this.multicastGroupPort = multicastGroupPort;
	}
	
	/**
	 * Null or any non-MulticastAddress is never equal; otherwise the comparison is left to
	 * NetworkUtilities.isEqual.
	 */
	public final boolean equals(Object valueObject) {
		boolean returnValue = false;
		if ((valueObject != null) && valueObject instanceof MulticastAddress) {
			MulticastAddress value = (MulticastAddress)valueObject;
			returnValue = NetworkUtilities.isEqual(this, value);
		}
		return returnValue;
	}

	/**
	 * Hashes on the port alone, so that objects equal under NetworkUtilities.isEqual share a hash.
	 */
	public final int hashCode() {
		return multicastGroupPort;
	}

	public final String getGroupAddress() {
		return multicastGroupAddress;
	}

	public final int getGroupPort() {
		return multicastGroupPort;
	}

	/**
	 * The text form comes from NetworkUtilities.getXMLString.
	 */
	public final String toString() {
		String returnValue = NetworkUtilities.getXMLString(this);
		return returnValue;
	}
	
}
