/*
 * Named resource whose content is read from a stream and whose size is given as a Long.
 */
package net.obnerel.common.io;

import java.io.InputStream;

import net.obnerel.common.NamedResource;

public interface Attachment extends NamedResource {

	public abstract InputStream getInputStream();

	public abstract Long getSize();

}
