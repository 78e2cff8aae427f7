package net.obnerel.common.io.file;

import java.io.Serializable;
import java.util.Hashtable;

import net.obnerel.common.ValidationUtilities;
import net.obnerel.util.StringUtil;

/**
 * The FileEventType "enumeration". Type names are looked up case-insensitively.
 */
public final class FileEventType
  implements Serializable
{

  /** The serial version UID. */
  static final long serialVersionUID = 1;

  /** The FileEventType class name. */
  private static final String CLASS_NAME = "FileEventType";
  
  /** Used to store type name keys and FileEventType objects. */
  private static final Hashtable NAME_HASHTABLE = new Hashtable();

  /** Created event type object. */
  public static final FileEventType CREATED = addType("created");
  
  /** Deleted event type object. */
  public static final FileEventType DELETED = addType("deleted");

  /** Modified content event type object. */
  public static final FileEventType MODIFIED_CONTENT = addType("modified content");
  
  /** Modified type event type object. */
  public static final FileEventType MODIFIED_TYPE = addType("modified type");
  
  /** Modified permissions event type object. */
  public static final FileEventType MODIFIED_PERMISSIONS = addType("modified permissions");
  
  /** Modified visibility event type object. */
  public static final FileEventType MODIFIED_VISIBILITY = addType("modified visibility");

  /** The type name associated with the FileEventType instance. */
  private String typeName;

  /**
   * Constructor.
   * 
   * @param typeName The type name to assign to this type.
   */
  private FileEventType(String typeName)
  {

    super();
    
    this.typeName = typeName;
    
  } // FileEventType(String)

  /**
   * Adds and/or gets a type.
   * 
   * @param typeName The type name to add.
   * @return Returns the added/retrieved type object.
   */
  private static FileEventType addType(String typeName)
  {

    // This runs from the static constant initializers. Static fields initialize in textual order,
    // so NAME_HASHTABLE must stay declared above the constants or it would still be null here.
    validateTypeName(typeName);
    
    FileEventType returnValue = null;

    Object object = NAME_HASHTABLE.get(typeName);
    
    if (object == null)
    {
      
      returnValue = new FileEventType(typeName);
      
      // The type is stored under its upper-cased name, so getType finds "created", "Created" and
      // "CREATED" alike.
      final String valueString = typeName.toUpperCase();
      
      NAME_HASHTABLE.put(valueString, returnValue);
      
    }
    else
    {
      returnValue = (FileEventType)object;
    }
    
    return returnValue;
    
  } // addType(String)
  
  /**
   * Determines if the the specified object is an equivalent instance of this FileEventType.
   * 
   * @param object The object to compare to.
   * @return Returns true if the specified object is another instance of an equivalent type.
   *          Returns false otherwise. 
   */
  public boolean equals(Object object)
  {
     
    boolean returnValue = false;
    
    if (object != null && object instanceof FileEventType)
    {
      
      final FileEventType value = (FileEventType)object;
      
      // Equality is by type name through Common.isEqual, not by identity.
      returnValue = Common.isEqual(this, value);
      
    }
      
    return returnValue;
    
  } // equals(Object)
  
  /**
   * Gets the FileEventType for the specified type name.
   * 
   * @param value The type name of the FileEventType to get.
   * @return Returns the FileEventType if it exists.
   */
  public static FileEventType getType(String value)
  {
    
    FileEventType type = null;
    
    if (StringUtil.isNullOrBlank(value) == false)
    {
      
      // This matches the upper-cased keys stored by addType. An unknown, null or blank name yields
      // null.
      final String valueString = value.toUpperCase();
      
      final Object object = NAME_HASHTABLE.get(valueString);
      
      if (object != null)
      {
        type = (FileEventType)object;
      }
      
    }

    return type;
    
  } // getType(String)
  
  /**
   * Validates the the type name exists.
   * 
   * @param typeName The type name to validate.
   * @throws IllegalArguementException Thrown if the type name is null or blank.
   */
  private static void validateTypeName(String typeName)
  {
    
    if (StringUtil.isNullOrBlank(typeName) == true)
    {
      
      final String METHOD_NAME = ".validateTypeName(String)";
      final String message = "String cannot be null or blank.";
      
      // All type names are fixed non-blank literals, so this check fails only if a blank constant
      // is added.
      ValidationUtilities.throwIllegalArguementException(CLASS_NAME, 
                                                         METHOD_NAME, 
                                                         message);
      
    } 
    
    return;
    
  } // validateTypeName(String)

  /**
   * Gets the FileEventType name as a String.
   * 
   * @return Returns the FileEventType name as a String.
   */
  public String toString()
  {
    // The name as given, lower case for every built-in type, is what equals compares.
    return this.typeName;
  } // toString()
  
} // FileEventType
