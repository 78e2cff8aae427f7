/*
 * Writes diagnostic text to a caller-chosen OutputStream or PrintWriter, or straight to standard
 * error or standard output. The text is built from a collection of messages, a single string or a
 * throwable, optionally labelled with a Class or class name and a method name. MessageUtilities or
 * TextUtilities produce the text; the methods here choose the sink, skip the work when that sink
 * is null, and write the result with a single println. OutputStream forms reuse the stream when it
 * already is a PrintStream and otherwise obtain one from IOUtilities. The printMessageToError,
 * printMessageToOutput and start/stop families only fill in System.err, System.out or a false
 * date-time flag and delegate, so every line is finally written by one of the printMessage bodies.
 */
package net.obnerel.common;

import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;

import net.obnerel.util.StringUtil;

/**
 * Every method is static and the class declares no fields, so nothing is shared between calls.
 * Overloads are chosen at compile time by the static type of each argument: a second argument
 * typed Collection, String or Throwable reaches different bodies. For the three-argument forms
 * that start with a String and end with an OutputStream, a bare null literal as the second
 * argument fits all three candidates and does not compile.
 */
public final class ConsoleUtilities implements Constants {

  /**
   * Hands the whole collection, unchanged, to MessageUtilities.getMessage and prints the returned
   * text as one println line, so any null or empty-collection handling belongs to that method.
   */
  public static final void printMessage(final Collection messages,
                                        final OutputStream output) {
    // A null sink makes the call a no-op: the message is never built, so any cost or failure
    // inside MessageUtilities is skipped as well.
    if (output != null) {
      String  string           = MessageUtilities.getMessage(messages);
      // System.out and System.err are PrintStreams and are used as they are; any other stream is
      // passed to IOUtilities.getPrintStream on every call, and the result lives only in this
      // local.
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(string);
    }
  }

  /**
   * Passes includeDateTime through to the two-argument MessageUtilities.getMessage; this method
   * never reads the flag itself.
   */
  public static final void printMessage(final Collection messages,
                                        final OutputStream output,
                                        final boolean includeDateTime) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(messages, includeDateTime);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(string);
    }
  }

  /**
   * PrintWriter twin of the OutputStream form: the writer's own println is used directly, so no
   * conversion step is needed, and no flush is issued here.
   */
  public static final void printMessage(final Collection messages,
                                        final PrintWriter output) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(messages);
      output.println(string);
    }
  }

  /**
   * Same as the writer form above, except that the flag is forwarded to
   * MessageUtilities.getMessage.
   */
  public static final void printMessage(final Collection messages,
                                        final PrintWriter output,
                                        final boolean includeDateTime) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(messages, includeDateTime);
      output.println(string);
    }
  }

  /**
   * The Class object goes to MessageUtilities as it is; turning it into a label, and any handling
   * of a null class, happen there.
   */
  public static final void printMessage(final Class valueClass,
                                        final Collection messages,
                                        final OutputStream output) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(valueClass, messages);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(string);
    }
  }

  /**
   * Class, messages and flag are handed to MessageUtilities.getMessage in that order; the output
   * path is the same PrintStream selection as in the unlabelled forms.
   */
  public static final void printMessage(final Class valueClass,
                                        final Collection messages,
                                        final OutputStream output,
                                        final boolean includeDateTime) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(valueClass, messages, includeDateTime);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(string);
    }
  }

  /**
   * Writer counterpart of the Class-and-collection form; the null check on the writer is the only
   * guard.
   */
  public static final void printMessage(final Class valueClass,
                                        final Collection messages,
                                        final PrintWriter output) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(valueClass, messages);
      output.println(string);
    }
  }

  /**
   * Writer counterpart that also forwards includeDateTime.
   */
  public static final void printMessage(final Class valueClass,
                                        final Collection messages,
                                        final PrintWriter output,
                                        final boolean includeDateTime) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(valueClass, messages, includeDateTime);
      output.println(string);
    }
  }

  /**
   * Takes the label as a plain class-name string for callers without a Class object; apart from
   * the getMessage overload it reaches, the path matches the Class form.
   */
  public static final void printMessage(final String classname,
                                        final Collection messages,
                                        final OutputStream output) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(classname, messages);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(string);
    }
  }

  /**
   * Forwards the class name, messages and flag to MessageUtilities and prints the result once.
   */
  public static final void printMessage(final String classname,
                                        final Collection messages,
                                        final OutputStream output,
                                        final boolean includeDateTime) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(classname, messages, includeDateTime);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(string);
    }
  }

  /**
   * Writer form of the class-name-and-collection message, with no date-time flag.
   */
  public static final void printMessage(final String classname,
                                        final Collection messages,
                                        final PrintWriter output) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(classname, messages);
      output.println(string);
    }
  }

  /**
   * Writer form of the class-name-and-collection message with the flag forwarded.
   */
  public static final void printMessage(final String classname,
                                        final Collection messages,
                                        final PrintWriter output,
                                        final boolean includeDateTime) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(classname, messages, includeDateTime);
      output.println(string);
    }
  }

  /**
   * Adds a method name as a second label; MessageUtilities.getMessage receives class, method name
   * and messages in that order.
   */
  public static final void printMessage(final Class valueClass,
                                        final String methodName,
                                        final Collection messages,
                                        final OutputStream output) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(valueClass, methodName, messages);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(string);
    }
  }

  /**
   * Flagged variant of the class-and-method collection message for an OutputStream; the end of the
   * otherMessage overloads near the throwable section delegates here.
   */
  public static final void printMessage(final Class valueClass,
                                        final String methodName,
                                        final Collection messages,
                                        final OutputStream output,
                                        final boolean includeDateTime) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(valueClass, methodName, messages, includeDateTime);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(string);
    }
  }

  /**
   * Writer form of the class-and-method collection message.
   */
  public static final void printMessage(final Class valueClass,
                                        final String methodName,
                                        final Collection messages,
                                        final PrintWriter output) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(valueClass, methodName, messages);
      output.println(string);
    }
  }

  /**
   * Writer form of the class-and-method collection message with the flag forwarded.
   */
  public static final void printMessage(final Class valueClass,
                                        final String methodName,
                                        final Collection messages,
                                        final PrintWriter output,
                                        final boolean includeDateTime) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(valueClass, methodName, messages, includeDateTime);
      output.println(string);
    }
  }

  /**
   * Class-name and method-name labels with a collection, written to an OutputStream.
   */
  public static final void printMessage(final String classname,
                                        final String methodName,
                                        final Collection messages,
                                        final OutputStream output) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(classname, methodName, messages);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(string);
    }
  }

  /**
   * Flagged variant of the class-name, method-name and collection form; the printMessageToError
   * and printMessageToOutput overloads with the same labels land here.
   */
  public static final void printMessage(final String classname,
                                        final String methodName,
                                        final Collection messages,
                                        final OutputStream output,
                                        final boolean includeDateTime) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(classname, methodName, messages, includeDateTime);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(string);
    }
  }

  /**
   * Writer form of the class-name, method-name and collection message.
   */
  public static final void printMessage(final String classname,
                                        final String methodName,
                                        final Collection messages,
                                        final PrintWriter output) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(classname, methodName, messages);
      output.println(string);
    }
  }

  /**
   * Writer form of the class-name, method-name and collection message with the flag forwarded.
   */
  public static final void printMessage(final String classname,
                                        final String methodName,
                                        final Collection messages,
                                        final PrintWriter output,
                                        final boolean includeDateTime) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(classname, methodName, messages, includeDateTime);
      output.println(string);
    }
  }

  /**
   * Delegates with the date-time flag false, so the three-argument body below applies the blank
   * check and does the printing.
   */
  public static final void printMessage(final String string,
                                        final OutputStream output) {
    boolean includeDateTime = false;
    ConsoleUtilities.printMessage(string, output, includeDateTime);
  }

  /**
   * Unlike the collection forms, this body tests the text itself, and the null-or-blank rule is
   * applied before any PrintStream is obtained.
   */
  public static final void printMessage(final String string,
                                        final OutputStream output,
                                        final boolean includeDateTime) {
    if (output != null) {
      // Example: for null or "   " nothing is written, not even an empty line; for "ready" with
      // the flag false exactly "ready" is printed.
      if (!StringUtil.isNullOrBlank(string)) {
        PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
        String  stringToUse      = string;
        // Only when the flag is set does the text pass through MessageUtilities.getMessage;
        // otherwise the caller's string is printed character for character.
        if (includeDateTime) stringToUse = MessageUtilities.getMessage(string, includeDateTime);
        valuePrintStream.println(stringToUse);
      }
    }
  }

  /**
   * Delegates with false to the writer body below, which has no blank test of its own.
   */
  public static final void printMessage(final String string,
                                        final PrintWriter output) {
    boolean includeDateTime = false;
    ConsoleUtilities.printMessage(string, output, includeDateTime);
  }

  /**
   * With the flag false this body prints whatever it is given: a blank string yields a blank line,
   * and a null string is printed by PrintWriter.println as the word null.
   */
  public static final void printMessage(final String string,
                                        final PrintWriter output,
                                        final boolean includeDateTime) {
    if (output != null) {
      String  stringToUse = string;
      // With the flag set, even null or blank text goes to MessageUtilities.getMessage, and that
      // method's result decides what is printed.
      if (includeDateTime) stringToUse = MessageUtilities.getMessage(string, includeDateTime);
      output.println(stringToUse);
    }
  }

  /**
   * Delegates to the flagged Class-and-string form with includeDateTime false.
   */
  public static final void printMessage(final Class valueClass,
                                        final String string,
                                        final OutputStream output) {
    boolean includeDateTime = false;
    ConsoleUtilities.printMessage(valueClass, string, output, includeDateTime);
  }

  /**
   * No blank test here, unlike the single-string form: once the sink is non-null, the class, text
   * and flag always go to MessageUtilities.getMessage and the result is printed.
   */
  public static final void printMessage(final Class valueClass,
                                        final String string,
                                        final OutputStream output,
                                        final boolean includeDateTime) {
    if (output != null) {
      String  theMessage       = MessageUtilities.getMessage(valueClass, string, includeDateTime);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(theMessage);
    }
  }

  /**
   * Delegates to the flagged writer form with includeDateTime false.
   */
  public static final void printMessage(final Class valueClass,
                                        final String string,
                                        final PrintWriter output) {
    boolean includeDateTime = false;
    ConsoleUtilities.printMessage(valueClass, string, output, includeDateTime);
  }

  /**
   * Writer form: the class, text and flag go to MessageUtilities and the result is written with
   * println.
   */
  public static final void printMessage(final Class valueClass,
                                        final String string,
                                        final PrintWriter output,
                                        final boolean includeDateTime) {
    if (output != null) {
      String  theMessage = MessageUtilities.getMessage(valueClass, string, includeDateTime);
      output.println(theMessage);
    }
  }

  /**
   * Resolves to the class-name overload because the first argument is typed String; delegates with
   * the flag false.
   */
  public static final void printMessage(final String classname,
                                        final String string,
                                        final OutputStream output) {
    boolean includeDateTime = false;
    ConsoleUtilities.printMessage(classname, string, output, includeDateTime);
  }

  /**
   * Class-name label plus text; the text is not checked for blank before MessageUtilities receives
   * it.
   */
  public static final void printMessage(final String classname,
                                        final String string,
                                        final OutputStream output,
                                        final boolean includeDateTime) {
    if (output != null) {
      String  theMessage       = MessageUtilities.getMessage(classname, string, includeDateTime);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(theMessage);
    }
  }

  /**
   * Writer form that delegates with the flag false.
   */
  public static final void printMessage(final String classname,
                                        final String string,
                                        final PrintWriter output) {
    boolean includeDateTime = false;
    ConsoleUtilities.printMessage(classname, string, output, includeDateTime);
  }

  /**
   * Writer form: class name, text and flag are combined by MessageUtilities and written.
   */
  public static final void printMessage(final String classname,
                                        final String string,
                                        final PrintWriter output,
                                        final boolean includeDateTime) {
    if (output != null) {
      String  theMessage = MessageUtilities.getMessage(classname, string, includeDateTime);
      output.println(theMessage);
    }
  }

  /**
   * Calls the three-argument getMessage without a flag instead of delegating with false, so the
   * unflagged and flagged outputs come from different MessageUtilities overloads.
   */
  public static final void printMessage(final Class valueClass,
                                        final String methodName,
                                        final String string,
                                        final OutputStream output) {
    if (output != null) {
      String  theMessage       = MessageUtilities.getMessage(valueClass, methodName, string);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(theMessage);
    }
  }

  /**
   * Flagged class-and-method text form; the ToError and ToOutput class-method-string overloads
   * that carry a flag end here.
   */
  public static final void printMessage(final Class valueClass,
                                        final String methodName,
                                        final String string,
                                        final OutputStream output,
                                        final boolean includeDateTime) {
    if (output != null) {
      String  theMessage       = MessageUtilities.getMessage(valueClass, methodName, string, includeDateTime);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(theMessage);
    }
  }

  /**
   * Writer form of the class-and-method text message; there is no flagged writer overload for
   * these labels.
   */
  public static final void printMessage(final Class valueClass,
                                        final String methodName,
                                        final String string,
                                        final PrintWriter output) {
    if (output != null) {
      String  theMessage       = MessageUtilities.getMessage(valueClass, methodName, string);
      output.println(theMessage);
    }
  }

  /**
   * Class-name and method-name labels with a single text, built by the three-argument getMessage.
   */
  public static final void printMessage(final String classname,
                                        final String methodName,
                                        final String string,
                                        final OutputStream output) {
    if (output != null) {
      String  theMessage       = MessageUtilities.getMessage(classname, methodName, string);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(theMessage);
    }
  }

  /**
   * Flagged class-name, method-name and text form; printStartStopMessage sends its assembled text
   * through this overload.
   */
  public static final void printMessage(final String classname,
                                        final String methodName,
                                        final String string,
                                        final OutputStream output,
                                        final boolean includeDateTime) {
    if (output != null) {
      String  theMessage       = MessageUtilities.getMessage(classname, methodName, string, includeDateTime);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(theMessage);
    }
  }

  /**
   * Writer form of the class-name, method-name and text message.
   */
  public static final void printMessage(final String classname,
                                        final String methodName,
                                        final String string,
                                        final PrintWriter output) {
    if (output != null) {
      String  theMessage       = MessageUtilities.getMessage(classname, methodName, string);
      output.println(theMessage);
    }
  }

  /**
   * The throwable's text comes from TextUtilities.getString rather than MessageUtilities, so no
   * class or method label is attached.
   */
  public static final void printMessage(final Throwable valueThrowable,
                                        final OutputStream output) {
    if (output != null) {
      String  string           = TextUtilities.getString(valueThrowable);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(string);
    }
  }

  public static final void printMessage(final Throwable valueThrowable,
                                        final OutputStream output,
                                        final boolean includeDateTime) {
    if (output != null) {
      // The bracketed prefix is built only when the flag is set; the three fixed booleans are
      // passed to TextUtilities unchanged. Example: with the flag set the line is "[" followed by
      // the short date-time text, then "] ", then the throwable text; with it clear the line is
      // the throwable text alone.
      String  string           = ( (includeDateTime) ? "[" + TextUtilities.getDateTimeStringShortForm(true, true, false) + "] " : "")
                               + TextUtilities.getString(valueThrowable);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(string);
    }
  }

  /**
   * Writer form of the bare throwable message; it takes no date-time flag.
   */
  public static final void printMessage(final Throwable valueThrowable,
                                        final PrintWriter output) {
    if (output != null) {
      String  string = TextUtilities.getString(valueThrowable);
      output.println(string);
    }
  }

  /**
   * The class and throwable are combined by MessageUtilities.getMessage instead of TextUtilities,
   * so this path differs from the bare throwable forms.
   */
  public static final void printMessage(final Class valueClass,
                                        final Throwable valueThrowable,
                                        final OutputStream output) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(valueClass, valueThrowable);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(string);
    }
  }

  /**
   * Flagged Class-and-throwable form; the flag goes to MessageUtilities rather than producing the
   * bracketed prefix built in the bare throwable form.
   */
  public static final void printMessage(final Class valueClass,
                                        final Throwable valueThrowable,
                                        final OutputStream output,
                                        final boolean includeDateTime) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(valueClass, valueThrowable, includeDateTime);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(string);
    }
  }

  /**
   * Writer form of the Class-and-throwable message.
   */
  public static final void printMessage(final Class valueClass,
                                        final Throwable valueThrowable,
                                        final PrintWriter output) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(valueClass, valueThrowable);
      output.println(string);
    }
  }

  /**
   * The string parameter is named constructorName; it is passed first to
   * MessageUtilities.getMessage along with the throwable.
   */
  public static final void printMessage(final String constructorName,
                                        final Throwable valueThrowable,
                                        final OutputStream output) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(constructorName, valueThrowable);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(string);
    }
  }

  /**
   * Flagged form of the string-and-throwable message for an OutputStream.
   */
  public static final void printMessage(final String constructorName,
                                        final Throwable valueThrowable,
                                        final OutputStream output,
                                        final boolean includeDateTime) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(constructorName, valueThrowable, includeDateTime);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(string);
    }
  }

  /**
   * Writer form of the string-and-throwable message.
   */
  public static final void printMessage(final String constructorName,
                                        final Throwable valueThrowable,
                                        final PrintWriter output) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(constructorName, valueThrowable);
      output.println(string);
    }
  }

  /**
   * Class, method name and throwable are combined by MessageUtilities and printed as one line.
   */
  public static final void printMessage(final Class valueClass,
                                        final String methodName,
                                        final Throwable valueThrowable,
                                        final OutputStream output) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(valueClass, methodName, valueThrowable);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(string);
    }
  }

  /**
   * Flagged form of the class, method and throwable message.
   */
  public static final void printMessage(final Class valueClass,
                                        final String methodName,
                                        final Throwable valueThrowable,
                                        final OutputStream output,
                                        final boolean includeDateTime) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(valueClass, methodName, valueThrowable, includeDateTime);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(string);
    }
  }

  /**
   * Puts the extra text and the throwable into a fresh list and reuses the class-and-method
   * collection path, so both appear in one printed message in the order they were added.
   */
  public static final void printMessage(final Class valueClass,
                                        final String methodName,
                                        final String otherMessage,
                                        final Throwable valueThrowable,
                                        final OutputStream output) {
    // A new list on each call; ArrayList accepts nulls, so the list always holds two entries even
    // when otherMessage or valueThrowable is null.
    Collection messages = new ArrayList();
    messages.add(otherMessage);
    messages.add(valueThrowable);
    // Resolves to the Collection overload because messages is typed Collection; the null-sink
    // check happens there, after the list has been built.
    ConsoleUtilities.printMessage(valueClass, methodName, messages, output);
  }

  /**
   * Flagged variant of the text-plus-throwable form.
   */
  public static final void printMessage(final Class valueClass,
                                        final String methodName,
                                        final String otherMessage,
                                        final Throwable valueThrowable,
                                        final OutputStream output,
                                        final boolean includeDateTime) {
    // Same two-entry list as above: the text first, then the throwable.
    Collection messages = new ArrayList();
    messages.add(otherMessage);
    messages.add(valueThrowable);
    // Reaches the flagged class, method and collection overload, which forwards includeDateTime to
    // MessageUtilities.
    ConsoleUtilities.printMessage(valueClass, methodName, messages, output, includeDateTime);
  }


  /**
   * Writer form of the class, method and throwable message.
   */
  public static final void printMessage(final Class valueClass,
                                        final String methodName,
                                        final Throwable valueThrowable,
                                        final PrintWriter output) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(valueClass, methodName, valueThrowable);
      output.println(string);
    }
  }

  /**
   * Class-name, method-name and throwable message for an OutputStream.
   */
  public static final void printMessage(final String classname,
                                        final String methodName,
                                        final Throwable valueThrowable,
                                        final OutputStream output) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(classname, methodName, valueThrowable);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(string);
    }
  }

  /**
   * Flagged class-name, method-name and throwable form.
   */
  public static final void printMessage(final String classname,
                                        final String methodName,
                                        final Throwable valueThrowable,
                                        final OutputStream output,
                                        final boolean includeDateTime) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(classname, methodName, valueThrowable, includeDateTime);
      PrintStream valuePrintStream = (output instanceof PrintStream) ? (PrintStream)output : IOUtilities.getPrintStream(output);
      valuePrintStream.println(string);
    }
  }

  /**
   * Writer form of the class-name, method-name and throwable message.
   */
  public static final void printMessage(final String classname,
                                        final String methodName,
                                        final Throwable valueThrowable,
                                        final PrintWriter output) {
    if (output != null) {
      String  string           = MessageUtilities.getMessage(classname, methodName, valueThrowable);
      output.println(string);
    }
  }


  /**
   * Every printMessageToError method passes System.err; since it is a PrintStream, the direct
   * branch is taken and IOUtilities is not called.
   */
  public static final void printMessageToError(final Collection messages) {
    ConsoleUtilities.printMessage(messages, System.err);
  }

  /**
   * Class-labelled collection to standard error, without a date-time flag.
   */
  public static final void printMessageToError(final Class valueClass,
                                               final Collection messages) {
    ConsoleUtilities.printMessage(valueClass, messages, System.err);
  }

  /**
   * Class-labelled collection to standard error, forwarding the flag.
   */
  public static final void printMessageToError(final Class valueClass,
                                               final Collection messages,
                                               final boolean includeDateTime) {
    ConsoleUtilities.printMessage(valueClass, messages, System.err, includeDateTime);
  }

  /**
   * Class-name-labelled collection to standard error.
   */
  public static final void printMessageToError(final String classname,
                                               final Collection messages) {
    ConsoleUtilities.printMessage(classname, messages, System.err);
  }

  /**
   * Class-name-labelled collection to standard error, forwarding the flag.
   */
  public static final void printMessageToError(final String classname,
                                               final Collection messages,
                                               final boolean includeDateTime) {
    ConsoleUtilities.printMessage(classname, messages, System.err, includeDateTime);
  }

  /**
   * Class and method labels with a collection, to standard error.
   */
  public static final void printMessageToError(final Class valueClass,
                                               final String methodName,
                                               final Collection messages) {
    ConsoleUtilities.printMessage(valueClass, methodName, messages, System.err);
  }

  /**
   * Flagged class-and-method collection message to standard error.
   */
  public static final void printMessageToError(final Class valueClass,
                                               final String methodName,
                                               final Collection messages,
                                               final boolean includeDateTime) {
    ConsoleUtilities.printMessage(valueClass, methodName, messages, System.err, includeDateTime);
  }

  /**
   * Class-name and method-name labels with a collection, to standard error.
   */
  public static final void printMessageToError(final String classname,
                                               final String methodName,
                                               final Collection messages) {
    ConsoleUtilities.printMessage(classname, methodName, messages, System.err);
  }

  /**
   * Flagged class-name and method-name collection message to standard error.
   */
  public static final void printMessageToError(final String classname,
                                               final String methodName,
                                               final Collection messages,
                                               final boolean includeDateTime) {
    ConsoleUtilities.printMessage(classname, methodName, messages, System.err, includeDateTime);
  }

  /**
   * Reaches the single-string body, so a null or blank string prints nothing to standard error.
   */
  public static final void printMessageToError(final String string) {
    ConsoleUtilities.printMessage(string, System.err);
  }

  /**
   * Single-string form with the flag; the blank check still applies before anything is written.
   */
  public static final void printMessageToError(final String string,
                                               final boolean includeDateTime) {
    ConsoleUtilities.printMessage(string, System.err, includeDateTime);
  }

  /**
   * Resolves to the Class-and-string overload; no blank check applies on this path.
   */
  public static final void printMessageToError(final Class valueClass,
                                               final String string) {
    ConsoleUtilities.printMessage(valueClass, string, System.err);
  }

  /**
   * Flagged Class-and-string message to standard error.
   */
  public static final void printMessageToError(final Class valueClass,
                                               final String string,
                                               final boolean includeDateTime) {
    ConsoleUtilities.printMessage(valueClass, string, System.err, includeDateTime);
  }

  /**
   * Resolves to the class-name-and-string overload because the second argument is typed String.
   */
  public static final void printMessageToError(final String classname,
                                               final String string) {
    ConsoleUtilities.printMessage(classname, string, System.err);
  }

  /**
   * Flagged class-name-and-string message to standard error.
   */
  public static final void printMessageToError(final String classname,
                                               final String string,
                                               final boolean includeDateTime) {
    ConsoleUtilities.printMessage(classname, string, System.err, includeDateTime);
  }

  /**
   * Class, method name and text to standard error, through the unflagged getMessage overload.
   */
  public static final void printMessageToError(final Class valueClass,
                                               final String methodName,
                                               final String string) {
    ConsoleUtilities.printMessage(valueClass, methodName, string, System.err);
  }

  /**
   * Flagged class, method name and text to standard error.
   */
  public static final void printMessageToError(final Class valueClass,
                                               final String methodName,
                                               final String string,
                                               final boolean includeDateTime) {
    ConsoleUtilities.printMessage(valueClass, methodName, string, System.err, includeDateTime);
  }

  /**
   * Class name, method name and text to standard error.
   */
  public static final void printMessageToError(final String classname,
                                               final String methodName,
                                               final String string) {
    ConsoleUtilities.printMessage(classname, methodName, string, System.err);
  }

  /**
   * Flagged class-name, method-name and text message to standard error.
   */
  public static final void printMessageToError(final String classname,
                                               final String methodName,
                                               final String string,
                                               final boolean includeDateTime) {
    ConsoleUtilities.printMessage(classname, methodName, string, System.err, includeDateTime);
  }

  /**
   * Bare throwable text from TextUtilities to standard error.
   */
  public static final void printMessageToError(final Throwable throwable) {
    ConsoleUtilities.printMessage(throwable, System.err);
  }

  /**
   * With the flag set, the bracketed short date-time prefix is prepended before the throwable
   * text.
   */
  public static final void printMessageToError(final Throwable throwable,
                                               final boolean includeDateTime) {
    ConsoleUtilities.printMessage(throwable, System.err, includeDateTime);
  }

  /**
   * Class-labelled throwable to standard error.
   */
  public static final void printMessageToError(final Class valueClass,
                                               final Throwable throwable) {
    ConsoleUtilities.printMessage(valueClass, throwable, System.err);
  }

  /**
   * Flagged Class-labelled throwable to standard error.
   */
  public static final void printMessageToError(final Class valueClass,
                                               final Throwable throwable,
                                               final boolean includeDateTime) {
    ConsoleUtilities.printMessage(valueClass, throwable, System.err, includeDateTime);
  }

  /**
   * Resolves to the string-and-throwable overload; the string is given to MessageUtilities first.
   */
  public static final void printMessageToError(final String constructorName,
                                               final Throwable throwable) {
    ConsoleUtilities.printMessage(constructorName, throwable, System.err);
  }

  /**
   * Flagged string-and-throwable message to standard error.
   */
  public static final void printMessageToError(final String constructorName,
                                               final Throwable throwable,
                                               final boolean includeDateTime) {
    ConsoleUtilities.printMessage(constructorName, throwable, System.err, includeDateTime);
  }

  /**
   * Class, method name and throwable to standard error.
   */
  public static final void printMessageToError(final Class valueClass,
                                               final String methodName,
                                               final Throwable throwable) {
    ConsoleUtilities.printMessage(valueClass, methodName, throwable, System.err);
  }

  /**
   * Flagged class, method name and throwable to standard error.
   */
  public static final void printMessageToError(final Class valueClass,
                                               final String methodName,
                                               final Throwable throwable,
                                               final boolean includeDateTime) {
    ConsoleUtilities.printMessage(valueClass, methodName, throwable, System.err,
                                  includeDateTime);
  }

  /**
   * Builds the two-entry list of text and throwable downstream and prints it to standard error.
   */
  public static final void printMessageToError(final Class valueClass,
                                               final String methodName,
                                               final String otherMessage,
                                               final Throwable valueThrowable) {
    ConsoleUtilities.printMessage(valueClass, methodName, otherMessage, valueThrowable, System.err);
  }

  /**
   * Flagged text-plus-throwable message to standard error.
   */
  public static final void printMessageToError(final Class valueClass,
                                               final String methodName,
                                               final String otherMessage,
                                               final Throwable valueThrowable,
                                               final boolean includeDateTime) {
    ConsoleUtilities.printMessage(valueClass, methodName, otherMessage, valueThrowable, System.err,
                                  includeDateTime);
  }

  /**
   * Class-name, method-name and throwable message to standard error.
   */
  public static final void printMessageToError(final String classname,
                                               final String methodName,
                                               final Throwable throwable) {
    ConsoleUtilities.printMessage(classname, methodName, throwable, System.err);
  }

  /**
   * Flagged class-name, method-name and throwable message to standard error.
   */
  public static final void printMessageToError(final String classname,
                                               final String methodName,
                                               final Throwable throwable,
                                               final boolean includeDateTime) {
    ConsoleUtilities.printMessage(classname, methodName, throwable, System.err,
                                  includeDateTime);
  }


  /**
   * Every printMessageToOutput method passes System.out, which, being a PrintStream, is used
   * directly.
   */
  public static final void printMessageToOutput(final Collection messages) {
    ConsoleUtilities.printMessage(messages, System.out);
  }

  /**
   * Unlabelled collection to standard output, forwarding the flag.
   */
  public static final void printMessageToOutput(final Collection messages,
                                                final boolean includeDateTime) {
    ConsoleUtilities.printMessage(messages, System.out, includeDateTime);
  }

  /**
   * Class-labelled collection to standard output.
   */
  public static final void printMessageToOutput(final Class valueClass,
                                                final Collection messages) {
    ConsoleUtilities.printMessage(valueClass, messages, System.out);
  }

  /**
   * Flagged Class-labelled collection to standard output.
   */
  public static final void printMessageToOutput(final Class valueClass,
                                                final Collection messages,
                                                final boolean includeDateTime) {
    ConsoleUtilities.printMessage(valueClass, messages, System.out, includeDateTime);
  }

  /**
   * Class-name-labelled collection to standard output.
   */
  public static final void printMessageToOutput(final String classname,
                                                final Collection messages) {
    ConsoleUtilities.printMessage(classname, messages, System.out);
  }

  /**
   * Flagged class-name-labelled collection to standard output.
   */
  public static final void printMessageToOutput(final String classname,
                                                final Collection messages,
                                                final boolean includeDateTime) {
    ConsoleUtilities.printMessage(classname, messages, System.out, includeDateTime);
  }

  /**
   * Class and method labels with a collection, to standard output.
   */
  public static final void printMessageToOutput(final Class valueClass,
                                                final String methodName,
                                                final Collection messages) {
    ConsoleUtilities.printMessage(valueClass, methodName, messages, System.out);
  }

  /**
   * Flagged class-and-method collection message to standard output.
   */
  public static final void printMessageToOutput(final Class valueClass,
                                                final String methodName,
                                                final Collection messages,
                                                final boolean includeDateTime) {
    ConsoleUtilities.printMessage(valueClass, methodName, messages, System.out, includeDateTime);
  }

  /**
   * Class-name and method-name labels with a collection, to standard output.
   */
  public static final void printMessageToOutput(final String classname,
                                                final String methodName,
                                                final Collection messages) {
    ConsoleUtilities.printMessage(classname, methodName, messages, System.out);
  }

  /**
   * Flagged class-name and method-name collection message to standard output.
   */
  public static final void printMessageToOutput(final String classname,
                                                final String methodName,
                                                final Collection messages,
                                                final boolean includeDateTime) {
    ConsoleUtilities.printMessage(classname, methodName, messages, System.out, includeDateTime);
  }

  /**
   * Single-string body again: a null or blank string writes nothing to standard output.
   */
  public static final void printMessageToOutput(final String string) {
    ConsoleUtilities.printMessage(string, System.out);
  }

  /**
   * Flagged single string to standard output; the text passes through MessageUtilities only when
   * the flag is true.
   */
  public static final void printMessageToOutput(final String string,
                                                final boolean includeDateTime) {
    ConsoleUtilities.printMessage(string, System.out, includeDateTime);
  }

  /**
   * Class-and-string message to standard output; the text is not checked for blank.
   */
  public static final void printMessageToOutput(final Class valueClass,
                                                final String string) {
    ConsoleUtilities.printMessage(valueClass, string, System.out);
  }

  /**
   * Flagged Class-and-string message to standard output.
   */
  public static final void printMessageToOutput(final Class valueClass,
                                                final String string,
                                                final boolean includeDateTime) {
    ConsoleUtilities.printMessage(valueClass, string, System.out, includeDateTime);
  }

  /**
   * Class-name-and-string message to standard output.
   */
  public static final void printMessageToOutput(final String classname,
                                                final String string) {
    ConsoleUtilities.printMessage(classname, string, System.out);
  }

  /**
   * Flagged class-name-and-string message to standard output.
   */
  public static final void printMessageToOutput(final String classname,
                                                final String string,
                                                final boolean includeDateTime) {
    ConsoleUtilities.printMessage(classname, string, System.out, includeDateTime);
  }

  /**
   * Class, method name and text to standard output.
   */
  public static final void printMessageToOutput(final Class valueClass,
                                                final String methodName,
                                                final String string) {
    ConsoleUtilities.printMessage(valueClass, methodName, string, System.out);
  }

  /**
   * Flagged class, method name and text to standard output.
   */
  public static final void printMessageToOutput(final Class valueClass,
                                                final String methodName,
                                                final String string,
                                                final boolean includeDateTime) {
    ConsoleUtilities.printMessage(valueClass, methodName, string, System.out,
                                  includeDateTime);
  }

  /**
   * Class name, method name and text to standard output.
   */
  public static final void printMessageToOutput(final String classname,
                                                final String methodName,
                                                final String string) {
    ConsoleUtilities.printMessage(classname, methodName, string, System.out);
  }

  /**
   * Flagged class-name, method-name and text message to standard output.
   */
  public static final void printMessageToOutput(final String classname,
                                                final String methodName,
                                                final String string,
                                                final boolean includeDateTime) {
    ConsoleUtilities.printMessage(classname, methodName, string, System.out,
                                  includeDateTime);
  }

  /**
   * Bare throwable text to standard output.
   */
  public static final void printMessageToOutput(final Throwable throwable) {
    ConsoleUtilities.printMessage(throwable, System.out);
  }

  /**
   * Bare throwable to standard output, with the bracketed date-time prefix when the flag is set.
   */
  public static final void printMessageToOutput(final Throwable throwable,
                                                final boolean includeDateTime) {
    ConsoleUtilities.printMessage(throwable, System.out, includeDateTime);
  }

  /**
   * Class-labelled throwable to standard output.
   */
  public static final void printMessageToOutput(final Class valueClass,
                                                final Throwable throwable) {
    ConsoleUtilities.printMessage(valueClass, throwable, System.out);
  }

  /**
   * String-and-throwable message to standard output.
   */
  public static final void printMessageToOutput(final String constructorName,
                                                final Throwable throwable) {
    ConsoleUtilities.printMessage(constructorName, throwable, System.out);
  }

  /**
   * Flagged string-and-throwable message to standard output.
   */
  public static final void printMessageToOutput(final String constructorName,
                                                final Throwable throwable,
                                                final boolean includeDateTime) {
    ConsoleUtilities.printMessage(constructorName, throwable, System.out,
                                  includeDateTime);
  }

  /**
   * Class, method name and throwable to standard output.
   */
  public static final void printMessageToOutput(final Class valueClass,
                                                final String methodName,
                                                final Throwable throwable) {
    ConsoleUtilities.printMessage(valueClass, methodName, throwable, System.out);
  }

  /**
   * Text plus throwable, gathered into the two-entry list downstream, printed to standard output.
   */
  public static final void printMessageToOutput(final Class valueClass,
                                                final String methodName,
                                                final String otherMessage,
                                                final Throwable valueThrowable) {
    ConsoleUtilities.printMessage(valueClass, methodName, otherMessage, valueThrowable,
                                  System.out);
  }

  /**
   * Class-name, method-name and throwable message to standard output.
   */
  public static final void printMessageToOutput(final String classname,
                                                final String methodName,
                                                final Throwable throwable) {
    ConsoleUtilities.printMessage(classname, methodName, throwable, System.out);
  }

  /**
   * Flagged class-name, method-name and throwable message to standard output.
   */
  public static final void printMessageToOutput(final String classname,
                                                final String methodName,
                                                final Throwable throwable,
                                                final boolean includeDateTime) {
    ConsoleUtilities.printMessage(classname, methodName, throwable, System.out,
                                  includeDateTime);
  }


  /**
   * Print a start or stop message.
   *
   * @param valueClass the class that will print the message
   * @param methodname the methodname for the start/stop
   * @param name the name of the object started/stopped
   * @param isStart true/false to indicate whether it is a start or a stop, respectively
   * @param output the OutputStream on which to write the message
   */
  public static final void printStartStopMessage(final Class   valueClass,
                                                 final String  methodname,
                                                 final String  name,
                                                 final boolean isStart,
                                                 final OutputStream output) {
    // Converts the Class to a name through ReflectionUtilities, so the Class and String forms
    // share the one body that assembles the text.
    String  nameOfClass      = ReflectionUtilities.getNameOfClass(valueClass);
    ConsoleUtilities.printStartStopMessage(nameOfClass, methodname, name, isStart, output);
  }

  /**
   * Print a start or stop message.
   *
   * @param valueClass the class that will print the message
   * @param methodname the methodname for the start/stop
   * @param name the name of the object started/stopped
   * @param isStart true/false to indicate whether it is a start or a stop, respectively
   * @param output the OutputStream on which to write the message
   * @param includeDateTime whether to include the date and time in the message
   */
  public static final void printStartStopMessage(final Class   valueClass,
                                                 final String  methodname,
                                                 final String  name,
                                                 final boolean isStart,
                                                 final OutputStream output,
                                                 final boolean includeDateTime) {
    // Same conversion as above, then forwards the flag unchanged.
    String  nameOfClass      = ReflectionUtilities.getNameOfClass(valueClass);
    ConsoleUtilities.printStartStopMessage(nameOfClass, methodname, name, isStart, output, includeDateTime);
  }

    /**
   * Print a start or stop message.
   *
   * @param classname the class of the object that will print the message
   * @param methodname the method for the start/stop
   * @param name the name of the object started/stopped
   * @param isStart true/false to indicate whether it is a start or a stop, respectively
   * @param output OutputStream to write to
   */
  public static final void printStartStopMessage(final String  classname,
                                                 final String  methodname,
                                                 final String  name,
                                                 final boolean isStart,
                                                 final OutputStream output) {
    // Even with the flag false, the printed text still carries a date, because the body below
    // always appends TextUtilities.getDateTimeString.
    boolean includeDateTime = false;
    ConsoleUtilities.printStartStopMessage(classname, methodname, name, isStart, output, includeDateTime);
  }

  /**
   * Print a start or stop message.
   *
   * @param classname the class of the object that will print the message
   * @param methodname the method for the start/stop
   * @param name the name of the object started/stopped
   * @param isStart true/false to indicate whether it is a start or a stop, respectively
   * @param output OutputStream to write to
   * @param includeDateTime whether to include the date and time in the message
   */
  public static final void printStartStopMessage(final String  classname,
                                                 final String  methodname,
                                                 final String  name,
                                                 final boolean isStart,
                                                 final OutputStream output,
                                                 final boolean includeDateTime) {
    // The text starts empty and grows by concatenation: the verb, then an optional quoted name,
    // then " on " and the date.
    String  message    = "";
    message += (isStart) ? "Starting" : "Stopping";
    // A null or blank name is left out entirely, quotes included. Example: isStart true with name
    // "cache" gives Starting "cache" on followed by the date text; name "  " gives Starting on
    // followed by the date text.
    if (! StringUtil.isNullOrBlank(name)) message += (" \"" + name + "\"");
    // The date string is appended whatever includeDateTime says; that flag only travels on to
    // printMessage.
    message += (" on " + TextUtilities.getDateTimeString());
    // Resolves to the class-name, method-name, text, OutputStream and flag overload, which drops
    // the write when output is null, after the text has already been assembled.
    ConsoleUtilities.printMessage(classname, methodname, message, output, includeDateTime);
  }

  /**
   * Print a message to System.out - a start or stop message.
   *
   * @param valueClass the class that will print the message
   * @param methodname the methodname for the start/stop
   * @param name the name of the object started/stopped
   * @param isStart true/false to indicate whether it is a start or a stop, respectively
   */
  public static final void printStartStopMessageToOutput(final Class   valueClass,
                                                         final String  methodname,
                                                         final String  name,
                                                         final boolean isStart) {
    // The class name is resolved first, then the text goes out through the String form with no
    // date-time flag.
    String  nameOfClass      = ReflectionUtilities.getNameOfClass(valueClass);
    // System.out is a PrintStream, so the downstream body writes to it without IOUtilities.
    OutputStream output           = System.out;
    ConsoleUtilities.printStartStopMessage(nameOfClass, methodname, name, isStart, output);
  }

  /**
   * Print a message to System.out - a start or stop message.
   *
   * @param valueClass the class that will print the message
   * @param methodname the methodname for the start/stop
   * @param name the name of the object started/stopped
   * @param isStart true/false to indicate whether it is a start or a stop, respectively
   * @param includeDateTime whether to include the date and time in the message
   */
  public static final void printStartStopMessageToOutput(final Class   valueClass,
                                                         final String  methodname,
                                                         final String  name,
                                                         final boolean isStart,
                                                         final boolean includeDateTime) {
    // Class name resolved first, then the flag is forwarded to the six-argument String form.
    String  nameOfClass      = ReflectionUtilities.getNameOfClass(valueClass);
    OutputStream output           = System.out;
    ConsoleUtilities.printStartStopMessage(nameOfClass, methodname, name, isStart, output, includeDateTime);
  }

  /**
   * Print a message to System.out - a start or stop message.
   *
   * @param classname the class of the object that will print the message
   * @param methodname the method for the start/stop
   * @param name the name of the object started/stopped
   * @param isStart true/false to indicate whether it is a start or a stop, respectively
   */
  public static final void printStartStopMessageToOutput(final String  classname,
                                                         final String  methodname,
                                                         final String  name,
                                                         final boolean isStart) {
    // Standard output is fixed here; the five-argument String form supplies the false flag.
    OutputStream output           = System.out;
    ConsoleUtilities.printStartStopMessage(classname, methodname, name, isStart, output);
  }

  /**
   * Print a message to System.out - a start or stop message.
   *
   * @param classname the class of the object that will print the message
   * @param methodname the method for the start/stop
   * @param name the name of the object started/stopped
   * @param isStart true/false to indicate whether it is a start or a stop, respectively
   * @param includeDateTime whether to include the date and time in the message
   */
  public static final void printStartStopMessageToOutput(final String  classname,
                                                         final String  methodname,
                                                         final String  name,
                                                         final boolean isStart,
                                                         final boolean includeDateTime) {
    // Standard output is fixed here and the caller's flag is passed straight on.
    OutputStream output           = System.out;
    ConsoleUtilities.printStartStopMessage(classname, methodname, name, isStart, output, includeDateTime);
  }
}
