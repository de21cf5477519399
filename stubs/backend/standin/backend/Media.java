package standin.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Images and media files of the stand-in backend, made on request: one-colour PNGs and MP4s that hold only their headers. */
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

    /** An MP4 of the given length: ftyp, a movie header and one video track header of 1280x720, and an empty mdat. */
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
        // moov { mvhd, trak { tkhd } }
        int mvhd = 8 + 100;
        int tkhd = 8 + 84;
        int trak = 8 + tkhd;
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
        // mdat
        out.writeInt(8);
        out.writeBytes("mdat");
        out.flush();
        return file.toByteArray();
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
