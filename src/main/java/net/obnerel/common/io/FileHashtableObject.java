/*
 * Pairs a cached file with its last access time, which cache clearing compares with a four-hour
 * limit to drop idle entries.
 */
package net.obnerel.common.io;

import java.io.File;

final class FileHashtableObject {
	private File file;
	private long lastTimeAccessed;

	FileHashtableObject(File value) { super(); this.setFile(value); return; }

	/**
	 * Each read restamps the access time, so every cache hit delays eviction.
	 */
	final File getFile() { this.lastTimeAccessed = System.currentTimeMillis(); return (this.file); }

	final long getLastTimeAccessed() { return (this.lastTimeAccessed); }

	final void setFile(File value) {
		this.file = value; this.lastTimeAccessed = System.currentTimeMillis(); return;
	}
}
