package net.obnerel.common.java;

/**
 * The suffix is given without a leading dot.
 */
public interface Constants 
{
    /**
        The suffix in the name of a Java source file
    */
    public static final String FILE_SUFFIX_JAVA = "java";
    
}

// end Constants
