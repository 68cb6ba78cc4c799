/*
 * Checks that isEmail accepts a plain address, rejects text without an at-sign, and returns false
 * for null instead of throwing.
 */
package com.ibm.stringutils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EmailUtilsTest {

    @Test
    public void acceptsAnAddressAndRejectsOtherTextAndNull() {
        assertTrue(EmailUtils.isEmail("tom@example.com"));
        assertFalse(EmailUtils.isEmail("tom at example.com"));
        assertFalse(EmailUtils.isEmail(null));
    }
}
