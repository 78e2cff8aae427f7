package net.obnerel.common.io;

import java.io.File;
import java.io.IOException;

import net.obnerel.common.NamedResource;

/**
 * An implementation picks the file that output should go to next. Common.getFile calls it only
 * with a non-null criteria and a non-blank name.
 */
public interface RollingFileCriteria extends NamedResource {
/**
 * <p>Gets a new file, or null</p>
 *
 * @param originalFilename  The name of the file
 * @param header            The header (optional) to write to a new file if/as required
 * @param footer            The footer (optional) to write to an existing file if/as required
 * @param oldFile           The old file
 * @param bytes             The bytes containingdata to write to a file if/as required
 * @return  The file to write to, or null
 */
	public File getNewFile(
		String originalFilename, Object header, Object footer, File oldFile, byte bytes[])
	throws IOException;
}
