// Stand-in for the app's backend server, which can't be had: a tiny hand-written PDF 1.4 writer
// (standard Type1 fonts, text lines only, WinAnsi/ASCII text) for the lung-function export.
package yrtstub;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a PDF 1.4 document from text lines. The lines are cut into pages of 58, and each page
 * gets a page object and a content stream. The objects are written in order, and their byte
 * offsets are recorded for the cross-reference table and trailer. An empty list still yields one
 * page carrying only the page footer. Text is escaped for PDF strings, and characters outside
 * printable ASCII become '?'.
 */
final class Pdf {
    private static final int LINES_PER_PAGE = 58;

    /** Lines starting with "# " are headings (bold, larger); the rest are set in Courier 10 pt. */
    static byte[] build(String title, List<String> lines) {
        List<List<String>> pages = new ArrayList<>();
        for (int i = 0; i < lines.size(); i += LINES_PER_PAGE) {
            pages.add(lines.subList(i, Math.min(lines.size(), i + LINES_PER_PAGE)));
        }
        if (pages.isEmpty()) pages.add(new ArrayList<String>());
        int n = pages.size();
        // objects: 1 catalog, 2 pages, 3 Courier, 4 Helvetica-Bold, 5 info, then (page, content) pairs
        List<String> objs = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) kids.append(6 + 2 * i).append(" 0 R ");
        objs.add("<< /Type /Catalog /Pages 2 0 R >>");
        objs.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + n + " >>");
        objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /Courier /Encoding /WinAnsiEncoding >>");
        objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica-Bold /Encoding /WinAnsiEncoding >>");
        objs.add("<< /Title (" + esc(title) + ") /Producer (yrtstub backend stand-in) >>");
        for (int i = 0; i < n; i++) {
            String content = stream(pages.get(i), i + 1, n);
            objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R /F2 4 0 R >> >> /Contents "
                    + (7 + 2 * i) + " 0 R >>");
            objs.add("<< /Length " + content.getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + content + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        int[] offsets = new int[objs.size()];
        for (int i = 0; i < objs.size(); i++) {
            offsets[i] = out.size();
            write(out, (i + 1) + " 0 obj\n" + objs.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder x = new StringBuilder("xref\n0 " + (objs.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) x.append(String.format("%010d 00000 n \n", off));
        x.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R /Info 5 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, x.toString());
        return out.toByteArray();
    }

    private static String stream(List<String> lines, int page, int pages) {
        StringBuilder b = new StringBuilder();
        int y = 800;
        for (String line : lines) {
            boolean head = line.startsWith("# ");
            String text = head ? line.substring(2) : line;
            b.append("BT /").append(head ? "F2 13" : "F1 10").append(" Tf 50 ").append(y).append(" Td (")
                    .append(esc(text)).append(") Tj ET\n");
            y -= head ? 18 : 13;
        }
        b.append("BT /F1 8 Tf 500 30 Td (").append(esc(page + "/" + pages)).append(") Tj ET");
        return b.toString();
    }

    static String esc(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') b.append('\\').append(c);
            else if (c < 32 || c > 126) b.append('?');
            else b.append(c);
        }
        return b.toString();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}
