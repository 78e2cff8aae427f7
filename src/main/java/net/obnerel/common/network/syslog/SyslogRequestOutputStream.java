package net.obnerel.common.network.syslog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

import net.obnerel.common.ConsoleUtilities;
import net.obnerel.common.HasProperties;
import net.obnerel.common.PropertyUtilities;
import net.obnerel.common.ReflectionUtilities;
import net.obnerel.common.ValidationUtilities;
import net.obnerel.util.StringUtil;

/**
 * SyslogRequestOutputStream is an OutputStream that collects written data. When the output stream is flushed,
 * the collected data is converted into a SyslogRequest object and forwarded to a SyslogRequestHandler.
 */
public final class SyslogRequestOutputStream extends ByteArrayOutputStream implements Constants, HasProperties {

    // ////////////////////////////////////// //
    // BEGIN: PUBLIC INSTANCE METHODS //
    // ////////////////////////////////////// //

    /**
     * This method will cause the data collected in the buffer to be converted into a SyslogRequest
     * and forwarded to the handler.
     */
    public final void flush() throws IOException {
        // buf and count are the inherited ByteArrayOutputStream fields. Only the first count bytes
        // hold written data, and the rest is spare capacity.
        String text = getText(this.buf, this.count);
        SyslogRequest syslogRequest = null;
        // Blank text skips both parsing and the handler, so flushing an empty stream does nothing.
        if (!StringUtil.isNullOrBlank(text)) {
            try {
                // A parse failure is caught and the request is dropped. The text and the cause are
                // printed only when SyslogUtilities.isDebug() is true.
                syslogRequest = SyslogUtilities.getSyslogRequest(text);
            } catch (Throwable throwable) {
                Collection messages = new ArrayList();
                messages.add("Error converting text into SyslogRequest:");
                messages.add(text);
                messages.add(throwable);
                if (SyslogUtilities.isDebug()) {
                    ConsoleUtilities.printMessageToError(this.getClass(), "flush()", messages);
                }
            }
        }
        if (syslogRequest != null) {
            // The handler is resolved on every flush. A null result means the request is silently
            // dropped.
            SyslogRequestHandler handler = getSyslogRequestHandler();
            if (handler != null) {
                try {
                    // Handler failures are swallowed so that flush never throws because of a
                    // handler. They are printed only in debug mode.
                    handler.handle(syslogRequest);
                } catch (Throwable throwable) {
                    if (SyslogUtilities.isDebug()) {
                        ConsoleUtilities.printMessageToError(this.getClass(), "flush()", "An error occured in the processing of the SyslogRequest.", throwable);
                    }
                }
            }
        }
    }

    /**
     * Returns the set of properties being used by the instance.
     * 
     * @return the set of properties being used by the instance.
     */
    public final Properties getProperties() {

        return this.properties;
    }

    // ////////////////////////////////////// //
    // BEGIN: PRIVATE INSTANCE METHODS //
    // ////////////////////////////////////// //

    private final SyslogRequestHandler getSyslogRequestHandler() {
        // A handler set directly takes precedence over the configured class.
        SyslogRequestHandler returnValue = this.handler;
        if (returnValue == null) {
            Class handlerClass = getSyslogRequestHandlerClass();
            // A handler built by reflection is not stored in this.handler, so each flush without a
            // set handler creates a new instance.
            Object valueObject = ReflectionUtilities.getInstance(handlerClass);
            // An object that is not a SyslogRequestHandler, or a failed creation, gives null.
            returnValue = ((valueObject != null) && (valueObject instanceof SyslogRequestHandler)) ? (SyslogRequestHandler) valueObject : null;
        }
        return returnValue;
    }

    private final Class getSyslogRequestHandlerClass() {
        // A class set through setSyslogRequestHandlerClass takes precedence over the properties.
        Class returnValue = this.handlerClass;
        if (returnValue == null) {
            // The handler class name is looked up in the properties under the interface's name.
            String valueString = PropertyUtilities.getPropertyAsString(this.properties, SyslogRequestHandler.class.getName());
            returnValue = ReflectionUtilities.getClass(valueString);
        }
        return returnValue;
    }

    private static String getText(byte[] buffer, int indexStop) {
        // Only the first indexStop bytes are decoded, which matches count at the call site.
        String returnValue = StringUtil.getString(buffer, 0, indexStop);
        returnValue = StringUtil.getStringAfter(returnValue, ": ");
        return returnValue;
    }

    /**
     * A handler set here overrides both handlerClass and the properties.
     */
    final void setSyslogRequestHandler(SyslogRequestHandler value) {
        this.handler = value;
    }

    final void setSyslogRequestHandlerClass(Class value) {

        // All problems are collected and then reported together in one exception.
        boolean isValid = true;
        Object object = null;
        Collection messages = new ArrayList();

        if (value == null) {
            isValid = false;
            messages.add("Class cannot be null.");
        }

        try {
            if (isValid) {
                // This needs an accessible no-argument constructor. The instance exists only for
                // the type check and is discarded.
                object = value.newInstance();
            }
        } catch (Throwable throwable) {
            isValid = false;
            messages.add("Could not instantiate Class using default constructor.");
        }

        // The class is stored only if the check passes. On any failure the previous handlerClass
        // stays in place.
        if (isValid && (object != null)) {
            if (!(object instanceof SyslogRequestHandler)) {
                isValid = false;
                messages.add("Class must inherit from SyslogRequestHandler");
            } else {
                this.handlerClass = value;
            }
        }

        if (!messages.isEmpty()) {
            ValidationUtilities.throwIllegalArguementException(this.getClass(), " setSyslogRequestHandlerClass(Class)", messages);
        }
    }

    /**
     * Sets the properties to be used by the instance.
     * 
     * @param value The properties to be used by the instance.
     * @see net.obnerel.common.network.syslog.SyslogRequestOutputStream#getProperties()
     */
    public final void setProperties(Properties value) {
        // The Properties object is kept by reference, so later changes to it affect how the
        // handler class is looked up.
        this.properties = value;
    }

    // ////////////////////////////////////// //
    // BEGIN: PRIVATE INSTANCE DATA //
    // ////////////////////////////////////// //

    /**
     * The SyslogRequestHandler instance responsible for handling the SyslogRequests
     * that are provided through this OutputStream.
     */
    private SyslogRequestHandler handler = null;

    /**
     * The SyslogRequestHandler class for which instances can be created to handle
     * the SyslogRequests that are provided through this OutputStream.
     */
    private Class handlerClass = null;

    /**
     * The Properties being used for this instance.
     */
    private Properties properties = null;
}
