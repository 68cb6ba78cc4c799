package com.ibm.stringutils;

public class PIUtils {

    public static String obfuscateEmails(String sourceString) {
        // This is not exactly following RFC 5322 email specification, but this should be Ok for use case of masking email addresses
        String regex = "([a-zA-Z][\\w.+-]*)(@[a-zA-Z]*\\.[a-zA-Z]*\\.?[a-zA-Z]*)";
        return sourceString.replaceAll(regex, "???$2");
    }
}
