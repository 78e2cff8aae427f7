package net.obnerel.common.io.file;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import net.obnerel.common.CollectionUtilities;
import net.obnerel.common.ConsoleUtilities;
import net.obnerel.common.IOUtilities;
import net.obnerel.common.thread.Stoppable;
import net.obnerel.common.thread.StoppableCriteria;
import net.obnerel.util.StringUtil;

/*
     This class holds mappings of directories or filenames to listeners for 
   those objects, and notifies the listeners when a file is created, changed,
   or removed.
*/
class FileMonitor implements Runnable, Stoppable, StoppableCriteria {

    // filename key, FileInfo value
    private Hashtable fileInfoHashtable = new Hashtable ();

    // is the thread currently executing its listen method?
    boolean isRunning = false;

    // filename key, List value
    private Hashtable listeners = new Hashtable ();

    // stop signal
    boolean stop = false;



    /**
     * A scan is skipped while isRunning is set, so a call that arrives during a scan does not
     * start a second one. Each key's stored FileInfo is compared with a fresh one, and listeners
     * hear only about differences.
     */
    public final void run (
    ) {

        if (!isRunning) {
            isRunning = true;

            Iterator iterator = CollectionUtilities.getIterator (fileInfoHashtable.keys ());

            while (iterator.hasNext ()) {

                String filename = (String)iterator.next ();
                Object oldValue = CollectionUtilities.getValue (fileInfoHashtable, filename, true);
                FileInfo oldFileInfo = (FileInfo)oldValue;
                FileInfo newFileInfo = Common.getFileInfo (filename);

                // A change means any difference by FileInfo.equals. An unchanged file or directory
                // produces no event and keeps its stored state.
                if (!newFileInfo.equals (oldFileInfo)) {
                    // notify the FileInfo of the change, before adding the 
                    // new file info to the hashtable
                    notify (filename, newFileInfo, oldFileInfo);

                    // store the new state for this file or directory
                    CollectionUtilities.put (fileInfoHashtable, filename, newFileInfo, true, true);
                }
            }

            // Clearing the flag lets the next call to run scan again.
            isRunning = false;
        }
    }



    /**
     * A null or blank filename, or a null listener, is ignored. The path is normalized so that
     * different spellings of one file share a single key.
     */
    public final void addListener (
        String filename, FileListener listener) {

        if (!StringUtil.isNullOrBlank (filename) && (listener != null)) {
            filename = IOUtilities.getNormalizedPath (filename);
            List list = getListeners (filename);

            // Adding the same listener twice for a file leaves one entry, so it is notified once
            // per change.
            if (!list.contains (listener)) {
                list.add (listener);
            }

            // The current state is recorded only when the file is first registered, so the first
            // scan reports changes made after registration rather than the file's existence.
            if (!CollectionUtilities.hasKey (
                filename, fileInfoHashtable, true)
            ) {
                FileInfo fileInfo = Common.getFileInfo (filename);
                fileInfoHashtable.put (filename, fileInfo);
            }

            // When the key already exists, the stored list was returned by getListeners and has
            // already been updated above.
            if (!CollectionUtilities.hasKey (
                filename, listeners, true)
            ) {
                listeners.put (filename, list);
            }
        }
    }



    // if the filename does not exist as a key in the hashtable, then
    // this method will return an empty list. The list is not stored as
    // a value to the filename key unless addListener is called
    private final List getListeners (
        String filename) {

        Object value = 
            CollectionUtilities.getValue (listeners, filename, true);
        // A value that is not a List is treated as absent.
        List returnValue =
            (value != null) && (value instanceof List)  ?
                (List)value :
                new ArrayList ();

        return returnValue;
    }



    /**
     * The stop criterion holds once stop has been requested through setStop, or once no file or
     * directory is monitored, which happens after the last listener of every file is removed.
     */
    public final boolean getStop (
    ) {
        boolean returnValue = stop || fileInfoHashtable.isEmpty ();
        return returnValue;
    }



    public final boolean isStopped (
    ) {
        return !isRunning;
    }



    // it is assumed that the name/value pair already exists in the hashtables
    public void notify (
        String filename, FileInfo newFileInfo, FileInfo oldFileInfo
    ) {
        FileEvent event = Common.getFileEvent (filename, newFileInfo, oldFileInfo);
        FileListener listener = null;
        Iterator iterator = CollectionUtilities.getIterator (getListeners (filename));

        while (iterator.hasNext ()) {
            listener = (FileListener)iterator.next ();

            try {
                listener.notify (event);
            }
            catch (Throwable t) {
                String methodName = " notify(String,FileInfo,FileInfo)";
                String message =
                    "An error occured" +
                    " when notifying a FileListener" +
                    " of a file event of type " + event.getFileEventType () +
                    " to filename \"" + filename + "\".";

                ConsoleUtilities.printMessageToError
                    (getClass (), methodName, message, t);
            }
        }
    }



    /**
     * The filename must match the normalized key used by addListener for the listener to be found.
     */
    public final void removeListener (
        String filename, FileListener listener) {

        if (!StringUtil.isNullOrBlank (filename) &&
            (listener != null)) {
            List list = getListeners (filename);

            if (!list.isEmpty ()) {
                list.remove (listener);

                // When the last listener goes, the stored state and the list are both dropped, so
                // run no longer checks this file.
                if (list.isEmpty ()) {
                    CollectionUtilities.remove (fileInfoHashtable, filename, true);
                    CollectionUtilities.remove (listeners, filename, true);
                }
            }
        }
    }



    public final void setStop (
        boolean value
    ) {
        stop = value;
    }


}

/* end class FileMonitor */
