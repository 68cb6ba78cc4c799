/*
 * Pins down each StringEscapeUtils escaper for String, CharSequence, char, Object and primitive
 * arguments. Null gives null, and XssDontEscape instances come back untouched. HTML writes &#39;
 * and one reference per surrogate pair, while XML writes &apos; and one per half.
 */
package com.ibm.stringutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StringEscapeUtilsTest {

  /**
   * Holds every character the HTML and XML escapers replace, plus one surrogate pair, so a single
   * string covers both entity styles.
   */
  private static final String TEXT = "<b>Tom's & \"x\" \uD83D\uDE00</b>";

  @Test
  public void escapeHtmlReplacesApostrophesAndJoinsSurrogatePairs() {
    // The pair joins as (0xD83D-0xD800)*0x400 + (0xDE00-0xDC00) + 0x10000 = 62464 + 512 + 65536 =
    // 128512.
    String expected = "&lt;b&gt;Tom&#39;s &amp; &quot;x&quot; &#128512;&lt;/b&gt;";
    assertEquals(expected, StringEscapeUtils.escapeHtml(TEXT));
    assertEquals(expected, StringEscapeUtils.escapeHtml(new StringBuilder(TEXT)));
    assertNull(StringEscapeUtils.escapeHtml((String) null));
    assertNull(StringEscapeUtils.escapeHtml((Object) null));
    assertEquals("&lt;", StringEscapeUtils.escapeHtml('<'));
  }

  @Test
  public void escapeHtmlLeavesUnpairedSurrogatesUnjoined() {
    // high surrogate not directly followed by its low half: the whole string stays unjoined
    assertEquals("a&#55357;x&#56832; &#39;&#55357;&#56832;",
        StringEscapeUtils.escapeHtml("a\uD83Dx\uDE00 '\uD83D\uDE00"));
    // a lone low surrogate passes through, later pairs are still joined
    assertEquals("a&#56832; &#39;&#128512;", StringEscapeUtils.escapeHtml("a\uDE00 '\uD83D\uDE00"));
  }

  @Test
  public void escapeHtmlAttributeGivesTheHtmlOutput() {
    // The attribute escaper must match escapeHtml exactly, including &#39; for the apostrophe.
    assertEquals(StringEscapeUtils.escapeHtml(TEXT), StringEscapeUtils.escapeHtmlAttribute(TEXT));
    assertEquals(StringEscapeUtils.escapeHtml(TEXT), StringEscapeUtils.escapeHtmlAttribute(new StringBuilder(TEXT)));
    assertNull(StringEscapeUtils.escapeHtmlAttribute((Object) null));
    assertEquals("&quot;", StringEscapeUtils.escapeHtmlAttribute('"'));
  }

  @Test
  public void escapeXmlKeepsApostropheEntityAndSurrogateHalves() {
    // Each surrogate half gets its own reference here, 55357 for 0xD83D and 56832 for 0xDE00.
    String expected = "&lt;b&gt;Tom&apos;s &amp; &quot;x&quot; &#55357;&#56832;&lt;/b&gt;";
    assertEquals(expected, StringEscapeUtils.escapeXml(TEXT));
    assertEquals(expected, StringEscapeUtils.escapeXml(new StringBuilder(TEXT)));
    assertNull(StringEscapeUtils.escapeXml((Object) null));
    assertEquals("&amp;", StringEscapeUtils.escapeXml('&'));
  }

  @Test
  public void escapeJavaScriptLeavesNoLiteralQuotesOrAngleBrackets() {
    // Quotes and angle brackets become \x hex escapes and the slash is backslash-escaped, so no
    // literal closing tag survives.
    String expected = "\\x3cscript\\x3ealert(\\x22x\\x27s\\x22)\\x3c\\/script\\x3e";
    assertEquals(expected, StringEscapeUtils.escapeJavaScript("<script>alert(\"x's\")</script>"));
    assertEquals(expected, StringEscapeUtils.escapeJavaScript(new StringBuilder("<script>alert(\"x's\")</script>")));
    assertNull(StringEscapeUtils.escapeJavaScript((Object) null));
    assertEquals("\\x27", StringEscapeUtils.escapeJavaScript('\''));
  }

  @Test
  public void markerAndPrimitiveOverloadsAreNotEscaped() {
    // Its toString returns markup, so getting back the same instance shows the marker overloads
    // skipped escaping.
    XssDontEscape safe = new XssDontEscape() {
      @Override
      public String toString() {
        return "<b>";
      }
    };
    assertSame(safe, StringEscapeUtils.escapeHtml(safe));
    assertSame(safe, StringEscapeUtils.escapeHtmlAttribute(safe));
    assertSame(safe, StringEscapeUtils.escapeXml(safe));
    assertSame(safe, StringEscapeUtils.escapeJavaScript(safe));
    // held as an Object, the marker is escaped through toString()
    assertEquals("&lt;b&gt;", StringEscapeUtils.escapeHtml((Object) safe));

    // Boolean and numeric overloads return the plain string form.
    assertEquals("true", StringEscapeUtils.escapeHtml(true));
    assertEquals("1.5", StringEscapeUtils.escapeXml(1.5));
    assertEquals("2.5", StringEscapeUtils.escapeJavaScript(2.5f));
    assertEquals("-3", StringEscapeUtils.escapeHtml(-3));
    assertEquals("4", StringEscapeUtils.escapeXml(4L));
  }

  @Test
  public void noopHandsItsArgumentBack() {
    // Identity checks prove noop returns the exact argument for any type.
    Object obj = new Object();
    List<String> list = new ArrayList<>();
    assertSame("a", StringEscapeUtils.noop("a"));
    assertSame(obj, StringEscapeUtils.noop(obj));
    assertSame(list, StringEscapeUtils.noop(list));
  }
}
