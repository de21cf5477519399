package standin.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Images and media files of the stand-in backend, made on request: one-colour PNGs and MP4s that hold their headers and one one-byte sample. */
final class Media {
    private Media() {
    }

    /** A small PNG in a colour derived from the name, so each title's posters tell apart. */
    static byte[] png(String name, int width, int height) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xFFFF) / 65536f, 0.5f, 0.8f);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * An MP4 of the given length: ftyp, a movie header and one video track of 1280x720 whose media holds one H.263
     * sample of one byte, the file's length long, in the mdat; ExoPlayer reads it as a track of that length.
     */
    static byte[] mp4(long durationMs) throws IOException {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(file);
        // ftyp
        out.writeInt(24);
        out.writeBytes("ftyp");
        out.writeBytes("isom");
        out.writeInt(0x200);
        out.writeBytes("isom");
        out.writeBytes("mp41");
        // moov { mvhd, trak { tkhd, mdia } }
        int mvhd = 8 + 100;
        int tkhd = 8 + 84;
        int trak = 8 + tkhd + mdia(durationMs, 0).length;
        out.writeInt(8 + mvhd + trak);
        out.writeBytes("moov");
        out.writeInt(mvhd);
        out.writeBytes("mvhd");
        out.writeInt(0); // version 0, flags
        out.writeInt(0); // creation
        out.writeInt(0); // modification
        out.writeInt(1000); // timescale: ms
        out.writeInt((int) durationMs);
        out.writeInt(0x00010000); // rate 1.0
        out.writeShort(0x0100); // volume 1.0
        out.write(new byte[10]);
        writeMatrix(out);
        out.write(new byte[24]);
        out.writeInt(2); // next track id
        out.writeInt(trak);
        out.writeBytes("trak");
        out.writeInt(tkhd);
        out.writeBytes("tkhd");
        out.writeInt(3); // version 0, flags enabled|in movie
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(1); // track id
        out.writeInt(0);
        out.writeInt((int) durationMs);
        out.write(new byte[8]);
        out.writeShort(0); // layer
        out.writeShort(0); // alternate group
        out.writeShort(0); // volume (video)
        out.writeShort(0);
        writeMatrix(out);
        out.writeInt(1280 << 16);
        out.writeInt(720 << 16);
        out.write(mdia(durationMs, 24 + 8 + mvhd + trak + 8));
        // mdat: the sample
        out.writeInt(8 + 1);
        out.writeBytes("mdat");
        out.writeByte(0);
        out.flush();
        return file.toByteArray();
    }

    /** The track's media: a video handler and a sample table of one sample at [offset], described by an H263 entry. */
    private static byte[] mdia(long durationMs, int offset) throws IOException {
        int ms = (int) durationMs;
        byte[] entry = box("H263", ints(0, 1, 0, 0, 0, 0, (1280 << 16) | 720, 0x00480000, 0x00480000, 0), new byte[2 + 32],
                ints(0x0018FFFF));
        return box("mdia", box("mdhd", ints(0, 0, 0, 1000, ms, 0x55C40000)), box("hdlr", ints(0, 0), "vide".getBytes(), new byte[13]),
                box("minf", box("vmhd", ints(1, 0, 0)), box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))),
                        box("stbl", box("stsd", ints(0, 1), entry), box("stts", ints(0, 1, 1, ms)), box("stsc", ints(0, 1, 1, 1, 1)),
                                box("stsz", ints(0, 1, 1)), box("stco", ints(0, 1, offset)))));
    }

    private static byte[] box(String type, byte[]... parts) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            body.write(part);
        }
        ByteArrayOutputStream box = new ByteArrayOutputStream();
        new DataOutputStream(box).writeInt(8 + body.size());
        box.write(type.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        body.writeTo(box);
        return box.toByteArray();
    }

    private static byte[] ints(int... values) {
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocate(4 * values.length);
        for (int v : values) {
            buffer.putInt(v);
        }
        return buffer.array();
    }

    private static void writeMatrix(DataOutputStream out) throws IOException {
        int[] m = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int v : m) {
            out.writeInt(v);
        }
    }

    /** WebVTT subtitles: the title now and then. */
    static String vtt(String title, long durationMs) {
        StringBuilder sb = new StringBuilder("WEBVTT\n\n");
        long step = Math.max(60_000, durationMs / 4);
        int n = 1;
        for (long t = 1000; t < durationMs; t += step) {
            sb.append(n++).append('\n').append(time(t)).append(" --> ").append(time(t + 4000)).append('\n')
                    .append(title).append('\n').append('\n');
        }
        return sb.toString();
    }

    /** An MP4 of the given length filled up to [size] bytes with a free box, as a downloaded file is (a few KB here). */
    static byte[] download(long durationMs, int size) throws IOException {
        byte[] head = mp4(durationMs);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(file);
        out.write(head);
        int free = Math.max(8, size - head.length);
        out.writeInt(free);
        out.writeBytes("free");
        out.write(new byte[free - 8]);
        return file.toByteArray();
    }

    private static String time(long ms) {
        return String.format("%02d:%02d:%02d.%03d", ms / 3_600_000, ms / 60_000 % 60, ms / 1000 % 60, ms % 1000);
    }
}
