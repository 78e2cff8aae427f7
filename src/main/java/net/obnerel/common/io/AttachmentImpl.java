/*
 * Mutable bean implementation of Attachment. It holds a name, a size and a content stream, each
 * set independently and each null until set.
 */
package net.obnerel.common.io;

import java.io.InputStream;
import java.io.Serializable;

public final class AttachmentImpl implements Attachment, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The stream is transient, so serialization keeps only name and size. A deserialized copy
	 * returns a null stream.
	 */
	private transient InputStream inputStream = null;
	private String name = null;
	private Long size = null;

	public final InputStream getInputStream() {return inputStream;}

	public final String getName() {return name;}

	public final Long getSize() {return size;}

	public final void setInputStream(InputStream value) {inputStream = value;}

	public final void setName(String value) {name = value;}

	public final void setSize(Long value) {size = value;}

}
