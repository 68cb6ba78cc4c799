/*
 * Runs each command-line argument through the three escapers, the e-mail check and the address
 * masker, printing one labelled line per result.
 */
import com.ibm.stringutils.EmailUtils;
import com.ibm.stringutils.PIUtils;
import com.ibm.stringutils.StringEscapeUtils;

public class Example {

    /**
     * Prints, for each argument, its escaped forms, whether it is an e-mail address and its masked form.
     */
    public static void main(String[] args) {
        // Each argument is handled on its own, and with no arguments nothing is printed.
        for (String arg : args) {
            System.out.println("input:            " + arg);
            System.out.println("escapeHtml:       " + StringEscapeUtils.escapeHtml(arg));
            System.out.println("escapeXml:        " + StringEscapeUtils.escapeXml(arg));
            System.out.println("escapeJavaScript: " + StringEscapeUtils.escapeJavaScript(arg));
            System.out.println("isEmail:          " + EmailUtils.isEmail(arg));
            System.out.println("obfuscateEmails:  " + PIUtils.obfuscateEmails(arg));
        }
    }
}
