// Stands in for the app's back-end servers (see ChirpNewsServer): the PDF file of an exported content.
package com.quaveza.chirpnews.stub.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A plain PDF of a content: its title, then its paragraphs, on A4 pages, as many as the text needs. The text is
 * set in STSong-Light, the Chinese font PDF readers provide (not embedded), through the UniGB-UTF16-H CMap;
 * a Latin character is half a square wide, any other a whole one.
 */
final class ContentPdf {
    private static final int WIDTH = 595;
    private static final int HEIGHT = 842;
    private static final int MARGIN = 56;
    private static final int TITLE_SIZE = 18;
    private static final int TEXT_SIZE = 12;

    private ContentPdf() {
    }

    static byte[] of(String title, List<String> paragraphs) {
        List<StringBuilder> pages = new ArrayList<>();
        float[] y = {0};
        for (String line : wrap(title, TITLE_SIZE)) {
            place(pages, y, TITLE_SIZE, line);
        }
        for (String paragraph : paragraphs) {
            for (String line : wrap(paragraph, TEXT_SIZE)) {
                place(pages, y, TEXT_SIZE, line);
            }
        }

        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(6 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UTF16-H /DescendantFonts [4 0 R] >>");
        objects.add("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light"
                + " /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 4 >> /FontDescriptor 5 0 R /DW 1000 /W [1 95 500] >>");
        objects.add("<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] /ItalicAngle 0"
                + " /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>");
        for (int i = 0; i < pages.size(); i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + WIDTH + " " + HEIGHT + "]"
                    + " /Resources << /Font << /F1 3 0 R >> >> /Contents " + (7 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + pages.get(i).length() + " >>\nstream\n" + pages.get(i) + "endstream");
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.7\n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    /** Draws the line below the last one (at y), on a new page when this one is full. */
    private static void place(List<StringBuilder> pages, float[] y, int size, String line) {
        if (pages.isEmpty() || y[0] - size * 1.6f < MARGIN) {
            pages.add(new StringBuilder());
            y[0] = HEIGHT - MARGIN;
        }
        y[0] -= size * 1.6f;
        pages.get(pages.size() - 1).append(String.format(Locale.ROOT, "BT /F1 %d Tf %d %.1f Td <%s> Tj ET\n",
                size, MARGIN, y[0], hex(line)));
    }

    /** The text in lines that fit between the margins at this size. */
    private static List<String> wrap(String text, int size) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        float width = 0;
        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            int c = text.codePointAt(i);
            float w = (c < 0x80 ? 0.5f : 1f) * size;
            if (width + w > WIDTH - 2 * MARGIN) {
                lines.add(line.toString());
                line.setLength(0);
                width = 0;
            }
            line.appendCodePoint(c);
            width += w;
        }
        lines.add(line.toString());
        return lines;
    }

    /** The text's UTF-16BE code units in hex, as the UniGB-UTF16-H CMap reads a string. */
    private static String hex(String text) {
        StringBuilder out = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_16BE)) {
            out.append(String.format("%02X", b & 0xff));
        }
        return out.toString();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        out.write(bytes, 0, bytes.length);
    }
}
