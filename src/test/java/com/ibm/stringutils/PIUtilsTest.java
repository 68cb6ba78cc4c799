/*
 * Checks that email masking swaps each address's local part for three question marks, keeping
 * domains and surrounding text.
 */
package com.ibm.stringutils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PIUtilsTest {

    @Test
    public void masksTheLocalPartOfEveryAddressAndKeepsTheDomain() {
        // Covers subdomains, multi-label domains and trailing commas or periods, which stay
        // unmasked.
        assertEquals("Mail ???@example.com ???@mail.example.org, or ???@x.co.uk.",
                PIUtils.obfuscateEmails("Mail tom@example.com ann@mail.example.org, or bob@x.co.uk."));
    }
}
