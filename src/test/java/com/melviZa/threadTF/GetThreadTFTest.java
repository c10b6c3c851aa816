/*
 * Tests that GetThreadTF returns null and reports its result as a CHANGE status event. The event's
 * num is the id passed in, and its json holds seven groups of character spans. Events go into a
 * blocking queue, so each check can wait up to ten seconds for one.
 */
package com.melviZa.threadTF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetThreadTFTest {
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private final FREContext context = new ThreadTFExtension().createContext("");
    private final FREFunction scan = context.getFunctions().get("GetThreadTF");

    {
        context.setStatusListener((code, level) -> events.add(code + " " + level));
    }

    private Object call(FREObject text, int id) {
        return scan.call(context, new FREObject[] {text, FREObject.newObject(id)});
    }

    @Test
    public void reportsTheOffsetsOfEachGroup() throws Exception {
        assertNull(call(FREObject.newObject("<p id=\"a\"><!--c--><![CDATA[d]]></p>"), 1));
        // In the first group, the spans 0 to 10 and 31 to 35 cover the opening and closing p tags
        // of the input.
        assertEquals("CHANGE num=1&json=[[[[0],[10]],[[31],[35]]],[[[18],[26]]],[[[28],[31]]],"
                + "[[[3],[6]]],[[[6],[9]]],[[[10],[18]]],[[[27],[28]]]]", events.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void unreadableTextStartsNothing() throws Exception {
        call(FREObject.newObject(5), 2);
        call(FREObject.newObject("x"), 3);
        assertEquals("CHANGE num=3&json=[[],[],[],[],[],[],[]]", events.poll(10, TimeUnit.SECONDS));
        // No second event arrives, so the call with the integer 5 as its text (id 2) reported
        // nothing.
        assertNull(events.poll());
    }
}
