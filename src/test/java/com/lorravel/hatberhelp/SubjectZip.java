/*
 * The zip goes to the app's external files directory under the subject's name: first the JSON
 * entry, then one entry for each path in PDFS. Each PDF entry holds the same blank document built
 * with PDFBox.
 */
package com.lorravel.hatberhelp;

import android.content.Context;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Writes the subject zip that the tests read, algebra's unless named: two numbered classes, each item a two-page PDF. */
final class SubjectZip {
    /**
     * Classes and items are out of order on purpose, 8 класс before 7 класс and Сложение before
     * Вычитание, so the tests can see the screens sort them.
     */
    static final String JSON = "{\"classes\":["
            + "{\"name\":\"8 класс\",\"themes\":[{\"name\":\"Функции\",\"items\":["
            + "{\"name\":\"Линейная функция\",\"path\":\"8/lin.pdf\"},"
            + "{\"name\":\"Квадратичная функция\",\"path\":\"8/kv.pdf\"}]}]},"
            + "{\"name\":\"7 класс\",\"themes\":["
            + "{\"name\":\"Уравнения\",\"items\":[{\"name\":\"Линейные уравнения\",\"path\":\"7/ur.pdf\"}]},"
            + "{\"name\":\"Дроби\",\"items\":["
            + "{\"name\":\"Сложение дробей\",\"path\":\"7/sl.pdf\"},"
            + "{\"name\":\"Вычитание дробей\",\"path\":\"7/vy.pdf\"}]}]}]}";
    /**
     * Holds each path that the default JSON names.
     */
    static final String[] PDFS = {"8/lin.pdf", "8/kv.pdf", "7/ur.pdf", "7/sl.pdf", "7/vy.pdf"};

    static void write(Context context) throws IOException {
        write(context, JSON);
    }

    static void write(Context context, String json) throws IOException {
        write(context, "algebra", json);
    }

    static void write(Context context, String name, String json) throws IOException {
        // FileOutputStream replaces any earlier zip of the same name, so a test's own JSON takes
        // the place of the default.
        File file = new File(context.getExternalFilesDir(null), name + ".zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
             PDDocument pdf = new PDDocument()) {
            zip.putNextEntry(new ZipEntry(name + ".json"));
            zip.write(json.getBytes(StandardCharsets.UTF_8));
            pdf.addPage(new PDPage());
            pdf.addPage(new PDPage());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The document is saved to memory once, and the same bytes go into every entry.
            pdf.save(bytes);
            for (String path : PDFS) {
                zip.putNextEntry(new ZipEntry(path));
                // A custom JSON still gets only these five entries, so any path it uses must be
                // one of them.
                zip.write(bytes.toByteArray());
            }
        }
    }
}
