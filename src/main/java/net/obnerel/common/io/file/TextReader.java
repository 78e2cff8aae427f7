/*
 * Reads a text file one line ahead. reset opens a reader on the normalized path and fetches a
 * first TextReaderState through Common, and each getNextLine hands out that state's line while
 * fetching the next one. stateOld holds the state whose line was last returned and stateNew the
 * prefetched one, so hasNext only checks the prefetched line. An IOException from a fetch is kept
 * and thrown by the following getNextLine call.
 */
package net.obnerel.common.io.file;

import java.io.BufferedReader;
import java.io.IOException;

import net.obnerel.common.ConsoleUtilities;
import net.obnerel.common.IOUtilities;
import net.obnerel.common.MathUtilities;

/* 
    Produces a line-by-line reader that keeps track of information
  about the state of the file being read, including the file size in
  bytes and the current character, line, and byte.
 */
public final class TextReader {

    private String filename = null;
    private BufferedReader reader = null;
    private TextReaderState stateOld = null;
    private TextReaderState stateNew = null;

    /**
     * Set when a fetch fails and cleared only by reset, so getNextLine rethrows it on every later
     * call.
     */
    private IOException ioException = null;



    public TextReader (
        String filename) {

        reset (filename);
    }



    public final String getFilename (
    ) {
        return filename;
    }



    public final String getNextLine (
    ) throws IOException {

        // The failure surfaces one call late: the call that hit it still returned the line fetched
        // before.
        if (ioException != null) {
            throw ioException;
        }

        String returnValue = stateNew.getCurrentLineText ();
        // The state of the returned line is kept, so getState describes the line just handed out
        // rather than the prefetched one.
        stateOld = stateNew;

        try {
            stateNew = Common.getTextReaderState (stateNew, reader);
        }
        catch (IOException ioe) {
            ioException = ioe;
        }

        return returnValue;
    }



    public final long getSize (
    ) {
        // Before the first getNextLine only stateNew exists, and that is the state reset filled
        // with the file size.
        TextReaderState state = stateOld != null ? stateOld : stateNew;
        long returnValue =
            state != null ?
                MathUtilities.getPrimitiveLong (state.getTotalBytesSize (), 0) :
                0;

        return returnValue;
    }



    public final TextReaderState getState (
    ) {
        return stateOld;
    }



    public final boolean hasNext (
    ) {
        if (stateNew == null) {
            String methodName = " hasNext()";
            String message =
                "null state for" +
                " filename=\" +" +
                filename +
                "\"";
            ConsoleUtilities.printMessageToOutput (getClass (), methodName, message);
        }

        // A null line text in the prefetched state marks the end of the file; a null state after a
        // failed first fetch also gives false.
        boolean returnValue =
            (stateNew != null) &&
            (stateNew.getCurrentLineText () != null);
        return returnValue;
    }



    public final void reset (
        ) throws IOException {

        reset (filename);
    }



    public final void reset (
        String filename
    ) {
        // Closing first keeps a repeated reset from leaving the earlier reader open.
        IOUtilities.close (reader);
        reader = null;
        stateOld = null;
        stateNew = null;
        ioException = null;

        // ASSERTION: path and filename now normalized
        setFilename (filename);

        try {
            // stateNew is null here, so this is the first fetch from the freshly opened reader.
            stateNew = Common.getTextReaderState (stateNew, reader);
        }
        catch (IOException ioe) {
            ioException = ioe;
        }

        if (stateNew != null) {
            // The size is read only here, once per reset, and this class stores it on the first
            // state.
            long size = IOUtilities.getSize (filename);
            stateNew.setTotalBytesSize (new Long (size));
        }

        if (stateNew == null) {
            String methodName = " reset(String)";
            String message =
                "null state for" +
                " filename=\" +" +
                filename +
                "\"";
            ConsoleUtilities.printMessageToOutput (getClass (), methodName, message);
        }
    }



    private final void setFilename (
        String value
    ) {
        String methodName = " setFilename(String)";
        String message = "String=\"" + value + "\"";
        ConsoleUtilities.printMessageToOutput (getClass (), methodName, message);

        filename = IOUtilities.getNormalizedPath (value);

        message = "String=\"" + value + "\"";
        ConsoleUtilities.printMessageToOutput (getClass (), methodName, message);

        IOUtilities.close (reader);
        reader = IOUtilities.getReaderFromFile (filename);
    }

}

/* end class TextReader */
