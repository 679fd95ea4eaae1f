package app.dialog;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Sharing to WeChat weighs the thumbnail first; a size that can't be had (0) shares the full picture. */
public class ShareCodeDialogTest {

    @Test
    public void aShareWithoutAThumbnailAddressWeighsNothing() {
        assertEquals(0, ShareCodeDialog.fetchContentLength(null));
    }
}
