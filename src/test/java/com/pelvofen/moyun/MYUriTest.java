/*
 * Checks MYUri's query parsing: only text after '?' is read, each name=value pair is URL-decoded,
 * and malformed pairs are dropped.
 */
package com.pelvofen.moyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The query rules that the title bar and application commands rest on. */
public class MYUriTest {

    @Test
    public void valuesAreDecoded() {
        // The title shows '+' decoding to a space and %XX bytes decoding to UTF-8 characters.
        MYUri uri = new MYUri("titlebar:?panel=left&link=http%3A%2F%2F127.0.0.1%3A8080%2Fmain.htm&title=%E5%AF%BC+%E8%88%AA");
        assertEquals("left", uri.getParamByName("panel"));
        assertEquals("http://127.0.0.1:8080/main.htm", uri.getParamByName("link"));
        assertEquals("导 航", uri.getParamByName("title"));
    }

    @Test
    public void pairsThatDoNotSplitInTwoOrDecodeAreDroppedAndTheLastValueWins() {
        // Here a splits into three parts, b has an empty value, flag has no '=', and '100%' fails
        // to decode; action appears twice.
        MYUri uri = new MYUri("application:?a=1=2&b=&flag&c=100%&action=x&action=showinfopage");
        assertNull(uri.getParamByName("a"));
        assertNull(uri.getParamByName("b"));
        assertNull(uri.getParamByName("flag"));
        assertNull(uri.getParamByName("c"));
        assertEquals("showinfopage", uri.getParamByName("action"));
        assertNull(new MYUri("application:action=showinfopage").getParamByName("action"));
    }
}
