package net.obnerel.common.network.email;

import java.io.OutputStream;
import java.net.InetAddress;

import net.obnerel.common.network.NetworkUtilities;
import net.obnerel.common.network.Server;

/**
 * Email Server
 */
public class SMTPServer
	extends Server
	implements Constants
{


	//============================================= FIELDS/PROPERTIES ==============================================

	//=========================================== CONSTRUCTION METHODS =============================================

	public SMTPServer(InetAddress inetAddress, OutputStream os)
	{
		// Port 25 and the packet size go both to the socket server factory and to Server, so
		// change them together. The OutputStream reaches only the factory.
		super(NetworkUtilities.getSocketServer(inetAddress, 25, os, DEFAULT_PACKET_SIZE), inetAddress, 25, DEFAULT_PACKET_SIZE);
	}

	//===================================== OVERRIDDEN / INHERITED METHODS =====================================


	//===================================== IMPLEMENTED METHODS ======================================




	//================================= INSTANCE METHODS (Accessor/Income/imput) =================================



	//================================= INSTANCE METHODS (Mutator/Outputing) ================================




	//======================================= UTILITY METHODS ======================================



	//========================================= NON-PUBLIC METHODS ======================================



	//========================================== STATIC METHODS =============================================


}
