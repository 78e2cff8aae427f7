/*
 * Builds a JAAS callback handler from a Login's username and password by creating the JBoss
 * handler class reflectively. The handler class is only looked up at run time, so it is needed
 * only when this method is called. ReflectionUtilities receives a String and char[] constructor
 * signature. The String class object is cached lazily in a shared static field through loadClass.
 */
package net.obnerel.common.network.servlet;

import javax.security.auth.callback.CallbackHandler;

import net.obnerel.common.ReflectionUtilities;
import net.obnerel.common.security.Login;

/**
* Common internal utility methods.
*/
final class Common
{   
   /**
    * Gets the callback handler for JBoss.
    */
   static CallbackHandler getCallbackHandlerForJBoss(Login login)
   {
      String username = login != null ? login.getUsername() : null;
      String password = (login != null) ? login.getPassword() : null;
      // A null login or password gives an empty array, so the char[] parameter type still comes
      // from passwordChars.getClass().
      char[] passwordChars = (password != null) ? password.toCharArray() : new char[0];
      
      Object[] parameters = new Object[] { username, passwordChars };
      
      Class[] parameterTypes = new Class[] { stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, passwordChars.getClass() };
      String classname = "org.jboss.security.auth.callback.UsernamePasswordHandler";
      Object valueObject = ReflectionUtilities.getInstance(classname, parameters, parameterTypes);
      // Any result that is not a CallbackHandler, including null, is returned as null.
      CallbackHandler returnValue = valueObject != null && valueObject instanceof CallbackHandler ? (CallbackHandler)valueObject : null;
      
      return returnValue;   
   }
   
   static Class stringClass;
   
   /**
   * Internal wrapper to discard a bothersome exception.
   */
   static Class loadClass(String className)
   {
      Class returnValue = null;
      
      try
      {
         returnValue = Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         // Turns the checked lookup failure into an unchecked error so callers need no throws
         // clause.
         throw new NoClassDefFoundError(e.getMessage());
      }
      
      return returnValue;
   }
}
