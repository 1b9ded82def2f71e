/*
 * Turns byte arrays into zlib streams and back. Each call uses its own Deflater or Inflater and
 * releases it in a finally block, so calls share no state. Both methods hand over all the input at
 * once, then drain the output in fixed-size chunks until the stream reports its end.
 */
package com.mivino.applibrary.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.annotation.Nonnull;

/**
 * Deflates and inflates byte arrays (zlib format); used for the marshalled wizard state snapshots.
 */
public final class CompressionUtils {

    private static final int BUFFER_SIZE = 1024;

    private CompressionUtils() {
    }

    @Nonnull
    public static byte[] compress(@Nonnull byte[] data) throws IOException {
        Deflater deflater = new Deflater();
        try {
            deflater.setInput(data);
            // Marks the input as complete; without it finished() never turns true and the loop
            // below would not end.
            deflater.finish();
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length);
            byte[] buffer = new byte[BUFFER_SIZE];
            while (!deflater.finished()) {
                int count = deflater.deflate(buffer);
                outputStream.write(buffer, 0, count);
            }
            outputStream.close();
            return outputStream.toByteArray();
        } finally {
            // Frees the native zlib memory at once, even when compressing throws.
            deflater.end();
        }
    }

    @Nonnull
    public static byte[] decompress(@Nonnull byte[] data) throws IOException, DataFormatException {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length);
            byte[] buffer = new byte[BUFFER_SIZE];
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // Zero output while wanting more input or a preset dictionary would otherwise loop
                // forever, as with a stream cut off halfway.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    // Input ended before the end of the compressed stream.
                    throw new DataFormatException("truncated compressed data");
                }
                outputStream.write(buffer, 0, count);
            }
            outputStream.close();
            return outputStream.toByteArray();
        } finally {
            inflater.end();
        }
    }
}
