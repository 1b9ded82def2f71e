/*
 * Checks that CompressionUtils.decompress undoes compress, and that it throws DataFormatException
 * for a compressed array cut to half its length.
 */
package com.mivino.applibrary.util;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.DataFormatException;

import org.junit.Test;

public class CompressionUtilsTest {

    private static final byte[] STATE = "step_search_ap step_placement step_search_ap step_placement"
            .getBytes(StandardCharsets.UTF_8);

    @Test
    public void decompressRestoresCompressedBytes() throws Exception {
        assertArrayEquals(STATE, CompressionUtils.decompress(CompressionUtils.compress(STATE)));
    }

    @Test(expected = DataFormatException.class)
    public void truncatedInputIsRejected() throws Exception {
        byte[] zip = CompressionUtils.compress(STATE);
        // zip.length / 2 is always shorter than a non-empty result, so the end of the compressed
        // stream is always missing.
        CompressionUtils.decompress(Arrays.copyOf(zip, zip.length / 2));
    }
}
