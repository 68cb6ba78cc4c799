package com.ibm.stringutils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StringEscapeUtils {

  // Will be used in log message
  private static Logger LOG = LoggerFactory.getLogger(StringEscapeUtils.class);
  // Finds the "&#...;" sequences produced by the commons-lang escaping; surrogate pairs among them
  // are replaced with the pattern "&#<code_point_value>;"
  private static final Pattern PAT = Pattern.compile("&#(\\d+);");

  public static String noop(String str) {
    return str;
  }

  public static Object noop(Object obj) {
    return obj;
  }

  public static List noop(List obj) {
    return obj;
  }

  /**
   * Escape a java.lang.String as HTML
   *
   * @param str
   *          The string which needs escaping
   * @return A String which has been escaped with commons-lang and tweaked for apostrophes
   */

  public static String escapeHtml(String str) {
    if (str == null) {
      return null;
    }
    // Note: apostrophes ( ' ) are replaced with the string &#39;
    // (the XML definition "&apos;" is not reliably understood in HTML, where an apostrophe
    // may be mis-interpreted as the end of a quote), so the compatible "&#39;" format is used.
    // Characters outside the BMP may be escaped by commons lang as two "&#...;" surrogate
    // sequences; this extra step joins them into a single code-point value
    String ret = org.apache.commons.lang.StringEscapeUtils.escapeHtml(str).replaceAll("'", "&#39;");
    try {
      StringBuffer sb = new StringBuffer(ret.length()); // same as target String
      Matcher matcher = PAT.matcher(ret);
      while (matcher.find()) {
        // The cast keeps only the low 16 bits. A digit run too long for an int throws
        // NumberFormatException, and the catch below then returns ret.
        char code = (char) Integer.parseInt(matcher.group(1));
        // a high surrogate must be directly followed by a matching low surrogate sequence
        if (Character.isHighSurrogate(code)) {
          boolean abnormal = true;
          // Drops the high-surrogate sequence from the output; it is either merged with the next
          // match or the whole buffer is abandoned.
          matcher.appendReplacement(sb, ""); // append the portion before the match, and empty String as new replacement
          // Taken before find() moves the matcher, so the next match can be checked for direct
          // adjacency.
          int highEnd = matcher.end();
          // the next "&#...;" must follow immediately and should be the low surrogate
          if (matcher.find() && matcher.start() == highEnd) {
            char lowCode = (char) Integer.parseInt(matcher.group(1));
            // if valid 'surrogate pair' was found, generate code point value as "&#...;"
            if (Character.isSurrogatePair(code, lowCode)) {
              // Example: U+1F600 arrives as "&#55357;&#56832;" and is written as "&#128512;".
              String result = new StringBuilder(10).append("&#").append(Character.toCodePoint(code, lowCode))
                  .append(";").toString();
              // The low match starts where the high one ended, so this appends nothing before the
              // joined value.
              matcher.appendReplacement(sb, result);
              abnormal = false;
            }
          }
          // An unpaired high surrogate abandons joining for the whole string and returns ret with
          // the separate surrogate sequences. A lone low surrogate is never checked and passes
          // through as it is.
          if (abnormal) {
            LOG.warn("StringEscapeUtils.escapeHtml, meet abnormal situation when try to escape html: " + str);
            return ret;
          }
        }
      }
      matcher.appendTail(sb); // copy tail of target String
      return sb.toString();
    }
    catch (Throwable t) {
      LOG.warn("StringEscapeUtils.escapeHtml: " + str, t);
      return ret;
    }
  }

  /**
   * Escape a java.lang.Object as HTML
   *
   * @param obj
   *          The object which needs escaping
   * @return A String which has been escaped with StringEscapeUtils or null if the object is null
   */

  public static String escapeHtml(Object obj) {
    if (obj == null) {
      return null;
    }

    return escapeHtml(obj.toString());
  }

  /**
   * Overloads are chosen at compile time. Only arguments typed as XssDontEscape skip escaping; one
   * held in an Object variable is escaped through toString().
   */
  public static XssDontEscape escapeHtml(XssDontEscape obj) {
    return obj;
  }

  public static String escapeHtml(boolean value) {
    return String.valueOf(value);
  }

  public static String escapeHtml(char value) {
    return escapeHtml(String.valueOf(value));
  }

  public static String escapeHtml(double value) {
    return String.valueOf(value);
  }

  public static String escapeHtml(float value) {
    return String.valueOf(value);
  }

  public static String escapeHtml(int value) {
    return String.valueOf(value);
  }

  public static String escapeHtml(long value) {
    return String.valueOf(value);
  }

  /**
   * Escape a java.lang.String as XML
   *
   * @param str
   *          The string which needs escaping
   * @return A String which has been escaped as Xml
   */
  public static String escapeXml(String str) {
    if (str == null) {
      return null;
    }

    // No apostrophe or surrogate handling here, unlike escapeHtml.
    return org.apache.commons.lang.StringEscapeUtils.escapeXml(str);
  }

  /**
   * Escape a java.lang.Object as XML
   *
   * @param obj
   *          The object which needs escaping
   * @return A String which has been escaped as Xml or null if the object is null
   */
  public static String escapeXml(Object obj) {
    if (obj == null) {
      return null;
    }

    return escapeXml(obj.toString());
  }

  public static XssDontEscape escapeXml(XssDontEscape obj) {
    return obj;
  }

  public static String escapeXml(boolean value) {
    return String.valueOf(value);
  }

  public static String escapeXml(char value) {
    return escapeXml(String.valueOf(value));
  }

  public static String escapeXml(double value) {
    return String.valueOf(value);
  }

  public static String escapeXml(float value) {
    return String.valueOf(value);
  }

  public static String escapeXml(int value) {
    return String.valueOf(value);
  }

  public static String escapeXml(long value) {
    return String.valueOf(value);
  }

  /**
   * Escape a String as Html Attribute
   *
   * @param str
   *          The String which needs escaping
   * @return A String which has been escaped as Html Attribute
   */
  public static String escapeHtmlAttribute(String str) {
    // Same output as escapeHtml, including null for null.
    return escapeHtml(str);
  }

  /**
   * Escape a java.lang.Object as HTML Attribute
   *
   * @param obj
   *          The object which needs escaping
   * @return A String which has been escaped as Html Attribute or null if the object is null
   */
  public static String escapeHtmlAttribute(Object obj) {
    if (obj == null) {
      return null;
    }

    return escapeHtml(obj.toString());
  }

  public static XssDontEscape escapeHtmlAttribute(XssDontEscape obj) {
    return obj;
  }

  public static String escapeHtmlAttribute(boolean value) {
    return String.valueOf(value);
  }

  public static String escapeHtmlAttribute(char value) {
    return escapeHtmlAttribute(String.valueOf(value));
  }

  public static String escapeHtmlAttribute(double value) {
    return String.valueOf(value);
  }

  public static String escapeHtmlAttribute(float value) {
    return String.valueOf(value);
  }

  public static String escapeHtmlAttribute(int value) {
    return String.valueOf(value);
  }

  public static String escapeHtmlAttribute(long value) {
    return String.valueOf(value);
  }

  /**
   * Escape a String as JavaScript
   *
   * @param str
   *          The String which needs escaping
   * @return A String which has been escaped as JavaScript
   */
  public static String escapeJavaScript(String str) {
    if (str == null) {
      return null;
    }

    str = org.apache.commons.lang.StringEscapeUtils.escapeJavaScript(str);
    // commons-lang escapes quotes as \" and \'. These quotes and the angle brackets become \xNN
    // escapes, so no literal quote or angle bracket remains. "\\\\" in each replacement emits a
    // single backslash.
    return str.replaceAll("<", "\\\\x3c").replaceAll(">", "\\\\x3e").replaceAll("\\\\\"", "\\\\x22").replaceAll("\\\\'",
        "\\\\x27");
  }

  /**
   * Escape a java.lang.Object as JavaScript
   *
   * @param obj
   *          The object which needs escaping
   * @return A String which has been escaped as JavaScript or null if the object is null
   */
  public static String escapeJavaScript(Object obj) {
    if (obj == null) {
      return null;
    }

    return escapeJavaScript(obj.toString());
  }

  public static XssDontEscape escapeJavaScript(XssDontEscape obj) {
    return obj;
  }

  public static String escapeJavaScript(boolean value) {
    return String.valueOf(value);
  }

  public static String escapeJavaScript(char value) {
    return escapeJavaScript(String.valueOf(value));
  }

  public static String escapeJavaScript(double value) {
    return String.valueOf(value);
  }

  public static String escapeJavaScript(float value) {
    return String.valueOf(value);
  }

  public static String escapeJavaScript(int value) {
    return String.valueOf(value);
  }

  public static String escapeJavaScript(long value) {
    return String.valueOf(value);
  }

}
