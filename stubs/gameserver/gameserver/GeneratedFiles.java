// Stand-in for the game server, which cannot be had: makes the files it serves under /files/
// (solid-colour PNG pictures, short WAV tunes, small APK-like zips, plain HTML pages).
package gameserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class GeneratedFiles {
    private static final int[] COLOURS = {0xE84C3D, 0x3498DB, 0x2ECC71, 0xF1C40F, 0x9B59B6, 0x1ABC9C, 0xE67E22, 0x34495E};
    private static final double[] SCALE = {261.63, 293.66, 329.63, 349.23, 392.00, 440.00, 493.88, 523.25};

    /** Makes the file for a name like "puzzle-3.png", "song-2.wav", "task-1.apk"; null if unknown. */
    static byte[] make(String name) throws IOException {
        int number = numberIn(name);
        if (name.endsWith(".png")) {
            int size = name.startsWith("puzzle") ? 300 : 64;
            int colour = COLOURS[Math.abs((name.startsWith("puzzle") ? number : name.hashCode()) % COLOURS.length)];
            return png(size, size, colour);
        }
        if (name.endsWith(".wav")) {
            return wav(number);
        }
        if (name.endsWith(".apk")) {
            return apk(name);
        }
        if (name.endsWith(".html")) {
            String title = name.startsWith("privacy") ? "隐私政策" : "服务协议";
            return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                    + "</h1><p>" + title + "（测试服务器）</p></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".wav")) return "audio/wav";
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "text/html; charset=utf-8";
    }

    private static int numberIn(String name) {
        String digits = name.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    static byte[] png(int width, int height, int rgb) throws IOException {
        byte[] raw = new byte[height * (width * 3 + 1)];
        for (int y = 0; y < height; y++) {
            int row = y * (width * 3 + 1);
            for (int x = 0; x < width; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(idat);
        deflater.write(raw);
        deflater.close();
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(width);
        ihdr.writeInt(height);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream dos = new DataOutputStream(out);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        dos.writeInt(data.length);
        dos.write(typeBytes);
        dos.write(data);
        dos.writeInt((int) crc.getValue());
    }

    /** Six notes of a quarter second each, 8 kHz 16-bit mono; the tune follows the song number. */
    static byte[] wav(int song) throws IOException {
        int rate = 8000;
        int noteSamples = rate / 4;
        int notes = 6;
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (int n = 0; n < notes; n++) {
            double freq = SCALE[(song * 3 + n * (song % 3 + 1)) % SCALE.length];
            for (int i = 0; i < noteSamples; i++) {
                double fade = Math.min(1.0, (noteSamples - i) / 400.0);
                short sample = (short) (Math.sin(2 * Math.PI * freq * i / rate) * 8000 * fade);
                pcm.write(sample & 0xFF);
                pcm.write((sample >> 8) & 0xFF);
            }
        }
        byte[] data = pcm.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("RIFF".getBytes(StandardCharsets.US_ASCII));
        writeLe(out, 36 + data.length, 4);
        out.write("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        writeLe(out, 16, 4);
        writeLe(out, 1, 2);
        writeLe(out, 1, 2);
        writeLe(out, rate, 4);
        writeLe(out, rate * 2, 4);
        writeLe(out, 2, 2);
        writeLe(out, 16, 2);
        out.write("data".getBytes(StandardCharsets.US_ASCII));
        writeLe(out, data.length, 4);
        out.write(data);
        return out.toByteArray();
    }

    private static void writeLe(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((value >> (8 * i)) & 0xFF);
        }
    }

    /** A zip holding a dummy manifest and 4 KB of bytes seeded by the file name. */
    static byte[] apk(String name) throws IOException {
        byte[] body = new byte[4096];
        new Random(name.hashCode()).nextBytes(body);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
        zip.write(("<manifest name=\"" + name + "\"/>").getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.putNextEntry(new ZipEntry("classes.dex"));
        zip.write(body);
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }
}
