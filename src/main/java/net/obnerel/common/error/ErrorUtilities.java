/*
 * Public class with no fields or methods.
 */
package net.obnerel.common.error;

public class ErrorUtilities {

}
