/*
 * Static helpers that create, query and close TCP, UDP and multicast sockets, and the package's
 * server and output-stream objects built on them. Most public methods are overload chains that
 * fill in defaults and end in one method per kind that does the work. The defaults are the local
 * host from getInetAddress(), System.out or System.err for messages, and a packet size of
 * DEFAULT_PACKET_SIZE when none is given. The ServerSocket, DatagramSocket, MulticastSocket and
 * DataInputStream factories print a message and return null when they fail. Client sockets, output
 * streams and sends let IOException reach the caller instead. Sending turns strings into bytes and
 * addresses into connected sockets, then hands the work to Common.sendToServer; the error paths
 * share only the lazily filled networkUtilitiesClass field.
 */
package net.obnerel.common.network;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URL;

import net.obnerel.common.CollectionUtilities;
import net.obnerel.common.ConsoleUtilities;
import net.obnerel.common.ValidationUtilities;
import net.obnerel.util.StringUtil;

/**
 * Every member is static, so callers use the class without an instance. Implementing Constants
 * lets unqualified names such as DEFAULT_PACKET_SIZE resolve to that interface's values.
 */
public final class NetworkUtilities
    implements Constants {

  /**
   * Process-wide debug flag, read by isDebug and written by setIsDebug. Nothing else in this class
   * consults it, and every caller shares the one value.
   */
  private static boolean IS_DEBUG = false;

  /**
   * Opens a second connection to the same remote address and port, bound to the same local address
   * and local port as the given socket. Nothing is carried over from the given socket's streams or
   * options. A null socket returns null.
   */
  public static Socket clone(Socket value)
    throws IOException {
    Socket returnValue = null;
    if (value != null) {
      InetAddress address = value.getInetAddress();
      InetAddress localAddress = value.getLocalAddress();
      int port = value.getPort();
      int localPort = value.getLocalPort();
      // The four-argument constructor binds locally and connects before returning, so bind and
      // connect failures surface here as IOException and a returned socket is already connected.
      returnValue = new Socket(address, port, localAddress, localPort);
    }
    return returnValue;
  }

  /**
   * Closes quietly: null is skipped and any exception from close is discarded, so it can run on an
   * already closed socket or from cleanup code without extra handling.
   */
  public static void close(DatagramSocket value) {
    if (value != null) {
      try {
        value.close();
      } //end try
      catch (Exception e) {
      } //end catch
    } //end if
  }

  /**
   * Same quiet-close rule as the DatagramSocket overload: null is skipped and failures are
   * discarded.
   */
  public static void close(ServerSocket value) {
    if (value != null) {
      try {
        value.close();
      } //end try
      catch (Exception e) {
      } //end catch
    } //end if
  }

  /**
   * Shuts down the output side before closing, so the peer reads end of stream after the data
   * already written. Each step has its own try, so a failing shutdownOutput (for example on an
   * unconnected or already shut-down socket) still lets close run.
   */
  public static void close(Socket value) {
    if (value != null) {
      try {
        value.shutdownOutput();
      } //end try
      catch (Exception e) {
      } //end catch

      try {
        value.close();
      } //end try
      catch (Exception e) {
      } //end catch
    } //end if
  }

  /**
   * Class object of NetworkUtilities, loaded through loadClass the first time an error or
   * validation path needs it and reused afterwards. The check-then-assign is unsynchronized, so
   * concurrent first uses may each load it; Class.forName returns the same Class for the same
   * loader.
   */
  static Class networkUtilitiesClass;

  /**
   * Blocks in receive until one datagram arrives, then returns the packet's backing array. The
   * array is sized to the socket's receive buffer, not to the datagram. A 5-byte datagram on a
   * socket with an 8192-byte buffer yields an 8192-element array whose first 5 bytes are the
   * payload. A null socket returns the shared empty array without blocking. The socket is closed
   * only after a receive that succeeded.
   */
  public static byte[] getArrayOfBytes(DatagramSocket socket, boolean closeSocket)
    throws IOException {
    // Qualified to read the constant from net.obnerel.common.Constants, not from the network
    // Constants this class implements.
    byte[] returnValue = net.obnerel.common.Constants.EMPTY_ARRAY_OF_BYTE;
    if (socket != null) {
      int length = socket.getReceiveBufferSize();
      byte[] bytes = new byte[length];
      DatagramPacket packet = new DatagramPacket(bytes,length);
      // Receive fills at most length bytes; the rest of a longer datagram is dropped.
      socket.receive(packet);
      bytes = packet.getData();
      returnValue = bytes;
      if (closeSocket) {
        close(socket);
      } //end if
    } //end if
    return returnValue;
  }

  /**
   * Connects to the port on the local host. If the local host can't be resolved, the address is
   * null here and the three-argument overload tries to resolve it again.
   */
  public static Socket getClientSocket(int port)
    throws IOException {
    InetAddress address = getInetAddress();
    Socket returnValue = getClientSocket(address, port);
    return returnValue;
  }

  public static Socket getClientSocket(InetAddress address, int port)
    throws IOException {
    Socket returnValue = getClientSocket(address, port, DEFAULT_PACKET_SIZE);
    return returnValue;
  }

  /**
   * Validates the port before any lookup or connection. A null address falls back to the local
   * host, and a size of zero or less falls back to DEFAULT_PACKET_SIZE. The Socket constructor
   * connects at once, so a refused or unreachable server throws IOException to the caller. The
   * buffer sizes are applied to the socket after it is connected.
   */
  public static Socket getClientSocket(InetAddress address, int port, int maximumPacketSize)
    throws IOException {
    Socket returnValue = null;
    String methodName = ".getClientSocket(InetAddress,port)";
    ValidationUtilities.validatePort(networkUtilitiesClass == null ? (networkUtilitiesClass = loadClass("net.obnerel.common.network.NetworkUtilities")) : networkUtilitiesClass, methodName, port);
    if (address == null) {
      address = getInetAddress();
    } //end if
    if (maximumPacketSize <= 0) maximumPacketSize = DEFAULT_PACKET_SIZE;
    returnValue = new Socket(address, port);
    returnValue.setSendBufferSize(maximumPacketSize);
    returnValue.setReceiveBufferSize(maximumPacketSize);
    return returnValue;
  }

  /**
   * The shorter getDatagramSocket overloads fill in the local host, System.err for failure
   * messages and, where no size is given, a size that the four-argument overload turns into
   * DEFAULT_PACKET_SIZE. All of them end in that overload.
   */
  public static DatagramSocket getDatagramSocket(int port) {
    InetAddress address = getInetAddress();
    OutputStream valuePrintStream = System.err;
    DatagramSocket returnValue = getDatagramSocket(address, port, valuePrintStream);
    return returnValue;
  }

  public static DatagramSocket getDatagramSocket(int port, int maximumPacketSize) {
    InetAddress address = getInetAddress();
    OutputStream valuePrintStream = System.err;
    DatagramSocket returnValue = getDatagramSocket(address, port, valuePrintStream, maximumPacketSize);
    return returnValue;
  }

  public static DatagramSocket getDatagramSocket(InetAddress address, int port) {
    OutputStream valuePrintStream = System.err;
    DatagramSocket returnValue = getDatagramSocket(address, port, valuePrintStream, DEFAULT_PACKET_SIZE);
    return returnValue;
  }

  public static DatagramSocket getDatagramSocket(InetAddress address, int port, int maximumPacketSize) {
    OutputStream valuePrintStream = System.err;
    DatagramSocket returnValue = getDatagramSocket(address, port, valuePrintStream, maximumPacketSize);
    return returnValue;
  }

  public static DatagramSocket getDatagramSocket(int port, OutputStream valueOutputStream) {
    InetAddress address = getInetAddress();
    DatagramSocket returnValue = getDatagramSocket(address, port, valueOutputStream, DEFAULT_PACKET_SIZE);
    return returnValue;
  }

  public static DatagramSocket getDatagramSocket(int port, OutputStream valueOutputStream, int maximumPacketSize) {
    InetAddress address = getInetAddress();
    DatagramSocket returnValue = getDatagramSocket(address, port, valueOutputStream, maximumPacketSize);
    return returnValue;
  }

  public static DatagramSocket getDatagramSocket(InetAddress address, int port, OutputStream valueOutputStream) {
    // -1 is a sentinel: the four-argument overload replaces any size of zero or less with
    // DEFAULT_PACKET_SIZE.
    int maximumPacketSize = -1;
    DatagramSocket returnValue = getDatagramSocket(address, port, valueOutputStream, maximumPacketSize);
    return returnValue;
  }

  /**
   * Binds a UDP socket to the given local address and port. A null address binds to the wildcard
   * address, and port 0 lets the system pick a free port. If binding fails, the result stays null
   * and a message goes to valueOutputStream, or to System.err when that is null. A failure only
   * while setting buffer sizes still returns the bound socket, because the assignment has already
   * happened.
   */
  public static DatagramSocket getDatagramSocket(InetAddress address, int port, OutputStream valueOutputStream, int maximumPacketSize) {
    DatagramSocket returnValue = null;
    try {
      if (maximumPacketSize <= 0) maximumPacketSize = DEFAULT_PACKET_SIZE;
      // Binding happens inside the constructor, so a port that another socket holds fails here.
      returnValue = new DatagramSocket(port, address);
      returnValue.setReceiveBufferSize(maximumPacketSize);
      returnValue.setSendBufferSize(maximumPacketSize);
    } //end try
    catch (Throwable t) {
      if (valueOutputStream == null) valueOutputStream = System.err;
      String message = "Could not create DatagramSocket at port " + port;
      ConsoleUtilities.printMessage(networkUtilitiesClass == null ? (networkUtilitiesClass = loadClass("net.obnerel.common.network.NetworkUtilities")) : networkUtilitiesClass, ".getDatagramSocket(InetAddress,int,OutputStream)", message, valueOutputStream);
    } //end catch
    return returnValue;
  }

  /**
   * These overloads resolve the target, which is the local host, a given address, or a server name
   * passed through getInetAddress(String), and end in the three-argument InetAddress form. Unlike
   * getSocketOutputStream, no probe connection is made here.
   */
  public static DatagramSocketOutputStream getDatagramSocketOutputStream(int port)
    throws IOException {
    DatagramSocketOutputStream returnValue = getDatagramSocketOutputStream(port, DEFAULT_PACKET_SIZE);
    return returnValue;
  }

  public static DatagramSocketOutputStream getDatagramSocketOutputStream(int port, int maximumPacketSize)
    throws IOException {
    InetAddress localhost = getInetAddress();
    DatagramSocketOutputStream returnValue = getDatagramSocketOutputStream(localhost, port, maximumPacketSize);
    return returnValue;
  }

  public static DatagramSocketOutputStream getDatagramSocketOutputStream(InetAddress address, int port)
    throws IOException {
    DatagramSocketOutputStream returnValue = getDatagramSocketOutputStream(address, port, DEFAULT_PACKET_SIZE);
    return returnValue;
  }

  /**
   * The packet size goes to the stream as given; this method does not replace values of zero or
   * less.
   */
  public static DatagramSocketOutputStream getDatagramSocketOutputStream(InetAddress address, int port, int maximumPacketSize)
    throws IOException {
    DatagramSocketOutputStream returnValue = new DatagramSocketOutputStream(address, port);
    returnValue.setMaximumPacketSize(maximumPacketSize);
    return returnValue;
  }

  /**
   * A null, blank or local-host name resolves to the local host. A name that can't be resolved
   * gives a null address, which is passed on unchanged.
   */
  public static DatagramSocketOutputStream getDatagramSocketOutputStream(String server, int port)
    throws IOException {
    InetAddress address = getInetAddress(server);
    DatagramSocketOutputStream returnValue = getDatagramSocketOutputStream(address, port, DEFAULT_PACKET_SIZE);
    return returnValue;
  }

  public static DatagramSocketOutputStream getDatagramSocketOutputStream(String server, int port, int maximumPacketSize)
    throws IOException {
    InetAddress address = getInetAddress(server);
    DatagramSocketOutputStream returnValue = getDatagramSocketOutputStream(address, port, maximumPacketSize);
    return returnValue;
  }

  /**
   * Server factories: with no listener given, a DefaultDatagramSocketListener is built around
   * System.out, or around the given stream or stream class. With no address given, the local host
   * is used. Every path ends in the four-argument listener overload, which only constructs the
   * server.
   */
  public static DatagramSocketServer getDatagramSocketServer(int port) {
    OutputStream valueOutputStream = System.out;
    DatagramSocketServer returnValue = getDatagramSocketServer(port, valueOutputStream);
    return returnValue;
  }

  public static DatagramSocketServer getDatagramSocketServer(int port, OutputStream valueOutputStream) {
    DatagramSocketListener listener = new DefaultDatagramSocketListener(valueOutputStream);
    DatagramSocketServer returnValue = getDatagramSocketServer(port, listener);
    return returnValue;
  }

  public static DatagramSocketServer getDatagramSocketServer(int port, DatagramSocketListener listener) {
    DatagramSocketServer returnValue = getDatagramSocketServer(port, listener, DEFAULT_PACKET_SIZE);
    return returnValue;
  }

  public static DatagramSocketServer getDatagramSocketServer(int port, DatagramSocketListener listener, int maximumPacketSize) {
    InetAddress address = getInetAddress();
    DatagramSocketServer returnValue = getDatagramSocketServer(address, port, listener, maximumPacketSize);
    return returnValue;
  }

  public static DatagramSocketServer getDatagramSocketServer(InetAddress address, int port) {
    OutputStream valueOutputStream = System.out;
    DatagramSocketServer returnValue = getDatagramSocketServer(address, port, valueOutputStream);
    return returnValue;
  }

  public static DatagramSocketServer getDatagramSocketServer(InetAddress address, int port, Class outputStreamClass) {
    DatagramSocketServer returnValue = getDatagramSocketServer(address, port, outputStreamClass, DEFAULT_PACKET_SIZE);
    return returnValue;
  }

  public static DatagramSocketServer getDatagramSocketServer(InetAddress address, int port, Class outputStreamClass, int maximumPacketSize) {
    DatagramSocketListener listener = new DefaultDatagramSocketListener(outputStreamClass);
    DatagramSocketServer returnValue = getDatagramSocketServer(address, port, listener, maximumPacketSize);
    return returnValue;
  }

  public static DatagramSocketServer getDatagramSocketServer(InetAddress address, int port, OutputStream valueOutputStream) {
    DatagramSocketServer returnValue = getDatagramSocketServer(address, port, valueOutputStream, DEFAULT_PACKET_SIZE);
    return returnValue;
  }

  public static DatagramSocketServer getDatagramSocketServer(InetAddress address, int port, OutputStream valueOutputStream, int maximumPacketSize) {
    DatagramSocketListener listener = new DefaultDatagramSocketListener(valueOutputStream);
    DatagramSocketServer returnValue = getDatagramSocketServer(address, port, listener, maximumPacketSize);
    return returnValue;
  }

  public static DatagramSocketServer getDatagramSocketServer(InetAddress address, int port, DatagramSocketListener listener) {
    DatagramSocketServer returnValue = getDatagramSocketServer(address, port, listener, DEFAULT_PACKET_SIZE);
    return returnValue;
  }

  /**
   * Nothing beyond construction happens here; binding and starting are left to
   * DatagramSocketServer.
   */
  public static DatagramSocketServer getDatagramSocketServer(InetAddress address, int port, DatagramSocketListener listener, int maximumPacketSize) {
    DatagramSocketServer returnValue = new DatagramSocketServer(address, port, listener, maximumPacketSize);
    return returnValue;
  }

  /**
   * Textual IP of the local host, or null when it can't be resolved, since getInetAddress then
   * returns null and the InetAddress overload maps null to null.
   */
  public static String getHostAddress() {
    InetAddress address = getInetAddress();
    String returnValue = getHostAddress(address);
    return returnValue;
  }

  /**
   * Uses the socket address stored on the packet; for a received packet that is the sender.
   */
  public static String getHostAddress(DatagramPacket value) {
    String returnValue = null;
    if (value != null) {
      SocketAddress address = value.getSocketAddress();
      returnValue = getHostAddress(address);
    } //end if
    return returnValue;
  }

  public static String getHostAddress(InetAddress value) {
    String returnValue = null;
    if (value != null) {
      returnValue = value.getHostAddress();
    } //end if
    return returnValue;
  }

  /**
   * Only an InetSocketAddress carries an InetAddress. Any other SocketAddress subtype yields null,
   * and so does an unresolved InetSocketAddress, whose getAddress() is null.
   */
  public static String getHostAddress(SocketAddress value) {
    String returnValue = null;
    if (value != null) {
      InetAddress valueInetAddress = null;
      if (value instanceof InetSocketAddress) {
        InetSocketAddress address = (InetSocketAddress)value;
        valueInetAddress = address.getAddress();
      } //end if
      if (returnValue == null && valueInetAddress != null) {
        returnValue = getHostAddress(valueInetAddress);
      } //end if
    } //end if
    return returnValue;
  }

  /**
   * Returns the address the socket is bound to. A socket bound to the wildcard address reports the
   * any-local address, not a specific interface.
   */
  public static String getHostAddressLocal(DatagramSocket value) {
    String returnValue = null;
    if (value != null) {
      InetAddress address = value.getLocalAddress();
      returnValue = getHostAddress(address);
    } //end if
    return returnValue;
  }

  public static String getHostAddressLocal(Socket value) {
    String returnValue = null;
    if (value != null) {
      InetAddress address = value.getLocalAddress();
      returnValue = getHostAddress(address);
    } //end if
    return returnValue;
  }

  /**
   * A remote address exists only after connect, so an unconnected DatagramSocket gives a null
   * SocketAddress and this returns null.
   */
  public static String getHostAddressRemote(DatagramSocket value) {
    String returnValue = null;
    if (value != null) {
      SocketAddress address = value.getRemoteSocketAddress();
      returnValue = getHostAddress(address);
    } //end if
    return returnValue;
  }

  public static String getHostAddressRemote(Socket value) {
    String returnValue = null;
    if (value != null) {
      SocketAddress address = value.getRemoteSocketAddress();
      returnValue = getHostAddress(address);
    } //end if
    return returnValue;
  }

  /**
   * Takes the same route as getHostAddress(DatagramPacket) but ends in a name lookup instead of
   * the textual IP.
   */
  public static String getHostName(DatagramPacket value) {
    String returnValue = null;
    if (value != null) {
      SocketAddress address = value.getSocketAddress();
      returnValue = getHostName(address);
    } //end if
    return returnValue;
  }

  public static String getHostName() {
    InetAddress address = getInetAddress();
    String returnValue = getHostName(address);
    return returnValue;
  }

  /**
   * getCanonicalHostName may do a reverse DNS lookup and returns the textual IP when no name is
   * found. Every host-name helper here goes through it and can therefore block on name resolution.
   */
  public static String getHostName(InetAddress value) {
    String returnValue = null;
    if (value != null) {
      returnValue = value.getCanonicalHostName();
    } //end if
    return returnValue;
  }

  public static String getHostName(SocketAddress value) {
    String returnValue = null;
    if (value != null) {
      InetAddress valueInetAddress = null;
      if (value instanceof InetSocketAddress) {
        InetSocketAddress address = (InetSocketAddress)value;
        valueInetAddress = address.getAddress();
      } //end if
      if (returnValue == null && valueInetAddress != null) {
        returnValue = getHostName(valueInetAddress);
      } //end if
    } //end if
    return returnValue;
  }

  /**
   * The local and remote host-name helpers mirror the host-address ones. Local reads the bound
   * address, and remote needs a connected socket or it yields null.
   */
  public static String getHostNameLocal(DatagramSocket value) {
    String returnValue = null;
    if (value != null) {
      InetAddress address = value.getLocalAddress();
      returnValue = getHostName(address);
    } //end if
    return returnValue;
  }

  public static String getHostNameLocal(Socket value) {
    String returnValue = null;
    if (value != null) {
      InetAddress address = value.getLocalAddress();
      returnValue = getHostName(address);
    } //end if
    return returnValue;
  }

  public static String getHostNameRemote(DatagramSocket value) {
    String returnValue = null;
    if (value != null) {
      SocketAddress address = value.getRemoteSocketAddress();
      returnValue = getHostName(address);
    } //end if
    return returnValue;
  }

  public static String getHostNameRemote(Socket value) {
    String returnValue = null;
    if (value != null) {
      SocketAddress address = value.getRemoteSocketAddress();
      returnValue = getHostName(address);
    } //end if
    return returnValue;
  }

  /**
   * Wraps the socket's input stream. A null socket returns null. A closed or unconnected socket,
   * or any other failure, also returns null after a message is printed to valuePrintStream, or to
   * System.err when that is null. Closing the returned stream closes the socket.
   */
  public static DataInputStream getDataInputStream(Socket value) {
    OutputStream valuePrintStream = System.err;
    DataInputStream returnValue = getDataInputStream(value, valuePrintStream);
    return returnValue;
  }

  public static DataInputStream getDataInputStream(Socket value, OutputStream valuePrintStream) {
    DataInputStream returnValue = null;
    if (value != null) {
      try {
        InputStream valueInputStream = value.getInputStream();
        returnValue = new DataInputStream(valueInputStream);
      } //end try
      catch (Throwable t) {
        if (valuePrintStream == null) valuePrintStream = System.err;
        String methodName = " getDataInputStream(Socket,PrintStream)";
        String message = "Unable to obtain PrintStream.";
        ConsoleUtilities.printMessage(networkUtilitiesClass == null ? (networkUtilitiesClass = loadClass("net.obnerel.common.network.NetworkUtilities")) : networkUtilitiesClass, methodName, message, valuePrintStream);
      } //end catch
    } //end if
    return returnValue;
  }

  /**
   * Resolves the machine's own name through InetAddress.getLocalHost. On failure the Throwable is
   * printed to the error stream and null is returned, and every overload that defaults to the
   * local host passes that null on.
   */
  public static InetAddress getInetAddress() {
    InetAddress returnValue = null;
    try {
      returnValue = InetAddress.getLocalHost();
    } //end try
    catch (Throwable t) {
      String methodName = "getInetAddress()";
      ConsoleUtilities.printMessageToError(networkUtilitiesClass == null ? (networkUtilitiesClass = loadClass("net.obnerel.common.network.NetworkUtilities")) : networkUtilitiesClass, methodName, t);
    } //end catch
    return returnValue;
  }

  /**
   * Null, blank and local-host names, as judged by isLocalhost, resolve to getInetAddress(). Any
   * other name goes to the two-argument overload with an empty byte array, which selects its
   * getByName branch. Because isLocalhost runs first, every call with a non-blank name does
   * local-host lookups before the name itself is resolved.
   */
  public static InetAddress getInetAddress(String host) {
    byte[] addressBytes = net.obnerel.common.Constants.EMPTY_ARRAY_OF_BYTE;
    InetAddress returnValue = null;
    if (StringUtil.isNullOrBlank(host) || isLocalhost(host)) {
      returnValue = getInetAddress();
    } //end if
    else {
      returnValue = getInetAddress(host, addressBytes);
    } //end else
    return returnValue;
  }

  /**
   * Picks the factory by which arguments are present. A host and bytes go to getByAddress(host,
   * bytes), which attaches the name without a lookup. A host alone goes to getByName, which may
   * query DNS. Bytes alone go to getByAddress(bytes). With neither, no branch runs and null
   * returns without a message. A failure, such as a byte array whose length is neither 4 nor 16 or
   * an unknown host, is printed once after the branches, and null is returned.
   */
  public static InetAddress getInetAddress(String host, byte[] addressBytes) {
    InetAddress returnValue = null;
    Throwable throwable = null;
    if (!StringUtil.isNullOrBlank(host) &&
        !CollectionUtilities.isNullOrEmpty(addressBytes)) {
      try {
        returnValue = InetAddress.getByAddress(host, addressBytes);
      } //end try
      catch (Throwable t) {
        throwable = t;
      } //end catch
    } //end if
    else if (!StringUtil.isNullOrBlank(host) &&
             CollectionUtilities.isNullOrEmpty(addressBytes)) {
      try {
        returnValue = InetAddress.getByName(host);
      } //end try
      catch (Throwable t) {
        throwable = t;
      } //end catch
    } //end else if
    else if (StringUtil.isNullOrBlank(host) &&
             !CollectionUtilities.isNullOrEmpty(addressBytes)) {
      try {
        returnValue = InetAddress.getByAddress(addressBytes);
      } //end try
      catch (Throwable t) {
        throwable = t;
      } //end catch
    } //end else if
    if (throwable != null) {
      String methodName = "getInetAddress(String,byte[])";
      ConsoleUtilities.printMessageToError(networkUtilitiesClass == null ? (networkUtilitiesClass = loadClass("net.obnerel.common.network.NetworkUtilities")) : networkUtilitiesClass, methodName, throwable);
    } //end if
    return returnValue;
  }

  /**
   * Same default-filling chain as getDatagramSocketServer. The four-argument listener overload
   * builds the same DatagramSocketServer and differs only by installing a
   * MulticastDatagramSocketInitializer on it.
   */
  public static DatagramSocketServer getMulticastClient(int port) {
    OutputStream valueOutputStream = System.out;
    DatagramSocketServer returnValue = getMulticastClient(port, valueOutputStream);
    return returnValue;
  }

  public static DatagramSocketServer getMulticastClient(int port, OutputStream valueOutputStream) {
    DatagramSocketListener listener = new DefaultDatagramSocketListener(valueOutputStream);
    DatagramSocketServer returnValue = getMulticastClient(port, listener);
    return returnValue;
  }

  public static DatagramSocketServer getMulticastClient(int port, DatagramSocketListener listener) {
    DatagramSocketServer returnValue = getMulticastClient(port, listener, DEFAULT_PACKET_SIZE);
    return returnValue;
  }

  public static DatagramSocketServer getMulticastClient(int port, DatagramSocketListener listener, int maximumPacketSize) {
    InetAddress address = getInetAddress();
    DatagramSocketServer returnValue = getMulticastClient(address, port, listener, maximumPacketSize);
    return returnValue;
  }

  public static DatagramSocketServer getMulticastClient(InetAddress address, int port) {
    OutputStream valueOutputStream = System.out;
    DatagramSocketServer returnValue = getMulticastClient(address, port, valueOutputStream);
    return returnValue;
  }

  public static DatagramSocketServer getMulticastClient(InetAddress address, int port, Class outputStreamClass) {
    DatagramSocketServer returnValue = getMulticastClient(address, port, outputStreamClass, DEFAULT_PACKET_SIZE);
    return returnValue;
  }

  public static DatagramSocketServer getMulticastClient(InetAddress address, int port, Class outputStreamClass, int maximumPacketSize) {
    DatagramSocketListener listener = new DefaultDatagramSocketListener(outputStreamClass);
    DatagramSocketServer returnValue = getMulticastClient(address, port, listener, maximumPacketSize);
    return returnValue;
  }

  public static DatagramSocketServer getMulticastClient(InetAddress address, int port, OutputStream valueOutputStream) {
    DatagramSocketServer returnValue = getMulticastClient(address, port, valueOutputStream, DEFAULT_PACKET_SIZE);
    return returnValue;
  }

  public static DatagramSocketServer getMulticastClient(InetAddress address, int port, OutputStream valueOutputStream, int maximumPacketSize) {
    DatagramSocketListener listener = new DefaultDatagramSocketListener(valueOutputStream);
    DatagramSocketServer returnValue = getMulticastClient(address, port, listener, maximumPacketSize);
    return returnValue;
  }

  public static DatagramSocketServer getMulticastClient(InetAddress address, int port, DatagramSocketListener listener) {
    DatagramSocketServer returnValue = getMulticastClient(address, port, listener, DEFAULT_PACKET_SIZE);
    return returnValue;
  }

  public static DatagramSocketServer getMulticastClient(InetAddress address, int port, DatagramSocketListener listener, int maximumPacketSize) {
    DatagramSocketServer returnValue = new DatagramSocketServer(address, port, listener, maximumPacketSize);
    DatagramSocketInitializer initializer = new MulticastDatagramSocketInitializer();
    returnValue.setInitializer(initializer);
    return returnValue;
  }

  /**
   * These overloads pass null for the message stream (System.err is used then) and -1 for the size
   * (DEFAULT_PACKET_SIZE is used then). The port-only forms also pass a null group, which makes
   * the four-argument overload skip joining a group.
   */
  public static MulticastSocket getMulticastSocket(int port)
    throws IOException {
    OutputStream valueOutputStream = null;
    int maximumPacketSize = -1;
    MulticastSocket returnValue = getMulticastSocket(port, valueOutputStream, maximumPacketSize);
    return returnValue;
  }

  public static MulticastSocket getMulticastSocket(int port, OutputStream valueOutputStream) {
    int maximumPacketSize = -1;
    MulticastSocket returnValue = getMulticastSocket(port, valueOutputStream, maximumPacketSize);
    return returnValue;
  }

  public static MulticastSocket getMulticastSocket(int port, int maximumPacketSize) {
    OutputStream valueOutputStream = null;
    MulticastSocket returnValue = getMulticastSocket(port, valueOutputStream, maximumPacketSize);
    return returnValue;
  }

  public static MulticastSocket getMulticastSocket(int port, OutputStream valueOutputStream, int maximumPacketSize) {
    InetAddress address = null;
    MulticastSocket returnValue = getMulticastSocket(address, port, valueOutputStream, maximumPacketSize);
    return returnValue;
  }

  public static MulticastSocket getMulticastSocket(InetAddress address, int port) {
    OutputStream valueOutputStream = null;
    int maximumPacketSize = -1;
    MulticastSocket returnValue = getMulticastSocket(address, port, valueOutputStream, maximumPacketSize);
    return returnValue;
  }

  public static MulticastSocket getMulticastSocket(InetAddress address, int port, OutputStream valueOutputStream) {
    int maximumPacketSize = -1;
    MulticastSocket returnValue = getMulticastSocket(address, port, valueOutputStream, maximumPacketSize);
    return returnValue;
  }

  public static MulticastSocket getMulticastSocket(InetAddress address, int port, int maximumPacketSize) {
    OutputStream valueOutputStream = null;
    MulticastSocket returnValue = getMulticastSocket(address, port, valueOutputStream, maximumPacketSize);
    return returnValue;
  }

  /**
   * Binds a MulticastSocket to the port on the wildcard address; the address argument is used only
   * as the group to join, never for binding. Buffer sizes are set before joining, and a
   * non-multicast address makes joinGroup throw. On any failure a message naming the group and
   * port is printed together with the Throwable. If only the join failed, the bound socket is
   * still returned without group membership; a failed bind returns null.
   */
  public static MulticastSocket getMulticastSocket(InetAddress address, int port, OutputStream valueOutputStream, int maximumPacketSize) {
    MulticastSocket returnValue = null;
    try {
      returnValue = new MulticastSocket(port);
      if (maximumPacketSize <= 0) maximumPacketSize = DEFAULT_PACKET_SIZE;
      returnValue.setReceiveBufferSize(maximumPacketSize);
      returnValue.setSendBufferSize(maximumPacketSize);
      if (address != null) {
        returnValue.joinGroup(address);
      } //end if
    } //end try
    catch (Throwable t) {
      if (valueOutputStream == null) {
        valueOutputStream = System.err;
      } //end if
      String methodName = ".getMulticastSocket(InetAddress,int,OutputStream,int)";
      // getHostName may itself do a reverse lookup while reporting; a null group appears as "null"
      // in the message.
      String message = "Could not establish a MulticastSocket at address=\"" + getHostName(address) +
          "\", port=" + port;
      ConsoleUtilities.printMessage(networkUtilitiesClass == null ? (networkUtilitiesClass = loadClass("net.obnerel.common.network.NetworkUtilities")) : networkUtilitiesClass, methodName, message, t, valueOutputStream);
    } //end catch
    return returnValue;
  }

  public static MulticastSocket getMulticastSocket(String address, int port) {
    OutputStream valueOutputStream = null;
    int maximumPacketSize = -1;
    MulticastSocket returnValue = getMulticastSocket(address, port, valueOutputStream, maximumPacketSize);
    return returnValue;
  }

  public static MulticastSocket getMulticastSocket(String address, int port, OutputStream valueOutputStream) {
    int maximumPacketSize = -1;
    MulticastSocket returnValue = getMulticastSocket(address, port, valueOutputStream, maximumPacketSize);
    return returnValue;
  }

  public static MulticastSocket getMulticastSocket(String address, int port, int maximumPacketSize) {
    OutputStream valueOutputStream = null;
    MulticastSocket returnValue = getMulticastSocket(address, port, valueOutputStream, maximumPacketSize);
    return returnValue;
  }

  /**
   * Resolves the group text first; a resolution failure is reported here and null is returned.
   * Failures after resolution are caught and reported inside the InetAddress overload, so they
   * don't reach this catch.
   */
  public static MulticastSocket getMulticastSocket(String address, int port, OutputStream valueOutputStream, int maximumPacketSize) {
    InetAddress valueInetAddress = null;
    MulticastSocket returnValue = null;
    try {
      valueInetAddress = InetAddress.getByName(address);
      returnValue = getMulticastSocket(valueInetAddress, port, valueOutputStream, maximumPacketSize);
    } //end try
    catch (Throwable t) {
      String message = "Unable to resolve address=\"" + address + "\".";
      if (valueOutputStream == null) valueOutputStream = System.err;
      String methodName = "getMulticastSocket(String,int,Outputsteam,int)";
      ConsoleUtilities.printMessage(networkUtilitiesClass == null ? (networkUtilitiesClass = loadClass("net.obnerel.common.network.NetworkUtilities")) : networkUtilitiesClass, methodName, message, t, valueOutputStream);
    } //end catch
    return returnValue;
  }

  /**
   * Builds a client stream aimed at the server's own address and port, choosing TCP or UDP by the
   * server's class. A null server or any other Server subtype yields null. For a SocketServer the
   * server must already accept connections, because getSocketOutputStream probes it with a
   * connection.
   */
  public static ServerOutputStream getServerOutputStream(Server value)
    throws IOException {
    ServerOutputStream returnValue = null;
    if (value != null) {
      InetAddress address = value.getAddress();
      int port = value.getPort();
      if (value instanceof SocketServer) {
        returnValue = getSocketOutputStream(address, port);
      } //end if
      else if (value instanceof DatagramSocketServer) {
        returnValue = getDatagramSocketOutputStream(address, port);
      } //end else if
    } //end if
    return returnValue;
  }

  /**
   * Defaults mirror getDatagramSocket: the local host's resolved address as the bind address,
   * System.err for messages, and -1 standing for DEFAULT_PACKET_SIZE. Binding to that resolved
   * address, rather than the wildcard, limits listening to that one interface.
   */
  public static ServerSocket getServerSocket(int port) {
    InetAddress address = getInetAddress();
    OutputStream valuePrintStream = System.err;
    ServerSocket returnValue = getServerSocket(address, port, valuePrintStream);
    return returnValue;
  }

  public static ServerSocket getServerSocket(int port, int maximumPacketSize) {
    InetAddress address = getInetAddress();
    OutputStream valuePrintStream = System.err;
    ServerSocket returnValue = getServerSocket(address, port, valuePrintStream, maximumPacketSize);
    return returnValue;
  }

  public static ServerSocket getServerSocket(InetAddress address, int port) {
    OutputStream valuePrintStream = System.err;
    ServerSocket returnValue = getServerSocket(address, port, valuePrintStream);
    return returnValue;
  }

  public static ServerSocket getServerSocket(int port, OutputStream valuePrintStream) {
    InetAddress address = getInetAddress();
    ServerSocket returnValue = getServerSocket(address, port, valuePrintStream);
    return returnValue;
  }

  public static ServerSocket getServerSocket(int port, OutputStream valuePrintStream, int maximumPacketSize) {
    InetAddress address = getInetAddress();
    ServerSocket returnValue = getServerSocket(address, port, valuePrintStream, maximumPacketSize);
    return returnValue;
  }

  public static ServerSocket getServerSocket(InetAddress address, int port, OutputStream valuePrintStream) {
    int maximumPacketSize = -1;
    ServerSocket returnValue = getServerSocket(address, port, valuePrintStream, maximumPacketSize);
    return returnValue;
  }

  /**
   * Binds with a backlog of 50 pending connections. The receive buffer size, set after binding, is
   * the starting size for accepted sockets. A failed bind is printed and null is returned, so
   * callers test for null instead of catching. A failure only in setReceiveBufferSize still
   * returns the bound socket.
   */
  public static ServerSocket getServerSocket(InetAddress address, int port, OutputStream valuePrintStream, int maximumPacketSize) {
    ServerSocket returnValue = null;
    if (maximumPacketSize <= 0) maximumPacketSize = DEFAULT_PACKET_SIZE;
    try {
      returnValue = new ServerSocket(port, 50, address);
      returnValue.setReceiveBufferSize(maximumPacketSize);
    } //end try
    catch (Throwable t) {
      if (valuePrintStream == null) valuePrintStream = System.err;
      String message = "Could not create ServerSocket at port " + port;
      ConsoleUtilities.printMessage(networkUtilitiesClass == null ? (networkUtilitiesClass = loadClass("net.obnerel.common.network.NetworkUtilities")) : networkUtilitiesClass, ".getServerSocket(InetAddress,int,OutputStream)", message, valuePrintStream);
    } //end catch
    return returnValue;
  }

  /**
   * Same target-resolving chain as getDatagramSocketOutputStream, ending in the three-argument
   * InetAddress form.
   */
  public static SocketOutputStream getSocketOutputStream(int port)
    throws IOException {
    SocketOutputStream returnValue = getSocketOutputStream(port, DEFAULT_PACKET_SIZE);
    return returnValue;
  }

  public static SocketOutputStream getSocketOutputStream(int port, int maximumPacketSize)
    throws IOException {
    InetAddress localhost = getInetAddress();
    SocketOutputStream returnValue = getSocketOutputStream(localhost, port, maximumPacketSize);
    return returnValue;
  }

  public static SocketOutputStream getSocketOutputStream(InetAddress address, int port)
    throws IOException {
    SocketOutputStream returnValue = getSocketOutputStream(address, port, DEFAULT_PACKET_SIZE);
    return returnValue;
  }

  public static SocketOutputStream getSocketOutputStream(InetAddress address, int port, int maximumPacketSize)
    throws IOException {
    // Connecting here means an unreachable server fails with an IOException before the stream
    // object is built. The probe is closed at once; each flush opens its own connection.
    Socket valueSocket = getClientSocket(address, port);
    valueSocket.close();
    SocketOutputStream returnValue = new SocketOutputStream(address, port);
    // The size reaches the stream unchanged, while the probe above used DEFAULT_PACKET_SIZE
    // buffers whatever was passed.
    returnValue.setMaximumPacketSize(maximumPacketSize);
    return returnValue;
  }

  public static SocketOutputStream getSocketOutputStream(String server, int port)
    throws IOException {
    InetAddress address = getInetAddress(server);
    SocketOutputStream returnValue = getSocketOutputStream(address, port, DEFAULT_PACKET_SIZE);
    return returnValue;
  }

  public static SocketOutputStream getSocketOutputStream(String server, int port, int maximumPacketSize)
    throws IOException {
    InetAddress address = getInetAddress(server);
    SocketOutputStream returnValue = getSocketOutputStream(address, port, maximumPacketSize);
    return returnValue;
  }

  /**
   * Defaults are a DefaultSocketListener around System.out and the local host when no address is
   * given. The three-argument listener overload passes -1 as the size, and SocketServer receives
   * it as is. Every path ends by constructing a SocketServer.
   */
  public static SocketServer getSocketServer(int port) {
    OutputStream valueOutputStream = System.out;
    SocketServer returnValue = getSocketServer(port, valueOutputStream);
    return returnValue;
  }

  public static SocketServer getSocketServer(int port, int maximumPacketSize) {
    OutputStream valueOutputStream = System.out;
    SocketServer returnValue = getSocketServer(port, valueOutputStream, maximumPacketSize);
    return returnValue;
  }

  public static SocketServer getSocketServer(int port, OutputStream valueOutputStream) {
    SocketListener listener = new DefaultSocketListener(valueOutputStream);
    SocketServer returnValue = getSocketServer(port, listener);
    return returnValue;
  }

  public static SocketServer getSocketServer(int port, OutputStream valueOutputStream, int maximumPacketSize) {
    SocketListener listener = new DefaultSocketListener(valueOutputStream);
    SocketServer returnValue = getSocketServer(port, listener, maximumPacketSize);
    return returnValue;
  }

  public static SocketServer getSocketServer(int port, SocketListener listener) {
    InetAddress address = getInetAddress();
    SocketServer returnValue = getSocketServer(address, port, listener);
    return returnValue;
  }

  public static SocketServer getSocketServer(int port, SocketListener listener, int maximumPacketSize) {
    InetAddress address = getInetAddress();
    SocketServer returnValue = getSocketServer(address, port, listener, maximumPacketSize);
    return returnValue;
  }

  public static SocketServer getSocketServer(InetAddress address, int port, OutputStream valueOutputStream) {
    SocketListener listener = new DefaultSocketListener(valueOutputStream);
    SocketServer returnValue = getSocketServer(address, port, listener);
    return returnValue;
  }

  public static SocketServer getSocketServer(InetAddress address, int port) {
    OutputStream valueOutputStream = System.out;
    SocketServer returnValue = getSocketServer(address, port, valueOutputStream);
    return returnValue;
  }

  public static SocketServer getSocketServer(InetAddress address, int port, int maximumPacketSize) {
    OutputStream valueOutputStream = System.out;
    SocketServer returnValue = getSocketServer(address, port, valueOutputStream, maximumPacketSize);
    return returnValue;
  }

  public static SocketServer getSocketServer(InetAddress address, int port, OutputStream valueOutputStream, int maximumPacketSize) {
    SocketListener listener = new DefaultSocketListener(valueOutputStream);
    SocketServer returnValue = getSocketServer(address, port, listener, maximumPacketSize);
    return returnValue;
  }

  public static SocketServer getSocketServer(InetAddress address, int port, SocketListener listener) {
    int maxiumumPacketSize = -1;
    SocketServer returnValue = getSocketServer(address, port, listener, maxiumumPacketSize);
    return returnValue;
  }

  public static SocketServer getSocketServer(InetAddress address, int port, SocketListener listener, int maximumPacketSize) {
    SocketServer returnValue = new SocketServer(address, port, listener, maximumPacketSize);
    return returnValue;
  }

  /**
   * Tries the text as a URL first. If it is malformed or has an unknown protocol, it is treated as
   * a file path and converted with File.toURL, which makes relative paths absolute against the
   * current directory. Null or blank text, or text that fails both ways, gives null.
   */
  static URL getURL(String value) {
    URL returnValue = null;
    if (!StringUtil.isNullOrBlank(value)) {
      //throws MalformedURLException
      try {
        returnValue = new URL(value);
      } //end inner try
      catch (MalformedURLException e1) {
        try {
          File f = new File(value);
          returnValue = f.toURL();
        } //end try
        catch (MalformedURLException e2) {
        } //end catch
      } //end outer catch
    } //end if
    return returnValue;
  }

  /**
   * Builds a fixed layout with CRLF line ends and a four-space indent, inserting the group text
   * verbatim. A group "grp" with port 5000 gives <multicast_address>, then <host>grp</host>,
   * <port>5000</port> and </multicast_address> on separate lines. A null group gives <host/>,
   * while the port element is always written. A null value gives <multicast_address/>.
   */
  public static String getXMLString(MulticastAddress value) {
    String returnValue;
    if (value == null) {
      returnValue = "<multicast_address/>";
    } //end if
    else {
      String hostString = value.getGroupAddress();
      hostString = hostString != null ?
        "<host>" + hostString + "</host>" :
        "<host/>";
      String portString = value.getGroupPort() + "";
      portString = "<port>" + portString + "</port>";
      returnValue =
          "<multicast_address>\r\n    " +
          hostString + "\r\n" +
          "    " + portString + "\r\n" +
          "</multicast_address>";
    } //end else
    return returnValue;
  }

  public static boolean isDebug() {
    return IS_DEBUG;
  }

  /**
   * True when both are null, when both are the same object, or when both are non-null with equal
   * group addresses (via StringUtil.isEqual) and equal ports. Exactly one null is unequal.
   */
  public static boolean isEqual(MulticastAddress value1, MulticastAddress value2) {
    boolean returnValue =
        value1 == null && value2 == null ||
        value1 == value2 ||
        value1 != null && value2 != null &&
        StringUtil.isEqual(value1.getGroupAddress(), value2.getGroupAddress()) &&
        value1.getGroupPort() == value2.getGroupPort();
    return returnValue;
  }

  public static boolean isLocalhost(String value) {
    String hostAddress = getHostAddress();
    String hostName = getHostName();
    boolean returnValue =
        !StringUtil.isNullOrBlank(value) &&
        (StringUtil.isEqualIgnoreCase(value, "localhost") ||
         StringUtil.isEqualIgnoreCase(value, "local") ||
         StringUtil.isEqualIgnoreCase(value, "127.0.0.1") ||
         StringUtil.isEqualIgnoreCase(value, hostAddress) ||
         StringUtil.isEqualIgnoreCase(value, hostName));
    return returnValue;
  }

  /**
   * Checks TCP, then UDP, on the local host's address: a port counts as free only if both a
   * ServerSocket and a DatagramSocket can be bound and released. A failed bind makes
   * getServerSocket print and return null, so the close on that null throws and the catch marks
   * the port taken. getDatagramSocket also returns null on failure, hence the null test. Checking
   * a taken port therefore prints to System.err, and the answer holds only at the moment of the
   * check.
   */
  public static boolean isPortAvailable(int port) {
    boolean returnValue = true;
    InetAddress address = getInetAddress();
    try {
      ServerSocket socket = getServerSocket(address, port);
      socket.close();
    } //end try
    catch (Throwable t) {
      returnValue = false;
    } //end catch
    if (returnValue == true) {
      try {
        DatagramSocket socket = getDatagramSocket(address, port);
        returnValue = socket != null;
        close(socket);
      } //end try
      catch (Throwable t) {
        returnValue = false;
      } //end catch
    } //end if
    return returnValue;
  }

  /**
   * These overloads fill in the local host and DEFAULT_PACKET_SIZE and turn strings into bytes.
   * Every path ends in Common.sendToServer with the address, port, byte range and size.
   */
  public static void sendToDatagramSocketServer(int port, String value)
    throws IOException {
    InetAddress address = getInetAddress();
    sendToDatagramSocketServer(address, port, value);
  }

  public static void sendToDatagramSocketServer(int port, String value, int maxmimumPacketSize)
    throws IOException {
    InetAddress address = getInetAddress();
    sendToDatagramSocketServer(address, port, value, maxmimumPacketSize);
  }

  public static void sendToDatagramSocketServer(int port, String value, int offset, int length)
    throws IOException {
    InetAddress address = getInetAddress();
    sendToDatagramSocketServer(address, port, value, offset, length);
  }

  public static void sendToDatagramSocketServer(int port, String value, int offset, int length, int maxmimumPacketSize)
    throws IOException {
    InetAddress address = getInetAddress();
    sendToDatagramSocketServer(address, port, value, offset, length, maxmimumPacketSize);
  }

  public static void sendToDatagramSocketServer(int port, byte[] bytes, int offset, int length)
    throws IOException {
    InetAddress address = getInetAddress();
    sendToDatagramSocketServer(address, port, bytes, offset, length);
  }

  public static void sendToDatagramSocketServer(int port, byte[] bytes, int offset, int length, int maxmimumPacketSize)
    throws IOException {
    InetAddress address = getInetAddress();
    sendToDatagramSocketServer(address, port, bytes, offset, length, maxmimumPacketSize);
  }

  public static void sendToDatagramSocketServer(InetAddress address, int port, String value)
    throws IOException {
    sendToDatagramSocketServer(address, port, value, DEFAULT_PACKET_SIZE);
  }

  /**
   * A null or blank string sends nothing and returns normally. getBytes uses the platform default
   * charset, so the bytes sent depend on that setting.
   */
  public static void sendToDatagramSocketServer(InetAddress address, int port, String value, int maxmimumPacketSize)
    throws IOException {
    if (!StringUtil.isNullOrBlank(value)) {
      byte[] bytes = value.getBytes();
      sendToDatagramSocketServer(address, port, bytes, 0, bytes.length, maxmimumPacketSize);
    } //end if
  }

  public static void sendToDatagramSocketServer(InetAddress address, int port, String value, int offset, int length)
    throws IOException {
    sendToDatagramSocketServer(address, port, value, offset, length, DEFAULT_PACKET_SIZE);
  }

  /**
   * offset and length index the encoded bytes, not the characters. In UTF-8, a leading "é" is two
   * bytes, so offset 2 skips just that one character.
   */
  public static void sendToDatagramSocketServer(InetAddress address, int port, String value, int offset, int length, int maxmimumPacketSize)
    throws IOException {
    if (!StringUtil.isNullOrBlank(value)) {
      byte[] bytes = value.getBytes();
      sendToDatagramSocketServer(address, port, bytes, offset, length, maxmimumPacketSize);
    } //end if
  }

  public static void sendToDatagramSocketServer(InetAddress address, int port, byte[] bytes, int offset, int length)
    throws IOException {
    sendToDatagramSocketServer(address, port, bytes, offset, length, DEFAULT_PACKET_SIZE);
  }

  public static void sendToDatagramSocketServer(InetAddress address, int port, byte[] bytes, int offset, int length, int maxmimumPacketSize)
    throws IOException {
    Common.sendToServer(address, port, bytes, offset, length, maxmimumPacketSize);
  }

  /**
   * Streams content over a socket the caller already holds and passes both flags on to
   * Common.sendToServer unchanged.
   */
  public static void sendToSocketServer(Socket socket, InputStream content, boolean closeOutputStream, boolean closeSocket)
    throws IOException {
    Common.sendToServer(socket, content, closeOutputStream, closeSocket);
  }

  /**
   * Mirrors the datagram send chain: local host and DEFAULT_PACKET_SIZE fill gaps, and strings
   * become bytes before the byte-array overloads.
   */
  public static void sendToSocketServer(int port, String value)
    throws IOException {
    InetAddress address = getInetAddress();
    sendToSocketServer(address, port, value);
  }

  public static void sendToSocketServer(int port, String value, int maxmimumPacketSize)
    throws IOException {
    InetAddress address = getInetAddress();
    sendToSocketServer(address, port, value, maxmimumPacketSize);
  }

  public static void sendToSocketServer(int port, String value, int offset, int length)
    throws IOException {
    InetAddress address = getInetAddress();
    sendToSocketServer(address, port, value, offset, length);
  }

  public static void sendToSocketServer(int port, String value, int offset, int length, int maxmimumPacketSize)
    throws IOException {
    InetAddress address = getInetAddress();
    sendToSocketServer(address, port, value, offset, length, maxmimumPacketSize);
  }

  public static void sendToSocketServer(int port, byte[] bytes, int offset, int length)
    throws IOException {
    InetAddress address = getInetAddress();
    sendToSocketServer(address, port, bytes, offset, length);
  }

  public static void sendToSocketServer(int port, byte[] bytes, int offset, int length, int maxmimumPacketSize)
    throws IOException {
    InetAddress address = getInetAddress();
    sendToSocketServer(address, port, bytes, offset, length, maxmimumPacketSize);
  }

  public static void sendToSocketServer(InetAddress address, int port, String value)
    throws IOException {
    sendToSocketServer(address, port, value, DEFAULT_PACKET_SIZE);
  }

  /**
   * Blank or null strings send nothing; bytes come from the platform default charset.
   */
  public static void sendToSocketServer(InetAddress address, int port, String value, int maxmimumPacketSize)
    throws IOException {
    if (!StringUtil.isNullOrBlank(value)) {
      byte[] bytes = value.getBytes();
      sendToSocketServer(address, port, bytes, 0, bytes.length, maxmimumPacketSize);
    } //end if
  }

  public static void sendToSocketServer(InetAddress address, int port, String value, int offset, int length)
    throws IOException {
    sendToSocketServer(address, port, value, offset, length, DEFAULT_PACKET_SIZE);
  }

  public static void sendToSocketServer(InetAddress address, int port, String value, int offset, int length, int maxmimumPacketSize)
    throws IOException {
    if (!StringUtil.isNullOrBlank(value)) {
      byte[] bytes = value.getBytes();
      sendToSocketServer(address, port, bytes, offset, length, maxmimumPacketSize);
    } //end if
  }

  public static void sendToSocketServer(InetAddress address, int port, byte[] bytes, int offset, int length)
    throws IOException {
    sendToSocketServer(address, port, bytes, offset, length, DEFAULT_PACKET_SIZE);
  }

  /**
   * Opens a fresh connection for each call, with send and receive buffers of the given size (zero
   * or less becomes DEFAULT_PACKET_SIZE in getClientSocket). Connection failures throw before
   * anything is sent. This method does not close the socket itself.
   */
  public static void sendToSocketServer(InetAddress address, int port, byte[] bytes, int offset, int length, int maxmimumPacketSize)
    throws IOException {
    Socket valueSocket = getClientSocket(address, port, maxmimumPacketSize);
    sendToSocketServer(valueSocket, bytes, offset, length);
  }

  public static void sendToSocketServer(Socket socket, byte[] bytes, int offset, int length)
    throws IOException {
    Common.sendToServer(socket, bytes, offset, length, true);
  }

  public static void setIsDebug(boolean value) {
    IS_DEBUG = value;
  }

  /**
   * Resolves a class by name with the caller's class loader and turns ClassNotFoundException into
   * NoClassDefFoundError, an unchecked Error. That lets the lazy networkUtilitiesClass lookups in
   * the error paths avoid checked-exception handling.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } //end try
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    } //end catch
  }

}
