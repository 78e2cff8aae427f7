/*
 * Holds one snapshot of a TextReader's progress: the line text just read, its line number, the
 * bytes and characters read so far, and the file's total size. Every field starts null, so a
 * reader such as TextReader.getSize has to treat a missing size as zero.
 */
package net.obnerel.common.io.file;

/*
    Stores the current state of a text reader.
 */
public final class TextReaderState {

    private Long currentLineNumber = null;
    private String currentLineText = null;
    private Long totalBytesRead = null;
    private Long totalBytesSize = null;
    private Long totalCharactersRead = null;



    /* get accessor methods */
    public final Long getCurrentLineNumber (
    ) {
        return currentLineNumber;
    }



    public final String getCurrentLineText (
    ) {
        return currentLineText;
    }



    public final Long getTotalBytesRead (
    ) {
        return totalBytesRead;
    }



    public final Long getTotalBytesSize (
    ) {
        return totalBytesSize;
    }



    public final Long getTotalCharactersRead (
    ) {
        return totalCharactersRead;
    }



    /* set accessor methods */
    public final void setCurrentLineNumber (
        Long value
    ) {
        currentLineNumber = value;
    }



    /**
     * Unlike the other setters this one is protected, so in this final class only code in the same
     * package can set the line text; a null text is what TextReader.hasNext reads as the end of
     * the file.
     */
    protected final void setCurrentLineText (
        String value
    ) {
        currentLineText = value;
    }



    public final void setTotalBytesRead (
        Long value
    ) {
        totalBytesRead = value;
    }



    public final void setTotalBytesSize (
        Long value
    ) {
        totalBytesSize = value;
    }



    public final void setTotalCharactersRead (
        Long value
    ) {
        totalCharactersRead = value;
    }

}

/* end class TextReaderState */
