/*
 * Checks the three strings each PublisherType gives: the more-games page, the prompt page and the
 * share link prefix.
 */
package com.dornelio.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PublisherTypeTest {

    @Test
    public void eachStoreHasItsPagesAndLinkPrefix() {
        // Joining the three with spaces puts all of a publisher's values in one assertion, so a
        // mismatch shows them together.
        assertEquals("http://127.0.0.1/more.php http://127.0.0.1/prompt2.php https://play.google.com/store/apps/details?id=",
                PublisherType.Google.getMoreUrl() + " " + PublisherType.Google.getPromptUrl() + " " + PublisherType.Google.getSharePrefix());
        assertEquals("http://127.0.0.1/more-amazon.php http://127.0.0.1/prompt-amazon.php http://www.amazon.com/gp/mas/dl/android?p=",
                PublisherType.Amazon.getMoreUrl() + " " + PublisherType.Amazon.getPromptUrl() + " " + PublisherType.Amazon.getSharePrefix());
    }
}
