package net.obnerel.common;

import java.util.List;

/**
 * This class is used to process a series of items in a collection.
 * 
 * <p>This class is intended to be extended to perform a specified processing
 * command.</p>
 *
 */
public abstract class CollectionAction
{
    /**
     * Definition of the list being processed.
     */
    List list;

    /**
     * Called to perform initialization processing necessary prior to processing 
     * the specified list.
     *
     * <p>By default the original list is returned.</p>
     * 
     * @param uninitializedList the list definition to process.
     * 
     * @return the initialized list to process.
     * 
     * @throws Exception if an error occurs during initialization processing.
     */
    protected List initialize(List uninitializedList) throws Exception
    {
        // By default the list is passed back unchanged. Override this to copy, filter or validate
        // the list; it may throw to stop processing.
        return uninitializedList;
    }
    
    /**
     * Called to perform initialization processing necessary prior to processing 
     * the specified object.
     *
     * <p>By default the original object is returned.</p>
     * 
     * @param uninitializedObject the uninitialized object whose values will be processed.
     * 
     * @return the initialized object for processing.
     * 
     */
    protected Object initialize(Object uninitializedObject)
    {
        // By default the value is passed back as is. Unlike the list version, this one cannot
        // throw checked exceptions.
        return uninitializedObject;
    }
    
    /**
     * Called to process a value in a collection.
     * 
     * <p>The returned object may be the same value passed in <i>valueOriginal</i> 
     * or a newly created object.</p>
     * 
     * @param valueOriginal the original, unprocessed value.
     * 
     * @return the processed value.
     * 
     * @throws Exception if an error occurs during processing.
     */
    protected abstract Object process(Object valueOriginal) throws Exception;
    
    /**
     * Called to perform post processing necessary after processing of the 
     * specified list.
     *
     * <p>By default the original list is returned.</p>
     * 
     * @param processedList the processed list.
     * 
     * @return the processed list to use with this process.
     * 
     */
    protected List postProcess(List processedList)
    {
        // By default the processed list is passed back unchanged. Override this to sort, trim or
        // replace the result.
        return processedList;
    }
    
    /**
     * Called to perform post processing necessary after processing of the 
     * specified object.
     *
     * <p>By default the original object is returned.</p>
     * 
     * @param processedValue the processed object.
     * 
     * @return the processed object to use with this process.
     * 
     */
    protected Object postProcess(Object processedValue)
    {
        // By default the processed value is passed back as is. Override this to turn each result
        // into its final form.
        return processedValue;
    }
}
