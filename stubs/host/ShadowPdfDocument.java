// Host stand-in: Robolectric has no PDF renderer (PdfDocument's native code is missing, so
// startPage throws "document is closed!"). This shadow, registered in robolectric.properties,
// hands out pages whose canvas (of the page's size) records the text drawn on it, and writeTo
// writes a real PDF through PDFBox with one page per finished page, each text at its place.
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private final List<PdfDocument.Page> pages = new ArrayList<>();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        Bitmap bitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // The caller keeps changing its Paint: record the one in force now.
                super.drawText(text, x, y, new Paint(paint));
            }
        };
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        pages.add(page);
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
        try (PDDocument document = new PDDocument()) {
            for (PdfDocument.Page page : pages) {
                float height = page.getInfo().getPageHeight();
                PDPage pdPage = new PDPage(new PDRectangle(page.getInfo().getPageWidth(), height));
                document.addPage(pdPage);
                ShadowCanvas canvas = Shadow.extract(page.getCanvas());
                try (PDPageContentStream stream = new PDPageContentStream(document, pdPage)) {
                    for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
                        ShadowCanvas.TextHistoryEvent event = canvas.getDrawnTextEvent(i);
                        // The standard font has no glyph outside ASCII (₹, arrows): those show as "?".
                        String text = event.text.replaceAll("[^\\x20-\\x7e]", "?");
                        float size = event.paint.getTextSize();
                        float width = font.getStringWidth(text) / 1000 * size;
                        Paint.Align align = event.paint.getTextAlign();
                        float x = event.x - (align == Paint.Align.CENTER ? width / 2 : align == Paint.Align.RIGHT ? width : 0);
                        int color = event.paint.getColor();
                        stream.setNonStrokingColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f);
                        stream.beginText();
                        stream.setFont(font, size);
                        stream.newLineAtOffset(x, height - event.y);
                        stream.showText(text);
                        stream.endText();
                    }
                }
            }
            document.save(out);
        }
    }

    @Implementation
    protected void close() {
        pages.clear();
    }
}
