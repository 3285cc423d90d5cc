/*
 * Tests the escaping converter two ways. The first runs it through a logback setup read from
 * example/logback.xml and compares the captured console output. The second rebinds the namespace's
 * function vars to show that each call looks them up anew. Each test restores what it changes in
 * finally blocks.
 */
package de.dorvomex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.classic.spi.LoggingEvent;
import ch.qos.logback.core.status.Status;

import clojure.lang.AFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EscapingMessageConverterTest {
    private static final String NS = "de.dorvomex.util.escapingmessageconverter";

    @Test
    public void logbackPrintsEachMessageEscapedOnOneLine() throws Exception {
        LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
        // Clears any earlier configuration, so only the appenders from the file below write to the
        // captured stream.
        context.reset();
        JoranConfigurator configurator = new JoranConfigurator();
        configurator.setContext(context);
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            configurator.doConfigure(new File("example/logback.xml"));
            Logger logger = LoggerFactory.getLogger("example");
            // Expected escapes: a newline becomes \n, a quote becomes \", a backslash becomes \\
            // and a tab becomes \t. The argument's newline is escaped too, because escaping works
            // on the formatted message.
            logger.info("line\n\"quoted\" back\\slash\ttab {}", "argu\nment");
            logger.info("");
            // The assertion below expects a null message to print as the text null.
            logger.info((String) null);
        } finally {
            System.setOut(console);
            context.reset();
        }
        // Console lines end with the platform separator, so the expectation is built from it.
        String n = System.lineSeparator();
        assertEquals("INFO  example - line\\n\\\"quoted\\\" back\\\\slash\\ttab argu\\nment" + n
                + "INFO  example - " + n
                + "INFO  example - null" + n, out.toString("UTF-8"));
    }

    @Test
    public void eachCallLooksUpItsVarAndFallsBackWhenUnbound() {
        LoggerContext context = new LoggerContext();
        escapingmessageconverter converter = new escapingmessageconverter();
        converter.setContext(context);
        // One-argument addWarn should reach -addWarn-String, and the two-argument form should
        // reach -addWarn. The calls list records which var each call hit.
        Var specific = RT.var(NS, "-addWarn-String");
        Var generic = RT.var(NS, "-addWarn");
        Var convert = RT.var(NS, "-convert");
        Object convertRoot = convert.getRawRoot();
        List<String> calls = new ArrayList<>();
        try {
            specific.bindRoot(new AFn() {
                public Object invoke(Object self, Object message) {
                    return calls.add("specific " + message);
                }
            });
            generic.bindRoot(new AFn() {
                public Object invoke(Object self, Object message, Object thrown) {
                    return calls.add("generic " + message);
                }
            });
            converter.addWarn("one");
            converter.addWarn("two", new Exception());
            assertEquals(List.of("specific one", "generic two"), calls);

            // With both roots unbound, addWarn should fall back to recording a status on the
            // context, checked as the last entry.
            specific.unbindRoot();
            generic.unbindRoot();
            converter.addWarn("three");
            List<Status> statuses = context.getStatusManager().getCopyOfStatusList();
            assertEquals("three", statuses.get(statuses.size() - 1).getMessage());

            LoggingEvent event = new LoggingEvent(NS, context.getLogger("t"), Level.INFO, "a\nb", null, null);
            assertEquals("a\\nb", converter.convert(event));
            // Rebinding after a first convert shows that the converter keeps no earlier function.
            convert.bindRoot(new AFn() {
                public Object invoke(Object self, Object e) {
                    return "rebound";
                }
            });
            assertEquals("rebound", converter.convert(event));
        } finally {
            specific.unbindRoot();
            generic.unbindRoot();
            // The original root is put back so later tests see the real escaping.
            convert.bindRoot(convertRoot);
        }
        assertThrows(UnsupportedOperationException.class, () -> escapingmessageconverter.main(new String[0]));
    }
}
